/*
 * Converts section transfer objects into Section models, keeping only the description and the
 * image and defaulting each to an empty string.
 */
package app.mapper;

import com.soldanix.srm2021.data.model.article.Section;
import com.soldanix.srm2021.data.model.article.SectionDto;

import java.util.ArrayList;
import java.util.List;

public final class SectionMapper extends BaseMapper {

    /**
     * Reads the DTO without a null check, relying on mapSections to filter out null elements
     * first.
     */
    private final Section mapSection(SectionDto sectionDto) {
        String image = sectionDto.getImage();
        if (image == null) {
            image = "";
        }
        String description = sectionDto.getDescription();
        if (description == null) {
            description = "";
        }
        // The constructor takes the description before the image.
        return new Section(description, image);
    }

    public final List<Section> mapSections(List<SectionDto> sections) {
        List<Section> sectionList = new ArrayList<>();

        boolean isEmpty = (sections == null || sections.isEmpty());
        if (!isEmpty) {
            for (SectionDto sectionDto : sections) {
                if (sectionDto != null) {
                    sectionList.add(mapSection(sectionDto));
                }
            }
        }
        return sectionList;
    }
}

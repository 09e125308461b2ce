/*
 * Converts tag transfer objects into TagItem models that start unselected, with text ids and names
 * that default to empty strings.
 */
package app.mapper;

import com.soldanix.srm2021.data.model.search.TagDto;
import com.soldanix.srm2021.data.model.search.TagItem;

import java.util.ArrayList;
import java.util.List;

public final class TagMapper extends BaseMapper {

    /**
     * Reads the DTO without a null check; mapTags only passes non-null elements.
     */
    private final TagItem mapTag(TagDto tagDto) {
        Integer id = tagDto.getId();
        String valueOf = id == null ? null : String.valueOf(id.intValue());
        if (valueOf == null) {
            valueOf = "";
        }
        String name = tagDto.getName();
        if (name == null) {
            name = "";
        }

        // Every mapped tag starts with this flag false, so id 3 and name "x" give TagItem("3",
        // "x", false).
        boolean not_selected = false;
        return new TagItem(valueOf, name, not_selected);
    }

    public final List<TagItem> mapTags(List<TagDto> tags) {
        List<TagItem> tagItems = new ArrayList<>();

        boolean isEmpty = (tags == null || tags.isEmpty());
        if (!isEmpty) {
            for (TagDto tagDto : tags) {
                if (tagDto != null) {
                    tagItems.add(mapTag(tagDto));
                }
            }
        }
        return tagItems;
    }
}

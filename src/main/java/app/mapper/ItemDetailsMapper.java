/*
 * Builds an ItemDetails model from its transfer object, copying both image lists without nulls,
 * turning the numeric id into text, defaulting missing strings to empty and mapping tags through
 * the injected TagMapper. A null DTO still yields a complete model with empty strings and empty
 * lists.
 */
package app.mapper;

import com.soldanix.srm2021.data.model.details.ItemDetails;
import com.soldanix.srm2021.data.model.details.ItemDetailsDto;
import com.soldanix.srm2021.data.model.search.TagItem;

import java.util.List;

public final class ItemDetailsMapper extends BaseMapper {

    private final TagMapper tagMapper;

    public ItemDetailsMapper(TagMapper tagMapper) {
        this.tagMapper = tagMapper;
    }

    public final ItemDetails mapItemDetails(ItemDetailsDto itemDetailsDto) {
        List<String> description_images = super.copyNonNullStrings(itemDetailsDto == null ? null : itemDetailsDto.getDescription_images());
        List<String> images = super.copyNonNullStrings(itemDetailsDto == null ? null : itemDetailsDto.getImages());
        Integer id = itemDetailsDto == null ? null : itemDetailsDto.getId();
        // An id of 15 becomes "15"; a missing id becomes an empty string.
        String valueOf = id == null ? null : String.valueOf(id.intValue());
        if (valueOf == null) {
            valueOf = "";
        }
        String name = itemDetailsDto == null ? null : itemDetailsDto.getName();
        if (name == null) {
            name = "";
        }
        String description = itemDetailsDto == null ? null : itemDetailsDto.getDescription();
        if (description == null) {
            description = "";
        }
        // Unlike ArticleBannerMapper, the release date is kept as received and does not pass
        // through DateTimeUtils.
        String release_date = itemDetailsDto == null ? null : itemDetailsDto.getRelease_date();
        if (release_date == null) {
            release_date = "";
        }
        String link = itemDetailsDto == null ? null : itemDetailsDto.getLink();
        if (link == null) {
            link = "";
        }
        // A null DTO or tag list gives an empty tag list from TagMapper.
        List<TagItem> mapTags = this.tagMapper.mapTags(itemDetailsDto == null ? null : itemDetailsDto.getTags());
        return new ItemDetails(description_images, images, valueOf, name, description, release_date, link, mapTags);
    }
}

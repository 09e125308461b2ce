/*
 * Converts article and banner transfer objects into models, passing nested sections and tags to
 * SectionMapper and TagMapper and image lists to the inherited copyNonNullStrings. Every missing
 * string becomes empty, and numeric ids become their decimal text. The list methods skip null
 * elements and return a fresh list, empty when the input is null or empty. The two injected
 * mappers are the only state and are not reassigned after construction.
 */
package app.mapper;

import com.soldanix.srm2021.data.model.article.Article;
import com.soldanix.srm2021.data.model.article.ArticleDto;
import com.soldanix.srm2021.data.model.article.Banner;
import com.soldanix.srm2021.data.model.article.BannerDto;
import com.soldanix.srm2021.data.model.article.Section;
import com.soldanix.srm2021.data.model.search.TagItem;
import com.soldanix.srm2021.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public final class ArticleBannerMapper extends BaseMapper {

    /**
     * Both helpers are dereferenced unconditionally in mapArticle, so they must be non-null.
     */
    private final TagMapper tagMapper;
    private final SectionMapper sectionMapper;

    public ArticleBannerMapper(TagMapper tagMapper, SectionMapper sectionMapper) {
        this.tagMapper = tagMapper;
        this.sectionMapper = sectionMapper;
    }

    public final Article mapArticle(ArticleDto articleDto) {
        Integer id = articleDto == null ? null : articleDto.getId();
        // The id becomes text through its int value, so 42 gives "42"; a missing id or DTO gives
        // an empty string.
        String valueOf = id == null ? null : String.valueOf(id.intValue());
        if (valueOf == null) {
            valueOf = "";
        }
        String release_date = articleDto == null ? null : articleDto.getRelease_date();
        if (release_date == null) {
            release_date = "";
        }
        // The date is defaulted before formatting, so DateTimeUtils receives an empty string
        // rather than null when the date is absent.
        String newsDateTime = DateTimeUtils.INSTANCE.getNewsDateTime(release_date);
        String title = articleDto == null ? null : articleDto.getTitle();
        if (title == null) {
            title = "";
        }
        String cover = articleDto == null ? null : articleDto.getCover();
        if (cover == null) {
            cover = "";
        }
        String description_image = articleDto == null ? null : articleDto.getDescription_image();
        if (description_image == null) {
            description_image = "";
        }
        // A null DTO passes null to the nested mappers, which then return empty lists rather than
        // failing.
        List<Section> mapSections = this.sectionMapper.mapSections(articleDto == null ? null : articleDto.getSections());
        List<TagItem> mapTags = this.tagMapper.mapTags(articleDto == null ? null : articleDto.getTags());
        String link = articleDto == null ? null : articleDto.getLink();
        if (link == null) {
            link = "";
        }
        // The constructor takes link before cover and description image, unlike the order in which
        // they are read above.
        return new Article(valueOf, newsDateTime, title, link, cover, description_image, mapSections, mapTags);
    }

    public final List<Article> mapArticles(List<ArticleDto> articleDtos) {
        List<Article> articles = new ArrayList<>();
        boolean isEmpty = (articleDtos == null || articleDtos.isEmpty());
        if (!isEmpty) {
            for (ArticleDto articleDto : articleDtos) {
                if (articleDto != null) {
                    articles.add(mapArticle(articleDto));
                }
            }
        }

        return articles;
    }

    public final Banner mapBanner(BannerDto bannerDto) {
        Integer id = bannerDto == null ? null : bannerDto.getId();
        String valueOf = id == null ? null : String.valueOf(id.intValue());
        if (valueOf == null) {
            valueOf = "";
        }
        String name = bannerDto == null ? null : bannerDto.getName();
        if (name == null) {
            name = "";
        }
        String description = bannerDto == null ? null : bannerDto.getDescription();
        if (description == null) {
            description = "";
        }
        // Images are copied with null entries dropped; a null list or DTO gives an empty list.
        List<String> images = super.copyNonNullStrings(bannerDto == null ? null : bannerDto.getImages());
        String action_type = bannerDto == null ? null : bannerDto.getAction_type();
        if (action_type == null) {
            action_type = "";
        }
        String action_data = bannerDto == null ? null : bannerDto.getAction_data();
        if (action_data == null) {
            action_data = "";
        }
        return new Banner(valueOf, name, description, images, action_type, action_data);
    }

    /**
     * Follows mapArticles: null or empty input gives an empty list and null banners are skipped.
     */
    public final List<Banner> mapBanners(List<BannerDto> bannerDtos) {
        List<Banner> banners = new ArrayList<>();
        boolean isEmpty = (bannerDtos == null || bannerDtos.isEmpty());
        if (!isEmpty) {
            for (BannerDto bannerDto : bannerDtos) {
                if (bannerDto != null) {
                    banners.add(mapBanner(bannerDto));
                }
            }
        }

        return banners;
    }

}

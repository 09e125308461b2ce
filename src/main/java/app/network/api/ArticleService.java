package app.network.api;

import com.soldanix.srm2021.data.model.article.ArticleDetailsResponse;
import com.soldanix.srm2021.data.model.article.ArticleListResponse;
import com.soldanix.srm2021.data.model.article.BannerListResponse;

import f.a.g_2;

import l.b0.f_2;
import l.b0.i_2;
import l.b0.k_2;
import l.b0.s;
import l.b0.y;
import l.t;

/**
 * Article and banner API services
 */
public interface ArticleService {

    @f_2("/api/v1/banners")
    @k_2("Content-Type: application/json")
    g_2<t<BannerListResponse>> getBanners(@i_2("App-Token") String appToken);

    @f_2("/api/v1/articles")
    @k_2("Content-Type: application/json")
    g_2<t<ArticleListResponse>> getArticles(@i_2("App-Token") String appToken);

    /**
     * No fixed path here, unlike the other endpoints; the target comes from the url argument, such
     * as a next-page link from an earlier list.
     */
    @f_2
    @k_2("Content-Type: application/json")
    g_2<t<ArticleListResponse>> getArticlesByUrl(@y String url, @i_2("App-Token") String appToken);

    @f_2("/api/v1/article/{article_id}")
    @k_2("Content-Type: application/json")
    g_2<t<ArticleDetailsResponse>> getArticleDetails(@i_2("App-Token") String appToken, @s("article_id") String id);
}

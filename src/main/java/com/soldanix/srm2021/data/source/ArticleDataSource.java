/*
 * Declares RxJava Observable reads for banners, the article list, a list of articles fetched from
 * a given URL, and one article's details by id.
 */
package com.soldanix.srm2021.data.source;

import com.soldanix.srm2021.data.model.article.ArticleDetailsResult;
import com.soldanix.srm2021.data.model.article.ArticleListResult;
import com.soldanix.srm2021.data.model.article.BannerListResult;

import io.reactivex.Observable;

/**
 * Banners and news articles.
 */
public interface ArticleDataSource {
    Observable<BannerListResult> getBanners();

    Observable<ArticleListResult> getArticlesByUrl(String url);

    Observable<ArticleListResult> getArticles();

    Observable<ArticleDetailsResult> getArticleDetails(String id);
}

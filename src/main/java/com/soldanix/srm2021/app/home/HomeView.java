/*
 * Callbacks a home screen implements so HomePresenter can hide loading and show articles, banners
 * or error messages.
 */
package com.soldanix.srm2021.app.home;

import com.soldanix.srm2021.data.model.article.Article;
import com.soldanix.srm2021.data.model.article.Banner;

import java.util.List;

public interface HomeView {

    void hideLoading();

    void showNetworkError();

    void showError(String message);

    void showArticles(List<Article> articleList);

    void showBanners(List<Banner> bannerList);
}

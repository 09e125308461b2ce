/*
 * Callbacks that ArticlePresenter uses to report loading results and errors; ArticleFragment
 * implements them to update the list and show dialogs.
 */
package com.soldanix.srm2021.app.article;

import com.soldanix.srm2021.data.model.article.Article;

import java.util.List;

public interface ArticleView {
    void hideProgress();

    void showArticles(List<Article> newsList, String nextPageUrl);

    void showError(String message);

    void showMoreArticles(List<Article> newsList, String nextPageUrl);

    void showNetworkError();
}

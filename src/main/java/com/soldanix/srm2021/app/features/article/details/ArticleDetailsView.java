/*
 * Callbacks the presenter uses to update the article details screen with a result or an error.
 */
package com.soldanix.srm2021.app.features.article.details;

import com.soldanix.srm2021.data.model.article.Article;

public interface ArticleDetailsView {
    void hideProgress();

    void showError(String message);

    void showNetworkError();

    void showArticle(Article article);
}

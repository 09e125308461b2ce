/*
 * Screen callbacks that ProductSearchPresenter makes on the main scheduler: progress, product
 * lists replaced or appended with a next-page URL, errors and tags.
 */
package com.soldanix.srm2021.app.social;

import com.soldanix.srm2021.data.model.product.Product;
import com.soldanix.srm2021.data.model.search.TagItem;

import java.util.List;

public interface ProductSearchView {
    void showProgress();

    void hideProgress();

    void showProducts(List<Product> products, String next);

    void appendProducts(List<Product> products, String next);

    void showNetworkError();

    void showError(String message);

    void showTags(List<TagItem> tags);
}

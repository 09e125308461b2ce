/*
 * Declares the callbacks ProductListPresenter makes: replace or append products with the next
 * page's URL, show tag categories, toggle progress, and report network or message errors.
 */
package com.soldanix.srm2021.app.search2;

import com.soldanix.srm2021.data.model.product.Product;
import com.soldanix.srm2021.data.model.search.TagItem;

import java.util.List;

public interface ProductListView {
    void showProducts(
        List<Product> productList,
        String nextPageUrl
    );

    void appendProducts(
        List<Product> productList,
        String nextPageUrl
    );

    void showTags(List<TagItem> tagList);

    void showProgress();

    void hideProgress();

    void showNetworkError();

    void showError(String message);
}

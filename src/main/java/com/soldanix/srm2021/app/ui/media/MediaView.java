/*
 * Declares the callbacks MediaPresenter makes: replace or append products with the next page's
 * URL, toggle progress, and report network or message errors.
 */
package com.soldanix.srm2021.app.ui.media;

import com.soldanix.srm2021.data.model.product.Product;

import java.util.List;

public interface MediaView {
    void showProducts(
        List<Product> productList,
        String nextPageUrl
    );

    void appendProducts(
        List<Product> productList,
        String nextPageUrl
    );

    void showProgress();

    void hideProgress();

    void showNetworkError();

    void showError(String message);
}

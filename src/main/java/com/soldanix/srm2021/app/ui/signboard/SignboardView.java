/*
 * Callbacks the presenter drives: loading state, errors, and replacing or appending a page along
 * with its next-page URL.
 */
package com.soldanix.srm2021.app.ui.signboard;

import com.soldanix.srm2021.data.model.product.Product;

import java.util.List;

public interface SignboardView {
    void hideLoading();

    void showError(String message);

    void showNetworkError();

    void showProducts(List<Product> productList, String nextPageUrl);

    void showLoading();

    void appendProducts(List<Product> productList, String nextPageUrl);
}

/*
 * Callbacks the product list presenter drives: loading on and off, network or other errors, a page
 * of products or search results with the next page's URL, and tag categories.
 */
package com.soldanix.srm2021.app.product;

import com.soldanix.srm2021.data.model.product.Product;
import com.soldanix.srm2021.data.model.search.TagItem;

import java.util.List;

public interface ProductListView {
    void showNetworkError();
    void showError(String message);
    void showLoading();
    void hideLoading();
    void showProducts(List<Product> productList, String nextPageUrl);
    void showSearchResults(List<Product> productList, String nextPageUrl);
    void showTags(List<TagItem> TagList);
}

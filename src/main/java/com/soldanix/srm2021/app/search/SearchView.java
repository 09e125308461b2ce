/*
 * Callbacks the search presenter invokes on the main scheduler: loading toggles, product lists
 * with a next page URL, tag lists and error display.
 */
package com.soldanix.srm2021.app.search;

import com.soldanix.srm2021.data.model.product.Product;
import com.soldanix.srm2021.data.model.search.TagItem;

import java.util.List;

public interface SearchView {
    void appendProducts(List<Product> list, String nextPageUrl);

    void hideLoading();

    void setProducts(List<Product> list, String nextPageUrl);

    void showError(String message);

    void showLoading();

    void showNetworkError();

    void showTags(List<TagItem> list);
}

/*
 * Callbacks the presenter uses to drive the product screen: loading state, results with the next
 * page's address, and errors.
 */
package com.soldanix.srm2021.app.slogan;

import com.soldanix.srm2021.data.model.product.Product;

import java.util.List;

public interface SloganView {

    /**
     * Adds to the current list, while showProducts replaces it.
     */
    public abstract void appendProducts(List<Product> list, String nextPage);

    public abstract void showProducts(List<Product> list, String nextPage);

    public abstract void showError(String message);

    public abstract void showNetworkError();

    public abstract void showLoading();

    public abstract void hideLoading();

}

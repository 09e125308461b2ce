/*
 * Declares RxJava Observable reads for the tag categories of a type, product search by type, key
 * and tags, more products from a URL, and one item's details.
 */
package com.soldanix.srm2021.data.source;

import com.soldanix.srm2021.data.model.details.ItemDetailsResult;
import com.soldanix.srm2021.data.model.product.ProductListResult;
import com.soldanix.srm2021.data.model.search.TagListResult;

import io.reactivex.Observable;

/**
 * Tags, product search and item details.
 */
public interface SearchDataSource {
    Observable<TagListResult> getTagCategories(String type);

    Observable<ProductListResult> searchProducts(String type, String key, String tags);

    Observable<ItemDetailsResult> getItemDetails(String id);

    Observable<ProductListResult> getMoreProducts(String url);
}

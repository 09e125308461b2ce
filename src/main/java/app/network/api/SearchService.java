package app.network.api;

import com.soldanix.srm2021.data.model.details.ItemDetailsResponse;
import com.soldanix.srm2021.data.model.product.ProductListResponse;
import com.soldanix.srm2021.data.model.search.TagListResponse;

import f.a.g_2;

import l.b0.f_2;
import l.b0.i_2;
import l.b0.k_2;
import l.b0.s;
import l.b0.y;
import l.t;

/**
 * Tag and product search API service interface
 */
public interface SearchService {

    @f_2("/api/v1/tags")
    @k_2("Content-Type: application/json")
    g_2<t<TagListResponse>> getTagCategories(@i_2("App-Token") String appToken, @l.b0.t("type") String type);

    /**
     * Every query value is passed as a single string; tags is one string, so a set of tags must be
     * joined before the call.
     */
    @f_2("/api/v1/search")
    @k_2("Content-Type: application/json")
    g_2<t<ProductListResponse>> searchProducts(@i_2("App-Token") String appToken, @l.b0.t("type") String type,
                                          @l.b0.t("search") String key, @l.b0.t("tags") String tags);

    @f_2("/api/v1/item/{item_id}")
    @k_2("Content-Type: application/json")
    g_2<t<ItemDetailsResponse>> getItemDetails(@i_2("App-Token") String appToken, @s("item_id") String id);

    /**
     * No fixed path; the url argument supplies the target, such as a next-page link from an
     * earlier product list.
     */
    @f_2
    @k_2("Content-Type: application/json")
    g_2<t<ProductListResponse>> getProductsByUrl(@y String url, @i_2("App-Token") String appToken);
}

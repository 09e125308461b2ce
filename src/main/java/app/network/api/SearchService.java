/*
 * Declares the Retrofit endpoints for tag lists, product search, item details and paged product
 * lists; each call carries the App-Token header and emits the raw Response rather than failing on
 * an error status.
 */
package app.network.api;

import com.soldanix.srm2021.data.model.details.ItemDetailsResponse;
import com.soldanix.srm2021.data.model.product.ProductListResponse;
import com.soldanix.srm2021.data.model.search.TagListResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.Response;

/**
 * Tag and product search API service interface
 */
public interface SearchService {

    @GET("/api/v1/tags")
    @Headers("Content-Type: application/json")
    Observable<Response<TagListResponse>> getTagCategories(@Header("App-Token") String appToken, @Query("type") String type);

    /**
     * Retrofit omits any query parameter passed as null, so callers can send only the filters they
     * need.
     */
    @GET("/api/v1/search")
    @Headers("Content-Type: application/json")
    Observable<Response<ProductListResponse>> searchProducts(@Header("App-Token") String appToken, @Query("type") String type,
                                          @Query("search") String key, @Query("tags") String tags);

    @GET("/api/v1/item/{item_id}")
    @Headers("Content-Type: application/json")
    Observable<Response<ItemDetailsResponse>> getItemDetails(@Header("App-Token") String appToken, @Path("item_id") String id);

    /**
     * Fetches the next page from a full link taken from an earlier list response.
     */
    @GET
    @Headers("Content-Type: application/json")
    Observable<Response<ProductListResponse>> getProductsByUrl(@Url String url, @Header("App-Token") String appToken);
}

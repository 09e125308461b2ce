package app.repository;

import com.soldanix.srm2021.data.model.details.ItemDetailsResponse;
import com.soldanix.srm2021.data.model.details.ItemDetailsResult;
import com.soldanix.srm2021.data.model.product.Product;
import com.soldanix.srm2021.data.model.product.ProductListResponse;
import com.soldanix.srm2021.data.model.product.ProductListResult;
import com.soldanix.srm2021.data.model.search.TagListResponse;
import com.soldanix.srm2021.data.model.search.TagListResult;

import com.soldanix.srm2021.data.source.SearchDataSource;
import app.mapper.ItemDetailsMapper;
import app.mapper.ProductMapper;
import app.mapper.TagMapper;
import app.network.api.SearchService;
import com.soldanix.srm2021.data.storage.InternalStorageManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.Response;

/**
 * This repository is an implementation of the SearchDataSource interface and contains method to
 * get search filters and search results from the API
 */
public final class SearchRepository implements SearchDataSource {

    private final SearchService searchService;
    private final TagMapper tagMapper;
    private final ProductMapper productMapper;
    private final ItemDetailsMapper itemDetailsMapper;
    private final InternalStorageManager internalStorageManager;

    public SearchRepository(SearchService searchService, InternalStorageManager internalStorageManager,
                            TagMapper tagMapper, ProductMapper productMapper,
                            ItemDetailsMapper itemDetailsMapper) {
        super();

        this.searchService = searchService;
        this.internalStorageManager = internalStorageManager;
        this.tagMapper = tagMapper;
        this.productMapper = productMapper;
        this.itemDetailsMapper = itemDetailsMapper;
    }

    /**
     * Returns an observable to fetch tag and category lists
     * This method is responsible for returning an observable object that gets the tags from the server
     *
     * @param type This parameter is the type of search
     * @return An Observable of type TagListResult
     */
    @Override
    public Observable<TagListResult> getTagCategories(String type) {

        // The token is read when getTagCategories runs, not on subscription; type is forwarded
        // unchanged as the type query value.
        return searchService.getTagCategories(
                /* app token */
                        internalStorageManager.getAppToken(),

                /* search type */
                        type)

                .flatMap(new Function<Response<TagListResponse>, ObservableSource<? extends TagListResult>>() {
                    /**
                     * Invoke the default {@code TagListResult} error handler or the given {@code TagListResult} handler
                     * from Retrofit response model into domain models
                     *
                     * @param response This parameter is response from http request
                     * @return Retrofit response or observable exception
                     */
                    public final ObservableSource<? extends TagListResult> apply(Response<TagListResponse> response) {
                        // A success with no body still emits, with mapTags receiving null data.
                        // Any other response becomes an error whose message joins the two response
                        // values with one space.
                        if (response.isSuccessful()) {
                            // Execute given response handler
                            TagListResponse tagListResponse = response.body();
                            return Observable.just(new TagListResult(tagMapper.mapTags(tagListResponse != null ? tagListResponse.getData() : null)));
                        } else {
                            // Execute error handler
                            return Observable.error(new Throwable(response.code() + " " + response.message()));
                        }
                    }
                });
    }

    /**
     * Returns an observable to fetch items
     * This method is responsible for returning an observable object that gets the searched product details from the server
     *
     * @param type This parameter is the type of search
     * @param key This parameter is the key to search from
     * @param tags This parameter is the tag list to filter product list
     * @return An Observable of type ProductListResult
     */
    @Override
    public Observable<ProductListResult> searchProducts(String type, String key, String tags) {

        // Arguments are forwarded unchanged in the order token, type, key, tags. All are strings,
        // so swapping two of them still compiles but sends the wrong query values.
        return searchService.searchProducts(
                /* app token */
                        internalStorageManager.getAppToken(),

                /* search type */
                        type,

                /* search key*/
                        key,

                /* search tags */
                        tags)

                .flatMap(new Function<Response<ProductListResponse>, ObservableSource<? extends ProductListResult>>() {
                    /**
                     * Invoke the default {@code ProductListResult} error handler or the given {@code ProductListResult} handler
                     * from Retrofit response model into domain models
                     *
                     * @param response This parameter is response from http request
                     * @return Retrofit response or observable exception
                     */
                    public final ObservableSource<? extends ProductListResult> apply(Response<ProductListResponse> response) {
                        Observable<ProductListResult> observable;
                        // Same handling as getMoreProducts: a missing body gives mapProducts null
                        // data, and an error carries the two response values joined by one space.
                        if (response.isSuccessful()) {
                            ProductListResponse productListResponse = response.body();

                            // Execute given response handler
                            List<Product> list = productMapper.mapProducts(productListResponse != null ? productListResponse.getData() : null);
                            String next_page_url;
                            // A missing body and a missing link both become "", so
                            // ProductListResult never holds a null page url; "" means no further
                            // link was given.
                            if (productListResponse == null || (next_page_url = productListResponse.getNext_page_url()) == null) {
                                next_page_url = "";
                            }
                            observable = Observable.just(new ProductListResult(list, next_page_url));
                        } else {
                            // Execute error handler
                            String message = response.code() + " " + response.message();
                            observable = Observable.error(new Throwable(message));
                        }

                        return observable;
                    }
                });
    }

    /**
     * Returns an observable to fetch product details
     * This method is responsible for returning an observable object that gets details of a product from the server
     *
     * @param id This parameter is id of the product whose details will be fetched
     * @return An Observable of type ItemDetailsResult
     */
    @Override
    public Observable<ItemDetailsResult> getItemDetails(String id) {

        // The id fills the {item_id} path segment as given; the token is read when this method
        // runs.
        return searchService.getItemDetails(
                /* app token */
                        internalStorageManager.getAppToken(),

                /* id of the item*/
                        id)

                .flatMap(new Function<Response<ItemDetailsResponse>, ObservableSource<? extends ItemDetailsResult>>() {
                    /**
                     * Invoke the default {@code ItemDetailsResult} error handler or the given {@code ItemDetailsResult} handler
                     * from Retrofit response model into domain models
                     *
                     * @param response This parameter is response from http request
                     * @return Retrofit response or observable exception
                     */
                    public final ObservableSource<? extends ItemDetailsResult> apply(Response<ItemDetailsResponse> response) {
                        // A success with no body passes null data to mapItemDetails, so that
                        // mapper must accept null. Any other response becomes an error with the
                        // two response values joined by one space.
                        if (response.isSuccessful()) {
                            // Execute given response handler
                            ItemDetailsResponse itemDetailsResponse = response.body();
                            return Observable.just(new ItemDetailsResult(itemDetailsMapper.mapItemDetails(itemDetailsResponse != null ? itemDetailsResponse.getData() : null)));
                        } else {
                            // Execute error handler
                            return Observable.error(new Throwable(response.code() + " " + response.message()));
                        }
                    }
                });
    }

    /**
     * Returns an observable to fetch items
     * This method is responsible for returning an observable object that gets the product details from the server
     * This method is given the link page url and fetch products from the server
     * This method provide pagination property for the list view
     *
     * @param url This parameter contains server paging url
     * @return An Observable of type ProductListResult
     */
    @Override
    public Observable<ProductListResult> getMoreProducts(String url) {

        // url is sent as given. Callers pass the next_page_url of an earlier ProductListResult;
        // that value is "" when no link came back, so check it first.
        return searchService.getProductsByUrl(url,
                /* app token */
                        internalStorageManager.getAppToken())

                .flatMap(new Function<Response<ProductListResponse>, ObservableSource<? extends ProductListResult>>() {
                    /**
                     * Invoke the default {@code ProductListResult} error handler or the given {@code ProductListResult} handler
                     * from Retrofit response model into domain models
                     *
                     * @param response This parameter is response from http request
                     * @return Retrofit response or observable exception
                     */
                    public final ObservableSource<? extends ProductListResult> apply(Response<ProductListResponse> response) {
                        Observable<ProductListResult> observable;
                        if (response.isSuccessful()) {
                            ProductListResponse productListResponse = response.body();

                            // Execute given response handler
                            List<Product> list = productMapper.mapProducts(productListResponse != null ? productListResponse.getData() : null);
                            String next_page_url;
                            // A null body or a null link both give "", the same rule as
                            // searchProducts, so the next page url is never null.
                            if (productListResponse == null || (next_page_url = productListResponse.getNext_page_url()) == null) {
                                next_page_url = "";
                            }
                            observable = Observable.just(new ProductListResult(list, next_page_url));
                        } else {
                            // Execute error handler
                            String message = response.code() + " " + response.message();
                            observable = Observable.error(new Throwable(message));
                        }

                        return observable;
                    }
                });
    }

}

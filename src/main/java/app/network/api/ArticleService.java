/*
 * Declares the Retrofit endpoints for banners, article lists and article details, each sending the
 * token as the App-Token header and emitting the raw Response so callers inspect the status code
 * themselves.
 */
package app.network.api;

import com.soldanix.srm2021.data.model.article.ArticleDetailsResponse;
import com.soldanix.srm2021.data.model.article.ArticleListResponse;
import com.soldanix.srm2021.data.model.article.BannerListResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Url;
import retrofit2.Response;

/**
 * Article and banner API services
 */
public interface ArticleService {

    @GET("/api/v1/banners")
    @Headers("Content-Type: application/json")
    Observable<Response<BannerListResponse>> getBanners(@Header("App-Token") String appToken);

    @GET("/api/v1/articles")
    @Headers("Content-Type: application/json")
    Observable<Response<ArticleListResponse>> getArticles(@Header("App-Token") String appToken);

    @GET
    @Headers("Content-Type: application/json")
    Observable<Response<ArticleListResponse>> getArticlesByUrl(@Url String url, @Header("App-Token") String appToken);

    /**
     * Retrofit URL-encodes id before putting it in place of {article_id}.
     */
    @GET("/api/v1/article/{article_id}")
    @Headers("Content-Type: application/json")
    Observable<Response<ArticleDetailsResponse>> getArticleDetails(@Header("App-Token") String appToken, @Path("article_id") String id);
}

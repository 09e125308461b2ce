package app.repository;

import com.soldanix.srm2021.data.model.article.Article;
import com.soldanix.srm2021.data.model.article.ArticleDetailsResponse;
import com.soldanix.srm2021.data.model.article.ArticleDetailsResult;
import com.soldanix.srm2021.data.model.article.ArticleListResponse;
import com.soldanix.srm2021.data.model.article.ArticleListResult;
import com.soldanix.srm2021.data.model.article.BannerListResponse;
import com.soldanix.srm2021.data.model.article.BannerListResult;

import com.soldanix.srm2021.data.source.ArticleDataSource;
import app.mapper.ArticleBannerMapper;
import app.network.api.ArticleService;
import com.soldanix.srm2021.data.storage.InternalStorageManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.Response;

/**
 * Banner and article repository
 */
public final class ArticleRepository implements ArticleDataSource {

    private final ArticleService articleService;
    private final ArticleBannerMapper articleMapper;
    private final InternalStorageManager internalStorageManager;

    public ArticleRepository(ArticleService articleService, InternalStorageManager internalStorageManager,
                             ArticleBannerMapper articleMapper) {
        super();

        this.articleService = articleService;
        this.internalStorageManager = internalStorageManager;
        this.articleMapper = articleMapper;
    }

    /**
     * Returns an observable of banners
     * This method is responsible for returning an observable object that gets the banners from the server
     *
     * @return An Observable of type BannerListResult
     */
    @Override
    public Observable<BannerListResult> getBanners() {

        // The token is read when getBanners runs, not on subscription, so a token saved later is
        // not picked up by this stream.
        return articleService.getBanners(
                /* app token */
                        internalStorageManager.getAppToken())

                .flatMap(new Function<Response<BannerListResponse>, ObservableSource<? extends BannerListResult>>() {
                    /**
                     * Invoke the default {@code BannerListResult} error handler or the given {@code BannerListResult} handler
                     * from Retrofit response model into domain models
                     *
                     * @param response This parameter is response from http request
                     * @return Retrofit response or observable exception
                     */
                    public final ObservableSource<? extends BannerListResult> apply(Response<BannerListResponse> response) {
                        // A success without a body still emits, with mapBanners receiving null
                        // data. Any other response becomes an error whose message joins the two
                        // response values with one space.
                        if (response.isSuccessful()) {
                            // Execute given response handler
                            BannerListResponse bannerListResponse = response.body();
                            return Observable.just(new BannerListResult(articleMapper.mapBanners(bannerListResponse != null ? bannerListResponse.getData() : null)));
                        } else {
                            return Observable.error(new Throwable(response.code() + " " + response.message()));
                        }
                    }
                });
    }

    /**
     * Returns an observable of articles
     * This method is responsible for returning an observable object that gets the articles from the server
     * This method is given the link page url and fetch articles from the server
     * This method provide pagination property for the list view
     *
     * @param url This parameter contains server paging url
     * @return An Observable of type ArticleListResult
     */
    @Override
    public Observable<ArticleListResult> getArticlesByUrl(String url) {

        // url is sent as given. Callers pass the next_page_url of an earlier ArticleListResult;
        // that value is "" when the server gave no link, so test for "" before calling.
        return articleService.getArticlesByUrl(url,
                /* app token */
                        internalStorageManager.getAppToken())

                .flatMap(new Function<Response<ArticleListResponse>, ObservableSource<? extends ArticleListResult>>() {
                    /**
                     * Invoke the default {@code ArticleListResult} error handler or the given {@code ArticleListResult} handler
                     * from Retrofit response model into domain models
                     *
                     * @param response This parameter is response from http request
                     * @return Retrofit response or observable exception
                     */
                    public final ObservableSource<? extends ArticleListResult> apply(Response<ArticleListResponse> response) {
                        Observable<ArticleListResult> observable;
                        // Same handling as getArticles: mapArticles may receive null data, and an
                        // error carries the two response values joined by one space.
                        if (response.isSuccessful()) {
                            // Execute given response handler
                            ArticleListResponse articleListResponse = response.body();
                            List<Article> list = articleMapper.mapArticles(articleListResponse != null ? articleListResponse.getData() : null);
                            String next_page_url;
                            // A missing body and a missing link both become "", so
                            // ArticleListResult never holds a null page url; callers test for ""
                            // rather than null.
                            if (articleListResponse == null || (next_page_url = articleListResponse.getNext_page_url()) == null) {
                                next_page_url = "";
                            }
                            observable = Observable.just(new ArticleListResult(list, next_page_url));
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
     * Returns an observable of articles
     * This method is responsible for returning an observable object that gets the articles from the server
     *
     * @return An Observable of type ArticleListResult
     */
    @Override
    public Observable<ArticleListResult> getArticles() {

        // The first page. Its next_page_url is the value to pass to getArticlesByUrl for the page
        // after it. The token is read at call time.
        return articleService.getArticles(
                /* app token */
                        internalStorageManager.getAppToken())

                .flatMap(new Function<Response<ArticleListResponse>, ObservableSource<? extends ArticleListResult>>() {
                    /**
                     * Invoke the default {@code ArticleListResult} error handler or the given {@code ArticleListResult} handler
                     * from Retrofit response model into domain models
                     *
                     * @param response This parameter is response from http request
                     * @return Retrofit response or observable exception
                     */
                    public final ObservableSource<? extends ArticleListResult> apply(Response<ArticleListResponse> response) {
                        Observable<ArticleListResult> observable;
                        // A null body gives mapArticles null data and a next_page_url of "", still
                        // emitted as a normal result rather than an error.
                        if (response.isSuccessful()) {
                            // Execute given response handler
                            ArticleListResponse articleListResponse = response.body();
                            List<Article> list = articleMapper.mapArticles(articleListResponse != null ? articleListResponse.getData() : null);
                            String next_page_url;
                            if (articleListResponse == null || (next_page_url = articleListResponse.getNext_page_url()) == null) {
                                next_page_url = "";
                            }
                            observable = Observable.just(new ArticleListResult(list, next_page_url));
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
     * Returns an observable article details
     * This method is responsible for returning an observable object that gets details of an article from the server
     *
     * @return An Observable of type ArticleDetailsResult
     */
    @Override
    public Observable<ArticleDetailsResult> getArticleDetails(String id) {

        // The id fills the {article_id} path segment as given; the token is read when this method
        // runs, not on subscription.
        return articleService.getArticleDetails(
                /* app token */
                        internalStorageManager.getAppToken(),

                /* id of the article*/
                        id)

                .flatMap(new Function<Response<ArticleDetailsResponse>, ObservableSource<? extends ArticleDetailsResult>>() {
                    public final ObservableSource<? extends ArticleDetailsResult> apply(Response<ArticleDetailsResponse> response) {
                        // A success with no body passes null to mapArticle, so the mapper decides
                        // what an empty article is. Any other response becomes an error with the
                        // two response values joined by one space.
                        if (response.isSuccessful()) {
                            // Execute given response handler
                            ArticleDetailsResponse articleDetailsResponse = response.body();
                            return Observable.just(new ArticleDetailsResult(articleMapper.mapArticle(articleDetailsResponse != null ? articleDetailsResponse.getData() : null)));
                        } else {
                            // Execute error handler
                            return Observable.error(new Throwable(response.code() + " " + response.message()));
                        }
                    }
                });
    }

}

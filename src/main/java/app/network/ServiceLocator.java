package app.network;

import app.network.api.AppService;
import app.network.api.ArticleService;
import app.network.api.SearchService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

import retrofit2.Retrofit;

/**
 * Service locator to provide services
 */
public final class ServiceLocator {

    /**
     * Private singleton instance
     */
    private static ServiceLocator instance;

    /**
     * Factory to get ServiceLocator instance
     */
    public static final ServiceLocatorFactory factory = new ServiceLocatorFactory();

    private final Retrofit retrofit;

    private final Lazy appService;
    private final Lazy articleService;
    private final Lazy searchService;

    /**
     * All three services are built from the one retrofit passed in here. The factory always passes
     * the ApiClient singleton, so every service shares its base URL and request interceptor.
     */
    public ServiceLocator(Retrofit retrofit) {
        super();
        this.retrofit = retrofit;

        // The block only calls retrofit.create for its own service class; the getters below read the
        // result through the holder and cast it back to the service type.
        appService = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<AppService>() {
            public final AppService invoke() {
                // Create Retrofit service instance
                AppService api = retrofit.create(AppService.class);
                return api;
            }
        });

        searchService = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<SearchService>() {
            public final SearchService invoke() {
                // Create Retrofit service instance
                SearchService api = retrofit.create(SearchService.class);
                return api;
            }
        });

        articleService = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<ArticleService>() {
            public final ArticleService invoke() {
                // Create Retrofit service instance
                ArticleService api = retrofit.create(ArticleService.class);
                return api;
            }
        });
    }

    public final AppService getAppService() {
        return (AppService) appService.getValue();
    }

    public final ArticleService getArticleService() {
        return (ArticleService) articleService.getValue();
    }

    public final SearchService getSearchService() {
        return (SearchService) searchService.getValue();
    }

    /**
     * Service locator factory
     */
    public static final class ServiceLocatorFactory {

        /**
         * Thread safe singleton instance getter
         */
        public final ServiceLocator getInstance() {
            // Check to see if instance exists
            if (instance == null) {
                synchronized (ServiceLocator.class) {
                    // Check again after acquiring lock
                    if (instance == null) {
                        // Create ServiceLocator singleton instance
                        Retrofit retrofit = ApiClient.factory.getInstance();
                        // ApiClient.factory.getInstance runs while this lock is held, so building
                        // the first locator also builds the shared client when it does not exist
                        // yet.
                        ServiceLocator.instance = new ServiceLocator(retrofit);
                    }
                }
            }

            // The constructor is public, so a locator built directly with another retrofit is
            // separate from the one returned here.
            return instance;
        }

    }

}

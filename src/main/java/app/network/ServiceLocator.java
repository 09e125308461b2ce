package app.network;

import app.network.api.AppService;
import app.network.api.ArticleService;
import app.network.api.SearchService;

import h.g_2;
import h.i_2;
import h.l_2;

import l.u;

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

    private final u retrofit;

    private final g_2 appService;
    private final g_2 articleService;
    private final g_2 searchService;

    /**
     * All three services are built from the one retrofit passed in here. The factory always passes
     * the ApiClient singleton, so every service shares its base URL and request interceptor.
     */
    public ServiceLocator(u retrofit) {
        super();
        this.retrofit = retrofit;

        // The block only calls retrofit.b for its own service class; the getters below read the
        // result through the holder and cast it back to the service type.
        appService = i_2.a(l_2.SYNCHRONIZED, new h.d0.c.a<AppService>() {
            public final AppService invoke() {
                // Create Retrofit service instance
                AppService api = retrofit.b(AppService.class);
                return api;
            }
        });

        searchService = i_2.a(l_2.SYNCHRONIZED, new h.d0.c.a<SearchService>() {
            public final SearchService invoke() {
                // Create Retrofit service instance
                SearchService api = retrofit.b(SearchService.class);
                return api;
            }
        });

        articleService = i_2.a(l_2.SYNCHRONIZED, new h.d0.c.a<ArticleService>() {
            public final ArticleService invoke() {
                // Create Retrofit service instance
                ArticleService api = retrofit.b(ArticleService.class);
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
                        u retrofit = ApiClient.factory.getInstance();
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

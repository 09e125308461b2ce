package app.network;

import app.network.interceptor.RequestInterceptor;

import e.b.b.e_2;

import h.d0.d.p;

import i.c0;

import l.u;
import l.z.a.h_2;

/**
 * Retrofit client factory
 */
public final class ApiClient {

    /**
     * Private singleton Retrofit client
     */
    private static u retrofit;

    /**
     * Factory to get Retrofit instance
     */
    public static final RetrofitFactory factory = new RetrofitFactory();

    /**
     * Retrofit factory
     */
    public static final class RetrofitFactory {

        /**
         * Creates a Retrofit instance from given OkHttpClient builder
         *
         * @param builder OkHttpClient builder
         */
        private u buildRetrofit(c0.a builder) {
            // Create new retrofit builder
            u.b retrofitBuilder = new u.b();
            // Set server base URL
            retrofitBuilder.c("https://backend.example");
            // Add Gson converter factory
            retrofitBuilder.b(l.a0.a.a.f(new e_2()));
            // Add RxJava adapter
            retrofitBuilder.a(h_2.d());
            // Set HTTP client
            retrofitBuilder.g(builder.b());
            // Create instance
            u retrofit = retrofitBuilder.e();

            return retrofit;
        }

        /**
         * Singleton instance getter with double-checked locking
         */
        public final u getInstance() {
            // Check to see if instance exists
            if (ApiClient.getRetrofit() == null) {
                // The second null check inside the lock lets only the first caller build the
                // client. A thread that waited here finds it already set and reuses it, so one
                // interceptor chain and one base URL serve every request.
                synchronized (p.b(ApiClient.class)) {
                    // Check again after acquiring lock
                    if (ApiClient.getRetrofit() == null) {
                        // Create OkHttpClient builder
                        c0.a builder = new c0.a();
                        // Add an OK HTTP request/response interceptor
                        builder.a(new RequestInterceptor());

                        // Create Retrofit instance from OkHttpClient builder
                        ApiClient.setRetrofit(factory.buildRetrofit(builder));
                    }
                }
            }

            // Every call after the first returns this same instance; the base URL and interceptor
            // chosen at the first build cannot be changed later.
            return ApiClient.getRetrofit();
        }

    }

    private static u getRetrofit() {
        return retrofit;
    }

    /**
     * Only getInstance calls this, and only while the field is still null, so it is written at
     * most once.
     */
    private static void setRetrofit(u retrofit) {
        ApiClient.retrofit = retrofit;
    }

}

package app.network;

import app.network.interceptor.RequestInterceptor;

import com.google.gson.Gson;

import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client factory
 */
public final class ApiClient {

    /**
     * Private singleton Retrofit client
     */
    private static Retrofit retrofit;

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
        private Retrofit buildRetrofit(OkHttpClient.Builder builder) {
            // Create new retrofit builder
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // Set server base URL
            retrofitBuilder.baseUrl(System.getProperty("api.base.url", "https://backend.example"));
            // Add Gson converter factory
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            // Add RxJava adapter
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            // Set HTTP client
            retrofitBuilder.client(builder.build());
            // Create instance
            Retrofit retrofit = retrofitBuilder.build();

            return retrofit;
        }

        /**
         * Singleton instance getter with double-checked locking
         */
        public final Retrofit getInstance() {
            // Check to see if instance exists
            if (ApiClient.getRetrofit() == null) {
                // The second null check inside the lock lets only the first caller build the
                // client. A thread that waited here finds it already set and reuses it, so one
                // interceptor chain and one base URL serve every request.
                synchronized (Reflection.getOrCreateKotlinClass(ApiClient.class)) {
                    // Check again after acquiring lock
                    if (ApiClient.getRetrofit() == null) {
                        // Create OkHttpClient builder
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        // Add an OK HTTP request/response interceptor
                        builder.addInterceptor(new RequestInterceptor());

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

    private static Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Only getInstance calls this, and only while the field is still null, so it is written at
     * most once.
     */
    private static void setRetrofit(Retrofit retrofit) {
        ApiClient.retrofit = retrofit;
    }

}

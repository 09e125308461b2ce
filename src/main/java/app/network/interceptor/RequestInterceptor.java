package app.network.interceptor;

import app.network.interceptor.ErrorBus.ErrorEvent;
import app.network.interceptor.ErrorBus.ErrorType;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Interceptor for setting common HTTP headers and posting error events
 */
public final class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Create new request builder
        Request.Builder requestBuilder = (chain.request()).newBuilder();

        // Send the device time zone with every request
        TimeZone tz = TimeZone.getDefault();
        // Added to every request. The value is a zone ID such as "Europe/Paris", not a numeric
        // offset.
        requestBuilder.header("timezone", tz.getID());

        // Create new request
        Request request = requestBuilder.build();

        // Log REQUEST
        Timber.i("REQUEST: " + request);
        // Continue with the request and store response
        Response response = chain.proceed(request);

        // Check response and post event
        Timber.e("intercept %s", response.code());

        // Only 401, 500 and 503 post an event, at most one per response because the values are
        // distinct. Other codes post nothing, and the response is returned unchanged either way,
        // so callers still see the error.
        if (response.code() == 401) { // Unauthorized
            ErrorBus.factory.post(new ErrorEvent("", ErrorType.UNAUTHORIZED));
        }

        if (response.code() == 500) { // Server error
            ErrorBus.factory.post(new ErrorEvent("", ErrorType.SERVER_ERROR));
        }

        if (response.code() == 503) { // Maintenance
            ErrorBus.factory.post(new ErrorEvent("", ErrorType.MAINTENANCE));
        }

        return response;
    }

}

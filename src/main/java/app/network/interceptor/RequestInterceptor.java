package app.network.interceptor;

import app.network.interceptor.ErrorBus.ErrorEvent;
import app.network.interceptor.ErrorBus.ErrorType;

import i.e0;
import i.g0;
import i.z;

import java.io.IOException;
import java.util.TimeZone;

/**
 * Interceptor for setting common HTTP headers and posting error events
 */
public final class RequestInterceptor implements z {

    @Override
    public g0 a(z.a chain) throws IOException {
        // Create new request builder
        e0.a requestBuilder = (chain.c()).h();

        // Send the device time zone with every request
        TimeZone tz = TimeZone.getDefault();
        // Added to every request. The value is a zone ID such as "Europe/Paris", not a numeric
        // offset.
        requestBuilder.b("timezone", tz.getID());

        // Create new request
        e0 request = requestBuilder.a();

        // Log REQUEST
        n.a.a.d("REQUEST: " + request);
        // Continue with the request and store response
        g0 response = chain.a(request);

        // Check response and post event
        n.a.a.b("intercept %s", response.q());

        // Only 401, 500 and 503 post an event, at most one per response because the values are
        // distinct. Other codes post nothing, and the response is returned unchanged either way,
        // so callers still see the error.
        if (response.q() == 401) { // Unauthorized
            ErrorBus.factory.post(new ErrorEvent("", ErrorType.UNAUTHORIZED));
        }

        if (response.q() == 500) { // Server error
            ErrorBus.factory.post(new ErrorEvent("", ErrorType.SERVER_ERROR));
        }

        if (response.q() == 503) { // Maintenance
            ErrorBus.factory.post(new ErrorEvent("", ErrorType.MAINTENANCE));
        }

        return response;
    }

}

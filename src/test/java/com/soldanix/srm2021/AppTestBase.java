package com.soldanix.srm2021;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiDispatcher;
import standin.ApiStandIn;

/**
 * The host side of every test: one API stand-in for the JVM that the app is pointed at, a fresh
 * dispatcher (and so fresh data) per test, Firebase started as its init provider would, and Koin
 * stopped after each test because Robolectric makes a new App for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final MockWebServer SERVER = ApiStandIn.start();

    static {
        System.setProperty("api.base.url", ApiStandIn.baseUrl(SERVER));
    }

    protected ApiDispatcher api;

    @Before
    public void startHost() {
        api = new ApiDispatcher();
        SERVER.setDispatcher(api);
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopHost() {
        GlobalContextKt.stopKoin();
    }

    /** Runs the main looper until the condition holds, giving the background requests time. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static int itemCount(Activity activity, int recyclerId) {
        RecyclerView rv = activity.findViewById(recyclerId);
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

package com.soldanix.srm2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.soldanix.srm2021.app.features.landing.LandingActivity;
import com.soldanix.srm2021.utils.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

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

    /** The activities a test created; the bus outlives the test, so they leave it afterwards. */
    private final List<Activity> activities = new ArrayList<>();

    @Before
    public void startHost() {
        api = new ApiDispatcher();
        SERVER.setDispatcher(api);
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityCreated() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }
        });
    }

    @After
    public void stopHost() {
        GlobalContextKt.stopKoin();
        for (Activity activity : activities) {
            RxBus.INSTANCE.get().unregister(activity);
            if (activity instanceof FragmentActivity) {
                unregister(((FragmentActivity) activity).getSupportFragmentManager());
            }
        }
    }

    private static void unregister(FragmentManager fragmentManager) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            RxBus.INSTANCE.get().unregister(fragment);
            if (fragment.isAdded()) {
                unregister(fragment.getChildFragmentManager());
            }
        }
    }

    private abstract static class ActivityCreated implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    }

    /** Makes the stand-in drop every connection, as a server that is down; the next test's @Before restores it. */
    protected static void serverDown() {
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
            }
        });
    }

    /** Makes the stand-in answer each request a second late, as a slow network does. */
    protected void slowServer() {
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return api.dispatch(request).setHeadersDelay(1, TimeUnit.SECONDS);
            }
        });
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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

    protected static void assertLandingStarted() {
        Intent next = nextStarted();
        assertNotNull("nothing started", next);
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Scrolls the list to a position and lets the main looper lay it out. */
    protected static RecyclerView scrolledTo(Activity activity, int recyclerId, int position) {
        RecyclerView rv = activity.findViewById(recyclerId);
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv;
    }

    /** The row at a position once the list is scrolled to it, or null when it is not laid out. */
    protected static View row(Activity activity, int recyclerId, int position) {
        RecyclerView.ViewHolder holder = scrolledTo(activity, recyclerId, position).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    protected static int itemCount(Activity activity, int recyclerId) {
        RecyclerView rv = activity.findViewById(recyclerId);
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

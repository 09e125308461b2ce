/*
 * Builds the component with its factory over a hand-made container and checks the values returned
 * for successive names; the container answers only what the assertions need.
 */
package com.google.firebase.m;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.soldanix.srm2021.AppTestBase;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The heartbeat component built as the component system builds it, over the app's preferences. */
public class HeartbeatInfoTest extends AppTestBase {

    /** Gives the component its two dependencies: the Context and an empty set of consumers. */
    private static final class Container implements ComponentContainer {
        @Override
        @SuppressWarnings("unchecked")
        public <T> T get(Class<T> type) {
            // Only Context resolves, to the Robolectric application; any other type yields null.
            return type == Context.class ? (T) RuntimeEnvironment.getApplication() : null;
        }

        @Override
        public <T> Set<T> setOf(Class<T> type) {
            return Collections.emptySet();
        }

        @Override
        public <T> Provider<T> getProvider(Class<T> type) {
            return () -> get(type);
        }

        @Override
        public <T> Deferred<T> getDeferred(Class<T> type) {
            // Deferred lookups are not supported, so a factory that asked for one would throw
            // here.
            throw new UnsupportedOperationException();
        }

        @Override
        public <T> Provider<Set<T>> setOfProvider(Class<T> type) {
            return () -> setOf(type);
        }
    }

    @Test
    public void reportsEachHeartbeatOncePerDay() {
        // The same instance serves all three queries, so each expectation depends on the calls
        // before it.
        f_2 info = d_2.component().getFactory().create(new Container());
        assertEquals(f_2.a.COMBINED, info.a("fire-core"));
        // The repeat for "fire-core" on the same instance is expected to give NONE where the first
        // call gave COMBINED.
        assertEquals(f_2.a.NONE, info.a("fire-core"));
        assertEquals(f_2.a.SDK, info.a("fire-iid"));
    }
}

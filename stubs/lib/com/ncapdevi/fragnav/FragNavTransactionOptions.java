// Stand-in for com.ncapdevi:frag-nav (not served by any registry here): options applied to a tab
// switch; only the fragment transition is kept.
package com.ncapdevi.fragnav;

public final class FragNavTransactionOptions {

    public static final Companion Companion = new Companion();

    private final int transition;

    private FragNavTransactionOptions(Builder builder) {
        this.transition = builder.transition;
    }

    /** A FragmentTransaction.TRANSIT_* value, or 0 for none. */
    public int getTransition() {
        return transition;
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder newBuilder() {
            return new Builder();
        }
    }

    public static final class Builder {
        private int transition;

        public Builder transition(int transition) {
            this.transition = transition;
            return this;
        }

        public FragNavTransactionOptions build() {
            return new FragNavTransactionOptions(this);
        }
    }
}

// Stand-in for com.ncapdevi:frag-nav (not served by any registry here): one root fragment per
// tab in a container; switching tabs detaches the shown tab's fragment (stopping it) and
// attaches, or first adds, the chosen tab's fragment.
package com.ncapdevi.fragnav;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Each tab here holds only its root fragment, found again by the tag prefix plus the tab index,
 * and only the current tab index is saved and restored. The library's FragNavController also keeps
 * a stack of pushed fragments per tab and saves and restores those stacks with the instance state.
 */
public class FragNavController {

    public interface RootFragmentListener {
        int getNumberOfRootFragments();

        Fragment getRootFragment(int index);
    }

    private static final String KEY_CURRENT_TAB = "fragnav_current_tab";
    private static final String TAG_PREFIX = "fragnav_tab_";

    private final FragmentManager fragmentManager;
    private final int containerId;
    private RootFragmentListener rootFragmentListener;
    private FragNavTransactionOptions defaultTransactionOptions;
    private int currentStackIndex = -1;

    public FragNavController(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setRootFragmentListener(RootFragmentListener rootFragmentListener) {
        this.rootFragmentListener = rootFragmentListener;
    }

    public void setDefaultTransactionOptions(FragNavTransactionOptions defaultTransactionOptions) {
        this.defaultTransactionOptions = defaultTransactionOptions;
    }

    /** Shows the tab saved by onSaveInstanceState if there is one, otherwise index. */
    public void initialize(int index, Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CURRENT_TAB)) {
            index = savedInstanceState.getInt(KEY_CURRENT_TAB);
        }
        show(index, null);
    }

    public void switchTab(int index) {
        switchTab(index, null);
    }

    /** Does nothing when the tab is already shown. */
    public void switchTab(int index, FragNavTransactionOptions transactionOptions) {
        Fragment shown = fragmentManager.findFragmentByTag(TAG_PREFIX + index);
        if (index == currentStackIndex && shown != null && !shown.isDetached()) {
            return;
        }
        show(index, transactionOptions != null ? transactionOptions : defaultTransactionOptions);
    }

    public int getCurrentStackIndex() {
        return currentStackIndex;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CURRENT_TAB, currentStackIndex);
    }

    private void show(int index, FragNavTransactionOptions options) {
        if (rootFragmentListener == null) {
            throw new IllegalStateException("No RootFragmentListener set");
        }
        int count = rootFragmentListener.getNumberOfRootFragments();
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("Tab index " + index + " not in 0.." + (count - 1));
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (options != null && options.getTransition() != 0) {
            transaction.setTransition(options.getTransition());
        }
        for (int i = 0; i < count; i++) {
            Fragment other = fragmentManager.findFragmentByTag(TAG_PREFIX + i);
            if (i != index && other != null && !other.isDetached()) {
                transaction.detach(other);
            }
        }
        Fragment fragment = fragmentManager.findFragmentByTag(TAG_PREFIX + index);
        if (fragment == null) {
            transaction.add(containerId, rootFragmentListener.getRootFragment(index), TAG_PREFIX + index);
        } else if (fragment.isDetached()) {
            transaction.attach(fragment);
        }
        transaction.commitNow();
        currentStackIndex = index;
    }
}

/*
 * Runs the main screen: a bottom bar with five items and a FragNavController that keeps a fragment
 * stack per tab in R.id.container. onCreate builds the controller, registers this activity as its
 * source of root fragments, sets default transaction options and initializes it on tab 0 with any
 * saved state. After that, both the bar listener and incoming NavigationEvent messages keep the
 * bar selection and the controller's tab in step. Event ids up to 4 switch tabs here, larger ids
 * are handed to HostActivity, and the back key either returns to the first tab or asks for a
 * second press to leave.
 */
package com.soldanix.srm2021.app.features.landing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ncapdevi.fragnav.FragNavController;
import com.ncapdevi.fragnav.FragNavTransactionOptions;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseActivity;
import com.soldanix.srm2021.app.base.BaseFragment;
import com.soldanix.srm2021.app.features.host.HostActivity;
import com.soldanix.srm2021.app.home.HomeFragment;
import com.soldanix.srm2021.app.product.BoycottFragment;
import com.soldanix.srm2021.app.search.ProductSearchFragment;
import com.soldanix.srm2021.app.search2.SearchFragment;
import com.soldanix.srm2021.app.social.SocialFragment;
import com.soldanix.srm2021.data.model.event.NavigationEvent;

import com.soldanix.srm2021.ViewIds;

import java.util.HashMap;

import timber.log.Timber;

/**
 * Hosts the five bottom tabs. The tab index, the menu position and the index accepted by getRootFragment must
 * all agree, from 0 to 4.
 */
public final class LandingActivity extends BaseActivity implements FragNavController.RootFragmentListener {
    /**
     * Outside code can only reach the launcher through this shared field, because its constructor
     * is private.
     */
    public static final LandingLauncher launcher = new LandingLauncher();
    /**
     * Lazily created map from view id to the view returned by findViewById, filled by
     * _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;
    /**
     * Assigned in onCreate; every use below checks it for null before calling it.
     */
    private FragNavController navigator;
    /**
     * Set by the first back press on tab 0 and cleared by a task posted two seconds later. While
     * it is true, the next back press on tab 0 leaves the screen.
     */
    private boolean backPressedOnce;
    /**
     * One listener instance serves the bar. Being an inner class, it reads this activity's
     * navigator at the moment of each tap.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new NavigationListener();

    private final void initState() {
    }

    private final void initNavigation() {
    }

    /**
     * Returns 5 to match the indices 0 to 4 that getRootFragment builds and the five menu items handled by
     * NavigationListener.
     */
    @Override
    public int getNumberOfRootFragments() {
        return 5;
    }

    /**
     * Each call builds a new fragment for the given tab. For example, index 4 yields a fresh
     * ProductSearchFragment and index 2 a BoycottFragment.
     */
    @Override
    public Fragment getRootFragment(int index) {
        BaseFragment fragment;
        switch (index) {
            case 0:
                fragment = HomeFragment.Companion.newInstance();
                break;
            case 1:
                fragment = SearchFragment.Companion.newInstance();
                break;
            case 2:
                fragment = BoycottFragment.Companion.newInstance();
                break;
            case 3:
                fragment = SocialFragment.Companion.newInstance();
                break;
            case 4:
                fragment = ProductSearchFragment.Companion.newInstance();
                break;
            default:
                // An index outside 0 to 4 throws here. Raising getNumberOfRootFragments without
                // adding a matching case would therefore crash when that tab is built.
                throw new IllegalStateException("Need to send an index that we know");
        }

        return fragment;
    }

    /**
     * Back counts toward exiting only when the navigator is set and its getCurrentStackIndex() is 0. Otherwise,
     * including when the navigator is null, back reselects the first tab instead of leaving.
     */
    @Override
    public void onBackPressed() {
        FragNavController nav = this.navigator;
        if (nav != null && nav.getCurrentStackIndex() == 0) {
            // a second back press within two seconds leaves the app
            if (this.backPressedOnce) {
                super.onBackPressed();
                return;
            }
            // Marks the first press and shows the toast asking for a second one.
            this.backPressedOnce = true;
            this.getInfoToast().show(this.getString(R.string.toast_double_back_to_exit));
            (new Handler(this.getMainLooper())).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // Runs on the main looper two seconds later, so a press after that window
                    // starts the two-press sequence again instead of exiting.
                    LandingActivity.this.backPressedOnce = false;
                }
            }, 2000L);
        } else {
            // Both lookups return the same cached bar view. The id of its first menu item is what
            // shows tab 0 as selected.
            BottomNavigationView navigation = (BottomNavigationView) this._$_findCachedViewById(ViewIds.navigation);
            BottomNavigationView menuView = (BottomNavigationView) this._$_findCachedViewById(ViewIds.navigation);
            MenuItem firstItem = menuView.getMenu().getItem(0);
            // The bar selection and the controller's tab are set in separate steps, so both are
            // needed for them to agree.
            navigation.setSelectedItemId(firstItem.getItemId());
            FragNavController current = this.navigator;
            if (current != null) {
                current.switchTab(0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_landing);
        this.initState();
        this.initNavigation();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // The controller keeps its tab stacks in R.id.container, managed by the support fragment
        // manager.
        FragNavController controller = new FragNavController(fragmentManager, R.id.container);
        this.navigator = controller;
        if (controller != null) {
            // Registered before initialize below, so the controller can obtain tab roots from
            // getRootFragment.
            controller.setRootFragmentListener(this);
        }

        FragNavController nav = this.navigator;
        if (nav != null) {
            FragNavTransactionOptions.Builder builder = FragNavTransactionOptions.Companion.newBuilder();
            builder.transition(4097);
            // These options become the controller's defaults for later transactions.
            nav.setDefaultTransactionOptions(builder.build());
        }

        nav = this.navigator;
        if (nav != null) {
            // Starts on tab 0 and, when savedInstanceState is not null, hands over the state
            // written in onSaveInstanceState.
            nav.initialize(0, savedInstanceState);
        }

        ((BottomNavigationView) this._$_findCachedViewById(ViewIds.navigation)).setOnNavigationItemSelectedListener(this.navigationListener);
        // A recreated screen keeps the tab that the navigator and the bar have restored.
        if (savedInstanceState != null) {
            return;
        }
        // On a fresh start, the bar and the controller are both put on the first item, using the
        // same two steps as onBackPressed.
        BottomNavigationView navigation = (BottomNavigationView) this._$_findCachedViewById(ViewIds.navigation);
        BottomNavigationView menuView = (BottomNavigationView) this._$_findCachedViewById(ViewIds.navigation);
        MenuItem firstItem = menuView.getMenu().getItem(0);
        navigation.setSelectedItemId(firstItem.getItemId());
        nav = this.navigator;
        if (nav != null) {
            nav.switchTab(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragNavController nav = this.navigator;
        if (nav != null) {
            // Writes the controller's stack state into the same bundle that onCreate later passes
            // to initialize.
            nav.onSaveInstanceState(outState);
        }
    }

    /**
     * Receives NavigationEvent objects through RxBus. For ids 0 to 4 the id also serves as the tab
     * index: id 3 selects the bar's fourth menu item and switches the controller to tab 3.
     */
    @Subscribe
    public final void onNavigationEvent(NavigationEvent event) {
        Timber.e("Navigation %s", event.getId());
        // ids above the bottom navigation tabs open in the host activity
        if (event.getId() > 4) {
            // For example, id 7 starts HostActivity, which shows its Slogans fragment.
            HostActivity.launcher.start(this, event.getId());
        } else {
            BottomNavigationView navigation = (BottomNavigationView) this._$_findCachedViewById(ViewIds.navigation);
            BottomNavigationView menuView = (BottomNavigationView) this._$_findCachedViewById(ViewIds.navigation);
            MenuItem item = menuView.getMenu().getItem(event.getId());
            navigation.setSelectedItemId(item.getItemId());
            FragNavController nav = this.navigator;
            if (nav != null) {
                nav.switchTab(event.getId());
            }
        }
    }

    /**
     * Each id is looked up once through findViewById and the result is cached. A null result is
     * stored too, but because get then returns null, the lookup simply runs again on the next
     * call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public static final class LandingLauncher {
        private LandingLauncher() {
        }

        public final void start(Context context) {
            Intent intent = new Intent(context, LandingActivity.class);
            // clear the task and start in a new one
            intent.addFlags(32768);
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
    }

    /**
     * Maps each menu item to tab index 0 to 4, in the same order as getRootFragment. An unknown item returns
     * false, so it is not shown as selected.
     */
    final class NavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
        @Override
        public final boolean onNavigationItemSelected(MenuItem item) {
            FragNavController nav;
            // These ids must match the bar's menu resource. The case order fixes which tab each
            // item opens; for example, nav_boycott switches to tab 2, whose root is
            // BoycottFragment.
            switch (item.getItemId()) {
                case R.id.nav_home:
                    nav = LandingActivity.this.navigator;
                    if (nav != null) {
                        nav.switchTab(0);
                    }
                    break;
                case R.id.nav_martyrs:
                    nav = LandingActivity.this.navigator;
                    if (nav != null) {
                        nav.switchTab(1);
                    }
                    break;
                case R.id.nav_boycott:
                    nav = LandingActivity.this.navigator;
                    if (nav != null) {
                        nav.switchTab(2);
                    }
                    break;
                case R.id.nav_social_punishment:
                    nav = LandingActivity.this.navigator;
                    if (nav != null) {
                        nav.switchTab(3);
                    }
                    break;
                case R.id.nav_civil:
                    nav = LandingActivity.this.navigator;
                    if (nav != null) {
                        nav.switchTab(4);
                    }
                    break;
                default:
                    return false;
            }

            return true;
        }
    }
}

/*
 * Shows products found for the fixed search type "slogan" in a three-column grid with
 * pull-to-refresh and endless scrolling. SloganPresenter makes the requests and calls back through
 * SloganView; the fragment attaches it in onStart and detaches it in onDestroyView. Each result
 * stores nextPageUrl, which the scroll listener reads to ask for the following page. Views are
 * looked up through findCachedView, whose cache is emptied when the view is destroyed.
 */
package com.soldanix.srm2021.app.slogan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseFragment;
import com.soldanix.srm2021.app.product.ProductAdapter;
import com.soldanix.srm2021.data.model.product.Product;
import com.soldanix.srm2021.utils.EndlessRecyclerViewScrollListener;
import com.soldanix.srm2021.utils.MetricsUtils;
import com.soldanix.srm2021.utils.SpacesItemDecoration;

import java.util.HashMap;
import java.util.List;

public final class SloganFragment extends BaseFragment implements SloganView {

    /**
     * Search type sent with every search and passed to the adapter; the constructor fixes it to
     * "slogan".
     */
    private final String slogan;
    /**
     * Built together with the fragment, and the presenter reads Koin's root scope in its
     * constructor, so Koin must already be running when the fragment is constructed.
     */
    private final SloganPresenter presenter = new SloganPresenter(this);
    private ProductAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Address of the next page from the latest result; null or empty means there are no more pages
     * to load.
     */
    private String nextPageUrl;
    private HashMap<Integer, View> viewCache;

    public SloganFragment() {
        slogan = "slogan";
    }

    @Override
    public void appendProducts(List<Product> productList, String nextPageUrl) {
        // Stored even when the adapter is missing, so the paging state always follows the latest
        // result.
        this.nextPageUrl = nextPageUrl;
        if (adapter != null) {
            adapter.addItems(productList);
        }
    }

    @Override
    public void showProducts(List<Product> productList, String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
        if (adapter != null) {
            // Replaces rather than appends, so a refresh or retry starts the list over from page
            // one.
            adapter.replaceItems(productList);
        }
    }

    @Override
    public void showError(String message) {
        Context context = getContext();
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getResources().getString(R.string.oops));
            builder.setMessage(message);
            builder.setPositiveButton(getResources().getString(R.string.dismiss), DismissListener.INSTANCE);
            builder.create();
            builder.show();
        }
    }

    @Override
    public void releaseViews() {
        if (viewCache != null) {
            // Emptied so that a recreated view is looked up afresh instead of being served views
            // from the destroyed layout.
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners and adapter are set up before the first search so its result has an adapter to
        // fill; the view is not attached yet at this point, so this search shows no loading
        // indicator.
        setupListeners();
        setupRecyclerView();
        presenter.searchProducts(slogan, "", "");
    }

    private void setupListeners() {
        ((ImageView) findCachedView(R.id.ivBack)).setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        ((SwipeRefreshLayout) findCachedView(R.id.srl)).setOnRefreshListener(() -> {
            // Resetting the scroll state lets endless loading count from the first page again
            // after a refresh.
            if (scrollListener != null) {
                scrollListener.resetState();
            }
            presenter.searchProducts(slogan, "", "");
        });
    }

    private void setupRecyclerView() {
        RecyclerView rv = (RecyclerView) findCachedView(R.id.rv);
        // Span 3 matches the grid's three columns; the 8 dp spacing is converted to pixels for
        // this device.
        rv.addItemDecoration(new SpacesItemDecoration(3, MetricsUtils.convertDpToPixel(8, getContext()), false));
        rv.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rv.setLayoutManager(gridLayoutManager);
        adapter = new ProductAdapter(slogan);
        rv.setAdapter(adapter);
        scrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Reads the field at scroll time, so it uses the address from the latest result;
                // with no address, no request is made.
                String url = nextPageUrl;
                if (url != null && url.length() != 0) {
                    presenter.loadProducts(url);
                }
            }
        };
        rv.addOnScrollListener(scrollListener);
    }

    @Override
    public void showNetworkError() {
        Context context = getContext();
        if (context != null) {
            // Closes BaseFragment's progress dialog before the error dialog appears.
            getProgressDialog().dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getResources().getString(R.string.oops));
            builder.setMessage(getResources().getString(R.string.error_message_network));
            // Retry reruns the first-page search, so after a failed page load the list is
            // replaced, not extended.
            builder.setPositiveButton(getResources().getString(R.string.retry), (dialog, which) -> {
                dialog.dismiss();
                presenter.searchProducts(slogan, "", "");
            });
            // Not cancelable: only the Retry button closes this dialog.
            builder.setCancelable(false);
            builder.create();
            builder.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Results reach this fragment only from onStart until onDestroyView.
        presenter.attachView();
    }

    @Override
    public void onStop() {
        // Requests keep running while stopped; onDestroyView detaches.
        super.onStop();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes no arguments; the search type is fixed inside the fragment.
         */
        public final SloganFragment newInstance() {
            return new SloganFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_slogan, container, false);
    }

    @Override
    public void showLoading() {
        findCachedView(R.id.llProgress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findCachedView(R.id.llProgress).setVisibility(View.GONE);
        ((SwipeRefreshLayout) findCachedView(R.id.srl)).setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        // Detached first so that no late result touches views being torn down; the cache is
        // cleared only after super has run.
        presenter.detachView();
        super.onDestroyView();
        releaseViews();
    }

    // Looks up a view of the fragment's layout by id, caching the result.
    public View findCachedView(int itemId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(itemId);
        if (view == null) {
            View root = getView();
            if (root == null) {
                // With no view nothing is cached and null comes back; callers cast and dereference
                // the result unchecked, so they must run only while the view exists.
                return null;
            }
            view = root.findViewById(itemId);
            viewCache.put(itemId, view);
        }
        return view;
    }
}

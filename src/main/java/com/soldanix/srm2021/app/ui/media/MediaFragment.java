/*
 * Shows "media" products as a two-column grid that loads more items as the user scrolls and
 * reloads on swipe-to-refresh, driven by a MediaPresenter. The fragment starts searches and page
 * loads, and the presenter answers through the MediaView methods. Those methods store the
 * next-page URL and replace or append the adapter's items. onLoadMore reads the stored URL, so
 * paging stops once a result carries a null or empty one. Errors open dialogs; the network dialog
 * offers a retry that restarts from the first page.
 */
package com.soldanix.srm2021.app.ui.media;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import com.soldanix.srm2021.ViewIds;

import java.util.List;

public final class MediaFragment extends BaseFragment implements MediaView {

    public static final Companion Companion = new Companion();

    /**
     * Created along with the fragment. It is bound to this view from onStart until onDestroyView.
     */
    private final MediaPresenter presenter = new MediaPresenter(this);
    private ProductAdapter adapter;
    /**
     * Next-page URL from the latest result, overwritten by every showProducts or appendProducts;
     * null or empty means there are no more pages.
     */
    private String nextPageUrl;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Passed as the search type to every presenter call and to the adapter.
     */
    private final String type = "media";

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_media, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // After attach, presenter callbacks reach this fragment until its view is destroyed.
        presenter.attach();
    }

    @Override
    public void onDestroyView() {
        // Detaching before super.onDestroyView cancels pending requests, so no dialogs or view
        // updates follow the view's end.
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        setupRecyclerView();
        // Runs before onStart attaches the presenter, so this first search shows no progress, and
        // its result reaches the view only if it arrives after attach.
        presenter.searchProducts(type, "", "");
    }

    private void bindListeners() {
        findView(ViewIds.ivBack).setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        ((SwipeRefreshLayout) findView(ViewIds.srl)).setOnRefreshListener(() -> {
            // Resetting the scroll listener before repeating the first-page search lets its paging
            // start over along with the replaced list.
            if (scrollListener != null) {
                scrollListener.resetState();
            }
            presenter.searchProducts(type, "", "");
        });
    }

    private void setupRecyclerView() {
        RecyclerView rv = (RecyclerView) findView(ViewIds.rv);
        // The decoration's first argument equals the grid's two columns; the spacing is 8dp
        // converted to pixels for this context.
        rv.addItemDecoration(
            new SpacesItemDecoration(
                2, MetricsUtils.convertDpToPixel(
                    8,
                    getContext()
                ), false
            )
        );
        rv.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rv.setLayoutManager(gridLayoutManager);
        adapter = new ProductAdapter(type);
        rv.setAdapter(adapter);
        scrollListener = new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(
                int page,
                int totalItemsCount,
                RecyclerView view
            ) {
                // A null or empty URL means the last page is already loaded, so further scrolling
                // requests nothing. Example: once a result has nextPageUrl null, paging stops
                // until a refresh loads a new first page.
                if (nextPageUrl != null && nextPageUrl.length() != 0) {
                    presenter.loadNextPage(nextPageUrl == null ? "" : nextPageUrl);
                }
            }
        };
        if (scrollListener != null) {
            rv.addOnScrollListener(scrollListener);
        }
    }

    // Looks up a view in the fragment's layout; null while no layout exists
    private View findView(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    // Nothing to drop: views are looked up afresh through findView, never cached.
    @Override
    public void releaseViews() {
    }

    @Override
    public void showProducts(
        List<Product> productList,
        String nextPageUrl
    ) {
        // Stored before the adapter update so the next onLoadMore sees this page's URL.
        this.nextPageUrl = nextPageUrl;
        if (adapter != null) {
            adapter.replaceItems(productList);
        }
    }

    @Override
    public void appendProducts(
        List<Product> productList,
        String nextPageUrl
    ) {
        this.nextPageUrl = nextPageUrl;
        if (adapter != null) {
            adapter.addItems(productList);
        }
    }

    @Override
    public void showProgress() {
        // findView returns null when there is no layout; the presenter calls this only while
        // attached, and attachment ends in onDestroyView.
        findView(ViewIds.llProgress).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Also stops the swipe-refresh spinner, so a pull-to-refresh ends when its result or error
        // arrives.
        findView(ViewIds.llProgress).setVisibility(View.GONE);
        ((SwipeRefreshLayout) findView(ViewIds.srl)).setRefreshing(false);
    }

    @Override
    public void showNetworkError() {
        Context context = getContext();
        // Dialogs are skipped while the fragment has no context.
        if (context != null) {
            // Dismisses the base fragment's progress dialog before showing the alert.
            getProgressDialog().dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getResources().getString(R.string.oops));
            builder.setMessage(getResources().getString(R.string.error_message_network));
            // Retry repeats the first-page search, whichever request failed.
            builder.setPositiveButton(getResources().getString(R.string.retry), (dialog, which) -> {
                dialog.dismiss();
                presenter.searchProducts(type, "", "");
            });
            // Not cancelable, so Retry is the only way out of this dialog.
            builder.setCancelable(false);
            builder.create();
            builder.show();
        }
    }

    @Override
    public void showError(String message) {
        Context context = getContext();
        if (context != null) {
            // Only a dismiss button: other errors offer no retry.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getResources().getString(R.string.oops));
            builder.setMessage(message);
            builder.setPositiveButton(getResources().getString(R.string.dismiss), (dialog, which) ->
                dialog.dismiss()
            );
            builder.create();
            builder.show();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns a new fragment with no arguments; its views and first search are set up in
         * onViewCreated.
         */
        public final MediaFragment newInstance() {
            return new MediaFragment();
        }
    }
}

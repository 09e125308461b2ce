/*
 * Shows a two-column grid of products of the "signboard" type, loaded a page at a time through
 * SignboardPresenter, which calls back through the SignboardView methods. onViewCreated wires the
 * back button, pull-to-refresh and the endless-scroll listener, then asks for the first page. Each
 * result stores the next-page URL that onLoadMore later passes to loadNextPage. Refresh and the
 * network retry both start again from page one with empty key and tags. Views are looked up
 * through findViewCached, whose map is cleared in onDestroyView after the presenter detaches.
 */
package com.soldanix.srm2021.app.ui.signboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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

public final class SignboardFragment extends BaseFragment implements SignboardView {
    /**
     * Maps view ids to views found under the current root; releaseViews empties it, so a recreated
     * view hierarchy gets fresh lookups.
     */
    private HashMap viewCache;
    private EndlessRecyclerViewScrollListener scrollListener;
    private ProductAdapter adapter;
    /**
     * Next-page URL from the latest response; null or empty means there is no further page, and
     * onLoadMore then sends nothing.
     */
    private String nextPageUrl;
    /**
     * Same type string goes to the first-page search and to the adapter.
     */
    private final String signboardType = "signboard";
    /**
     * Built with this fragment as its view, but its callbacks reach the fragment only from
     * onStart until onDestroyView.
     */
    private final SignboardPresenter presenter = new SignboardPresenter(this);
    /**
     * create() returns a new fragment with no arguments.
     */
    public static final Companion companion = new Companion();

    public static final class Companion {
        public final SignboardFragment create() {
            return new SignboardFragment();
        }

        private Companion() {
        }
    }

    /**
     * Back finishes the hosting activity when there is one; a swipe refresh clears the paging
     * state and reloads page one.
     */
    private final void setupListeners() {
        ((ImageView) this.findViewCached(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Activity activity = SignboardFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }

            }
        });
        ((SwipeRefreshLayout) this.findViewCached(R.id.srl)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                EndlessRecyclerViewScrollListener listener = SignboardFragment.this.scrollListener;
                if (listener != null) {
                    // Clears the scroll listener's state before page one is reloaded and the list
                    // is replaced.
                    listener.resetState();
                }

                SignboardPresenter signboardPresenter = SignboardFragment.this.presenter;
                String type = SignboardFragment.this.signboardType;
                String empty = "";
                signboardPresenter.loadProducts(type, empty, empty);
            }
        });
    }

    private final void setupRecyclerView() {
        ((RecyclerView) this.findViewCached(R.id.rv)).addItemDecoration(new SpacesItemDecoration(2, MetricsUtils.convertDpToPixel(8, this.getContext()), false));
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.rv);
        recyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 2);
        RecyclerView managedView = (RecyclerView) this.findViewCached(R.id.rv);
        managedView.setLayoutManager(layoutManager);
        // The adapter is built per view and takes the same type string as the requests.
        this.adapter = new ProductAdapter(this.signboardType);
        recyclerView = (RecyclerView) this.findViewCached(R.id.rv);
        recyclerView.setAdapter(this.adapter);
        this.scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                String url = SignboardFragment.this.nextPageUrl;
                boolean isEmpty;
                // A null URL counts as empty. Example: a response with nextPageUrl "" leaves
                // isEmpty true, so reaching the end of the list sends no request.
                if (url != null) {
                    isEmpty = url.length() == 0;
                } else {
                    isEmpty = true;
                }

                // Only request more when the last response pointed to a further page
                if (!isEmpty) {
                    SignboardPresenter signboardPresenter = SignboardFragment.this.presenter;
                    String pageUrl = SignboardFragment.this.nextPageUrl;
                    if (pageUrl == null) {
                        pageUrl = "";
                    }

                    signboardPresenter.loadNextPage(pageUrl);
                }

            }
        };
        if (this.scrollListener != null) {
            recyclerView = (RecyclerView) this.findViewCached(R.id.rv);
            recyclerView.addOnScrollListener(this.scrollListener);
        }

    }

    @Override
    public void hideLoading() {
        View progress = this.findViewCached(R.id.llProgress);
        // 8 is View.GONE, so the progress block takes no space. The swipe spinner is stopped here
        // too, because loads started by a refresh end through this method.
        progress.setVisibility(8);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.findViewCached(R.id.srl);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String message) {
        // getContext is null once the fragment is detached; no dialog is shown then.
        Context context = this.getContext();
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(this.getResources().getString(R.string.oops));
            builder.setMessage(message);
            builder.setPositiveButton(this.getResources().getString(R.string.dismiss), DismissClickListener.instance);
            builder.create();
            builder.show();
        }

    }

    @Override
    public void showNetworkError() {
        Context context = this.getContext();
        if (context != null) {
            // Dismisses the progress dialog held by BaseFragment before the alert is built.
            this.getProgressDialog().dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(this.getResources().getString(R.string.oops));
            builder.setMessage(this.getResources().getString(R.string.error_message_network));
            builder.setPositiveButton(this.getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    SignboardPresenter signboardPresenter = SignboardFragment.this.presenter;
                    String type = SignboardFragment.this.signboardType;
                    String empty = "";
                    signboardPresenter.loadProducts(type, empty, empty);
                }
            });
            // Not cancelable, so back and outside taps leave it open; only Retry closes it, and
            // Retry reloads page one.
            builder.setCancelable(false);
            builder.create();
            builder.show();
        }

    }

    @Override
    public void showProducts(List<Product> productList, String nextPageUrl) {
        // The URL is stored even when the adapter is null, so the next onLoadMore still sees it.
        this.nextPageUrl = nextPageUrl;
        if (this.adapter != null) {
            ProductAdapter productAdapter = this.adapter;
            // Replaces the whole list, unlike appendProducts, which adds the next page's items
            // after the current ones.
            productAdapter.replaceItems(productList);
        }

    }

    @Override
    public void showLoading() {
        View progress = this.findViewCached(R.id.llProgress);
        // 0 is View.VISIBLE.
        progress.setVisibility(0);
    }

    @Override
    public void appendProducts(List<Product> productList, String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
        if (this.adapter != null) {
            ProductAdapter productAdapter = this.adapter;
            productAdapter.addItems(productList);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_signboard, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached after super.onStart; onDestroyView detaches before super.onDestroyView, so no
        // response reaches a destroyed view.
        this.presenter.attach();
    }

    @Override
    public void onStop() {
        // Requests keep running while stopped; onDestroyView detaches.
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners and the recycler view, with its adapter, are set up before the first load, so
        // the result has an adapter to fill.
        this.setupListeners();
        this.setupRecyclerView();
        SignboardPresenter signboardPresenter = this.presenter;
        String type = this.signboardType;
        String empty = "";
        signboardPresenter.loadProducts(type, empty, empty);
    }

    @Override
    public void releaseViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        // Detaching first clears running requests and the attached view before the hierarchy goes
        // away; the cached views are dropped afterwards.
        this.presenter.detach();
        super.onDestroyView();
        this.releaseViews();
    }

    // Looks a view up once and keeps it in the cache until the views are released
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }
}

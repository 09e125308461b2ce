/*
 * Shows a pull-to-refresh, endlessly scrolling list of articles and turns ArticlePresenter results
 * into list updates and error dialogs. onViewCreated starts the first-page load, builds the list
 * and wires the back and refresh controls. The presenter delivers through the ArticleView methods
 * once it is attached in onStart. nextPageUrl is set by each result and decides whether scrolling
 * to the end asks for another page. Views are looked up through a cache that is emptied when the
 * view is destroyed.
 */
package com.soldanix.srm2021.app.article;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldanix.srm2021.app.base.BaseFragment;
import com.soldanix.srm2021.data.model.article.Article;
import com.soldanix.srm2021.utils.EndlessRecyclerViewScrollListener;
import com.soldanix.srm2021.utils.MetricsUtils;
import com.soldanix.srm2021.utils.SpacesItemDecoration;

import com.soldanix.srm2021.ViewIds;

import java.util.HashMap;
import java.util.List;

public final class ArticleFragment extends BaseFragment implements ArticleView {

    public static final Companion Companion = new Companion();
    /**
     * Maps view ids to found views; getViewById fills it lazily and releaseViews clears it.
     */
    private HashMap viewCache;

    /**
     * Created with the fragment and kept for its whole life. It only passes results to this
     * fragment from onStart until onDestroyView.
     */
    private final ArticlePresenter presenter = new ArticlePresenter(this);

    private ArticleAdapter adapter;

    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * URL of the next page from the latest result; null or empty means no further page is
     * requested.
     */
    private String nextPageUrl;

    private void initListeners() {
        ImageView imageView = (ImageView) getViewById(ViewIds.ivBack);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) getViewById(ViewIds.srl);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public final void onRefresh() {
                        // The scroll listener is reset together with the first-page reload, since
                        // that result replaces the whole list.
                        if (scrollListener != null) {
                            scrollListener.resetState();
                        }
                        presenter.loadArticles();
                    }
                });
    }


    private void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) getViewById(ViewIds.rvArticles);
        // 16 dp are converted to pixels for this screen before being handed to the decoration.
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, MetricsUtils.convertDpToPixel(16, getContext()), false));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1 /*Vertical*/, false);

        RecyclerView recyclerView1 = (RecyclerView) getViewById(ViewIds.rvArticles);
        recyclerView1.setLayoutManager(layoutManager);
        adapter = new ArticleAdapter();
        RecyclerView recyclerView2 = (RecyclerView) getViewById(ViewIds.rvArticles);
        recyclerView2.setAdapter(adapter);

        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Only a non-empty next-page URL triggers a request; reaching the end of the list
                // with no URL left does nothing.
                if (!(nextPageUrl == null || nextPageUrl.length() == 0)) {
                    presenter.loadMoreArticles(nextPageUrl != null ? nextPageUrl : "");
                }
            }
        };

        if (scrollListener != null) {
            RecyclerView recyclerView3 = (RecyclerView) getViewById(ViewIds.rvArticles);
            // Triggers only if new data needs to be loaded
            recyclerView3.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void hideProgress() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) getViewById(ViewIds.srl);
        // Clears both the pull-to-refresh spinner and the llProgress view, so the same call serves
        // first loads, refreshes and later pages.
        swipeRefreshLayout.setRefreshing(false);
        View progressView = getViewById(ViewIds.llProgress);
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showMoreArticles(List<Article> newsList, String nextPageUrl) {
        // The URL is stored before the empty check, so an empty page with no next URL still ends
        // paging.
        this.nextPageUrl = nextPageUrl;
        if (!newsList.isEmpty()) {
            if (adapter != null) {
                adapter.addArticles(newsList);
            }
        }
    }

    @Override
    public void showError(String message) {
        Context context = getContext();
        if (context != null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setTitle(getResources().getString(com.soldanix.srm2021.R.string.oops));
            dialog.setMessage(message);
            // Dismiss only closes the dialog; nothing is retried.
            dialog.setPositiveButton(getResources().getString(com.soldanix.srm2021.R.string.dismiss), DismissListener.INSTANCE);
            dialog.create();
            dialog.show();
        }
    }

    @Override
    public void showNetworkError() {
        getProgressDialog().dismiss();
        Context context = getContext();
        if (context != null) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setTitle(getResources().getString(com.soldanix.srm2021.R.string.oops));
            dialog.setMessage(getResources().getString(com.soldanix.srm2021.R.string.error_message_network));
            // Retry reloads from the first page, not the request that failed, and the dialog is
            // not cancelable, so back and outside taps don't close it.
            dialog.setPositiveButton(getResources().getString(com.soldanix.srm2021.R.string.retry), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int it) {
                    dialog.dismiss();
                    if (scrollListener != null) {
                        scrollListener.resetState();
                    }
                    presenter.loadArticles();
                }
            });
            dialog.setCancelable(false);
            dialog.create();
            dialog.show();
        }
    }

    @Override
    public void showArticles(List<Article> newsList, String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
        // An empty first page hides the whole list area. The adapter keeps its earlier rows, which
        // show again once a later non-empty result makes the layout visible.
        if (!newsList.isEmpty()) {
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) getViewById(ViewIds.srl);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.replaceArticles(newsList);
            }
        } else {
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) getViewById(ViewIds.srl);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(com.soldanix.srm2021.R.layout.fragment_article, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView();
    }

    @Override
    public void onStop() {
        // Requests keep running while stopped, so a load begun before the stop still lands.
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Results are only passed on once attachView has run in onStart, which comes after this
        // method has built the adapter and listeners.
        presenter.loadArticles();
        setupRecyclerView();
        initListeners();
    }

    @Override
    public void releaseViews() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching before super.onDestroyView means no presenter callback reaches a gone view.
        presenter.detachView();
        super.onDestroyView();
        // The cache is emptied after the view is gone, so views from this hierarchy aren't
        // returned once a new view is created.
        releaseViews();
    }

    /**
     * Returns the cached view for id, or finds it in the root view and caches it, and returns null
     * while no root view exists. A failed lookup is stored as null, but a null hit counts as a
     * miss, so it is searched again on the next call.
     */
    public View getViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        view = rootView.findViewById(id);
        viewCache.put(id, view);
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Needs no arguments; the fragment loads everything itself once its view is created.
         */
        public final ArticleFragment newInstance() {
            return new ArticleFragment();
        }
    }
}

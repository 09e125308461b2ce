/*
 * Shows the alert list screen: onViewCreated starts a load through AlertPresenter, and results
 * come back through the AlertView methods, which fill the adapter, stop the loading indicators or
 * open an error dialog. The presenter forwards results only while attached, from onStart until
 * onDestroyView, where detach also cancels pending requests. Views are looked up by id once and
 * kept in a map until the view is destroyed. Pull to refresh and the network retry button both run
 * loadAlerts again.
 */
package com.soldanix.srm2021.app.alert;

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

import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseFragment;
import com.soldanix.srm2021.data.model.alert.Alert;
import com.soldanix.srm2021.utils.MetricsUtils;
import com.soldanix.srm2021.utils.SpacesItemDecoration;

import com.soldanix.srm2021.ViewIds;

import java.util.HashMap;
import java.util.List;

/**
 * Lists alerts. The presenter reaches this view from onStart until onDestroyView.
 */
public final class AlertFragment extends BaseFragment implements AlertView {
    public static final Companion Companion = new Companion();
    /**
     * Built with this fragment as its view, but calls it only after attach.
     */
    private final AlertPresenter presenter = new AlertPresenter(this);
    /**
     * Maps a view id to the View found for it; created on first lookup and emptied by
     * releaseViews.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public final AlertFragment newInstance() {
            return new AlertFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alert, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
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
        // The request starts before the list is set up; showAlerts skips setting items while the
        // adapter is still null.
        this.presenter.loadAlerts();
        setupRecyclerView();
        bindClickListeners();
    }

    /**
     * The back arrow finishes the host activity if there is one; a pull to refresh starts another
     * load, whose result clears the spinner through hideLoading.
     */
    private final void bindClickListeners() {
        ((ImageView) findCachedView(ViewIds.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Activity activity = AlertFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        ((SwipeRefreshLayout) findCachedView(ViewIds.srl)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                presenter.loadAlerts();
            }
        });
    }

    private final void setupRecyclerView() {
        ((RecyclerView) findCachedView(ViewIds.rv)).addItemDecoration(new SpacesItemDecoration(1, MetricsUtils.convertDpToPixel(0, getContext()), false));
        // Vertical (orientation 1) and not reversed; the adapter is kept in a field so showAlerts
        // can hand it new items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
        RecyclerView rv = (RecyclerView) findCachedView(ViewIds.rv);
        rv.setLayoutManager(layoutManager);
        this.adapter = new AlertAdapter();
        RecyclerView rv2 = (RecyclerView) findCachedView(ViewIds.rv);
        rv2.setAdapter(this.adapter);
    }

    @Override
    public void hideLoading() {
        // Called on success and on failure: stops the refresh spinner and sets the progress layout
        // to GONE (8).
        SwipeRefreshLayout srl = (SwipeRefreshLayout) findCachedView(ViewIds.srl);
        srl.setRefreshing(false);
        View llProgress = findCachedView(ViewIds.llProgress);
        llProgress.setVisibility(8);
    }

    @Override
    public void showError(String str) {
        // Without a context no dialog can be built, so the message is dropped; the single button
        // closes the dialog through the shared DismissClickListener.
        Context context = getContext();
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getResources().getString(R.string.oops));
            builder.setMessage(str);
            builder.setPositiveButton(getResources().getString(R.string.dismiss), DismissClickListener.instance);
            builder.create();
            builder.show();
        }
    }

    @Override
    public void showNetworkError() {
        // Also dismisses the base fragment's progress dialog, then shows a dialog that cannot be
        // cancelled, whose Retry button closes it and loads again.
        getProgressDialog().dismiss();
        Context context = getContext();
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getResources().getString(R.string.oops));
            builder.setMessage(getResources().getString(R.string.error_message_network));
            builder.setPositiveButton(getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    presenter.loadAlerts();
                }
            });
            builder.setCancelable(false);
            builder.create();
            builder.show();
        }
    }

    private AlertAdapter adapter;

    @Override
    public void showAlerts(List<Alert> list) {
        // A non-empty list makes the refresh layout VISIBLE (0) and replaces the adapter items; an
        // empty list sets it GONE (8) and leaves the old items in the adapter.
        if (!list.isEmpty()) {
            SwipeRefreshLayout srl = (SwipeRefreshLayout) findCachedView(ViewIds.srl);
            srl.setVisibility(0);
            AlertAdapter alertAdapter = this.adapter;
            if (alertAdapter != null) {
                alertAdapter.setItems(list);
                return;
            }
            return;
        }
        SwipeRefreshLayout srl2 = (SwipeRefreshLayout) findCachedView(ViewIds.srl);
        srl2.setVisibility(8);
    }

    @Override
    public void releaseViews() {
        // Emptied in onDestroyView so a recreated view is not served views from the old layout.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching first cancels pending requests and stops callbacks before the view is torn
        // down and the cache is emptied.
        this.presenter.detach();
        super.onDestroyView();
        releaseViews();
    }

    /**
     * Returns the cached view for id i, or finds it in the root view and caches it. With no root
     * view yet it returns null and caches nothing; an id that isn't found is stored as null and
     * searched again next time.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}

/*
 * Dialog that lets the user pick search filter tags from the categories handed to newInstance. The
 * list feeds a TagCategoryAdapter, whose rows toggle the shared TagItem objects and post their own
 * add or remove events. The close and done buttons only dismiss the dialog, while clear deselects
 * every item, refreshes the rows and posts one ClearFilterEvent. View lookups go through an
 * id-to-View cache that is emptied when the view is destroyed. The presenter is attached in
 * onStart and detached in onStop.
 */
package com.soldanix.srm2021.app.search.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseDialogFragment;
import com.soldanix.srm2021.data.model.event.ClearFilterEvent;
import com.soldanix.srm2021.data.model.search.TagCategory;
import com.soldanix.srm2021.data.model.search.TagItem;
import com.soldanix.srm2021.utils.MetricsUtils;
import com.soldanix.srm2021.utils.RxBus;
import com.soldanix.srm2021.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SearchFilterDialog extends BaseDialogFragment implements SearchFilterView {
    public static final Companion companion = new Companion();
    private TagCategoryAdapter categoryAdapter;
    private final SearchFilterPresenter presenter = new SearchFilterPresenter(this);
    /**
     * Holds the caller's TagCategory objects rather than copies of them, so a selection made in a
     * row shows up here and in every other holder of those objects.
     */
    private ArrayList<TagCategory> tagCategoryList = new ArrayList();
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public final SearchFilterDialog newInstance(List<TagCategory> list) {
            SearchFilterDialog searchFilterDialog = new SearchFilterDialog();
            // Clear then addAll replaces any earlier contents; the list itself is new, but its
            // TagCategory elements are shared.
            searchFilterDialog.tagCategoryList.clear();
            searchFilterDialog.tagCategoryList.addAll(list);
            return searchFilterDialog;
        }
    }

    /**
     * Static entry point for Kotlin callers; same as companion.newInstance.
     */
    public static SearchFilterDialog newInstance(List<TagCategory> list) {
        return companion.newInstance(list);
    }

    /**
     * Must run after the view exists, because the cached lookups return null while getView() is
     * null.
     */
    private final void setupListeners() {
        ((ImageView) _$_findCachedViewById(R.id.ivClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });
        ((Button) _$_findCachedViewById(R.id.btnDone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });
        ((Button) _$_findCachedViewById(R.id.btnClear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Deselect every tag of every category
                for (TagCategory category : tagCategoryList) {
                    for (TagItem item : category.getTagItemList()) {
                        item.setSelected(false);
                    }
                }
                // Resetting the flags redraws nothing by itself; handing the list back calls
                // notifyDataSetChanged, which rebinds each row so every tag is rebuilt in the
                // plain style.
                TagCategoryAdapter adapter = categoryAdapter;
                if (adapter != null) {
                    adapter.setCategories(tagCategoryList);
                }
                // One clear event is posted here, not a RemoveFilterEvent for each item.
                RxBus.INSTANCE.get().post(new ClearFilterEvent(true));
            }
        });
    }

    private final void setupRecyclerView() {
        ((RecyclerView) _$_findCachedViewById(R.id.rvFilter)).addItemDecoration(new SpacesItemDecoration(1, MetricsUtils.convertDpToPixel(0, getContext()), false));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvFilter);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter is made each time the view is built and filled from tagCategoryList, so a
        // rebuilt view shows the current selection state.
        this.categoryAdapter = new TagCategoryAdapter();
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.rvFilter);
        recyclerView2.setAdapter(this.categoryAdapter);
        TagCategoryAdapter tagCategoryAdapter = this.categoryAdapter;
        if (tagCategoryAdapter != null) {
            tagCategoryAdapter.setCategories(this.tagCategoryList);
        }
    }

    // Called from BaseDialogFragment.onDestroyView: the cached views belong to the destroyed view.
    @Override
    public void releaseViews() {
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Creates the cache on first use, then returns the cached view for the id or finds it under
     * getView() and stores it. Returns null without caching while the fragment has no view.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The style is set here, before the dialog and its view are created, so that the style and
        // theme take effect.
        super.onCreate(bundle);
        setStyle(2, R.style.Theme);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent, so no container supplies layout params for the root of the
        // layout.
        return layoutInflater.inflate(R.layout.dialog_fragment_search_filter, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, which calls detach to clear the presenter's disposables each time
        // the dialog stops.
        this.presenter.attach();
    }

    @Override
    public void onStop() {
        this.presenter.detach();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The recycler view is set up before the listeners; both find their views through
        // getView(), which works once onCreateView has returned.
        setupRecyclerView();
        setupListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after the superclass call, so a recreated view gets fresh lookups instead of
        // references into the old hierarchy.
        _$_clearFindViewByIdCache();
    }
}

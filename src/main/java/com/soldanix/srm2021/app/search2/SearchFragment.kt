/*
 * Shows a searchable, tag-filtered, endlessly scrolling three-column product grid for one fixed
 * category, with a ProductListPresenter doing the loading and calling back into the fragment's
 * ProductListView methods. onViewCreated builds the adapters and scroll listener. onStart attaches
 * the presenter and binds the input listeners, and onStop detaches it. Each search sends the
 * category, the query text and the selected tag ids joined with commas. Filter changes arrive as
 * @Subscribe events and update selectedTags, the isSelected flags in allTags and the tag strip
 * before searching again.
 */
package com.soldanix.srm2021.app.search2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hwangjr.rxbus.annotation.Subscribe
import com.jakewharton.rxbinding3.widget.textChanges
import com.soldanix.srm2021.R
import com.soldanix.srm2021.app.base.BaseFragment
import com.soldanix.srm2021.app.product.ProductAdapter
import com.soldanix.srm2021.app.search.filter.SearchFilterDialog
import com.soldanix.srm2021.app.search.filter.TagItemAdapter
import com.soldanix.srm2021.data.model.event.AddFilterEvent
import com.soldanix.srm2021.data.model.event.ClearFilterEvent
import com.soldanix.srm2021.data.model.event.RemoveFilterEvent
import com.soldanix.srm2021.data.model.product.Product
import com.soldanix.srm2021.data.model.search.TagCategory
import com.soldanix.srm2021.data.model.search.TagItem
import com.soldanix.srm2021.utils.EndlessRecyclerViewScrollListener
import com.soldanix.srm2021.utils.MetricsUtils
import com.soldanix.srm2021.utils.SpacesItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_martyr.*
import java.util.concurrent.TimeUnit

class SearchFragment : BaseFragment(), ProductListView {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_martyr, container, false)
    }

    companion object {
        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Called by BaseFragment.onDestroyView: drops the objects tied to the destroyed view;
    // onViewCreated builds them again.
    override fun releaseViews() {
        productAdapter = null
        tagAdapter = null
        scrollListener = null
    }

    /**
     * The presenter is built once per fragment instance with this fragment as its view, so it
     * outlives view re-creation.
     */
    private val presenter = ProductListPresenter(this)
    private var productAdapter: ProductAdapter? = null
    private var tagAdapter: TagItemAdapter? = null
    /**
     * Tags the user picked, in the order they were added; they feed both the tag strip and the
     * tag-id string of every search, for example ids 3 and 7 give "3,7".
     */
    private val selectedTags = arrayListOf<TagItem>()
    /**
     * The full tag list from the presenter; its isSelected flags are kept in step with
     * selectedTags for the filter dialog.
     */
    private val allTags = arrayListOf<TagItem>()
    private var scrollListener: EndlessRecyclerViewScrollListener? = null
    /**
     * Set by each page result; while it is null or empty, scrolling loads no further pages.
     */
    private var nextPageUrl: String? = null
    /**
     * Passed to every presenter call and to ProductAdapter.
     */
    private val category = "martyr"

    override fun showTags(tagList: List<TagItem>) {
        // The list is refilled in place because allTags is a val shared with the filter dialog
        // setup.
        allTags.clear()
        allTags.addAll(tagList)
    }

    override fun showProgress() {
        llProgress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        llProgress.visibility = View.GONE
        // This also ends the swipe-to-refresh spinner, so a refresh stops animating whether it
        // succeeded or not.
        srl.isRefreshing = false
    }

    override fun showError(message: String) {
        val context = context ?: return

        AlertDialog.Builder(context).apply {
            setTitle(resources.getString(R.string.oops))
            setMessage(message)
            setPositiveButton(resources.getString(R.string.dismiss)) { dialog, _ ->
                dialog.dismiss()
            }
            create()
            show()
        }
    }

    override fun showNetworkError() {
        val context = context ?: return
        progressDialog.dismiss()

        AlertDialog.Builder(context).apply {
            setTitle(resources.getString(R.string.oops))
            setMessage(resources.getString(R.string.error_message_network))
            setPositiveButton(resources.getString(R.string.retry)) { dialog, _ ->
                dialog.dismiss()
                // Retry reloads the tags and resets paging before searching again, so the grid is
                // replaced from the first page.
                presenter.loadTags(category)
                scrollListener?.resetState()
                presenter.searchProducts(category, etSearch.text.toString(), selectedTags.joinToString(separator = ",", transform = {
                    it.id
                }))
            }
            // The dialog can't be dismissed without choosing retry, which reloads the tags and
            // repeats the search.
            setCancelable(false)
            create()
            show()
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.attach()
        bindListeners()
        // If tags already exist, for example when coming back from onStop, they are not fetched
        // again and only the tag strip is rebuilt from the current selection.
        if (allTags.isEmpty()) presenter.loadTags(category)
        else {
            tagAdapter = TagItemAdapter()
            rvTag.adapter = tagAdapter
            tagAdapter?.setItems(selectedTags)
        }
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    /**
     * The first page of a search replaces the grid, while appendProducts below adds later pages;
     * both store the URL for the next page.
     */
    override fun showProducts(productList: List<Product>, nextPageUrl: String) {
        this.nextPageUrl = nextPageUrl
        productAdapter?.replaceItems(productList)
    }

    override fun appendProducts(productList: List<Product>, nextPageUrl: String) {
        this.nextPageUrl = nextPageUrl
        productAdapter?.addItems(productList)
    }

    private fun bindListeners() {
        ivClear.setOnClickListener {
            ivClear.visibility = View.INVISIBLE
            etSearch.setText("")
        }

        ivFilter.setOnClickListener {
            // All tags are offered under one TagCategory with an empty name, and the button does
            // nothing until tags have loaded.
            if (allTags.isNotEmpty()) SearchFilterDialog.newInstance(listOf(TagCategory("", allTags))).show(childFragmentManager, "FilterDialog")
        }

        // Observables
        val queryTextObservable = etSearch.textChanges()

        // RxBinding's textChanges emits the current text on subscribe, so each onStart runs a
        // search. The 500 ms debounce turns a quick burst such as typing "shoe" into one search.
        addDisposable(
            queryTextObservable.debounce(500, TimeUnit.MILLISECONDS)
                .map {
                    it.toString()
                        .trim()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The clear icon is shown only for a non-empty trimmed query, so "  " hides
                    // it.
                    ivClear.visibility = if (it.isEmpty()) View.INVISIBLE else View.VISIBLE
                    // Paging state is reset before each new result set, or the scroll listener
                    // would keep the old page count and item total.
                    scrollListener?.resetState()
                    presenter.searchProducts(category, it.toString(), selectedTags.joinToString(separator = ",", transform = {
                        it.id
                    }))
                })
        )

        srl.setOnRefreshListener {
            scrollListener?.resetState()
            presenter.searchProducts(category, etSearch.text.toString(), selectedTags.joinToString(separator = ",", transform = {
                it.id
            }))
        }
    }

    private fun setupRecyclerViews() {
        tagAdapter = TagItemAdapter()
        rvTag.adapter = tagAdapter
        tagAdapter?.setItems(selectedTags)

        // Three spacing columns with 8dp gaps, matching the span count of the grid below.
        rv.addItemDecoration(SpacesItemDecoration(3, MetricsUtils.convertDpToPixel(8, context), false))
        rv.isNestedScrollingEnabled = false
        val layoutManager = GridLayoutManager(context, 3)
        rv.layoutManager = layoutManager
        productAdapter = ProductAdapter(category)
        rv.adapter = productAdapter
        // onLoadMore asks for the next page only when a next-page URL exists. The `?: ""` only
        // satisfies the nullable type after that check.
        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                if (!nextPageUrl.isNullOrEmpty()) presenter.loadNextPage(nextPageUrl ?: "")
            }
        }
        scrollListener?.let { rv.addOnScrollListener(it) }
    }

    /*
       I want to change filter data when user use dialog
    */

    @Subscribe
    fun addFilterEvent(addFilterEvent: AddFilterEvent) {
        selectedTags.add(addFilterEvent.tag)
        tagAdapter?.setItems(selectedTags)
        // Tags are matched by id, so the flag is set on the matching entry in allTags even when
        // the event carries a different object.
        allTags.forEachIndexed { index, tagItem ->
            if (tagItem.id == addFilterEvent.tag.id) allTags[index].isSelected = true
        }
        // Changing filters restarts paging and runs a new first-page search with the current text.
        scrollListener?.resetState()
        presenter.searchProducts(category, etSearch.text.toString(), selectedTags.joinToString(separator = ",", transform = {
            it.id
        }))
    }

    @Subscribe
    fun removeFilterEvent(removeFilterEvent: RemoveFilterEvent) {
        selectedTags.remove(removeFilterEvent.tag)
        tagAdapter?.setItems(selectedTags)
        // Clears the flag on every entry with the removed tag's id.
        allTags.forEachIndexed { index, tagItem ->
            if (tagItem.id == removeFilterEvent.tag.id) allTags[index].isSelected = false
        }
        scrollListener?.resetState()
        presenter.searchProducts(category, etSearch.text.toString(), selectedTags.joinToString(separator = ",", transform = {
            it.id
        }))
    }

    @Subscribe
    fun clearFilterEvent(clearFilterEvent: ClearFilterEvent) {
        selectedTags.clear()
        tagAdapter?.setItems(selectedTags)
        // Every tag is deselected, so the following search sends an empty tag-id string.
        allTags.forEachIndexed { index, tagItem ->
            allTags[index].isSelected = false
        }
        scrollListener?.resetState()
        presenter.searchProducts(category, etSearch.text.toString(), selectedTags.joinToString(separator = ",", transform = {
            it.id
        }))
    }
}

/*
 * Runs a product search screen for one fixed category. A debounced text field, swipe-to-refresh
 * and the filter tag events each start a fresh search through ProductSearchPresenter, which
 * answers through the ProductSearchView callbacks. A search replaces the grid, while endless
 * scrolling follows the stored next-page URL and appends to it. The full tag list is fetched once
 * into allTags, whose isSelected flags are kept in step with selectedTags by the filter events.
 * The presenter is attached in onStart and detached in onStop, and the view-bound adapters and
 * scroll listener are rebuilt in onViewCreated.
 */
package com.soldanix.srm2021.app.social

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
import kotlinx.android.synthetic.main.fragment_social.*
import java.util.concurrent.TimeUnit

class SocialFragment : BaseFragment(), ProductSearchView {
    private var tagAdapter: TagItemAdapter? = null
    private var productAdapter: ProductAdapter? = null
    private var scrollListener: EndlessRecyclerViewScrollListener? = null
    /**
     * Overwritten by every showProducts and appendProducts call; a null or empty value makes
     * onLoadMore request nothing further.
     */
    private var nextPageUrl: String? = null
    private val categorySlug: String = "social-punishment"
    /**
     * Created once with the fragment, so it outlives view recreation and is only attached or
     * detached, never rebuilt.
     */
    private val presenter = ProductSearchPresenter(this)
    /**
     * Tags shown in rvTag and sent to the presenter as comma-joined ids, for example ids "3" and
     * "7" give "3,7" and an empty list gives "".
     */
    private var selectedTags: ArrayList<TagItem> = arrayListOf()
    /**
     * Lives as long as the fragment instance, so it survives view recreation; whether it is empty
     * decides if onStart fetches tags again.
     */
    private var allTags: ArrayList<TagItem> = arrayListOf()

    companion object {
        fun newInstance(): SocialFragment = SocialFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_social, container, false)

    override fun onStart() {
        super.onStart()
        presenter.attachView()
        // Runs on every start, so the click listeners are set again and a new text-change
        // subscription is handed to addDisposable each time.
        bindListeners()

        // Tags are loaded only once; later starts just rebind the selected tags
        if (allTags.isEmpty())
            presenter.loadTags(categorySlug)
        else {
            // A new adapter is bound to rvTag and given the kept selectedTags, so the chips match
            // the current filter after the view returns.
            tagAdapter = TagItemAdapter()
            rvTag.adapter = tagAdapter
            tagAdapter?.setItems(selectedTags)
        }
    }

    override fun onStop() {
        presenter.detachView()
        super.onStop()
    }

    // Called by BaseFragment.onDestroyView: drops the objects tied to the destroyed view;
    // onViewCreated builds them again.
    override fun releaseViews() {
        productAdapter = null
        tagAdapter = null
        scrollListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
    }

    private fun bindListeners() {
        ivClear.setOnClickListener {
            ivClear.visibility = View.INVISIBLE
            etSearch.setText("")
        }
        img_filter.setOnClickListener {
            // Until the tags have loaded, tapping the filter icon does nothing.
            if (allTags.isNotEmpty()) {
                // All tags are passed to the dialog as one category with an empty name.
                val tagCategory = TagCategory("", allTags)
                SearchFilterDialog.newInstance(listOf(tagCategory)).show(childFragmentManager, "FilterDialog")
            }
        }

        // RxBinding emits the current text on subscribe, so this also fires the first search after
        // each start; the 500 ms debounce turns quick typing of "abc" into a single search for
        // "abc".
        etSearch.textChanges()
                .debounce(500, TimeUnit.MILLISECONDS)
                .map { it.toString().trim() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { title ->
                    if (title.isEmpty()) ivClear.visibility = View.INVISIBLE
                    else ivClear.visibility = View.VISIBLE

                    // Resetting the scroll listener before a new search lets endless loading start
                    // again from the first page of the new results.
                    scrollListener?.resetState()
                    presenter.searchProducts(categorySlug, title.toString(), selectedTags.joinToString(separator = ",") { it.id })
                }
                .run(this::addDisposable)

        srl.setOnRefreshListener {
            scrollListener?.resetState()
            // Unlike the debounced path, refresh sends the text untrimmed.
            presenter.searchProducts(categorySlug, etSearch.text.toString(), selectedTags.joinToString(separator = ",") { it.id })
        }
    }

    private fun setupRecyclerViews() {
        tagAdapter = TagItemAdapter()
        rvTag.adapter = tagAdapter
        tagAdapter?.setItems(selectedTags)

        // Spacing uses 3 columns and 8 dp, matching the span count of 3 given to the
        // GridLayoutManager below.
        rv.addItemDecoration(SpacesItemDecoration(3, MetricsUtils.convertDpToPixel(8, context), false))
        rv.isNestedScrollingEnabled = false
        val gridLayoutManager = GridLayoutManager(context, 3)
        rv.layoutManager = gridLayoutManager
        productAdapter = ProductAdapter(categorySlug)
        rv.adapter = productAdapter

        scrollListener = object : EndlessRecyclerViewScrollListener(gridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                // The page number is ignored; paging follows only the URL that the last result
                // supplied.
                if (!nextPageUrl.isNullOrEmpty()) {
                    presenter.loadProducts(nextPageUrl ?: "")
                }
            }
        }
        scrollListener?.let { rv.addOnScrollListener(it) }
    }

    override fun showProgress() {
        llProgress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        llProgress.visibility = View.GONE
        // Also stops the swipe-refresh spinner, so a refresh ends however the request finishes.
        srl.isRefreshing = false
    }

    override fun showProducts(productList: List<Product>, nextPageUrl: String) {
        this.nextPageUrl = nextPageUrl
        // A new search replaces the grid contents, whereas appendProducts below adds the next page
        // after the current items.
        productAdapter?.replaceItems(productList)
    }

    override fun appendProducts(productList: List<Product>, nextPageUrl: String) {
        this.nextPageUrl = nextPageUrl
        productAdapter?.addItems(productList)
    }

    override fun showTags(tagList: List<TagItem>) {
        // Only the tag list is stored; rvTag keeps showing selectedTags, not the full list.
        allTags.clear()
        allTags.addAll(tagList)
    }

    override fun showError(message: String) {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(resources.getString(R.string.oops))
            builder.setMessage(message)
            builder.setNegativeButton(resources.getString(R.string.dismiss)) { dialog, which ->
                dialog.dismiss()
            }
            builder.create()
            builder.show()
        }
    }

    override fun showNetworkError() {
        context?.let {
            // Dismisses progressDialog before the alert is shown.
            progressDialog.dismiss()
            val builder = AlertDialog.Builder(it)
            builder.setTitle(resources.getString(R.string.oops))
            builder.setMessage(resources.getString(R.string.error_message_network))
            builder.setNegativeButton(resources.getString(R.string.retry)) { dialog, which ->
                dialog.dismiss()
                // Retry reloads the tags and repeats the search.
                presenter.loadTags(categorySlug)
                scrollListener?.resetState()
                presenter.searchProducts(categorySlug, etSearch.text.toString(), selectedTags.joinToString(",") { it.id })
            }
            // Not cancelable, so the only way out is the retry button, which always repeats both
            // requests.
            builder.setCancelable(false)
            builder.create()
            builder.show()
        }
    }

    @Subscribe
    fun addFilterEvent(addFilterEvent: AddFilterEvent) {
        // The tag goes into the chip list first, then its copy in allTags is marked by id so the
        // next dialog shows it as selected.
        selectedTags.add(addFilterEvent.tag)
        tagAdapter?.setItems(selectedTags)

        // Matching is done on id, not on object identity, so a tag object from the event still
        // marks the stored entry.
        allTags.forEachIndexed { index, tagItem ->
            if (tagItem.id == addFilterEvent.tag.id) {
                allTags[index].isSelected = true
            }
        }

        // Each filter change restarts paging and searches with the current text and the updated
        // tag ids.
        scrollListener?.resetState()
        presenter.searchProducts(categorySlug, etSearch.text.toString(), selectedTags.joinToString(",") { it.id })
    }

    @Subscribe
    fun clearFilterEvent(clearFilterEvent: ClearFilterEvent) {
        // Empties the filter, so the search below sends "" as the tag ids.
        selectedTags.clear()
        tagAdapter?.setItems(selectedTags)

        // Every stored tag is unmarked, whatever its id.
        allTags.forEachIndexed { index, tagItem ->
            allTags[index].isSelected = false
        }

        scrollListener?.resetState()
        presenter.searchProducts(categorySlug, etSearch.text.toString(), selectedTags.joinToString(",") { it.id })
    }

    @Subscribe
    fun removeFilterEvent(removeFilterEvent: RemoveFilterEvent) {
        // The chip list is updated first, then the matching tag in allTags is unmarked by id.
        selectedTags.remove(removeFilterEvent.tag)
        tagAdapter?.setItems(selectedTags)

        allTags.forEachIndexed { index, tagItem ->
            if (tagItem.id == removeFilterEvent.tag.id) {
                allTags[index].isSelected = false
            }
        }

        // As with adding a filter, paging restarts and the search runs again without the removed
        // tag.
        scrollListener?.resetState()
        presenter.searchProducts(categorySlug, etSearch.text.toString(), selectedTags.joinToString(",") { it.id })
    }
}

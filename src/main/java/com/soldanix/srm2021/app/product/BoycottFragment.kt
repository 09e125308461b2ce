/*
 * Shows a three-column, searchable and filterable grid of products for the fixed keyword
 * "boycott", acting as the view that ProductListPresenter reports back to. Typing,
 * pull-to-refresh, filter events from the bus and the network Retry button all reset the endless
 * scroll listener and call searchProducts with the keyword, the search text and the selected tag
 * ids. The presenter answers through showSearchResults, which replaces the grid, or showProducts,
 * which appends to it; both store nextPageUrl for the scroll listener. tagList keeps every loaded
 * tag with its isSelected flag for the filter dialog, while selectedTags feeds the chip row. The
 * presenter is attached in onStart and detached in onStop, and listeners are bound again on each
 * start.
 */
package com.soldanix.srm2021.app.product

import android.content.DialogInterface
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
import kotlinx.android.synthetic.main.fragment_boycott.*
import java.util.concurrent.TimeUnit

class BoycottFragment : BaseFragment(), ProductListView {
    /**
     * Created with the fragment itself, so one presenter serves every view this fragment inflates.
     */
    private val presenter = ProductListPresenter(this)

    private var tagAdapter: TagItemAdapter? = null
    private var productAdapter: ProductAdapter? = null
    private var scrollListener: EndlessRecyclerViewScrollListener? = null

    /**
     * Tags the user picked, in the order they were added. They fill the chip row and are joined
     * into the filter string, so ids "3" and "7" give "3,7".
     */
    private val selectedTags = arrayListOf<TagItem>()
    /**
     * Every tag from loadTags. Being a fragment field, it outlives the view, so onStart requests
     * tags again only while this is empty.
     */
    private val tagList = arrayListOf<TagItem>()
    /**
     * Replaced by every result callback. A null or empty value stops onLoadMore from requesting
     * anything.
     */
    private var nextPageUrl: String? = null
    private val keyword = "boycott"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_boycott, container, false)
    }

    override fun onStart() {
        super.onStart()

        presenter.attach()
        // This runs on each onStart, so the click and refresh listeners are set again, and a new
        // text subscription is added and handed to addDisposable.
        bindListeners()

        // When tags are already held, no tag request is made and the chip row is rebuilt from
        // selectedTags alone.
        if (tagList.isEmpty()) {
            presenter.loadTags(keyword)
        } else {
            tagAdapter = TagItemAdapter()
            rvTag.adapter = tagAdapter
            tagAdapter?.setItems(selectedTags)
        }
    }

    override fun onStop() {
        presenter.detach()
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
            // The emptied text passes through the textChanges stream below, so after the debounce
            // a search with empty text runs and the clear icon stays hidden.
            etSearch.setText("")
        }

        ivFilter.setOnClickListener {
            // The dialog opens only after tags have loaded, with all of them placed in one
            // category that has an empty name.
            if (tagList.isNotEmpty()) {
                SearchFilterDialog.newInstance(listOf(TagCategory("", tagList)))
                    .show(childFragmentManager, "FilterDialog")
            }
        }

        // RxBinding's textChanges also emits the current text when subscribed, so each start runs
        // a search after 500 ms. Fast typing of "tea" yields one search, and "  tea " is trimmed
        // to "tea".
        val disposable = etSearch.textChanges()
            .debounce(500, TimeUnit.MILLISECONDS)
            .map { charSequence -> charSequence.toString().trim() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { searchText ->
                if (searchText.isEmpty()) {
                    ivClear.visibility = View.INVISIBLE
                } else {
                    ivClear.visibility = View.VISIBLE
                }
                // Resetting before the search makes paging count from the first page again for the
                // list that is about to be replaced.
                scrollListener?.resetState()
                presenter.searchProducts(
                    keyword,
                    searchText.toString(),
                    selectedTags.joinToString(separator = ",") { tagItem -> tagItem.id })
            }
        addDisposable(disposable)

        srl.setOnRefreshListener {
            scrollListener?.resetState()
            // Unlike the debounced stream, refresh sends the text without trimming.
            presenter.searchProducts(
                keyword,
                etSearch.text.toString(),
                selectedTags.joinToString(separator = ",") { tagItem -> tagItem.id })
        }
    }

    private fun setupRecyclerViews() {
        tagAdapter = TagItemAdapter()
        rvTag.adapter = tagAdapter
        tagAdapter?.setItems(selectedTags)

        // The span of 3 given here matches the GridLayoutManager below, with 8 dp gaps between
        // cells.
        rv.addItemDecoration(
            SpacesItemDecoration(
                3, MetricsUtils.convertDpToPixel(8, context), false
            )
        )
        rv.isNestedScrollingEnabled = false
        val gridLayoutManager = GridLayoutManager(context, 3)
        rv.layoutManager = gridLayoutManager
        productAdapter = ProductAdapter(keyword)
        rv.adapter = productAdapter

        // Loads the next page while a next page URL is known
        scrollListener = object : EndlessRecyclerViewScrollListener(gridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                if (!nextPageUrl.isNullOrEmpty()) {
                    // The elvis only satisfies the type, because the check above already excludes
                    // null.
                    presenter.loadNextPage(nextPageUrl ?: "")
                }
            }
        }
        scrollListener?.let { listener ->
            rv.addOnScrollListener(listener)
        }
    }

    override fun showTags(tagList: List<TagItem>) {
        this.tagList.clear()
        this.tagList.addAll(tagList)
    }

    override fun showSearchResults(productList: MutableList<Product>, nextPageUrl: String) {
        this.nextPageUrl = nextPageUrl
        // A new search replaces the items, while showProducts below appends a following page.
        productAdapter?.replaceItems(productList)
    }

    override fun showProducts(productList: MutableList<Product>, nextPageUrl: String) {
        this.nextPageUrl = nextPageUrl
        productAdapter?.addItems(productList)
    }

    @Subscribe
    fun addFilterEvent(addFilterEvent: AddFilterEvent) {
        // The tag is also marked selected in tagList by matching id, so the filter dialog reflects
        // it, and the search then runs again from the first page.
        selectedTags.add(addFilterEvent.tag)
        tagAdapter?.setItems(selectedTags)

        tagList.forEachIndexed { index, tag ->
            if (tag.id == addFilterEvent.tag.id) {
                tagList[index].isSelected = true
            }
        }
        scrollListener?.resetState()
        presenter.searchProducts(
            keyword,
            etSearch.text.toString(),
            selectedTags.joinToString(separator = ",") { tagItem -> tagItem.id })
    }

    @Subscribe
    fun clearFilterEvent(clearFilterEvent: ClearFilterEvent) {
        selectedTags.clear()
        tagAdapter?.setItems(selectedTags)
        // Every tag in tagList is unmarked, so the next filter dialog shows nothing selected, and
        // the search runs with an empty tag string.
        tagList.forEachIndexed { index, tag ->
            tagList[index].isSelected = false
        }

        scrollListener?.resetState()
        presenter.searchProducts(
            keyword,
            etSearch.text.toString(),
            selectedTags.joinToString(separator = ",") { tagItem -> tagItem.id })
    }

    @Subscribe
    fun removeFilterEvent(removeFilterEvent: RemoveFilterEvent) {
        // Removal from selectedTags depends on TagItem equality, while tagList is matched by id.
        selectedTags.remove(removeFilterEvent.tag)
        tagAdapter?.setItems(selectedTags)
        tagList.forEachIndexed { index, tag ->
            if (tag.id == removeFilterEvent.tag.id) {
                tagList[index].isSelected = false
            }
        }
        scrollListener?.resetState()
        presenter.searchProducts(
            keyword,
            etSearch.text.toString(),
            selectedTags.joinToString(separator = ",") { tagItem -> tagItem.id })
    }

    override fun showLoading() {
        llProgress.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        llProgress.visibility = View.GONE
        // This also stops the pull-to-refresh spinner, so a refresh ends through the same callback
        // as any other load.
        srl.isRefreshing = false
    }

    override fun showError(message: String) {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(resources.getString(R.string.oops))
            builder.setMessage(message)
            builder.setPositiveButton(
                resources.getString(R.string.dismiss)
            ) { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() }
            builder.create()
            builder.show()
        }
    }

    override fun showNetworkError() {
        context?.let {
            progressDialog.dismiss()
            val builder = AlertDialog.Builder(it)
            builder.setTitle(resources.getString(R.string.oops))
            builder.setMessage(resources.getString(R.string.error_message_network))
            builder.setPositiveButton(
                resources.getString(R.string.retry)
            )
            { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
                // Retry repeats both requests that may have failed, the tag load and the search
                // from the first page.
                presenter.loadTags(keyword)
                scrollListener?.resetState()
                presenter.searchProducts(
                    keyword,
                    etSearch.text.toString(),
                    selectedTags.joinToString(separator = ",") { tagItem -> tagItem.id })
            }
            // The dialog cannot be cancelled, so the only way out is Retry, which reloads tags
            // and repeats the search.
            builder.setCancelable(false)
            builder.create()
            builder.show()
        }
    }

    companion object {
        fun newInstance() = BoycottFragment()
    }
}

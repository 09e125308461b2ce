/*
 * Shows a searchable three-column product grid with tag filters, and passes every query to
 * SearchPresenter, which reports back through the SearchView callbacks. Typed text,
 * pull-to-refresh, filter bus events and network retry each start a new search from the current
 * text and selected tags. Scrolling near the end loads the next page from the URL kept from the
 * last result. The presenter is attached in onStart and detached in onStop. The tag lists are
 * fields, so they outlast the view, while the adapters and the scroll listener are rebuilt with
 * each view.
 */
package com.soldanix.srm2021.app.search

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
import com.soldanix.srm2021.app.product.ProductAdapter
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
import kotlinx.android.synthetic.main.fragment_civil.*
import java.util.concurrent.TimeUnit

class ProductSearchFragment : BaseFragment(), SearchView {

    private val category = "cdm"
    private var scrollListener: EndlessRecyclerViewScrollListener? = null
    /**
     * Holds the page URL from the latest result, and onLoadMore reads it. Loading stops while it
     * is null or empty.
     */
    private var nextPageUrl: String? = null
    private val presenter = SearchPresenter(this)

    companion object {
        fun newInstance(): ProductSearchFragment {
            return ProductSearchFragment()
        }
    }

    private var productAdapter: ProductAdapter? = null
    private var tagAdapter: TagItemAdapter? = null
    /**
     * Every tag the presenter returned, each with its own isSelected flag. It feeds the filter
     * dialog.
     */
    private var tagItems: ArrayList<TagItem> = arrayListOf()
    /**
     * Tags the user picked, in the order they were added. They are shown in rvTag, and their ids
     * form the filter argument of every search.
     */
    private var selectedTags: ArrayList<TagItem> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_civil, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView()
        bindListeners()
        // When the tag list is empty, it is fetched once. Otherwise the selected chips are bound
        // again to a new adapter built from the kept selection.
        if (tagItems.isEmpty()) {
            presenter.loadTags(category)
        } else {
            tagAdapter = TagItemAdapter().also {
                rvTag.adapter = it
                it.setItems(selectedTags)
            }
        }
    }

    private fun bindListeners() {
        ivClear.setOnClickListener {
            ivClear.visibility = View.INVISIBLE
            etSearch.setText("")
        }

        // The dialog opens only after tags have loaded, so the click does nothing until showTags
        // has run.
        filterButton.setOnClickListener {
            if (tagItems.isNotEmpty()) {
                SearchFilterDialog.newInstance(listOf(TagCategory("", tagItems))).show(childFragmentManager, "FilterDialog")
            }
        }

        // RxBinding's textChanges emits the current text on subscribe, and debounce lets a value
        // through only after 500 ms with no further typing. Typing "shoe" quickly therefore starts
        // one search for "shoe", not four.
        addDisposable(
                etSearch.textChanges()
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .map { it.toString().trim() }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe{
                            // Shows the clear icon only while the trimmed query has text.
                            if (it.isEmpty()) {
                                ivClear.visibility = View.INVISIBLE
                            } else {
                                ivClear.visibility = View.VISIBLE
                            }
                            scrollListener?.resetState()
                            // Ids are joined with commas, so selected tags with ids "3" and "7"
                            // are sent as "3,7".
                            presenter.searchProducts(category,it.toString(),selectedTags.joinToString(",") { tag ->  tag.id })
                        }
        )

        srl.setOnRefreshListener {
            scrollListener?.resetState()
            presenter.searchProducts(category,etSearch.text.toString(),selectedTags.joinToString(",") { tag ->  tag.id })
        }
    }

    override fun onStop() {
        presenter.detachView()
        super.onStop()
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

    private fun setupRecyclerViews() {
        tagAdapter = TagItemAdapter().also {
            rvTag.adapter = it
            it.setItems(selectedTags)
        }

        // Eight dp of spacing between the three columns, converted to pixels for the current
        // context.
        rv.addItemDecoration(SpacesItemDecoration(3, MetricsUtils.convertDpToPixel(8, context), false))
        rv.isNestedScrollingEnabled = false
        val gridLayoutManager = GridLayoutManager(context, 3)
        rv.layoutManager = gridLayoutManager
        productAdapter = ProductAdapter(category)
        rv.adapter = productAdapter

        // onLoadMore runs the next-page request only when a non-empty nextPageUrl is held, so
        // paging stops once a result leaves none.
        scrollListener = object : EndlessRecyclerViewScrollListener(gridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                nextPageUrl?.let {
                    if (it.isNotEmpty()) presenter.loadProductsByUrl(it)
                }
            }
        }
        scrollListener?.let { rv.addOnScrollListener(it) }
    }

    override fun showLoading() {
        llProgress.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        llProgress.visibility = View.GONE
        srl.isRefreshing = false
    }

    override fun appendProducts(
        productList: List<Product>,
        nextPageUrl: String
    ) {
        this.nextPageUrl = nextPageUrl
        productAdapter?.replaceItems(productList)
    }

    override fun setProducts(
        productList: List<Product>,
        nextPageUrl: String
    ) {
        this.nextPageUrl = nextPageUrl
        productAdapter?.addItems(productList)
    }

    override fun showTags(tagList: List<TagItem>) {
        tagItems.clear()
        tagItems.addAll(tagList)
    }

    @Subscribe
    fun addFilterEvent(addFilterEvent: AddFilterEvent) {
        // No check is made for a tag already in the list, so the same event twice adds it twice
        // and repeats its id in the search argument.
        selectedTags.add(addFilterEvent.tag)
        tagAdapter?.setItems(selectedTags)

        var idx = 0
        // Marks every tag with the same id as selected, so the filter dialog shows the tag as
        // picked.
        tagItems.forEach {
            if (it.id == addFilterEvent.tag.id) {
               tagItems[idx].isSelected = true
            }
            idx += 1
        }
        // Resets the scroll listener's state before the new search starts.
        scrollListener?.resetState()
        presenter.searchProducts(category,etSearch.text.toString(),selectedTags.joinToString(",") { tag ->  tag.id })
    }

    @Subscribe
    fun clearFilterEvent(clearFilterEvent: ClearFilterEvent) {
        // Empties the selection and unmarks every known tag, so the next search carries no tag
        // ids.
        selectedTags.clear()
        tagAdapter?.setItems(selectedTags)
        var idx = 0
        tagItems.forEach {
            tagItems[idx].isSelected = false
            idx += 1
        }
        scrollListener?.resetState()
        presenter.searchProducts(category,etSearch.text.toString(),selectedTags.joinToString(",") { tag ->  tag.id })
    }

    @Subscribe
    fun removeFilterEvent(removeFilterEvent: RemoveFilterEvent) {
        // Removal matches the list element by TagItem equality, while the selection flags below
        // are cleared by id.
        selectedTags.remove(removeFilterEvent.tag)
        tagAdapter?.setItems(selectedTags)

        var idx = 0
        tagItems.forEach {
            if (it.id == removeFilterEvent.tag.id) {
                tagItems[idx].isSelected = false
            }
            idx += 1
        }
        scrollListener?.resetState()
        presenter.searchProducts(category,etSearch.text.toString(),selectedTags.joinToString(",") { tag ->  tag.id })
    }


    override fun showError(message: String) {
        // Without an attached context no dialog is shown and the message is dropped.
        context?.let {
            AlertDialog.Builder(it).apply {
                setTitle(resources.getString(R.string.oops))
                setMessage(message)
                setPositiveButton(resources.getString(R.string.dismiss)) { dialog, which ->  dialog.dismiss()}
                create()
                show()
            }
        }
    }

    override fun showNetworkError() {
        context?.let {
            progressDialog.dismiss()
            AlertDialog.Builder(it).apply {
                setTitle(resources.getString(R.string.oops))
                setMessage(resources.getString(R.string.error_message_network))
                setPositiveButton(resources.getString(R.string.retry)) { dialog, which ->
                    dialog.dismiss()
                    // Retry reloads the tags and repeats the product search.
                    presenter.loadTags(category)
                    scrollListener?.resetState()
                    presenter.searchProducts(category,etSearch.text.toString(),selectedTags.joinToString(",") { tag ->  tag.id })
                }
                // The dialog cannot be cancelled, so it closes only through its retry button.
                setCancelable(false)
                create()
                show()
            }
        }
    }

}

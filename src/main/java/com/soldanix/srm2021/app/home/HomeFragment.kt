/*
 * Runs the home screen: a swipeable banner carousel, a four-column grid of eight fixed navigation
 * tiles, and a short article list. onStart attaches the presenter and requests banners.
 * showBanners fills the carousel and then requests articles, so articles load only after banners
 * arrive. Auto-scroll pairs a Timer thread with a main-looper Handler: the timer task only posts
 * slideRunnable, which changes the page. Taps post NavigationEvent codes to RxBus, and both
 * pull-to-refresh and the network-error retry reload banners.
 */
package com.soldanix.srm2021.app.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.soldanix.srm2021.R
import com.soldanix.srm2021.app.base.BaseFragment
import com.soldanix.srm2021.app.article.ArticleAdapter
import com.soldanix.srm2021.data.model.article.Article
import com.soldanix.srm2021.data.model.article.Banner
import com.soldanix.srm2021.data.model.event.Navigation
import com.soldanix.srm2021.data.model.event.NavigationEvent
import com.soldanix.srm2021.utils.MetricsUtils
import com.soldanix.srm2021.utils.RxBus
import com.soldanix.srm2021.utils.SpacesItemDecoration
import com.soldanix.srm2021.utils.view.HorizontalMarginItemDecoration
import kotlinx.android.synthetic.main.fragment_home.*

import java.util.Timer
import java.util.TimerTask

class HomeFragment : BaseFragment(), HomeView {

  // RecyclerView adapters.
  private var bannerAdapter: BannerAdapter? = null
  private var articleAdapter: ArticleAdapter? = null
  private var navigationAdapter: NavigationAdapter? = null

  /**
   * Index of the page auto-scroll moved to last; only slideRunnable changes it, and it is kept
   * when the timer restarts.
   */
  private var bannerPosition = 0
  private val presenter = HomePresenter(this)

  /**
   * These starting values let stopAutoScroll run before the first startAutoScroll: removing the
   * empty runnable and cancelling an unscheduled Timer do nothing.
   */
  private var handler = Handler()
  private var timer = Timer()
  private var slideRunnable = Runnable {}

  companion object {
    fun newInstance() = HomeFragment()
  }

  override fun releaseViews() {}

  override fun hideLoading() {
    llProgress.visibility = View.GONE
    srl.isRefreshing = false
  }

  override fun showError(message: String) {
    val context = context ?: return
    val builder = AlertDialog.Builder(context)
      .setTitle(resources.getString(R.string.oops))
      .setMessage(message)
      .setPositiveButton(resources.getString(R.string.dismiss)) { dialog, _ ->
        dialog.dismiss()
      }
    builder.create()
    builder.show()
  }

  override fun showNetworkError() {
    val context = context ?: return

    progressDialog.dismiss()

    // Show error for network
    val builder = AlertDialog.Builder(context)
      .setTitle(resources.getString(R.string.oops))
      .setMessage(resources.getString(R.string.error_message_network))
      .setPositiveButton(resources.getString(R.string.retry)) { dialog, _ ->
        dialog.dismiss()
        // Retry restarts from banners, since articles are only requested from showBanners.
        presenter.loadBanners()
      }
      .setCancelable(false)
    builder.create()
    builder.show()
  }

  override fun showArticles(articleList: MutableList<Article>) {
    if (articleList.isNotEmpty()) {
      tvNewsTitle.visibility = View.VISIBLE
      rvArticles.visibility = View.VISIBLE
      // Only the first three articles are shown; a list of ten gives three rows.
      articleAdapter?.replaceArticles(articleList.take(3))
    } else {
      tvNewsTitle.visibility = View.GONE
      rvArticles.visibility = View.GONE
    }
  }

  override fun showBanners(bannerList: MutableList<Banner>) {
    bannerAdapter?.setBanners(bannerList)

    // The carousel and its indicator appear only with two or more banners; with one or none the
    // adapter still gets the list, but both views are hidden and scrolling stops.
    if (bannerList.size > 1) {
      vpgBanner.visibility = View.VISIBLE
      piBanner.visibility = View.VISIBLE
      piBanner.setViewPager2(vpgBanner)

      startAutoScroll()
    } else {
      vpgBanner.visibility = View.GONE
      piBanner.visibility = View.GONE
      stopAutoScroll()
    }

    // Articles are requested whatever the banner count, including after an empty banner list.
    presenter.loadArticles()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.fragment_home, container, false)

  override fun onPause() {
    // Scrolling restarts only when showBanners runs again, which follows the loadBanners call in
    // onStart.
    stopAutoScroll()
    super.onPause()
  }

  override fun onStart() {
    super.onStart()
    presenter.attach()
    presenter.loadBanners()
  }

  override fun onStop() {
    presenter.detach()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupListeners()
    setupRecyclerViews()
  }

  private fun startAutoScroll() {
    //Auto Slide
    val viewPager = vpgBanner

    // Without an adapter there is no item count to cycle through, so nothing is scheduled.
    if (viewPager.adapter == null) return
    // Cancel any running timer first, so repeated loads do not stack timers.
    stopAutoScroll()
    // TimerTask.run executes on the Timer's own thread, so the view change is posted to the main
    // looper.
    handler = Handler(Looper.getMainLooper())
    slideRunnable = Runnable {
      if (vpgBanner == null) return@Runnable
      val mBannerCount = (vpgBanner.adapter as BannerAdapter).itemCount
      // Wraps to the first page: with 3 banners, position 2 becomes (2 + 1) % 3 = 0.
      bannerPosition = (bannerPosition + 1) % mBannerCount
      vpgBanner.setCurrentItem(bannerPosition)
    }

    // A cancelled Timer cannot be scheduled again, so each start needs a new one.
    timer = Timer() // This will be used to start the timer
    timer.scheduleAtFixedRate(object : TimerTask() {
      override fun run() {
        handler.post(slideRunnable)
      }
    }, 4000, 5000) // Starts after 4 seconds, then runs every 5 seconds
  }

  private fun stopAutoScroll() {
    handler.removeCallbacks(slideRunnable)
    // Cancelling the timer stops future ticks; removeCallbacks drops a slide already posted but
    // not yet run.
    timer.cancel()
  }

  private fun setupListeners() {
    ivSearch.setOnClickListener {
      RxBus.get().post(NavigationEvent(99))
    }

    ivAbout.setOnClickListener {
      RxBus.get().post(NavigationEvent(9))
    }

    tvNewsTitle.setOnClickListener {
      // Code 5 is the same id as the news tile in buildNavigationItems.
      RxBus.get().post(NavigationEvent(5))
    }

    srl.setOnRefreshListener {
      presenter.loadBanners()
    }
  }

  private fun buildNavigationItems(): List<Navigation> {
    // Each item takes an id, a title string and an icon; the grid shows them in this order.
    return listOf(
      Navigation(1, R.string.nav_martyrs, R.drawable.ic_martyr_24px),
      Navigation(2, R.string.nav_boycott, R.drawable.ic_boycott_24),
      Navigation(3, R.string.nav_social_punishment, R.drawable.ic_social_24),
      Navigation(4, R.string.nav_civil, R.drawable.ic_civil_24),
      Navigation(5, R.string.nav_news, R.drawable.ic_news_24),
      Navigation(6, R.string.nav_media, R.drawable.ic_media_24),
      Navigation(7, R.string.nav_slogans, R.drawable.ic_slogans_24),
      Navigation(8, R.string.nav_signboards, R.drawable.ic_images_24),
    )
  }

  /**
   * Declare [ViewPager2], [androidx.recyclerview.widget.RecyclerView] and others here.
   *
   * Also adapters...
   */
  private fun setupRecyclerViews() {
    // Banners.
    bannerAdapter = BannerAdapter()
    vpgBanner.apply {
      adapter = bannerAdapter
      // Keeps one neighbour page laid out on each side so the transformer can show it beside the
      // current page.
      offscreenPageLimit = 1
    }

    val pageMarginPx = resources.getDimension(R.dimen.margin_12)
    val offsetPx = resources.getDimension(R.dimen.margin_medium_2)
    // position is the page's offset from the current one; a page at 1 moves left by pageMarginPx +
    // offsetPx and one at -1 moves right, so neighbours peek in at the edges.
    vpgBanner.setPageTransformer { page, position ->
      page.translationX = -(pageMarginPx + offsetPx) * position
    }
    // The decoration needs a context, so it is skipped if the fragment is detached.
    val itemDecoration = context?.let { HorizontalMarginItemDecoration(it, R.dimen.margin_medium_2) }
    if (itemDecoration != null) {
      vpgBanner.addItemDecoration(itemDecoration)
    }

    // Navigations.
    rvNavigation.addItemDecoration(
      SpacesItemDecoration(4, MetricsUtils.convertDpToPixel(
        16f, context), false))
    // Four columns match the span count given to SpacesItemDecoration, so the eight tiles fill two
    // rows.
    val layoutManager = GridLayoutManager(context, 4)
    rvNavigation.layoutManager = layoutManager
    navigationAdapter = NavigationAdapter()
    rvNavigation.adapter = navigationAdapter
    navigationAdapter?.setNavigations(buildNavigationItems())

    // Articles.
    rvArticles.addItemDecoration(
      SpacesItemDecoration(1, MetricsUtils.convertDpToPixel(
        16f, context), false))
    // A vertical list, so the spacing decoration uses a span count of 1.
    val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    rvArticles.layoutManager = manager
    articleAdapter = ArticleAdapter()
    rvArticles.adapter = articleAdapter
  }
}

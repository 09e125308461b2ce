/*
 * Gives each tab of a TabLayout an inflated TextView title, then registers a listener that
 * restyles those titles as selection changes. Selected and reselected tabs get the bold font and
 * primary text color, while unselected tabs get the regular font and grey. Each event is then
 * forwarded to an optional caller listener. Tabs must already exist before the call.
 */
package com.soldanix.srm2021.utils.extensions

import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import com.soldanix.srm2021.R

fun TabLayout.setCustomTypeface(titleList: ArrayList<String>) {
    // Same as the two-argument form, with no listener to forward events to.
    setCustomTypeface(titleList, null)
}

fun TabLayout.setCustomTypeface(titleList: ArrayList<String>, listener : TabLayout.OnTabSelectedListener?) {
    // titleList needs at least tabCount entries or indexing throws; extra titles are ignored.
    for (i in 0 until this.tabCount) {

        val tv = LayoutInflater.from(context).inflate(
            R.layout.item_tab, null
        ).findViewById<TextView>(R.id.tvTab)

        tv.text = titleList[i]

        this.getTabAt(i)?.customView = tv
    }

    // getFont may return null, and the !! makes a missing font throw here.
    val typefaceBold: Typeface = ResourcesCompat.getFont(context, R.font.d_din_condensed_bold)!!
    val typefaceRegular: Typeface = ResourcesCompat.getFont(context, R.font.noto_sans_myanmar_regular)!!
    // This adds a listener rather than replacing one, so calling twice stacks listeners. The tab
    // already selected is not restyled until an event fires.
    this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
            val tabChild = tab?.customView
            // Only TextView custom views are restyled, but the event is forwarded either way.
            if (tabChild is TextView) {
                tabChild.apply {
                    typeface = typefaceBold
                    setTextColor(ContextCompat.getColor(this@setCustomTypeface.context, R.color.textColorPrimary))
                }
            }
            listener?.onTabReselected(tab)
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            val tabChild = tab?.customView
            if (tabChild is TextView) {
                tabChild.apply {
                    typeface = typefaceBold
                    setTextColor(ContextCompat.getColor(this@setCustomTypeface.context, R.color.textColorPrimary))
                }
            }
            listener?.onTabSelected(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val tabChild = tab?.customView
            if (tabChild is TextView) {
                tabChild.apply {
                    typeface = typefaceRegular
                    setTextColor(ContextCompat.getColor(this@setCustomTypeface.context, R.color.grey))
                }
            }
            listener?.onTabUnselected(tab)
        }
    })
}

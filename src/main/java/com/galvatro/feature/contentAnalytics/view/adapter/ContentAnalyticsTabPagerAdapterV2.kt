/*
 * Backs a ViewPager with two parallel lists that callers fill through addFragment and addTitle.
 * getCount follows only the fragment list, so titles may lag and fall back to null. applyTabViews
 * expects the TabLayout to already hold one tab per fragment. It gives every tab a plain
 * unselected view, then replaces the view of the selected tab with one filled and outlined in the
 * organisation's primary colour from createTabView.
 */
package com.galvatro.feature.contentAnalytics.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galvatro.R
import com.galvatro.util.PresentationUtility
import com.google.android.material.tabs.TabLayout

class ContentAnalyticsTabPagerAdapterV2(
        fm: FragmentManager,
        private val context: Context,
        private val orgId: Int
) : FragmentPagerAdapter(fm) {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    private fun createTabView(position: Int): View {
        val inflater = LayoutInflater.from(context)

        val view = inflater.inflate(R.layout.custom_tab_layout_view, null, false)
        val tabName = view.findViewById<AppCompatTextView>(R.id.tabName)
        val container = view.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)

        // The drawable is filled in and stroked only if it is a GradientDrawable; any other type
        // keeps its default look.
        container.background = ContextCompat.getDrawable(context, R.drawable.custom_tab_selected_bg)

        val drawable: GradientDrawable? = container.background as? GradientDrawable

        if (drawable != null) {
            // Color.parseColor throws IllegalArgumentException if the stored preference is not a
            // parseable colour string.
            drawable.setColor(Color.parseColor(PresentationUtility
                    .getOrgPrimaryColorPref(context, orgId)))
        }

        if (drawable != null) {
            // The stroke is 1 pixel wide, in the same colour as the fill.
            drawable.setStroke(1, Color.parseColor(PresentationUtility
                    .getOrgPrimaryColorPref(context, orgId)))
        }

        tabName.text = getPageTitle(position)
        tabName.setTextColor(Color.WHITE)

        return view
    }

    override fun getItem(position: Int): Fragment {
        // A position with no fragment throws NullPointerException rather than
        // IndexOutOfBoundsException.
        return fragments.getOrNull(position)!!
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // With 3 fragments and 2 titles, position 2 gets a null title.
        return if (titles.size > position)
            titles[position]
        else
            null
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    fun addTitle(title: String) {
        titles.add(title)
    }

    /**
     * Both lists are cleared together so their indexes stay paired.
     */
    fun clearTabs() {
        titles.clear()
        fragments.clear()
    }

    fun getContext(): Context = context

    fun getOrgId(): Int = orgId

    fun applyTabViews(selectedTabIndex: Int, tabLayout: TabLayout) {
        // The counter starts at -1 and is incremented before use, so the first tab is 0, the same
        // as the ignored forEachIndexed index.
        var index = -1
        fragments.forEachIndexed { _, fragment ->
            index = index.inc()
            // If the layout has fewer tabs than fragments, getTabAt returns null and that tab is
            // skipped.
            val tab = tabLayout.getTabAt(index)
            val inflater = LayoutInflater.from(context)

            val view = inflater.inflate(R.layout.content_analytics_custom_tab, null, false)
            val tabName = view.findViewById<AppCompatTextView>(R.id.tabName)
            val container = view.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)

            container.background = ContextCompat.getDrawable(context, R.drawable.custom_tab_unselected_bg)

            tabName.text = getPageTitle(index)
            tabName.setTextColor(ContextCompat.getColor(context, R.color.text_primary_v2))

            tab?.customView = null

            tab?.customView = view
        }

        // This overwrites the unselected view just set for this index; an index out of range
        // changes nothing.
        val tab = tabLayout.getTabAt(selectedTabIndex)
        tab?.customView = null
        tab?.customView = createTabView(selectedTabIndex)
    }
}

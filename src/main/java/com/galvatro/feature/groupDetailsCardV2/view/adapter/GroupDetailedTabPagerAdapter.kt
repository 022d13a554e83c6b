/*
 * Feeds a tab pager from two parallel lists, fragments and their titles, that addFragment fills
 * together, and restyles the TabLayout tabs with custom views. updateTabViews first gives every
 * tab the plain layout and then replaces the selected tab's view with one from
 * createCustomTabView. That view is filled and outlined with the organisation's primary colour,
 * read through PresentationUtility for orgId. Tabs must already exist in the TabLayout, because
 * tabs it lacks are skipped.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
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

class GroupDetailedTabPagerAdapter(
    fm: FragmentManager,
    val mContext: Context,
    val orgId: Int
) : FragmentPagerAdapter(fm) {

    /**
     * This list and fragments always grow together in addFragment, so index i in one belongs to
     * index i in the other.
     */
    private val pageTitles = ArrayList<String>()
    private val fragments: ArrayList<Fragment> = ArrayList()

    override fun getCount(): Int = fragments.size

    /**
     * A position past the end makes getOrNull return null, and the !! then throws a
     * NullPointerException.
     */
    override fun getItem(position: Int) = fragments.getOrNull(position)!!

    override fun getPageTitle(position: Int): CharSequence? {
        // A position with no title gives null; for example, position 2 after two calls to
        // addFragment.
        return if (pageTitles.size > position) pageTitles[position] else null
    }

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        pageTitles.add(title)
    }

    // Gives every tab the unselected look, then the selected tab the highlighted one.
    fun updateTabViews(selectedTabIndex: Int, tabLayout: TabLayout) {
        // Tabs are matched to fragments by index, and getTabAt returns null for an index the
        // TabLayout does not have, so the safe calls below skip that tab.
        fragments?.forEachIndexed { index, _ ->
            val tab = tabLayout.getTabAt(index)
            val inflater = LayoutInflater.from(mContext)
            val customView = inflater.inflate(R.layout.group_custom_tab, null, false)
            val tabTextView: AppCompatTextView = customView.findViewById(R.id.tabName)
            val container: ConstraintLayout =
                customView.findViewById(R.id.home_feed_v2_custom_tab_container_cl)
            container.setBackground(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.custom_tab_unselected_bg
                )
            )
            tabTextView.text = getPageTitle(index)
            tabTextView.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.text_primary_v2
                )
            )
            tab?.customView = null
            tab?.customView = customView
        }
        // The selected tab is handled after the loop so that its highlighted view replaces the
        // plain one the loop just set; with the steps reversed it would stay unselected.
        val currentTabItem = tabLayout.getTabAt(selectedTabIndex)
        currentTabItem?.setCustomView(null)
        currentTabItem?.setCustomView(createCustomTabView(selectedTabIndex))
    }

    /**
     * Builds the highlighted tab, with white title text on the selected background.
     * Color.parseColor throws IllegalArgumentException if the stored organisation colour string
     * cannot be parsed.
     */
    private fun createCustomTabView(position: Int): View {

        val inflater = LayoutInflater.from(mContext)
        lateinit var gradientBackground: GradientDrawable
        val customView = inflater.inflate(R.layout.custom_tab_layout_view, null, false)
        val tabTextView: AppCompatTextView = customView.findViewById(R.id.tabName)
        val container: ConstraintLayout =
            customView.findViewById(R.id.home_feed_v2_custom_tab_container_cl)
        container.setBackground(
            ContextCompat.getDrawable(
                mContext,
                R.drawable.custom_tab_selected_bg
            )
        )
        var drawable: Drawable? = container.getBackground()

        // Fill and 1px stroke are both set only when the background is a GradientDrawable; any
        // other drawable type keeps the look from its resource.
        if (drawable is GradientDrawable) {
            gradientBackground = drawable
            gradientBackground.setColor(
                Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorPref(
                        mContext,
                        orgId
                    )
                )
            )
        }
        if (drawable is GradientDrawable) {
            gradientBackground = drawable
            gradientBackground.setStroke(
                1,
                Color.parseColor(
                    PresentationUtility.getOrgPrimaryColorPref(
                        mContext,
                        orgId
                    )
                )
            )
        }

        // The text comes from getPageTitle, so a position with no title leaves the tab text null.
        tabTextView.text = getPageTitle(position)
        tabTextView.setTextColor(Color.WHITE)
        return customView
    }
}

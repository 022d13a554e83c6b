/*
 * Supplies the fragments and titles for a tabbed ViewPager and builds custom tab views for a
 * TabLayout. Fragments and titles are kept in two parallel lists read by position, so callers add
 * them in matching order and call clear before rebuilding. Once the tabs exist, setupTabs gives
 * each tab an unselected view. It then gives the tab at the given position a selected view filled
 * with the organization's primary color. Calling setupTabs again with another position resets the
 * previous selection.
 */
package com.galvatro.feature.managerDashboardConsumption.view.adapter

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

/**
 * orgId chooses which stored primary color the selected tab uses.
 */
class ManagerDashboardConsumptionTabPagerAdapter(fm: FragmentManager, val context: Context, val orgId: Int) : FragmentPagerAdapter(fm) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()


    /**
     * @param tabPosition tab position
     * create custom tab view and return
     * @return View
     */
    private fun createCustomTab(tabPosition: Int): View? {
        // The view is inflated with no parent, so the layout's root parameters are not applied
        // until TabLayout attaches it.
        val layoutInflater = LayoutInflater.from(context)
        val customTabView: View = layoutInflater.inflate(R.layout.custom_tab_layout_view, null, false)
        val txtCustomTab = customTabView.findViewById<AppCompatTextView>(R.id.tabName)
        val constraintCustomTabSelected = customTabView.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)
        // The fill and a 1-pixel stroke both take the org primary color, which is applied only
        // when the background is a GradientDrawable. Color.parseColor throws
        // IllegalArgumentException if the stored value is not a color string it accepts.
        constraintCustomTabSelected.background = ContextCompat.getDrawable(context, R.drawable.custom_tab_selected_bg)
        var gradientDrawable: GradientDrawable? = null
        val background = constraintCustomTabSelected.background
        if (background is GradientDrawable) {
            gradientDrawable = background
        }
        gradientDrawable?.setColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, orgId)))
        gradientDrawable?.setStroke(1, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, orgId)))
        txtCustomTab.text = getPageTitle(tabPosition)
        txtCustomTab.setTextColor(Color.WHITE)
        return customTabView
    }

    /**
     * @param fragment add fragment to fragment list
     */
    fun addFragment(position: Int, fragment: Fragment) {
        // Inserts at the given index, so the position must be between 0 and the current count or
        // ArrayList throws.
        fragments.add(position, fragment)
    }

    /**
     * @param title add tab title to title list
     */
    fun addTitle(title: String) {
        titles.add(title)
    }

    /**
     * clear fragments and title lists
     */
    fun clear() {
        titles.clear()
        fragments.clear()
    }

    /**
     * @param tabPos must send visible position of tabLayout
     * @param tabLayout pass tabLayout
     * Used to change tab view of selected and non selected
     */
    fun setupTabs(tabPos: Int, tabLayout: TabLayout) {
        // Loops over the fragments, not the titles, so a tab beyond the fragment list keeps its
        // old view and a missing title shows as empty text.
        fragments?.let { mFragments ->
            var index = -1
            for (fragment in mFragments) {
                index++
                val tab = tabLayout.getTabAt(index)
                val layoutInflater = LayoutInflater.from(context)
                val customTabView: View = layoutInflater.inflate(R.layout.content_analytics_custom_tab, null, false)
                val txtCustomTab = customTabView.findViewById<AppCompatTextView>(R.id.tabName)
                val constraintCustomTab = customTabView.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)
                constraintCustomTab.background = ContextCompat.getDrawable(context, R.drawable.custom_tab_unselected_bg)
                txtCustomTab.text = getPageTitle(index)
                txtCustomTab.setTextColor(ContextCompat.getColor(context, R.color.text_primary_v2))
                // The old custom view is cleared before the new one is set, so it is detached
                // first.
                tab?.customView = null
                tab?.customView = customTabView
            }
            //Set Selected tab
            val selectedTab = tabLayout.getTabAt(tabPos)
            selectedTab?.customView = null
            // Runs after the loop so that the selected view replaces the unselected view just
            // given to that tab; a tabPos with no tab changes nothing.
            selectedTab?.customView = createCustomTab(tabPos)
        }
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // Throws NullPointerException when no fragment exists at this position.
        return fragments.getOrNull(position)!!
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Returns null rather than throwing when no title exists for the position.
        return titles.getOrNull(position)
    }


}

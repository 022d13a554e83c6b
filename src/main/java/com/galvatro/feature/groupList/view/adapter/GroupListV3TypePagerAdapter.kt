/*
 * Serves a pager of three group-list tabs and styles the TabLayout tabs that go with it. Tab
 * titles are read once from a string array when the adapter is built. Each page is a
 * GroupListV3TypeFragment created from a key derived from its title. Renaming a tab rebuilds the
 * pages, because getItemPosition always answers POSITION_NONE. updateTabViews gives every tab an
 * unselected view, then gives the selected tab a view tinted with the current organization's
 * primary color.
 */
package com.galvatro.feature.groupList.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galvatro.R
import com.galvatro.domain.model.Organization
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.material.tabs.TabLayout

class GroupListV3TypePagerAdapter(
    private val context: Context,
    fm: FragmentManager,
    private var organization: Organization?
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Null only until init runs; loadTabNames then fills it with three titles, so the `!!` in
     * getCount does not throw after construction.
     */
    private var tabNames: MutableList<String>? = null

    init {
        loadTabNames()
    }

    private fun loadTabNames() {
        val resources = context.resources
        // Only indices 0, 4 and 5 are used, in that order as the tab order, so the array needs at
        // least six items or this throws ArrayIndexOutOfBoundsException.
        val titles = resources.getStringArray(R.array.group_selected_tab_name)
        tabNames = ArrayList()
        tabNames?.add(titles[0])
        tabNames?.add(titles[4])
        tabNames?.add(titles[5])
    }

    override fun getCount(): Int = tabNames?.size!!

    /**
     * The fragment gets a key computed from the title at this position, so a title changed with
     * updateTabName also changes the key given to fragments created later.
     */
    override fun getItem(position: Int): Fragment {
        return GroupListV3TypeFragment.createInstance(
            PresentationUtility.getGroupTabKey(tabNames?.get(position), context)
        )
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabNames?.get(position)
    }

    /**
     * POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, which is
     * how a renamed tab gets a fresh fragment.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * Position must be 0..2 or the list set throws IndexOutOfBoundsException.
     */
    fun updateTabName(position: Int, label: String) {
        tabNames?.run {
            if (isNotNull(this)) {
                this[position] = label
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Notifies the pager first, then restyles the tab views.
     */
    fun refreshTabs(selectedTabIndex: Int, tabLayout: TabLayout) {
        notifyDataSetChanged()
        updateTabViews(selectedTabIndex, tabLayout)
    }

    /**
     * Works in two passes: every tab gets an unselected view, then the tab at selectedTabIndex is
     * overwritten with a tinted one. getTabAt returns null for an index with no tab, and the safe
     * calls skip it.
     */
    fun updateTabViews(selectedTabIndex: Int, tabLayout: TabLayout) {
        tabNames?.let {
            for (i in it.indices) {
                val tab = tabLayout.getTabAt(i)
                val customTabView =
                    LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)
                val tabName = customTabView.findViewById<AppCompatTextView>(R.id.tabName)
                val bgContainer =
                    customTabView.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)
                bgContainer.background = ContextCompat.getDrawable(
                    context, R.drawable.custom_tab_unselected_bg
                )
                tabName.text = getPageTitle(i)
                val brandTextColorHome =
                    ContextCompat.getColor(context, R.color.text_primary_v2)
                tabName.setTextColor(brandTextColorHome)
                LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)
                tab?.apply {
                    customView = null
                    customView = customTabView
                }
            }

            ///init the view
            val tab = tabLayout.getTabAt(selectedTabIndex)
            tab?.customView = null
            tab?.customView = createCustomTabView(selectedTabIndex)
        }
    }

    fun getOrganization(): Organization? = organization

    /**
     * Only stores the organization; the new color shows once updateTabViews or refreshTabs runs
     * again.
     */
    fun setOrganization(organization: Organization?) {
        this.organization = organization
    }

    /**
     * The background and text use the organization's primary color, falling back to id 0 when
     * organization is null; the text is black on a light color and white on a dark one, as
     * ActionBarUtil.isLightColor judges it.
     */
    private fun createCustomTabView(position: Int): View {
        val inflater = LayoutInflater.from(context)
        val tabView = inflater.inflate(R.layout.custom_tab_layout_view, null, false)
        val tabName = tabView.findViewById<AppCompatTextView>(R.id.tabName)
        val bgContainer =
            tabView.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)
        bgContainer.background = DrawableUtil.getTintedDrawable(
            context, R.drawable.custom_tab_selected_bg,
            PresentationUtility.getOrgPrimaryColorForTv(context, organization?.id ?: 0)
        )
        tabName.text = getPageTitle(position)

        val textColor = PresentationUtility.getOrgPrimaryColorForTv(
            context, organization?.id ?: 0
        )
        if (ActionBarUtil.isLightColor(textColor)) {
            tabName.setTextColor(Color.BLACK)
        } else {
            tabName.setTextColor(Color.WHITE)
        }
        return tabView
    }
}

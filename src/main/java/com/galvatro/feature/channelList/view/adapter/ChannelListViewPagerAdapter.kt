/*
 * Supplies a ViewPager with one ChannelListTabFragment per string-resource label id in mTabList,
 * and restyles the tabs of an attached TabLayout. getItem sends the five built-in labels to the
 * fragment as their own id and sends every other tab the externally set selectedId.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged (from setSelectedId or
 * updateTabAt) rebuilds all pages with current values. refreshTabs gives every tab a plain view,
 * then swaps in an org-tinted view for the selected tab.
 */
package com.galvatro.feature.channelList.view.adapter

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
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.User
import com.galvatro.feature.channelList.view.fragment.ChannelListTabFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.google.android.material.tabs.TabLayout

class ChannelListViewPagerAdapter(
    private val context: Context?,
    private val mTabList: MutableList<Int>,
    private val mCustomChannelCarouselList: List<CustomTabConfig>?,
    fm: FragmentManager,
) : FragmentStatePagerAdapter(
    fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
) {

    /**
     * Stays -1 until a setter runs; only tabs whose label is not a built-in one receive it.
     */
    private var selectedId: Int = -1

    override fun getCount(): Int {
        return mTabList.size
    }

    /**
     * For example, with mTabList [my_channels_label, some other label] and selectedId 7, position
     * 0 passes the my_channels_label id and position 1 passes 7.
     */
    override fun getItem(position: Int): Fragment {
        // Built-in channel tabs pass their own label id; any other tab uses the selected id
        val selectedSubTabId = when (mTabList[position]) {
            R.string.my_channels_label,
            R.string.i_am_curator_label,
            R.string.i_am_collaborator_label,
            R.string.unfollowed_channel_text,
            R.string.all_channels_label,
            -> {
                mTabList[position]
            }
            else -> {
                selectedId
            }
        }
        return ChannelListTabFragment.newInstance(selectedSubTabId, mCustomChannelCarouselList)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Returns null when context is null; each list entry must be a string resource id.
        return context?.resources?.getString(mTabList[position])
    }

    override fun getItemPosition(`object`: Any): Int {
        // Marks every existing page as removed on notifyDataSetChanged, so the pager recreates
        // fragments with the new selectedId or label.
        return POSITION_NONE
    }

    /**
     * Tints the selected background and picks black or white text against the user's organization
     * primary colour, using organization id 0 when user is null.
     */
    private fun createCustomTabView(position: Int, user: User?): View {



        val inflater = LayoutInflater.from(context)
        val tabView = inflater.inflate(R.layout.custom_tab_layout_view, null, false)
        val tabName: AppCompatTextView = tabView.findViewById(R.id.tabName)
        val customTabContainer: ConstraintLayout =
            tabView.findViewById(R.id.home_feed_v2_custom_tab_container_cl)
        customTabContainer.background = DrawableUtil.getTintedDrawable(
            context,
            R.drawable.custom_tab_selected_bg,
            PresentationUtility.getOrgPrimaryColorForTv(context, user?.organizationId ?: 0)
        )

        tabName.text = getPageTitle(position)
        if (ActionBarUtil.isLightColor(PresentationUtility.getOrgPrimaryColorForTv( context, user?.organizationId ?: 0))){
            tabName.setTextColor(Color.BLACK)
        }
        else{
            tabName.setTextColor(Color.WHITE)
        }
        return tabView
    }

    fun refreshTabs(selectedTabIndex: Int, tabLayout: TabLayout, user: User?) {
        // Starts at -1 and increments before use, so the first tab handled is index 0.
        var count = -1
        tabList@ for (label in mTabList) {
            if (context != null) {
                count++
                val tab: TabLayout.Tab? = tabLayout.getTabAt(count)
                val tabLabelViewItem = LayoutInflater.from(context)
                    .inflate(R.layout.custom_tab_layout_view, null, false)
                val tabName: AppCompatTextView =
                    tabLabelViewItem.findViewById(R.id.tabName)
                val customTabContainer: ConstraintLayout =
                    tabLabelViewItem.findViewById(R.id.home_feed_v2_custom_tab_container_cl)
                customTabContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.custom_tab_unselected_bg)
                tabName.text = getPageTitle(count)
                tabName.setTextColor(ContextCompat.getColor(context, R.color.text_primary_v2))

                LayoutInflater.from(context)
                    .inflate(R.layout.custom_tab_layout_view, null, false)
                tab?.customView = null
                tab?.customView = tabLabelViewItem
            }
        }
        // Runs after the loop so the selected tab's styled view overrides the plain one, and it
        // runs even when context is null.
        val tabSelected = tabLayout.getTabAt(selectedTabIndex)
        tabSelected?.customView = null
        tabSelected?.customView = createCustomTabView(selectedTabIndex, user)
    }

    fun setSelectedIdFromString(id: String?) {
        // Null or non-numeric input gives -1; no notification is sent, so the value applies only
        // when pages are next created.
        selectedId = id?.toIntOrNull() ?: -1
    }

    fun setSelectedId(id: Int) {
        selectedId = id
        notifyDataSetChanged()
    }

    fun updateTabAt(position: Int, label: Int) {
        // An out-of-range position is ignored without notifying.
        mTabList.getOrNull(position)?.let {
            mTabList[position] = label
            notifyDataSetChanged()
        }
    }
}

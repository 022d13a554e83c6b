/*
 * Supplies the fragments and tab headers for the home carousel pager, and the type string of each
 * tab config picks which fragment gets built. The constructor fills four default tabs,
 * setTabConfigs can replace them, and getCount reports the cached count. Each fragment that is
 * built is also kept in a field for its type, so refreshTabData, getTabItemCount,
 * notifyCardDeleted and forwardActivityResult reach the most recently built fragment of that type.
 * updateTabViews repaints every tab header as unselected, then gives the selected tab the header
 * tinted with the organization colour.
 */
package com.galvatro.feature.homeV2.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.view.RequiredTabFragment
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.learning.view.ELearningFragment
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.google.android.material.tabs.TabLayout

import java.util.ArrayList

import timber.log.Timber

class HomeV2CarouselPageAdapter(
    private val context: Context, fm: FragmentManager,
    private var organization: Organization?, private var user: User?
) : FragmentPagerAdapter(fm) {
    /**
     * There is one slot per fragment type. Each slot is overwritten every time getItem builds that
     * type, and it stays null until the first build.
     */
    private var feedListFragment: FeedListFragment? = null
    private var teamActivityFragment: TeamActivityFragment? = null
    private var userAssignmentListFragment: UserAssignmentListFragment? = null
    private var requiredTabFragment: RequiredTabFragment? = null
    private var featuredCardListFragment: FeaturedCardListFragment? = null
    private var todayLearningFragment: TodayLearningFragment? = null
    /**
     * This is a separate TodayLearningFragment slot for the search variant, so refreshing or
     * counting one tab never reads the other.
     */
    private var todayLearningSearchFragment: TodayLearningFragment? = null
    private var eLearningFragment: ELearningFragment? = null
    private var homeCustomTabFragment: HomeCustomTabFragment? = null
    private var searchAllFragment: SearchAllFragment? = null
    /**
     * This is the ordered tab list, and the pager position indexes straight into it.
     */
    private var tabConfigs: List<CustomTabConfig>? = null
    /**
     * This holds the cached size of tabConfigs, which is only updated through setTabCount.
     * getCount returns this value, not the list size.
     */
    private var tabCount = 0


    init {
        // This runs at construction, so the pager already has four tabs before any config arrives.
        initDefaultTabs(context)
    }


    /**
     * Builds a new fragment for the config type at position and records it in the matching field.
     * It returns null when tabConfigs is null or the type matches none of the eight strings. The
     * position must lie inside the list, or the lookup throws.
     */
    private fun createTabFragment(position: Int): Fragment? {
        if (tabConfigs == null) {
            return null
        }
        when (tabConfigs!![position].type) {
            "teamactivity" -> {
                teamActivityFragment =
                    TeamActivityFragment.newInstance(
                        "home_feed_screen_type", true
                    )
                return teamActivityFragment
            }
            "myassignments" -> {
                requiredTabFragment =
                    RequiredTabFragment.newInstance()
                return requiredTabFragment
            }
            "todayslearning" -> {
                todayLearningFragment =
                    TodayLearningFragment().createFragment(false, true)
                return todayLearningFragment
            }
            "todayslearningsearch" -> {
                todayLearningSearchFragment =
                    TodayLearningFragment().createFragment(true, true)
                return todayLearningSearchFragment
            }
            "teamlearning" -> {
                feedListFragment =
                    FeedListFragment.newInstance(
                        true
                    )
                return feedListFragment
            }
            "featured" -> {
                featuredCardListFragment =
                    FeaturedCardListFragment.newInstance(true)
                return featuredCardListFragment
            }
            "courses" -> {
                eLearningFragment = ELearningFragment.newInstance()
                return eLearningFragment
            }
            "customtab" -> {
                // Only the custom tab type passes its whole config to the fragment, so each custom
                // tab carries its own settings.
                searchAllFragment = SearchAllFragment().newInstance("customtab", tabConfigs!![position], true)
                return searchAllFragment
            }

            else -> {
            }
        }
        // Unknown types reach this line, and getItem then fails on the null.
        return null
    }

    private fun createPageFragment(position: Int): Fragment? {
        return createTabFragment(position)
    }

    /**
     * Builds the header for the selected tab. Its background is tinted with the organization
     * primary colour, and a null user falls back to organization id 0.
     */
    @SuppressLint("InflateParams")
    private fun createCustomTabView(position: Int, user: User?): View {
        val customTabView = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)
        val tabTitle: AppCompatTextView = customTabView.findViewById(R.id.tabName)
        val customTabSection = customTabView.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)
        customTabSection.background = DrawableUtil.getTintedDrawable(
            context,
            R.drawable.custom_tab_selected_bg,
            PresentationUtility.getOrgPrimaryColorForTv(context, user?.organizationId ?: 0)
        )
        tabTitle.text = getPageTitle(position)
        // The text colour contrasts with the tint, so a light primary colour gets black text and
        // any other gets white.
        if (ActionBarUtil.isLightColor(PresentationUtility.getOrgPrimaryColorForTv(context, user?.organizationId ?: 0))) {
            tabTitle.setTextColor(Color.BLACK)
        } else {
            tabTitle.setTextColor(Color.WHITE)
        }
        return customTabView
    }

    /**
     * The title is the translated label, or the raw label when the translation is empty, or the
     * type string when the label is empty too, or an empty string when the config is missing. For
     * example, a config with an empty label and type "featured" shows "featured".
     */
    private fun getTabTitle(position: Int): String {
        var tabTitle = CustomTabConfigUtil.getLanguageTranslation(
            context,
            tabConfigs?.get(position)?.languages,
            tabConfigs?.get(position)?.label
        )
        if (tabTitle.isNotEmptyString()) return tabTitle
        tabTitle = if (tabConfigs?.get(position)?.label.isNotEmptyString()) {
            tabConfigs?.get(position)!!.label
        } else {
            tabConfigs?.get(position)?.type ?: ""
        }
        return tabTitle
    }


    /**
     * Populate The titles for the tabs
     */
    private fun initDefaultTabs(context: Context) {
        // This replaces any existing list. Each index is set to the list size just before the add,
        // so the defaults get indices 0 to 3: today's learning, recommended, featured, team
        // activity.
        tabConfigs = ArrayList()
        val tabConfig1 = CustomTabConfig()
        tabConfig1.label = context.getString(R.string.screen_label_today_learning)
        tabConfig1.type = "todayslearning"
        tabConfig1.index = tabConfigs!!.size
        (tabConfigs as ArrayList<CustomTabConfig?>).add(tabConfig1)

        val tabConfig2 = CustomTabConfig()
        tabConfig2.label = context.getString(R.string.screen_label_recommended)
        tabConfig2.type = "teamlearning"
        tabConfig2.index = tabConfigs!!.size
        (tabConfigs as ArrayList<CustomTabConfig?>).add(tabConfig2)

        val tabConfig3 = CustomTabConfig()
        tabConfig3.label = context.getString(R.string.screen_label_featured)
        tabConfig3.type = "featured"
        tabConfig3.index = tabConfigs!!.size
        (tabConfigs as ArrayList<CustomTabConfig?>).add(tabConfig3)

        val tabConfig4 = CustomTabConfig()
        tabConfig4.label = context.getString(R.string.screen_label_team_activity)
        tabConfig4.type = "teamactivity"
        tabConfig4.index = tabConfigs!!.size
        (tabConfigs as ArrayList<CustomTabConfig?>).add(tabConfig4)
        // The count has to be set after the list is built, because getCount reads tabCount and not
        // the list.
        setTabCount(tabConfigs!!.size)
    }

    private fun setTabCount(numberOfTabs: Int) {
        this.tabCount = numberOfTabs
    }

    /**
     * Only the "teamlearning" fragment receives deletions. If that tab has not been built yet, the
     * call does nothing.
     */
    fun notifyCardDeleted(cardId: String, deletedSuccessfulMessage: String) {
        if (feedListFragment != null) {
            feedListFragment!!.deleteCard(cardId, deletedSuccessfulMessage)
        }
    }

    fun getOrganization(): Organization? {
        return organization
    }


    /**
     * Returns a number read from the stored fragment that matches the tab type at currentItem. It
     * returns 0 when the config, its type or that fragment is missing. The property read depends
     * on the type: offset for "myassignments", initialPage for "courses", adapterItemCount for
     * "teamactivity", and cardCount for the rest.
     */
    fun getTabItemCount(currentItem: Int): Int {
        // An out-of-range currentItem throws here, because only a null list is guarded.
        val carouselTabItem: CustomTabConfig? = tabConfigs?.get(currentItem)
        var itemCount = 0
        val tabType = carouselTabItem?.type ?:return itemCount
        when (tabType) {
            "teamactivity" -> teamActivityFragment?.let {
                itemCount = it.adapterItemCount
            }
            "myassignments" -> requiredTabFragment?.let {
                itemCount = it.offset
            }
            "todayslearning" -> todayLearningFragment?.let {
                itemCount = it.cardCount
            }
            "todayslearningsearch" -> todayLearningSearchFragment?.let {
                itemCount = it.cardCount
            }
            "teamlearning" -> {
                feedListFragment?.let {
                    itemCount = it.cardCount
                }
            }
            "featured" -> featuredCardListFragment?.let {
                itemCount = it.cardCount
            }
            "courses" -> eLearningFragment?.let {
                itemCount = it.initialPage
            }
            "customtab" -> searchAllFragment?.let {
               itemCount = it.cardCount
            }
            else -> {
            }
        }
        return itemCount
    }

    override fun getCount(): Int {
        return tabCount
    }

    override fun getItem(position: Int): Fragment {
        // Every tab's type must be one of the types createTabFragment knows, or the non-null
        // assertion throws.
        return createPageFragment(position)!!
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return getTabTitle(position)
    }

    fun getUser(): User? {
        return user
    }

    /**
     * Results go only to the feed list fragment, and only when data is non-null. Results without
     * an Intent are dropped.
     */
    fun forwardActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null && feedListFragment != null) {
            feedListFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Calls the reload method of the stored fragment for the tab at position. Fragments that have
     * not been built and unknown types are skipped.
     */
    fun refreshTabData(position: Int) {
        try {
            when (tabConfigs?.get(position)?.type) {
                "teamactivity" ->
                    teamActivityFragment?.reloadFromStart()
                "myassignments" ->
                    requiredTabFragment?.refresh()
                "todayslearning" ->
                    todayLearningFragment?.refreshData()
                "todayslearningsearch" ->
                    todayLearningSearchFragment?.refreshData()
                "featured" ->
                    featuredCardListFragment?.refreshFeeds()
                "teamlearning" ->
                    feedListFragment?.refreshFeedList()
                "courses" ->
                    eLearningFragment?.reset()
                "customtab" ->
                    searchAllFragment?.reloadFromStart()
            }
        } catch (e: Exception) {
            // Any exception, including an out-of-range position, is swallowed. It is logged only
            // once settings have loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in refreshChildFragmentData => " + e.message)
            }
        }
    }

    /**
     * Every tab first gets a freshly inflated unselected header with the primary text colour. Then
     * the header at selectedTabIndex is replaced by the tinted selected one. Indexes that
     * tabLayout lacks are skipped through the null-safe calls.
     */
    fun updateTabViews(selectedTabIndex: Int, tabLayout: TabLayout, user: User?) {
        if (tabConfigs != null) {
            for ((idx, _) in (tabConfigs as MutableList<CustomTabConfig>).withIndex()) {
                val customTab = tabLayout.getTabAt(idx)
                val customTabView = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)
                val tabTitle: AppCompatTextView = customTabView.findViewById(R.id.tabName)
                val customTabSection = customTabView.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)
                customTabSection.background = ContextCompat.getDrawable(context, R.drawable.custom_tab_unselected_bg)
                tabTitle.text = getPageTitle(idx)
                tabTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_primary_v2
                    )
                )
                LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)
                customTab?.customView = null
                customTab?.customView = customTabView
            }

            // This runs after the loop, so the selected header overrides the unselected one just
            // set at the same index.
            val customTab = tabLayout.getTabAt(selectedTabIndex)
            customTab?.customView = null
            //construct the custom tab view and apply it as selected tab
            customTab?.customView = createCustomTabView(selectedTabIndex, user)
        }


    }

    /**
     * The stored organization is only returned by getOrganization and is never read elsewhere in
     * this adapter.
     */
    fun setOrganization(organization: Organization?) {
        this.organization = organization
    }

    /**
     * Set the tab configurations shown by the adapter
     * @param tabTitles list of updated tabs
     */
    fun setTabConfigs(tabTitles: List<CustomTabConfig>?) {
        // The list is used as given, so later position lookups index into it. A null list makes
        // the size read below throw.
        this.tabConfigs = tabTitles
        setTabCount(tabConfigs!!.size)
    }

    /**
     * createCustomTabView and updateTabViews use their own user argument, so this stored user is
     * only returned by getUser.
     */
    fun setUser(user: User?) {
        this.user = user
    }

}

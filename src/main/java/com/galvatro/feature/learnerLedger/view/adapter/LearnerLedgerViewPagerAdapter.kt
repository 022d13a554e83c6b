/*
 * Shows the learner ledger as two fixed pager tabs, one for the government initiative program and
 * one for my activities. Each tab is described by a CustomTabConfig that construction builds from
 * string resources. The config at each position supplies the page title, and its type picks which
 * fragment getItem creates. styleTabs draws the TabLayout tab headers: it inflates a plain header
 * for every config, then replaces the selected tab's header with one tinted with the
 * organization's primary colour. setTabConfigs can swap in another config list, and it resets the
 * tab count to match.
 */
package com.galvatro.feature.learnerLedger.view.adapter

import android.content.Context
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
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.learnerLedger.view.fragment.LedgerGIPFragment
import com.galvatro.feature.learnerLedger.view.fragment.MyLedgerActivitiesFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.google.android.material.tabs.TabLayout

class LearnerLedgerViewPagerAdapter(
    private val context: Context,
    fm: FragmentManager,
    var organization: Organization?,
    var user: User?,
) : FragmentPagerAdapter(fm) {
    /**
     * These hold the fragment of each kind that createTabFragment made last. Each call overwrites
     * them, so they always point to the latest instance handed to the pager.
     */
    private var gipFragment: LedgerGIPFragment? = null
    private var activitiesFragment: MyLedgerActivitiesFragment? = null
    private var tabConfigs: List<CustomTabConfig>? = null
    private var tabCount = 0

    /**
     * createTabFragment matches configs against these type keys. They are declared above the init
     * block because initTabs reads them during construction, and declaring them lower would leave
     * them null while the configs are built.
     */
    val gipTabType = "government_initiative_program"
    val activitiesTabType = "my_activities"

    init {
        initTabs(context)
    }

    private fun createTabFragment(position: Int): Fragment? {
        // The config's type at this position picks a new fragment. An unknown type or null configs
        // gives null, and getItem does not accept null, so every config must carry one of the two
        // type keys.
        return tabConfigs?.get(position)?.type?.let { type ->
            when (type) {
                gipTabType -> {
                    gipFragment = LedgerGIPFragment.newInstance()
                    gipFragment
                }

                activitiesTabType -> {
                    activitiesFragment = MyLedgerActivitiesFragment.create()
                    activitiesFragment
                }

                else -> {
                    null
                }
            }
        }

    }

    private fun resolveTabFragment(position: Int): Fragment? {
        return createTabFragment(position)
    }

    private fun createCustomTabView(position: Int, user: User?): View {
        val customTabView = LayoutInflater.from(context)
            .inflate(R.layout.custom_tab_layout_view, null, false)
        val tabName = customTabView.findViewById<AppCompatTextView>(R.id.tabName)
        val customTabLayout =
            customTabView.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)
        // The selected tab's background is the selected drawable tinted with the organization's
        // primary colour. Organization id 0 is used when the user or its id is null.
        val bg = DrawableUtil.getTintedDrawable(
            context,
            R.drawable.custom_tab_selected_bg,
            PresentationUtility.getOrgPrimaryColorForTv(context, user?.organizationId ?: 0)
        )
        customTabLayout.background = bg
        tabName.text = getPageTitle(position)
        with(tabName) {
            // The text colour contrasts with that primary colour: black on a light primary, white
            // otherwise.
            if (ActionBarUtil.isLightColor(PresentationUtility.getOrgPrimaryColorForTv(this@LearnerLedgerViewPagerAdapter.context, user?.organizationId ?: 0))) setTextColor(
                Color.BLACK
            ) else setTextColor(
                Color.WHITE
            )
        }
        return customTabView
    }

    private fun getTabTitle(position: Int): String {
        // The title falls back in this order: translated label, then raw label, then type, then an
        // empty string. For example, a config with type my_activities and no label or translation
        // shows my_activities.
        return CustomTabConfigUtil.getLanguageTranslation(
            context,
            tabConfigs?.get(position)?.languages,
            tabConfigs?.get(position)?.label
        ).let { translatedLabel ->
            if (translatedLabel.isNotEmptyString()) translatedLabel
            else {
                if (tabConfigs?.get(position)?.label.isNotEmptyString())
                    tabConfigs?.get(position)!!.label
                else {
                    tabConfigs?.get(position)?.type ?: ""
                }
            }
        }
    }

    private fun initTabs(context: Context) {
        val configs: ArrayList<CustomTabConfig> = ArrayList<CustomTabConfig>()
        with(configs) {
            CustomTabConfig().apply {
                label = context.getString(R.string.ledger_tab_label_1)
                type = gipTabType
                // index is read before add runs, so the two built-in tabs get 0 and 1.
                index = configs.size
                add(this)
            }
            CustomTabConfig().apply {
                label = context.getString(R.string.ledger_tab_label_2)
                type = activitiesTabType
                index = configs.size
                add(this)
            }
            tabConfigs = this
        }
        // The count follows the config list, so getCount matches the pages getItem can build.
        setTabCount(tabConfigs?.size ?: 0)
    }

    private fun setTabCount(numberOfTabs: Int) {
        this.tabCount = numberOfTabs
    }


    override fun getCount() = tabCount

    /**
     * The pager asks only for positions below getCount. The non-null assertion throws when
     * createTabFragment returns null.
     */
    override fun getItem(position: Int): Fragment {
        return resolveTabFragment(position)!!
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return getTabTitle(position)
    }


    // Resets every tab to the unselected style, then applies the selected style to the chosen tab.
    fun styleTabs(selectedTabIndex: Int, tabLayout: TabLayout, user: User?) {
        // First pass: each config index gets a fresh header with the unselected background and
        // black text, titled from getPageTitle. Indexes that have no tab in the TabLayout are
        // skipped.
        tabConfigs?.let { configs ->
            (configs as MutableList<CustomTabConfig>).forEachIndexed { index, customTabConfig ->
                val tab = tabLayout.getTabAt(index)
                val tabView = LayoutInflater.from(context)
                    .inflate(R.layout.custom_tab_layout_view, null, false)
                val tabName = tabView.findViewById<AppCompatTextView>(R.id.tabName)
                val customTabLayout =
                    tabView.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)
                tabName.text = getPageTitle(index)
                customTabLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.custom_tab_unselected_bg)
                tabName.setTextColor(Color.BLACK)
                val layout =
                    LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)
                tab?.customView = null
                if (tab == null) return@forEachIndexed
                tab.customView = tabView
            }

            // This runs after the loop, so the selected tab's plain header is replaced by the
            // tinted header from createCustomTabView. An index with no tab changes nothing.
            val selectedTab = tabLayout.getTabAt(selectedTabIndex)
            selectedTab?.customView = null
            selectedTab?.customView = createCustomTabView(selectedTabIndex, user)
        }
    }

    /**
     * Configs and count are replaced together, so the pager never sees a count that differs from
     * the list. A null list throws when its size is read.
     */
    fun setTabConfigs(tabTitles: List<CustomTabConfig>?) {
        this.tabConfigs = tabTitles
        setTabCount(tabTitles!!.size)
    }
}

/*
 * Builds the notification-settings pager from CustomTabConfig entries, which initTabs creates only
 * when a Context is present. Without a Context, tabConfigs stays null, the count stays 0 and every
 * title is empty. updateTabViews gives each TabLayout tab a neutral custom view, then swaps in a
 * view for the selected tab that is tinted with the organisation's colour. bindSettings pushes the
 * same NotificationSettings into whichever fragment instances are current. Calling it after the
 * pager has instantiated its pages therefore reaches the restored fragments rather than the ones
 * built in init.
 */
package com.galvatro.feature.notification.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galvatro.R
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.NotificationSettings
import com.galvatro.domain.model.User
import com.galvatro.feature.notification.view.fragment.NotificationSettingEmailTabFragment
import com.galvatro.feature.notification.view.fragment.NotificationSettingMobileTabFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.google.android.material.tabs.TabLayout

/**
 * Pager adapter with two fixed tabs, mobile at index 0 and email at index 1. Both fragments are
 * created once here and reused for every getItem call; instantiateItem swaps in the instances the
 * pager restores after recreation.
 */
class NotificationSettingTabAdapter(
    var context: Context?,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm) {

    /**
     * Null when constructed without a Context; every reader checks for null before indexing.
     */
    private var tabConfigs: MutableList<CustomTabConfig>? = null
    /**
     * Stays 0 unless initTabs ran, which gives the pager no pages.
     */
    private var tabCount = 0
    /**
     * Overwritten by instantiateItem when the pager hands back an existing fragment.
     */
    private var mobileTabFragment: NotificationSettingMobileTabFragment? = null
    private var emailTabFragment: NotificationSettingEmailTabFragment? = null

    init {
        initTabs(context)
        mobileTabFragment = NotificationSettingMobileTabFragment.newInstance()
        emailTabFragment = NotificationSettingEmailTabFragment.newInstance()
    }

    /**
     * Any type other than "mobile" maps to the email fragment, and position must lie within
     * tabConfigs.
     */
    private fun selectFragment(position: Int): Fragment? {
        return if (tabConfigs != null) {
            if (tabConfigs!![position].type == "mobile") {
                mobileTabFragment
            } else {
                emailTabFragment
            }
        } else {
            null
        }
    }

    private fun getTabFragment(position: Int): Fragment? {
        return selectFragment(position)
    }

    /**
     * Builds the selected-style tab; a null user falls back to organizationId 0 for the tint
     * colour.
     */
    private fun createCustomTabView(position: Int, user: User?): View? {
        var customTabContainerView = LayoutInflater.from(context)
            .inflate(R.layout.custom_tab_layout_view, null, false)
        val customTabNameTV = customTabContainerView.findViewById<AppCompatTextView>(R.id.tabName)
        val customTabContainerCL = customTabContainerView.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)
        customTabContainerCL.background = DrawableUtil.getTintedDrawable(
            context,
            R.drawable.custom_tab_selected_bg,
            PresentationUtility.getOrgPrimaryColorForTv(
                context,
                user?.organizationId ?: 0
            )
        )
        customTabNameTV.text = getPageTitle(position)
        // Chooses black text on a light organisation colour and white on a dark one to keep the
        // label readable.
        if (ActionBarUtil.isLightColor(
                PresentationUtility.getOrgPrimaryColorForTv(
                    context,
                    user?.organizationId ?: 0
                )
            )
        ) {
            customTabNameTV.setTextColor(Color.BLACK)
        } else {
            customTabNameTV.setTextColor(Color.WHITE)
        }
        return customTabContainerView
    }

    private fun initTabs(context: Context?) {
        // A null Context leaves tabConfigs null and tabCount 0.
        if (context != null) {
            tabConfigs = ArrayList()
            //Mobile
            val mobile = CustomTabConfig()
            mobile.label = context.getString(R.string.mobile_label)
            mobile.type = "mobile"
            // Each index is the list size before the add, giving mobile 0 and email 1.
            mobile.index = (tabConfigs as ArrayList<CustomTabConfig>).size
            (tabConfigs as ArrayList<CustomTabConfig>).add(mobile)
            //Email
            var email = CustomTabConfig()
            email.label = context.getString(R.string.login_screen_prompt_email)
            email.type = "email"
            email.index = (tabConfigs as ArrayList<CustomTabConfig>).size
            (tabConfigs as ArrayList<CustomTabConfig>).add(email)
            // Always 2 once both configs are added.
            setTabCount((tabConfigs as ArrayList<CustomTabConfig>).size)
        }
    }

    private fun setTabCount(numberOfTabs: Int) {
        tabCount = numberOfTabs
    }

    fun updateTabViews(selectedTabIndex: Int, tabLayout: TabLayout, user: User?) {
        if (tabConfigs != null) {
            if (context != null) {
                // Each tab at the same index as its config gets a fresh unselected view; a missing
                // tab yields null and is skipped by the safe calls.
                for ((index, tab) in (tabConfigs as MutableList<CustomTabConfig>).withIndex()) {
                    var tabPos = tabLayout.getTabAt(index)
                    var customTabContainer = LayoutInflater.from(context)
                        .inflate(R.layout.custom_tab_layout_view, null, false)
                    val customTabName =
                        customTabContainer.findViewById<AppCompatTextView>(R.id.tabName)
                    val customTabContainerView =
                        customTabContainer.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)
                    customTabContainerView.background =
                        ContextCompat.getDrawable(context!!, R.drawable.custom_tab_unselected_bg)
                    customTabName.text = getPageTitle(index)
                    customTabName.setTextColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.text_primary_v2
                        )
                    )
                    LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)

                    tabPos?.customView = null
                    tabPos?.customView = customTabContainer
                }
                // Runs after the loop so the selected tab ends with the selected style; an
                // out-of-range index leaves all tabs unselected.
                tabLayout.getTabAt(selectedTabIndex)?.customView = null
                tabLayout.getTabAt(selectedTabIndex)?.customView = createCustomTabView(selectedTabIndex, user)
            }
        }
    }

    override fun getCount(): Int {
        return tabCount
    }

    override fun getItem(position: Int): Fragment {
        // The pager only asks for positions below getCount, which is 0 whenever tabConfigs is
        // null, so the lookup finds a config.
        return getTabFragment(position)!!
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may return a fragment already held by the FragmentManager after
        // recreation instead of calling getItem.
        val fragment = super.instantiateItem(container, position)
        when (fragment) {
            is NotificationSettingMobileTabFragment -> mobileTabFragment = fragment
            is NotificationSettingEmailTabFragment -> emailTabFragment = fragment
        }
        return fragment
    }
    /**
     * Returns an empty title when there are no configs or the label is null.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return if (tabConfigs != null) {
            val type = tabConfigs!![position]
            type.label ?: ""
        } else {
            ""
        }
    }

    // Pass settings to the fragments
    fun bindSettings(notificationSettings: NotificationSettings?) {
        // Update the data in both fragments
        mobileTabFragment?.updateData(notificationSettings)
        // Both fragments exist from init onward, so both receive the data, even when it is null.
        emailTabFragment?.updateData(notificationSettings)
    }
}

/*
 * Supplies a two-page pager of channel content fragments and styles the matching TabLayout tabs.
 * At construction, init turns the context into a fixed list of two tab configs, with types "MGC"
 * and "UGC", and records the page count. getItem and getPageTitle read that list by position.
 * applyTabStyles gives every configured tab a freshly inflated unselected view, then gives the
 * selected tab a view tinted with the user's organization color. That second step only works
 * because the loop has already run.
 */
package com.galvatro.feature.curate.view.fragment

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
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.google.android.material.tabs.TabLayout

class CurateContentTypeFragmentAdapter(
    var context: Context?,
    var user: User?,
    var channelId: Int?,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm) {

    /**
     * Stays 0 when the constructor gets a null context, so the pager then reports no pages.
     */
    private var tabCount: Int = 0
    private var tabConfigs: List<CustomTabConfig>? = null

    /**
     * Tabs are matched to configs by index, so tabs past the config count keep their current view.
     * An out-of-range selectedTabIndex makes getTabAt return null, which leaves every tab
     * unselected.
     */
    fun applyTabStyles(selectedTabIndex: Int, tabLayout: TabLayout, user: User?) {
        tabConfigs?.let { configs ->
            context?.let {
                run {
                    configs.forEachIndexed { index, tabConfig ->
                        tabLayout.getTabAt(index)?.apply {
                            val customTabView = LayoutInflater.from(it).inflate(R.layout.custom_tab_layout_view, null, false).also { layout ->
                                layout.findViewById<AppCompatTextView>(R.id.tabName).apply {
                                    (layout.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)).apply {
                                        background = ContextCompat.getDrawable(it, R.drawable.custom_tab_unselected_bg)
                                    }
                                    text = getPageTitle(index)
                                    setTextColor(ContextCompat.getColor(it, R.color.text_primary_v2))
                                }
                            }
                            LayoutInflater.from(it).inflate(R.layout.custom_tab_layout_view, null, false)
                            // The old custom view is cleared before the new one is attached.
                            setCustomView(null)
                            setCustomView(customTabView)
                        }
                    }
                }
                // This runs after the loop, so it overwrites the unselected view given to this tab
                // a moment earlier.
                tabLayout.getTabAt(selectedTabIndex)?.apply {
                    setCustomView(null)
                    setCustomView(createCustomTabView(selectedTabIndex, user))
                }
            }
        }
    }

    init {
        this.initTabs(context)
    }

    override fun getItem(position: Int): Fragment {
        // resolveFragment returns null when channelId or tabConfigs is null, and the !! then
        // throws. Both must be set before the pager asks for a page.
        return resolveFragment(position)!!
    }

    private fun resolveFragment(position: Int): Fragment? {
        return createFragment(position)
    }

    private fun createFragment(position: Int): Fragment? {
        return channelId?.let { channelId ->
            tabConfigs?.let { tabConfigs ->
                if (tabConfigs[position].type == "MGC") {
                    CurateChannelContentTypeFragment.newInstance(channelId, false)
                } else {
                    CurateChannelContentTypeFragment.newInstance(channelId, true)
                }
            }
        }
    }

    private fun createCustomTabView(position: Int, user: User?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_view, null, false)
        view.findViewById<AppCompatTextView>(R.id.tabName).also {
            val containerView = view.findViewById<ConstraintLayout>(R.id.home_feed_v2_custom_tab_container_cl)
            // A null user falls back to organization id 0 for the tint color.
            containerView.background = DrawableUtil.getTintedDrawable(
                context, R.drawable.custom_tab_selected_bg, PresentationUtility.getOrgPrimaryColorForTv(
                    context, user?.organizationId ?: 0
                )
            )
            it.text = getPageTitle(position)
            // The text color is picked to contrast with the tint. A light organization color gives
            // black text, any other gives white.
            if (ActionBarUtil.isLightColor(
                    PresentationUtility.getOrgPrimaryColorForTv(
                        context,
                        user?.organizationId ?: 0
                    )
                )
            ) {
                it.setTextColor(Color.BLACK)
            } else {
                it.setTextColor(Color.WHITE)
            }
        }
        return view
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A null config list yields an empty title. A position outside the list still throws from
        // List.get.
        return tabConfigs?.get(position)?.let { it.label } ?: ""
    }

    /**
     * Runs from init, after the constructor properties are assigned, so the context parameter is
     * the one the adapter was built with.
     */
    private fun initTabs(context: Context?) {
        context?.let {
            tabConfigs = mutableListOf<CustomTabConfig>().also { configs ->
                configs.add(CustomTabConfig().apply {
                    label = it.getString(R.string.curate_tab_mrc_label)
                    type = "MGC"
                    // The index is read before add, so the first tab gets 0 and the second gets 1.
                    index = configs.size
                })
                configs.add(CustomTabConfig().apply {
                    label = it.getString(R.string.curate_tab_upc_label)
                    type = "UGC"
                    index = configs.size
                })
            }
            setTabCount(tabConfigs!!.size)
        }
    }

    private fun setTabCount(numberOfTabs: Int) {
        tabCount = numberOfTabs
    }

    override fun getCount(): Int {
        return tabCount
    }
}

/*
 * Shows a tab strip and view pager whose tabs come from the organization's learn-tab
 * configuration, and tells the host activity which tab type is active. onCreate reads the user and
 * organization from the activity when it implements LearningQueueListener. onCreateView binds the
 * views, and onActivityCreated then builds the tabs, so setupTabs depends on both earlier steps.
 * Selecting or leaving a bookmarks tab posts an EventBus event. When the listener's selected tab
 * type is "assignment", the pager jumps to the cached assignments tab after setup and on every
 * resume.
 */
package com.galvatro.feature.learningqueue.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.homeCustomTab.TabSelectedEvent;
import com.galvatro.domain.feature.homeCustomTab.TabUnSelectedEvent;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.learningqueue.view.adapter.LearningQueueTabPagerAdapter;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

import timber.log.Timber;

public class LearningQueueFragment extends LoadDataFragment
{
    /**
     * The activity, captured in onCreate and used for the adapter, the tab config lookup and the
     * color preferences.
     */
    private Context context;
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    /**
     * Set only when the activity implements LearningQueueListener, otherwise null.
     */
    public LearningQueueListener listener;
    private Unbinder unbinder;
    private User user;
    /**
     * Filled from a config's own index field, not its list position, and left at -1 when no
     * assignments tab exists.
     */
    private int assignmentTabIndex = -1;
    private Organization organization;
    /**
     * Stays null when there is no organization. Pager positions index directly into this list.
     */
    public List<CustomTabConfig> tabConfigs;

    public static LearningQueueFragment newInstance()
    {
        return new LearningQueueFragment();
    }

    private void setupTabs()
    {
        // False when there is no user, so the adapter never reads a host name from a null user.
        boolean isDomainLowK = user != null && PresentationUtility.isDomainKindLowerK(user.organizationHostName);
        final LearningQueueTabPagerAdapter adapter = new LearningQueueTabPagerAdapter(context,
                getChildFragmentManager(), user, isDomainLowK);
        if (organization != null)
        {
            // With a non-empty list, the offscreen limit is set to the tab count (for example 3),
            // so every tab page stays alive while the user switches between tabs.
            tabConfigs = CustomTabConfigUtil
                    .getLearnTabs(organization, context, organization.id);
            if (tabConfigs != null && tabConfigs.size() > 0)
            {
                cacheAssignmentTabIndex(tabConfigs);
                adapter.setTabConfigs(tabConfigs);
                mViewPager.setOffscreenPageLimit(tabConfigs.size());
            }
        }
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Unselected tab text is gray, and the selected text and indicator use the organization's
        // stored primary color. The organization id is 0 when there is no user. Color.parseColor
        // throws if the stored value is not a valid color string.
        mTabLayout.setTabTextColors(Color.GRAY, Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor(
                PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        // The pager starts on position 0, and the selection listener added below fires only on
        // later changes, so the first config's type is reported here.
        if (tabConfigs != null && tabConfigs.size() > 0)
        {
            listener.setCoursesTabSelected("courses".equalsIgnoreCase(tabConfigs.get(0).type));
        }

        // The strip is hidden for exactly one tab. It stays visible with no configs or with an
        // empty list.
        mTabLayout.setVisibility(tabConfigs != null && tabConfigs.size() == 1 ? View.GONE : View.VISIBLE);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // The bounds and null checks skip positions that have no config, such as when
                // tabConfigs is null.
                final int position = tab.getPosition();
                if (tabConfigs != null && tabConfigs.size() > position
                        && tabConfigs.get(position) != null)
                {

                    final CustomTabConfig customTabConfig = tabConfigs.get(position);
                    if (listener != null)
                    {
                        listener.setCoursesTabSelected("courses".equalsIgnoreCase(customTabConfig.type));
                    }

                    // Only bookmarks tabs post events, and each carries tabId "bookmarks", so
                    // subscribers see a select event matched by a later unselect event.
                    if ("bookmarks".equalsIgnoreCase(customTabConfig.type))
                    {
                        TabSelectedEvent event = new TabSelectedEvent();
                        event.tabId = "bookmarks";
                        EventBus.getDefault().post(event);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
                final int position = tab.getPosition();
                if (tabConfigs != null && position != -1 && position < tabConfigs.size()
                        && tabConfigs.get(position) != null)
                {
                    if ("bookmarks".equalsIgnoreCase(tabConfigs.get(position).type))
                    {
                        TabUnSelectedEvent event = new TabUnSelectedEvent();
                        event.tabId = "bookmarks";
                        EventBus.getDefault().post(event);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
            }
        });

        // This runs after the selection listener is attached, so a jump to the assignments tab
        // also updates the listener's courses flag and the bookmarks events.
        selectAssignmentTab();
    }

    /**
     * If several configs have the "assignments" type, the last one wins. Its own index field is
     * used as the pager position.
     */
    private void cacheAssignmentTabIndex(List<CustomTabConfig> tabConfigs)
    {
        if (tabConfigs != null)
        {
            for (CustomTabConfig customTabConfig : tabConfigs)
            {
                if (customTabConfig != null && customTabConfig.type != null)
                {
                    if (customTabConfig.type.equalsIgnoreCase("assignments"))
                    {
                        assignmentTabIndex = customTabConfig.index;
                    }
                }
            }
        }
    }

    /**
     * Returns false before the views are bound, after they are cleared, or when there are no
     * configs. Otherwise it maps the strip's selected position into tabConfigs.
     */
    public boolean isCoursesTabSelected()
    {
        if (mTabLayout != null && tabConfigs != null && tabConfigs.size() > 0)
        {
            final int selectedTabPosition = mTabLayout.getSelectedTabPosition();
            final CustomTabConfig customTabConfig = tabConfigs.get(selectedTabPosition);
            return "courses".equalsIgnoreCase(customTabConfig.type);
        }
        return false;
    }

    /**
     * Moves the pager only when the listener reports "assignment" and an assignments config was
     * cached. Any exception is swallowed, and it is logged only once settings have loaded.
     */
    public void selectAssignmentTab()
    {
        try
        {
            if (listener != null && listener.getSelectedTabType() != null
                    && listener.getSelectedTabType()
                    .equalsIgnoreCase("assignment"))
            {
                if (assignmentTabIndex > -1)
                {
                    mViewPager.setCurrentItem(assignmentTabIndex);
                }
            }
        }
        catch (Exception e)
        {
            if (EdDataConstant.hasLoadedSettings)
            {
                Timber.e("Exception Caught while set Assignment tab as selected in LearningQueueFragment==>> "
                        + e.getMessage());
            }
        }
    }

    /**
     * This runs after onCreateView, so the bound tab layout and pager exist when setupTabs uses
     * them.
     */
    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setupTabs();
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The user and organization stay null when the activity is not a LearningQueueListener.
        // setupTabs then falls back to organization id 0 and builds no tab configs.
        context = getActivity();
        if (context instanceof LearningQueueListener)
        {
            listener = (LearningQueueListener) context;
        }
        if (listener != null)
        {
            user = listener.getUser();
            organization = listener.getOrganization();
        }
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState)
    {
        View fragmentView = inflater.inflate(R.layout.learning_queue_fragment, container, false);
        // The Unbinder returned here is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // unbinder is null if no view was ever created. After unbind, mTabLayout and mViewPager
        // are null.
        if (unbinder != null)
        {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Re-applied on each resume, so a newly requested assignment tab is shown when the user
        // returns to the screen.
        selectAssignmentTab();
    }

    /**
     * The contract the host activity must implement to supply data and receive the courses-tab
     * flag.
     */
    public interface LearningQueueListener
    {
        User getUser();

        Organization getOrganization();

        String getSelectedTabType();

        void setCoursesTabSelected(boolean coursesTabSelected);
    }
}

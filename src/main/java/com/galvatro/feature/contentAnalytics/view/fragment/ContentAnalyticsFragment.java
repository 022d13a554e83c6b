/*
 * Shows counts of engagement with a piece of content as a row of tabs over a pager. onCreate takes
 * the context, user and host listener from the activity, onCreateView binds the views, and
 * onActivityCreated injects the presenter, asks it for the counts and builds the pager adapter.
 * The presenter answers through showCount, which stores the counts and rebuilds the adapter. Tabs
 * are attached to the pager only once counts exist and give a non-empty config list. Selection
 * changes swap each tab's custom view for a selected or unselected variant. onDestroyView drops
 * the presenter subscription and the view bindings.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.ContentAnalyticCount;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.contentAnalytics.di.component.ContentAnalyticsComponent;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter;
import com.galvatro.feature.contentAnalytics.view.ContentAnalyticView;
import com.galvatro.feature.contentAnalytics.view.adapter.ContentAnalyticsTabPagerAdapter;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements ContentAnalyticView so the presenter can push results back into showCount and
 * showUsers.
 */
public class ContentAnalyticsFragment extends LoadDataFragment implements ContentAnalyticView {

    /**
     * Set by ButterKnife in onCreateView and set back to null by unbind in onDestroyView, so it
     * can be null outside that window.
     */
    @BindView(R.id.tab_layout) public TabLayout mTabLayout;
    @BindView(R.id.content_analytics_view_pager) public ViewPager mViewPager;
    /**
     * Resolved to a color int when the views are bound; prepareTabPagerAdapter uses it as the tab
     * bar background.
     */
    @BindColor(R.color.white) public int mWhite;
    @BindColor(R.color.black) public int mBlack;
    private Unbinder unbinder;
    /**
     * Static, so it is shared by every instance and survives only as long as the process;
     * newInstance overwrites it. Each fragment reads its own id from its arguments first and
     * falls back to this field only when it has none.
     */
    public static String contentId;
    /**
     * Key under which newInstance stores the id; getContentId treats the key's presence, not a
     * non-null value, as the signal to use the arguments.
     */
    private static final String ARG_CONTENT_ID = "content_id";
    /**
     * Null until initPresenter runs the component injection, which is why loadAnalytics and
     * onDestroyView check it first.
     */
    @Inject public ContentAnalyticPresenter mContentAnalyticPresenter;
    private ContentAnalyticsTabPagerAdapter pagerAdapter;
    /**
     * The host activity, captured in onCreate and then passed to the presenter, the pager adapter
     * and the color lookup.
     */
    private Context context;
    /**
     * Null until the first showCount; while it is null, prepareTabPagerAdapter styles the tab bar
     * but attaches no tabs.
     */
    private ContentAnalyticCount analyticCount;
    private User user;
    /**
     * Set only when the host activity implements the interface; otherwise it stays null and so
     * does user.
     */
    private ContentAnalyticsFragmentListener listener;

    /**
     * Contract the host activity must implement to supply the signed-in user and the session
     * manager to this fragment and its pager pages.
     */
    public interface ContentAnalyticsFragmentListener {
        User getUser();
        SessionManagerService getSessionManagerService();
    }

    /**
     * Hands the pager adapter the session manager by forwarding to the host listener at call time,
     * so it reflects whatever the activity returns then.
     */
    private ContentAnalyticsTabPagerAdapter.ContentAnalyticsTabPagerAdapterListener pagerAdapterListener = new ContentAnalyticsTabPagerAdapter.ContentAnalyticsTabPagerAdapterListener() {
        @Override public SessionManagerService getSessionManager() {
            return listener.getSessionManagerService();
        }
    };

    /**
     * getContentId already returns a String, so String.valueOf passes it through; a null id
     * reaches the presenter as the text "null".
     */
    private void loadAnalytics() {
        if(mContentAnalyticPresenter != null) {
            mContentAnalyticPresenter.loadCount(String.valueOf(getContentId()));
        }
    }

    /**
     * Takes the id from the arguments if the key is present, else the static field; e.g. a
     * fragment restored with args {content_id: "42"} loads 42 even if another instance later set
     * contentId to "7".
     */
    private String getContentId() {
        Bundle args = getArguments();
        return args != null && args.containsKey(ARG_CONTENT_ID) ? args.getString(ARG_CONTENT_ID) : contentId;
    }

    /**
     * Needs context from onCreate, so it must run after onCreate; injection fills
     * mContentAnalyticPresenter before attachView uses it.
     */
    private void initPresenter() {
        getComponent(ContentAnalyticsComponent.class).injectFragment(this);
        mContentAnalyticPresenter.attachView(this, context);
    }

    public static ContentAnalyticsFragment newInstance(String id) {
        // The id goes into the static field and into the fragment's arguments, so it is
        // restored from a saved Bundle.
        contentId = id;
        ContentAnalyticsFragment fragment = new ContentAnalyticsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each selection change first detaches the tab's current custom view, then asks the adapter
     * for a replacement with the selected flag set to true or false. The parent passed to the
     * adapter is read from the tab's custom view after that detach.
     */
    private TabLayout.OnTabSelectedListener createTabSelectedListener(final ViewPager viewPager) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                removeTabCustomView(tab.getPosition());
                TabLayout.Tab  t = mTabLayout.getTabAt(tab.getPosition());
                if (t != null && mTabLayout != null) {
                    View view = t.getCustomView();
                    if (view != null) {
                        ViewParent vp = t.getCustomView().getParent();
                        t.setCustomView(pagerAdapter.createTabView(tab.getPosition(), (ViewGroup) vp, true));
                    }
                }
            }
            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
                removeTabCustomView(tab.getPosition());
                TabLayout.Tab  t = mTabLayout.getTabAt(tab.getPosition());
                if (t != null) {
                    View view = t.getCustomView();
                    if (view != null) {
                        ViewParent vp = t.getCustomView().getParent();
                        t.setCustomView(pagerAdapter.createTabView(tab.getPosition(), (ViewGroup) vp, false));
                    }
                }
            }
            // Reselecting the current tab leaves the pager and the tab views unchanged.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }

    /**
     * Runs once from onActivityCreated and again on every showCount, and each run creates a fresh
     * adapter. Any exception, for example Color.parseColor rejecting the stored organization
     * color, stops the rest of the setup.
     */
    private void prepareTabPagerAdapter() {
        try{
            pagerAdapter = new ContentAnalyticsTabPagerAdapter(context, getChildFragmentManager(), getContentId(), user);
            pagerAdapter.setListener(pagerAdapterListener);

            if (mTabLayout != null) {
                mTabLayout.setBackgroundColor(mWhite);
                // Unselected tab text is gray and selected text is the organization's primary
                // color; with no user, organization id 0 is used for the lookup.
                mTabLayout.setTabTextColors(Color.GRAY, Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0)));
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            }

            List<CustomTabConfig> tabConfigs = null;
            if(analyticCount != null) {
                // The five counts go to the utility, which decides which tab configs exist; a null
                // or empty result leaves the pager without an adapter.
                tabConfigs = PresentationUtility.buildCustomTabConfigs(context, analyticCount.bookmarksCount, analyticCount.commentsCount,
                        analyticCount.likesCount, analyticCount.viewsCount, analyticCount.completesCount);
            }

            if(tabConfigs != null && tabConfigs.size() > 0) {

                pagerAdapter.setTabConfigs(tabConfigs);

                if (mViewPager != null && mTabLayout != null) {
                    // Keeps every page but the visible one alive off-screen, e.g. 5 tabs give a
                    // limit of 4, so switching tabs never recreates a page.
                    mViewPager.setOffscreenPageLimit(tabConfigs.size() - 1);
                    mViewPager.setAdapter(pagerAdapter);
                    // Creates one tab per adapter page; the loop below then replaces each tab's
                    // view, marking only position 0 as selected to match the pager's initial page.
                    mTabLayout.setupWithViewPager(mViewPager);
                    for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                        TabLayout.Tab t = mTabLayout.getTabAt(i);
                        if(t != null && pagerAdapter != null && mTabLayout.getTabAt(i) != null) {
                            ViewGroup vp = (ViewGroup) mTabLayout.getTabAt(i).getCustomView();
                            t.setCustomView(pagerAdapter.createTabView(i, vp, i == 0));
                        }
                    }
                    // Keeps the tab indicator in step when the user swipes the pager instead of
                    // tapping a tab.
                    mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
                    //switches the pager page and refreshes the tab views when a tab is selected
                    mTabLayout.setOnTabSelectedListener(createTabSelectedListener(mViewPager));
                }
            }
        } catch (Exception e) {
            // The error is logged only when the debug flag is set; otherwise it is swallowed and
            // the tabs stay as far as they were built.
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in prepareTabPagerAdapter ==>> " + e.getMessage());
            }
        }
    }


    /**
     * Runs after onCreateView, so the bound views exist. The presenter is injected before
     * loadAnalytics, and the adapter is prepared once here even if no counts have arrived yet.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPresenter();
        loadAnalytics();
        prepareTabPagerAdapter();
    }

    /**
     * Reads the user before any view exists so that later steps can use its organization id;
     * without a user, organization id 0 is set.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof ContentAnalyticsFragmentListener) {
            listener = (ContentAnalyticsFragmentListener) context;
        }
        if (listener != null) {
            user = listener.getUser();
        }
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.content_analytics_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unsubscribing stops presenter callbacks into views that unbind is about to null; both steps
     * are guarded because either may never have been set up.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        if(mContentAnalyticPresenter != null) {
           mContentAnalyticPresenter.unsubscribe();
        }
        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showCount(ContentAnalyticCount contentAnalyticCount) {
        // A null result is replaced by a new empty count object, so the tabs are still built from
        // its default counts rather than left missing.
        this.analyticCount = contentAnalyticCount == null ? new ContentAnalyticCount() : contentAnalyticCount;
        prepareTabPagerAdapter();
    }

    /**
     * User lists from the presenter are ignored by this fragment.
     */
    @Override
    public void showUsers(List<User> users) {

    }

    /**
     * Detaches the tab's custom view from its parent if it has one; the tab keeps its reference to
     * the view. The Integer is unboxed, so a null index throws.
     */
    public void removeTabCustomView(Integer i) {
        TabLayout.Tab t = mTabLayout.getTabAt(i);
        if (t != null) {
            View view = t.getCustomView();
            if (view != null) {
                ViewParent vp = t.getCustomView().getParent();
                if (vp != null) {
                    ViewGroup parent = (ViewGroup) vp;
                    parent.removeView(view);
                }
            }
        }
    }
}

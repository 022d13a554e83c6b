/*
 * Binds the manager dashboard's host fragment to its inflated layout and releases it again. The
 * constructor first lets LoadDataFragment_ViewBinding bind its own fields. It then resolves each
 * required view by id into the fragment's fields and wires three debounced click handlers to
 * fragment methods. Last, it loads the drawables and label strings once from the view's Context.
 * unbind() reverses the view and listener work and then delegates to the parent, and boundFragment
 * being null is what marks the binding as spent.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public final class ManagerDashBoardConsumptionFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * Non-null from construction until the first unbind(). Clearing it is how a second unbind() is
     * detected and rejected with IllegalStateException.
     */
    private ManagerDashBoardConsumptionFragment boundFragment;

    /**
     * The three clickable views are kept here only so that unbind() can detach their listeners
     * after the fragment's own fields have been nulled.
     */
    private View toolBarBackButtonView;

    private View toolbarFiltersView;

    private View memberViewAllView;

    @UiThread
    public ManagerDashBoardConsumptionFragment_ViewBinding(final ManagerDashBoardConsumptionFragment fragment, View source) {
        // The parent binds first, so any fields it declares are set before this class touches the
        // same source view.
        super(fragment, source);
        this.boundFragment = fragment;
        fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        fragment.mCoordinatorLayoutMainLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_main_layout, "field 'mCoordinatorLayoutMainLayout'", CoordinatorLayout.class);
        fragment.mMemberListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_horizontal_member_list_view, "field 'mMemberListRecyclerView'", RecyclerView.class);
        fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        fragment.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        fragment.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", Toolbar.class);
        // The description string names both the field and the click method, so a missing id
        // produces an error that points at both bindings. The lookup fails rather than returning
        // null.
        View view = Utils.findRequiredView(source, R.id.appCompatImageView_toolBarBackButton, "field 'mAppCompatImageViewToolBarBackButton' and method 'onBackArrowPressed'");
        // castView checks that the view is really an AppCompatImageView. If the layout uses a
        // different widget type, binding stops here with an error instead of a later
        // ClassCastException.
        fragment.mAppCompatImageViewToolBarBackButton = Utils.castView(view, R.id.appCompatImageView_toolBarBackButton, "field 'mAppCompatImageViewToolBarBackButton'", AppCompatImageView.class);
        toolBarBackButtonView = view;
        // Butter Knife's DebouncingOnClickListener shares one enabled flag across instances. A tap
        // on the back arrow therefore also blocks the filters and view-all handlers until the main
        // thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onBackArrowPressed();
            }
        });
        fragment.mAppCompatTextViewtoolBarTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_toolBarTitle, "field 'mAppCompatTextViewtoolBarTitle'", AppCompatTextView.class);
        // The local view variable is reused for each clickable view. Each one is copied into its
        // own field before the variable is reassigned.
        view = Utils.findRequiredView(source, R.id.toolbar_filters, "field 'mToolbarFilter' and method 'onToolbarFiltersPressed'");
        fragment.mToolbarFilter = Utils.castView(view, R.id.toolbar_filters, "field 'mToolbarFilter'", AppCompatImageView.class);
        toolbarFiltersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onToolbarFiltersPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.member_view_all, "field 'mMemberViewAll' and method 'onClickViewAllMember'");
        fragment.mMemberViewAll = Utils.castView(view, R.id.member_view_all, "field 'mMemberViewAll'", AppCompatTextView.class);
        memberViewAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClickViewAllMember();
            }
        });
        // mDivider is bound as a plain View with no cast, so any widget type under that id is
        // accepted.
        fragment.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        fragment.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
        fragment.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

        // Drawables and strings are resolved once here from the view's Context. They are not
        // refreshed later, and unbind() leaves them set on the fragment.
        Context context = source.getContext();
        Resources resources = context.getResources();
        fragment.mDrawableBackIcon = ContextCompat.getDrawable(context, R.drawable.back_arrow);
        fragment.mDrawableFiltersIcon = ContextCompat.getDrawable(context, R.drawable.ic_search_white);

        fragment.mTitleLabel = resources.getString(R.string.manager_dashboard_label);
        fragment.mOverviewLabel = resources.getString(R.string.overview_label);
        fragment.mLearningPlanLabel = resources.getString(R.string.home_actionbar_title_learning_Plan);
        fragment.mAssignmentsLabel = resources.getString(R.string.assignments_label);
        fragment.mLearningHistoryLabel = resources.getString(R.string.mlp_learning_history);
        fragment.mAllLabel = resources.getString(R.string.all_label);
        fragment.mNotAssignedString = resources.getString(R.string.not_assigned_label);

        fragment.mPleaseSelectDateRangeLabel = resources.getString(R.string.please_select_the_date_range);
    }

    @Override
    public void unbind() {
        ManagerDashBoardConsumptionFragment fragment = this.boundFragment;
        // A null boundFragment means unbind() already ran. Calling it twice is treated as an
        // error, not ignored.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.boundFragment = null;
            // Nulling the view fields keeps the fragment from holding the destroyed view
            // hierarchy. The resource fields assigned in the constructor are left as they are.
            fragment.mSwipeRefreshLayout = null;
            fragment.mCoordinatorLayoutMainLayout = null;
            fragment.mMemberListRecyclerView = null;
            fragment.mViewPager = null;
            fragment.mTabLayout = null;
            fragment.mToolBar = null;
            fragment.mAppCompatImageViewToolBarBackButton = null;
            fragment.mAppCompatTextViewtoolBarTitle = null;
            fragment.mToolbarFilter = null;
            fragment.mMemberViewAll = null;
            fragment.mDivider = null;
            fragment.mProgressBarLayout = null;
            fragment.mProgressBar = null;
            // Each listener is detached before its reference is dropped, so a retained view can no
            // longer call back into the fragment.
            this.toolBarBackButtonView.setOnClickListener(null);
            this.toolBarBackButtonView = null;
            this.toolbarFiltersView.setOnClickListener(null);
            this.toolbarFiltersView = null;
            this.memberViewAllView.setOnClickListener(null);
            this.memberViewAllView = null;
            // The parent clears its own fields last, mirroring the constructor, where it bound
            // first.
            super.unbind();
        }
    }
}

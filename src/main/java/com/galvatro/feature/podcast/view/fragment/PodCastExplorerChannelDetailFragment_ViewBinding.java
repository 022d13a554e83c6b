/*
 * Attaches the channel detail fragment's views and resources to its fields when a binding object
 * is built for a root view, and detaches them in unbind. The constructor runs the parent binding
 * first, then looks up each required view by id in the source view and casts it, then reads
 * colors, a drawable and strings through the source view's context. The binding keeps the target
 * so that unbind can clear the same fields later. unbind clears this class's view fields and then
 * hands off to the parent's unbind, so teardown runs in the reverse order of setup.
 */
package com.galvatro.feature.podcast.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.ReadMoreTextView;
import com.galvatro.view.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class PodCastExplorerChannelDetailFragment_ViewBinding extends LoadDataFragment_ViewBinding
{
    /**
     * Non-null from construction until the first unbind; unbind sets it to null, and that null is
     * how a second unbind is detected.
     */
    private PodCastExplorerChannelDetailFragment target;

    @UiThread
    public PodCastExplorerChannelDetailFragment_ViewBinding(PodCastExplorerChannelDetailFragment target,
            View source)
    {
        // The parent binding gets the same target and source and runs first, so the fields it owns
        // are bound before this class's fields.
        super(target, source);
        this.target = target;

        // A required lookup fails with an exception if the id is absent from the source hierarchy
        // or the view has the wrong type; the quoted field text is used only in that error
        // message.
        target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout,
                "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container,
                "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container,
                "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout,
                "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'",
                AppBarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.profile_toolbar, "field 'mToolbar'",
                Toolbar.class);
        target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source,
                R.id.layout_channel_card_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'",
                ConstraintLayout.class);
        target.mProfileBarTitle = Utils.findRequiredViewAsType(source, R.id.profile_bar_title,
                "field 'mProfileBarTitle'", AppCompatTextView.class);
        target.mTvChannelTitle = Utils.findRequiredViewAsType(source, R.id.channel_title, "field 'mTvChannelTitle'",
                AppCompatTextView.class);
        target.mCuratorProfileRV = Utils.findRequiredViewAsType(source, R.id.curator_profile_RV,
                "field 'mCuratorProfileRV'", RecyclerView.class);
        target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.follow_button, "field 'mFollowBtn'",
                AppCompatButton.class);
        target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'",
                AppCompatImageView.class);
        target.mChannelDescription = Utils.findRequiredViewAsType(source, R.id.channel_description,
                "field 'mChannelDescription'", ReadMoreTextView.class);
        target.mChannelBlurImageThumbnail = Utils.findRequiredViewAsType(source, R.id.blur_thumbnail,
                "field 'mChannelBlurImageThumbnail'", AppCompatImageView.class);
        target.mClCuratorContainer = Utils.findRequiredViewAsType(source, R.id.cl_curator_container,
                "field 'mClCuratorContainer'", ConstraintLayout.class);
        target.mTvCuratorText = Utils.findRequiredViewAsType(source, R.id.tv_curator_text, "field 'mTvCuratorText'",
                AppCompatTextView.class);
        target.mProfileIconContainer = Utils.findRequiredViewAsType(source, R.id.profile_icon_container,
                "field 'mProfileIconContainer'", RelativeLayout.class);
        target.mCtlCarouselLabelCountContainer = Utils.findRequiredViewAsType(source,
                R.id.ctl_carousel_label_count_container, "field 'mCtlCarouselLabelCountContainer'", CloudTagLayout.class);
        // The split literal joins into "field 'mRvPodCastList'", which is the same message form as
        // the other lookups.
        target.mRvPodCastList = Utils.findRequiredViewAsType(source, R.id.channel_recycler_view, "field "
                + "'mRvPodCastList'", RecyclerView.class);

        // Resources come from the bound view's own context, so colors and strings resolve for that
        // view's configuration and theme.
        Context context = source.getContext();
        Resources resources = context.getResources();

        // Each color is resolved once to an int here, so later changes to the resource are not
        // seen by this fragment instance.
        target.mGrayColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
        target.mBlackColor = ContextCompat.getColor(context, R.color.black);
        target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
        target.mOverlayBackDrawable = ContextCompat.getDrawable(context, R.drawable.ic_overlay_back);
        // The curator, follow, following and coming-soon texts are read now so the fragment can
        // use them without needing a context later.
        target.mCuratorStaticText = resources.getString(R.string.curator_static_text);
        target.mFollowButtonText = resources.getString(R.string.follow_button_text);
        target.mFollowingButtonText = resources.getString(R.string.following_button_text);
        target.mComingSoonStr = resources.getString(R.string.feed_constants_comingsoon_button);
    }

    /**
     * Must be called at most once for each binding; after it runs, the fragment's view fields are
     * null until a new binding is created.
     */
    @Override
    public void unbind() {
        PodCastExplorerChannelDetailFragment target = this.target;
        // A second call finds target already null and throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer holds the fragment
        // even while the loop of assignments runs.
        this.target = null;

        // Only view references are cleared; the color ints, the drawable and the strings keep
        // their values.
        target.mSwipeRefreshView = null;
        target.mCoordinatorLayout = null;
        target.mShimmerFrameLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.mAppBarLayout = null;
        target.mToolbar = null;
        target.mLayoutMediaBottomSheet = null;
        target.mProfileBarTitle = null;
        target.mTvChannelTitle = null;
        target.mCuratorProfileRV = null;
        target.mFollowBtn = null;
        target.mProfileIcon = null;
        target.mChannelDescription = null;
        target.mChannelBlurImageThumbnail = null;
        target.mClCuratorContainer = null;
        target.mTvCuratorText = null;
        target.mProfileIconContainer = null;
        target.mCtlCarouselLabelCountContainer = null;
        target.mRvPodCastList = null;

        // The parent is unbound last, which mirrors the constructor calling super first.
        super.unbind();
    }
}

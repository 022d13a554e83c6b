/*
 * Connects VideoDetailV2Activity's fields to views and string resources, wires debounced clicks on
 * the overflow menu and back arrow, and undoes the view part in unbind. The constructor looks up
 * each view by id under a root view and assigns it straight into the activity's fields, so the
 * activity's content must already be in place when this object is built. The two clickable views
 * are also held in this object's own fields, so unbind can detach their listeners. unbind clears
 * the activity reference first, so a second call throws; the two string fields are left as they
 * are.
 */
package com.galvatro.feature.videoDetailV2.view.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

public final class VideoDetailV2Activity_ViewBinding implements Unbinder {
    /*
     * Activity whose views are bound.
     * */
    private VideoDetailV2Activity activity;
    /*
     * Overflow menu view holding the click listener.
     * */
    private View overflowMenuView;
    /*
     * Back arrow view holding the click listener.
     * */
    private View backArrowView;

    /*
     * Binds against the activity's decor view.
     * */
    @UiThread
    public VideoDetailV2Activity_ViewBinding(VideoDetailV2Activity activity) {
        // The decor view is the window's root, so every id below is searched across the whole
        // window, toolbar included.
        this(activity, activity.getWindow().getDecorView());
    }

    /*
     * Find Required view from main view and inject with respective views of the activity.
     * Overflow menu & Back arrow are clickable views so, set click listeners.
     * */
    @UiThread
    public VideoDetailV2Activity_ViewBinding(VideoDetailV2Activity activity, View view) {
        // Kept so unbind can tell whether the bindings are still live.
        this.activity = activity;
        // Butter Knife's findRequiredViewAsType throws IllegalStateException if the id is not
        // found or the view has another type, and the quoted description is put into that error
        // message to name the failing field.
        activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar_v2, "field 'mToolbar'", Toolbar.class);
        activity.mIvAuthorImage = Utils.findRequiredViewAsType(view, R.id.iv_toolbarV2_userImage, "field 'mIvAuthorImage'", AppCompatImageView.class);
        activity.mIvDrawableIcon = Utils.findRequiredViewAsType(view, R.id.iv_toolbarV2_drawableIcon, "field 'mIvDrawableIcon'", AppCompatImageView.class);
        activity.mTvDrawableIconText = Utils.findRequiredViewAsType(view, R.id.tv_toolbarV2_iconText, "field 'mTvDrawableIconText'", AppCompatTextView.class);
        activity.mGroupDrawableIconContainer = Utils.findRequiredViewAsType(view, R.id.group_toolbarV2_drawableIconViewContainer, "field 'mGroupDrawableIconContainer'", Group.class);
        activity.mIvSuspendedIcon = Utils.findRequiredViewAsType(view, R.id.iv_toolbarV2_suspendedIcon, "field 'mIvSuspendedIcon'", AppCompatImageView.class);
        // Found with findRequiredView and then cast in a second step, not found as a type
        // directly, because the raw view also gets a listener; the description names both the
        // field and the click method, so an error points at both.
        View view1 = Utils.findRequiredView(view, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon' and method 'onOverflowMenuClick'");
        activity.mIvThreeDotMenuIcon = Utils.castView(view1, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon'", AppCompatImageView.class);
        // Held separately because unbind clears mIvThreeDotMenuIcon but still has to remove this
        // view's listener.
        overflowMenuView = view1;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has run the
        // re-enable step posted by the previous click, so a fast double tap calls
        // onOverflowMenuClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The listener captures the activity passed to the constructor, so this view keeps
                // a reference to the activity until unbind removes the listener.
                activity.onOverflowMenuClick();
            }
        });
        // Same find, cast, store and listen steps as the overflow menu view, for the back arrow.
        View view2 = Utils.findRequiredView(view, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon' and method 'onBackArrowClick'");
        activity.mBackArrowIcon = Utils.castView(view2, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon'", AppCompatImageView.class);
        backArrowView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onBackArrowClick();
            }
        });
        activity.mTvAuthorName = Utils.findRequiredViewAsType(view, R.id.tv_toolbarV2_userName, "field 'mTvAuthorName'", AppCompatTextView.class);
        activity.mTvAuthorJobTitle = Utils.findRequiredViewAsType(view, R.id.tv_toolbarV2_jobTitle, "field 'mTvAuthorJobTitle'", AppCompatTextView.class);
        activity.mIvPrivateLockIcon = Utils.findRequiredViewAsType(view, R.id.iv_toolbarV2_privateCardLockIcon, "field 'mIvPrivateLockIcon'", AppCompatImageView.class);
        // Custom Snack Bar
        activity.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(view, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
        activity.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(view, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
        activity.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(view, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
        activity.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(view, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
        // The container is bound as a plain View, so there is no type check and no cast.
        activity.mCustomSnackBarContainer = Utils.findRequiredView(view, R.id.layout_cardDetail_customSnackBar, "field 'mCustomSnackBarContainer'");
        // Strings.
        Resources resources = view.getContext().getResources();
        activity.mCuratorChannelContentSuccessfulMessage = resources.getString(R.string.curator_channel_content_successful_message);
        activity.mOk = resources.getString(R.string.ok);
    }

    @Override
    public void unbind() {
        // A local copy, because the field is nulled before the activity's fields are cleared.
        VideoDetailV2Activity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before anything else, so the guard above throws on any later unbind call.
        activity = null;
        target.mToolbar = null;
        target.mIvAuthorImage = null;
        target.mIvDrawableIcon = null;
        target.mTvDrawableIconText = null;
        target.mGroupDrawableIconContainer = null;
        target.mIvSuspendedIcon = null;
        target.mIvThreeDotMenuIcon = null;
        target.mBackArrowIcon = null;
        target.mTvAuthorName = null;
        target.mTvAuthorJobTitle = null;
        target.mIvPrivateLockIcon = null;
        // Custom Snack Bar
        target.mCustomSnackBarAnimationView = null;
        target.mCustomSnackBarMessageTV = null;
        target.mCustomSnackBarNegativeTV = null;
        target.mCustomSnackBarPositiveTV = null;
        target.mCustomSnackBarContainer = null;
        // OverflowMenuClick
        overflowMenuView.setOnClickListener(null);
        overflowMenuView = null;
        // BackArrowClick
        backArrowView.setOnClickListener(null);
        backArrowView = null;
    }
}

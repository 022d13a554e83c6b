/*
 * Connects a VILTDetailV2Activity to its layout. The constructor looks up each toolbar and
 * snackbar view by resource id and stores it in the activity's fields, then loads two strings from
 * resources. It also attaches click listeners to the overflow menu and the back arrow that call
 * back into the activity. unbind reverses the view and listener setup by clearing those fields and
 * detaching both listeners, and it can run only once per binding. Both the constructor and unbind
 * are marked to run on the UI thread.
 */
package com.galvatro.feature.viltDetailV2.view.activity;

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

public final class VILTDetailV2Activity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind. unbind uses it to detect a second call.
     */
    private VILTDetailV2Activity activity;
    /**
     * The two clickable views are kept so unbind can remove their listeners after the activity's
     * own fields are cleared.
     */
    private View backArrowView;
    private View overflowMenuView;

    @UiThread
    public VILTDetailV2Activity_ViewBinding(VILTDetailV2Activity activity) {
        // The window's decor view is used as the lookup root, so each id is searched across the
        // whole window's view tree.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public VILTDetailV2Activity_ViewBinding(VILTDetailV2Activity targetView, View source) {
        this.activity = targetView;

        // findRequiredViewAsType fails with an exception that quotes this description if the id is
        // absent or the view is not of the expected class. The binding therefore either fills
        // every field or stops partway with an error.
        targetView.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_v2, "field 'mToolbar'", Toolbar.class);
        targetView.mIvAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_userImage, "field 'mIvAuthorImage'", AppCompatImageView.class);
        targetView.mIvDrawableIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_drawableIcon, "field 'mIvDrawableIcon'", AppCompatImageView.class);
        targetView.mTvDrawableIconText = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_iconText, "field 'mTvDrawableIconText'", AppCompatTextView.class);
        targetView.mGroupDrawableIconContainer = Utils.findRequiredViewAsType(source, R.id.group_toolbarV2_drawableIconViewContainer, "field 'mGroupDrawableIconContainer'", Group.class);
        targetView.mIvSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_suspendedIcon, "field 'mIvSuspendedIcon'", AppCompatImageView.class);
        // The overflow view is first fetched untyped because it serves both a field and a click
        // handler. castView then checks it against AppCompatImageView for the field.
        View overflowMenu = Utils.findRequiredView(source, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon' and method 'onOverflowMenuClick'");
        targetView.mIvThreeDotMenuIcon = Utils.castView(overflowMenu, R.id.iv_toolbarV2_overflowMenu, "field 'mIvThreeDotMenuIcon'", AppCompatImageView.class);
        overflowMenuView = overflowMenu;
        // DebouncingOnClickListener shares one enabled flag across all its instances. Once one
        // debounced click fires, further taps on either of these views are ignored until that flag
        // is reset, so a fast double tap calls the handler once.
        overflowMenu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The handler runs on the activity captured at bind time. After unbind this
                // listener is removed, so it cannot call into a cleared activity.
                targetView.onOverflowMenuClick();
            }
        });
        // The back arrow follows the same find, cast, store and listen sequence as the overflow
        // menu.
        View backArrow = Utils.findRequiredView(source, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon' and method 'onBackArrowClick'");
        targetView.mBackArrowIcon = Utils.castView(backArrow, R.id.iv_toolbarV2_backArrow, "field 'mBackArrowIcon'", AppCompatImageView.class);
        backArrowView = backArrow;
        backArrow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                targetView.onBackArrowClick();
            }
        });
        targetView.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_userName, "field 'mTvAuthorName'", AppCompatTextView.class);
        targetView.mTvAuthorJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarV2_jobTitle, "field 'mTvAuthorJobTitle'", AppCompatTextView.class);
        targetView.mIvPrivateLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_privateCardLockIcon, "field 'mIvPrivateLockIcon'", AppCompatImageView.class);
        targetView.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
        targetView.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
        targetView.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
        targetView.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
        // The snackbar container is bound as a plain View with no type check, so any view with
        // this id is accepted.
        targetView.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_cardDetail_customSnackBar, "field 'mCustomSnackBarContainer'");

        // Strings are read once from the source view's context at bind time, so the activity holds
        // these values, not references to the resources.
        Resources resources = source.getContext().getResources();
        targetView.mCuratorChannelContentSuccessfulMessage = resources.getString(R.string.curator_channel_content_successful_message);
        targetView.mOk = resources.getString(R.string.ok);
    }

    @Override
    public void unbind() {
        VILTDetailV2Activity targetView = this.activity;
        // Calling unbind twice throws, because the first call clears this reference.
        if (targetView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so a second unbind fails at the check above
        // even if clearing a field throws.
        this.activity = null;

        // Nulling each view field lets the activity drop its references to the layout's views once
        // it no longer needs them.
        targetView.mToolbar = null;
        targetView.mIvAuthorImage = null;
        targetView.mIvDrawableIcon = null;
        targetView.mTvDrawableIconText = null;
        targetView.mGroupDrawableIconContainer = null;
        targetView.mIvSuspendedIcon = null;
        targetView.mIvThreeDotMenuIcon = null;
        targetView.mBackArrowIcon = null;
        targetView.mTvAuthorName = null;
        targetView.mTvAuthorJobTitle = null;
        targetView.mIvPrivateLockIcon = null;
        targetView.mCustomSnackBarAnimationView = null;
        targetView.mCustomSnackBarMessageTV = null;
        targetView.mCustomSnackBarNegativeTV = null;
        targetView.mCustomSnackBarPositiveTV = null;
        targetView.mCustomSnackBarContainer = null;

        // Removing the listeners drops the anonymous listener objects, which capture the activity.
        // The stored views are then released so the binding no longer reaches them.
        overflowMenuView.setOnClickListener(null);
        overflowMenuView = null;
        backArrowView.setOnClickListener(null);
        backArrowView = null;
    }
}

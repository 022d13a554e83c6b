/*
 * Binds the email notification type bottom sheet to its views and resources with ButterKnife. The
 * constructor finds three required views, checked against their expected widget types. It also
 * resolves four colors, one pixel size and four drawables from the source view's context, storing
 * each in a field of the fragment. The unbind method clears only the three view fields. The
 * resource values stay on the fragment after unbinding.
 */
package com.galvatro.feature.notification.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class EmailNotificationTypeBottomSheetFragment_ViewBinding implements Unbinder {
    private EmailNotificationTypeBottomSheetFragment target;

    /**
     * Unlike an activity binding, there is no single-argument constructor. The caller must supply
     * the inflated root view to search.
     */
    @UiThread
    public EmailNotificationTypeBottomSheetFragment_ViewBinding(
            EmailNotificationTypeBottomSheetFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not of the requested
        // class. The quoted field name appears in that error.
        target.mOccurencesRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_emailNotificationType_occurrencesList, "field 'mOccurencesRecyclerView'", RecyclerView.class);
        target.mCancelButtonLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_emailNotificationType_cancelLabel, "field 'mCancelButtonLabelTV'", AppCompatTextView.class);
        target.mDoneButton = Utils.findRequiredViewAsType(source, R.id.tv_emailNotificationType_doneLabel, "field 'mDoneButton'", AppCompatButton.class);
        // Resources come from the source view's context, so colors and drawables follow that
        // context's theme and configuration at bind time.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mColorActiveColor = ContextCompat.getColor(context, R.color.text_color_v2);
        target.mColorWhite = ContextCompat.getColor(context, R.color.white);
        target.mDisableColor = ContextCompat.getColor(context, R.color.disable_button_text_color);
        target.mGreenShadeColor = ContextCompat.getColor(context, R.color.shamrock_green_shade);
        // getDimensionPixelSize converts the dimension to whole pixels for the current density,
        // rounding it, and returns a positive size as at least one pixel.
        target.mPeekHeight = res.getDimensionPixelSize(R.dimen.dimen_350dp);
        target.mCornerBorderDrawable = ContextCompat.getDrawable(context, R.drawable.corner_radius);
        target.mDisableStateBorderDrawable = ContextCompat.getDrawable(context, R.drawable.disable_state_corner_border_drawable);
        target.mDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
        // These drawables are fetched once here. Code that swaps button backgrounds later reuses
        // these instances rather than loading new ones.
        target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_deactive_state_rounded_corner);
    }

    @Override
    public void unbind() {
        EmailNotificationTypeBottomSheetFragment target = this.target;
        // Calling unbind twice throws, since the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are released. Colors, the peek height and the drawables remain set
        // on the fragment.
        target.mOccurencesRecyclerView = null;
        target.mCancelButtonLabelTV = null;
        target.mDoneButton = null;
    }
}

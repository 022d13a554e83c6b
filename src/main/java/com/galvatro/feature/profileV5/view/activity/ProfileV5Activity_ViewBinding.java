/*
 * Looks up one ConstraintLayout and reads four strings from resources, storing them in fields of a
 * ProfileV5Activity, then clears that view field on unbind. The one-argument constructor uses the
 * activity window's decor view as the lookup root. Each binding may be unbound only once.
 */
package com.galvatro.feature.profileV5.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ProfileV5Activity_ViewBinding implements Unbinder {

    /**
     * Kept only so unbind can reach the activity; it is null after unbind, which makes a second
     * unbind throw.
     */
    private ProfileV5Activity activity;

    @UiThread
    public ProfileV5Activity_ViewBinding(ProfileV5Activity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        ProfileV5Activity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            // Only the view field is cleared; the four string fields keep their values after
            // unbind.
            activity.mLayoutMediaBottomSheet = null;
            return;
        }
    }

    @UiThread
    public ProfileV5Activity_ViewBinding(ProfileV5Activity activity, View source) {
        this.activity = activity;
        // Fails with an exception if no view with this id is found under source; the quoted text
        // names the field in that error.
        activity.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_profileV5_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        activity.mPleaseNoteStr = res.getString(R.string.please_note);
        activity.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
        activity.mConfirmStr =  res.getString(R.string.assign_confirm_text);
        activity.mCancelLabel = res.getString(R.string.cancel_label);
    }
}

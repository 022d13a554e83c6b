/*
 * Assigns a RaiseHandsViewHolder's eight view fields from its item view and clears them again on
 * unbind. Unlike the participant binding, it resolves no colors or strings, so it never reads the
 * context. Each instance allows a single unbind; a second one throws.
 */
package com.galvatro.feature.agoraLiveStream.view.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class RaiseHandsViewHolder_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until unbind, and the null check in unbind relies on it.
     */
    private RaiseHandsViewHolder target;

    @UiThread
    public RaiseHandsViewHolder_ViewBinding(RaiseHandsViewHolder target, View source) {
        this.target = target;

        // Lookups run in field order. The first missing or wrongly typed view throws
        // IllegalStateException naming the quoted field, and the later fields stay unset.
        target.mRaiseHandsProfileImage = Utils.findRequiredViewAsType(source, R.id.raise_hands_profile_image, "field 'mRaiseHandsProfileImage'", AppCompatImageView.class);
        target.mRaiseHandItemViewMainContainer = Utils.findRequiredViewAsType(source, R.id.raise_hand_item_view_main_container, "field 'mRaiseHandItemViewMainContainer'", ConstraintLayout.class);
        target.mRaiseHandsProfileName = Utils.findRequiredViewAsType(source, R.id.raise_hands_profile_name, "field 'mRaiseHandsProfileName'", AppCompatTextView.class);
        target.mRaiseHandsProfileSubText = Utils.findRequiredViewAsType(source, R.id.raise_hands_profile_sub_text, "field 'mRaiseHandsProfileSubText'", AppCompatTextView.class);
        target.mRaiseHandsAcceptButtonItem = Utils.findRequiredViewAsType(source, R.id.raise_hands_accept_button_item, "field 'mRaiseHandsAcceptButtonItem'", AppCompatImageView.class);
        target.mRaiseHandsCancelButtonItem = Utils.findRequiredViewAsType(source, R.id.raise_hands_cancel_button_item, "field 'mRaiseHandsCancelButtonItem'", AppCompatImageView.class);
        target.mRaiseHandsProfileContainer = Utils.findRequiredViewAsType(source, R.id.raise_hands_profile_container, "field 'mRaiseHandsProfileContainer'", LinearLayout.class);
        // This field is typed as plain View, so any widget with this id is accepted.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RaiseHandsViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first makes any later unbind hit the null check above.
        this.target = null;

        // After this the holder's fields are null, so code that reads them after unbind must
        // expect null.
        target.mRaiseHandsProfileImage = null;
        target.mRaiseHandItemViewMainContainer = null;
        target.mRaiseHandsProfileName = null;
        target.mRaiseHandsProfileSubText = null;
        target.mRaiseHandsAcceptButtonItem = null;
        target.mRaiseHandsCancelButtonItem = null;
        target.mRaiseHandsProfileContainer = null;
        target.mDivider = null;
    }
}

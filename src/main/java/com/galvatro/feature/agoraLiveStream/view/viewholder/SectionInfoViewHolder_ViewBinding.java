/*
 * Fills and clears the four annotated fields of a SectionInfoViewHolder. The constructor looks up
 * each field's view by id in the given view. unbind nulls them and may run only once per instance.
 */
package com.galvatro.feature.agoraLiveStream.view.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SectionInfoViewHolder_ViewBinding implements Unbinder {
    private SectionInfoViewHolder target;

    @UiThread
    public SectionInfoViewHolder_ViewBinding(SectionInfoViewHolder target, View source) {
        this.target = target;

        // A missing or mismatched view stops binding here with an IllegalStateException naming the
        // quoted field.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.panel_image_view, "field 'mIcon'", AppCompatImageView.class);
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.panel_text_view, "field 'mMessage'", AppCompatTextView.class);
        target.mMessageAction = Utils.findRequiredViewAsType(source, R.id.panel_action_text_view, "field 'mMessageAction'", AppCompatTextView.class);
        target.mMessagePanelView = Utils.findRequiredViewAsType(source, R.id.panel_view, "field 'mMessagePanelView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SectionInfoViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns a repeated unbind into the exception above. rootView is left
        // as it is because it has no binding annotation.
        this.target = null;

        target.mIcon = null;
        target.mMessage = null;
        target.mMessageAction = null;
        target.mMessagePanelView = null;
    }
}

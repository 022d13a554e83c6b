/*
 * Fills nine String fields of a CreateLiveEventActivity, its labels and permission messages, from
 * string resources at construction; with no view bindings, the constructors do all the work.
 */
package com.galvatro.feature.createLiveEventCard.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.galvatro.R;

public final class CreateLiveEventActivity_ViewBinding implements Unbinder {
    /**
     * The activity itself is passed as the second argument, so its own resources supply the
     * strings.
     */
    @UiThread
    public CreateLiveEventActivity_ViewBinding(CreateLiveEventActivity target) {
        this(target, target);
    }

    /**
     * Uses the View only to obtain its Context, then loads the strings through that Context's
     * resources.
     */
    @Deprecated
    @UiThread
    public CreateLiveEventActivity_ViewBinding(CreateLiveEventActivity target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public CreateLiveEventActivity_ViewBinding(CreateLiveEventActivity target, Context context) {
        Resources res = context.getResources();
        target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
        target.mLiveEventLabel = res.getString(R.string.live_event_text);
        target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
        target.mCancelMsg = res.getString(R.string.cancel);
        target.mGrant = res.getString(R.string.grant);
        target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
        target.mExternalStoragePermissionDeniedMsg =
                res.getString(R.string.external_storage_permission_denied);
        target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
        target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    }

    /**
     * Empty because only strings were assigned; no views or listeners are held that would need
     * releasing, and the fields keep their values after unbinding.
     */
    @Override
    public void unbind() {
    }
}

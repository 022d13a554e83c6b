/*
 * Binds the edit-link activity's toolbar and eight string fields read from resources, and clears
 * the view reference again on unbind. The one-argument constructor searches from the window's
 * decor view, so it must run after the activity's content view is set; the two-argument form
 * accepts any root view. unbind() nulls only the toolbar, and the strings stay on the activity.
 */
package com.galvatro.feature.editLinkPreview.view.activity;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class EditLinkPreviewActivity_ViewBinding implements Unbinder {
    private EditLinkPreviewActivity target;

    @UiThread
    public EditLinkPreviewActivity_ViewBinding(EditLinkPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditLinkPreviewActivity_ViewBinding(EditLinkPreviewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if R.id.toolbar is absent under source or is not a
        // Toolbar, and names the field in the message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

        Resources res = source.getContext().getResources();
        target.mEditLink = res.getString(R.string.edit_link);
        target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
        target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
        target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
        target.mCancelMsg = res.getString(R.string.cancel);
        target.mGrant = res.getString(R.string.grant);
        target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
        target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    }

    @Override
    public void unbind() {
        EditLinkPreviewActivity target = this.target;
        // A second unbind() reaches this check and throws, because the first call set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}

/*
 * Binds the activity's toolbar and eleven localized strings. The one-argument constructor binds
 * against the window's decor view; the two-argument one looks up the required toolbar and reads
 * every string from that view's resources. unbind can run only once: it clears the target
 * reference and the toolbar but leaves the strings set, and a second call throws
 * IllegalStateException.
 */
package com.galvatro.feature.editSmartbite.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class EditSmartBiteActivity_ViewBinding implements Unbinder {
    private EditSmartBiteActivity target;

    @UiThread
    public EditSmartBiteActivity_ViewBinding(EditSmartBiteActivity target) {
        // The decor view holds the layout only after setContentView, which onCreate calls before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditSmartBiteActivity_ViewBinding(EditSmartBiteActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when no view with this id exists or it is not a Toolbar,
        // so the layout must contain one.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // Strings are read from the resources of the view's context, so they follow that context's
        // locale.
        target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
        target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
        target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
        target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
        target.mFilesLabel = res.getString(R.string.post_insight_files);
        target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
        target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
        target.mCancelMsg = res.getString(R.string.cancel);
        target.mGrant = res.getString(R.string.grant);
        target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
        target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditSmartBiteActivity target = this.target;
        // Guards against a second unbind, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view is cleared; the string fields keep their values after unbinding.
        target.mToolbar = null;


    }
}

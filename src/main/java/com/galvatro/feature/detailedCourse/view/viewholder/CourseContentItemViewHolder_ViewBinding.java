/*
 * Connects a CourseContentItemViewHolder to its row view and later releases it. The constructor
 * finds the type icon, name, download button and progress bar by id, checking each view's type,
 * then loads the string resource; unbind nulls the four view fields so the holder keeps no view
 * references.
 */
package com.galvatro.feature.detailedCourse.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseContentItemViewHolder_ViewBinding implements Unbinder {
    private CourseContentItemViewHolder target;

    @UiThread
    public CourseContentItemViewHolder_ViewBinding(CourseContentItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name goes into that error message.
        target.mContentItemTypeIcon = Utils.findRequiredViewAsType(source, R.id.content_type_icon, "field 'mContentItemTypeIcon'", AppCompatImageView.class);
        target.mContentItemName = Utils.findRequiredViewAsType(source, R.id.content_item_name, "field 'mContentItemName'", AppCompatTextView.class);
        target.mContentItemDownloadIcon = Utils.findRequiredViewAsType(source, R.id.download_icon, "field 'mContentItemDownloadIcon'", AppCompatButton.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // Only this string survives unbind, as it references no view.
        target.mEmptyName = res.getString(R.string.course_empty_name);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseContentItemViewHolder target = this.target;
        // Clearing target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentItemTypeIcon = null;
        target.mContentItemName = null;
        target.mContentItemDownloadIcon = null;
        target.mProgressBar = null;
    }
}

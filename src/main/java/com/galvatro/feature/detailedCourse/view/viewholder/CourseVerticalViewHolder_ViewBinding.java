/*
 * Connects a CourseVerticalViewHolder to its row view and later releases it. The constructor finds
 * the name text, arrow image and nested content list by id, checking each view's type, then loads
 * the string resource; unbind nulls the three view fields.
 */
package com.galvatro.feature.detailedCourse.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CourseVerticalViewHolder_ViewBinding implements Unbinder {
    private CourseVerticalViewHolder target;

    @UiThread
    public CourseVerticalViewHolder_ViewBinding(CourseVerticalViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.mVerticalName = Utils.findRequiredViewAsType(source, R.id.vertical_name, "field 'mVerticalName'", AppCompatTextView.class);
        target.mArrow = Utils.findRequiredViewAsType(source, R.id.item_arrow, "field 'mArrow'", AppCompatImageView.class);
        target.mContentItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_item_list, "field 'mContentItemRecyclerView'", RecyclerView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // The string stays set after unbind, since it holds no view.
        target.mEmptyName = res.getString(R.string.course_empty_name);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseVerticalViewHolder target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVerticalName = null;
        target.mArrow = null;
        target.mContentItemRecyclerView = null;
    }
}

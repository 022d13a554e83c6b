/*
 * Fills the view fields of a NavigationContentViewHolder from its inflated row view, then clears
 * those view fields again on unbind. It also resolves the holder's container color and border
 * drawable from the row's context. Each lookup requires the id to exist in the row and the found
 * view to have the stated type. The quoted field name is used only in the error message when a
 * lookup fails.
 */
package com.galvatro.feature.newDetailCourse.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;

public class NavigationCourseContentListAdapter$NavigationContentViewHolder_ViewBinding implements Unbinder {

    /**
     * Held only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private NavigationCourseContentListAdapter.NavigationContentViewHolder target;

    @UiThread
    public NavigationCourseContentListAdapter$NavigationContentViewHolder_ViewBinding(NavigationCourseContentListAdapter.NavigationContentViewHolder target,
                                                                                     View source) {
        this.target = target;
        target.mCurrentContentTitle = Utils.findRequiredViewAsType(source, R.id.current_content_title,
                "field 'mCurrentContentTitle'", AppCompatTextView.class);
        target.mRippleView = Utils.findRequiredViewAsType(source, R.id.ripple_view,
                "field 'mRippleView'", RippleView.class);
        target.mCurrentItemContainer = Utils.findRequiredViewAsType(source, R.id.current_content_item_container,
                "field 'mCurrentItemContainer'", RelativeLayout.class);
        target.mIndexIndicator = Utils.findRequiredViewAsType(source, R.id.index_indicator,
                "field 'mIndexIndicator'", AppCompatTextView.class);
        target.mContentItemImage = Utils.findRequiredViewAsType(source, R.id.content_item_image,
                "field 'mContentItemImage'", AppCompatImageView.class);
        // Resources are resolved through the row's own context, so the color and drawable follow
        // that context's theme and configuration.
        Context context = source.getContext();
        target.mContainerColor = ContextCompat.getColor(context,
                R.color.new_detailed_course_module_collapsed_color);
        target.mBorderDrawable = ContextCompat.getDrawable(context,
                R.drawable.selected_content_item_border);
    }

    @CallSuper
    @Override
    public void unbind() {
        NavigationCourseContentListAdapter.NavigationContentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at once with the exception above
        // instead of nulling the fields twice.
        this.target = null;

        // Only view references are released; mContainerColor and mBorderDrawable stay set on the
        // holder.
        target.mCurrentContentTitle = null;
        target.mRippleView = null;
        target.mCurrentItemContainer = null;
        target.mIndexIndicator = null;
        target.mContentItemImage = null;
    }
}

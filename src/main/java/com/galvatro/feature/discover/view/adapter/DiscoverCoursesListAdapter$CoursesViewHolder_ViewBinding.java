/*
 * Binds a CoursesViewHolder to its item layout. The constructor looks up the course image and name
 * views by id under the given root view. It then fills the holder's two color fields and four
 * string fields from that view's context resources. unbind() clears the two view references once
 * and detaches the holder, so a second call throws.
 */
package com.galvatro.feature.discover.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class DiscoverCoursesListAdapter$CoursesViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind() can reach the holder; it becomes null once the bindings are cleared.
     */
    private DiscoverCoursesListAdapter.CoursesViewHolder target;

    @UiThread
    public DiscoverCoursesListAdapter$CoursesViewHolder_ViewBinding(DiscoverCoursesListAdapter.CoursesViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the id is absent or the view has
        // another type, so the layout must contain both ids.
        target.mCourseImage =  Utils.findRequiredViewAsType(source, R.id.course_image, "field 'mCourseImage'", AppCompatImageView.class);
        target.mCourseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'mCourseName'", AppCompatTextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();

        target.mEnrollBtnBgColor = ContextCompat.getColor(context, R.color.pink);
        target.mEnrolledBtnBgColor = ContextCompat.getColor(context, R.color.green);
        target.mPromotionalCourseEnroll = res.getString(R.string.promotion_course_enroll);
        target.mPromotionalCourseEnrolled = res.getString(R.string.promotion_course_enrolled);
        target.mExceptionMessageGeneric = res.getString(R.string.exception_message_generic);
        target.mNotEnrollMsg = res.getString(R.string.paid_courses_not_enroll_msg);
    }

    @CallSuper
    @Override
    public void unbind() {
        DiscoverCoursesListAdapter.CoursesViewHolder target = this.target;
        // Reading the field into a local before the check lets a repeated unbind() be detected:
        // the first call nulls the field and the second throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view references are released; the colors and strings read in the constructor
        // stay on the holder.
        target.mCourseImage = null;
        target.mCourseName = null;
    }
}

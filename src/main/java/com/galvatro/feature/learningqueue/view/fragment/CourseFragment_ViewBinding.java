/*
 * Binds a CourseFragment's views and resource values to its fields from the fragment's root view,
 * and later clears the view fields. The constructor first lets the parent binding handle the
 * LoadDataFragment fields. It then looks up each view by id and reads a color, a drawable and
 * several strings from the root view's context. unbind must run only once per binding, because the
 * stored fragment reference is cleared on the first call.
 */
package com.galvatro.feature.learningqueue.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class CourseFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * Holds the bound fragment until unbind and is null afterwards, which is how a repeated unbind
     * is detected.
     */
    private CourseFragment fragment;

    @UiThread
    public CourseFragment_ViewBinding(CourseFragment target, View source) {
        super(target, source);
        this.fragment = target;
        // Each lookup throws if the id is absent from the inflated layout or the view is not of
        // the requested class, so layout edits must keep these ids and widget types.
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.courses_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mSwipeRefreshCourse = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_course, "field 'mSwipeRefreshCourse'", SwipeRefreshLayout.class);
        target.mCoursesRecyclerView = Utils.findRequiredViewAsType(source, R.id.courses_list, "field 'mCoursesRecyclerView'", RecyclerView.class);
        target.mCourseEmptyView = Utils.findRequiredViewAsType(source, R.id.course_empty_container, "field 'mCourseEmptyView'", ConstraintLayout.class);
        target.mNoCourseMessageTitleTextView = Utils.findRequiredViewAsType(source, R.id.no_course_message_title, "field 'mNoCourseMessageTitleTextView'", AppCompatTextView.class);
        target.mNoCourseMessageDescription = Utils.findRequiredViewAsType(source, R.id.no_course_message_description, "field 'mNoCourseMessageDescription'", AppCompatTextView.class);
        target.mCourseDownloadEmptyImage = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mCourseDownloadEmptyImage'", AppCompatImageView.class);
        // Resources come from the source view's context, so the themed icon color and drawable
        // resolve against the same context as the views.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
        target.mEmptyDownloadIcon = ContextCompat.getDrawable(context, R.drawable.ic_download_cloud);
        target.mNoCourseMessageDescriptionString = res.getString(R.string.profile_screen_my_courses_nocourse_message);
        target.mCourseInfoDataNotAvailable = res.getString(R.string.offline_label_course_info_data_not_available);
        target.mNoCoursesTextStr = res.getString(R.string.no_registered_courses_message);
        target.mUndoText = res.getString(R.string.undo_text);
        target.mDownloadEmptyTitle = res.getString(R.string.download_empty_title);
        target.mDownloadEmptyDescription = res.getString(R.string.download_empty_description);
    }

    @Override
    public void unbind() {
        // Copies the reference to a local before clearing the field, so the fields below can still
        // be nulled through it.
        CourseFragment target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes a second unbind throw instead of silently running
        // again.
        this.fragment = null;
        // Only view fields are nulled. The color, drawable and string values stay on the fragment
        // because they hold no views.
        target.mCoordinatorLayout = null;
        target.mSwipeRefreshCourse = null;
        target.mCoursesRecyclerView = null;
        target.mCourseEmptyView = null;
        target.mNoCourseMessageTitleTextView = null;
        target.mNoCourseMessageDescription = null;
        target.mCourseDownloadEmptyImage = null;
        // The parent unbind runs last so it can clear the LoadDataFragment fields after this
        // class's own fields.
        super.unbind();
    }
}

/*
 * Binds the learning-history tab fragment to its layout. It fills a list RecyclerView and three
 * empty-state views, all required. The constructor calls the parent binding first, then resolves
 * views, then reads one color, one drawable and four strings from the source view's Context.
 * unbind() nulls only the four view fields and then lets the parent clear its own. Calling
 * unbind() twice throws.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class ManagerDashBoardLearningHistoryFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private ManagerDashBoardLearningHistoryFragment boundFragment;

    @UiThread
    public ManagerDashBoardLearningHistoryFragment_ViewBinding(ManagerDashBoardLearningHistoryFragment fragment, View source) {
        super(fragment, source);
        this.boundFragment = fragment;
        // Each lookup is required, so a layout lacking any of these ids fails at bind time rather
        // than leaving a null field.
        fragment.mLearningHistoryListRv = Utils.findRequiredViewAsType(source, R.id.rv_manager_dashboard_learningHistory, "field 'mLearningHistoryListRv'", RecyclerView.class);
        fragment.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
        fragment.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyImage'", AppCompatImageView.class);
        fragment.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyTextView'", AppCompatTextView.class);

        Context context = source.getContext();
        Resources resources = context.getResources();
        // ContextCompat returns the color as a resolved ARGB int, so the fragment stores a value
        // and not a resource id.
        fragment.mDarkGrayColor = ContextCompat.getColor(context, R.color.dark_grayish_blue);
        fragment.mEmptyIcon = ContextCompat.getDrawable(context, R.drawable.manager_dashboard_empty_icon);
        fragment.mAllLabel = resources.getString(R.string.all_label);
        fragment.mNotAssignedString = resources.getString(R.string.not_assigned_label);
        fragment.mEmptyMessage = resources.getString(R.string.manager_dashboard_empty_message);
        // mFontSansSerif is read as a plain string resource. Nothing here loads a Typeface from
        // it.
        fragment.mFontSansSerif = resources.getString(R.string.font_sans_serif);
    }

    @Override
    public void unbind() {
        ManagerDashBoardLearningHistoryFragment fragment = this.boundFragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.boundFragment = null;
            // Only views are cleared. The color, drawable and strings set above stay on the
            // fragment after unbinding.
            fragment.mLearningHistoryListRv = null;
            fragment.mEmptyViewContainer = null;
            fragment.mEmptyImage = null;
            fragment.mEmptyTextView = null;
            super.unbind();
        }
    }
}

/*
 * Binds the learning-plan tab fragment to its layout, with the same shape as the learning-history
 * binding. Unlike that binding, every view here is looked up optionally. The constructor calls the
 * parent first, binds the list and empty-state views, then loads a color, a drawable and two
 * strings. unbind() nulls the view fields and then delegates to the parent, throwing on a second
 * call.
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

public final class ManagerDashBoardLearningPlanFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private ManagerDashBoardLearningPlanFragment boundFragment;

    @UiThread
    public ManagerDashBoardLearningPlanFragment_ViewBinding(ManagerDashBoardLearningPlanFragment fragment, View source) {
        super(fragment, source);
        this.boundFragment = fragment;
        // Optional lookups leave a field null when the layout has no such id. Any fragment code
        // that reads these four fields must allow for null.
        fragment.mLearningPlanListRv = Utils.findOptionalViewAsType(source, R.id.rv_manager_dashboard_learningPlan, "field 'mLearningPlanListRv'", RecyclerView.class);
        fragment.mEmptyViewContainer = Utils.findOptionalViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
        fragment.mEmptyImage = Utils.findOptionalViewAsType(source, R.id.empty_icon, "field 'mEmptyImage'", AppCompatImageView.class);
        fragment.mEmptyTextView = Utils.findOptionalViewAsType(source, R.id.empty_view_message, "field 'mEmptyTextView'", AppCompatTextView.class);

        Context context = source.getContext();
        Resources resources = context.getResources();
        fragment.mDarkGrayColor = ContextCompat.getColor(context, R.color.dark_grayish_blue);

        // The empty-state icon and message are resolved once at bind time and not cleared in
        // unbind().
        fragment.mEmptyIcon = ContextCompat.getDrawable(context, R.drawable.manager_dashboard_empty_icon);
        fragment.mEmptyMessage = resources.getString(R.string.manager_dashboard_empty_message);
        fragment.mFontSansSerif = resources.getString(R.string.font_sans_serif);
    }

    @Override
    public void unbind() {
        ManagerDashBoardLearningPlanFragment fragment = this.boundFragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.boundFragment = null;
            // Nulling an already-null optional field is harmless, so every field is cleared here
            // whether or not it was found.
            fragment.mLearningPlanListRv = null;
            fragment.mEmptyViewContainer = null;
            fragment.mEmptyImage = null;
            fragment.mEmptyTextView = null;
            super.unbind();
        }
    }
}

/*
 * Binds the overview tab fragment to its layout. It resolves seven required views: a title, the
 * summary, top-goal and skill-assessment lists, their two card containers and an empty-assessment
 * message. It then loads eleven label strings. The constructor runs the parent binding first.
 * unbind() nulls the seven view fields and then calls the parent's unbind(), and a second call
 * throws IllegalStateException.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class ManagerDashBoardOverviewFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private ManagerDashBoardOverviewFragment boundFragment;

    @UiThread
    public ManagerDashBoardOverviewFragment_ViewBinding(ManagerDashBoardOverviewFragment fragment, View source) {
        super(fragment, source);
        this.boundFragment = fragment;
        // Every lookup is required and type-checked, so a missing id or a different widget class
        // stops binding with an error naming the field.
        fragment.mActvOverviewTitle = Utils.findRequiredViewAsType(source, R.id.actv_overview_title, "field 'mActvOverviewTitle'", AppCompatTextView.class);
        fragment.mRvSummary = Utils.findRequiredViewAsType(source, R.id.rv_summary, "field 'mRvSummary'", RecyclerView.class);
        fragment.mTopLearningGoalTitleContainer = Utils.findRequiredViewAsType(source, R.id.top_learning_goal_title_container, "field 'mTopLearningGoalTitleContainer'", CardView.class);
        fragment.mSkillAssessmentTitleContainer = Utils.findRequiredViewAsType(source, R.id.skill_assessment_title_container, "field 'mSkillAssessmentTitleContainer'", CardView.class);
        fragment.mRvTopLearningGoals = Utils.findRequiredViewAsType(source, R.id.rv_top_learning_goals, "field 'mRvTopLearningGoals'", RecyclerView.class);
        fragment.mAssessmentEmptyMessage = Utils.findRequiredViewAsType(source, R.id.assessment_empty_message, "field 'mAssessmentEmptyMessage'", AppCompatTextView.class);
        fragment.mRvSkillAssessment = Utils.findRequiredViewAsType(source, R.id.rv_skill_assessment, "field 'mRvSkillAssessment'", RecyclerView.class);

        // Only strings are loaded, so Resources is taken straight from the view's Context with no
        // separate Context local.
        Resources resources = source.getContext().getResources();
        fragment.mOverallActivityLabel = resources.getString(R.string.overall_activity_label);
        fragment.mCardsCompletedLabel = resources.getString(R.string.cards_completed_label);
        fragment.mCardsContributionLabel = resources.getString(R.string.cards_contribution_label);
        fragment.mPointsScoredLabel = resources.getString(R.string.points_scored_label);
        fragment.mLearningHoursLabel = resources.getString(R.string.learning_hours_label);
        fragment.mAssignmentsOverdueLabel = resources.getString(R.string.assignments_overdue_label);

        fragment.mCardsSharedLabel = resources.getString(R.string.cards_shared_label);
        fragment.mActiveUsersLabel = resources.getString(R.string.active_users_label);
        // mHLabel and mMLabel are separate strings from resources. Any code that joins them with
        // numbers lives in the fragment, not here.
        fragment.mHLabel = resources.getString(R.string.h_label);
        fragment.mMLabel = resources.getString(R.string.m_label);
        fragment.mSummaryOf = resources.getString(R.string.summary_of_label);
    }

    @Override
    public void unbind() {
        ManagerDashBoardOverviewFragment fragment = this.boundFragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.boundFragment = null;
            // The label strings stay assigned. Only the view references are released before the
            // parent clears its part.
            fragment.mActvOverviewTitle = null;
            fragment.mRvSummary = null;
            fragment.mTopLearningGoalTitleContainer = null;
            fragment.mSkillAssessmentTitleContainer = null;
            fragment.mRvTopLearningGoals = null;
            fragment.mAssessmentEmptyMessage = null;
            fragment.mRvSkillAssessment = null;
            super.unbind();
        }
    }
}

/*
 * Binds one question row of the multi-question quiz creation list. Eight required views, including
 * the nested option RecyclerView, are found in the row's view and set on the holder, and the
 * question hint string is read through the view's Context. unbind() takes the holder out first and
 * then nulls the eight views; mQuizQuestionHint is not cleared.
 */
package com.galvatro.feature.cardCreation.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link QuizQuestionsItemAdapter.MultiQuizCardCreationItemViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class QuizQuestionsItemAdapter$MultiQuizCardCreationItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). unbind() reads it into a local before
   * clearing it, so the fields can still be nulled.
   */
  private QuizQuestionsItemAdapter.MultiQuizCardCreationItemViewHolder target;

  @UiThread
  public QuizQuestionsItemAdapter$MultiQuizCardCreationItemViewHolder_ViewBinding(QuizQuestionsItemAdapter.MultiQuizCardCreationItemViewHolder target, View source) {
    this.target = target;

    // Lookups run in this order, and the first id missing from the row layout throws
    // IllegalStateException with its quoted field description, which leaves the later fields
    // unset.
    target.mRemoveQuestionTextView = Utils.findRequiredViewAsType(source, R.id.tv_quizCardCreationScreen_removeQuestion, "field 'mRemoveQuestionTextView'", AppCompatTextView.class);
    target.mExpandCollapseIcon = Utils.findRequiredViewAsType(source, R.id.iv_quizCardCreationScreen_expandCollapseIcon, "field 'mExpandCollapseIcon'", AppCompatImageView.class);
    target.mTvQuestionTitleLabel = Utils.findRequiredViewAsType(source, R.id.tv_quizCardCreationScreen_titleLabel, "field 'mTvQuestionTitleLabel'", AppCompatTextView.class);
    target.mEdtQuestionTitleField = Utils.findRequiredViewAsType(source, R.id.edt_quizCardCreationScreen_titleField, "field 'mEdtQuestionTitleField'", AppCompatEditText.class);
    target.mViewQuestionTitleDivider = Utils.findRequiredViewAsType(source, R.id.view_quizCardCreationScreen_titleDivider, "field 'mViewQuestionTitleDivider'", View.class);
    target.mRvOptionList = Utils.findRequiredViewAsType(source, R.id.rv_quizCardCreationScreen_optionList, "field 'mRvOptionList'", RecyclerView.class);
    target.mTvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_quizCardCreationScreen_errorMsg, "field 'mTvErrorMsg'", AppCompatTextView.class);
    target.mAddOptionTv = Utils.findRequiredViewAsType(source, R.id.tv_quizCardCreationScreen_addOption, "field 'mAddOptionTv'", AppCompatTextView.class);

    // Resources come from the row view's Context, so the hint follows that Context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mQuizQuestionHint = res.getString(R.string.quiz_question_hint);
  }

  @Override
  public void unbind() {
    QuizQuestionsItemAdapter.MultiQuizCardCreationItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any further unbind() hit the check
    // above and throw.
    this.target = null;

    target.mRemoveQuestionTextView = null;
    target.mExpandCollapseIcon = null;
    target.mTvQuestionTitleLabel = null;
    target.mEdtQuestionTitleField = null;
    target.mViewQuestionTitleDivider = null;
    target.mRvOptionList = null;
    target.mTvErrorMsg = null;
    target.mAddOptionTv = null;
  }
}

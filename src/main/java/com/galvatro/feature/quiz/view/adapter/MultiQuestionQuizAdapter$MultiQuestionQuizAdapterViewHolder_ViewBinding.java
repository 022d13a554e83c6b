/*
 * Looks up the four views a quiz question row uses from the row's root view and stores them on the
 * view holder; unbind() later nulls those same four fields and nothing else. The constructor must
 * run on the UI thread. A layout missing any of the ids, or holding a view of another class under
 * one, makes construction throw rather than leave a field null.
 */
package com.galvatro.feature.quiz.view.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link MultiQuestionQuizAdapter.MultiQuestionQuizAdapterViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class MultiQuestionQuizAdapter$MultiQuestionQuizAdapterViewHolder_ViewBinding implements Unbinder {
  private MultiQuestionQuizAdapter.MultiQuestionQuizAdapterViewHolder target;

  @UiThread
  public MultiQuestionQuizAdapter$MultiQuestionQuizAdapterViewHolder_ViewBinding(MultiQuestionQuizAdapter.MultiQuestionQuizAdapterViewHolder target, View source) {
    this.target = target;

    // The quoted description only shows up in the exception thrown when the id is absent or the
    // view is not the stated class.
    target.mTvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniQuestion_title, "field 'mTvQuestionTitle'", AppCompatTextView.class);
    target.mRvOptionList = Utils.findRequiredViewAsType(source, R.id.recyclerView_miniQuestion_optionList, "field 'mRvOptionList'", RecyclerView.class);
    target.mIvCardCompletionState = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniQuestion_cardCompletionState, "field 'mIvCardCompletionState'", AppCompatImageView.class);
    target.mTvSeeMoreOptionLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniQuestion_seeMoreOptionLabel, "field 'mTvSeeMoreOptionLabel'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MultiQuestionQuizAdapter.MultiQuestionQuizAdapterViewHolder target = this.target;
    // The target reference is the only record of being bound: it is cleared next, so a second
    // unbind() fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuestionTitle = null;
    target.mRvOptionList = null;
    target.mIvCardCompletionState = null;
    target.mTvSeeMoreOptionLabel = null;
  }
}

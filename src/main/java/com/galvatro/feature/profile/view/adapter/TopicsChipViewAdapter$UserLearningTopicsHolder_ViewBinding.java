package com.galvatro.feature.profile.view.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link TopicsChipViewAdapter.UserLearningTopicsHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class TopicsChipViewAdapter$UserLearningTopicsHolder_ViewBinding implements Unbinder {
  private TopicsChipViewAdapter.UserLearningTopicsHolder target;

  @UiThread
  public TopicsChipViewAdapter$UserLearningTopicsHolder_ViewBinding(TopicsChipViewAdapter.UserLearningTopicsHolder target, View source) {
    this.target = target;

    target.mLearningTopic = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_learningGoal_name, "field 'mLearningTopic'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TopicsChipViewAdapter.UserLearningTopicsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLearningTopic = null;
  }
}

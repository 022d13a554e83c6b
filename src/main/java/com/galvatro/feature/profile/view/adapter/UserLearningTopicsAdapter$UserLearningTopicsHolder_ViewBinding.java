/*
 * Connects a learning-topic row holder to its single text view by id, and unbind() clears that
 * field again.
 */
package com.galvatro.feature.profile.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class UserLearningTopicsAdapter$UserLearningTopicsHolder_ViewBinding implements Unbinder {
  private UserLearningTopicsAdapter.UserLearningTopicsHolder target;

  @UiThread
  public UserLearningTopicsAdapter$UserLearningTopicsHolder_ViewBinding(
      UserLearningTopicsAdapter.UserLearningTopicsHolder target, View source) {
    this.target = target;

    // Throws if learning_topic is missing from the row or is not an AppCompatTextView.
    target.mLearningTopic = Utils.findRequiredViewAsType(source, R.id.learning_topic, "field 'mLearningTopic'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLearningTopicsAdapter.UserLearningTopicsHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLearningTopic = null;
  }
}

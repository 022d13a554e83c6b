package com.galvatro.feature.editProfile.view.adapters;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link JobFamilyAdapter.JobFamilyViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class JobFamilyAdapter$JobFamilyViewHolder_ViewBinding implements Unbinder {
  private JobFamilyAdapter.JobFamilyViewHolder target;

  @UiThread
  public JobFamilyAdapter$JobFamilyViewHolder_ViewBinding(JobFamilyAdapter.JobFamilyViewHolder target, View source) {
    this.target = target;

    target.mClContainer = Utils.findRequiredViewAsType(source, R.id.cl_topicSelectionList_topicContainer, "field 'mClContainer'", ConstraintLayout.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topicSelectionList_topicName, "field 'mTvTopicName'", AppCompatTextView.class);
    target.mIvSelectionIcon = Utils.findRequiredViewAsType(source, R.id.iv_topicSelectionList_selectIcon, "field 'mIvSelectionIcon'", AppCompatImageView.class);

    Context context = source.getContext();
    target.mDrawableRadioCheck = ContextCompat.getDrawable(context, R.drawable.ic_big_quiz_default_radio_check);
    target.mDrawableRadioSelected = ContextCompat.getDrawable(context, R.drawable.ic_big_quiz_default_selected_radio);
  }

  @Override
  public void unbind() {
    JobFamilyAdapter.JobFamilyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClContainer = null;
    target.mTvTopicName = null;
    target.mIvSelectionIcon = null;
  }
}

/*
 * Binds the two curator views of a ChannelCuratorAdapter view holder from its item view and clears
 * them on unbind. The constructor looks up both views by id and type through ButterKnife's Utils,
 * failing if either is missing or of another type. unbind drops both field references and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.galvatro.feature.channelCard.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ChannelCuratorAdapter$ChannelCuratorAdapterViewHolder_ViewBinding implements Unbinder {
  private ChannelCuratorAdapter.ChannelCuratorAdapterViewHolder target;

  @UiThread
  public ChannelCuratorAdapter$ChannelCuratorAdapterViewHolder_ViewBinding(ChannelCuratorAdapter.ChannelCuratorAdapterViewHolder target,
      View source) {
    this.target = target;

    target.mCuratorName = Utils.findRequiredViewAsType(source, R.id.curator_name, "field 'mCuratorName'", AppCompatTextView.class);
    target.mIvCuratorImage = Utils.findRequiredViewAsType(source, R.id.curator_image, "field 'mIvCuratorImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelCuratorAdapter.ChannelCuratorAdapterViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCuratorName = null;
    target.mIvCuratorImage = null;
  }
}

/*
 * Connects a voter row holder to its layout. The constructor finds the frame layout and image view
 * by id inside the row view and stores them on the holder. unbind clears those fields again so the
 * holder stops referencing the views.
 */
package com.galvatro.feature.detailedCard.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class VoterViewAdapter$VoterViewAdapterViewHolder_ViewBinding implements Unbinder {
  private VoterViewAdapter.VoterViewAdapterViewHolder target;

  @UiThread
  public VoterViewAdapter$VoterViewAdapterViewHolder_ViewBinding(
      VoterViewAdapter.VoterViewAdapterViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the stated type, and names the field in the
    // message.
    target.voterImageViewFrameLayout = Utils.findRequiredViewAsType(source, R.id.voter_view_image_framelayout, "field 'voterImageViewFrameLayout'", FrameLayout.class);
    target.voterImageView = Utils.findRequiredViewAsType(source, R.id.voter_view_image, "field 'voterImageView'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoterViewAdapter.VoterViewAdapterViewHolder target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voterImageViewFrameLayout = null;
    target.voterImageView = null;
  }
}

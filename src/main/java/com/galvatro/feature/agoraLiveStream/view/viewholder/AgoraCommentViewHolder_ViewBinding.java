/*
 * Fills the public fields of an AgoraCommentViewHolder from its item view and clears the view
 * fields again on unbind. The constructor looks up three views, each of which must exist with the
 * stated type, and then reads the color and pixel size through the item view's context. unbind may
 * be called only once.
 */
package com.galvatro.feature.agoraLiveStream.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;

public class AgoraCommentViewHolder_ViewBinding implements Unbinder {
  private AgoraCommentViewHolder target;

  @UiThread
  public AgoraCommentViewHolder_ViewBinding(AgoraCommentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or holds another type, so a layout change fails at bind time.
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mProfileName'", AppCompatTextView.class);
    target.mCardCommentMessage = Utils.findRequiredViewAsType(source, R.id.card_comment_message, "field 'mCardCommentMessage'", ReadMoreTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color against the context's theme on newer platform
    // levels.
    target.mGreenShadeColor = ContextCompat.getColor(context, R.color.shamrock_green_shade);
    target.mdimen_8dp = res.getDimensionPixelSize(R.dimen.dimen_8dp);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgoraCommentViewHolder target = this.target;
    // A second unbind fails here. Only the views are cleared below; the color and the size are
    // primitives and stay as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileIcon = null;
    target.mProfileName = null;
    target.mCardCommentMessage = null;
  }
}

/*
 * Binds RTOptionsFragment's one view, its option RecyclerView, and loads 27 drawables onto the
 * fragment from that view's context. Nine of the icons come as a plain and a selected pair: three
 * heading levels, numbered list, bullet list, bold, italic, strikethrough and underline. Nine have
 * a single drawable: three alignments, indent, outdent, undo, redo, upload and link. No click
 * listeners are attached here. unbind() clears only the RecyclerView field.
 */
package com.galvatro.feature.cardCreation.view.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * ButterKnife binding for {@link RTOptionsFragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class RTOptionsFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(). A null value here makes a repeat call throw.
   */
  private RTOptionsFragment target;

  @UiThread
  public RTOptionsFragment_ViewBinding(RTOptionsFragment target, View source) {
    // This binding implements Unbinder directly and has no base binding to call first.
    this.target = target;

    // Throws if source has no view with this id or it is not a RecyclerView. The quoted text names
    // the field in that error.
    target.mRTOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_rtOption, "field 'mRTOptionRecyclerView'", RecyclerView.class);

    Context context = source.getContext();
    // Each call resolves a separate resource through the context's theme. Any one of these can
    // fail if its resource id cannot be resolved.
    target.mRTHThreeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_h_three);
    target.mRTHThreeSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_h_three_select);
    target.mRTHTwoDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_h_two);
    target.mRTHTwoSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_h_two_select);
    target.mRTHOneDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_h_one);
    target.mRTHOneSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_h_one_select);
    target.mRTCenterAlignDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_center_align);
    target.mRTLeftDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_left_align);
    target.mRTRightAlignDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_right_align);
    target.mRTNumberOrderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_number_list);
    target.mRTNumberOrderSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_number_list_select);
    target.mRTBulletOrderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_bullet_list);
    target.mRTBulletOrderSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_bullet_list_select);
    target.mRTBoldDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_bold);
    target.mRTBoldSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_bold_select);
    target.mRTItalicDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_italic);
    target.mRTItalicSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_italic_select);
    target.mRTStrikeThroughDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_strikethrough);
    target.mRTStrikeThroughSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_strikethrough_select);
    target.mRTUnderlineDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_underline);
    target.mRTUnderlineSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_underline_select);
    target.mRTIndentDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_indent);
    target.mRTOutdentDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_outdent);
    target.mRTUndoDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_undo);
    target.mRTRedoDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_redo);
    target.mRTUploadDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_upload);
    target.mRTLinkDrawable = ContextCompat.getDrawable(context, R.drawable.ic_rt_link);
  }

  @Override
  public void unbind() {
    RTOptionsFragment target = this.target;
    // A second unbind() throws IllegalStateException before changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The drawables stay on the fragment; only the view reference is cleared.
    target.mRTOptionRecyclerView = null;
  }
}

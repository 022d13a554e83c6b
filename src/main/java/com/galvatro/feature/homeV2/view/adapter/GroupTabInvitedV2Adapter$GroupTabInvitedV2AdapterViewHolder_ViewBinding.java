/*
 * Copies the invited-group row's ten views out of its item view into the holder's fields, then
 * reads colours, drawables and strings from that view's Context into the holder's other fields.
 * All of this happens once, in the constructor. A missing or mistyped view therefore fails as soon
 * as the holder is bound, not when it is first used. unbind() nulls only the view fields and the
 * stored target. The colour, drawable and string fields keep their values, and a second unbind()
 * throws.
 */
package com.galvatro.feature.homeV2.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RoundedImageView;

/**
 * ButterKnife binding for {@link GroupTabInvitedV2Adapter.GroupTabInvitedV2AdapterViewHolder}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class GroupTabInvitedV2Adapter$GroupTabInvitedV2AdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder this binding writes into. It becomes null in unbind(), and that null is what makes a
   * repeated unbind() throw.
   */
  private GroupTabInvitedV2Adapter.GroupTabInvitedV2AdapterViewHolder target;

  @UiThread
  public GroupTabInvitedV2Adapter$GroupTabInvitedV2AdapterViewHolder_ViewBinding(GroupTabInvitedV2Adapter.GroupTabInvitedV2AdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is absent from the
    // source view or the view found is not of the given class. The layout's ids and view types
    // must stay in step with these calls.
    target.mCardViewGroupInvite = Utils.findRequiredViewAsType(source, R.id.cardView_groupInvitedV2_groupCardView, "field 'mCardViewGroupInvite'", CardView.class);
    target.mImageViewGroupInvitedV2GroupImage = Utils.findRequiredViewAsType(source, R.id.imageView_groupInvitedV2_groupImage, "field 'mImageViewGroupInvitedV2GroupImage'", RoundedImageView.class);
    target.mImageViewGroupInvitedV2GroupImageBlur = Utils.findRequiredViewAsType(source, R.id.imageView_groupInvitedV2_groupImage_blur, "field 'mImageViewGroupInvitedV2GroupImageBlur'", RoundedImageView.class);
    target.mTextViewGroupInvitedV2GroupTitle = Utils.findRequiredViewAsType(source, R.id.textView_groupInvitedV2_groupTitle, "field 'mTextViewGroupInvitedV2GroupTitle'", AppCompatTextView.class);
    target.mTextViewGroupInvitedV2GroupDescription = Utils.findRequiredViewAsType(source, R.id.textView_groupInvitedV2_groupDescription, "field 'mTextViewGroupInvitedV2GroupDescription'", AppCompatTextView.class);
    // Only the member list's RecyclerView itself is looked up here; its layout manager and adapter
    // are left for the holder to set.
    target.mRecyclerViewGroupInvitedV2GroupMemberList = Utils.findRequiredViewAsType(source, R.id.recyclerView_groupInvitedV2_groupMemberList, "field 'mRecyclerViewGroupInvitedV2GroupMemberList'", RecyclerView.class);
    target.mTextViewGroupInvitedV2GroupCountView = Utils.findRequiredViewAsType(source, R.id.textView_groupInvitedV2_groupCountView, "field 'mTextViewGroupInvitedV2GroupCountView'", AppCompatTextView.class);
    target.mButtonGroupInvitedV2Accept = Utils.findRequiredViewAsType(source, R.id.button_groupInvitedV2_accept, "field 'mButtonGroupInvitedV2Accept'", AppCompatButton.class);
    target.mButtonGroupInvitedV2Decline = Utils.findRequiredViewAsType(source, R.id.button_groupInvitedV2_decline, "field 'mButtonGroupInvitedV2Decline'", AppCompatButton.class);
    target.mButtonGroupInviteV2LockIconView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_groupInvitedV2_lockIconView, "field 'mButtonGroupInviteV2LockIconView'", AppCompatImageView.class);

    // Colours and drawables resolve against the item view's own Context, so they follow that
    // view's theme rather than the application's.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor stores the resolved colour as an int value, not as a resource id, so
    // the holder can apply it without another lookup.
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // Drawables are fetched once per holder here, not each time a row is shown, and are kept on
    // the holder for its whole life.
    target.mAcceptDrawable = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mDeclineDrawable = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    // Strings are read once when the holder is bound and stay fixed for that holder's life.
    target.mStringOk = res.getString(R.string.ok);
    target.mStringJoinedTitle = res.getString(R.string.join_group_title);
    target.mStringJoinedMessage = res.getString(R.string.join_group_message);
    target.mDeclinedTitle = res.getString(R.string.decline_group_title);
    target.mDeclineGroupMessage = res.getString(R.string.decline_group_message);
    target.mStringErrorTitle = res.getString(R.string.login_message_error1);
    target.mStringJoinedFailMessage = res.getString(R.string.join_group_fail_message);
    target.mStringAcceptDeclineFailMessage = res.getString(R.string.accept_decline_group_fail_message);
  }

  @Override
  public void unbind() {
    // The target is taken into a local and the field is nulled before any view is cleared. Any
    // later unbind() then reaches the null check and throws.
    GroupTabInvitedV2Adapter.GroupTabInvitedV2AdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared. The colours, drawables and strings set in the constructor
    // stay on the holder after unbind().
    target.mCardViewGroupInvite = null;
    target.mImageViewGroupInvitedV2GroupImage = null;
    target.mImageViewGroupInvitedV2GroupImageBlur = null;
    target.mTextViewGroupInvitedV2GroupTitle = null;
    target.mTextViewGroupInvitedV2GroupDescription = null;
    target.mRecyclerViewGroupInvitedV2GroupMemberList = null;
    target.mTextViewGroupInvitedV2GroupCountView = null;
    target.mButtonGroupInvitedV2Accept = null;
    target.mButtonGroupInvitedV2Decline = null;
    target.mButtonGroupInviteV2LockIconView = null;
  }
}

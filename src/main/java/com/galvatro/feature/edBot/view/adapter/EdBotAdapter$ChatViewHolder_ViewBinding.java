/*
 * Sets the chat bubble holder's message text, tag layout, profile icon and row layout fields from
 * the row view, then reads two colors and a string from the view's context. findRequiredViewAsType
 * fails when an id is absent from the layout. unbind may run only once, because a second call
 * finds target null and throws IllegalStateException.
 */
package com.galvatro.feature.edBot.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;

public class EdBotAdapter$ChatViewHolder_ViewBinding implements Unbinder {
  private EdBotAdapter.ChatViewHolder target;

  @UiThread
  public EdBotAdapter$ChatViewHolder_ViewBinding(EdBotAdapter.ChatViewHolder target, View source) {
    this.target = target;

    target.mChatMessage = Utils.findRequiredViewAsType(source, R.id.chat_message, "field 'mChatMessage'", AppCompatTextView.class);
    target.mTagListLayout = Utils.findRequiredViewAsType(source, R.id.tag_list_layout, "field 'mTagListLayout'", CloudTagLayout.class);
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mChatItemRV = Utils.findRequiredViewAsType(source, R.id.chat_item_rv, "field 'mChatItemRV'", RelativeLayout.class);
    // The colors and the string are read from resources once per holder, so every later bind
    // reuses these values instead of looking them up again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCoachChatColor = ContextCompat.getColor(context, R.color.black);
    target.mUserChatColor = ContextCompat.getColor(context, R.color.white);
    target.mStringOther = res.getString(R.string.edbot_string_other);
  }

  @Override
  @CallSuper
  public void unbind() {
    EdBotAdapter.ChatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are released here; the color ints and the string stay in the
    // holder.
    target.mChatMessage = null;
    target.mTagListLayout = null;
    target.mProfileIcon = null;
    target.mChatItemRV = null;
  }
}

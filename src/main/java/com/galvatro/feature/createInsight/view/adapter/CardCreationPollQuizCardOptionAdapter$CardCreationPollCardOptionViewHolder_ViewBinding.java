/*
 * Wires a poll option row holder to its row view. The constructor looks up the edit text and close
 * icon by id, then reads a colour and the option label string from the row's context. unbind later
 * releases the view references.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CardCreationPollQuizCardOptionAdapter$CardCreationPollCardOptionViewHolder_ViewBinding implements Unbinder {
  private CardCreationPollQuizCardOptionAdapter.CardCreationPollCardOptionViewHolder target;

  @UiThread
  public CardCreationPollQuizCardOptionAdapter$CardCreationPollCardOptionViewHolder_ViewBinding(CardCreationPollQuizCardOptionAdapter.CardCreationPollCardOptionViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the row layout or
    // the view is not an AppCompatEditText, so a layout mismatch shows up as soon as the holder is
    // built.
    target.mCardCreatePollEditText = Utils.findRequiredViewAsType(source, R.id.card_create_poll_option_edit_text, "field 'mCardCreatePollEditText'", AppCompatEditText.class);
    target.mCardCreatePollCloseIcon = Utils.findRequiredViewAsType(source, R.id.card_create_poll_option_close_icon, "field 'mCardCreatePollCloseIcon'", AppCompatImageView.class);
    // The colour and the string come from the row view's own context, so they follow that view's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTextThemeSecondayColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mPollOptionText = res.getString(R.string.poll_card_option);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardCreationPollQuizCardOptionAdapter.CardCreationPollCardOptionViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; the colour int and label string hold no view and keep
    // their values.
    target.mCardCreatePollEditText = null;
    target.mCardCreatePollCloseIcon = null;
  }
}

/*
 * Wires a quiz option row holder to its row view. The constructor looks up the correct-answer
 * checkbox, edit text and close icon by id, then reads two colours, two drawables and the answer
 * label string from the row's context. unbind later releases only the three view references.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CardCreationPollQuizCardOptionAdapter$CardCreationQuizCardOptionViewHolder_ViewBinding implements Unbinder {
  private CardCreationPollQuizCardOptionAdapter.CardCreationQuizCardOptionViewHolder target;

  @UiThread
  public CardCreationPollQuizCardOptionAdapter$CardCreationQuizCardOptionViewHolder_ViewBinding(CardCreationPollQuizCardOptionAdapter.CardCreationQuizCardOptionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming its field, if the id is missing from the row layout or the view
    // has the wrong type. For example, the "radio button" id must resolve to a CheckBox.
    target.mCardCreateQuizRadioBtn = Utils.findRequiredViewAsType(source, R.id.card_create_quiz_option_radio_button, "field 'mCardCreateQuizRadioBtn'", CheckBox.class);
    target.mCardCreateQuizEditText = Utils.findRequiredViewAsType(source, R.id.card_create_quiz_option_edit_text, "field 'mCardCreateQuizEditText'", AppCompatEditText.class);
    target.mCardCreateQuizCloseIcon = Utils.findRequiredViewAsType(source, R.id.card_create_quiz_option_close_icon, "field 'mCardCreateQuizCloseIcon'", AppCompatImageView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The colours and drawables are read through ContextCompat using the row view's own context,
    // so they match that view's configuration.
    target.mTextPrimaryV2 = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mGreenColor = ContextCompat.getColor(context, R.color.green);
    target.mUncheckedDrawable = ContextCompat.getDrawable(context, R.drawable.unchecked_drawable);
    target.mcheckedDrawable = ContextCompat.getDrawable(context, R.drawable.checkbox_checked);
    target.mAnswerOptionText = res.getString(R.string.answer_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardCreationPollQuizCardOptionAdapter.CardCreationQuizCardOptionViewHolder target = this.target;
    // A null target means unbind has already run. Clearing target before the fields makes a
    // repeated call throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are released; the colours, drawables and string stay set on the holder.
    target.mCardCreateQuizRadioBtn = null;
    target.mCardCreateQuizEditText = null;
    target.mCardCreateQuizCloseIcon = null;
  }
}

/*
 * Fills a view holder's fields from an inflated topic item, and clears its view references again
 * when unbound. The constructor looks up each required child view by id under the given source
 * view and casts it to the declared type. It then reads two colors, one pixel size and three
 * strings through the source view's context. Only the view fields are nulled in unbind; the color,
 * size and string values stay on the holder.
 */
package com.galvatro.feature.nasscomonboarding.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.SmoothCheckBox;

public class OnBoardingInterestAdapter$OnBoardingInterestViewHolder_ViewBinding
  implements Unbinder {
  /**
   * Kept so unbind can reach the holder; set to null once unbound, which marks this binding as
   * spent.
   */
  private OnBoardingInterestAdapter.OnBoardingInterestViewHolder target;

  @UiThread
  public OnBoardingInterestAdapter$OnBoardingInterestViewHolder_ViewBinding(OnBoardingInterestAdapter.OnBoardingInterestViewHolder target,
                                                                            View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, and the quoted field name
    // goes into that error message, so a layout edit fails when the item is inflated, not at first
    // use.
    target.mCvTopicContainer =
      Utils.findRequiredViewAsType(source, R.id.cv_topic_container, "field 'mCvTopicContainer'", CardView.class);
    target.mTopicImageView =
      Utils.findRequiredViewAsType(source, R.id.topic_image, "field 'mTopicImageView'", AppCompatImageView.class);
    target.mTopicLableView =
      Utils.findRequiredViewAsType(source, R.id.topic_label, "field 'mTopicLableView'", AppCompatTextView.class);
    target.mRadioButton =
      Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'mRadioButton'", SmoothCheckBox.class);
    target.mRadioGroupContainer =
      Utils.findRequiredViewAsType(source, R.id.radio_group_container, "field 'mRadioGroupContainer'", LinearLayout.class);
    target.mRadioGroup =
      Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mBeginnerRadioBtn = Utils.findRequiredViewAsType(source,
      R.id.beginner_radio_btn, "field 'mBeginnerRadioBtn'", AppCompatRadioButton.class);
    target.mIntermediateRadioBtn = Utils.findRequiredViewAsType(source,
      R.id.intermediate_radio_btn, "field 'mIntermediateRadioBtn'", AppCompatRadioButton.class);
    target.mAdvancedRadioBtn = Utils.findRequiredViewAsType(source,
      R.id.advanced_radio_btn, "field 'mAdvancedRadioBtn'", AppCompatRadioButton.class);

    // Resources come from the view's own context, so colors and sizes follow that view's theme and
    // configuration.
    Context context = source.getContext();
    Resources resources = context.getResources();
    target.mSkillSetGreenColor = ContextCompat.getColor(context, R.color.skillset_green);
    target.mUncheckedColor = ContextCompat.getColor(context, R.color.storm_grey_disable_state_color);
    // Converts the dimension to whole pixels; the adapter uses this value as the expanded image
    // height and as the end point of the open animation.
    target.mNestedImageHeight = resources.getDimensionPixelSize(R.dimen.dimen_160dp);
    target.mBeginnerRadioText = resources.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioText = resources.getString(R.string.intermediate_radio_text);
    target.mAdvancedRadioText = resources.getString(R.string.advanced_radio_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingInterestAdapter.OnBoardingInterestViewHolder target = this.target;
    // A second unbind throws here because the first one already set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCvTopicContainer = null;
    target.mTopicImageView = null;
    target.mTopicLableView = null;
    target.mRadioButton = null;
    target.mRadioGroupContainer = null;
    target.mRadioGroup = null;
    target.mBeginnerRadioBtn = null;
    target.mIntermediateRadioBtn = null;
    target.mAdvancedRadioBtn = null;
  }
}

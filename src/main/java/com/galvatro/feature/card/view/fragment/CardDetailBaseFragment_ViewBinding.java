/*
 * Binds CardDetailBaseFragment's own views and resources on top of the bindings of
 * LoadDataFragment_ViewBinding. The constructor lets the parent bind first, then looks up the
 * author toolbar, the private, paid and locked containers, the buy-now controls and the due-date
 * row, and copies strings, colours and drawables into fields. unbind() nulls this class's view
 * fields and then hands over to the parent's unbind(). No click listeners are set here, so there
 * is nothing to detach.
 */
package com.galvatro.feature.card.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds the views and resources CardDetailBaseFragment declares: the author toolbar, the
 * private/paid/locked containers and the due-date row shared by the card detail layouts.
 */
public class CardDetailBaseFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Kept apart from the parent's own target reference, it serves as the bound flag for this level
   * of the hierarchy.
   */
  private CardDetailBaseFragment target;

  /**
   * The class is not final, so a binding for a more specific fragment can extend it. That
   * subclass's constructor must call this one so these fields are filled.
   */
  @UiThread
  public CardDetailBaseFragment_ViewBinding(CardDetailBaseFragment target, View source) {
    // The parent binds LoadDataFragment's fields before this level's lookups, so a missing parent
    // view throws before any field here is set.
    super(target, source);

    // Stored after super() returns, so if the parent throws, this binding never holds a target.
    this.target = target;

    // All lookups are required. A layout without any of these ids throws here.
    target.ivAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_consumptionToolbarV2_userImage, "field 'ivAuthorImage'", AppCompatImageView.class);
    // Each lookup both finds and casts. A view of the wrong class throws IllegalStateException,
    // just as a missing id does.
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_consumptionToolbarV2_userName, "field 'tvAuthorName'", AppCompatTextView.class);
    target.tvAuthorJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_consumptionToolbarV2_jobTitle, "field 'tvAuthorJobTitle'", AppCompatTextView.class);
    target.ivDrawableIcon = Utils.findRequiredViewAsType(source, R.id.iv_consumptionToolbarV2_drawableIcon, "field 'ivDrawableIcon'", AppCompatImageView.class);
    target.ivPrivateLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbarV2_privateCardLockIcon, "field 'ivPrivateLockIcon'", AppCompatImageView.class);
    target.groupDrawableIconContainer = Utils.findRequiredViewAsType(source, R.id.group_consumptionToolbarV2_drawableIconViewContainer, "field 'groupDrawableIconContainer'", Group.class);
    target.tvDrawableIconText = Utils.findRequiredViewAsType(source, R.id.iv_consumptionToolbarV2_iconText, "field 'tvDrawableIconText'", AppCompatTextView.class);
    target.ivSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_consumptionToolbarV2_suspendedIcon, "field 'ivSuspendedIcon'", AppCompatImageView.class);
    target.authorViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_consumptionDetailV2_authorViewContainer, "field 'authorViewContainer'", LinearLayout.class);
    // The private-or-lock, buy-now and locked containers are only referenced here. This class sets
    // no visibility, so each starts as the layout declares it.
    target.privateOrLockContainer = Utils.findRequiredViewAsType(source, R.id.cl_detailCardV2_privatePaidContainer, "field 'privateOrLockContainer'", ConstraintLayout.class);
    target.privateOrLockMessageTV = Utils.findRequiredViewAsType(source, R.id.tv_detailCardV2_emptyMsgTitle, "field 'privateOrLockMessageTV'", AppCompatTextView.class);
    target.mPrivateOrLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_detailCardV2_lockIcon, "field 'mPrivateOrLockIcon'", AppCompatImageView.class);
    target.privateOrLockMessageSubTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_detailCardV2_emptyMsgSubTitle, "field 'privateOrLockMessageSubTitleTV'", AppCompatTextView.class);
    target.buyNowUIContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_buyNow_UI, "field 'buyNowUIContainer'", ConstraintLayout.class);
    target.lockContainerV2 = Utils.findRequiredViewAsType(source, R.id.cl_detailCardV2_lockedContainer, "field 'lockContainerV2'", ConstraintLayout.class);
    // The buy-now button gets no click listener from this class.
    target.buyNowBtn = Utils.findRequiredViewAsType(source, R.id.appCompatButton_bigCard_buyNowBtn, "field 'buyNowBtn'", AppCompatButton.class);
    target.paymentRequestProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_payment_ui, "field 'paymentRequestProgressBar'", ProgressBar.class);
    target.mDueAndAssignedByContainer = Utils.findRequiredViewAsType(source, R.id.cl_dueDateView, "field 'mDueAndAssignedByContainer'", ConstraintLayout.class);
    target.mDueDateLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabel, "field 'mDueDateLabelTV'", AppCompatTextView.class);
    target.mDueDateValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_dueLabelValue, "field 'mDueDateValueTV'", AppCompatTextView.class);
    target.mAssignedByValueTV = Utils.findRequiredViewAsType(source, R.id.tv_dueDateView_assignedByValue, "field 'mAssignedByValueTV'", AppCompatTextView.class);

    // Resources are taken from the bound layout's context, so its theme and configuration choose
    // the values.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Stored as a resolved ARGB int, not a resource id.
    target.mColorActive = ContextCompat.getColor(context, R.color.text_color_v2);
    // Each ContextCompat.getDrawable call returns its own Drawable object. Drawables loaded from
    // the same resource may share constant state, so call mutate() before changing one in place.
    target.drawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mLockDrawable = ContextCompat.getDrawable(context, R.drawable.ic_lock_private_card);
    target.mDueLabel = res.getString(R.string.due_label);
    target.lockedContentMessage = res.getString(R.string.lock_card_message);
    target.mPaidContentMessage = res.getString(R.string.paid_content_message);
    target.cardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.cardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    // Several of these resources are also read by CardContentRatingContainerFragment_ViewBinding
    // into that fragment's own fields: cancel, please note, confirm and the mark-as-incomplete
    // message. Each copy is independent.
    target.cancelLabel = res.getString(R.string.cancel_label);
    target.notAuthorizedCardMessage = res.getString(R.string.not_authorized_card_message);
    target.mAssignedByLabel = res.getString(R.string.user_assign_by);
    target.somethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.markAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.pleaseNoteStr = res.getString(R.string.please_note);
    target.confirmStr = res.getString(R.string.assign_confirm_text);
    target.mPrivateDataStr = res.getString(R.string.private_data);
    target.deleteSuccessMessage = res.getString(R.string.delete_insight_successful_message);
    target.dismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
  }

  @Override
  public void unbind() {
    CardDetailBaseFragment target = this.target;
    // A second call throws IllegalStateException before the parent's unbind() is reached, so this
    // path never unbinds the parent twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are nulled first, and then super.unbind() clears the LoadDataFragment level,
    // reversing the construction order.
    target.ivAuthorImage = null;
    target.tvAuthorName = null;
    target.tvAuthorJobTitle = null;
    target.ivDrawableIcon = null;
    target.ivPrivateLockIcon = null;
    target.groupDrawableIconContainer = null;
    target.tvDrawableIconText = null;
    target.ivSuspendedIcon = null;
    target.authorViewContainer = null;
    target.privateOrLockContainer = null;
    target.privateOrLockMessageTV = null;
    target.mPrivateOrLockIcon = null;
    target.privateOrLockMessageSubTitleTV = null;
    target.buyNowUIContainer = null;
    target.lockContainerV2 = null;
    target.buyNowBtn = null;
    target.paymentRequestProgressBar = null;
    target.mDueAndAssignedByContainer = null;
    target.mDueDateLabelTV = null;
    target.mDueDateValueTV = null;
    target.mAssignedByValueTV = null;

    // Resources stay set; only view references are cleared.
    super.unbind();
  }
}

/*
 * Connects CardContentRatingContainerFragment to its inflated layout. The constructor looks up
 * each view by id and stores it in the fragment's fields. It attaches click listeners that forward
 * to the fragment's handlers, and copies strings, colours, a drawable and pixel sizes from
 * resources into fields. The View references kept in this object exist only so unbind() can detach
 * those listeners after the fragment's fields are nulled. Construct it on the UI thread once the
 * layout exists, and call unbind() exactly once when the views go away.
 */
package com.galvatro.feature.card.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;
import com.google.android.material.button.MaterialButton;

/**
 * ButterKnife binding for {@link CardContentRatingContainerFragment}.
 * Finds its annotated views, wires its listeners and reads its bound resources; unbind()
 * clears the views and detaches the listeners, and throws if called a second time.
 */
public final class CardContentRatingContainerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() reads it and nulls it first, so a second unbind() finds null
   * and throws.
   */
  private CardContentRatingContainerFragment target;

  /**
   * Each of these seven views gets a listener below. The reference outlives the nulling of the
   * fragment's fields, so unbind() can still reach the view to clear its listener.
   */
  private View markAsCompleteButtonView;

  private View tvChannelCountView;

  private View tvAttendeesCountView;

  private View tvGroupCountView;

  private View groupChannelCountLabelView;

  private View groupLabelGroupView;

  private View groupAttendeesCountLabelView;

  /**
   * Every lookup is required. An id missing from the layout, or a view of the wrong class, throws
   * at construction rather than leaving a null field.
   */
  @UiThread
  public CardContentRatingContainerFragment_ViewBinding(final CardContentRatingContainerFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and its handler. It is used only in the exception
    // message when the id is missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.materialButton_cardDetailV2_markAsComplete, "field 'mMarkAsCompleteButton' and method 'onMarkAsCompleteButtonClick'");
    target.mMarkAsCompleteButton = Utils.castView(view, R.id.materialButton_cardDetailV2_markAsComplete, "field 'mMarkAsCompleteButton'", MaterialButton.class);
    markAsCompleteButtonView = view;
    // The debouncing listener lets one click through. It then ignores clicks on every debounced
    // view until the main thread runs its posted re-enable step, so a double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the fragment, so unbind() must clear it to drop that
        // reference from the view.
        target.onMarkAsCompleteButtonClick();
      }
    });
    // Views with no handler are found and cast in one call and need no kept reference.
    target.mClContentRatingContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_cardDetailV2_contentRatingContainer, "field 'mClContentRatingContainer'", ConstraintLayout.class);
    // Both the channel count and the channel label group lead to onChannelClick. The attendees and
    // groups views further down follow the same pairing.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_cardDetailV2_channelsCount, "field 'mTvChannelCount' and method 'onChannelClick'");
    target.mTvChannelCount = Utils.castView(view, R.id.appCompatTextView_cardDetailV2_channelsCount, "field 'mTvChannelCount'", AppCompatTextView.class);
    tvChannelCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChannelClick();
      }
    });
    target.mChannelGroupDivider = Utils.findRequiredViewAsType(source, R.id.view_detailCardV2_channelGroupDivider, "field 'mChannelGroupDivider'", View.class);
    target.mAttendeesDivider = Utils.findRequiredViewAsType(source, R.id.view_detailCardV2_attendeesChannelDivider, "field 'mAttendeesDivider'", View.class);
    // The attendees count follows the same pattern as the channel count: a required lookup, a
    // cast, a kept reference and a debounced listener.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_cardDetailV2_attendeesCount, "field 'mTvAttendeesCount' and method 'onAttendeesClick'");
    target.mTvAttendeesCount = Utils.castView(view, R.id.appCompatTextView_cardDetailV2_attendeesCount, "field 'mTvAttendeesCount'", AppCompatTextView.class);
    tvAttendeesCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttendeesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_cardDetailV2_groupsCount, "field 'mTvGroupCount' and method 'onGroupClick'");
    target.mTvGroupCount = Utils.castView(view, R.id.appCompatTextView_cardDetailV2_groupsCount, "field 'mTvGroupCount'", AppCompatTextView.class);
    tvGroupCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroupClick();
      }
    });
    target.mTvCardSkills = Utils.findRequiredViewAsType(source, R.id.readMoreTextView_detailCardV2_cardSkills, "field 'mTvCardSkills'", ReadMoreTextView.class);
    // No listener is attached to the rating bar here, so any rating input handling must be set up
    // outside this binding.
    target.mCardRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar_detailCardV2_cardRatingStar, "field 'mCardRatingBar'", AppCompatRatingBar.class);
    target.mTvCardRating = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_overallRating, "field 'mTvCardRating'", AppCompatTextView.class);
    target.mTvCardViews = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardViewsCount, "field 'mTvCardViews'", AppCompatTextView.class);
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardContentType, "field 'mTvCardType'", AppCompatTextView.class);
    target.mTvCardPrice = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardPrice, "field 'mTvCardPrice'", AppCompatTextView.class);
    // This is the second route into onChannelClick. A change to what a channel tap does belongs in
    // that single handler, not in these listeners.
    view = Utils.findRequiredView(source, R.id.group_detailCardV2_channelsLabel, "field 'mGroupChannelCountLabel' and method 'onChannelClick'");
    target.mGroupChannelCountLabel = Utils.castView(view, R.id.group_detailCardV2_channelsLabel, "field 'mGroupChannelCountLabel'", Group.class);
    groupChannelCountLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChannelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_detailCardV2_groupsLabel, "field 'mGroupLabelGroup' and method 'onGroupClick'");
    target.mGroupLabelGroup = Utils.castView(view, R.id.group_detailCardV2_groupsLabel, "field 'mGroupLabelGroup'", Group.class);
    groupLabelGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGroupClick();
      }
    });
    // The attendees label group is the second route into onAttendeesClick, after the attendees
    // count text above.
    view = Utils.findRequiredView(source, R.id.group_detailCardV2_attendeesLabel, "field 'mGroupAttendeesCountLabel' and method 'onAttendeesClick'");
    target.mGroupAttendeesCountLabel = Utils.castView(view, R.id.group_detailCardV2_attendeesLabel, "field 'mGroupAttendeesCountLabel'", Group.class);
    groupAttendeesCountLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttendeesClick();
      }
    });
    target.mTvCardTags = Utils.findRequiredViewAsType(source, R.id.readMoreTextView_detailCardV2_cardTags, "field 'mTvCardTags'", ReadMoreTextView.class);
    target.mCardTypeDivider = Utils.findRequiredViewAsType(source, R.id.view_detailCardV2_cardLevelDivider, "field 'mCardTypeDivider'", View.class);
    target.mTvCardLevel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardLevel, "field 'mTvCardLevel'", AppCompatTextView.class);
    target.mTvCardDuration = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_detailCardV2_cardDuration, "field 'mTvCardDuration'", AppCompatTextView.class);
    target.mPublishedDateContainer = Utils.findRequiredViewAsType(source, R.id.tv_detailCard_publishedDateContainer, "field 'mPublishedDateContainer'", ConstraintLayout.class);
    target.mPublishedDateLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_detailCard_publishedDateLabel, "field 'mPublishedDateLabelTV'", AppCompatTextView.class);
    target.mPublishedDateTV = Utils.findRequiredViewAsType(source, R.id.tv_detailCard_publishedDate, "field 'mPublishedDateTV'", AppCompatTextView.class);
    // The collaborators RecyclerView is only found here. No adapter or layout manager is set on it
    // by this class.
    target.mRVCollaboratorsList = Utils.findRequiredViewAsType(source, R.id.tv_cardDetailV2_collaboratorsList, "field 'mRVCollaboratorsList'", RecyclerView.class);
    target.mGroupCollaboratorsViews = Utils.findRequiredViewAsType(source, R.id.group_detailCardV2_collaboratorsView, "field 'mGroupCollaboratorsViews'", Group.class);
    target.mTVCollaboratorsCount = Utils.findRequiredViewAsType(source, R.id.tv_cardDetailV2_collaboratorsCountLabel, "field 'mTVCollaboratorsCount'", AppCompatTextView.class);

    // Resources come from the layout's own context, so that context's theme and configuration
    // decide which values load.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat picks the drawable and colour lookup that matches the running platform
    // version.
    target.mMarkAsCompleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_mark_as_complete_check_mark_v2);
    // Strings are copied into fields once. They change only when a new binding is constructed.
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mMarkAsCompleteLabel = res.getString(R.string.mark_as_complete);
    target.mCompletedLabel = res.getString(R.string.user_assign_completed);
    target.mTwoStringBinder = res.getString(R.string.two_string_binder);
    target.mBracketStringBinder = res.getString(R.string.bracket_string_binder);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mPublishedDateLabel = res.getString(R.string.published_date_label);
    target.mCollaboratorLabel = res.getString(R.string.collaborator_label);
    target.mCollaboratorsLabel = res.getString(R.string.collaborators_label);
    // Colours are stored as resolved ARGB ints, not as resource ids.
    target.mActiveStateColor = ContextCompat.getColor(context, R.color.border_color);
    target.mDisableStateColor = ContextCompat.getColor(context, R.color.disable_state_grey);
    target.mSeeMoreOrLessTextColor = ContextCompat.getColor(context, R.color.blue_gray);
    target.mDefaultColorCode = ContextCompat.getColor(context, R.color.cardBackgroundColor);
    // getDimensionPixelSize scales dp by the display density and rounds to whole pixels. At a
    // density of 2.0, 8dp gives 16 and 48dp gives 96, and a non-zero size never rounds down to 0.
    target.mMaterialButtonProgressRadius = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    target.mDimen48Dp = res.getDimensionPixelSize(R.dimen.dimen_48dp);
  }

  @Override
  public void unbind() {
    CardContentRatingContainerFragment target = this.target;
    // A second call throws IllegalStateException. this.target is nulled before any field work, so
    // the binding counts as cleared even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled here. The strings, colours, drawable and sizes copied in the
    // constructor stay on the fragment.
    target.mMarkAsCompleteButton = null;
    target.mClContentRatingContainer = null;
    target.mTvChannelCount = null;
    target.mChannelGroupDivider = null;
    target.mAttendeesDivider = null;
    target.mTvAttendeesCount = null;
    target.mTvGroupCount = null;
    target.mTvCardSkills = null;
    target.mCardRatingBar = null;
    target.mTvCardRating = null;
    target.mTvCardViews = null;
    target.mTvCardType = null;
    target.mTvCardPrice = null;
    target.mGroupChannelCountLabel = null;
    target.mGroupLabelGroup = null;
    target.mGroupAttendeesCountLabel = null;
    target.mTvCardTags = null;
    target.mCardTypeDivider = null;
    target.mTvCardLevel = null;
    target.mTvCardDuration = null;
    target.mPublishedDateContainer = null;
    target.mPublishedDateLabelTV = null;
    target.mPublishedDateTV = null;
    target.mRVCollaboratorsList = null;
    target.mGroupCollaboratorsViews = null;
    target.mTVCollaboratorsCount = null;

    // Detaching each listener through the kept reference releases the captured fragment from that
    // view, and then the reference itself is dropped.
    markAsCompleteButtonView.setOnClickListener(null);
    markAsCompleteButtonView = null;
    tvChannelCountView.setOnClickListener(null);
    tvChannelCountView = null;
    tvAttendeesCountView.setOnClickListener(null);
    tvAttendeesCountView = null;
    tvGroupCountView.setOnClickListener(null);
    tvGroupCountView = null;
    groupChannelCountLabelView.setOnClickListener(null);
    groupChannelCountLabelView = null;
    groupLabelGroupView.setOnClickListener(null);
    groupLabelGroupView = null;
    groupAttendeesCountLabelView.setOnClickListener(null);
    groupAttendeesCountLabelView = null;
  }
}

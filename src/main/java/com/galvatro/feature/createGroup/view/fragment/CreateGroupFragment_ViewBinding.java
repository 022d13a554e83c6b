/*
 * Connects a group-creation fragment to its layout through ButterKnife. The constructor finds each
 * required view under the source view and stores it in a target field. It attaches debounced click
 * listeners and text watchers that call no-argument methods on the target, then loads colors,
 * drawables and strings from resources into target fields. Every view that gets a listener, and
 * each text watcher, is also kept in a private field here so unbind can detach exactly those
 * objects. unbind may run once: it clears the target's view fields, removes the listeners, drops
 * its own references and then chains to the parent binding.
 */
package com.galvatro.feature.createGroup.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Extends the parent fragment's binding, so the parent class's bindings are set up before this
 * class's own bindings and are released after them.
 */
public final class CreateGroupFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, and it doubles as the "still bound" flag. unbind
   * checks it to reject a second call.
   */
  private CreateGroupFragment target;

  /**
   * Views that carry listeners are kept here only so unbind can reach them again after the
   * target's fields have been cleared.
   */
  private View cameraIconContainerView;

  /**
   * The watcher instance must be kept because removeTextChangedListener matches by identity, and a
   * new watcher would not detach the one that was added.
   */
  private TextWatcher groupTitleTextWatcher;

  private View groupTitleEditText;

  private TextWatcher groupDescriptionTextWatcher;

  private View groupDescriptionEditText;

  private View leaderSelectView;

  private View memberSelectView;

  private View channelSelectView;

  private View createGroupButtonView;

  private View clearLeadersIconView;

  private View clearMembersIconView;

  private View clearChannelsIconView;

  private View groupTypeClearView;

  @UiThread
  public CreateGroupFragment_ViewBinding(final CreateGroupFragment target, View source) {
    // Runs first so the parent's bindings exist before any of the handlers below can fire.
    super(target, source);

    this.target = target;

    // Both locals are reused for each view that gets a listener, and each value is copied into its
    // own field before the next reuse.
    View view;
    TextWatcher textWatcher;
    // findRequiredView fails with an exception if the id is absent from the source hierarchy. The
    // description string names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_createGroup_cameraIconContainer, "field 'mAppCompatImageViewCreateGroupCameraIconContainer' and method 'updateChannelImageClick'");
    // castView checks the found view against the expected class and fails with the field name if
    // the layout uses an incompatible widget.
    target.mAppCompatImageViewCreateGroupCameraIconContainer = Utils.castView(view, R.id.appCompatImageView_createGroup_cameraIconContainer, "field 'mAppCompatImageViewCreateGroupCameraIconContainer'", AppCompatImageView.class);
    cameraIconContainerView = view;
    // The debouncing listener ignores a rapid repeat tap, so the image-update handler does not run
    // twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateChannelImageClick();
      }
    });
    // Has no handler, so findRequiredViewAsType does the lookup and cast in one call and no extra
    // reference is kept.
    target.mAppCompatImageViewCreateGroupCameraClick = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_createGroup_cameraClick, "field 'mAppCompatImageViewCreateGroupCameraClick'", AppCompatImageView.class);
    target.mAppCompatTextViewCreateGroupTitleWordsCountLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_createGroup_titleWordsCountLabel, "field 'mAppCompatTextViewCreateGroupTitleWordsCountLabel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.appCompatEditText_createGroup_groupTitleEditText, "field 'mAppCompatEditTextCreateGroupGroupTitleEditText' and method 'onTextChangeGroupTitleEditView'");
    target.mAppCompatEditTextCreateGroupGroupTitleEditText = Utils.castView(view, R.id.appCompatEditText_createGroup_groupTitleEditText, "field 'mAppCompatEditTextCreateGroupGroupTitleEditText'", AppCompatEditText.class);
    groupTitleEditText = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeGroupTitleEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    // Kept for unbind. If it were lost, the watcher would stay attached and keep the target
    // reachable from the view.
    groupTitleTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mAppCompatTextViewCreateGroupDescriptionWordsCountLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_createGroup_descriptionWordsCountLabel, "field 'mAppCompatTextViewCreateGroupDescriptionWordsCountLabel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.appCompatEditText_createGroup_groupDescriptionEditText, "field 'mAppCompatEditTextCreateGroupGroupDescriptionEditText' and method 'onTextChangeGroupDescriptionEditView'");
    target.mAppCompatEditTextCreateGroupGroupDescriptionEditText = Utils.castView(view, R.id.appCompatEditText_createGroup_groupDescriptionEditText, "field 'mAppCompatEditTextCreateGroupGroupDescriptionEditText'", AppCompatEditText.class);
    groupDescriptionEditText = view;
    // Same pattern as the title field. A separate watcher instance is needed so each field can be
    // detached on its own.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeGroupDescriptionEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    groupDescriptionTextWatcher = textWatcher;
    ((TextView) view).addTextChangedListener(textWatcher);
    // The leader, member and channel selectors are clickable text views, each bound to its own
    // selection handler on the target.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_createGroup_leaderSelectView, "field 'mAppCompatTextViewCreateGroupLeaderSelectView' and method 'selectLeadersClick'");
    target.mAppCompatTextViewCreateGroupLeaderSelectView = Utils.castView(view, R.id.appCompatTextView_createGroup_leaderSelectView, "field 'mAppCompatTextViewCreateGroupLeaderSelectView'", AppCompatTextView.class);
    leaderSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectLeadersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_createGroup_memberSelectView, "field 'mAppCompatTextViewCreateGroupMemberSelectView' and method 'selectMembersClick'");
    target.mAppCompatTextViewCreateGroupMemberSelectView = Utils.castView(view, R.id.appCompatTextView_createGroup_memberSelectView, "field 'mAppCompatTextViewCreateGroupMemberSelectView'", AppCompatTextView.class);
    memberSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectMembersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_createGroup_channelSelectView, "field 'mAppCompatTextViewCreateGroupChannelSelectView' and method 'selectChannelClick'");
    target.mAppCompatTextViewCreateGroupChannelSelectView = Utils.castView(view, R.id.appCompatTextView_createGroup_channelSelectView, "field 'mAppCompatTextViewCreateGroupChannelSelectView'", AppCompatTextView.class);
    channelSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectChannelClick();
      }
    });
    // The four radio buttons are bound as fields only. Any reaction to their checked state is left
    // to the fragment itself.
    target.mAppCompatRadioButtonCreateGroupGroupLeadersRadioButton = Utils.findRequiredViewAsType(source, R.id.appCompatRadioButton_createGroup_groupLeadersRadioButton, "field 'mAppCompatRadioButtonCreateGroupGroupLeadersRadioButton'", AppCompatRadioButton.class);
    target.mAppCompatRadioButtonCreateGroupGroupMemberssRadioButton = Utils.findRequiredViewAsType(source, R.id.appCompatRadioButton_createGroup_groupMemberssRadioButton, "field 'mAppCompatRadioButtonCreateGroupGroupMemberssRadioButton'", AppCompatRadioButton.class);
    target.mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup = Utils.findRequiredViewAsType(source, R.id.appCompatRadioButton_createGroup_groupTypeOpenGroup, "field 'mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup'", AppCompatRadioButton.class);
    target.mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup = Utils.findRequiredViewAsType(source, R.id.appCompatRadioButton_createGroup_groupTypeMandatoryGroup, "field 'mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup'", AppCompatRadioButton.class);
    // The submit button's handler is debounced like the others, which guards against a double tap
    // sending two create requests in quick succession.
    view = Utils.findRequiredView(source, R.id.appCompatButton_createGroup_createGroupButton, "field 'mAppCompatButtonCreateGroupCreateGroupButton' and method 'createGroupButtonClick'");
    target.mAppCompatButtonCreateGroupCreateGroupButton = Utils.castView(view, R.id.appCompatButton_createGroup_createGroupButton, "field 'mAppCompatButtonCreateGroupCreateGroupButton'", AppCompatButton.class);
    createGroupButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createGroupButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatImageView_createGroup_clearLeadersIcon, "field 'mAppCompatImageViewCreateGroupClearLeadersIcon' and method 'clearLeadersList'");
    target.mAppCompatImageViewCreateGroupClearLeadersIcon = Utils.castView(view, R.id.appCompatImageView_createGroup_clearLeadersIcon, "field 'mAppCompatImageViewCreateGroupClearLeadersIcon'", AppCompatImageView.class);
    clearLeadersIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearLeadersList();
      }
    });
    // The handler name clearMemberssList is used exactly as the fragment declares it, so renaming
    // either side breaks this call.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_createGroup_clearMembersIcon, "field 'mAppCompatImageViewCreateGroupClearMembersIcon' and method 'clearMemberssList'");
    target.mAppCompatImageViewCreateGroupClearMembersIcon = Utils.castView(view, R.id.appCompatImageView_createGroup_clearMembersIcon, "field 'mAppCompatImageViewCreateGroupClearMembersIcon'", AppCompatImageView.class);
    clearMembersIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearMemberssList();
      }
    });
    // The layout id ends in ChannelIcon while the field ends in ChannelsIcon. The id must match
    // the layout and the field must match the fragment.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_createGroup_clearChannelIcon, "field 'mAppCompatImageViewCreateGroupClearChannelsIcon' and method 'clearChannelList'");
    target.mAppCompatImageViewCreateGroupClearChannelsIcon = Utils.castView(view, R.id.appCompatImageView_createGroup_clearChannelIcon, "field 'mAppCompatImageViewCreateGroupClearChannelsIcon'", AppCompatImageView.class);
    clearChannelsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearChannelList();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_createGroup_groupTypeClear, "field 'mAppCompatTextViewCreateGroupGroupTypeClear' and method 'clearGroupTypeClick'");
    target.mAppCompatTextViewCreateGroupGroupTypeClear = Utils.castView(view, R.id.appCompatTextView_createGroup_groupTypeClear, "field 'mAppCompatTextViewCreateGroupGroupTypeClear'", AppCompatTextView.class);
    groupTypeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearGroupTypeClick();
      }
    });

    // Resources come from the source view's context, so theme and configuration follow the
    // inflated layout rather than any other context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved ARGB int, so the fragment can apply it directly
    // without another resource lookup.
    target.mGrayColor = ContextCompat.getColor(context, R.color.grey);
    // The inactive and active backgrounds are loaded together so the fragment can swap the
    // button's drawable without reading resources again.
    target.mInActiveGroupButtomColorBg = ContextCompat.getDrawable(context, R.drawable.create_group_button_drawable);
    target.mActiveGroupButtomColorBg = ContextCompat.getDrawable(context, R.drawable.create_group_active_button_drawable);
    // Every string is resolved once at bind time. A configuration change after binding only takes
    // effect when a new binding is created.
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mLeadersLabel = res.getString(R.string.leaders_label);
    target.mMembersLabel = res.getString(R.string.members_label);
    target.mSelectText = res.getString(R.string.select_text);
    target.mChannelLabel = res.getString(R.string.home_actionbar_title_channel);
    target.mTotalSelectedText = res.getString(R.string.total_selected_text);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mUpdateStr = res.getString(R.string.profile_update);
    target.mStringImageChooserTitle = res.getString(R.string.image_chooser_title);
    target.mInviteSuccessMsg = res.getString(R.string.invite_success_msg);
    target.mSomethingWentWrong = res.getString(R.string.something_went_wrong);
  }

  /**
   * Tears down in the reverse order of binding: this class's fields and listeners first, then the
   * parent's.
   */
  @Override
  public void unbind() {
    CreateGroupFragment target = this.target;
    // A second call finds target already null and throws instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the listeners are removed, so the guard above blocks a re-entrant or later
    // call even if a step below throws.
    this.target = null;

    // Nulling every bound view field means the fragment holds no views after its view hierarchy is
    // gone. Code in the fragment that reads these fields after unbind sees null.
    target.mAppCompatImageViewCreateGroupCameraIconContainer = null;
    target.mAppCompatImageViewCreateGroupCameraClick = null;
    target.mAppCompatTextViewCreateGroupTitleWordsCountLabel = null;
    target.mAppCompatEditTextCreateGroupGroupTitleEditText = null;
    target.mAppCompatTextViewCreateGroupDescriptionWordsCountLabel = null;
    target.mAppCompatEditTextCreateGroupGroupDescriptionEditText = null;
    target.mAppCompatTextViewCreateGroupLeaderSelectView = null;
    target.mAppCompatTextViewCreateGroupMemberSelectView = null;
    target.mAppCompatTextViewCreateGroupChannelSelectView = null;
    target.mAppCompatRadioButtonCreateGroupGroupLeadersRadioButton = null;
    target.mAppCompatRadioButtonCreateGroupGroupMemberssRadioButton = null;
    target.mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup = null;
    target.mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup = null;
    target.mAppCompatButtonCreateGroupCreateGroupButton = null;
    target.mAppCompatImageViewCreateGroupClearLeadersIcon = null;
    target.mAppCompatImageViewCreateGroupClearMembersIcon = null;
    target.mAppCompatImageViewCreateGroupClearChannelsIcon = null;
    target.mAppCompatTextViewCreateGroupGroupTypeClear = null;

    // The anonymous listeners capture target, so leaving them on a surviving view would keep the
    // fragment reachable from that view.
    cameraIconContainerView.setOnClickListener(null);
    cameraIconContainerView = null;
    ((TextView) groupTitleEditText).removeTextChangedListener(groupTitleTextWatcher);
    // The watcher is dropped only after it has been removed, since the removal above needs this
    // same reference.
    groupTitleTextWatcher = null;
    groupTitleEditText = null;
    ((TextView) groupDescriptionEditText).removeTextChangedListener(groupDescriptionTextWatcher);
    groupDescriptionTextWatcher = null;
    groupDescriptionEditText = null;
    // Each remaining clickable view has its listener cleared and then its reference dropped, in
    // the same sequence as they were bound.
    leaderSelectView.setOnClickListener(null);
    leaderSelectView = null;
    memberSelectView.setOnClickListener(null);
    memberSelectView = null;
    channelSelectView.setOnClickListener(null);
    channelSelectView = null;
    createGroupButtonView.setOnClickListener(null);
    createGroupButtonView = null;
    clearLeadersIconView.setOnClickListener(null);
    clearLeadersIconView = null;
    clearMembersIconView.setOnClickListener(null);
    clearMembersIconView = null;
    clearChannelsIconView.setOnClickListener(null);
    clearChannelsIconView = null;
    groupTypeClearView.setOnClickListener(null);
    groupTypeClearView = null;

    // Called last so the parent releases its own bindings only after this class has finished with
    // the target.
    super.unbind();
  }
}

/*
 * Connects ShareAssignBottomSheetFragment to its inflated layout. The constructor looks up each
 * required view by ID and stores it in a fragment field. Five of those views get debounced click
 * listeners that call fragment handler methods. The constructor then copies colors, one dimension,
 * two drawables and many strings from resources into fragment fields. unbind undoes the view and
 * listener wiring, and a second call to it fails.
 */
package com.galvatro.feature.shareassign.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ShareAssignBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, and that null state is how a repeated unbind
   * is detected.
   */
  private ShareAssignBottomSheetFragment target;

  /**
   * Clickable views are kept here, separately from the fragment fields, so unbind can still reach
   * them to remove their listeners after those fields are nulled.
   */
  private View viewBottomSheetBehaviorBar;

  private View viewDoneButton;

  private View viewSearchUser;

  private View viewClearAll;

  private View viewCancel;

  /**
   * Must run on the UI thread after the layout is inflated, with source as the root that contains
   * every listed ID; one absent ID stops binding with an exception.
   */
  @UiThread
  public ShareAssignBottomSheetFragment_ViewBinding(final ShareAssignBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string only labels the error raised when the ID is not found, naming both
    // the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar' and method 'onBottomSheetArrowClick'");
    // The view is cast to the declared widget type, and a mismatch fails here with the same kind
    // of labelled error rather than later at use.
    target.mIvBottomSheetBehaviorBar = Utils.castView(view, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'", AppCompatImageView.class);
    viewBottomSheetBehaviorBar = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onBottomSheetArrowClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetArrowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_button_done, "field 'mDoneButton' and method 'onBottomSheetDoneClick'");
    target.mDoneButton = Utils.castView(view, R.id.tv_bottom_sheet_button_done, "field 'mDoneButton'", AppCompatTextView.class);
    viewDoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetDoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search_user, "field 'mEtSearchUser' and method 'onSearchUserClick'");
    target.mEtSearchUser = Utils.castView(view, R.id.et_search_user, "field 'mEtSearchUser'", AppCompatEditText.class);
    viewSearchUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchUserClick();
      }
    });
    // Views with no click handler are looked up and cast in a single call, and none of them needs
    // to be remembered for unbind.
    target.mTvBottomSheetTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sheet_top_bar_title, "field 'mTvBottomSheetTopBarTitle'", AppCompatTextView.class);
    target.mCvSearchUser = Utils.findRequiredViewAsType(source, R.id.cv_search_user, "field 'mCvSearchUser'", CardView.class);
    target.mRvItemList = Utils.findRequiredViewAsType(source, R.id.rv_item_list, "field 'mRvItemList'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mClSelectedNamesContainer = Utils.findRequiredViewAsType(source, R.id.cl_selected_names_container, "field 'mClSelectedNamesContainer'", ConstraintLayout.class);
    target.mClearAllContainer = Utils.findRequiredViewAsType(source, R.id.ll_clear_all_container, "field 'mClearAllContainer'", LinearLayout.class);
    target.mTvSelectedNames = Utils.findRequiredViewAsType(source, R.id.tv_selected_names, "field 'mTvSelectedNames'", AppCompatTextView.class);
    target.mTvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyMessage'", AppCompatTextView.class);
    target.mTvShareAssignText = Utils.findRequiredViewAsType(source, R.id.tv_share_assign_static_label, "field 'mTvShareAssignText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_all, "field 'mTvClearAll' and method 'onClearAllClick'");
    target.mTvClearAll = Utils.castView(view, R.id.tv_clear_all, "field 'mTvClearAll'", AppCompatTextView.class);
    viewClearAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_sheet_button_cancel, "field 'mTvCancel' and method 'onBottomSheetCancelClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_bottom_sheet_button_cancel, "field 'mTvCancel'", AppCompatTextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetCancelClick();
      }
    });
    // Resources come from the source view's context, so theme, density and locale match the
    // inflated layout rather than any other context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are stored as resolved ARGB ints, so later theme changes do not alter these
    // already-read values.
    target.mDisableColor = ContextCompat.getColor(context, R.color.grey);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // The dp value is converted to whole pixels for the current density; at density 2.0 a 250dp
    // dimension yields 500 pixels.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_250dp);
    // Drawables are loaded once here and held by the fragment, so any state change made on them is
    // seen wherever the same instance is used.
    target.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
    target.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);
    // Every label and message is read once at bind time, so a locale change after binding is not
    // reflected until the fragment binds again.
    target.mShareIndividualText = res.getString(R.string.share_with_individual_text);
    target.mUserSelectText = res.getString(R.string.select_users_label);
    target.mSelectCollaboratorsText = res.getString(R.string.add_collaborators_label);
    target.mSelectTrustedCollaboratorsText = res.getString(R.string.select_trusted_collaborators_label);
    target.mSelectCuratorsText = res.getString(R.string.select_curators_label);
    target.mSelectLeaders = res.getString(R.string.select_leaders_label);
    target.mSelectChannels = res.getString(R.string.select_channels_label);
    target.mSelectMembers = res.getString(R.string.select_members_label);
    target.mShareGroupText = res.getString(R.string.share_with_group_text);
    target.mShareChannelText = res.getString(R.string.share_with_channel_text);
    target.mAssignIndividualText = res.getString(R.string.assign_to_individual_text);
    target.mInviteIndividualText = res.getString(R.string.invite_to_individual_text);
    target.mAssignGroupText = res.getString(R.string.assign_to_group_text);
    target.mAssignChannelText = res.getString(R.string.assign_to_channel_text);
    target.mRestrictToIndividualText = res.getString(R.string.restrict_to_individual_text);
    target.mRestrictToGroupText = res.getString(R.string.restrict_to_group_text);
    target.mIndividualLabel = res.getString(R.string.user_assign_dialog_member_message);
    target.mGroupLabel = res.getString(R.string.user_assign_dialog_group_message);
    target.mChannelLabel = res.getString(R.string.home_actionbar_title_channel);
    target.mShareWithStaticText = res.getString(R.string.share_with_static_text);
    target.mAssignToStaticText = res.getString(R.string.assign_to_text);
    target.mInviteToStaticText = res.getString(R.string.invite_to_text);
    target.mRestrictToStaticText = res.getString(R.string.card_restrict_to_text);
    target.mClearAllText = res.getString(R.string.clear_all_text);
    target.mCancelText = res.getString(R.string.cancel);
    target.mDoneText = res.getString(R.string.done);
    target.mSearchUserHint = res.getString(R.string.search_user_hint);
    target.mSearchGroupsHint = res.getString(R.string.search_groups_hint);
    target.mNoUserFoundMessage = res.getString(R.string.no_user_sub_title);
    target.mStringInvite = res.getString(R.string.invite);
    target.mNoChannelFoundMessage = res.getString(R.string.no_channel_message);
    target.mNoGroupsFoundMessage = res.getString(R.string.no_group_found_message);
    target.mCuratorsLabel = res.getString(R.string.curators_label);
    target.mCollaboratorsLabel = res.getString(R.string.collaborators_label);
    target.mTrustedCollaboratorsLabel = res.getString(R.string.trusted_collaborators_label);
    target.mLeadersLabel = res.getString(R.string.leaders_label);
    target.mMembersLabel = res.getString(R.string.members_label);
    target.mAddText = res.getString(R.string.add);
    target.mAddCollaboratorsLabel = res.getString(R.string.add_collaborators_label);
    target.mSelectedUsersLabel = res.getString(R.string.selected_users_label);
    target.mMaxCollaboratorsLimitMessage = res.getString(R.string.max_collaborators_selection_limit_message);
    target.mOkText = res.getString(R.string.ok);
    target.mSelectedLabel = res.getString(R.string.selected_label);
  }

  /**
   * Callers overriding this must call super, as the annotation marks, so the field and listener
   * cleanup below still runs.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareAssignBottomSheetFragment target = this.target;
    // A second unbind on the same instance throws instead of silently doing nothing, because
    // target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the remaining work, so even if a later step throws, the next unbind
    // still reports already cleared.
    this.target = null;

    // Only view references are nulled; the colors, drawables and strings copied into the fragment
    // stay set.
    target.mIvBottomSheetBehaviorBar = null;
    target.mDoneButton = null;
    target.mEtSearchUser = null;
    target.mTvBottomSheetTopBarTitle = null;
    target.mCvSearchUser = null;
    target.mRvItemList = null;
    target.mProgressBar = null;
    target.mClSelectedNamesContainer = null;
    target.mClearAllContainer = null;
    target.mTvSelectedNames = null;
    target.mTvEmptyMessage = null;
    target.mTvShareAssignText = null;
    target.mTvClearAll = null;
    target.mTvCancel = null;

    // Removing each listener stops the anonymous inner classes, which capture the fragment, from
    // being reached through views that outlive this binding.
    viewBottomSheetBehaviorBar.setOnClickListener(null);
    viewBottomSheetBehaviorBar = null;
    viewDoneButton.setOnClickListener(null);
    viewDoneButton = null;
    viewSearchUser.setOnClickListener(null);
    viewSearchUser = null;
    viewClearAll.setOnClickListener(null);
    viewClearAll = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}

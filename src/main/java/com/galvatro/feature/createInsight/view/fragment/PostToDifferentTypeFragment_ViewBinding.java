/*
 * Attaches a PostToDifferentTypeFragment to its inflated layout. The constructor fills view fields
 * by id and wires debounced cancel and done handlers. It also loads two colors and many strings
 * that the fragment uses for titles, empty states and result messages. unbind undoes the view
 * fields and listeners exactly once, with the base binding set up first and released last.
 */
package com.galvatro.feature.createInsight.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Only the cancel and done views get listeners, so they are the only views kept here for later
 * removal.
 */
public class PostToDifferentTypeFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * A null value here marks a binding that unbind has already cleared.
   */
  private PostToDifferentTypeFragment target;

  private View viewCancel;

  private View viewDone;

  /**
   * Must run on the main thread, and every id must exist in source, or a required lookup fails
   * with the field name from its description string.
   */
  @UiThread
  public PostToDifferentTypeFragment_ViewBinding(final PostToDifferentTypeFragment target,
      View source) {
    // Runs the parent binding first so inherited fields are ready before this class fills its own.
    super(target, source);

    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", RelativeLayout.class);
    View view;
    // Looked up once, then both cast into mCancelTV and kept as a plain View for the listener. The
    // same pattern is used for the done button.
    view = Utils.findRequiredView(source, R.id.action_cancel, "field 'mCancelTV' and method 'cancelButtonClick'");
    target.mCancelTV = Utils.castView(view, R.id.action_cancel, "field 'mCancelTV'", AppCompatTextView.class);
    viewCancel = view;
    // The debouncing listener drops further taps until it re-enables on the next main-thread pass,
    // so a quick double tap on cancel or done runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelButtonClick();
      }
    });
    target.mScreenTitleTV = Utils.findRequiredViewAsType(source, R.id.post_type_name, "field 'mScreenTitleTV'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_done, "field 'mDoneTV' and method 'doneButtonClick'");
    target.mDoneTV = Utils.castView(view, R.id.action_bar_done, "field 'mDoneTV'", AppCompatTextView.class);
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doneButtonClick();
      }
    });
    target.mPostingToMainLayout = Utils.findRequiredViewAsType(source, R.id.post_to_main_layout, "field 'mPostingToMainLayout'", HorizontalScrollView.class);
    target.mSearchUserLayout = Utils.findRequiredViewAsType(source, R.id.search_user_layout, "field 'mSearchUserLayout'", ConstraintLayout.class);
    target.mSearchUserEditText = Utils.findRequiredViewAsType(source, R.id.add_user, "field 'mSearchUserEditText'", AppCompatEditText.class);
    target.mPostingTo = Utils.findRequiredViewAsType(source, R.id.posting_to, "field 'mPostingTo'", AppCompatTextView.class);
    target.mPostToTypeStrTV = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'mPostToTypeStrTV'", AppCompatTextView.class);
    target.mCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mCommonRecyclerView'", RecyclerView.class);
    target.mPostingToLayout = Utils.findRequiredViewAsType(source, R.id.posting_to_layout, "field 'mPostingToLayout'", ConstraintLayout.class);
    // The empty-state container and its two message views are plain fields, without listeners.
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mEmptyViewMessage1 = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyViewMessage1'", AppCompatTextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    // Colors and strings are resolved once, through the layout's context, so its theme applies.
    // They do not update until the fragment is bound again.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The disabled color and white give the fragment two colors to choose between when styling the
    // done control.
    target.mDisableColor = ContextCompat.getColor(context, R.color.storm_grey_disable_state_color);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mPostToChannelString = res.getString(R.string.bottom_sheet_post_to_channel);
    target.mCancelText = res.getString(R.string.cancel);
    target.mSearchText = res.getString(R.string.search);
    target.mScreenTitleText = res.getString(R.string.post_to);
    target.mPostingToStr = res.getString(R.string.create_forum_post_postingto);
    target.mDoneText = res.getString(R.string.done);
    target.mChannelsStr = res.getString(R.string.channels);
    // Separate empty-result messages exist for users, channels and groups.
    target.mNoUserFoundMessage = res.getString(R.string.no_user_sub_title);
    target.mNoChannelFoundMessage = res.getString(R.string.no_channel_message);
    target.mNoGroupsFoundMessage = res.getString(R.string.no_group_found_message);
    target.mPostText = res.getString(R.string.create_forum_post_post);
    target.mApiErrorMessage = res.getString(R.string.api_unavailable_error_message);
    // Success, failure and privacy-warning messages for sharing are also read up front.
    target.mShareToGroupSuccessfully = res.getString(R.string.card_shared_successfully);
    target.mPostToChannelSuccessfulMsg = res.getString(R.string.post_to_channel_successful);
    target.mShareToGroupUnSuccessfully = res.getString(R.string.card_shared_unsuccessfully);
    target.mShareCardWithPrivateChannelMessage = res.getString(R.string.share_card_with_private_channel_message);
    target.mPrivateCardToPublicChannelMessage = res.getString(R.string.private_card_to_public_channel_message);
    target.mNotAbleToCreatePrivateStreamAlertMessage = res.getString(R.string.not_able_to_create_private_stream_alert_message);
    target.mToCreatePrivateAlertMessage = res.getString(R.string.to_create_private_stream_alert_message);
    target.mOkay = res.getString(R.string.okay);
    target.mConfirmTitle = res.getString(R.string.assign_confirm_text);
  }

  /**
   * Runs once after the constructor. It nulls the view fields and detaches both listeners, while
   * leaving the color and string fields set.
   */
  @Override
  public void unbind() {
    PostToDifferentTypeFragment target = this.target;
    // A second call sees target already null and throws rather than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mActionBar = null;
    target.mCancelTV = null;
    target.mScreenTitleTV = null;
    target.mDoneTV = null;
    target.mPostingToMainLayout = null;
    target.mSearchUserLayout = null;
    target.mSearchUserEditText = null;
    target.mPostingTo = null;
    target.mPostToTypeStrTV = null;
    target.mCommonRecyclerView = null;
    target.mPostingToLayout = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    target.mEmptyViewMessage1 = null;
    target.mToolbar = null;

    // Listeners are removed before dropping each view, so the views stop referencing the fragment
    // through them.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDone.setOnClickListener(null);
    viewDone = null;

    // The parent binding is released last, mirroring the constructor's order.
    super.unbind();
  }
}

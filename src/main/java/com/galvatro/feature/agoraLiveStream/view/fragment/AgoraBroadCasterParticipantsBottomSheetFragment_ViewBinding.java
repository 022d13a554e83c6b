/*
 * Binds the broadcaster's participants bottom sheet layout to its fragment. The constructor finds
 * the header bar, search box, participant lists, empty-state views, progress bar and scroll
 * containers by id and stores them on the fragment. It wires three debounced click handlers and
 * copies the colors, a peek height, two drawables and four strings from resources into the
 * fragment. unbind clears the view fields and detaches the listeners, and a second call throws.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

public class AgoraBroadCasterParticipantsBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and used by unbind to reject a second call.
   */
  private AgoraBroadCasterParticipantsBottomSheetFragment target;

  /**
   * References kept only so unbind can remove the three click listeners.
   */
  private View bottomSheetBehaviorBar;

  private View searchUser;

  private View cancelTextView;

  @UiThread
  public AgoraBroadCasterParticipantsBottomSheetFragment_ViewBinding(
      final AgoraBroadCasterParticipantsBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    // The same lookup both fills mIvBottomSheetBehaviorBar and gives this binding the view
    // reference it needs to clear the click listener later.
    target.mIvBottomSheetBehaviorBar = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar' and method 'onBottomSheetArrowClick'"), R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'", AppCompatImageView.class);
    bottomSheetBehaviorBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomSheetArrowClick();
      }
    });
    // The listener is set on the SearchView widget itself, so onSearchUserClick fires when the
    // SearchView receives a click. Text entry inside it is not covered by this handler.
    target.mEtSearchUser = Utils.castView(view = Utils.findRequiredView(source, R.id.et_search_user, "field 'mEtSearchUser' and method 'onSearchUserClick'"), R.id.et_search_user, "field 'mEtSearchUser'", SearchView.class);
    searchUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchUserClick();
      }
    });
    target.mBroadcasterTextView = Utils.findRequiredViewAsType(source, R.id.broadcaster_text_view, "field 'mBroadcasterTextView'", AppCompatTextView.class);
    // The three RecyclerViews and their RelativeLayout containers are bound in pairs; each cast
    // fails at bind time if the layout declares a different class under that id.
    target.mCoBroadCasterListRv = Utils.findRequiredViewAsType(source, R.id.co_broadcasters_list, "field 'mCoBroadCasterListRv'", RecyclerView.class);
    target.mViewerListRv = Utils.findRequiredViewAsType(source, R.id.viewers_list, "field 'mViewerListRv'", RecyclerView.class);
    target.mRaiseHandsListRv = Utils.findRequiredViewAsType(source, R.id.raise_hands_list, "field 'mRaiseHandsListRv'", RecyclerView.class);
    target.mCoBroadcasterListContainer = Utils.findRequiredViewAsType(source, R.id.co_broadcaster_list_container, "field 'mCoBroadcasterListContainer'", RelativeLayout.class);
    target.mRaisehandListContainer = Utils.findRequiredViewAsType(source, R.id.raisehand_list_container, "field 'mRaisehandListContainer'", RelativeLayout.class);
    target.mViewerListContainer = Utils.findRequiredViewAsType(source, R.id.viewer_list_container, "field 'mViewerListContainer'", RelativeLayout.class);
    target.mTvBottomSheetTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sheet_top_bar_title, "field 'mTvBottomSheetTopBarTitle'", AppCompatTextView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mLavEmptyViewIcon = Utils.findRequiredViewAsType(source, R.id.lav_empty_view_icon, "field 'mLavEmptyViewIcon'", LottieAnimationView.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mCancelTextView = Utils.castView(view = Utils.findRequiredView(source, R.id.agora_participants_cancel, "field 'mCancelTextView' and method 'onParticipantsCancelClick'"), R.id.agora_participants_cancel, "field 'mCancelTextView'", AppCompatTextView.class);
    cancelTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onParticipantsCancelClick();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // The field is bound as a RelativeLayout, so the view under this id must be one for the cast
    // to succeed.
    target.mRvInnerNestedScrollView = Utils.findRequiredViewAsType(source, R.id.rv_inner_nested_scrollview, "field 'mRvInnerNestedScrollView'", RelativeLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);

    Context context = source.getContext();
    // All values below are read once at bind time. A later configuration change does not update
    // them unless the view is bound again.
    Resources res = context.getResources();
    target.mDisableColor = ContextCompat.getColor(context, R.color.grey);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mSearchViewHintColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // getDimensionPixelSize converts the dimension to whole pixels for the current screen density,
    // rounding, and gives at least one pixel for a nonzero size.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_500dp);
    target.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
    target.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);
    target.mLiveStreamTotalParticipants = res.getString(R.string.live_stream_total_participants);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_for);
    target.mSearchUserHint = res.getString(R.string.search_user_hint);
    target.mBroadcastersLabel = res.getString(R.string.broadcasters_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgoraBroadCasterParticipantsBottomSheetFragment target = this.target;
    // target acts as the bound marker: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are reset. The colors, drawables, height and strings stay on the fragment
    // after unbind.
    target.mIvBottomSheetBehaviorBar = null;
    target.mEtSearchUser = null;
    target.mBroadcasterTextView = null;
    target.mCoBroadCasterListRv = null;
    target.mViewerListRv = null;
    target.mRaiseHandsListRv = null;
    target.mCoBroadcasterListContainer = null;
    target.mRaisehandListContainer = null;
    target.mViewerListContainer = null;
    target.mTvBottomSheetTopBarTitle = null;
    target.mEmptyViewContainer = null;
    target.mLavEmptyViewIcon = null;
    target.mEmptyViewMessage = null;
    target.mCancelTextView = null;
    target.mProgressBar = null;
    target.mRvInnerNestedScrollView = null;
    target.mNestedScrollView = null;

    // Clearing each listener drops the anonymous listener objects that capture target, after which
    // the local reference is nulled too.
    bottomSheetBehaviorBar.setOnClickListener(null);
    bottomSheetBehaviorBar = null;
    searchUser.setOnClickListener(null);
    searchUser = null;
    cancelTextView.setOnClickListener(null);
    cancelTextView = null;
  }
}

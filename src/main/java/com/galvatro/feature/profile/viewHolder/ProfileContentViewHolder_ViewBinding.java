/*
 * Binds a ProfileContentViewHolder to its inflated item view. The constructor looks up seven child
 * views by id and writes them into the holder's fields, then reads a set of header and empty-state
 * strings from the view's resources into other holder fields. unbind() reverses only the view
 * part: it nulls the seven view references and drops the holder reference. The holder must
 * therefore be bound through the constructor before unbind() is called, and unbind() may run only
 * once per binding.
 */
package com.galvatro.feature.profile.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Keeps one reference to the holder from construction until unbind; a null target marks the
 * binding as already cleared.
 */
public final class ProfileContentViewHolder_ViewBinding implements Unbinder {
  private ProfileContentViewHolder target;

  /**
   * Runs on the main thread. Each required lookup below throws if its id is absent from source or
   * the found view has a different type, and the quoted field name in each call is what that error
   * message reports.
   */
  @UiThread
  public ProfileContentViewHolder_ViewBinding(ProfileContentViewHolder target, View source) {
    this.target = target;

    target.mContentListHeader = Utils.findRequiredViewAsType(source, R.id.content_list_header, "field 'mContentListHeader'", AppCompatTextView.class);
    target.mContentListSeeMore = Utils.findRequiredViewAsType(source, R.id.content_list_see_more, "field 'mContentListSeeMore'", AppCompatTextView.class);
    target.mContentListRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_list_recycler_view, "field 'mContentListRecyclerView'", RecyclerView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mEmptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_message_title, "field 'mEmptyTitle'", AppCompatTextView.class);
    target.mEmptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'mEmptyMessage'", AppCompatTextView.class);

    // The strings are read once, from the context of the bound view, so they reflect the locale
    // and configuration in effect when the holder was bound; later configuration changes do not
    // update them.
    Context context = source.getContext();
    Resources resources = context.getResources();
    target.mNoStreamTitle = resources.getString(R.string.no_streams_message);
    target.mNoSmartBiteMessage = resources.getString(R.string.smartbite_empty_message);
    target.mNoLiveStreamMessage = resources.getString(R.string.livestream_empty_message);
    target.mNoLiveStreamMessage1 = resources.getString(R.string.livestream_empty_message1);
    target.mNoPitchesTitle = resources.getString(R.string.no_pitches_message);
    target.mNoPitchesRecordedMessage = resources.getString(R.string.no_pitches_recorded_message);
    target.mNoSmartBitesTitle = resources.getString(R.string.no_smartbites_message);
    target.mNoSmartCardMessage = resources.getString(R.string.smartcard_empty_message);
    target.mNoPathwayTitle = resources.getString(R.string.no_pathways_message);
    target.mNoPathwayMessage = resources.getString(R.string.pathway_empty_message);
    target.mNoPathwayMessage1 = resources.getString(R.string.pathway_empty_message1);
    target.mNoJourneyTitle = resources.getString(R.string.no_Journey_title);
    target.mNoJourneyMessage = resources.getString(R.string.journey_empty_message);
    target.mNoSharedCardTitle = resources.getString(R.string.no_shared_card_title);
    target.mNoCompletedCardTitle = resources.getString(R.string.no_completed_card_title);
    target.mNoPrivateCardTitle = resources.getString(R.string.no_private_card_title);
    target.mNoDismissedCard = resources.getString(R.string.no_dismissed_card);
    target.mNoDismissedCardMessage = resources.getString(R.string.no_home_custom_content_message);
    target.mStreamsHeaderText = resources.getString(R.string.streams);
    target.mLiveStreamHeaderText = resources.getString(R.string.profile_my_contents_livestreams);
    target.mPitchesTitle = resources.getString(R.string.pitches_label);
    target.mMyPitchesHeaderText = resources.getString(R.string.home_tab_title_my_pitch);
    target.mViewAll = resources.getString(R.string.view_all_label);
    target.mNoSmartBiteMessage1 = resources.getString(R.string.smartbite_empty_message1);
    target.mPathwaysHeaderText = resources.getString(R.string.pathways);
    target.mSmartBitePathwayHeaderText = resources.getString(R.string.profile_my_contents_pathways);
    target.mSmartCardHeaderText = resources.getString(R.string.smartcards);
    target.mJourneysHeaderText = resources.getString(R.string.journeys);
    target.mMyJourneyHeaderText = resources.getString(R.string.profile_my_contents_journey);
    target.mMySharedCardHeaderText = resources.getString(R.string.profile_my_contents_shared_with_me);
    target.mSharedWithTeamHeaderText = resources.getString(R.string.profile_my_contents_shared_with_team);
    target.mMyCompletedCardHeaderText = resources.getString(R.string.profile_my_contents_completed_by_me);
    target.mMyPrivateCardHeaderText = resources.getString(R.string.profile_my_contents_private_cards);
    target.mDismissedLabel = resources.getString(R.string.dismissed_label);
  }

  /**
   * Clears the view references so the holder no longer pins the view hierarchy; the string fields
   * set in the constructor are left unchanged.
   */
  @Override
  public void unbind() {
    ProfileContentViewHolder target = this.target;
    // A second call fails fast here rather than silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding keeps no reference to the holder once the call returns.
    this.target = null;

    // Exactly the seven views looked up in the constructor are nulled here; adding a bound view
    // means adding its lookup above and its reset here.
    target.mContentListHeader = null;
    target.mContentListSeeMore = null;
    target.mContentListRecyclerView = null;
    target.mProgressBarLayout = null;
    target.mProgressBar = null;
    target.mEmptyTitle = null;
    target.mEmptyMessage = null;
  }
}

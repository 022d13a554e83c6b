/*
 * Holds, for one RecyclerView row, the child views of a content section and a set of localized
 * strings, all filled in by ButterKnife when the holder is built. The row layout must contain
 * every view id listed here, since binding looks each one up inside the item view. The views cover
 * a header, a see-more label, a progress area, a nested list and an empty-state title and message.
 * No display logic lives here, so choosing which string goes into which view is left to the code
 * that receives this holder.
 */
package com.galvatro.feature.profile.viewHolder

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R

/**
 * Every field is lateinit, so reading one before the init block has run throws
 * UninitializedPropertyAccessException; once construction finishes, all of them are set.
 */
class ProfileContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.content_list_header)
    lateinit var mContentListHeader: AppCompatTextView

    @BindView(R.id.content_list_see_more)
    lateinit var mContentListSeeMore: AppCompatTextView

    /**
     * Bound separately from the progress bar it contains, so the container and the bar are two
     * distinct references.
     */
    @BindView(R.id.progress_bar_layout)
    lateinit var mProgressBarLayout: RelativeLayout

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    /**
     * A list nested inside this row's item view; its adapter and layout manager are not set here.
     */
    @BindView(R.id.content_list_recycler_view)
    lateinit var mContentListRecyclerView: RecyclerView

    @BindView(R.id.empty_message)
    lateinit var mEmptyMessage: AppCompatTextView

    @BindView(R.id.empty_message_title)
    lateinit var mEmptyTitle: AppCompatTextView

    /**
     * From here on, the fields are String values read from resources at bind time rather than
     * views, so they reflect the locale in effect when the holder is created.
     */
    @BindString(R.string.view_all_label)
    lateinit var mViewAll: String

    @BindString(R.string.journey_empty_message)
    lateinit var mNoJourneyMessage: String

    @BindString(R.string.smartcard_empty_message)
    lateinit var mNoSmartCardMessage: String

    @BindString(R.string.livestream_empty_message)
    lateinit var mNoLiveStreamMessage: String

    /**
     * This sits beside mNoLiveStreamMessage as a second string for the same content kind; the
     * pathway and smartbite messages are paired the same way.
     */
    @BindString(R.string.livestream_empty_message1)
    lateinit var mNoLiveStreamMessage1: String

    @BindString(R.string.pathway_empty_message)
    lateinit var mNoPathwayMessage: String

    @BindString(R.string.pathway_empty_message1)
    lateinit var mNoPathwayMessage1: String

    @BindString(R.string.no_Journey_title)
    lateinit var mNoJourneyTitle: String

    @BindString(R.string.no_private_card_title)
    lateinit var mNoPrivateCardTitle: String

    @BindString(R.string.no_shared_card_title)
    lateinit var mNoSharedCardTitle: String

    @BindString(R.string.no_completed_card_title)
    lateinit var mNoCompletedCardTitle: String

    @BindString(R.string.no_streams_message)
    lateinit var mNoStreamTitle: String

    @BindString(R.string.no_pathways_message)
    lateinit var mNoPathwayTitle: String

    @BindString(R.string.pathways)
    lateinit var mPathwaysHeaderText: String

    @BindString(R.string.journeys)
    lateinit var mJourneysHeaderText: String

    @BindString(R.string.smartcards)
    lateinit var mSmartCardHeaderText: String

    @BindString(R.string.profile_my_contents_pathways)
    lateinit var mSmartBitePathwayHeaderText: String

    @BindString(R.string.profile_my_contents_shared_with_me)
    lateinit var mMySharedCardHeaderText: String

    @BindString(R.string.profile_my_contents_private_cards)
    lateinit var mMyPrivateCardHeaderText: String

    @BindString(R.string.profile_my_contents_shared_with_team)
    lateinit var mSharedWithTeamHeaderText: String

    @BindString(R.string.profile_my_contents_completed_by_me)
    lateinit var mMyCompletedCardHeaderText: String

    @BindString(R.string.profile_my_contents_livestreams)
    lateinit var mLiveStreamHeaderText: String

    @BindString(R.string.streams)
    lateinit var mStreamsHeaderText: String

    @BindString(R.string.smartbite_empty_message)
    lateinit var mNoSmartBiteMessage: String

    @BindString(R.string.smartbite_empty_message1)
    lateinit var mNoSmartBiteMessage1: String

    @BindString(R.string.profile_my_contents_journey)
    lateinit var mMyJourneyHeaderText: String

    @BindString(R.string.no_smartbites_message)
    lateinit var mNoSmartBitesTitle: String

    @BindString(R.string.home_tab_title_my_pitch)
    lateinit var mMyPitchesHeaderText: String

    @BindString(R.string.pitches_label)
    lateinit var mPitchesTitle: String

    @BindString(R.string.no_pitches_message)
    lateinit var mNoPitchesTitle: String

    @BindString(R.string.no_pitches_recorded_message)
    lateinit var mNoPitchesRecordedMessage: String

    @BindString(R.string.no_dismissed_card)
    lateinit var mNoDismissedCard: String

    @BindString(R.string.no_home_custom_content_message)
    lateinit var mNoDismissedCardMessage: String

    @BindString(R.string.dismissed_label)
    lateinit var mDismissedLabel: String

    init {
        // Runs once per holder and binds both the views and the strings above from itemView; if a
        // required view id is missing from the layout, ButterKnife fails here rather than later.
        ButterKnife.bind(this, itemView)
    }
}

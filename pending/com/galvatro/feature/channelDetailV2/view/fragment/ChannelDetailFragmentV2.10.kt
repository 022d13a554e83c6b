package com.galvatro.feature.channelDetailV2.view.fragment

import android.graphics.drawable.Drawable
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.BaseFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject

// This file is a piece of a larger class. It holds the view fields, the follow handling and the
// card-like tracking of the channel detail fragment. Members used here but declared elsewhere:
//   fun getTvFollowersCount(): AppCompatTextView
//   private fun refreshChannelViews(channel: Channel?)
//   private fun showFollowStatusDialog(channel: Channel?)
//   private fun updateFollowState()
//   fun getChannelDetailPresenter(): ChannelDetailV2Presenter
//   fun getChannelNotificationImageView(): LottieAnimationView
//   fun getSomethingWentWrongMessage(): String
class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {
    /**
     * All arguments are kept only in private fields. A null channel with a channelId is allowed,
     * and fallbackTitle receives the screenType.
     */
    fun newInstance(channel: Channel?, channelId: Int?,
                    screenType: String?,
                    payload: DeepLinkExtraPayload?): ChannelDetailFragmentV2 {
        val fragment = ChannelDetailFragmentV2()
        fragment.channel = channel
        fragment.channelId = channelId
        fragment.fallbackTitle = screenType
        fragment.deepLinkPayload = payload
        // This sets the type on the Channel passed in by the caller, so the caller's reference
        // sees "deeplink" too. A null channel is skipped.
        channel?.type = "deeplink"
        return fragment
    }

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindView(R.id.progressBar_channelDetail)
    lateinit var mPbLoader: ProgressBar

    private var channel: Channel? = null
    private var channelId: Int? = null
    private var fallbackTitle: String? = null
    private var deepLinkPayload: DeepLinkExtraPayload? = null

    @BindView(R.id.appCompatTextView_channelDetail_followersCount)
    lateinit var mTvFollowersCount: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_searchCount)
    lateinit var mTvSearchResultCount: AppCompatTextView

    @BindView(R.id.layout_channelDetail_emptyScreen)
    lateinit var mEmptyViewContainer: ConstraintLayout

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: LottieAnimationView

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mTvEmptyViewTitle: AppCompatTextView

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: RelativeLayout

    @BindView(R.id.recyclerView_channelDetail_curatorList)
    lateinit var mRvCuratorList: RecyclerView

    private var user: User? = null
    private var organization: Organization? = null

    @BindDrawable(R.drawable.ic_notification_active)
    lateinit var mActiveNotifcationDrawable: Drawable

    @BindString(R.string.unfollow_channel_text)
    lateinit var mUnFollowDialogTitle: String

    @BindString(R.string.channel_unfollow_message)
    lateinit var mUnFollowDialogMessage: String

    @BindString(R.string.ok)
    lateinit var mOkText: String

    @BindString(R.string.unfollow)
    lateinit var mUnFollowDialogPositiveButtonText: String

    @BindString(R.string.cancel)
    lateinit var mUnFollowDialogNegativeButtonText: String

    @BindString(R.string.channel_notification_bell_enabled_message)
    lateinit var mNotificationBellEnabled: String

    @BindString(R.string.channel_notification_bell_disabled_message)
    lateinit var mNotificationBellDisabled: String

    @BindString(R.string.card_removed_successful_message)
    lateinit var mCardRemovedSuccessfulMessage: String


    @BindString(R.string.card_featured_failure_message)
    lateinit var mCardFeaturedFailureMessage: String

    @BindString(R.string.card_featured_successful_message)
    lateinit var mCardFeaturedSuccessMessage: String

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String


    @BindString(R.string.all_label)
    lateinit var mAllLabel: String

    @BindString(R.string.type_label)
    lateinit var mTypeLabel: String

    @BindString(R.string.year_label)
    lateinit var mYearLabel: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.pathways)
    lateinit var mPathwayStr: String


    @BindString(R.string.no_home_custom_content_title)
    lateinit var mEmptyViewMessage: String

    @BindString(R.string.no_search_results_for)
    lateinit var mNoSearchResultFoundMessage: String

    @BindString(R.string.pin_max_cards_message)
    lateinit var mPinMaxCardsMessage: String

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @Inject
    lateinit var mEventBus: EventBus

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream:String

    @BindString(R.string.posted_by_label)
    lateinit var mPostedByLabel: String

    @BindString(R.string.exception_message_connection_failure)
    lateinit var mNoInternetConnectionMsg:String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage:String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage:String

    private var searchView: SearchView?= null

    /**
     * A channel with no value for autoPinCards counts as false.
     */
    val isAutoPinCards:Boolean
        get() = channel?.autoPinCards.isTrue()

    /**
     * This is true when any curator's id equals the current user's id. With no channel or no
     * curators the result is false.
     */
    val isUserCurator:Boolean
        get() {
            channel?.curators?.forEach {
                if (it.id == user?.id) {
                    return true
                }
            }
            return false
        }


    override fun onFollowResult(status: Boolean, following: Boolean, responseResult: ResponseResult?) {
        if (status) {
            // The request succeeded, but the server refuses the unfollow because the user belongs
            // to a group that follows this channel. The match is case-insensitive and covers both
            // known wordings; any other status text falls through to the normal follow update.
            if(("Unable to Unfollow because you are a member of the group that is following this channel".equals(responseResult?.status,ignoreCase = true)) ||
                    ("You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(responseResult?.status,ignoreCase = true)))
                // In this branch the local channel keeps its following flag, followers and count
                // unchanged, and the server's own text is shown.
                showMessage(responseResult?.status)
            else {
                channel?.following = following
                // The followers list is rebuilt from the new following state and the current user
                // before the count is read from it, so the count matches the list.
                channel?.followers = DataUtils.updateFollowers(channel?.followers, following, user)
                channel?.followers?.let {
                    // This runs inside the let on channel?.followers, so channel is non-null here;
                    // the stored count and the label both take total from the same object.
                    channel!!.followersCount = it.total
                    tvFollowersCount.text = "${it.total}"
                }
                // The follow state and channel views are refreshed only after following, followers
                // and followersCount are all set.
                updateFollowState()
                refreshChannelViews(channel)
                // When no user is loaded, a uid of 0 is passed. Nothing is sent when the channel
                // is null.
                channel?.let { channelDetailPresenter.followChannel(it, user?.uid ?: 0) }
                // The status dialog is shown only when the follow state was applied, never for the
                // group-membership refusal.
                showFollowStatusDialog(channel)
            }
            // Analytics are recorded on every successful response, including the refused unfollow,
            // and use the following value the server returned.
            CleverTapUtil.trackChannelFollow(channel, user, organization, following)
        } else {
            // Any failed request shows the generic message and leaves the channel state untouched.
            showMessage(somethingWentWrongMessage)

        }
    }
    override fun showErrorDialog(errorMessage: String?) {
        channelNotificationImageView
        channelNotificationImageView.f()
        // A null or empty message shows nothing, so only the notification view call in this method
        // takes effect.
        if (errorMessage.isNotEmptyString()) {
            showMessage(errorMessage)
        }
    }
    fun trackCardLike(smartBite: Card?, like: Boolean) {
        // Nothing is tracked when the card is null.
        smartBite?.let { CleverTapUtil.trackCardLikeEvent(smartBite, like) }
    }
}

package com.galvatro.feature.channelDetailV2.view.fragment

import android.graphics.drawable.Drawable
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.channelCard.view.adapter.ChannelCardAdapter
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.feature.channelDetailV2.presenter.ChannelDetailV2Presenter
import com.galvatro.feature.searchV3.view.adapter.SearchFilterAdapter
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseFragment
import com.galvatro.view.ReadMoreTextView

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single

import timber.log.Timber

class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {

    @Inject
    lateinit var mChannelDetailPresenter: ChannelDetailV2Presenter
    private var channelCardAdapter: ChannelCardAdapter? = null
    private var fallbackTitle: String? = null
    private var followersRequested: Boolean = false

    @BindView(R.id.appCompatTextView_channelDetail_curatorCountLabel)
    lateinit var mTvCuratorCountLabel: AppCompatTextView

    @BindString(R.string.curators_label)
    lateinit var mStringCuratorLabel: String

    @Inject
    lateinit var mEventBus: EventBus

    @BindView(R.id.group_channelDetail_curatorList)
    lateinit var mGroupCuratorList: Group

    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String

    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String

    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.smartcards)
    lateinit var mSmartCardsStr: String

    @BindView(com.galvatro.R.id.constraintLayout_channelDetail_filterBar)
    lateinit var mClFilterBar: ConstraintLayout

    @BindView(com.galvatro.R.id.constraintLayout_channelDetail_filterContainer)
    lateinit var mClHorizontalFilterContainer: ConstraintLayout

    @BindView(com.galvatro.R.id.constraintLayout_searchResultContainer)
    lateinit var mClSearchResultContainer: ConstraintLayout

    @BindString(com.galvatro.R.string.courses_header)
    lateinit var mCoursesStr: String

    @BindView(R.id.coordinatorLayout_channelDetail)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindString(R.string.curators_static_text)
    lateinit var mCuratorText: String

    @BindString(R.string.no_home_custom_content_title)
    lateinit var mEmptyViewMessage: String

    @BindString(R.string.filestack_filetype_not_supported_message)
    lateinit var mFileStackFileTypeNotSupportedMessage: String

    @BindView(R.id.appCompatButton_channelDetail_follow)
    lateinit var mFollowButton: AppCompatButton

    @BindView(R.id.group_channelDetail_followersCount)
    lateinit var mGroupFollowersCountLabel: Group

    @BindView(R.id.group_channelDetail_followButton)
    lateinit var mGroupFollowButton: Group

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mIvChannelImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mIvChannelImageBlur: AppCompatImageView

    @BindString(com.galvatro.R.string.journeys)
    lateinit var mJourneyLabel: String

    @BindString(com.galvatro.R.string.screen_label_streams)
    lateinit var mLiveStreamStr: String

    @BindView(R.id.channel_notification_image_view)
    lateinit var mChannelNotificationImageView: LottieAnimationView

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable

    @BindDrawable(R.drawable.ic_three_dot_menu)
    lateinit var mThreeDotMenuDrawable: Drawable

    @BindString(com.galvatro.R.string.standard_types)
    lateinit var mStandardTypesLabel: String

    @BindString(com.galvatro.R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindView(com.galvatro.R.id.appCompatTextView_channelDetail_channelDescription)
    lateinit var mTvChannelDescription: ReadMoreTextView

    @BindView(R.id.tv_clear_filter)
    lateinit var mTvClearFilter: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_channelTitle)
    lateinit var mTvChannelTitle: AppCompatTextView

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    @BindString(R.string.year_label)
    lateinit var mYearLabel: String

    @BindString(R.string.last_30_days_label)
    lateinit var mLast30DaysLabel: String

    @BindString(R.string.last_90_days_label)
    lateinit var mLast90DaysLabel: String

    @BindString(R.string.sources_label)
    lateinit var mSourcesLabel: String

    private var channel: Channel? = null
    private var searchFilterAdapter: SearchFilterAdapter? = null
    private var searchMenuItem: MenuItem? = null

    @BindView(R.id.swipeRefreshLayout_channelDetail)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    private var user: User? = null

    /**
     * Bookmarks by card id with the fixed type "Card". A null card passes a null id through to the
     * presenter.
     */
    fun bookmarkCard(card: Card?, isBookmark: Boolean): Single<ResponseResult>? {
        return this.mChannelDetailPresenter.requestBookmark(card?.id, "Card", isBookmark)
    }

    /**
     * The animation view is reset by f() before a new drawable is set, so the bell reflects the
     * new state rather than a running animation.
     */
    override fun onSubscriptionChanged(isUserSubscribedToChannel: Boolean) {
        mChannelNotificationImageView.f()
        if (isUserSubscribedToChannel) {
            // The subscribed icon is tinted for the user's organization before it is shown.
            // Without a user, organization 0 is passed.
            ActionBarUtil.tintIcon(getContext(), this.subscribedIcon(), user?.organizationId ?: 0)
            mChannelNotificationImageView.setImageDrawable(this.subscribedIcon())
            this.updateNotificationBell(this.subscribedMessage())
        } else {
            mChannelNotificationImageView.setImageResource(R.drawable.ic_notification)
            this.updateNotificationBell(this.unsubscribedMessage())
        }

        // Keeps the cached channel's subscription flag in sync with the bell, so later binds of
        // the same object show the same state.
        if (this.channel != null) {
            this.channel!!.isSubscribed = isUserSubscribedToChannel
        }
    }

    /**
     * Handles three cases. A null channel shows the unavailable state. A channel with allowFollow
     * false only shows the not-allowed dialog and leaves the stored channel unchanged. Any other
     * channel is stored and fully bound. Any exception is caught and only logged when logging is
     * enabled, so a failed bind can leave the screen half updated.
     */
    override fun setChannelInfo(channel: Channel?) {
        try {
            if (channel == null) {
                showChannelUnavailable()
            } else if (!channel.allowFollow){
                showFollowNotAllowedDialog(channel)
            } else {
                // The search menu item is shown only once a followable channel has arrived. If the
                // menu is not created yet, the safe call skips this step.
                searchMenuItem?.isVisible = true
                this.channel = channel
                this.bindChannelDetails()

                // Followers are fetched only while followersRequested is false. Otherwise every
                // refresh that calls setChannelInfo would issue another followers request. A
                // missing id falls back to 0.
                if (!followersRequested) {
                    this.mChannelDetailPresenter.loadFollowers(this.channel?.id ?: 0)
                }

                // After the assignment above, this.channel and channel are the same object, so
                // this copy writes the followers back onto themselves.
                this.channel?.followers?.let {
                    channel.followers = it
                }
                channelCardAdapter?.setChannel(this.channel)
                // The refresh spinner is stopped only on this success path. A null or
                // non-followable channel leaves it in its current state.
                mSwipeRefreshLayout.isRefreshing = false
                // The non-null assertions here rely on this.channel having just been assigned from
                // the non-null parameter. No code in this method clears it.
                this.bindChannelHeader(this.channel!!)
                this.addCarouselCards(this.channel!!)
                this.applyFollowButtonVisibility()
                this.loadChannelCarousels2(this.channel)
                this.updateFollowState()
                this.updateFollowIcon(channel)
            }
        } catch (e: Exception) {
            if (EdDataConstant.IS_LOGGING_ENABLED) Timber.e("Exception inside setChannelInfo() in New Channel Detail Design -> Error : ${e.message}")
        }
    }

    /**
     * Followers are stored on the channel even when null, so a null result clears any earlier
     * value. The count label is updated only for a non-null result.
     */
    override fun showFollowers(followers: Followers?) {
        this.channel?.followers = followers
        if (followers == null) {
            return
        }
        tvFollowersCount.text = followers.total.toString()
    }

    /**
     * Without a loaded user, user id 0 is sent with the delete request.
     */
    fun deleteCard(card: Card?, deletedSuccessfulMessage: String?) {
        this.mChannelDetailPresenter.deleteCard(
            card?.id,
            user?.id ?: 0,
            deletedSuccessfulMessage
        )
    }

    /**
     * A message from the caller takes priority. Only when it is null is the fixed featured or
     * unfeatured text shown, chosen by isFeatured.
     */
    override fun onFeaturedChanged(isFeatured: Boolean, message: String?) {
        message?.let {
            showMessage(it)
        } ?: showMessage(if (isFeatured) this.featuredMessage() else this.unfeaturedMessage())
    }

    override fun showErrorMessage(errorMessage: String?) {
        showMessage(errorMessage)
    }
}

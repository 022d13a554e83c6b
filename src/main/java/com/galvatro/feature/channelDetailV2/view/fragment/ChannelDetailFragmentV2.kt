/*
 * Shows one channel: its header, curators, follow and bell state, and a list of card carousels,
 * plus a toolbar search with filter tabs that replaces the channel view while it is open. onCreate
 * restores the channel from arguments. onActivityCreated injects ChannelDetailV2Presenter and asks
 * it for channel info. showChannelInfo then builds one placeholder per carousel and requests the
 * cards for each one, and showCards and onCarouselCardLoaded swap the placeholders for results as
 * they arrive. A search combines the query, four selection lists and a page offset in
 * requestChannelCards, and onSearchResultLoaded appends each page and moves the offset by
 * pageSize. The host activity must implement ChannelDetailFragmentV2Listener, and EventBus events
 * keep cards in sync from onStart until the view is destroyed.
 */
package com.galvatro.feature.channelDetailV2.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchChannelCardAgg
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.channelCard.view.adapter.ChannelCardAdapter
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.feature.channelDetailV2.presenter.ChannelDetailV2Presenter
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.feature.searchV3.view.adapter.SearchFilterAdapter
import com.galvatro.feature.searchV3.view.adapter.SearchV3BottomSheetTabDialogue
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.view.BaseFragment
import com.galvatro.view.ReadMoreTextView
import com.google.android.material.bottomsheet.BottomSheetDialog

import de.greenrobot.event.EventBus

import java.util.ArrayList

import javax.inject.Inject
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.channelCard.view.ChannelFeaturedCardCommonListener
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PresentationUtility
import rx.Single
import android.graphics.Color
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.navigator.CardNavigator
import android.content.DialogInterface
import android.os.Bundle
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.channelDetailV2.view.adapter.ChannelDetailBottomSheetAdapter
import com.galvatro.feature.searchV3.view.fragment.SearchV3Fragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.HtmlUtils
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.SnackBarUtil
import kotlin.jvm.JvmField
import timber.log.Timber
import android.app.Activity
import android.app.SearchManager
import android.graphics.PorterDuff
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import java.util.Calendar
import com.galvatro.feature.channelDetailV2.di.component.ChannelDetailComponentV2
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import android.graphics.drawable.GradientDrawable
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.GetStringIdForDefaultLabel
import com.galvatro.util.ImageUtil
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.SearchChannelCardItem
import com.galvatro.domain.model.Followers
import com.galvatro.util.DataUtils
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.util.kotlinExtensions.isTrue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import com.galvatro.domain.model.PinRequest
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.channelV2.event.FeaturedUnFeaturedCardEvent
import com.galvatro.domain.feature.channelV2.event.RemoveCardFromChannelEvent
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.media.controller.Media

/**
 * Implements ChannelDetailViewV2 so the presenter can push channel info, carousel cards, search
 * pages, follow and subscription results, and messages back into this screen.
 */
class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {

    /**
     * The contract the host activity must fulfil. onCreateView casts the activity with as?, so a
     * host that does not implement it leaves listener null, and every navigation call below then
     * does nothing.
     */
    interface ChannelDetailFragmentV2Listener {
        /**
         * Read once in onCreateView. The result is reused by the card listeners for progress
         * updates and for building user click listeners.
         */
        fun getSessionManager(): SessionManagerService?
        fun getContentLayout(): ConstraintLayout
        /**
         * Used only to set the toolbar elevation to zero when search results appear, so the filter
         * bar carries the elevation instead.
         */
        fun getToolbar(): Toolbar?
        fun getOrganization(): Organization?
        fun getUser(): User?
        fun createUserClickListener(
            context: Context?,
            sessionManagerService: SessionManagerService?,
            user: User?,
            cardId: String?
        ): UserOnClickListener?

        fun openCard(card: Card?, screenType: String?)
        /**
         * Receives card taps from the featured rows' onCardClick.
         */
        fun onCardSelected(card: Card?)
        /**
         * Called with the fallback title, channel_screen_type or channel_detail_view_all_screen,
         * depending on which list the card came from.
         */
        fun openCardInScreen(card: Card?, screenType: String?)
        /**
         * Reached through the featured listener's showMessage, which passes a card id rather than
         * text.
         */
        fun openCardById(cardId: String)
        /**
         * Called when a section header is tapped. For a custom carousel, isCustomCarousel is true
         * and carouselId is that carousel's id as a string. For the built-in types, carouselId is
         * null.
         */
        fun openCarousel(
            channelId: Int,
            cardTypes: List<String>?,
            headerTitle: String?,
            isCustomCarousel: Boolean,
            carouselId: String?,
        )

        /**
         * Receives taps from the featured rows and from both big-card listeners for any card that
         * is not a video stream.
         */
        fun notifyCardChanged(card: Card?, position: Int)
        /**
         * Link cards and PDFs are handed to the host, together with the card title and id.
         */
        fun openLink(
            linkUrl: String?,
            cardTitle: String?,
            isPDF: Boolean,
            cardId: String?
        )

        /**
         * Reached from handleVideoCardClick only for live streams, or for past streams whose
         * recording has an HLS location. The featured listener's onCardMore also calls it
         * directly.
         */
        fun playVideoStream(videoStreamCard: Card?)
    }

    /**
     * Card type values sent as cardTypes in the search request. applySelectedCardTypes fills it,
     * and its size is the count shown on the type tab.
     */
    private var selectedCardTypes: MutableList<String> = mutableListOf()
    /**
     * Runs parallel to selectedCardTypes when card standardization is off. It holds a sub type for
     * media entries and an empty string for every other entry, and is sent as cardSubTypes. It
     * stays empty when standardization is on.
     */
    private var selectedCardTypeLabels: MutableList<String> = mutableListOf()
    /**
     * Author ids from the posted_by tab, sent as authorIds. Its size is that tab's count.
     */
    private var selectedAuthorIds: MutableList<Long> = mutableListOf()
    /**
     * Source display names chosen on the sources tab, sent as sourceDisplayNames.
     */
    private var selectedCarouselTitles: MutableList<String> = mutableListOf()
    /**
     * Holds the from-date of each chosen date option and is sent as fromDates. It is index-aligned
     * with selectedDateTo, and its size is the count shown on the year tab.
     */
    private var curatorFilters: MutableList<String> = mutableListOf()
    /**
     * End dates, one for each entry of curatorFilters in the same order, sent as endDates.
     */
    private var selectedDateTo: MutableList<String> = mutableListOf()
    /**
     * Set to the host activity in onCreateView and null before that. The utilities and adapters in
     * this class receive it as their context.
     */
    private var context: Context? = null

    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null

    /**
     * Comes from the arguments in onCreate and is replaced by showChannelInfo once the presenter
     * has loaded it. While it is null, only channelId identifies the channel.
     */
    private var channel: Channel? = null
    /**
     * True while the server reports more search results than the adapter holds. refreshCards asks
     * for another page only while it is set.
     */
    private var isSearchActive = false
    /**
     * Carousel placeholders in display order, built by addCarouselCards. loadChannelCarousels2
     * walks this list to send one card request per entry.
     */
    private var channelCards: MutableList<ChannelCard>? = ArrayList()
    /**
     * Id used when no channel object was passed in. fetchChannelDetails prefers channel?.id and
     * falls back to this.
     */
    private var channelId: Int? = null
    /**
     * Set when a submitted query differs from the previous one. buildSearchFilters rebuilds the
     * filter tabs only while it is set, then clears it.
     */
    private var isCustomCarousel: Boolean = false
    /**
     * Holds the screenType passed to newInstance. Mini card actions use it as the screen type, and
     * the curator sheet uses it as the source.
     */
    private var fallbackTitle: String? = null
    /**
     * Optional deep link data. Its structureId selects a carousel that handleDeepLinkCarousel
     * opens once that carousel's cards have loaded.
     */
    private var deepLinkPayload: DeepLinkExtraPayload? = null
    /**
     * Adapter for the carousel sections. setupChannelCardList replaces it with a new, empty one
     * every time bindChannelDetails runs.
     */
    private var channelCardAdapter: ChannelCardAdapter? = null
    /**
     * Curator avatars. Created only when content rating is enabled for the organization, otherwise
     * it stays null.
     */
    private var groupMemberAdapter: GroupMemberListAdapter? = null
    /**
     * Drives the horizontal filter tabs. updateFilterTabs redraws one tab's count and
     * replaceFilters swaps the whole set.
     */
    private var searchFilterAdapter: SearchFilterAdapter? = null
    /**
     * Search page length. It is also the amount added to page after each page loads.
     */
    private var pageSize: Int = 20
    /**
     * The search offset in items, not a page index: with pageSize 20 it goes 0, 20, 40.
     * resetCardList sets it back to 0, and so does any filter selection.
     */
    private var page: Int = 0
    /**
     * Counts showCards answers since the last fetchChannelDetails. handleCardsLoaded compares it
     * with carouselCount to tell when every section request has been answered.
     */
    private var lastPosition: Int = 0
    /**
     * True while the search action view is expanded. Pull to refresh and openCardIfReady act on
     * the search list only while it is set.
     */
    private var isLoading: Boolean = false
    private var isLastPage: Boolean = false
    /**
     * Set once the featured (Channel) cards have arrived. Before that, applyFeaturedFlags has no
     * featured list to compare against and returns cards unchanged.
     */
    private var channelCardsShown = false
    /**
     * The number of placeholders plus one for the featured row, set in loadChannelCarousels2.
     */
    private var carouselCount = 0
    private var searchQuery: String? = null
    /**
     * Holds the three dot menu sheet so that a chosen option can dismiss it.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Filter tabs rebuilt from the latest search aggregations. The year tab is always appended
     * last.
     */
    private var activeFilters: MutableList<SearchV3Filter> = mutableListOf()
    private var searchBottomSheet: SearchV3BottomSheetTabDialogue? = null
    private var selectedFilter: SearchV3Filter? = null
    private var isFilterApplied: Boolean = false

    /**
     * The host activity as ChannelDetailFragmentV2Listener, or null if it does not implement it.
     */
    private var listener: ChannelDetailFragmentV2Listener? = null

    /**
     * The three dot menu item. It is visible only while the user follows the channel and the
     * search view is collapsed.
     */
    private var filterMenuItem: MenuItem? = null
    /**
     * Hidden in onCreateOptionsMenu. showChannelInfo shows it once a channel that allows following
     * has loaded.
     */
    private var searchMenuItem: MenuItem? = null
    /**
     * The action view of searchMenuItem, styled in setupSearchView.
     */
    private var searchView: SearchView? = null

    /**
     * Injected in onActivityCreated, after the view is built. Code that can run earlier, such as
     * the search listener, checks hasPresenter() first.
     */
    @Inject
    lateinit var mChannelDetailPresenter: ChannelDetailV2Presenter

    /**
     * Receives the events sent from the showTagsDialog callbacks.
     */
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * ButterKnife fills these resource fields when onCreateView binds the view, so none of them
     * may be read before that bind.
     */
    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String

    /**
     * Format string that takes the channel label. Shown once a follow succeeds.
     */
    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String

    /**
     * Format string that takes the channel label. Shown once an unfollow succeeds.
     */
    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String

    @BindString(R.string.unfollow_channel_text)
    lateinit var mUnFollowDialogTitle: String

    @BindString(R.string.channel_unfollow_message)
    lateinit var mUnFollowDialogMessage: String

    @BindString(R.string.unfollow)
    lateinit var mUnFollowDialogPositiveButtonText: String

    @BindString(R.string.cancel)
    lateinit var mUnFollowDialogNegativeButtonText: String

    @BindString(R.string.ok)
    lateinit var mOkText: String

    /**
     * Fallback text for showMessage when it receives null, for a failed follow request, and for
     * actions that need a channel when none is loaded.
     */
    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    /**
     * Title of the dialog shown for a channel that does not allow following.
     */
    @BindString(R.string.channel_coming_soon_message)
    lateinit var mChannelComingSoonMessage: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    /**
     * Confirmation text after the bell is switched on. The next field is the text after it is
     * switched off.
     */
    @BindString(R.string.channel_notification_bell_enabled_message)
    lateinit var mNotificationBellEnabled: String

    @BindString(R.string.channel_notification_bell_disabled_message)
    lateinit var mNotificationBellDisabled: String

    /**
     * Format string that takes the channel label, used in the dialog for a channel that does not
     * allow following.
     */
    @BindString(R.string.channel_viewing_coming_soon_error_message)
    lateinit var mChannelComingSoonErrorMessage: String

    /**
     * Shown for a video stream whose status is none of upcoming, past or live.
     */
    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    /**
     * Shown for a past stream that has no recording location.
     */
    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    /**
     * Shown when an upcoming stream is tapped.
     */
    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String

    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    /**
     * Passed to the adapter as the message when cards are removed from the channel.
     */
    @BindString(R.string.card_removed_successful_message)
    lateinit var mCardRemovedSuccessfulMessage: String

    /**
     * Localized titles that replace the raw section types when a built-in carousel is opened or
     * added as a default placeholder.
     */
    @BindString(R.string.smartcards)
    lateinit var mSmartCardsStr: String

    @BindString(R.string.courses_header)
    lateinit var mCoursesStr: String

    @BindString(R.string.journeys)
    lateinit var mJourneyLabel: String

    @BindString(R.string.pathways)
    lateinit var mPathwayStr: String

    /**
     * Title used for the videos section, both for its placeholder and when the carousel is opened.
     */
    @BindString(R.string.screen_label_streams)
    lateinit var mLiveStreamStr: String

    @BindString(R.string.filestack_filetype_not_supported_message)
    lateinit var mFileStackFileTypeNotSupportedMessage: String

    /**
     * Tinted with the organization color before each use. updateFollowIcon and
     * onSubscriptionChanged both set this same drawable instance on the bell.
     */
    @BindDrawable(R.drawable.ic_notification_active)
    lateinit var mActiveNotifcationDrawable: Drawable

    /**
     * Icon of the three dot menu item, tinted in onCreateOptionsMenu.
     */
    @BindDrawable(R.drawable.ic_three_dot_menu)
    lateinit var mThreeDotMenuDrawable: Drawable

    @BindView(R.id.nestedScrollView_channelDetail)
    lateinit var mNestedScrollView: NestedScrollView

    @BindView(R.id.coordinatorLayout_channelDetail)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    /**
     * A blurred copy of the channel image shown behind the sharp one. Both load from the same URL.
     */
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mIvChannelImageBlur: AppCompatImageView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mIvChannelImage: AppCompatImageView

    @BindView(R.id.appCompatTextView_channelDetail_followersCount)
    lateinit var mTvFollowersCount: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_channelTitle)
    lateinit var mTvChannelTitle: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_curatorCountLabel)
    lateinit var mTvCuratorCountLabel: AppCompatTextView

    @BindString(R.string.curators_static_text)
    lateinit var mCuratorText: String

    @BindView(R.id.recyclerView_channelDetail_curatorList)
    lateinit var mRvCuratorList: RecyclerView

    @BindView(R.id.recyclerView_channelDetail_carouselsList)
    lateinit var mChannelCardsRV: RecyclerView

    /**
     * The channel description. It is hidden when the description is blank.
     */
    @BindView(R.id.appCompatTextView_channelDetail_channelDescription)
    lateinit var mTvChannelDescription: ReadMoreTextView

    /**
     * Used as the spacing between search cards, the bottom sheet's top padding, and the follow
     * button's corner radius.
     */
    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mDimen8Dp: Float = 0.0f

    /**
     * Elevation moved onto the filter bar when search results show.
     */
    @BindDimen(R.dimen.dimen_4dp)
    @JvmField
    var mToolbarElevation: Float = 0.0f

    /**
     * Its background must be a GradientDrawable for bindChannelDetails to apply the accent color.
     * Any other background is left as it is.
     */
    @BindView(R.id.appCompatButton_channelDetail_follow)
    lateinit var mFollowButton: AppCompatButton

    /**
     * The curator row. Hidden when content rating is off or the channel has no curator list.
     */
    @BindView(R.id.group_channelDetail_curatorList)
    lateinit var mGroupCuratorList: Group

    @BindView(R.id.group_channelDetail_followersCount)
    lateinit var mGroupFollowersCountLabel: Group

    /**
     * Hidden once the user follows the channel.
     */
    @BindView(R.id.group_channelDetail_followButton)
    lateinit var mGroupFollowButton: Group

    /**
     * Shown while a search request is running. bindChannelDetails tints it with the accent color.
     */
    @BindView(R.id.progressBar_channelDetail)
    lateinit var mPbLoader: ProgressBar

    /**
     * Its spinner is stopped when channel info or a search page arrives, and when the device is
     * offline.
     */
    @BindView(R.id.swipeRefreshLayout_channelDetail)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    /**
     * Shown when the featured section already holds 10 cards and another is pinned.
     */
    @BindString(R.string.pin_max_cards_message)
    lateinit var mPinMaxCardsMessage: String

    @BindString(R.string.card_featured_successful_message)
    lateinit var mCardFeaturedSuccessMessage: String

    @BindString(R.string.card_un_featured_succssful_message)
    lateinit var mCardUnFeaturedSuccessfulMessage: String

    @BindString(R.string.card_featured_failure_message)
    lateinit var mCardFeaturedFailureMessage: String

    @BindString(R.string.card_un_featured_failure_message)
    lateinit var mCardUnFeaturedFailureMessage: String

    /**
     * Background of the empty view shown when the channel has no content.
     */
    @BindColor(R.color.default_background)
    @JvmField
    var mBackgroundColor: Int = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    /**
     * Applied to the search view's text, its hint and every one of its icons.
     */
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mSearchViewHintColor: Int = 0

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel: String

    /**
     * Format string that takes the result total and the query.
     */
    @BindString(R.string.search_v3_results_found)
    lateinit var mSearchResultFoundText: String

    /**
     * Format string that takes the bold, quoted query built by buildSearchTitleHtml.
     */
    @BindString(R.string.no_search_results_for)
    lateinit var mNoSearchResultFoundMessage: String

    @BindDrawable(R.drawable.ic_search)
    lateinit var mSearchDrawable: Drawable

    /**
     * The search results list. Besides adapter updates, it handles playback, scrolling to a card
     * and removing a card.
     */
    @BindView(R.id.recyclerView_channelDetail_searchResult)
    lateinit var mRvSearchResult: CustomBigCardRecyclerView

    @BindView(R.id.appCompatTextView_channelDetail_searchCount)
    lateinit var mTvSearchResultCount: AppCompatTextView

    /**
     * Container for the search count, results and filter bar. It is shown when a search answers
     * and hidden when search collapses.
     */
    @BindView(R.id.constraintLayout_searchResultContainer)
    lateinit var mClSearchResultContainer: ConstraintLayout

    /**
     * The no-results block with its message and animation.
     */
    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: RelativeLayout

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: LottieAnimationView

    /**
     * The filter bar holding the tabs and the clear-filter link.
     */
    @BindView(R.id.constraintLayout_channelDetail_filterBar)
    lateinit var mClFilterBar: ConstraintLayout

    @BindView(R.id.search_filter_type_option_rv)
    lateinit var mRvHorizontalSearchFilter: RecyclerView

    @BindView(R.id.constraintLayout_channelDetail_filterContainer)
    lateinit var mClHorizontalFilterContainer: ConstraintLayout

    /**
     * The clear-filter link. It is visible only while any selection list is non-empty.
     */
    @BindView(R.id.tv_clear_filter)
    lateinit var mTvClearFilter: AppCompatTextView

    /**
     * Shown when a card's channel link points at this channel or at a channel that does not allow
     * following.
     */
    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.type_label)
    lateinit var mTypeLabel: String

    /**
     * Also used as a match key by applySelectedDates, together with the 90 day label below. An
     * option equal to either label becomes a relative range, and any other option is read as a
     * year.
     */
    @BindString(R.string.last_30_days_label)
    lateinit var mLast30DaysLabel: String

    @BindString(R.string.last_90_days_label)
    lateinit var mLast90DaysLabel: String

    @BindString(R.string.year_label)
    lateinit var mYearLabel: String

    @BindString(R.string.sources_label)
    lateinit var mSourcesLabel: String

    /**
     * Label of the type tab when card standardization is on. mTypeLabel is used when it is off.
     */
    @BindString(R.string.standard_types)
    lateinit var mStandardTypesLabel: String

    @BindString(R.string.posted_by_label)
    lateinit var mPostedByLabel: String

    /**
     * Title of the curator sheet after capitalizing.
     */
    @BindString(R.string.curators_label)
    lateinit var mStringCuratorLabel: String

    @BindString(R.string.all_label)
    lateinit var mAllLabel: String

    /**
     * Empty screen shown when the channel fails to load or all of its sections turn out empty.
     */
    @BindView(R.id.layout_channelDetail_emptyScreen)
    lateinit var mEmptyViewContainer: ConstraintLayout

    @BindView(R.id.curate_channel_empty_description_tv)
    lateinit var mTvEmptyViewDescription: AppCompatTextView

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mTvEmptyViewTitle: AppCompatTextView

    /**
     * Title text of the empty screen, set in bindChannelDetails.
     */
    @BindString(R.string.no_home_custom_content_title)
    lateinit var mEmptyViewMessage: String

    @BindString(R.string.exception_message_connection_failure)
    lateinit var mNoInternetConnectionMsg: String

    /**
     * These views are handed to CustomSnackBarUtil to show the result message of a card action.
     */
    @BindView(R.id.layout_channelDetailV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    /**
     * The notification bell. It shows a looping animation while a subscription request runs.
     */
    @BindView(R.id.channel_notification_image_view)
    lateinit var mChannelNotificationImageView: LottieAnimationView

    /**
     * Released in onDestroyView. The bound views must not be touched after that.
     */
    private var unbinder: Unbinder? = null
    /**
     * Adapter for search results. searchAdapterListener receives its card actions.
     */
    private var bigCardAdapter: BigCardAdapter? = null
    /**
     * Aggregations from the last search page that had results, keyed by field name such as
     * content_type, standard_type, author_id or source_display_name. getFiltersForType reads tab
     * options from it.
     */
    private var filterOptionsByName: Map<String, List<SearchChannelCardAgg>>? = null
    /**
     * Set once featured flags have been applied to the loaded sections. markFeaturedAndRefresh
     * does nothing while it is set, and refreshChannel clears it.
     */
    private var featuredApplied = false

    /**
     * Used only to register and unregister this fragment. The events posted by this class go
     * through EventBus.getDefault().
     */
    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Callbacks from ChannelCardAdapter's featured rows. Most calls are forwarded to the host
     * listener or turned into presenter requests.
     */
    private val mChannelFeaturedCardCommonListener = object : ChannelFeaturedCardCommonListener {
        // Forwards the tapped card and its position to the host.
        override fun onCardPosition(card: Card?, position: Int) {
            listener?.notifyCardChanged(card, position)
        }

        override fun onCardFollow(smartBite: Card?, isLikeRequest: Boolean) {
            // Records the like through CleverTapUtil. No like request is sent from here.
            trackCardLike(smartBite, isLikeRequest)
        }

        // Sends a bookmark request with the flag false. fetchCardDetails below sends the same
        // request with true.
        override fun removeCard(cardModel: Card?): Single<ResponseResult>? {
            return mChannelDetailPresenter.requestBookmark(cardModel?.id, "Card", false)
        }

        override fun fetchCardDetails(cardModel: Card?): Single<ResponseResult>? {
            return mChannelDetailPresenter.requestBookmark(cardModel?.id, "Card", true)
        }

        // Takes a card id, not message text, and opens that card through the host.
        override fun showMessage(cardId: String) {
            listener?.openCardById(cardId)
        }

        // Sends requestLike for the card with the flag true. followChannel below sends false. The
        // cardType argument is not used by either.
        override fun unfollowChannel(cardModel: Card?, cardType: String?): Single<ResponseResult>? {
            return mChannelDetailPresenter.requestLike(cardModel?.id, "Card", true)
        }

        override fun followChannel(cardModel: Card?, cardType: String?): Single<ResponseResult>? {
            return mChannelDetailPresenter.requestLike(cardModel?.id, "Card", false)
        }

        // Exposes the session manager captured in onCreateView.
        override fun getSessionManager(): SessionManagerService? {
           return this@ChannelDetailFragmentV2.sessionManager
        }

        override fun openScreen(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?) {
            listener?.openLink(linkUrl, cardTitle, isPDF, cardId)
        }

        // Passes the request straight to the host, which builds the listener.
        override fun createUserOnClickListener(context: Context?, sessionManagerService: SessionManagerService?, user: User?, cardId: String?): UserOnClickListener? {
            return listener?.createUserClickListener(context, sessionManagerService, user, cardId)
        }

        // Treats the row's more action as a request to play the card's video stream.
        override fun onCardMore(videoStreamCard: Card?) {
            listener?.playVideoStream(videoStreamCard)
        }

        override fun onCardAction(card: Card?, screenType: String?) {
            listener?.openCardInScreen(card, screenType)
        }

        override fun getUser(): User? {
            return this@ChannelDetailFragmentV2.user
        }

        override fun showToast(message: String) {
        }

        override fun onCardView(card: Card?, screenType: String?) {
            listener?.openCard(card, screenType)
        }

        // Opens the full carousel screen that matches the tapped section type
        override fun onTeamsSelected(id: Int, cardTypes: ArrayList<String>?, headerTitle: String?, label: String?) {
            // Matches the header title case-insensitively. Each built-in type opens with its
            // localized label rather than the raw title, and a title that matches none of the
            // cases opens nothing.
            if ("videos".equals(headerTitle, ignoreCase = true)) {
                listener?.openCarousel(id, cardTypes, mLiveStreamStr, false, null)
            } else if ("pathways".equals(headerTitle, ignoreCase = true)) {
                listener?.openCarousel(id, cardTypes, mPathwayStr, false, null)
            } else if ("smartbite".equals(headerTitle, ignoreCase = true)) {
                listener?.openCarousel(id, cardTypes, mSmartCardsStr, false, null)
            } else if ("courses".equals(headerTitle, ignoreCase = true)) {
                listener?.openCarousel(id, cardTypes, mCoursesStr, false, null)
            } else if ("journey".equals(headerTitle, ignoreCase = true)) {
                listener?.openCarousel(id, cardTypes, mJourneyLabel, false, null)
            } else if ("custom_carousel_entity_type".equals(headerTitle, ignoreCase = true)) {
                // A custom carousel opens with the loaded channel's id, or -1 when none is loaded.
                // The tapped id is passed as the carousel id string and the tapped label as the
                // header.
                listener?.openCarousel(if (channel == null) -1 else channel!!.id, null, label, true, id.toString())
            }
        }

        // A cancelled row action is reported to the user as a lost connection.
        override fun onCardCancel() {
            showNoInternetSnackBar()
        }

        override fun onCardClick(card: Card?) {
            listener?.onCardSelected(card)
        }
    }

    /**
     * Callbacks from the mini card rows inside the carousel adapter.
     */
    private val mMiniCardListener = object : MiniCardListener {
        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackSmartBiteLike(smartBite, isLikeRequest)
        }

        // Passes the callback on to the presenter, which answers through it.
        override fun fetchCount(cardId: String?, uid: Int, apiCallback: ApiCallback<Int?>?) {
            mChannelDetailPresenter.getOfflineStatus(cardId, uid, apiCallback)
        }

        // Offline status for the card under the current user's uid. When no user is set, uid 0 is
        // used.
        override fun fetchCardCount(card: Card?): Single<Int>? {
            return PresentationUtility.getOfflineStatusSingle(context, user?.uid
                    ?: 0, card?.id)
        }

        override fun showMessage(message: String?) {
            displayMessage(message)
        }

        // Ignores the screenType it receives and always opens the card with channel_screen_type.
        override fun shareCard(card: Card?, screenType: String?) {
            listener?.openCard(card, "channel_screen_type")
        }

        // Returns the card's offline file path for the current user rather than a display label.
        override fun getCardLabel(card: Card?): String? {
            return PresentationUtility.getOfflineFilePath(context, user?.uid
                    ?: 0, card)
        }

        override fun toggleCardLike(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            if (card != null)
                mChannelDetailPresenter.likeCard(card.id.toString(), "Card", isLikeRequest, apiRequestCallback)
        }

        // Refreshes the card's cache entry in the session manager. It does not remove anything
        // from the list.
        override fun removeCard(card: Card?) {
            updateCardInCache(card)
        }

        // Sends an analytics event with the card ids. No dialog is shown.
        override fun showTagsDialog(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            mGalvaTroAnalyticsService.logEventWithProperties(context, screenType, cardIds)
        }

        override fun setTeamItemSelected(teamListItem: TeamListItem?, isJoinRequest: Boolean) {
        }

        override fun joinTeam(teamListItem: TeamListItem, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        }

        override fun followUser(user: User?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        }

        // A dismissed mini card is reported as a lost connection.
        override fun dismiss() {
            showNoInternetSnackBar()
        }

        override fun getCard(): Card? {
            return null
        }

        override fun setCardProgress(card: Card?, position: Int) {
        }

        // Opens the card using fallbackTitle as its screen type.
        override fun onCardAction(card: Card?) {
            listener?.openCardInScreen(card, fallbackTitle)
        }

        override fun joinChannel(channel: Channel?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        }

        override fun requestCardEnrollment(card: Card?, isFollowRequest: Boolean): Single<ResponseResult>? {
            return null
        }

        // Builds the host's user click listener and invokes it on the view at once, so this call
        // acts as a click.
        override fun bindCardView(view: View, context: Context?, user: User?, cardId: String?) {
            listener?.createUserClickListener(context, sessionManager, user, cardId)?.onClick(view)
        }
    }

    private var searchFilter: SearchV3Filter? = null

    private var accentColor = 0

    private var channelSlug: String? = null

    private val mUser: User? get() = user
    internal val currentUser: User? get() = user
    internal val hostContext: Context? get() = context

    private var searchBottomSheetDialogue: SearchV3BottomSheetTabDialogue? = null

    private var groupMemberListAdapter: GroupMemberListAdapter? = null

    private var isDataLoaded: Boolean = false

    // Card callbacks for the channel's own card lists.
    private var bigCardListener: BigCardListener = object : BigCardListener {
        // Hands the pathway id and the view callback to the presenter, which fills the pathway
        // info.
        override fun loadPathwayCardInfo(pathwayId: String, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback) {
            mChannelDetailPresenter.loadPathwayDetail(pathwayId, pathwayCardInfoViewCallback)
        }

        override fun openCard(card: Card?) {
            // Refreshes the card's cache entry in the session manager. It does not open a screen.
            updateCardInCache(card)
        }

        // Asks the session manager to update card progress. BigCardPathwaySubItemSubscriber
        // receives the result, together with the card position and screen type. Without a card or
        // a session manager, nothing happens.
        override fun trackCardEvent(card: Card?, cardPosition: Int, screenType: String?) {
            if (card != null) {
                val service = mSessionManager
                if (service != null) {
                    service.updateCardProgress(BigCardPathwaySubItemSubscriber(this@ChannelDetailFragmentV2, card, cardPosition, screenType), card, mUser?.uid ?: 0)
                }
            }
        }

        // A video stream tap goes through the connectivity and status checks in
        // handleVideoCardClick. Every other card is passed to the host.
        override fun setCardPosition(card: Card?, position: Int) {
            if ("video_stream".equals(card?.cardType, ignoreCase = true)) {
                handleVideoCardClick(card)
            } else {
                listener?.notifyCardChanged(card, position)
            }
        }

        // Returns the card produced by PresentationUtility.resolveCardUrls for the current user.
        override fun cloneCard(card: Card?): Card {
            return PresentationUtility.resolveCardUrls(context, card, mUser)
        }

        // Without a card, the bookmark request is dropped and apiRequestCallback is never called.
        override fun saveCard(card: Card?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback) {
            if (card != null) {
                mChannelDetailPresenter.bookmarkCard(card.id.toString(), "Card", isBookmarkRequest, apiRequestCallback)
            }
        }

        // Opens another channel only when its id differs from this one and it allows following.
        // Tapping the current channel, or one that does not allow following, shows the coming soon
        // label instead.
        override fun openChannel(channel: Channel?, screenType: String) {
            if (this@ChannelDetailFragmentV2.channel?.id != channel?.id && channel != null && channel.allowFollow) {
                CardNavigator.openChannel(context, channel, screenType)
            } else {
                displayMessage(mComingSoonLabel)
            }
        }

        // Same progress update as trackCardEvent, but BigCardJourneySubItemSubscriber receives the
        // result together with the journey expansion flag.
        override fun setCardFavorite(card: Card?, isJourneySectionExpandable: Boolean) {
            if (card != null) {
                val service = mSessionManager
                if (service != null) {
                    service.updateCardProgress(BigCardJourneySubItemSubscriber(this@ChannelDetailFragmentV2, card, isJourneySectionExpandable), card, mUser?.uid ?: 0)
                }
            }
        }

        override fun onCardAction(card: Card?) {
            listener?.openCardInScreen(card, "channel_screen_type")
        }

        override fun getSessionManager(): SessionManagerService? {
            return mSessionManager
        }

        override fun showMessage(message: String?) {
            if (message != null) {
                displayMessage(message)
            }
        }

        override fun shareCard(card: Card?, screenType: String?) {
            listener?.openCard(card, screenType)
        }

        // Like toggling on this list is routed to promoteCard, so the boolean becomes the promote
        // flag.
        override fun setCardSelected(smartBite: Card, isLikeRequest: Boolean) {
            this@ChannelDetailFragmentV2.promoteCard(smartBite, isLikeRequest)
        }

        override fun fetchCardCount(card: Card?): Single<Int> {
            return PresentationUtility.getOfflineStatusSingle(context, mUser?.uid ?: 0, card?.id)
        }

        // Updates the row in the carousel adapter first so it redraws, then refreshes the card's
        // cache entry.
        override fun setCardProgress(card: Card, position: Int) {
            channelCardAdapter?.updateCard(card)
            updateCardInCache(card)
        }

        override fun dismiss() {
            showNoInternetSnackBar()
        }

        override fun removeCard(card: Card?) {
            updateCardInCache(card)
        }

        override fun showTagsDialog(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            // Unlike the search listener, this path does not check that mGalvaTroAnalyticsService is
            // initialized, so it relies on injection having completed.
            mGalvaTroAnalyticsService.logEventWithProperties(context, screenType, cardIds)
        }

        override fun getCardLabel(card: Card?): String {
            return PresentationUtility.getOfflineFilePath(context, mUser?.uid ?: 0, card)
        }

        // Without a card, the like request is dropped and apiRequestCallback is never called.
        override fun toggleCardLike(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback) {
            if (card != null) {
                mChannelDetailPresenter.likeCard(card.id.toString(), "Card", isLikeRequest, apiRequestCallback)
            }
        }

        // Builds the host's user click listener and invokes it on the view at once.
        override fun bindCardView(view: View?, context: Context, user: User?, cardId: String?) {
            val userClickListener = listener?.createUserClickListener(context, mSessionManager, user, cardId)
            userClickListener?.onClick(view)
        }

        override fun requestCardStatus(channelId: String, isLikeRequest: Boolean): Single<*>? {
            return null
        }

        override fun refreshCards() {
        }
    }

    // Card callbacks for the search results; presenter calls run only while hasPresenter() allows them.
    private val searchAdapterListener = object : BigCardListener {
        override fun loadPathwayCardInfo(pathwayId: String?, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?) {
            // Pathway info is fetched only while hasPresenter() allows it, so the callback may
            // never be invoked.
            if (hasPresenter()) {
                mChannelDetailPresenter.loadPathwayDetail(pathwayId, pathwayCardInfoViewCallback)
            }
        }

        override fun openCard(card: Card?) {
            updateCardInCache(card)
        }

        // Same progress update as the carousel listener's trackCardEvent, but the result goes to
        // SearchAdapterPathwaySubItemSubscriber.
        override fun trackCardEvent(card: Card?, cardPosition: Int, screenType: String?) {
            if (card != null) {
                val service = mSessionManager
                if (service != null) {
                    service.updateCardProgress(SearchAdapterPathwaySubItemSubscriber(this@ChannelDetailFragmentV2, card, cardPosition, screenType), card, mUser?.uid ?: 0)
                }
            }
        }

        // A video stream tap goes through the checks in handleVideoCardClick. Other cards are
        // passed to the host.
        override fun setCardPosition(card: Card?, position: Int) {
            if ("video_stream".equals(card?.cardType, ignoreCase = true)) {
                handleVideoCardClick(card)
            } else {
                listener?.notifyCardChanged(card, position)
            }
        }

        override fun cloneCard(card: Card?): Card {
            return PresentationUtility.resolveCardUrls(context, card, mUser)
        }

        override fun saveCard(card: Card?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            // A bookmark request is dropped, with no callback, when hasPresenter() is false or
            // the card is null.
            if (hasPresenter() && card != null) {
                mChannelDetailPresenter.bookmarkCard(card.id.toString(), "Card", isBookmarkRequest, apiRequestCallback)
            }
        }

        // Called when the results list wants more. It requests the next page from the current
        // offset only while the server has reported more results, and shows the load-more row
        // meanwhile.
        override fun refreshCards() {
            if (isSearchActive) {
                bigCardAdapter?.showLoadMoreProgress()
                requestChannelCards()
            }
        }

        // The progress result goes to SearchAdapterJourneySubItemSubscriber along with the
        // expansion flag.
        override fun setCardFavorite(card: Card?, isJourneySectionExpandable: Boolean) {
            if (card != null) {
                val service = mSessionManager
                if (service != null) {
                    service.updateCardProgress(SearchAdapterJourneySubItemSubscriber(this@ChannelDetailFragmentV2, card, isJourneySectionExpandable), card, mUser?.uid ?: 0)
                }
            }
        }

        override fun onCardAction(card: Card?) {
            // Cards opened from search results use the view-all screen type.
            listener?.openCardInScreen(card, "channel_detail_view_all_screen")
        }

        override fun getSessionManager(): SessionManagerService? {
            return mSessionManager
        }

        override fun showMessage(message: String?) {
            if (message != null) {
                displayMessage(message)
            }
        }

        override fun shareCard(card: Card?, screenType: String?) {
            listener?.openCard(card, screenType)
        }

        // Records the like through CleverTapUtil only. The like request itself goes through
        // toggleCardLike.
        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLike(smartBite, isLikeRequest)
        }

        override fun fetchCardCount(card: Card?): Single<Int> {
            return PresentationUtility.getOfflineStatusSingle(context, mUser?.uid ?: 0, card?.id)
        }

        // Unlike the carousel listener, this refreshes only the cache entry and does not redraw a
        // carousel row.
        override fun setCardProgress(card: Card?, position: Int) {
            updateCardInCache(card)
        }

        override fun dismiss() {
            showNoInternetSnackBar()
        }

        override fun removeCard(card: Card?) {
            updateCardInCache(card)
        }

        override fun showTagsDialog(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            // Skips logging when injection has not happened yet.
            if (this@ChannelDetailFragmentV2::mGalvaTroAnalyticsService.isInitialized) {
                mGalvaTroAnalyticsService.logEventWithProperties(context, screenType, cardIds)
            }
        }

        override fun getCardLabel(card: Card?): String {
            return PresentationUtility.getOfflineFilePath(context, mUser?.uid ?: 0, card)
        }

        override fun toggleCardLike(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            // Likes from search results reach the presenter only for a non-null card and while
            // hasPresenter() permits it. Otherwise the request is dropped and apiRequestCallback
            // is never called.
            if (card != null && hasPresenter()) {
                mChannelDetailPresenter.likeCard(card.id.toString(), "Card", isLikeRequest, apiRequestCallback)
            }
        }

        override fun bindCardView(view: View?, context: Context?, user: User?, cardId: String?) {
            val userClickListener = listener?.createUserClickListener(context, mSessionManager, user, cardId)
            userClickListener?.onClick(view)
        }

        override fun requestCardStatus(channelId: String?, isLikeRequest: Boolean): Single<*>? {
            return null
        }

        override fun openChannel(channel: Channel?, screenType: String?) {
        }
    }

    private var isFetchingPage = false

    /**
     * Read-only aliases for fields declared above, used by the card listeners.
     */
    private val mChannel: Channel? get() = channel

    /**
     * Set by setSearchFilter when the bottom sheet reports select-all. No request reads it.
     */
    private var mSearchFilter: SearchV3Filter? = null

    private val mFallbackTitle: String? get() = fallbackTitle

    private val mDeepLinkPayload: DeepLinkExtraPayload? get() = deepLinkPayload

    private val mOrganization: Organization? get() = organization

    private val mSessionManager: SessionManagerService? get() = sessionManager

    private var mAccentColor = 0

    /**
     * Feeds the horizontal filter bar. Only getFilterCount and onOptionFilterClicked carry
     * behaviour; the other counts and visibilities answer 0, getAdapterType answers null, and the
     * other click callbacks do nothing.
     */
    private val horizontalFilterAdapterListener: SearchFilterAdapter.SearchFilterAdapterListener = object : SearchFilterAdapter.SearchFilterAdapterListener {

        // A tab's count is the size of the list its selection fills. For example, choosing two
        // years gives the year tab 2, because applySelectedDates adds one from-date per option.
        // Unknown types count 0.
        override fun getFilterCount(contentType: String): Int {
            return when (contentType) {
                "type" -> {
                    selectedCardTypes.size
                }
                "sources" -> {
                    selectedCarouselTitles.size
                }
                "year" -> {
                    curatorFilters.size
                }
                "posted_by" -> {
                    selectedAuthorIds.size
                }
                else -> {
                    0
                }
            }
        }

        override fun onContentFilterClicked(contentType: String?) {}
        override fun onChannelFilterClicked(contentType: String?) {}
        override fun onGroupFilterClicked(contentType: String?) {}
        override fun onUserFilterClicked(contentType: String?) {}
        override fun getGroupsTypeCount(): Int {
            return 0
        }

        override fun getChannelsTypeCount(): Int {
            return 0
        }

        override fun getContentTypeCount(): Int {
            return 0
        }

        override fun getRatingCount(): Int {
            return 0
        }

        override fun getCategoriesCount(): Int {
            return 0
        }

        override fun getLevelCount(): Int {
            return 0
        }

        override fun getDurationCount(): Int {
            return 0
        }

        override fun getPricingCount(): Int {
            return 0
        }

        override fun getLanguagesCount(): Int {
            return 0
        }

        override fun getContentSourceCount(): Int {
            return 0
        }

        override fun getExpertTopicsCount(): Int {
            return 0
        }

        override fun getYearCount(): Int {
            return 0
        }

        override fun getChannelCuratorsCount(): Int {
            return 0
        }

        override fun getGroupLeaderCount(): Int {
            return 0
        }

        override fun getChannelCollaboratorsCount(): Int {
            return 0
        }

        override fun getGroupAdminCount(): Int {
            return 0
        }

        override fun getRatingVisibility(): Int {
            return 0
        }

        override fun getAdapterType(): SearchV3Fragment.AdapterType? {
            return null
        }

        override fun getContentTypeVisibility(): Int {
            return 0
        }

        override fun getDurationVisibility(): Int {
            return 0
        }

        override fun getPricingVisibility(): Int {
            return 0
        }

        override fun getLanguagesVisibility(): Int {
            return 0
        }

        override fun getContentSourceVisibility(): Int {
            return 0
        }

        override fun getExpertTopicsVisibility(): Int {
            return 0
        }

        override fun getYearVisibility(): Int {
            return 0
        }

        override fun getChannelCuratorsVisibility(): Int {
            return 0
        }

        override fun getLevelVisibility(): Int {
            return 0
        }

        override fun getGroupLeaderVisibility(): Int {
            return 0
        }

        override fun getGroupAdminVisibility(): Int {
            return 0
        }

        override fun getChannelCollaboratorsVisibility(): Int {
            return 0
        }

        override fun onFilterTypeChanged(filterType: String?) {}
        // Opens the option sheet for the tapped tab.
        override fun onOptionFilterClicked(smartSearchFilter: SearchV3Filter?) {
            showHorizontalFilterOptions(
                this@ChannelDetailFragmentV2,
                smartSearchFilter
            )
        }

    }

    /**
     * Turns bottom sheet selections into the selection lists that requestChannelCards sends, then
     * reruns the search.
     */
    private val horizontalFilterBottomSheetDialogListener: SearchV3BottomSheetTabDialogue.SearchV3BottomSheetDialogListener =
        object : SearchV3BottomSheetTabDialogue.SearchV3BottomSheetDialogListener {
            override fun onFilterSelected(
                smartSearchFilter: SearchV3Filter?,
                selectAll: Boolean,
                isRemoveSelectedItem: Boolean
            ) {
                // Select-all only stores the filter. It neither changes the selection lists nor
                // reruns the search.
                if (selectAll) {
                    setSearchFilter(this@ChannelDetailFragmentV2, smartSearchFilter)
                } else {
                    if (smartSearchFilter != null) {
                        // Each branch replaces its list with selectCardTypeList, which carries the
                        // chosen option strings for any tab, and then redraws that tab's count. An
                        // unknown content type changes no list but still reruns the search below.
                        when (smartSearchFilter.contentType) {
                            "type" -> {
                                applyCardTypeFilter(
                                    this@ChannelDetailFragmentV2,
                                    smartSearchFilter.selectCardTypeList
                                )
                                searchFilterAdapter?.updateFilterTabs("type")
                            }
                            "year" -> {
                                applyDateFilter(
                                    this@ChannelDetailFragmentV2,
                                    smartSearchFilter.selectCardTypeList
                                )
                                searchFilterAdapter?.updateFilterTabs("year")
                            }
                            "sources" -> {
                                applySourceFilter(
                                    this@ChannelDetailFragmentV2,
                                    smartSearchFilter.selectCardTypeList
                                )
                                searchFilterAdapter?.updateFilterTabs("sources")
                            }
                            "posted_by" -> {
                                applyAuthorFilter(
                                    this@ChannelDetailFragmentV2,
                                    smartSearchFilter.selectCardTypeList
                                )
                                searchFilterAdapter?.updateFilterTabs("posted_by")
                            }
                        }
                    }
                    // Clears the results and requests offset 0 with the new selections, showing
                    // the progress bar.
                    showPullToRefreshState(false)
                    // Shows the clear-filter link when any selection remains.
                    updateEmptyViewVisibility()
                }
                // Runs in both branches, so even after a select-all the next page request starts
                // from offset 0.
                this@ChannelDetailFragmentV2.page = 0
            }

            override fun onDismiss() {
                this@ChannelDetailFragmentV2.searchView?.clearFocus()
            }
        }

    /**
     * Stores the filter on the given fragment, which is this fragment at every call in this class.
     */
    private fun setSearchFilter(channelDetailFragmentV2: ChannelDetailFragmentV2, searchV3Filter: SearchV3Filter?) {
        channelDetailFragmentV2.mSearchFilter = searchV3Filter;
    }

    /**
     * Shows the three dot options as a bottom sheet. Each label is a string resource id and also
     * serves as the action key matched in onLabelSelected.
     */
    private fun showChannelBottomSheet(labels: List<Int>) {
        context?.let { ctx ->
            bottomSheetDialog = BottomSheetDialog(ctx)
            ctx.let {
                val layoutView = layoutInflater.inflate(R.layout.bottom_sheet_main, null)
                bottomSheetDialog?.setContentView(layoutView)
                val fl: FrameLayout? =
                    bottomSheetDialog?.window?.findViewById(R.id.design_bottom_sheet)
                fl?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
                val channelDetailBottomSheetAdapter: ChannelDetailBottomSheetAdapter =
                    ChannelDetailBottomSheetAdapter(
                        it,
                        labels
                    )
                channelDetailBottomSheetAdapter.setListener(object :
                    ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetAdapterListener {
                    override fun onLabelSelected(label: Int?) {
                        // An unmatched label does nothing, but the sheet is still dismissed below.
                        when (label) {
                            R.string.edit_channel -> {
                                BaseNavigator.openCreateChannel(
                                    this@ChannelDetailFragmentV2.context, "update", this@ChannelDetailFragmentV2.channel
                                )
                            }
                            R.string.unfollow_channel_text -> {
                                showUnfollowDialogFor(this@ChannelDetailFragmentV2)
                            }
                            R.string.curate_content_label -> {
                                // Opens curation only while a channel is loaded.
                                this@ChannelDetailFragmentV2.channel?.let { mChannel ->
                                    CardNavigator.openCurateChannelContent(
                                        this@ChannelDetailFragmentV2.context, mChannel.id!!
                                    )
                                }
                            }
                        }
                        this@ChannelDetailFragmentV2.bottomSheetDialog?.dismiss()
                    }
                })
                val channelDetailRecyclerView =
                    layoutView
                        .findViewById<RecyclerView>(R.id.bottom_sheet_rv)
                channelDetailRecyclerView.layoutManager = LinearLayoutManager(context)
                channelDetailRecyclerView.adapter = channelDetailBottomSheetAdapter
                channelDetailRecyclerView.setPadding(0, mDimen8Dp.toInt(), 0, 0)
                bottomSheetDialog?.show()
            }
        }
    }


    private fun applyCardTypeFilter(channelDetailFragmentV2: ChannelDetailFragmentV2, selectedOptionList: List<String>) {
        channelDetailFragmentV2.applySelectedCardTypes(selectedOptionList);
    }

    /**
     * Hides the count and the list and shows the empty message with the query in bold. The filter
     * bar stays visible only when filters were applied to the empty search.
     */
    private fun showNoSearchResults(didFilterApply: Boolean) {
        mTvSearchResultCount.visibility = View.GONE
        mRvSearchResult.visibility = View.GONE
        mClHorizontalFilterContainer.visibility = if (didFilterApply) View.VISIBLE else View.GONE
        mEmptyResultContainer.visibility = View.VISIBLE
        val emptyResultString = mNoSearchResultFoundMessage
        val formattedString =
            String.format(emptyResultString, buildSearchTitleHtml())
        mTvEmptyResultMessage.text = HtmlUtils.fromHtml(formattedString)
        // The no-search animation loops until the container is hidden.
        mEmptyResultIcon.setAnimation(R.raw.no_search)
        mEmptyResultIcon.loop(true)
        mEmptyResultIcon.playAnimation()
    }

    private fun applyDateFilter(channelDetailFragmentV2: ChannelDetailFragmentV2, selectedOptionList: List<String>) {
        channelDetailFragmentV2.applySelectedDates(selectedOptionList);
    }

    private fun showEmptyViewContainer() {
        mEmptyViewContainer.visibility = View.VISIBLE
    }

    private fun applyAuthorFilter(channelDetailFragmentV2: ChannelDetailFragmentV2, selectedOptionList: List<String>) {
        channelDetailFragmentV2.replaceSelectedAuthorIds(selectedOptionList);
    }

    /**
     * Builds a new sheet for each tap, holding the options for the tapped tab and the current
     * user. An exception leaves no sheet, and it is logged only once settings have loaded.
     */
    private fun showHorizontalFilterOptionsBottomSheet(smartSearchFilter: SearchV3Filter?) {
        try {
            searchBottomSheet = SearchV3BottomSheetTabDialogue(
                context,
                smartSearchFilter,
                getFiltersForType(smartSearchFilter?.contentType),
                mUser,
                false,
                "channel_detail_screen_type"
            )
            searchBottomSheet?.setListenerAndFilter(
                horizontalFilterBottomSheetDialogListener,
                null
            )
            searchBottomSheet?.showBottomSheetDialog()
        } catch (exception: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in showHorizontalFilterOptionsBottomSheet ==>> " + exception.message)
            }
        }
    }


    private fun applySourceFilter(channelDetailFragmentV2: ChannelDetailFragmentV2, selectedOptionList: List<String>) {
        channelDetailFragmentV2.replaceSelectedSources(selectedOptionList);
    }

    /**
     * Shows all curators in a bottom sheet titled with the capitalized curators label. A null list
     * shows nothing.
     */
    private fun showGroupMemberSheet(userList: ArrayList<User>?) {
        userList?.let { users ->
            val cardDetailGroupBottomSheet =
                CardDetailGroupChannelBottomSheetFragment<User>()
            val bundle = Bundle()
            bundle.putString(
                "card_detail_bottom_sheet_type",
                PresentationUtility.capitalizeWord(mStringCuratorLabel)
            )
            cardDetailGroupBottomSheet.arguments = bundle
            cardDetailGroupBottomSheet.setListener(object :
                CardDetailGroupChannelBottomSheetFragment.CardDetailGroupChannelBottomSheetFragmentListener<User> {
                override fun getItems(): List<User>? {
                    return users
                }

                override fun getUser(): User? {
                    return this@ChannelDetailFragmentV2.user
                }

                override fun getSource(): String? {
                    return this@ChannelDetailFragmentV2.fallbackTitle
                }
            })
            cardDetailGroupBottomSheet.show(
                parentFragmentManager, cardDetailGroupBottomSheet.tag
            )
        }
    }

    private fun showHorizontalFilterOptions(channelDetailFragmentV2: ChannelDetailFragmentV2, smartSearchFilter: SearchV3Filter?) {
        channelDetailFragmentV2.showHorizontalFilterOptionsBottomSheet(
            smartSearchFilter
        )
    }

    /**
     * Anchored to the coordinator layout. When no user is set, user id 0 is passed.
     */
    private fun showNoInternetSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(
            mCoordinatorLayout,
            context,
            mUser?.id ?: 0
        )
    }

    private fun triggerNoInternetSnackBar(channelDetailFragmentV2: ChannelDetailFragmentV2) {
        channelDetailFragmentV2.showNoInternetSnackBar()
    }

    /**
     * Confirmation dialog after the bell changes. Its OK button only dismisses it.
     */
    private fun showNotificationBellDialog(notificationBellMessage: String?) {
        DialogBuilderUtil.showAlertDialog(
            context,
            mChannelSuccessTitle,
            notificationBellMessage,
            mOkText,
            null,
            { dialog, _ -> dialog.dismiss() },
            null,
            true,
            mUser?.organizationId ?: 0
        )
    }

    private fun forwardErrorMessage(channelDetailFragmentV2: ChannelDetailFragmentV2, message: String?) {
        channelDetailFragmentV2.showErrorMessage(message);
    }

    private fun showUnfollowDialogFor(channelDetailFragmentV2: ChannelDetailFragmentV2) {
        channelDetailFragmentV2.showUnfollowDialog();
    }

    /**
     * Adds the current placeholders to the carousel adapter. They are added before
     * loadChannelCarousels2 requests their cards.
     */
    private fun refreshChannelCards() {
        channelCardAdapter?.appendCards(channelCards)
    }

    /**
     * A single click listener serves both buttons. Only the positive button sends the unfollow,
     * and either button dismisses the dialog.
     */
    private fun showUnfollowDialog() {
        val flow = DialogInterface.OnClickListener { dialog, pos ->
            if (pos == DialogInterface.BUTTON_POSITIVE) {
                toggleFollow(false)
            }
            dialog.dismiss()
        }
        context?.let { ctx ->
            DialogBuilderUtil.showAlertDialog(
                ctx, mUnFollowDialogTitle, mUnFollowDialogMessage,
                mUnFollowDialogPositiveButtonText,
                mUnFollowDialogNegativeButtonText, flow, flow, true,
                mUser?.organizationId ?: 0
            )
        }
    }

    private fun updateCardInCacheFor(channelDetailFragmentV2: ChannelDetailFragmentV2, card: Card?) {
        channelDetailFragmentV2.updateCardInCache(card);
    }

    private fun openVideoCard(channelDetailFragmentV2: ChannelDetailFragmentV2, card: Card?) {
        channelDetailFragmentV2.handleVideoCardClick(card);
    }

    /**
     * Appends a loading placeholder for one carousel. Built-in types use id -1, and a custom
     * carousel uses its own id, which loadChannelCarousels2 reads to choose how to request its
     * cards.
     */
    private fun addCollectionPlaceholder(
        channelCardList: MutableList<ChannelCard>?, label: String, type: String, isCustomCarousel: Boolean,
        count: Int, id: Int
    ) {

        val placeHolder = ChannelCard().apply {
            this.id = id
            this.type = type
            this.isCustomCarousel = isCustomCarousel
            this.isLoading = true
            this.count = count
            this.label = label
        }
        channelCardList?.add(placeHolder)
    }

    /**
     * Empties the results view and stops its playback without touching the adapter or the offset.
     */
    private fun resetSearchResults() {
        mRvSearchResult.clearCards()
        mRvSearchResult.resetPlayback()
    }


    /**
     * Requests up to 10 featured cards from offset 0. Nothing is requested when the channel or its
     * id is null.
     */
    private fun loadChannelFeaturedCards(channel: Channel?) {
        channel?.id?.let { id ->
            mChannelDetailPresenter.loadFeaturedCards(
                id,
                "Channel",
                10,
                0
            )
        }
    }

    /**
     * Asks the session manager to refresh this card's cached progress for the current user. A null
     * card or missing session manager does nothing.
     */
    private fun updateCardInCache(card: Card?) {
        card?.let { mSessionManager?.updateCardProgress(UpdateCardInCacheCallback(), card, mUser?.uid ?: 0) }

    }

    /**
     * Posts an UpdateChannel event carrying the channel. A null channel posts nothing.
     */
    private fun postChannelUpdate(channel: Channel?) {
        channel?.let { EventBus.getDefault().post(UpdateChannel().apply { this.channel = it }) }
    }

    /**
     * Falls back to channelId when no channel is loaded. If both are null, the id sent is the text
     * "null".
     */
    private fun trackChannelView() {
        mChannelDetailPresenter.trackContentAnalytics(
            (mChannel?.id ?: channelId).toString(),
            "Channel"
        )
    }

    /**
     * Fills the curator count and avatars when content rating is enabled, and hides the curator
     * row otherwise.
     */
    private fun showCurators(channel: Channel) {
        if (OrganizationUtil.isContentRatingEnabled(mOrganization)) {
            bindCuratorCount(channel)
            channel.curators?.let { groupMemberAdapter?.setUsersWithTotal(it, it.size) }
        } else {
            mGroupCuratorList.visibility = View.GONE
        }
    }

    /**
     * Clears every selection list, including the date end list, and resets the tab selection. It
     * does not reload results by itself.
     */
    private fun resetFilters() {
        mTvClearFilter.visibility = View.GONE
        searchFilterAdapter?.resetSelection()
        selectedCardTypes.clear()
        selectedCardTypeLabels.clear()
        selectedAuthorIds.clear()
        selectedCarouselTitles.clear()
        curatorFilters.clear()
        selectedDateTo.clear()
    }

    /**
     * Builds the type options with pathway and journey kept at the end, pathway before journey.
     * Trace for quiz, journey, poll, pathway, article: [quiz], [quiz, journey], [quiz, poll,
     * journey], [quiz, poll, pathway, journey], [quiz, poll, article, pathway, journey].
     */
    private fun getTypeFilterOptionList(optionList: List<SearchChannelCardAgg>?): List<SearchV3Filter> {
        val aggs: MutableList<SearchV3Filter> = mutableListOf()
        var isPathwayAvailable = false
        var isJourneyAvailable = false

        optionList?.forEach { filterOption ->
            val displayName = filterOption.displayName
            val filter = SearchV3Filter().apply {
                this.id = filterOption.id
                this.contentType = PresentationUtility.capitalizeWord(displayName)
                // Every word of the label is upper-cased, so video_stream becomes VIDEO STREAM.
                this.labelName = filterOption.displayName
                    ?.replace("_", " ")
                    ?.split(" ")
                    ?.joinToString(" ") { it.uppercase() }
                this.type = filterOption.type
                this.count = filterOption.count
            }

            // Display names are compared exactly, so Pathway in other casing is treated as an
            // ordinary type.
            if (filterOption.displayName == "pathway") {
                if (isJourneyAvailable) {
                    aggs.add(aggs.size - 1, filter)
                } else {
                    aggs.add(aggs.size, filter)
                }
                isPathwayAvailable = true
            } else if (filterOption.displayName == "journey") {
                aggs.add(aggs.size, filter)
                isJourneyAvailable = true
            } else if (isPathwayAvailable && isJourneyAvailable) {
                // With both held back, new types go just before the last two entries.
                aggs.add(aggs.size - 2, filter)
            } else if (isPathwayAvailable || isJourneyAvailable) {
                aggs.add(aggs.size - 1, filter)
            } else {
                aggs.add(filter)
            }
        }

        return aggs
    }

    /**
     * Marks cards that also appear in the featured row, taken as the adapter's first section.
     * Until the featured cards arrive, the list is returned unchanged.
     */
    private fun applyFeaturedFlags(cardList: List<Card>?): List<Card>? {
        if (!channelCardsShown) return cardList

        val featuredList: List<Card>? = channelCardAdapter?.cards
            ?.getOrNull(0)
            ?.cardList

        cardList?.let { cards ->
            featuredList?.forEach { featuredCard ->
                cards.filter { it.id == featuredCard.id }
                    .forEach { it.isFeatured = true }
            }
        }

        // Setting the flag here stops markFeaturedAndRefresh from marking the sections again when
        // the featured cards come later.
        featuredApplied = true
        return cardList
    }

    /**
     * Used when the channel has no carousel configuration. It adds placeholders in a fixed order,
     * smartbite, pathways, journey, videos, courses, for each type whose count is positive.
     */
    private fun addChannelCarousels(channelDetail: Channel?) {
        channelDetail?.let {
            if (it.smartbitesCount > 0) {
                addCollectionPlaceholder(
                    channelCards,
                    mSmartCardsStr,
                    "smartbite",
                    false,
                    it.smartbitesCount,
                    -1
                )
            }
            if (it.publishedPathwaysCount > 0) {
                addCollectionPlaceholder(
                    channelCards,
                    mPathwayStr,
                    "pathways",
                    false,
                    it.publishedPathwaysCount,
                    -1
                )
            }
            if (it.publishedJourneysCount > 0) {
                addCollectionPlaceholder(
                    channelCards,
                    mJourneyLabel,
                    "journey",
                    false,
                    it.publishedJourneysCount,
                    -1
                )
            }
            if (it.videoStreamsCount > 0) {
                addCollectionPlaceholder(
                    channelCards,
                    mLiveStreamStr,
                    "videos",
                    false,
                    it.videoStreamsCount,
                    -1
                )
            }
            if (it.coursesCount > 0) {
                addCollectionPlaceholder(
                    channelCards,
                    mCoursesStr,
                    "courses",
                    false,
                    it.coursesCount,
                    -1
                )
            }
        }
    }

    /**
     * The date options are the last 30 days, the last 90 days, and then the current year and the
     * two before it. In year Y the year options read Y, Y-1 and Y-2.
     */
    private fun buildDefaultFilterAggs(): List<SearchChannelCardAgg> {
        val result: MutableList<SearchChannelCardAgg> = mutableListOf()

        val last30Days = SearchChannelCardAgg().apply {
            this.displayName = mLast30DaysLabel
        }
        val last90Days = SearchChannelCardAgg().apply {
            this.displayName = mLast90DaysLabel
        }

        val calendar = Calendar.getInstance().apply {
            this.timeInMillis = System.currentTimeMillis()
        }
        val currentYear = calendar.get(Calendar.YEAR)

        val year1 = SearchChannelCardAgg().apply {
            this.displayName = currentYear.toString()
        }
        val year2 = SearchChannelCardAgg().apply {
            this.displayName = (currentYear - 1).toString()
        }
        val year3 = SearchChannelCardAgg().apply {
            this.displayName = (currentYear - 2).toString()
        }

        result.add(last30Days)
        result.add(last90Days)
        result.add(year1)
        result.add(year2)
        result.add(year3)

        return result
    }

    /**
     * Marks cards in the loaded sections that are also in the featured list, skipping the featured
     * section itself, and pushes every section back to the adapter. It runs at most once per load
     * because of featuredApplied.
     */
    private fun markFeaturedAndRefresh(featuredCardList: List<Card>?) {
        if (!isNotNullOrEmpty(featuredCardList)) return
        if (featuredApplied) return

        val allCards: List<ChannelCard>? = channelCardAdapter?.cards

        allCards?.forEach { channelCard ->
            if (!"Channel".equals(channelCard.type, ignoreCase = true)) {
                // The list is non-empty here because of the check at the top.
                featuredCardList!!.forEach { featuredCard ->
                    channelCard.cardList?.firstOrNull { it.id == featuredCard.id }?.isFeatured = true
                }
            }
            channelCardAdapter?.replaceOrAddCard(channelCard)
        }

        featuredApplied = true
    }

    /**
     * Points the search view at the activity's searchable config and restyles its AppCompat inner
     * views by id. Each lookup result is null-checked, so a view that is not found is skipped.
     */
    private fun setupSearchView() {
        val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        searchManager?.let {
            val searchableInfo = it.getSearchableInfo(activity?.componentName)
            searchView?.setSearchableInfo(searchableInfo)
        }

        searchView?.run {
            queryHint = mSearchLabel
            // Not iconified keeps the text field open inside the action view, and the maximum
            // width lets it fill the toolbar.
            setIconifiedByDefault(false)
            maxWidth = Int.MAX_VALUE
            background = mSearchViewBackgroundDrawable

            // Inner TextView color
            val searchTextView = findViewById<View>(R.id.search_src_text) as? AutoCompleteTextView
            searchTextView?.setHintTextColor(mSearchViewHintColor)
            searchTextView?.setTextColor(mSearchViewHintColor)

            // Magnifier icon
            val searchMagIcon = findViewById<ImageView>(R.id.search_mag_icon)
            searchMagIcon?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

            // Close/cross icon
            val searchCloseIcon = findViewById<ImageView>(R.id.search_close_btn)
            searchCloseIcon?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

            // Search button icon
            val searchIcon = findViewById<ImageView>(R.id.search_button)
            searchIcon?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

            // Submit area background
            val searchEditFrame = findViewById<LinearLayout>(R.id.submit_area)
            searchEditFrame?.background = null

            // Submit (go) icon
            val searchGoIcon = findViewById<ImageView>(R.id.search_go_btn)
            searchGoIcon?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)

            // Voice icon
            val searchVoiceIcon = findViewById<ImageView>(R.id.search_voice_btn)
            // The voice button is hidden.
            searchVoiceIcon?.visibility = View.GONE

            // Search view background
            background = mSearchViewBackgroundDrawable
        }
    }

    /**
     * The bell shows only when the user follows and either does not follow through a team or is
     * subscribed through one. A team subscription shows the active bell disabled. A direct
     * subscription shows it active and tappable. Otherwise the plain bell shows, also tappable.
     */
    private fun updateFollowIcon(channelDetail: Channel?) {
        channelDetail?.let {
            if (it.following && (!it.isFollowsViaTeam || it.isSubscribedViaTeam)) {
                if (it.isSubscribedViaTeam) {
                    mChannelNotificationImageView.visibility = View.VISIBLE
                    ActionBarUtil.tintIcon(getContext(), mActiveNotifcationDrawable, user?.organizationId ?: 0)
                    mChannelNotificationImageView.setImageDrawable(mActiveNotifcationDrawable)
                    mChannelNotificationImageView.isEnabled = false
                    mChannelNotificationImageView.isClickable = false
                } else if (it.isSubscribed) {
                    ActionBarUtil.tintIcon(getContext(), mActiveNotifcationDrawable, user?.organizationId ?: 0)
                    mChannelNotificationImageView.setImageDrawable(mActiveNotifcationDrawable)
                    mChannelNotificationImageView.visibility = View.VISIBLE
                    mChannelNotificationImageView.isEnabled = true
                    mChannelNotificationImageView.isClickable = true
                } else {
                    mChannelNotificationImageView.setImageResource(R.drawable.ic_notification)
                    mChannelNotificationImageView.visibility = View.VISIBLE
                    mChannelNotificationImageView.isEnabled = true
                    mChannelNotificationImageView.isClickable = true
                }
            } else {
                mChannelNotificationImageView.visibility = View.GONE
            }
        }
    }

    /**
     * Offline, it shows the connection error and stops. Otherwise the stream status picks the
     * outcome: upcoming shows the scheduled message, past plays the recording, live plays the
     * stream, and anything else shows an error.
     */
    private fun handleVideoCardClick(card: Card?) {
        if (!SystemUtil.hasInternetConnection(context)) {
            showErrorMessage(mNoInternetConnectionMsg)
            return
        }

        val videoStreamStatus = card?.videoStream?.status
        val isStreamLive = "live".equals(videoStreamStatus, ignoreCase = true)

        when {
            "upcoming".equals(videoStreamStatus, ignoreCase = true) -> {
                showErrorMessage(mNotificationVideoStreamScheduledStream)
            }

            "past".equals(videoStreamStatus, ignoreCase = true) -> {
                // A past stream plays only when its recording has an HLS location. Otherwise the
                // missing recording message shows.
                card?.videoStream?.recording?.hlsLocation?.let {
                    listener?.playVideoStream(card)
                } ?: showErrorMessage(
                    mVideoStreamResourceRecordingErrorMessage
                )
            }

            isStreamLive -> {
                listener?.playVideoStream(card)
            }

            else -> {
                // Reached for a missing or unknown status, including a null card.
                showErrorMessage(mVideoStreamErrorMessage)
            }
        }

    }

    /**
     * Shows the clear-filter link when any selection list is non-empty. selectedDateTo is not
     * checked because applySelectedDates always fills it in step with curatorFilters.
     */
    private fun updateEmptyViewVisibility() {
        mTvClearFilter.visibility =
            if (
                selectedCardTypes.size <= 0 &&
                selectedAuthorIds.size <= 0 &&
                selectedCarouselTitles.size <= 0 &&
                curatorFilters.size <= 0
            ) View.GONE else View.VISIBLE
    }

    /**
     * Scrolls the results list to the card, but only while search is expanded.
     */
    private fun openCardIfReady(cardId: String) {
        if (isLoading) scrollToCard(cardId)
    }

    /**
     * A dialog that cannot be cancelled and whose OK button finishes the host activity. It relies
     * on context being an Activity and on the channel not allowing following.
     */
    private fun showFollowNotAllowedDialog(channel: Channel?) {
        if (channel != null && !channel.allowFollow) {
            DialogBuilderUtil.showSpannedAlertDialog(
                context,
                mChannelComingSoonMessage,
                HtmlUtils
                    .fromHtml(String.format(mChannelComingSoonErrorMessage, channel.label)),
                mOkText, null,
                { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    (context as Activity).finish()
                }, null, false, user?.organizationId ?: 0
            )
        }
    }

    private fun scrollToCard(cardId: String) {
        mRvSearchResult.scrollToCard(cardId)
    }

    /**
     * The message follows the channel's following flag as already updated by onFollowResult. A
     * blank or missing label is shown as empty text.
     */
    private fun showFollowStatusDialog(channel: Channel?) {
        var message = ""
        val label: String? =
            if (PresentationUtility.isNonBlank(channel?.label)) channel?.label else ""

        if (channel != null) {
            message =
                if (channel.following) {
                    String.format(mChannelFollowingMessage, label)
                } else {
                    String.format(mChannelUnFollowedMessage, label)
                }
        }
        DialogBuilderUtil.showSpannedAlertDialog(
            context,
            mChannelSuccessTitle,
            HtmlUtils.fromHtml(message),
            mOkText,
            null,
            { dialogInterface, _ -> dialogInterface.dismiss() },
            null,
            true, 0
        )
    }

    /**
     * Called after each custom carousel loads. When that carousel's id equals the deep link
     * structureId, ignoring case, insights open for the matching placeholder with its label as the
     * title. Exceptions are logged only once settings have loaded.
     */
    private fun handleDeepLinkCarousel(carouselsId: String?) {
        try {
            if (carouselsId?.equals(deepLinkPayload?.structureId, ignoreCase = true) == true) {
                channelCards
                    ?.firstOrNull {
                        deepLinkPayload?.structureId
                            ?.equals(it.id.toString(), ignoreCase = true) == true
                    }
                    ?.let {
                        val carouselTitle: String? = it.label
                        BaseNavigator.openInsights(
                            context,
                            false,
                            it.id.toString(),
                            carouselTitle,
                            "me",
                            "carouselcard",
                            user?.id ?: 0,
                            carouselTitle,
                            false
                        )
                    }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in handleDeepLinkWorkflow ==>> %s ", e.message)
            }
        }
    }

    /**
     * Shows the empty screen only after carouselCount showCards answers and with no sections left.
     * For example, 3 placeholders make carouselCount 4, so the fourth answer shows the empty
     * screen if every section was removed. Calls from onCarouselCardLoaded do not advance the
     * count.
     */
    private fun handleCardsLoaded() {
        if (
            lastPosition == carouselCount &&
            channelCardAdapter?.cards?.isEmpty() == true
        ) {
            showEmptyViewContainer()
        } else {
            hideEmptyView()
        }
    }

    /**
     * Turns aggregations into options in their given order, using the same label formatting as the
     * type list.
     */
    private fun getFilterOptionList(optionList: List<SearchChannelCardAgg>?): List<SearchV3Filter> {
        val aggs: MutableList<SearchV3Filter> = mutableListOf()

        optionList?.forEach { filterOption ->
            val displayName = filterOption.displayName
            val filter = SearchV3Filter().apply {
                this.id = filterOption.id
                this.contentType = PresentationUtility.capitalizeWord(displayName)
                this.labelName = filterOption.displayName
                    ?.replace("_", " ")
                    ?.split(" ")
                    ?.joinToString(" ") { it.uppercase() }
                this.type = filterOption.type
                this.count = filterOption.count
            }

            aggs.add(filter)
        }

        return aggs
    }

    /**
     * Without a channel, both the more item and the follow button are hidden. Otherwise following
     * shows the more item and hides the follow button, and not following does the reverse.
     */
    private fun updateFollowState() {
        val currentChannel = channel
        if (currentChannel != null) {
            if (filterMenuItem != null) {
                filterMenuItem!!.isVisible = currentChannel.following
            }
            mGroupFollowButton.visibility = if (currentChannel.following) View.GONE else View.VISIBLE
        } else {
            if (filterMenuItem != null) {
                filterMenuItem!!.isVisible = false
            }
            mGroupFollowButton.visibility = View.GONE
        }
    }



    /**
     * Maps a tab to its options. sources, posted_by and type read the last search aggregations,
     * and type reads standard_type or content_type depending on card standardization. year uses
     * the fixed date options, and any other tab gets none.
     */
    private fun getFiltersForType(type: String?): List<SearchV3Filter> {
        return when (type) {
            "sources" -> getFilterOptionList(filterOptionsByName?.get("source_display_name"))
            "type" -> if (LaunchDarklyManager.isCardStandardization(context, user)) {
                getFilterOptionList(filterOptionsByName?.get("standard_type"))
            } else {
                getTypeFilterOptionList(filterOptionsByName?.get("content_type"))
            }
            "year" -> getFilterOptionList(buildDefaultFilterAggs())
            "posted_by" -> getFilterOptionList(filterOptionsByName?.get("author_id"))
            else -> arrayListOf()
        }
    }

    /**
     * Shows the results, the count and the filter bar, and moves the elevation from the toolbar
     * onto the filter bar.
     */
    private fun showContentView() {
        mEmptyResultContainer.visibility = View.GONE
        mRvSearchResult.visibility = View.VISIBLE
        mTvSearchResultCount.visibility = View.VISIBLE
        mClHorizontalFilterContainer.visibility = View.VISIBLE
        mClHorizontalFilterContainer.elevation = mToolbarElevation
        listener?.getToolbar()?.elevation = 0f
    }

    /**
     * Wraps the query in bold and apostrophe entities for HtmlUtils.fromHtml. A null query is
     * printed as null.
     */
    private fun buildSearchTitleHtml(): String = "<b>&apos;$searchQuery&apos;</b>"


    private fun hideEmptyView() {
        if (mEmptyViewContainer.visibility == View.VISIBLE) {
            mEmptyViewContainer.visibility = View.GONE
        }
    }

    /**
     * Builds an unselected tab. The content type is the key that getFilterCount and
     * getFiltersForType switch on.
     */
    private fun createFilter(
        contentType: String,
        labelName: String
    ): SearchV3Filter {
        val filter = SearchV3Filter()
        filter.contentType = contentType
        filter.labelName = labelName
        filter.isSelected = false
        filter.isFilterOption = true
        return filter
    }

    /**
     * Must run before any presenter call. setView lets the presenter call back into this fragment.
     */
    private fun injectDependencies() {
        getComponent(ChannelDetailComponentV2::class.java)?.injectChannelDetailFragment(this)
        mChannelDetailPresenter.setView(this)
    }

    /**
     * True for a curate-only channel when the user may curate content and either follows an open
     * channel or is one of its curators. False without a channel.
     */
    private val isCurateOnly: Boolean
        get() {
            val channel = channel ?: return false

            val isOpen = channel.isOpen
            val canCurateContent = UserPermissionUtil.canCurateContent(user)
            val curateOnly = channel.curateOnly

            return (curateOnly && channel.following && isOpen && canCurateContent) ||
                    (curateOnly && channel.isCurator && canCurateContent)
        }

    /**
     * Sent as didFilterApply. It checks the same four lists that decide whether the clear-filter
     * link shows.
     */
    private fun hasActiveFilters(): Boolean {
        return selectedCardTypes.isNotEmpty()
                || selectedAuthorIds.isNotEmpty()
                || selectedCarouselTitles.isNotEmpty()
                || curatorFilters.isNotEmpty()
    }

    /**
     * The presenter is injected only in onActivityCreated, so callbacks that may fire earlier
     * check this first.
     */
    private fun hasPresenter(): Boolean = this::mChannelDetailPresenter.isInitialized

    /**
     * Decides whether the edit option appears and whether unfollow is withheld.
     */
    fun hasChannelEditAccess(): Boolean = PresentationUtility.canEditChannel(context, channel, user)

    /**
     * Resets lastPosition so the empty-screen count starts over, loads channel info by channel id
     * or the fallback id, and records a view. Offline, it only shows the snackbar and stops the
     * spinner.
     */
    private fun fetchChannelDetails() {
        if(SystemUtil.hasInternetConnection(context)) {
            lastPosition = 0
            mChannelDetailPresenter.loadChannelInfo(channel?.id ?: channelId)
            trackChannelView()
        } else {
            showNoInternetSnackBar()
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Translates a section type into the content types and status filters of the request. media
     * becomes the interactive card types, pack adds pack_draft and published status, and course
     * adds scorm. It requests up to 10 cards from offset 0 and passes the original type along.
     */
    private fun loadCardsForChannel(channel: Channel?, type: String) {
        channel?.let {
            val contentTypes = ArrayList<String>()
            val status = ArrayList<String>()


            if (type.equals("media", ignoreCase = true)) {
                contentTypes.addAll(CardTypeUtil.getInteractiveCardTypes())
            } else if ("video_stream".equals(type, ignoreCase = true)) {
                contentTypes.add("video_stream")
                status.add("published")
            } else if ("journey" == type) {
                contentTypes.add("journey")
                status.add("published")
            } else if ("pack".equals(type, ignoreCase = true)) {
                contentTypes.add("pack_draft")
                contentTypes.add("pack")
                status.add("published")
            } else if ("course".equals(type, ignoreCase = true)) {
                contentTypes.add("scorm")
                contentTypes.add("course")
            } else {
                contentTypes.add(type)
            }

            mChannelDetailPresenter.loadChannelCards(
                channel.id,
                contentTypes,
                status,
                10,
                0,
                type,
                PresentationUtility.isFeatureEnabledInSettings(
                    context,
                    LaunchDarklyManager.MULTI_LANGUAGE_CONTENT,
                    user?.organizationId ?: 0
                )
            )
        }
    }

    /**
     * Clears the results and requests offset 0. On a pull refresh the progress bar stays hidden
     * because the swipe spinner is already showing.
     */
    private fun showPullToRefreshState(isRefresh: Boolean) {
        resetCardList()
        mPbLoader.visibility = if (isRefresh) View.GONE else View.VISIBLE
        requestChannelCards()
    }


    

    /**
     * Requests the featured cards, then walks the placeholders on an io thread with one request
     * each. A custom carousel is loaded by its id, and a built-in type by its card types. A
     * placeholder with any other type gets no request.
     */
    private fun loadChannelCarousels2(channel: Channel) {
        try {
            // The count is the number of carousels plus one for the featured cards' row.
            carouselCount = (channelCards?.size ?: 0) + 1
            loadChannelFeaturedCards(channel)
            Observable.from(channelCards)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : Subscriber<ChannelCard?>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {}
                    override fun onNext(channelCard: ChannelCard?) {
                        channelCard?.let {

                            // Id -1 marks a built-in placeholder, so only a custom placeholder
                            // with a real id takes the custom carousel path.
                            if (channelCard.isCustomCarousel && channelCard.id != -1) {
                                mChannelDetailPresenter.loadCustomCarousels(
                                    channelCard.id.toString(),
                                    user?.id ?: 0,
                                    user?.uid ?: 0,
                                    10,
                                    0,
                                    PresentationUtility.isFeatureEnabledInSettings(
                                        getContext(),
                                        LaunchDarklyManager.MULTI_LANGUAGE_CONTENT,
                                        user?.organizationId ?: 0
                                    )
                                )
                                return
                            } else {
                                when (channelCard.type) {
                                    "smartbite" -> loadCardsForChannel(channel, "media")
                                    "journey" -> loadCardsForChannel(channel, "journey")
                                    "videos" -> loadCardsForChannel(channel, "video_stream")
                                    "courses" -> loadCardsForChannel(channel, "course")
                                    "pathways" -> loadCardsForChannel(channel, "pack")
                                }
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            Timber.e("Exception inside loadChannelCarousels() " + e.message)
        }
    }

    /**
     * Expanding search hides the more item and sets isLoading. Collapsing restores the channel
     * view, shows the more item again for followers, cancels any running search and clears the
     * results.
     */
    private fun bindSearchMenuItem(searchMenuItem: MenuItem?) {
        if (searchMenuItem == null) return

        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                filterMenuItem?.isVisible = false
                isLoading = true
                return true
            }

            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                filterMenuItem?.isVisible = channel?.following ?: false
                mClSearchResultContainer.visibility = View.GONE
                mNestedScrollView.visibility = View.VISIBLE
                mPbLoader.visibility = View.GONE

                if (hasPresenter()) {
                    mChannelDetailPresenter.disposeSearch()
                }

                resetCardList()
                isLoading = false
                return true
            }
        })
    }

    private fun setupSearchListener(searchView: SearchView?) {
        if (searchView == null) return

        try {
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // A changed query marks the filter tabs for rebuilding when its first results
                    // arrive.
                    if (!searchQuery.equals(query)) {
                        isCustomCarousel = true
                    }

                    searchQuery = query

                    // A submit without an injected presenter or a loaded channel only stores the
                    // query.
                    if (hasPresenter() && isNotNull(searchQuery) && isNotNull(channel)) {
                        mNestedScrollView.visibility = View.GONE
                        mTvSearchResultCount.visibility = View.GONE
                        mPbLoader.visibility = View.VISIBLE
                        mEmptyResultContainer.visibility = View.GONE

                        showPullToRefreshState(false)
                        // Stays false until the first page reports that more results exist.
                        isSearchActive = false
                    }

                    // Returning false leaves SearchView's default submit handling in place.
                    return false
                }

                // Typing does nothing. Only a submit searches.
                override fun onQueryTextChange(newText: String): Boolean {
                    return false
                }
            })
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught ==>> ${e.message}")
            }
        }
    }

    /**
     * Follow and unfollow both go to the presenter's unfollowChannel, and isFollowingRequest
     * decides which. Without a channel, the generic error shows instead.
     */
    private fun toggleFollow(isFollowingRequest: Boolean) {
        val ch = channel ?: run {
            showMessage(mSomethingWentWrongMessage)
            return
        }

        val id = ch.id

        mChannelDetailPresenter.unfollowChannel(id, isFollowingRequest, user?.uid ?: 0)
    }

    /**
     * Without card standardization, options map to API card types, and any unlisted option becomes
     * media with its lowercased name as sub type (article becomes link). Example: Pathway,
     * article, Video gives types pack, media, media and sub types "", link, video.
     */
    private fun applySelectedCardTypes(selectedOptionList: List<String>) {
        selectedCardTypes.clear()
        selectedCardTypeLabels.clear()

        for (filter in selectedOptionList) {
            if (!LaunchDarklyManager.isCardStandardization(context, user)) {
                val mappedType = when {
                    "pathway".equals(filter, ignoreCase = true) -> "pack"
                    "journey".equals(filter, ignoreCase = true) -> "journey"
                    "poll".equals(filter, ignoreCase = true) -> "poll"
                    "quiz".equals(filter, ignoreCase = true) -> "quiz"
                    "course".equals(filter, ignoreCase = true) -> "course"
                    "video_stream".equals(filter, ignoreCase = true) -> "video_stream"
                    "project".equals(filter, ignoreCase = true) -> "project"
                    "training".equals(filter, ignoreCase = true) -> "training"
                    else -> "media"
                }

                val label = if ("media".equals(mappedType, ignoreCase = true)) {
                    if ("article".equals(filter, ignoreCase = true)) "link" else filter.lowercase(Locale.getDefault())
                } else ""

                selectedCardTypes.add(mappedType)
                selectedCardTypeLabels.add(label)
            } else {
                // With standardization, each option is lowercased and sent as a type, with no sub
                // types.
                selectedCardTypes.add(filter.lowercase(Locale.getDefault()))
            }
        }
    }

    /**
     * The two relative options give a range from 30 or 90 days ago to today. Any other option is
     * read as a year Y and spans 1/1/Y to 31/12/Y.
     */
    private fun applySelectedDates(selectedOptionList: List<String>) {
        curatorFilters.clear()
        selectedDateTo.clear()

        val calendar: Calendar = GregorianCalendar()

        for (optionString in selectedOptionList) {

            val fromDate: String
            val toDate: String

            // Options are compared with the localized labels, so they must come from
            // buildDefaultFilterAggs for the relative ranges to match.
            if (optionString == mLast30DaysLabel) {
                calendar.time = Date(System.currentTimeMillis())
                calendar.add(Calendar.DAY_OF_MONTH, -30)
                fromDate = DateTimeUtil.formatDisplayDate(calendar.time)
                toDate = DateTimeUtil.todayDisplayDate()
            } else if (optionString == mLast90DaysLabel) {
                calendar.time = Date(System.currentTimeMillis())
                calendar.add(Calendar.DAY_OF_MONTH, -90)
                fromDate = DateTimeUtil.formatDisplayDate(calendar.time)
                toDate = DateTimeUtil.todayDisplayDate()
            } else {
                val year = optionString
                fromDate = "1/1/$year"
                toDate = "31/12/$year"
            }

            curatorFilters.add(fromDate)
            selectedDateTo.add(toDate)
        }
    }

    private var hideGroupFollowers = false

    /**
     * The latest search aggregations, read by buildSearchFilters to decide which tabs exist.
     */
    private var searchAggregations: Map<String, List<SearchChannelCardAgg>>? = null

    /**
     * Clears the shown cards and fetches the channel again when a channel is set. With no channel
     * it fetches by the supplied channel id when there is one; with neither it only stops the
     * refresh spinner, so that pull never leaves it spinning.
     */
    private fun refreshChannel() {
        channel?.let {
            channelCardAdapter?.clearCards()
            channelCards?.clear()

            if (channel != null) {
                // Clearing both flags lets featured flags be applied again to the reloaded
                // sections.
                channelCardsShown = false
                featuredApplied = false
                mSwipeRefreshLayout.isRefreshing = true
                fetchChannelDetails()
            } else if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.isRefreshing = false
            }
        } ?: run {
            if (channelId != null) {
                fetchChannelDetails()
            } else if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * Each option must be a decimal id, because toLong throws NumberFormatException otherwise.
     */
    private fun replaceSelectedAuthorIds(selectedOptionList: List<String>) {
        selectedAuthorIds.clear()
        for (selectedOption in selectedOptionList) {
            selectedAuthorIds.add(selectedOption.toLong())
        }
    }


    /**
     * Replaces, rather than adds to, the previous source selection.
     */
    private fun replaceSelectedSources(selectedOptionList: List<String>) {
        selectedCarouselTitles.clear()
        for (selectedOption in selectedOptionList) {
            selectedCarouselTitles.add(selectedOption)
        }
    }


    /**
     * Lays the tabs out horizontally and connects them to horizontalFilterAdapterListener for
     * counts and taps.
     */
    private fun setupFilterList() {
        mRvHorizontalSearchFilter.layoutManager = WrapContentLinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        searchFilterAdapter = SearchFilterAdapter(context, user)
        searchFilterAdapter?.setListener(horizontalFilterAdapterListener)
        mRvHorizontalSearchFilter.adapter = searchFilterAdapter
    }

    /**
     * Posts an UpdateCardEvent with the given state. A null card posts nothing.
     */
    private fun postCardUpdateEvent(
        card: Card?,
        cardUpdateState: UpdateCardEvent.CardUpdateState?
    ) {
        if (card != null) {
            val event = UpdateCardEvent()
            event.card = card
            event.updateState = cardUpdateState
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Returns the search list to its initial state: playback stopped, adapter empty, offset 0,
     * count and empty message hidden, no further pages expected, and any running search cancelled.
     */
    private fun resetCardList() {
        mRvSearchResult.resetPlayback()
        bigCardAdapter?.clearCards()
        bigCardAdapter?.markNotLoading()
        page = 0
        mTvSearchResultCount.visibility = View.GONE
        mEmptyResultContainer.visibility = View.GONE
        isSearchActive = false
        if (hasPresenter()) {
            mChannelDetailPresenter.disposeSearch()
        }
    }

    /**
     * Creates a new carousel adapter with an empty list, so the sections held by the previous
     * adapter are dropped. The featured and mini card listeners are attached to it.
     */
    private fun setupChannelCardList() {
        val linearLayoutManager = WrapContentLinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        linearLayoutManager.canScrollVertically()

        channelCardAdapter = ChannelCardAdapter(
            context,
            ArrayList(),
            user,
            channel,
            "channel_detail_screen_type",
            organization
        )
        channelCardAdapter?.setFeaturedCardListener(mChannelFeaturedCardCommonListener)
        channelCardAdapter?.setMiniCardListener(mMiniCardListener)

        mChannelCardsRV.apply {
            layoutManager = linearLayoutManager
            adapter = channelCardAdapter
        }
    }

    /**
     * Sends nothing unless both a query and a channel are present. takeIf turns each empty
     * selection list into null, so only chosen filters reach the request. The offset is page and
     * the limit is pageSize.
     */
    private fun requestChannelCards() {
        searchQuery?.let { searchQuery ->
            channel?.let { channel ->
                mChannelDetailPresenter.searchChannelCards(
                    channelId = channel.id,
                    query = searchQuery,
                    offset = page,
                    limit = pageSize,
                    cardTypes = selectedCardTypes.takeIf { it.size > 0 },
                    cardSubTypes = selectedCardTypeLabels.takeIf { it.size > 0 },
                    authorIds = selectedAuthorIds.takeIf { it.size > 0 },
                    sourceDisplayNames = selectedCarouselTitles.takeIf { it.size > 0 },
                    fromDates = curatorFilters.takeIf { it.size > 0 },
                    endDates = selectedDateTo.takeIf { it.size > 0 },
                    isFilterByLanguage = true,
                    didFilterApply = hasActiveFilters(),
                    isCardStandardizationEnabled = (LaunchDarklyManager.isCardStandardization(
                        context,
                        user
                    ))
                )
            }
        }
    }

    /**
     * Creates the curator adapter sized to the curator count, tinted with the accent color.
     * Tapping it opens the curator sheet. It is skipped when content rating is off.
     */
    private fun setupCuratorList() {
        if (OrganizationUtil.isContentRatingEnabled(organization)) {
            bindCuratorCount(channel)
            var layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            var itemCount = channel?.curators?.size ?: 0

            groupMemberAdapter =
                GroupMemberListAdapter(
                    context,
                    channel?.curators,
                    itemCount,
                    accentColor,true,user
                )
            groupMemberAdapter?.setListener { curators ->
                showGroupMemberSheet(curators)
            }
            mRvCuratorList.layoutManager = layoutManager
            mRvCuratorList.adapter = groupMemberAdapter
        } else {
            mGroupCuratorList.visibility = View.GONE
        }
    }

    /**
     * Fills the title, the description and the stored follower count. showFollowers later replaces
     * the count with the loaded total.
     */
    private fun bindChannelHeader() {
        channel?.let { nonNullChannel ->
            mTvChannelTitle.text = nonNullChannel.label
            when {
                PresentationUtility.isNonBlank(nonNullChannel.description) -> {
                    mTvChannelDescription.visibility = View.VISIBLE
                    mTvChannelDescription.text = nonNullChannel.description
                }
                else -> mTvChannelDescription.visibility = View.GONE
            }
            mTvFollowersCount.text = "${nonNullChannel.followersCount}"
        }
    }

    /**
     * Builds placeholders from the channel's carousel config sorted by index. A built-in carousel
     * adds one only when visible and its count is positive, and a custom one only when visible and
     * labelled. With no config at all, addChannelCarousels adds the defaults.
     */
    private fun addCarouselCards(channel: Channel) {
        val carousels = channel.carousels
        if (!carousels.isNullOrEmpty()) {
            channel.carousels = CustomTabConfigUtil.sortMenuConfigsByIndex(channel.carousels)
            for (carousel in channel.carousels) {
                var title = carousel.defaultLabel
                if (title != null) {
                    // Built-in titles are replaced with their localized strings.
                    title = GetStringIdForDefaultLabel.getInstance().getStringForDefaultLabel(context, title)
                }
                // Custom carousels always fall through to the last branch, whatever their label.
                if ((Channel.CARD_TYPE_SMARTCARD.equals(
                        carousel.defaultLabel,
                        ignoreCase = true
                    ) || Channel.CARD_TYPE_SMARTBITES.equals(carousel.defaultLabel, true))
                    && !carousel.customCarousel
                ) {
                    val smartbiteCount = channel.smartbitesCount
                    if (smartbiteCount > 0 && carousel.visible)
                        addCollectionPlaceholder(channelCards, title, "smartbite", false, smartbiteCount, -1)
                } else if ("pathways".equals(
                        carousel.defaultLabel,
                        ignoreCase = true
                    ) && !carousel.customCarousel
                ) {
                    val pathwayCount = channel.publishedPathwaysCount
                    if (pathwayCount > 0 && carousel.visible)
                        addCollectionPlaceholder(channelCards, title, "pathways", false, pathwayCount, -1)
                } else if ("journeys".equals(
                        carousel.defaultLabel,
                        ignoreCase = true
                    ) && !carousel.customCarousel
                ) {
                    val journeyCount = channel.publishedJourneysCount
                    if (journeyCount > 0 && carousel.visible)
                        addCollectionPlaceholder(channelCards, title, "journey", false, journeyCount, -1)
                } else if (Channel.CARD_TYPE_STREAMS.equals(
                        carousel.defaultLabel,
                        ignoreCase = true
                    ) && !carousel.customCarousel
                ) {
                    val streamCount = channel.videoStreamsCount
                    if (streamCount > 0 && carousel.visible)
                        addCollectionPlaceholder(channelCards, title, "videos", false, streamCount, -1)
                } else if ("courses".equals(
                        carousel.defaultLabel,
                        ignoreCase = true
                    ) && !carousel.customCarousel
                ) {
                    val streamCount = channel.coursesCount
                    if (streamCount > 0 && carousel.visible)
                        addCollectionPlaceholder(channelCards, title, "courses", false, streamCount, -1)
                } else if (carousel.defaultLabel != null && carousel.visible) {
                    // A custom carousel keeps its own label without translation, has count 0 and
                    // uses its carousel id.
                    if (carousel.customCarousel) {
                        addCollectionPlaceholder(
                            channelCards,
                            carousel.defaultLabel,
                            "custom_carousel",
                            true,
                            0,
                            carousel.id
                        )
                    }
                }
            }
        } else {
            addChannelCarousels(channel)
        }
    }

    /**
     * Pull to refresh reloads the search results while search is expanded with a query, and
     * reloads the whole channel otherwise. Offline, it only shows the snackbar.
     */
    private fun setupRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(accentColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(context)) {
                if (isLoading && searchQuery != null) {
                    mSwipeRefreshLayout.isRefreshing = true
                    isSearchActive = false
                    showPullToRefreshState(isRefresh = true)
                } else {
                    refreshChannel()
                }
            } else showNoInternetSnackBar()
        }
    }

    /**
     * A non-empty curator list shows the row with its count. An empty list hides only the count
     * label, and a null list hides the whole row.
     */
    private fun bindCuratorCount(channelData: Channel?) {
        channelData?.curators?.let {
            when {
                it.size > 0 -> {
                    mGroupCuratorList.visibility = View.VISIBLE
                    mTvCuratorCountLabel.text =
                        String.format(mCuratorText, channelData.curators.size)
                }
                else -> {
                    mTvCuratorCountLabel.visibility = View.GONE
                }
            }
        } ?: run {
            mGroupCuratorList.visibility = View.GONE
        }
    }

    /**
     * Runs once per new query. The type, posted_by and sources tabs appear only when their
     * aggregation has entries, and the year tab is always added.
     */
    private fun buildSearchFilters() {
        if (isCustomCarousel) {
            activeFilters.clear()
            val isCardStandardization = (LaunchDarklyManager.isCardStandardization(context, user))

            if (isCardStandardization) {
                if (searchAggregations?.get("standard_type").isNotNullOrEmpty()) {
                    activeFilters.add(createFilter("type", mStandardTypesLabel))
                }
            } else {
                if (searchAggregations?.get("content_type").isNotNullOrEmpty()) {
                    activeFilters.add(createFilter("type", mTypeLabel))
                }
            }

            if (searchAggregations?.get("author_id").isNotNullOrEmpty()) {
                activeFilters.add(createFilter("posted_by", mPostedByLabel))
            }
            if (searchAggregations?.get("source_display_name").isNotNullOrEmpty()) {
                activeFilters.add(createFilter("sources", mSourcesLabel))
            }

            activeFilters.add(createFilter("year", mYearLabel))
            searchFilterAdapter?.replaceFilters(activeFilters)
            isCustomCarousel = false
        }
    }

    /**
     * Connects results to searchAdapterListener, so card actions from search go through its
     * hasPresenter checks.
     */
    private fun setupBigCardList() {
        mRvSearchResult.layoutManager = WrapContentLinearLayoutManager( context)
        mRvSearchResult.addItemDecoration(VerticalSpaceItemDecoration(mDimen8Dp.toInt()))
        bigCardAdapter = BigCardAdapter(
            context, mRvSearchResult, ArrayList(),
            "channel_detail_screen_type",
            PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0),
            user,
            organization,
            false
        )
        bigCardAdapter?.setListener(searchAdapterListener)
        mRvSearchResult.adapter = bigCardAdapter
    }

    /**
     * Does nothing until a channel is set. It runs from onCreateView and again from
     * showChannelInfo, each time rebuilding the carousel and curator adapters.
     */
    private fun bindChannelDetails() {
        channel?.let { nonNullChannel ->

            mPbLoader.indeterminateDrawable.setColorFilter(
                accentColor,
                android.graphics.PorterDuff.Mode.SRC_ATOP
            )


            val channelProfileImageUrl =
                ImageUtil.getChannelProfileImageUrl(nonNullChannel)
            ImageUtil.getInstance().loadImage(
                context,
                channelProfileImageUrl, mIvChannelImage, false, user
            )

            ImageUtil.getInstance().loadBlurredImageWithPlaceholder(
                context,
                channelProfileImageUrl,
                mIvChannelImageBlur,
                user,
                mDrawableCustomPlaceHolder
            )

            val drawable = mFollowButton.background as? GradientDrawable
            drawable?.setColor(accentColor)
            drawable?.setStroke(1, accentColor)
            drawable?.cornerRadius = mDimen8Dp

            // mutate gives the search icon its own drawable state, so tinting it does not affect
            // other users of the same resource.
            mSearchDrawable.mutate()

            mTvEmptyViewTitle.text = mEmptyViewMessage
            mEmptyViewContainer.setBackgroundColor(mBackgroundColor)
            mGroupFollowersCountLabel.visibility =
                if (hideGroupFollowers) View.GONE else View.VISIBLE
            mTvClearFilter.setTextColor(accentColor)

            setupChannelCardList()

            bindChannelHeader()
            setupCuratorList()

            updateFollowIcon(nonNullChannel)
        }
    }

    /**
     * Unfollow is offered only to followers without edit access, editors get edit instead, and
     * curate is added for curate-only channels. With no options, no sheet opens.
     */
    private fun buildMenuOptions() {
        val optionList = ArrayList<Int>()
        channel?.let { nonNullChannel ->
            if (nonNullChannel.following && !hasChannelEditAccess()) {
                optionList.add(R.string.unfollow_channel_text)
            }
        }

        if (hasChannelEditAccess()) {
            optionList.add(R.string.edit_channel)
        }
        if (isCurateOnly) {
            optionList.add(R.string.curate_content_label)
        }
        if (optionList.size > 0) showChannelBottomSheet(optionList)
    }



    /**
     * Ignores changes for other channels. Each listed card is refreshed in every section with the
     * removed message, and scrolled to in the results while search is open.
     */
    override fun onChannelCardIdsChanged(channelId: Int, cardIds: List<String>) {
        val channel = channel ?: return
        if (channelId != channel.id) return

        cardIds.forEach { cardId ->
            channelCardAdapter?.refreshCardInAdapters(cardId, mCardRemovedSuccessfulMessage, false)
            openCardIfReady(cardId)
        }
    }


    /**
     * Rebroadcasts the presenter's card update so other screens can refresh the card too.
     */
    override fun onCardUpdated(card: Card?, eventType: UpdateCardEvent.CardUpdateState) {
        val updateCardEvent = UpdateCardEvent().apply {
            this.card = card
            this.updateState = eventType
        }
        EventBus.getDefault().post(updateCardEvent)
    }

    /**
     * A carousel with no cards is removed rather than left empty. The carousel id must be numeric
     * for toInt.
     */
    override fun onCarouselCardLoaded(carouselId: String?, cardInnerModel: CardInnerModel?) {
        carouselId?.let {
            if (cardInnerModel?.cards != null && !cardInnerModel.cards.isNullOrEmpty()) {
                channelCardAdapter?.updateCarouselCards(cardInnerModel, carouselId.toInt())
            } else {
                channelCardAdapter?.removeCard(carouselId.toInt())
            }
        }
        handleCardsLoaded()
        handleDeepLinkCarousel(carouselId);
    }

    /**
     * Stops the progress bar and shows the no-results state.
     */
    override fun onFilterApplied(didFilterApply: Boolean) {
        mPbLoader.setVisibility(View.GONE)
        mClSearchResultContainer.visibility = View.VISIBLE
        showNoSearchResults(didFilterApply)
    }

    /**
     * Ignores results for another channel. A featured card is added to the featured section, and
     * an unfeatured one is refreshed out of it.
     */
    override fun onCardFeaturedChanged(isFeatured: Boolean, card: Card, channelId: Int) {
        if (channel != null && channel?.id == channelId) {
            channelCardAdapter?.updateCard(card)
            if (isFeatured) {
                channelCardAdapter?.addCardToChannelSection(card)
                displayMessage(mCardFeaturedSuccessMessage)
            } else {
                channelCardAdapter?.refreshCardInAdapters(card.id, null, true)
                openCardIfReady(card.id)
                displayMessage(mCardUnFeaturedSuccessfulMessage)
            }
        }
    }

    override fun onCardStatusChanged(card: Card?, status: Boolean) {
        channelCardAdapter?.updateCard(card)
        if (status) {
            displayMessage(mCardSuccessfullyPromoted)
        } else {
            displayMessage(mCardSuccessfullyUnPromoted)
        }
    }

    /**
     * Appends one page. The offset moves forward by pageSize, and isSearchActive stays true while
     * the adapter holds fewer cards than the total. With total 45 and pageSize 20, two pages hold
     * 40, which is below 45, so a third is allowed; after it, 45 is not below 45.
     */
    override fun onSearchResultLoaded(searchItem: SearchChannelCardItem?, didFilterApply: Boolean) {
        mPbLoader.setVisibility(View.GONE)
        mClSearchResultContainer.visibility = View.VISIBLE
        // null when there is no result item or it carries no card list
        val isAnySearch = searchItem?.let { searchChannelCardItem ->
            searchChannelCardItem.cards?.let { cards ->
                if (cards.isNotEmpty()) {
                    showContentView()
                    bigCardAdapter?.removeLoadingItem()
                    bigCardAdapter?.markNotLoading()
                    // Tab options come from the aggregations of the latest page that had results.
                    filterOptionsByName = searchItem.aggs
                    searchAggregations = searchItem.aggs
                    buildSearchFilters()
                    bigCardAdapter?.appendCards(cards)
                    mRvSearchResult.setCardList(cards)
                    mTvSearchResultCount?.text = HtmlUtils.fromHtml(String.format(mSearchResultFoundText, searchItem.total, searchQuery))
                    page += pageSize
                    isSearchActive = (bigCardAdapter?.cards?.size ?: 0) < searchItem.total
                } else {
                    showNoSearchResults(didFilterApply)
                }
            }
        }
        // A missing result on a later page keeps the cards already loaded. Only at offset 0 does
        // it show the empty message.
        if (isAnySearch == null && page == 0) showNoSearchResults(didFilterApply)
        mSwipeRefreshLayout.isRefreshing = false
    }

    private var followersRequested: Boolean = false

    /**
     * Sends a bookmark request for the card and returns the presenter's Single.
     */
    fun bookmarkCard(card: Card?, isBookmark: Boolean): Single<ResponseResult>? {
        return this.mChannelDetailPresenter.requestBookmark(card?.id, "Card", isBookmark)
    }

    /**
     * Stops the animation started by the bell tap, shows the new bell and a confirmation dialog,
     * and stores the flag so the next tap requests the opposite.
     */
    override fun onSubscriptionChanged(isUserSubscribedToChannel: Boolean) {
        mChannelNotificationImageView.cancelAnimation()
        if (isUserSubscribedToChannel) {
            ActionBarUtil.tintIcon(getContext(), this.mActiveNotifcationDrawable, user?.organizationId ?: 0)
            mChannelNotificationImageView.setImageDrawable(this.mActiveNotifcationDrawable)
            this.showNotificationBellDialog(this.mNotificationBellEnabled)
        } else {
            mChannelNotificationImageView.setImageResource(R.drawable.ic_notification)
            this.showNotificationBellDialog(this.mNotificationBellDisabled)
        }

        if (this.channel != null) {
            this.channel!!.isSubscribed = isUserSubscribedToChannel
        }
    }

    /**
     * A null channel shows the empty screen, and a channel that does not allow following shows the
     * dialog that ends the activity. Otherwise the order matters: the channel is stored and bound,
     * which creates the adapters, before curators, placeholders and carousel requests use them.
     */
    override fun showChannelInfo(channel: Channel?) {
        try {
            if (channel == null) {
                showEmptyViewContainer()
            } else if (!channel.allowFollow){
                showFollowNotAllowedDialog(channel)
            } else {
                searchMenuItem?.isVisible = true
                this.channel = channel
                this.bindChannelDetails()

                if (!followersRequested) {
                    this.mChannelDetailPresenter.loadFollowers(this.channel?.id ?: 0)
                }

                this.channel?.followers?.let {
                    channel.followers = it
                }
                channelCardAdapter?.setChannel(this.channel)
                mSwipeRefreshLayout.isRefreshing = false
                this.showCurators(this.channel!!)
                // Placeholders must exist before refreshChannelCards shows them and before
                // loadChannelCarousels2 counts them.
                this.addCarouselCards(this.channel!!)
                this.refreshChannelCards()
                this.loadChannelCarousels2(this.channel!!)
                this.updateFollowState()
                this.updateFollowIcon(channel)
            }
        } catch (e: Exception) {
            if (EdDataConstant.DEBUG) Timber.e("Exception inside setChannelInfo() in New Channel Detail Design -> Error : ${e.message}")
        }
    }

    /**
     * Stores the followers on the channel even when they are null. Only a non-null result redraws
     * the count.
     */
    override fun showFollowers(followers: Followers?) {
        this.channel?.followers = followers
        if (followers == null) {
            return
        }
        mTvFollowersCount.text = followers.total.toString()
    }

    /**
     * Deletes the card for the current user. The message is shown once the deletion is confirmed.
     */
    fun deleteCard(card: Card?, deletedSuccessfulMessage: String?) {
        this.mChannelDetailPresenter.deleteCard(
            card?.id,
            user?.id ?: 0,
            deletedSuccessfulMessage
        )
    }

    /**
     * A message from the server is shown as it is. Without one, the featured or unfeatured text is
     * chosen by the flag.
     */
    override fun onFeaturedChanged(isFeatured: Boolean, message: String?) {
        message?.let {
            showMessage(it)
        } ?: showMessage(if (isFeatured) this.mCardFeaturedSuccessMessage else this.mCardUnFeaturedSuccessfulMessage)
    }

    override fun showErrorMessage(errorMessage: String?) {
        showMessage(errorMessage)
    }

    /**
     * All arguments are kept in private fields and also in a Bundle, which onCreate reads back, so
     * they are restored when the fragment is recreated from saved state. A null channel with a
     * channelId is allowed, and fallbackTitle receives the screenType.
     */
    fun newInstance(channel: Channel?, channelId: Int?,
                    screenType: String?,
                    payload: DeepLinkExtraPayload?): ChannelDetailFragmentV2 {
        val fragment = ChannelDetailFragmentV2()
        fragment.channel = channel
        fragment.channelId = channelId
        fragment.fallbackTitle = screenType
        fragment.deepLinkPayload = payload
        fragment.arguments = Bundle().apply {
            putSerializable("channel", channel)
            channelId?.let { putInt("channel_id", it) }
            putString("screen_type", screenType)
            putSerializable("deep_link_payload", payload)
        }
        channel?.type = "deeplink"
        return fragment
    }

    /**
     * False when there is no channel or no autoPinCards value.
     */
    val isAutoPinCards:Boolean
        get() = channel?.autoPinCards.isTrue()

    /**
     * Compares the current user's id with each curator's id. False without a channel, without
     * curators, or without a match.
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


    /**
     * status means the request succeeded. Two specific server messages about group membership are
     * shown as they are, and nothing else changes. Otherwise the local channel takes the new state
     * and follower total, an UpdateChannel event is posted, the presenter is told, and a
     * confirmation dialog shows. The follow is tracked in both cases.
     */
    override fun onFollowResult(status: Boolean, following: Boolean, responseResult: ResponseResult?) {
        if (status) {
            if(("Unable to Unfollow because you are a member of the group that is following this channel".equals(responseResult?.status,ignoreCase = true)) ||
                    ("You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(responseResult?.status,ignoreCase = true)))
                showMessage(responseResult?.status)
            else {
                channel?.following = following
                channel?.followers = DataUtils.updateFollowers(channel?.followers, following, user)
                channel?.followers?.let {
                    channel!!.followersCount = it.total
                    mTvFollowersCount.text = "${it.total}"
                }
                updateFollowState()
                postChannelUpdate(channel)
                channel?.let { mChannelDetailPresenter.followChannel(it, user?.uid ?: 0) }
                showFollowStatusDialog(channel)
            }
            CleverTapUtil.trackChannelFollow(channel, user, organization, following)
        } else {
            showMessage(mSomethingWentWrongMessage)

        }
    }

    /**
     * Stops any bell animation and shows the message only when it is non-empty.
     */
    override fun showErrorDialog(errorMessage: String?) {
        mChannelNotificationImageView
        mChannelNotificationImageView.cancelAnimation()
        if (errorMessage.isNotEmptyString()) {
            showMessage(errorMessage)
        }
    }

    fun trackCardLike(smartBite: Card?, like: Boolean) {
        smartBite?.let { CleverTapUtil.trackCardLikeEvent(smartBite, like) }
    }

    /**
     * The message given to deleteCard is shown, and the results scroll to the card while search is
     * open.
     */
    override fun onCardDeleted(cardId: String, deletedSuccessfulMessage: String?) {
        displayMessage(deletedSuccessfulMessage)
        openCardIfReady(cardId)
    }

    /**
     * A null message falls back to the generic error text.
     */
    override fun showMessage(message: String?) {
        displayMessage(message ?: mSomethingWentWrongMessage)
    }

    /**
     * Injection must happen before fetchChannelDetails, which calls the presenter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        fetchChannelDetails()
        CleverTapUtil.trackChannelDetailViewed(channel, user, organization)
    }

    /**
     * Starts a looping bell animation, which the subscription result or error callback stops, and
     * requests the opposite of the current subscription. Without a channel, nothing happens.
     */
    @OnClick(R.id.channel_notification_image_view)
    fun onChannelNotificationImageViewClick() {
        val channel = channel
        if (channel != null) {
            mChannelNotificationImageView.setAnimation(R.raw.bell_animation)
            mChannelNotificationImageView.loop(true)
            mChannelNotificationImageView.playAnimation()
            mChannelDetailPresenter.subscribeChannel(channel.id, !channel.isSubscribed)
        }
    }

    /**
     * Clears every selection and the shown results, then runs the same query again without
     * filters.
     */
    @OnClick(2131366659)
    fun onClearFilterButton() {
        resetFilters()
        resetCardList()
        showPullToRefreshState(false)
    }

    /**
     * Both items start hidden; showChannelInfo reveals search, and updateFollowState reveals the
     * more item. The search item's action view must be a SearchView, because the cast below throws
     * otherwise.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_channel_detail_v2, menu)

        filterMenuItem = menu.findItem(R.id.menuItem_channelDetail_more)
        searchMenuItem = menu.findItem(R.id.menuItem_channelDetail_search)
        searchView = searchMenuItem?.actionView as SearchView
        ActionBarUtil.setMenuItemIcon(context, mThreeDotMenuDrawable,
                filterMenuItem, organization?.id ?: 0)

        filterMenuItem?.let {
            it?.icon = mThreeDotMenuDrawable;
        }
        (filterMenuItem?.icon)?.mutate();
        searchMenuItem?.setIcon(mSearchDrawable);
        searchMenuItem?.setVisible(false);
        filterMenuItem?.setVisible(false);
        ActionBarUtil.setMenuItemIcon(context, mSearchDrawable,
            searchMenuItem, organization?.id ?: 0)

        setupSearchView()
        setupSearchListener(searchView)
        bindSearchMenuItem(searchMenuItem)

        super.onCreateOptionsMenu(menu, inflater)
    }

    private var hideMembersGroupList: Boolean = false

    /**
     * Restores the values written by newInstance. A missing channel_id key leaves channelId null
     * rather than 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            channel = it.getSerializable("channel") as Channel?
            channelId = if (it.containsKey("channel_id")) it.getInt("channel_id") else null
            fallbackTitle = it.getString("screen_type")
            deepLinkPayload = it.getSerializable("deep_link_payload") as DeepLinkExtraPayload?
        }
    }

    /**
     * Binding must come first because everything after it touches views. Host data is read next,
     * since bindChannelDetails and the adapters need the user, the organization and the accent
     * color.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_channel_detail_v2, container, false)
        unbinder = ButterKnife.bind(this, view)
        context = activity
        listener = activity as? ChannelDetailFragmentV2Listener?
        organization = listener?.getOrganization()
        user = listener?.getUser()
        sessionManager = listener?.getSessionManager()
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0))

        // When hide_members_group_list is set, taps on the follower count no longer open the
        // people list.
        hideMembersGroupList = organization?.configs?.let {
            PresentationUtility.isConfigTrue(it, "hide_members_group_list")
        } ?: false

        bindChannelDetails()
        setupRefreshLayout()
        setupBigCardList()
        setupFilterList()

        setHasOptionsMenu(true)

        return view
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, matching them by
     * parameter type. Here, an updated card is redrawn in every section.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        event?.card?.let { card ->
            channelCardAdapter?.updateCard(card)
        }
    }

    @OnClick(R.id.appCompatButton_channelDetail_follow)
    fun onFollowButtonClick() = toggleFollow(true)

    /**
     * Opens the channel's people list. Without a channel, the generic error shows.
     */
    @OnClick(R.id.group_channelDetail_followersCount, R.id.appCompatTextView_channelDetail_followersCount)
    fun onFollowerLabelClicks() {
        if (!hideMembersGroupList) {
            channel?.let {
                BaseNavigator.openPeople(context, "channel_detail_screen_type", it.id)
            } ?: displayMessage(mSomethingWentWrongMessage)
        }
    }

    /**
     * The home button acts as back for the host activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuItem_channelDetail_more -> buildMenuOptions()
            android.R.id.home -> (context as? Activity)?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        mRvSearchResult.stopMedia()
    }

    /**
     * Registers only after injection and only once. onStart runs on every return to the screen,
     * while unregistering happens in onDestroyView.
     */
    override fun onStart() {
        super.onStart()
        if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
            mEventBus.register(this)
        }
        mRvSearchResult.playVisibleVideo()
    }

    /**
     * Cancels presenter work and unregisters from events before the views are unbound.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mChannelDetailPresenter.disposeAll()
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        CustomSnackBarUtil.cancelHide()
        mRvSearchResult.stopMedia()
        unbinder?.unbind()
    }

    override fun onCardMarkedComplete(card: Card?, isMarkAsCompleteRequest: Boolean) {
        CleverTapUtil.trackMarkAsCompleted(card, isMarkAsCompleteRequest)
    }

    fun publishPathway(cardId: String?): Single<ResponseResult>? =
        mChannelDetailPresenter.publishPathway(cardId)

    /**
     * Sends a single-id removal for the current channel. Nothing is sent without a presenter, a
     * card id or a channel.
     */
    fun removeCard(card: Card?) {
        if (hasPresenter() && card?.id != null && channel != null) {
            val idList: MutableList<String> = ArrayList()
            idList.add(card.id)
            mChannelDetailPresenter.removeChannelCards(channel!!.id, idList)
        }
    }

    /**
     * Passes true and two null callbacks to the presenter's markCardComplete.
     */
    fun markCardIncomplete(card: Card?) {
        mChannelDetailPresenter.markCardComplete(card, true, null, null)
    }

    fun promoteCard(card: Card?, isPromote: Boolean) {
        mChannelDetailPresenter.promoteCard(card, isPromote)
    }

    /**
     * Pinning is capped at 10: a pin request when the featured section already holds exactly 10
     * shows the limit message. Without the carousel adapter, nothing happens.
     */
    fun requestFeaturedCard(card: Card?, isFeaturedRequest: Boolean) {
        // Check already card count in channel
        val channelCount = channelCardAdapter?.getChannelCardCount() ?: return
        if (isFeaturedRequest && channelCount == 10) {
            this.displayMessage(this.mPinMaxCardsMessage)
        } else if (hasPresenter() && card != null && channel != null) {
            val pinRequest = PinRequest()
            pinRequest.pinnableId = channel!!.id
            pinRequest.pinnableType = "Channel"
            pinRequest.objectId = card.id
            pinRequest.objectType = "Card"
            mChannelDetailPresenter.pinOrUnpinCard(isFeaturedRequest, pinRequest, channel?.id ?: 0, card)
        }
    }

    /**
     * Updates the card's flag, posts the promote or unpromote event, and shows the matching
     * message.
     */
    override fun onCardOfficialStatusChanged(card: Card?, isOfficial: Boolean) {
        card?.isOfficial = isOfficial

        postCardUpdateEvent(
            card,
            if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE
            else UpdateCardEvent.CardUpdateState.UN_PROMOTE
        )

        val msgStr = if (isOfficial) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted
        showMessage(msgStr)
    }

    /**
     * Each answer advances lastPosition. The Channel type is the featured row. Other types map to
     * section names: pack to pathways, course to courses, video_stream to videos, media to
     * smartbite, and journey stays journey. A list for an unlisted type is added with no type set,
     * and an empty one removes by a null type.
     */
    override fun showCards(cardList: List<Card>?, cardType: String?) {
        lastPosition++

        val channelCard = ChannelCard()
        var sectionType: String? = "Channel"

        if ("Channel".equals(cardType, ignoreCase = true)) {
            channelCardsShown = true
            channelCard.cardList = cardList
            markFeaturedAndRefresh(cardList)
        } else {
            channelCard.cardList = applyFeaturedFlags(cardList)
        }

        if ("pack".equals(cardType, ignoreCase = true)) {
            channelCard.type = "pathways"
            sectionType = "pathways"
        } else if ("course".equals(cardType, ignoreCase = true)) {
            channelCard.type = "courses"
            sectionType = "courses"
        } else if ("video_stream".equals(cardType, ignoreCase = true)) {
            channelCard.type = "videos"
            sectionType = "videos"
        } else if ("media".equals(cardType, ignoreCase = true)) {
            channelCard.type = "smartbite"
            sectionType = "smartbite"
        } else if ("Channel".equals(cardType, ignoreCase = true)) {
            channelCard.type = "Channel"
        } else if ("journey".equals(cardType, ignoreCase = true)) {
            channelCard.type = "journey"
            sectionType = "journey"
        } else {
            sectionType = null
        }

        // An empty result drops the section of that type instead of showing it
        if (!cardList.isNullOrEmpty()) {
            channelCardAdapter?.replaceOrAddCard(channelCard)
        } else {
            channelCardAdapter?.removeCardByType(sectionType)
        }
        handleCardsLoaded()
    }

    /**
     * Walks every section. Each card matching mediaId takes the event's state, and each card
     * matching cardId is set to ENDED. Only the last match of each kind is redrawn. Errors are
     * logged only once settings have loaded.
     */
    fun onEventMainThread(event: MediaCardEvent?) {
        try {
            var cardFromMediaId: Card? = null
            var cardFromNormalId: Card? = null

            channelCardAdapter?.getCards()?.forEach { element ->
                element.cardList?.forEach {
                    if (event != null) {
                        if (event.mediaId != null && event.mediaId.equals(
                                it?.id,
                                true
                            )
                        ) {
                            it?.mediaState = event.mediaState
                            cardFromMediaId = it
                        } else if (event.cardId != null && event.cardId.equals(it?.id, true)) {
                            it?.mediaState = Media.MediaState.ENDED
                            cardFromNormalId = it
                        }
                    }
                }
            }

            cardFromNormalId?.let {
                channelCardAdapter?.updateCard(it)
            }

            cardFromMediaId?.let {
                channelCardAdapter?.updateCard(it)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("Exception inside channel Card Fragment in MediaCardEvent :%s ", e.message)
            }
        }
    }

    /**
     * Status 1 and status 2 each produce a message variant, and any other status shows nothing.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        val message: String?
        when {
            cardActionDataEvent == null -> return
            cardActionDataEvent.status == 1 -> message = AdapterItemCommonMethod.getActionMessage(
                context,
                cardActionDataEvent.action,
                false
            )
            cardActionDataEvent.status == 2 -> message =
                AdapterItemCommonMethod.getActionMessage(
                    context,
                    cardActionDataEvent.action,
                    true
                )
            else -> message = null
        }

        // The message built above only decides whether to show anything. The text shown is
        // rebuilt with the same flag as above, so it matches the status.
        if (isNotEmptyString(message)) {
            val msg = AdapterItemCommonMethod.getActionMessage(
                context,
                cardActionDataEvent.action,
                cardActionDataEvent.status == 2
            )


            CustomSnackBarUtil.showSnackBar(
                msg,
                mCustomSnackBarContainer,
                mCustomSnackBarMessageTV,
                mCustomSnackBarAnimationView,
                mCustomSnackBarNegativeTV,
                mCustomSnackBarPositiveTV,
                context,
                listener?.getContentLayout()
            )
        }
    }


    /**
     * The event's position field carries a channel id, so removals for other channels are ignored.
     * Matching cards leave both the carousels and the search results.
     */
    fun onEventMainThread(event: RemoveCardFromChannelEvent?) {
        event?.cardIds?.forEach {
            if (event.position == channel?.id) {
                channelCardAdapter?.refreshCardInAdapters(it, mCardRemovedSuccessfulMessage, false)
                mRvSearchResult.removeCard(it)
            }
        }
    }

    /**
     * The event's position field carries the channel id. A featured card joins the featured
     * section, and an unfeatured one is refreshed out of it.
     */
    fun onEventMainThread(event: FeaturedUnFeaturedCardEvent?) {
        event?.card?.let { card ->
            if (event.position == channel?.id) {
                channelCardAdapter?.updateCard(card)
                if (event.featured == true) {
                    channelCardAdapter?.addCardToChannelSection(card)
                } else {
                    channelCardAdapter?.refreshCardInAdapters(card.id, null, true)
                }
            }
        }
    }

    /**
     * Handled only when the event's cardId equals EdDataConstant.insightKey. The card named by
     * smartBiteId is then refreshed in every section. Errors are logged only once settings have
     * loaded.
     */
    fun onEventMainThread(event: SmartBiteDeleteEvent) {
        try {
            if (EdDataConstant.insightKey
                    .equals(event.cardId, true)
            ) {
                event.smartBiteId?.let {
                    channelCardAdapter?.refreshCardInAdapters(it, null, false)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception Caught while SmartBiteDeleteEvent ==>> %s", e.message)
            }
        }
    }

}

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

class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {

    /**
     * Callbacks the hosting screen must provide; this fragment relies on them for the session,
     * toolbar, user, organization, and for opening cards and links.
     */
    interface ChannelDetailFragmentV2Listener {
        /**
         * May return null, so dependants such as createUserClickListener have to accept a null
         * session.
         */
        fun getSessionManager(): SessionManagerService?
        fun getContentLayout(): ConstraintLayout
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
         * Separate from openCard: it takes only the card, with no screen type.
         */
        fun onCardSelected(card: Card?)
        fun openCardInScreen(card: Card?, screenType: String?)
        /**
         * Opens a card from its id alone, for cases where no Card object has been loaded.
         */
        fun openCardById(cardId: String)
        /**
         * isCustomCarousel and carouselId tell a custom carousel apart from a type-based one that
         * is chosen by channelId and cardTypes.
         */
        fun openCarousel(
            channelId: Int,
            cardTypes: List<String>?,
            headerTitle: String?,
            isCustomCarousel: Boolean,
            carouselId: String?,
        )

        /**
         * The position lets the host refresh only the changed row instead of the whole list.
         */
        fun notifyCardChanged(card: Card?, position: Int)
        /**
         * isPDF picks how the link is shown; cardId ties the link back to its card.
         */
        fun openLink(
            linkUrl: String?,
            cardTitle: String?,
            isPDF: Boolean,
            cardId: String?
        )

        fun playVideoStream(videoStreamCard: Card?)
    }

    /**
     * Selected filter values are kept in separate lists per filter kind; each starts empty,
     * meaning no restriction of that kind.
     */
    private var selectedCardTypes: MutableList<String> = mutableListOf()
    private var selectedCardTypeLabels: MutableList<String> = mutableListOf()
    private var selectedAuthorIds: MutableList<Long> = mutableListOf()
    private var selectedCarouselTitles: MutableList<String> = mutableListOf()
    private var curatorFilters: MutableList<String> = mutableListOf()
    private var selectedDateTo: MutableList<String> = mutableListOf()
    /**
     * This private property hides the Fragment's own context getter inside this class, so plain
     * `context` here reads this field, which stays null until assigned.
     */
    private var context: Context? = null

    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null

    private var channel: Channel? = null
    private var isSearchActive = false
    /**
     * Declared nullable but starts as an empty list, so code can treat null and empty as separate
     * states.
     */
    private var channelCards: MutableList<ChannelCard>? = ArrayList()
    /**
     * Null until a channel id is supplied; it is boxed, so unset is distinct from id 0.
     */
    private var channelId: Int? = null
    private var isCustomCarousel: Boolean = false
    private var fallbackTitle: String? = null
    private var deepLinkPayload: DeepLinkExtraPayload? = null
    private var channelCardAdapter: ChannelCardAdapter? = null
    private var groupMemberAdapter: GroupMemberListAdapter? = null
    private var searchFilterAdapter: SearchFilterAdapter? = null
    /**
     * Page size for paged card loading; with 20, page 0 covers items 0 to 19 and page 1 covers
     * items 20 to 39.
     */
    private var pageSize: Int = 20
    /**
     * Zero-based page index, starting from the first page.
     */
    private var page: Int = 0
    private var lastPosition: Int = 0
    /**
     * Together with isLastPage, this decides whether a scroll may request another page; both begin
     * false so the first load is allowed.
     */
    private var isLoading: Boolean = false
    private var isLastPage: Boolean = false
    private var channelCardsShown = 0
    private var carouselCount = 0
    private var searchQuery: String? = null
    /**
     * Only one bottom sheet reference is kept; showing another replaces this reference.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Filters currently applied to the search; empty means unfiltered results.
     */
    private var activeFilters: MutableList<SearchV3Filter> = mutableListOf()
    private var searchBottomSheet: SearchV3BottomSheetTabDialogue? = null
    private var selectedFilter: SearchV3Filter? = null
    private var isFilterApplied: Boolean = false

    /**
     * Nullable because the host may be detached, so every call through it needs a null check.
     */
    private var listener: ChannelDetailFragmentV2Listener? = null

    private var filterMenuItem: MenuItem? = null
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null

    /**
     * Injected after construction; it must not be used before injection runs.
     */
    @Inject
    lateinit var mChannelDetailPresenter: ChannelDetailV2Presenter

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Bound strings, drawables and views are lateinit; reading any of them before ButterKnife
     * binds this fragment throws UninitializedPropertyAccessException.
     */
    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String

    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String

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

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.channel_coming_soon_message)
    lateinit var mChannelComingSoonMessage: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.channel_notification_bell_enabled_message)
    lateinit var mNotificationBellEnabled: String

    @BindString(R.string.channel_notification_bell_disabled_message)
    lateinit var mNotificationBellDisabled: String

    @BindString(R.string.channel_viewing_coming_soon_error_message)
    lateinit var mChannelComingSoonErrorMessage: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String

    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    @BindString(R.string.card_removed_successful_message)
    lateinit var mCardRemovedSuccessfulMessage: String

    @BindString(R.string.smartcards)
    lateinit var mSmartCardsStr: String

    @BindString(R.string.courses_header)
    lateinit var mCoursesStr: String

    @BindString(R.string.journeys)
    lateinit var mJourneyLabel: String

    @BindString(R.string.pathways)
    lateinit var mPathwayStr: String

    @BindString(R.string.screen_label_streams)
    lateinit var mLiveStreamStr: String

    @BindString(R.string.filestack_filetype_not_supported_message)
    lateinit var mFileStackFileTypeNotSupportedMessage: String

    @BindDrawable(R.drawable.ic_notification_active)
    lateinit var mActiveNotifcationDrawable: Drawable

    @BindDrawable(R.drawable.ic_three_dot_menu)
    lateinit var mThreeDotMenuDrawable: Drawable

    @BindView(R.id.nestedScrollView_channelDetail)
    lateinit var mNestedScrollView: NestedScrollView

    @BindView(R.id.coordinatorLayout_channelDetail)
    lateinit var mCoordinatorLayout: CoordinatorLayout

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

    @BindView(R.id.appCompatTextView_channelDetail_channelDescription)
    lateinit var mTvChannelDescription: ReadMoreTextView

    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mDimen8Dp: Float = 0.0f

    @BindDimen(R.dimen.dimen_4dp)
    @JvmField
    var mToolbarElevation: Float = 0.0f

    @BindView(R.id.appCompatButton_channelDetail_follow)
    lateinit var mFollowButton: AppCompatButton

    @BindView(R.id.group_channelDetail_curatorList)
    lateinit var mGroupCuratorList: Group

    @BindView(R.id.group_channelDetail_followersCount)
    lateinit var mGroupFollowersCountLabel: Group

    @BindView(R.id.group_channelDetail_followButton)
    lateinit var mGroupFollowButton: Group

    @BindView(R.id.progressBar_channelDetail)
    lateinit var mPbLoader: ProgressBar

    @BindView(R.id.swipeRefreshLayout_channelDetail)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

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
     * Colour ints are bound the same way as the dimensions; the 0 default stays until binding
     * runs, so reading it earlier gives a transparent value, not the resource colour.
     */
    @BindColor(R.color.default_background)
    @JvmField
    var mBackgroundColor: Int = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mSearchViewHintColor: Int = 0

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel: String

    @BindString(R.string.search_v3_results_found)
    lateinit var mSearchResultFoundText: String

    @BindString(R.string.no_search_results_for)
    lateinit var mNoSearchResultFoundMessage: String

    @BindDrawable(R.drawable.ic_search)
    lateinit var mSearchDrawable: Drawable

    @BindView(R.id.recyclerView_channelDetail_searchResult)
    lateinit var mRvSearchResult: CustomBigCardRecyclerView

    @BindView(R.id.appCompatTextView_channelDetail_searchCount)
    lateinit var mTvSearchResultCount: AppCompatTextView

    @BindView(R.id.constraintLayout_searchResultContainer)
    lateinit var mClSearchResultContainer: ConstraintLayout

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: RelativeLayout

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: LottieAnimationView

    @BindView(R.id.constraintLayout_channelDetail_filterBar)
    lateinit var mClFilterBar: ConstraintLayout

    @BindView(R.id.search_filter_type_option_rv)
    lateinit var mRvHorizontalSearchFilter: RecyclerView

    @BindView(R.id.constraintLayout_channelDetail_filterContainer)
    lateinit var mClHorizontalFilterContainer: ConstraintLayout

    @BindView(R.id.tv_clear_filter)
    lateinit var mTvClearFilter: AppCompatTextView

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.type_label)
    lateinit var mTypeLabel: String

    @BindString(R.string.last_30_days_label)
    lateinit var mLast30DaysLabel: String

    @BindString(R.string.last_90_days_label)
    lateinit var mLast90DaysLabel: String

    @BindString(R.string.year_label)
    lateinit var mYearLabel: String

    @BindString(R.string.sources_label)
    lateinit var mSourcesLabel: String

    @BindString(R.string.standard_types)
    lateinit var mStandardTypesLabel: String

    @BindString(R.string.posted_by_label)
    lateinit var mPostedByLabel: String

    @BindString(R.string.curators_label)
    lateinit var mStringCuratorLabel: String

    @BindString(R.string.all_label)
    lateinit var mAllLabel: String

    @BindView(R.id.layout_channelDetail_emptyScreen)
    lateinit var mEmptyViewContainer: ConstraintLayout

    @BindView(R.id.curate_channel_empty_description_tv)
    lateinit var mTvEmptyViewDescription: AppCompatTextView

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mTvEmptyViewTitle: AppCompatTextView

    @BindString(R.string.no_home_custom_content_title)
    lateinit var mEmptyViewMessage: String

    @BindString(R.string.exception_message_connection_failure)
    lateinit var mNoInternetConnectionMsg: String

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

    @BindView(R.id.channel_notification_image_view)
    lateinit var mChannelNotificationImageView: LottieAnimationView

    /**
     * Holds the ButterKnife binding so the bound views can be released; the lateinit view fields
     * keep their old references after release.
     */
    private var unbinder: Unbinder? = null
    private var bigCardAdapter: BigCardAdapter? = null
    /**
     * Filter options grouped by name; null until options have been received, which is different
     * from an empty map.
     */
    private var filterOptionsByName: Map<String, List<SearchChannelCardAgg>>? = null
    /**
     * Starts false, so the featured state is off until it is set.
     */
    private var featuredApplied = false

    @Inject
    lateinit var mEventBus: EventBus

}

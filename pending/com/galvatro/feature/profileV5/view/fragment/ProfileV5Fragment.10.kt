package com.galvatro.feature.profileV5.view.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.user.event.SyncFollowingUsersEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.CleverTapUtil
import com.galvatro.view.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single
import timber.log.Timber

class ProfileV5Fragment : BaseFragment(), ProfileV5View, AssignmentView, AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED, COLLAPSED, IDLE
    }

    private var loggedInUser: User? = null

    @BindView(R.id.view_profileV5Header_userBioDivider)
    lateinit var mBioDivider: View

    @BindView(R.id.btn_profileV5Header_followUnfollow)
    lateinit var mBtnHeaderFollowUnfollow: AppCompatButton

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindView(R.id.card_profileV5Fragment_learningGoals)
    lateinit var mCardLearningGoals: MaterialCardView

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindDrawable(R.drawable.back_arrow)
    lateinit var mDrawableBackIcon: Drawable

    @BindDrawable(R.drawable.button_follow_background)
    lateinit var mDrawableFollow: Drawable

    @BindDrawable(R.drawable.ic_profile_v5_follow)
    lateinit var mDrawableFollowIcon: Drawable

    @BindDrawable(R.drawable.button_following_background)
    lateinit var mDrawableFollowing: Drawable

    @BindDrawable(R.drawable.ic_profile_v5_following)
    lateinit var mDrawableFollowingIcon: Drawable

    @Inject
    lateinit var mEventBus: EventBus

    @BindView(R.id.iv_myOrganization_Profile_Empty)
    lateinit var mMyOrganizationProfileEmptyImage: AppCompatImageView

    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindString(R.string.okay)
    lateinit var mOkayLabel: String

    @BindString(R.string.login_message_error1)
    lateinit var mOopsLabel: String

    @BindString(R.string.edbot_string_other)
    lateinit var mOtherString: String

    @BindView(R.id.badge_item_container_cl)
    lateinit var mPathwayBadgeCardView: ConstraintLayout

    @BindView(R.id.skill_passport_container)
    lateinit var mSkillPassportContainer: HorizontalScrollView

    @BindView(R.id.skill_passport_empty_view)
    lateinit var mSkillPassportEmptyView: CardView

    @BindView(R.id.skills_passport_item_container_cl)
    lateinit var mSkillsPassportContainer: ConstraintLayout

    @BindView(R.id.skills_passport_empty_view_container)
    lateinit var mSkillsPassportEmptyViewContainer: CardView

    @BindView(R.id.skills_passport_empty_message)
    lateinit var mSkillsPassportEmptyViewMessage: AppCompatTextView

    @BindView(R.id.skills_passport_header_title)
    lateinit var mSkillsPassportHeaderTitle: AppCompatTextView

    @BindView(R.id.skills_passport_list_rv)
    lateinit var mSkillsPassportListRV: RecyclerView

    @BindView(R.id.tv_certificate_add_label)
    lateinit var mTvCertificateAddLabel: AppCompatTextView

    @BindView(R.id.tv_certificate_count)
    lateinit var mTvCertificateCount: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userDesignation)
    lateinit var mTvDesignation: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userFollowerCount)
    lateinit var mTvFollowerCount: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userFollowingCount)
    lateinit var mTvFollowingCount: AppCompatTextView

    @BindView(R.id.tv_profileV5Fragment_learningGoalValue)
    lateinit var mTvLearningGoalTarget: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userScoreTitle)
    lateinit var mTvUserScoreTitle: AppCompatTextView

    @BindString(R.string.unable_to_download_transcript)
    lateinit var mUnableDownloadTranscript: String

    @BindString(R.string.unlock_badge_by_completion_of_pathway)
    lateinit var mUnlockBadgesTitle: String

    @BindView(R.id.view_profileV5Header_expandedToolbarBg)
    lateinit var mViewHeaderToolbar: View

    @BindString(R.string.you_label)
    lateinit var mYouString: String

    @Inject
    lateinit var markAsCompletePresenter: MarkAsCompletePresenter

    private var isOwnProfile: Boolean = false

    private var profileUser: User? = null

    private var isDataLoaded: Boolean = false

    private var selectedPosition: Int = -1

    private var appBarState: State = State.IDLE

    /**
     * Applies a new following count only when viewing someone else's profile. Both the viewed user
     * and the logged-in user get the same count before the viewed user is merged and the label
     * refreshed. Any exception is swallowed here, so a failed UI update never leaves this handler,
     * and it is logged only after settings have loaded.
     */
    fun onEventMainThread(event: SyncFollowingUsersEvent) {
        try {
            if (!isOwnProfile) {

                // update for profileUser
                if (profileUser != null)
                    profileUser?.followingCount = event.followingCount


                //update for loggedInUser
                if (loggedInUser != null)
                    loggedInUser?.followingCount = event.followingCount


                // mergeUser runs after both counts are set, so the merged user already carries the
                // new value. A null profileUser is still passed through.
                mergeUser(profileUser)
                showFollowingCount(event.followingCount)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught while updating following Users count in UI ==>> " + e.message)
        }
    }

    @OnClick(R.id.ly_profileV5Header_followUnfollow, R.id.ivToolbar_profileV5Header_followUnfollow, R.id.btn_profileV5Header_followUnfollow)
    fun onFollowUnFollowClick() {
        handleFollowClick()
    }

    @OnClick(R.id.tv_profileV5Fragment_learningGoalEmptyPrompt)
    fun onLearningGoalEmptyViewClick() {
        openLearningGoals()
    }

    /**
     * Derives appBarState from the offset: 0 means fully expanded, an absolute offset at or past
     * totalScrollRange means fully collapsed, anything between is IDLE. onAppBarStateChanged fires
     * only on a transition, so repeated offsets in the same band do not call it again.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {

        // Pull-to-refresh is allowed only while the app bar sits fully expanded, so a downward
        // drag during a partial scroll moves the app bar instead of starting a refresh.
        swipeRefreshLayout.isEnabled = verticalOffset == 0 //disable refresh if app bar is expanding or collapsing
        appBarLayout?.let { appBar ->
            if (verticalOffset == 0) {
                if (appBarState != State.EXPANDED) {
                    onAppBarStateChanged(State.EXPANDED)
                }
                appBarState = State.EXPANDED
            } else if (Math.abs(verticalOffset) >= appBar.totalScrollRange) {
                if (appBarState != State.COLLAPSED) {
                    onAppBarStateChanged(State.COLLAPSED)
                }
                appBarState = State.COLLAPSED
            } else {
                if (appBarState != State.IDLE) {
                    onAppBarStateChanged(State.IDLE)
                }
                appBarState = State.IDLE
            }
        }
    }

    @OnClick(R.id.skills_passport_view_all)
    fun onSkillsPassportViewAllClick() {
        // Nothing opens until profileUser has been set.
        profileUser?.let { user ->
            ProfileNavigator.openSkillsPassport(hostContext, user.id)
        }
    }

    override fun onStart() {
        super.onStart()
        // The isInitialized check keeps onStart from touching the bus before injection has filled
        // it, and the registration check stops the fragment from being added twice when onStart
        // repeats.
        if (::mEventBus.isInitialized && !mEventBus.l(this))
            mEventBus.t(this, 10)
    }

    @OnClick(2131362697)
    fun redirectToMyOrganizationScreen() {
        BaseNavigator.openAddManager(hostContext)
    }

    /**
     * Besides the message, the dismissed card goes out on the default bus with state
     * DISMISS_ASSIGNMENT. The card may be null and is passed on as it is.
     */
    override fun showCardDismissed(card: Card?) {
        showMessage(mDismissAssignmentSuccessMessage)
        val cardUpdateEvent = UpdateCardEvent()
        cardUpdateEvent.updateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT
        cardUpdateEvent.card = card
        EventBus.getDefault().n(cardUpdateEvent)
    }

    /**
     * isOfficial is set on the card before the update event is posted, so receivers see the new
     * promoted flag. The confirmation text follows the same flag.
     */
    override fun showPromotedCard(card: Card, isPromoted: Boolean) {
        card.isOfficial = isPromoted
        postCardUpdateEvent(card, if (isPromoted) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        showMessage(if (isPromoted) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    /**
     * Passes the card id with the fixed type "Card" to the presenter and returns its Single
     * unchanged, which may be null.
     */
    fun updateCardBookmark(card: Card, isBookmark: Boolean): Single<*>? {
        return profileV5Presenter.updateBookmark(card.id, "Card", isBookmark)
    }

    /**
     * Below API 29 the external storage read permission is checked first. The file is created only
     * once it is granted, otherwise a request is made. From API 29 on, the transcript download
     * starts with no permission check.
     */
    fun checkStoragePermission() {
        if (Build.VERSION.SDK_INT < 29) {
            if (ContextCompat.checkSelfPermission(hostContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                requestStoragePermission()
            else
                createDownloadFile()
        } else
            downloadTranscript()

    }

    /**
     * Reverts an optimistic follow toggle: following is flipped back and the follower count is
     * moved one step the other way, so the count stays in step with the flag. Both follow buttons
     * are re-enabled so the user can try again.
     */
    override fun showRetry() {
        ivToolbarFollowUnfollow.isEnabled = true
        mBtnHeaderFollowUnfollow.isEnabled = true
        profileUser?.let { user ->
            user.following = !user.following
            if (user.following)
                user.followersCount++
            else
                user.followersCount--
            showFollowersCount(user.followersCount)
            updateFollowButton()

            // Other screens are told about the reverted state through the default bus, so they
            // drop the optimistic change as well.
            val event = FollowUnFollowUserEvent()
            event.user = user
            EventBus.getDefault().n(event)
            CleverTapUtil.trackFollowUser(user, user.following)
        }
    }
}

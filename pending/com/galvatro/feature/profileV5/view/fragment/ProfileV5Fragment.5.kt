package com.galvatro.feature.profileV5.view.fragment

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import java.io.File
import javax.inject.Inject
import timber.log.Timber

// Bound views and strings, and the view callbacks that update the header,
// the skill passport and the transcript download.
// Members used here but declared in other sections of this class:
//   var mAddCertificatesStr: String
//   var mAddSkills: AppCompatTextView
//   var mDrawableFollow: Drawable
//   var mDrawableFollowIcon: Drawable
//   var mDrawableFollowing: Drawable
//   var mIvNoSmartCardPlaceholder: AppCompatImageView
//   var mIvProfileHeaderFollowing: AppCompatImageView
//   var mSkillsPassportEmptyViewContainer: CardView
//   var mSkillsPassportEmptyViewMessage: AppCompatTextView
//   var mStringSomethingWentWrongPleaseTryAgain: String
//   var mStringTargetClc: String
//   var mStringTranscriptOpenWith: String
//   var mViewHeaderToolbar: View
//   var mYouString: String
//   private fun requestPermission()
//   private fun setUpViews()
//   private fun loadContent()
//   val stringDownloadingStarted: String
//   val ivToolbarFollowUnfollow: AppCompatImageView
//   val btnHeaderFollowUnfollow: AppCompatButton
//   val pleaseCheckYourInternetConnectionAndTryAgain: String
//   val profileV5Presenter: ProfileV5Presenter
//   val hostContext: Context
//   val coordinatorLayout: CoordinatorLayout
//   val unableDownloadTranscript: String
//   val markAsCompletePresenter: MarkAsCompletePresenter
//   enum class State
class ProfileV5Fragment : BaseFragment(), ProfileV5View, AssignmentView,
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Destination for the transcript download; while null, downloadTranscript() only shows the
     * error snackbar.
     */
    private var downloadFile: File? = null
    var currentFilter: String? = null
    private var loggedInUser: User? = null

    @BindString(com.galvatro.R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindView(com.galvatro.R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(com.galvatro.R.id.layout_profileV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(com.galvatro.R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(com.galvatro.R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(com.galvatro.R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindString(com.galvatro.R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindDrawable(com.galvatro.R.drawable.back_arrow)
    lateinit var mDrawableBackIcon: Drawable

    @BindString(com.galvatro.R.string.following_button_text)
    lateinit var mFollowingLabel: String

    @BindString(com.galvatro.R.string.grant)
    lateinit var mGrant: String

    @BindView(com.galvatro.R.id.group_profileV5Header_userFollowers)
    lateinit var mGroupUserFollower: Group

    @BindView(com.galvatro.R.id.group_profileV5Header_userFollowing)
    lateinit var mGroupUserFollowing: Group

    @BindView(com.galvatro.R.id.group_profileV5Header_userScore)
    lateinit var mGroupUserScore: Group

    @BindView(com.galvatro.R.id.view_profileV5Header_divider)
    lateinit var mHeaderDivider: View

    @BindView(com.galvatro.R.id.iv_profileV5Header_bannerBlurImage)
    lateinit var mIvBannerBlurImage: AppCompatImageView

    @BindView(com.galvatro.R.id.iv_profileV5Header_bannerImage)
    lateinit var mIvBannerImage: AppCompatImageView

    @BindView(com.galvatro.R.id.iv_profileV5Header_backArrow)
    lateinit var mIvHeaderBackArrow: AppCompatImageView

    @BindView(com.galvatro.R.id.sb_profileV5Fragment_clcHours)
    lateinit var mSeekBarClcHours: AppCompatSeekBar

    @Inject
    lateinit var mShareBadgePresenter: ShareBadgePresenter

    @BindString(com.galvatro.R.string.card_shared_success_message)
    lateinit var mSharedCardSuccessMessage: String

    @BindView(com.galvatro.R.id.skill_card_container)
    lateinit var mSkillCardContainerView: CardView

    @BindView(com.galvatro.R.id.skill_passport_container)
    lateinit var mSkillPassportContainer: HorizontalScrollView

    @BindView(com.galvatro.R.id.skill_passport_empty_view)
    lateinit var mSkillPassportEmptyView: CardView

    @BindView(com.galvatro.R.id.skills_passport_item_container_cl)
    lateinit var mSkillsPassportContainer: ConstraintLayout

    @BindString(com.galvatro.R.string.hyphen)
    lateinit var mStringHyphen: String

    @BindString(com.galvatro.R.string.clc_min_text)
    lateinit var mStringMinute: String

    @BindString(com.galvatro.R.string.my_learning_topics)
    lateinit var mStringMyLearningGoals: String

    @BindString(com.galvatro.R.string.profile_transcript_no_pdf_supported_app)
    lateinit var mStringNoPDFSupportApp: String

    @BindString(com.galvatro.R.string.profile_no_smartcard_created)
    lateinit var mStringNoSmartCardMessage: String

    @BindString(com.galvatro.R.string.share_using_title)
    lateinit var mStringShareWith: String

    @BindString(com.galvatro.R.string.learning_skills)
    lateinit var mStringSkills: String

    @BindString(com.galvatro.R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWentWrong: String

    @BindView(com.galvatro.R.id.toolbar_profile_designation)
    lateinit var mTvToolbarUserDesignation: AppCompatTextView

    @BindView(com.galvatro.R.id.tv_profileV5Toolbar_userName)
    lateinit var mTvToolbarUserName: AppCompatTextView

    @BindView(com.galvatro.R.id.tv_profileV5Header_topicsLabel)
    lateinit var mTvTopicsLabel: AppCompatTextView

    @BindView(com.galvatro.R.id.tv_profileV5Header_userName)
    lateinit var mTvUserName: AppCompatTextView

    @BindView(com.galvatro.R.id.tv_profileV5Header_userScore)
    lateinit var mTvUserScore: AppCompatTextView

    @BindView(com.galvatro.R.id.tv_profileV5Header_userScoreTitle)
    lateinit var mTvUserScoreTitle: AppCompatTextView

    @BindString(com.galvatro.R.string.unable_to_download_transcript)
    lateinit var mUnableDownloadTranscript: String

    @BindString(com.galvatro.R.string.unlock_badge_by_completion_of_pathway)
    lateinit var mUnlockBadgesTitle: String

    private var profileUser: User? = null
    /**
     * -1 means no position has been selected yet.
     */
    private var selectedPosition = -1
    /**
     * Starts as IDLE until the app bar reports an offset through the OnOffsetChangedListener.
     */
    private var appBarState: State = State.IDLE

    /**
     * Starts a transcript download into downloadFile when there is a target file and a connection;
     * with no target file it shows the generic error snackbar instead.
     */
    fun downloadTranscript() {
        try {
            // A null downloadFile falls through to the elvis branch, so nothing is requested from
            // the presenter without a destination path.
            downloadFile?.let {
                // With no connection the download is not attempted and requestPermission() runs
                // instead; the presenter is called only on the true branch.
                when (SystemUtil.hasInternetConnection(hostContext)) {
                    false -> requestPermission()
                    true -> {

                        // The "downloading started" snackbar is shown right after the request is
                        // handed off, before the presenter reports any result.
                        profileV5Presenter.downloadTranscript(it.absolutePath)
                        SnackBarUtil.showHtmlSnackBar(
                            hostContext,
                            coordinatorLayout,
                            stringDownloadingStarted
                        )
                    }
                }
            } ?: showSnackBarMessage(mStringSomethingWentWrong)
        } catch (e: Exception) {
            // Any exception from the block above is swallowed here, so the caller never sees a
            // failure; it is logged only once settings have loaded.
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in downloadTranscriptForQ ==>> %s", e.message)
        }
    }

    /**
     * A null message is passed through to showSnackBarMessage unchanged.
     */
    override fun showError(errorMessage: String?) {
        showSnackBarMessage(errorMessage)
    }

    override fun showLoading() {
        showSnackBarMessage(mStringSomethingWentWrong)
        ivToolbarFollowUnfollow.isEnabled = true
        btnHeaderFollowUnfollow.isEnabled = true
    }

    override fun hideLoading() {
        when (SystemUtil.hasInternetConnection(hostContext)) {
            false -> showSnackBarMessage(pleaseCheckYourInternetConnectionAndTryAgain)
            true -> showSnackBarMessage(unableDownloadTranscript)
        }
    }

    override fun showDeleteMessage(deleteMessage: String) {
        showSnackBarMessage(deleteMessage)
    }

    override fun onRefreshComplete() {
        showSnackBarMessage(mStringSomethingWentWrongPleaseTryAgain)
    }

    /**
     * Forwards the request to the presenter unchanged; a null card or context is not checked here.
     */
    fun markCardAsComplete(
        card: Card?,
        isMarkAsCompleteV2: Boolean,
        contextType: String?,
        contextId: String?
    ) {
        markAsCompletePresenter.markAsComplete(card, isMarkAsCompleteV2, contextType, contextId)
    }

    /**
     * Stores the user first, because setUpViews() and loadContent() run immediately after and this
     * ordering lets them see the new profileUser.
     */
    override fun showUser(user: User?) {
        // Replaced on every call, including with null, so views set up afterwards reflect only the
        // latest user.
        profileUser = user
        setUpViews()
        loadContent()
        // Report to CleverTap only when the shown user is not the logged-in user
        if (user?.id != loggedInUser?.id) {
            CleverTapUtil.trackUserProfile(user, false)
        }
    }

}

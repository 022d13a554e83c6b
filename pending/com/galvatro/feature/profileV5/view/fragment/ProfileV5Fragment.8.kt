package com.galvatro.feature.profileV5.view.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.view.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import javax.inject.Inject

class ProfileV5Fragment : BaseFragment(), ProfileV5View , AssignmentView, AppBarLayout.OnOffsetChangedListener{

    @BindView(R.id.appBarLayout_profileV5Fragment)
    lateinit var mAppBarLayout: AppBarLayout

    @BindView(R.id.view_profileV5Header_divider)
    lateinit var mHeaderDivider: View

    @BindView(R.id.iv_profileV5Header_backArrow)
    lateinit var mIvHeaderBackArrow: AppCompatImageView

    @BindView(R.id.iv_profileV5Header_bannerImage)
    lateinit var mIvBannerImage: AppCompatImageView

    @BindView(R.id.iv_profileV5Header_bannerBlurImage)
    lateinit var mIvBannerBlurImage: AppCompatImageView

    @BindView(R.id.iv_profileV5Header_following)
    lateinit var mIvProfileHeaderFollowing: AppCompatImageView

    @BindView(R.id.iv_profileV5Toolbar_threeDotMenu)
    lateinit var mIvProfileThreeDotMenuToolbar: AppCompatImageView

    @BindView(R.id.tv_profileV5Header_suspendedLabel)
    lateinit var mTvProfileSuspendedLabel: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userFollowerCount)
    lateinit var mTvFollowerCount: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userFollowingCount)
    lateinit var mTvFollowingCount: AppCompatTextView

    @BindView(R.id.card_profileV5Fragment_learningGoals)
    lateinit var mCardLearningGoals: MaterialCardView

    @BindView(R.id.tv_profileV5Fragment_learningGoalValue)
    lateinit var mTvLearningGoalTarget: AppCompatTextView

    @BindView(R.id.cl_profileV5Fragment_clcHoursWrapper)
    lateinit var mClClcHourWrapper: ConstraintLayout

    //SmartCards
    @BindView(R.id.badge_empty_view_container)
    lateinit var mContentEmptyView: CardView

    @BindView(R.id.iv_profileV5Fragment_noSmartCards)
    lateinit var mIvNoSmartCardPlaceholder: AppCompatImageView

    @BindView(R.id.tv_profileV5Fragment_noSmartCardsLabel)
    lateinit var mTvNoSmartCardLabel: AppCompatTextView

    @BindView(R.id.tv_profileV5Fragment_noSmartCardsMessage)
    lateinit var mTvNoSmartCardMessage: AppCompatTextView

    //pathway badge view
    @BindView(R.id.badge_item_container_cl)
    lateinit var mPathwayBadgeCardView: ConstraintLayout

    @BindView(R.id.badge_header_title)
    lateinit var mPathwayBadgesText: AppCompatTextView

    // Skills And Expertise view
    @BindView(R.id.tv_profileV5Fragment_seekbarThumbLabel)
    lateinit var mTvSeekBarThumbLabel: AppCompatTextView

    @BindView(R.id.add_skills)
    lateinit var mAddSkills: AppCompatTextView

    @BindView(R.id.add_skills_passport)
    lateinit var mAddSkillsPassport: AppCompatTextView

    // Certificate card empty view
    @BindView(R.id.certificate_card_container)
    lateinit var mCertificateCardContainerView: CardView

    /**
     * String resources are resolved once at bind time; a locale or configuration change is picked
     * up only when the fragment binds again.
     */
    @BindString(R.string.edbot_string_other)
    lateinit var mOtherString: String

    @BindString(R.string.share_using_title)
    lateinit var mStringShareWith: String

    @BindString(R.string.profile_transcript_open_with)
    lateinit var mStringTranscriptOpenWith: String

    @BindString(R.string.unfollow)
    lateinit var mStringUnfollowLabel: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    /**
     * Two similar error strings are kept apart; only the second one asks the user to retry.
     */
    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mStringSomethingWentWrongPleaseTryAgain: String

    @BindString(R.string.please_check_your_internet_connection_and_try_again)
    lateinit var mPleaseCheckYourInternetConnectionAndTryAgain: String

    @BindString(R.string.login_message_error1)
    lateinit var mOopsLabel: String

    @BindString(R.string.profile_learning_goals_hrs_target_value)
    lateinit var mStringTargetClc: String

    @BindString(R.string.learning_skills)
    lateinit var mStringSkills: String

    @BindString(R.string.profile_certificates)
    lateinit var mCertificatesHeaderStr: String

    @BindString(R.string.add_certificates)
    lateinit var mAddCertificatesStr: String

    @BindString(R.string.pathway_badges)
    lateinit var mPathwayBadgesStr: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    /**
     * Supplied by the injector rather than by Butter Knife, so it can be set before the view
     * exists, but it must be injected before any presenter call.
     */
    @Inject
    lateinit var mProfileV5Presenter: ProfileV5Presenter

    /**
     * Implements the view contract's error callback by routing to the shared error display; a null
     * message is passed through unchanged, so handling of null is left to showErrorMessage.
     */
    override fun showError3(errorMessage: String?) {
        showErrorMessage(errorMessage)
    }

}

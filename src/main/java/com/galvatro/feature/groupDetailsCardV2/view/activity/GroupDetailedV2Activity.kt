/*
 * Hosts the group details screen. It reads the screen type, team item and group id from the
 * launching intent, builds the dagger component, then loads the session user. When the user loads,
 * it fetches that user's organization and sets up the media bottom sheet. The detail fragment is
 * added once the organization call finishes, whether it succeeds or fails, or straight away if the
 * user load fails. Fragments read the shared user, team, organization, group id and screen type
 * through listener getters, and call back here to navigate or to show the custom snack bar.
 */
package com.galvatro.feature.groupDetailsCardV2.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.groupDetails.di.components.DaggerGroupDetailsComponent
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent
import com.galvatro.feature.groupDetailsCardV2.view.fragment.GroupDetailedV2ContentFragment
import com.galvatro.feature.groupDetailsCardV2.view.fragment.GroupDetailedV2Fragment
import com.galvatro.feature.groupDetailsTeamFeed.view.fragment.GroupDetailsTeamFeedFragment
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.AnimationUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.kotlinExtensions.isNotEmptyString
import com.galvatro.view.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

import rx.SingleSubscriber

import timber.log.Timber

class GroupDetailedV2Activity : BaseActivity(), GroupDetailedV2Fragment.GroupDetailsV2Listener,
    HasComponent<GroupDetailsComponent>,
    GroupDetailedV2ContentFragment.GroupDetailsContentFragmentListener,
    GroupDetailsTeamFeedFragment.GroupDetailsTeamFeedFragmentListener {
    /**
     * Falls back to 0 when the intent has no "group_id" extra, and getGroupId returns it as is.
     */
    private var groupId = 0
    /**
     * Set only when the session load succeeds. It stays null before that and after a failed load,
     * and getUser, the bottom sheet listener and openCard all see that null.
     */
    private var currentUser: User? = null
    /**
     * Starts as the intent's team extra and is later replaced only by non-null values from
     * onTeamUpdated.
     */
    private var teamItem: TeamListItem? = null
    private var component: GroupDetailsComponent? = null
    private var screenType: String? = null
    private var context: Context? = null
    /**
     * Null until showDetailFragment runs, so setCommentLayoutVisible and onEmptyCarousels do
     * nothing before the fragment is added.
     */
    private var detailFragment: GroupDetailedV2Fragment? = null
    /**
     * Stays null if the session load fails or setupMediaBottomSheet throws, and the delayed expand
     * then does nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var organization:Organization? =null
    /**
     * Updated in onStart and onStop, and read by onMediaReset before it posts the sheet expansion.
     */
    private var isActivityStopped = false

    /**
     * The lateinit views below are filled by ButterKnife.bind in onCreate, and reading any of them
     * earlier throws.
     */
    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @BindView(R.id.layout_groupDetailV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.layout_groupDetail_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.group_detailed_v2_activity)
        // Must follow setContentView, because the bound ids are looked up in that layout.
        ButterKnife.bind(this)
        screenType = intent.getStringExtra("screen_type")
        // The extra may be missing or of another type, and in both cases teamItem is left null
        // instead of a cast failing.
        val teamItem = intent.getSerializableExtra(EdDataConstant.teamListItemKey)
        this.teamItem = if (teamItem is TeamListItem) teamItem else null
        groupId = intent.getIntExtra("group_id", 0)
        // Runs before loadCurrentUser, which calls mSessionManagerService, so injection happens
        // before the first session call.
        initDaggerComponent()
        loadCurrentUser()
    }

    override fun onDestroy() {
        super.onDestroy()
        CustomSnackBarUtil.cancelHide()
    }

    override fun onStart() {
        super.onStart()
        isActivityStopped = false
    }

    override fun onStop() {
        super.onStop()
        isActivityStopped = true
    }

    private fun loadCurrentUser() {
        mSessionManagerService.fetchSessionState(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                currentUser = user
                // setupMediaBottomSheet runs only on this success path, so after a failed session
                // load the sheet has no listener or behavior.
                loadOrganization()
                setupMediaBottomSheet()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("Unable to get user from session manager " + error.message)
                }
                // The organization load needs a user, so on this path the detail fragment is
                // shown without one.
                showDetailFragment()
            }
        })
    }

    private fun loadOrganization(){
        // The detail fragment is added here only when a user was loaded; otherwise the session
        // error path adds it.
        currentUser?.let {
           // The organization lookup uses the loaded user's organizationId.
           val organizationId=it.organizationId
            mSessionManagerService.fetchOrganizationById(object :SingleSubscriber<Organization>(){
                override fun onSuccess(organization: Organization) {
                    this@GroupDetailedV2Activity.organization=organization
                    // The organization is stored before the fragment is added, so the fragment can
                    // read it through getOrganization.
                    showDetailFragment()
                }

                override fun onError(error: Throwable) {
                   if (EdDataConstant.hasLoadedSettings) {
                       Timber.e("Unable to get user from session manager")
                   }
                    // On failure the organization stays null, and the fragment is still added so
                    // the screen shows.
                    showDetailFragment()
                }

            },organizationId)
        }

    }

    private fun initDaggerComponent() {
        // The fragments fetch this component through getComponent.
        component =
            DaggerGroupDetailsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
        // Injection goes through the application component, not the component built just above.
        getApplicationComponent().injectBaseActivity(this)
    }

    private fun setupMediaBottomSheet(){
        try {
            // If no fragment has this id, the value is null and the calls below are skipped. If a
            // fragment of another type has it, the cast throws and the catch below logs it.
            val mediaBottomSheetFragment: MediaBottomSheetFragment? =
                supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?
            bottomSheetBehavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet)
            mediaBottomSheetFragment?.setBottomSheetBehavior(bottomSheetBehavior)
            mediaBottomSheetFragment?.attachListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                override fun onMediaLoaded() {
                    if (mLayoutMediaBottomSheet.visibility == View.GONE)
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                }

                override fun onSlide2(offset: Float) {
                    // The snack bar moves down in step with the sheet: a height of 120 px and an
                    // offset of 0.5 translate it by 60 px.
                    AnimationUtil.animateTranslationY(
                        mCustomSnackBarContainer,
                        mCustomSnackBarContainer.height.toFloat() * offset,
                        0
                    )
                }

                // Closing hides both the sheet and the snack bar together.
                override fun onClose() {
                    mLayoutMediaBottomSheet.visibility = View.GONE
                    mCustomSnackBarContainer.visibility = View.GONE
                }

                override fun onMediaReset() {
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                        // The stopped check happens when the expand is posted, not when it later
                        // runs.
                        if (!isActivityStopped) {
                            // Expansion is posted 10 ms after the sheet turns visible instead of
                            // being set at once.
                            Handler().postDelayed(
                                {
                                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                                }, 10)
                        }
                    }
                }

                override fun getUser(): User? {
                    return currentUser
                }

                override fun getSessionManager(): SessionManagerService {
                    return mSessionManagerService
                }

            })

        }
        catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside setupBottomSheet ==> Error : ${e.message}")
            }
        }
    }

    override fun getUser(): User? {
        return currentUser
    }

    override fun getTeam(): TeamListItem? {
        return teamItem
    }

    override fun onTeamClicked(teamItem: TeamListItem?) {
        BaseNavigator.openLeaderBoard(this,teamItem)
    }


    override fun onTeamUpdated(teamListItem: TeamListItem?) {
        // A null update is ignored, so the last known team is kept.
        if (teamListItem!=null)teamItem=teamListItem
    }

    override fun getComponent(): GroupDetailsComponent? {
        return component
    }

    override fun openMemberList(screenType: String?, groupId: Int?) {
        // A null group id opens nothing, and the other open methods below follow the same rule.
        groupId?.let {
            mDiscoverNavigator.openSuggestedInfluencers(context, screenType, it, "", teamItem,null,null)
        }

    }

    override fun openCardList(screenType: String?, cardType: String?, groupId: Int?) {
        groupId?.let {
            mDiscoverNavigator.openPathwayListForCard(this, "group_details_screen_type", cardType, it, null, null)
        }
    }

    override fun openCarouselList(
        groupId: Int?,
        screenLabel: String?,
        carouselId: String?
    ) {
        groupId?.let {
            BaseNavigator.openChannelList(
                context,
                false,
                screenLabel,
                "group_details_screen_type",
                carouselId,
                it,
                0,
                false
            )
        }
    }

    override fun openCard(card: Card?, screenType: String?) {
        if (card != null) {
            CardNavigator.openCardWithSessionCheck(
                context,
                card,
                screenType,
                currentUser,
                null,
                mSessionManagerService
            )
        } else {
            // A null card never reaches the navigator and only shows a not-found message.
            showMessage(resources.getString(R.string.exception_message_not_found))
        }
    }


    override fun getScreenType(): String? {
        return screenType
    }

    /**
     * Each completed load path calls this exactly once: on session error, or after the
     * organization call succeeds or fails.
     */
    fun showDetailFragment(){
        detailFragment = GroupDetailedV2Fragment.newInstance()
        detailFragment?.let { addFragment(R.id.fragment_container, it) }
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun getGroupId(): Int {
        return groupId
    }

    override fun setCommentLayoutVisible(isDisableCommentSection: Boolean) {
        // The flag is forwarded to the detail fragment and is dropped if that fragment is not
        // added yet.
        detailFragment?.setCommentSectionDisabled(isDisableCommentSection)
    }

    override fun onCardActionMessage(
        message: String?,
        cardActionDataEvent: CardActionDataEvent<*>?
    ) {
        // An empty message hides the snack bar; otherwise the message is the text shown.
        if (isNotEmptyString(message)) {
            // A non-empty message with a null event neither shows nor hides the snack bar, so
            // whatever is on screen stays.
            cardActionDataEvent?.let {
                // The media sheet layout is passed in as well as the snack bar views.
                CustomSnackBarUtil.showSnackBar(message,
                    mCustomSnackBarContainer,
                    mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView,
                    mCustomSnackBarNegativeTV,
                    mCustomSnackBarPositiveTV,
                    context,mLayoutMediaBottomSheet
                )
            }

        } else {
            mCustomSnackBarContainer.visibility = View.GONE
        }
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun onEmptyCarousels() {
        // Nothing is shown if this arrives before the detail fragment exists.
        detailFragment?.showNoNetworkSnackBar()
    }
    companion object {
        /**
         * The intent carries no extras, so unless the caller adds them the screen type and team
         * are null and the group id is 0.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, GroupDetailedV2Activity::class.java)
        }
    }
}

/*
 * Runs a channel-curation screen. It loads the session user, then that user's organization, and
 * only when both loads succeed does it build a two-tab pager. Listener callbacks file each card
 * decision into one of the state lists in cardStates and then recount the accepted and rejected
 * totals shown in the header. Those totals set hasCards, which shows the Submit menu item and
 * makes Back ask for confirmation. Submit and most bottom-sheet actions go only to the listener
 * registered under the curate type of the selected tab.
 */
package com.galvatro.feature.curate.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CurateStateEnum
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.curate.di.CurateChannelContentComponent
import com.galvatro.feature.curate.di.DaggerCurateChannelContentComponent
import com.galvatro.feature.curate.interfaces.CurateChannelContentListener
import com.galvatro.feature.curate.interfaces.CurateChannelContentMenuItemActionListener
import com.galvatro.feature.curate.view.fragment.CurateContentTypeFragmentAdapter
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.VideoUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetDialog
import com.galvatro.view.NonSwipeableViewPager
import com.google.android.material.tabs.TabLayout
import java.util.ArrayList
import java.util.HashMap
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

class CurateChannelContentActivity : BaseActivity(), HasComponent<CurateChannelContentComponent>, CurateChannelContentListener {

    /**
     * Built by injectComponent during onCreate and returned as is by getComponent, so it is null
     * for any caller that asks before onCreate.
     */
    private var curateComponent: CurateChannelContentComponent? = null

    @BindView(R.id.cdl_curateContent_mainContainer)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.toolbar)
    lateinit var mToolbarLayout: Toolbar

    @BindView(R.id.viewPager_curateContent)
    lateinit var mViewPager: NonSwipeableViewPager

    @BindView(R.id.tabLayout_curateContent)
    lateinit var mTabLayout: TabLayout

    @BindDrawable(R.drawable.ic_accepted)
    lateinit var mAcceptDrawable: Drawable

    @BindDrawable(R.drawable.ic_rejected)
    lateinit var mRejectDrawable: Drawable

    @BindView(R.id.tv_curateContent_acceptedCount)
    lateinit var mTvTotalAcceptCountLabel: AppCompatTextView

    @BindView(R.id.tv_curateContent_rejectedCount)
    lateinit var mTvTotalRejectCount: AppCompatTextView

    @BindString(R.string.curate_content_label)
    lateinit var mCurateForChannelStr: String

    @BindString(R.string.two_string_binder)
    lateinit var mStringBinder: String

    @BindString(R.string.accepted_label)
    lateinit var mAcceptedLabel: String

    @BindString(R.string.rejected_label)
    lateinit var mRejectedLabel: String

    @BindString(R.string.all_the_content_will_be_lost)
    lateinit var mAllTheContentWillBeLostLabel: String

    @BindString(R.string.do_you_want_to_leave_this_page)
    lateinit var mDoYouWantToLeaveThisPageLabel: String

    @BindString(R.string.yes)
    lateinit var mYesLabel: String

    @BindString(R.string.no)
    lateinit var mNoLabel: String

    @BindString(R.string.submit_label)
    lateinit var mSubmitLabel: String

    /**
     * Kept so onDestroy can release the ButterKnife bindings made in onCreate.
     */
    private var unbinder: Unbinder? = null

    /**
     * Set asynchronously by loadUser and null until the session state arrives, so readers fall
     * back to organization id 0 or uid 0.
     */
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Holds "MGC" for tab 0 and "UGC" for any other tab. It stays null until setupViewPager runs,
     * and while it is null dispatchSubmit and the bottom-sheet forwards do nothing.
     */
    private var curateType: String? = null

    private var context: Context? = null

    // Listeners Variables
    private var listenersByType: HashMap<String, CurateChannelContentMenuItemActionListener>? = null
    /**
     * Created by initCardStates with four empty lists. A state that is not one of those keys finds
     * no list, so addCardToState drops the card but still refreshes the counts.
     */
    private var cardStates: HashMap<CurateStateEnum, ArrayList<Card>>? = null
    /**
     * Recomputed only in updateCounts; true when any of the four lists holds a card.
     */
    private var hasCards = false
    /**
     * Captured in onCreateOptionsMenu; until then setSubmitVisible has nothing to toggle.
     */
    private var submitMenuItem: MenuItem? = null

    /**
     * These overrides expose the activity's loaded state to code that holds it as a
     * CurateChannelContentListener; user and organization may still be null while loading.
     */
    override fun getUser(): User? = user
    override fun getOrganization(): Organization? = organization
    override fun getSessionManager(): SessionManagerService = mSessionManagerService
    override fun getCardsByState(): HashMap<CurateStateEnum, ArrayList<Card>>? = cardStates

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_curate_channel)
        // Binds the views and strings before the async loads below can use mToolbarLayout or
        // mCurateForChannelStr.
        unbinder = ButterKnife.bind(this)
        context = this
        listenersByType = HashMap()
        getApplicationComponent().injectBaseActivity(this)
        injectComponent()
        // Starts the chain user, then organization, then pager; no tabs appear until both fetches
        // succeed.
        loadUser()
        initCardStates()
    }

    override fun getComponent(): CurateChannelContentComponent? {
        return curateComponent
    }

    private fun injectComponent() {
        curateComponent = DaggerCurateChannelContentComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(ActivityModule(this))
            .build()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    private fun loadUser() {
        if (isNotNull(mSessionManagerService)) {
            mSessionManagerService.fetchSessionState(object : SingleSubscriber<User>() {
                override fun onSuccess(value: User) {
                    user = value
                    loadOrganization()
                }

                override fun onError(error: Throwable) {
                    // A failure is only logged, and only once settings have loaded; user stays
                    // null and loadOrganization is never called, so the pager is never built.
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Unable to get user from session manager " + error.message)
                }
            })
        }
    }

    private fun loadOrganization() {
        if (isNotNull(mSessionManagerService)) {
            mSessionManagerService.fetchOrganizationById(object : SingleSubscriber<Organization>() {
                override fun onSuccess(value: Organization) {
                    organization = value
                    // The toolbar is set up on both success and failure so the back arrow exists
                    // either way; only success goes on to build the pager.
                    ActionBarUtil.setupBackToolbar(context, mToolbarLayout, mCurateForChannelStr, true, true, null, user?.organizationId ?: 0)
                    setupViewPager()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("Unable to get LoggedInUser Organization session manager " + error.message)
                    ActionBarUtil.setupBackToolbar(context, mToolbarLayout, mCurateForChannelStr, true, true, null, user?.organizationId ?: 0)
                }
            }, user?.organizationId ?: 0)
        }
    }


    /**
     * Replaces the whole map with fresh empty lists. It runs once at start and again when new
     * content ids arrive, discarding all earlier decisions.
     */
    private fun initCardStates() {
        cardStates = HashMap<CurateStateEnum, ArrayList<Card>>().apply {
            put(CurateStateEnum.ACCEPTED_CONTENTS, ArrayList())
            put(CurateStateEnum.BLOCKED_CONTENTS, ArrayList())
            put(CurateStateEnum.SKIPPED_CONTENTS, ArrayList())
            put(CurateStateEnum.DEFERRED_CONTENTS, ArrayList())
        }
    }

    private fun setupViewPager() {
        // The channel id comes from the launching Intent and is null when the extra is absent.
        val adapter = CurateContentTypeFragmentAdapter(context, user, channelIdFromIntent(), supportFragmentManager)
        curateType = "MGC"
        mViewPager.adapter = adapter
        // Swiping is turned off, so pages change only through the tabs.
        mViewPager.setPagingEnabled(false)
        mTabLayout.setupWithViewPager(mViewPager)
        // Tab 0 is styled here because onPageSelected does not fire for the page shown first.
        adapter.applyTabStyles(0, mTabLayout, user)
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Position 0 maps to "MGC" and any other position to "UGC"; these strings are the
                // keys used to look up listenersByType.
                curateType = if (position == 0) "MGC" else "UGC"
                adapter.applyTabStyles(position, mTabLayout, user)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.curate_channel_content_filter_menu, menu)
        submitMenuItem = menu?.findItem(R.id.action_submit)
        // Submit is drawn as a text view whose click runs onSubmitClicked; the organization id is
        // 0 if the user has not loaded yet.
        ActionBarUtil.createMenuTextView(context, menu, mSubmitLabel, R.id.action_submit, View.OnClickListener { onSubmitClicked() }, if (isNotNull(user)) user!!.organizationId else 0)
        // Hidden until updateCounts finds at least one decided card.
        setSubmitVisible(false)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar up arrow is routed through onBackPressed so the leave confirmation applies
        // to it too.
        if (id == android.R.id.home) {
            this.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onSubmitClicked() {
        dispatchSubmit()
    }

    override fun onBackPressed() {
        // Asks before leaving only when some card has been decided; otherwise it closes at once.
        if (hasCards) {
            DialogBuilderUtil.showAlertDialog(context, mDoYouWantToLeaveThisPageLabel, mAllTheContentWillBeLostLabel, mYesLabel, mNoLabel, { dialog, _ -> onLeaveConfirmed(dialog) }, { dialog, _ -> onLeaveCancelled(dialog) }, true, 0)
        } else {
            finishWithTransition()
        }
    }

    private fun onLeaveConfirmed(dialog: DialogInterface) {
        dialog.dismiss()
        finishWithTransition()
    }

    private fun onLeaveCancelled(dialog: DialogInterface) {
        dialog.dismiss()
    }

    private fun finishWithTransition() {
        // Calls the superclass directly, because calling this.onBackPressed would show the
        // confirmation again while hasCards is true.
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * A second registration under the same curate type replaces the first.
     */
    fun registerListener(listener: CurateChannelContentMenuItemActionListener, curateType: String) {
        listenersByType?.put(curateType, listener)
    }

    /**
     * A null or empty list is ignored. Otherwise every registered listener, not only the current
     * tab's, gets the ids, then all decisions are reset and the counts redrawn to zero.
     */
    override fun onContentIdsReceived(contentIds: ArrayList<String>?) {
        if (isNotNullOrEmpty(contentIds)) {
            listenersByType?.forEach { _, listener ->
                listener.onMenuIdsSelected(contentIds)
            }
            initCardStates()
            updateCounts()
        }
    }

    /**
     * Appends without a duplicate check, so the same card added twice is counted twice. For
     * example, UPC_REJECT on user-posted content lands in BLOCKED_CONTENTS; UPC_REJECT on other
     * content finds no list and is dropped.
     */
    fun addCardToState(state: CurateStateEnum, card: Card, isUserPostedContent: Boolean) {
        cardStates?.let { map ->
            // Rejected user-posted content is counted as blocked content
            if (isUserPostedContent && state == CurateStateEnum.UPC_REJECT) {
                map[CurateStateEnum.BLOCKED_CONTENTS]?.add(card)
            } else {
                map[state]?.add(card)
            }
            updateCounts()
        }
    }

    /**
     * Undoes a decision by removing the card from every state list in which DataUtils.indexOfCard
     * finds it, then refreshes the counts; a null card only refreshes the counts.
     */
    override fun onCardSelected(card: Card?) {
        cardStates?.let { map ->
            card?.let {
                for ((state, cards) in map) {
                    val index = DataUtils.indexOfCard(cards, card)
                    // The index is bounds-checked against the list before removal, so a -1 or
                    // out-of-range result removes nothing.
                    if (index > -1 && isNotNullOrEmpty(cards) && index < (cards?.size ?: 0)) {
                        cards?.removeAt(index)
                        // The key already exists, so HashMap only swaps the value and the loop
                        // over the map continues undisturbed.
                        map[state] = cards!!
                    }
                }
            }
            updateCounts()
        }
    }

    /**
     * Asks the session service to update the card's progress. Only a true result opens anything:
     * the video player when the organization makes pathway duration mandatory and the card has a
     * recorded stream, otherwise the normal card screen.
     */
    override fun onCardAccepted(c: Card?) {
        c?.let {
            mSessionManagerService?.let { service ->
                service.updateCardProgress(object : SingleSubscriber<Any>() {
                    override fun onSuccess(value: Any) {
                        // The service result is cast to Boolean here, so any other result type
                        // fails at this cast.
                        onCardCacheResult(value as Boolean)
                    }

                    private fun onCardCacheResult(isAddedToCache: Boolean) {
                        if (isAddedToCache) {
                            if (OrganizationUtil.isPathwayDurationMandatory(organization) && isNotNull(c.videoStream) && isNotNull(c.videoStream.recording)) {
                                VideoUtil.startVideoPlayerActivity(context, c.videoStream.recording.hlsLocation, c.message, c.id, user)
                            } else {
                                CardNavigator.openCardWithSessionCheck(context, c, "curate_channel_content_screen", user, null, mSessionManagerService)
                            }
                        }
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.hasLoadedSettings)
                            // A failure is only logged; no card is opened.
                            Timber.d("Card not fount in cache")
                    }
                }, c, user?.uid ?: 0)
            }
        }
    }

    override fun onCardRemoved(card: Card?) {
        // Opens the card through the same session-checked path used in onCardAccepted; the card
        // lists are left unchanged.
        CardNavigator.openCardWithSessionCheck(context, card, "curate_channel_content_screen", user, null, mSessionManagerService)
    }

    /**
     * Only the blocked list is searched. A matching card has its curate reason cleared, and the
     * counts are refreshed even when no card matches.
     */
    override fun onCardStateChanged(state: CurateStateEnum, curateCard: Card?) {
        cardStates?.let { map ->
            curateCard?.let {
                val index = DataUtils.indexOfCard(map[CurateStateEnum.BLOCKED_CONTENTS], curateCard)
                if (index > -1 && isNotNullOrEmpty(map[CurateStateEnum.BLOCKED_CONTENTS])) {
                    if (index < (map[CurateStateEnum.BLOCKED_CONTENTS]?.size ?: 0)) {
                        map[CurateStateEnum.BLOCKED_CONTENTS]!![index].curateCardState.reason = null
                        map[CurateStateEnum.BLOCKED_CONTENTS]?.let {
                            map.put(CurateStateEnum.BLOCKED_CONTENTS, it)
                        }
                    }
                }
            }
            updateCounts()
        }
    }

    override fun onCardStateUpdated(cse: CurateStateEnum?, card: Card?, isUserPostedContent: Boolean?) {
        // The non-null assertions throw if any of the three arguments arrives null.
        addCardToState(cse!!, card!!, isUserPostedContent!!)
    }

    /**
     * Like onCardStateChanged, but stores the given message as the reason on the matching blocked
     * card.
     */
    override fun onCardStateUpdatedWithMessage(cse: CurateStateEnum, card: Card?, message: String?) {
        cardStates?.let { map ->
            card?.let {
                val index = DataUtils.indexOfCard(map[CurateStateEnum.BLOCKED_CONTENTS], card)
                if (index > -1 && isNotNullOrEmpty(map[CurateStateEnum.BLOCKED_CONTENTS])) {
                    if (index < (map[CurateStateEnum.BLOCKED_CONTENTS]?.size ?: 0)) {
                        map[CurateStateEnum.BLOCKED_CONTENTS]!![index].curateCardState.reason = message
                        map[CurateStateEnum.BLOCKED_CONTENTS]?.let {
                            map.put(CurateStateEnum.BLOCKED_CONTENTS, it)
                        }
                    }
                }
            }
            updateCounts()
        }
    }

    /**
     * Hands the whole state map to the current tab's listener only; nothing happens if no listener
     * is registered for that type.
     */
    private fun dispatchSubmit() {
        curateType?.let { type ->
            listenersByType?.get(type)?.onMenuCardsUpdated(cardStates)
        }
    }

    /**
     * Accepted shows the accepted list size. Rejected sums deferred, skipped and blocked: for
     * example accepted 2, deferred 1, skipped 0 and blocked 3 shows 2 accepted and 4 rejected.
     * Both labels are always made visible.
     */
    private fun updateCounts() {
        cardStates?.let { states ->
            val acceptCount = states[CurateStateEnum.ACCEPTED_CONTENTS]?.size ?: 0
            mTvTotalAcceptCountLabel.run {
                visibility = View.VISIBLE
                text = String.format(mStringBinder, mAcceptedLabel, acceptCount.toString())
                setCompoundDrawablesWithIntrinsicBounds(mAcceptDrawable, null, null, null)
            }

            val rejectCount = (states[CurateStateEnum.DEFERRED_CONTENTS]?.size
                    ?: 0) + (states[CurateStateEnum.SKIPPED_CONTENTS]?.size
                    ?: 0) + (states[CurateStateEnum.BLOCKED_CONTENTS]?.size ?: 0)
            mTvTotalRejectCount.run {
                visibility = View.VISIBLE
                text = String.format(mStringBinder, mRejectedLabel, rejectCount.toString())
                setCompoundDrawablesWithIntrinsicBounds(mRejectDrawable, null, null, null)
            }

            // With both totals at zero, Submit is hidden and Back leaves without asking.
            hasCards = acceptCount > 0 || rejectCount > 0
            setSubmitVisible(hasCards)
        }
    }

    private fun setSubmitVisible(visible: Boolean) {
        submitMenuItem?.run {
            setVisible(visible)
        }
    }


    override fun onCardReasonSubmitted(card: Card?, source: String?) {
        showBottomSheet(card, source)
    }

    /**
     * A null card shows no sheet. Promote, unpromote, delete and dismiss are forwarded to the
     * current tab's listener; the other callbacks do nothing or return null.
     */
    private fun showBottomSheet(card: Card?, source: String?) {
        // Captured because inside the anonymous listener below, this refers to the listener, not
        // the activity.
        val cardActivity = this@CurateChannelContentActivity
        card?.let {
            CustomBottomSheetDialog(context, it, source, user, organization, mSessionManagerService, getBottomSheetActions(), object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                override fun publishCard(cardId: String): Single<ResponseResult>? {
                    return null
                }

                override fun bookmarkCard(card: Card, isBookmark: Boolean): Single<ResponseResult>? {
                    return null
                }

                override fun toggleFeaturedCard(card: Card?) {}

                override fun markAsIncomplete(card: Card?) {}

                override fun removeInterestTopic(card: Card) {}

                override fun removeCardFromChannel(card: Card) {}

                override fun promoteCard(c: Card) {
                    curateType?.let { type ->
                        listenersByType?.get(type)?.onMenuAccept(c)
                    }
                }

                override fun unpromoteCard(c: Card) {
                    curateType?.let { type ->
                        listenersByType?.get(type)?.onMenuReject(c)
                    }
                }

                override fun showMessage(message: String) {
                    cardActivity.showMessage(message)
                }

                // Errors are shown the same way as ordinary messages.
                override fun showErrorMessage(message: String) {
                    cardActivity.showMessage(message)
                }


                override fun deleteCard(c: Card, deletedSuccessfulMessage: String?) {
                    curateType?.let { type ->
                        listenersByType?.get(type)?.onMenuPromote(c)
                    }
                }

                override fun dismissCard(c: Card?) {
                    curateType?.let { type ->
                        listenersByType?.get(type)?.onMenuDelete(c)
                    }
                }

                override fun dismissAssignment(card: Card) {}

                override fun dismissBottomSheet(bottomSheetDialog: CustomBottomSheetDialog) {
                    // The sheet is closed only when it asks for it through this callback.
                    bottomSheetDialog.dismiss()
                }
            }).show()
        }
    }

    /**
     * The default 0 is never returned because hasExtra is checked first; a missing extra yields
     * null instead.
     */
    private fun channelIdFromIntent(): Int? =
        if (intent.hasExtra(EXTRA_CHANNEL_ID)) intent.getIntExtra(EXTRA_CHANNEL_ID, 0) else null

    /**
     * The sheet is given only the "bookmark" action.
     */
    private fun getBottomSheetActions(): List<String> {
        val actions = ArrayList<String>()
        actions.add("bookmark")
        return actions
    }

    companion object {

        /**
         * Shared key written by newIntent and read by channelIdFromIntent.
         */
        private const val EXTRA_CHANNEL_ID = "extra_channel_id"

        @JvmStatic
        fun newIntent(context: Context?, channelId: Int): Intent? {
            val intent = Intent(context, CurateChannelContentActivity::class.java)
            // The id travels as an Intent extra, so each instance keeps its own channel;
            // setupViewPager reads it only once the user and organization have loaded.
            intent.putExtra(EXTRA_CHANNEL_ID, channelId)
            return intent
        }
    }
}

/*
 * Shows the learner's ledger activities in a pull-to-refresh list, or an empty-state panel with a
 * message when there is nothing to show or a load fails. In onCreate the host activity supplies
 * the user, organization and session values. In onActivityCreated the fragment injects its
 * dependencies, attaches to the presenter, builds the list adapter and asks for the first fetch.
 * The presenter answers through the view callbacks, which switch between the list and the empty
 * panel. Reloads come from the swipe gesture or from an EventBus event; the bus registration is
 * made in onStart and undone in onDestroyView.
 */
package com.galvatro.feature.learnerLedger.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.learnerLedger.event.ApplyGOIEvent
import com.galvatro.domain.model.Ledger
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.learnerLedger.di.components.LearnerLedgerComponent
import com.galvatro.feature.learnerLedger.presenter.LedgerMyActivitiesPresenter
import com.galvatro.feature.learnerLedger.view.adapter.LedgerMyActivitiesAdapter
import com.galvatro.feature.learnerLedger.view.viewgroup.LedgerMyActivitiesView
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import javax.inject.Inject
import timber.log.Timber

class MyLedgerActivitiesFragment : LoadDataFragment(), LedgerMyActivitiesView {

    @BindString(R.string.ledger_empty_message)
    lateinit var mStringLedgerEmptyMSG: String
    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String
    @BindView(R.id.my_activities_rv)
    lateinit var mLedgerMyActivitiesListRv: RecyclerView
    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeListLayout: SwipeRefreshLayout
    @BindView(R.id.ledger_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: RelativeLayout
    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView
    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: LottieAnimationView

    @Inject
    lateinit var mPresenter: LedgerMyActivitiesPresenter
    @Inject
    lateinit var mEventBus: EventBus

    private var unbinder: Unbinder? = null
    /**
     * Kept so showLedgerList can hand data to the list; it stays null until setupRecyclerView
     * runs, and until then a delivered list is not passed on.
     */
    private var adapter: LedgerMyActivitiesAdapter? = null
    /**
     * The host activity captured in onCreate, used for the connectivity check, the no-internet
     * snackbar and the color preference lookup.
     */
    private var hostContext: Context? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var listener: LearnerLedgerListener? = null
    private var sessionManagerService: SessionManagerService? = null
    private var sessionKey: String? = null

    /**
     * The host activity must implement this to supply data; if it doesn't, listener stays null,
     * user and organization stay null, and organizationId lookups fall back to 0.
     */
    interface LearnerLedgerListener {
        fun onLedgerDismissed()

        fun getOrganization(): Organization?

        fun closeActivity()

        fun getUser(): User?

        fun getSessionManagerService(): SessionManagerService?

        fun getSessionKey(): String?
    }

    companion object {
        fun create(): MyLedgerActivitiesFragment {
            return MyLedgerActivitiesFragment()
        }

        // Without a connection only a notice is shown and the refresh indicator is stopped
        private fun handleRefresh(fragment: MyLedgerActivitiesFragment) {
            if (!SystemUtil.hasInternetConnection(fragment.hostContext)) {
                fragment.showErrorSnackBar()
                fragment.stopRefreshing()
            } else {
                // Reached only with a connection; the spinner is left running until showLedgerList
                // stops it.
                fragment.reloadDataIfPresent()
            }
        }
    }

    private fun requestLedgerData() {
        mPresenter.fetchLedgerList()
    }

    private fun initDependencies() {
        // Must run before requestLedgerData, which dereferences the injected presenter.
        getComponent(LearnerLedgerComponent::class.java).injectMyLedgerActivitiesFragment(this)
        if (hasPresenter())
            mPresenter.attachView(this)
    }

    private fun hasPresenter():Boolean = ::mPresenter.isInitialized

    override fun showContent() {
        mEmptyResultContainer.setVisibility(View.GONE)
        mTvEmptyResultMessage.setVisibility(View.GONE)
        mLedgerMyActivitiesListRv.setVisibility(View.VISIBLE)
    }

    override fun hideContent() {
        mLedgerMyActivitiesListRv.setVisibility(View.GONE)
    }

    override fun showMessage(messageResId: Int) {
        showMessageRes(messageResId)
    }

    override fun showEmptyState() {
        mLedgerMyActivitiesListRv.setVisibility(View.GONE)
        mEmptyResultContainer.setVisibility(View.VISIBLE)
        mTvEmptyResultMessage.text = mStringLedgerEmptyMSG
        mTvEmptyResultMessage.setVisibility(View.VISIBLE)
    }

    private fun setupRecyclerView() {
        with(mLedgerMyActivitiesListRv) {
            layoutManager = WrapContentLinearLayoutManager(context)
            // Inside with, a bare adapter would mean the RecyclerView's property, so also copies
            // the new instance into this fragment's field. It is built from the user and
            // organization read in onCreate.
            adapter = LedgerMyActivitiesAdapter(context, user, organization).also {
                this@MyLedgerActivitiesFragment.adapter = it
            }
        }
    }

    override fun showError(message: String?) {
        // Hides the list and shows the empty panel first, then shows the text message over it. A
        // null or empty message falls back to the generic error string.
        showEmptyState()
        if (!message.isNullOrEmpty()) {
            showMessage(message)
        } else {
            showMessage(mStringSomethingWenWrong)
        }
    }

    override fun showLedgerList(ledgers: List<Ledger?>?) {
        // Null entries are dropped, so [null, ledger] shows one item, while a null list or one
        // holding only nulls ends in the empty state.
        val ledgerList = ledgers?.filterNotNull()?.toMutableList()
        if (ledgerList != null && ledgerList.isNotEmpty() && ledgerList.isNotNullOrEmpty()) {
            showContent()
            adapter?.setLedgers(ledgerList)
        } else showEmptyState()
        // Runs after both branches so the spinner stops whether or not data arrived.
        stopRefreshing()
    }

    fun stopRefreshing() {
        // Clears the indicator only when it is showing, so calling this after a load that was not
        // a swipe changes nothing.
        if (mSwipeListLayout.isRefreshing) {
            mSwipeListLayout.isRefreshing = false
        }
    }

    private fun showErrorSnackBar() = SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, hostContext, user?.organizationId ?: 0)

    private fun setupSwipeRefresh() {
        // Color.parseColor throws IllegalArgumentException unless the stored preference is a color
        // string it can read; without a user, organization 0 is looked up.
        mSwipeListLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, user?.organizationId ?: 0)))
        mSwipeListLayout.setOnRefreshListener {
            handleRefresh(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_my_ledger_activities, container, false)
        // Binding must come before setupSwipeRefresh, which touches the bound swipe layout.
        unbinder = ButterKnife.bind(this, view)
        setupSwipeRefresh()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The isInitialized checks cover a view torn down before onActivityCreated injected these
        // fields.
        if (::mEventBus.isInitialized && mEventBus.isRegistered(this))
            mEventBus.unregister(this)
        if (hasPresenter())
            mPresenter.unsubscribe()
        unbinder?.unbind()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection, then adapter setup, then the fetch, so the presenter exists and the adapter
        // is ready to take the result.
        initDependencies()
        setupRecyclerView()
        requestLedgerData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity: FragmentActivity? = activity
        // Runs before onCreateView, so user and hostContext are set when setupSwipeRefresh reads
        // them.
        hostContext = activity
        if (activity is LearnerLedgerListener) {
            listener = activity as LearnerLedgerListener
        }
        listener?.let {
            sessionKey = it.getSessionKey()
            organization = it.getOrganization()
            user = it.getUser()
            sessionManagerService = it.getSessionManagerService()
        }
    }

    fun reloadDataIfPresent() {
        if (mPresenter != null)
            requestLedgerData()
    }

    /**
     * EventBus delivers this on the main thread because of its method name; a reload is requested
     * only when the event's goi value equals "Success".
     */
    fun onEventMainThread(applyGOIEvent: ApplyGOIEvent?) {
        if (applyGOIEvent != null && applyGOIEvent.goi.equals("Success")) {
            requestLedgerData()
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // onActivityCreated comes before onStart, so the bus is normally injected by now; the
            // check also skips a second registration after a stop and restart.
            if (::mEventBus.isInitialized && !mEventBus.isRegistered(this))
                mEventBus.register(this)
        } catch (e: Exception) {
            // The exception is logged only when hasLoadedSettings is set; otherwise nothing is
            // recorded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onStart ==>> ${e.message}")
            }
        }
    }
}

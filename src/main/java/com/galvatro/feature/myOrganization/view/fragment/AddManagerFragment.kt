/*
 * Shows the logged-in user's manager, that user and the manager's reporters in a refreshable list,
 * and lets permitted users choose a manager from a bottom sheet. The host activity must implement
 * MyOrganizationFragmentListener, which supplies the user, organization and session service in
 * onCreate. After injection in onActivityCreated, the presenter is asked for managers and answers
 * through showManager. A bottom-sheet selection goes to the presenter's addManager, and a
 * successful result in showAddManagerResult triggers a reload. Each time a manager is shown, an
 * UpdateManagerEvent is posted on the default EventBus.
 */
package com.galvatro.feature.myOrganization.view.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.data.util.EdDataUtility
import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.myOrganization.event.UpdateManagerEvent
import com.galvatro.feature.myOrganization.view.AddManagerView
import com.galvatro.feature.myOrganization.view.adapter.ManagerListAdapter
import com.galvatro.feature.myOrganization.view.di.components.AddManagerComponent
import com.galvatro.feature.myOrganization.view.presenter.AddManagerPresenter
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import de.greenrobot.event.EventBus
import java.util.ArrayList
import javax.inject.Inject
import kotlin.jvm.JvmField
import timber.log.Timber

class AddManagerFragment : LoadDataFragment(), AddManagerView {
    private var unbinder: Unbinder? = null
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManagerService: SessionManagerService? = null
    private var listener: MyOrganizationFragmentListener? = null
    /**
     * Parsed colour int from the organization's stored primary colour, applied to the refresh
     * spinner in setupViews.
     */
    private var organizationColor: Int = 0
    private var bottomSheetFragment: AddManagerBottomSheetFragment? = null
    private var managerListAdapter: ManagerListAdapter? = null
    /**
     * Last manager shown with a positive id; it seeds the bottom sheet and is carried by
     * UpdateManagerEvent, and stays null until one loads.
     */
    private var manager: User? = null

    @BindView(R.id.coordinatorLayout_myOrgFragment)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindView(R.id.iv_MyOrganization_Profile)
    lateinit var mEmptyImageView: AppCompatImageView
    @BindView(R.id.srl_myOrgFragment)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.button_myOrganization_addManager)
    lateinit var mAddManagerButton: AppCompatButton
    @BindView(R.id.rv_MyOrganization_managerList)
    lateinit var mManagerList: RecyclerView
    @BindView(R.id.cl_myOrgManagerList)
    lateinit var mMyOrgManagerListLayout: ConstraintLayout
    @BindDimen(R.dimen.dimen_16dp) @JvmField var mDimen16Dp: Int = 0
    @BindDimen(R.dimen.dimen_8dp) @JvmField var mDimen8Dp: Int = 0
    @BindDimen(R.dimen.dimen_0dp) @JvmField var mDimen0Dp: Int = 0

    @Inject
    lateinit var mAddManagerPresenter: AddManagerPresenter
    @Inject
    lateinit var mEventBus: EventBus

    @BindString(R.string.add_manager_label)
    lateinit var mAddManagerLabel: String
    @BindString(R.string.change_manager_label)
    lateinit var mChangeManagerLabel: String

    private val adapterListener = object : ManagerListAdapter.ManagerListAdapterListener {
        override fun onClickItem(user: User) {
            // Tapping the logged-in user's own row does nothing; only other users' profiles open.
            if (!EdDataUtility.isSameUser(this@AddManagerFragment.user, user)) {
                ProfileNavigator.openProfileV5(getContext(), user.id, EdDataUtility.isSameUser(this@AddManagerFragment.user, user), "")
            }
        }
    }

    private val bottomSheetListener = object : AddManagerBottomSheetFragment.AddManagerBottomSheetListener {
        override fun onUserSelected(userId: Int) {
            // Ids of zero or below are dropped, with no spinner and no request.
            if (userId > 0) {
                showLoading()
                assignManager(userId)
            }
        }

        override val currentUser: User?
            get() = user

        override val organization: Organization?
            get() = this@AddManagerFragment.organization
    }

    private fun assignManager(userId: Int) {
        mAddManagerPresenter.addManager(userId)
    }

    private fun loadManagers() {
        showLoading()
        mAddManagerPresenter.getManagers()
    }

    private fun stopRefreshing() {
        // Only clears the spinner when it is running, so calling this after a non-refresh load is
        // harmless.
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

    private fun setupViews() {
        mSwipeRefreshLayout.setColorSchemeColors(this@AddManagerFragment.organizationColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            // Offline, the spinner is stopped here; online, it keeps running until showManager
            // calls stopRefreshing.
            if (!SystemUtil.hasInternetConnection(context)) {
                showNetworkError()
                stopRefreshing()
            } else {
                loadManagers()
            }
        }
        val params = mMyOrgManagerListLayout.layoutParams as ConstraintLayout.LayoutParams
        // The add button shows only when the organization's dashboard allows editing managers;
        // when the button is hidden, the list gets an extra 8dp bottom margin in its place.
        organization?.let { organization ->
            if (organization.managerDashboardValue.isNotNull && organization.managerDashboardValue.mAllowUserToEditManager) {
                mAddManagerButton.visibility = View.VISIBLE
                params.setMargins(mDimen0Dp, mDimen16Dp, mDimen0Dp, mDimen0Dp)
                mMyOrgManagerListLayout.layoutParams = params
            } else {
                mAddManagerButton.visibility = View.GONE
                params.setMargins(mDimen0Dp, mDimen16Dp, mDimen0Dp, mDimen8Dp)
                mMyOrgManagerListLayout.layoutParams = params
            }
        }
        mManagerList.layoutManager = WrapContentLinearLayoutManager(context)
        // The adapter is null without a user or context, so the list stays empty and the later
        // addUser calls become no-ops through safe calls.
        managerListAdapter = if (user != null && context != null) ManagerListAdapter(context!!, ArrayList(), user!!) else null
        mManagerList.adapter = managerListAdapter
        managerListAdapter?.setListener(adapterListener)
    }

    private fun showNetworkError() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    private fun postManagerUpdateEvent() {
        val event = UpdateManagerEvent()
        event.user = manager
        // Uses the same default bus that the module injects, so subscribers registered elsewhere
        // receive the new manager.
        EventBus.getDefault().post(event)
    }

    @OnClick(R.id.button_myOrganization_addManager)
    fun addManagerBottomSheetFragment() {
        // The current manager, which may be null, is passed so the sheet knows who is already
        // assigned; the listener is attached before show so selections reach assignManager.
        bottomSheetFragment = AddManagerBottomSheetFragment.newInstance(manager)
        bottomSheetFragment?.setListener(bottomSheetListener)
        bottomSheetFragment?.show(childFragmentManager, bottomSheetFragment?.tag)

    }

    override fun showManager(managerModel: ManagerModel?) {
        hideLoading()
        // The let block always yields true, so the == null branch below runs only when
        // managerModel or its manager is null; a manager with an id of zero or below is handled
        // inside the block.
        if (managerModel?.manager?.let { manager ->
                if (manager.id > 0) {
                    this.manager = manager
                    mAddManagerButton.text = mChangeManagerLabel
                    // The list is rebuilt in a fixed order: manager, logged-in user, then
                    // reporters. For example, manager id 42 with 3 reporters gives 5 rows, with
                    // the manager first.
                    managerListAdapter?.clearUsers()

                    managerListAdapter?.addUser(manager) //add Manager

                    user?.let { it1 -> managerListAdapter?.addUser(it1) } //Logged in user
                    managerModel.reporters?.let { managerListAdapter?.addUsers(it) } // add Reporters

                    mManagerList.visibility = View.VISIBLE
                    mEmptyImageView.visibility = View.GONE
                    postManagerUpdateEvent()
                } else {
                    mAddManagerButton.text = mAddManagerLabel
                    mManagerList.visibility = View.GONE
                    mEmptyImageView.visibility = View.VISIBLE
                }
                true
            } == null) {
            mAddManagerButton.text = mAddManagerLabel
            mManagerList.visibility = View.GONE
            mEmptyImageView.visibility = View.VISIBLE
        }
        // Runs on every path, ending both pull-to-refresh and initial loads.
        stopRefreshing()
    }

    companion object {
        fun newInstance(): AddManagerFragment {
            return AddManagerFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement MyOrganizationFragmentListener; otherwise this cast
        // throws a ClassCastException.
        context = activity as Context
        listener = context as MyOrganizationFragmentListener
        user = listener?.getManager()
        organization = listener?.getOrganization()
        sessionManagerService = listener?.getSessionManagerService()
        // Color.parseColor throws IllegalArgumentException if the stored preference is not a
        // parsable colour string; a missing user falls back to organization id 0.
        organizationColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0))
        setOrganizationId(user?.organizationId ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_my_organization, container, false)
        unbinder = ButterKnife.bind(this, rootView)

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (getComponent(AddManagerComponent::class.java)).inject(this)
        mAddManagerPresenter.setView(this)
        loadManagers()
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        try {
            // The isRegistered check stops repeated onStart calls from registering twice, which
            // EventBus rejects; registration uses priority 10.
            if (!mEventBus.isRegistered(this)) {
                mEventBus.register(this@AddManagerFragment, 10)
            }
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onStart ==>> ${e.message}")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // If onActivityCreated never ran, the presenter was never injected and there is
            // nothing to dispose.
            if (::mAddManagerPresenter.isInitialized) {
                mAddManagerPresenter.disposeAll()
            }
            unbinder?.let {
                it.unbind()
            }
        } catch (e: Throwable) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==>> ${e.message}")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Registration lasts from onStart to onDestroy, so events can still arrive while the
            // fragment is stopped.
            mEventBus.unregister(this@AddManagerFragment)
        } catch (e: Exception) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in onDestroyView ==>> ${e.message}")
            }
        }
    }

    interface MyOrganizationFragmentListener {
        fun getSessionManagerService(): SessionManagerService?
        fun getManager(): User?
        fun getOrganization(): Organization?
    }

    override fun showUsers(usersList: List<User>?) {
    }

    override fun showAddManagerResult(success: Boolean) {
        hideLoading()
        // On failure, only the spinner is hidden and the current list stays as it was.
        if (success)
            loadManagers()
    }
}

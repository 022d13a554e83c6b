/*
 * Shows one training's attendees as a paged list inside a bottom sheet as tall as the screen, and
 * lets the viewer open an attendee's profile or change a registration's state. newInstance stores
 * its arguments in companion fields that every later step reads. The dialog fragment runs
 * setupDialog before onActivityCreated: setupDialog binds the views and configures the sheet, then
 * onActivityCreated injects the presenter, builds the adapter and requests the first page. Each
 * page is requested with attendeesCount as its offset, and showAttendees advances that offset.
 * When the presenter reports a state change, the title count moves by one, an
 * UpdateVILTRegistrationStatusEvent is posted and that row is refreshed.
 */
package com.galvatro.feature.detailedCard.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.util.EdDataUtility
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.detailedcard.event.UpdateVILTRegistrationStatusEvent
import com.galvatro.domain.model.AttendeesData
import com.galvatro.domain.model.RegistrationData
import com.galvatro.domain.model.Registrations
import com.galvatro.domain.model.User
import com.galvatro.feature.detailedCard.adapter.AttendeesCustomAdapter
import com.galvatro.feature.detailedCard.presenter.AttendeesPresenter
import com.galvatro.feature.detailedCard.view.AttendeesDataView
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.viltDetailV2.di.component.VILTDetailV2Component
import com.galvatro.feature.viltDetailV2.view.activity.VILTDetailV2Activity
import com.galvatro.navigator.ProfileNavigator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

class AttendeesBottomSheetFragment : BottomSheetDialogFragment(), AttendeesDataView {

    /**
     * Set in setupDialog from getContext(); injectDependencies checks its type, so it must be set
     * before onActivityCreated runs.
     */
    private var context: Context? = null

    /**
     * Together with the format in mStringBinderLabel, this builds the header from the label and
     * registrationCount.
     */
    @BindString(R.string.attendees_label)
    lateinit var mAttendeesLabel: String

    @BindString(R.string.create_card_type_label)
    lateinit var mStringBinderLabel: String

    @BindView(R.id.relativeLayout_attendees_topBar)
    lateinit var mAttendeesTopBarContainer: RelativeLayout

    @BindView(R.id.appCompatImageView_attendees_backArrow)
    lateinit var mBackArrow: AppCompatImageView

    @BindView(R.id.appCompatTextView_attendees_headerTitle)
    lateinit var mAttendeesTitleLabel: AppCompatTextView

    @BindDimen(R.dimen.dimen_250dp)
    @JvmField
    var mBottomSheetPeakHeight: Int = 0

    @BindView(R.id.recyclerView_attendees)
    lateinit var mAttendeesRecylerView: RecyclerView

    private var unbinder: Unbinder? = null

    @Inject
    lateinit var mAttendeesPresenter: AttendeesPresenter
    private var isExpanded: Boolean = false
    private var dialog: Dialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var attendeesAdapter: AttendeesCustomAdapter? = null

    /**
     * Starts true so the first load-more request can go out; only an empty or null page turns it
     * off.
     */
    private var hasMoreRegistrations = true
    private val pageSize = 10

    /**
     * Sends profile clicks to the navigator and state changes and load-more requests to the
     * presenter.
     */
    private var attendeesAdapterCallback = object : AttendeesCustomAdapter.AttendeesAdapterCallback {
        override fun onAttendeeClicked(user: User?) {
            // The third argument tells the profile screen whether the attendee is the logged-in
            // user.
            ProfileNavigator.openProfileV5(context, user?.id!!, EdDataUtility.isSameUser(loginUser, user), "")
        }

        override fun onStateChanged(regId: Int, state: String, attendeePosition: Int) {
            // attendeePosition goes along so that registerUserApprovedOrDeniedStateCallback can
            // refresh the same row.
            mAttendeesPresenter.updateRegistrationState(trainingId, regId, state, attendeePosition)
        }

        override fun onLoadMore() {
            // Example: after a first page of 10, a load-more call adds a spinner row and requests
            // 10 more at offset 10.
            if (hasMoreRegistrations) {
                attendeesAdapter?.addProgressItem()
                loadAttendees()
            }
        }
    }

    /**
     * Tracks expanded or collapsed state and closes the fragment when the sheet is swiped hidden.
     */
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    dismiss()
                    isExpanded = true
                }
                BottomSheetBehavior.STATE_EXPANDED -> isExpanded = true
                BottomSheetBehavior.STATE_COLLAPSED -> isExpanded = false
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Number of registrations received so far; it is used as the offset of the next page, and 0
     * means no spinner row has been added yet.
     */
    private var attendeesCount: Int = 0

    private fun loadAttendees() {
        // With no trainingId set (0 or below), no request is made.
        if (trainingId > 0) {
            mAttendeesPresenter.loadAttendees(trainingId, pageSize, attendeesCount)
        }
    }

    /**
     * Returns null if the host activity is not a HasComponent; cast throws if its component is of
     * another type.
     */
    private fun <C> findComponent(componentType: Class<C>): C? {
        return componentType.cast((activity as? HasComponent<*>)?.component)
    }

    /**
     * The host must be one of the three activities; otherwise no component injects the presenter
     * and the lateinit is still unset when attachView is reached.
     */
    private fun injectDependencies() {
        if (context is VILTDetailV2Activity) {
            val component = findComponent(VILTDetailV2Component::class.java)
            component?.inject(this)
        } else if (context is PathwayConsumptionV2Activity) {
            val component = findComponent(PathwayJourneyConsumptionV2Component::class.java)
            component?.injectAttendeesBottomSheetFragment(this)
        } else if (context is JourneyConsumptionV2Activity) {
            val component = findComponent(PathwayJourneyConsumptionV2Component::class.java)
            component?.injectAttendeesBottomSheetFragment(this)
        }
        mAttendeesPresenter.attachView(this)

    }

    private fun updateTitle() {
        // A negative count leaves the header untouched.
        if (registrationCount >= 0) {
            mAttendeesTitleLabel.text = String.format(mStringBinderLabel, mAttendeesLabel, registrationCount)
        }
    }

    private fun setupRecyclerView() {
        mAttendeesRecylerView.layoutManager = WrapContentLinearLayoutManager(context)
        // The adapter reads the companion fields, so newInstance must have run before this.
        attendeesAdapter = AttendeesCustomAdapter(context, loginUser, cardAuthorId, isModeratorContent, mAttendeesRecylerView)
        attendeesAdapter!!.setAttendeesAdapterCallback(attendeesAdapterCallback)
        mAttendeesRecylerView.adapter = attendeesAdapter
    }

    override fun showAttendees(status: Boolean, attendeesData: AttendeesData?) {
        if (status) {
            // A spinner row exists only after a load-more, and that only happens once a page has
            // arrived, so the first response skips the removal.
            if (attendeesCount > 0) {
                attendeesAdapter?.removeProgressItem()
            }
            attendeesData?.let {
                it.registrations?.let { registrations ->
                    if (registrations.size > 0) {
                        // Example: 10 rows held plus a page of 7 gives 17, the next offset; a
                        // short page still leaves hasMoreRegistrations true.
                        attendeesCount += registrations.size
                        hasMoreRegistrations = true
                        attendeesAdapter?.addRegistrations(registrations)
                    } else {
                        hasMoreRegistrations = false
                    }
                } ?: run { hasMoreRegistrations = false }
            }
            // An empty page comes mapped as null registrations: there is nothing to update then.
            attendeesData?.registrations?.let { mAttendeesPresenter.updateAttendeesData(it) }
        }
    }

    override fun onRegistrationUserLoaded(registrations: Registrations?) {
        attendeesAdapter?.updateRegistration(registrations)
    }

    /**
     * Shows the presenter's error text as a short toast.
     */
    override fun errorInRegisterUserApprovedOrDeniedStateCallback(errorMessage: String?) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
    }

    /**
     * Injection comes first because the adapter callback and loadAttendees use the presenter; the
     * adapter must exist before the first page arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        setupRecyclerView()
        loadAttendees()
        updateTitle()
        // Closes the Dialog saved in setupDialog.
        mBackArrow.setOnClickListener { dialog?.dismiss() }
    }

    override fun registerUserApprovedOrDeniedStateCallback(status: Boolean, registrationData: RegistrationData?, attendeePosition: Int) {
        if (status && registrationData != null) {
            // Matching ignores case. Example: a count of 5 with "Approved" gives 6. Other states
            // leave the count alone, but the event and the row refresh still happen.
            if ("Approved".equals(registrationData.registrations?.state, true)) {
                registrationCount++
            } else if ("Rejected".equals(registrationData.registrations?.state, true)) {
                registrationCount--

            }
            updateTitle()
            val event = UpdateVILTRegistrationStatusEvent()
            event.registrations = registrationData.registrations
            // The event's status field carries the training id so receivers can tell which
            // training changed.
            event.status = trainingId
            EventBus.getDefault().post(event)
            attendeesAdapter?.updateRegistrationAt(registrationData.registrations, attendeePosition)
        }
    }

    /**
     * setupDialog is a restricted library API, hence the lint suppression.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        context = getContext()
        this.dialog = dialog

        // get the views
        val contentView = View.inflate(context, R.layout.layout_attendees_bottom_sheet, null)
        unbinder = ButterKnife.bind(this, contentView)
        // set the content to be shown in the BottomSheetDialog
        dialog.setContentView(contentView)
        // give the root View of the BottomSheetDialog rounded corners
        val window = dialog.window
        if (window != null) {
            // design_bottom_sheet is the material library's sheet container inside the dialog.
            val parent = window.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            parent.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
        }
        // The content's parent is that sheet frame; its CoordinatorLayout params hold the sheet
        // behavior.
        val layoutParams = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams

        val behavior = layoutParams.behavior


        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }

        (contentView.parent as View).setFitsSystemWindows(true)

        // so that we can manipulate the behavior
        val bottomSheet = contentView.parent as View
        // Keeps the behavior for setting the peek height below.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // the sheet is made as tall as the screen
        contentView.measure(0, 0)
        val realDisplayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(realDisplayMetrics)
        val height = realDisplayMetrics.heightPixels
        // set the peekHeight to the bound dimension
        val bottomSheetPeakHeight = mBottomSheetPeakHeight
        // While collapsed, the sheet shows this many pixels; dragging it up expands it to the full
        // height set below.
        bottomSheetBehavior?.setPeekHeight(bottomSheetPeakHeight)
        if (layoutParams.behavior is BottomSheetBehavior<*>) {
            (layoutParams.behavior as BottomSheetBehavior<*>).setBottomSheetCallback(bottomSheetCallback)
        }
        // The sheet frame gets the screen height in pixels.
        layoutParams.height = height
        bottomSheet.layoutParams = layoutParams
    }

    companion object {
        /**
         * These are shared by every instance and are overwritten by each newInstance call, so an
         * open sheet reads whatever the latest call stored.
         */
        var trainingId: Int = 0
        var loginUser: User? = null
        var cardAuthorId: Int = 0
        var isModeratorContent: Boolean = false

        /**
         * Changed by approvals and rejections and shown in the header by updateTitle.
         */
        var registrationCount: Int = 0

        @JvmStatic
        fun newInstance(trainingId: Int, loginUser: User, cardAuthorId: Int, isModeratorContent: Boolean, registrationCount: Int): AttendeesBottomSheetFragment {
            Companion.trainingId = trainingId
            Companion.loginUser = loginUser
            Companion.cardAuthorId = cardAuthorId
            Companion.isModeratorContent = isModeratorContent
            Companion.registrationCount = registrationCount
            // The fragment carries no arguments bundle; all of its inputs come from the companion
            // fields set above.
            return AttendeesBottomSheetFragment()
        }
    }
}

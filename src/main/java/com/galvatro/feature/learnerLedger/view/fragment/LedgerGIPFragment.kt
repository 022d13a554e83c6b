/*
 * Shows a learner's incentive ledger as two lists, one for entries that name a course and one for
 * the rest, under a description label whose trailing text is a tappable link. onCreate pulls the
 * session, user and organization from the hosting activity and works out the theme colour.
 * onCreateView binds the views and sets up swipe-to-refresh. onActivityCreated injects the
 * presenter, builds the label and both adapters, then asks for data. Results arrive through
 * showIncentiveList or showError, and onDestroyView unsubscribes the presenter and releases the
 * bindings.
 */
package com.galvatro.feature.learnerLedger.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.LedgerIncentiveModel
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.learnerLedger.di.components.LearnerLedgerComponent
import com.galvatro.feature.learnerLedger.presenter.LedgerGIPPresenter
import com.galvatro.feature.learnerLedger.view.adapter.LedgerCourseAdapter
import com.galvatro.feature.learnerLedger.view.viewgroup.LedgerGIPView
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment

import javax.inject.Inject

/**
 * Depends on onCreate running before the view callbacks, because the user, organization and theme
 * colour read during view setup are filled in there.
 */
class LedgerGIPFragment : LoadDataFragment(), LedgerGIPView {

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeListLayout: SwipeRefreshLayout

    @BindView(R.id.ledger_fragment_layout)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.gip_desc_label_1)
    lateinit var mGIPDescLabel1: AppCompatTextView

    @BindView(R.id.ledger_course_rv)
    lateinit var mLedgerCourseListRv: RecyclerView

    @BindView(R.id.diagnostics_rv)
    lateinit var mLedgerDiagnosticsListRv: RecyclerView

    @BindString(R.string.gip_desc_1)
    lateinit var mStringRedirectToRegistration: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWenWrong: String

    @Inject
    lateinit var mPresenter: LedgerGIPPresenter

    /**
     * Set to the hosting activity in onCreate and passed to the colour and snackbar helpers.
     */
    private var context: Context? = null

    private var listener: LearnerLedgerGipListener? = null

    private var unbinder: Unbinder? = null

    private var organization: Organization? = null

    private var user: User? = null

    private var sessionManager: SessionManagerService? = null

    private var sessionKey: String? = null

    /**
     * Stays 0 when the activity is not a listener, and 0 as a colour int is fully transparent, so
     * the link and label text would not show.
     */
    private var themeColor: Int = 0

    private var courseAdapter: LedgerCourseAdapter? = null
    private var diagnosticsAdapter: LedgerCourseAdapter? = null

    /**
     * Both lists are replaced, not cleared, on each result, so the adapters keep the previous list
     * objects until they are handed the new ones.
     */
    private var courseLedgers: MutableList<LedgerIncentiveModel> = mutableListOf()
    private var diagnosticsLedgers: MutableList<LedgerIncentiveModel> = mutableListOf()


    companion object {
        fun newInstance(): LedgerGIPFragment {
            return LedgerGIPFragment()
        }

        // When offline, no load starts that would later stop the spinner, so it is stopped here
        // right after the snackbar is shown.
        private fun handleRefresh(fragment: LedgerGIPFragment) {
            if (SystemUtil.hasInternetConnection(fragment.context)) {
                fragment.refreshData()
            } else {
                fragment.showSnackBar()
                fragment.hideRefreshing()
            }
        }
    }

    private fun loadData() {
        mPresenter.fetchIncentiveList()
    }

    private fun injectDependencies() {
        // Injection has to come before attachView, because mPresenter is lateinit and reading it
        // earlier throws.
        getComponent(LearnerLedgerComponent::class.java).injectLedgerGIPFragment(this)
        if (hasPresenter())
            mPresenter.attachView(this)
    }

    private fun hasPresenter(): Boolean {
        return this::mPresenter.isInitialized
    }

    private fun setupDescription() {

        val clickableString = SpannableString(mStringRedirectToRegistration)

        // Every span on the link starts at this fixed offset and runs to the end of the string. If
        // the string resource is shorter than 29 characters, setSpan throws
        // IndexOutOfBoundsException.
        val wordStartIndex = 29

        clickableString.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                listener?.onRedirectToRegistration()
            }

            // super applies the default link colour and underline, and then the theme colour
            // replaces the colour.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = themeColor
            }
        }, wordStartIndex, mStringRedirectToRegistration.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val boldSpan = StyleSpan(Typeface.NORMAL)
        clickableString.setSpan(boldSpan, wordStartIndex, mStringRedirectToRegistration.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val underlineSpan = UnderlineSpan()
        clickableString.setSpan(underlineSpan, wordStartIndex, mStringRedirectToRegistration.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // This span starts at 0, so the text before the link is drawn in the theme colour too.
        val colorSpan = ForegroundColorSpan(themeColor)
        clickableString.setSpan(colorSpan, 0, mStringRedirectToRegistration.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod, taps on a ClickableSpan never reach onClick.
        mGIPDescLabel1.movementMethod = LinkMovementMethod.getInstance()
        mGIPDescLabel1.text = clickableString

        // Course ledger list
        with(mLedgerCourseListRv) {
            layoutManager = WrapContentLinearLayoutManager(this.context)
            // courseAdapter is null until this runs, so a result delivered earlier would reach
            // neither list, because showIncentiveList uses safe calls.
            courseAdapter = LedgerCourseAdapter(this.context, user, organization)
            this.adapter = courseAdapter
        }
    }

    private fun setupDiagnosticsList() {
        with(mLedgerDiagnosticsListRv) {
            layoutManager = WrapContentLinearLayoutManager(context)
            diagnosticsAdapter = LedgerCourseAdapter(context, user, organization)
            adapter = diagnosticsAdapter
        }
    }

    private fun showSnackBar() {
        // With no user, the organization id falls back to 0.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_ledger_gip, container, false)
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view)

        //set up swipe to refresh
        setupRefreshLayout()
        return view
    }

    private fun setupRefreshLayout() {
        // Color.parseColor throws IllegalArgumentException if the stored preference is not a
        // parseable colour string.
        mSwipeListLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0)))
        mSwipeListLayout.setOnRefreshListener { handleRefresh(this) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The order matters: the presenter must be injected and both adapters built before
        // loadData, or the fetch would hit an uninitialised presenter or its results would find no
        // adapters.
        injectDependencies()
        setupDescription()
        setupDiagnosticsList()
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        // If the activity does not implement the listener, the session fields stay null and
        // themeColor stays 0.
        if (context is LearnerLedgerGipListener)
            listener = context as LearnerLedgerGipListener

        if (listener != null) {
            sessionKey = listener!!.getSessionKey()
            organization = listener!!.getOrganization()
            user = listener!!.getUser()
            sessionManager = listener!!.getSessionManagerService()
            // The colour preference is looked up by organizationId, as for the refresh indicator and
            // snackbar; with no user it falls back to 0.
            themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (hasPresenter())
            // The isInitialized check skips unsubscribing when injection never ran.
            mPresenter.unsubscribe()
        unbinder?.unbind()
    }

    override fun showError(message: String?) {
        // A null or empty message falls back to the generic
        // error text.
        if (!message.isNullOrEmpty()) {
            showMessage(message)
        } else {
            showMessage(mStringSomethingWenWrong)
        }
    }

    override fun showIncentiveList(ledgers: List<LedgerIncentiveModel?>?) {
        courseLedgers = mutableListOf()
        diagnosticsLedgers = mutableListOf()
        // A null list throws NullPointerException and null entries are dropped. An entry with a
        // null or empty course goes to diagnostics. For example, courses "A", null and "" give one
        // course ledger and two diagnostics ledgers.
        ledgers!!.filterNotNull().forEach { ledger ->
            if (ledger.course.isNullOrEmpty()) {
                diagnosticsLedgers.add(ledger)
            } else {
                courseLedgers.add(ledger)
            }
        }

        courseAdapter?.setIncentives(courseLedgers)
        diagnosticsAdapter?.setIncentives(diagnosticsLedgers)

        // This clears the spinner left running by a swipe refresh once data has arrived.
        hideRefreshing()
    }

    fun hideRefreshing() {
        // isRefreshing is only reset when it is set, so the initial load leaves it as it is.
        if (mSwipeListLayout != null && mSwipeListLayout.isRefreshing) {
            mSwipeListLayout.isRefreshing = false
        }
    }

    fun refreshData() {
        if (mPresenter != null) {
            // A refresh reuses the same fetch as the first load, and its result also arrives
            // through showIncentiveList.
            loadData()
        }
    }

    /**
     * This interface is implemented by the hosting activity. onCreate reads the session data from
     * it, and the link in the label calls onRedirectToRegistration.
     */
    interface LearnerLedgerGipListener {

        fun onRedirectToRegistration()

        fun closeActivity()

        fun notifyFinished()

        fun getSessionKey(): String?

        fun getSessionManagerService(): SessionManagerService?

        fun getOrganization(): Organization?

        fun getUser(): User?
    }
}

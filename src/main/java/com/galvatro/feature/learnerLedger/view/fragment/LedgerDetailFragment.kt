/*
 * Shows one learner ledger entry in detail and lets the learner apply for an incentive from a
 * bottom sheet. newInstance stores the Ledger. onCreate reads session data and theme colors from
 * the host activity through LearnerLedgerListener, and onCreateView inflates and binds the views.
 * onActivityCreated then injects the presenter, attaches this view and fills the fields, asking
 * the presenter for the incentive amount. Presenter callbacks update the incentive row, the apply
 * button and snackbars. onDestroyView unsubscribes the presenter, dismisses the sheet and unbinds
 * the views, in that order.
 */
package com.galvatro.feature.learnerLedger.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Ledger
import com.galvatro.domain.model.LedgerIncentiveAmount
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.learnerLedger.di.components.LearnerLedgerComponent
import com.galvatro.feature.learnerLedger.presenter.LedgerDetailPresenter
import com.galvatro.feature.learnerLedger.view.viewgroup.LedgerDetailView
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

class LedgerDetailFragment : LoadDataFragment(), LedgerDetailView {

  /**
   * Filled by injection in initialize, not at construction, so any use before that point must go
   * through hasPresenter.
   */
  @Inject lateinit var mPresenter: LedgerDetailPresenter

  /**
   * Contract the host activity must implement. If the activity does not implement it, listener
   * stays null, the session fields stay null and registration taps do nothing.
   */
  interface LearnerLedgerListener {
    fun getUser(): User?
    fun closeActivity()
    fun getOrganization(): Organization?
    fun getSessionToken(): String?
    fun getSessionManager(): SessionManagerService?
    fun onRedirectToRegistration()
  }

  /**
   * Set only by newInstance and never restored from a Bundle. While it is null, populateLedger
   * fills nothing and never asks for the incentive amount.
   */
  private var ledger: Ledger? = null
  private var hostContext: Context? = null
  private var sessionToken: String? = null
  private var listener: LearnerLedgerListener? = null
  private var unbinder: Unbinder? = null
  private var organization: Organization? = null
  private var user: User? = null
  private var sessionManager: SessionManagerService? = null
  /**
   * Tints both apply buttons and colors the registration hint in the sheet.
   */
  private var themeColor = 0
  private var contrastColor = 0
  private var brandColorCode = 0
  /**
   * Amount passed to the bottom sheet. It stays 0f until showLedgerAmount receives a positive
   * amount, so the sheet reads "Up to INR 0.0" before that.
   */
  private var incentiveAmount = 0f
  /**
   * Public read, private write. It becomes true only in showIncentiveAmount, when the returned
   * ledgerId is above zero.
   */
  var incentiveApplied = false
    private set
  /**
   * Holds only the most recently opened sheet, which onDestroyView dismisses.
   */
  private var bottomSheetDialog: BottomSheetDialog? = null

  @BindView(R.id.price_label) lateinit var mPriceLabel: AppCompatTextView
  @BindView(R.id.price_value) lateinit var mPriceValue: AppCompatTextView
  @BindColor(R.color.white) @JvmField var mColorWhite: Int = 0
  @BindColor(R.color.accentColor) @JvmField var mRejectedTextColor: Int = 0
  @BindColor(R.color.shamrock_green_shade) @JvmField var mSuccessTextColor: Int = 0
  @BindColor(R.color.text_primary_v2) @JvmField var mPrimaryTextColor: Int = 0
  @BindView(R.id.rejection_value) lateinit var mRejectionValue: AppCompatTextView
  @BindView(R.id.category_label) lateinit var mCategoryLabel: AppCompatTextView
  @BindView(R.id.category_value) lateinit var mCategoryValue: AppCompatTextView
  @BindView(R.id.rejection_label) lateinit var mRejectionLabel: AppCompatTextView
  @BindView(R.id.rejection_colon) lateinit var mRejectionColon: AppCompatTextView
  @BindView(R.id.credit_label) lateinit var mCreditDateLabel: AppCompatTextView
  @BindView(R.id.credit_value) lateinit var mCreditDateValue: AppCompatTextView
  @BindView(R.id.credit_colon) lateinit var mCreditDateColon: AppCompatTextView
  @BindView(R.id.incentive_label) lateinit var mIncentiveLabel: AppCompatTextView
  @BindView(R.id.incentive_value) lateinit var mIncentiveValue: AppCompatTextView
  @BindView(R.id.incentive_colon) lateinit var mIncentiveColon: AppCompatTextView
  @BindView(R.id.status_label) lateinit var mStatusLabel: AppCompatTextView
  @BindView(R.id.status_value) lateinit var mStatusValue: AppCompatTextView
  @BindView(R.id.status_colon) lateinit var mStatusColon: AppCompatTextView
  @BindView(R.id.request_id_label) lateinit var mRequestIdLabel: AppCompatTextView
  @BindView(R.id.request_id_value) lateinit var mRequestIdValue: AppCompatTextView
  @BindView(R.id.request_id_colon) lateinit var mRequestIdColon: AppCompatTextView
  @BindView(R.id.price_colon) lateinit var mPriceColon: AppCompatTextView
  @BindColor(R.color.fully_transparent) @JvmField var mFullyTransparentBackground: Int = 0
  @BindView(R.id.completion_date_label) lateinit var mCompletionDateLabel: AppCompatTextView
  @BindView(R.id.completion_date_value) lateinit var mCompletionDateValue : AppCompatTextView
  @BindView(R.id.completion_date_colon) lateinit var mCompletionDateColon: AppCompatTextView
  @BindView(R.id.type_label) lateinit var mTypeLabel: AppCompatTextView
  @BindView(R.id.type_value) lateinit var mTypeValue : AppCompatTextView
  @BindView(R.id.type_colon) lateinit var mTypeColon: AppCompatTextView
  @BindView(R.id.category_colon) lateinit var mCategoryColon: AppCompatTextView
  @BindView(R.id.course_title_label) lateinit var mCourseTitleLabel: AppCompatTextView
  @BindColor(R.color.text_primary_v2) @JvmField var mWhiteColor: Int = 0
  @BindString(R.string.apply_goi_label) lateinit var mStringRedirectToRegistration: String
  @BindString(R.string.something_went_wrong_error_message) lateinit var mStringSomethingWenWrong: String
  @BindString(R.string.thank_you_msg_applying_for_goi) lateinit var mStringThankYouMsg: String
  @BindView(R.id.coordinator_container) lateinit var mCoordinatorLayout: CoordinatorLayout
  @BindView(R.id.apply_goi_incentive_btn) lateinit var mApplyIncentiveBtn: AppCompatButton
  @BindDrawable(R.drawable.button_common_solid_rounded_corner) lateinit var mDrawableButtonBackground: Drawable

  /**
   * Runs after onCreateView, so the views are already bound when initialize writes to them.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    initialize()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    hostContext = activity
    // The safe cast check keeps a non-implementing host from throwing, so the let block below is
    // skipped.
    if (activity is LearnerLedgerListener)
      listener = activity as LearnerLedgerListener
    listener?.let {
      sessionToken = listener?.getSessionToken()
      organization = listener?.getOrganization()
      user = listener?.getUser()
      sessionManager = listener?.getSessionManager()
      themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, user?.id ?: 0))
      brandColorCode = PresentationUtility.getOrgPrimaryColorForTv(context, user?.organizationId ?: 0)
      // Picks black text for a light brand color and white text otherwise.
      contrastColor = if (ActionBarUtil.isLightColor(brandColorCode)) Color.BLACK else Color.WHITE
    }
    // Runs whether or not a listener exists and replaces the value set inside the let block. The
    // final themeColor comes from the organization id, or 0 when there is no organization.
    themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(hostContext, organization?.id ?: 0))
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_ledger_my_activities_detail, container, false)
    unbinder = ButterKnife.bind(this, view)
    return view
  }

  /**
   * Any Throwable from the cleanup is swallowed. It is logged only once settings have loaded, so
   * teardown never crashes the screen.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    try {
      // The presenter is stopped before the views are unbound, so its work ends while the bound
      // views still exist.
      if (hasPresenter())
        mPresenter.unsubscribe()
      bottomSheetDialog?.dismiss()
      bottomSheetDialog = null
      unbinder?.unbind()
    } catch (t: Throwable) {
      if (EdDataConstant.hasLoadedSettings)
        Timber.e("Exception caught in onDestroyView ==>> " + t.message)
    }
  }

  /**
   * Injection must come before attachView and populateLedger, because populateLedger calls
   * mPresenter directly without a hasPresenter check.
   */
  private fun initialize() {
    val ledgerComponent = getComponent(LearnerLedgerComponent::class.java)
    ledgerComponent.injectLedgerDetailFragment(this)
    if (hasPresenter())
      mPresenter.attachView(this)
    populateLedger()
  }

  private fun hasPresenter(): Boolean {
    return this::mPresenter.isInitialized
  }

  @Suppress("DEPRECATION")
  private fun populateLedger() {
    // The local copy lets the nullable field be used as non-null for the rest of the method.
    val tmpLedger = ledger ?: return

    tmpLedger.title?.let { mCourseTitleLabel.text = it }

    // Each optional field follows one pattern: a null value hides its label and colon but leaves
    // the value view as the layout defines it, and a present value is written into the value view.
    if (tmpLedger.courseType == null) {
      mTypeColon.visibility = View.GONE
      mTypeLabel.visibility = View.GONE
    } else {
      mTypeValue.text = tmpLedger.courseType
    }

    if (tmpLedger.category == null) {
      mCategoryColon.visibility = View.GONE
      mCategoryLabel.visibility = View.GONE
    } else {
      mCategoryValue.text = tmpLedger.category
    }

    if (tmpLedger.completionDate == null) {
      mCompletionDateColon.visibility = View.GONE
      mCompletionDateLabel.visibility = View.GONE
    } else {
      // Dates are parsed with an ISO-style pattern that has milliseconds and a literal Z, then
      // formatted for display in UTC.
      mCompletionDateValue.text =
              DateTimeUtil.formatDisplayDateCommaUtc(tmpLedger.completionDate,
                      "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }

    // The price is always shown, as a currency symbol, a space and the price value.
    mPriceValue.text = "\u20B9 " + tmpLedger.price

    if (tmpLedger.requestId == null) {
      mRequestIdColon.visibility = View.GONE
      mRequestIdLabel.visibility = View.GONE
    } else
      mRequestIdValue.text = tmpLedger.requestId

    // Status also checks for the empty string, unlike the other fields. Success and Rejected get
    // their own colors, Expired and Applied share the primary text color, and any other status
    // keeps the layout's color.
    if (tmpLedger.status.isNullOrEmpty()) {
      mStatusColon.visibility = View.GONE
      mStatusLabel.visibility = View.GONE
    } else {
      mStatusValue.text = tmpLedger.status
      when (tmpLedger.status) {
        "Success" -> mStatusValue.setTextColor(mSuccessTextColor)
        "Rejected" -> mStatusValue.setTextColor(mRejectedTextColor)
        "Expired" -> mStatusValue.setTextColor(mPrimaryTextColor)
        "Applied" -> mStatusValue.setTextColor(mPrimaryTextColor)
      }
    }

    // This shows the ledger's own incentive text first. A later showLedgerAmount with a positive
    // amount replaces it and shows the label and colon again.
    if (tmpLedger.incentiveAmount == null) {
      mIncentiveLabel.visibility = View.GONE
      mIncentiveColon.visibility = View.GONE
    } else
      mIncentiveValue.text = tmpLedger.incentiveAmount
    // showLedgerAmount also keeps the amount that the apply sheet shows
    mPresenter.fetchIncentiveAmount(tmpLedger.id)

    if (!tmpLedger.rejectionReason.isNullOrEmpty())
      mRejectionValue.text = tmpLedger.rejectionReason
    else {
      mRejectionLabel.visibility = View.GONE
      mRejectionColon.visibility = View.GONE
    }

    if (tmpLedger.creditDate != null) {
      mCreditDateValue.text =
              DateTimeUtil.formatDisplayDateCommaUtc(tmpLedger.creditDate,
                      "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    } else {
      mCreditDateColon.visibility = View.GONE
      mCreditDateLabel.visibility = View.GONE
    }

    // Visibility follows canApplyForIncentive. Presenter callbacks can hide or show the button
    // again later.
    if (tmpLedger.canApplyForIncentive)
      mApplyIncentiveBtn.visibility = View.VISIBLE
    else
      mApplyIncentiveBtn.visibility = View.GONE
    // Called whether or not the button is visible, so it is already styled if a callback makes it
    // visible.
    styleApplyButton()
  }

  private fun styleApplyButton() {
    // Tints the shared rounded drawable with the organization theme color and forces white text on
    // an enabled button.
    mApplyIncentiveBtn.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, themeColor)
    mApplyIncentiveBtn.isEnabled = true
    mApplyIncentiveBtn.setTextColor(mColorWhite)
  }

  /**
   * Builds a new sheet on each call and does nothing while the fragment has no activity. The
   * inflater comes from hostContext, which onCreate set from the same activity.
   */
  private fun showApplyIncentiveSheet(ledgerAmount: Float) {
    val context = activity
    if (context != null) {
      bottomSheetDialog = BottomSheetDialog(context)
      val inflater = hostContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      val view = inflater.inflate(R.layout.apply_goi_incentive_bottom_sheet, null)
      bottomSheetDialog!!.setContentView(view)

      val dialog = bottomSheetDialog
      val window = dialog?.window
      // design_bottom_sheet is the Material container that wraps the content, so its background is
      // replaced to give the sheet rounded corners.
      val frameLayout = window?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
      frameLayout?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
      val cancel = view.findViewById<AppCompatTextView>(R.id.tv_bottom_sheet_button_cancel)
      cancel.setOnClickListener { bottomSheetDialog?.dismiss() }

      val courseValue = view.findViewById<AppCompatTextView>(R.id.course_name_value)
      courseValue.text = ledger?.title

      val eligibleValue = view.findViewById<AppCompatTextView>(R.id.eligible_value)
      eligibleValue.text = "Up to INR $ledgerAmount"

      val applyGoiIncentiveButton  = view.findViewById<AppCompatButton>(R.id.apply_goi_btn)
      // Confirming sends the apply request for the current ledger and closes the sheet. With no
      // ledger the tap does nothing and the sheet stays open.
      applyGoiIncentiveButton.setOnClickListener {
        ledger?.let {
          mPresenter.applyForIncentive(it.id)
          bottomSheetDialog?.dismiss()
        }
      }
      applyGoiIncentiveButton.background = DrawableUtil.applyThemeTint(mDrawableButtonBackground, themeColor)
      applyGoiIncentiveButton.isEnabled = true
      applyGoiIncentiveButton.setTextColor(mColorWhite)

      val applyHintTextView: AppCompatTextView = view.findViewById(R.id.apply_hint)
      val applyHint = SpannableString(mStringRedirectToRegistration)
      // Characters 0 to 10 of the hint get four spans: a clickable span that sends the user to
      // registration through the listener and draws in the theme color, a normal style, an
      // underline and a theme foreground color.
      applyHint.setSpan(object : ClickableSpan() {
        override fun onClick(tv: View) {
          listener?.onRedirectToRegistration()
        }

        override fun updateDrawState(ds: TextPaint) {
          super.updateDrawState(ds)
          ds.color = themeColor
        }
      }, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      applyHint.setSpan(StyleSpan(Typeface.NORMAL), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      applyHint.setSpan(UnderlineSpan(), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      applyHint.setSpan(ForegroundColorSpan(themeColor), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
      applyHintTextView.movementMethod = LinkMovementMethod.getInstance()
      applyHintTextView.text = applyHint
      bottomSheetDialog!!.show()
    }
  }

  private fun showSnackBar(message: String) {
    SnackBarUtil.showHtmlSnackBar(hostContext, mCoordinatorLayout, message)
  }

  /**
   * A positive amount shows the incentive row and stores the amount for the sheet. For example, an
   * amount of 250.5 shows the currency symbol followed by 250.5 and sets incentiveAmount to
   * 250.5f. A zero or negative amount with a non-empty message hides the apply button, and with an
   * empty message nothing changes.
   */
  override fun showLedgerAmount(ledgerAmount: LedgerIncentiveAmount?) {
    if (ledgerAmount!!.amount > 0.0f) {
      mIncentiveColon.visibility = View.VISIBLE
      mIncentiveLabel.visibility = View.VISIBLE
      mIncentiveValue.text = "\u20B9 " + ledgerAmount.amount
      incentiveAmount = ledgerAmount.amount
    } else if (ledgerAmount.message!!.isNotEmpty())
      mApplyIncentiveBtn.visibility = View.GONE
  }

  /**
   * The apply button is shown again. The snackbar uses the given message, or the generic error
   * string when the message is empty.
   */
  override fun showSuccessMessage(message: String?) {
    mApplyIncentiveBtn.visibility = View.VISIBLE
    if (message!!.isNotEmpty())
      showSnackBar(message)
    else
      showSnackBar(mStringSomethingWenWrong)
  }

  /**
   * Same fallback as showSuccessMessage, but the button's visibility is left unchanged.
   */
  override fun showErrorMessage(message: String?) {
    if (message!!.isNotEmpty())
      showSnackBar(message)
    else
      showSnackBar(mStringSomethingWenWrong)
  }

  /**
   * A ledgerId above zero marks the application as made: it sets incentiveApplied, hides the
   * button and thanks the user. Otherwise a non-empty message hides the button and is shown as is,
   * and an empty message changes nothing.
   */
  override fun showIncentiveAmount(ledgerIncentiveAmount: LedgerIncentiveAmount?) {
    if (ledgerIncentiveAmount!!.ledgerId > 0) {
      incentiveApplied = true
      mApplyIncentiveBtn.visibility = View.GONE
      showSnackBar(mStringThankYouMsg)
    } else if (ledgerIncentiveAmount.message!!.isNotEmpty()) {
      mApplyIncentiveBtn.visibility = View.GONE
      showSnackBar(ledgerIncentiveAmount.message!!)
    }
  }

  /**
   * Bound by ButterKnife to the on-screen apply button. It opens the sheet with whatever amount
   * showLedgerAmount last stored.
   */
  @OnClick(R.id.apply_goi_incentive_btn)
  fun OnClickApplyGOIIncentive() {
    showApplyIncentiveSheet(incentiveAmount)
  }

  companion object {

    /**
     * Factory that must be used so populateLedger has a ledger. The ledger is held only in memory
     * on the new instance.
     */
    fun newInstance(ledger: Ledger): LedgerDetailFragment {
      val ledgerDetailFragment = LedgerDetailFragment()
      ledgerDetailFragment.ledger = ledger
      return ledgerDetailFragment
    }
  }
}

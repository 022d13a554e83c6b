/*
 * Shows a two-page ledger screen in which a ViewPager is driven by two MaterialButtons acting as
 * tabs. The selected tab is tinted with the organization's primary color and a contrasting text
 * color, and the other is transparent with the text_primary_v2 color. onCreate pulls session data
 * and colors from the hosting activity, onCreateView inflates and binds the views, and
 * onActivityCreated injects dependencies, styles the first tab and builds the pager. Tab styling
 * is kept in step from both button clicks and page-selection callbacks, with page 0 paired with
 * the gip button and page 1 with the activities button.
 */
package com.galvatro.feature.learnerLedger.view.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.viewpager.widget.ViewPager

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.learnerLedger.di.components.LearnerLedgerComponent
import com.galvatro.feature.learnerLedger.view.adapter.LearnerLedgerViewPagerAdapter
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.FadePageTransformer
import com.galvatro.util.PresentationUtility
import com.galvatro.view.LoadDataFragment
import com.google.android.material.button.MaterialButton

import kotlin.jvm.JvmField

import timber.log.Timber

class LearnerLedgerFragment : LoadDataFragment() {


    /**
     * Set from the hosting activity in onCreate; while it is null, setupViewPager creates no
     * adapter and the pager stays unconfigured.
     */
    private var activityContext: Context? = null
    private var unbinder: Unbinder? = null
    private var listener: LearnerLedgerListener? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var sessionManagerService: SessionManagerService? = null
    private var sessionKey: String? = null
    private var selectedPage: Int = 0
    private var viewPagerAdapter: LearnerLedgerViewPagerAdapter? = null
    private var isSetUp: Boolean = false
    private var userColor: Int = 0

    @BindString(R.string.font_sans_serif)
    lateinit var mFontSansSerif: String
    @BindString(R.string.font_sans_medium)
    lateinit var mFontSansSerifMedium: String

    @BindColor(R.color.fully_transparent)
    @JvmField
    var mFullyTransparentBackground: Int = 0
    @BindView(R.id.viewPager_ledgerTab)
    lateinit var mLearnerLedgerViewPager: ViewPager
    @BindView(R.id.ledger_activities_button)
    lateinit var mLedgerActivitiesButton: MaterialButton
    @BindView(R.id.ledger_gip_button)
    lateinit var mLedgerGipButton: MaterialButton
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mWhiteColor: Int = 0
    /**
     * Black or white, chosen in onCreate so that text stays readable on organizationColor; if the
     * activity is not a LearnerLedgerListener, this and organizationColor stay 0.
     */
    private var textColor: Int = 0
    private var organizationColor: Int = 0

    /**
     * The hosting activity must implement this for the fragment to get its data; onCreate reads
     * the session key, organization, user and session manager service through the getters.
     */
    interface LearnerLedgerListener {
        fun closeActivity()
        fun notifyFinished()
        fun getSessionKey(): String?
        fun getOrganization(): Organization?
        fun getUser(): User?

        fun getSessionManagerService(): SessionManagerService?
    }

    companion object {
        fun newInstance(): LearnerLedgerFragment {
            return LearnerLedgerFragment()
        }
    }

    /**
     * Besides injecting, this marks the gip button as selected to match page 0, which
     * setupViewPager shows first; it relies on the views bound in onCreateView and the colors
     * computed in onCreate.
     */
    private fun injectDependencies() {
        getComponent(LearnerLedgerComponent::class.java).injectLearnerLedgerFragment(this)
        styleButton(
                ledgerButton = mLedgerGipButton,
                buttonBackground = organizationColor,
                buttonTextColor = textColor,
                typeFace = mFontSansSerifMedium
        )

    }

    private fun setupViewPager() {
        activityContext?.let {
            viewPagerAdapter = LearnerLedgerViewPagerAdapter(
                    it,
                    childFragmentManager,
                    organization,
                    user
            )

            viewPagerAdapter?.let { adapter ->
                if (adapter.count > 1) {
                    // Keeps every page alive so swiping back does not rebuild them; with 2 pages
                    // the limit becomes 1, and with a single page the ViewPager default is left
                    // unchanged.
                    mLearnerLedgerViewPager.offscreenPageLimit = adapter.count - 1
                }
                mLearnerLedgerViewPager.visibility = View.VISIBLE
                mLearnerLedgerViewPager.setPageTransformer(false, FadePageTransformer())

                mLearnerLedgerViewPager.adapter = adapter
                // Page 0 matches the gip button that injectDependencies already styled as
                // selected.
                mLearnerLedgerViewPager.currentItem = 0

                // Restyles the tabs when the user swipes; onPageSelected also fires when the click
                // handlers change currentItem, which applies the same styling a second time with
                // no change.
                mLearnerLedgerViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    override fun onPageSelected(position: Int) {
                        selectedPage = position
                        // Position 0 selects the gip tab, and any other position, in practice 1,
                        // selects the activities tab.
                        if (selectedPage == 0) {
                            styleButton(
                                    ledgerButton = mLedgerGipButton,
                                    buttonBackground = organizationColor,
                                    buttonTextColor = textColor,
                                    typeFace = mFontSansSerifMedium
                            )
                            styleButton(
                                    ledgerButton = mLedgerActivitiesButton,
                                    buttonBackground = mFullyTransparentBackground,
                                    buttonTextColor = mWhiteColor,
                                    typeFace = mFontSansSerif
                            )
                        } else {
                            styleButton(
                                    ledgerButton = mLedgerActivitiesButton,
                                    buttonBackground = organizationColor,
                                    buttonTextColor = textColor,
                                    typeFace = mFontSansSerifMedium
                            )
                            styleButton(
                                    ledgerButton = mLedgerGipButton,
                                    buttonBackground = mFullyTransparentBackground,
                                    buttonTextColor = mWhiteColor,
                                    typeFace = mFontSansSerif
                            )
                        }
                    }

                })
            }
        }
    }

    /**
     * ColorStateList.valueOf gives one tint for every state, so pressed or disabled buttons keep
     * the same background. The family name passed to Typeface.create decides regular versus medium
     * weight, while the style is always NORMAL.
     */
    private fun styleButton(
            ledgerButton: MaterialButton, @ColorInt buttonBackground: Int,
            @ColorInt buttonTextColor: Int, typeFace: String
    ) {
        ledgerButton.backgroundTintList =
                ColorStateList.valueOf(buttonBackground)
        ledgerButton.setTextColor(buttonTextColor)
        ledgerButton.typeface =
                Typeface.create(typeFace, Typeface.NORMAL)
    }

    /**
     * Styles the tabs at once and then moves to page 1, which in turn triggers onPageSelected with
     * the same styling.
     */
    @OnClick(R.id.ledger_activities_button)
    fun ledgerActivitiesButtonClicked() {
        styleButton(
                ledgerButton = mLedgerActivitiesButton,
                buttonBackground = organizationColor,
                buttonTextColor = textColor,
                typeFace = mFontSansSerifMedium
        )
        styleButton(
                ledgerButton = mLedgerGipButton,
                buttonBackground = mFullyTransparentBackground,
                buttonTextColor = mWhiteColor,
                typeFace = mFontSansSerif
        )
        mLearnerLedgerViewPager.currentItem = 1
    }

    /**
     * Mirror of the activities handler, moving back to page 0.
     */
    @OnClick(R.id.ledger_gip_button)
    fun ledgerGipButtonClicked() {
        styleButton(
                ledgerButton = mLedgerGipButton,
                buttonBackground = organizationColor,
                buttonTextColor = textColor,
                typeFace = mFontSansSerifMedium
        )
        styleButton(
                ledgerButton = mLedgerActivitiesButton,
                buttonBackground = mFullyTransparentBackground,
                buttonTextColor = mWhiteColor,
                typeFace = mFontSansSerif
        )
        mLearnerLedgerViewPager.currentItem = 0
    }

    /**
     * The views are bound by this point because onCreateView has already run; injection must come
     * before setupViewPager so the initial tab styling is in place before the pager is shown.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        setupViewPager()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityContext = activity

        // Without this interface on the activity, sessionKey, organization, user and all colors
        // keep their defaults.
        if (activity is LearnerLedgerListener) {
            listener = activity as LearnerLedgerListener
            listener?.let {
                sessionKey = it.getSessionKey()
                organization = it.getOrganization()
                user = it.getUser()
                sessionManagerService = it.getSessionManagerService()
                // Color.parseColor throws IllegalArgumentException if the stored preference is not
                // a valid color string; the lookup uses the user id, or 0 when there is no user.
                userColor = Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorPref(
                                activityContext,
                                user?.id ?: 0
                        )
                )
                // Same lookup keyed by the user's organization id, or 0 when there is no user;
                // this color tints whichever tab is selected.
                organizationColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user?.organizationId ?: 0))
                // A light organization color gets black text, for example a pale yellow, and a
                // dark one gets white.
                textColor =
                        if (ActionBarUtil.isLightColor(organizationColor))
                            Color.BLACK
                        else Color.WHITE

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_learner_ledger, container, false)
        // The Unbinder is kept so onDestroyView can release the view references when the view
        // hierarchy is torn down.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any error from unbinding, such as unbinding twice, is swallowed here; it is logged only
        // when EdDataConstant.DEBUG is set.
        try {
            unbinder?.unbind()
        } catch (exception: Throwable) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in onDestroyView ==>> ${exception.message}")
            }
        }
    }
}

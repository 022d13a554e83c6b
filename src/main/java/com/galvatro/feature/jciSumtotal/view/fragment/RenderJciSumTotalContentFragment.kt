/*
 * Runs an OAuth-style authorization-code sign-in inside a WebView, then fetches and opens a
 * learning activity for the host's card. onCreate pulls the user, organization and card from the
 * host activity, and onCreateView loads the authorize page. When the redirect page finishes
 * loading, the code goes to the presenter for a token, and the presenter calls back through the
 * JciSumTotalView methods: showAccessToken, then showActivityDetail, and for PDF content
 * showActivityContent. The token is stored encrypted in preferences under a key per organization,
 * so the PDF path can read it back later.
 */
package com.galvatro.feature.jciSumtotal.view.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.JciSumTotalAccessTokenInfo
import com.galvatro.domain.model.JciSumTotalActivityDetail
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.nativesdk.NativeSDK
import com.galvatro.feature.jciSumtotal.di.components.JciSumTotalComponent
import com.galvatro.feature.jciSumtotal.presenter.JciSumTotalPresenter
import com.galvatro.feature.jciSumtotal.view.JciSumTotalView
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment

import java.io.InputStream

import javax.inject.Inject

/**
 * onActivityCreated is deprecated in the framework; the suppression covers that override.
 */
@Suppress("DEPRECATION")
class RenderJciSumTotalContentFragment : LoadDataFragment(), JciSumTotalView {

    /**
     * @property unbinder : unbinder of butterknife
     * @property context : activity instance
     *
     */
    @BindView(R.id.web_view)
    lateinit var mWebView: WebView

    /**
     * These strings and the WebView are filled by ButterKnife.bind in onCreateView, so they can't
     * be read before then.
     */
    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.alert)
    lateinit var mAlertTitleForSumTotal: String

    @BindString(R.string.jci_sum_total_content_not_optimized)
    lateinit var mContentNotOptimizedMessage: String

    @BindString(R.string.okay)
    lateinit var mOkay: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    private var unbinder: Unbinder? = null
    /**
     * Set to the host activity in onCreate, and later cast to Activity to finish it, so the host
     * must be an Activity.
     */
    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: RenderJciSumTotalContentFragmentListener? = null
    /**
     * Assigned only in showAccessToken; reading it before a token arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAccessToken: String
    private var card: Card? = null

    @Inject
    lateinit var mJciSumTotalPresenter: JciSumTotalPresenter

    private fun checkStoragePermission() {
        context?.let {
            // Only below Android Q is READ_EXTERNAL_STORAGE checked; on Q and later the content
            // loads straight away.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(it, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Returns without loading, so the PDF isn't fetched on this path until the
                    // load is started again.
                    requestStoragePermission()
                    return
                }
            }

            loadWithStoredToken()
        }
    }

    private fun loadWithStoredToken() {
        // Reads back the token that showAccessToken saved under the same key, for example
        // "jci_sumtotal_access_token_42" for organization id 42, and decrypts it before use.
        val token = PresentationUtility.decryptSumTotalAccessToken(PreferenceUtil.getInstance(context).getString("jci_sumtotal_access_token_" + organization?.id, null))
        mJciSumTotalPresenter?.fetchActivityContent(EdDataConstant.sumTotalStageHostUrl, token, card?.externalId)
    }

    private fun requestStoragePermission() {
        val context = context

        // Falls back to organization id 0 when there is no user.
        SystemUtil.requestPermission(context, activity, Manifest.permission.READ_EXTERNAL_STORAGE, SystemUtil.READ_STORAGE_PERMISSION_REQUEST_CODE,
                mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, user?.organizationId ?: 0)

    }

    /**
     *
     * web view configuration
     */
    private fun setupWebView() {
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.builtInZoomControls = true
        mWebView.webViewClient = MyWebViewClient()
        // Builds authorizeUrl?redirect_uri=…&response_type=…&client_id=…&scope=…, where client_id
        // is a NativeSDK value decoded from Base64 (NO_WRAP) as UTF-8 text.
        mWebView.loadUrl(EdDataConstant.sumTotalAuthorizeUrl + "?redirect_uri=" + EdDataConstant.sumTotalRedirectScheme.toString() + "&response_type=" + EdDataConstant.codeKey
                + "&client_id=" + String(Base64.decode(NativeSDK.getInstance().gjcicidk(), Base64.NO_WRAP), Charsets.UTF_8) + "&scope=" + EdDataConstant.allApisScope)
    }

    override fun showActivityContent(inputStream: InputStream?) {
        if (null != inputStream) {
            // A null stream is ignored, so nothing opens.
            PresentationUtility.downloadPdfAndOpen(context, inputStream, true)
        }
    }

    /**
     * Call API to fetch Access token from Jci API
     * @param authCode code from auth api
     */
    fun submitAuthCode(authCode: String?) {
        // Sends the client id and a second NativeSDK value, both decoded the same way, with the
        // redirect scheme, the code and the grant type. The presenter answers through
        // showAccessToken or showError.
        mJciSumTotalPresenter.fetchAccessToken(EdDataConstant.sumTotalStageHostUrl, String(Base64.decode(NativeSDK.getInstance().gjcicidk(), Base64.NO_WRAP), Charsets.UTF_8),
                EdDataConstant.sumTotalRedirectScheme, authCode, EdDataConstant.authorizationCodeGrant, String(Base64.decode(NativeSDK.getInstance().gjcicsk(), Base64.NO_WRAP), Charsets.UTF_8))
    }

    /*Dagger*/
    fun injectDependencies() {
        (getComponent(JciSumTotalComponent::class.java)).inject(this)
        // The presenter needs this view reference to deliver its callbacks.
        mJciSumTotalPresenter.setView(this)
    }

    /*LifeCycle Methods*/
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection runs here, after onCreateView has already started the web page load; the
        // presenter is first used when a page callback fires.
        this.injectDependencies()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        context = activity
        // The host must implement RenderJciSumTotalContentFragmentListener, or this cast throws
        // ClassCastException.
        listener = context as RenderJciSumTotalContentFragmentListener
        user = listener?.getUser()
        organization = listener?.getOrganization()
        card = listener?.getCard()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_remder_jci_sum_total_content, container, false)
        unbinder = ButterKnife.bind(this, view)
        setupWebView()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ButterKnife bindings made in onCreateView.
        if (null != unbinder) unbinder?.unbind()
        // Stops the presenter's pending work so no callback reaches this view after it is gone.
        mJciSumTotalPresenter?.unsubscribe()
    }

    inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

            // Every navigation is consumed (returns true) and loaded again in this same WebView,
            // the redirect carrying the code too, so onPageFinished handles it.
            if(url != null && null != view) view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Only a URL containing the redirect prefix counts. If its code query parameter is
            // absent, getQueryParameter yields null and that null is still submitted.
            if(url != null && url.contains(EdDataConstant.sumTotalCodeRedirectPrefix)){
                // get auth code
                val authCode = Uri.parse(url).getQueryParameter(EdDataConstant.codeKey)
                // use the code to get access_token etc.
                submitAuthCode(authCode)

            }
            }
    }

    /**
     * @see JciSumTotalView.showAccessToken - show the Access token received from API Continue with activity API call
     */
    override fun showAccessToken(jciSumTotalAccessTokenInfo: JciSumTotalAccessTokenInfo?) {
        jciSumTotalAccessTokenInfo?.let {
            // Forms the authorization header value, for example tokenType "Bearer" and accessToken
            // "abc" give "Bearer abc".
            mAccessToken = it.tokenType + " " + it.accessToken
            // Saved encrypted per organization so that loadWithStoredToken can reuse it for the
            // PDF request.
            PreferenceUtil.getInstance(context).putString("jci_sumtotal_access_token_" + organization?.id, mAccessToken.let { it1 -> PresentationUtility.encryptSumTotalAccessToken(it1) })
            mJciSumTotalPresenter?.fetchActivityDetail(EdDataConstant.sumTotalStageHostUrl, mAccessToken, card?.externalId)
        }
    }

    /*
    * @see JciSumTotalView.showActivityDetail show the activity detail fetched
    * */
    override fun showActivityDetail(jciSumTotalActivityDetail: JciSumTotalActivityDetail?) {
        // The launch method id is compared case-insensitively; a null id matches no code and falls
        // through to the alert.
        jciSumTotalActivityDetail?.let {
            //WebLink
            if (EdDataConstant.negativeEighteenCode.equals(it.cbtLaunchMethodId, true) || EdDataConstant.negativeTwentyFiveCode.equals(it.cbtLaunchMethodId, true)) {
                // The first two codes open a URL rebuilt by buildSumTotalUrl, then finish the
                // host.
                BrowserNavigator.openBrowserWithOptions(context, PresentationUtility.buildSumTotalUrl(it.launchUrl), PresentationUtility.getCardTitleOrMessage(card), false, organization?.id ?: 0
                        , true)
                (context as Activity).finish()
            } else if (EdDataConstant.negativeFourCode.equals(it.cbtLaunchMethodId, true)) {
                // This code opens launchUrl unchanged, then finishes the host.
                BrowserNavigator.openBrowserWithOptions(context, it.launchUrl, PresentationUtility.getCardTitleOrMessage(card), false, organization?.id ?: 0
                        , true)
                (context as Activity).finish()
            } else if (EdDataConstant.negativeNineteenCode.equals(it.cbtLaunchMethodId, true)) {
                //handle PDF
                checkStoragePermission()
            } else {
                //show message
                DialogBuilderUtil.showAlertDialog(context, mAlertTitleForSumTotal, mContentNotOptimizedMessage, mOkay, null, DialogInterface.OnClickListener { dialog, i -> dialog.dismiss()
                    (context as Activity).finish()}, null, true, user?.organizationId ?: 0)

            }
        }
    }

    /**
     * Hands the message to LoadDataFragment's error display.
     */
    override fun showError(errorMessage: String?) {
        showErrorMessage(errorMessage)
    }

    /**
     * listener implemented by the hosting activity
     */
    interface RenderJciSumTotalContentFragmentListener {
        /**
         * Supplies the inputs read once in onCreate; any of them may be null.
         */
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getCard(): Card?
    }

    companion object {

        /**
         * Takes no arguments, because all inputs come from the host through the listener.
         */
        @JvmStatic
        fun newInstance(): RenderJciSumTotalContentFragment {
            return RenderJciSumTotalContentFragment()
        }
    }
}

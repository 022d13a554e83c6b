/*
 * Runs a LinkedIn OAuth 2 authorization-code sign-in inside a WebView dialog and passes the
 * resulting access token string to a caller's callback. initialize must run first: it stores the
 * context and callback, injects the token use case when the application component exists, reads
 * the client settings from an asset properties file and creates a random state. showLoginDialog
 * opens the authorization page. When the WebView reaches the redirect URL with the same state and
 * a code, requestAccessToken hands the token URL to the use case and forwards its result.
 */
package com.galvatro.util;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.login.interactor.LoginWithLinkedInUseCase;
import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.util.EdDomainUtility;

import java.security.SecureRandom;
import java.util.Properties;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Dialog, settings and state are per-instance fields that each initialize or showLoginDialog call
 * overwrites, so one instance drives one flow at a time.
 */
public class LinkedInIntegration {

    private static final String AUTHORIZATION_URL = "https://www.linkedin.com/oauth/v2/authorization";
    private static final String ACCESS_TOKEN_URL = "https://www.linkedin.com/oauth/v2/accessToken";
    private static final String GRANT_TYPE_AUTHORIZATION_CODE = "authorization_code";

    /**
     * Query parameter names shared by both URL builders; values are joined as raw strings with no
     * percent-encoding.
     */
    private static final String PARAM_RESPONSE_TYPE = "response_type";
    private static final String PARAM_CLIENT_ID = "client_id";
    private static final String PARAM_CLIENT_SECRET = "client_secret";
    private static final String PARAM_STATE = "state";
    private static final String PARAM_REDIRECT_URI = "redirect_uri";
    private static final String PARAM_SCOPE = "scope";
    private static final String PARAM_GRANT_TYPE = "grant_type";
    private static final String PARAM_CODE = "code";

    private final static String QUERY_START = "?";
    private final static String QUERY_SEPARATOR = "&";
    private final static String EQUALS_SIGN = "=";

    /**
     * Filled by initialize from the properties file; a missing key leaves null, and
     * showLoginDialog refuses to open when any of the four is blank.
     */
    private String clientId;
    private String clientSecret;
    private String permissions;
    private String redirectUrl;
    /**
     * Sent as the state parameter and compared with the redirect's; each initialize makes a new
     * one, so a redirect carrying an earlier value is rejected.
     */
    private String state;
    private static final String ALPHANUMERIC_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";


    /**
     * Latest dialog from showLoginDialog; redirect handling and token callbacks dismiss whatever
     * this field holds when they run.
     */
    private  Dialog dialog;
    private Context context;
    private LinkedInCallBack callBack;

    /**
     * Set only by the injection in initialize; if it stays null, requestAccessToken skips the
     * exchange and just closes the dialog.
     */
    @Inject
    public LoginWithLinkedInUseCase mLoginWithLinkedInUseCase;


    public LinkedInIntegration() {
    }

    /**
     * Injection runs before the settings are read, so the use case is present before any redirect
     * can arrive; each call also regenerates the state.
     */
    public void initialize(Context context, LinkedInCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        if(GalvaTroApplication.getApplicationComponent() != null) {
            GalvaTroApplication.getApplicationComponent().injectLinkedInIntegration(this);
        }
        Properties prop;
        prop = EdDomainUtility.loadAssetProperties(context,EdDomainUtility.getServicesFileName(context));
        clientId = prop.getProperty("api.linkedin.com.consumer_key");
        clientSecret = prop.getProperty("api.linkedin.com.consumer_secret");
        permissions = prop.getProperty("api.linkedin.com.custom_permissions");
        redirectUrl = prop.getProperty("api.linkedin.com.redirect_url");
        state = generateState();
    }

    // 20 random characters used to verify the OAuth redirect
    private String generateState() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 20) {
            sb.append(ALPHANUMERIC_CHARS.charAt(random.nextInt(ALPHANUMERIC_CHARS.length())));
        }
        return sb.toString();
    }

    public void showLoginDialog() {
        try {
            // Any null or blank setting only shows a generic toast and returns before a dialog is
            // built.
            if(!(PresentationUtility.isNonBlank(clientId) && PresentationUtility.isNonBlank(clientSecret) && PresentationUtility.isNonBlank(permissions) && PresentationUtility.isNonBlank(redirectUrl))) {
                Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                return;
            }
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.linkedin_login_view_dialog);
            WebView web = dialog.findViewById(R.id.web_view);
            // This is a static switch, so it turns off remote content debugging for every WebView
            // in the process, not just this one.
            WebView.setWebContentsDebuggingEnabled(false);

            web.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (redirectUrl != null && url.startsWith(redirectUrl)) {
                        Uri uri = Uri.parse(url);
                        String returnedState = uri.getQueryParameter("state");
                        // reject redirects whose state doesn't match the one that was sent
                        if (returnedState == null || !returnedState.equals(state)) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            return true;
                        }
                        String authorizationCode = uri.getQueryParameter("code");
                        // A redirect without a code, which the log treats as the user declining,
                        // closes the dialog with no callback.
                        if (authorizationCode == null) {
                            if (EdDataConstant.hasLoadedSettings) {
                                Timber.e("Authorize", "The user doesn't allow authorization.");
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            return true;
                        }
                        // The dialog stays open until the token request reports back.
                        requestAccessToken(buildAccessTokenUrl(authorizationCode));
                    } else {
                        web.loadUrl(url);
                    }
                    return true;
                }
            });
            // The URL carries this instance's state and the configured redirect, which
            // shouldOverrideUrlLoading compares against.
            String url = buildAuthorizationUrl();
            web.loadUrl(url);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            dialog.show();
        } catch (Exception e) {
            // Setup failures are logged only when settings are loaded; the caller gets no error
            // and no callback.
            if(EdDataConstant.hasLoadedSettings){
                Timber.e("Exception caught in loginIntoLinkedIn method : "+e.getMessage());
            }
        }
    }

    private void requestAccessToken(String accessTokenURL) {
        // Success with a non-null token passes only its string to the callback, and an error shows
        // its message in a toast. The dialog closes in both cases and also when no use case was
        // injected.
        if (mLoginWithLinkedInUseCase != null) {
            mLoginWithLinkedInUseCase.execute(new SingleSubscriber<AccessToken>() {
                @Override
                public void onSuccess(AccessToken accessToken) {
                    if (callBack != null && accessToken != null) {
                        callBack.onTokenReceived(accessToken.accessToken);
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e("Exception caught in getAccessToken: " + error.getMessage());
                    }
                    Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }, accessTokenURL);
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Parameters are joined in a fixed order with no encoding; e.g. code c1 and client id id1 give
     * accessToken?grant_type=authorization_code&code=c1&client_id=id1&redirect_uri=…&scope=…&client_secret=….
     */
    private String buildAccessTokenUrl(String authorizationToken) {
        return ACCESS_TOKEN_URL + QUERY_START
                + PARAM_GRANT_TYPE + EQUALS_SIGN + GRANT_TYPE_AUTHORIZATION_CODE + QUERY_SEPARATOR
                + PARAM_CODE + EQUALS_SIGN + authorizationToken + QUERY_SEPARATOR
                + PARAM_CLIENT_ID + EQUALS_SIGN + this.clientId + QUERY_SEPARATOR
                + PARAM_REDIRECT_URI + EQUALS_SIGN + this.redirectUrl + QUERY_SEPARATOR
                + PARAM_SCOPE + EQUALS_SIGN + this.permissions + QUERY_SEPARATOR
                + PARAM_CLIENT_SECRET + EQUALS_SIGN + this.clientSecret;
    }

    /**
     * response_type is fixed to code, so the redirect returns an authorization code; e.g. client
     * id id1 and state s1 give
     * authorization?response_type=code&client_id=id1&state=s1&scope=…&redirect_uri=….
     */
    private String buildAuthorizationUrl() {
        return AUTHORIZATION_URL + QUERY_START
                + PARAM_RESPONSE_TYPE + EQUALS_SIGN + "code" + QUERY_SEPARATOR
                + PARAM_CLIENT_ID + EQUALS_SIGN + this.clientId + QUERY_SEPARATOR
                + PARAM_STATE + EQUALS_SIGN + this.state + QUERY_SEPARATOR
                + PARAM_SCOPE + EQUALS_SIGN + this.permissions + QUERY_SEPARATOR
                + PARAM_REDIRECT_URI + EQUALS_SIGN + this.redirectUrl;
    }

    /**
     * Called only after a successful exchange with a non-null token; decline, state mismatch,
     * errors and a missing use case never reach it.
     */
    public interface LinkedInCallBack {
        void onTokenReceived(String authToken);
    }

}

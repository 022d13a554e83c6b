/*
 * Handles a magic-link login URL. When the intent path contains "magic_link_login" and the URL has
 * a token query parameter, the token, host name and organization URL are stored in inherited
 * pending fields. The flow then continues through handleDeepLinkResult(false), but only if
 * validateLoginOrg accepts the pending organization. After resolution the link is always routed as
 * a "magic_link" login.
 */
package com.galvatro.feature.deeplink.view.activity;

import android.net.Uri;
import android.os.Bundle;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView;
import com.galvatro.util.PresentationUtility;

import java.util.Set;

import timber.log.Timber;

public class MagicLinkActivity extends BaseDeepLinkActivity implements DeepLinkHandlerView {

    @Override
    public void startDeepLinkWorkflow() {
        try {
            Uri receivedIntentUri = getIntent().getData();

            if (null != receivedIntentUri) {
                String path = receivedIntentUri.getPath();
                Set<String> queryParameterNames = receivedIntentUri.getQueryParameterNames();
                if (path != null && path.contains("magic_link_login") && queryParameterNames.contains("token")) {
                    // For example, ".../magic_link_login?token=t&host_name=h&org_url=x" gives
                    // token t, host h, and endpoint x passed through addHttpsPrefix. A missing
                    // host_name or org_url makes getQueryParameter return null.
                    pendingJwtToken = receivedIntentUri.getQueryParameter("token");
                    pendingOrganizationName = receivedIntentUri.getQueryParameter("host_name");
                    pendingEndpoint = PresentationUtility.addHttpsPrefix(receivedIntentUri.getQueryParameter("org_url"));
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.d("Magic Link Token received");
                }
            }
            // This runs even when no token was found, using whatever pendingOrganizationName holds
            // at that point.
            if (PresentationUtility.validateLoginOrg(this, pendingOrganizationName, getPackageName(), loggedInUser)) {
                handleDeepLinkResult(false);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", e.getMessage());
            handleFailure();
        }
    }

    @Override
    public void onOrganizationUserResolved(Organization organization, User user) {
        try {
            // The organization and user arguments are not used. Failures here are only logged;
            // handleFailure is not called.
            routeLoginDeepLink("magic_link");
        } catch (Throwable throwable) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", throwable.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setDeepLinkHandlerView(this);
        super.onCreate(savedInstanceState);
    }


}

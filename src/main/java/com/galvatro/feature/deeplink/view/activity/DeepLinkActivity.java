/*
 * Resolves a Branch deep link into a DeeplinkPayload and routes it. startDeepLinkWorkflow opens or
 * re-initialises a Branch session with branchInitListener as its callback. The listener builds the
 * payload from the referring parameters, fills a missing route or id from the intent URI or the
 * Branch return info, and then calls handleDeepLinkResult, or handleFailure when no route is
 * found. Once the organization and user are resolved, onOrganizationUserResolved passes the
 * payload to handleDeepLinkData, which picks a login route or a content route. The payload is kept
 * in the inherited deeplinkPayload field, which the listener and the routing step share.
 */
package com.galvatro.feature.deeplink.view.activity;

import android.net.Uri;
import android.os.Bundle;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.BranchSdkReturnInfo;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView;
import com.galvatro.util.PresentationUtility;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import io.branch.referral.Branch;

import org.json.JSONObject;

import timber.log.Timber;

public class DeepLinkActivity extends BaseDeepLinkActivity implements DeepLinkHandlerView {

    /**
     * Runs when Branch finishes setting up the session. Any exception, such as malformed JSON or
     * an intent path with too few segments, ends in handleFailure.
     */
    private Branch.BranchReferralInitListener branchInitListener = (referringParams, error) -> {
        try {
            if (null == error) {
                // The referring parameters are turned into a JSON string, through the New Relic
                // wrapper when they are a JSONObject, and Gson parses that string into
                // BranchSdkReturnInfo. Its nested data is taken as the payload only if it carries
                // a route.
                BranchSdkReturnInfo retInfo = PresentationUtility.getBranchSdkReturnInfo(GsonInstrumentation.fromJson(new Gson(), !(referringParams instanceof JSONObject) ? referringParams.toString() : JSONObjectInstrumentation.toString(referringParams), BranchSdkReturnInfo.class));
                if (retInfo != null && retInfo.data != null && retInfo.data.$deeplink_path != null) {
                    deeplinkPayload = retInfo.data;
                } else if (referringParams.length() > 0) {
                    // Fallback when the parameters have at least one key: the whole object is
                    // parsed as a flat DeeplinkPayload. If Gson returns null, any payload already
                    // set is kept.
                    String referringParamsStr = JSONObjectInstrumentation.toString(referringParams);
                    DeeplinkPayload deeplinkPayload = GsonInstrumentation.fromJson(new Gson(), referringParamsStr, DeeplinkPayload.class);
                    if (deeplinkPayload != null)
                        this.deeplinkPayload = deeplinkPayload;
                }
                String deeplink_path = null;
                if (getIntent() != null && getIntent().getData() != null)
                    deeplink_path = getIntent().getData().getPath();
                // A payload without a route takes one from the intent URI path. For example,
                // "/insights/42" splits into "", "insights" and "42", which gives route "card"
                // with id "42", and "/video_streams/7" gives "show_livestream" with id "7".
                // "insights" is tested first. A path that matches neither leaves the route null,
                // which leads to handleFailure below.
                if (this.deeplinkPayload != null && this.deeplinkPayload.$deeplink_path == null) {
                    // Derive the route from the intent path when the payload carries none
                    if (deeplink_path != null && deeplink_path.contains("insights")) {
                        String[] path = deeplink_path.split("/");
                        this.deeplinkPayload.$deeplink_path = "card";
                        this.deeplinkPayload.deeplink_id = path[2];
                    } else if (deeplink_path != null && deeplink_path.contains("video_streams")){
                        String[] path = deeplink_path.split("/");
                        this.deeplinkPayload.$deeplink_path = "show_livestream";
                        this.deeplinkPayload.deeplink_id = path[2];                    }
                } else if (this.deeplinkPayload != null && this.deeplinkPayload.deeplink_id == null && retInfo != null
                        && PresentationUtility.isNonBlank(retInfo.deep_link_id)) {
                    // The payload has a route but no id, so the top-level deep_link_id from the
                    // Branch return info is used.
                    this.deeplinkPayload.deeplink_id = retInfo.deep_link_id;
                } else if (retInfo != null && retInfo.data != null
                        && PresentationUtility.isNonBlank(retInfo.data.deeplink_id)) {
                    // Last fallback: the id nested in the return info's data is copied.
                    this.deeplinkPayload.deeplink_id = retInfo.data.deeplink_id;
                }
            }

            // True only for routes other than login_user and join_organization, compared ignoring
            // case.
            boolean hasToFetchOrgDetailsAndRouteUrl = this.deeplinkPayload != null && this.deeplinkPayload.$deeplink_path != null &&
                    !this.deeplinkPayload.$deeplink_path.equalsIgnoreCase("login_user") &&
                            !this.deeplinkPayload.$deeplink_path.equalsIgnoreCase("join_organization");

            if (this.deeplinkPayload != null && this.deeplinkPayload.$deeplink_path != null) {
                handleDeepLinkResult(hasToFetchOrgDetailsAndRouteUrl);
            } else {
                handleFailure();
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in startDeepLinkWorkflow Branch initSession onInitFinished ==>> %s ", e.getMessage());
            handleFailure();
        }
    };


    /**
     * When the intent has a URI, Branch is started with it so that link is resolved. Without a
     * URI, reInit is used instead. Both paths report to branchInitListener.
     */
    @Override
    public void startDeepLinkWorkflow() {
        try {
            Branch.InitSessionBuilder branch = Branch.sessionBuilder(this);
            Uri uri = getIntent() != null ? getIntent().getData() : null;
            if (uri != null)
                branch.withCallback(branchInitListener).withData(getIntent() != null ? getIntent().getData() : null).init();
            else
                branch.withCallback(branchInitListener).reInit();
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", e.getMessage());
            handleFailure();
        }
    }

    @Override
    public void onOrganizationUserResolved(Organization organization, User user) {
        handleDeepLinkData(organization, user);
    }


    /**
     * The organization colours are saved first. Login and join routes go to routeLoginDeepLink
     * only when the payload names an organization that validateLoginOrg accepts; otherwise nothing
     * more happens here. Every other route is passed with its id to routeDeepLinkWithoutPayload. A
     * null route throws here and ends in handleFailure.
     */
    public void handleDeepLinkData(Organization organization, User user) {
        try {
            PresentationUtility.saveOrgColors(this, organization);
            if(deeplinkPayload!=null) {
                if(deeplinkPayload.$deeplink_path.equalsIgnoreCase("login_user")||deeplinkPayload.$deeplink_path.equalsIgnoreCase("join_organization")) {
                    if(deeplinkPayload.organization!=null && PresentationUtility.validateLoginOrg(this, deeplinkPayload.organization.hostName, getPackageName(), loggedInUser)) {
                        routeLoginDeepLink(deeplinkPayload.$deeplink_path);
                    }

                } else {
                    routeDeepLinkWithoutPayload(organization, user, deeplinkPayload.$deeplink_path, deeplinkPayload.deeplink_id);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in handleDeepLinkData ==>> %s ", e.getMessage());
            handleFailure();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The handler view is set first so it is already in place when the base class's onCreate
        // runs.
        super.setDeepLinkHandlerView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the intent carries a URI, this tells Branch to wait for the explicit session start
        // in startDeepLinkWorkflow instead of starting one on its own.
        if (getIntent() != null ? getIntent().getData() != null : null != null)
            Branch.expectDelayedSessionInitialization(true);
    }


}

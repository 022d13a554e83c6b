/*
 * Parses an incoming app-link URI into the inherited deeplinkPayload field, which holds the
 * template type, the id, the host and an optional extra payload. Once an organization and user are
 * reported, it checks that the link host belongs to that organization before routing.
 * startDeepLinkWorkflow has to run first, because handleAppLinkData only saves the org colors
 * while the payload is null. Unsubscribe links are the exception to the host check: they reach the
 * unsubscribe screen even when the host does not match. They also reach it when no organization is
 * given. Exceptions in either step are caught and logged only after settings have loaded.
 */
package com.galvatro.feature.deeplink.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.DeepLinkExtraPayload;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;

import timber.log.Timber;

public class AppLinkActivity extends BaseDeepLinkActivity implements DeepLinkHandlerView {

    /**
     * Receives the normalised template type, so only a link of the form api/v2/users/unsubscribe
     * yields false. The result goes straight to handleDeepLinkResult.
     */
    private boolean isNotUnsubscribe(String deeplinkPath) {
        return !deeplinkPath.equalsIgnoreCase("unsubscribe");
    }

    /**
     * Example: "acme.galvatro.com" has its last ".com" replaced by the EU suffix constant and is
     * then compared with the link host. replace() substitutes every occurrence of that suffix
     * text, not only the last. Blank or null input returns false.
     */
    private boolean isMatchingHostName(String hostName) {
        // Swaps the last suffix of the org host and compares the result with the deep link host
        if (PresentationUtility.isNonBlank(hostName)) {
            String domainName = hostName.replace(hostName.substring(hostName.lastIndexOf("."), hostName.length()), EdDataConstant.euSuffix);
            if (domainName.equalsIgnoreCase(deeplinkPayload.host_name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void startDeepLinkWorkflow() {
        try {
            String host_data = null;
            // The intent data is null when the activity starts without a URI. The host then stays
            // null and the flow ends in handleFailure.
            Uri data = getIntent().getData();
            String tempString = "";
            if (data != null) {
                String structure = data.getPath();
                host_data = data.getHost();
                tempString = structure;
            }
            if (host_data != null && tempString != null) {
                String templateType = null;
                String deepLinkId = null;
                DeepLinkExtraPayload deepLinkExtraPayload = null;

                // Splitting "/insights/123/" gives "", "insights" and "123". Blank pieces are
                // dropped below, so leading, trailing or doubled slashes do not shift the segment
                // indexes used later.
                String[] subPath = tempString.split("/");

                ArrayList<String> subPathList = new ArrayList<>();

                String string;
                for (String subPath1 : subPath) {
                    string = subPath1;
                    if (string != null && TextUtils.getTrimmedLength(string) > 0) {
                        subPathList.add(string);
                    }
                }

                // The single-segment checks use case-sensitive startsWith, so both order and
                // prefix matter. "/meetings" becomes "me" and "/teams" becomes "team". "/Home"
                // matches nothing, leaves templateType null and ends in handleFailure. A
                // recognised single segment is reused as its own id.
                int size = subPathList.size();
                if (size > 0) {
                    if (subPathList.size() == 1 && subPathList.get(0).startsWith("@")) {
                        templateType = "user_handle";
                        deepLinkId = subPathList.get(0);
                    } else if (subPathList.size() == 1 && subPathList.get(0).startsWith("leaderboard")) {
                        templateType = "leaderboard";
                        deepLinkId = subPathList.get(0);
                    } else if (subPathList.size() == 1 && subPathList.get(0).startsWith("discover")) {
                        templateType = "discover";
                        deepLinkId = subPathList.get(0);
                    } else if (subPathList.size() == 1 && subPathList.get(0).startsWith("notifications")) {
                        templateType = "notifications";
                        deepLinkId = subPathList.get(0);
                    } else if (subPathList.size() == 1 && subPathList.get(0).startsWith("register")) {
                        templateType = "register";
                        deepLinkId = subPathList.get(0);
                    } else if (subPathList.size() == 1 && subPathList.get(0).startsWith("home")) {
                        templateType = "home";
                        deepLinkId = subPathList.get(0);
                    } else if (subPathList.size() == 2 && subPathList.get(0).startsWith("settings")) {
                        templateType = subPathList.get(0);
                        deepLinkId = subPathList.get(1);
                    } else if (subPathList.size() == 1 && subPathList.get(0).startsWith("me")) {
                        templateType = "me";
                        deepLinkId = subPathList.get(0);
                    } else if (subPathList.size() == 1 && subPathList.get(0).startsWith("team")) {
                        templateType = "team";
                        deepLinkId = subPathList.get(0);
                    } else if (subPathList.size() == 1 && subPathList.get(0).startsWith("channels")) {
                        templateType = "channels";
                        deepLinkId = subPathList.get(0);
                    } else if (subPathList.size() == 4 && subPathList.get(0).startsWith("api") && subPathList.get(1).startsWith("v2") && subPathList.get(2).startsWith("users") && subPathList.get(3).startsWith("unsubscribe")) {
                        templateType = "unsubscribe";
                        deepLinkId = subPathList.get(3);
                    } else if (subPathList.size() >= 2) {
                        templateType = subPathList.get(0);
                        deepLinkId = subPathList.get(1);
                    }
                }
                // The second pass compares without regard to case. It maps public path names to
                // internal types and fills the extra payload from later segments. Names without a
                // branch, such as "settings", pass through unchanged.
                if (templateType != null) {
                    if (templateType.equalsIgnoreCase("insights")) {
                        templateType = "card";
                    } else if (templateType.equalsIgnoreCase("video_streams")) {
                        templateType = "show_livestream";
                    } else if (templateType.equalsIgnoreCase("pathways")) {
                        // For "/pathways/abc/x/def" the size is 4, so structureId becomes "def"
                        // while the id stays "abc". Any other segment count gets no extra payload
                        // but is still renamed "show_pathway".
                        if (subPathList.size() == 4) {
                            deepLinkExtraPayload = new DeepLinkExtraPayload();
                            deepLinkExtraPayload.structureId = subPathList.get(3);
                        }
                        templateType = "show_pathway";
                    } else if (templateType.equalsIgnoreCase("journey")) {
                        if (subPathList.size() == 4) {
                            deepLinkExtraPayload = new DeepLinkExtraPayload();
                            deepLinkExtraPayload.structureId = subPathList.get(3);
                        }
                    } else if (templateType.startsWith("@")) {
                        templateType = "user_handle";
                    } else if (templateType.equalsIgnoreCase("leaderboard")) {
                        templateType = "leaderboard";
                    } else if (templateType.equalsIgnoreCase("discover")) {
                        templateType = "discover";
                    } else if ("home".equalsIgnoreCase(templateType)) {
                        templateType = "home";
                    } else if (templateType.equalsIgnoreCase("me")) {
                        templateType = "me";
                    } else if (templateType.equalsIgnoreCase("team")) {
                        templateType = "team";
                    } else if (templateType.equalsIgnoreCase("channels")) {
                        templateType = "channels";
                    } else if (templateType.equalsIgnoreCase("notifications")) {
                        templateType = "notifications";
                    } else if (templateType.equalsIgnoreCase("register")) {
                        templateType = "register";
                    } else if (templateType.equalsIgnoreCase("channel")) {
                        // Only the first matching branch applies. "/channel/42/custom/7" sets
                        // structureId "7". "/channel/42/curate" sets the curate flag.
                        // "/channel/42/default/videos/all" sets structureId "42", the view-all
                        // flag and view-all type "videos". Other channel paths get no extra
                        // payload.
                        if (subPathList.size() >= 4 && subPathList.get(2).equalsIgnoreCase("custom")) {
                            deepLinkExtraPayload = new DeepLinkExtraPayload();
                            deepLinkExtraPayload.structureId = subPathList.get(3);
                        } else if (subPathList.size() >= 3 && subPathList.get(2).equalsIgnoreCase("curate")) {
                            deepLinkExtraPayload = new DeepLinkExtraPayload();
                            deepLinkExtraPayload.isCurateChannelDeepLink = true;
                        } else if (subPathList.size() >= 5 && subPathList.get(2).equalsIgnoreCase("default") && subPathList.get(4).equalsIgnoreCase("all")) {
                            deepLinkExtraPayload = new DeepLinkExtraPayload();
                            deepLinkExtraPayload.structureId = subPathList.get(1);
                            deepLinkExtraPayload.isChannelViewAllTypeDeepLink = true;
                            deepLinkExtraPayload.channelViewAllType = subPathList.get(3);
                        }
                        templateType = "channel";
                    } else if (templateType.equalsIgnoreCase("unsubscribe")) {
                        // Keeps the whole URI so that handleAppLinkData can pass it to the
                        // unsubscribe screen.
                        deepLinkExtraPayload = new DeepLinkExtraPayload();
                        deepLinkExtraPayload.uri = data;
                    }
                }

                // Every branch above sets templateType and deepLinkId together, so this check
                // fails exactly when no branch matched.
                if (templateType != null && deepLinkId != null) {
                    deeplinkPayload = new DeeplinkPayload();
                    // The normalised type is stored twice: as $deeplink_path, which
                    // handleAppLinkData routes and tests on, and as template_type.
                    deeplinkPayload.$deeplink_path = templateType;
                    deeplinkPayload.template_type = templateType;
                    deeplinkPayload.host_name = host_data;
                    deeplinkPayload.deeplink_id = deepLinkId;
                    deeplinkPayload.deepLinkExtraPayload = deepLinkExtraPayload;

                    handleDeepLinkResult(isNotUnsubscribe(templateType));
                } else {
                    handleFailure();
                }
            } else {
                handleFailure();
            }
        } catch (Throwable throwable) {
            // Any Throwable, including an Error, stops the workflow without calling handleFailure.
            // It is logged only once settings have loaded and is dropped silently otherwise.
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", throwable.getMessage());
        }
    }

    @Override
    public void onOrganizationUserResolved(Organization organization, User user) {
        handleAppLinkData(organization, user);
    }

    public void handleAppLinkData(Organization organization, User myUser) {
        try {
            // The colors are saved before any payload or organization check, so they are stored
            // even when the link is later rejected.
            PresentationUtility.saveOrgColors(this, organization) ;
            if (deeplinkPayload != null) {
                if (organization != null) {
                    // The org host goes through buildHostName before the comparison. The link
                    // matches if that result or the org's custom domain equals the link host,
                    // ignoring case. For example, a link on the custom domain routes even when the
                    // built host name differs.
                    String hostName = EdDataUtility.buildHostName(this, organization.hostName);
                    boolean match1 = false;
                    if (deeplinkPayload.host_name != null) {
                        match1 = deeplinkPayload.host_name.equalsIgnoreCase(organization.customDomain);
                    }
                    if (deeplinkPayload.host_name != null && hostName != null && (hostName.equalsIgnoreCase(deeplinkPayload.host_name) || match1)) {
                        routeDeepLink(organization, myUser, deeplinkPayload.$deeplink_path, deeplinkPayload.deeplink_id, deeplinkPayload.deepLinkExtraPayload);
                    } else if (isMatchingHostName(hostName)) {
                        routeDeepLink(organization, myUser, deeplinkPayload.$deeplink_path, deeplinkPayload.deeplink_id, deeplinkPayload.deepLinkExtraPayload);
                    } else {
                        // Unsubscribe links bypass the organization check and open with the saved
                        // URI; any other mismatch shows the other-organization message.
                        if ("unsubscribe".equalsIgnoreCase(deeplinkPayload.$deeplink_path) && deeplinkPayload.deepLinkExtraPayload != null) {
                            BaseNavigator.openUnsubscribeAllNotifications(this, deeplinkPayload.deepLinkExtraPayload.uri);
                        } else {
                            showMessage(mContentNotFromCurrentOrgMessage);
                        }
                    }
                } else if ("unsubscribe".equalsIgnoreCase(deeplinkPayload.$deeplink_path)) {
                    if (deeplinkPayload.deepLinkExtraPayload != null) {
                        BaseNavigator.openUnsubscribeAllNotifications(this, deeplinkPayload.deepLinkExtraPayload.uri);
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("Exception caught in handleAppLinkData ==>> %s ", e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The handler is registered before super.onCreate runs, so the base class already holds it
        // during its own creation.
        super.setDeepLinkHandlerView(this);
        super.onCreate(savedInstanceState);
    }
}

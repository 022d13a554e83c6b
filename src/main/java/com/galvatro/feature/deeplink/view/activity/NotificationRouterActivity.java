/*
 * Routes a tapped notification. startDeepLinkWorkflow reads the intent extras: a "pubnub" type
 * stores the serialized EdPushNotification, and a "deepLinkPayload" type builds a DeeplinkPayload
 * by mapping deep_link_type to a route and a template type. It then always calls
 * handleDeepLinkResult(true). Once the organization and user are resolved,
 * executeAfterLaunchDarklyStatus routes by the push notification if there is one, otherwise by the
 * payload, and otherwise to onboarding or home.
 */
package com.galvatro.feature.deeplink.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.EdPushNotification;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView;
import com.galvatro.util.PresentationUtility;

import timber.log.Timber;

public class NotificationRouterActivity extends BaseDeepLinkActivity implements DeepLinkHandlerView {

    /**
     * Template types in the list go straight to the content router with the payload's route and
     * id. A join_organization route also needs an organization with a host name. Routes containing
     * insights or video_streams open a card, using INSIGHT_ID as text rather than deeplink_id.
     * Anything else ends in handleFailure, and a null payload does nothing.
     */
    private void routeByTemplateType(Organization organization, User user) {
        if (deeplinkPayload != null) {
            if (deeplinkPayload.template_type != null && (deeplinkPayload.template_type.equalsIgnoreCase("card") ||
                            deeplinkPayload.template_type.equalsIgnoreCase("channel") ||
                            deeplinkPayload.template_type.equalsIgnoreCase("User") ||
                            deeplinkPayload.template_type.equalsIgnoreCase("assignment-card") ||
                            deeplinkPayload.template_type.equalsIgnoreCase("weekly-activity") ||
                            deeplinkPayload.template_type.equalsIgnoreCase("follow-batch-email") ||
                            deeplinkPayload.template_type.equalsIgnoreCase("daily-digest") ||
                            deeplinkPayload.template_type.equalsIgnoreCase("team")
            )) {

                routeDeepLinkWithoutPayload(organization, user, deeplinkPayload.$deeplink_path, deeplinkPayload.deeplink_id);
            } else if (deeplinkPayload.$deeplink_path != null && deeplinkPayload.$deeplink_path.equalsIgnoreCase("join_organization")
                    && null != deeplinkPayload.organization && deeplinkPayload.organization.hostName != null) {
                routeLoginDeepLink("join_organization");
            } else if(deeplinkPayload.$deeplink_path!=null && (deeplinkPayload.$deeplink_path.contains("insights")
                    || deeplinkPayload.$deeplink_path.contains("video_streams"))){
                routeDeepLinkWithoutPayload(organization, user, "card", String.valueOf(deeplinkPayload.INSIGHT_ID));
            } else {
                handleFailure();
            }
        }
    }

    /**
     * Requires an id above -1. The long id is narrowed to int before it becomes the route id.
     * Card, video stream and course are checked in that order, and a notification matching none of
     * them is not routed.
     */
    private void routeByPushNotification(Organization organization, User user) {
        if (pushNotification != null && pushNotification.getDeepLinkId() > -1) {
            int deepLinkId = (int) pushNotification.getDeepLinkId();

            if (pushNotification.isCardNotification())
                routeDeepLinkWithoutPayload(organization, user, "card", String.valueOf(deepLinkId));
            else if (pushNotification.isVideoStreamNotification())
                routeDeepLinkWithoutPayload(organization, user, "show_livestream", String.valueOf(deepLinkId));
            else if (pushNotification.isCourseNotification())
                routeDeepLinkWithoutPayload(organization, user, "course", String.valueOf(deepLinkId));
        }
    }

    @Override
    public void startDeepLinkWorkflow() {
        try {
            Intent receivedIntent = getIntent();
            Bundle bundle = receivedIntent.getExtras();

            // Without a "notification.type" extra, pushNotification and deeplinkPayload are left
            // unchanged here, so routing later falls through to the remaining branches.
            if (null != bundle && bundle.containsKey("notification.type")) {
                String notificationType = bundle.getString("notification.type",null);
                if(null!=notificationType) {
                    // Notification type names are compared ignoring case.
                    if(notificationType.equalsIgnoreCase("pubnub")) {
                        pushNotification = (EdPushNotification) bundle.getSerializable("pushNotification");
                    } else if(notificationType.equalsIgnoreCase("deepLinkPayload")) {
                        deeplinkPayload  = new DeeplinkPayload();
                        // Each branch sets both the route and the template type, so
                        // routeByTemplateType later finds the template in its list. An unlisted
                        // deep_link_type leaves both null, which ends in handleFailure there.
                        String deep_link_type = bundle.getString("deep_link_type");
                        deeplinkPayload.deeplink_id = bundle.getString("deep_link_id");
                        deeplinkPayload.host_name = bundle.getString("orgHostName");
                        if("user".equalsIgnoreCase(deep_link_type)) {
                            deeplinkPayload.$deeplink_path = "User";
                            deeplinkPayload.template_type  = "User";
                        } else if("added_collaborator".equalsIgnoreCase(deep_link_type) ||
                                "added_curator".equalsIgnoreCase(deep_link_type) ||
                                "channel".equalsIgnoreCase(deep_link_type) ){
                            deeplinkPayload.$deeplink_path = "channel";
                            deeplinkPayload.template_type  = "channel";
                        } else if("new_smartbite_comment".equalsIgnoreCase(deep_link_type) ||
                                "mention_in_comment".equalsIgnoreCase(deep_link_type) ||
                                "card".equalsIgnoreCase(deep_link_type) ||
                                "assigned_content".equalsIgnoreCase(deep_link_type) ||
                                "completed_assignment".equalsIgnoreCase(deep_link_type) ||
                                "content_shared".equalsIgnoreCase(deep_link_type) ||
                                "new_livestream_from_followed_user".equalsIgnoreCase(deep_link_type)) {
                            deeplinkPayload.$deeplink_path = "card";
                            deeplinkPayload.template_type  = "card";
                        } else if("AdminGenerated".equalsIgnoreCase(deep_link_type)) {
                            // AdminGenerated links get the same card mapping.
                            deeplinkPayload.$deeplink_path = "card";
                            deeplinkPayload.template_type  = "card";
                        } else if("team".equalsIgnoreCase(deep_link_type)) {
                            // A team link becomes "group_invite" when the event message says so,
                            // and "team" otherwise; the template stays "team" in both cases.
                            String notificationEventType = bundle.getString("notification_type_message");
                            if("group_invite".equalsIgnoreCase(notificationEventType))
                                deeplinkPayload.$deeplink_path = "group_invite";
                            else
                                deeplinkPayload.$deeplink_path = "team";

                            deeplinkPayload.template_type  = "team";
                        }
                    }
                }

            }
            // Called whether or not the extras produced anything. Exceptions above are only
            // logged.
            handleDeepLinkResult(true);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", e.getMessage());
        }
    }

    @Override
    public void onOrganizationUserResolved(Organization organization, User user) {
        executeAfterLaunchDarklyStatus(organization, user);
    }

    /**
     * Saves the organization colours, then picks exactly one route: the push notification first,
     * then the payload. With neither, a user whose onboarding data is marked incomplete goes to
     * onboarding. Anyone else, including a null user or a user without onboarding data, goes home
     * through openHomeAfterOrgSwitch.
     */
    public void executeAfterLaunchDarklyStatus(Organization organization, User user) {
        try {
            PresentationUtility.saveOrgColors(this, organization);
            if (null != pushNotification) {
                routeByPushNotification(organization, user);
            } else if (null != deeplinkPayload) {
                routeByTemplateType(organization, user);
            } else {
                if(user!=null && user.onBoardingInitialData!=null && !user.onBoardingInitialData.onBoardingCompleted) {
                    navigateToOnBoardingScreen(organization, user);
                } else {
                    mBaseNavigator.openHomeAfterOrgSwitch(this, user, false, true);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught in executeAfterLaunchDarklyStatus ==>> %s ", e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setDeepLinkHandlerView(this);
        super.onCreate(savedInstanceState);
    }

}

/*
 * Resolves an incoming deep link into one screen of the attached view by running use cases and
 * reacting in inner SingleSubscriber callbacks. The public load methods each show the loading
 * indicator, start one request, and let its subscriber call back into the view, for example
 * openCard, openChannel, showUserProfile or openTeam. The logged-in path is a chain: current user,
 * then organization, then stored session ids, then onboarding data when needed, then feature
 * flags. Each subscriber carries deepLinkPath, the user and the organization to the next step. The
 * view is the only mutable shared state; until attachView runs, showLoading does nothing and most
 * callbacks skip the view, and destroy unsubscribes the use cases.
 */
package com.galvatro.feature.deeplink.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.DeepLinkExtraPayload;
import com.galvatro.domain.model.LaunchDarklyFlags;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.deeplink.view.DeepLinkView;
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.restapiservice.subscriber.RestApiServiceRequestSubscriber;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.PresentationUtility;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.Properties;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class DeepLinkPresenter {

    private final GetCard cardUseCase;
    private final GetChannelInfoUseCase channelInfoUseCase;
    /**
     * Null until attachView runs and the only non-final field, so a callback reads whichever view
     * is attached when its result arrives, not the one attached when the request started.
     */
    private DeepLinkView view;
    private final GetUser userUseCase;
    private final GetPublicProfileUseCase publicProfileUseCase;
    private final GetCurrentUser currentUserUseCase;
    private final LoginToOrganization loginUseCase;
    private final GetOnBoardingInitialData onBoardingUseCase;
    private final GetGroupDetailsUseCase groupDetailsUseCase;
    private final LaunchDarklyUseCase launchDarklyUseCase;
    private final SessionManagerService sessionManager;
    private final AcceptDeclineGroupInviteUseCase acceptDeclineGroupInviteUseCase;
    private final RestApiServiceRequest restApiServiceRequest;

    @Inject
    public DeepLinkPresenter(GetCard cardUseCase, GetChannelInfoUseCase channelInfoUseCase, GetCurrentUser currentUserUseCase, GetUser userUseCase, GetPublicProfileUseCase publicProfileUseCase, LoginToOrganization loginToOrganization, GetOnBoardingInitialData onDetailsGetUseCase, GetGroupDetailsUseCase groupDetailsUseCase, LaunchDarklyUseCase launchDarklyUseCase, SessionManagerService sessionManagerService, AcceptDeclineGroupInviteUseCase acceptDeclineGroupInviteUseCase, RestApiServiceRequest restApiServiceRequest) {
        this.cardUseCase = cardUseCase;
        this.channelInfoUseCase = channelInfoUseCase;
        this.userUseCase = userUseCase;
        this.publicProfileUseCase = publicProfileUseCase;
        this.currentUserUseCase = currentUserUseCase;
        this.loginUseCase = loginToOrganization;
        this.onBoardingUseCase = onDetailsGetUseCase;
        this.groupDetailsUseCase = groupDetailsUseCase;
        this.launchDarklyUseCase = launchDarklyUseCase;
        this.sessionManager = sessionManagerService;
        this.acceptDeclineGroupInviteUseCase = acceptDeclineGroupInviteUseCase;
        this.restApiServiceRequest = restApiServiceRequest;
    }

    /**
     * Replaces any earlier view; results still in flight will then report to this one.
     */
    public void attachView(DeepLinkView deepLinkView) {
        this.view = deepLinkView;
    }

    /**
     * Reached from routeByOnboarding when the user has not finished onboarding; its subscriber
     * stores the result on the user and then moves on to the flag load.
     */
    private void fetchOnBoardingDetails(String deepLinkPath,User loggedinUser,Organization organization) {
        showLoading();
        this.onBoardingUseCase.executeGetInitialData(new GetOnBoardingDetailsSubscriber(deepLinkPath,  loggedinUser,  organization));
    }

    /**
     * This ends the logged-in chain. openUserFromHandle is reached on flag success, on flag failure,
     * or right here when there is no context. With no view at all, the chain stops without any
     * callback.
     */
    private void loadLaunchDarklyFlags(String deepLinkPath,User loggedinUser,Organization organization) {
        showLoading();
        if (view != null && view.getContext() != null) {

            // Read the LaunchDarkly endpoint key and SDK key from the properties
            Properties devDatasetProps = EdDomainUtility.loadAssetProperties(view.getContext(), EdDomainUtility.getServicesFileName(view.getContext()));
            // Both values are null when a key is absent from the properties file; they are passed
            // to the use case as they are.
            String apiEndpointKey = (String) devDatasetProps.get("launch.darkly.services.api.endpoint.key");
            String launchDarklySDKKey = (String) devDatasetProps.get("launchdarkly.sdk.key");

            String userEmail = null;
            if (loggedinUser != null) {
                userEmail = loggedinUser.email;
            }
            LaunchDarklyLDUser ldUser = LaunchDarklyManager.getLaunchDarklyUser(view.getContext(), organization, userEmail);
            // Stays empty when no LaunchDarkly user could be built, so the flag request still
            // runs, with an empty user id.
            String userId = "";
            if (ldUser != null) {
                userId = ldUser.getAsUrlSafeBase64();
            }
            // The app version code goes with the flag request alongside both keys and the encoded
            // user.
            int APP_VERSION_CODE = EdDomainUtility.getAppVersionCode(view.getContext());

            this.launchDarklyUseCase.execute(new DeepLinkPresenter.GetLaunchDarklyFlagsSubscriber(deepLinkPath,loggedinUser,organization), apiEndpointKey, userId, launchDarklySDKKey, APP_VERSION_CODE);
            // The return keeps the fallback below from firing too, since the subscriber already
            // calls openUserFromHandle.
            return;
        }

        if (view != null) {
            view.openUserFromHandle(deepLinkPath,loggedinUser,organization);
        }
    }

    /**
     * Second step of the logged-in chain; its subscriber hides the loading indicator and passes
     * the organization on to the session lookup.
     */
    private void fetchLoggedInOrganization(String deepLinkPath,User loggedInUser) {
        showLoading();
        this.loginUseCase.execute(new GetLoggedInOrganizationDetailsSubscriber(deepLinkPath,loggedInUser));
    }

    /**
     * Third step. Unlike its neighbours it does not call showLoading, so the indicator hidden by
     * the organization subscriber stays hidden until loadLaunchDarklyFlags or
     * fetchOnBoardingDetails shows it again. The Timber.e line logs the service on every build,
     * not only when DEBUG is set.
     */
    private void fetchLoggedInOrganizationIds(String deepLinkPath,User loggedinUser,Organization organization) {
        Timber.e("SessionManagerService %s ", sessionManager);
        this.sessionManager.fetchAllSessions(new GetLoggedInUserOrganizationIdsSubscriber(deepLinkPath,loggedinUser,organization));
    }

    /**
     * Loads a full user by id with the third argument false; also reached from the public-profile
     * subscriber once that has resolved a numeric id.
     */
    public void loadUserDetails(String userId) {
        showLoading();
        this.userUseCase.subscribeUser(new GetUserDetailsSubscriber(), userId, false);
    }

    /**
     * On success this becomes a second request through loadUserDetails, so two requests run before
     * showUserProfile is called.
     */
    public void loadPublicProfile(String userId) {
        showLoading();
        this.publicProfileUseCase.execute(new GetPublicProfileSubscriber(), userId);
    }

    /**
     * groupURL goes to the name-based lookup; trackEnabled, user and organization are only kept by
     * the subscriber for the optional tracking call after the team opens.
     */
    public void loadTeamDetails(String groupURL,boolean trackEnabled,User user, Organization organization) {
        showLoading();
        //noinspection unchecked
        this.groupDetailsUseCase.subscribeGroupDetailsByName(new GetTeamDetailsSubscriber(user,organization ,trackEnabled), groupURL,true);
    }

    /**
     * The payload is not sent with the request; the subscriber holds it and hands it to
     * openChannel together with the result.
     */
    public void loadChannelDetails(String channelId,DeepLinkExtraPayload payload) {
        showLoading();
        this.channelInfoUseCase.runFetchChannelInfo(new GetChannelDetailsSubscriber(payload), channelId);
    }

    /*
     * Loads all the user related information through api.
     */
    public void loadLoggedInUserDetails(String deepLinkPath) {
        showLoading();
        // Entry point of the logged-in chain. Only deepLinkPath is carried at first; the user and
        // the organization are added by the later subscribers.
        this.currentUserUseCase.execute(new GetLoggedInUserDetailsSubscriber(deepLinkPath));
    }

    /**
     * index is not part of the request: the subscriber keeps it as position for openCard, while
     * cardId, shouldTrack and from go to the use case.
     */
    public void loadCardDetails(String cardId, boolean shouldTrack, int from, int index,DeepLinkExtraPayload deepLinkExtraPayload) {
        showLoading();
        //noinspection unchecked
        this.cardUseCase.executeFetchCard(new GetCardDetailsSubscriber(index,deepLinkExtraPayload), cardId, shouldTrack, from);
    }

    public void onStart() {
    }

    /**
     * Both indicator helpers do nothing while no view is attached, so the load methods can run
     * before attachView without failing.
     */
    public void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    public void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    public void onStop() {
    }

    /**
     * Unsubscribes the use cases below in order. A throw from one skips those after it and is
     * caught here, logged only when DEBUG is set, and not passed on to the caller.
     */
    public void destroy() {
        try {
            if (cardUseCase != null) {
                cardUseCase.unsubscribe();
            }
            if (channelInfoUseCase != null) {
                channelInfoUseCase.unsubscribe();
            }
            if (userUseCase != null) {
                userUseCase.unsubscribe();
            }
            if (publicProfileUseCase != null) {
                publicProfileUseCase.unsubscribe();
            }
            if (currentUserUseCase != null) {
                currentUserUseCase.unsubscribe();
            }
            if (loginUseCase != null) {
                loginUseCase.unsubscribe();
            }
            if (onBoardingUseCase != null) {
                onBoardingUseCase.unsubscribe();
            }
            if (groupDetailsUseCase != null) {
                groupDetailsUseCase.unsubscribe();
            }
            if (launchDarklyUseCase != null) {
                launchDarklyUseCase.unsubscribe();
            }
        } catch (Throwable throwable) {
            if (EdDataConstant.DEBUG) {
                 Timber.e("Exception caught in DeepLinkPresenter destroy ==>> %s ", throwable.getMessage());
            }
        }
    }

    /**
     * Does nothing when no invite use case was injected. groupName must be a decimal integer
     * string, because Integer.valueOf turns it into the group id for the request ("17" becomes 17)
     * and throws NumberFormatException otherwise. The subscriber keeps the same string and later
     * uses it as the team lookup key.
     */
    public void acceptOrDeclineGroupInvite(User loggedInUser,Organization organization, String groupName, boolean accept) {
        if (acceptDeclineGroupInviteUseCase != null) {
            showLoading();
            this.acceptDeclineGroupInviteUseCase.subscribeAcceptDeclineInvite(new AcceptDeclineGroupInviteSubscriber(loggedInUser,organization,groupName), Integer.valueOf(groupName), accept);
        }
    }

    /**
     * Picks the next step after the session check. A user with onBoardingCompleted goes straight
     * to the flag load, a user without it fetches onboarding data first, and a null user ends the
     * link with onDeepLinkError. With no view attached nothing happens.
     */
    private void routeByOnboarding(String deepLinkPath,User loggedinUser,Organization organization){
        if(loggedinUser != null && view != null){
            if(loggedinUser.onBoardingCompleted){
                loadLaunchDarklyFlags(deepLinkPath,loggedinUser,organization);
            }else {
                fetchOnBoardingDetails(deepLinkPath,loggedinUser,organization);
            }
        }else if(view != null){
          view.onDeepLinkError();
        }


    }



    /**
     * Delivers the fetched card together with the list position and the payload captured in
     * loadCardDetails.
     */
    public final class GetCardDetailsSubscriber extends SingleSubscriber<Card> {

        private int position;
        private DeepLinkExtraPayload payload;
        public GetCardDetailsSubscriber(int position,DeepLinkExtraPayload payload){
            this.position = position;
            this.payload = payload;
        }

        @Override
        public void onSuccess(Card card) {
            hideLoading();
            if (EdDataConstant.DEBUG) {
                 Timber.d("GetCardDetailsSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(card));
            }
            view.openCard(card, position,payload);
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            if (EdDataConstant.DEBUG) {
                 Timber.e("GetCardDetailsSubscriber onError ==>> %s ", e.getMessage());
            }
            view.showErrorMessage(e.getMessage());
        }
    }

    /**
     * Unlike the other subscribers, a failure here is reported as showPermissionDenied rather than
     * onDeepLinkError.
     */
    public class GetChannelDetailsSubscriber extends SingleSubscriber<Channel> {
        private DeepLinkExtraPayload payload;
        public GetChannelDetailsSubscriber(DeepLinkExtraPayload payload) {
                    this.payload = payload;
              }

        @Override
        public void onSuccess(Channel channel) {
            hideLoading();
            if (EdDataConstant.DEBUG) {
                 Timber.d("GetCardDetailsSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(channel));
            }
            if (view != null) {
                view.openChannel(channel,payload);
            }
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            if (EdDataConstant.DEBUG) {
                 Timber.e("GetChannelDetailsSubscriber onError ==>> %s ", e.getMessage());
            }
            if (view != null) {
                view.showPermissionDenied();
            }
        }
    }

    /**
     * The private constructor means only code inside this presenter creates it, as loadUserDetails
     * does.
     */
    public final class GetUserDetailsSubscriber extends SingleSubscriber<User> {

        private GetUserDetailsSubscriber() {
        }

        @Override
        public void onSuccess(User user) {
            hideLoading();
            if (EdDataConstant.DEBUG) {
                 Timber.d("GetUserDetailsSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(user));
            }
            if (view != null) {
                view.showUserProfile(user);
            }
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            if (EdDataConstant.DEBUG) {
                Timber.e("GetUserDetailsSubscriber onError ==>> %s ", e.getMessage());
            }
            if (view != null) {
                view.onDeepLinkError();
            }

        }
    }

    public final class GetPublicProfileSubscriber extends SingleSubscriber<User> {

        private GetPublicProfileSubscriber() {
        }

        @Override
        public void onSuccess(User user) {
            hideLoading();
            if (EdDataConstant.DEBUG) {
                 Timber.d("GetPublicProfileSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(user));
            }
            // Zero doubles as "no id". A missing user or profile, or any id of 0 or below, ends in
            // onDeepLinkError. Example: profile.id 42 becomes the string "42" for loadUserDetails,
            // which shows loading again.
            int userId = 0;
            if (user != null && user.profile != null) {
                userId = user.profile.id;
            }
            if (userId > 0) {
                loadUserDetails(String.valueOf(userId));
            } else if (view != null) {
                view.onDeepLinkError();
            }
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            if (EdDataConstant.DEBUG) {
                 Timber.e("GetPublicProfileSubscriber onError ==>> %s ", e.getMessage());
            }
            if (view != null) {
                view.onDeepLinkError();
            }
        }
    }

    /**
     * First step of the logged-in chain. Neither callback hides the loading indicator. On success
     * the next step shows it again, and a null user or an error ends the link with
     * onDeepLinkError.
     */
    public final class GetLoggedInUserDetailsSubscriber extends SingleSubscriber<User> {
       private String deepLinkPath;
        public GetLoggedInUserDetailsSubscriber(String deepLinkPath){
            this.deepLinkPath =deepLinkPath;
        }

        @Override
        public void onSuccess(User user) {
            if (EdDataConstant.DEBUG) {
                 Timber.d("GetUserSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(user));
            }

            if (user != null) {
                fetchLoggedInOrganization(deepLinkPath,user);
            } else if(view != null){
                view.onDeepLinkError();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.DEBUG) {
                 Timber.e("GetLoggedInUserDetailsSubscriber onError ==>> %s ", e.getMessage());
            }
            if(view != null){
                view.onDeepLinkError();
            }
        }
    }

    public final class GetLoggedInOrganizationDetailsSubscriber extends SingleSubscriber<Organization> {

        private String deepLinkPath;
        private User loggedInUser;
        public GetLoggedInOrganizationDetailsSubscriber(String deepLinkPath,User loggedInUser){
            this.deepLinkPath =deepLinkPath;
            this.loggedInUser = loggedInUser;
        }

        @Override
        public void onSuccess(Organization organization) {
            hideLoading();
            if (EdDataConstant.DEBUG) {
                 Timber.d("GetLoggedInOrganizationDetailsSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(organization));
            }
            // Carries the user from the first step together with this organization into the
            // session lookup.
            fetchLoggedInOrganizationIds(deepLinkPath,loggedInUser,organization);
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            if (EdDataConstant.DEBUG) {
                 Timber.e("GetTeamDetailsSubscriber onError ==>> %s ", e.getMessage());
            }
            if(view != null){
                view.onDeepLinkError();
            }

        }
    }

    /**
     * Compares the organization ids of the stored sessions with the current organization to decide
     * whether onboarding and flags can be skipped.
     */
    public final class GetLoggedInUserOrganizationIdsSubscriber extends SingleSubscriber<List<Integer>> {
        private String deepLinkPath;
        private User loggedInUser;
        private Organization organization;
        public GetLoggedInUserOrganizationIdsSubscriber(String deepLinkPath,User loggedInUser,Organization organization){
            this.deepLinkPath =deepLinkPath;
            this.loggedInUser = loggedInUser;
            this.organization= organization;
        }

        @Override
        public void onSuccess(List<Integer> organizationIds) {
            if (EdDataConstant.DEBUG) {
                 Timber.d("GetLoggedInUserOrganizationIdsSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(organizationIds));
            }
            boolean goToSwitchOrganization = false;
            // A match on any id sends the link straight to openDeepLinkTarget. No match, a null or
            // empty list, or an error all fall back to routeByOnboarding. Example: with ids [3, 8]
            // and organization.id 8, the loop matches at the second entry and stops. organization
            // must be non-null when the list has entries, since its id is read inside the loop.
            if (organizationIds != null && organizationIds.size() != 0) {
                for (Integer organizationId : organizationIds) {
                    if(organizationId.intValue() == organization.id){
                        goToSwitchOrganization = true;
                        break;
                    }
                }
                if(goToSwitchOrganization){
                    if(view != null) {
                        view.openDeepLinkTarget(deepLinkPath, loggedInUser, organization);
                    }
                }else {
                    routeByOnboarding(deepLinkPath,loggedInUser,organization);
                }
            } else {
                routeByOnboarding(deepLinkPath,loggedInUser,organization);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.DEBUG) {
                 Timber.e("GetLoggedInUserOrganizationIdsSubscriber onError ==>> %s ", e.getMessage());
            }
            // A failed session lookup does not end the link; it continues exactly as if no session
            // matched.
            routeByOnboarding(deepLinkPath,loggedInUser,organization);
        }
    }

    /**
     * A flag failure does not block the link. Both paths end in openUserFromHandle with the same
     * arguments.
     */
    public final class GetLaunchDarklyFlagsSubscriber extends SingleSubscriber<LaunchDarklyFlags> {
        private String deepLinkPath;
        private User loggedInUser;
        private Organization organization;
        public GetLaunchDarklyFlagsSubscriber(String deepLinkPath,User loggedInUser,Organization organization){
            this.deepLinkPath =deepLinkPath;
            this.loggedInUser = loggedInUser;
            this.organization= organization;
        }

        @Override
        public void onSuccess(LaunchDarklyFlags responseResult) {
            if (EdDataConstant.DEBUG) {
                 Timber.d("GetLaunchDarklyFlagsSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(responseResult));
            }

            // Flags are registered and the REST request sent only when both the flags and the
            // organization are present; the view is opened below either way.
            if (responseResult != null && organization != null) {
                // Register the loaded flags, then fire the REST API service request for the organization.
                LaunchDarklyManager.setLaunchDarklyFlagChangeListener(responseResult, organization.id);

                // endpoint is filled only while a view with a context is attached; otherwise the
                // request goes out with only organizationId set. A non-null homePage is reduced by
                // getProtocolAndAuthority, while a null one is handed to buildApiUrl instead.
                RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
                restAPIServiceParameters.organizationId = organization.id;
                if (view != null && view.getContext() != null) {
                    restAPIServiceParameters.endpoint = (organization.homePage!= null) ? PresentationUtility.getProtocolAndAuthority(organization.homePage) :
                            EdDataUtility.buildApiUrl(view.getContext(), organization.homePage);
                }
                // The request runs with its own subscriber, and openUserFromHandle below does not
                // wait for its result.
                restApiServiceRequest.executeSingleRequest(new RestApiServiceRequestSubscriber(), restAPIServiceParameters);
            }

            if (view != null) {
                view.openUserFromHandle(deepLinkPath, loggedInUser, organization);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.DEBUG) {
                 Timber.e("GetLaunchDarklyFlagsSubscriber onError ==>> %s ", e.getMessage());
            }

            if (view != null) {
                view.openUserFromHandle(deepLinkPath, loggedInUser, organization);
            }
        }
    }

    /**
     * Reached only for a user who has not completed onboarding.
     */
    public final class GetOnBoardingDetailsSubscriber extends SingleSubscriber<OnBoardingInitialData> {
        private String deepLinkPath;
        private User loggedInUser;
        private Organization organization;
        public GetOnBoardingDetailsSubscriber(String deepLinkPath,User loggedInUser,Organization organization){
            this.deepLinkPath =deepLinkPath;
            this.loggedInUser = loggedInUser;
            this.organization= organization;
        }
        @Override
        public void onSuccess(OnBoardingInitialData onBoardingInitialData) {
            if (EdDataConstant.DEBUG) {
                 Timber.d("GetOnBoardingDetailsSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(onBoardingInitialData));
            }

            // The onboarding data is put on the user before the flag load, so the view gets it
            // through openUserFromHandle.
            if (loggedInUser != null && view != null) {
                loggedInUser.onBoardingInitialData = onBoardingInitialData;
                loadLaunchDarklyFlags(deepLinkPath,loggedInUser,organization);
            } else if (view != null) {
                view.onDeepLinkError();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.DEBUG) {
                 Timber.e("GetOnBoardingDetailsSubscriber onError ==>> %s ", e.getMessage());
            }
            if (view != null) {
                view.onDeepLinkError();
            }
        }
    }

    /**
     * trackEnabled is public and is also passed as the last argument of trackTeamDetails; that
     * call runs only when it is true, so the argument is always true there.
     */
    public final class GetTeamDetailsSubscriber extends SingleSubscriber<TeamListItem> {
        private User user;
        private Organization organization;

        public boolean trackEnabled;
        public GetTeamDetailsSubscriber(User loggedInUser,Organization organization,boolean trackEvent){
            this.trackEnabled = trackEvent;
            this.user = loggedInUser;
            this.organization = organization;
        }

        @Override
        public void onSuccess(TeamListItem teamListItem) {
            hideLoading();
            if (EdDataConstant.DEBUG) {
                 Timber.d("GetTeamDetailsSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(teamListItem));
            }

            if (view != null) {
                view.openTeam(teamListItem);
            }
            if (trackEnabled) {
                CleverTapUtil.Companion.trackTeamDetails(teamListItem,user,organization,trackEnabled);
            }
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            if (EdDataConstant.DEBUG) {
                 Timber.e("GetTeamDetailsSubscriber onError ==>> %s ", e.getMessage());
            }
            if (view != null) {
                view.onDeepLinkError();
            }
        }
    }

    /**
     * groupId holds the same string that was parsed for the invite request; it is reused unparsed
     * as the lookup key for loadTeamDetails.
     */
    public class AcceptDeclineGroupInviteSubscriber extends SingleSubscriber<ResponseResult> {

        private String groupId;
        private Organization organization;
        private User user;
        public AcceptDeclineGroupInviteSubscriber(User loggedInUser,Organization currentorganization,String groupUrl){
            this.groupId = groupUrl;
            this.organization = currentorganization;
            this.user = loggedInUser;
        }


        @Override
        public void onSuccess(ResponseResult responseResult) {
            hideLoading();
            // After either an accept or a decline, the team is reloaded with tracking on, so
            // openTeam and the tracking call follow. The ResponseResult itself is not read.
            loadTeamDetails(groupId,true,user,organization);
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            // A non-blank error message is shown first, and the link then ends in onDeepLinkError
            // either way; a null or blank message skips only the message.
            if (e != null) {
                if (PresentationUtility.isNonBlank(e.getMessage())) {
                    if (EdDataConstant.DEBUG) {
                         Timber.e("AcceptDeclineGroupInviteSubscriber onError ==>> " + e.getMessage());
                    }
                    view.showMessage(e.getMessage());
                }
            }
            if (view != null) {
                view.onDeepLinkError();
            }
        }
    }
}

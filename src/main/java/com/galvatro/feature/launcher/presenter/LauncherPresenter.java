/*
 * Drives launcher start-up. initRestApi shows loading and runs the REST initialization request,
 * and only a true result goes on to log in to the organization. The loaded organization is handed
 * to the view together with the endpoint passed in at the start. Every failure path hides loading
 * and shows an error. The view is optional and set through setView, any call on it is skipped
 * while it is null, and release unsubscribes both requests.
 */
package com.galvatro.feature.launcher.presenter;

import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.feature.launcher.LauncherView;

import javax.inject.Inject;

import rx.SingleSubscriber;

/**
 * Presenter class, for calling launcher related task and for change UI.
 */
public class LauncherPresenter {

    /**
     * Null until setView is called and may be set back to null; every use checks for null first.
     */
    private LauncherView view;
    private RestApiServiceRequest restApiServiceRequest;
    private LoginToOrganization loginToOrganization;

    /**
     * Initialize LauncherPresenter
     */
    @Inject
    public LauncherPresenter(RestApiServiceRequest restApiServiceRequest, LoginToOrganization loginToOrganization) {
        this.restApiServiceRequest = restApiServiceRequest;
        this.loginToOrganization = loginToOrganization;
    }

    public void setView(LauncherView view) {
        this.view = view;
    }

    /**
     * Ends both requests through their unsubscribe methods; it does not clear the view, so
     * detaching the view is a separate setView(null).
     */
    public void release() {
        if (restApiServiceRequest != null) {
            restApiServiceRequest.unsubscribe();
        }
        if (loginToOrganization != null) {
            loginToOrganization.unsubscribe();
        }
    }

    private void hideLoadingView() {
        if (view != null) {
            view.hideLoading();
        }
    }

    private void showLoadingView() {
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * Loading is shown before the request runs. The endpoint is not sent with the request; it
     * travels through both subscribers, so an endpoint E arrives unchanged in
     * onOrganizationLoaded(organization, E).
     */
    public void initRestApi(RestAPIServiceParameters restAPIServiceParameters, String endpoint) {
        showLoadingView();
        restApiServiceRequest.executeSingleRequest(new RestApiInitializationSubscriber(endpoint), restAPIServiceParameters);
    }

    public void onStart() {

    }

    public void onStop() {

    }

    @SuppressWarnings("WeakerAccess")
    public class RestApiInitializationSubscriber extends SingleSubscriber<Boolean> {
        public String endpoint;

        public RestApiInitializationSubscriber(String endpoint) {
            this.endpoint = endpoint;
        }

        @Override
        public void onSuccess(Boolean result) {
            // A false or null result hides loading and shows an error instead of logging in.
            if (Boolean.TRUE.equals(result)) {
                // Loading stays visible here and is hidden only when GetOrganizationSubscriber
                // gets its result.
                loginToOrganization.execute(new GetOrganizationSubscriber(endpoint));
            } else {
                hideLoadingView();
                if (view != null) {
                    view.showError();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            hideLoadingView();
            if (view != null) {
                view.showError();
            }
        }

    }

    public class GetOrganizationSubscriber extends SingleSubscriber<Organization> {
        public String endpoint;

        public GetOrganizationSubscriber(String endpoint) {
            this.endpoint = endpoint;
        }

        @Override
        public void onSuccess(Organization organization) {
            hideLoadingView();
            if (view != null) {
                view.onOrganizationLoaded(organization, endpoint);
            }
        }

        @Override
        public void onError(Throwable e) {
            hideLoadingView();
            if (view != null) {
                view.showError();
            }
        }
    }
}

/*
 * Shows the user's organization accounts in a list and lets them switch to another account, add
 * one, or sign out of one after confirming in a bottom sheet. onCreate takes the host activity as
 * the OrganizationSwitcherListener and reads the current user. onActivityCreated then injects
 * dependencies, takes the SessionManagerService from that listener and calls loadOrganizations,
 * whose result fills the adapter. Row taps come back through adapterListener: a sign-out tap
 * stores selectedUser and opens the sheet, and a switch tap runs switchOrganization.
 * switchOrganization passes the old user and then the new one to fetchUserCourses, then resets
 * caches and push registration and tells the listener.
 */
package com.galvatro.feature.organization.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.logout.event.HandleSpinnerOnLogoutEvent;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.event.SessionExpiredEvent;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.organization.di.components.OrganizationComponent;
import com.galvatro.feature.organization.presenter.OrganizationPresenter;
import com.galvatro.feature.organization.view.adapter.OrganizationListAdapter;
import com.galvatro.feature.userProfile.common.view.adapter.LayoutManager;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SecuredSharePreferenceUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.pubnub.PubNubMessagingService;
import com.galvatro.util.pushy.PushyPushNotificationImpl;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.media.controller.AudioPlayerService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Needs a host activity that implements OrganizationSwitcherListener, since listener is
 * dereferenced in onActivityCreated, in the add-account click and during a switch.
 */
public class OrganizationSwitcherFragment extends LoadDataFragment {

  @Inject public DownloadManagerService mDownloadManagerService;
  @Inject public RestApiServiceRequest mRestApiServiceRequestUseCase;
  @Inject public SessionRequest mSessionRequest;
  @Inject public OrganizationPresenter mOrganizationPresenter;
  @Inject public EventBus mEventBus;
  /**
   * Not injected: it is copied from the listener in onActivityCreated and must be set before
   * loadOrganizations or switchOrganization runs.
   */
  public SessionManagerService sessionManagerService;
  @BindView(R.id.organization_list_view) public RecyclerView mOrganizationRecyclerView;
  @BindView(R.id.progress_bar_layout) public RelativeLayout mProgressBarLayout;
  @BindView(R.id.add_account_layout) public RelativeLayout mAddAccountBtn;
  @BindView(R.id.add_org_btn) public AppCompatButton mAddOrgBtn;
  @BindView(R.id.signout_ok) public AppCompatTextView mSignOutOkTextView;
  @BindView(R.id.accounts_label) public AppCompatTextView mAccountLabel;
  @BindView(R.id.signout_cancel) public AppCompatTextView mSignoutCancelTextView;
  @BindView(R.id.bottom_sheet) public RelativeLayout mBottomSheet;
  @BindView(R.id.are_you_sure_text) public AppCompatTextView mAreYouSureText;
  @BindString(R.string.create_forum_post_cancel) public String mCancelStr;
  @BindString(R.string.settings_org_signout_from_org) public String mSettingsOrgSignOutStr;
  @BindString(R.string.settings_org_signout_from_org) public String mSignoutFromOrg;
  @BindString(R.string.settings_org_signout) public String mAreYouSureStr;
  @BindString(R.string.people_organizationswitcher_add_org_button) public String mSignInToAdditionalTeamStr;
  @BindString(R.string.people_organizationswitcher_accounts_label) public String mAccountLabelStr;
  /**
   * The host activity, captured in onCreate and used for services, preferences and analytics
   * setup.
   */
  private Context context;
  /**
   * Stays null when the host activity does not implement OrganizationSwitcherListener.
   */
  private OrganizationSwitcherListener listener;
  /**
   * Starts as the listener's current user, is replaced by the row picked for sign-out, and is
   * nulled when the sheet is dismissed, in which case signOutOfOrganization sends user id 0.
   */
  private User selectedUser;
  private OrganizationListAdapter adapter;
  private Unbinder unbinder;
  private BottomSheetBehavior bottomSheetBehavior;
  /**
   * Receives row actions from the adapter; both callbacks ignore a null user.
   */
  private OrganizationListAdapter.OrganizationListAdapterListener adapterListener =
      new OrganizationListAdapter.OrganizationListAdapterListener() {
        @Override
        public void onSignOut(User user) {
          // mBottomSheet is null once the views are unbound, so a late tap does nothing.
          if (mBottomSheet != null && user != null) {
            selectedUser = user;
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
          }
        }

        @Override
        public void onOrgSwitch(User user) {
          if (user != null) {
            // A current value of 1 marks the account already in use, so no switch is made and only
            // clicks are re-enabled on the adapter.
            if (user.current == 1) {
              if (adapter != null) {
                adapter.enableClicks();
              }
            } else {
              User currentUser = listener.getCurrentUser();
              // With no current user from the listener, no switch is started.
              if (currentUser != null) {
                switchOrganization(user, currentUser);
              }
            }
          }
        }
      };

  public static OrganizationSwitcherFragment newInstance() {
    return new OrganizationSwitcherFragment();
  }

  private void bindSignOutTexts() {
    mAreYouSureText.setText(mAreYouSureStr);
    mSignOutOkTextView.setText(mSettingsOrgSignOutStr);
    mSignoutCancelTextView.setText(mCancelStr);
  }

  /**
   * The adapter starts with an empty list and is filled later by onOrganizationsLoaded.
   */
  private void setupRecyclerView() {
    LayoutManager layoutManager = new LayoutManager(getActivity());
    mOrganizationRecyclerView.setLayoutManager(layoutManager);
    adapter = new OrganizationListAdapter(getActivity(), new ArrayList<>());
    adapter.setListener(adapterListener);
    mOrganizationRecyclerView.setAdapter(adapter);
  }

  /**
   * Runs before adding an account, signing out and completing a switch, and stops
   * AudioPlayerService only if it is running.
   */
  private void stopAudioService() {
    if (SystemUtil.isServiceRunning(context, AudioPlayerService.class)) {
      Intent audioIntent = new Intent(context, AudioPlayerService.class);
      context.stopService(audioIntent);
    }
  }

  /**
   * A failure here is caught and only logged, once settings have loaded, so analytics cannot
   * interrupt a switch that has already succeeded.
   */
  private void trackCleverTapEvents(User user) {
    try {
      // The host-specific setup uses the new user's organizationHostName; otherwise the default
      // setup is used.
      if (PresentationUtility.isOptionalFeatureEnabled()) {
        CleverTapUtil.Companion.initializeCleverTapWithHost(this.context, user.organizationHostName);
      } else{
        CleverTapUtil.Companion.initializeCleverTapDefault(this.context);
      }
      CleverTapUtil.Companion.trackSwitchAccount(user, null);
      CleverTapUtil.Companion.trackLoginUser(user, null, true, false);
    } catch (Exception e){
      if (EdDataConstant.hasLoadedSettings) Timber.e("Exception Caught in trackCleverTapEvents ==>> " + e.getMessage());
    }
  }

  /**
   * The spinner is shown first and hidden on both success and error; on error the list keeps
   * whatever it showed before.
   */
  public void loadOrganizations() {
    showLoading();
    SingleSubscriber<List<User>> orgsSubscriber =
        new SingleSubscriber<List<User>>() {
          @Override
          public void onSuccess(List<User> orgs) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("getOrganization onSuccess");
            hideLoading();
            onOrganizationsLoaded(orgs);
          }

          @Override
          public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("getOrganization onError ==>> " + e.getMessage());
            hideLoading();
          }
        };

    sessionManagerService.fetchSessionFiltered(orgsSubscriber, true);
  }

  /**
   * The event goes to the default EventBus, not the injected mEventBus, and carries errorCode 3
   * for whoever handles session expiry.
   */
  public void signOutOfOrganization() {
    int userId = selectedUser != null ? selectedUser.id : 0;
    PresentationUtility.toggleFeaturesOnLogout(context, userId);

    SessionExpiredEvent sessionExpiredEvent = new SessionExpiredEvent();
    sessionExpiredEvent.errorCode = 3;

    EventBus.getDefault().post(sessionExpiredEvent);
  }

  /**
   * A null list, or an answer after the view is unbound, leaves the progress layout and the add-account row
   * unchanged.
   */
  public void onOrganizationsLoaded(List<User> organizations) {
    if (organizations != null && mProgressBarLayout != null) {
      adapter.setUsers(organizations);
      mProgressBarLayout.setVisibility(View.GONE);
      // A missing preference reads as false, so the add-account row is shown unless the key is
      // stored as true.
      boolean isDisable =
          SecuredSharePreferenceUtil.getBoolean(EdDataConstant.orgSwitchOptionDisableKey, false);
      mAddAccountBtn.setVisibility(!isDisable ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection must come first, because the fields it sets are used by onStart, the switch flow
    // and onDestroyView.
    getComponent(OrganizationComponent.class).injectOrganizationSwitcherFragment(this);
    // Set before loadOrganizations, which calls fetchSessionFiltered on this service.
    sessionManagerService = listener.getSessionManagerService();
    mProgressBarLayout.setVisibility(View.VISIBLE);
    loadOrganizations();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity();
    if (context instanceof OrganizationSwitcherListener) {
      listener = (OrganizationSwitcherListener) context;
    }
    if (listener != null) {
      selectedUser = listener.getCurrentUser();
    }

    // Passes 0 when there is no current user.
    setOrganizationId(selectedUser != null ? selectedUser.organizationId : 0);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.organization_switcher_fragment, container, false);
    // After binding, the view and string fields are usable until unbinder.unbind() in
    // onDestroyView.
    unbinder = ButterKnife.bind(this, rootView);
    setupRecyclerView();
    mAddOrgBtn.setTextColor(
        Color.parseColor(
            PresentationUtility.getOrgPrimaryColorPref(
                context, selectedUser != null ? selectedUser.organizationId : 0)));
    mAddOrgBtn.setText(mSignInToAdditionalTeamStr);
    mAccountLabel.setText(mAccountLabelStr);
    mAddOrgBtn.setOnClickListener(this::onAddOrgClick);

    // The sheet is made hideable, moved to hidden and then collapsed, and its peek height is set
    // to 0. A collapsed sheet therefore shows nothing until onSignOut expands it.
    bottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet);
    bottomSheetBehavior.setHideable(true);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    bottomSheetBehavior.setPeekHeight(0);
    bindSignOutTexts();
    mBottomSheet.setOnClickListener(this::onBottomSheetClick);
    mSignoutCancelTextView.setOnClickListener(this::onCancelSignOutClick);
    mSignOutOkTextView.setOnClickListener(this::onSignOutOkClick);
    return rootView;
  }

  /**
   * isSessionExpired is set before the listener is told to add an organization.
   */
  private void onAddOrgClick(View view) {
    stopAudioService();
    EdDomainConstant.isSessionExpired = true;
    listener.onAddOrganization();
  }

  /**
   * Tapping the sheet itself works like cancel: it closes the sheet, forgets the chosen user,
   * re-enables row clicks and refreshes the current-user display.
   */
  private void onBottomSheetClick(View view) {
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    bottomSheetBehavior.setPeekHeight(0);
    selectedUser = null;
    if (adapter != null) {
      adapter.enableClicks();
      adapter.notifyCurrentUserChanged();
    }
  }

  /**
   * Same reset as onBottomSheetClick, skipped when the views are already unbound.
   */
  private void onCancelSignOutClick(View view) {
    if (mBottomSheet != null) {
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
      bottomSheetBehavior.setPeekHeight(0);
      selectedUser = null;
      if (adapter != null) {
        adapter.enableClicks();
        adapter.notifyCurrentUserChanged();
      }
    }
  }

  /**
   * Only collapses the sheet, with peek height 0, before posting the sign-out event and stopping
   * audio; selectedUser is left as chosen.
   */
  private void onSignOutOkClick(View view) {
    if (mBottomSheet != null && adapter != null) {
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      signOutOfOrganization();
      stopAudioService();
    }
  }

  /**
   * Undoes the setup made for this view: it unsubscribes both use cases, clears presenter caches,
   * unregisters from the bus and nulls the bound views. The null checks in the click handlers rely
   * on that last step.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (mRestApiServiceRequestUseCase != null) {
      mRestApiServiceRequestUseCase.unsubscribe();
    }
    if (mSessionRequest != null) {
      mSessionRequest.unsubscribe();
    }
    if (mOrganizationPresenter != null) {
      mOrganizationPresenter.removeAllCache();
    }

    if (mEventBus != null) mEventBus.unregister(this);
    if (unbinder != null) unbinder.unbind();
  }

  /**
   * Delivered on the main thread while registered; if both flags are true, showing the spinner
   * wins.
   */
  public void onEventMainThread(HandleSpinnerOnLogoutEvent event) {
    if (event != null) {
      try {
        boolean spinnerVisible = event.spinnerVisible;
        boolean spinnerDismissed = event.spinnerDismissed;
        if (spinnerVisible) showLoading();
        else if (spinnerDismissed) hideLoading();
      } catch (Exception e){
        if (EdDataConstant.hasLoadedSettings) Timber.e("Exception Caught in HandleSpinnerOnLogoutEvent onEventMainThread ==>> " + e.getMessage());
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // onStart can run many times before onDestroyView unregisters, so the check keeps the fragment
    // from registering twice; 10 is its subscriber priority.
    if (!mEventBus.isRegistered(this)) {
      mEventBus.register(this, 10);
    }
  }

  /**
   * The old user's current flag is set to 0 and passed to fetchUserCourses first. Only if that
   * returns true is the new user's flag set to 1 and passed in a second call. Only if that also
   * returns true does the switch finish. For example, true then false stops after the second call
   * with no reset and no listener call. An error at either step re-enables rows and refreshes the
   * current-user display.
   */
  public void switchOrganization(User user, User currentUser) {
    currentUser.current = 0;
    sessionManagerService.fetchUserCourses(
        new SingleSubscriber<Boolean>() {
          @Override
          public void onSuccess(Boolean status) {
            if (EdDataConstant.hasLoadedSettings) Timber.d("updateLoggedInUser onNext ==>> " + status);
            if (status) {
              user.current = 1;
              if (EdDataConstant.hasLoadedSettings) Timber.d("Selected User: " + user.name);
              if (EdDataConstant.hasLoadedSettings) Timber.d("UID: " + user.uid);
              if (EdDataConstant.hasLoadedSettings) Timber.d("Current Flag: " + user.current);
              sessionManagerService.fetchUserCourses(
                  new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean status) {
                      if (EdDataConstant.hasLoadedSettings) Timber.d("updateLoggedInUser onNext ==>> " + status);
                      if (status) {
                        if (EdDataConstant.hasLoadedSettings) Timber.d("Switching Organization and Navigating To Reception");
                        stopAudioService();

                        // Cached data of the old organization is dropped before push notifications
                        // are re-pointed at the new organization id.
                        mOrganizationPresenter.executeRemoveAllCache();

                        PubNubMessagingService messagingService =
                            PubNubMessagingService.getInstance(context.getApplicationContext());
                        messagingService.disableAllPushNotifications();
                        PushyPushNotificationImpl
                            .registerForOrganization(context, user.organizationId);
                        EdDataConstant.isSuggestionEnabledFlag = true;

                        PreferenceUtil preferenceUtil =
                            PreferenceUtil.getInstance(context);
                        // Both stored strings are overwritten with null for the new account.
                        preferenceUtil.putString(
                            "access.google.calendar", null);
                        preferenceUtil.putString(
                            "accountName", null);

                        GalvaTroApplication.updateUserTracking(user);

                        trackCleverTapEvents(user);

                        EdDomainConstant.isUserSuspended = false;

                        // Called last, after caches, notifications, tracking and the suspension
                        // flag have been reset for the new user.
                        listener.onSwitchCompleted();
                      }
                    }

                    @Override
                    public void onError(Throwable e) {
                      if (EdDataConstant.hasLoadedSettings) Timber.e("update selected user onError ==>> " + e.getMessage());
                      if (adapter != null) {
                        adapter.enableClicks();
                        adapter.notifyCurrentUserChanged();
                      }
                    }
                  },
                  user);
            }
          }

          @Override
          public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) Timber.e("update current user onError ==>> " + e.getMessage());
            if (adapter != null) {
              adapter.enableClicks();
              adapter.notifyCurrentUserChanged();
            }
          }
        },
        currentUser);
  }

  /**
   * Implemented by the host activity; it supplies the current user and session service and
   * receives add-account and switch-finished calls.
   */
  public interface OrganizationSwitcherListener {

    User getCurrentUser();

    SessionManagerService getSessionManagerService();

    void onAddOrganization();

    void onSwitchCompleted();
  }
}

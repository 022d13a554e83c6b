/*
 * On create it binds views, injects members, attaches the presenter and builds the toolbar. It
 * then loads the session user and that user's organization, and showHome finishes the screen. The
 * fields currentUser, organization and organizationToSwitch are shared by the listener methods,
 * the presenter callbacks and the static accessors. A switch runs as a chain:
 * onRelatedOrganizationSelected records organizationToSwitch and requests a token,
 * onOrganizationTokenUpdated points the REST API at it, and onOrganizationSwitched hands the user
 * to SwitchOrganizationUserSubscriber. The switch ends in onUserLoaded or
 * handleSwitchOrganizationError. Card requests from every tab go through openCard.
 */
package com.galvatro.feature.homeV2.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.feature.card.event.InsightDismissEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.ProfileAdditionalInformation;
import com.galvatro.domain.model.RelatedOrganization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.agora.AgoraDetails;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.draggablePanel.DraggablePanel;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.view.RequiredTabFragment;
import com.galvatro.feature.discover.listener.DiscoverV2FragmentListener;
import com.galvatro.feature.discover.view.fragment.DiscoverV2Fragment;
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment;
import com.galvatro.feature.feed.view.fragment.FeedListFragment;
import com.galvatro.feature.home.di.components.DaggerHomeComponent;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.home.presenter.GetPathwaySmartBitePresenter;
import com.galvatro.feature.home.presenter.NotificationCountPresenter;
import com.galvatro.feature.home.view.UnseenNotificationCountView;
import com.galvatro.feature.homeV2.presenter.HomeV2Presenter;
import com.galvatro.feature.homeV2.view.HomeV2View;
import com.galvatro.feature.homeV2.view.fragment.HomeFeedTabV2Fragment;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment;
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment;
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment;
import com.galvatro.feature.learning.ELearningFragmentListener;
import com.galvatro.feature.search.view.fragment.SearchAllFragment;
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CustomBottomSheetDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * The signed-in home screen. It loads the session user and organization, shows the feed as its
 * home tab with the navigation drawer beside it, opens cards the tabs hand it, and switches to a
 * related organization from the drawer. Views, colors and strings come from
 * HomeV2Activity_ViewBinding; injected members from HomeV2Activity_MembersInjector (the navigators
 * and session services are BaseActivity's). Intent extras as BaseNavigator puts them:
 * "deepLinkPayload", "after_related_organization_switch", "disable_app_lock".
 */
public class HomeV2Activity extends BaseActivity implements HasComponent<HomeComponent>, HomeV2View,
        NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
        OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener,
        RequiredTabFragment.RequiredTabListener, FeedListFragment.FeedListListener, DiscoverV2FragmentListener,
        FeaturedCardListFragment.FeaturedCardListListener, TodayLearningFragment.TodayListListener,
        SearchAllFragment.SearchAllFragmentListener, ELearningFragmentListener, TeamActivityFragment.TeamActivityListener,
        UnseenNotificationCountView {

    /** Bottom navigation items: the home feed tabs and discover. */
    private static final int TAB_HOME = 0;
    /**
     * These ids serve both as menu item ids and as menu order in setUpBottomNavigation, and the
     * selection listener compares against them, so the two must stay distinct.
     */
    private static final int TAB_DISCOVER = 1;

    /**
     * Filled by injectHomeV2Activity in onCreate and null until then, which is why onDestroy
     * checks it before unsubscribing.
     */
    @Inject
    public HomeV2Presenter mHomeV2Presenter;
    @Inject
    public AssignmentPresenter mAssignmentPresenter;
    @Inject
    public GetPathwaySmartBitePresenter mGetPathwaySmartBitePresenter;
    @Inject
    public NotificationCountPresenter mNotificationCountPresenter;
    @Inject
    public EventBus mEventBus;

    /**
     * This field and the views, colors, drawables and strings down to mJoinString are assigned by
     * the view binding in onCreate, not by this class. They stay public so the binding can write
     * them.
     */
    public CoordinatorLayout mCoordinatorLayout;
    public DraggablePanel mVideoDraggablePanel;
    public View mMediaBottomSheetBackgroundOverlayContainer;
    public DrawerLayout mHomeV2DrawerLayout;
    public ConstraintLayout mLayoutMediaBottomSheet;
    public ConstraintLayout mBottomBarContainer;
    public Toolbar mHomeV2ToolBar;
    public AppCompatImageView mHomeV2NavDrawerIcon;
    public AppCompatTextView mHomeV2ToolbarTextView;
    public AppCompatImageView mHomeV2ToolbarIcon;
    public BottomNavigationView mHomeV2BottomNavigationView;
    public LottieAnimationView mCreatePostLottieAnimationView;
    public AppCompatTextView mCreatePostMessageView;
    public AppCompatTextView mCreatePostSecondaryActionBtn;
    public AppCompatTextView mCreatePostPrimaryActionBtn;
    public View mCardActionProgressDialogView;
    public View mViewContentDownloadProgressSheet;
    public FrameLayout mFrameLayoutProgressbar;
    public ProgressBar mProgressBarBottomSheetLoader;
    public TextView mTextViewProgressTitle;
    public TextView mTextViewProgressSubtitle;
    public ImageView mImageViewRedirect;
    public TextView mTextViewRetry;
    public TextView mTextViewCancel;
    public View mViewNoInternetSheet;
    public ImageView mImageViewNoWifi;
    public ImageView mImageViewNextIcon;
    public TextView mTextViewNoInternetTitle;
    public TextView mTextViewNoInternetSubTitle;
    public View mViewInternetAvailable;
    public TextView mTextViewInternetAvailable;
    public View mGroupNotificationView;
    public AppCompatTextView mGroupNotificationMessageView;
    public FloatingActionButton mFloatingActionButton;
    public int mLightGrayColor;
    public int mTransparentColor;
    public int mWhiteColor;
    public int mDefaultColor;
    public int mDynamicElevation;
    public int mFloatingVideoTopLayoutHeight;
    public int mFloatingVideoBottomMargin;
    public int mFloatingVideoDefaultMargin;
    public Drawable mHomeMenuBack;
    public Drawable mDrawableNoWifi;
    public Drawable mDrawableNext;
    public Drawable mNotificationBellMenuDrawable;
    public Drawable mHomeMenuSearchDrawable;
    public Drawable mHomeMenuGroupDrawable;
    public Drawable mHomeMenuChannelDrawable;
    public Drawable mCreateContentFabIcon;
    public Drawable mCreateGroupFabIcon;
    public Drawable mCreateChannelFabIcon;
    public Drawable mHomeTabIcon;
    public Drawable mLearnTabIcon;
    public Drawable mDiscoverTabIcon;
    public Drawable mGroupTabIcon;
    public Drawable mChannelTabIcon;
    public String mExceptionMessageNotFound;
    public String mMyGroupsText;
    public String mOkayStr;
    public String mOk;
    public String mCancelLabelStr;
    public String mRetryLabelStr;
    public String mViewPostStr;
    public String mCreateLabelText;
    public String mEditLabelText;
    public String mSharingLabelStr;
    public String mAddingPathwayLabel;
    public String mAddedPathwayLabel;
    public String mAddingPathwayErrorLabel;
    public String mUploadingFailedMessage;
    public String mPublishLabelStr;
    public String mAssignText;
    public String mCardAssignSuccessMessage;
    public String mCardAssignFailureMessage;
    public String mCardSharedSuccessfullyMessage;
    public String mCardSharedFailureMessage;
    public String mUploadingProgressMessage;
    public String mPostCreatedSuccessLabel;
    public String mPostUpdatedSuccessLabel;
    public String mPostCreatedFailedLabel;
    public String mPostUpdatedFailedLabel;
    public String mCardSuccessfullyPromoted;
    public String mCardSuccessfullyUnPromoted;
    public String pressBackAgain;
    public String mUnAuthorisedContentMsg;
    public String mSorryLabel;
    public String mStringDownloadComplete;
    public String mStringDownloading;
    public String mStringDownloadingTaskText;
    public String mStringPending;
    public String mStringDownloadFailed;
    public String mStringFailedCount;
    public String mStringOfflineTitle;
    public String mStringOfflineMessage;
    public String mStringInternetAvailable;
    public String mStringSnackbarSettingMessage;
    public String mStringBatteryOptimisationDialogTitle;
    public String mStringBatteryOptimisationDialogMessage;
    public String mStringBatteryOptimisationDialogPositive;
    public String mStringBatteryOptimisationDialogNegative;
    public String mStringBatteryOptimisationDenyMessage;
    public String mAppName;
    public String mAppIsAvailableOnPlayStoreMessage;
    public String mAppIsNotAvailableOnPlayStoreMessage;
    public String mUpdateStr;
    public String mStringOkay;
    public String mCancelStr;
    public String mSomeThingWentWrong;
    public String mPleaseNoteStr;
    public String mMarkAsIncompleteMessageStr;
    public String mConfirmStr;
    public String mCancelLabel;
    public String mCuratorChannelContentSuccessfulMessage;
    public String mGroupCreatedSuccessfully;
    public String mGroupUpdatedMessage;
    public String mGroupDeleteSuccessfully;
    public String mLeaveGroupMessage;
    public String mInvalidLinkUrl;
    public String mChannelLabel;
    public String mChannelsLabel;
    public String mMyStr;
    public String mScreenLabelAll;
    public String mComingSoonLabel;
    public String mContactToTeamAdministratorMessage;
    public String mDismissAssignmentSuccessMessage;
    public String mUnableDismissSuccessMessage;
    public String mLanguageChangeString;
    public String mYesString;
    public String mNoString;
    public String mSwitchingIntoOrganizationLabel;
    public String mSwitchedIntoOrganizationLabel;
    public String mSwitchRelatedOrganizationFailureMessage;
    public String mAssignedCardSuccessMessage;
    public String mSharedCardSuccessMessage;
    public String mOtherString;
    public String mReJoinStreamAlertTitle;
    public String mReJoinStreamAlertMessage;
    public String mEndLiveStream;
    public String mJoinString;

    /**
     * Built in onCreate and handed out by getComponent to whatever asks through HasComponent. This
     * activity itself is injected by the application component instead.
     */
    private HomeComponent homeComponent;
    private Unbinder unbinder;
    /**
     * Null until the session loads. It is replaced by onUserSessionCreated, by onUserLoaded, and
     * on each successful fetchSession.
     */
    private User currentUser;
    /**
     * Cached by showSmartBiteScore and null until the presenter's first answer.
     */
    private SmartBiteScore smartBiteScore;
    /**
     * Stays null when the organization fetch fails. showHome then titles the toolbar with mAppName
     * and does not show the create button.
     */
    private Organization organization;
    /**
     * Read from the intent in onCreate and cleared once showHome passes it to the presenter, so a
     * link is handled at most once per instance.
     */
    private DeeplinkPayload deeplinkPayload;
    /**
     * Non-null only while a switch to a related organization is in progress. onUserLoaded and
     * handleSwitchOrganizationError both reset it to null.
     */
    private RelatedOrganization organizationToSwitch;
    /**
     * Mirrors onPause and onResume and is exposed through isPaused.
     */
    private boolean paused;
    /** The toolbar's notification bell (an options-menu action view); its text is the unseen count. */
    private TextView notificationBell;

    public static Intent createIntent(Context context) {
        return new Intent(context, HomeV2Activity.class);
    }

    /** The intent notifications (e.g. an upload's) open: home on top of a new task. */
    public static Intent getHomeActivityIntent(Context context) {
        Intent intent = createIntent(context);
        // NEW_TASK allows starting it from a context that is not an activity. CLEAR_TOP removes
        // any activities above an existing HomeV2Activity in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    // Accessors the helper subscribers of this package use.
    public static Context getContext(HomeV2Activity activity) {
        return activity;
    }

    public static Organization getOrganization(HomeV2Activity activity) {
        return activity.organization;
    }

    public static User getCurrentUser(HomeV2Activity activity) {
        return activity.currentUser;
    }

    public static boolean isPaused(HomeV2Activity activity) {
        return activity.paused;
    }

    /**
     * Goes through openCard, so a null card is ignored here too.
     */
    public static void openLiveCard(HomeV2Activity activity, Card card, String screenType) {
        activity.openCard(card, screenType);
    }

    /**
     * Hands the user to onUserLoaded, which also completes a pending organization switch.
     */
    public static void setLoadedUser(HomeV2Activity activity, User user) {
        activity.onUserLoaded(user);
    }

    public static void switchToUserOrganization(HomeV2Activity activity, User user, boolean afterRelatedOrganizationSwitch) {
        // The last argument is always false from this entry point.
        activity.mBaseNavigator.openHomeAfterOrgSwitch(activity, user, afterRelatedOrganizationSwitch, false);
    }

    public static void handleSwitchOrganizationError(HomeV2Activity activity) {
        // Clearing the pending organization first means a later onUserLoaded will not show the
        // switched toast or leave the screen.
        activity.organizationToSwitch = null;
        Toast.makeText(activity, activity.mSwitchRelatedOrganizationFailureMessage, Toast.LENGTH_SHORT).show();
    }

    public DraggablePanel getVideoDraggablePanel() {
        return mVideoDraggablePanel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_v2);
        // Binding must come before anything below that reads the toolbar, drawer, drawables or
        // strings.
        unbinder = ButterKnife.bind(this);
        // Null when the intent has no payload, in which case showHome skips deep link handling.
        deeplinkPayload = (DeeplinkPayload) getIntent().getSerializableExtra("deepLinkPayload");
        // The built component is only stored for getComponent. The next line injects through the
        // application component.
        homeComponent = DaggerHomeComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
        getApplicationComponent().injectHomeV2Activity(this);
        // Requires injection to have run on the line above, otherwise the presenter is still null.
        mHomeV2Presenter.attachView(this);
        setSupportActionBar(mHomeV2ToolBar);
        if (getSupportActionBar() != null) {
            // The default title is hidden because showHome writes the organization name into
            // mHomeV2ToolbarTextView.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mHomeV2NavDrawerIcon.setOnClickListener(v -> mHomeV2DrawerLayout.openDrawer(GravityCompat.START));
        mHomeV2ToolbarIcon.setImageDrawable(mHomeMenuSearchDrawable);
        mHomeV2ToolbarIcon.setOnClickListener(v -> BaseNavigator.openSearch(this, null));
        // The bell gets its drawable and click handler here but shows nothing until
        // onCreateOptionsMenu makes it the notifications item's action view.
        notificationBell = new TextView(this);
        notificationBell.setCompoundDrawablesWithIntrinsicBounds(mNotificationBellMenuDrawable, null, null, null);
        notificationBell.setOnClickListener(v -> {
            // Asks the presenter to reset the unseen count as of the current UTC time, then sets
            // the badge to 0 right away without waiting for a reply.
            mNotificationCountPresenter.resetUnseenCount(DateTimeUtil.formatUtcMillis(System.currentTimeMillis()));
            showUnseenCount(0);
            mBaseNavigator.openNotifications(this);
        });
        // Registered before loadSession so a count fetched during the session load has a view to
        // report to.
        mNotificationCountPresenter.setView(this);
        // Fragments are added only when the container is empty, which happens on a fresh start.
        // For example, after a rotation the fragment manager has restored HomeFeedTabV2Fragment,
        // so findFragmentById returns it and addFragments is false.
        loadSession(getSupportFragmentManager().findFragmentById(R.id.frameLayout_homeV2_container) == null);
    }

    private void loadSession(final boolean addFragments) {
        mSessionManagerService.fetchSession(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                // A successful fetch that yields no user is handled like a failure: reception
                // opens and nothing else loads.
                if (user == null) {
                    BaseNavigator.openReception(HomeV2Activity.this, true);
                    return;
                }
                currentUser = user;
                // The unseen count and the PubNub subscription start as soon as the user is known,
                // in parallel with the organization fetch below.
                mNotificationCountPresenter.fetchUnseenCount(user.uid, 10, 0, false);
                mHomeV2Presenter.subscribePubnub(HomeV2Activity.this, user.uid, false, user.organizationId);
                // Both outcomes continue to showHome. On error, organization keeps its previous
                // value, which is null on a first load, and the home screen still opens without
                // its organization-specific parts.
                mSessionManagerService.fetchOrganizationById(new SingleSubscriber<Organization>() {
                    @Override
                    public void onSuccess(Organization value) {
                        organization = value;
                        showHome(addFragments);
                    }

                    @Override
                    public void onError(Throwable error) {
                        showHome(addFragments);
                    }
                }, user.organizationId);
            }

            @Override
            public void onError(Throwable error) {
                // Logs only once EdDataConstant.hasLoadedSettings is set. The redirect to
                // reception happens either way.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("HomeV2Activity fetchSession onError ==>> " + error.getMessage());
                }
                BaseNavigator.openReception(HomeV2Activity.this, true);
            }
        });
    }

    private void showHome(boolean addFragments) {
        // These callbacks are asynchronous, so the activity may be finishing or its fragment
        // manager destroyed when they arrive. Committing a transaction then would throw.
        if (isFinishing() || getSupportFragmentManager().isDestroyed()) {
            return;
        }
        // The paywall takes priority. When it applies, none of the setup below runs.
        if (OrganizationUtil.isPaywallApplicable(this, organization, currentUser)) {
            mBaseNavigator.openPayWall(this);
            return;
        }
        // Falls back to the app name when there is no organization or it has no name.
        mHomeV2ToolbarTextView.setText(organization != null && organization.name != null ? organization.name : mAppName);
        // Saves the accessible candidates and the default-source flag that the smart searches read.
        mHomeV2Presenter.fetchCandidatesKey(this, currentUser);
        mHomeV2Presenter.fetchDefaultSource(this, currentUser, organization);
        // Saves the organisation's Agora app id, API endpoint and credentials, which choose the Agora live screens.
        mHomeV2Presenter.fetchAgoraDetails();
        // The home tab's activity section shows the points scored (showSmartBiteScore).
        if (currentUser != null) {
            mHomeV2Presenter.fetchSmartScoreCount(currentUser.id, currentUser.uid, false);
        }
        // commitAllowingStateLoss accepts a commit made after onSaveInstanceState, which can
        // happen because this runs from a network callback. The cost is that the change may be
        // lost on state restore.
        if (addFragments) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout_homeV2_navigationDrawer, NavigationDrawerHomeV2Fragment.newInstance())
                    .replace(R.id.frameLayout_homeV2_container, new HomeFeedTabV2Fragment())
                    .commitAllowingStateLoss();
        }
        // Runs on every showHome but returns early once the menu has items, so the tabs are never
        // added twice.
        setUpBottomNavigation();
        // The create button appears only when the organization's mobile top menu defines a create
        // entry and CustomTabConfigUtil allows it. Otherwise its visibility is whatever the layout
        // gives it.
        if (organization != null && organization.mobile != null && organization.mobile.topMenu != null
                && organization.mobile.topMenu.create != null && CustomTabConfigUtil.isCreateMenuVisible(organization)) {
            mFloatingActionButton.setImageDrawable(mCreateContentFabIcon);
            mFloatingActionButton.setVisibility(View.VISIBLE);
            mFloatingActionButton.setOnClickListener(v -> mCardNavigator.openPostInsight(this, null, null, null,
                    EdPresentationConstant.HOME_V2_SCREEN_TYPE));
        }
        if (deeplinkPayload != null) {
            mHomeV2Presenter.handleDeeplink(this, mBaseNavigator, deeplinkPayload);
            deeplinkPayload = null;
        }
    }

    /**
     * Always stores the user. The toast and the move to reception happen only while a
     * related-organization switch is pending.
     */
    private void onUserLoaded(User user) {
        currentUser = user;
        if (organizationToSwitch != null) {
            organizationToSwitch = null;
            Toast.makeText(this, mSwitchedIntoOrganizationLabel, Toast.LENGTH_SHORT).show();
            // Follows the same after-switch route that the listener's onOrganizationSwitched()
            // uses.
            BaseNavigator.openReceptionAfterOrgSwitch(this);
        }
    }

    private void setUpBottomNavigation() {
        Menu menu = mHomeV2BottomNavigationView.getMenu();
        if (menu.size() > 0) {
            return;
        }
        // Item ids and orders both come from the TAB_ constants: home is first at 0 and discover
        // is second at 1.
        menu.add(Menu.NONE, TAB_HOME, TAB_HOME, R.string.home_v2_tab_home).setIcon(mHomeTabIcon);
        menu.add(Menu.NONE, TAB_DISCOVER, TAB_DISCOVER, R.string.home_v2_tab_discover).setIcon(mDiscoverTabIcon);
        mHomeV2BottomNavigationView.setOnItemSelectedListener(item -> {
            // Each selection replaces the container with a new fragment, so choosing a tab again
            // rebuilds it. Any id other than TAB_DISCOVER gives the home feed.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout_homeV2_container,
                            item.getItemId() == TAB_DISCOVER ? DiscoverV2Fragment.create() : new HomeFeedTabV2Fragment())
                    .commitAllowingStateLoss();
            // Returning true tells the BottomNavigationView to show the item as selected.
            return true;
        });
    }

    private void openCard(Card card, String screenType) {
        // Null cards are dropped here, so the listener methods below forward their card without
        // their own check.
        if (card != null) {
            CardNavigator.openCardWithSessionCheck(this, card, screenType, currentUser, null, mSessionManagerService);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Because the bell is the item's action view, taps go to its own click listener from
        // onCreate rather than to onOptionsItemSelected.
        menu.add(R.string.home_v2_menu_notifications).setActionView(notificationBell).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public void showUnseenCount(int unseenNotificationCount) {
        // The number is written as is, including 0, and nothing hides the badge at zero.
        notificationBell.setText(String.valueOf(unseenNotificationCount));
    }

    @Override
    public HomeComponent getComponent() {
        return homeComponent;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onDestroy() {
        // Stops both presenters' subscriptions and then unbinds the views. The null checks let
        // this run even if onCreate stopped before injection or binding.
        super.onDestroy();
        if (mHomeV2Presenter != null) {
            mHomeV2Presenter.unsubscribeAll();
        }
        if (mNotificationCountPresenter != null) {
            mNotificationCountPresenter.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only the next press leaves the screen.
        if (mHomeV2DrawerLayout != null && mHomeV2DrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mHomeV2DrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    // Click handlers bound by HomeV2Activity_ViewBinding (Kotlin-internal names of the original).
    public void clickOnSecondaryAction$presentation_abgAppRelease() {
        // The secondary and primary actions both only hide the progress dialog view.
        mCardActionProgressDialogView.setVisibility(View.GONE);
    }

    public void clickOnPrimaryAction$presentation_abgAppRelease() {
        mCardActionProgressDialogView.setVisibility(View.GONE);
    }

    public void hideGroupNotificationOk$presentation_abgAppRelease() {
        mGroupNotificationView.setVisibility(View.GONE);
    }

    // HomeV2View
    @Override
    public void onUserSessionCreated(User user) {
        // A null user leaves the current one in place.
        if (user != null) {
            currentUser = user;
        }
    }

    @Override
    public void hideProgressBar() {
        mCardActionProgressDialogView.setVisibility(View.GONE);
    }

    @Override
    public void showProfileInformation(ProfileAdditionalInformation profileAdditionalInformation) {
    }

    @Override
    public void showSmartBiteScore(SmartBiteScore smartBiteScore) {
        this.smartBiteScore = smartBiteScore;
        // The score is forwarded only when the home feed tab is the fragment in the container. On
        // the discover tab it is only cached.
        androidx.fragment.app.Fragment homeTab = getSupportFragmentManager().findFragmentById(R.id.frameLayout_homeV2_container);
        if (homeTab instanceof HomeFeedTabV2Fragment) {
            ((HomeFeedTabV2Fragment) homeTab).showSmartBiteScore(smartBiteScore);
        }
    }

    /** The last points answer, for a home tab made after it came (HomeTabFragmentListener.getSmartBiteScore). */
    public SmartBiteScore getSmartBiteScore() {
        return smartBiteScore;
    }

    @Override
    public void videoDetailRequestCallback(Card card) {
        openCard(card, "home_feed_screen_type");
    }

    @Override
    public void onOrganizationSwitched(User user, RelatedOrganization organizationToSwitch, Organization organization) {
        // Either missing value clears organizationToSwitch and shows the failure toast through
        // handleSwitchOrganizationError.
        if (user == null || organization == null) {
            handleSwitchOrganizationError(this);
            return;
        }
        // The switched user becomes the session's current user in the organisation switched to, whether it is
        // stored already or added now.
        user.current = 1;
        user.organizationId = organization.id;
        // The subscriber receives the modified user, the related organization and the full
        // organization. The lookup is keyed by user.id.
        mSessionManagerService.fetchPostById(new SwitchOrganizationUserSubscriber(user, this, organizationToSwitch, organization), user.id);
    }

    @Override
    public void onSessionRefreshed() {
    }

    @Override
    public void showErrorMessage(Throwable e) {
        // The throwable is ignored, and one generic message is shown for every error.
        Toast.makeText(this, mSomeThingWentWrong, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFeatureToggled(boolean isEnable) {
    }

    @Override
    public void showTeamsAndIndividuals(TeamsAndIndividuals teamAndIndividual) {
    }

    @Override
    public void cardDetailRequestCallback(Card card, String screenType) {
        openCard(card, screenType);
    }

    @Override
    public void onCardDeleted(boolean status, String deletedSuccessfulMessage) {
        // Nothing is shown on failure or when there is no message.
        if (status && deletedSuccessfulMessage != null) {
            Toast.makeText(this, deletedSuccessfulMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLearningCredits(ContinuousLearningCredits continuousLearningCredits) {
    }

    /** A dismissed card leaves the feed (FeedListFragment takes the event for home's screen type); a refused one says so. */
    @Override
    public void onCardStatusUpdated(String cardId, boolean success) {
        if (success) {
            // The event carries the home feed screen type in its cardId field and the dismissed
            // card's id in insightId.
            InsightDismissEvent event = new InsightDismissEvent();
            event.cardId = "home_feed_screen_type";
            event.insightId = cardId;
            mEventBus.post(event);
        } else {
            Toast.makeText(this, mUnableDismissSuccessMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void orgnizationRequestCallback(Organization organization, boolean isSuccess) {
        // A failed or null result keeps the organization already loaded.
        if (isSuccess && organization != null) {
            this.organization = organization;
        }
    }

    @Override
    public void promotedAndUnPromoteCardCallback(Card card, boolean isOfficial) {
        Toast.makeText(this, isOfficial ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMarkAsCompleteResult(Card card, boolean isMarkAsCompleteRequest) {
    }

    @Override
    public void showRefreshError(Throwable e) {
    }

    @Override
    public void showAgoraDetails(AgoraDetails agoraDetails) {
        // Stored under the current user's organization id. Skipped when the details or the user
        // are missing.
        if (agoraDetails != null && currentUser != null) {
            PresentationUtility.saveAgoraApplicationId(this, currentUser.organizationId, agoraDetails.appId);
            PresentationUtility.saveAgoraApiEndpoint(currentUser.organizationId, agoraDetails.baseUrl);
            PresentationUtility.saveAgoraAuthorizationHeader(currentUser.organizationId, agoraDetails.messageHistoryToken);
        }
    }

    @Override
    public void showToastMessageCallback(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOrganizationTokenUpdated(String newToken, RelatedOrganization organizationToSwitch) {
        // The new token is stored on the related organization first. The REST parameters then take
        // the organization's host run through httpToHttps, the token and the organization's id.
        organizationToSwitch.setAccessTokenForOrganization(newToken);
        RestAPIServiceParameters parameters = new RestAPIServiceParameters();
        parameters.endpoint = PresentationUtility.httpToHttps(organizationToSwitch.hostUrl);
        parameters.accessToken = newToken;
        parameters.organizationId = organizationToSwitch.id;
        mHomeV2Presenter.initRestApi(parameters, newToken, organizationToSwitch);
    }

    // NavigationDrawerFragmentListener / OrganizationSwitcherV2Listener
    @Override
    public boolean isGroupTabAvailable() {
        // Both tab checks return false, so the drawer is told the group and channel tabs are
        // unavailable.
        return false;
    }

    @Override
    public boolean isChannelTabAvailable() {
        return false;
    }

    @Override
    public void onDrawerActionDone() {
        mHomeV2DrawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onRelatedOrganizationSelected(RelatedOrganization organizationToSwitch) {
        // Kept until the switch completes or fails. The access token currently held by
        // DefaultInterceptor is sent with the selected organization to fetchNewAccessToken.
        this.organizationToSwitch = organizationToSwitch;
        Toast.makeText(this, mSwitchingIntoOrganizationLabel, Toast.LENGTH_SHORT).show();
        mHomeV2Presenter.fetchNewAccessToken(DefaultInterceptor.getInstance(this).getAccessToken(), organizationToSwitch);
    }

    @Override
    public User getCurrentUser() {
        return currentUser;
    }

    @Override
    public Organization getCurrentOrganization() {
        return organization;
    }

    @Override
    public void onSwitchOrgRequested() {
        BaseNavigator.openOrganizationSwitcher(this);
    }

    @Override
    public void onSwitcherDismissed() {
    }

    @Override
    public void onOrganizationSwitched() {
        // Ends at the same after-switch reception route as a completed related-organization switch
        // in onUserLoaded.
        BaseNavigator.openReceptionAfterOrgSwitch(this);
    }

    @Override
    public void onSessionReset() {
        BaseNavigator.openReception(this, true);
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    // RequiredTabListener / FeedListListener
    @Override
    public void onVideoStreamCardSelected(Card videoStreamCard) {
        openCard(videoStreamCard, "home_feed_screen_type");
    }

    @Override
    public void onCardDetailRequested(Card cardSelected, String screenType) {
        openCard(cardSelected, screenType);
    }

    @Override
    public User getUser() {
        return currentUser;
    }

    @Override
    public void onCardScreenAction(Card card, String screenType) {
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public void onCardClick(Card card) {
        openCard(card, "home_feed_screen_type");
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** The feed card's three-dot menu: the card options sheet, with bookmark and dismiss. */
    @Override
    public void onCardMenuAction(Card card, String screenType) {
        // Passes the action names bookmark and dismiss to the sheet. The listener routes promote,
        // publish, bookmark, incomplete, delete and dismiss to the presenter, and leaves the
        // remaining entries empty.
        new CustomBottomSheetDialog(this, card, screenType, currentUser, organization, mSessionManagerService,
                Arrays.asList("bookmark", "dismiss"), new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {
            @Override
            public void promoteCard(Card card) {
                mHomeV2Presenter.promoteCard(card);
            }

            @Override
            public void unpromoteCard(Card card) {
                mHomeV2Presenter.unPromoteCard(card);
            }

            @Override
            public Single publishCard(String cardId) {
                // publishCard and bookmarkCard return the presenter's Single without subscribing
                // to it here, so the caller decides when it runs.
                return mHomeV2Presenter.publishPathway(cardId);
            }

            @Override
            public Single bookmarkCard(Card card, boolean bookmark) {
                return mHomeV2Presenter.toggleBookmark(card, bookmark);
            }

            @Override
            public void markAsIncomplete(Card card) {
                // Always passes true and two nulls to the presenter.
                mHomeV2Presenter.markAsIncomplete(card, true, null, null);
            }

            @Override
            public void deleteCard(Card card, String deletedSuccessfulMessage) {
                // Reads currentUser.uid, so it depends on the session user being loaded.
                mHomeV2Presenter.deleteCard(card.id, currentUser.uid, false, deletedSuccessfulMessage);
            }

            @Override
            public void dismissCard(Card card) {
                mHomeV2Presenter.dismissCard(card.id);
            }

            @Override
            public void dismissAssignment(Card card) {
            }

            @Override
            public void removeInterestTopic(Card card) {
            }

            @Override
            public void toggleFeaturedCard(Card card) {
            }

            @Override
            public void removeCardFromChannel(Card card) {
            }

            @Override
            public void dismissBottomSheet(CustomBottomSheetDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void showMessage(String message) {
                HomeV2Activity.this.showMessage(message);
            }

            @Override
            public void showErrorMessage(String message) {
                // Errors and ordinary messages both end up as the same short toast.
                HomeV2Activity.this.showMessage(message);
            }
        }).show();
    }

    @Override
    public void onCardDetailRequested(Card card) {
        openCard(card, "home_feed_screen_type");
    }

    @Override
    public void onVideoStreamClick(Card card) {
        openCard(card, "home_feed_screen_type");
    }

    @Override
    public void onCardAnalyticsEvent(Card card, String screenType) {
        // An analytics event also opens the card, using the screen type it came with.
        openCard(card, screenType);
    }

    @Override
    public void onCardPositionChanged(Card card, int position) {
    }

    @Override
    public void onFeedAction(String title, String message, boolean isCancel, String tab) {
        // Only the message is shown. The title, isCancel and tab are ignored, and a null message
        // shows nothing.
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    // region FeaturedCardListListener
    @Override
    public void onCardMenuClick(Card card, int index) {
    }

    @Override
    public void onCardOpen(Card card) {
        openCard(card, "home_feed_screen_type");
    }

    @Override
    public void onCardClick(Card card, String location) {
        openCard(card, location);
    }

    @Override
    public void onCardEvent(Card card, String cardType) {
    }

    @Override
    public void followChannel(Channel channel, String isFollowing) {
    }

    @Override
    public void onNavigate(String view, String type, boolean offline, String prevPage) {
    }

    @Override
    public void onErrorMessage(String message) {
        showMessage(message);
    }

    @Override
    public void onCardUpdated(Card card) {
    }
    // endregion

    // region TodayListListener
    @Override
    public void onCardActionRequested(Card card, String screenName) {
        openCard(card, screenName);
    }

    @Override
    public void onVideoStreamRequested(Card card) {
        openCard(card, "home_feed_screen_type");
    }

    @Override
    public void onCardRemovalRequested(Card card) {
    }

    @Override
    public void onCardPositionClicked(Card card, int position) {
        // Cards from today's learning list open with their own screen type rather than the home
        // feed's, and the position is ignored.
        openCard(card, "home_today_learning_screen_type");
    }

    @Override
    public void onCardUpdateRequested(Card card, String message) {
    }

    @Override
    public void onMarkCompleteRequested(String contentId, String contentType, boolean completed, String successfulActionMessage) {
    }
    // endregion

    // region DiscoverV2FragmentListener
    @Override
    public void onSearchLabelClicked(String label) {
        // The label becomes the filter for the suggested-streams list.
        mDiscoverNavigator.openSuggestedStreams(this, "suggested_stream_list_type", label);
    }

    @Override
    public void onCarouselViewAll(String carouselsId, String label) {
    }

    @Override
    public void onCardClicked(Card card, String screenType) {
        openCard(card, screenType);
    }

    @Override
    public void onCardTypeClicked(String cardType, String label) {
    }

    @Override
    public void onTabLabelSelected(String label) {
        mDiscoverNavigator.openSuggestedCourses(this, label);
    }

    @Override
    public void onPromotionalCourseClicked(PromotionalCourse promotionalCourse) {
    }

    @Override
    public void onPremiumContentClicked(PremiumContent premiumContent) {
        if (premiumContent != null) {
            mBaseNavigator.openFeaturedProvider(this, premiumContent.id, premiumContent.display_name);
        }
    }

    @Override
    public void openFollowingChannels(Context context, boolean followingChannelRequest, String carousalsId, String screenLabel) {
        // followingChannelRequest chooses between the home feed screen type and null for the
        // second argument. The 0 and the other values are passed through unchanged.
        mDiscoverNavigator.openSuggestedChannels(context, followingChannelRequest ? "home_feed_screen_type" : null, 0, screenLabel, carousalsId);
    }

    @Override
    public void openCarouselDetails(String toolbarTitle, String carouselType, String carouselId) {
    }
    // endregion

    // region SearchAllFragmentListener (the home feed's custom tabs)
    @Override
    public String getSourceId() {
        // The custom tabs get no source id and no search query from here. getTabKey reports the
        // home feed screen type instead.
        return null;
    }

    @Override
    public void notifyDataChanged() {
    }

    @Override
    public void onCardAction(Card card, String location) {
    }

    @Override
    public void onCardSaved(Card card) {
        // Saving a card opens it with the home feed screen type, the same as selecting it.
        openCard(card, "home_feed_screen_type");
    }

    @Override
    public void onCardRemoved(Card card) {
    }

    @Override
    public void onCardSelected(Card card, int pos) {
        openCard(card, "home_feed_screen_type");
    }

    @Override
    public void submitCardFeedback(Card card, String isLiked, boolean isComplete, String source) {
    }

    @Override
    public void submitCardRequest(String cardId, String feedback, boolean isComplete, String source) {
    }

    @Override
    public void playVideoStream(Card card) {
        openCard(card, "home_feed_screen_type");
    }

    @Override
    public String getTabKey() {
        return "home_feed_screen_type";
    }

    @Override
    public String getSearchQuery() {
        return null;
    }
    // endregion

    @Override
    public void openChannel(Channel channel, String source) {
        // A null channel, or one that does not allow following, shows the coming-soon toast
        // instead of opening.
        if (channel != null && channel.allowFollow) {
            CardNavigator.openChannel(this, channel, source);
        } else {
            Toast.makeText(this, mComingSoonLabel, Toast.LENGTH_SHORT).show();
        }
    }
}

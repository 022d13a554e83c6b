/*
 * Builds the home feed tab and routes the shared presenter's answers into its two adapters.
 * onCreate must inject the fields and attach this view before anything else, since every later
 * step calls the injected presenter. onCreateView reads the user and organisation from the host
 * activity and sets up either the carousel list or the tab pager, then the user activities row.
 * Each carousel loader is handed its own HorizontalCarouselItem, and the HomeFeedTabV2View
 * callbacks pass it back so that showCarousel refills just that row. The activity row's counts
 * arrive through separate callbacks that replace one item at a time.
 */
package com.galvatro.feature.homeV2.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvatro.R;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.domain.model.AnnouncementDataModel;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.ExternalLMSCourseItem;
import com.galvatro.domain.model.HorizontalCarouselItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.WalletBalance;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.homeV2.model.ActivitySection;
import com.galvatro.feature.homeV2.model.UserActivitiesModel;
import com.galvatro.feature.homeV2.presenter.HomeTabV2Presenter;
import com.galvatro.feature.homeV2.view.HomeFeedTabV2View;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.homeV2.view.adapter.HomeV2CarouselPageAdapter;
import com.galvatro.feature.homeV2.view.adapter.HorizontalCarouselItemAdapter;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.homeV2.view.adapter.UserActivitySectionAdapter;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;
import rx.Single;

/**
 * Home feed tab of the V2 home screen, injected by HomeComponent and fed by the shared
 * {@link HomeTabV2Presenter}. HomeV2Activity shows it as its home tab: the user activities row
 * (UserActivitySectionAdapter: activity, SkillCoin balance, assignment count, announcement count) over the organisation's feed tabs
 * (CustomTabConfigUtil.getFeedTabs; the adapter's default tabs when the organisation names none) over
 * their pages in a HomeV2CarouselPageAdapter. With the vertical carousel flag
 * (LaunchDarklyManager.isVerticalCarouselViewEnable) the feed tabs show instead as one
 * HorizontalCarouselItemAdapter row each, loaded through the presenter's carousel loaders; a row's
 * "view all" opens HorizontalCarouselViewAllActivity, or ELearningViewAllActivity for courses.
 */
public class HomeFeedTabV2Fragment extends LoadDataFragment implements HomeFeedTabV2View,
        UserActivitySectionAdapter.UserActivitySectionAdapterListener {

    // Set by HomeFeedTabV2Fragment_MembersInjector.
    @Inject
    EventBus mEventBus;
    /**
     * Shared with the rest of the home screen; it is attached in onCreate and started and stopped
     * alongside this fragment.
     */
    @Inject
    HomeTabV2Presenter mHomeTabV2Presenter;
    @Inject
    AssignmentPresenter mAssignmentPresenter;
    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    /**
     * Created in setupUserActivities on both layout paths. The count callbacks depend on it being
     * set before the presenter answers.
     */
    private UserActivitySectionAdapter mUserActivitySectionAdapter;
    /**
     * Stays null unless the vertical carousel flag is on. showCarousel uses that null to ignore
     * carousel answers on the pager path.
     */
    private HorizontalCarouselItemAdapter mHorizontalCarouselItemAdapter;
    /**
     * Number of items each carousel loader asks for in its first request.
     */
    private static final int CAROUSEL_PAGE_SIZE = 10;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must come before attachView, because mHomeTabV2Presenter is null until the
        // component fills it.
        super.onCreate(savedInstanceState);
        getComponent(HomeComponent.class).injectHomeFeedTabV2Fragment(this);
        mHomeTabV2Presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_feed_tab_v2, container, false);
        // The host must be a HomeV2Activity, or this cast throws a ClassCastException. User and
        // organisation are read from the host, not from arguments.
        HomeV2Activity activity = (HomeV2Activity) getActivity();
        // With the flag on, the method returns early. The pager and tab layout are then never
        // given an adapter, and setupCarousels hides them instead.
        if (LaunchDarklyManager.isVerticalCarouselViewEnable(requireContext(), activity.getUser())) {
            setupCarousels(view, activity.getUser(), activity.getOrganization());
            setupUserActivities(view, activity.getUser(), activity.getOrganization());
            return view;
        }
        HomeV2CarouselPageAdapter adapter = new HomeV2CarouselPageAdapter(requireContext(), getChildFragmentManager(),
                activity.getOrganization(), activity.getUser());
        List<CustomTabConfig> tabConfigs = CustomTabConfigUtil.getFeedTabs(activity.getOrganization(), requireContext());
        // Only a non-empty list replaces the adapter's own tabs. A null or empty list from
        // getFeedTabs keeps the defaults.
        if (tabConfigs != null && !tabConfigs.isEmpty()) {
            adapter.setTabConfigs(tabConfigs);
        }
        ViewPager viewPager = view.findViewById(R.id.viewPager_homeFeedTabV2);
        viewPager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps every tab's page alive. With four tabs,
        // switching between them never recreates a page.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        TabLayout tabLayout = view.findViewById(R.id.tabLayout_homeFeedTabV2);
        // The tab titles are taken from the pager adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        setupUserActivities(view, activity.getUser(), activity.getOrganization());
        return view;
    }

    /** One carousel a feed tab the presenter has a loader for; each shows loading until its callback fills it. */
    private void setupCarousels(View view, User user, Organization organization) {
        // The pager and tab layout share this layout with the carousel list, so they are hidden
        // here rather than left empty.
        view.findViewById(R.id.tabLayout_homeFeedTabV2).setVisibility(View.GONE);
        view.findViewById(R.id.viewPager_homeFeedTabV2).setVisibility(View.GONE);
        RecyclerView carousels = view.findViewById(R.id.recyclerView_homeFeedTabV2_carousels);
        carousels.setVisibility(View.VISIBLE);
        carousels.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mHorizontalCarouselItemAdapter = new HorizontalCarouselItemAdapter(requireContext(), "home_feed_screen_type",
                user, organization);
        mHorizontalCarouselItemAdapter.setMiniCardListener(miniCardListener);
        carousels.setAdapter(mHorizontalCarouselItemAdapter);
        // Configs that are null or whose type isCarouselType rejects are skipped. The carousel
        // order therefore follows the organisation's feed tab order, minus those skipped entries.
        List<HorizontalCarouselItem> items = new ArrayList<>();
        List<CustomTabConfig> tabConfigs = CustomTabConfigUtil.getFeedTabs(organization, requireContext());
        if (tabConfigs != null) {
            for (CustomTabConfig tabConfig : tabConfigs) {
                if (tabConfig != null && isCarouselType(tabConfig.type)) {
                    HorizontalCarouselItem item = new HorizontalCarouselItem();
                    item.label = tabConfig.label;
                    item.carouselType = tabConfig.type;
                    item.url = tabConfig.url;
                    item.isLoading = true;
                    items.add(item);
                }
            }
        }
        // Rows are placed, each showing as loading, before any loader starts. Every answer then
        // finds its item already in the adapter.
        mHorizontalCarouselItemAdapter.setItems(items);
        // Without a user, the loaders that take a user id are called with 0.
        int userId = user != null ? user.id : 0;
        for (HorizontalCarouselItem item : items) {
            // Every type that reaches this switch has passed isCarouselType, so carouselType is
            // non-null and the switch on a String cannot fail on null.
            switch (item.carouselType) {
                case "teamlearning":
                    // Team learning and featured both send userId as both id arguments and start
                    // at offset 0.
                    mHomeTabV2Presenter.getFeeds(userId, userId, CAROUSEL_PAGE_SIZE, 0, false, item.carouselType, "", item, false);
                    break;
                case "featured":
                    mHomeTabV2Presenter.getFeaturedCards(userId, userId, CAROUSEL_PAGE_SIZE, 0, false, item.carouselType, "", item, false);
                    break;
                case "todayslearning":
                case "todayslearningsearch":
                    // Both today's-learning types share one loader; the search flag is true only
                    // for "todayslearningsearch" and false for "todayslearning".
                    mHomeTabV2Presenter.getTodayLearning(CAROUSEL_PAGE_SIZE, 0, false, false,
                            "todayslearningsearch".equals(item.carouselType), item);
                    break;
                case "myassignments":
                    // Asks for assignments in the "assigned" and "started" states. The answer
                    // comes back as an AssignmentCollection through showAssignments.
                    mHomeTabV2Presenter.getRequiredAssignments(new ArrayList<>(Arrays.asList("assigned", "started")),
                            CAROUSEL_PAGE_SIZE, 0, item, false);
                    break;
                case "customtab":
                    // Custom tab rows use the URL copied from their tab config.
                    mHomeTabV2Presenter.getCustomTabCards(item.url, CAROUSEL_PAGE_SIZE, 0, false, item);
                    break;
                case "courses":
                    // The course endpoint comes from the settings' property, as ELearningFragment reads it.
                    String apiEndpoint = (String) EdDomainUtility.loadAssetProperties(requireContext(),
                            EdDomainUtility.getServicesFileName(requireContext())).get(EdDataConstant.homeTabExternalCourseKey);
                    // The property is cast to String. The course loader is passed page 1 where the
                    // other loaders are passed offset 0, and its answer arrives through
                    // showExternalLmsCourses.
                    mHomeTabV2Presenter.getHomeCustomTabItems(apiEndpoint, "json", userId, 1, CAROUSEL_PAGE_SIZE, item);
                    break;
                default:
                    break;
            }
        }
    }

    private static boolean isCarouselType(String type) {
        // A new list of the seven supported types is built on each call. A null type returns false
        // before the list is consulted.
        return type != null && Arrays.asList("teamlearning", "featured", "todayslearning", "todayslearningsearch",
                "myassignments", "customtab", "courses").contains(type);
    }

    /** Fills a carousel from its loader's answer (a null list shows the carousel's empty view). */
    private void showCarousel(HorizontalCarouselItem carouselType, List<Card> cards, List<ExternalLMSCourseItem> courses) {
        // Answers are dropped when the item is null, when the fragment is on the pager path, or
        // when it is no longer attached. getString and the adapter depend on the attached view.
        if (carouselType == null || mHorizontalCarouselItemAdapter == null || !isAdded()) {
            return;
        }
        // Clearing isLoading before the replace lets the adapter show either the content or the
        // empty view for this row.
        carouselType.isLoading = false;
        // Both lists are copied into new ArrayLists, so later changes to the presenter's lists do
        // not reach the row. A null stays null.
        carouselType.cardList = cards != null ? new ArrayList<>(cards) : null;
        carouselType.courseItemList = courses != null ? new ArrayList<>(courses) : null;
        mHorizontalCarouselItemAdapter.replaceCarouselItem(carouselType);
    }

    private void setupUserActivities(View view, User user, Organization organization) {
        RecyclerView userActivities = view.findViewById(R.id.recyclerView_homeFeedTabV2_userActivities);
        userActivities.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mUserActivitySectionAdapter = new UserActivitySectionAdapter(getActivity(), user, organization);
        mUserActivitySectionAdapter.setUserActivitySectionAdapterListener(this);
        userActivities.setAdapter(mUserActivitySectionAdapter);
        // The four tiles always appear in this order: activity, SkillCoin, assignment,
        // announcement. Counts start empty and are filled in by the loaders below.
        mUserActivitySectionAdapter.setItems(Arrays.asList(
                new UserActivitiesModel(ActivitySection.ACTIVITY, getString(R.string.overall_activity_label),
                        getString(R.string.points_scored_label), "", getString(R.string.learning_hours_label), "", "", true),
                userActivity(ActivitySection.SKILLCOIN, getString(R.string.skill_coins_label), ""),
                userActivity(ActivitySection.ASSIGNEMNT, getString(R.string.assignment_label), ""),
                userActivity(ActivitySection.ANNOUNCEMENT, getString(R.string.announcement_label), "")));
        // Uses the score the host already holds. If it is still null, the host can call
        // showSmartBiteScore again later.
        showSmartBiteScore(((HomeV2Activity) getActivity()).getSmartBiteScore());
        mHomeTabV2Presenter.getWalletBalance(false);
        // Without a user, no assignment count is requested and the assignment tile keeps its empty
        // count.
        if (user != null) {
            // Requests the first 10 assignments in the "assigned" or "started" state; the answer
            // arrives through showAssignmentList.
            mHomeTabV2Presenter.getUserAssignments(user.id, new ArrayList<>(Arrays.asList("assigned", "started")),
                    10, 0, false, null, null, false);
        }
        if (organization != null) {
            // Without an organisation, the announcement tile keeps its empty count. The answer
            // arrives through showAnnouncement.
            mHomeTabV2Presenter.getAnnouncements(true, organization.id, "Organization", 0, 0);
        }
    }

    /**
     * The activity section's points scored, from HomeV2Presenter.fetchSmartScoreCount through the host. Its learning
     * hours stay empty: the answer's timeSpent names no unit, and nothing in the code turns it into hours.
     */
    public void showSmartBiteScore(@Nullable SmartBiteScore smartBiteScore) {
        // The isAdded check matters because getString needs an attached fragment. The adapter
        // check covers the host calling in before onCreateView has run.
        if (smartBiteScore != null && mUserActivitySectionAdapter != null && isAdded()) {
            // A score of 42 becomes the text "42". The whole activity model is rebuilt, with the
            // same labels, and replaces the tile.
            mUserActivitySectionAdapter.updateItem(new UserActivitiesModel(ActivitySection.ACTIVITY,
                    getString(R.string.overall_activity_label), getString(R.string.points_scored_label),
                    String.valueOf(smartBiteScore.smartbitesScore), getString(R.string.learning_hours_label), "", "", true));
        }
    }

    /**
     * Builds a plain count tile: label and count are set and every other text is empty. Only the
     * activity tile passes true as the last argument.
     */
    private UserActivitiesModel userActivity(ActivitySection type, String label, String count) {
        return new UserActivitiesModel(type, label, "", "", "", "", count, false);
    }

    /** A carousel card opens as a feed card does; a channel card opens its channel. */
    private final MiniCardListener miniCardListener = new MiniCardListener() {
        @Override
        public void onCardAction(Card card) {
            HomeV2Activity activity = (HomeV2Activity) getActivity();
            // The comparison ignores case, so "channel" and "CHANNEL" also open the channel
            // screen. Any other type, including null, goes to the host's card handler.
            if ("SearchChannel".equalsIgnoreCase(card.type) || "Channel".equalsIgnoreCase(card.type)) {
                activity.openChannel(ChannelEntityDataMapper.toChannelFromCard(card), "home_feed_screen_type");
            } else {
                activity.onCardClick(card);
            }
        }

        // The screen type passed in is ignored; the host always receives "home_feed_screen_type".
        @Override
        public void shareCard(Card card, String screenType) {
            ((HomeV2Activity) getActivity()).onCardMenuAction(card, "home_feed_screen_type");
        }

        @Override
        public void setCardSelected(Card card, boolean isSelected) {
        }

        @Override
        public void removeCard(Card card) {
        }

        @Override
        public void joinChannel(Channel channel, boolean isFollowing, ApiRequestCallback callback) {
        }

        @Override
        public void followUser(User user, boolean isFollowing, ApiRequestCallback apiCallback) {
        }

        @Override
        public void toggleCardLike(Card card, boolean isLiked, ApiRequestCallback callback) {
        }

        @Override
        public void setCardProgress(Card card, int progress) {
        }

        @Override
        public void showTagsDialog(Context context, String title, ArrayList<String> tags) {
        }

        @Override
        public Card getCard() {
            return null;
        }

        @Override
        public Single<Integer> fetchCardCount(Card card) {
            return null;
        }

        @Override
        public String getCardLabel(Card card) {
            return null;
        }

        @Override
        public Single requestCardEnrollment(Card card, boolean isOpenQna) {
            return null;
        }

        @Override
        public void bindCardView(View view, Context context, User currentUser, String originType) {
        }

        @Override
        public void dismiss() {
        }

        @Override
        public void showMessage(String message) {
            // The call is qualified with the fragment because an unqualified showMessage here
            // would call this listener's own method again.
            HomeFeedTabV2Fragment.this.showMessage(message);
        }

        @Override
        public void fetchCount(String from, int countType, ApiCallback<Integer> callback) {
        }

        @Override
        public void joinTeam(TeamListItem team, boolean isFollowing, ApiRequestCallback callback) {
        }

        @Override
        public void setTeamItemSelected(TeamListItem userOrTeam, boolean isSelected) {
        }
    };

    // region UserActivitySectionAdapterListener
    @Override
    public void onSkillCoinClicked() {
        // Navigation starts from the host activity, so the tiles act only while the fragment is
        // attached.
        BaseNavigator.openSkillCoin(getActivity());
    }

    @Override
    public void onAnnouncementClicked() {
        // The announcement screen receives the same label as the tile as its title.
        BaseNavigator.openAnnouncement(getActivity(), getString(R.string.announcement_label));
    }
    // endregion

    @Override
    public void onStart() {
        super.onStart();
        // The presenter starts after the fragment has started and stops before it stops, so its
        // active period sits inside the fragment's.
        mHomeTabV2Presenter.onStart();
    }

    @Override
    public void onStop() {
        mHomeTabV2Presenter.onStop();
        super.onStop();
    }

    // region HomeFeedTabV2View
    @Override
    public void showTeamFeed(@Nullable List<? extends Card> teamFeedList, @Nullable HorizontalCarouselItem carouselType) {
        // The unchecked cast changes only the static type; showCarousel copies the elements into a
        // new ArrayList<Card>.
        showCarousel(carouselType, (List<Card>) teamFeedList, null);
    }

    @Override
    public void showExternalLmsCourses(@Nullable List<? extends ExternalLMSCourseItem> externalLMSCourseItemList, @Nullable HorizontalCarouselItem carouselTypeItem) {
        // A course answer fills only the course list and leaves the card list null.
        showCarousel(carouselTypeItem, null, (List<ExternalLMSCourseItem>) externalLMSCourseItemList);
    }

    @Override
    public void showCarouselError(@NonNull Throwable error, @Nullable HorizontalCarouselItem carouselType) {
        // The error itself is dropped. Passing null for both lists turns the row into its empty
        // view.
        showCarousel(carouselType, null, null);
    }

    @Override
    public void showAnnouncement(@Nullable AnnouncementDataModel announcementDataModel) {
        // Only a non-null total updates the tile; a total of 3 shows "3". The adapter field is set
        // in onCreateView on both layout paths.
        if (announcementDataModel != null && announcementDataModel.getTotal() != null && isAdded()) {
            mUserActivitySectionAdapter.updateItem(userActivity(ActivitySection.ANNOUNCEMENT,
                    getString(R.string.announcement_label), String.valueOf(announcementDataModel.getTotal())));
        }
    }

    @Override
    public void onCardDeleted(boolean status, @Nullable String deletedSuccessfulMessage) {
        // A failed delete, or a success without a message, shows nothing.
        if (status && deletedSuccessfulMessage != null) {
            showMessage(deletedSuccessfulMessage);
        }
    }

    @Override
    public void showAssignments(@Nullable AssignmentCollection assignmentCollection, @NonNull HorizontalCarouselItem carouselType) {
        // A null collection gives an empty, non-null list rather than null. An assignment without
        // an assignable card is skipped, so 3 assignments with one empty assignable give 2 cards.
        List<Card> cards = new ArrayList<>();
        if (assignmentCollection != null && assignmentCollection.assignments != null) {
            for (Assignment assignment : assignmentCollection.assignments) {
                if (assignment != null && assignment.assignable != null) {
                    cards.add(assignment.assignable);
                }
            }
        }
        showCarousel(carouselType, cards, null);
    }

    @Override
    public void showTabError(@NonNull Throwable error, @Nullable HorizontalCarouselItem carouselTypeItem) {
        // Handled the same way as a carousel error: the row stops loading and shows its empty
        // view.
        showCarousel(carouselTypeItem, null, null);
    }

    @Override
    public void showCustomTabCards(@Nullable List<? extends Card> customTabList, @Nullable HorizontalCarouselItem carouselType) {
        // The unchecked cast changes only the static type, because showCarousel copies the list.
        showCarousel(carouselType, (List<Card>) customTabList, null);
    }

    @Override
    public void onCardStatusUpdated(@Nullable String cardId, boolean isSuccess) {
    }

    @Override
    public void promotedAndUnPromoteCardCallback(@NonNull Card card, boolean isOfficial) {
    }

    @Override
    public void onMarkAsCompleteResult(@Nullable Card card, boolean isMarkAsCompleteRequest) {
    }

    @Override
    public void showToastMessageCallback(@NonNull String msg) {
        showMessage(msg);
    }

    @Override
    public void showAssignmentList(@Nullable AssignmentCollection assignmentCollection) {
        // The tile shows the collection's assignmentCount, not the number of assignments in the
        // fetched page of at most 10.
        if (assignmentCollection != null && isAdded()) {
            mUserActivitySectionAdapter.updateItem(userActivity(ActivitySection.ASSIGNEMNT,
                    getString(R.string.assignment_label), String.valueOf(assignmentCollection.assignmentCount)));
        }
    }

    @Override
    public void showWalletBalance(@Nullable WalletBalance walletBalance) {
        // The balance is already a String and goes into the tile unchanged; a null balance leaves
        // the tile as it was.
        if (walletBalance != null && walletBalance.balance != null && isAdded()) {
            mUserActivitySectionAdapter.updateItem(userActivity(ActivitySection.SKILLCOIN,
                    getString(R.string.skill_coins_label), walletBalance.balance));
        }
    }

    @Override
    public void showTodayLearning(@Nullable List<? extends Card> todayLearningList, @Nullable HorizontalCarouselItem carouselType) {
        // This answer serves both the "todayslearning" and "todayslearningsearch" rows; the item
        // passed back decides which row is filled.
        showCarousel(carouselType, (List<Card>) todayLearningList, null);
    }
    // endregion
}

package com.galvatro.feature.homeV2.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.galvatro.R;

import com.galvatro.domain.model.AnnouncementDataModel;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CustomTabConfig;
import com.galvatro.domain.model.ExternalLMSCourseItem;
import com.galvatro.domain.model.HorizontalCarouselItem;
import com.galvatro.domain.model.WalletBalance;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.homeV2.presenter.HomeTabV2Presenter;
import com.galvatro.feature.homeV2.view.HomeFeedTabV2View;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.homeV2.view.adapter.HomeV2CarouselPageAdapter;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.List;

import javax.inject.Inject;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

/**
 * Home feed tab of the V2 home screen, injected by HomeComponent and fed by the shared
 * {@link HomeTabV2Presenter}. HomeV2Activity shows it as its home tab: the organisation's feed tabs
 * (CustomTabConfigUtil.getFeedTabs; the adapter's default tabs when the organisation names none) over
 * their pages in a HomeV2CarouselPageAdapter.
 */
public class HomeFeedTabV2Fragment extends LoadDataFragment implements HomeFeedTabV2View {

    // Set by HomeFeedTabV2Fragment_MembersInjector.
    @Inject
    EventBus mEventBus;
    @Inject
    HomeTabV2Presenter mHomeTabV2Presenter;
    @Inject
    AssignmentPresenter mAssignmentPresenter;
    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(HomeComponent.class).injectHomeFeedTabV2Fragment(this);
        mHomeTabV2Presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_feed_tab_v2, container, false);
        HomeV2Activity activity = (HomeV2Activity) getActivity();
        HomeV2CarouselPageAdapter adapter = new HomeV2CarouselPageAdapter(requireContext(), getChildFragmentManager(),
                activity.getOrganization(), activity.getUser());
        List<CustomTabConfig> tabConfigs = CustomTabConfigUtil.getFeedTabs(activity.getOrganization(), requireContext());
        if (tabConfigs != null && !tabConfigs.isEmpty()) {
            adapter.setTabConfigs(tabConfigs);
        }
        ViewPager viewPager = view.findViewById(R.id.viewPager_homeFeedTabV2);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout_homeFeedTabV2);
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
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
    }

    @Override
    public void showExternalLmsCourses(@Nullable List<? extends ExternalLMSCourseItem> externalLMSCourseItemList, @Nullable HorizontalCarouselItem carouselTypeItem) {
    }

    @Override
    public void showCarouselError(@NonNull Throwable error, @Nullable HorizontalCarouselItem carouselType) {
    }

    @Override
    public void showAnnouncement(@Nullable AnnouncementDataModel announcementDataModel) {
    }

    @Override
    public void onCardDeleted(boolean status, @Nullable String deletedSuccessfulMessage) {
        if (status && deletedSuccessfulMessage != null) {
            showMessage(deletedSuccessfulMessage);
        }
    }

    @Override
    public void showAssignments(@Nullable AssignmentCollection assignmentCollection, @NonNull HorizontalCarouselItem carouselType) {
    }

    @Override
    public void showTabError(@NonNull Throwable error, @Nullable HorizontalCarouselItem carouselTypeItem) {
    }

    @Override
    public void showCustomTabCards(@Nullable List<? extends Card> customTabList, @Nullable HorizontalCarouselItem carouselType) {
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
    }

    @Override
    public void showWalletBalance(@Nullable WalletBalance walletBalance) {
    }

    @Override
    public void showTodayLearning(@Nullable List<? extends Card> todayLearningList, @Nullable HorizontalCarouselItem carouselType) {
    }
    // endregion
}

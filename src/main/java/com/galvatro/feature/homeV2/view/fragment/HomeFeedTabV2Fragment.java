package com.galvatro.feature.homeV2.view.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvatro.domain.model.AnnouncementDataModel;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ExternalLMSCourseItem;
import com.galvatro.domain.model.HorizontalCarouselItem;
import com.galvatro.domain.model.WalletBalance;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.home.di.components.HomeComponent;
import com.galvatro.feature.homeV2.presenter.HomeTabV2Presenter;
import com.galvatro.feature.homeV2.view.HomeFeedTabV2View;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import java.util.List;

import javax.inject.Inject;

import de.greenrobot.event.EventBus;

/**
 * Home feed tab of the V2 home screen, injected by HomeComponent and fed by the shared
 * {@link HomeTabV2Presenter}. No screen creates it yet, so it shows no view of its own: it only
 * attaches itself to the presenter and reports the presenter's messages.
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

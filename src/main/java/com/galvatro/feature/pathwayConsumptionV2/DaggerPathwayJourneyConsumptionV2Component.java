/*
 * Builds the dependency graph for the pathway, journey and card-detail screens, and injects it
 * into the fragments and the one bottom-sheet wrapper that ask for it. A Builder collects the
 * modules and the parent ApplicationComponent, and build() fills in defaults. The private
 * constructor then runs initialize() once. That method turns repositories, executors and module
 * bindings into providers, composes them into use-case and presenter providers, and finally into
 * one MembersInjector per injectable screen. Each inject method hands its argument to the matching
 * injector, which pulls values from those shared provider fields. Only the providers wrapped in
 * DoubleCheck hand out a single cached instance per component.
 */
package com.galvatro.feature.pathwayConsumptionV2;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase_Factory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase;
import com.galvatro.domain.feature.card.interactor.DownloadReportUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase;
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.VILTCardRegistrationUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardRegistrationUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.VILTCardStateApprovedOrDeniedUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardStateApprovedOrDeniedUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList_Factory;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase_Factory;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase;
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase_Factory;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase_Factory;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.EnrollCourseEventUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.EnrollCourseEventUseCase_Factory;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetEnrolledCourseEventsUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetEnrolledCourseEventsUseCase_Factory;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetScheduleCourseEventUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetScheduleCourseEventUseCase_Factory;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.RecordInfluxEventUseCase;
import com.galvatro.domain.feature.mkpCourseDetail.interactor.RecordInfluxEventUseCase_Factory;
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.projectDetailV2.interactor.DeleteProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.DeleteProjectCardSubmissionUseCase_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectCardSubmissionsUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectCardSubmissionsUseCase_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2MetricUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2MetricUseCase_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2UserListUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2UserListUseCase_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionGradeUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionGradeUseCase_Factory;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionUseCase;
import com.galvatro.domain.feature.projectDetailV2.interactor.PostProjectCardSubmissionUseCase_Factory;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase_Factory;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.feature.articleDetailV2.presenter.ArticleDetailV2Presenter;
import com.galvatro.feature.articleDetailV2.presenter.ArticleDetailV2Presenter_Factory;
import com.galvatro.feature.articleDetailV2.view.fragment.ArticleDetailV2Fragment;
import com.galvatro.feature.articleDetailV2.view.fragment.ArticleDetailV2Fragment_MembersInjector;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_EventBusFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideCardStartedUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardDetailCommonModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvidePostCardCommentUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardRatingContainerModule;
import com.galvatro.feature.card.di.modules.CardRatingContainerModule_ProvideGroupDetailsFactory;
import com.galvatro.feature.card.di.modules.CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory;
import com.galvatro.feature.card.presenter.CardCommentListPresenter;
import com.galvatro.feature.card.presenter.CardCommentListPresenter_Factory;
import com.galvatro.feature.card.presenter.CardContentRatingContainerPresenter;
import com.galvatro.feature.card.presenter.CardContentRatingContainerPresenter_Factory;
import com.galvatro.feature.card.presenter.CardDetailBasePresenter;
import com.galvatro.feature.card.presenter.CardDetailBasePresenter_Factory;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter;
import com.galvatro.feature.card.presenter.CardDetailGroupChannelBottomSheetPresenter_Factory;
import com.galvatro.feature.card.presenter.CardFooterPresenter;
import com.galvatro.feature.card.presenter.CardFooterPresenter_Factory;
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment;
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment;
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment;
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment_MembersInjector;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment;
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter_Factory;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideDeleteCardCommentUseCaseFactory;
import com.galvatro.feature.detailedCard.presenter.AttendeesPresenter;
import com.galvatro.feature.detailedCard.presenter.AttendeesPresenter_Factory;
import com.galvatro.feature.detailedCard.view.fragment.AttendeesBottomSheetFragment;
import com.galvatro.feature.detailedCard.view.fragment.AttendeesBottomSheetFragment_MembersInjector;
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Fragment;
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Fragment_MembersInjector;
import com.galvatro.feature.mkpCourseDetail.presenter.MKPCourseDetailPresenter;
import com.galvatro.feature.mkpCourseDetail.presenter.MKPCourseDetailPresenter_Factory;
import com.galvatro.feature.mkpCourseDetail.view.fragment.MKPCourseDetailFragment;
import com.galvatro.feature.mkpCourseDetail.view.fragment.MKPCourseDetailFragment_MembersInjector;
import com.galvatro.feature.pathwayDetailV2.PathwayDetailV2Fragment;
import com.galvatro.feature.pathwayDetailV2.PathwayDetailV2Fragment_MembersInjector;
import com.galvatro.feature.pathwayDetailV2.presenter.PathwayDetailV2Presenter;
import com.galvatro.feature.pathwayDetailV2.presenter.PathwayDetailV2Presenter_Factory;
import com.galvatro.feature.podcastDetailV2.presenter.PodcastDetailV2Presenter;
import com.galvatro.feature.podcastDetailV2.presenter.PodcastDetailV2Presenter_Factory;
import com.galvatro.feature.podcastDetailV2.view.fragment.PodcastDetailV2Fragment;
import com.galvatro.feature.podcastDetailV2.view.fragment.PodcastDetailV2Fragment_MembersInjector;
import com.galvatro.feature.pollQuizDetailV2.presenter.PollDetailV2Presenter;
import com.galvatro.feature.pollQuizDetailV2.presenter.PollDetailV2Presenter_Factory;
import com.galvatro.feature.pollQuizDetailV2.presenter.QuizDetailV2Presenter;
import com.galvatro.feature.pollQuizDetailV2.presenter.QuizDetailV2Presenter_Factory;
import com.galvatro.feature.pollQuizDetailV2.view.fragment.PollDetailV2Fragment;
import com.galvatro.feature.pollQuizDetailV2.view.fragment.PollDetailV2Fragment_MembersInjector;
import com.galvatro.feature.pollQuizDetailV2.view.fragment.QuizDetailV2Fragment;
import com.galvatro.feature.pollQuizDetailV2.view.fragment.QuizDetailV2Fragment_MembersInjector;
import com.galvatro.feature.projectDetailV2.presenter.ProjectDetailV2Presenter;
import com.galvatro.feature.projectDetailV2.presenter.ProjectDetailV2Presenter_Factory;
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectDetailV2Fragment;
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectDetailV2Fragment_MembersInjector;
import com.galvatro.feature.pypDetailV2.presenter.PYPDetailV2Presenter;
import com.galvatro.feature.pypDetailV2.presenter.PYPDetailV2Presenter_Factory;
import com.galvatro.feature.pypDetailV2.view.fragment.PYPDetailV2Fragment;
import com.galvatro.feature.pypDetailV2.view.fragment.PYPDetailV2Fragment_MembersInjector;
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizDetailPresenter;
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizDetailPresenter_Factory;
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizDetailFragment;
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizDetailFragment_MembersInjector;
import com.galvatro.feature.textAndImageDetailV2.view.fragment.TextAndImageDetailV2Fragment;
import com.galvatro.feature.textAndImageDetailV2.view.fragment.TextAndImageDetailV2Fragment_MembersInjector;
import com.galvatro.feature.videoDetailV2.view.fragment.VideoDetailV2Fragment;
import com.galvatro.feature.videoDetailV2.view.fragment.VideoDetailV2Fragment_MembersInjector;
import com.galvatro.feature.videoStreamDetailV2.view.fragment.VideoStreamDetailV2Fragment;
import com.galvatro.feature.videoStreamDetailV2.view.fragment.VideoStreamDetailV2Fragment_MembersInjector;
import com.galvatro.feature.viltDetailV2.presenter.VILTDetailV2Presenter;
import com.galvatro.feature.viltDetailV2.presenter.VILTDetailV2Presenter_Factory;
import com.galvatro.feature.viltDetailV2.view.fragment.VILTDetailV2Fragment;
import com.galvatro.feature.viltDetailV2.view.fragment.VILTDetailV2Fragment_MembersInjector;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware_Factory;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Implements the component interface by holding every provider and members injector as a field.
 * Fields are assigned only inside initialize(), which the constructor calls. An instance is
 * therefore fully wired as soon as it exists, and no field is reassigned afterward. Many
 * presenters read the same use-case provider fields, so changing one binding here changes it for
 * every screen that consumes it.
 */
public final class DaggerPathwayJourneyConsumptionV2Component implements PathwayJourneyConsumptionV2Component {
  /**
   * Bridge to the parent ApplicationComponent. Like every other repository provider in this class,
   * it is an anonymous Factory rather than a stored object. Each get() asks the application
   * component again and fails the not-null check if that returns null.
   */
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  /**
   * Paired with postExecutionThreadProvider in every use-case provider built in initialize().
   * Neither is passed directly to presenters or fragments.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Card-loading use case from CardDetailCommonModule. It is passed to every card-detail presenter
   * here. The exceptions are the share-badge, assignment, comment-list, footer, rating-container,
   * attendees and group/channel presenters.
   */
  private Provider<GetCard> getCardProvider;

  private Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Built from the user repository rather than the card repository, as its factory call in
   * initialize() shows.
   */
  private Provider<DeleteCard> deleteCardProvider;

  /**
   * The card repository feeds promote, unpromote, completion marking, bookmarking, likes, polls,
   * quizzes, ratings and all three VILT use cases.
   */
  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<CardStartedUseCase> cardStartedUseCaseProvider;

  /**
   * Bound in CardRatingContainerModule, yet consumed by three presenters: the pathway presenter,
   * the multi-question quiz presenter and the rating-container presenter.
   */
  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<PublishPathway> publishPathwayProvider;

  private Provider<GetPathwayDetail> getPathwayDetailProvider;

  private Provider<JourneyRepository> journeyRepositoryProvider;

  private Provider<GetJourneySectionDetailUseCase> getJourneySectionDetailUseCaseProvider;

  /**
   * Constructor-built BookmarkCard that only the pathway presenter uses. The footer presenter
   * receives bookmarkCardUseCaseProvider from CardFooterModule instead. The two fields are built
   * by different factories even though they yield the same type.
   */
  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  /**
   * Shared by the assignment presenter and by every card-detail presenter that also takes
   * getCardProvider, so all of those screens dismiss assignments through one binding.
   */
  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private Provider<PathwayDetailV2Presenter> pathwayDetailV2PresenterProvider;

  private Provider<AnalyticsShareBadgeUseCase> analyticsShareBadgeUseCaseProvider;

  private Provider<ShareBadgePresenter> shareBadgePresenterProvider;

  private Provider<AssignmentPresenter> assignmentPresenterProvider;

  private Provider<WebRiskRepository> webRiskRepositoryProvider;

  private Provider<WebRiskUseCase> webRiskUseCaseProvider;

  /**
   * Cached through DoubleCheck, so one WebRiskMiddleware is created per component. That same
   * instance goes to the pathway, article, text-and-image, project and MKP course fragments.
   */
  private Provider<WebRiskMiddleware> webRiskMiddlewareProvider;

  /**
   * Not cached here: every get() goes back to CardDetailCommonModule. Whether fragments share one
   * bus therefore depends on that module's method.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * DoubleCheck-cached, so there is one analytics service per component instance, taken from the
   * ActivityModule that build() requires. It is injected into every screen except the comment
   * list, footer, rating container, attendees sheet, group/channel wrapper and MKP course
   * fragment.
   */
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;

  private Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider;

  private Provider<GetJciSumTotalActivityDetailUseCase> getJciSumTotalActivityDetailUseCaseProvider;

  private Provider<GetJciSumTotalActivityContentUseCase> getJciSumTotalActivityContentUseCaseProvider;

  private Provider<ArticleDetailV2Presenter> articleDetailV2PresenterProvider;

  /**
   * Generic presenter built from the seven shared card-detail providers. It is injected into the
   * video, text-and-image, video-stream and file-card fragments. Nothing caches it here.
   */
  private Provider<CardDetailBasePresenter> cardDetailBasePresenterProvider;

  private Provider<PostPollCardOption> postPollCardOptionProvider;

  private Provider<PollDetailV2Presenter> pollDetailV2PresenterProvider;

  private Provider<SubmitQuizUseCase> submitQuizUseCaseProvider;

  /**
   * Shared by the single-question quiz presenter and the multi-question quiz presenter.
   */
  private Provider<DownloadReportUseCase> downloadReportUseCaseProvider;

  private Provider<QuizDetailV2Presenter> quizDetailV2PresenterProvider;

  private Provider<ProjectDetailV2Repository> projectDetailV2RepositoryProvider;

  private Provider<GetProjectDetailV2MetricUseCase> getProjectDetailV2MetricUseCaseProvider;

  private Provider<GetProjectDetailV2UserListUseCase> getProjectDetailV2UserListUseCaseProvider;

  private Provider<PostProjectCardSubmissionUseCase> postProjectCardSubmissionUseCaseProvider;

  private Provider<DeleteProjectCardSubmissionUseCase> deleteProjectCardSubmissionUseCaseProvider;

  private Provider<GetProjectCardSubmissionsUseCase> getProjectCardSubmissionsUseCaseProvider;

  private Provider<PostProjectCardSubmissionGradeUseCase> postProjectCardSubmissionGradeUseCaseProvider;

  /**
   * Consumed by the project, rating-container and attendees presenters.
   */
  private Provider<GetUser> getUserProvider;

  private Provider<ProjectDetailV2Presenter> projectDetailV2PresenterProvider;

  private Provider<VILTCardRegistrationUseCase> vILTCardRegistrationUseCaseProvider;

  private Provider<VILTCardAttendeesUseCase> vILTCardAttendeesUseCaseProvider;

  private Provider<VILTDetailV2Presenter> vILTDetailV2PresenterProvider;

  private Provider<PodcastDetailV2Presenter> podcastDetailV2PresenterProvider;

  private Provider<PYPDetailV2Presenter> pYPDetailV2PresenterProvider;

  private Provider<PostContentRating> postContentRatingProvider;

  /**
   * Consumed by the multi-question quiz presenter and the rating-container presenter, each
   * alongside markUserContentCompletionsProvider.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<MultiQuestionQuizDetailPresenter> multiQuestionQuizDetailPresenterProvider;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<GetCardCommentList> getCardCommentListProvider;

  /**
   * The only use case wrapped in DoubleCheck. Every comment-list presenter created by one
   * component instance therefore holds the same delete-comment use case.
   */
  private Provider<DeleteCardCommentUseCase> deleteCardCommentUseCaseProvider;

  /**
   * Constructor-built LikeCard used only by the comment-list presenter. The footer presenter uses
   * likCardUseCaseProvider from CardFooterModule instead.
   */
  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;

  private Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  /**
   * Module-provided LikeCard for the footer presenter. It is a separate field from
   * likeCardProvider even though both yield LikeCard.
   */
  private Provider<LikeCard> likCardUseCaseProvider;

  private Provider<UnLikeCard> unLikeCardUseCaseProvider;

  private Provider<PostCardComment> postCardCommentUseCaseProvider;

  private Provider<BookmarkCard> bookmarkCardUseCaseProvider;

  private Provider<UnBookmarkCard> unBookmarkCardUseCaseProvider;

  private Provider<CardFooterPresenter> cardFooterPresenterProvider;

  private Provider<CardContentRatingContainerPresenter> cardContentRatingContainerPresenterProvider;

  private Provider<VILTCardStateApprovedOrDeniedUseCase> vILTCardStateApprovedOrDeniedUseCaseProvider;

  /**
   * DoubleCheck-cached. Every AttendeesBottomSheetFragment injected by the same component gets the
   * same presenter instance and whatever state it holds.
   */
  private Provider<AttendeesPresenter> attendeesPresenterProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<CardDetailGroupChannelBottomSheetPresenter> cardDetailGroupChannelBottomSheetPresenterProvider;

  private Provider<MKPCourseDetailRepository> mKPCourseDetailRepositoryProvider;

  private Provider<GetScheduleCourseEventUseCase> getScheduleCourseEventUseCaseProvider;

  private Provider<GetEnrolledCourseEventsUseCase> getEnrolledCourseEventsUseCaseProvider;

  private Provider<EnrollCourseEventUseCase> enrollCourseEventUseCaseProvider;

  private Provider<RecordInfluxEventUseCase> recordInfluxEventUseCaseProvider;

  private Provider<MKPCourseDetailPresenter> mKPCourseDetailPresenterProvider;

  /**
   * Fills WebRiskMiddleware's injected members after the middleware factory constructs it. That
   * factory takes this injector as its argument, so the injector has to exist first.
   */
  private MembersInjector<WebRiskMiddleware> webRiskMiddlewareMembersInjector;

  /**
   * One members injector per injectable screen. Each is assembled at the end of its section of
   * initialize() from providers created earlier, and only the matching inject method uses it.
   */
  private MembersInjector<PathwayDetailV2Fragment> pathwayDetailV2FragmentMembersInjector;

  private MembersInjector<ArticleDetailV2Fragment> articleDetailV2FragmentMembersInjector;

  private MembersInjector<VideoDetailV2Fragment> videoDetailV2FragmentMembersInjector;

  private MembersInjector<PollDetailV2Fragment> pollDetailV2FragmentMembersInjector;

  private MembersInjector<QuizDetailV2Fragment> quizDetailV2FragmentMembersInjector;

  private MembersInjector<TextAndImageDetailV2Fragment> textAndImageDetailV2FragmentMembersInjector;

  private MembersInjector<ProjectDetailV2Fragment> projectDetailV2FragmentMembersInjector;

  private MembersInjector<VILTDetailV2Fragment> vILTDetailV2FragmentMembersInjector;

  private MembersInjector<VideoStreamDetailV2Fragment> videoStreamDetailV2FragmentMembersInjector;

  private MembersInjector<FileCardDetailV2Fragment> fileCardDetailV2FragmentMembersInjector;

  private MembersInjector<PodcastDetailV2Fragment> podcastDetailV2FragmentMembersInjector;

  private MembersInjector<PYPDetailV2Fragment> pYPDetailV2FragmentMembersInjector;

  private MembersInjector<MultiQuestionQuizDetailFragment> multiQuestionQuizDetailFragmentMembersInjector;

  private MembersInjector<CardDetailCommentListFragment> cardDetailCommentListFragmentMembersInjector;

  private MembersInjector<CardDetailFooterFragment> cardDetailFooterFragmentMembersInjector;

  private MembersInjector<CardContentRatingContainerFragment> cardContentRatingContainerFragmentMembersInjector;

  private MembersInjector<AttendeesBottomSheetFragment> attendeesBottomSheetFragmentMembersInjector;

  /**
   * Targets the nested wrapper class, not the bottom-sheet fragment itself. The only dependency it
   * receives is the group/channel presenter provider.
   */
  private MembersInjector<CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper>
      groupChannelBottomSheetWrapperMembersInjector;

  private MembersInjector<MKPCourseDetailFragment> mKPCourseDetailFragmentMembersInjector;

  /**
   * Private, so the only way to create an instance is Builder.build(), after its checks and
   * defaults. All wiring happens in initialize().
   */
  private DaggerPathwayJourneyConsumptionV2Component(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point. Set activityModule and applicationComponent, optionally override the other four
   * modules, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires every provider in dependency order. Passing a field to a create call passes its current
   * reference, so each provider must be assigned before the first line that hands it on. Moving a
   * block above its dependencies would give a factory a null provider, and that would only surface
   * later, on get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The repository bridges read builder.applicationComponent once, into a final field, when each
    // anonymous Factory is constructed. checkNotNull turns a null from the application component
    // into an immediate failure on get() instead of letting a null dependency through.
    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same bridge pattern. The executor is fetched from the application component on every get(),
    // not stored.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The post-execution thread comes over the same kind of bridge. It must be assigned before the
    // first use-case provider below, because every one of them receives it.
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Module-provided use cases take the module instance first, then their dependencies. The
    // module is the one stored in the builder: either set by the caller or defaulted in build().
    this.getCardProvider =
        CardDetailCommonModule_ProvideGetCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.contentAnalyticsUseCaseProvider =
        CardDetailCommonModule_ProvideContentAnalyticsUseCaseFactory.create(
            builder.cardDetailCommonModule,
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Assigned here, after getCard and contentAnalytics, because deleteCard right below is its
    // first consumer. A provider only has to come before its first use.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Takes the user repository, unlike the promote and unpromote use cases that follow, which
    // take the card repository.
    this.deleteCardProvider =
        CardDetailCommonModule_ProvideDeleteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Card repository bridge. It is needed from here on by promote, unpromote and completion
    // marking, and later by bookmark, like, poll, quiz, rating and VILT use cases.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.promoteCardUseCaseProvider =
        CardDetailCommonModule_ProvidePromoteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unPromoteCardUseCaseProvider =
        CardDetailCommonModule_ProvideUnPromoteCardUseCaseFactory.create(
            builder.cardDetailCommonModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Built from the detailed-card repository like getCard and contentAnalytics, and passed to
    // every presenter that receives getCardProvider.
    this.cardStartedUseCaseProvider =
        CardDetailCommonModule_ProvideCardStartedUseCaseFactory.create(
            builder.cardDetailCommonModule,
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Lives in CardRatingContainerModule but is created this early because the pathway presenter
    // below needs it.
    this.markUserContentCompletionsProvider =
        CardRatingContainerModule_ProvideMarkUserContentCompletionsUseCaseFactory.create(
            builder.cardRatingContainerModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Pathway repository bridge, used only by the publish and pathway-detail use cases.
    this.pathwayRepositoryProvider =
        new Factory<PathwayRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public PathwayRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPathwayRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Constructor-based factories take a members injector first. MembersInjectors.noOp() means the
    // use case receives nothing beyond its constructor arguments. Here the order is repository,
    // executor, post-execution thread. Several factories further down expect executor and thread
    // first, so each call must follow its own factory's signature.
    this.publishPathwayProvider =
        PublishPathway_Factory.create(
            MembersInjectors.<PublishPathway>noOp(),
            pathwayRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getPathwayDetailProvider =
        GetPathwayDetail_Factory.create(
            MembersInjectors.<GetPathwayDetail>noOp(),
            pathwayRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Journey repository bridge. With it, the pathway presenter receives both pathway and
    // journey-section use cases.
    this.journeyRepositoryProvider =
        new Factory<JourneyRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public JourneyRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getJourneyRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getJourneySectionDetailUseCaseProvider =
        GetJourneySectionDetailUseCase_Factory.create(
            MembersInjectors.<GetJourneySectionDetailUseCase>noOp(),
            journeyRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Bookmark and unbookmark providers built here feed only the pathway presenter. The footer
    // builds its own pair from CardFooterModule.
    this.bookmarkCardProvider =
        BookmarkCard_Factory.create(
            MembersInjectors.<BookmarkCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unBookmarkCardProvider =
        UnBookmarkCard_Factory.create(
            MembersInjectors.<UnBookmarkCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Assignment repository bridge, feeding only the dismiss-assignment use case.
    this.assignmentRepositoryProvider =
        new Factory<AssignmentRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public AssignmentRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getAssignmentRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.dismissAssignmentUseCaseProvider =
        DismissAssignmentUseCase_Factory.create(
            MembersInjectors.<DismissAssignmentUseCase>noOp(),
            assignmentRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Thirteen providers, passed positionally in the order the presenter factory declares. Unlike
    // most of the use-case factories above, this presenter factory takes no members injector.
    this.pathwayDetailV2PresenterProvider =
        PathwayDetailV2Presenter_Factory.create(
            getCardProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            cardStartedUseCaseProvider,
            markUserContentCompletionsProvider,
            publishPathwayProvider,
            getPathwayDetailProvider,
            getJourneySectionDetailUseCaseProvider,
            bookmarkCardProvider,
            unBookmarkCardProvider,
            dismissAssignmentUseCaseProvider);

    // Argument order here is executor, post-execution thread, then user repository, the reverse of
    // the pathway use cases above.
    this.analyticsShareBadgeUseCaseProvider =
        AnalyticsShareBadgeUseCase_Factory.create(
            MembersInjectors.<AnalyticsShareBadgeUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            userRepositoryProvider);

    // The share-badge and assignment presenters each take a single use case, and only the pathway
    // fragment injector receives them.
    this.shareBadgePresenterProvider =
        ShareBadgePresenter_Factory.create(analyticsShareBadgeUseCaseProvider);

    this.assignmentPresenterProvider =
        AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);

    // Web-risk repository bridge, used only by the web-risk use case.
    this.webRiskRepositoryProvider =
        new Factory<WebRiskRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public WebRiskRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getWebRiskRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Consumed only through webRiskMiddlewareMembersInjector, not by any presenter directly.
    this.webRiskUseCaseProvider =
        WebRiskUseCase_Factory.create(
            MembersInjectors.<WebRiskUseCase>noOp(),
            webRiskRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Must be created before the middleware provider, because WebRiskMiddleware_Factory receives
    // this injector and applies it to each middleware it constructs.
    this.webRiskMiddlewareMembersInjector =
        WebRiskMiddleware_MembersInjector.create(webRiskUseCaseProvider);

    // DoubleCheck.provider keeps the first instance it creates and returns it on every later
    // get(), guarded by double-checked locking. Every fragment injector that takes this provider
    // therefore sees one middleware.
    this.webRiskMiddlewareProvider =
        DoubleCheck.provider(WebRiskMiddleware_Factory.create(webRiskMiddlewareMembersInjector));

    // The event-bus factory needs only the module, no other providers.
    this.eventBusProvider =
        CardDetailCommonModule_EventBusFactory.create(builder.cardDetailCommonModule);

    // Reads builder.activityModule directly. build() throws when that module is missing, so this
    // factory never receives a null module.
    this.provideGalvaTroAnalyticsServiceImplProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(
                builder.activityModule));

    // The pathway fragment receives six providers: its presenter, the share-badge and assignment
    // presenters, the cached web-risk middleware, the event bus and the cached analytics service.
    this.pathwayDetailV2FragmentMembersInjector =
        PathwayDetailV2Fragment_MembersInjector.create(
            pathwayDetailV2PresenterProvider,
            shareBadgePresenterProvider,
            assignmentPresenterProvider,
            webRiskMiddlewareProvider,
            eventBusProvider,
            provideGalvaTroAnalyticsServiceImplProvider);

    // Repository bridge whose two use cases below reach only the article presenter.
    this.jciSumTotalRepositoryProvider =
        new Factory<JciSumTotalRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public JciSumTotalRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getJciSumTotalRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The JciSumTotal activity-detail and activity-content use cases both take executor first and
    // repository last.
    this.getJciSumTotalActivityDetailUseCaseProvider =
        GetJciSumTotalActivityDetailUseCase_Factory.create(
            MembersInjectors.<GetJciSumTotalActivityDetailUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            jciSumTotalRepositoryProvider);

    this.getJciSumTotalActivityContentUseCaseProvider =
        GetJciSumTotalActivityContentUseCase_Factory.create(
            MembersInjectors.<GetJciSumTotalActivityContentUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            jciSumTotalRepositoryProvider);

    // The same seven shared card-detail providers as CardDetailBasePresenter, followed by the two
    // JciSumTotal use cases, in the factory's positional order.
    this.articleDetailV2PresenterProvider =
        ArticleDetailV2Presenter_Factory.create(
            MembersInjectors.<ArticleDetailV2Presenter>noOp(),
            getCardProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            cardStartedUseCaseProvider,
            dismissAssignmentUseCaseProvider,
            getJciSumTotalActivityDetailUseCaseProvider,
            getJciSumTotalActivityContentUseCaseProvider);

    // The article fragment gets its presenter, the event bus, the cached web-risk middleware and
    // the cached analytics service.
    this.articleDetailV2FragmentMembersInjector =
        ArticleDetailV2Fragment_MembersInjector.create(
            articleDetailV2PresenterProvider,
            eventBusProvider,
            webRiskMiddlewareProvider,
            provideGalvaTroAnalyticsServiceImplProvider);

    // Takes only the seven shared card-detail providers. The video, text-and-image, video-stream
    // and file-card injectors all receive this presenter provider.
    this.cardDetailBasePresenterProvider =
        CardDetailBasePresenter_Factory.create(
            getCardProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            cardStartedUseCaseProvider,
            dismissAssignmentUseCaseProvider);

    // The video fragment takes presenter, event bus, then analytics. Other injectors order their
    // arguments differently, so each follows its own create signature.
    this.videoDetailV2FragmentMembersInjector =
        VideoDetailV2Fragment_MembersInjector.create(
            cardDetailBasePresenterProvider,
            eventBusProvider,
            provideGalvaTroAnalyticsServiceImplProvider);

    // Poll-option posting uses the card repository with repository-first argument order.
    this.postPollCardOptionProvider =
        PostPollCardOption_Factory.create(
            MembersInjectors.<PostPollCardOption>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // The poll-option use case comes first, then the seven shared card-detail providers.
    this.pollDetailV2PresenterProvider =
        PollDetailV2Presenter_Factory.create(
            MembersInjectors.<PollDetailV2Presenter>noOp(),
            postPollCardOptionProvider,
            getCardProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            cardStartedUseCaseProvider,
            dismissAssignmentUseCaseProvider);

    // Here the event bus precedes the presenter, unlike the video fragment's injector above.
    this.pollDetailV2FragmentMembersInjector =
        PollDetailV2Fragment_MembersInjector.create(
            eventBusProvider, pollDetailV2PresenterProvider, provideGalvaTroAnalyticsServiceImplProvider);

    // Quiz submission and report download both use executor-first order with the card repository
    // last.
    this.submitQuizUseCaseProvider =
        SubmitQuizUseCase_Factory.create(
            MembersInjectors.<SubmitQuizUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            cardRepositoryProvider);

    this.downloadReportUseCaseProvider =
        DownloadReportUseCase_Factory.create(
            MembersInjectors.<DownloadReportUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            cardRepositoryProvider);

    // The quiz-specific submit and download use cases precede the seven shared card-detail
    // providers.
    this.quizDetailV2PresenterProvider =
        QuizDetailV2Presenter_Factory.create(
            MembersInjectors.<QuizDetailV2Presenter>noOp(),
            submitQuizUseCaseProvider,
            downloadReportUseCaseProvider,
            getCardProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            cardStartedUseCaseProvider,
            dismissAssignmentUseCaseProvider);

    this.quizDetailV2FragmentMembersInjector =
        QuizDetailV2Fragment_MembersInjector.create(
            eventBusProvider,
            quizDetailV2PresenterProvider,
            provideGalvaTroAnalyticsServiceImplProvider);

    // The text-and-image fragment reuses the base presenter, but unlike the video fragment it also
    // receives the cached web-risk middleware.
    this.textAndImageDetailV2FragmentMembersInjector =
        TextAndImageDetailV2Fragment_MembersInjector.create(
            eventBusProvider,
            webRiskMiddlewareProvider,
            cardDetailBasePresenterProvider,
            provideGalvaTroAnalyticsServiceImplProvider);

    // One project repository bridge backs all six project use cases below.
    this.projectDetailV2RepositoryProvider =
        new Factory<ProjectDetailV2Repository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ProjectDetailV2Repository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getProjectDetailV2Repository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Each of the six project use cases takes executor, post-execution thread, then the project
    // repository.
    this.getProjectDetailV2MetricUseCaseProvider =
        GetProjectDetailV2MetricUseCase_Factory.create(
            MembersInjectors.<GetProjectDetailV2MetricUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            projectDetailV2RepositoryProvider);

    this.getProjectDetailV2UserListUseCaseProvider =
        GetProjectDetailV2UserListUseCase_Factory.create(
            MembersInjectors.<GetProjectDetailV2UserListUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            projectDetailV2RepositoryProvider);

    this.postProjectCardSubmissionUseCaseProvider =
        PostProjectCardSubmissionUseCase_Factory.create(
            MembersInjectors.<PostProjectCardSubmissionUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            projectDetailV2RepositoryProvider);

    this.deleteProjectCardSubmissionUseCaseProvider =
        DeleteProjectCardSubmissionUseCase_Factory.create(
            MembersInjectors.<DeleteProjectCardSubmissionUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            projectDetailV2RepositoryProvider);

    this.getProjectCardSubmissionsUseCaseProvider =
        GetProjectCardSubmissionsUseCase_Factory.create(
            MembersInjectors.<GetProjectCardSubmissionsUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            projectDetailV2RepositoryProvider);

    this.postProjectCardSubmissionGradeUseCaseProvider =
        PostProjectCardSubmissionGradeUseCase_Factory.create(
            MembersInjectors.<PostProjectCardSubmissionGradeUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            projectDetailV2RepositoryProvider);

    // Repository-first order, unlike the project use cases just above. It is shared by the
    // project, rating-container and attendees presenters.
    this.getUserProvider =
        GetUser_Factory.create(
            MembersInjectors.<GetUser>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Fourteen providers. The project metric and user-list use cases come before cardStarted, and
    // the four submission use cases follow it. The order must match the factory exactly.
    this.projectDetailV2PresenterProvider =
        ProjectDetailV2Presenter_Factory.create(
            MembersInjectors.<ProjectDetailV2Presenter>noOp(),
            getCardProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            getProjectDetailV2MetricUseCaseProvider,
            getProjectDetailV2UserListUseCaseProvider,
            cardStartedUseCaseProvider,
            postProjectCardSubmissionUseCaseProvider,
            deleteProjectCardSubmissionUseCaseProvider,
            getProjectCardSubmissionsUseCaseProvider,
            postProjectCardSubmissionGradeUseCaseProvider,
            dismissAssignmentUseCaseProvider,
            getUserProvider);

    // The project fragment receives the event bus, its presenter, the cached web-risk middleware
    // and the cached analytics service.
    this.projectDetailV2FragmentMembersInjector =
        ProjectDetailV2Fragment_MembersInjector.create(
            eventBusProvider,
            projectDetailV2PresenterProvider,
            webRiskMiddlewareProvider,
            provideGalvaTroAnalyticsServiceImplProvider);

    // The VILT registration and attendee use cases both take the card repository last. The
    // attendee one is also fed to the attendees presenter further down.
    this.vILTCardRegistrationUseCaseProvider =
        VILTCardRegistrationUseCase_Factory.create(
            MembersInjectors.<VILTCardRegistrationUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            cardRepositoryProvider);

    this.vILTCardAttendeesUseCaseProvider =
        VILTCardAttendeesUseCase_Factory.create(
            MembersInjectors.<VILTCardAttendeesUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            cardRepositoryProvider);

    // The seven shared card-detail providers, followed by VILT registration and attendees.
    this.vILTDetailV2PresenterProvider =
        VILTDetailV2Presenter_Factory.create(
            MembersInjectors.<VILTDetailV2Presenter>noOp(),
            getCardProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            cardStartedUseCaseProvider,
            dismissAssignmentUseCaseProvider,
            vILTCardRegistrationUseCaseProvider,
            vILTCardAttendeesUseCaseProvider);

    this.vILTDetailV2FragmentMembersInjector =
        VILTDetailV2Fragment_MembersInjector.create(
            eventBusProvider,
            vILTDetailV2PresenterProvider,
            provideGalvaTroAnalyticsServiceImplProvider);

    // The video-stream fragment reuses the base presenter with event bus first.
    this.videoStreamDetailV2FragmentMembersInjector =
        VideoStreamDetailV2Fragment_MembersInjector.create(
            eventBusProvider,
            cardDetailBasePresenterProvider,
            provideGalvaTroAnalyticsServiceImplProvider);

    // The file-card fragment reuses the base presenter, passed first here, ahead of the event bus.
    this.fileCardDetailV2FragmentMembersInjector =
        FileCardDetailV2Fragment_MembersInjector.create(
            cardDetailBasePresenterProvider,
            eventBusProvider,
            provideGalvaTroAnalyticsServiceImplProvider);

    // Same argument list as CardDetailBasePresenter, but a separate presenter class with its own
    // factory and a no-op members injector.
    this.podcastDetailV2PresenterProvider =
        PodcastDetailV2Presenter_Factory.create(
            MembersInjectors.<PodcastDetailV2Presenter>noOp(),
            getCardProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            cardStartedUseCaseProvider,
            dismissAssignmentUseCaseProvider);

    this.podcastDetailV2FragmentMembersInjector =
        PodcastDetailV2Fragment_MembersInjector.create(
            eventBusProvider,
            podcastDetailV2PresenterProvider,
            provideGalvaTroAnalyticsServiceImplProvider);

    // Like the podcast presenter: the seven shared providers under a distinct presenter class.
    this.pYPDetailV2PresenterProvider =
        PYPDetailV2Presenter_Factory.create(
            MembersInjectors.<PYPDetailV2Presenter>noOp(),
            getCardProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            cardStartedUseCaseProvider,
            dismissAssignmentUseCaseProvider);

    this.pYPDetailV2FragmentMembersInjector =
        PYPDetailV2Fragment_MembersInjector.create(
            eventBusProvider,
            pYPDetailV2PresenterProvider,
            provideGalvaTroAnalyticsServiceImplProvider);

    // Created late because its first consumer is the multi-question quiz presenter. It is also
    // used by the rating-container presenter.
    this.postContentRatingProvider =
        CardRatingContainerModule_ProvidePostContentRatingUseCaseFactory.create(
            builder.cardRatingContainerModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.markUserContentInCompletionsProvider =
        MarkUserContentInCompletions_Factory.create(
            MembersInjectors.<MarkUserContentInCompletions>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Eleven providers. The content-rating use case sits fourth, between deleteCard and promote,
    // and the two completion use cases come before download-report.
    this.multiQuestionQuizDetailPresenterProvider =
        MultiQuestionQuizDetailPresenter_Factory.create(
            MembersInjectors.<MultiQuestionQuizDetailPresenter>noOp(),
            getCardProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardProvider,
            postContentRatingProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            cardStartedUseCaseProvider,
            dismissAssignmentUseCaseProvider,
            markUserContentInCompletionsProvider,
            markUserContentCompletionsProvider,
            downloadReportUseCaseProvider);

    this.multiQuestionQuizDetailFragmentMembersInjector =
        MultiQuestionQuizDetailFragment_MembersInjector.create(
            multiQuestionQuizDetailPresenterProvider,
            eventBusProvider,
            provideGalvaTroAnalyticsServiceImplProvider);

    // Comments repository bridge. It feeds comment listing, the cached delete-comment use case and
    // the footer's post-comment use case.
    this.commentsRepositoryProvider =
        new Factory<CommentsRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public CommentsRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCommentsRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getCardCommentListProvider =
        GetCardCommentList_Factory.create(
            MembersInjectors.<GetCardCommentList>noOp(),
            commentsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Uses the builder's CommentModule, which build() creates when the caller set none. The
    // DoubleCheck wrapper makes this use case a single instance per component.
    this.deleteCardCommentUseCaseProvider =
        DoubleCheck.provider(
            CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
                builder.commentModule,
                commentsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Constructor-built like and unlike use cases, consumed only by the comment-list presenter.
    this.likeCardProvider =
        LikeCard_Factory.create(
            MembersInjectors.<LikeCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unLikeCardProvider =
        UnLikeCard_Factory.create(
            MembersInjectors.<UnLikeCard>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Combines comment listing, the cached delete-comment use case and the constructor-built like
    // and unlike providers.
    this.cardCommentListPresenterProvider =
        CardCommentListPresenter_Factory.create(
            getCardCommentListProvider,
            deleteCardCommentUseCaseProvider,
            likeCardProvider,
            unLikeCardProvider);

    // The comment-list fragment receives only its presenter, with no event bus or analytics.
    this.cardDetailCommentListFragmentMembersInjector =
        CardDetailCommentListFragment_MembersInjector.create(cardCommentListPresenterProvider);

    // The footer's user-suggestion use case draws on the user repository through CardFooterModule.
    this.getUserSuggestionListProvider =
        CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory.create(
            builder.cardFooterModule,
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.likCardUseCaseProvider =
        CardFooterModule_ProvideLikCardUseCaseFactory.create(
            builder.cardFooterModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unLikeCardUseCaseProvider =
        CardFooterModule_ProvideUnLikeCardUseCaseFactory.create(
            builder.cardFooterModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Post-comment uses the comments repository, while the other footer use cases use the card
    // repository.
    this.postCardCommentUseCaseProvider =
        CardFooterModule_ProvidePostCardCommentUseCaseFactory.create(
            builder.cardFooterModule,
            commentsRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.bookmarkCardUseCaseProvider =
        CardFooterModule_ProvideBookmarkCardUseCaseFactory.create(
            builder.cardFooterModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.unBookmarkCardUseCaseProvider =
        CardFooterModule_ProvideUnBookmarkCardUseCaseFactory.create(
            builder.cardFooterModule,
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // All six dependencies come from CardFooterModule, none from the constructor-built like or
    // bookmark providers above.
    this.cardFooterPresenterProvider =
        CardFooterPresenter_Factory.create(
            getUserSuggestionListProvider,
            likCardUseCaseProvider,
            unLikeCardUseCaseProvider,
            postCardCommentUseCaseProvider,
            bookmarkCardUseCaseProvider,
            unBookmarkCardUseCaseProvider);

    this.cardDetailFooterFragmentMembersInjector =
        CardDetailFooterFragment_MembersInjector.create(cardFooterPresenterProvider);

    // Rating, both completion markers and the shared user lookup. The rating and completion
    // providers are also used by the multi-question quiz presenter.
    this.cardContentRatingContainerPresenterProvider =
        CardContentRatingContainerPresenter_Factory.create(
            postContentRatingProvider,
            markUserContentCompletionsProvider,
            markUserContentInCompletionsProvider,
            getUserProvider);

    this.cardContentRatingContainerFragmentMembersInjector =
        CardContentRatingContainerFragment_MembersInjector.create(
            cardContentRatingContainerPresenterProvider);

    // Used only by the attendees presenter, alongside the VILT attendees use case and the user
    // lookup.
    this.vILTCardStateApprovedOrDeniedUseCaseProvider =
        VILTCardStateApprovedOrDeniedUseCase_Factory.create(
            MembersInjectors.<VILTCardStateApprovedOrDeniedUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            cardRepositoryProvider);

    // Cached with DoubleCheck, so it is the one presenter in this component that repeated
    // injections share.
    this.attendeesPresenterProvider =
        DoubleCheck.provider(
            AttendeesPresenter_Factory.create(
                vILTCardAttendeesUseCaseProvider,
                vILTCardStateApprovedOrDeniedUseCaseProvider,
                getUserProvider));

    this.attendeesBottomSheetFragmentMembersInjector =
        AttendeesBottomSheetFragment_MembersInjector.create(attendeesPresenterProvider);

    // Group list repository bridge, needed only for the group-details use case.
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Comes from CardRatingContainerModule even though its only consumer is the group/channel
    // bottom-sheet presenter.
    this.getGroupDetailsUseCaseProvider =
        CardRatingContainerModule_ProvideGroupDetailsFactory.create(
            builder.cardRatingContainerModule,
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Channel repository bridge, used only by the channel-info use case.
    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getChannelInfoUseCaseProvider =
        GetChannelInfoUseCase_Factory.create(
            MembersInjectors.<GetChannelInfoUseCase>noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Combines group details and channel info. The result is not cached, so each wrapper injection
    // asks the factory again.
    this.cardDetailGroupChannelBottomSheetPresenterProvider =
        CardDetailGroupChannelBottomSheetPresenter_Factory.create(
            getGroupDetailsUseCaseProvider, getChannelInfoUseCaseProvider);

    this.groupChannelBottomSheetWrapperMembersInjector =
        CardDetailGroupChannelBottomSheetFragment_GroupChannelBottomSheetWrapper_MembersInjector
            .create(cardDetailGroupChannelBottomSheetPresenterProvider);

    // MKP course repository bridge. It backs the four course-event use cases below.
    this.mKPCourseDetailRepositoryProvider =
        new Factory<MKPCourseDetailRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public MKPCourseDetailRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getMKPCourseDetailRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // All four MKP use cases take executor, post-execution thread, then the MKP repository.
    this.getScheduleCourseEventUseCaseProvider =
        GetScheduleCourseEventUseCase_Factory.create(
            MembersInjectors.<GetScheduleCourseEventUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            mKPCourseDetailRepositoryProvider);

    this.getEnrolledCourseEventsUseCaseProvider =
        GetEnrolledCourseEventsUseCase_Factory.create(
            MembersInjectors.<GetEnrolledCourseEventsUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            mKPCourseDetailRepositoryProvider);

    this.enrollCourseEventUseCaseProvider =
        EnrollCourseEventUseCase_Factory.create(
            MembersInjectors.<EnrollCourseEventUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            mKPCourseDetailRepositoryProvider);

    this.recordInfluxEventUseCaseProvider =
        RecordInfluxEventUseCase_Factory.create(
            MembersInjectors.<RecordInfluxEventUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            mKPCourseDetailRepositoryProvider);

    // The seven shared card-detail providers, followed by schedule, enrolled-events, enroll and
    // record-influx use cases.
    this.mKPCourseDetailPresenterProvider =
        MKPCourseDetailPresenter_Factory.create(
            MembersInjectors.<MKPCourseDetailPresenter>noOp(),
            getCardProvider,
            contentAnalyticsUseCaseProvider,
            deleteCardProvider,
            promoteCardUseCaseProvider,
            unPromoteCardUseCaseProvider,
            cardStartedUseCaseProvider,
            dismissAssignmentUseCaseProvider,
            getScheduleCourseEventUseCaseProvider,
            getEnrolledCourseEventsUseCaseProvider,
            enrollCourseEventUseCaseProvider,
            recordInfluxEventUseCaseProvider);

    // The MKP fragment receives presenter, event bus and the cached web-risk middleware. No
    // analytics provider is passed to this injector.
    this.mKPCourseDetailFragmentMembersInjector =
        MKPCourseDetailFragment_MembersInjector.create(
            mKPCourseDetailPresenterProvider, eventBusProvider, webRiskMiddlewareProvider);
  }

  /**
   * Each inject method only delegates to its injector, which sets the target's injected fields
   * from the providers. Until it runs, those fields stay unset.
   */
  @Override
  public void injectMKPCourseDetailFragment(MKPCourseDetailFragment fragment) {
    mKPCourseDetailFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Injects the nested wrapper object, not CardDetailGroupChannelBottomSheetFragment itself.
   */
  @Override
  public void injectGroupChannelBottomSheetWrapper(
      CardDetailGroupChannelBottomSheetFragment.GroupChannelBottomSheetWrapper wrapper) {
    groupChannelBottomSheetWrapperMembersInjector.injectMembers(wrapper);
  }

  @Override
  public void injectCardDetailFooterFragment(CardDetailFooterFragment fragment) {
    cardDetailFooterFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectCardDetailCommentListFragment(
      CardDetailCommentListFragment fragment) {
    cardDetailCommentListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectCardContentRatingContainerFragment(
      CardContentRatingContainerFragment fragment) {
    cardContentRatingContainerFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each call asks the uncached presenter provider again, but reuses the same web-risk middleware
   * and analytics service as earlier calls on this component.
   */
  @Override
  public void injectPathwayDetailV2Fragment(PathwayDetailV2Fragment fragment) {
    pathwayDetailV2FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectPYPDetailV2Fragment(PYPDetailV2Fragment fragment) {
    pYPDetailV2FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectArticleDetailV2Fragment(ArticleDetailV2Fragment fragment) {
    articleDetailV2FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectMultiQuestionQuizDetailFragment(
      MultiQuestionQuizDetailFragment fragment) {
    multiQuestionQuizDetailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectVideoDetailV2Fragment(VideoDetailV2Fragment fragment) {
    // Shares CardDetailBasePresenter with the text-and-image, video-stream and file-card
    // injections.
    videoDetailV2FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectQuizDetailV2Fragment(QuizDetailV2Fragment fragment) {
    quizDetailV2FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectPodcastDetailV2Fragment(PodcastDetailV2Fragment fragment) {
    podcastDetailV2FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectVideoStreamDetailV2Fragment(
      VideoStreamDetailV2Fragment fragment) {
    videoStreamDetailV2FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectFileCardDetailV2Fragment(FileCardDetailV2Fragment fragment) {
    fileCardDetailV2FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectAttendeesBottomSheetFragment(
      AttendeesBottomSheetFragment fragment) {
    // Repeated calls share one AttendeesPresenter because its provider is DoubleCheck-cached.
    attendeesBottomSheetFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectProjectDetailV2Fragment(ProjectDetailV2Fragment fragment) {
    projectDetailV2FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectPollDetailV2Fragment(PollDetailV2Fragment fragment) {
    pollDetailV2FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectVILTDetailV2Fragment(VILTDetailV2Fragment fragment) {
    vILTDetailV2FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectTextAndImageDetailV2Fragment(
      TextAndImageDetailV2Fragment fragment) {
    textAndImageDetailV2FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Mutable collector for the modules and the parent component. build() writes its defaults back
   * into these fields, so a second build() on the same builder reuses those module instances.
   */
  public static final class Builder {
    private CardDetailCommonModule cardDetailCommonModule;

    private CardRatingContainerModule cardRatingContainerModule;

    private ActivityModule activityModule;

    private CommentModule commentModule;

    private CardFooterModule cardFooterModule;

    /**
     * Required. Every repository, executor and post-execution-thread bridge in initialize() reads
     * this field.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so builder() is the only way to obtain one.
     */
    private Builder() {}

    /**
     * Example: builder().activityModule(m).applicationComponent(a).build() creates fresh
     * CardDetailCommonModule, CardRatingContainerModule, CommentModule and CardFooterModule
     * instances, then wires the component.
     */
    public PathwayJourneyConsumptionV2Component build() {
      if (cardDetailCommonModule == null) {
        this.cardDetailCommonModule = new CardDetailCommonModule();
      }
      if (cardRatingContainerModule == null) {
        this.cardRatingContainerModule = new CardRatingContainerModule();
      }
      // Checked before applicationComponent, so when both are missing the error names
      // ActivityModule. By then the first two defaults have already been written into the builder.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (commentModule == null) {
        this.commentModule = new CommentModule();
      }
      if (cardFooterModule == null) {
        this.cardFooterModule = new CardFooterModule();
      }
      // The parent component has no default: every repository and executor comes from it.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself. initialize() reads its fields right away, and the repository
      // bridges copy applicationComponent at that moment.
      return new DaggerPathwayJourneyConsumptionV2Component(this);
    }

    /**
     * Each setter rejects null through checkNotNull and returns the builder for chaining. A later
     * call replaces an earlier value.
     */
    public Builder cardDetailCommonModule(CardDetailCommonModule cardDetailCommonModule) {
      this.cardDetailCommonModule = Preconditions.checkNotNull(cardDetailCommonModule);
      return this;
    }

    public Builder cardRatingContainerModule(
        CardRatingContainerModule cardRatingContainerModule) {
      this.cardRatingContainerModule = Preconditions.checkNotNull(cardRatingContainerModule);
      return this;
    }

    /**
     * Mandatory: build() throws IllegalStateException if this was never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder commentModule(CommentModule commentModule) {
      this.commentModule = Preconditions.checkNotNull(commentModule);
      return this;
    }

    public Builder cardFooterModule(CardFooterModule cardFooterModule) {
      this.cardFooterModule = Preconditions.checkNotNull(cardFooterModule);
      return this;
    }

    /**
     * Mandatory, like activityModule. It is checked last in build().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}

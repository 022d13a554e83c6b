package com.galvatro.feature.repotIt.di.module;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CardReportItUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.comment.interactor.CommentReportingUseCase;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module for the report screen: reporting a card and reporting a comment, scoped per
 * activity.
 */
@Module
public class ReportItModule {

    /**
     * Reports a card. The factory name (ProvideOfflineContentUseCase) is the one the generated
     * component already calls.
     */
    @PerActivity
    @Provides
    public CardReportItUseCase provideOfflineContentUseCase(
            CardRepository cardRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new CardReportItUseCase(cardRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    public CommentReportingUseCase provideCommentReportingUseCase(
            CommentsRepository commentsRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new CommentReportingUseCase(commentsRepository, threadExecutor, postExecutionThread);
    }
}

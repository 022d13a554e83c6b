/*
 * Presenter for the podcast detail screen that adds no behaviour of its own. Dagger builds it from
 * seven use cases and hands them unchanged to CardDetailBasePresenter.
 */
package com.galvatro.feature.podcastDetailV2.presenter

import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.feature.card.presenter.CardDetailBasePresenter
import javax.inject.Inject

/**
 * Arguments go to the base constructor by position, so their order must match its parameters. Six
 * are nullable, but dismissAssignmentUseCase is non-null, so Dagger must always bind
 * DismissAssignmentUseCase.
 */
class PodcastDetailV2Presenter @Inject constructor(
    getCardUseCase: GetCard?,
    contentAnalyticsUseCase: ContentAnalyticsUseCase?,
    deleteCardUseCase: DeleteCard?,
    promoteCardUseCase: PromoteCardUseCase?,
    unPromoteCardUseCase: UnPromoteCardUseCase?,
    cardStartedUseCase: CardStartedUseCase?,
    dismissAssignmentUseCase: DismissAssignmentUseCase
) : CardDetailBasePresenter(
    getCardUseCase,
    contentAnalyticsUseCase,
    deleteCardUseCase,
    promoteCardUseCase,
    unPromoteCardUseCase,
    cardStartedUseCase,
    dismissAssignmentUseCase
)

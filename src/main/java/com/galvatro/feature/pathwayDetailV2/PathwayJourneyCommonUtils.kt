/*
 * Stateless helpers for the pathway and journey detail screens, kept in a companion object so
 * callers need no instance. The counting and percentage methods treat a card as done when its
 * completion state equals the completed assignment type, ignoring case, or when it has been
 * attempted. getNextCardPosition looks only at the completion state. The position lookups return 0
 * both for a match at the start and for no match at all. updateCardInCache passes a card to
 * SessionManagerService and only logs the outcome.
 */
package com.galvatro.feature.pathwayDetailV2

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.JourneySection
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue

import kotlin.math.roundToInt

import rx.SingleSubscriber

import timber.log.Timber

class PathwayJourneyCommonUtils {

    companion object {

        /**
         * Counts done cards and returns 0 for null or empty input. Any exception in the loop is
         * caught and logged only in debug builds, and the count reached so far is returned.
         */
        fun getCompleteCardCount(cardList: Collection<Card>?): Int {
            var completeCardCount = 0
            try {
                if (cardList.isNotNullOrEmpty()) {
                    for (card in cardList!!) {
                        // Because && binds before ||, hasAttempted alone is enough for a card to
                        // be counted.
                        if (card.isNotNull() && Assignment.TYPE_COMPLETED.equals(card.completionState, ignoreCase = true) || card.hasAttempted) {
                            ++completeCardCount
                        }
                    }
                }
            } catch (exception: Exception) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Exception caught in getCompleteCardCount method: ${exception.message}")
                }
            }
            return completeCardCount
        }

        /**
         * Averages the per-section percentages, weighting every section equally whatever its card
         * count. For example, sections with 1 of 2 and 3 of 4 cards done give 25.0 + 37.5 = 62.5,
         * which rounds to 63.
         */
        fun getAverageSectionCompletion(journeySectionList: List<JourneySection>?): Int {
            var percent = 0.0
            if (journeySectionList != null && journeySectionList.isNotNullOrEmpty()) {
                val sectionCount = journeySectionList.size
                for (journeySection in journeySectionList) {
                    var completedCardCount = 0
                    if (journeySection.cardList.isNotNullOrEmpty()) {
                        for (card in journeySection.cardList!!) {
                            if (Assignment.TYPE_COMPLETED.equals(card.completionState, ignoreCase = true) || card.hasAttempted) {
                                ++completedCardCount
                            }
                        }
                        // A section with a null or empty card list adds nothing but still counts
                        // in sectionCount. So one half-done section plus one empty section gives
                        // 25.
                        percent += 100.0 * completedCardCount / journeySection.cardList!!.size / sectionCount.toDouble()
                    }
                }
            }
            return percent.roundToInt()
        }

        @JvmStatic
        fun getCompletionPercentage(cardList: Collection<Card>?): Int {
            var percent = 0.0
            if (cardList?.isNotNullOrEmpty() == true) {
                var completedCardCount = 0
                for (card in cardList) {
                    if (Assignment.TYPE_COMPLETED.equals(card.completionState, ignoreCase = true) || card.hasAttempted) {
                        ++completedCardCount
                    }
                }
                percent = 100.0 * completedCardCount / cardList.size
            }
            return percent.roundToInt()
        }

        /**
         * Sums the packData sizes across all sections, skipping null sections and sections whose
         * packData is null or empty. Null input gives 0.
         */
        fun getPackDataCount(journeySections: Collection<JourneySection>?): Int {
            var count = 0
            if (journeySections != null) {
                for (journeySection in journeySections) {
                    if (journeySection == null) continue
                    count += if (journeySection.packData.isNotNullOrEmpty()) journeySection.packData!!.size else 0
                }
            }
            return count
        }

        /**
         * Adaptive learning
         * Method returns true, if the input quiz card is passed
         *
         * @param quizCard quiz card
         */
        fun isQuizPassed(quizCard: Card?): Boolean {
            // Left null when the card or its quiz is missing, and isTrue turns this nullable flag
            // into the returned Boolean.
            var isPassed: Boolean? = null
            quizCard?.let {
                it.quiz?.let {
                    isPassed = it.passed
                }
            }
            return isPassed.isTrue()
        }

        /**
         * Adaptive learning
         * Method returns true, if the quiz completion triggers leaps in the given section
         *
         * @param subCard quiz card
         * @param pathwayOrJourneyCard pathway or journey card
         * @param sectionNumber index of the journey section
         */
        fun isQuizLeapInSection(subCard: Card?, pathwayOrJourneyCard: Card?, sectionNumber: Int): Boolean {
            if (subCard == null || pathwayOrJourneyCard == null) return false
            var journeySection: JourneySection? = null
            if (pathwayOrJourneyCard.journeySection.isNotNullOrEmpty()) {
                // getOrNull turns an out-of-range sectionNumber into null, and the method then
                // returns false.
                journeySection = pathwayOrJourneyCard.journeySection!!.getOrNull(sectionNumber)
            }
            // All of these must hold: the sub-card is a quiz, its quiz has been attempted, and the
            // chosen section has leaps with a non-null inPathways. Only then is the result whether
            // inPathways has any entries.
            if (CardTypeUtil.isQuiz(subCard) && subCard.quiz.isNotNull() && subCard.quiz!!.hasAttempted &&
                    journeySection?.leaps.isNotNull() && journeySection!!.leaps?.inPathways.isNotNull()) {
                return journeySection.leaps?.inPathways.isNotNullOrEmpty()
            }
            return false
        }

        /**
         * Adaptive learning
         * Method returns true, if the quiz completion triggers leaps
         *
         * @param subCard quiz card
         * @param pathwayOrJourneyCard pathway or journey card
         */
        fun isQuizLeapInPathway(subCard: Card?, pathwayOrJourneyCard: Card?): Boolean {
            if (subCard == null || pathwayOrJourneyCard == null) return false
            // Makes the same checks as isQuizLeapInSection, but reads the leaps of the pathway or
            // journey card itself instead of one of its sections.
            if (CardTypeUtil.isQuiz(subCard) && subCard.quiz.isNotNull() && subCard.quiz!!.hasAttempted &&
                    pathwayOrJourneyCard.leaps.isNotNull() && pathwayOrJourneyCard.leaps!!.inPathways.isNotNull()) {
                return pathwayOrJourneyCard.leaps?.inPathways.isNotNullOrEmpty()
            }
            return false
        }

        /**
         * True only when the organization has a pathwayCompletionState whose completionBehaviour
         * equals "autoCompletion", ignoring case. A null organization or state gives false.
         */
        fun isAutoCompletion(organization: Organization?): Boolean {
            val isAutoCompletion = organization?.pathwayCompletionState.isNotNull()
            if (isAutoCompletion) {
                val notificationAllowed = "autoCompletion".equals(organization?.pathwayCompletionState?.completionBehaviour, ignoreCase = true)
                if (notificationAllowed) return true
            }
            return false
        }

        /**
         * Finds the first card that is not completed
         *
         * @param cardList list of cards
         * @return next card position to redirect
         */
        fun getNextCardPosition(cardList: Collection<Card>?): Int {
            // Returns 0 when every card is completed, when the input is null or empty, or when an
            // exception occurs. None of these can be told apart from the first card being the
            // pending one.
            var nextCardPositionToRedirect = 0
            try {
                if (cardList.isNotNullOrEmpty()) {
                    for (card in cardList!!) {
                        // Unlike the counting methods, this does not check hasAttempted, so a card
                        // that was attempted but not completed is still chosen.
                        if (card.isNotNull() && !Assignment.TYPE_COMPLETED.equals(card.completionState, true)) {
                            // indexOf returns the first element equal to this card, so if equal
                            // duplicates exist it gives the earlier position.
                            nextCardPositionToRedirect = cardList.indexOf(card)
                            break
                        }
                    }
                }
            } catch (exception: Exception) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Exception caught in nextCardPositionToRedirect method: ${exception.message}")
                }
            }
            return nextCardPositionToRedirect
        }

        /**
         * Finds the card with the given id
         *
         * @param cardList list of cards
         * @param subCardId card id
         * @return position of the card with the given id
         */
        fun getCardPositionById(cardList: Collection<Card>?, subCardId: String?): Int {
            // Returns 0 when no card has the given id, the same value as a match at position 0.
            // Exceptions are caught and also yield the value reached so far.
            var redirectedCardPosition = 0
            try {
                if (cardList.isNotNullOrEmpty()) {
                    for (card in cardList!!) {
                        if (card.isNotNull() && card.id.equals(subCardId)) {
                            redirectedCardPosition = cardList.indexOf(card)
                            break
                        }
                    }
                }
            } catch (exception: Exception) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Exception caught in nextCardPositionToRedirect method: ${exception.message}")
                }
            }
            return redirectedCardPosition
        }

        @JvmStatic
        fun updateCardInCache(card: Card?, user: User?, sessionManagerService: SessionManagerService?) {
            // Does nothing when the card or the service is null. The subscriber only logs success
            // or failure in debug builds, so the caller gets no result back and errors are not
            // passed on. A uid of 0 is sent when the user or its uid is null.
            card?.let { currentCard ->
                sessionManagerService?.let {
                    it.updateCardProgress(object : SingleSubscriber<Boolean>() {
                        override fun onSuccess(isCardGetsUpdated: Boolean) {
                            if (EdDataConstant.DEBUG) Timber.d("isCardGetsUpdated: $isCardGetsUpdated")
                        }

                        override fun onError(error: Throwable) {
                            if (EdDataConstant.DEBUG) Timber.e("executed onError of the updateCard ${error.message}")
                        }

                    }, currentCard, user?.uid ?: 0)
                }
            }
        }

    }

}

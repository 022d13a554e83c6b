/*
 * Quiz settings plus their questions, where both flags default to false, passingCriteria to 0, and
 * the question list to null.
 */
package com.galvatro.domain.model

import java.io.Serializable

class QuizPayload : Serializable {
    var mandatory = false
    var reAnswerable = false
    var passingCriteria = 0
    var quizQuestionsAttributes: List<QuizQuestionsAttribute>? = null
}

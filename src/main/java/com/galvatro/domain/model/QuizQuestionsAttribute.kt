/*
 * One quiz question with its list of options, where either may be null and destroy defaults to
 * false.
 */
package com.galvatro.domain.model

import java.io.Serializable

class QuizQuestionsAttribute : Serializable {
    var question: String? = null
    var questionOptionsAttributes: List<QuestionOptionsAttribute>? = null
    var destroy = false
}

/*
 * One answer option of a quiz question, whose correctness and destroy flags both default to false.
 */
package com.galvatro.domain.model

import java.io.Serializable

class QuestionOptionsAttribute : Serializable {
    var isCorrect = false
    var option: String? = null
    var destroy = false
}

/*
 * Pairs a nullable topic name with a count that starts at zero.
 */
package com.galvatro.domain.model

class LearningTopic {
    var topicCount: Int = 0
    var topicName: String? = null
}

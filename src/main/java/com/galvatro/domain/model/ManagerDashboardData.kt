/*
 * Serializable per-user dashboard row: name, avatar, user id and job title, a total score, skill
 * and topic data, and integer activity counters that default to 0.
 */
package com.galvatro.domain.model

import java.io.Serializable
import java.util.HashMap

import kotlin.jvm.JvmField

class ManagerDashboardData : Serializable {
    @JvmField
    var name: String? = null
    @JvmField
    var avatarimages: ImageUrls? = null
    @JvmField
    var userId: String? = null
    @JvmField
    var totalScore: Int = 0
    @JvmField
    var skillsAssessment: List<String>? = null
    /**
     * Maps a skill name to an integer; being a HashMap, it keeps no key order.
     */
    @JvmField
    var skills: HashMap<String, Int>? = null
    @JvmField
    var learningTopics: List<String>? = null
    /**
     * Maps a topic name to an integer; as with skills, key order is not kept.
     */
    @JvmField
    var topics: HashMap<String, Int>? = null
    @JvmField
    var completionsCount: Int = 0
    /**
     * Stored as an Int, so fractional hours cannot be held.
     */
    @JvmField
    var clcHours: Int = 0
    @JvmField
    var cardsCreatedCount: Int = 0
    @JvmField
    var cardsSharedCount: Int = 0
    @JvmField
    var assignmentsOverdueCount: Int = 0
    @JvmField
    var cardViewedCount: Int = 0
    @JvmField
    var overallActivityCount: Int = 0
    @JvmField
    var jobTitle: String? = null
}

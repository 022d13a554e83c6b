/*
 * Serializable flat record of one credential entry, covering badge, assessment, certification and
 * uploaded-credential fields plus linked card and credit data. Dates stay as unparsed strings.
 * Java serialization writes the nested Topic, Filestack, Card and ContinuousLearningCredits values
 * along with it.
 */
package com.galvatro.domain.model

import java.io.Serializable

class SkillsPassportCredentialDataModel : Serializable {
    var id: Int? = null
    var description: String? = null
    var badgeName: String? = null
    var skillName: String? = null
    var badgeUrl: String? = null
    var badgeId: String? = null
    var assessmentDate: String? = null
    var assessmentName: String? = null
    var assessmentID: String? = null
    /**
     * Nullable but starts at 0, so an unset score reads as zero.
     */
    var score: Int? = 0
    var certificationUrl: String? = null
    var certificationName: String? = null
    var certificationId: String? = null
    var issueDate: String? = null
    var skills: List<Topic>? = null
    var experience: String? = null
    var issuer: String? = null
    /**
     * Non-null Boolean defaulting to false, unlike the nullable fields around it.
     */
    var verified = false
    var level: String? = null
    var reportUrl: String? = null
    var credential: Filestack? = null
    var credentialUrl: String? = null
    var credentialName: String? = null
    var type: String? = null
    var identifier: String? = null
    var card: Card? = null
    var clc: ContinuousLearningCredits? = null
    var createdAt: String? = null
    var status: String? = null
    var expiryDate: String? = null
}

/*
 * One credential record with its files, skills, issuer and dates. Most fields are nullable, but
 * score, verified and credentialType default to 0, false and 0.
 */
package com.galvatro.domain.model

class PostSkillsPassportCredentialDataModel {
    var id: Int? = null
    var updatedAt: String? = null
    var identifier: String? = null
    var credential: List<Filestack>? = null
    var createdAt: String? = null
    var experience: String? = null
    var credentialId: String? = null
    var status: String? = null
    var skillLevel: String? = null
    var credentialName: String? = null
    /**
     * Non-null with a default of 0, so a missing score reads as zero.
     */
    var score: Int = 0
    var verified: Boolean = false
    var credentialUrl: String? = null
    var description: String? = null
    var skills: List<Topic>? = null
    var credentialType: Int = 0
    var issuer: String? = null
    /**
     * Expiry and issue dates are plain strings with no format checked here.
     */
    var expiryDate: String? = null
    var issueDate: String? = null
}

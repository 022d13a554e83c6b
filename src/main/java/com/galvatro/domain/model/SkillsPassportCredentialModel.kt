/*
 * Holds the assessment, skill, badge and certification lists of a skills passport, each with its
 * own total; lists start null and totals start at 0, and nothing keeps them in step.
 */
package com.galvatro.domain.model

class SkillsPassportCredentialModel {
    var assessments: List<SkillsPassportCredentialDataModel>? = null
    var skills: List<SkillsPassportCredentialDataModel>? = null
    var totalSkills: Int = 0
    var badges: List<SkillsPassportCredentialDataModel>? = null
    var totalBadges: Int = 0
    var certifications: List<SkillsPassportCredentialDataModel>? = null
    var totalCertifications: Int = 0
    var totalAssessments: Int = 0
    var globalAssetSyncPending: Boolean? = null
}

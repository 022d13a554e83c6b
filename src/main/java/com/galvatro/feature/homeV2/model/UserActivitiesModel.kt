/*
 * One activity row: its section type, a label, two label/value string pairs, skill-coin text and a
 * learning-hours flag.
 */
package com.galvatro.feature.homeV2.model

data class UserActivitiesModel(var type: ActivitySection, var labelName: String, var firstSectionLabel: String, var firstSectionValue: String, var secondSectionLabel: String, var secondSectionValue: String, var skillCoin: String, var isLearningHours: Boolean) {
}

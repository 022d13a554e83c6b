/*
 * Kinds of section that a UserActivitiesModel row can represent.
 */
package com.galvatro.feature.homeV2.model

enum class ActivitySection {
    ACTIVITY, SKILLCOIN, ASSIGNEMNT, ANNOUNCEMENT
}

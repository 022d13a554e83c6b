/*
 * Section kinds used as the type of a NavigationDrawerModel entry.
 */
package com.galvatro.feature.homeV2.model

enum class NavigationDrawerSection {
    LEADERBOARD, PODCAST, ASSIGNMENT, MYBOOKMARK, MYCOURSE, FSP_REGISTRATION, MYLEDGER, CHANNEL, GROUP, MYDOWNLOAD, PEOPLE, PROGRAM_REGISTRATION, ABOUT_PRIME, SUPPORT, MANAGER_DASHBOARD, MY_PLAN, NEWS
}

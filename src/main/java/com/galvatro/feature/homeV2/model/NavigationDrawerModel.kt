/*
 * One navigation drawer entry, made of its section type, an integer icon and a title.
 */
package com.galvatro.feature.homeV2.model

data class NavigationDrawerModel(var type: NavigationDrawerSection, var icon: Int, var title: String) {
}

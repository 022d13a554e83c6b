/*
 * One notification setting row: labels and an id, separate email and push ActivityInfo lists, and
 * two Boolean states that start false.
 */
package com.galvatro.domain.model

class NotificationSettingItemData {
    var emailTypeLabel: String? = null
    var id: String? = null
    var label: String? = null
    var email: List<ActivityInfo>? = null
    var push: List<ActivityInfo>? = null
    var isChecked: Boolean = false
    var isActivityEnable: Boolean = false
}

/*
 * Notification group pairing a label with its list of notification activities.
 */
package com.galvatro.domain.model

import com.google.gson.annotations.SerializedName

class Group {

  /**
   * JvmField exposes these as public fields to Java, without getters or setters.
   */
  @JvmField
  @SerializedName("notifications")
  var notifications: List<NotificationActivity>? = null

  @JvmField
  @SerializedName("label")
  var label: String? = null

}

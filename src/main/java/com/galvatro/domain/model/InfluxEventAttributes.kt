/*
 * Course-event attributes serialized under snake_case JSON keys, which differ from the camelCase
 * property names.
 */
package com.galvatro.domain.model

import com.google.gson.annotations.SerializedName

class InfluxEventAttributes {

  /**
   * Dates are kept as plain strings; no format is parsed or checked here.
   */
  @SerializedName("course_event_start_date")
  var courseEventStartDate: String? = null

  @SerializedName("course_event_end_date")
  var courseEventEndDate: String? = null

  @SerializedName("course_event_location")
  var courseEventLocation: String? = null

  @SerializedName("course_event_language")
  var courseEventLanguage: String? = null

  @SerializedName("course_event_time_zone")
  var courseEventTimeZone: String? = null

}

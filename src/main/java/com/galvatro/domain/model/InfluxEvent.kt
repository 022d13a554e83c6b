/*
 * Event payload pairing an event name with optional course-event attributes, each filled from its
 * annotated JSON key.
 */
package com.galvatro.domain.model

import com.google.gson.annotations.SerializedName

class InfluxEvent {

  /**
   * Predefined course-event names available as values for event.
   */
  companion object {
    const val VISITED_EVENT = "card_course_event_visited"
    const val ENROLLMENT_EVENT = "card_course_event_enrollment"
  }

  @SerializedName("event")
  var event: String? = null

  @SerializedName("attributes")
  var attributes: InfluxEventAttributes? = null

}

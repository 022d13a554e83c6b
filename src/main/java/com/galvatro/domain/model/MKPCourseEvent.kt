package com.galvatro.domain.model

import kotlin.jvm.JvmField

/**
 * Class for displaying details like date, time etc. of an "enrolled course-event"
 * or one of the "scheduled course-events" that are not yet enrolled.
 */
class MKPCourseEvent {
    /**
     * The fields are exposed as plain Java fields for Java callers. Dates, time and price stay as
     * display strings, so nothing here parses or formats them. seatsAvailable defaults to 0 when
     * unset.
     */
    @JvmField
    var courseEventSku: String? = null

    @JvmField
    var courseLink: String? = null

    @JvmField
    var startDate: String? = null

    @JvmField
    var endDate: String? = null

    @JvmField
    var timeWithTimezone: String? = null

    @JvmField
    var language: String? = null

    @JvmField
    var country: String? = null

    @JvmField
    var location: String? = null

    @JvmField
    var priceText: String? = null

    @JvmField
    var seatsAvailable: Int = 0

    @JvmField
    var callToAction: String? = null

    @JvmField
    var timeZone: String? = null

    @JvmField
    var eventStatus: String? = null

    /**
     * Holds a key string that sits alongside the eventStatus text.
     */
    @JvmField
    var eventStatusKey: String? = null
}

package com.galvatro.domain.model

/**
 * type is compared against TYPE_SCHEDULED or TYPE_ENROLLMENTS. Any list may be null, and a null
 * list is not the same as an empty one.
 */
class MKPCourseEventStructure {
    var type: String? = null

    // List of courseEvents for an already enrolled course
    var enrolledCourseEvents: List<MKPCourseEvent>? = null

    // List of current scheduled courseEvents
    var scheduledCourseEvents: List<MKPCourseEvent>? = null

    // List of all available languages for current scheduled courseEvents
    var languages: List<String>? = null

    // List of all available locations for current scheduled courseEvents
    var locations: List<String>? = null

    var total: Int = 0

    companion object {
        const val TYPE_SCHEDULED: String = "type_scheduled"
        const val TYPE_ENROLLMENTS: String = "type_enrollments"

        /**
         * These values are meant to be matched against MKPCourseEvent.eventStatusKey.
         */
        const val ENROLLMENT_STATUS_PENDING: String = "pending"
        const val ENROLLMENT_STATUS_REJECTED: String = "rejected"
    }
}

/*
 * Converts marketplace course event data between entity and domain models in both directions.
 * Incoming MKPCourseEvents become an MKPCourseEventStructure, with the scheduled and enrolled
 * event lists copied field by field. Outgoing domain InfluxEvent objects become entity InfluxEvent
 * objects. The constructor is private, so callers use the companion instance. A null structure or
 * a null or empty event list maps to null, but mapInfluxEvent always returns an object.
 */
package com.galvatro.data.feature.mkpCourseDetail.mapper

import com.galvatro.domain.model.MKPCourseEvent
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.model.CourseEvent
import com.galvatro.model.InfluxEvent
import com.galvatro.model.InfluxEventAttributes
import com.galvatro.model.MKPCourseEvents

class MKPCourseMapper private constructor() {
    /**
     * Returns null for both a null list and an empty list, so callers cannot tell the two apart. A
     * list of three entities gives a new list of three MKPCourseEvent objects in the same order.
     */
    private fun mapCourseEvents(courseEventEntityList: List<CourseEvent>?): List<MKPCourseEvent>? {
        val courseEventList: ArrayList<MKPCourseEvent>
        if (courseEventEntityList != null && !courseEventEntityList.isEmpty()) {
            courseEventList = ArrayList()
            for (courseEventEntity in courseEventEntityList) {
                val mkpCourseEvent = MKPCourseEvent()
                mkpCourseEvent.callToAction = courseEventEntity.callToAction
                mkpCourseEvent.country = courseEventEntity.country
                mkpCourseEvent.courseEventSku = courseEventEntity.courseEventSku
                mkpCourseEvent.endDate = courseEventEntity.endDate
                // The entity's enrollmentLink is stored as courseLink; it is the only field whose
                // name changes in this copy.
                mkpCourseEvent.courseLink = courseEventEntity.enrollmentLink
                mkpCourseEvent.eventStatus = courseEventEntity.eventStatus
                mkpCourseEvent.eventStatusKey = courseEventEntity.eventStatusKey
                mkpCourseEvent.language = courseEventEntity.language
                mkpCourseEvent.location = courseEventEntity.location
                mkpCourseEvent.priceText = courseEventEntity.priceText
                mkpCourseEvent.seatsAvailable = courseEventEntity.seatsAvailable
                mkpCourseEvent.startDate = courseEventEntity.startDate
                mkpCourseEvent.timeWithTimezone = courseEventEntity.timeWithTimezone
                mkpCourseEvent.timeZone = courseEventEntity.timeZone
                courseEventList.add(mkpCourseEvent)
            }
        } else {
            return null
        }
        return courseEventList
    }

    /**
     * Always returns a new attributes object. When attributes is null, all five fields are set to
     * null instead of failing.
     */
    private fun mapInfluxAttributes(attributes: com.galvatro.domain.model.InfluxEventAttributes?): InfluxEventAttributes {
        val influxEventAttribute = InfluxEventAttributes()
        influxEventAttribute.courseEventEndDate = attributes?.courseEventEndDate
        influxEventAttribute.courseEventStartDate = attributes?.courseEventStartDate
        influxEventAttribute.courseEventLanguage = attributes?.courseEventLanguage
        influxEventAttribute.courseEventLocation = attributes?.courseEventLocation
        influxEventAttribute.courseEventTimeZone = attributes?.courseEventTimeZone

        return influxEventAttribute
    }

    /**
     * Maps in the outgoing direction, domain to entity, which is the opposite of
     * mapCourseEventStructure.
     */
    fun mapInfluxEvent(influxEvent: com.galvatro.domain.model.InfluxEvent): InfluxEvent {
        val influxEventModel = InfluxEvent()
        influxEventModel.event = influxEvent.event
        influxEventModel.attributes = mapInfluxAttributes(influxEvent.attributes)
        return influxEventModel
    }

    /**
     * Returns null only for null input. Otherwise languages, locations and total are copied
     * directly. Either event list can still come out null when its entity list is null or empty.
     */
    fun mapCourseEventStructure(mkpCourseEventsEntity: MKPCourseEvents?): MKPCourseEventStructure? {
        var mkpCourseEventStructure: MKPCourseEventStructure? = null
        if (mkpCourseEventsEntity != null) {
            mkpCourseEventStructure = MKPCourseEventStructure()
            mkpCourseEventStructure.languages = mkpCourseEventsEntity.languages
            mkpCourseEventStructure.locations = mkpCourseEventsEntity.locations
            mkpCourseEventStructure.scheduledCourseEvents =
                mapCourseEvents(mkpCourseEventsEntity.scheduledCourseEvents)
            mkpCourseEventStructure.enrolledCourseEvents =
                mapCourseEvents(mkpCourseEventsEntity.enrolledCourseEvents)
            mkpCourseEventStructure.total = mkpCourseEventsEntity.total
        }
        return mkpCourseEventStructure
    }

    companion object {
        /**
         * Holds the single shared mapper; it is created with the companion object, since the
         * constructor is private.
         */
        val instance = MKPCourseMapper()
    }
}

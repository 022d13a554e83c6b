package com.galvatro.data.feature.mkpCourseDetail.repository.datastore

import com.galvatro.data.cloud.Cloud
import com.galvatro.data.feature.mkpCourseDetail.mapper.MKPCourseMapper
import com.galvatro.data.mapper.ResponseResultMapper
import com.galvatro.domain.model.InfluxEvent
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.model.MKPCourseEvents
import rx.Single

/**
 * Data store class for Cloud resources
 * */

class CloudMKPCourseDataStore(private val mCloud: Cloud): MKPCourseDetailDataStore {
    /**
     * Shares its mapper with mapEventsById, so both cloud endpoints must return the same
     * MKPCourseEvents shape.
     */
    private fun mapFetchedEvents(events: MKPCourseEvents): MKPCourseEventStructure? {
        return MKPCourseMapper.instance.mapCourseEventStructure(events)
    }

    private fun mapEventsById(events: MKPCourseEvents): MKPCourseEventStructure? {
        return MKPCourseMapper.instance.mapCourseEventStructure(events)
    }

    private fun mapResponseResult(responseResult: com.galvatro.model.ResponseResult): com.galvatro.domain.model.ResponseResult {
        return ResponseResultMapper.toDomainResponseResult(responseResult)
    }

    /**
     * Loads the course event structure for the given card
     * @param cardId id of the course card
     * @return Single<MKPCourseEventStructure>
     * */
    override fun loadCourseEvents(cardId: String): Single<MKPCourseEventStructure>? {
        // Uses fetchCourseEventDetails, unlike fetchCourseEvents below, though the result is mapped
        // identically.
        return mCloud.fetchCourseEventsByKey(cardId).map {events -> this.mapEventsById(events)}
    }

    override fun sendInfluxEvent(cardId: String, eventSKU: String, influxEvent: InfluxEvent): Single<com.galvatro.domain.model.ResponseResult>? {
        // The domain influx event is converted before sending, and the cloud result is mapped back
        // to the domain ResponseResult.
        return mCloud.sendInfluxEvent(
            cardId,
            eventSKU,
            MKPCourseMapper.instance.mapInfluxEvent(influxEvent)
        ).map {result -> this.mapResponseResult(result)}
    }

    /**
     * Fetches the course event structure for the given card
     * @param cardId id of the course card
     * @return Single<MKPCourseEventStructure>
     * */
    override fun fetchCourseEvents(cardId: String): Single<MKPCourseEventStructure>? {
        return mCloud.fetchCourseEvents(cardId).map {events -> this.mapFetchedEvents(events)}
    }

    /**
     * Returns the cloud Single as is, with no mapping and, unlike the other methods here, a
     * non-null type.
     */
    override fun enrollCourseEvent(cardId: String, eventSKU: String): Single<String> {
        return mCloud.resolveKey(cardId, eventSKU)
    }

}

/*
 * Declares the calls a course-detail store answers, each returning an RxJava 1 Single; the two
 * course-event loaders share one result type, and only enrollCourseEvent promises a non-null
 * Single.
 */
package com.galvatro.data.feature.mkpCourseDetail.repository.datastore

import com.galvatro.domain.model.InfluxEvent
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.domain.model.ResponseResult
import rx.Single

/**
 * An interface class that defines the structure of Data store.
 * */
interface MKPCourseDetailDataStore {
    fun loadCourseEvents(cardId: String): Single<MKPCourseEventStructure>?
    fun sendInfluxEvent(cardId: String, eventSKU: String, influxEvent: InfluxEvent) : Single<ResponseResult>?
    fun fetchCourseEvents(cardId: String): Single<MKPCourseEventStructure>?
    fun enrollCourseEvent(cardId: String, eventSKU: String): Single<String>
}

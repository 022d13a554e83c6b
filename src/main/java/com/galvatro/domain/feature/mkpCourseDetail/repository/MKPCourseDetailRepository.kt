/*
 * Declares the data operations for course events, all keyed by a card id and some also by an event
 * SKU; each returns a nullable RxJava Single that callers must null-check before subscribing.
 */
package com.galvatro.domain.feature.mkpCourseDetail.repository

import com.galvatro.domain.model.InfluxEvent
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.domain.model.ResponseResult

import rx.Single

interface MKPCourseDetailRepository {

    fun fetchCourseEventStructure(cardId: String): Single<MKPCourseEventStructure>?

    fun fetchCourseEvent(cardId: String): Single<MKPCourseEventStructure>?

    fun getCourseEventKey(cardId: String, eventSKU: String): Single<String>?

    fun postCourseEvent(cardId: String, eventSKU: String,
                        influxEvent: InfluxEvent): Single<ResponseResult>?
}

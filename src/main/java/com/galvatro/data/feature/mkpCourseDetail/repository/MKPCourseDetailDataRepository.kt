/*
 * Fronts the course-detail feature for the domain layer by forwarding each call to a data store
 * that the injected factory builds fresh on every call. No state is kept besides the factory, and
 * each Single is returned as the store gives it, nullability included.
 */
package com.galvatro.data.feature.mkpCourseDetail.repository

import com.galvatro.data.feature.mkpCourseDetail.repository.datastore.MKPCourseDetailDataStoreFactory
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository
import com.galvatro.domain.model.InfluxEvent
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.domain.model.ResponseResult
import rx.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MKPCourseDetailDataRepository: MKPCourseDetailRepository {
    val dataStoreFactory: MKPCourseDetailDataStoreFactory

    @Inject
    constructor(mMKPCourseDetailDataStoreFactory: MKPCourseDetailDataStoreFactory) {
        dataStoreFactory = mMKPCourseDetailDataStoreFactory
    }

    /**
     * Delegates to the store's fetchCourseEvents, while fetchCourseEventStructure below goes to
     * loadCourseEvents instead.
     */
    override fun fetchCourseEvent(cardId: String): Single<MKPCourseEventStructure>? {
        return dataStoreFactory.createDataStore().fetchCourseEvents(cardId)
    }

    override fun fetchCourseEventStructure(cardId: String): Single<MKPCourseEventStructure>? {
        return dataStoreFactory.createDataStore().loadCourseEvents(cardId)
    }

    override fun postCourseEvent(cardId: String, eventSKU: String, influxEvent: InfluxEvent): Single<ResponseResult>? {
        return dataStoreFactory.createDataStore().sendInfluxEvent(cardId, eventSKU, influxEvent)
    }

    /**
     * The key comes from the store's enrollCourseEvent for the same card and SKU pair.
     */
    override fun getCourseEventKey(cardId: String, eventSKU: String): Single<String>? {
        return dataStoreFactory.createDataStore().enrollCourseEvent(cardId, eventSKU)
    }
}

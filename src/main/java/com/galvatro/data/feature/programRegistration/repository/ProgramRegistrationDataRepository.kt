/*
 * Implements the domain registration repository by handing each call to a data store that the
 * injected factory creates per call, passing the store's nullable Single straight back.
 */
package com.galvatro.data.feature.programRegistration.repository

import com.galvatro.data.feature.programRegistration.repository.datastore.ProgramRegistrationDataSourceFactory
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository
import com.galvatro.domain.model.ProgramRegistration
import rx.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProgramRegistrationDataRepository @Inject constructor(mProgramRegistrationDataSourceFactory: ProgramRegistrationDataSourceFactory) : ProgramRegistrationRepository {

    val dataSourceFactory: ProgramRegistrationDataSourceFactory = mProgramRegistrationDataSourceFactory

    /**
     * Reads the store's aadhaarInformation property, whose getter calls the cloud again on each
     * read.
     */
    override fun fetchRegistration(): Single<ProgramRegistration>? {
        return dataSourceFactory.createDataStore().aadhaarInformation
    }

    override fun saveRegistration(programRegistration: ProgramRegistration): Single<ProgramRegistration>? {
        return dataSourceFactory.createDataStore().submitRegistration(programRegistration)
    }

    /**
     * Passes the registration to the store's updateRegistration, which converts it and sends it
     * through the cloud's update call.
     */
    override fun deleteRegistration(programRegistration: ProgramRegistration): Single<ProgramRegistration>? {
        return dataSourceFactory.createDataStore().updateRegistration(programRegistration)
    }
}

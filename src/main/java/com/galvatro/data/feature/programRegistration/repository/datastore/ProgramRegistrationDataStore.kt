/*
 * Contract for registration stores: one read property and two write calls, each giving a Single of
 * the domain ProgramRegistration, with the writes nullable.
 */
package com.galvatro.data.feature.programRegistration.repository.datastore

import com.galvatro.domain.model.ProgramRegistration
import rx.Single

interface ProgramRegistrationDataStore {

    val aadhaarInformation: Single<ProgramRegistration>

    fun submitRegistration(programRegistration: ProgramRegistration): Single<ProgramRegistration>?

    fun updateRegistration(programRegistration: ProgramRegistration): Single<ProgramRegistration>?
}

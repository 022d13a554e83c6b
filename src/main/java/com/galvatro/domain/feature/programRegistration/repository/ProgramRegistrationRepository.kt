package com.galvatro.domain.feature.programRegistration.repository

import com.galvatro.domain.model.ProgramRegistration

import rx.Single

/**
 * Every call returns a nullable Single, so callers must handle a missing Single.
 */
interface ProgramRegistrationRepository {
    fun fetchRegistration(): Single<ProgramRegistration>?
    fun saveRegistration(programRegistration: ProgramRegistration): Single<ProgramRegistration>?
    fun deleteRegistration(programRegistration: ProgramRegistration): Single<ProgramRegistration>?
}

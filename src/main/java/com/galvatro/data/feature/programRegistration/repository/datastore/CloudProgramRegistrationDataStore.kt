package com.galvatro.data.feature.programRegistration.repository.datastore

import com.galvatro.data.cloud.Cloud
import com.galvatro.data.feature.programRegistration.mapper.ProgramRegistrationEntityMapper
import com.galvatro.domain.model.ProgramRegistration
import rx.Single

class CloudProgramRegistrationDataStore(private val mCloud: Cloud) : ProgramRegistrationDataStore {

    private fun mapAadhaarResponse(programRegistrationEntity: com.galvatro.model.ProgramRegistration): ProgramRegistration? {
        return ProgramRegistrationEntityMapper.toDomain(programRegistrationEntity)
    }

    private fun mapUpdateResponse(programRegistrationEntity: com.galvatro.model.ProgramRegistration): ProgramRegistration? {
        return ProgramRegistrationEntityMapper.toDomain(programRegistrationEntity)
    }

    private fun mapSubmitResponse(programRegistrationEntity: com.galvatro.model.ProgramRegistration): ProgramRegistration? {
        return ProgramRegistrationEntityMapper.toDomain(programRegistrationEntity)
    }

    /**
     * A getter, not a stored value: every read calls mCloud.fetchProgramRegistration() and wraps
     * the result in a new mapped Single.
     */
    override val aadhaarInformation: Single<ProgramRegistration>
        get() = mCloud.fetchProgramRegistration().map { programRegistration -> this.mapAadhaarResponse(programRegistration) }

    override fun submitRegistration(programRegistration: ProgramRegistration): Single<ProgramRegistration>? {
        val programRegistrationEntity = ProgramRegistrationEntityMapper.toEntity(programRegistration)
        // The lambda's programRegistration is the entity the cloud returns, shadowing the method
        // parameter, so the result reflects what the cloud returned rather than the input.
        return mCloud.saveProgramRegistration(programRegistrationEntity).map { programRegistration -> mapSubmitResponse(programRegistration) }
    }

    override fun updateRegistration(programRegistration: ProgramRegistration): Single<ProgramRegistration>? {
        val programRegistrationEntity = ProgramRegistrationEntityMapper.toEntity(programRegistration)
        return mCloud.updateProgramRegistration(programRegistrationEntity).map { programRegistration -> mapUpdateResponse(programRegistration) }
    }
}

package com.galvatro.data.feature.programRegistration.mapper

import com.galvatro.domain.model.AadhaarInformation
import com.galvatro.domain.model.ProgramRegistration

object ProgramRegistrationEntityMapper {

    /**
     * Returns null when given null; otherwise copies all nine Aadhaar fields one for one into a
     * fresh entity, so a field that is null on input stays null.
     */
    private fun mapAadhaarToEntity(aadhaarInformation: AadhaarInformation?): com.galvatro.model.AadhaarInformation? {
        var aadhaarInformationEntity: com.galvatro.model.AadhaarInformation? = null
        aadhaarInformation?.let {
            aadhaarInformationEntity = com.galvatro.model.AadhaarInformation().apply {
                category = it.category
                name = it.name
                mobile = it.mobile
                email = it.email
                dob = it.dob
                state = it.state
                gender = it.gender
                photo = it.photo
                isCertified = it.isCertified
            }
        }
        return aadhaarInformationEntity
    }

    /**
     * Mirror of mapAadhaarToEntity in the other direction, with the same null rule.
     */
    private fun mapAadhaarToDomain(aadhaarInformationEntity: com.galvatro.model.AadhaarInformation?): AadhaarInformation? {
        var aadhaarInformation: AadhaarInformation? = null
        aadhaarInformationEntity?.let {
            aadhaarInformation = AadhaarInformation().apply {
                category = it.category
                name = it.name
                mobile = it.mobile
                email = it.email
                dob = it.dob
                state = it.state
                gender = it.gender
                photo = it.photo
                isCertified = it.isCertified
            }
        }
        return aadhaarInformation
    }

    fun toEntity(programRegistration: ProgramRegistration): com.galvatro.model.ProgramRegistration {
        return com.galvatro.model.ProgramRegistration().apply {
            aadhaarInformation = mapAadhaarToEntity(programRegistration.aadhaarInformation)
        }
    }

    /**
     * A null entity yields null; an entity whose aadhaarInformation is null still yields a
     * ProgramRegistration, with aadhaarInformation null and termsAndConditionUrl copied.
     */
    fun toDomain(programRegistrationEntity: com.galvatro.model.ProgramRegistration?): ProgramRegistration? {
        var programRegistration: ProgramRegistration? = null
        programRegistrationEntity?.let {
            programRegistration = ProgramRegistration().apply {
                aadhaarInformation = mapAadhaarToDomain(it.aadhaarInformation)
                termsAndConditionUrl = it.termsAndConditionUrl
            }
        }
        return programRegistration
    }

}

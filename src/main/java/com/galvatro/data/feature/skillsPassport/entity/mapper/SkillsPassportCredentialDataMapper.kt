package com.galvatro.data.feature.skillsPassport.entity.mapper

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Topic
import com.galvatro.model.SkillsPassportCredentialDataModel
import com.galvatro.model.SkillsTopic

object SkillsPassportCredentialDataMapper {

    /**
     * Copies a model Filestack into a new domain Filestack, with the model's thumbnail becoming
     * the domain thumbnailUrl. Null input gives null.
     */
    private fun toDomainFilestack(
        filestackEntity: com.galvatro.model.Filestack?
    ): Filestack? {
        if (filestackEntity == null) return null
        val filestack = Filestack()
        filestack.key = filestackEntity.key
        filestack.handle = filestackEntity.handle
        filestack.url = filestackEntity.url
        filestack.size = filestackEntity.size
        filestack.status = filestackEntity.status
        filestack.source = filestackEntity.source
        filestack.isCoverImage = filestackEntity.isCoverImage
        filestack.thumbnailUrl = filestackEntity.thumbnail
        filestack.mimetype = filestackEntity.mimetype
        filestack.filename = filestackEntity.filename
        return filestack
    }

    /**
     * A null list gives null, and an empty list gives an empty list. The elements are typed
     * non-null, so each entry produces exactly one domain object, kept in input order.
     */
    private fun toDomainCredentialDataList(
        skillsPassportCredentialDataListEntitiy: List<SkillsPassportCredentialDataModel>?
    ): List<com.galvatro.domain.model.SkillsPassportCredentialDataModel>? {
        if (skillsPassportCredentialDataListEntitiy == null) return null
        val domainCredentialDataList =
            ArrayList<com.galvatro.domain.model.SkillsPassportCredentialDataModel>()
        for (skillsPassportCredentialDataEntitiy in skillsPassportCredentialDataListEntitiy) {
            skillsPassportCredentialDataEntitiy.let {
                domainCredentialDataList.add(
                    com.galvatro.domain.model.SkillsPassportCredentialDataModel().apply {
                        id = it.id
                        skillName = it.skillName
                        description = it.description
                        level = it.level
                        experience = it.experience
                        verified = it.verified
                        credentialName = it.credentialName
                        credentialUrl = it.credentialUrl
                        createdAt = it.createdAt
                        issuer = it.issuer
                        badgeId = it.badgeId
                        badgeName = it.badgeName
                        badgeUrl = it.badgeUrl
                        identifier = it.identifier
                        expiryDate = it.expiryDate
                        issueDate = it.issueDate
                        assessmentName = it.assessmentName
                        assessmentDate = it.assessmentDate
                        score = it.score
                        reportUrl = it.reportUrl
                        status = it.status
                        certificationId = it.certificationId
                        certificationName = it.certificationName
                        certificationUrl = it.certificationUrl
                        skills = toTopicList(it.skills)
                        credential = toDomainFilestack(it.credential)
                        card = CardEntityDataMapper.toCardSummary(it.card)
                        clc = UserEntityDataMapper.mapContinuousLearningCredits(it.clc)
                    }
                )
            }
        }
        return domainCredentialDataList
    }

    /**
     * Drops null topics and any null result of toTopic. return@let exits only the let block for
     * that element, so [a, null] yields one Topic.
     */
    fun toTopicList(
        topicList: List<SkillsTopic?>?
    ): List<Topic>? {
        if (topicList == null) return null
        val domainTopicList = ArrayList<Topic>()
        for (topic in topicList) {
            topic?.let {
                domainTopicList.add(
                    toTopic(it) ?: return@let
                )
            }
        }
        return domainTopicList
    }

    /**
     * Returns null for null input through the elvis return. Otherwise it converts skills, badges,
     * certifications and assessments separately. The total counts are copied from the response and
     * not computed from list sizes, so they can differ from the lengths of the mapped lists.
     */
    fun toDomainCredentialModel(
        skillsPassportCredentialEntity: com.galvatro.model.SkillsPassportCredentialModel?
    ): com.galvatro.domain.model.SkillsPassportCredentialModel? {
        skillsPassportCredentialEntity?.let { skillsPassportCredential ->
            return com.galvatro.domain.model.SkillsPassportCredentialModel().apply {
                skills = toDomainCredentialDataList(skillsPassportCredential.skills)
                badges = toDomainCredentialDataList(skillsPassportCredential.badges)
                certifications = toDomainCredentialDataList(skillsPassportCredential.certifications)
                assessments = toDomainCredentialDataList(skillsPassportCredential.assessments)
                globalAssetSyncPending = skillsPassportCredential.globalAssetSyncPending
                totalSkills = skillsPassportCredential.totalSkills
                totalBadges = skillsPassportCredential.totalBadges
                totalCertifications = skillsPassportCredential.totalCertifications
                totalAssessments = skillsPassportCredential.totalAssessments
            }
        } ?: return null
    }

    /**
     * Copies the nine topic fields from a SkillsTopic into a new domain Topic, and returns null
     * for null input.
     */
    fun toTopic(
        topicEntity: SkillsTopic?
    ): Topic? {
        if (topicEntity == null) return null
        val topic = Topic()
        topic.topicId = topicEntity.topicId
        topic.topicLabel = topicEntity.topicLabel
        topic.topicName = topicEntity.topicName
        topic.domainId = topicEntity.domainId
        topic.domainLabel = topicEntity.domainLabel
        topic.domainName = topicEntity.domainName
        topic.topicImageUrl = topicEntity.topicImageUrl
        topic.topicDescription = topicEntity.topicDescription
        topic.level = topicEntity.level
        return topic
    }

}

package com.galvatro.data.feature.skillsPassport.entity.mapper

import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel
import com.galvatro.domain.model.Topic
import com.galvatro.model.PostSkillsPassportCredentialModel

object PostSkillsPassportCredentialDataMapper {

    /**
     * Copies a domain Filestack onto a new model Filestack and returns null for null input. Domain
     * thumbnailUrl goes to the model's thumbnail, which is the only field whose name differs.
     */
    private fun toFilestack(
        filestackEntity: Filestack?
    ): com.galvatro.model.Filestack? {
        if (filestackEntity == null) return null
        val filestack = com.galvatro.model.Filestack()
        filestack.key = filestackEntity.key
        filestack.handle = filestackEntity.handle
        filestack.url = filestackEntity.url
        filestack.size = filestackEntity.size
        filestack.status = filestackEntity.status
        filestack.source = filestackEntity.source
        filestack.isCoverImage = filestackEntity.isCoverImage
        filestack.thumbnail = filestackEntity.thumbnailUrl
        filestack.mimetype = filestackEntity.mimetype
        filestack.filename = filestackEntity.filename
        return filestack
    }

    /**
     * Does the reverse of toFilestack: the model's thumbnail goes back into the domain
     * thumbnailUrl.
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
     * Returns null for a null list. Otherwise it keeps input order and drops null entries, because
     * toFilestack returns null only for a null element and the elvis continue then skips the add.
     * For example, [a, null, b] gives two entries, so the result never holds null although its
     * type allows it.
     */
    fun toFilestackList(
        credentialListEntity: List<Filestack?>?
    ): List<com.galvatro.model.Filestack?>? {
        if (credentialListEntity == null) return null
        val filestackList = ArrayList<com.galvatro.model.Filestack?>()
        for (filestackEntity in credentialListEntity) {
            filestackList.add(
                toFilestack(filestackEntity) ?: continue
            )
        }
        return filestackList
    }

    /**
     * Walks the list like toFilestackList in the opposite direction and skips null elements, so
     * the result holds no null Filestack.
     */
    fun toDomainFilestackList(
        credentialListEntity: List<com.galvatro.model.Filestack?>?
    ): List<Filestack>? {
        if (credentialListEntity == null) return null
        val filestackList = ArrayList<Filestack>()
        for (filestackEntity in credentialListEntity) {
            filestackList.add(
                toDomainFilestack(filestackEntity) ?: continue
            )
        }
        return filestackList
    }

    /**
     * Null topics are skipped before conversion, so [t1, null] gives a one-element list. A null
     * list gives null.
     */
    fun toTopicModelList(
        topicList: List<Topic?>?
    ): List<com.galvatro.model.Topic?>? {
        if (topicList == null) return null
        val modelList = ArrayList<com.galvatro.model.Topic?>()
        for (topic in topicList) {
            modelList.add(
                toTopicModel(topic ?: continue) ?: continue
            )
        }
        return modelList
    }

    /**
     * Always returns a new wrapper, even for null input. In that case credentialDetails stays
     * null, so callers must check the nested details.
     */
    fun toPostCredentialModel(
        postSkillsPassportCredentialEntity: PostSkillsPassportCredentialDataModel?
    ): PostSkillsPassportCredentialModel {
        val model = PostSkillsPassportCredentialModel()
        // Inside apply, this@run is the domain credential and unqualified names belong to the
        // model being filled.
        model.credentialDetails = postSkillsPassportCredentialEntity?.run {
            com.galvatro.model.PostSkillsPassportCredentialDataModel().apply {
                credentialName = this@run.credentialName
                credentialType = this@run.credentialType
                credentialUrl = this@run.credentialUrl
                skillLevel = this@run.skillLevel
                status = this@run.status
                score = this@run.score
                description = this@run.description
                experience = this@run.experience
                expiryDate = this@run.expiryDate
                issueDate = this@run.issueDate
                issuer = this@run.issuer
                credentialId = this@run.credentialId
                // A null skills or credential list stays null rather than becoming empty.
                skills = this@run.skills?.let { topicList ->
                    toTopicModelList(topicList)
                }
                credential = this@run.credential?.let { filestackList ->
                    toFilestackList(filestackList)
                }
            }
        }
        return model
    }

    /**
     * Returns null for null input. Otherwise run fills the domain object and returns it as its
     * last expression.
     */
    fun toDomainPostCredentialDataModel(
        postSkillsPassportCredentialEntity: com.galvatro.model.PostSkillsPassportCredentialDataModel?
    ): PostSkillsPassportCredentialDataModel? {
        val model = PostSkillsPassportCredentialDataModel()
        return postSkillsPassportCredentialEntity?.run {
            model.credentialName = this.credentialName
            model.credentialType = this.credentialType
            model.credentialUrl = this.credentialUrl
            model.skillLevel = this.skillLevel
            model.status = this.status
            model.score = this.score
            model.description = this.description
            model.experience = this.experience
            model.expiryDate = this.expiryDate
            model.issueDate = this.issueDate
            model.issuer = this.issuer
            model.credentialId = this.credentialId
            model.skills = this.skills?.let { topicList ->
                toDomainTopicList(topicList)
            }
            model.credential = this.credential?.let { filestackList ->
                toDomainFilestackList(filestackList)
            }
            model
        }
    }

    /**
     * return@let leaves only the let block, so the loop goes on to the next topic. Null topics are
     * skipped.
     */
    fun toDomainTopicList(
        topicList: List<com.galvatro.model.Topic?>?
    ): List<Topic>? {
        if (topicList == null) return null
        val domainTopicList = ArrayList<Topic>()
        for (topic in topicList) {
            topic?.let {
                domainTopicList.add(
                    toDomainTopic(topic) ?: return@let
                )
            }
        }
        return domainTopicList
    }

    fun toTopicModel(
        topicEntity: Topic?
    ): com.galvatro.model.Topic? {
        if (topicEntity == null) return null
        val topic = com.galvatro.model.Topic()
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

    fun toDomainTopic(
        topicEntity: com.galvatro.model.Topic?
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

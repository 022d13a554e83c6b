/*
 * Converts announcement entities from the com.galvatro.model package into domain models, field by
 * field. mapDataModel is the public entry point and hands the nested list to mapAnnouncements.
 */
package com.galvatro.data.feature.announcement.mapper

import com.galvatro.domain.model.AnnouncementDataModel
import com.galvatro.domain.model.AnnouncementModel
import com.galvatro.model.AnnouncementDataModel as AnnouncementDataModelEntity
import com.galvatro.model.AnnouncementModel as AnnouncementModelEntity

object AnnouncementMapper {
    /**
     * A null list gives null and an empty list gives an empty list. Otherwise each entry becomes
     * one new domain object, in the same order, so two entities give a two-element list.
     */
    private fun mapAnnouncements(announcementModelEntitiy: List<AnnouncementModelEntity>?): List<AnnouncementModel>? {
        return if (announcementModelEntitiy != null) {
            val announcementModelResponseDomain = ArrayList<AnnouncementModel>()

            for (response in announcementModelEntitiy) {
                val announcementModel = AnnouncementModel()
                announcementModel.id = response.id
                announcementModel.label = response.label
                announcementModel.startDate = response.startDate
                announcementModel.endDate = response.endDate
                announcementModel.isActive = response.isActive
                announcementModelResponseDomain.add(announcementModel)
            }
            announcementModelResponseDomain
        } else {
            null
        }
    }

    /**
     * Never returns null despite the nullable type: a null entity yields a fresh model whose total
     * and pronouncements keep their defaults.
     */
    fun mapDataModel(announcementDataModelEntity: AnnouncementDataModelEntity?): AnnouncementDataModel? {
        val announcementDataModel = AnnouncementDataModel()
        if (announcementDataModelEntity != null) {
            announcementDataModel.total = announcementDataModelEntity.total
            announcementDataModel.pronouncements = mapAnnouncements(announcementDataModelEntity.pronouncements)
        }
        return announcementDataModel
    }
}

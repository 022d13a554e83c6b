/*
 * Converts the form-options payload, made of category lists and resource centers, from entities to
 * domain models for the FSP registration form. mapFormInfo is the entry point. It reuses one list
 * helper for four category lists and nests mapCenters inside mapResourceCenters for the two-level
 * center tree.
 */
package com.galvatro.data.feature.fspRegistration.mapper

import com.galvatro.domain.model.FspCategoryInfo
import com.galvatro.domain.model.FspCenter
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.FspResourceCenter
import com.galvatro.model.FspCategoryInfo as FspCategoryInfoEntity
import com.galvatro.model.FspCenter as FspCenterEntity
import com.galvatro.model.FspInfoModel as FspInfoModelEntity
import com.galvatro.model.FspResourceCenter as FspResourceCenterEntity

object FspFormInformationMapper {

    /**
     * Copies only id and title for each entry. A null list gives null, an empty list gives an
     * empty list, and order is kept.
     */
    private fun mapCategoryInfos(fspCategoryInfoListEntitiy: List<FspCategoryInfoEntity>?): List<FspCategoryInfo>? {
        return if (fspCategoryInfoListEntitiy != null) {
            val fspCategoryInfoList = ArrayList<FspCategoryInfo>()

            for (response in fspCategoryInfoListEntitiy) {
                val fspCategoryInfo = FspCategoryInfo()
                fspCategoryInfo.id = response.id
                fspCategoryInfo.title = response.title
                fspCategoryInfoList.add(fspCategoryInfo)
            }
            fspCategoryInfoList
        } else {
            null
        }
    }

    /**
     * Copies id and coLeadCenter for each center; the parameter holds center entities despite its
     * category-based name.
     */
    private fun mapCenters(fspCategoryInfoListEntitiy: List<FspCenterEntity>?): List<FspCenter>? {
        return if (fspCategoryInfoListEntitiy != null) {
            val fspCentersList = ArrayList<FspCenter>()

            for (response in fspCategoryInfoListEntitiy) {
                val fspCenter = FspCenter()
                fspCenter.id = response.id
                fspCenter.coLeadCenter = response.coLeadCenter
                fspCentersList.add(fspCenter)
            }
            fspCentersList
        } else {
            null
        }
    }

    /**
     * Each resource center keeps technology, leadCenter and its nested centers. The id is not
     * copied here, unlike in mapResourceCenter of FspEligibilityMapper.
     */
    private fun mapResourceCenters(fspTechnologyInfoListEntitiy: List<FspResourceCenterEntity>?): List<FspResourceCenter>? {
        return if (fspTechnologyInfoListEntitiy != null) {
            val resourceCenterList = ArrayList<FspResourceCenter>()

            for (response in fspTechnologyInfoListEntitiy) {
                val resourceCenter = FspResourceCenter()
                resourceCenter.technology = response.technology
                resourceCenter.leadCenter = response.leadCenter
                resourceCenter.centers = mapCenters(response.centers)
                resourceCenterList.add(resourceCenter)
            }
            resourceCenterList
        } else {
            null
        }
    }
    /**
     * Unlike the eligibility and personal-details wrappers, this returns null for a null entity.
     * Each list is mapped on its own, so one null list does not blank the others. For example,
     * null govtJobTypes with three caste categories gives a model with null govtJobTypes and three
     * caste categories.
     */
    fun mapFormInfo(fspFormInformationEntity: FspInfoModelEntity?): FspInfoModel? {
        return if (fspFormInformationEntity != null)
            {
                val fspInfoModel = FspInfoModel()
                fspInfoModel.casteCategories = mapCategoryInfos(fspFormInformationEntity.casteCategories)
                fspInfoModel.educationalQualifications = mapCategoryInfos(fspFormInformationEntity.educationalQualifications)
                fspInfoModel.privateJobTypes = mapCategoryInfos(fspFormInformationEntity.privateJobTypes)
                fspInfoModel.govtJobTypes = mapCategoryInfos(fspFormInformationEntity.govtJobTypes)
                fspInfoModel.resourceCenters = mapResourceCenters(fspFormInformationEntity.resourceCenters)
                fspInfoModel
            } else {
                null
            }
    }
}

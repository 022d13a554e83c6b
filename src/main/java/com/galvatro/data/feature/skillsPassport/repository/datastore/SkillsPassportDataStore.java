/*
 * Contract shared by the cloud and database skills passport stores, so
 * SkillsPassportDataRepository can call either one through the same methods. Every operation
 * returns an rx Single that the caller subscribes to, and domain models are used for both
 * arguments and results.
 */
package com.galvatro.data.feature.skillsPassport.repository.datastore;

import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SkillModel;
import com.galvatro.domain.model.SkillsPassportCredentialModel;
import com.galvatro.domain.model.SkillsPassportItem;

import java.util.List;

import rx.Single;

public interface SkillsPassportDataStore {
    Single<PostSkillsPassportCredentialDataModel> postCredential(PostSkillsPassportCredentialDataModel postSkillsPassportCredentialDataModel);

    Single<SkillModel> addOrUpdateUserSkill(AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem);

    Single<ResponseResult> updateUserSkill(int skillId, AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem);

    Single<PostSkillsPassportCredentialDataModel> updateCredential(int credentialId, PostSkillsPassportCredentialDataModel postSkillsPassportCredentialDataModel);

    /**
     * cardId selects the card's items. The database implementation ignores userId, while the cloud
     * one passes it to the worker together with cardId.
     */
    Single<List<SkillsPassportItem>> getSkillsPassportItems(int userId, int cardId);

    Single<ResponseResult> deleteSkill(int skillId);

    Single<SkillsPassportCredentialModel> getCredential(int userId, String type, int skillId, int credentialId);

    /**
     * visible is an int, not a boolean, and the cloud implementation passes it to its request
     * unchanged.
     */
    Single<ResponseResult> setSkillVisibility(int itemId, int visible);
}

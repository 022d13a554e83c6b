/*
 * Implements the domain SkillsPassportRepository by forwarding each call to a data store from
 * SkillsPassportDataStoreFactory and returning that store's rx Single as it is. Writes and
 * credential reads always go to the cloud store. Only getSkillsPassport lets the factory choose
 * between the cloud and database stores. Apart from the injected factory, the class keeps no
 * state.
 */
package com.galvatro.data.feature.skillsPassport.repository;

import com.galvatro.data.feature.skillsPassport.repository.datastore.SkillsPassportDataStoreFactory;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SkillModel;
import com.galvatro.domain.model.SkillsPassportCredentialModel;
import com.galvatro.domain.model.SkillsPassportItem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * One instance per component. The factory it holds also keeps the store instances it creates, so
 * each call below reaches the same store objects.
 */
@Singleton
public class SkillsPassportDataRepository implements SkillsPassportRepository {

    private final SkillsPassportDataStoreFactory dataStoreFactory;

    @Inject
    public SkillsPassportDataRepository(SkillsPassportDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<PostSkillsPassportCredentialDataModel> addCredential(PostSkillsPassportCredentialDataModel postSkillsPassportCredentialDataModel) {
        return dataStoreFactory.getCloudDataStore().postCredential(postSkillsPassportCredentialDataModel);
    }

    @Override
    public Single<SkillModel> addSkill(AddAndUpdateUserSkillsItem skillItem) {
        return dataStoreFactory.getCloudDataStore().addOrUpdateUserSkill(skillItem);
    }

    @Override
    public Single<ResponseResult> updateSkill(int skillId, AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem) {
        return dataStoreFactory.getCloudDataStore().updateUserSkill(skillId, addAndUpdateUserSkillsItem);
    }

    @Override
    public Single<PostSkillsPassportCredentialDataModel> updateCredential(int credentialId, PostSkillsPassportCredentialDataModel postSkillsPassportCredentialDataModel) {
        return dataStoreFactory.getCloudDataStore().updateCredential(credentialId, postSkillsPassportCredentialDataModel);
    }

    @Override
    public Single<List<SkillsPassportItem>> getSkillsPassport(int profileId, int cardId, boolean forcedResponse) {
        // The store is picked from cardId and forcedResponse. profileId only takes part in the
        // read itself. When the cloud store is picked, the fetched items are also handed to the
        // worker before they are emitted.
        return dataStoreFactory.getDataStore(cardId, forcedResponse)
                               .getSkillsPassportItems(profileId, cardId);
    }

    @Override
    public Single<ResponseResult> deleteCredential(int skillId) {
        // Forwards the id to the cloud store's deleteSkill, which maps the request result to a
        // domain ResponseResult.
        return dataStoreFactory.getCloudDataStore().deleteSkill(skillId);
    }

    @Override
    public Single<SkillsPassportCredentialModel> getCredentialList(int userId, String type, int skillId, int credentialId) {
        return dataStoreFactory.getCloudDataStore().getCredential(userId, type, skillId, credentialId);
    }

    @Override
    public Single<ResponseResult> deleteSkillsPassport(int itemId, int visible) {
        // Sends itemId and visible to the cloud store's setSkillVisibility. When that request
        // succeeds, the store also asks the worker to delete a local item.
        return dataStoreFactory.getCloudDataStore().setSkillVisibility(itemId, visible);
    }
}

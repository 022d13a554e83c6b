/*
 * Performs skills passport operations against the remote Cloud API. The static mappers turn domain
 * models into remote models before each request and turn remote responses back into domain models.
 * Three paths also update local state through the shared SkillsPassportWorker once a response
 * arrives: fetching items saves them, updating a skill rewrites the local item, and a visibility
 * change deletes a local item. These worker calls run inside map, so they happen only when the
 * cloud Single succeeds, and only once it is subscribed.
 */
package com.galvatro.data.feature.skillsPassport.repository.datastore;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.skillsPassport.entity.mapper.PostSkillsPassportCredentialDataMapper;
import com.galvatro.data.feature.skillsPassport.entity.mapper.SkillsPassportCredentialDataMapper;
import com.galvatro.data.feature.skillsPassport.entity.mapper.SkillsPassportDataMapper;
import com.galvatro.data.feature.skillsPassport.worker.SkillsPassportWorker;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SkillModel;
import com.galvatro.domain.model.SkillsPassportCredentialModel;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.model.SkillsPassportCollection;

import java.util.List;

import rx.Single;

public class CloudSkillsPassportDataStore implements SkillsPassportDataStore {

    private final Cloud cloud;
    /**
     * Local-storage helper. It is used only inside map callbacks, so nothing is written locally
     * when a request fails.
     */
    private final SkillsPassportWorker worker;

    public CloudSkillsPassportDataStore(Cloud cloud, SkillsPassportWorker worker) {
        this.cloud = cloud;
        this.worker = worker;
    }

    @Override
    public Single<List<SkillsPassportItem>> getSkillsPassportItems(int userId, int cardId) {
        // The fetched collection is converted and handed to the worker before the list is emitted
        // to subscribers.
        return cloud.fetchSkillsPassport(cardId)
                    .map(skillsPassportCollection -> toSkillsPassportItems(cardId, userId, skillsPassportCollection));
    }

    @Override
    public Single<PostSkillsPassportCredentialDataModel> postCredential(PostSkillsPassportCredentialDataModel postSkillsPassportCredentialDataModel) {
        // Uses the mapper singleton in both directions: the domain model becomes a remote model
        // for the request, and the remote response becomes a domain model again.
        return cloud.postSkillsPassportCredential2(PostSkillsPassportCredentialDataMapper.INSTANCE.toPostCredentialModel(postSkillsPassportCredentialDataModel)).map(CloudSkillsPassportDataStore::toPostCredentialModel);
    }

    @Override
    public Single<SkillModel> addOrUpdateUserSkill(AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem) {
        // Sends the mapped item through cloud.updateUserSkill and converts the returned remote
        // SkillModel. No worker call follows, unlike updateUserSkill below.
        return cloud.updateUserSkill(SkillsPassportDataMapper.toRemoteAddAndUpdateItem(addAndUpdateUserSkillsItem))
                    .map(CloudSkillsPassportDataStore::toSkillModel);
    }

    @Override
    public Single<ResponseResult> updateUserSkill(int skillId, AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem) {
        // The lambda captures skillId and the original domain item, so the worker rewrites the
        // local copy with the same values that were sent.
        return cloud.addUserSkill(skillId, SkillsPassportDataMapper.toRemoteAddAndUpdateItem(addAndUpdateUserSkillsItem)).map(responseResult -> this.toResponseResultAndUpdateWorker(skillId, addAndUpdateUserSkillsItem, responseResult));
    }

    @Override
    public Single<PostSkillsPassportCredentialDataModel> updateCredential(int credentialId, PostSkillsPassportCredentialDataModel postSkillsPassportCredentialDataModel) {
        // Same mapping as postCredential, with credentialId passed as a separate request argument.
        return cloud.updateSkillsPassportCredential2(credentialId, PostSkillsPassportCredentialDataMapper.INSTANCE.toPostCredentialModel(postSkillsPassportCredentialDataModel)).map(CloudSkillsPassportDataStore::toUpdatedPostCredentialModel);
    }

    @Override
    public Single<ResponseResult> deleteSkill(int skillId) {
        // Deleting a skill is sent as cloud.archiveItem on the skill id; no worker call follows,
        // so the local copy is not touched here.
        return cloud.rejectRequest(skillId).map(CloudSkillsPassportDataStore::toResponseResult);
    }

    @Override
    public Single<SkillsPassportCredentialModel> getCredential(int userId, String skillType, int userSkillId, int credentialId) {
        // Read-only request: all four arguments go to the cloud unchanged, and nothing is stored
        // locally.
        return cloud.fetchSkillsPassportCredential(userId, skillType, userSkillId, credentialId).map(CloudSkillsPassportDataStore::toCredentialModel);
    }

    @Override
    public Single<ResponseResult> setSkillVisibility(int itemId, int visible) {
        // acceptItem receives both values. On success the lambda maps the response and asks the
        // worker to delete a local item.
        return cloud.acceptItem(itemId, visible).map(responseResult -> this.toResponseResultAndClearWorker(visible, responseResult));
    }

    private static PostSkillsPassportCredentialDataModel toPostCredentialModel(com.galvatro.model.PostSkillsPassportCredentialDataModel model) {
        return PostSkillsPassportCredentialDataMapper.INSTANCE.toDomainPostCredentialDataModel(model);
    }

    private static PostSkillsPassportCredentialDataModel toUpdatedPostCredentialModel(com.galvatro.model.PostSkillsPassportCredentialDataModel model) {
        return PostSkillsPassportCredentialDataMapper.INSTANCE.toDomainPostCredentialDataModel(model);
    }

    private static SkillModel toSkillModel(com.galvatro.model.SkillModel skillModel) {
        return SkillsPassportDataMapper.toSkillModel(skillModel);
    }

    /**
     * Maps first and updates the worker second. If the worker call throws inside map, the Single
     * fails with that exception and the mapped result is dropped.
     */
    private ResponseResult toResponseResultAndUpdateWorker(int skillId, AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem, com.galvatro.model.ResponseResult responseResult) {
        ResponseResult result = ResponseResultMapper.toDomainResponseResult(responseResult);
        worker.updateSkillsPassportItem(skillId, addAndUpdateUserSkillsItem);
        return result;
    }

    private static ResponseResult toResponseResult(com.galvatro.model.ResponseResult responseResult) {
        return ResponseResultMapper.toDomainResponseResult(responseResult);
    }

    private static SkillsPassportCredentialModel toCredentialModel(com.galvatro.model.SkillsPassportCredentialModel domainSkillsPassportCredentialModel) {
        return SkillsPassportCredentialDataMapper.INSTANCE.toDomainCredentialModel(domainSkillsPassportCredentialModel);
    }

    /**
     * If deleteSkillsPassportItem throws, the Single fails even though the cloud request already
     * succeeded.
     */
    private ResponseResult toResponseResultAndClearWorker(int itemId, com.galvatro.model.ResponseResult responseResult) {
        ResponseResult result = ResponseResultMapper.toDomainResponseResult(responseResult);
        worker.deleteSkillsPassportItem(itemId);
        return result;
    }

    /**
     * Returns the same list instance it passed to the worker, so any change the worker makes to
     * that list is also what subscribers receive.
     */
    private List toSkillsPassportItems(int cardId, int userId, SkillsPassportCollection skillsPassportCollection) {
        List<SkillsPassportItem> items = SkillsPassportDataMapper.toSkillsPassportItems(skillsPassportCollection);
        worker.saveSkillsPassportItems(items, cardId, userId);
        return items;
    }
}

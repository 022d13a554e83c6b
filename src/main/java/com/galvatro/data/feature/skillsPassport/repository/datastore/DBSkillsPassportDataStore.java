/*
 * Reads skills passport items for a card from the local Database. SkillsPassportDataRepository
 * obtains this store only through getDataStore in getSkillsPassport. That happens only when
 * forcedResponse is false and database.isChannelEmpty(cardId) returns true.
 */
package com.galvatro.data.feature.skillsPassport.repository.datastore;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SkillModel;
import com.galvatro.domain.model.SkillsPassportCredentialModel;
import com.galvatro.domain.model.SkillsPassportItem;

import java.util.List;

import rx.Single;

public class DBSkillsPassportDataStore implements SkillsPassportDataStore {
    /**
     * The same Database instance the factory consults when deciding whether to hand out this
     * store.
     */
    private final Database database;

    public DBSkillsPassportDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<PostSkillsPassportCredentialDataModel> postCredential(PostSkillsPassportCredentialDataModel postSkillsPassportCredentialDataModel) {
        return null;
    }

    @Override
    public Single<SkillModel> addOrUpdateUserSkill(AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem) {
        return null;
    }

    @Override
    public Single<ResponseResult> updateUserSkill(int skillId, AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem) {
        return null;
    }

    @Override
    public Single<PostSkillsPassportCredentialDataModel> updateCredential(int credentialId, PostSkillsPassportCredentialDataModel postSkillsPassportCredentialDataModel) {
        return null;
    }

    @Override
    public Single<List<SkillsPassportItem>> getSkillsPassportItems(int userId, int cardId) {
        // The lookup uses cardId alone. userId is accepted because the interface requires it, but
        // it is not read here.
        return database.getSkillsPassport(cardId);
    }

    @Override
    public Single<ResponseResult> deleteSkill(int skillId) {
        return null;
    }

    @Override
    public Single<SkillsPassportCredentialModel> getCredential(int userId, String type, int skillId, int credentialId) {
        return null;
    }

    @Override
    public Single<ResponseResult> setSkillVisibility(int itemId, int visible) {
        return null;
    }
}

/*
 * Declares the skills passport data operations that the interactors call, each returning an RxJava
 * Single that yields one result or one error. The operations cover reading passport items and
 * credential pages, adding and updating skills and credentials, and deleting credentials or
 * passport entries.
 */
package com.galvatro.domain.feature.skillsPassport.repository;

import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SkillModel;
import com.galvatro.domain.model.SkillsPassportCredentialModel;
import com.galvatro.domain.model.SkillsPassportItem;

import java.util.List;

import rx.Single;

public interface SkillsPassportRepository {
    /**
     * Yields the user's passport items as one list, passing the limit and pagination flag on to
     * the implementation.
     */
    Single<List<SkillsPassportItem>> getSkillsPassport(int mUserId, int mLimit,
            boolean iIsPagination);

    Single<ResponseResult> deleteCredential(int mCredentialId);

    /**
     * Paged by offset and limit and filtered by a type string, yielding one credential model for
     * the page.
     */
    Single<SkillsPassportCredentialModel> getCredentialList(int mUserId, String mType, int mOffset,
            int mLimit);

    Single<SkillModel> addSkill(AddAndUpdateUserSkillsItem skillItem);

    Single<ResponseResult> updateSkill(int mId, AddAndUpdateUserSkillsItem mSkillsItem);

    Single<PostSkillsPassportCredentialDataModel> addCredential(
            PostSkillsPassportCredentialDataModel mCredentialDto);

    /**
     * Needs both the owning user id and the skills passport id.
     */
    Single<ResponseResult> deleteSkillsPassport(int mUserId, int mSkillsPassportId);

    Single<PostSkillsPassportCredentialDataModel> updateCredential(int mId,
            PostSkillsPassportCredentialDataModel mCredentialDto);
}

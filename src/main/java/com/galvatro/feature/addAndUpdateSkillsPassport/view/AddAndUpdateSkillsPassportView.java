package com.galvatro.feature.addAndUpdateSkillsPassport.view;

import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.SkillModel;

/**
 * The add/update skills-passport screen, as its presenter reports to it.
 */
public interface AddAndUpdateSkillsPassportView {

    void onAddSkillError(String errorMessage);

    void onSkillAdded(SkillModel addSkill);

    void onSkillUpdated(AddAndUpdateUserSkillsItem addSkill);

    void onSkillDeleted(boolean isSuccessfullyDeleted);

    void onNoInternet();

    void onRequestFailed();
}

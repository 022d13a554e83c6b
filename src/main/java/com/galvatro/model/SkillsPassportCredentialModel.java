/*
 * Skills-passport response: four lists of the same record type, one per credential kind, each
 * paired with its own total count. It also holds a flag for a pending global sync.
 */
package com.galvatro.model;

import java.util.List;

public class SkillsPassportCredentialModel {
    public boolean globalAssetSyncPending;
    public List<SkillsPassportCredentialDataModel> assessments;
    public List<SkillsPassportCredentialDataModel> skills;
    public List<SkillsPassportCredentialDataModel> certifications;
    public List<SkillsPassportCredentialDataModel> badges;
    public int totalAssessments;
    public int totalSkills;
    public int totalCertifications;
    public int totalBadges;
}

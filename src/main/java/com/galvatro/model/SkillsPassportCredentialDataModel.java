/*
 * One skills-passport credential record. SkillsPassportCredentialModel reuses it for assessments,
 * skills, certifications and badges, so each kind fills only the fields relevant to it. Badge,
 * certification, report and assessment fields sit beside general issuer, score, date and
 * credential-file fields.
 */
package com.galvatro.model;

import java.util.List;

public class SkillsPassportCredentialDataModel {

    public int id;
    public String status;
    public String identifier;
    public String level;
    public int score;
    public String issuer;
    public String credentialName;
    public String credentialUrl;
    public String issueDate;
    public String expiryDate;
    public String assessmentName;
    public Card card;
    public Filestack credential;
    public String description;
    public String experience;

    public String badgeName;
    public String badgeUrl;
    public String badgeId;

    public String reportUrl;

    public String certificationName;
    public String certificationId;
    public String certificationUrl;
    public boolean verified;

    public String createdAt;

    /**
     * Continuous learning credits, read from the "clc" key.
     */
    public ContinuousLearningCredits clc;

    public String skillName;
    /**
     * Topics tied to the credential, as SkillsTopic entries keyed in camelCase.
     */
    public List<SkillsTopic> skills;
    public String assessmentDate;
}

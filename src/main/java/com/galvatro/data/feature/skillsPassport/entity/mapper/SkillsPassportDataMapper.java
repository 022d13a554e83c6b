/*
 * Converts skills passport items between domain and data-layer models by copying fields one by
 * one. Three converters build a domain SkillsPassportItem, and each copies a different set of
 * fields: one starts from the domain AddAndUpdateUserSkillsItem and keeps its credential as is;
 * one starts from a data item and omits credential, expiry and verified; one starts from a data
 * item and adds expiry, verified and a converted credential. toSkillsPassportItems and
 * toSkillModel build on the last two converters. toRemoteAddAndUpdateItem goes in the other
 * direction to build a request item. Every converter returns null for a null input.
 */
package com.galvatro.data.feature.skillsPassport.entity.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.card.repository.mapper.PostInsightEntityDataMapper;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.SkillModel;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.model.SkillsPassportCollection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Maps skills passport objects between the data and domain models.
 */
@Singleton
public class SkillsPassportDataMapper {

    /**
     * All members are static, so the injected instance holds no state.
     */
    @Inject public SkillsPassportDataMapper(){}

    /**
     * The credential is assigned without conversion, while expiry and verified are left at the
     * item's defaults.
     */
    public static SkillsPassportItem toSkillsPassportItem(AddAndUpdateUserSkillsItem skill) {
        if (skill != null) {
            SkillsPassportItem skillPassportItem = new SkillsPassportItem();

            skillPassportItem.id = skill.id;
            skillPassportItem.name = skill.name;
            skillPassportItem.skillLevel = skill.skillLevel;
            skillPassportItem.credentialName = skill.credentialName;
            skillPassportItem.credentialUrl = skill.credentialUrl;
            skillPassportItem.description = skill.description;
            skillPassportItem.experience = skill.experience;
            skillPassportItem.credential = skill.credential;

            return skillPassportItem;
        } else return null;
    }

    /**
     * Leaves credential, expiry and verified at their defaults. toSkillModel uses this variant for
     * the nested skill.
     */
    public static SkillsPassportItem toSkillsPassportItemNoCredential(com.galvatro.model.SkillsPassportItem skill) {
        if (skill != null) {
            SkillsPassportItem skillPassportItem = new SkillsPassportItem();

            skillPassportItem.id = skill.id;
            skillPassportItem.name = skill.name;
            skillPassportItem.skillLevel = skill.skillLevel;
            skillPassportItem.credentialName = skill.credentialName;
            skillPassportItem.credentialUrl = skill.credentialUrl;
            skillPassportItem.description = skill.description;
            skillPassportItem.experience = skill.experience;

            return skillPassportItem;
        } else return null;
    }

    /**
     * A null collection yields null rather than an empty list. Null entries are dropped because
     * the converter returns null for them, so skills [a, null, b] gives a two-item list.
     */
    public static List<SkillsPassportItem> toSkillsPassportItems(SkillsPassportCollection skillsPassportCollection) {
        List<SkillsPassportItem> items = null;
        if (skillsPassportCollection != null) {
            items = new ArrayList<>();
            for (com.galvatro.model.SkillsPassportItem skillsPassportItem:skillsPassportCollection.skills) {
                SkillsPassportItem temp = toSkillsPassportItemWithCredential(skillsPassportItem);
                if (temp != null) {
                    items.add(temp);
                }
            }
        }
        return items;
    }

    public static SkillModel toSkillModel(com.galvatro.model.SkillModel skill) {
        if (skill != null) {
            SkillModel skillModel = new SkillModel();
            // A missing nested skill is stored as null, while the message is copied either way.
            skillModel.setSkill(toSkillsPassportItemNoCredential(skill.skill));
            skillModel.setErrorMessage(skill.message);

            return skillModel;
        } else return null;
    }

    public static SkillsPassportItem toSkillsPassportItemWithCredential(com.galvatro.model.SkillsPassportItem skillsPassportItem) {

        if (skillsPassportItem != null) {
            SkillsPassportItem item = new SkillsPassportItem();
            item.id = skillsPassportItem.id;
            item.name = skillsPassportItem.name;
            item.skillLevel = skillsPassportItem.skillLevel;
            item.credentialName = skillsPassportItem.credentialName;
            item.credentialUrl = skillsPassportItem.credentialUrl;
            item.description = skillsPassportItem.description;
            item.experience = skillsPassportItem.experience;
            item.expiry = skillsPassportItem.expiry;
            // The credential passes through CardEntityDataMapper so that the result carries the
            // list produced with thumbnails.
            item.credential = CardEntityDataMapper.toFilestackListWithThumbnail(skillsPassportItem.credential);
            item.verified = skillsPassportItem.verified;
            return item;
        }
        return null;
    }

    /**
     * Builds the data-layer request item from eight fields, with the credential converted by
     * PostInsightEntityDataMapper.toFilestackList; expiry and verified are not set.
     */
    public static com.galvatro.model.AddAndUpdateUserSkillsItem toRemoteAddAndUpdateItem(AddAndUpdateUserSkillsItem addAndUpdateUserSkillsItem) {
        if (addAndUpdateUserSkillsItem != null) {
            com.galvatro.model.AddAndUpdateUserSkillsItem result = new com.galvatro.model.AddAndUpdateUserSkillsItem();
            result.id = addAndUpdateUserSkillsItem.id;
            result.name = addAndUpdateUserSkillsItem.name;
            result.description = addAndUpdateUserSkillsItem.description;
            result.experience = addAndUpdateUserSkillsItem.experience;
            result.credential = PostInsightEntityDataMapper.toFilestackList(addAndUpdateUserSkillsItem.credential);
            result.skillLevel = addAndUpdateUserSkillsItem.skillLevel;
            result.credentialUrl = addAndUpdateUserSkillsItem.credentialUrl;
            result.credentialName = addAndUpdateUserSkillsItem.credentialName;
            return result;
        }
        return null;
    }
}

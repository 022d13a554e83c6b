/*
 * Builds the edit request for a card: it wraps a new model `PostInsight`, filled from the domain
 * `PostInsight`, in `EditSmartbiteParameters`. It fills the same fields as
 * `PostInsightEntityDataMapper.toPostNewInsightParameters` and reuses that class's static helpers
 * for nested values. Topics from the user taxonomy go through `OnBoardingEntityDataMapper`. Only
 * the wrapper type differs, so a change to the field mapping normally has to be made in both
 * places.
 */
package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.model.EditSmartbiteParameters;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EditSmartbiteEntityDataMapper {

    @Inject
    public EditSmartbiteEntityDataMapper() {

    }

    /**
     * A null argument still returns a parameters object, with `card` left null.
     */
    public static EditSmartbiteParameters toEditSmartbiteParameters(PostInsight postInsight) {
        EditSmartbiteParameters parameters = new EditSmartbiteParameters();
        com.galvatro.model.PostInsight postInsight1 = null;
        if(postInsight!=null){
            postInsight1 = new com.galvatro.model.PostInsight();
            postInsight1.message = postInsight.message;
            postInsight1.resourceId = postInsight.resourceId;
            postInsight1.fileResourceIds = postInsight.fileResourceIds;
            postInsight1.channelIds = postInsight.channelIds;
            postInsight1.groupIds = postInsight.groupIds;
            postInsight1.usersId = postInsight.usersIds;
            // Options with a positive id become id-carrying entries, and those flagged for
            // destruction also carry a destroy flag. Options without a positive id become plain
            // new options.
            postInsight1.options = PostInsightEntityDataMapper.toPostPollOptionList(postInsight.options);
            postInsight1.state = postInsight.state;
            postInsight1.cardType = postInsight.cardType;
            postInsight1.filestack=PostInsightEntityDataMapper.toFilestackList(postInsight.filestack);
            postInsight1.htmlContentFileStackArray = PostInsightEntityDataMapper.toFilestackList(postInsight.htmlContentFileStackArray);
            postInsight1.cardSubtype = postInsight.cardSubtype;
            postInsight1.videoStream = PostInsightEntityDataMapper.toCreateStreamParameter(postInsight.videoStream);
            postInsight1.isPublic = postInsight.isPublic;
            postInsight1.readableCardTypeName = postInsight.readableCardTypeName;
            // The title goes through `EdDataUtility.escapeHtmlIfValid` before it is stored. The
            // message and the other text fields are copied unchanged.
            postInsight1.title = EdDataUtility.escapeHtmlIfValid(postInsight.title);
            // The value is assigned only when it is non-null, so otherwise the model field keeps
            // its own initial value.
            if(postInsight.canBeReanswered!=null){
                postInsight1.canBeReanswered = postInsight.canBeReanswered;
            }
            postInsight1.autoComplete = postInsight.autoComplete;
            // Duration is skipped for any casing of "pack" ("Pack", "PACK"). A null `cardType`
            // does not match, so its duration is copied.
            if(!"pack".equalsIgnoreCase(postInsight.cardType)){
                postInsight1.duration = postInsight.duration;
            }
            postInsight1.language = postInsight.language;
            postInsight1.provider = postInsight.provider;
            postInsight1.providerImage = postInsight.providerImage;
            postInsight1.topics = postInsight.topics;
            postInsight1.cardMetadatumAttributes = PostInsightEntityDataMapper.toCardLevel(postInsight.cardMetadatumAttributes);
            postInsight1.cardBadgingAttributes = PostInsightEntityDataMapper.toCardBadgingAttributes(postInsight.cardBadgingAttributes);
            postInsight1.usersWithPermissionIds = postInsight.usersWithPermissionIds;
            postInsight1.teamsWithPermissionIds = postInsight.teamsWithPermissionIds;
            postInsight1.contributorIds = postInsight.contributorIds;
            postInsight1.pricesAttributes = PostInsightEntityDataMapper.toCurrencyList(postInsight.pricesAttributes);
            postInsight1.isPaid = postInsight.isPaid;
            postInsight1.hidden = postInsight.hidden;
            // The whole domain object is passed because the training attributes are read from
            // several event fields. The result is null unless `eventTimeZone` is set.
            postInsight1.trainingAttributes = PostInsightEntityDataMapper.toTrainingAttributes(postInsight);
            postInsight1.resourceAttributes =PostInsightEntityDataMapper.toResource(postInsight.resourceAttributes);
            postInsight1.userTaxonomyTopics = OnBoardingEntityDataMapper.mapTopicsToModel(postInsight.userTaxonomyTopics);
            postInsight1.quiz = PostInsightEntityDataMapper.toQuizPayload(postInsight.quiz);

        }
        // This runs for both null and non-null input, so the wrapper is always returned.
        parameters.card = postInsight1;
        return parameters;
    }
}

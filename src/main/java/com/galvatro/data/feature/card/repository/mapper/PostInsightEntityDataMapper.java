/*
 * Converts the domain card model into the model types sent when a card is created, and exposes its
 * nested converters for reuse by `EditSmartbiteEntityDataMapper`. The `toPostNewInsightParameters`
 * method walks the domain `PostInsight` and hands each nested value to the matching helper.
 * Several helpers use the same rule to choose a type: a positive id selects a subtype that carries
 * the id, and for poll options and prices a destroy flag selects a further subtype. The list
 * helpers differ on empty input: the poll-option list returns an empty list, while the currency,
 * filestack and quiz lists return null.
 */
package com.galvatro.data.feature.card.repository.mapper;

import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.PollOption;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.QuestionOptionsAttribute;
import com.galvatro.domain.model.QuizQuestionsAttribute;
import com.galvatro.model.CardBadgingAttributes;
import com.galvatro.model.CardLevel;
import com.galvatro.model.CardLevelWithID;
import com.galvatro.model.CreateStreamParameter;
import com.galvatro.model.Currency;
import com.galvatro.model.CurrencyWithDestroy;
import com.galvatro.model.CurrencyWithID;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.PostOptionWithDestroy;
import com.galvatro.model.PostPollOption;
import com.galvatro.model.PostPollWithID;
import com.galvatro.model.QuizPayload;
import com.galvatro.model.Record;
import com.galvatro.model.Resource;
import com.galvatro.model.TrainingAttributes;
import com.galvatro.model.TrainingMeetingDetails;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PostInsightEntityDataMapper {

    @Inject
    public PostInsightEntityDataMapper() {
    }

    /**
     * Used for options without a positive id. It copies the label and correctness and no id.
     */
    private static PostPollOption toPostPollOption(PollOption pollOption) {
        if (pollOption == null) return null;
        PostPollOption postOption = new PostPollOption();
        postOption.label = pollOption.label;
        postOption.is_correct = pollOption.isCorrect;
        return postOption;
    }

    /**
     * Used for existing options flagged for destruction. Both the id and the destroy flag travel
     * with the label and correctness.
     */
    private static PostOptionWithDestroy toPostOptionWithDestroy(PollOption pollOption) {
        if (pollOption == null) return null;
        PostOptionWithDestroy postOptionWithDestroy = new PostOptionWithDestroy();
        postOptionWithDestroy.label = pollOption.label;
        postOptionWithDestroy.is_correct = pollOption.isCorrect;
        postOptionWithDestroy.id = pollOption.id;
        postOptionWithDestroy.destroy = pollOption.isDestroy;
        return postOptionWithDestroy;
    }

    /**
     * Used for existing options that are kept. It carries the id but no destroy flag.
     */
    private static PostPollWithID toPostPollWithID(PollOption pollOption) {
        if (pollOption == null) return null;
        PostPollWithID postPollWithID = new PostPollWithID();
        postPollWithID.label = pollOption.label;
        postPollWithID.is_correct = pollOption.isCorrect;
        postPollWithID.id = pollOption.id;
        return postPollWithID;
    }

    /**
     * Each element is routed by id and destroy flag, keeping input order. For example, options
     * with id 0, id 7 flagged destroy, and id 9 yield `PostPollOption`, `PostOptionWithDestroy`
     * and `PostPollWithID`, all stored in one `List<PostPollOption>`. A null list gives null and
     * an empty list gives an empty list. Elements must be non-null because `option.id` is read
     * before the helpers' null checks.
     */
    public static List<PostPollOption> toPostPollOptionList(List<PollOption> pollOptions) {
        if (pollOptions == null) return null;
        List<PostPollOption> pollOptionList = new ArrayList<>();
        for (PollOption option : pollOptions) {
            // An id of zero or below marks an option that does not exist yet.
            if (option.id > 0) {
                if (option.isDestroy) {
                    PostOptionWithDestroy optionWithID = toPostOptionWithDestroy(option);
                    if (optionWithID != null) pollOptionList.add(optionWithID);
                } else {
                    PostPollWithID optionWithID = toPostPollWithID(option);
                    if (optionWithID != null) pollOptionList.add(optionWithID);
                }
            } else {
                PostPollOption postPollOption = toPostPollOption(option);
                if (postPollOption != null) pollOptionList.add(postPollOption);
            }
        }

        return pollOptionList;
    }

    /**
     * A null argument returns a wrapper whose `card` is null. Otherwise every field is copied or
     * converted through the helpers below.
     */
    public static PostNewInsightParameters toPostNewInsightParameters(PostInsight postInsight) {
        PostNewInsightParameters postNewInsightParameters = new PostNewInsightParameters();
        com.galvatro.model.PostInsight postInsight1 = null;
        if (postInsight != null) {
            postInsight1 = new com.galvatro.model.PostInsight();
            postInsight1.message = postInsight.message;
            postInsight1.title = EdDataUtility.escapeHtmlIfValid(postInsight.title);
            postInsight1.cardType = postInsight.cardType;
            postInsight1.cardSubtype = postInsight.cardSubtype;
            postInsight1.resourceId = postInsight.resourceId;
            postInsight1.fileResourceIds = postInsight.fileResourceIds;
            postInsight1.channelIds = postInsight.channelIds;
            postInsight1.usersId = postInsight.usersIds;
            postInsight1.groupIds = postInsight.groupIds;
            postInsight1.isPublic = postInsight.isPublic;
            postInsight1.options = toPostPollOptionList(postInsight.options);
            postInsight1.state = postInsight.state;
            // This guard keeps the model's initial value when the domain value is absent.
            if(postInsight.canBeReanswered!=null){
                postInsight1.canBeReanswered = postInsight.canBeReanswered;
            }
            // Duration is omitted for "pack" cards in any letter case. A null `cardType` fails the
            // match, so its duration is copied.
            if(!"pack".equalsIgnoreCase(postInsight.cardType)){
                postInsight1.duration = postInsight.duration;
            }
            postInsight1.autoComplete = postInsight.autoComplete;
            postInsight1.topics = postInsight.topics;
            postInsight1.cardMetadatumAttributes = toCardLevel(postInsight.cardMetadatumAttributes);
            postInsight1.videoStream = toCreateStreamParameter(postInsight.videoStream);
            postInsight1.filestack = toFilestackList(postInsight.filestack);
            postInsight1.htmlContentFileStackArray = toFilestackList(postInsight.htmlContentFileStackArray);
            postInsight1.cardBadgingAttributes = toCardBadgingAttributes(postInsight.cardBadgingAttributes);
            postInsight1.readableCardTypeName = postInsight.readableCardTypeName;
            postInsight1.hidden = postInsight.hidden;
            postInsight1.language = postInsight.language;
            postInsight1.usersWithPermissionIds = postInsight.usersWithPermissionIds;
            postInsight1.teamsWithPermissionIds = postInsight.teamsWithPermissionIds;
            postInsight1.contributorIds = postInsight.contributorIds;
            postInsight1.provider = postInsight.provider;
            postInsight1.providerImage = postInsight.providerImage;
            postInsight1.pricesAttributes = toCurrencyList(postInsight.pricesAttributes);
            postInsight1.isPaid = postInsight.isPaid;
            // The training attributes come from the event fields of the whole object and stay null
            // when no event time zone is set.
            postInsight1.trainingAttributes = toTrainingAttributes(postInsight);
            postInsight1.resourceAttributes = toResource(postInsight.resourceAttributes);
            postInsight1.userTaxonomyTopics = OnBoardingEntityDataMapper.mapTopicsToModel(postInsight.userTaxonomyTopics);
            postInsight1.quiz = toQuizPayload(postInsight.quiz);
        }

        postNewInsightParameters.card = postInsight1;
        return postNewInsightParameters;
    }

    /**
     * A positive id produces a `CardLevelWithID`, which the assignment shows to be a `CardLevel`
     * subtype. Zero or a negative id produces a plain `CardLevel`. Both branches copy level, plan
     * and `isHtmlContent`, so a new field has to be added in both.
     */
    public static CardLevel toCardLevel(com.galvatro.domain.model.CardLevel cardLevel) {
        if (cardLevel == null) return null;
        CardLevel cardLevel1 = null;
        if (cardLevel.id > 0) {
            cardLevel1 = new CardLevelWithID();
            ((CardLevelWithID) cardLevel1).id = cardLevel.id;
            cardLevel1.level = cardLevel.level;
            cardLevel1.plan = cardLevel.plan;
            cardLevel1.isHtmlContent = cardLevel.isHtmlContent;
        } else {
            cardLevel1 = new CardLevel();
            cardLevel1.level = cardLevel.level;
            cardLevel1.plan = cardLevel.plan;
            cardLevel1.isHtmlContent = cardLevel.isHtmlContent;
        }

        return cardLevel1;
    }

    /**
     * A null argument returns null; otherwise the nested recording is converted by `toRecord`,
     * which is also null-tolerant.
     */
    public static CreateStreamParameter toCreateStreamParameter(com.galvatro.domain.model.CreateStreamParameter createStreamParameter) {
        CreateStreamParameter createStreamParameter1 = null;
        if (createStreamParameter != null) {
            createStreamParameter1 = new CreateStreamParameter();
            createStreamParameter1.uuid = createStreamParameter.uuid;
            createStreamParameter1.vendor = createStreamParameter.vendor;
            createStreamParameter1.startTime = createStreamParameter.startTime;
            createStreamParameter1.status = createStreamParameter.status;
            createStreamParameter1.recording = toRecord(createStreamParameter.recording);
            return createStreamParameter1;
        }
        return createStreamParameter1;
    }

    /**
     * Copies all eight recording fields one to one, and a null record gives null.
     */
    private static Record toRecord(com.galvatro.domain.model.Record record) {
        Record record1 = null;
        if (record != null) {
            record1 = new Record();
            record1.id = record.id;
            record1.hlsLocation = record.hlsLocation;
            record1.mp4Location = record.mp4Location;
            record1.url = record.url;
            record1.bucket = record.bucket;
            record1.key = record.key;
            record1.location = record.location;
            record1.checksum = record.checksum;
        }
        return record1;
    }

    /**
     * A null or empty price list returns null rather than an empty list. Each price becomes a new
     * object: a positive id with the destroy flag gives `CurrencyWithDestroy`, a positive id
     * without it gives `CurrencyWithID`, and anything else gives a plain `Currency`. For example,
     * ids 0, 4 (destroy) and 6 map to `Currency`, `CurrencyWithDestroy` and `CurrencyWithID`. The
     * `currency` variable is reused across iterations, but each pass assigns a fresh object, so
     * the entries are distinct.
     */
    public static List<Currency> toCurrencyList(List<Price> prices) {
        List<Currency> currencyList = null;
        if (prices != null && prices.size() > 0) {
            currencyList = new ArrayList<>();
            Currency currency = null;
            for (Price price : prices) {
                if (price.id > 0) {
                    if (price.isDestroy) {
                        currency = new CurrencyWithDestroy();
                        ((CurrencyWithDestroy) currency).id = price.id;
                        currency.amount = price.amount;
                        currency.currency = price.currency;
                        ((CurrencyWithDestroy) currency).destroy = price.isDestroy;
                    } else {
                        currency = new CurrencyWithID();
                        ((CurrencyWithID) currency).id = price.id;
                        currency.amount = price.amount;
                        currency.currency = price.currency;
                    }
                } else {
                    currency = new Currency();
                    currency.amount = price.amount;
                    currency.currency = price.currency;
                }
                currencyList.add(currency);
            }
        }
        return currencyList;
    }

    /**
     * The option text, destroy flag and correctness are read through the getters and copied. A
     * null argument gives null.
     */
    public static com.galvatro.model.QuestionOptionsAttribute toQuestionOptionsAttribute(QuestionOptionsAttribute questionOptionsAttribute) {
        com.galvatro.model.QuestionOptionsAttribute attribute = null;
        if(questionOptionsAttribute!=null){
            attribute = new com.galvatro.model.QuestionOptionsAttribute();
            attribute.option = questionOptionsAttribute.getOption();
            attribute.destroy = questionOptionsAttribute.getDestroy();
            attribute.isCorrect = questionOptionsAttribute.isCorrect();
        }
        return attribute;
    }

    /**
     * A null or empty list returns null. Null elements are not dropped; they become null entries,
     * unlike in the poll-option list.
     */
    public static ArrayList<com.galvatro.model.QuestionOptionsAttribute> toQuestionOptionsAttributeList(List<QuestionOptionsAttribute> questionOptionsAttributes) {
        ArrayList<com.galvatro.model.QuestionOptionsAttribute> questionOptionsAttributeList = null;
        if(questionOptionsAttributes!=null && questionOptionsAttributes.size()>0){
            questionOptionsAttributeList = new ArrayList<>();
            for (QuestionOptionsAttribute element:questionOptionsAttributes) {
                questionOptionsAttributeList.add(toQuestionOptionsAttribute(element));
            }
        }
        return questionOptionsAttributeList;
    }

    /**
     * A question's options are converted through `toQuestionOptionsAttributeList`, so a question
     * with no options gets null there, not an empty list.
     */
    public static com.galvatro.model.QuizQuestionsAttribute toQuizQuestionsAttribute(QuizQuestionsAttribute quizQuestionsAttribute) {
        com.galvatro.model.QuizQuestionsAttribute quizQuestionsAttribute1 = null;
        if(quizQuestionsAttribute!=null){
            quizQuestionsAttribute1 = new com.galvatro.model.QuizQuestionsAttribute();
            quizQuestionsAttribute1.question = quizQuestionsAttribute.getQuestion();
            quizQuestionsAttribute1.destroy = quizQuestionsAttribute.getDestroy();
            quizQuestionsAttribute1.questionOptionsAttributes = toQuestionOptionsAttributeList(quizQuestionsAttribute.getQuestionOptionsAttributes());
        }
        return quizQuestionsAttribute1;
    }

    /**
     * A null or empty list returns null. The domain `thumbnailUrl` is stored as `thumbnail`, and
     * the other nine fields keep their names. Elements must be non-null, since their fields are
     * read without a check.
     */
    public static List<com.galvatro.model.Filestack> toFilestackList(List<Filestack> fileStacks) {
        List<com.galvatro.model.Filestack> filestackList = null;
        if (fileStacks != null && fileStacks.size() > 0) {
            filestackList = new ArrayList<>();
            for (Filestack stack : fileStacks) {
                com.galvatro.model.Filestack filestack = new com.galvatro.model.Filestack();
                filestack.handle = stack.handle;
                filestack.mimetype = stack.mimetype;
                filestack.filename = stack.filename;
                filestack.size = stack.size;
                filestack.source = stack.source;
                filestack.status = stack.status;
                filestack.url = stack.url;
                filestack.thumbnail = stack.thumbnailUrl;
                filestack.isCoverImage = stack.isCoverImage;
                filestack.key = stack.key;
                filestackList.add(filestack);
            }
        }
        return filestackList;
    }

    /**
     * Copies the badge id, title and quiz-completion flag. A null argument gives null.
     */
    public static CardBadgingAttributes toCardBadgingAttributes(com.galvatro.domain.model.CardBadgingAttributes badgingAttributes) {
        CardBadgingAttributes badgingAttributes1 = null;
        if (badgingAttributes != null) {
            badgingAttributes1 = new CardBadgingAttributes();
            badgingAttributes1.badgeId = badgingAttributes.badgeId;
            badgingAttributes1.title = badgingAttributes.title;
            badgingAttributes1.allQuizzesAnswered = badgingAttributes.allQuizzesAnswered;
        }
        return badgingAttributes1;
    }

    /**
     * This follows the question-option list rule: null or empty gives null, and null elements stay
     * as null entries.
     */
    public static ArrayList<com.galvatro.model.QuizQuestionsAttribute> toQuizQuestionsAttributeList(List<QuizQuestionsAttribute> quizQuestionsAttributes) {
        ArrayList<com.galvatro.model.QuizQuestionsAttribute> quizQuestionsAttributeArrayList = null;
        if(quizQuestionsAttributes!=null && quizQuestionsAttributes.size()>0){
            quizQuestionsAttributeArrayList = new ArrayList<>();
            for (QuizQuestionsAttribute element:quizQuestionsAttributes) {
                quizQuestionsAttributeArrayList.add(toQuizQuestionsAttribute(element));
            }
        }
        return quizQuestionsAttributeArrayList;
    }

    /**
     * The flags and passing criteria are copied through getters. The question list becomes null
     * when empty.
     */
    public static QuizPayload toQuizPayload(com.galvatro.domain.model.QuizPayload quizPayload) {
        QuizPayload quizPayload1 = null;
        if(quizPayload!=null){
            quizPayload1 = new QuizPayload();
            quizPayload1.mandatory = quizPayload.getMandatory();
            quizPayload1.passingCriteria = quizPayload.getPassingCriteria();
            quizPayload1.reAnswerable = quizPayload.getReAnswerable();
            quizPayload1.quizQuestionsAttributes = toQuizQuestionsAttributeList(quizPayload.getQuizQuestionsAttributes());
        }
        return quizPayload1;
    }

    /**
     * Only id, title and description are copied; any other field of the domain resource is left
     * out.
     */
    public static Resource toResource(com.galvatro.domain.model.Resource resource) {
        Resource resource1 = null;
        if(resource!=null){
            resource1 = new Resource();
            resource1.id = resource.id;
            resource1.title = resource.title;
            resource1.description = resource.description;
        }
        return resource1;
    }

    /**
     * The result is null unless `eventTimeZone` is non-null, even when other event fields are set.
     * The id is set only for a positive `eventId`, as its decimal string, so 42 becomes "42" and 0
     * leaves `id` unset.
     */
    public static TrainingAttributes toTrainingAttributes(PostInsight postInsight) {
        TrainingAttributes attributes = null;
        if(postInsight!=null && postInsight.eventTimeZone!=null){
            attributes = new TrainingAttributes();
            if(postInsight.eventId>0) {
                attributes.id = String.valueOf(postInsight.eventId);
            }
            attributes.startDate = postInsight.eventStartDate;
            attributes.endDate = postInsight.eventEndDate;
            attributes.conferencingTool = postInsight.eventConferencingTool;
            attributes.registrationType = postInsight.eventRegistrationType;
            attributes.timeZone = postInsight.eventTimeZone;
            // The registration limit maps three ways: null becomes "", "" becomes null, and any
            // other value such as "50" is kept as is. The empty-string test with
            // `equalsIgnoreCase` is the same as `isEmpty`.
            attributes.registrationLimit = postInsight.eventRegistrationLimit!=null? (postInsight.eventRegistrationLimit.equalsIgnoreCase("")? null: postInsight.eventRegistrationLimit): "";
            // Same three-way mapping for the last registration date: null gives "", "" gives null,
            // and other values pass through.
            attributes.lastRegistrationDate = postInsight.eventLastRegistrationDate!=null? (postInsight.eventLastRegistrationDate.equalsIgnoreCase("")? null: postInsight.eventLastRegistrationDate): "";
            attributes.meetingDetails = toTrainingMeetingDetails(postInsight);
        }
        return attributes;
    }

    /**
     * For a non-null argument this always returns an object, even when all three meeting fields
     * are null.
     */
    public static TrainingMeetingDetails toTrainingMeetingDetails(PostInsight postInsight) {
        TrainingMeetingDetails attributes = null;
        if(postInsight!=null){
            attributes = new TrainingMeetingDetails();
            attributes.meetingUrl= postInsight.eventMeetingUrl;
            attributes.meetingDetailType= postInsight.eventMeetingDetailType;
            attributes.eventRecordingDetail= postInsight.eventRecordingDetail;
        }
        return attributes;
    }
}

/*
 * Converts onboarding-related objects between the com.galvatro.model classes and the
 * com.galvatro.domain.model classes, in both directions: topics, profile information, occupations,
 * pin codes, job roles and mobile verification. Nearly every method is static and copies fields
 * one by one. List and map methods pass each element through the matching single-item mapper, and
 * mapTaxonomyTopics calls itself for nested data. Null handling differs from method to method:
 * some return null for null input, while others return an empty object or an empty list, so check
 * the method before relying on a non-null result.
 */
package com.galvatro.data.feature.onboarding.entity.mapper;

import com.galvatro.data.feature.onboarding.entity.OnBoardingEntity;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.MobileVerificationResponse;
import com.galvatro.domain.model.Occupation;
import com.galvatro.domain.model.OccupationCollection;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.OnBoardingInterest;
import com.galvatro.domain.model.PinCodeModel;
import com.galvatro.domain.model.ProfileAdditionalInformation;
import com.galvatro.domain.model.Topic;
import com.galvatro.model.CustomTopic;
import com.galvatro.model.CustomTopicItem;
import com.galvatro.model.JobRole;
import com.galvatro.model.MobileVerification;
import com.galvatro.model.PostMobileVerificationModel;
import com.galvatro.model.PostProfileAdditionalInformation;
import com.galvatro.model.ProfileAttributes;
import com.galvatro.model.PwcRecords;
import com.galvatro.model.PwcRecordsData;
import com.galvatro.model.SearchTopic;
import com.galvatro.model.SearchTopicInnerModel;
import com.galvatro.model.TaxonomyTopics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OnBoardingEntityDataMapper {

    /**
     * No state is injected; the instance exists only for mapOnBoardingInterest and
     * mapOnBoardingInterests, because every other method is static.
     */
    @Inject
    public OnBoardingEntityDataMapper() {
    }

    /**
     * Copies a domain Topic field by field into a new Topic. Null input gives null. isCustomTopic
     * is not among the copied fields, so the copy keeps the Topic default.
     */
    public static Topic copyTopic(Topic mTopic) {
        Topic topic = null;
        if (mTopic != null) {
            topic = new Topic();
            topic.topicId = mTopic.topicId;
            topic.topicLabel = mTopic.topicLabel;
            topic.topicName = mTopic.topicName;
            topic.domainId = mTopic.domainId;
            topic.domainLabel = mTopic.domainLabel;
            topic.domainName = mTopic.domainName;
            topic.topicImageUrl = mTopic.topicImageUrl;
            topic.topicDescription = mTopic.topicDescription;
            topic.level = mTopic.level;
        }
        return topic;
    }

    /**
     * Converts a model Topic into a domain Topic using the same nine fields as copyTopic. Null
     * input gives null. mapTopics and mapPwcTopics both depend on this.
     */
    public static Topic mapTopic(com.galvatro.model.Topic entityTopic) {
        Topic mTopic = null;
        if (entityTopic != null) {
            mTopic = new Topic();
            mTopic.topicId = entityTopic.topicId;
            mTopic.topicLabel = entityTopic.topicLabel;
            mTopic.topicName = entityTopic.topicName;
            mTopic.domainId = entityTopic.domainId;
            mTopic.domainLabel = entityTopic.domainLabel;
            mTopic.domainName = entityTopic.domainName;
            mTopic.topicImageUrl = entityTopic.topicImageUrl;
            mTopic.topicDescription = entityTopic.topicDescription;
            mTopic.level = entityTopic.level;
        }
        return mTopic;
    }

    /**
     * Never returns null. A null source gives an empty ProfileAdditionalInformation, and the
     * occupation always comes from mapOccupation, which is also never null.
     */
    public static ProfileAdditionalInformation mapProfileAdditionalInformation(com.galvatro.model.ProfileAdditionalInformation profileAdditionalInformation) {
        ProfileAdditionalInformation info = new ProfileAdditionalInformation();
        if (profileAdditionalInformation != null) {
            info.addressLine1 = profileAdditionalInformation.addressLine1;
            info.addressLine2 = profileAdditionalInformation.addressLine2;
            info.dob = profileAdditionalInformation.dob;
            info.gender = profileAdditionalInformation.gender;
            info.city = profileAdditionalInformation.city;
            info.zip = profileAdditionalInformation.zip;
            info.state = profileAdditionalInformation.state;
            info.country = profileAdditionalInformation.country;
            info.mobileNumber = profileAdditionalInformation.mobileNumber;
            info.isMobileVerified = profileAdditionalInformation.isMobileVerified;
            info.userGstinNumber = profileAdditionalInformation.userGstinNumber;
            info.domain = profileAdditionalInformation.domain;
            info.category = profileAdditionalInformation.category;
            info.occupation = mapOccupation(profileAdditionalInformation.occupation);
        }
        return info;
    }

    /**
     * Fills the result only when the source, its profileAttributes and its billingAddress are all
     * non-null. If any one is missing, it returns an empty PostProfileAdditionalInformation with
     * both parts unset, not null. Date of birth, gender and mobile number come from
     * profileAttributes; the billing address is rebuilt as a model ProfileAdditionalInformation.
     */
    public static PostProfileAdditionalInformation mapPostProfileAdditionalInformation(com.galvatro.domain.model.PostProfileAdditionalInformation postProfileAdditionalInformation) {
        PostProfileAdditionalInformation information = new PostProfileAdditionalInformation();
        if (postProfileAdditionalInformation != null
                && postProfileAdditionalInformation.profileAttributes != null
                && postProfileAdditionalInformation.billingAddress != null) {
            information.profileAttributes = new ProfileAttributes();
            information.profileAttributes.dateOfBirth = postProfileAdditionalInformation.profileAttributes.dateOfBirth;
            information.profileAttributes.gender = postProfileAdditionalInformation.profileAttributes.gender;
            information.profileAttributes.mobileNumber = postProfileAdditionalInformation.profileAttributes.mobileNumber;
            information.profileAttributes.domain = postProfileAdditionalInformation.profileAttributes.domain;
            information.profileAttributes.occupationId = postProfileAdditionalInformation.profileAttributes.occupationId;
            information.billingAddress = new com.galvatro.model.ProfileAdditionalInformation();
            information.billingAddress.addressLine1 = postProfileAdditionalInformation.billingAddress.addressLine1;
            information.billingAddress.addressLine2 = postProfileAdditionalInformation.billingAddress.addressLine2;
            information.billingAddress.city = postProfileAdditionalInformation.billingAddress.city;
            information.billingAddress.zip = postProfileAdditionalInformation.billingAddress.zip;
            information.billingAddress.state = postProfileAdditionalInformation.billingAddress.state;
            information.billingAddress.country = postProfileAdditionalInformation.billingAddress.country;
            information.billingAddress.userGstinNumber = postProfileAdditionalInformation.billingAddress.userGstinNumber;
            information.billingAddress.lxpUserId = postProfileAdditionalInformation.billingAddress.lxpUserId;
            information.billingAddress.isMobileVerified = postProfileAdditionalInformation.billingAddress.isMobileVerified;
        }
        return information;
    }

    /**
     * Returns an empty list, never null, when the CustomTopic or its topicRequests list is null.
     * Each item's id and label become topicId and topicLabel, and isCustomTopic is set to true.
     * For example, two requests produce two Topics, both flagged as custom.
     */
    public static List<Topic> mapCustomTopics(CustomTopic customTopic) {
        List<Topic> topics = new ArrayList<>();
        if (customTopic != null) {
            List<CustomTopicItem> customTopicItems = customTopic.topicRequests;
            if (customTopicItems != null) {
                for (CustomTopicItem info : customTopicItems) {
                    Topic topic = new Topic();
                    topic.topicId = info.id;
                    topic.topicLabel = info.label;
                    topic.isCustomTopic = true;
                    topics.add(topic);
                }
            }
        }
        return topics;
    }

    /**
     * Maps the domain jobRole text to the model label and copies roleId. Null input gives null.
     */
    public static JobRole mapJobRole(com.galvatro.domain.model.JobRole mJobRole) {
        JobRole jobRole = null;
        if(mJobRole != null) {
            jobRole = new JobRole();
            jobRole.label = mJobRole.jobRole;
            jobRole.roleId = mJobRole.roleId;
        }
        return jobRole;
    }

    /**
     * Null input gives null. Otherwise the result has the same size and order as the input, and a
     * null element becomes a null entry through mapToModelTopic.
     */
    public static List<com.galvatro.model.Topic> mapTopicsToModel(List<Topic> mTopic) {
        List<com.galvatro.model.Topic> topicList = null;
        if (mTopic != null) {
            topicList = new ArrayList<>();
            for (Topic topic : mTopic) {
                com.galvatro.model.Topic topicRecords = mapToModelTopic(topic);
                topicList.add(topicRecords);
            }
        }
        return topicList;

    }

    /**
     * Copies mobile number, OTP and session id into the model type. Null input gives null.
     */
    public static MobileVerification mapMobileVerification(com.galvatro.domain.model.MobileVerification verification) {
        MobileVerification mobileVerification = null;
        if (verification != null) {
            mobileVerification = new MobileVerification();
            mobileVerification.mobileNumber = verification.mobileNumber;
            mobileVerification.otp = verification.otp;
            mobileVerification.sessionId = verification.sessionId;
        }
        return mobileVerification;
    }

    /**
     * Copies success, details and message into the domain response. Null input gives null.
     */
    public static MobileVerificationResponse mapMobileVerificationResponse(com.galvatro.model.MobileVerificationResponse mobileVerificationResponse) {
        MobileVerificationResponse verificationResponse = null;
        if (mobileVerificationResponse != null) {
            verificationResponse = new MobileVerificationResponse();
            verificationResponse.success = mobileVerificationResponse.success;
            verificationResponse.details = mobileVerificationResponse.details;
            verificationResponse.message = mobileVerificationResponse.message;
        }
        return verificationResponse;
    }

    /**
     * Never returns null: a null source yields an empty Occupation. The model's organizationId is
     * stored in the domain organization_id field.
     */
    public static Occupation mapOccupation(com.galvatro.model.Occupation mOccupation) {
        Occupation occupation = new Occupation();
        if (mOccupation != null) {
            occupation.id = mOccupation.id;
            occupation.name = mOccupation.name;
            occupation.category = mOccupation.category;
            occupation.organization_id = mOccupation.organizationId;
        }
        return occupation;
    }

    /**
     * Always returns a collection. occupationMap is left unset when the source or its map is null.
     * Otherwise the result gets a new HashMap with the same keys, each list converted by
     * mapOccupations; for example, a key holding three occupations maps to a list of three domain
     * occupations.
     */
    public static OccupationCollection mapOccupationCollection(com.galvatro.model.OccupationCollection mOccupation) {
        OccupationCollection collection = new OccupationCollection();

        if (mOccupation != null && mOccupation.occupationMap != null) {
            collection.occupationMap = new HashMap<>();
            Set<Map.Entry<String, List<com.galvatro.model.Occupation>>> set = mOccupation.occupationMap.entrySet();
            for (Map.Entry<String, List<com.galvatro.model.Occupation>> keyValue : set) {
                collection.occupationMap.put(keyValue.getKey(), mapOccupations(keyValue.getValue()));
            }
        }
        return collection;
    }

    /**
     * Always returns a list, never null. Null or empty input gives an empty list, and each element
     * goes through mapOccupation, which turns a null entry into an empty Occupation.
     */
    public static List<Occupation> mapOccupations(List<com.galvatro.model.Occupation> mOccupations) {
        List<Occupation> occupations = new ArrayList<>();
        if(mOccupations != null && mOccupations.size() > 0) {
            for (com.galvatro.model.Occupation occupation : mOccupations) {
                occupations.add(mapOccupation(occupation));
            }
        }
        return occupations;
    }

    /**
     * The nested user is converted by UserEntityDataMapper.mapUser, and the model jwt_token is
     * copied into jwtToken. Null input gives null.
     */
    public static OnBoardingInitialData mapOnBoardingInitialData(com.galvatro.model.OnBoardingInitialData entity) {
        OnBoardingInitialData data = null;
        if (entity != null) {
            data = new OnBoardingInitialData();
            data.step = entity.step;
            data.user = UserEntityDataMapper.mapUser(entity.user);
            data.onBoardingCompleted = entity.onBoardingCompleted;
            data.jwtToken = entity.jwt_token;
        }
        return data;
    }

    /**
     * The model's pincode field becomes the domain pinCode. Null input gives null.
     */
    public static PinCodeModel mapPinCode(com.galvatro.model.PinCodeModel pinCodeModel) {
        if (pinCodeModel != null) {
            PinCodeModel model = new PinCodeModel();
            model.id = pinCodeModel.id;
            model.pinCode = pinCodeModel.pincode;
            model.district = pinCodeModel.district;
            model.state = pinCodeModel.state;
            model.countryCode = pinCodeModel.countryCode;
            return model;
        }
        return null;
    }

    /**
     * Returns null for both null and empty input, unlike mapOccupations, which returns an empty
     * list. A null element becomes a null entry through mapPinCode.
     */
    public static List<PinCodeModel> mapPinCodes(List<com.galvatro.model.PinCodeModel> pinCodeModels) {
        if (pinCodeModels != null && !pinCodeModels.isEmpty()) {
            List<PinCodeModel> pinCodeModelsList = new ArrayList<PinCodeModel>();
            for (com.galvatro.model.PinCodeModel pinCodeModel : pinCodeModels) {
                PinCodeModel model = mapPinCode(pinCodeModel);
                pinCodeModelsList.add(model);
            }
            return pinCodeModelsList;
        }
        return null;
    }

    /**
     * Wraps the converted mobileVerification. If the inner verification is null, the wrapper is
     * still built with that field null.
     */
    public static PostMobileVerificationModel mapPostMobileVerification(com.galvatro.domain.model.PostMobileVerificationModel entity) {
        PostMobileVerificationModel postMobileVerificationModel = null;
        if (entity != null) {
            postMobileVerificationModel = new PostMobileVerificationModel();
            postMobileVerificationModel.mobileVerification = mapMobileVerification(entity.mobileVerification);
        }
        return postMobileVerificationModel;
    }


    /**
     * Both topic lists go through mapTopicsToModel, so a null list stays null instead of becoming
     * empty. Null input gives null.
     */
    public static ProfileAttributes mapProfileAttributes(com.galvatro.domain.model.ProfileAttributes entity) {
        ProfileAttributes model = null;
        if (entity != null) {
            model = new ProfileAttributes();
            model.learningTopics = mapTopicsToModel(entity.learningTopics);
            model.expertTopics = mapTopicsToModel(entity.expertTopics);
            model.language = entity.language;
            model.tacAccepted = entity.tacAccepted;
            model.jobTitle = entity.jobTitle;
            model.occupationId = entity.occupationId;
            model.domain = entity.domain;
        }
        return model;
    }

    /**
     * Returns null when the data or its pwcRecords list is null. A record whose skill maps to null
     * is dropped, and every kept topic has its level replaced by the record's own level. For
     * example, three records where one skill is null give a list of two topics.
     */
    public static List<Topic> mapPwcTopics(PwcRecordsData entity) {
        List<Topic> outList = null;
        if (entity != null && entity.pwcRecords != null) {
            outList = new ArrayList<>();
            for (PwcRecords pwcRecords : entity.pwcRecords) {
                Topic topic = mapTopic(pwcRecords.skill);
                if (topic != null) {
                    topic.level = pwcRecords.level;
                    outList.add(topic);
                }
            }
        }
        return outList;
    }

    /**
     * Copies only id and label; every other Topic field keeps its default.
     */
    private static Topic mapSearchTopic(SearchTopic searchTopic) {
        Topic topic = null;
        if (searchTopic != null) {
            topic = new Topic();
            topic.topicId = searchTopic.topicId;
            topic.topicLabel = searchTopic.topicLabel;
        }
        return topic;
    }

    /**
     * Returns null when the wrapper or its topics list is null. A null search topic becomes a null
     * entry, so the output has the same length as the input.
     */
    public static List<Topic> mapSearchTopics(SearchTopicInnerModel searchTopicInnerModel) {
        List<Topic> outList = null;
        if (searchTopicInnerModel != null && searchTopicInnerModel.topics != null) {
            outList = new ArrayList<>();
            for (SearchTopic searchTopic : searchTopicInnerModel.topics) {
                outList.add(mapSearchTopic(searchTopic));
            }
        }
        return outList;
    }

    /**
     * Null input gives null. The output matches the input one for one, and a null element stays
     * null through mapTopic.
     */
    public static List<Topic> mapTopics(List<com.galvatro.model.Topic> entityTopics) {
        List<Topic> topics = null;
        if (entityTopics != null) {
            topics = new ArrayList<>();
            for (com.galvatro.model.Topic topic : entityTopics) {
                Topic mTopic = mapTopic(topic);
                topics.add(mTopic);
            }
        }
        return topics;
    }

    /**
     * Always returns a list, empty for null input. Each node's nested data is converted by calling
     * this method again, so the whole tree is copied. A node with null data gets an empty list
     * rather than null; for example, a root with two childless children yields a root whose data
     * holds two nodes, each with an empty data list.
     */
    public static List<com.galvatro.domain.model.TaxonomyTopics> mapTaxonomyTopics(List<TaxonomyTopics> topics) {
        List<com.galvatro.domain.model.TaxonomyTopics> taxonomyTopics = new ArrayList<>();
        if (topics != null) {
            for (TaxonomyTopics topic : topics) {
                com.galvatro.domain.model.TaxonomyTopics outTaxonomyTopics = new com.galvatro.domain.model.TaxonomyTopics();
                outTaxonomyTopics.status = topic.status;
                outTaxonomyTopics.d = topic.d;
                outTaxonomyTopics.i = topic.i;
                outTaxonomyTopics._s = topic._s;
                outTaxonomyTopics.data = mapTaxonomyTopics(topic.data);
                outTaxonomyTopics.id = topic.id;
                outTaxonomyTopics.taxoId = topic.taxoId;
                outTaxonomyTopics.path = topic.path;
                outTaxonomyTopics.query = topic.query;
                outTaxonomyTopics.label = topic.label;
                outTaxonomyTopics.name = topic.name;
                outTaxonomyTopics.imageUrl = topic.imageUrl;
                taxonomyTopics.add(outTaxonomyTopics);
            }
        }

        return taxonomyTopics;
    }

    /**
     * The reverse of mapTopic. topicDescription is not carried over, so only eight fields reach
     * the model Topic. Null input gives null.
     */
    private static com.galvatro.model.Topic mapToModelTopic(Topic entityTopic) {
        com.galvatro.model.Topic mTopic = null;
        if (entityTopic != null) {
            mTopic = new com.galvatro.model.Topic();
            mTopic.topicId = entityTopic.topicId;
            mTopic.topicLabel = entityTopic.topicLabel;
            mTopic.topicName = entityTopic.topicName;
            mTopic.domainId = entityTopic.domainId;
            mTopic.topicImageUrl = entityTopic.topicImageUrl;
            mTopic.domainLabel = entityTopic.domainLabel;
            mTopic.domainName = entityTopic.domainName;
            mTopic.level = entityTopic.level;
        }
        return mTopic;
    }

    /**
     * Copies the entity's id and title into a new OnBoardingInterest. Null input gives null.
     */
    public OnBoardingInterest mapOnBoardingInterest(OnBoardingEntity entity) {
        OnBoardingInterest interest = null;
        if (entity != null) {
            interest = new OnBoardingInterest();
            interest.id = entity.id;
            interest.title = entity.title;
        }
        return interest;
    }

    /**
     * entityList is iterated directly, so it must be non-null. Null elements become null entries,
     * and the output keeps the collection's iteration order.
     */
    public List<OnBoardingInterest> mapOnBoardingInterests(Collection<OnBoardingEntity> entityList) {
        List<OnBoardingInterest> list = new ArrayList<>();
        for (OnBoardingEntity entity : entityList) {
            list.add(mapOnBoardingInterest(entity));
        }
        return list;
    }
}

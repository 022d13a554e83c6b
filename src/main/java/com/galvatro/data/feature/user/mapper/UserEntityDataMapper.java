/*
 * Converts user-related objects from the com.galvatro.model classes into com.galvatro.domain.model
 * ones, copies domain objects into new instances, and turns users into user-type cards and back.
 * mapUser is the core conversion. The list, people, leaderboard and manager mappers call it for
 * each user, and it in turn calls the smaller mappers for profile, job role, topics, teams,
 * invitations, dashboard info, keys and related organizations. The copy methods take domain
 * objects and return fresh ones, rebuilding some nested parts and sharing others by reference. All
 * methods are static and the class holds no fields, so no state is shared between calls and they
 * can run in any order. Most mappers return null for null input, while mapCoverimages,
 * copyCoverimages, mapSBScores and mapLeaderBoard always return an object.
 */
package com.galvatro.data.feature.user.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.data.mapper.ImageUrlEntityDataMapper;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.model.AddToPathwayInnerModel;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ContinuousLearningCredits;
import com.galvatro.domain.model.Coverimages;
import com.galvatro.domain.model.DashboardInfo;
import com.galvatro.domain.model.DiscoverItemsCount;
import com.galvatro.domain.model.JobRole;
import com.galvatro.domain.model.LeaderBoard;
import com.galvatro.domain.model.LeaderBoardItem;
import com.galvatro.domain.model.ManagerModel;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.OnBoardingOptions;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.PubNubKeys;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.domain.model.UserNavigationInfo;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.model.UserSBScore;
import com.galvatro.model.AddToPathwayModel;
import com.galvatro.model.AddToPathwaySuccessModel;
import com.galvatro.model.Manager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Every method is static, so using the injected singleton or calling the methods directly on the
 * class gives the same result.
 */
@Singleton
public class UserEntityDataMapper extends OrganizationEntityDataMapper {

    /**
     * The empty constructor lets the injection framework build the singleton and sets nothing.
     */
    @Inject
    public UserEntityDataMapper() {
    }

    /**
     * Maps a model user list one to one through mapUser, and a null list returns null. mapManager
     * uses it for reporters.
     */
    private static List<User> mapUserDomainList(final List<com.galvatro.model.User> userList) {
        List<User> users = null;
        if (userList != null) {
            users = new ArrayList<>();
            for (com.galvatro.model.User userEntity : userList) {
                // A null element maps to null and is kept as a null entry, unlike in mapUsers,
                // which drops it, so the result always has the input's size.
                users.add(mapUser(userEntity));
            }
        }
        return users;
    }

    /**
     * Copies the counters straight across and returns null for null input.
     */
    public static SmartBiteScore mapSmartBiteScore(final com.galvatro.model.SmartBiteScore smartBiteScore) {
        SmartBiteScore smartbiteScore = null;
        if (smartBiteScore != null) {
            smartbiteScore = new SmartBiteScore();
            smartbiteScore.smartbitesScore = smartBiteScore.smartbitesScore;
            smartbiteScore.smartbitesConsumed = smartBiteScore.smartbitesConsumed;
            smartbiteScore.smartbitesCreated = smartBiteScore.smartbitesCreated;
            smartbiteScore.timeSpent = smartBiteScore.timeSpent;
            smartbiteScore.followersCount = smartBiteScore.followersCount;
            smartbiteScore.followingsCount = smartBiteScore.followingsCount;
            // mapSBScores returns an empty list for a null source, so a non-null result always has
            // non-null topics and taxonomyTopics.
            smartbiteScore.topics = mapSBScores(smartBiteScore.topics);
            smartbiteScore.taxonomyTopics = mapSBScores(smartBiteScore.taxonomyTopics);
        }
        return smartbiteScore;
    }

    /**
     * Builds a new domain User from another domain User and returns null for null input.
     * Coverimages, profile, jobRole, onBoardingOptions, onBoardingInitialData and relatedOrgs go
     * through copy helpers and become new objects. Every other field is assigned by reference,
     * including lists such as permissions, roles, userTeams and expertSkills and objects such as
     * dashboardInfo and pubnubKeys. Changing those on the copy therefore also changes the source.
     */
    public static User copyUser(final User userEntity) {
        User user = null;
        if (userEntity != null) {
            user = new User();
            user.type = userEntity.type;
            user.id = userEntity.id;
            user.email = userEntity.email;
            user.bio = userEntity.bio;
            user.firstName = userEntity.firstName;
            user.lastName = userEntity.lastName;
            user.name = userEntity.name;
            user.picture = userEntity.picture;
            user.photo = userEntity.photo;
            user.handle = userEntity.handle;
            user.followersCount = userEntity.followersCount;
            user.followingCount = userEntity.followingCount;
            user.avatarimages = userEntity.avatarimages;
            // copyCoverimages returns a new empty Coverimages when the source is null, so the
            // copy's coverimages is never null even when the source's was.
            user.coverimages = copyCoverimages(userEntity.coverimages);
            user.permissions = userEntity.permissions;
            user.roles = userEntity.roles;
            user.pendingTeamInvitations = userEntity.pendingTeamInvitations;
            user.userTeams = userEntity.userTeams;
            // The profile's topic lists are rebuilt by copyTopics, which turns an empty list into
            // null, so an empty list in the source comes back null in the copy.
            user.profile = copyUserProfile(userEntity.profile);
            user.orderByScore = userEntity.orderByScore;
            user.jobRole = copyJobRole(userEntity.jobRole);
            user.following = userEntity.following;
            user.isSuspended = userEntity.isSuspended;
            user.authInfo = userEntity.authInfo;
            user.current = userEntity.current;
            user.uid = userEntity.uid;
            user.isAssign = userEntity.isAssign;
            user.role = userEntity.role;
            user.defaultTeamId = userEntity.defaultTeamId;
            user.jwtToken = userEntity.jwtToken;
            user.onBoardingCompleted = userEntity.onBoardingCompleted;
            user.pending = userEntity.pending;
            // The onboarding options and initial data are new objects, but
            // copyOnBoardingInitialData still shares its nested user with the source.
            user.onBoardingOptions = copyOnBoardingOptions(userEntity.onBoardingOptions);
            user.passwordResetRequired = userEntity.passwordResetRequired;
            user.passwordChangeable = userEntity.passwordChangeable;
            user.consumerRedirectUrl = userEntity.consumerRedirectUrl;
            user.orgAnnualSubscriptionPaid = userEntity.orgAnnualSubscriptionPaid;
            user.organizationId = userEntity.organizationId;
            user.organizationName = userEntity.organizationName;
            user.organizationImageUrl = userEntity.organizationImageUrl;
            user.organizationHostName = userEntity.organizationHostName;
            user.organizationHomePage = userEntity.organizationHomePage;
            user.expertSkills = userEntity.expertSkills;
            user.assigned = userEntity.assigned;
            user.onBoardingInitialData = copyOnBoardingInitialData(userEntity.onBoardingInitialData);
            user.userInfoAvailable = userEntity.userInfoAvailable;
            user.jobTitle = userEntity.jobTitle;
            user.mute = userEntity.mute;
            user.isInvited = userEntity.isInvited;
            user.isHost = userEntity.isHost;
            user.dashboardInfo = userEntity.dashboardInfo;
            user.searchUserList = userEntity.searchUserList;
            user.total = userEntity.total;
            user.aggregations = userEntity.aggregations;
            user.fileStackApiKey = userEntity.fileStackApiKey;
            user.filestackApp = userEntity.filestackApp;
            user.filestackAppV2 = userEntity.filestackAppV2;
            user.pubnubKeys = userEntity.pubnubKeys;
            user.onboardingCompletedDate = userEntity.onboardingCompletedDate;
            user.count = userEntity.count;
            user.label = userEntity.label;
            user.isSelected = userEntity.isSelected;
            user.totalAssignmentCount = userEntity.totalAssignmentCount;
            user.notStartedAssignmentCount = userEntity.notStartedAssignmentCount;
            user.inProgressAssignmentCount = userEntity.inProgressAssignmentCount;
            user.completetionAssignmentCount = userEntity.completetionAssignmentCount;
            user.pointsScoredAssignmentCount = userEntity.pointsScoredAssignmentCount;
            // copyRelatedOrganizations keeps an empty list empty and a null list null, and creates
            // new organization objects.
            user.relatedOrgs = copyRelatedOrganizations(userEntity.relatedOrgs);
            user.isReporters = userEntity.isReporters;
        }
        return user;
    }

    /**
     * Transform a {@link com.galvatro.model.Badge} into an {@link com.galvatro.domain.model.Badge}.
     *
     * @param badgeEntity Object to be transformed.
     * @return {@link com.galvatro.domain.model.Badge} if valid {@link Badge} otherwise null.
     */
    public static Badge mapBadge(final com.galvatro.model.Badge badgeEntity) {
        Badge badge = null;
        // Without a userBadges list the result is null even when the entity has a totalCount. An
        // empty list gives a Badge with an empty userBadgesList.
        if (badgeEntity != null && badgeEntity.userBadges != null) {
            badge = new Badge();
            ArrayList<UserBadges> userBadges = new ArrayList<>();
            for (com.galvatro.model.UserBadges userBadgesEntity : badgeEntity.userBadges) {
                // mapUserBadges returns null only for a null entry, and those are skipped, so
                // userBadgesList can be shorter than the source.
                UserBadges m = mapUserBadges(userBadgesEntity);
                if (m != null) {
                    userBadges.add(m);
                }
            }

            // totalCount is taken from the entity as is, not from the size of the mapped list, so
            // the two can differ.
            badge.totalCount = badgeEntity.totalCount;
            badge.userBadgesList = userBadges;
        }
        return badge;
    }

    /**
     * Transform a {com.galvatro.model.UserBadges} into an {@link com.galvatro.domain.model.UserBadges}.
     *
     * @param userBadgesEntity Object to be transformed.
     * @return {@link com.galvatro.domain.model.UserBadges} if valid {@link UserBadges} otherwise null.
     */
    public static UserBadges mapUserBadges(com.galvatro.model.UserBadges userBadgesEntity) {
        UserBadges userBadges = null;
        if (userBadgesEntity != null) {
            userBadges = new UserBadges();
            userBadges.id = userBadgesEntity.id;
            userBadges.imageUrl = userBadgesEntity.imageUrl;
            userBadges.title = userBadgesEntity.title;
            userBadges.type = userBadgesEntity.type;
            userBadges.createdAt = userBadgesEntity.createdAt;
            userBadges.allQuizzesAnswered = userBadgesEntity.allQuizzesAnswered;
            // The badge's card becomes a summary built by CardEntityDataMapper.toCardSummary, not
            // a full card.
            userBadges.card = CardEntityDataMapper.toCardSummary(userBadgesEntity.card);
            // Credits go through mapContinuousLearningCredits, so a null clc stays null.
            userBadges.clc = mapContinuousLearningCredits(userBadgesEntity.clc);
            userBadges.identifier = userBadgesEntity.identifier;
            userBadges.badgeId = userBadgesEntity.badgeId;
        }
        return userBadges;
    }

    /**
     * Converts in the reverse direction, from domain back to model, and only partly. Only type and
     * the image URL, renamed to badgeImageUrl, are carried over, and the model's other fields keep
     * their defaults. Null input returns null.
     */
    public static com.galvatro.model.UserBadges mapUserBadgesToModel(UserBadges userBadges) {
        com.galvatro.model.UserBadges userBadgesModel = null;
        if (userBadges != null) {
            userBadgesModel = new com.galvatro.model.UserBadges();
            userBadgesModel.type = userBadges.type;
            userBadgesModel.badgeImageUrl = userBadges.imageUrl;
        }
        return userBadgesModel;
    }

    /**
     * Transform a {com.galvatro.model.ContinuousLearningCredits} into an {@link com.galvatro.domain.model.ContinuousLearningCredits}.
     *
     * @param contentEntity Object to be transformed.
     * @return {@link com.galvatro.domain.model.ContinuousLearningCredits} if valid {@link com.galvatro.domain.model.ContinuousLearningCredits}
     * otherwise null.
     */
    public static ContinuousLearningCredits mapContinuousLearningCredits(com.galvatro.model.ContinuousLearningCredits contentEntity) {
        ContinuousLearningCredits rutContent = null;
        if (contentEntity != null) {
            rutContent = new ContinuousLearningCredits();
            // The model's clcId becomes the domain id, and the other fields keep their names.
            rutContent.id = contentEntity.clcId;
            rutContent.fromDate = contentEntity.fromDate;
            rutContent.status = contentEntity.status;
            rutContent.name = contentEntity.name;
            rutContent.score = contentEntity.score;
            rutContent.targetScore = contentEntity.targetScore;
            rutContent.toDate = contentEntity.toDate;
            rutContent.targetSteps = contentEntity.targetSteps;
        }
        return rutContent;
    }

    /**
     * Each card goes through mapCardToUser, so a null card yields a null entry. A card whose id is
     * not an integer string throws NumberFormatException out of the whole call.
     */
    public static List<User> mapCardsToUsers(final List<Card> cardList) {
        List<User> users = null;
        if (cardList != null) {
            users = new ArrayList<>();
            for (Card card : cardList) {
                users.add(mapCardToUser(card));
            }
        }
        return users;
    }

    /**
     * Copies a domain profile into a new instance. Both topic lists are rebuilt by copyTopics, so
     * an empty list in the source becomes null in the copy.
     */
    public static UserProfile copyUserProfile(UserProfile userProfileEntity) {
        UserProfile domainEntity = null;
        if (userProfileEntity != null) {
            domainEntity = new UserProfile();
            domainEntity.id = userProfileEntity.id;
            domainEntity.learningTopics = copyTopics(userProfileEntity.learningTopics);
            domainEntity.expertTopics = copyTopics(userProfileEntity.expertTopics);
            domainEntity.timeZone = userProfileEntity.timeZone;
            domainEntity.language = userProfileEntity.language;
            domainEntity.jobTitle = userProfileEntity.jobTitle;
        }
        return domainEntity;
    }

    /**
     * Model-to-domain counterpart of copyUserProfile. The topic lists go through mapTopics2, which
     * also returns null for a null or empty list.
     */
    public static UserProfile mapUserProfile(com.galvatro.model.UserProfile userProfile) {
        UserProfile userProfile2 = null;
        if (userProfile != null) {
            userProfile2 = new UserProfile();
            userProfile2.id = userProfile.id;
            userProfile2.learningTopics = mapTopics2(userProfile.learningTopics);
            userProfile2.expertTopics = mapTopics2(userProfile.expertTopics);
            userProfile2.timeZone = userProfile.timeZone;
            userProfile2.language = userProfile.language;
            userProfile2.jobTitle = userProfile.jobTitle;
        }
        return userProfile2;
    }

    /**
     * Unlike most mappers here, returns an empty list rather than null when the input is null.
     * Elements are read without a null check, so the source list must not contain nulls.
     */
    public static List<UserSBScore> mapSBScores(List<com.galvatro.model.UserSBScore> sbScoreData) {
        List<UserSBScore> result = new ArrayList<>();
        if (sbScoreData != null) {
            for (com.galvatro.model.UserSBScore sbScore : sbScoreData) {
                UserSBScore userSBScore = new UserSBScore();
                userSBScore.id = sbScore.id;
                userSBScore.name = sbScore.name;
                userSBScore.score = sbScore.score;
                result.add(userSBScore);
            }
        }
        return result;
    }

    /**
     * Carries over only teamId and name. A null source and an empty source both give null rather
     * than an empty list, and elements must be non-null.
     */
    private static ArrayList<com.galvatro.domain.model.UserTeams> mapUserTeams(List<com.galvatro.model.UserTeams> userTeams) {
        ArrayList<com.galvatro.domain.model.UserTeams> userTeamsDomains = null;
        if (userTeams != null && userTeams.size() > 0) {
            userTeamsDomains = new ArrayList<>();
            for (com.galvatro.model.UserTeams userTeamDomain : userTeams) {
                com.galvatro.domain.model.UserTeams userTeam = new com.galvatro.domain.model.UserTeams();
                userTeam.teamId = userTeamDomain.teamId;
                userTeam.name = userTeamDomain.name;
                userTeamsDomains.add(userTeam);
            }
        }
        return userTeamsDomains;
    }

    /**
     * Always returns a Coverimages. With a null model every URL field keeps its default, so the
     * result never needs a null check.
     */
    public static Coverimages mapCoverimages(com.galvatro.model.Coverimages model) {
        Coverimages coverimages = new Coverimages();
        if (model != null) {
            coverimages.bannerUrl = model.bannerUrl;
            coverimages.largeUrl = model.largeUrl;
            coverimages.mediumUrl = model.mediumUrl;
            coverimages.profileUrl = model.profileUrl;
            coverimages.smallUrl = model.smallUrl;
        }
        return coverimages;
    }

    /**
     * Domain-to-domain twin of mapCoverimages, and its result is likewise never null.
     */
    public static Coverimages copyCoverimages(Coverimages model) {
        Coverimages coverimages = new Coverimages();
        if (model != null) {
            coverimages.bannerUrl = model.bannerUrl;
            coverimages.largeUrl = model.largeUrl;
            coverimages.mediumUrl = model.mediumUrl;
            coverimages.profileUrl = model.profileUrl;
            coverimages.smallUrl = model.smallUrl;
        }
        return coverimages;
    }

    /**
     * Central model-to-domain user conversion that mapUsers, mapUserDomainList, mapPeople,
     * mapPeopleUsers, mapLeaderBoardItem and mapManager build on. Several fields are derived
     * rather than copied, as the steps below show. Null input returns null.
     */
    public static User mapUser(com.galvatro.model.User userEntity) {
        User user = null;
        if (userEntity != null) {
            user = new User();
            user.id = userEntity.id;
            user.firstName = userEntity.firstName;
            user.lastName = userEntity.lastName;
            user.bio = userEntity.bio;
            user.email = userEntity.email;
            // Prefers the medium avatar URL. picture is used only when avatarimages or its medium
            // URL is null, so a set medium URL always wins over picture.
            user.picture = userEntity.avatarimages != null && userEntity.avatarimages.medium != null ? userEntity.avatarimages.medium : userEntity.picture;
            user.photo = userEntity.photo;
            // A null score or a "-" placeholder, in any case, becomes 0. Any other text must parse
            // as an int: "42" gives 42, while "" or "4.5" throws NumberFormatException out of
            // mapUser.
            user.orderByScore = userEntity.orderByScore == null || userEntity.orderByScore.equalsIgnoreCase("-") ? 0 : Integer.parseInt(userEntity.orderByScore);
            user.handle = userEntity.handle;
            user.following = userEntity.following;
            user.isSuspended = userEntity.isSuspended;
            user.followersCount = userEntity.followersCount;
            user.followingCount = userEntity.followingCount;
            user.coverimages = mapCoverimages(userEntity.coverimages);
            // EdDataUtility.toLowerCaseList lowercases the roles, so code reading user.roles sees
            // lowercase strings.
            user.roles = EdDataUtility.toLowerCaseList(userEntity.roles);
            // A missing organization leaves organizationId at 0 and the four organization strings
            // null, each checked separately.
            user.organizationId = userEntity.organization != null ? userEntity.organization.id : 0;
            user.organizationHostName = userEntity.organization != null ? userEntity.organization.hostName : null;
            user.organizationImageUrl = userEntity.organization != null ? userEntity.organization.imageUrl : null;
            user.organizationHomePage = userEntity.organization != null ? userEntity.organization.homePage : null;
            user.organizationName = userEntity.organization != null ? userEntity.organization.name : null;
            user.jwtToken = userEntity.jwtToken;
            // picture was already taken from the model's avatarimages above. This line converts
            // the same images into the domain type through ImageUrlEntityDataMapper.
            user.avatarimages = ImageUrlEntityDataMapper.toDomainImageUrls(userEntity.avatarimages);
            user.pending = userEntity.pending;
            user.passwordResetRequired = userEntity.passwordResetRequired;
            user.passwordChangeable = userEntity.passwordChangeable;
            user.profile = mapUserProfile(userEntity.profile);
            user.jobRole = mapJobRole(userEntity.jobRole);
            // Onboarding options are rebuilt by mapOnBoardingOptions2, so null stays null.
            user.onBoardingOptions = mapOnBoardingOptions2(userEntity.onBoardingOptions);
            user.permissions = userEntity.permissions;
            // A null or whitespace-only name falls back to first and last name joined by one
            // space. For example, name "  " with firstName "Ada" and lastName "Lee" gives "Ada
            // Lee".
            user.name = userEntity.name != null && !userEntity.name.trim().isEmpty() ? userEntity.name : userEntity.firstName + " " + userEntity.lastName;
            user.consumerRedirectUrl = userEntity.consumerRedirectUrl;
            user.orgAnnualSubscriptionPaid = userEntity.orgAnnualSubscriptionPaid;
            user.defaultTeamId = userEntity.defaultTeamId;
            // Expert skills use the same topic mapping as the profile topics, so an empty list
            // becomes null.
            user.expertSkills = mapTopics2(userEntity.expertSkills);
            // Invitations and teams become null, not empty lists, when their source lists are
            // empty.
            user.pendingTeamInvitations = mapPendingTeamInvitations(userEntity.pendingTeamInvitations);
            user.userTeams = mapUserTeams(userEntity.userTeams);
            user.assigned = userEntity.assigned;
            user.onBoardingCompleted = userEntity.onBoardingCompleted;
            user.jobTitle = userEntity.jobTitle;
            user.dashboardInfo = mapDashboardInfoList(userEntity.dashboardInfo);
            // The model field is spelled filestackApiKey, while the domain field is
            // fileStackApiKey.
            user.fileStackApiKey = userEntity.filestackApiKey;
            user.filestackApp = userEntity.filestackApp;
            user.filestackAppV2 = userEntity.filestackAppV2;
            user.pubnubKeys = mapPubNubKeys(userEntity.pubnubKeys);
            user.onboardingCompletedDate = userEntity.onboardingCompletedDate;
            // An explicit role wins, the job role's label is the fallback, and the result is null
            // when neither exists. For example, role null with jobRole.label "Manager" gives
            // "Manager", the same label mapJobRole stores in jobRole.jobRole.
            user.role = userEntity.role != null ? userEntity.role : (userEntity.jobRole != null ? userEntity.jobRole.label : null);
            user.relatedOrgs = mapRelatedOrganizations(userEntity.relatedOrgs);
            // Only whether reporters exist is kept, as a flag that is true for a non-null,
            // non-empty list. The reporter entries themselves are not mapped.
            user.isReporters = userEntity.reporters != null && !userEntity.reporters.isEmpty();
        }
        return user;
    }

    /**
     * Always returns a new object with a non-null coBranding. When the source has no coBranding,
     * its four fields keep their defaults. The argument is dereferenced without a check, so it
     * must be non-null.
     */
    public static UserNavigationInfo mapUserNavigationInfo(com.galvatro.model.UserNavigationInfo userNavigationInfo) {
        UserNavigationInfo userNavigationInfo2 = new UserNavigationInfo();
        userNavigationInfo2.coBranding = new com.galvatro.domain.model.CoBranding();
        if (userNavigationInfo.coBranding != null) {
            userNavigationInfo2.coBranding.enabled = userNavigationInfo.coBranding.enabled;
            userNavigationInfo2.coBranding.orgLogo = userNavigationInfo.coBranding.orgLogo;
            userNavigationInfo2.coBranding.orgSubBrandImage = userNavigationInfo.coBranding.orgSubBrandImage;
            userNavigationInfo2.coBranding.orgTeamLogo = userNavigationInfo.coBranding.orgTeamLogo;
        }
        return userNavigationInfo2;
    }

    /**
     * Works like mapUserDomainList but drops entries for which mapUser returns null, which happens
     * only for null elements, so the result may be shorter than the input.
     */
    public static List<User> mapUsers(final List<com.galvatro.model.User> userEntityList) {
        List<User> usersList = null;
        if (userEntityList != null) {
            usersList = new ArrayList<>();
            User user;
            for (com.galvatro.model.User userEntity : userEntityList) {
                user = mapUser(userEntity);
                if (user != null) {
                    usersList.add(user);
                }
            }
        }
        return usersList;
    }

    /**
     * Transform a {@link com.galvatro.model.AccessToken} into an {@link com.galvatro.domain.model.AccessToken}.
     *
     * @param AccessTokenEntity Object to be transformed.
     * @return {@link com.galvatro.domain.model.AccessToken} if valid {@link AccessToken} otherwise null.
     */
    public static AccessToken mapAccessToken(com.galvatro.model.AccessToken AccessTokenEntity) {
        // Copies both token fields. Null input returns null.
        AccessToken AccessToken = null;
        if (AccessTokenEntity != null) {
            AccessToken = new AccessToken();
            AccessToken.token = AccessTokenEntity.token;
            AccessToken.accessToken = AccessTokenEntity.accessToken;
        }
        return AccessToken;
    }

    /**
     * The card is converted with CardEntityDataMapper.toCard. pathwayList is assigned only when
     * the successes section is present, and otherwise keeps the value AddToPathwayInnerModel
     * starts with.
     */
    public static AddToPathwayInnerModel mapAddToPathway(AddToPathwayModel addToPathway) {
        AddToPathwayInnerModel domainModel = null;
        if (addToPathway != null) {
            domainModel = new AddToPathwayInnerModel();
            domainModel.card = CardEntityDataMapper.toCard(addToPathway.card);
            AddToPathwaySuccessModel successModel = addToPathway.successes;
            if (successModel != null) {
                domainModel.pathwayList = CardEntityDataMapper.toCards(successModel.pathways);
            }

        }
        return domainModel;
    }

    /**
     * Keeps only name and visible. Null input returns null.
     */
    private static DashboardInfo mapDashboardInfo(com.galvatro.model.DashboardInfo dashboardInfo) {
        DashboardInfo dashboardInfoResp = null;
        if (dashboardInfo != null) {
            dashboardInfoResp = new DashboardInfo();
            dashboardInfoResp.name = dashboardInfo.name;
            dashboardInfoResp.visible = dashboardInfo.visible;
        }
        return dashboardInfoResp;
    }

    /**
     * Null elements map to null and stay in the list. A null list returns null.
     */
    private static List<DashboardInfo> mapDashboardInfoList(List<com.galvatro.model.DashboardInfo> dashboardInfoList) {
        List<DashboardInfo> dashboardInfo = null;
        if (dashboardInfoList != null) {
            dashboardInfo = new ArrayList<>();
            for (com.galvatro.model.DashboardInfo dashboardInfoResult : dashboardInfoList) {
                dashboardInfo.add(mapDashboardInfo(dashboardInfoResult));
            }
        }
        return dashboardInfo;
    }

    /**
     * Copies each snake_case counter of the model into its camelCase domain field one to one.
     */
    public static DiscoverItemsCount mapDiscoverItemsCount(com.galvatro.model.DiscoverItemsCount discoverItemsCount) {
        DiscoverItemsCount discoverItems = null;
        if (discoverItemsCount != null) {
            discoverItems = new DiscoverItemsCount();
            discoverItems.totalUsersCount = discoverItemsCount.total_users_count;
            discoverItems.pathwaysCount = discoverItemsCount.pathways_count;
            discoverItems.videoStreamsCount = discoverItemsCount.video_streams_count;
            discoverItems.coursesCount = discoverItemsCount.courses_count;
            discoverItems.channelsCount = discoverItemsCount.channels_count;
            discoverItems.suggestedUsersCount = discoverItemsCount.suggested_users_count;
            discoverItems.totalSuggestedUsersCount = discoverItemsCount.total_suggested_users_count;
        }
        return discoverItems;
    }

    /**
     * Copies domain topics through OnBoardingEntityDataMapper.copyTopic and drops null results. A
     * null list and an empty list both give null, never an empty list.
     */
    public static List<Topic> copyTopics(List<Topic> topicEntities) {
        List<Topic> domainEntities = null;
        Topic domainEntity;
        if (topicEntities != null && topicEntities.size() > 0) {
            domainEntities = new ArrayList<>();
            for (Topic e : topicEntities) {
                domainEntity = OnBoardingEntityDataMapper.copyTopic(e);
                if (domainEntity != null) {
                    domainEntities.add(domainEntity);
                }
            }
        }

        return domainEntities;
    }

    /**
     * Model-to-domain twin of copyTopics that uses OnBoardingEntityDataMapper.mapTopic and follows
     * the same null-for-empty rule.
     */
    public static List<Topic> mapTopics2(final List<com.galvatro.model.Topic> topicEntities) {
        List<Topic> topicsList = null;
        if (topicEntities != null && topicEntities.size() > 0) {
            topicsList = new ArrayList<>();

            Topic topic;
            for (com.galvatro.model.Topic topicEntity : topicEntities) {
                topic = OnBoardingEntityDataMapper.mapTopic(topicEntity);
                if (topic != null) {
                    topicsList.add(topic);
                }
            }
        }
        return topicsList;
    }

    /**
     * Reverses mapUserToCard for user-type cards. The card id string must parse as an int, so "42"
     * gives id 42, while a null or non-numeric id throws NumberFormatException. coverimages,
     * avatarimages and expertSkills are shared with the card by reference.
     */
    public static User mapCardToUser(Card cardEntity) {
        User user = null;
        if (cardEntity != null) {
            user = new User();
            user.id = Integer.parseInt(cardEntity.id);
            user.firstName = cardEntity.firstName;
            user.lastName = cardEntity.lastName;
            // Uses the same blank-name fallback as mapUser, joining first and last name with one
            // space.
            user.name = cardEntity.name != null && !cardEntity.name.trim().isEmpty() ? cardEntity.name : cardEntity.firstName + " " + cardEntity.lastName;
            user.bio = cardEntity.bio;
            user.email = cardEntity.email;
            user.picture = cardEntity.picture;
            user.coverimages = cardEntity.coverimages;
            user.handle = cardEntity.handle;
            user.following = cardEntity.following;
            user.isSuspended = cardEntity.isSuspended;
            user.followersCount = cardEntity.followersCount;
            user.followingCount = cardEntity.followingCount;
            user.avatarimages = cardEntity.avatarimages;
            user.expertSkills = cardEntity.expertSkills;
            user.jobTitle = cardEntity.jobTitle;
        }
        return user;
    }

    /**
     * Wraps a user as a card. author points at the very User passed in, not a copy, and type and
     * cardType are both the literal "User".
     */
    public static Card mapUserToCard(User userEntity) {
        Card card = null;
        if (userEntity != null) {
            card = new Card();
            card.author = userEntity;
            card.type = "User";
            card.cardType = "User";
            // The int id becomes its decimal string, so 42 gives "42", which mapCardToUser parses
            // back to 42.
            card.id = String.valueOf(userEntity.id);
            card.firstName = userEntity.firstName;
            card.lastName = userEntity.lastName;
            // Because of the fallback, card.name can be non-blank even when user.name is blank.
            card.name = userEntity.name != null && !userEntity.name.trim().isEmpty() ? userEntity.name : userEntity.firstName + " " + userEntity.lastName;
            card.bio = userEntity.bio;
            card.email = userEntity.email;
            card.picture = userEntity.picture;
            card.coverimages = userEntity.coverimages;
            card.handle = userEntity.handle;
            card.following = userEntity.following;
            card.isSuspended = userEntity.isSuspended;
            card.followersCount = userEntity.followersCount;
            card.followingCount = userEntity.followingCount;
            card.avatarimages = userEntity.avatarimages;
            card.expertSkills = userEntity.expertSkills;
            card.jobTitle = userEntity.jobTitle;
        }
        return card;
    }

    /**
     * Copies roleId and jobRole into a new domain object. Null input returns null.
     */
    public static JobRole copyJobRole(final JobRole user) {
        JobRole domainModel = null;
        if (user != null) {
            domainModel = new JobRole();
            domainModel.roleId = user.roleId;
            domainModel.jobRole = user.jobRole;
        }
        return domainModel;
    }

    /**
     * The model's label is stored as jobRole in the domain object, so label "Designer" gives
     * jobRole "Designer".
     */
    public static JobRole mapJobRole(com.galvatro.model.JobRole user) {
        JobRole domainModel = null;
        if (user != null) {
            domainModel = new JobRole();
            domainModel.roleId = user.roleId;
            domainModel.jobRole = user.label;
        }
        return domainModel;
    }

    /**
     * Always returns a LeaderBoard with a non-null users list, which is empty when the source or
     * its users are null. Null entries are skipped.
     */
    public static LeaderBoard mapLeaderBoard(com.galvatro.model.LeaderBoard leaderBoard) {
        LeaderBoard leaderBoard1 = new LeaderBoard();
        List<LeaderBoardItem> leaderBoardItemList = new ArrayList<>();
        if (leaderBoard != null && leaderBoard.users != null) {
            LeaderBoardItem item;
            for (com.galvatro.model.LeaderBoardItem leaderBoardItem : leaderBoard.users) {
                item = mapLeaderBoardItem(leaderBoardItem);
                if (item != null) {
                    leaderBoardItemList.add(item);
                }
            }
        }
        leaderBoard1.users = leaderBoardItemList;

        // currentUser is set only when the source has one, and otherwise keeps the LeaderBoard
        // default.
        if (leaderBoard != null && leaderBoard.currentUser != null) {
            leaderBoard1.currentUser = mapLeaderBoardItem(leaderBoard.currentUser);
        }

        return leaderBoard1;
    }

    /**
     * Copies the counters directly. The embedded user goes through mapUser, so its derived fields
     * such as name, picture and role follow the same rules.
     */
    private static LeaderBoardItem mapLeaderBoardItem(com.galvatro.model.LeaderBoardItem leaderBoardItem) {
        LeaderBoardItem item = null;
        if (leaderBoardItem != null) {
            item = new LeaderBoardItem();
            item.smartbitesScore = leaderBoardItem.smartbitesScore;
            item.smartbitesConsumed = leaderBoardItem.smartbitesConsumed;
            item.smartbitesCreated = leaderBoardItem.smartbitesCreated;
            item.timeSpent = leaderBoardItem.timeSpent;
            item.smartbitesCommentsCount = leaderBoardItem.smartbitesCommentsCount;
            item.smartbitesLiked = leaderBoardItem.smartbitesLiked;
            item.user = mapUser(leaderBoardItem.user);
        }
        return item;
    }

    /**
     * The manager goes through mapUser, and the reporters go through mapUserDomainList, which
     * keeps null entries and returns null for a null list. Null input returns null.
     */
    public static ManagerModel mapManager(final Manager manager) {
        ManagerModel userWithReporters = null;
        if (manager != null) {
            userWithReporters = new ManagerModel();
            userWithReporters.setManager(mapUser(manager.manager));
            userWithReporters.setReporters(mapUserDomainList(manager.reporters));
        }
        return userWithReporters;
    }


    /**
     * Makes a shallow copy in which user is shared by reference with the source, not copied.
     */
    public static OnBoardingInitialData copyOnBoardingInitialData(com.galvatro.domain.model.OnBoardingInitialData entity) {
        OnBoardingInitialData o = null;
        if (entity != null) {
            o = new OnBoardingInitialData();
            o.jwtToken = entity.jwtToken;
            o.onBoardingCompleted = entity.onBoardingCompleted;
            o.step = entity.step;
            o.user = entity.user;
        }
        return o;
    }

    /**
     * Copies the six onboarding flags into a new domain object. Null input returns null.
     */
    public static OnBoardingOptions copyOnBoardingOptions(OnBoardingOptions onBoardingOptionsEntity) {
        OnBoardingOptions onBoardingOptions = null;
        if (onBoardingOptionsEntity != null) {
            onBoardingOptions = new OnBoardingOptions();
            onBoardingOptions.profileSetup = onBoardingOptionsEntity.profileSetup;
            onBoardingOptions.addExpertise = onBoardingOptionsEntity.addExpertise;
            onBoardingOptions.addInterests = onBoardingOptionsEntity.addInterests;
            onBoardingOptions.addAddress = onBoardingOptionsEntity.addAddress;
            onBoardingOptions.addAdditionalDetails = onBoardingOptionsEntity.addAdditionalDetails;
            onBoardingOptions.addOccupation = onBoardingOptionsEntity.addOccupation;
        }
        return onBoardingOptions;
    }


    /**
     * Model-to-domain version of copyOnBoardingOptions with the same six flags.
     */
    public static OnBoardingOptions mapOnBoardingOptions2(com.galvatro.model.OnBoardingOptions onBoardingOptionsEntity) {
        OnBoardingOptions onBoardingOptions = null;
        if (onBoardingOptionsEntity != null) {
            onBoardingOptions = new OnBoardingOptions();
            onBoardingOptions.profileSetup = onBoardingOptionsEntity.profileSetup;
            onBoardingOptions.addExpertise = onBoardingOptionsEntity.addExpertise;
            onBoardingOptions.addInterests = onBoardingOptionsEntity.addInterests;
            onBoardingOptions.addAddress = onBoardingOptionsEntity.addAddress;
            onBoardingOptions.addAdditionalDetails = onBoardingOptionsEntity.addAdditionalDetails;
            onBoardingOptions.addOccupation = onBoardingOptionsEntity.addOccupation;
        }
        return onBoardingOptions;
    }

    /**
     * Follows the same null-for-null-or-empty rule as mapUserTeams and keeps only invitableId and
     * invitableType. Elements must be non-null.
     */
    private static ArrayList<com.galvatro.domain.model.PendingTeamInvitations> mapPendingTeamInvitations(List<com.galvatro.model.PendingTeamInvitations> pendingTeamInvitationsData) {
        ArrayList<com.galvatro.domain.model.PendingTeamInvitations> pendingTeamInvitation = null;
        if (pendingTeamInvitationsData != null && pendingTeamInvitationsData.size() > 0) {
            pendingTeamInvitation = new ArrayList<>();
            for (com.galvatro.model.PendingTeamInvitations pendingTeamInvitationInfo : pendingTeamInvitationsData) {
                com.galvatro.domain.model.PendingTeamInvitations pendingTeamInfo = new com.galvatro.domain.model.PendingTeamInvitations();
                pendingTeamInfo.invitableId = pendingTeamInvitationInfo.invitableId;
                pendingTeamInfo.invitableType = pendingTeamInvitationInfo.invitableType;
                pendingTeamInvitation.add(pendingTeamInfo);
            }
        }
        return pendingTeamInvitation;
    }

    /**
     * users goes through mapUsers, so null entries are dropped. offset and total come from the
     * source rather than from the list size.
     */
    public static People mapPeople(com.galvatro.model.People people) {
        People responsePeople = null;
        if (people != null) {
            responsePeople = new People();
            responsePeople.offset = people.offset;
            responsePeople.users = mapUsers(people.users);
            responsePeople.total = people.total;
        }
        return responsePeople;
    }

    /**
     * Returns only the mapped users of people, dropping nulls. people.users is iterated without a
     * check, so it must be non-null whenever people is.
     */
    public static List<User> mapPeopleUsers(com.galvatro.model.People people) {
        List<User> userResponses = null;
        if (people != null) {
            userResponses = new ArrayList<>();
            User domainModel;
            for (com.galvatro.model.User user : people.users) {
                domainModel = mapUser(user);
                if (domainModel != null) {
                    userResponses.add(domainModel);
                }
            }
        }
        return userResponses;
    }

    /**
     * Copies the subscribe and publish values into a new object. Null input returns null.
     */
    private static PubNubKeys mapPubNubKeys(com.galvatro.model.PubNubKeys entity) {
        PubNubKeys domainObj = null;
        if (entity != null) {
            domainObj = new PubNubKeys();
            domainObj.subscribe = entity.subscribe;
            domainObj.publish = entity.publish;
        }
        return domainObj;
    }

    /**
     * Unlike mapUserTeams, keeps an empty list empty, and only a null list gives null. Elements
     * must be non-null.
     */
    private static List<com.galvatro.domain.model.RelatedOrganization> mapRelatedOrganizations(List<com.galvatro.model.RelatedOrganization> relatedOrganizations) {
        List<com.galvatro.domain.model.RelatedOrganization> entities = null;
        if (relatedOrganizations != null) {
            entities = new ArrayList<>();
            com.galvatro.domain.model.RelatedOrganization org;
            for (com.galvatro.model.RelatedOrganization relatedOrganization : relatedOrganizations) {
                org = new com.galvatro.domain.model.RelatedOrganization();
                org.id = relatedOrganization.id;
                org.name = relatedOrganization.name;
                org.hostUrl = relatedOrganization.hostUrl;
                org.suspended = relatedOrganization.suspended;
                entities.add(org);
            }
        }
        return entities;
    }

    /**
     * Domain copy with the same rules as mapRelatedOrganizations. Each organization becomes a new
     * object, so changing the copy leaves the source untouched.
     */
    private static List<com.galvatro.domain.model.RelatedOrganization> copyRelatedOrganizations(List<com.galvatro.domain.model.RelatedOrganization> relatedOrganizations) {
        List<com.galvatro.domain.model.RelatedOrganization> entities = null;
        if (relatedOrganizations != null) {
            entities = new ArrayList<>();
            com.galvatro.domain.model.RelatedOrganization org;
            for (com.galvatro.domain.model.RelatedOrganization relatedOrganization : relatedOrganizations) {
                org = new com.galvatro.domain.model.RelatedOrganization();
                org.id = relatedOrganization.id;
                org.name = relatedOrganization.name;
                org.hostUrl = relatedOrganization.hostUrl;
                org.suspended = relatedOrganization.suspended;
                entities.add(org);
            }
        }
        return entities;
    }
}

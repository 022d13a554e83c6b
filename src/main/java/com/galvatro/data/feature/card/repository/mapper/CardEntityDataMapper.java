/*
 * Converts card-related entity objects from com.galvatro.model into domain objects from
 * com.galvatro.domain.model, and builds small request and analytics parameter objects from plain
 * values. toCard is the central path: it copies fields, derives the title, message, pack count,
 * source display name and price metadata, and hands nested objects to other features' mappers or
 * to private helpers here. The list and wrapper mappers (toCards, toPackCards, toCardInnerModel,
 * toInsight, toMultiQuizCard and others) call toCard once per entity. Every method is static and
 * keeps no state between calls. The one side effect is in toPackCards, which rewrites cardType on
 * the caller's entities before toCard runs, so that pricing treats them as packs. Most mappers
 * return null for null input, but several list mappers return an empty list instead.
 */
package com.galvatro.data.feature.card.repository.mapper;

import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.data.feature.groupDetails.entity.mapper.GroupListEntityDataMapper;
import com.galvatro.data.feature.learningqueue.repository.mapper.UserAssignmentEntityDataMapper;
import com.galvatro.data.feature.projectDetailV2.mapper.ProjectDetailV2EntityDataMapper;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ImageUrlEntityDataMapper;
import com.galvatro.data.mapper.LinkEntityDataMapper;
import com.galvatro.data.mapper.VideoEntityDataMapper;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.AttendeesData;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.ChannelCardDetails;
import com.galvatro.domain.model.Explanation;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.InPathways;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.JourneyCompletion;
import com.galvatro.domain.model.Leaps;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.MultiQuizCard;
import com.galvatro.domain.model.PollOption;
import com.galvatro.domain.model.PriceMetaData;
import com.galvatro.domain.model.ProjectDetails;
import com.galvatro.domain.model.Quiz;
import com.galvatro.domain.model.RegisterUserForVILT;
import com.galvatro.domain.model.Registrations;
import com.galvatro.domain.model.SubmitCurateContent;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TrainingDetails;
import com.galvatro.domain.model.User;
import com.galvatro.model.BookmarkCardParameter;
import com.galvatro.model.BookmarkParameter;
import com.galvatro.model.CardMetricRecorder;
import com.galvatro.model.CardVoteParameter;
import com.galvatro.model.CardVoteParameters;
import com.galvatro.model.ContentAnalytics;
import com.galvatro.model.ContentAnalyticsProperties;
import com.galvatro.model.DiscoverVideoStreamModel;
import com.galvatro.model.JourneySection;
import com.galvatro.model.PackData;
import com.galvatro.model.PathwayCompletion;
import com.galvatro.model.PollOptionResponse;
import com.galvatro.model.Price;
import com.galvatro.model.QuizOption;
import com.galvatro.model.QuizQuestion;
import com.galvatro.model.RationalType;
import com.galvatro.model.ResourceMetadata;
import com.galvatro.model.SearchV3Card;
import com.galvatro.model.SmartSearchCard;
import com.galvatro.model.StructureItemInnerModel;
import com.galvatro.model.StructuredItems;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Has no fields, so the injected singleton carries no state. Every mapping method is static, and
 * the methods share data only through arguments and return values.
 */
@Singleton
public class CardEntityDataMapper {

   /**
    * Reads only the first entry of images. Null metadata, a null list or an empty list each give
    * null, so a search card without a resource gets no image.
    */
   private static String getFirstImageUrl(ResourceMetadata resourceMetadata) {
      if (resourceMetadata != null
         && resourceMetadata.images != null
         && !resourceMetadata.images.isEmpty()) {
         return resourceMetadata.images.get(0).url;
      }
      return null;
   }

   /**
    * Returns null for a null entity. toCards, toPackCards, toCardInnerModel, toMultiQuizCard and
    * the other list and wrapper helpers all go through this method, so a field added to the domain
    * card needs to be filled only here to reach every one of those callers.
    */
   public static com.galvatro.domain.model.Card toCard(com.galvatro.model.Card cardEntity) {
      if (cardEntity != null) {
         com.galvatro.domain.model.Card card = new com.galvatro.domain.model.Card();
         // Cards built here always get the type "Card". toSearchUserCard sets "SearchUser" and
         // toGroupCard sets "Group", which lets consumers tell where a card came from.
         card.type = "Card";
         card.id = cardEntity.id;
         card.eclId = cardEntity.eclId;
         card.externalId = cardEntity.externalId;
         card.votesCount = cardEntity.votesCount;
         card.commentsCount = cardEntity.commentsCount;
         card.upVoted = cardEntity.isUpvoted;
         card.shareUrl = cardEntity.shareUrl;
         card.autoComplete = cardEntity.autoComplete;
         // A missing cardType falls back to "media" and a missing templateType to "link", so
         // neither field is null on a card mapped here.
         card.cardType = cardEntity.cardType == null ? "media" : cardEntity.cardType;
         card.templateType = cardEntity.templateType == null ? "link" : cardEntity.templateType;
         // Uses cardTitle and falls back to title when cardTitle is blank, as getCardTitle
         // resolves it.
         card.title = getCardTitle(cardEntity);

            // Chooses the message in three cases. The exact not-authorized text, compared ignoring
            // case, is kept as the message. Otherwise a raw templateType of "text" copies
            // cardMessage without falling back to message. For every other template, the message
            // is cleared when it matches the title once HTML is stripped: a title "<b>Intro</b>"
            // with message "intro" gives "". The test reads the entity's raw templateType, so a
            // null there never counts as text, even though the domain field was defaulted to
            // "link".
            if ("You are not authorized to access this card".equalsIgnoreCase(cardEntity.message)) {
                card.message = cardEntity.message;
            }else if ("text".equalsIgnoreCase(cardEntity.templateType)) {
                // Pass-through for text messages
                card.message = cardEntity.cardMessage;
            } else {
                // Hiding duplicate message
                if (isSameText(getCardTitle(cardEntity), getCardMessage(cardEntity)))
                    card.message = "";
                else
                    card.message = getCardMessage(cardEntity);
            }

         card.slug = cardEntity.slug;
         card.isBookmarked = cardEntity.isBookmarked;
         // Nested users, images, links, video and channels go to each feature's own mapper, and
         // that mapper decides what null input produces.
         card.author = UserEntityDataMapper.mapUser(cardEntity.author);
         card.imageUrls = ImageUrlEntityDataMapper.toDomainImageUrls(cardEntity.imageUrls);
         card.link = LinkEntityDataMapper.toDomainLink(cardEntity);
         card.video = VideoEntityDataMapper.toDomainVideo(cardEntity.video);
         card.timestamp = cardEntity.timestamp;
         card.timestampWithZone = cardEntity.timestampWithZone;
         card.fileResources = toFileResources(cardEntity.fileResources);
         card.channels = ChannelEntityDataMapper.toDomainChannelList(cardEntity.channels);
         card.nonCuratedChannelIds = cardEntity.nonCuratedChannelIds;
         card.name = cardEntity.name;
         card.following = cardEntity.isFollow;
         card.locked = cardEntity.locked;
         card.imageUrl = cardEntity.imageUrl;
          // A packCount below one is replaced by the number of pack entities when packData is
          // present, so packCount 0 with three pack entities gives 3. A positive server count is
          // kept even if it differs from the list size, and a null packData leaves the raw count.
          if (cardEntity.packCount < 1 && cardEntity.packData != null) {
              card.packCount = cardEntity.packData.size();
          }else {
              card.packCount = cardEntity.packCount;
          }
         card.description = cardEntity.description;
         // Underscores become spaces and the first letter of each word is raised, so
         // "video_course" is stored as "Video Course".
         card.readableCardType = capitalizeWords(cardEntity.readableCardType);
         // Maps pack entries recursively through toCards, so each nested card gets the same
         // treatment, including its own packData, and null entries are dropped.
         card.packData = toCards(cardEntity.packData);
         card.journeySection = toJourneySections(cardEntity.journeySections);
         card.attemptCount = cardEntity.attemptCount;
         card.hasAttempted = cardEntity.hasAttempted;
         card.isAssessment = cardEntity.isAssessment;
         card.options = toPollOptions(cardEntity.options);
         card.attemptedOption = toPollOption(cardEntity.attemptedOption);
         // options stays null when the entity list is null. attemptedOptions is never null,
         // because toPollOptionListNonNull returns an empty list in that case.
         card.attemptedOptions = toPollOptionListNonNull(cardEntity.attemptedOptions);
         card.mentions = UserEntityDataMapper.mapUsers(cardEntity.mentions);
         card.completionState = cardEntity.completionState;
         card.tags = TagsEntityDataMapper.toDomainTagsList(cardEntity.tags);
         card.videoStream = VideoStreamEntityDataMapper.toDomainStream(cardEntity.videoStream);
         card.resourceGroup = CourseEntityDataMapper.toCourseMetaData(cardEntity.resourceGroup);
         // Keeps two views of the same filestack. filestack can merge a file that is followed by
         // an image into one entry that uses the image as its thumbnail. filestackCopy maps each
         // non-null entry one to one, with no merging.
         card.filestack = toFilestackListWithThumbnail(cardEntity.filestack);
         card.filestackCopy = toFilestacks(cardEntity.filestack);
         // Falls back to the regular filestack when the entity has no separate HTML content array.
         // The result is never null, and it is empty when both sources are null.
         card.htmlContentFileStackArray = toFilestacks(cardEntity.htmlContentFileStackArray == null ? cardEntity.filestack : cardEntity.htmlContentFileStackArray);
         card.teams = GroupListEntityDataMapper.toDomainTeamListItems(cardEntity.teams);
         card.state = cardEntity.state;
         card.badging = UserEntityDataMapper.mapUserBadges(cardEntity.badging);
         card.skillLevel = cardEntity.skillLevel;
         card.viewsCount = cardEntity.viewsCount;
         card.averageRating = cardEntity.averageRating;
         card.userRating = cardEntity.userRating;
         card.completedPercentage = cardEntity.completedPercentage;
         card.usersWithAccess = UserEntityDataMapper.mapUsers(cardEntity.usersWithAccess);
         card.isPublic = cardEntity.isPublic;
         card.eclSourceLogoUrl  = cardEntity.eclSourceLogoUrl;
         // Takes the explicit source name or, failing that, the host of the link. See
         // getEclSourceDisplayName for the order of checks and for the null result on a malformed
         // URL.
         card.eclSourceDisplayName = getEclSourceDisplayName(cardEntity);
         card.eclSourceTypeName = cardEntity.eclSourceTypeName;
         card.canBeReanswered = cardEntity.canBeReanswered;
         card.voters = UserEntityDataMapper.mapUsers(cardEntity.voters);
         card.leaps = toLeaps(cardEntity.leaps);
         // templateType was defaulted to "link" above, so this flag is true for every card mapped
         // by this method. toCardFromSearch sets it the same way.
         card.isCardDataLoaded = card.templateType != null;
         card.markFeatureDisabledForSource = cardEntity.markFeatureDisabledForSource;
         card.label = cardEntity.label;
         card.isPrivate = cardEntity.isPrivate;
         card.allowFollow = cardEntity.allowFollow;
         card.bannerImageUrl = cardEntity.bannerImageUrl;
         card.bannerImageUrls = UserEntityDataMapper.mapCoverimages(cardEntity.bannerImageUrls);
         card.profileImageUrls = UserEntityDataMapper.mapCoverimages(cardEntity.profileImageUrls);
         card.hidden = cardEntity.hidden;
         card.journeyPacksCount = cardEntity.journeyPacksCount;
         card.isReported = cardEntity.isReported;
         card.isPaid = cardEntity.isPaid;
         card.showContent = cardEntity.showContent;
         card.eclDurationMetadata = toEclDurationMetaData(cardEntity.eclDurationMetadata);
         card.cardMetadatum = toCardMetadatum(cardEntity.cardMetadatum);
         // Derived from the entity's cardType, cardMetadatum.plan and prices rather than copied.
         // It is never null. See toPriceMetaData for the order of cases.
         card.priceMetaData = toPriceMetaData(cardEntity);
         card.allRatings = toAllRatings(cardEntity.allRatings);
         card.publishedAt = cardEntity.publishedAt;
         card.isOfficial = cardEntity.isOfficial;
         card.paidByUser = cardEntity.paidByUser;
         card.paymentEnabled = cardEntity.paymentEnabled;
            card.avatarimages = ImageUrlEntityDataMapper.toDomainImageUrls(cardEntity.avatarimages);
            card.coverimages = UserEntityDataMapper.mapCoverimages(cardEntity.coverimages);
            card.expertSkills = UserEntityDataMapper.mapTopics2(cardEntity.expertSkills);
            card.isAssigned = cardEntity.isAssigned;
            card.language = cardEntity.language;
            card.userTaxonomyTopics = UserEntityDataMapper.mapTopics2(cardEntity.userTaxonomyTopics);
            card.isAssigned = cardEntity.isAssigned;
            card.usersPermitted = UserEntityDataMapper.mapUsers(cardEntity.usersPermitted);
         card.teamsPermitted = GroupListEntityDataMapper.toDomainTeamListItems(cardEntity.teamsPermitted);
            card.provider = cardEntity.provider;
            card.providerImage = cardEntity.providerImage;
            card.trainingDetails = toTrainingDetails(cardEntity.trainingDetails);
            card.projectDetails = toProjectDetails(cardEntity.projectDetails);
         card.projectSubmissionDetails = ProjectDetailV2EntityDataMapper.mapSubmissionDetails(cardEntity.projectSubmissionDetails);
         card.isProjectAssignor = cardEntity.isProjectAssignor;
         card.quiz = toQuiz(cardEntity.quiz);
         card.rationales = toRationalTypes(cardEntity.rationales);
            card.displayDuration = cardEntity.displayDuration;
            card.accessible = cardEntity.accessible;
            card.channelCardDetails = toChannelCardDetails(cardEntity.channelCardDetails);
            card.contributors = UserEntityDataMapper.mapUsers(cardEntity.contributors);
            card.completedAt = cardEntity.completedAt;
            card.assigner = UserEntityDataMapper.mapUser(cardEntity.assigner);
            // Both trailing arguments to the assignment mapper are passed as null, so only the
            // entity's own assignment object is supplied.
            card.assignment = UserAssignmentEntityDataMapper.mapAssignment(cardEntity.assignment, null, null);
            card.allowEnrollment = cardEntity.allowEnrollment;
         card.followersCount = cardEntity.followersCount;
            card.jobTitle = cardEntity.jobTitle;
            card.explanation = toExplanation(cardEntity.explanation);
            card.dueAt = cardEntity.dueAt;
            card.assignedAt = cardEntity.assignedAt;
            
            return card;
      }
      return null;
   }

    /**
     * Passes label, cardId and topic to the domain Explanation constructor. A null entity gives
     * null.
     */
    public static Explanation toExplanation(com.galvatro.model.Explanation explanation) {
       if (explanation != null) {
          return new Explanation(
            explanation.label,
            explanation.cardId,
            explanation.topic
          );
       }
       return null;
    }

    /**
     * Returns the first usable source name. First choice is the entity's eclSourceDisplayName, run
     * through capitalizeWords, when it is non-empty. Next is the host part of link.url, without
     * scheme, port or path. When the parsed host is empty, the whole URL string is used instead.
     * With no name and no link URL, the result is null.
     */
    private static String getEclSourceDisplayName(@NonNull com.galvatro.model.Card cardEntity) {
       String eclUrlDisplayName = null;
       try{
          if(cardEntity.eclSourceDisplayName != null && !cardEntity.eclSourceDisplayName.isEmpty()){
             eclUrlDisplayName = capitalizeWords(cardEntity.eclSourceDisplayName);
          }
          else
          {
             if(cardEntity.link != null && cardEntity.link.url != null)
             {
                URL eclUrl = new URL(cardEntity.link.url);
                if(eclUrl.getHost() != null && !eclUrl.getHost().isEmpty())
                {
                   eclUrlDisplayName = eclUrl.getHost();
                }
                else
                {
                   eclUrlDisplayName = cardEntity.link.url;
                }
             }
          }
       } catch (Exception ex) {
          if (EdDataConstant.hasLoadedSettings) {
             Timber.e("Exception inside getEclDisplayName : " + ex.getMessage());
          }
       }

       return eclUrlDisplayName;
    }

   /**
    * Null input gives null. Otherwise each section is copied, with packCards mapped to PackData
    * and leaps mapped by toLeaps. Each entry is dereferenced directly, so every entry must be
    * non-null.
    */
   private static List<com.galvatro.domain.model.JourneySection> toJourneySections(
      List<JourneySection> journeySections) {
      if (journeySections != null) {
         List<com.galvatro.domain.model.JourneySection> journeySectionList = new ArrayList<>();
         for (JourneySection section : journeySections) {
            com.galvatro.domain.model.JourneySection journeySection = new com.galvatro.domain.model.JourneySection();
            journeySection.cardId = section.cardId;
            journeySection.blockTitle = section.blockTitle;
            journeySection.packData = toPackDataList(section.packCards);
            journeySection.completedPercentage = section.completedPercentage;
            journeySection.startDate = section.startDate;
            journeySection.leaps = toLeaps(section.leaps);
            journeySection.visible = section.visible;
            journeySectionList.add(journeySection);
         }
         return journeySectionList;
      }
      return null;
   }

   /**
    * Unlike most list mappers here, returns an empty list rather than null for null input, so a
    * section built by toJourneySections always has non-null packData. The pack entity's id is
    * stored as cardId.
    */
   public static List<com.galvatro.domain.model.PackData> toPackDataList(List<PackData> packCards) {
      List<com.galvatro.domain.model.PackData> packDataList = new ArrayList<>();
      if (packCards != null) {
         for (PackData packData : packCards) {
            com.galvatro.domain.model.PackData data = new com.galvatro.domain.model.PackData();
            data.cardId = packData.id;
            data.imageUrls = ImageUrlEntityDataMapper.toDomainImageUrls(packData.imageUrls);
            data.title = packData.title;
            data.message = packData.message;
            data.cardType = packData.cardType;
            data.locked = packData.locked;
            packDataList.add(data);
         }
      }
      return packDataList;
   }

   /**
    * Builds the completion result, mapping user badges, pathway completions and the journey
    * completion through their own helpers. toMultiQuizCard passes userContentCompletion through
    * here, so a missing completion leaves its markAsComplete null.
    */
   public static MarkAsComplete toMarkAsComplete(com.galvatro.model.MarkAsComplete markAsComplete) {
      if (markAsComplete != null) {
         MarkAsComplete markAsComplete1 = new MarkAsComplete();
         markAsComplete1.completableId = markAsComplete.completableId;
         markAsComplete1.completableType = markAsComplete.completableType;
         markAsComplete1.completedAt = markAsComplete.completedAt;
         markAsComplete1.startedAt = markAsComplete.startedAt;
         markAsComplete1.state = markAsComplete.state;
         markAsComplete1.userBadge = UserEntityDataMapper.mapUserBadges(
            markAsComplete.userBadge);
         markAsComplete1.pathwayCompletion = toPathwayCompletions(markAsComplete.pathwayCompletion);
         markAsComplete1.journeyCompletion = toJourneyCompletion(markAsComplete.journeyCompletion);
         return markAsComplete1;
      }
      return null;
   }

   /**
    * A null or empty list gives null rather than an empty list, so callers must check
    * pathwayCompletion for null before iterating it.
    */
   private static List<com.galvatro.domain.model.PathwayCompletion> toPathwayCompletions(
      List<PathwayCompletion> pathwayCompletions) {
      if (pathwayCompletions != null && pathwayCompletions.size() > 0) {
         List<com.galvatro.domain.model.PathwayCompletion> pathwayCompletionList = new ArrayList<>();
         for (PathwayCompletion pathwayCompletion : pathwayCompletions) {
            com.galvatro.domain.model.PathwayCompletion completion =
               new com.galvatro.domain.model.PathwayCompletion();
            completion.pathwayId = pathwayCompletion.pathwayId;
            completion.completedPercentage = pathwayCompletion.completedPercentage;
            completion.state = pathwayCompletion.state;
            pathwayCompletionList.add(completion);
         }
         return pathwayCompletionList;
      }
      return null;
   }

   private static JourneyCompletion toJourneyCompletion(
      com.galvatro.model.JourneyCompletion journeyCompletion) {
      if (journeyCompletion != null) {
         JourneyCompletion journeyCompletion1 = new JourneyCompletion();
         journeyCompletion1.journeyId = journeyCompletion.journeyId;
         journeyCompletion1.completedPercentage = journeyCompletion.completedPercentage;
         journeyCompletion1.state = journeyCompletion.state;
         return journeyCompletion1;
      }
      return null;
   }

   /**
    * Copies the numeric duration and its ready-made string together. No formatting is applied
    * here.
    */
   private static com.galvatro.domain.model.EclDurationMetaData toEclDurationMetaData(
      com.galvatro.model.EclDurationMetaData eclDurationMetaData) {
      if (eclDurationMetaData != null) {
         com.galvatro.domain.model.EclDurationMetaData eclDurationMetaData1 = new com.galvatro.domain.model.EclDurationMetaData();
         eclDurationMetaData1.calculatedDuration = eclDurationMetaData.calculatedDuration;
         eclDurationMetaData1.calculatedDurationString = eclDurationMetaData.calculatedDurationString;
         return eclDurationMetaData1;
      }
      return null;
   }

   /**
    * Copies every training field as it is and maps the single nested registrations object. A null
    * input gives null. toRegisterUserForVILT reuses this method for its nested details.
    */
   public static TrainingDetails toTrainingDetails(com.galvatro.model.TrainingDetails trainingDetails) {
      if(trainingDetails != null){
         TrainingDetails trainingDetails1 = new TrainingDetails();
         trainingDetails1.id= trainingDetails.id;
         trainingDetails1.startDate = trainingDetails.startDate;
         trainingDetails1.endDate = trainingDetails.endDate;
         trainingDetails1.timeZone = trainingDetails.timeZone;
         trainingDetails1.registrationType = trainingDetails.registrationType;
         trainingDetails1.conferencingTool = trainingDetails.conferencingTool;
         trainingDetails1.meetingDetails = trainingDetails.meetingDetails;
         trainingDetails1.meetingDetailType = trainingDetails.meetingDetailType;
         trainingDetails1.registrationLimit = trainingDetails.registrationLimit;
         trainingDetails1.registrationsCount = trainingDetails.registrationsCount;
         trainingDetails1.lastRegistrationDate = trainingDetails.lastRegistrationDate;
         trainingDetails1.recordingDetails = trainingDetails.recordingDetails;
         trainingDetails1.registrations = toRegistrations(trainingDetails.registrations);
         return trainingDetails1;
      }
      return null;
   }

   /**
    * Maps one registration, including the registered user through UserEntityDataMapper.
    * toTrainingDetails, toRegistrationData and toRegistrationsList all call it.
    */
   public static Registrations toRegistrations(com.galvatro.model.Registrations registrations) {
      if(registrations != null){
         Registrations registrations1 = new Registrations();
         registrations1.id= registrations.id;
         registrations1.trainingId = registrations.trainingId;
         registrations1.state = registrations.state;
         registrations1.registerUser = UserEntityDataMapper.mapUser(registrations.registerUser);
         return registrations1;
      }
      return null;
   }


   /**
    * Wraps only the nested training details. A non-null input whose trainingDetails is null gives
    * an object whose trainingDetails is also null.
    */
   public static RegisterUserForVILT toRegisterUserForVILT(com.galvatro.model.RegisterUserForVILT registerUserForVILT) {
      if(registerUserForVILT != null){
         RegisterUserForVILT registerUserForVILT1 = new RegisterUserForVILT();
         registerUserForVILT1.trainingDetails = toTrainingDetails(registerUserForVILT.trainingDetails);
         return registerUserForVILT1;
      }
      return null;
   }


   /**
    * Falls back to message when cardMessage is blank, as EdDataUtility.isNotBlank judges it. The
    * fallback may itself be null.
    */
   private static String getCardMessage(com.galvatro.model.Card card) {
      return EdDataUtility.isNotBlank(card.cardMessage) ? card.cardMessage : card.message;
   }

   /**
    * Uses the same fallback rule as getCardMessage, trying cardTitle first and title second.
    * toCard calls it for the stored title and again for the duplicate check, so both see the same
    * value.
    */
   private static String getCardTitle(com.galvatro.model.Card card) {
      return EdDataUtility.isNotBlank(card.cardTitle) ? card.cardTitle : card.title;
   }

   /**
    * Null input gives null. Null entities are skipped because toCard returns null for them, so the
    * result can be shorter than the input.
    */
   public static List<com.galvatro.domain.model.Card> toCards(List<com.galvatro.model.Card> cards) {
      if (cards != null) {
         List<com.galvatro.domain.model.Card> cardList = new ArrayList<>();
         for (com.galvatro.model.Card cardEntity : cards) {
            com.galvatro.domain.model.Card card = toCard(cardEntity);
            if (card != null) cardList.add(card);
         }
         return cardList;
      }
      return null;
   }

   // Maps every card as a pack card
   public static List<com.galvatro.domain.model.Card> toPackCards(List<com.galvatro.model.Card> cards) {
      // Always returns a list, empty for null input. Null entities are skipped before they are
      // touched.
      List<com.galvatro.domain.model.Card> cardList = new ArrayList<>();
      if (cards != null) {
         for (com.galvatro.model.Card cardEntity : cards) {
            if (cardEntity != null) {
               // Writes to the caller's own entity object, not a copy, so the change stays visible
               // to whoever holds the list. toCard then keeps "pack", and toPriceMetaData takes
               // its pack-or-journey branch for these cards.
               cardEntity.cardType = "pack";
               com.galvatro.domain.model.Card card = toCard(cardEntity);
               if (card != null) cardList.add(card);
            }
         }
      }
      return cardList;
   }

   /**
    * Null input gives null. Null entries are dropped, because toFileResource returns null for
    * them.
    */
   public static List<FileResource> toFileResources(
      List<com.galvatro.model.FileResource> fileResources) {
      if (fileResources != null) {
         List<FileResource> fileResourceList = new ArrayList<>();
         for (com.galvatro.model.FileResource fileResource : fileResources) {
            FileResource fileResource1 = toFileResource(fileResource);
            if (fileResource1 != null) fileResourceList.add(fileResource1);
         }
         return fileResourceList;
      }
      return null;
   }

   public static FileResource toFileResource(com.galvatro.model.FileResource fileResource) {
      if (fileResource != null) {
         FileResource fileResource1 = new FileResource();
         fileResource1.id = fileResource.id;
         fileResource1.fileType = fileResource.fileType;
         fileResource1.fileName = fileResource.fileName;
         fileResource1.fileUrl = fileResource.fileUrl;
         fileResource1.available = fileResource.available;
         return fileResource1;
      }
      return null;
   }

   /**
    * The entity's thumbnail field goes into thumbnailUrl, and every other field keeps its name.
    */
   public static Filestack toFilestack(com.galvatro.model.Filestack filestack) {
      if (filestack != null) {
         Filestack filestack1 = new Filestack();
         filestack1.filename = filestack.filename;
         filestack1.mimetype = filestack.mimetype;
         filestack1.size = filestack.size;
         filestack1.source = filestack.source;
         filestack1.url = filestack.url;
         filestack1.handle = filestack.handle;
         filestack1.status = filestack.status;
         filestack1.thumbnailUrl = filestack.thumbnail;
         filestack1.isCoverImage = filestack.isCoverImage;
         filestack1.key = filestack.key;
         return filestack1;
      }
      return null;
   }

   // A file followed by an image is mapped to the file alone, using the image as its thumbnail
   public static List<Filestack> toFilestackListWithThumbnail(List<com.galvatro.model.Filestack> filestacks) {
      // Never returns null: a null input gives an empty list.
      List<Filestack> filestackList = new ArrayList<>();
      if (filestacks != null) {
         // isImageMimeType is called on the second entry's mimetype when it is present, so that
         // entry and its mimetype are read here before the first entry is null-checked.
         if (filestacks.size() == 2 && filestacks.get(1).mimetype != null && isImageMimeType(filestacks.get(1).mimetype)) {
            // Exactly two entries with an image in second place collapse into one entry built from
            // the first. For a PDF followed by a PNG, only the PDF is returned, with the PNG's url
            // as its thumbnail unless the PDF already has one. A null first entry leaves the
            // result empty.
            com.galvatro.model.Filestack filestack = filestacks.get(0);
            if (filestack != null) {
               Filestack filestack1 = new Filestack();
               filestack1.filename = filestack.filename;
               filestack1.mimetype = filestack.mimetype;
               filestack1.size = filestack.size;
               filestack1.source = filestack.source;
               filestack1.url = filestack.url;
               // A thumbnail already set on the first entry wins. The second entry's url is used
               // only when that thumbnail is null.
               filestack1.thumbnailUrl = filestack.thumbnail == null ? filestacks.get(1).url: filestack.thumbnail;
               filestack1.handle = filestack.handle;
               filestack1.status = filestack.status;
               filestack1.isCoverImage = filestack.isCoverImage;
               filestack1.key = filestack.key;
               filestackList.add(filestack1);
            }
         } else {
            // Every other shape (one entry, three entries, or a second entry that is not an image)
            // is copied entry by entry with null entries skipped, as toFilestacks does.
            for (com.galvatro.model.Filestack filestack : filestacks) {
               if (filestack != null) {
                  Filestack filestack1 = new Filestack();
                  filestack1.filename = filestack.filename;
                  filestack1.mimetype = filestack.mimetype;
                  filestack1.size = filestack.size;
                  filestack1.source = filestack.source;
                  filestack1.url = filestack.url;
                  filestack1.handle = filestack.handle;
                  filestack1.status = filestack.status;
                  filestack1.thumbnailUrl = filestack.thumbnail;
                  filestack1.isCoverImage = filestack.isCoverImage;
                  filestack1.key = filestack.key;
                  filestackList.add(filestack1);
               }
            }
         }
      }
      return filestackList;
   }

   /**
    * Copies entries one to one and skips null entries. Always returns a list, empty for null
    * input.
    */
   public static List<Filestack> toFilestacks(List<com.galvatro.model.Filestack> filestacks) {
      List<Filestack> filestackList = new ArrayList<>();
      if (filestacks != null) {
         for (com.galvatro.model.Filestack filestack : filestacks) {
            if (filestack != null) {
               Filestack filestack1 = new Filestack();
               filestack1.filename = filestack.filename;
               filestack1.mimetype = filestack.mimetype;
               filestack1.size = filestack.size;
               filestack1.source = filestack.source;
               filestack1.url = filestack.url;
               filestack1.handle = filestack.handle;
               filestack1.status = filestack.status;
               filestack1.thumbnailUrl = filestack.thumbnail;
               filestack1.isCoverImage = filestack.isCoverImage;
               filestack1.key = filestack.key;
               filestackList.add(filestack1);
            }
         }
      }
      return filestackList;
   }

   /**
    * PNG and JPEG match anywhere in the string and are case-sensitive, so a value with parameters
    * after the type still matches. GIF must equal "image/gif", ignoring case. The argument must
    * not be null, since its methods are called on it directly.
    */
   public static boolean isImageMimeType(String mimeType) {
      return mimeType.contains("image/png") || mimeType.contains("image/jpeg") || mimeType.equalsIgnoreCase(("image/gif"));
   }

   /**
    * Any string containing lowercase "video/" matches, which already covers the two exact types in
    * lowercase. The equalsIgnoreCase checks also accept other casings, such as "VIDEO/MP4". Null
    * must not be passed.
    */
   public static boolean isVideoMimeType(String mimeType) {
      return mimeType.equalsIgnoreCase("video/mp4") || mimeType.equalsIgnoreCase("video/quicktime") || mimeType.contains("video/");
   }

   /**
    * Always returns a list and drops null options. Fields are copied directly rather than through
    * toPollOption, so a field added there must also be added here.
    */
   public static List<PollOption> toPollOptionListNonNull(List<com.galvatro.model.PollOption> options) {
      List<PollOption> pollOptions = new ArrayList<>();
      if (options != null) {
         for (com.galvatro.model.PollOption pollOption : options) {
            if (pollOption != null) {
               PollOption option = new PollOption();
               option.id = pollOption.id;
               option.label = pollOption.label;
               option.count = pollOption.count;
               option.imageUrl = pollOption.imageUrl;
               option.isCorrect = pollOption.isCorrect;
               pollOptions.add(option);
            }
         }
      }
      return pollOptions;
   }

   /**
    * Null input gives null, unlike toPollOptionListNonNull. Null entries are dropped.
    */
   public static List<com.galvatro.domain.model.PollOption> toPollOptions(
      List<com.galvatro.model.PollOption> options) {
      if (options != null) {
         List<com.galvatro.domain.model.PollOption> pollOptions = new ArrayList<>();
         for (com.galvatro.model.PollOption pollOption : options) {
            com.galvatro.domain.model.PollOption pollOption1 = toPollOption(pollOption);
            if (pollOption1 != null) pollOptions.add(pollOption1);
         }
         return pollOptions;
      }
      return null;
   }

   public static PollOption toPollOption(com.galvatro.model.PollOption pollOption) {
      if (pollOption != null) {
         PollOption option = new PollOption();
         option.id = pollOption.id;
         option.label = pollOption.label;
         option.count = pollOption.count;
         option.imageUrl = pollOption.imageUrl;
         option.isCorrect = pollOption.isCorrect;
         return option;
      }
      return null;
   }

    /**
     * Chooses priceText in this order. A pack or journey card with metadata uses a matching
     * FREE_PAID or PAID plan and otherwise stays FREE, without looking at prices. Any other card
     * takes PREMIUM or SUBSCRIPTION from its plan. Failing that, a non-empty price list supplies
     * the text through getPriceText. Anything else stays FREE. Example: a media card with no
     * matching plan and a single SKILLCOIN price of "50" gets priceText "50" and the SKILLCOIN
     * label.
     */
    private static PriceMetaData toPriceMetaData(com.galvatro.model.Card card) {
       PriceMetaData priceMetaData = new PriceMetaData();
       priceMetaData.priceText = Card.FREE;
       boolean hasSkillCoinCurrency = false;

       if (("pack".equalsIgnoreCase(card.cardType) ||
          "journey".equalsIgnoreCase(card.cardType)) &&
             card.cardMetadatum != null) {
          if(Card.FREE_PAID.equalsIgnoreCase(card.cardMetadatum.plan)){
             priceMetaData.priceText = Card.FREE_PAID;
          } else if(Card.PAID.equalsIgnoreCase(card.cardMetadatum.plan)){
             priceMetaData.priceText = Card.PAID;
          }
       } else if(card.cardMetadatum != null && Card.PREMIUM.equalsIgnoreCase(card.cardMetadatum.plan)){
          priceMetaData.priceText = Card.PREMIUM;
       } else if(card.cardMetadatum != null && Card.SUBSCRIPTION.equalsIgnoreCase(card.cardMetadatum.plan)){
          priceMetaData.priceText = Card.SUBSCRIPTION;
       } else if (card.prices != null && card.prices.size() > 0) {
          hasSkillCoinCurrency = hasPriceCurrency(card.prices, "SKILLCOIN");
          priceMetaData.priceText = getPriceText(card.prices);
       }

       // The SKILLCOIN label is set only when the price branch was taken, so a pack card with
       // SKILLCOIN prices still gets STRING_PRICE. The prices themselves are copied whenever the
       // list is non-empty, whichever branch chose the text.
       priceMetaData.priceLabel = hasSkillCoinCurrency ? Card.STRING_SKILLCOIN: Card.STRING_PRICE;
       if (card.prices != null && card.prices.size() > 0)
          priceMetaData.prices = toPrices(card.prices);

       return priceMetaData;
    }

    /**
     * Used for smart search cards, where no plan or card type is consulted. A null or empty list
     * leaves FREE with the price label and no prices. Otherwise the text, label and prices all
     * come from the list.
     */
    private static PriceMetaData toPriceMetaDataFromList(List<Price> prices) {
        PriceMetaData priceMetaData = new PriceMetaData();
        priceMetaData.priceText = Card.FREE;
        boolean hasSkillCoinCurrency = false;
        if (prices != null && prices.size() > 0){
            priceMetaData.prices = toPrices(prices);
            priceMetaData.priceText = getPriceText(prices);
            hasSkillCoinCurrency = hasPriceCurrency(prices, "SKILLCOIN");
        }
        priceMetaData.priceLabel = hasSkillCoinCurrency ? Card.STRING_SKILLCOIN: Card.STRING_PRICE;

        return priceMetaData;
    }

    /**
     * Matches when the given currency string contains the price's currency code; for example
     * "SKILLCOIN" matches a price whose currency is "SKILLCOIN". Returns false for a null or empty
     * list.
     */
    private static boolean hasPriceCurrency(List<Price> prices, String currency) {
       if (prices != null && prices.size() > 0) {
          for (Price price : prices) {
             if (currency.contains(price.currency)) return true;
          }
       }
       return false;
    }

    /**
     * Currency priority is SKILLCOIN, then INR, then USD, then the first entry. SKILLCOIN shows
     * the amount with no symbol. The other cases put the symbol in front of the amount, or nothing
     * when the symbol is null. With a USD price "$" "10" and an INR price "Rs" "500", INR wins and
     * the text is "Rs500". A null or empty list gives null.
     */
    private static String getPriceText(List<Price> prices) {
       String priceText = "";
       if (hasPriceCurrency(prices, "SKILLCOIN")) {
          Price price = findPriceByCurrency(prices, "SKILLCOIN");
          priceText = price.amount != null ? price.amount : "";
       } else if (hasPriceCurrency(prices, "INR")) {
          Price price = findPriceByCurrency(prices, "INR");
          priceText = (price.symbol != null ? price.symbol : "").concat(price.amount);
       } else if (hasPriceCurrency(prices, "USD")) {
          Price price = findPriceByCurrency(prices, "USD");
          priceText = (price.symbol != null ? price.symbol : "").concat(price.amount);
       } else if (prices != null && prices.size() > 0) {
          Price price = prices.get(0);
          priceText = (price.symbol != null ? price.symbol : "").concat(price.amount);
       } else {
          priceText = null;
       }
       return priceText;
    }

    /**
     * Uses the same containment match as hasPriceCurrency and returns the first matching price.
     * getPriceText calls it only after hasPriceCurrency has confirmed that a match exists.
     */
    private static Price findPriceByCurrency(List<Price> prices, String currency) {
       if (prices != null && prices.size() > 0) {
          for (Price price : prices) {
             if (currency.contains(price.currency)) return price;
          }
       }
       return null;
    }

   /**
    * Null or empty input gives null, so priceMetaData.prices stays null when there are no prices.
    */
   private static List<com.galvatro.domain.model.Price> toPrices(List<Price> prices) {
      if (prices != null && prices.size() > 0) {
         List<com.galvatro.domain.model.Price> priceList = new ArrayList<>();
         for (Price price1 : prices) {
            com.galvatro.domain.model.Price price = new com.galvatro.domain.model.Price();
            price.id = price1.id;
            price.currency = price1.currency;
            price.amount = price1.amount;
            price.symbol = price1.symbol;
            priceList.add(price);
         }
         return priceList;
      }
      return null;
   }

   /**
    * Maps in the opposite direction from most methods here, from a domain response to the entity
    * model, and copies only selections.
    */
   public static PollOptionResponse toPollOptionResponse(
      com.galvatro.domain.model.PollOptionResponse pollOptionResponse) {
      if (pollOptionResponse != null) {
         PollOptionResponse response = new PollOptionResponse();
         response.selections = pollOptionResponse.selections;
         return response;
      }
      return null;
   }

   /**
    * Copies total as given and maps the cards through toCards. total is not recomputed when null
    * card entries are dropped.
    */
   public static com.galvatro.domain.model.ChannelCardsData toChannelCardsData(
      com.galvatro.model.ChannelCardsData cardsData) {
      if (cardsData != null) {
         com.galvatro.domain.model.ChannelCardsData channelCardsData =
            new com.galvatro.domain.model.ChannelCardsData();
         channelCardsData.total = cardsData.total;
         channelCardsData.cards = toCards(cardsData.cards);
         return channelCardsData;
      }
      return null;
   }

   /**
    * Gives null for a null wrapper, and also null when the wrapper's card list is null.
    */
   public static List<com.galvatro.domain.model.Card> toCardsFromInnerModel(
      com.galvatro.model.CardInnerModel cardInnerModel) {
      if (cardInnerModel != null) return toCards(cardInnerModel.cards);
      return null;
   }

   /**
    * Copies total unchanged alongside the mapped cards. The card list may hold fewer items than
    * total says.
    */
   public static CardInnerModel toCardInnerModelFromEntity(
      com.galvatro.model.CardInnerModel cardInnerModel) {
      if (cardInnerModel != null) {
         CardInnerModel innerModel = new CardInnerModel();
         innerModel.cards = toCards(cardInnerModel.cards);
         innerModel.total = cardInnerModel.total;
         return innerModel;
      }
      return null;
   }

   /**
    * Never returns null. total is copied whenever the input exists. cards stays unset when
    * structuredItems is null. Items without an entity are skipped, so every card added is
    * non-null.
    */
   public static CardInnerModel toCardInnerModel(
      StructureItemInnerModel structureItemInnerModel) {
      CardInnerModel cardInnerModel = new CardInnerModel();
      if (structureItemInnerModel != null) {
         cardInnerModel.total = structureItemInnerModel.total;
         if (structureItemInnerModel.structuredItems != null) {
            List<com.galvatro.domain.model.Card> cardList = new ArrayList<>();
            for (StructuredItems structuredItem : structureItemInnerModel.structuredItems) {
               if (structuredItem.entity != null) {
                  cardList.add(toCard(structuredItem.entity));
               }
            }
            cardInnerModel.cards = cardList;
         }
      }
      return cardInnerModel;
   }

   /**
    * Built through the constructor. The project's filestack goes through
    * toFilestackListWithThumbnail, so a file followed by an image is merged here just as it is on
    * cards.
    */
   public static ProjectDetails toProjectDetails(
      com.galvatro.model.ProjectDetails projectDetails) {
      return projectDetails != null
         ? new ProjectDetails(
         projectDetails.id,
         projectDetails.gradingSystem,
         projectDetails.gradeRange,
         projectDetails.submitterType,
         projectDetails.graderType,
         projectDetails.gradingScale,
         toFilestackListWithThumbnail(projectDetails.filestack))
         : null;
   }

   /**
    * A null leaps, a null inPathways or an empty inPathways gives null. Each entry goes through
    * toInPathways, so a null entry stays a null element in the result.
    */
   public static Leaps toLeaps(com.galvatro.model.Leaps leaps) {
      if (leaps != null && leaps.inPathways != null && leaps.inPathways.size() > 0) {
         Leaps leaps1 = new Leaps();
         List<InPathways> inPathwaysList = new ArrayList<>();
         for (com.galvatro.model.InPathways inPathways : leaps.inPathways) {
            inPathwaysList.add(toInPathways(inPathways));
         }
         leaps1.inPathways = inPathwaysList;
         return leaps1;
      }
      return null;
   }

    /**
     * Maps the nested card with toCard and the completion with toMarkAsComplete. Each of them can
     * come out null on its own.
     */
    public static MultiQuizCard toMultiQuizCard(
            com.galvatro.model.MultiQuizCard multiQuizCard) {
        if(multiQuizCard != null){
            MultiQuizCard multiQuizCard1 = new MultiQuizCard();
            multiQuizCard1.card = toCard(multiQuizCard.card);
            multiQuizCard1.markAsComplete = toMarkAsComplete(multiQuizCard.userContentCompletion);
            return multiQuizCard1;
        }
        return null;
    }

   /**
    * Copies quiz settings and scores and maps the question tree below them. Null input gives null.
    */
   private static Quiz toQuiz(com.galvatro.model.Quiz quiz) {
      if (quiz != null) {
         Quiz quiz1 = new Quiz();
         quiz1.id = quiz.id;
         quiz1.cardId = quiz.cardId;
         quiz1.hasAttempted = quiz.hasAttempted;
         quiz1.canBeEdited = quiz.canBeEdited;
         quiz1.reAnswerable = quiz.reAnswerable;
         quiz1.passingCriteria = quiz.passingCriteria;
         quiz1.averageScore = quiz.averageScore;
         quiz1.passed = quiz.passed;
         quiz1.quizQuestions = toQuizQuestions(quiz.quizQuestions);
         quiz1.canDownloadReport = quiz.canDownloadReport;
         quiz1.quizAttemptsCount = quiz.quizAttemptsCount;
         quiz1.quizPassedAttempts = quiz.quizPassedAttempts;
         quiz1.mandatory = quiz.mandatory;
         return quiz1;
      } else return null;
   }

   /**
    * Maps each question's options through toQuizOptions. Question entries are dereferenced without
    * a null check, so none may be null.
    */
   private static List<com.galvatro.domain.model.QuizQuestion> toQuizQuestions(List<QuizQuestion> quizQuestions) {
      if(quizQuestions != null){
         List<com.galvatro.domain.model.QuizQuestion> quizQuestionList = new ArrayList<>();
         for(QuizQuestion quizQuestion : quizQuestions){
            com.galvatro.domain.model.QuizQuestion quizQuestion1  = new com.galvatro.domain.model.QuizQuestion();
            quizQuestion1.id = quizQuestion.id;
            quizQuestion1.question = quizQuestion.question;
            quizQuestion1.passed = quizQuestion.passed;
            quizQuestion1.questionAttempts = quizQuestion.questionAttempts;
            quizQuestion1.questionOptions = toQuizOptions(quizQuestion.questionOptions);
            quizQuestionList.add(quizQuestion1);
         }
         return quizQuestionList;
      } else return null;
   }

   private static List<com.galvatro.domain.model.QuizOption> toQuizOptions(List<QuizOption> quizOptions) {
      if(quizOptions != null){
         List<com.galvatro.domain.model.QuizOption> quizOptionList = new ArrayList<>();
         for(QuizOption quizOption : quizOptions){
            com.galvatro.domain.model.QuizOption quizOption1 = new com.galvatro.domain.model.QuizOption();
            quizOption1.id = quizOption.id;
            quizOption1.option = quizOption.option;
            quizOption1.isCorrect = quizOption.isCorrect;
            quizOptionList.add(quizOption1);
         }
         return quizOptionList;
      } else return null;
   }

    /**
     * Copies type, name, channelId and userId for each entry. Entries are dereferenced directly,
     * and a null list gives null.
     */
    private static List<com.galvatro.domain.model.RationalType> toRationalTypes(List<RationalType> rationales) {
        if(rationales != null){
            List<com.galvatro.domain.model.RationalType> rationalTypes = new ArrayList<>();
            for(RationalType rationalType : rationales){
               com.galvatro.domain.model.RationalType rationaleType = new com.galvatro.domain.model.RationalType();
               rationaleType.type = rationalType.type;
               rationaleType.name = rationalType.name;
               rationaleType.channelId = rationalType.channelId;
               rationaleType.userId = rationalType.userId;
               rationalTypes.add(rationaleType);
            }
            return rationalTypes;
        }
        return null;
    }

   /**
    * Copies only five fields and applies no defaults, so a null cardType stays null here, unlike
    * in toCard.
    */
   public static com.galvatro.domain.model.Card toCardSummary(com.galvatro.model.Card card) {
      if (card != null) {
         com.galvatro.domain.model.Card card1 = new com.galvatro.domain.model.Card();
         card1.id = card.id;
         card1.title = card.title;
         card1.message = card.message;
         card1.imageUrl = card.imageUrl;
         card1.cardType = card.cardType;
         return card1;
      }
      return null;
   }

   /**
    * Wraps a domain user as a card of type "SearchUser" so user results can share a list with
    * content cards. The user id is turned into a string id.
    */
   public static com.galvatro.domain.model.Card toSearchUserCard(
      com.galvatro.domain.model.User user) {
      if (user != null) {
         com.galvatro.domain.model.Card card = new com.galvatro.domain.model.Card();
         card.type = "SearchUser";
         card.id = String.valueOf(user.id);
         card.firstName = user.firstName;
         card.lastName = user.lastName;
         card.name = user.name;
         card.bio = user.bio;
         card.email = user.email;
         card.picture = user.picture;
         card.handle = user.handle;
         card.following = user.following;
         card.isSuspended = user.isSuspended;
         card.avatarimages = user.avatarimages;
         card.coverimages = user.coverimages;
         card.followersCount = user.followersCount;
         card.followingCount = user.followingCount;
         card.jobTitle = user.jobTitle;
         return card;
      }
      return null;
   }

   public static List<com.galvatro.domain.model.Card> toCardsFromVideoStream(
      DiscoverVideoStreamModel discoverVideoStreamModel) {
      return discoverVideoStreamModel != null ? toCards(discoverVideoStreamModel.videos) : null;
   }

   /**
    * Turns a team into a card whose type and cardType are both "Group". The team name goes into
    * title, and membersCount goes into followersCount.
    */
   public static com.galvatro.domain.model.Card toGroupCard(
      com.galvatro.domain.model.TeamListItem teamListItem) {
      if (teamListItem != null) {
         com.galvatro.domain.model.Card groupCard = new com.galvatro.domain.model.Card();
         groupCard.id = String.valueOf(teamListItem.id);
         groupCard.title = teamListItem.name;
         groupCard.imageUrls = teamListItem.imageUrls;
         groupCard.type = "Group";
         groupCard.cardType = "Group";
         groupCard.description = teamListItem.description;
         groupCard.followersCount = teamListItem.membersCount;
         groupCard.isPrivate = teamListItem.isPrivate;
         groupCard.isMandatory = teamListItem.isMandatory;
         groupCard.isMember = teamListItem.isMember;
         groupCard.isTeamSubAdmin = teamListItem.isTeamSubAdmin;
         groupCard.isTeamAdmin = teamListItem.isTeamAdmin;
         groupCard.isPending = teamListItem.isPending;
         return groupCard;
      }
      return null;
   }

   /**
    * Null or empty input gives null. Entries are not filtered, so a null team item becomes a null
    * element.
    */
   public static List<com.galvatro.domain.model.Card> toGroupCards(
      List<com.galvatro.domain.model.TeamListItem> teamListItems) {
      if (teamListItems != null && teamListItems.size() > 0) {
         List<com.galvatro.domain.model.Card> cards = new ArrayList<>();
         for (com.galvatro.domain.model.TeamListItem teamListItem : teamListItems) {
            cards.add(toGroupCard(teamListItem));
         }
         return cards;
      }
      return null;
   }

   /**
    * Delegates each user to UserEntityDataMapper.mapUserToCard and drops null results. Null input
    * gives null.
    */
   public static List<com.galvatro.domain.model.Card> toUserCards(List<User> users) {
      if(users != null){
         List<com.galvatro.domain.model.Card> cards = new ArrayList<>();
          for(User user : users){
              com.galvatro.domain.model.Card card = UserEntityDataMapper.mapUserToCard(user);
              if(card != null) cards.add(card);
          }
          return cards;
      }
      return null;
   }

   /**
    * Null or empty input gives null, and null entries are skipped.
    */
   public static List<com.galvatro.domain.model.Card> toCardsFromSmartSearch(
      List<SmartSearchCard> smartSearchCards) {
      if (smartSearchCards != null && smartSearchCards.size() > 0) {
         List<com.galvatro.domain.model.Card> cardList = new ArrayList<>();
         for (SmartSearchCard smartSearchCard1 : smartSearchCards) {
            if (smartSearchCard1 != null)
               cardList.add(toCardFromSmartSearch(smartSearchCard1));
         }
         return cardList;
      }
      return null;
   }

   /**
    * cardType is always "media" for smart search results. templateType comes from content_type and
    * defaults to "link". Pricing goes through toPriceMetaDataFromList, which reads only the price
    * list; plan is copied but not used to choose the price text.
    */
   public static com.galvatro.domain.model.Card toCardFromSmartSearch(
      SmartSearchCard smartSearchCard) {
      if (smartSearchCard != null) {
         com.galvatro.domain.model.Card card = new com.galvatro.domain.model.Card();
         card.type = "Card";
         card.id = smartSearchCard.id;
         card.title = smartSearchCard.title;
         card.description = smartSearchCard.description;
         card.userId = smartSearchCard.user_id;
         card.cardType = "media";
         card.templateType = smartSearchCard.content_type == null ? "link" : smartSearchCard.content_type;
         card.date = smartSearchCard.date;
         card.duration = smartSearchCard.duration;
         card.displayDuration = smartSearchCard.displayDuration;
         card.image = smartSearchCard.image;
         card.isPublic = smartSearchCard.isPublic;
         card.skillLevel = smartSearchCard.level;
         card.providerName = smartSearchCard.provider_name;
         card.rating = smartSearchCard.rating;
         card.sourceId = smartSearchCard.source_id;
         card.sourceTypeId = smartSearchCard.source_type_id;
         card.sourceTypeName = smartSearchCard.sourceTypeName;
         card.sourceLogoUrl = smartSearchCard.sourceLogoUrl;
         card.searchLanguage = smartSearchCard.language;
         card.readableCardType = smartSearchCard.readableCardType;
         card.priceMetaData = toPriceMetaDataFromList(smartSearchCard.prices);
         card.plan = smartSearchCard.plan;
         return card;
      }
      return null;
   }

   /**
    * Resolves duplicates the opposite way from toCard: the title is emptied when it matches the
    * message once HTML is stripped, and the message is kept. The author is a minimal user built by
    * getSearchUser, and the image is the first resource image.
    */
   public static com.galvatro.domain.model.Card toCardFromSearch(
      SearchV3Card card) {
      if (card != null) {
         com.galvatro.domain.model.Card searchCard = new com.galvatro.domain.model.Card();
         searchCard.type = "Card";
         searchCard.id = card.id;
         searchCard.votesCount = card.votesCount;
         searchCard.commentsCount = card.commentsCount;
         searchCard.upVoted = card.isUpvoted;
         searchCard.autoComplete = card.autoComplete;
         searchCard.cardType = card.cardType == null ? "media" : card.cardType;
         searchCard.templateType = card.templateType == null ? "link" : card.templateType;
         searchCard.title = isSameText(card.title, card.message) ? "" : card.title;
         searchCard.message = card.message;
         searchCard.isBookmarked = card.isBookmarked;
         searchCard.name = card.name;
         searchCard.description = card.description;
         searchCard.readableCardType = capitalizeWords(card.readableCardType);
         searchCard.viewsCount = card.viewsCount;
         searchCard.isCardDataLoaded = searchCard.templateType != null;
         searchCard.sourceTypeName = card.sourceDisplayName;
         searchCard.sourceLogoUrl = card.sourceLogoUrl;
         searchCard.image = getFirstImageUrl(card.resource);
         searchCard.author = getSearchUser(card);
         searchCard.provider = card.provider;
         searchCard.providerImage = card.providerImage;
         return searchCard;
      }
      return null;
   }

   /**
    * Null or empty input gives null, and null entries are skipped.
    */
   public static List<com.galvatro.domain.model.Card> toCardsFromSearch(
      List<SearchV3Card> cards) {
      if (cards != null && cards.size() > 0) {
         List<com.galvatro.domain.model.Card> cardList = new ArrayList<>();
         for (SearchV3Card card : cards) {
            if (card != null) cardList.add(toCardFromSearch(card));
         }
         return cardList;
      }
      return null;
   }

   /**
    * Turns each channel into a card through ChannelEntityDataMapper.toSearchCard and drops null
    * results. Null input gives null.
    */
   public static List<com.galvatro.domain.model.Card> toCardsFromChannels(
      List<com.galvatro.domain.model.Channel> channels) {
      if (channels != null) {
         List<com.galvatro.domain.model.Card> cards = new ArrayList<>();
         for (com.galvatro.domain.model.Channel channel : channels) {
            com.galvatro.domain.model.Card card = ChannelEntityDataMapper.toSearchCard(channel);
            if (card != null) cards.add(card);
         }
         return cards;
      }
      return null;
   }

   /**
    * Builds a user only when an author name exists; a userId alone is not enough. The user carries
    * just the id and the name.
    */
   private static User getSearchUser(SearchV3Card searchV3Card) {
      if (searchV3Card != null && searchV3Card.author != null) {
         User user = new User();
         user.id = searchV3Card.userId;
         user.name = searchV3Card.author;
         return user;
      }
      return null;
   }

   /**
    * Copies the label, source and topic, and maps the posting user through UserEntityDataMapper. A
    * null input gives null.
    */
   private static ChannelCardDetails toChannelCardDetails(
      com.galvatro.model.ChannelCardDetails channelCardDetails) {
      if (channelCardDetails != null) {
         ChannelCardDetails details = new ChannelCardDetails();
         details.displayLabel = channelCardDetails.displayLabel;
         details.source = channelCardDetails.source;
         details.topic = channelCardDetails.topic;
         details.postedBy = UserEntityDataMapper.mapUser(channelCardDetails.postedBy);
         return details;
      }
      return null;
   }

   /**
    * Copies the plan, id, platform and HTML flag. This is separate from toPriceMetaData, which
    * reads the plan straight from the entity.
    */
   private static com.galvatro.domain.model.CardMetadatum toCardMetadatum(com.galvatro.model.CardMetadatum cardMetadatum) {
      if (cardMetadatum != null) {
         com.galvatro.domain.model.CardMetadatum cardMetadatum1 = new com.galvatro.domain.model.CardMetadatum();
         cardMetadatum1.id = cardMetadatum.id;
         cardMetadatum1.plan = cardMetadatum.plan;
         cardMetadatum1.contentPlatform = cardMetadatum.contentPlatform;
         cardMetadatum1.isHtmlContent = cardMetadatum.isHtmlContent;
         return cardMetadatum1;
      } else return null;
   }

    /**
     * totalRating is the sum of the five star counts as copied, so counts of 1, 0, 2, 3 and 4 give
     * 10. It is a number of ratings, not an average.
     */
    private static com.galvatro.domain.model.AllRatings toAllRatings(com.galvatro.model.AllRatings allRatings) {
      if (allRatings != null) {
         com.galvatro.domain.model.AllRatings allRatings1 = new com.galvatro.domain.model.AllRatings();

         allRatings1.one = allRatings.one;
         allRatings1.two = allRatings.two;
         allRatings1.three = allRatings.three;
         allRatings1.four = allRatings.four;
         allRatings1.five = allRatings.five;
         allRatings1.totalRating = allRatings1.one + allRatings1.two + allRatings1.three + allRatings1.four + allRatings1.five;
          return allRatings1;
    }
        return null;
    }

   /**
    * Both sides must be non-empty. HTML is stripped with Html.fromHtml and the plain texts are
    * compared ignoring case, so "<b>Hi</b>" and "hi" match.
    */
   private static boolean isSameText(String title, String message) {
      return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(message) && Html.fromHtml(title)
         .toString()
         .equalsIgnoreCase(Html.fromHtml(message).toString());
   }

   /**
    * Copies only the balance. A null input gives null.
    */
   public static com.galvatro.domain.model.WalletBalance toWalletBalance(
      com.galvatro.model.WalletBalance walletBalance) {
      if (walletBalance != null) {
         com.galvatro.domain.model.WalletBalance walletBalance1 =
            new com.galvatro.domain.model.WalletBalance();
         walletBalance1.balance = walletBalance.balance;
         return walletBalance1;
      }
      return null;
   }

   /**
    * Null for either argument gives null.
    */
   public static BookmarkCardParameter toBookmarkCardParameter(String cardId,
                                                                         String cardType) {
      if(cardId != null && cardType != null){
         // Nests the id and type inside a BookmarkParameter, which is stored in the wrapper's
         // bookmark field.
         BookmarkCardParameter bookmarkCardParameter = new BookmarkCardParameter();
         BookmarkParameter bookmarkParameter = new BookmarkParameter();
         bookmarkParameter.cardId = cardId;
         bookmarkParameter.cardType = cardType;
         bookmarkCardParameter.bookmark = bookmarkParameter;
         return bookmarkCardParameter;
      }
      return null;
   }

   /**
    * Null for either argument gives null.
    */
   public static CardVoteParameters toCardVoteParameters(String cardId,
                                                                   String cardType) {
      if(cardId != null && cardType != null){
         // Nests the id and type inside a CardVoteParameter, which is stored in the wrapper's vote
         // field.
         CardVoteParameters cardVoteParameters = new CardVoteParameters();
         CardVoteParameter cardVoteParameter = new CardVoteParameter();
         cardVoteParameter.cardId = cardId;
         cardVoteParameter.cardType = cardType;
         cardVoteParameters.vote = cardVoteParameter;
         return cardVoteParameters;
      }
      return null;
   }

   /**
    * Only cardType is required, and cardId may be null. The event's cardType is always the literal
    * "card", while the cardType argument goes into event.type. properties is created only for a
    * non-null channelId, which is stored in its view field.
    */
   public static ContentAnalytics toCardViewAnalytics(String cardId, String cardType, String channelId) {
      if (cardType != null) {
         ContentAnalytics analytics = new ContentAnalytics();

         analytics.event = new CardMetricRecorder();
         analytics.event.cardId = cardId;
         analytics.event.cardType = "card";
         analytics.event.type = cardType;
         if (channelId != null) {
            analytics.event.properties = new ContentAnalyticsProperties();
            analytics.event.properties.view = channelId;
         }
         return analytics;
      } else return null;
   }

   /**
    * @param entityId   -> Given entity ID
    * @param entityType -> entity Type
    * @return ContentAnalytics
    */
   public static ContentAnalytics toEntityAnalytics(String entityId, String entityType) {
      // Either value being null gives null rather than a partly filled object.
      if (entityId != null && entityType != null) {
         ContentAnalytics contentAnalytics = new ContentAnalytics();
         contentAnalytics.entityId = entityId;
         contentAnalytics.entityType = entityType;
         return contentAnalytics;
      } else return null;
   }

   /**
    * A null query gives null. A result count of zero is still recorded.
    */
   public static ContentAnalytics toContentAnalytics(String searchQuery, int searchResultCount) {
      if (searchQuery != null) {
         ContentAnalytics contentAnalytics = new ContentAnalytics();
         contentAnalytics.searchQuery = searchQuery;
         contentAnalytics.resultsCount = searchResultCount;
         return contentAnalytics;
      } else return null;
   }

    /**
     * Maps the single nested registrations object through toRegistrations.
     */
    public static com.galvatro.domain.model.RegistrationData toRegistrationData(com.galvatro.model.RegistrationData registrationData) {
        if(registrationData != null){
            com.galvatro.domain.model.RegistrationData registrationData1 = new com.galvatro.domain.model.RegistrationData();
            registrationData1.registrations = toRegistrations(registrationData.registrations);
            return registrationData1;
        }
        return null;
    }

   /**
    * Null or empty input gives null, and null entries are skipped.
    */
   public static List<Registrations> toRegistrationsList(List<com.galvatro.model.Registrations> registrations) {
      if(registrations != null && registrations.size() > 0){
         List<Registrations> registrations1 = new ArrayList<>();
         for(com.galvatro.model.Registrations registration : registrations){
            if(registration != null) registrations1.add(toRegistrations(registration));
         }
         return registrations1;
      }
      return null;
   }

   /**
    * total is copied as given, whatever number of registrations remain after mapping.
    */
   public static AttendeesData toAttendeesData(com.galvatro.model.AttendeesData attendeesData) {
      if(attendeesData != null){
         AttendeesData attendeesData1 = new AttendeesData();
         attendeesData1.registrations = toRegistrationsList(attendeesData.registrations);
         attendeesData1.total = attendeesData.total;
         return attendeesData1;
      }
      return null;
   }

   /**
    * Copies success and message through the constructor. A null input gives null.
    */
   public static SubmitCurateContent toSubmitCurateContent(com.galvatro.model.SubmitCurateContent submitCurateContent) {
      return submitCurateContent != null ? new SubmitCurateContent(submitCurateContent.success, submitCurateContent.message): null;
   }

   /**
    * Integer.valueOf requires card.id to be a decimal integer string; any other value, null
    * included, throws NumberFormatException. Name, images, description and the privacy, membership
    * and admin flags are copied back from the card.
    */
   public static TeamListItem toTeamListItem(Card card) {
      if(card != null){
         TeamListItem teamListItem = new TeamListItem();
         teamListItem.id = Integer.valueOf(card.id);
         teamListItem.name = card.name;
         teamListItem.imageUrls = card.imageUrls;
         teamListItem.description = card.description;
         teamListItem.isPrivate = card.isPrivate;
         teamListItem.isMandatory = card.isMandatory;
         teamListItem.isMember = card.isMember;
         teamListItem.isPending = card.isPending;
         teamListItem.isTeamSubAdmin = card.isTeamSubAdmin;
         teamListItem.isTeamAdmin = card.isTeamAdmin;
         return teamListItem;
      }
      return null;
   }

   /**
    * Null and empty strings are returned unchanged. Otherwise underscores become spaces, and the
    * first character and every character after whitespace are upper-cased. Other letters keep
    * their case, so "self_paced eLearning" becomes "Self Paced ELearning".
    */
   public static String capitalizeWords(String string){
      if(string != null && !string.isEmpty()){
         char[] chars = string.replace("_", " ").toCharArray();
         chars[0] = Character.toUpperCase(chars[0]);
         for (int i = 1; i < chars.length; i++) {
            if (Character.isWhitespace(chars[i - 1])) {
               chars[i] = Character.toUpperCase(chars[i]);
            }
         }
         string = new String(chars);
      }
      return string;
   }

    /**
     * Returns null unless both the insight and its card list exist. An empty list still gives an
     * Insight.
     */
    public static Insight toInsight(com.galvatro.model.Insight insight) {
      if(insight != null && insight.cards != null){
         Insight insight1 = new Insight();
         insight1.total = insight.total;
         insight1.cardList = toCards(insight.cards);
         return insight1;
      }
      return null;
    }

    /**
     * Copies the ids that link a pathway card to its correct and wrong follow-ups. A null input
     * gives null.
     */
    public static InPathways toInPathways(com.galvatro.model.InPathways inPathways) {
      if(inPathways != null){
         InPathways pathways = new InPathways();
         pathways.id = inPathways.id;
         pathways.cardId = inPathways.cardId;
         pathways.correctId = inPathways.correctId;
         pathways.wrongId = inPathways.wrongId;
         pathways.pathwayId = inPathways.pathwayId;
         return pathways;
      }
      return null;
   }

   /**
    * Always creates a new object. A null id or reason is stored as it is.
    */
   public static com.galvatro.model.CardReportIt  toCardReportIt(String cardId, String reason) {
      com.galvatro.model.CardReportIt cardReportIt = new com.galvatro.model.CardReportIt();
      cardReportIt.cardId = cardId;
      cardReportIt.reason = reason;
      return cardReportIt;
   }

   /**
    * Empty constructor for injection, since the class has no state to set up.
    */
   @Inject public CardEntityDataMapper() {
   }
}

/*
 * Translates channel data both ways between com.galvatro.model types and com.galvatro.domain.model
 * types. It also converts between channels and cards, builds outgoing create/edit and curation
 * payloads, and unpacks aggregation buckets and grouped card maps. Each conversion is a stateless
 * static method that returns null for null input and maps lists element by element, so the methods
 * can be called in any order. Nested users, cover images, cards and carousels are handed to
 * UserEntityDataMapper, CardEntityDataMapper and OrganizationEntityDataMapper, and topics go
 * through the private toTopics/toChannelTopics pair.
 */
package com.galvatro.data.feature.channel.mapper;

import android.text.Html;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.user.mapper.OrganizationEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.ChannelAggregation;
import com.galvatro.domain.model.ChannelCollaborators;
import com.galvatro.domain.model.ChannelCurators;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.Topic;
import com.galvatro.model.BulkChannelCurate;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.ChannelTopic;
import com.galvatro.model.CreateOrEditChannelParameters;
import com.galvatro.model.CurateCard;
import com.galvatro.model.CurateChannel;
import com.galvatro.model.FilteredValuesBucket;
import com.galvatro.model.InnerChannelCreationParameters;
import com.galvatro.model.PubnubChannel;
import com.galvatro.model.StructuredItems;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ChannelEntityDataMapper {

  @Inject public ChannelEntityDataMapper() {
  }

  /**
   * Flags, counts and URLs are copied field by field. Image maps, cards, curators, collaborators,
   * creator and carousels are converted by the other mappers, and topics by toTopics. Fields such
   * as followers and upvoted are not set here.
   */
  public static com.galvatro.domain.model.Channel toDomainChannel(com.galvatro.model.Channel channel) {
    com.galvatro.domain.model.Channel domainChannel = null;
    if (channel != null) {
      domainChannel = new com.galvatro.domain.model.Channel();
      domainChannel.id = channel.id;
      domainChannel.label = channel.label;
      domainChannel.description = channel.description;
      domainChannel.bannerImageUrl = channel.bannerImageUrl;
      domainChannel.profileImageUrl = channel.profileImageUrl;
      domainChannel.bannerImageUrls = UserEntityDataMapper.mapCoverimages(channel.bannerImageUrls);
      domainChannel.profileImageUrls = UserEntityDataMapper.mapCoverimages(channel.profileImageUrls);
      domainChannel.following = channel.following;
      domainChannel.autoFollow = channel.autoFollow;
      domainChannel.allowFollow = channel.allowFollow;
      domainChannel.onlyAuthorsCanPost = channel.onlyAuthorsCanPost;
      domainChannel.isPrivate = channel.isPrivate;
      domainChannel.isOpen = channel.isOpen;
      domainChannel.isCurator = channel.isCurator;
      domainChannel.curateOnly = channel.curateOnly;
      domainChannel.curateUgc = channel.curateUgc;
      domainChannel.slug = channel.slug;
      domainChannel.cards = CardEntityDataMapper.toCards(channel.cards);
      domainChannel.videoStreamsCount = channel.videoStreamsCount;
      domainChannel.coursesCount = channel.coursesCount;
      domainChannel.smartbitesCount = channel.smartbitesCount;
      domainChannel.publishedPathwaysCount = channel.publishedPathwaysCount;
      domainChannel.publishedJourneysCount = channel.publishedJourneysCount;
      domainChannel.followersCount = channel.followersCount;
      domainChannel.curators = UserEntityDataMapper.mapUsers(channel.curators);
      domainChannel.collaborators = UserEntityDataMapper.mapUsers(channel.collaborators);
      domainChannel.creator = UserEntityDataMapper.mapUser(channel.creator);
      domainChannel.carousels = OrganizationEntityDataMapper.mapLabelMenuConfigs(channel.carousels);
      domainChannel.isSubscribed = channel.isSubscribed;
      domainChannel.isFollowsViaTeam = channel.isFollowsViaTeam;
      domainChannel.isSubscribedViaTeam = channel.isSubscribedViaTeam;
      domainChannel.autoPinCards = channel.autoPinCards;
      domainChannel.topics = toTopics(channel.topics);
    }
    return domainChannel;
  }

  public static List<com.galvatro.domain.model.Channel> toDomainChannelList(List<com.galvatro.model.Channel> channelList) {
    List<com.galvatro.domain.model.Channel> domainChannels = null;
    if (channelList != null) {
      domainChannels = new ArrayList<>();
      for (com.galvatro.model.Channel channel : channelList) {
        domainChannels.add(toDomainChannel(channel));
      }
    }
    return domainChannels;
  }

  /**
   * Returns null when either the wrapper or its channel is null, so a non-null result always
   * carries a converted channel.
   */
  public static BulkChannelCurate toBulkChannelCurate(com.galvatro.domain.model.BulkChannelCurate bulkChannelCurate) {
    BulkChannelCurate curate = null;
    if (bulkChannelCurate != null && bulkChannelCurate.channel != null) {
      curate = new BulkChannelCurate();
      curate.channel = toCurateChannel(bulkChannelCurate.channel);
    }
    return curate;
  }

  public static com.galvatro.domain.model.Channel toChannelFromCard(com.galvatro.domain.model.Card card) {
    com.galvatro.domain.model.Channel channel = null;
    if (card != null) {
      channel = new com.galvatro.domain.model.Channel();
      // The card id is a string while the channel id is numeric. For example "42" becomes 42, but
      // a null or non-numeric id makes parseInt throw NumberFormatException.
      channel.id = Integer.parseInt(card.id);
      channel.label = card.label;
      channel.description = card.description;
      channel.bannerImageUrl = card.bannerImageUrl;
      // The image collections are assigned by reference, not copied, so the card and channel share
      // them.
      channel.bannerImageUrls = card.bannerImageUrls;
      channel.profileImageUrls = card.profileImageUrls;
      // Falls back to the card's generic imageUrl only when profileImageUrl is null. An empty
      // string is kept as it is.
      channel.profileImageUrl = card.profileImageUrl != null ? card.profileImageUrl : card.imageUrl;
      // The chained assignment gives both upvoted and following the card's following value.
      channel.following = (channel.upvoted = card.following);
      channel.isPrivate = card.isPrivate;
      channel.allowFollow = card.allowFollow;
      channel.slug = card.slug;
      channel.followers = card.followers;
      channel.followersCount = card.followersCount;
    }
    return channel;
  }

  public static List<com.galvatro.domain.model.Channel> toChannelList(ChannelInnerModel channelInnerModel) {
    List<com.galvatro.domain.model.Channel> channels = null;
    if (channelInnerModel != null) {
      channels = toDomainChannelList(channelInnerModel.channels);
    }
    return channels;
  }

  /*
  Convert Channel to Card for channel
   */
  public static com.galvatro.domain.model.Card toSearchCard(com.galvatro.domain.model.Channel channel) {
    // Works as the reverse of toChannelFromCard for search results. For example id 42 becomes
    // "42", and both type fields get the same marker. Counts, curators, topics and flags other
    // than following and allowFollow are not carried over, so a round trip loses them.
    com.galvatro.domain.model.Card card = null;
    if (channel != null) {
      card = new com.galvatro.domain.model.Card();
      card.type = "SearchChannel";
      card.cardType = "SearchChannel";
      card.id = String.valueOf(channel.id);
      card.description = channel.description;
      card.bannerImageUrls = channel.bannerImageUrls;
      card.profileImageUrls = channel.profileImageUrls;
      card.following = channel.following;
      card.label = channel.label;
      card.bannerImageUrl = channel.bannerImageUrl;
      card.profileImageUrl = channel.profileImageUrl;
      card.cards = channel.cards;
      card.allowFollow = channel.allowFollow;
      card.slug = channel.slug;
      card.followers = channel.followers;
      card.followersCount = channel.followersCount;
    }
    return card;
  }

  /**
   * Renames topicId/topicLabel to id/label for the outgoing request. A null list stays null rather
   * than becoming empty.
   */
  private static List<ChannelTopic> toChannelTopics(List<Topic> topics) {
    List<ChannelTopic> channelTopics = null;
    if (topics != null) {
      channelTopics = new ArrayList<>();
      for (Topic topic : topics) {
        ChannelTopic channelTopic = new ChannelTopic();
        channelTopic.id = topic.topicId;
        channelTopic.label = topic.topicLabel;
        channelTopics.add(channelTopic);
      }
    }
    return channelTopics;
  }

  private static List<Topic> toTopics(List<ChannelTopic> channelTopics) {
    List<Topic> topics = null;
    if (channelTopics != null) {
      topics = new ArrayList<>();
      for (ChannelTopic channelTopic : channelTopics) {
        Topic topic = new Topic();
        topic.topicId = channelTopic.id;
        topic.topicLabel = channelTopic.label;
        topics.add(topic);
      }
    }
    return topics;
  }

  /**
   * Any non-null input gives a non-null result. filtered is set only when the whole chain
   * filtered.values.buckets exists and has at least one bucket, so callers must still null-check
   * collaborators.filtered.
   */
  public static ChannelCollaborators toChannelCollaborators(
      com.galvatro.model.ChannelCollaborators channelCollaborators) {
    ChannelCollaborators collaborators = null;
    if (channelCollaborators != null) {
      collaborators = new ChannelCollaborators();
      if (channelCollaborators.filtered != null && channelCollaborators.filtered.values != null
          && channelCollaborators.filtered.values.buckets != null
          && channelCollaborators.filtered.values.buckets.size() > 0) {
        com.galvatro.domain.model.Filtered filtered = new com.galvatro.domain.model.Filtered();
        filtered.buckets =
            toDomainFilteredValuesBuckets(channelCollaborators.filtered.values.buckets);
        collaborators.filtered = filtered;
      }
    }
    return collaborators;
  }

  /**
   * Label and description are HTML-escaped before sending; for example "a<b" becomes "a&lt;b".
   * Escaping again on resend would double-encode.
   */
  public static CreateOrEditChannelParameters toCreateOrEditChannelParameters(
      com.galvatro.domain.model.CreateOrEditChannelParameters channelParameters) {
    CreateOrEditChannelParameters parameters = null;
    if (channelParameters != null) {
      parameters = new CreateOrEditChannelParameters();
      parameters.channel = new InnerChannelCreationParameters();
      parameters.channel.label = Html.escapeHtml(channelParameters.label);
      parameters.channel.description = Html.escapeHtml(channelParameters.description);
      parameters.channel.allowFollow = channelParameters.allowFollow;
      parameters.channel.onlyAuthorsCanPost = channelParameters.onlyAuthorsCanPost;
      parameters.channel.isPrivate = channelParameters.isPrivate;
      parameters.channel.curateOnly = channelParameters.curateOnly;
      parameters.channel.curateUgc = channelParameters.curateUgc;
      parameters.channel.profileImageUrl = channelParameters.profileImageUrl;
      // The same domain profile URL is sent in both the profileImageUrl and profileImageUrlV2
      // fields.
      parameters.channel.profileImageUrlV2 = channelParameters.profileImageUrl;
      parameters.channel.mobileImage = channelParameters.mobileImage;
      // Topics go in the request's id/label shape. A null domain list stays null.
      parameters.channel.topics = toChannelTopics(channelParameters.topics);
    }
    return parameters;
  }

  /**
   * The id is always copied. The reason is set only when EdDataUtility.isNotBlank accepts it, so a
   * rejected reason is left at the target's default instead of being sent.
   */
  private static CurateCard toCurateCard(com.galvatro.domain.model.CurateCard card) {
    CurateCard curateCard = null;
    if (card != null) {
      curateCard = new CurateCard();
      curateCard.id = card.id;
      if (EdDataUtility.isNotBlank(card.reason)) {
        curateCard.reason = card.reason;
      }
    }
    return curateCard;
  }

  private static List<CurateCard> toCurateCards(List<com.galvatro.domain.model.CurateCard> cards) {
    List<CurateCard> modelCards = null;
    if (cards != null) {
      modelCards = new ArrayList<>();
      for (com.galvatro.domain.model.CurateCard card : cards) {
        modelCards.add(toCurateCard(card));
      }
    }
    return modelCards;
  }

  /**
   * The four content lists are converted independently. Any null list stays null, and null cards
   * within a list become null entries.
   */
  public static CurateChannel toCurateChannel(com.galvatro.domain.model.CurateChannel channel) {
    CurateChannel curateChannel = null;
    if (channel != null) {
      curateChannel = new CurateChannel();
      curateChannel.acceptedContents = toCurateCards(channel.acceptedContents);
      curateChannel.blockedContents = toCurateCards(channel.blockedContents);
      curateChannel.skippedContents = toCurateCards(channel.skippedContents);
      curateChannel.deferredContents = toCurateCards(channel.deferredContents);
    }
    return curateChannel;
  }

  /**
   * Follows the same rules as toChannelCollaborators: a non-null result, with filtered set only
   * when there is at least one bucket.
   */
  public static ChannelCurators toChannelCurators(com.galvatro.model.ChannelCurators channelCurators) {
    ChannelCurators curators = null;
    if (channelCurators != null) {
      curators = new ChannelCurators();
      if (channelCurators.filtered != null && channelCurators.filtered.values != null
          && channelCurators.filtered.values.buckets != null
          && channelCurators.filtered.values.buckets.size() > 0) {
        com.galvatro.domain.model.Filtered filtered = new com.galvatro.domain.model.Filtered();
        filtered.buckets = toDomainFilteredValuesBuckets(channelCurators.filtered.values.buckets);
        curators.filtered = filtered;
      }
    }
    return curators;
  }

  private static com.galvatro.domain.model.FilteredValuesBucket toDomainFilteredValuesBucket(
      FilteredValuesBucket bucket) {
    com.galvatro.domain.model.FilteredValuesBucket domainFilteredValuesBucket = null;
    if (bucket != null) {
      domainFilteredValuesBucket = new com.galvatro.domain.model.FilteredValuesBucket();
      domainFilteredValuesBucket.key = bucket.key;
      domainFilteredValuesBucket.docCount = bucket.docCount;
    }
    return domainFilteredValuesBucket;
  }

  /**
   * Keeps order and size. Null buckets become null entries, and an empty list gives an empty list.
   */
  public static List<com.galvatro.domain.model.FilteredValuesBucket> toDomainFilteredValuesBuckets(
      List<FilteredValuesBucket> buckets) {
    List<com.galvatro.domain.model.FilteredValuesBucket> filteredValuesBuckets = null;
    if (buckets != null) {
      filteredValuesBuckets = new ArrayList<>();
      for (FilteredValuesBucket bucket : buckets) {
        filteredValuesBuckets.add(toDomainFilteredValuesBucket(bucket));
      }
    }
    return filteredValuesBuckets;
  }

  /**
   * The domain Followers is filled through setters. The user list is converted by
   * UserEntityDataMapper, and total and channelId are copied as they are.
   */
  public static com.galvatro.domain.model.Followers toFollowers(com.galvatro.model.Followers followers) {
    com.galvatro.domain.model.Followers domainFollowers = null;
    if (followers != null) {
      domainFollowers = new com.galvatro.domain.model.Followers();
      domainFollowers.setFollowers(UserEntityDataMapper.mapUsers(followers.followers));
      domainFollowers.setTotal(followers.total);
      domainFollowers.setChannelId(followers.channelId);
    }
    return domainFollowers;
  }

  public static com.galvatro.domain.model.ChannelInnerModel toDomainChannelInnerModel(ChannelInnerModel channelInnerModel) {
    com.galvatro.domain.model.ChannelInnerModel model = null;
    if (channelInnerModel != null) {
      model = new com.galvatro.domain.model.ChannelInnerModel();
      // total is taken from the source, not from the list size, so it can exceed the number of
      // channels in this page.
      model.total = channelInnerModel.total;
      model.channels = toDomainChannelList(channelInnerModel.channels);
    }
    return model;
  }

  public static List<String> toPubnubChannelNames(PubnubChannel model) {
    // A missing or empty list both give null, so callers cannot tell them apart. A non-empty list
    // is returned as the same reference, not a copy.
    if (model != null && model.pubnubChannels != null && model.pubnubChannels.size() > 0) {
      return model.pubnubChannels;
    }
    return null;
  }

  public static ChannelAggregation toChannelAggregation(
      com.galvatro.model.ChannelAggregation channelAggregation) {
    ChannelAggregation aggregation = null;
    if (channelAggregation != null) {
      aggregation = new ChannelAggregation();
      aggregation.collaborators = toChannelCollaborators(channelAggregation.collaborators);
      aggregation.curators = toChannelCurators(channelAggregation.curators);
    }
    return aggregation;
  }

  /**
   * The domain Channel is used here only as a container for aggregations, the suggested channel
   * list and the total. No identity fields such as id or label are set.
   */
  public static Channel toChannelWithAggregation(ChannelInnerModel channelInnerModel) {
    Channel channel = null;
    if (channelInnerModel != null) {
      channel = new Channel();
      channel.aggs = toChannelAggregation(channelInnerModel.channelAggregation);
      channel.suggestedChannelList = toDomainChannelList(channelInnerModel.channels);
      channel.total = channelInnerModel.total;
    }
    return channel;
  }

  /**
   * Converts a two-level map of group key to item key to structured item. LinkedHashMap keeps the
   * source's iteration order at both levels.
   */
  public static Map<String, Map<String, com.galvatro.domain.model.Card>> toCardsByGroup(
      Map<String, Map<String, StructuredItems>> structuredItems) {
    Map<String, Map<String, com.galvatro.domain.model.Card>> itemsCreatedMap = null;
    if (structuredItems != null) {
      itemsCreatedMap = new LinkedHashMap<>();
      for (Map.Entry<String, Map<String, StructuredItems>> itemsMapEntry : structuredItems.entrySet()) {
        Map<String, com.galvatro.domain.model.Card> cardMap = new LinkedHashMap<>();
        if (itemsMapEntry.getValue() != null) {
          for (Map.Entry<String, StructuredItems> structuredItemsEntry : itemsMapEntry.getValue().entrySet()) {
            com.galvatro.domain.model.Card structuredCard = null;
            StructuredItems items = structuredItemsEntry.getValue();
            if (items != null) {
              // Only each item's entity is converted, by CardEntityDataMapper.toCard.
              structuredCard = CardEntityDataMapper.toCard(items.entity);
            }
            // A null item is still stored under its key, with a null card, so the key set matches
            // the source group.
            cardMap.put(structuredItemsEntry.getKey(), structuredCard);
          }
        }
        // Groups that end up empty are left out. For example {"a": {}, "b": {"x": item}} becomes
        // {"b": {"x": card}}, and a group with a null value is also skipped.
        if (cardMap.size() > 0) {
          itemsCreatedMap.put(itemsMapEntry.getKey(), cardMap);
        }
      }
    }
    return itemsCreatedMap;
  }
}

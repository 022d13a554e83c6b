/*
 * Converts search data models (com.galvatro.model) into domain models (com.galvatro.domain.model),
 * and converts the smart-search and search-history request parameters in the other direction.
 * Every method is static and follows the same rule: null input gives null output, and nested
 * values are mapped by the matching helper. Card, user and channel parts are handed to
 * CardEntityDataMapper, UserEntityDataMapper and ChannelEntityDataMapper. For smart search, a
 * response is mapped into a SmartSearchItem in two ways: the content-type aggregation is copied
 * into a nested domain tree, and each aggregation bucket list is flattened into a list of
 * SmartSearchFilter values for the filter UI.
 */
package com.galvatro.data.feature.search.mapper;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.AddSearchHistoryResult;
import com.galvatro.domain.model.CandidatesKey;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ContentType;
import com.galvatro.domain.model.DefaultSourceEnable;
import com.galvatro.domain.model.RecentEntity;
import com.galvatro.domain.model.RecentKeyword;
import com.galvatro.domain.model.RecentSearchModel;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchChannelCardAgg;
import com.galvatro.domain.model.SearchChannelCardItem;
import com.galvatro.domain.model.SmartSearchFilter;
import com.galvatro.domain.model.SmartSearchItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserAggregation;
import com.galvatro.model.AddSearchHistoryParameter;
import com.galvatro.model.Aggregation;
import com.galvatro.model.Buckets;
import com.galvatro.model.FilteredValuesBucket;
import com.galvatro.model.InitialSearchResult;
import com.galvatro.model.LanguageBuckets;
import com.galvatro.model.LanguageKey;
import com.galvatro.model.PlanBuckets;
import com.galvatro.model.SearchV3Item;
import com.galvatro.model.SmartSearchAggregations;
import com.galvatro.model.SmartSearchContentType;
import com.galvatro.model.SmartSearchParameter;
import com.galvatro.model.StandardCardTypeBuckets;
import com.galvatro.model.UsersModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds no fields and every method is static, so the injectable constructor only lets the injector
 * provide an instance; the static methods can also be called without one.
 */
@Singleton
public class SearchEntityDataMapper {
    @Inject
    public SearchEntityDataMapper() {
    }

    /**
     * Copies the total, maps the cards through CardEntityDataMapper, and groups the flat
     * aggregation list into a map keyed by aggregation type.
     */
    public static SearchChannelCardItem toSearchChannelCardItem(com.galvatro.model.SearchChannelCardItem channelCardItem) {
        if (channelCardItem != null) {
            SearchChannelCardItem cardList = new SearchChannelCardItem();
            cardList.total = channelCardItem.total;
            cardList.cards = CardEntityDataMapper.toCards(channelCardItem.cards);
            cardList.aggs = toSearchChannelCardAggsByType(channelCardItem.aggs);
            return cardList;
        }
        return null;
    }

    /**
     * Keywords and entities are mapped separately; either list stays null when it is absent in the
     * source.
     */
    public static RecentSearchModel toRecentSearchModel(com.galvatro.model.RecentSearchModel recentSearchModel) {
        if (recentSearchModel != null) {
            RecentSearchModel model = new RecentSearchModel();
            model.recentKeywords = toRecentKeywords(recentSearchModel.recentKeywords);
            model.recentEntities = toRecentEntities(recentSearchModel.recentEntities);
            return model;
        }
        return null;
    }

    /**
     * Pathways and journeys use the same card mapper as plain cards, so they end up as ordinary
     * Card lists on the domain Search.
     */
    public static Search toSearch(com.galvatro.model.Search data) {
        if (data != null) {
            Search search = new Search();
            search.users = UserEntityDataMapper.mapUsers(data.users);
            search.channels = ChannelEntityDataMapper.toDomainChannelList(data.channels);
            search.aggregations = toAggregations(data.aggregations);
            search.cards = CardEntityDataMapper.toCards(data.cards);
            search.pathways = CardEntityDataMapper.toCards(data.pathways);
            search.journeys = CardEntityDataMapper.toCards(data.journeys);
            return search;
        } else {
            return null;
        }
    }

    /**
     * Puts recent keywords before popular ones and does not remove duplicates. For example, recent
     * [a, b] and popular [b, c] give [a, b, b, c]. A non-null result with both lists null gives an
     * empty list, not null.
     */
    public static List<String> toInitialSearchKeywords(InitialSearchResult data) {
        if (data != null) {
            List<String> keywords = new ArrayList<>();
            if (data.recent != null) {
                keywords.addAll(data.recent);
            }
            if (data.popular != null) {
                keywords.addAll(data.popular);
            }
            return keywords;
        } else {
            return null;
        }
    }

    /**
     * Entries that map to null, which are null source entries, are dropped. The result keeps the
     * source order, and an empty input gives an empty list.
     */
    public static List<com.galvatro.domain.model.Aggregation> toAggregations(List<Aggregation> data) {
        if (data != null) {
            List<com.galvatro.domain.model.Aggregation> aggregations = new ArrayList<>();
            for (Aggregation aggregation : data) {
                com.galvatro.domain.model.Aggregation newAggregation = toAggregation(aggregation);
                if (newAggregation != null) {
                    aggregations.add(newAggregation);
                }
            }
            return aggregations;
        } else {
            return null;
        }
    }

    /**
     * Maps the whole Search, including users and channels, and then returns only its cards.
     */
    public static List<Card> toSearchCards(com.galvatro.model.Search data) {
        Search search = toSearch(data);
        return search != null ? search.cards : null;
    }

    /**
     * Needs both the model and its users list to be non-null; otherwise the result is null. Users
     * that UserEntityDataMapper.mapUser returns as null are skipped, so the list can be shorter
     * than the source while total still carries the server's count.
     */
    public static User toSearchUsers(UsersModel usersModel) {
        if (usersModel != null && usersModel.users != null) {
            User searchUser = new User();
            searchUser.searchUserList = new ArrayList<>();
            for (com.galvatro.model.User user : usersModel.users) {
                User mappedUser = UserEntityDataMapper.mapUser(user);
                if (mappedUser != null)
                    searchUser.searchUserList.add(mappedUser);
            }
            searchUser.total = usersModel.total;
            // When aggregations are absent the field stays unset. When they are present but have
            // no expert-topic buckets, toUserAggregation returns null, so the field ends up null.
            if (usersModel.userAggregations != null) {
                searchUser.aggregations = new UserAggregation();
                searchUser.aggregations = toUserAggregation(usersModel.userAggregations);
            }
            return searchUser;
        } else {
            return null;
        }
    }

    /**
     * Domain-to-data direction, used to build the request. Fields are copied one to one, apart
     * from the language note below.
     */
    public static SmartSearchParameter toSmartSearchParameter(com.galvatro.domain.model.SmartSearchParameter data) {
        if (data != null) {
            SmartSearchParameter parameter = new SmartSearchParameter();
            parameter.candidates = data.candidates;
            parameter.aggsEnabled = data.aggsEnabled;
            parameter.limit = data.limit;
            parameter.offset = data.offset;
            parameter.searchTerm = data.searchTerm;
            parameter.contentType = data.contentType;
            parameter.standardType = data.standardType;
            parameter.language = data.language;
            // Both the singular and the plural language fields of the request are filled from the
            // same single domain language value.
            parameter.languages = data.language;
            parameter.plan = data.plan;
            parameter.duration = data.duration;
            parameter.sourceId = data.sourceId;

            parameter.rating = data.rating;
            parameter.level = data.level;

            parameter.isAdmin = data.isAdmin;
            parameter.loadHidden = data.loadHidden;
            parameter.type = data.type;
            parameter.fromDate = data.fromDate;
            parameter.tillDate = data.tillDate;
            return parameter;
        } else {
            return null;
        }
    }

    /**
     * Returns only the mapped user list. Unlike toSearchUsers, it drops the total and the
     * aggregations.
     */
    public static List<User> toUsers(UsersModel usersModel) {
        return UserEntityDataMapper.mapUsers(usersModel.users);
    }

    /**
     * Wraps the candidates value in the domain key type.
     */
    public static CandidatesKey toCandidatesKey(com.galvatro.model.CandidatesKey key) {
        if (key != null) {
            CandidatesKey candidatesKey = new CandidatesKey();
            candidatesKey.candidates = key.candidates;
            return candidatesKey;
        } else {
            return null;
        }
    }

    /**
     * Domain-to-data direction: only the query and the entity class are carried into the history
     * request.
     */
    public static AddSearchHistoryParameter toAddSearchHistoryParameter(com.galvatro.domain.model.AddSearchHistoryParameter data) {
        if (data != null) {
            AddSearchHistoryParameter parameter = new AddSearchHistoryParameter();
            parameter.query = data.query;
            parameter.entityClass = data.entityClass;
            return parameter;
        } else {
            return null;
        }
    }

    /**
     * Copies the id, the success flag and the errors into the domain result.
     */
    public static AddSearchHistoryResult toAddSearchHistoryResult(com.galvatro.model.AddSearchHistoryResult data) {
        if (data != null) {
            AddSearchHistoryResult addSearchHistoryResult = new AddSearchHistoryResult();
            addSearchHistoryResult.id = data.id;
            addSearchHistoryResult.success = data.success;
            addSearchHistoryResult.errors = data.errors;
            return addSearchHistoryResult;
        } else {
            return null;
        }
    }

    /**
     * Maps the SmartSearchItem response shape. The content-type filter always comes from the raw
     * content_type buckets, nextOffset is kept for paging, and no duration filter or suggestion is
     * set.
     */
    public static com.galvatro.domain.model.SmartSearchItem toSmartSearchItemFromModel(
            com.galvatro.model.SmartSearchItem data) {
        if (data != null) {
            SmartSearchItem searchItem = new SmartSearchItem();
            searchItem.aggregations = toSmartSearchAggregations(data.aggregations);
            searchItem.cards = CardEntityDataMapper.toCardsFromSmartSearch(data.cards);
            searchItem.total = data.total;
            searchItem.nextOffset = data.nextOffset;

            searchItem.smartSearchFilter = getContentTypeFilters(data.aggregations);
            searchItem.smartSearchFilterSource = getSourceFilters(data.aggregations);
            searchItem.smartSearchFilterLanguage = getLanguageFilters(data.aggregations);
            searchItem.smartSearchFilterPricing = getPlanFilters(data.aggregations);
            return searchItem;
        } else {
            return null;
        }
    }

    /**
     * Maps the SearchV3Item response shape. totalItems becomes total, and the spelling suggestion
     * and duration filters are filled in addition to the source, language and plan filters.
     */
    public static SmartSearchItem toSmartSearchItem(
            SearchV3Item data) {


        if (data != null) {
            SmartSearchItem searchItem = new SmartSearchItem();
            searchItem.aggregations = toSmartSearchAggregations(data.aggs);
            searchItem.cards = CardEntityDataMapper.toCardsFromSearch(data.data);
            searchItem.total = data.totalItems;
            searchItem.suggestion = data.suggestion;
            searchItem.smartSearchFilterSource = getSourceFilters(data.aggs);
            searchItem.smartSearchFilterLanguage = getLanguageFilters(data.aggs);
            searchItem.smartSearchFilterPricing = getPlanFilters(data.aggs);
            searchItem.smartSearchFilterDuration = getDurationFilters(data.aggs);
            // When the flag is set, the content-type filter list is built from the standard-type
            // buckets, which carry their own labels. Otherwise it is built from raw content_type
            // buckets, whose key doubles as the label.
            if (data.isContentTypeStandardizationEnable) {
                searchItem.smartSearchFilter = getStandardTypeFilters(data.aggs);
            } else {
                searchItem.smartSearchFilter = getContentTypeFilters(data.aggs);
            }

            return searchItem;
        } else {
            return null;
        }
    }

    /**
     * Each getXxxFilters helper returns null, not an empty list, when any level of the nested path
     * is null or the bucket list is empty. A null bucket inside a non-empty list becomes a null
     * entry, because the per-bucket mapper returns null for it.
     */
    private static List<SmartSearchFilter> getSourceFilters(SmartSearchAggregations data) {
        if (data != null && data.sourceData != null &&
                data.sourceData.sourceId != null && data.sourceData.sourceId.buckets != null &&
                data.sourceData.sourceId.buckets.size() > 0) {
            List<SmartSearchFilter> list = new ArrayList<>();
            for (Buckets bucket : data.sourceData.sourceId.buckets) {
                list.add(toSmartSearchFilter(bucket));
            }
            return list;
        } else {
            return null;
        }
    }

    /**
     * Reads the doubly nested standardType path and maps each bucket with its server-supplied
     * label.
     */
    private static List<SmartSearchFilter> getStandardTypeFilters(SmartSearchAggregations data) {
        if (data != null && data.standardType != null &&
                data.standardType.standardType != null && data.standardType.standardType.buckets != null &&
                data.standardType.standardType.buckets.size() > 0) {
            List<SmartSearchFilter> list = new ArrayList<>();
            for (StandardCardTypeBuckets bucket : data.standardType.standardType.buckets) {
                list.add(toStandardTypeFilter(bucket));
            }
            return list;
        } else {
            return null;
        }
    }

    /**
     * The bucket key goes into the ContentType field and docCount into count. Unlike
     * toSmartSearchFilter, the label comes from the bucket rather than from the key.
     */
    private static SmartSearchFilter toStandardTypeFilter(StandardCardTypeBuckets data) {
        if (data != null) {
            SmartSearchFilter filter = new SmartSearchFilter();
            filter.ContentType = data.key;
            filter.count = data.docCount;
            filter.label = data.label;
            return filter;
        } else {
            return null;
        }
    }

    /**
     * Plan aggregation buckets become price filters. Each filter holds only the count and the
     * price key.
     */
    private static List<SmartSearchFilter> getPlanFilters(SmartSearchAggregations data) {
        if (data != null && data.plan != null &&
                data.plan.planInnerModel != null && data.plan.planInnerModel.buckets != null &&
                data.plan.planInnerModel.buckets.size() > 0) {
            List<SmartSearchFilter> list = new ArrayList<>();
            for (PlanBuckets bucket : data.plan.planInnerModel.buckets) {
                list.add(toPriceFilter(bucket));
            }
            return list;
        } else {
            return null;
        }
    }

    /**
     * Duration buckets use the PlanBuckets type too, so the duration value is read from its
     * pricingKey field; see toDurationFilter.
     */
    private static List<SmartSearchFilter> getDurationFilters(SmartSearchAggregations data) {
        if (data != null && data.duration != null &&
                data.duration.durationInnerModel != null && data.duration.durationInnerModel.buckets != null &&
                data.duration.durationInnerModel.buckets.size() > 0) {
            List<SmartSearchFilter> list = new ArrayList<>();
            for (PlanBuckets bucket : data.duration.durationInnerModel.buckets) {
                list.add(toDurationFilter(bucket));
            }
            return list;
        } else {
            return null;
        }
    }

    /**
     * The language buckets sit one level shallower than the other aggregations, directly under
     * language.
     */
    private static List<SmartSearchFilter> getLanguageFilters(
            SmartSearchAggregations data) {
        if (data != null && data.language != null && data.language.buckets != null
                && data.language.buckets.size() > 0) {
            List<SmartSearchFilter> list = new ArrayList<>();
            for (LanguageBuckets bucket : data.language.buckets) {
                list.add(toLanguageFilter(bucket));
            }
            return list;
        } else {
            return null;
        }
    }

    /**
     * Uses the doubly nested content_type path, the same path toSmartSearchAggregations copies
     * into the domain tree.
     */
    private static List<SmartSearchFilter> getContentTypeFilters(
            SmartSearchAggregations data) {
        if (data != null && data.content_type != null && data.content_type.content_type != null && data.content_type.content_type.buckets != null
                && data.content_type.content_type.buckets.size() > 0) {
            List<SmartSearchFilter> list = new ArrayList<>();
            for (Buckets bucket : data.content_type.content_type.buckets) {
                list.add(toSmartSearchFilter(bucket));
            }
            return list;
        } else {
            return null;
        }
    }

    ////////////////////////////////////Mappers//////////////////////////////////////////////

    private static SearchChannelCardAgg toSearchChannelCardAgg(com.galvatro.model.SearchChannelCardAgg agg) {
        // Copies the id, type, display name, count and card sub-type of one channel-card
        // aggregation.
        if (agg != null) {
            SearchChannelCardAgg searchChannelCardAgg = new SearchChannelCardAgg();
            searchChannelCardAgg.id = agg.id;
            searchChannelCardAgg.type = agg.type;
            searchChannelCardAgg.displayName = agg.displayName;
            searchChannelCardAgg.count = agg.count;
            searchChannelCardAgg.type = agg.type;
            searchChannelCardAgg.cardSubType = agg.cardSubType;
            return searchChannelCardAgg;
        }
        return null;
    }

    /**
     * Groups aggregations by type and keeps the order in which each type first appears, thanks to
     * the LinkedHashMap. For example, types [video, article, video] give {video: [first, third],
     * article: [second]}. Null entries are skipped. A null type becomes a map key of its own,
     * since LinkedHashMap accepts a null key.
     */
    private static Map<String, List<SearchChannelCardAgg>> toSearchChannelCardAggsByType(List<com.galvatro.model.SearchChannelCardAgg> agg) {
        if (agg != null) {
            Map<String, List<SearchChannelCardAgg>> data = new LinkedHashMap<>();
            List<SearchChannelCardAgg> groupedList;
            for (com.galvatro.model.SearchChannelCardAgg searchChannelCardAgg : agg) {
                SearchChannelCardAgg agg1 = toSearchChannelCardAgg(searchChannelCardAgg);
                if (agg1 != null) {
                    // An existing group gets the item appended; a new type starts a one-item list.
                    // The put below stores the new list, or stores the existing one again under
                    // its own key.
                    if (data.containsKey(agg1.type)) {
                        groupedList = data.get(agg1.type);
                        if (groupedList != null) {
                            groupedList.add(agg1);
                        }
                    } else {
                        groupedList = new ArrayList<>();
                        groupedList.add(agg1);
                    }
                    data.put(agg1.type, groupedList);
                }
            }
            return data;
        }
        return null;
    }

    /**
     * Keeps only the expertTopics → filtered → values → buckets path. If any step is null or the
     * bucket list is empty, the whole aggregation is null.
     */
    private static UserAggregation toUserAggregation(com.galvatro.model.UserAggregation data) {
        if (data != null && data.expertTopics != null && data.expertTopics.filtered != null && data.expertTopics.filtered.values != null &&
                data.expertTopics.filtered.values.buckets != null && data.expertTopics.filtered.values.buckets.size() > 0) {
            UserAggregation aggregation = new UserAggregation();
            aggregation.expertTopics = toUserExpertTopics(data.expertTopics.filtered.values.buckets);
            return aggregation;
        } else {
            return null;
        }
    }

    /**
     * Repeats the caller's emptiness check, so a direct call with an empty list also returns null.
     * Converting the buckets themselves is left to ChannelEntityDataMapper.
     */
    private static com.galvatro.domain.model.UserExpertTopics toUserExpertTopics(List<FilteredValuesBucket> data) {
        if (data != null && data.size() > 0) {
            com.galvatro.domain.model.UserExpertTopics userExpertTopics = new com.galvatro.domain.model.UserExpertTopics();
            userExpertTopics.filtered = new com.galvatro.domain.model.Filtered();
            userExpertTopics.filtered.buckets = ChannelEntityDataMapper.toDomainFilteredValuesBuckets(data);
            return userExpertTopics;
        } else {
            return null;
        }
    }

    /**
     * Every mapped aggregation starts with isShow set to true, whatever the source holds.
     */
    public static com.galvatro.domain.model.Aggregation toAggregation(Aggregation data) {
        if (data != null) {
            com.galvatro.domain.model.Aggregation aggregation = new com.galvatro.domain.model.Aggregation();
            aggregation.type = data.type;
            aggregation.id = data.id;
            aggregation.display_name = data.display_name;
            aggregation.count = data.count;
            aggregation.isShow = true;
            return aggregation;
        } else {
            return null;
        }
    }

    /**
     * Only the content-type aggregation is carried into the domain aggregation tree. Source,
     * language, plan and duration reach the domain only through the flattened filter lists.
     */
    private static com.galvatro.domain.model.SmartSearchAggregations toSmartSearchAggregations(
            SmartSearchAggregations data) {
        if (data != null) {
            com.galvatro.domain.model.SmartSearchAggregations aggregations =
                    new com.galvatro.domain.model.SmartSearchAggregations();
            aggregations.contentType = toSmartSearchContentType(data.content_type);
            return aggregations;
        } else {
            return null;
        }
    }

    /**
     * docCount is the content-type aggregation's own total, taken from the wrapper and not from
     * its buckets.
     */
    private static com.galvatro.domain.model.SmartSearchContentType toSmartSearchContentType(
            SmartSearchContentType data) {
        if (data != null) {
            com.galvatro.domain.model.SmartSearchContentType contentType =
                    new com.galvatro.domain.model.SmartSearchContentType();
            contentType.contentType = toContentType(data.content_type);
            contentType.docCount = data.doc_count;
            return contentType;
        } else {
            return null;
        }
    }

    private static ContentType toContentType(com.galvatro.model.ContentType data) {
        if (data != null) {
            ContentType contentType = new ContentType();
            contentType.buckets = toBucketsList(data.buckets);
            return contentType;
        } else {
            return null;
        }
    }

    /**
     * An empty bucket list maps to null, not to an empty list. Null entries are kept as null
     * entries.
     */
    private static List<com.galvatro.domain.model.Buckets> toBucketsList(List<Buckets> data) {
        if (data != null && data.size() > 0) {
            List<com.galvatro.domain.model.Buckets> list = new ArrayList<>();
            for (Buckets buckets : data) {
                list.add(toBuckets(buckets));
            }
            return list;
        } else {
            return null;
        }
    }

    /**
     * Copies the bucket's document count and key.
     */
    private static com.galvatro.domain.model.Buckets toBuckets(Buckets data) {
        if (data != null) {
            com.galvatro.domain.model.Buckets buckets = new com.galvatro.domain.model.Buckets();
            buckets.docCount = data.doc_count;
            buckets.key = data.key;
            return buckets;
        } else {
            return null;
        }
    }

    /**
     * The raw bucket key fills both ContentType and label, so the UI shows the key itself as the
     * label.
     */
    private static SmartSearchFilter toSmartSearchFilter(Buckets data) {
        if (data != null) {
            SmartSearchFilter filter = new SmartSearchFilter();
            filter.ContentType = data.key;
            filter.count = data.doc_count;
            filter.label = data.key;
            return filter;
        } else {
            return null;
        }
    }

    /**
     * Only the count and the pricing key are set; ContentType, label and language stay unset.
     */
    private static SmartSearchFilter toPriceFilter(PlanBuckets data) {
        if (data != null) {
            SmartSearchFilter filter = new SmartSearchFilter();
            filter.count = data.docCount;
            filter.price = data.pricingKey;
            return filter;
        } else {
            return null;
        }
    }

    /**
     * Reads pricingKey from the shared PlanBuckets type and stores it as the duration value.
     */
    private static SmartSearchFilter toDurationFilter(PlanBuckets data) {
        if (data != null) {
            SmartSearchFilter filter = new SmartSearchFilter();
            filter.count = data.docCount;
            filter.duration = data.pricingKey;
            return filter;
        } else {
            return null;
        }
    }

    /**
     * The language name is read from the bucket's key object. A null key gives a filter with a
     * null language but still keeps its count.
     */
    private static SmartSearchFilter toLanguageFilter(LanguageBuckets data) {
        if (data != null) {
            SmartSearchFilter filter = new SmartSearchFilter();
            filter.count = data.docCount;
            filter.language = getLanguageName(data.key);
            return filter;
        } else {
            return null;
        }
    }

    /**
     * Returns the key's langauge field, spelled as it stands in the model.
     */
    private static String getLanguageName(LanguageKey data) {
        if (data != null) {
            return data.langauge;
        } else {
            return null;
        }
    }

    /**
     * Only the cards are filled; users, channels, aggregations, pathways and journeys stay null.
     */
    public static Search toSearchFromCards(List<com.galvatro.model.Card> data) {
        if (data != null) {
            Search search = new Search();
            search.cards = CardEntityDataMapper.toCards(data);
            return search;
        } else {
            return null;
        }
    }

    /**
     * Copies the id, organization, query, entity class and entity id of one recent keyword.
     */
    private static RecentKeyword toRecentKeyword(com.galvatro.model.RecentKeyword data) {
        if (data != null) {
            RecentKeyword keyword = new RecentKeyword();
            keyword.id = data.id;
            keyword.organizationId = data.organizationId;
            keyword.query = data.query;
            keyword.entityClass = data.entityClass;
            keyword.entityId = data.entityId;
            return keyword;
        } else {
            return null;
        }
    }

    /**
     * Also copies the display and link fields (name, image URL, share URL, slug) that a keyword
     * does not have.
     */
    private static RecentEntity toRecentEntity(com.galvatro.model.RecentEntity data) {
        if (data != null) {
            RecentEntity entity = new RecentEntity();
            entity.id = data.id;
            entity.organizationId = data.organizationId;
            entity.query = data.query;
            entity.name = data.name;
            entity.entityClass = data.entityClass;
            entity.entityId = data.entityId;
            entity.imageUrl = data.imageUrl;
            entity.shareUrl = data.shareUrl;
            entity.slug = data.slug;
            return entity;
        } else {
            return null;
        }
    }

    /**
     * Null source entries stay as null entries here, unlike toAggregations, which drops them.
     */
    private static List<RecentKeyword> toRecentKeywords(List<com.galvatro.model.RecentKeyword> data) {
        if (data != null) {
            List<RecentKeyword> keywords = new ArrayList<>();
            for (com.galvatro.model.RecentKeyword keyword : data) {
                keywords.add(toRecentKeyword(keyword));
            }
            return keywords;
        } else {
            return null;
        }
    }

    /**
     * Same rule as toRecentKeywords: every source entry keeps its position, and null entries stay
     * null.
     */
    private static List<RecentEntity> toRecentEntities(List<com.galvatro.model.RecentEntity> data) {
        if (data != null) {
            List<RecentEntity> entities = new ArrayList<>();
            for (com.galvatro.model.RecentEntity entity : data) {
                entities.add(toRecentEntity(entity));
            }
            return entities;
        } else {
            return null;
        }
    }

    /**
     * Copies the response and the default-source flag as they are.
     */
    public static DefaultSourceEnable toDefaultSourceEnable(com.galvatro.model.DefaultSourceEnable data) {
        if (data != null) {
            DefaultSourceEnable defaultSourceEnable = new DefaultSourceEnable();
            defaultSourceEnable.response = data.response;
            defaultSourceEnable.defaultSourceEnabled = data.defaultSourceEnabled;
            return defaultSourceEnable;
        } else {
            return null;
        }
    }

}

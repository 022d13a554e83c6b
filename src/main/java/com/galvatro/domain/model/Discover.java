/*
 * Serializable entry in a discovery feed. The type and subType strings label the entry, and beside
 * them sit optional payloads for channels, cards, influencers, a carousel with its index and id,
 * languages, premium and virtual lab content, promotional courses and a journey section. A
 * DiscoverItemsCount object carries section totals.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Discover implements Serializable {

    public String type;

    public String subType;

    public List<Channel> channels;

    public List<Card> cardList;

    public List<User> influencers;

    public CarouselsItem carouselsCardsItem;

    public int carouselIndex;

    public String carouselId;

    public List<Languages> languages;

    public List<PremiumContent> premiumContents;

    public List<PremiumContent> virtualLabContents;

    public List<PromotionalCourse> promotionalCourses;

    public JourneySection journeySection;

    public DiscoverItemsCount discoverItemsCount;

    /**
     * isLoading is mutable state kept on the data object, and it is serialized along with the
     * other fields.
     */
    public boolean isLoading;

    /**
     * The TYPE_ values mix casing: "Channel", "Course" and "Influencer" are capitalized, while the
     * rest are lowercase or camel case. An exact comparison must match each value as written.
     */
    public static final String TYPE_CHANNEL = "Channel";

    public static final String TYPE_PATHWAY = "pathway";

    public static final String TYPE_COURSE = "Course";

    public static final String TYPE_INFLUENCER = "Influencer";

    public static final String TYPE_CARD = "card";

    public static final String TYPE_PREMIUM_CONTENT = "premiumContent";

    public static final String TYPE_PREMIUM_CONTENT_VIRTUAL_LAB = "premiumContentVirtualLab";

    public static final String TYPE_TRENDING_CONTENT = "trending";

    public static final String TYPE_CAROUSEL = "carousel";

    public static final String TYPE_CHANNEL_CAROUSELS = "carouselchannel";

    public static final String TYPE_USER_CAROUSEL = "carouselUser";

    public static final String TYPE_CARD_CAROUSELS = "carouselcard";

    public static final String TYPE_SEARCH_JOURNEY = "journey";

    public static final String TYPE_STREAM = "videos";

    public static final String TYPE_JOURNEY = "detailed_journey";
}

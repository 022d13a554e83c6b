package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Channel implements Serializable {
    /**
     * Not final, so these type labels can be reassigned at runtime.
     */
    public static String CARD_TYPE_SMARTBITES = "SmartBites";
    public static String CARD_TYPE_SMARTCARD = "SmartCards";
    public static String CARD_TYPE_STREAMS = "Streams";
    // custom carousel channel Type id.
    public static final String HORIZONTAL_CAROUSEL_CHANNEL_TYPE = "horizontal_carousel_channel_type";
    public static final String VERTICAL_CAROUSEL_CHANNEL_TYPE = "vertical_carousel_channel_type";
    public static final String CHANNEL_TYPE_DEEPLINK = "deeplink";
    public static final String SORT_TYPE_CREATED = "created_at";
    public static final String ORDER_BY_DESC = "desc";
    public static final String TYPE_PROGRESS = "progress_type";

    // Id of the channel
    public int id;
    public String slug;
    /**
     * Starts as an empty string, not null, so equals calls on it are null-safe until it is
     * reassigned.
     */
    public String type = "";

    // Name of the channel
    public String label;

    // bio
    public String description;

    public String bannerImageUrl;

    public int publishedPathwaysCount;
    public int coursesCount;
    public int publishedJourneysCount;
    public int videoStreamsCount;

    // Number of followers for the channel
    public int followersCount;

    public int smartbitesCount;

    // number of total cards
    public int total;

    // Specifies if user follows the channel via a team
    public boolean isFollowsViaTeam;

    // Specifies if user follows the channel directly
    public boolean following;
    public boolean upvoted;


    public boolean isOpen;
    public boolean isCurator;  // flag to let us know if current user is a curator in this channel
    public boolean isSubscribed;    // flag to let us know if current user is already a course collaborator
    public boolean isSubscribedViaTeam;
    public boolean allowFollow;
    public boolean isPrivate; // whether the channel is public or private
    /**
     * The loading and disable flags describe screen state rather than channel data, yet are
     * serialized with it.
     */
    public boolean isLoading;
    public boolean isDisable;
    public User creator; // creator of Channel
    public Coverimages bannerImageUrls;

    public List<User> collaborators;
    public List<User> curators;

    // List of cards attached to the channels
    public List<Card> cards;

    public List<Topic> topics;

    // This is parent variable to parse {ChannelAggregation} object coming from the server
    public ChannelAggregation aggs;

    // Returns the object of followers data
    public Followers followers;

    //flag to check the auto poulating of cards.
    public boolean autoPinCards;

    //flag to check the curate ugc cards flag.
    public boolean curateUgc;
    public boolean selectWriteableChannel;

    //flag to check the curate only cards flag.
    public boolean curateOnly;

    //flag to check the autoFollow flag.
    public boolean autoFollow;

    public boolean onlyAuthorsCanPost;

    public List<Channel> suggestedChannelList;

    public List<OrgLabelMenuConfig> carousels;

    public boolean channelInfoAvailable;

    public String profileImageUrl;
    public Coverimages profileImageUrls;
}

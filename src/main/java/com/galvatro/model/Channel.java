/*
 * Gson model of a channel: its settings, counts, cards, creator, collaborators, curators, topics
 * and carousels, plus two image forms, a single URL string and a Coverimages set of sized URLs.
 * Several fields accept a second key spelling on input.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({"unused"})
public class Channel {

    public int id;
    public String label;
    public String description;
    public List<Card> cards;
    public int followersCount;

    // Read from either following or isFollowing, but always written back as following.
    @SerializedName(value = "following", alternate = {"isFollowing"})
    public boolean following;
    public boolean curateOnly;

    @SerializedName(value = "profileImageUrl", alternate = {"imageUrl"})
    public String profileImageUrl;

    public Coverimages profileImageUrls;


    // The snake-case key is primary here, so output uses follows_via_team while camel-case input
    // is still accepted.
    @SerializedName(value = "follows_via_team", alternate = {"followsViaTeam"})
    public boolean isFollowsViaTeam;

    @SerializedName(value = "subscribed_via_team", alternate = {"subscribedViaTeam"})
    public boolean isSubscribedViaTeam;

    public boolean isCurator;
    public boolean allowFollow;
    public boolean autoFollow;
    public String slug;
    public User creator;
    public List<User> collaborators;
    public List<User> curators;

    public boolean curateUgc;
    public boolean isOpen;
    public String bannerImageUrl;

    public Coverimages bannerImageUrls;

    public boolean isPrivate;
    public List<ChannelTopic> topics;
    public boolean isSubscribed;
    public boolean autoPinCards;
    public boolean onlyAuthorsCanPost;
    public List<OrgLabelMenuConfig> carousels;

    // A count missing from the input stays 0, so it cannot be told apart from a real zero.
    public int smartbitesCount;
    public int videoStreamsCount;
    public int publishedJourneysCount;
    public int publishedPathwaysCount;
    public int coursesCount;
}

/*
 * Collects the inputs for a card: text, files, audience, pricing, quiz or poll options, badging,
 * video stream and event details.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PostInsight implements Serializable{
    public String title;
    public String cardType;
    public String message;
    public List<Filestack> filestack;
    /**
     * These are raw lists, so any element type compiles, whereas the permission and contributor id
     * lists below hold Integer.
     */
    public List channelIds;
    public List usersIds;
    public List<Topic> userTaxonomyTopics;
    public String isPublic;
    public List groupIds;
    public List<String> topics;
    public String readableCardTypeName;
    public List<Integer> teamsWithPermissionIds;
    public List<Integer> usersWithPermissionIds;
    public String provider;
    public String language;
    public String providerImage;
    public String cardSubtype;
    public String state;
    public boolean hidden;
    /**
     * A boxed Boolean, so it can stay null to mean unset, while the primitive hidden reads false
     * until set.
     */
    public Boolean canBeReanswered;
    public QuizPayload quiz;
    public List fileResourceIds;
    public List<TeamListItem> teams;
    public Resource resourceAttributes;
    public List<Price> pricesAttributes;
    public boolean isPaid;
    public String resourceId;
    public List<Integer> contributorIds ;
    public List<PollOption> options;
    public CardLevel cardMetadatumAttributes;
    public CardBadgingAttributes cardBadgingAttributes;
    public CreateStreamParameter videoStream;
    public List<Filestack> htmlContentFileStackArray;
    /**
     * eventId defaults to 0, and every event date and time below is a plain string with no parsing
     * here.
     */
    public int eventId;
    public String eventMeetingDetailType;
    public String eventMeetingUrl;
    public String eventConferencingTool;
    public String eventStartDate;
    public String eventEndDate;
    public String eventTimeZone;
    public String eventRecordingDetail;
    public String eventRegistrationLimit;
    public boolean autoComplete;
    public String eventRegistrationType;
    public String eventLastRegistrationDate;
    /**
     * A long, unlike the int counters elsewhere; this class does not fix its unit.
     */
    public long duration;


    public PostInsight() {
        super();
    }

}

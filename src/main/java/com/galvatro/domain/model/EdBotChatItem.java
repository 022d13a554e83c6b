/*
 * Serializable chat entry that can carry a card, user topics or search cards. messageFrom, type
 * and message start as empty strings, so they are never null until assigned.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class EdBotChatItem implements Serializable {

    public String messageFrom = "";
    public String type = "";
    public String message = "";
    public Card card = null;
    public List<Topic> userTopic;
    public int id;
    public List<Card> searchCards;
    /**
     * The CARD_TYPE_ and CHAT_MESSAGE_FROM_ fields are static but not final, so reassigning one
     * changes it for every user of the class. The CHOICE_TYPE_ values below are final.
     */
    public static String CARD_TYPE_CARD = "card";
    public static String CARD_TYPE_CHOICE = "choice";
    public static String CARD_TYPE_MESSAGE = "message";
    public static String CARD_TYPE_FOUND_MESSAGE = "found_message";
    public static String CARD_TYPE_USER_TOPIC = "userTopic";
    public static String CHAT_MESSAGE_FROM_USER = "user_message";
    public static String CHAT_MESSAGE_FROM_EDBOT = "edbot_message";

    public static final String CHOICE_TYPE_START = "Start Learning";
    public static final String CHOICE_TYPE_ADD = "Add a Topic";
    public static final String CHOICE_TYPE_REMOVE = "Remove a Topic";

}

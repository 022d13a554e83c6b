/*
 * Carries the data of one card action as a mutable event. Its fields are card ids, request flags,
 * a status int, an action string and a Card, plus a generic requestData payload typed by T.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CardActionDataEvent<T> implements Serializable {
    public String cardId;
    public boolean isSelfAssign;
    public List<String> removedCardIdList;
    public List<String> selectedReports;
    public PostInsight postInsight;
    public  boolean isToastMessageRequiredForPrivateCard;
    public boolean isEditPathwayRequest;
    public boolean isDraftPathwayRequest;
    /**
     * T only types this field. Serializing an event whose requestData object is not Serializable
     * makes ObjectOutputStream throw NotSerializableException.
     */
    public T requestData;
    public int status;
    public String action;
    public Card card ;
    public boolean isNeedToCallCustomOrderCardApi;
    public boolean isCuratorChannel;
    public boolean isContentRestricted;
    public List<String> permanentlyDeleteCardIdList;
    public boolean isRetryRequest;
    public List<String> pathwaySubCardIds;
    public String cardLabel;

}

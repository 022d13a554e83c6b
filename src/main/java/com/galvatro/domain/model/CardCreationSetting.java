/*
 * Collects the settings chosen while creating a card as public mutable fields. These include
 * language, tags, contributors, plan, prices, level, privacy, duration, provider data and
 * permitted teams or users. The only fields filled at construction are the two maps.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardCreationSetting implements Serializable {

    public LanguageListItemsEntity mLanguageListItemsEntity;

    public List<String > mTags;

    public List<Integer> mContributorList;

    //PLan/SubScription
    public String mPlanType;

    //Price
    public List<Price> mPriceList;

    // Level
    public CardLevel mCardLevel;

    public boolean mIsAllowRetryForQuiz ;

    //PrivateContent - false - public_content , true - private_content
    public boolean  mIsPrivateContent ;

    public boolean mIsPaid;

    public String mCardContentType;

    public String mMarkAsCompleteSelection;

    /**
     * The two maps are created with the object, so they are never null on a new instance. The
     * other reference fields start null.
     */
    public HashMap<String,ArrayList<String>> mPostToTypeNameList = new HashMap<>(); // deatils about share event for smartcard creation.
    public HashMap<String,ArrayList<Integer>> mPostToTypeIDList = new HashMap<>(); //deatils about target audience id for smartcard creation.

    //Card Duration
    public long mDuration;

    public String mProviderName;
    public String mProviderUrl;
    public String mSelectedCardType;

    public boolean mIsChangeProviderImage;
    public boolean mIsProviderImageReadyForUpload;
    public boolean mIsVideoFileEdited;
    /**
     * These hold team and user ids as Integers. Card.teamsPermitted and Card.usersPermitted hold
     * full objects instead.
     */
    public List<Integer> teamsPermitted;
    public List<Integer> usersPermitted;
    public List<Topic> mUserTaxonomyTopics;
}

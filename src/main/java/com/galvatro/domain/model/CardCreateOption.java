package com.galvatro.domain.model;

import android.graphics.drawable.Drawable;

/**
 * To set the additional data on the card menu of create card screen
 **/
public class CardCreateOption {

    /**
     * mDynamicCardTypeName - option text given by server
     **/
    public String mDynamicCardTypeName;

    /**
     * mCardTypeDrawable - Drawable for Create option
     **/
    public Drawable mCardTypeDrawable;

    /**
     * mCardTypeOption - Used for Identifying which option is selected
     **/
    public CardTypeOption mCardTypeOption;

    /**
     * Position given by the caller; nothing here checks it for uniqueness or range.
     */
    public int mIndex;

    public enum CardTypeOption {
        TEXT_LINK_VIDEO,
        POLL,
        QUIZ,
        LIVE_STREAM,
        AMA,
        PYP,
        PODCAST,
        CAMERA,
        GALLERY,
        LINK,
        UPLOAD,
        TEXT,
        LIVE_EVENT,
        PATHWAY
    }

    /**
     * Stores the arguments as given, with no null checks and no ordering checks on index.
     */
    public CardCreateOption(String dynamicCardTypeName, Drawable cardTypeDrawable, CardTypeOption cardTypeOption, int index) {
        mDynamicCardTypeName = dynamicCardTypeName;
        mCardTypeDrawable = cardTypeDrawable;
        mCardTypeOption = cardTypeOption;
        mIndex = index;
    }

}

package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 Model class to place the 'content_ids' for sending a user defined order of cards
 */
@SuppressWarnings("unused")
public class CustomOrderCardParameter {

    /**
     * Order of ids in this list is the order sent.
     */
    @SerializedName(value = "content_ids")
    public List<Integer> contentIds;
}

package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Completes the key set label, is_correct, id and _destroy by adding a _destroy flag to the
 * inherited fields.
 */
public class PostOptionWithDestroy extends PostPollWithID
{
    @SerializedName("_destroy")
    public boolean destroy;
}

package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**Model class holding the curated contents of a channel, grouped by decision
 *
 */
@SuppressWarnings("unused")
public class CurateChannel {

    /**
     * One list per curation decision; an unset list stays null.
     */
    @SerializedName("accepted_contents")
    public List<CurateCard> acceptedContents;

    @SerializedName("blocked_contents")
    public List<CurateCard> blockedContents;

    @SerializedName("skipped_contents")
    public List<CurateCard> skippedContents;

    /**
     * Deferred contents use the "deferred_contents" key.
     */
    @SerializedName("deferred_contents")
    public List<CurateCard> deferredContents;

}

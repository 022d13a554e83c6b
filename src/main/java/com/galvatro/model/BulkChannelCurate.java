package com.galvatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Definition exposes values of a sent object.
 */
public class BulkChannelCurate {

    /**
     * Expose only matters when Gson is built to require it.
     */
    @Expose
    @SerializedName("channel")
    public CurateChannel channel;
}

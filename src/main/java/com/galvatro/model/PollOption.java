package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * One poll option with a label, a count, an image and a correctness flag.
 */
public class PollOption
{
    public int id;
    public String label;
    public int count;
    /**
     * Read from imageUrl, image_url or fileResource, but written only as imageUrl.
     */
    @SerializedName(value = "imageUrl", alternate = {"image_url", "fileResource"}) public String imageUrl;
    @SerializedName(value = "isCorrect", alternate = "is_correct") public boolean isCorrect;
}

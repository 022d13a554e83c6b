/*
 * Upload url, presigned POST form fields and the related recording id.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class VideoStreamPreSigned {
    public String url;
    @SerializedName("presigned_post") public VideoStreamPreSignedPost preSignedPost;
    @SerializedName("recording_id") public int recordingId;
}

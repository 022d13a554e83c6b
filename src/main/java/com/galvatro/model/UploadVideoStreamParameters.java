/*
 * Signed S3 POST form fields plus upload target data; Gson maps the three x-amz-* keys to short
 * field names.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class UploadVideoStreamParameters {
    public String AWSAccessKeyId;
    public String url;
    public String acl;
    @SerializedName("x-amz-algorithm")
    public String algorithm;
    @SerializedName("x-amz-credential")
    public String credential;
    @SerializedName("x-amz-date")
    public String date;
    public String policy;
    public String signature;
    public String key;
    /**
     * S3 replies with this HTTP status when the upload succeeds.
     */
    public int success_action_status;
    public String AWSCDNHost;
    public String filePath;
}

/*
 * Form fields for an S3 browser-based POST upload: the object key, access-key id, SigV4
 * credential, algorithm, signature, date, policy, ACL and success status. The keys mirror S3's own
 * form-field names, including the hyphenated x-amz-* ones.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class S3BucketFields {
    public String key;
    @SerializedName("AWSAccessKeyId")
    public String aWSAccessKeyId;
    @SerializedName("x-amz-credential")
    public String credential;
    @SerializedName("x-amz-algorithm")
    public String algorithm;
    /**
     * Deserialization accepts either "signature" or "x-amz-signature", but serialization always
     * writes "signature".
     */
    @SerializedName(value = "signature", alternate = "x-amz-signature")
    public String signature;
    @SerializedName("x-amz-date")
    public String date;
    public String policy;
    public String acl;
    @SerializedName("success_action_status")
    public int successActionStatus;
}

/*
 * Form fields to submit with the POST to the presigned url.
 */
package com.galvatro.model;

public class VideoStreamPreSignedPost {
    public String key;
    public String signature;
    public String policy;
    public String acl;
    public int success_action_status;
    public String AWSAccessKeyId;
}

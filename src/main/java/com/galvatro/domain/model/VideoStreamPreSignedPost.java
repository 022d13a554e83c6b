/*
 * A plain holder of six public fields, five strings and the int success_action_status, with no
 * behaviour.
 */
package com.galvatro.domain.model;

public class VideoStreamPreSignedPost {

    public String acl;
    public String key;
    public String signature;
    public String policy;
    public int success_action_status;
    public String AWSAccessKeyId;
}

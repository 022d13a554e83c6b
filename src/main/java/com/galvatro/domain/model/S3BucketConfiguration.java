/*
 * Holds S3 bucket settings as strings, among them acl, policy, signature, credential and
 * algorithm; successActionStatus is an int and reads 0 if it is never set.
 */
package com.galvatro.domain.model;

public class S3BucketConfiguration {

    public String host;
    public String scheme;
    public String url;
    public String key;
    public String path;
    public String AWSCDNHost;
    public String acl;
    public String aWSAccessKeyId;
    public String policy;
    public String signature;
    public int successActionStatus;
    public String credential;
    public String algorithm;
    public String date;
}

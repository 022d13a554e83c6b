/*
 * Upload target for S3: a CDN host, structured URL parts, the form fields to post, and the URL as
 * text.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class S3BucketConfiguration {
    /**
     * The annotation maps the key "aws_cdn_host" onto this field, whose uppercase name would
     * otherwise not match.
     */
    @SerializedName("aws_cdn_host")
    public String AWSCDNHost;
    public S3BucketUrl urlData;
    public S3BucketFields fields;
    public String urlText;
}

/*
 * Simple XML binding for the PostResponse upload reply from S3; @Element is required by default,
 * so any missing tag fails parsing.
 */
package com.galvatro.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PostResponse")
public class UploadVideoToS3BucketResponse {
    @Element(name = "Location")
    public String location;
    @Element(name = "Bucket")
    public String bucket;
    @Element(name = "Key")
    public String key;
    @Element(name = "ETag")
    public String eTag;
}

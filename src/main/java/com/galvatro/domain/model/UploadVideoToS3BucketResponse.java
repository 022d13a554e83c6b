/*
 * A plain holder of four public strings with no behaviour: eTag, location, key and bucket.
 */
package com.galvatro.domain.model;

public class UploadVideoToS3BucketResponse {

    public String eTag;
    public String location;
    public String key;
    public String bucket;
}

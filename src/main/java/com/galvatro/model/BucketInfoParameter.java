/*
 * Bucket name and region, read from bucket_name and bucket_region.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class BucketInfoParameter {
    @SerializedName("bucket_name")
    public String bucketName;
    @SerializedName("bucket_region")
    public String bucketRegion;
}

/*
 * Wraps the bucket name and region under the JSON key bucket_info.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class BucketInfoModel {
    @SerializedName("bucket_info")
    public BucketInfoParameter bucketInfoParameter;
}

/*
 * Pairs a bucket name string with a bucket region string.
 */
package com.galvatro.domain.model;

public class BucketInfoModel {
    public String bucketName;
    public String bucketRegion;

}

/*
 * Storage settings for cloud recording: a numeric vendor, region, bucket, access and secret keys,
 * and a list of file name prefixes.
 */
package com.galvatro.model;

import java.util.List;

@SuppressWarnings("unused")
public class CloudRecordingStorageConfig {
    public int vendor;
    public String region;
    public String bucket;
    public String accessKey;
    public String secretKey;
    public List<String> fileNamePrefix;
}

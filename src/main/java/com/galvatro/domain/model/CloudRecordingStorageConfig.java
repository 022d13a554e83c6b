/*
 * Holds storage settings for cloud recording: vendor code, region, bucket, access and secret keys,
 * and file-name prefixes.
 */
package com.galvatro.domain.model;

import java.util.List;

public class CloudRecordingStorageConfig {
    public int vendor;
    public String region;
    public String bucket;
    public String accessKey;
    public String secretKey;
    public List<String> fileNamePrefix;
}

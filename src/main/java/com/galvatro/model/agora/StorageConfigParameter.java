/*
 * Storage target for recordings: vendor and region codes, bucket, keys and filename prefix parts.
 */
package com.galvatro.model.agora;

import java.util.List;

public class StorageConfigParameter {
    public int vendor;
    public int region;
    public String bucket;
    public String accessKey;
    public String secretKey;
    public List<String> fileNamePrefix;
}

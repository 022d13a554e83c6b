package com.galvatro.domain.model.agora;

import java.util.List;

/**
 * Holds storage settings: int region and vendor, bucket, access and secret keys, and a list of
 * filename prefixes.
 */
public class StorageConfigParameter {
    public int region;
    public String bucket;
    public String accessKey;
    public String secretKey;
    public int vendor;
    public List<String> fileNamePrefix;
}

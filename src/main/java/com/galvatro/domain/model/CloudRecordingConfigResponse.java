package com.galvatro.domain.model;

/**
 * Cloud recording configuration response.
 * */

public class CloudRecordingConfigResponse {
    /**
     * Identifier carried with the storage settings below.
     */
    public String uuid;
    public CloudRecordingStorageConfig storageConfig;
}

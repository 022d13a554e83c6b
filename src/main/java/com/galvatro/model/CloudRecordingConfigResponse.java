/*
 * Pairs a uuid with the recording storage settings, read from either storage_config or
 * storageConfig.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CloudRecordingConfigResponse {
    public String uuid;
    @SerializedName(value = "storage_config", alternate = "storageConfig")
    public CloudRecordingStorageConfig storageConfig;
}

/*
 * Groups a token, a boxed expiry hour that may be null, and nested storage and recording configs.
 */
package com.galvatro.domain.model.agora;

public class ClientRequestParameter {
    public String token;
    public Integer resourceExpiredHour;
    public StorageConfigParameter storageConfig;
    public RecordingConfigParameter recordingConfig;
}

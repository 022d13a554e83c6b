/*
 * The clientRequest body; the boxed resourceExpiredHour is omitted when null under Gson defaults.
 */
package com.galvatro.model.agora;

public class ClientRequestParameter {
    public String token;
    public Integer resourceExpiredHour;
    public RecordingConfigParameter recordingConfig;
    public StorageConfigParameter storageConfig;
}

/*
 * Holds the resourceId and sid strings plus a nested serverResponse.
 */
package com.galvatro.domain.model.agora;

public class CloudRecordingResponse {
    public String resourceId;
    public String sid;
    public CloudRecordingServerResponse serverResponse;

}

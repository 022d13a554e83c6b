/*
 * Recording reply with sid, resourceId and nested server response details.
 */
package com.galvatro.model.agora;

public class CloudRecordingResponse
{
    public String sid;
    public String resourceId;
    public CloudRecordingServerResponse serverResponse;
}

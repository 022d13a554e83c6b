/*
 * Recording status details, including the upload status and the list of recorded files.
 */
package com.galvatro.model.agora;

import java.util.List;

public class CloudRecordingServerResponse
{
    public String fileListMode;
    public String status;
    public List<CloudRecordingFileListResponse> fileList;
    public String uploadingStatus;
    public int sliceStartTime;
}

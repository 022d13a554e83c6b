/*
 * Holds the file list mode and its entries, a status, a slice start time and an uploading status.
 */
package com.galvatro.domain.model.agora;

import java.util.List;

public class CloudRecordingServerResponse {
    public String fileListMode;
    public List<CloudRecordingFileListResponse> fileList;
    public String status;
    public int sliceStartTime;
    public String uploadingStatus;
}

/*
 * Describes one file entry with its filename, slice start time, playability flag, uid, track type
 * and mix flag.
 */
package com.galvatro.domain.model.agora;

public class CloudRecordingFileListResponse {

    public String filename;
    public int sliceStartTime;
    public boolean isPlayable;
    public String uid;
    public String trackType;
    public boolean mixedAllUser;

}

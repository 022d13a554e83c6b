/*
 * One recorded file entry: the name, track type, uid, slice start and playability flags.
 */
package com.galvatro.model.agora;

public class CloudRecordingFileListResponse {
    public String filename;
    public boolean mixedAllUser;
    public boolean isPlayable;
    public int sliceStartTime;
    public String trackType;
    public String uid;
}

/*
 * Recording settings as raw ints plus a transcoding block; ints left unset are sent as 0.
 */
package com.galvatro.model.agora;

public class RecordingConfigParameter {
    public int channelType;
    public int streamTypes;
    public int videoStreamType;
    public int maxIdleTime;
    public TranscodingConfigParameter transcodingConfig;
    public int audioProfile;
}

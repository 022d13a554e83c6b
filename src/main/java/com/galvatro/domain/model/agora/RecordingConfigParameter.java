/*
 * Holds recording settings as plain ints, each 0 when unset, plus a nested transcodingConfig that
 * may be null.
 */
package com.galvatro.domain.model.agora;

public class RecordingConfigParameter {
    public int channelType;
    public int maxIdleTime;
    public int streamTypes;
    public int videoStreamType;
    public int audioProfile;
    public TranscodingConfigParameter transcodingConfig;
}

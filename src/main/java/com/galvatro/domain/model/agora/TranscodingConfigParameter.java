/*
 * Five int settings, layout, width, height, fps and bitrate, each 0 when unset.
 */
package com.galvatro.domain.model.agora;

public class TranscodingConfigParameter {
    public int mixedVideoLayout;
    public int width;
    public int height;
    public int fps;
    public int bitrate;
}

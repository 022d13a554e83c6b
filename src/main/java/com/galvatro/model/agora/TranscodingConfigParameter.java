/*
 * Output video size, bitrate, frame rate and mixed layout code.
 */
package com.galvatro.model.agora;

public class TranscodingConfigParameter {
    public int height;
    public int width;
    public int bitrate;
    public int fps;
    public int mixedVideoLayout;
}

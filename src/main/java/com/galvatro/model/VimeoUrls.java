/*
 * Serializable set of three playback URL strings: hls, sd and hd.
 */
package com.galvatro.model;

import java.io.Serializable;

public class VimeoUrls implements Serializable {
    public String hls;
    public String sd;
    public String hd;
}

/*
 * A Serializable holder of three string links: sd, hd and hls.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class VimeoUrls implements Serializable {

    public String sd;
    public String hd;
    public String hls;
}

/*
 * Pairs a url and a nested preSignedPost with the integer recordingId.
 */
package com.galvatro.domain.model;

public class VideoStreamPreSigned {

    public String url;
    public VideoStreamPreSignedPost preSignedPost;
    public int recordingId;
}

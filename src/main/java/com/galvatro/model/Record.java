/*
 * A stored file record: its storage key, bucket, location, URL, checksum, and HLS and MP4
 * locations.
 */
package com.galvatro.model;

public class Record {
    public int id;

    public String key;

    public String bucket;

    public String location;

    public String url;

    public String checksum;

    public String hlsLocation;

    public String mp4Location;

}

/*
 * Serializable storage record: an int id plus strings for url, key, bucket, checksum and three
 * locations.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Record implements Serializable {
    public int id;
    public String url;
    public String key;
    public String bucket;
    public String location;
    public String checksum;
    public String mp4Location;
    public String hlsLocation;
}

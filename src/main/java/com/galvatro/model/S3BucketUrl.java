/*
 * The scheme, host and path pieces of an upload URL.
 */
package com.galvatro.model;

public class S3BucketUrl {
    public String scheme;
    public String host;
    public String path;
}

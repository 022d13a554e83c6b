package com.galvatro.data.feature.streaming.repository.mapper;

import static org.junit.Assert.assertEquals;

import com.galvatro.domain.model.S3BucketConfiguration;
import com.galvatro.model.UploadVideoToS3BucketResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Where a published video is uploaded to, and where the uploaded video is then read from. */
@RunWith(RobolectricTestRunner.class)
public class VideoStreamEntityDataMapperTest {

    @Test
    public void uploadUrlIsBuiltFromSchemeHostAndPathWhenNoUrlIsGiven() {
        S3BucketConfiguration configuration = new S3BucketConfiguration();
        configuration.scheme = "https";
        configuration.host = "videos.s3.amazonaws.com";
        configuration.path = "/uploads";

        // Scheme, host and path join as scheme, "://", host, then path: "https", the host and
        // "/uploads" give the URL asserted. The local file path passed does not appear in it.
        assertEquals("https://videos.s3.amazonaws.com/uploads",
                VideoStreamEntityDataMapper.toUploadParameters(configuration, "/tmp/a.mp4").url);
    }

    @Test
    public void bareUploadHostGetsHttps() {
        S3BucketConfiguration configuration = new S3BucketConfiguration();
        configuration.host = "videos.s3.amazonaws.com";

        // With only a host set, the scheme defaults to https and no path is added.
        assertEquals("https://videos.s3.amazonaws.com",
                VideoStreamEntityDataMapper.toUploadParameters(configuration, "/tmp/a.mp4").url);
    }

    @Test
    public void uploadHostGivenWithHttpsKeepsItsScheme() {
        S3BucketConfiguration configuration = new S3BucketConfiguration();
        configuration.host = "https://videos.s3.amazonaws.com";

        assertEquals("https://videos.s3.amazonaws.com",
                VideoStreamEntityDataMapper.toUploadParameters(configuration, "/tmp/a.mp4").url);
    }

    @Test
    public void privateBucketLocationIsReadThroughTheCdnHost() {
        UploadVideoToS3BucketResponse response = new UploadVideoToS3BucketResponse();
        response.location = "https://videos.s3.amazonaws.com/uploads/a.mp4";

        // For a "private" bucket, the location's host is replaced by the CDN host passed in, and
        // the path /uploads/a.mp4 is kept.
        assertEquals("https://cdn.example.com/uploads/a.mp4",
                VideoStreamEntityDataMapper.toDomainUploadResponse(response, "cdn.example.com", "private").location);
    }

    @Test
    public void privateBucketLocationWithoutPathIsKeptAsGiven() {
        UploadVideoToS3BucketResponse response = new UploadVideoToS3BucketResponse();
        response.location = "https://videos.s3.amazonaws.com";

        assertEquals("https://videos.s3.amazonaws.com",
                VideoStreamEntityDataMapper.toDomainUploadResponse(response, "cdn.example.com", "private").location);
    }
}

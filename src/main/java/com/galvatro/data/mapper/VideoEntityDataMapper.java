/*
 * Maps a network Video to the domain Video field by field, returning null when the input is null.
 */
package com.galvatro.data.mapper;

import com.galvatro.domain.model.Video;

public class VideoEntityDataMapper {

    public static Video toDomainVideo(com.galvatro.model.Video video) {
        Video data = null;
        if (video != null) {
            data = new Video();
            data.videoUrl = video.videoUrl;
            data.imageUrl = video.imageUrl;
            data.site = video.site;
            data.description = video.description;
            data.title = video.title;
            data.url = video.url;
        }
        return data;
    }

}

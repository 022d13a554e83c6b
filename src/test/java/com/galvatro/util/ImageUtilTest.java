package com.galvatro.util;

import static org.junit.Assert.assertEquals;

import com.galvatro.domain.model.ImageUrls;
import com.galvatro.domain.model.User;

import org.junit.Test;

/**
 * The avatar a person row shows: the medium avatar, else the picture, else the photo, with a
 * protocol-relative URL made https.
 */
public class ImageUtilTest {

    @Test
    public void userAvatarFallsBackFromAvatarToPictureToPhotoAndIsMadeHttps() {
        User user = new User();
        user.photo = "//cdn.example/photo.png";
        assertEquals("https://cdn.example/photo.png", ImageUtil.getUserAvatarUrl(user));

        user.picture = "https://cdn.example/picture.png";
        assertEquals("https://cdn.example/picture.png", ImageUtil.getUserAvatarUrl(user));

        user.avatarimages = new ImageUrls();
        user.avatarimages.medium = "//cdn.example/medium.png";
        assertEquals("https://cdn.example/medium.png", ImageUtil.getUserAvatarUrl(user));
    }
}

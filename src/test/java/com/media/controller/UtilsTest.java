/*
 * Checks that a playback position saved under a media id is read back for the playlist item at a
 * given index. An item with nothing saved reads as 0. The position is saved through
 * Utils.savePosition with the app's context, and getSavedPosition looks up the id of the item at
 * the index it is given.
 */
package com.media.controller;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** MediaController resumes each playlist item from the position kept under its id. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void anItemResumesFromThePositionKeptForItsId() {
        Context context = RuntimeEnvironment.getApplication();
        List<Media> playlist = Arrays.asList(media("a"), media("b"));

        // Only item "b" gets a saved position: 42000.
        Utils.savePosition(context, "b", 42000L, Media.AUDIO_TYPE);

        // Item "a" has nothing saved, so it reads 0.
        assertEquals(0L, Utils.getSavedPosition(context, playlist, 0));
        assertEquals(42000L, Utils.getSavedPosition(context, playlist, 1));
    }

    /**
     * Builds an audio media item with the given id.
     */
    private static Media media(String id) {
        Media media = new Media();
        media.setId(id);
        media.setType(Media.AUDIO_TYPE);
        return media;
    }
}

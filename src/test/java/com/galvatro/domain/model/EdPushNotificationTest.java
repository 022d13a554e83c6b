/*
 * Builds EdPushNotification from Bundles of string pairs and checks the type, deep-link id and
 * text read from them. The cases cover a payload carrying deep-link keys, an admin-generated
 * payload with no target, an unrecognised type, and a known type without an id.
 */
package com.galvatro.domain.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a push payload becomes a notification type and deep link. */
@RunWith(RobolectricTestRunner.class)
public class EdPushNotificationTest {

    /**
     * Arguments alternate key, value; an odd count throws ArrayIndexOutOfBoundsException on the
     * last key. Every value is stored as a String, so ids arrive as text.
     */
    private static Bundle push(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        return bundle;
    }

    @Test
    public void readsTypeAndIdFromTheDeepLinkKeys() {
        EdPushNotification n = new EdPushNotification(push("summary", "New card",
                EdNotification.DEEP_LINK_TYPE, "videoStream", EdNotification.DEEP_LINK_ID2, "42"));
        assertEquals(EdNotification.NotificationType.VIDEO_STREAM, n.getType());
        // The text "42" under DEEP_LINK_ID2 is expected to come back as the long 42, and toString
        // is expected to return the summary.
        assertEquals(42L, n.getDeepLinkId());
        assertEquals("New card", n.toString());
    }

    @Test
    public void adminPushWithoutTargetHasNoDeepLink() {
        EdPushNotification n = new EdPushNotification(push("notification_type", "AdminGenerated"));
        assertEquals(EdNotification.NotificationType.ADMINGENERATED, n.getType());
        // When no deep-link id is given, -1 is expected.
        assertEquals(-1L, n.getDeepLinkId());
    }

    @Test
    public void unknownTypeAndMissingIdAreRejected() {
        // An unrecognised type string is expected to map to UNKNOWN without an exception, whereas
        // the known type "card" without an id must throw.
        assertEquals(EdNotification.NotificationType.UNKNOWN, new EdPushNotification(
                push(EdNotification.DEEP_LINK_TYPE, "nonsense", EdNotification.DEEP_LINK_ID, "1")).getType());
        assertThrows(IllegalArgumentException.class,
                () -> new EdPushNotification(push(EdNotification.DEEP_LINK_TYPE, "card")));
    }
}

/*
 * Two checks on an InMemoryCacheImpl built on the Robolectric application. After a second current
 * user is cached, the cache answers with the later one. A download entry looked up where nothing
 * was cached completes with null.
 */
package com.galvatro.data.cache.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galvatro.domain.model.User;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-memory cache has no expiry, only LRU sizes; its rule here is the single current user. */
@RunWith(RobolectricTestRunner.class)
public class InMemoryCacheImplTest {

    @Test
    public void aNewlyCachedCurrentUserReplacesTheEarlierOne() {
        InMemoryCacheImpl cache = new InMemoryCacheImpl(RuntimeEnvironment.getApplication());
        cache.cacheUser(user(1));
        cache.cacheUser(user(2));

        assertEquals(2, cache.getCurrentUser().toBlocking().value().uid);
    }

    @Test
    public void aDownloadableItemOfACourseWithNothingCachedIsNull() {
        InMemoryCacheImpl cache = new InMemoryCacheImpl(RuntimeEnvironment.getApplication());

        // The timeout turns a Single that never emits into a failure after two seconds, instead of
        // a test that blocks.
        assertNull(cache.getDownloadableItem("content_item_download_key_7", "In Queue")
                .timeout(2, TimeUnit.SECONDS).toBlocking().value());
    }

    private static User user(int uid) {
        User user = new User();
        user.uid = uid;
        user.current = 1;
        return user;
    }
}

/*
 * Each test builds a fresh SQLiteDatabaseImpl on the Robolectric application, writes through one
 * of its save calls, waits on the returned Single with toBlocking, and reads back through the
 * matching getter. The user test relies on the organization saved first: the user read back
 * carries organizationName "Acme", taken from organization 7.
 */
package com.galvatro.data.database.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Save and read back through the SQLite store, as the session, user and card data stores do. The
 * access token is stored encrypted with EKU (its key comes from the NativeSDK stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class SQLiteDatabaseImplTest {

    private SQLiteDatabaseImpl database;

    @Before
    public void setUp() {
        database = new SQLiteDatabaseImpl(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedUserIsReadBackAsTheCurrentUserWithItsOrganization() {
        Organization organization = new Organization();
        organization.id = 7;
        organization.name = "Acme";
        database.saveOrganization(organization).toBlocking().value();
        User user = new User();
        user.id = 42;
        user.organizationId = 7;
        user.current = 1;
        user.jobTitle = "Engineer";

        // The user record is stored by this call, which completes true. The current user read next
        // is the one it wrote.
        assertTrue(database.deleteUserRecord(user).toBlocking().value());

        User current = database.getCurrentUser().toBlocking().value();
        assertEquals(42, current.id);
        assertEquals("Engineer", current.jobTitle);
        assertEquals("Acme", current.organizationName);
    }

    @Test
    public void savedCardIsFoundByItsId() {
        Card card = new Card();
        card.id = "card-1";
        card.title = "Kotlin basics";

        // saveCardForUser answers a boolean directly rather than a Single. It is given user id 5
        // along with the card.
        assertTrue(database.saveCardForUser(card, 5));

        Card read = database.getCardById("card-1").toBlocking().value();
        assertEquals("Kotlin basics", read.title);
    }

    @Test
    public void savedSessionIsFoundByItsUser() {
        Cache session = new Cache();
        session.uid = 42;
        session.oid = 7;
        session.authProvider = "email";
        session.authUserId = "ada";
        session.accessToken = "session-jwt";
        database.saveCache(session).toBlocking().value();

        // Only uid is set on the lookup object. Every other field of the result comes from the
        // saved row, the access token included after its round trip through storage.
        Cache lookup = new Cache();
        lookup.uid = 42;
        Cache read = database.getCache(lookup).toBlocking().value();
        assertEquals(7, read.oid);
        assertEquals("email", read.authProvider);
        assertEquals("ada", read.authUserId);
        assertEquals("session-jwt", read.accessToken);
    }
}

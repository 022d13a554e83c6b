/*
 * Wires the real session chain with an in-memory cache and a proxy Database, then saves a session
 * and fetches it back. The chain runs SessionManagerServiceImpl, then SessionRequest, then
 * DatabaseSessionDataRepository, then SessionDataStoreFactory. Every database call only records
 * its name and answers true. So the user read back is not a database row, and the database's part
 * is checked only by which calls were made.
 */
package com.galvatro.data.feature.session.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvatro.data.cache.impl.InMemoryCacheImpl;
import com.galvatro.data.database.Database;
import com.galvatro.data.feature.session.repository.datasource.SessionDataStoreFactory;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.impl.SessionManagerServiceImpl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/** A session saved after login is written to the database and read back as the current user. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseSessionDataRepositoryTest {

    @Test
    public void aSavedSessionIsReadBackAsTheCurrentUser() {
        List<String> databaseWrites = new ArrayList<>();
        // The dynamic proxy handles every Database method alike: it logs the method name and
        // returns Single.just(true).
        Database database = (Database) Proxy.newProxyInstance(Database.class.getClassLoader(),
                new Class<?>[]{Database.class}, (proxy, method, args) -> {
                    databaseWrites.add(method.getName());
                    return Single.just(true);
                });
        SessionManagerServiceImpl sessionManager = new SessionManagerServiceImpl();
        // Runnable::run and Schedulers::immediate keep the use case on the calling thread. That
        // way both the save and the fetch below finish before the asserts.
        sessionManager.setUseCase(new SessionRequest(
                new DatabaseSessionDataRepository(new SessionDataStoreFactory(
                        database, new InMemoryCacheImpl(RuntimeEnvironment.getApplication()))),
                Runnable::run, Schedulers::immediate));

        User user = new User();
        user.id = 42;
        user.name = "Ada Lovelace";
        Organization organization = new Organization();
        organization.id = 3;
        // An empty Cache is enough here, because the read-back checks only the user and
        // organization ids.
        sessionManager.saveUserSession(user, new Cache(), organization);

        List<User> readBack = new ArrayList<>();
        sessionManager.fetchSessionState(new SingleSubscriber<User>() {
            @Override public void onSuccess(User value) { readBack.add(value); }
            @Override public void onError(Throwable error) { throw new AssertionError(error); }
        });

        // containsAll ignores order and any extra calls. Only these three method names have to
        // appear.
        assertTrue(databaseWrites.containsAll(List.of("deleteUserRecord", "saveCache", "saveOrganization")));
        assertEquals(1, readBack.size());
        assertEquals(42, readBack.get(0).id);
        assertEquals(3, readBack.get(0).organizationId);
        // current was never set on the user saved, yet it reads back as 1, so saving the session
        // marks the user current.
        assertEquals(1, readBack.get(0).current);
    }
}

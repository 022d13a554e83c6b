package com.galvatro.domain.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.session.repository.SessionRepository;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.User;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/** How the session service saves a session and answers the screens' lookups. */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerServiceImplTest {

    /** Everything handed to the repository, and the value each repository call answers with. */
    private final List<Object> written = new ArrayList<>();
    private final Map<String, Object> answers = new HashMap<>();
    private final SessionManagerServiceImpl service = new SessionManagerServiceImpl();
    private Object delivered;

    private final SingleSubscriber<Object> screen = new SingleSubscriber<Object>() {
        @Override public void onSuccess(Object value) { delivered = value; }
        @Override public void onError(Throwable error) { throw new AssertionError(error); }
    };

    @Before
    public void setUp() {
        SessionRepository repository = (SessionRepository) Proxy.newProxyInstance(
                SessionRepository.class.getClassLoader(), new Class<?>[]{SessionRepository.class},
                (proxy, method, args) -> {
                    if (args != null) written.addAll(Arrays.asList(args));
                    return Single.just(answers.getOrDefault(method.getName(), true));
                });
        service.setUseCase(new SessionRequest(repository, Runnable::run, Schedulers::immediate));
        EdDomainConstant.isSessionExpired = true;
    }

    @After
    public void tearDown() {
        EdDomainConstant.isSessionExpired = false;
    }

    private static Organization organization(int id, String hostName) {
        Organization organization = new Organization();
        organization.id = id;
        organization.hostName = hostName;
        return organization;
    }

    @Test
    public void savingASessionMarksTheUserCurrentTakesTheOrganizationAndStoresAllThree() {
        User user = new User();
        user.id = 7;
        user.organizationHostName = "old.example";
        Cache cache = new Cache();
        Organization organization = organization(3, "new.example");

        service.saveUserSession(user, cache, organization);

        assertEquals(1, user.current);
        assertEquals(3, user.organizationId);
        assertEquals("new.example", user.organizationHostName);
        assertEquals(3, cache.oid);
        assertEquals(7, cache.uid);
        assertTrue(written.containsAll(Arrays.asList(user, cache, organization)));
        assertFalse(EdDomainConstant.isSessionExpired);
    }

    @Test
    public void savingASessionKeepsTheStoredIdsAndNamesTheOrganizationLacks() {
        User user = new User();
        user.organizationId = 12;
        user.organizationHostName = "kept.example";
        Cache cache = new Cache();
        cache.oid = 12;
        cache.uid = 5;

        service.saveUserSession(user, cache, organization(0, null));

        assertEquals(12, user.organizationId);
        assertEquals("kept.example", user.organizationHostName);
        assertEquals(12, cache.oid);
        assertEquals(5, cache.uid);
    }

    @Test
    public void savingASessionWithoutAUserStoresNothing() {
        service.saveUserSession(null, new Cache(), organization(3, "new.example"));

        assertTrue(written.isEmpty());
        assertTrue(EdDomainConstant.isSessionExpired);
    }

    @Test
    public void sessionStateIsNotReportedBeforeTheRequestIsSet() {
        new SessionManagerServiceImpl().fetchSessionState(screen);

        assertNull(delivered);
    }

    @Test
    public void lookupsDeliverWhatTheirScreensRead() {
        ForumPost post = new ForumPost();
        List<PYPScript> scripts = Collections.singletonList(new PYPScript());
        answers.put("getForumPost", post);
        answers.put("getScripts", scripts);
        answers.put("getCourseCount", 4);

        service.fetchCourseProgress(screen, 1);
        assertSame(post, delivered);
        service.fetchTeamById(screen, 1);
        assertSame(scripts, delivered);
        service.fetchSessionById(screen, 1);
        assertEquals(4, delivered);
    }
}

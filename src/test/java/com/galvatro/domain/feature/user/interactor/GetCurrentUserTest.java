/*
 * Checks which call GetCurrentUser makes on UserRepository when execute is given no flag, and that
 * the user the repository returns is passed on. The proxy logs each call as its name with its
 * first argument in brackets, and answers with one fixed User. Running tasks inline on the
 * immediate scheduler lets the asserts follow straight after execute.
 */
package com.galvatro.domain.feature.user.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.model.User;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/** How loading the current user chooses between the cached and a fresh copy. */
@RunWith(RobolectricTestRunner.class)
public class GetCurrentUserTest {

    @Test
    public void executeWithoutFlagAllowsTheCachedUser() {
        User me = new User();
        List<String> asked = new ArrayList<>();
        UserRepository repository = (UserRepository) Proxy.newProxyInstance(
                UserRepository.class.getClassLoader(), new Class<?>[]{UserRepository.class},
                (proxy, method, args) -> {
                    // Only the first argument is logged; a repository method without parameters
                    // would fail here, because args is null.
                    asked.add(method.getName() + "(" + args[0] + ")");
                    return Single.just(me);
                });
        List<Object> received = new ArrayList<>();

        new GetCurrentUser(repository, Runnable::run, Schedulers::immediate)
                .execute(new SingleSubscriber<Object>() {
                    @Override public void onSuccess(Object user) { received.add(user); }
                    @Override public void onError(Throwable error) { received.add(error); }
                });

        // Expects exactly one repository call, with true; the test's name reads that true as
        // allowing the cached user.
        assertEquals(Collections.singletonList("getCurrentUser(true)"), asked);
        // The subscriber must receive the same instance the repository answered with.
        assertSame(me, received.get(0));
    }
}

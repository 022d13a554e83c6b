/*
 * Checks that RemoveUserFromGroupUseCase reorders its arguments for the repository and passes the
 * repository's result back unchanged. A proxy stands in for GroupListRepository: it records the
 * method name and first three arguments and returns one fixed result. Tasks run inline and results
 * arrive on the immediate scheduler, so both values are set when executeRemoveUsers returns.
 */
package com.galvatro.domain.feature.groupDetails.interactor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.model.ResponseResult;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/** How removing users from a group hands its arguments to the repository. */
@RunWith(RobolectricTestRunner.class)
public class RemoveUserFromGroupUseCaseTest {

    @Test
    public void groupIdComesFirstForTheCallerButSecondForTheRepository() {
        ResponseResult result = new ResponseResult();
        // This is a one-slot array because the lambda can only capture effectively final locals,
        // though it may still write into an array they point to.
        Object[][] sent = new Object[1][];
        GroupListRepository repository = (GroupListRepository) Proxy.newProxyInstance(
                GroupListRepository.class.getClassLoader(), new Class<?>[]{GroupListRepository.class},
                (proxy, method, args) -> {
                    // This reads args[0] to args[2], so it needs a method with at least three
                    // parameters; a second call would overwrite the first record.
                    sent[0] = new Object[]{method.getName(), args[0], args[1], args[2]};
                    return Single.just(result);
                });
        RemoveUserFromGroupUseCase useCase = new RemoveUserFromGroupUseCase(repository,
                Runnable::run, Schedulers::immediate);
        ArrayList<Integer> userIds = new ArrayList<>(Arrays.asList(7, 8));
        Object[] received = new Object[1];

        useCase.executeRemoveUsers(new SingleSubscriber<ResponseResult>() {
            @Override public void onSuccess(ResponseResult value) { received[0] = value; }
            @Override public void onError(Throwable error) { received[0] = error; }
        }, 42, userIds, true);

        // The caller passes (42, [7, 8], true), and the repository is expected to get (userIds,
        // 42, true), so the group id moves from first to second place.
        assertArrayEquals(new Object[]{"removeUsersFromGroup", userIds, 42, true}, sent[0]);
        // assertSame requires the very object the repository returned, not an equal copy.
        assertSame(result, received[0]);
    }
}

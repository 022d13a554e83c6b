/*
 * Checks the exact arguments and method names that three use cases pass to their repositories,
 * with each repository interface replaced by a dynamic proxy. Every proxy call appends its method
 * name to called and its arguments to sent, then answers with a Single of an empty list. Tasks run
 * on the calling thread and results arrive on the immediate scheduler, so the whole chain has
 * finished when the use case call returns and the asserts can read the lists straight away.
 */
package com.galvatro.domain.feature;

import static org.junit.Assert.assertEquals;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetMyChannelsSubCategoryListUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.onboarding.interactor.SearchPinCodeUseCase;
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpUseCase;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.model.PostMobileVerificationModel;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

/** How search use cases hand their arguments to their repositories. */
@RunWith(RobolectricTestRunner.class)
public class PinCodeAndChannelSearchArgumentsTest {

    /**
     * Holds the arguments of every repository call, flattened in call order; the list is compared
     * as a whole, so an extra, missing or reordered argument fails the test.
     */
    private final List<Object> sent = new ArrayList<>();
    private final List<String> called = new ArrayList<>();
    /**
     * Runnable::run makes the executor run each task at once on the test thread instead of handing
     * it to another thread.
     */
    private final ThreadExecutor now = Runnable::run;
    private final PostExecutionThread here = Schedulers::immediate;

    @SuppressWarnings("unchecked")
    private <T> T repository(Class<T> type) {
        // Proxy passes null args for a method with no parameters, and Arrays.asList rejects null,
        // so only methods that take parameters can be recorded here.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            called.add(method.getName());
            sent.addAll(Arrays.asList(args));
            return Single.just(Collections.emptyList());
        });
    }

    /**
     * Discards both the result and the error, so the test passes or fails only on what the
     * repository proxy recorded.
     */
    private static <T> SingleSubscriber<T> ignore() {
        return new SingleSubscriber<T>() {
            @Override public void onSuccess(T value) { }
            @Override public void onError(Throwable error) { }
        };
    }

    @Test
    public void pinCodeSearchAlwaysAsksForIndia() {
        new SearchPinCodeUseCase(repository(OnBoardingRepository.class), now, here)
                .searchPinCodes(ignore(), "5600", 20, 40);
        // searchPinCodes("5600", 20, 40) is expected to reach the repository as
        // (COUNTRY_CODE_INDIA, "5600", 20, 40): the country code comes first and the caller's
        // three values follow unchanged.
        assertEquals(Arrays.asList(EdDomainConstant.COUNTRY_CODE_INDIA, "5600", 20, 40), sent);
    }

    @Test
    public void channelSearchSendsLimitBeforeOffset() {
        new GetMyChannelsSubCategoryListUseCase(now, here, repository(ChannelRepository.class))
                .execute(ignore(), 7, 40, 20, false, null, true, "name", "asc");
        // The caller passes 40 then 20 in the third and fourth places, and the repository is
        // expected to get 20 then 40, with every other argument kept in place.
        assertEquals(Arrays.asList(7, 20, 40, false, null, true, "name", "asc"), sent);
    }

    @Test
    public void enteredOtpIsVerifiedNotSentAgain() {
        new VerifyOtpUseCase(repository(OnBoardingRepository.class), now, here)
                .verifyOtp(ignore(), new PostMobileVerificationModel());
        // Only names are checked here: exactly one repository call, and it must be verifyOtp.
        assertEquals(Collections.singletonList("verifyOtp"), called);
    }
}

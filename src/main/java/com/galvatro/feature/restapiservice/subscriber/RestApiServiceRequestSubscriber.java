/*
 * Acts as an RxJava SingleSubscriber for one Boolean result, taking either a success value or an
 * error, and does nothing further with either.
 */
package com.galvatro.feature.restapiservice.subscriber;

import rx.SingleSubscriber;

public class RestApiServiceRequestSubscriber extends SingleSubscriber<Boolean> {
    @Override
    public void onSuccess(Boolean value) {

    }

    @Override
    public void onError(Throwable error) {

    }
}

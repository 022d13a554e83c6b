/*
 * Adds threading to three RestApiServiceRepository calls: watching overall status, registering a
 * service from RestAPIServiceParameters (yielding a Boolean), and watching one service's status
 * for given parameters. Each execute method subscribes on the ThreadExecutor, delivers on the
 * PostExecutionThread scheduler and adds its subscription to a shared CompositeSubscription that
 * unsubscribe clears. clearService calls the repository directly on the caller's thread.
 */
package com.galvatro.domain.feature.restapiservice.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.RestAPIServiceParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class RestApiServiceRequest extends UseCase {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Overwritten by each execute call, so it refers only to the latest request.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final RestApiServiceRepository restApiServiceRepository;

    @Inject
    public RestApiServiceRequest(RestApiServiceRepository restApiServiceRepository,
                                 ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.restApiServiceRepository = restApiServiceRepository;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    /**
     * Takes no parameters, so it observes repository-wide status rather than one service.
     */
    private Observable getServiceStream() {
         return restApiServiceRepository.observeStatus();
    }

    /**
     * The Boolean emitted once reflects the repository's registration outcome for these
     * parameters.
     */
    private Single<Boolean> requestSingle(RestAPIServiceParameters parameters)
    {
        return restApiServiceRepository.registerService(parameters);
    }

    /**
     * Unlike requestSingle, this may emit many status updates for the given parameters.
     */
    private Observable requestStream(RestAPIServiceParameters parameters) {
        return restApiServiceRepository.observeServiceStatus(parameters);
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            // Cancels every request started through the execute methods, while later calls can
            // still add new ones.
            subscriptions.clear();
        }
    }

    /**
     * Runs synchronously on the calling thread and changes none of the tracked subscriptions.
     */
    public void clearService(String serviceId) {
        restApiServiceRepository.removeService(serviceId);
    }

    public void executeStreamRequest(Subscriber subscriber) {
        // The subscriber receives every status update on the post-execution scheduler until it is
        // cleared via unsubscribe.
        subscription = getServiceStream()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }

    public void executeSingleRequest(SingleSubscriber subscriber,
                                               RestAPIServiceParameters parameters) {
        // The SingleSubscriber gets exactly one onSuccess with the Boolean, or one onError.
        subscription = requestSingle(parameters)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }

    public void executeParameterizedRequest(Subscriber subscriber,
                                                      RestAPIServiceParameters parameters) {
        // Same threading as executeStreamRequest, but scoped to the given parameters.
        subscription = requestStream(parameters)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        subscriptions.add(subscription);
    }


}

/*
 * Runs a logout through the repository as a use case. logout() returns the repository's Single
 * unchanged. execute(SingleSubscriber) subscribes to that Single, with the work running on a
 * scheduler built from the injected ThreadExecutor and results delivered on the
 * PostExecutionThread's scheduler. The executor and post-execution thread are passed to the
 * UseCase base and also kept in this class's own fields.
 */
package com.galvatro.domain.feature.logout.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public class LogoutUser extends UseCase {

    private final ThreadExecutor threadExecutor16;
    private final PostExecutionThread postExecutionThread16;
    private final LogoutUserRepository repository;

    @Inject public LogoutUser(LogoutUserRepository repos, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        super(threadExecutor, postExecutionThread);
        // These copies are what execute uses to build its schedulers, so they must be the same
        // objects given to the base class.
        this.threadExecutor16 = threadExecutor;
        this.postExecutionThread16 = postExecutionThread;
        this.repository = repos;
    }

    public Single logout() {
        return this.repository.logout();
    }

    @Override
    public Observable createObservable() {
        return null;
    }
    /**
     * subscribeOn puts the repository work on the executor's threads, and observeOn moves the
     * subscriber's success or error callback onto the post-execution scheduler; subscribe is what
     * starts the call.
     */
    public void execute(SingleSubscriber subscriber){
        this.logout().
                subscribeOn(Schedulers.from(this.threadExecutor16)).
                observeOn(postExecutionThread16.getScheduler()).
                subscribe(subscriber);
    }
}

/*
 * Loads continuous learning credits for a user through UserRepository and delivers the single
 * result to a caller-supplied SingleSubscriber. execute builds the Single with getClcData, runs
 * its subscription on a scheduler wrapping the injected ThreadExecutor, and delivers results on
 * the PostExecutionThread scheduler. Each resulting Subscription goes into a
 * CompositeSubscription, and unsubscribe clears it, cancelling every request started since the
 * last clear.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UserClcDataUseCase extends UseCase {

    private final UserRepository userRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Subscription subscription = Subscriptions.empty();
    /**
     * Collects every Subscription made by execute. unsubscribe calls clear() rather than
     * unsubscribe() so the composite stays usable; an unsubscribed composite would cancel anything
     * added later at once.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public UserClcDataUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    @Override
    public Observable createObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    /**
     * Forwards both arguments unchanged. The repository method itself runs on the calling thread,
     * and only the work done on subscription moves to the executor.
     */
    public Single getClcData(final int userId, final boolean continuousLearning) {
        return userRepository.getContinuousLearningCredits(userId, continuousLearning);
    }

    public void execute(final SingleSubscriber singleSubscriber, final int userId, final boolean continuousLearning) {
        this.subscription = getClcData(userId, continuousLearning)
                .subscribeOn(Schedulers.from(this.threadExecutor))
                .observeOn(this.postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        // The field above keeps only the newest request, but adding it here lets unsubscribe reach
        // earlier overlapping ones too.
        subscriptions.add(subscription);
    }
}

/*
 * Binds the channel feature's use cases into the object graph. Each method takes a repository, a
 * ThreadExecutor and a PostExecutionThread from the graph, passes all three to one use case's
 * constructor and returns the new object. Twelve of the thirteen methods take ChannelRepository;
 * the curate binding takes CurateChannelRepository instead. Every binding carries @PerActivity,
 * and all but the curate one carry a @Named qualifier, so consumers pick a use case by that exact
 * string. The factory classes in this package call these methods to produce instances on request.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.curate.CurateChannelUseCase;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class ChannelModule {

    @PerActivity
    @Provides
    @Named("removeAllCache")
    public RemoveAllCache provideRemoveAllCacheUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        // Each call builds a new RemoveAllCache and the module keeps no reference to it, so any
        // sharing of one instance comes from scoping, not from this method.
        return new RemoveAllCache(channelRepository,threadExecutor,postExecutionThread);
    }


    /**
     * Qualifier names don't always match the type they bind, so look the type up by the string
     * here: 'getChannels' binds GetChannelList.
     */
    @PerActivity
    @Provides
    @Named("getChannels")
    public GetChannelList provideGetChannelsUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return new GetChannelList(channelRepository,threadExecutor,postExecutionThread);
    }


    /**
     * The qualifier says 'Channels' and 'FeaturedCard' while the type is
     * GetChannelFeaturedCardListUseCase; copy the string exactly.
     */
    @PerActivity
    @Provides
    @Named("getChannelsFeaturedCard")
    public GetChannelFeaturedCardListUseCase provideGetChannelsFeaturedCardUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return new GetChannelFeaturedCardListUseCase(channelRepository,threadExecutor,postExecutionThread);
    }

    /**
     * Following and suggested channel lists are separate types with separate qualifiers, although
     * both are built from the same three kinds of dependency.
     */
    @PerActivity
    @Provides
    @Named("getFollowingChannels")
    public GetFollowingChannelList provideGetFollowingChannelsUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return new GetFollowingChannelList(channelRepository,threadExecutor,postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getSuggestedChannels")
    public GetSuggestedChannelList provideGetSuggestedChannelsUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return new GetSuggestedChannelList(channelRepository,threadExecutor,postExecutionThread);
    }


    /**
     * Follow and unfollow are independent bindings; neither provider refers to the other, so a
     * consumer injecting both receives two distinct objects.
     */
    @PerActivity
    @Provides
    @Named("followChannel")
    public FollowChannel provideFollowChannelUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return new FollowChannel(channelRepository,threadExecutor,postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("unFollowChannel")
    public UnFollowChannel provideUnFollowChannelUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return new UnFollowChannel(channelRepository,threadExecutor,postExecutionThread);
    }

    /**
     * 'getChannelStreamList' binds GetChannelStreamCardList, and the method name also drops
     * 'Card'.
     */
    @PerActivity
    @Provides
    @Named("getChannelStreamList")
    public GetChannelStreamCardList provideGetChannelStreamListUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return  new GetChannelStreamCardList(channelRepository,threadExecutor,postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getChannelInfoUseCase")
    public GetChannelInfoUseCase provideGetChannelInfoUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return  new GetChannelInfoUseCase(channelRepository,threadExecutor,postExecutionThread);
    }


    /**
     * GetCarouselsChannelList lives in the carouselsCards package, yet it takes ChannelRepository
     * like the channel use cases here.
     */
    @PerActivity
    @Provides
    @Named("getCarouselsChannelList")
    public GetCarouselsChannelList provideGetCarouselsChannelListUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return  new GetCarouselsChannelList(channelRepository,threadExecutor,postExecutionThread);
    }


    @PerActivity
    @Provides
    public CurateChannelUseCase provideGetCurateChannelUseCase(CurateChannelRepository curateChannelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return new CurateChannelUseCase(curateChannelRepository,threadExecutor,postExecutionThread);
    }

    /**
     * 'getWritableChannelList' binds GetWritableChannelUseCase, whose name ends in UseCase rather
     * than List.
     */
    @PerActivity
    @Provides
    @Named("getWritableChannelList")
    public GetWritableChannelUseCase provideGetWritableChannelListUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return  new GetWritableChannelUseCase(channelRepository,threadExecutor,postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("getChannelCardList")
    public GetChannelCardList provideGetChannelCardListUseCase(ChannelRepository channelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread){
        return new GetChannelCardList(channelRepository,threadExecutor,postExecutionThread);
    }

}

/*
 * Declares the same four rendering calls as ChannelListTabView, plus calls for curator mode,
 * structured card groups and hiding progress, all taking nullable data as it comes from the
 * server.
 */
package com.galvatro.feature.channelList.view

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.ResponseResult

/**
 * ChannelListView declares the contract to show channels once the data are returned from server
 */
interface ChannelListView {
    fun showEmptyState()
    fun showFollowers(followers: Followers?)
    fun showChannels(channelList: List<Channel>?)
    fun updateFollowStatus(channel: Channel?, channelTitle: String?, channelId: Int,status: Boolean,
                           isFollowingRequest:Boolean,responseResult: ResponseResult?)
    fun showCuratorState(isForCurator: Boolean)
    fun showCuratorChannels(isForCurator: Boolean, channelList: List<Channel>?)
    /**
     * Cards arrive grouped in two levels of String keys, and the whole map may be null.
     */
    fun showStructuredItems(structuredItem:Map<String, Map<String, Card>>?)
    fun hideProgress()
}

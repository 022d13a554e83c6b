/*
 * Declares the calls a channel list tab must handle to render server results: the empty state,
 * followers, the channel list and the result of a follow-status change.
 */
package com.galvatro.feature.channelList.view

import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.ResponseResult

interface ChannelListTabView {
    fun showEmptyState()
    fun showFollowers(followers: Followers?)
    fun showChannels(channelList: List<Channel>?)
    fun updateFollowStatus(channel: Channel?, channelTitle: String?,channelId: Int, status: Boolean,isFollowingRequest:Boolean,
                           responseResult: ResponseResult?)
}

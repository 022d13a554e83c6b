/*
 * Serializable data holder pairing a follower list with a total count and a channel id.
 */
package com.galvatro.domain.model

import java.io.Serializable

data class Followers(
  var followers: List<User>? = null,
  var total: Int = 0,
  var channelId: Int = 0
) : Serializable

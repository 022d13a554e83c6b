/*
 * A channel's follower list with the total count and the channel id.
 */
package com.galvatro.model;

import java.util.List;

@SuppressWarnings("unused")
public class Followers {
    public int total;
    public int channelId;
    public List<User> followers;
}

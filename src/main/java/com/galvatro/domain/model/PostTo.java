/*
 * A target type with lists of users, teams and channels.
 */
package com.galvatro.domain.model;

import java.util.List;

public class PostTo {
    public String type;
    public List<User> userList;
    public List<TeamListItem> teamListItems;
    public List<Channel> channelCollection;
}

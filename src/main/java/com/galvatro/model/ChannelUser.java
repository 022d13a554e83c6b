package com.galvatro.model;

import java.util.List;

/**
 * Model class to parse the users of a channel
 */
@SuppressWarnings("unused")
public class ChannelUser {
        /**
         * total is one count; each list may be null if absent.
         */
        public int total;
    public List<User> authors;
    public List<User> curators;
    public List<User> notAuthors;
    public List<User> notCurators;
    public List<User> trustedCollaborators;
}

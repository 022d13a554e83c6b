/*
 * Wraps the suggested users under the JSON key users; also marked Serializable.
 */
package com.galvatro.model;

import java.io.Serializable;

public class GroupSuggestUserResponse implements Serializable {
    public GroupSuggestUser users;
}

/*
 * A Serializable wrapper around a single expertTopics field, with no behaviour of its own.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class UserAggregation implements Serializable {

    public UserExpertTopics expertTopics;
}

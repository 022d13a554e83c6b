/*
 * A Serializable wrapper around a single filtered field, with no behaviour.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class UserExpertTopics implements Serializable {

    public Filtered filtered;

}

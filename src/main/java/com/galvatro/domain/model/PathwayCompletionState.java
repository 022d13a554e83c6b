/*
 * Two strings: a completion state and a completion behaviour.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class PathwayCompletionState implements Serializable {

    public String state;

    public String completionBehaviour;
}

/*
 * Serializable limits for the number of interests and expertise entries.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OnBoardingTopicLimit implements Serializable {
    public int interestsLimit;
    public int expertiseLimit;
}

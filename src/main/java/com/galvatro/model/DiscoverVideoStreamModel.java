/*
 * Holds video stream entries as Card objects under the videos key.
 */
package com.galvatro.model;

import java.util.List;

@SuppressWarnings("unused")
public class DiscoverVideoStreamModel {
    public List<Card> videos;
}

/*
 * Holds a count for each star value from one to five, with the total kept as a long.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class AllRatings implements Serializable {

    public int  five;
    public int  four;
    public int  three;
    public int  two;
    public int  one;
    public long totalRating;


}

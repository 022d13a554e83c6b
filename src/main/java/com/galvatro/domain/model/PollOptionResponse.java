/*
 * Holds the chosen selections in a raw list that starts empty.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PollOptionResponse implements Serializable{
    public List selections = new ArrayList() ;
}

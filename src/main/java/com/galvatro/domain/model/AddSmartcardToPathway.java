/*
 * Holds only a list of content id strings and nothing else.
 */
package com.galvatro.domain.model;

import java.util.List;

public class AddSmartcardToPathway {


    public List<String> contentIds;
}

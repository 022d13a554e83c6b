package com.galvatro.model;

import java.util.List;

/**
 * Holds the content source list found under data.
 */
public class PremiumContentData {
    public List<PremiumContent> data;
}

package com.galvatro.model;

/**
 * Places the card body under the JSON key card.
 */
public class PostNewInsightParameters
{
    public PostInsight card;
}

/*
 * Wraps a single CardVoteParameter in an object under the vote key.
 */
package com.galvatro.model;

public class CardVoteParameters {

    public CardVoteParameter vote;
}

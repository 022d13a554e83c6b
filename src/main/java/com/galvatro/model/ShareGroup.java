/*
 * Wrapper that nests a Card under the "card" key for sharing.
 */
package com.galvatro.model;

public class ShareGroup {
    public Card card;
}

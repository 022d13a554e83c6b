/*
 * Nests a single PostInsight object under the card key.
 */
package com.galvatro.model;

@SuppressWarnings("unused")
public class EditSmartbiteParameters {

    public PostInsight card;
}

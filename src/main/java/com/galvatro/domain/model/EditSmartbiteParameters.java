/*
 * Serializable wrapper holding a single PostInsight card.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class EditSmartbiteParameters implements Serializable {
    public PostInsight card;
}

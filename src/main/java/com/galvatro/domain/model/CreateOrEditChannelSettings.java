/*
 * Serializable pair of channel curation flags.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CreateOrEditChannelSettings implements Serializable {
    public boolean curateOnly;
    public boolean curateUgc;
}

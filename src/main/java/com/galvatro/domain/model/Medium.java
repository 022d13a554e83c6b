/*
 * Medium entry with a string id and label, listed in notification settings config.
 */
package com.galvatro.domain.model;

public class Medium {
    public String id;
    public String label;
}

/*
 * Serializable post notification: id, title, message, type, action and an image path.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class EdPostInsightNotification implements Serializable {

    public int id;

    public String title;

    public String message;

    public String type;

    public String action;

    public String imagePath;
}

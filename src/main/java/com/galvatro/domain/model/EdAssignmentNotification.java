/*
 * Serializable assignment notification: id, title, message, type, count, an organization name and
 * two intercom-related strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class EdAssignmentNotification implements Serializable {

    public int id;

    public String title;

    public String message;

    public String type;

    public int count;

    public String qr_organization_name;

    public String id_intercom;

    public String intercom_deeplink_type;

}

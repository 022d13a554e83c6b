/*
 * Serializable stream request body: status, vendor, recording, uuid and start time.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class CreateStreamParameter implements Serializable {

    public String status;

    public String vendor;

    public Record recording;

    public String uuid;

    public String startTime;
}

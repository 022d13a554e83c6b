/*
 * Request body for a poll card: title, URL, topics string, poll options, and lists of file and
 * channel ids.
 */
package com.galvatro.domain.model;

import java.util.ArrayList;
import java.util.List;

public class CreatePollCardParameter {

    public String title;

    public String url;

    public String topics;

    public List<PollOption> options;

    public List file_ids;

    public List channel_ids;

    /**
     * All three lists start empty rather than null, so callers can add items right away.
     */
    public CreatePollCardParameter() {
        options = new ArrayList<>();
        file_ids = new ArrayList<>();
        channel_ids = new ArrayList<>();
    }

}

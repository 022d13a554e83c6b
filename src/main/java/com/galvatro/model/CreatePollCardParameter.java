/*
 * Poll card fields; the three lists start empty, so they are written as empty arrays rather than
 * as null.
 */
package com.galvatro.model;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class CreatePollCardParameter {
    public String title;
    public String url;
    public String topics;
    public List<PollOption> options = new ArrayList<>();
    public List file_ids = new ArrayList<>();
    public List channel_ids = new ArrayList<>();
}

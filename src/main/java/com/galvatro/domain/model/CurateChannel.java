/*
 * Sorts curated cards into accepted, blocked, skipped and deferred lists.
 */
package com.galvatro.domain.model;

import java.util.List;

public class CurateChannel {
    public List<CurateCard> acceptedContents;
    public List<CurateCard> blockedContents;
    public List<CurateCard> skippedContents;
    public List<CurateCard> deferredContents;
}

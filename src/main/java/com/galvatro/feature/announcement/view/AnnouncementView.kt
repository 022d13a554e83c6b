/*
 * Receives the announcement data, or null when the presenter's request failed.
 */
package com.galvatro.feature.announcement.view

import com.galvatro.domain.model.AnnouncementDataModel

interface AnnouncementView
{
    fun showAnnouncement(announcementDataModel: AnnouncementDataModel?)
}

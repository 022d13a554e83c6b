/*
 * Callback contract for reporting a finished Filestack upload, where both values may be null.
 */
package com.galvatro.feature.publishVideoStreaming

import com.galvatro.domain.model.Filestack

interface ScheduleStreamView {


    fun onFilestackUploaded(fileStack: Filestack?, fsHandler: String?)
}

package com.galvatro.domain.model

/**
 * A pronouncement is the API's name for an announcement (`/api/v2/pronouncements`); the domain
 * holds it as [AnnouncementModel].
 */
typealias Pronouncement = AnnouncementModel

/*
 * Plain holder of a filestack URL string and a platform string.
 */
package com.galvatro.domain.model

class CustomFileStackUrl {
    var filestack_url: String? = null
    var platform: String? = null
}

package com.galvatro.feature.diagnosis.services

/**
 * Video dimensions
 */
data class Resolution(val width: Int, val height: Int)

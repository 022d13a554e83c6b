package com.galvatro.domain.model

/**
 * Extends Exception, so Java code must catch or declare it.
 */
class SignatureMissMatchedException(message: String) : Exception(message)

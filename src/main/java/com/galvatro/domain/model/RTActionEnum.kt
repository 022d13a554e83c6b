/*
 * Enumerates formatting, heading, alignment, list, indent, history, upload and link actions.
 */
package com.galvatro.domain.model

enum class RTActionEnum {
    BOLD,
    ITALIC,
    STRIKE_THROUGH,
    UNDERLINE,
    H1,
    H2,
    H3,
    RIGHT_ALIGN,
    CENTER_ALIGN,
    LEFT_ALIGN,
    NUMBER_LIST,
    BULLET_LIST,
    INDENT,
    OUTDENT,
    UNDO,
    REDO,
    UPLOAD,
    LINK
}

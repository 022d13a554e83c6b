/*
 * Content curation categories: accepted, blocked, skipped, deferred, and UPC_REJECT.
 */
package com.galvatro.domain.model

enum class CurateStateEnum {
    ACCEPTED_CONTENTS, BLOCKED_CONTENTS, SKIPPED_CONTENTS, DEFERRED_CONTENTS, UPC_REJECT
}

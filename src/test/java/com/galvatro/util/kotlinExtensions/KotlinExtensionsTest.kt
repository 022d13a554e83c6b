package com.galvatro.util.kotlinExtensions

import com.galvatro.domain.model.OptionActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The notification settings match option ids to the OptionActivity constants through
 * toLowerCamelCase: the server's snake_case ids and the camelCase ids taken from Option's field
 * names must both come out as the constant.
 */
class KotlinExtensionsTest {

    @Test
    fun snakeCaseAndCamelCaseOptionIdsBothBecomeTheConstant() {
        assertEquals(OptionActivity.NEW_SMARTBITE_COMMENT, "new_smartbite_comment".toLowerCamelCase())
        assertEquals(OptionActivity.NEW_FOLLOWER, "newFollower".toLowerCamelCase())
    }
}

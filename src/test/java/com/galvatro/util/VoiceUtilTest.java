package com.galvatro.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Search screens pass a voice query through stripVoiceSearchPrefix before searching: a listed phrase is
 * removed only where the query starts with it, never from inside a word.
 */
public class VoiceUtilTest {

    @Test
    public void aListedPhraseInsideAWordIsKeptAndALeadingOneIsStripped() {
        assertEquals("research engines", VoiceUtil.stripVoiceSearchPrefix("research engines"));
        assertEquals(" java", VoiceUtil.stripVoiceSearchPrefix("Show me java"));
    }
}

/*
 * Checks two things in the markdown parser built through MarkDownParser.Builder. Strikethrough
 * markup becomes a StrikethroughSpan over the bare text. A link becomes a URLSpan whose click goes
 * to the listener set on the builder. Plugins and the listener are set on the builder before
 * build(), and parse() returns the styled text.
 */
package com.galvatro.util;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Markdown card and comment text as the markdown views show it: Markwon 4.6.2 on commonmark
 * 0.21.0 (the build swaps Markwon's own commonmark 0.13.0 for the one already in the build).
 */
@RunWith(RobolectricTestRunner.class)
public class MarkDownParserTest {

    @Test
    public void strikethroughMarkupIsDrawnStruckThroughWithoutItsTildes() {
        MarkDownParser.Builder builder = new MarkDownParser.Builder(RuntimeEnvironment.getApplication());
        // Without this plugin the tildes would not be read as strikethrough.
        builder.useStrikethroughPlugin();

        Spanned spanned = builder.build().parse("~~old~~ price");

        // The two pairs of tildes are removed, leaving 9 characters.
        assertEquals("old price", spanned.toString());
        StrikethroughSpan[] spans = spanned.getSpans(0, spanned.length(), StrikethroughSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, spanned.getSpanStart(spans[0]));
        // The span covers offsets 0 to 3, which is just "old", not the following space or "price".
        assertEquals(3, spanned.getSpanEnd(spans[0]));
    }

    @Test
    public void aTappedLinkGoesToTheRegisteredListener() {
        MarkDownParser.Builder builder = new MarkDownParser.Builder(RuntimeEnvironment.getApplication());
        builder.useAbstractPlugin();
        // A one-element array lets the lambda record the link, since it cannot assign a local
        // variable.
        final String[] clicked = new String[1];
        builder.setOnLinkClickListener((view, link) -> clicked[0] = link);

        Spanned spanned = builder.build().parse("see [the docs](https://docs.example/a)");
        URLSpan[] links = spanned.getSpans(0, spanned.length(), URLSpan.class);
        // Clicking needs a view, and a bare TextView is enough to fire the span.
        links[0].onClick(new TextView(RuntimeEnvironment.getApplication()));

        assertEquals("https://docs.example/a", clicked[0]);
    }
}

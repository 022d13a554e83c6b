// Stand-in for com.commonsware.cwac.anddown.AndDown from cwac-anddown (JNI over the hoedown C
// library, not served here). It is a stand-in that does the real work in Java through commonmark
// (org.commonmark:commonmark): markdown to HTML with no extensions, raw HTML passed through and
// soft line breaks kept as "\n", as hoedown does with no extension flags.
package com.commonsware.cwac.anddown;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

public class AndDown {

    // Both are immutable and safe to share between threads.
    private static final Parser PARSER = Parser.builder().build();
    private static final HtmlRenderer RENDERER = HtmlRenderer.builder().build();

    public String markdownToHtml(String raw) {
        return RENDERER.render(PARSER.parse(raw));
    }
}

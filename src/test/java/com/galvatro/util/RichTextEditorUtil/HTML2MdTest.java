package com.galvatro.util.RichTextEditorUtil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Card descriptions typed in the rich editor are stored as markdown through HTML2Md and shown again
 * through MarkDownToHtmlUtil.markdownToHtml, which reads "**", "++" and "~~" back as bold,
 * underline and strike; the creation screen counts a description as blank when its markdown is "".
 */
public class HTML2MdTest {

    @Test
    public void editorHtmlBecomesTheMarkersMarkdownToHtmlReadsBack() {
        String html = "<b>bold </b><i>it</i> <u>under</u> <strike>gone</strike>"
                + "<div><a href=\"https://x.example/a\">link</a></div>"
                + "<ol><li>one</li><li>two</li></ol><ul><li>dot</li></ul>";

        assertEquals("**bold** *it* ++under++ ~~gone~~\n[link](https://x.example/a)\n1. one\n2. two\n* dot",
                HTML2Md.convertHtml(html, "UTF-8"));
    }

    @Test
    public void markupWithoutTextIsEmpty() {
        assertEquals("", HTML2Md.convertHtml("&nbsp;<br><div><br></div>", "UTF-8"));
    }
}

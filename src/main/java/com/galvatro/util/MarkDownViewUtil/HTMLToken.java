/*
 * Immutable piece of HTML marked as a tag or as text, built only by the two factories.
 */
package com.galvatro.util.MarkDownViewUtil;

public class HTMLToken {
    /**
     * content holds the tag flag and tag holds the string, as isTag and getContent read them.
     */
    private boolean content;
    private String tag;

    private HTMLToken(boolean isTag, String s) {
        this.content = isTag;
        this.tag = s;
    }

    public static HTMLToken createTag(String s) {
        return new HTMLToken(true, s);
    }

    public static HTMLToken createText(String s) {
        return new HTMLToken(false, s);
    }

    public String getContent() {
        return tag;
    }

    public boolean isTag() {
        return content;
    }

    @Override
    public String toString() {
        return (isTag() ? "tag" : "text") + ": " + getContent();
    }
}

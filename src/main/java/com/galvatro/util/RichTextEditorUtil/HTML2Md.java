package com.galvatro.util.RichTextEditorUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

/**
 * Turns the rich editor's HTML back into the app's markdown, with the markers
 * MarkDownToHtmlUtil.markdownToHtml reads: "**" bold, "*" italic, "++" underline, "~~" strike,
 * [text](href) links, ![alt](src) images, "* " and "1. " list items, "#" headings. Each block
 * (div, p, heading, list item) is a line of its own and each br ends a line; other tags keep only
 * their content.
 */
public final class HTML2Md {

    private HTML2Md() {
    }

    /**
     * The markdown of html, trimmed, with at most one empty line in a row; "" when html has no
     * text (only br or &amp;nbsp;, say). charset is not used: the html is already a String.
     */
    public static String convertHtml(String html, String charset) {
        StringBuilder markdown = new StringBuilder();
        appendChildren(Jsoup.parseBodyFragment(html).body(), markdown);
        return markdown.toString().replaceAll("[ ]+\n", "\n").replaceAll("\n{3,}", "\n\n").trim();
    }

    private static void appendChildren(Element element, StringBuilder out) {
        for (Node child : element.childNodes()) {
            append(child, out);
        }
    }

    private static void append(Node node, StringBuilder out) {
        if (node instanceof TextNode) {
            // Source line breaks and runs of spaces count as one space, as in a browser; a
            // non-breaking space is a plain space in markdown.
            out.append(((TextNode) node).getWholeText().replaceAll("[ \t\r\n]+", " ").replace('\u00a0', ' '));
            return;
        }
        if (!(node instanceof Element)) {
            return;
        }
        Element element = (Element) node;
        String tag = element.normalName();
        switch (tag) {
            case "b":
            case "strong":
                appendWrapped(element, "**", out);
                break;
            case "i":
            case "em":
                appendWrapped(element, "*", out);
                break;
            case "u":
                appendWrapped(element, "++", out);
                break;
            case "strike":
            case "s":
            case "del":
                appendWrapped(element, "~~", out);
                break;
            case "br":
                out.append('\n');
                break;
            case "a":
                if (element.hasAttr("href")) {
                    out.append('[');
                    appendChildren(element, out);
                    out.append("](").append(element.attr("href")).append(')');
                } else {
                    appendChildren(element, out);
                }
                break;
            case "img":
                out.append("![").append(element.attr("alt")).append("](").append(element.attr("src")).append(')');
                break;
            case "ul":
            case "ol":
                appendList(element, "ol".equals(tag), out);
                break;
            case "h1":
            case "h2":
            case "h3":
            case "h4":
            case "h5":
            case "h6":
                startLine(out);
                for (int level = tag.charAt(1) - '0'; level > 0; level--) {
                    out.append('#');
                }
                out.append(' ');
                appendChildren(element, out);
                startLine(out);
                break;
            case "div":
            case "p":
            case "blockquote":
                startLine(out);
                appendChildren(element, out);
                startLine(out);
                break;
            default:
                appendChildren(element, out);
        }
    }

    /**
     * Markers go round the content, with its leading and trailing spaces moved outside ("**a** ",
     * not "**a **", which markdown does not read as bold); content without text gets no markers.
     */
    private static void appendWrapped(Element element, String marker, StringBuilder out) {
        StringBuilder inner = new StringBuilder();
        appendChildren(element, inner);
        String content = inner.toString();
        String trimmed = content.trim();
        if (trimmed.isEmpty()) {
            out.append(content);
            return;
        }
        int start = content.indexOf(trimmed);
        out.append(content, 0, start)
                .append(marker).append(trimmed).append(marker)
                .append(content, start + trimmed.length(), content.length());
    }

    /**
     * One line per li child: "* " items for ul, "1. ", "2. " ... for ol.
     */
    private static void appendList(Element list, boolean ordered, StringBuilder out) {
        int number = 0;
        for (Element item : list.children()) {
            if (!"li".equals(item.normalName())) {
                append(item, out);
                continue;
            }
            startLine(out);
            out.append(ordered ? (++number) + ". " : "* ");
            appendChildren(item, out);
            startLine(out);
        }
    }

    private static void startLine(StringBuilder out) {
        if (out.length() > 0 && out.charAt(out.length() - 1) != '\n') {
            out.append('\n');
        }
    }
}

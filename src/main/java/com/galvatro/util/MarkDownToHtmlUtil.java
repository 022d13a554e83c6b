/*
 * Converts between Markdown and HTML strings and renders Markdown into TextViews. markdownToHtml
 * runs AndDown and then rewrites its output: strikethrough, bold and underline markers become tags
 * by pairing occurrences left to right, and ol and ul lists are flattened into numbered or
 * bulleted lines through findOccurrences and convertList. htmlToMarkdown goes the other way
 * through HTML2Md, and markdownToCharSequence styles text through Html.fromHtml. The parse and
 * render methods pass text through convertUnderlineTags into a MarkDownParser; two of them
 * truncate after layout, and one sends link clicks to an e-mail intent or a web-risk check.
 */
package com.galvatro.util;

import android.content.Context;
import android.net.MailTo;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.commonsware.cwac.anddown.AndDown;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.util.RichTextEditorUtil.HTML2Md;

import java.util.ArrayList;

import timber.log.Timber;

public class MarkDownToHtmlUtil {

    /**
     * Fallback cut length in renderTruncatedText: when no usable line end exists, the cut falls at
     * index 121.
     */
    private static final int MAX_PREVIEW_LENGTH = 120;
    private static final String ELLIPSIS = "...";

    /**
     * Null input returns null. If conversion throws, the italic-rewritten HTML is returned; if the
     * converter returns null, the later replace throws and that HTML is returned as well.
     */
    public static String htmlToMarkdown(String html) {
        // A null html skips this replacement.
        if (html != null) {
            // Turns an inline italic style into an explicit i tag the converter can see; e.g.
            // <span style="font-style: italic;">x</span> becomes <span><i>x</span>.
            html = html.replace(" style=\"font-style: italic;\">", "><i>");
        }
        String result = html;
        try {
            if (html != null) {
                result = HTML2Md.convertHtml(html, "UTF-8");
            }
            result = result.replace("/*", "*");
        } catch (Exception e) {
            Timber.e("Exception while converting the HTML to Markdown Text");
        }
        if (result != null) {
            return result;
        } else {
            return html;
        }

    }

    /**
     * Null input returns null; an exception returns the string as rewritten so far, and a null
     * AndDown result returns the markdown unchanged.
     */
    public static String markdownToHtml(String markdown) {
        String result = markdown;
        try {
            if (result != null) {
                result = new AndDown().markdownToHtml(markdown);
                // Any ** and ++ still in AndDown's output become space-padded placeholders, which
                // the pairing loops below find and swap for tags; the padding spaces disappear
                // along with each placeholder.
                result = result.replace("**", " customAndroidBoldTag ");
                result = result.replace("++", " customAndroidUnderLineTag ");
                // Newlines become br tags, and then the ones right after a list or item tag are
                // dropped; e.g. "</li>" followed by a newline ends as plain "</li>", so lists gain
                // no blank lines.
                result = result.replace("\n", "<br/>");
                result = result.replace("ol><br/>", "ol>");
                result = result.replace("li><br/>", "li>");
                result = result.replace("<p>", "");
                result = result.replace("</p>", "");
                // Strikethrough: ~~ occurrences are counted once, then each pass replaces the
                // leftmost remaining one, alternating opening and closing tags; e.g. a~~b~~c
                // becomes a<strike>b</strike>c.
                char deleteSequence[] = {'~', '~'};
                ArrayList<Integer> deleteSequenceOccurrencesList = findOccurrences(result, String.valueOf(deleteSequence));
                boolean firstIndex = true;
                for (Integer i : deleteSequenceOccurrencesList) {
                    if (firstIndex) {
                        result = result.replaceFirst(String.valueOf(deleteSequence), "<strike>");
                        firstIndex = false;
                    } else {
                        result = result.replaceFirst(String.valueOf(deleteSequence), "</strike>");
                        firstIndex = true;
                    }
                }
                // Bold placeholders are paired the same way into strong tags; only the number of
                // occurrences drives the loop, since replaceFirst always acts on the leftmost
                // remaining placeholder.
                ArrayList<Integer> boldSequenceOccurrencesList = findOccurrences(result, " customAndroidBoldTag ");
                firstIndex = true;
                for (Integer i : boldSequenceOccurrencesList) {
                    if (firstIndex) {
                        result = result.replaceFirst(" customAndroidBoldTag ", "<strong>");
                        firstIndex = false;
                    } else {
                        result = result.replaceFirst(" customAndroidBoldTag ", "</strong>");
                        firstIndex = true;
                    }
                }
                // Underline pairing places an opening u only when another placeholder follows it.
                // With three markers, the first becomes <u>, the second </u>, and the third,
                // having no partner, is turned back into ++.
                ArrayList<Integer> underLineSequenceOccurrencesList = findOccurrences(result, " customAndroidUnderLineTag ");
                firstIndex = true;
                int underLineIndex = 0;
                for (Integer i : underLineSequenceOccurrencesList) {
                    if (firstIndex && (underLineIndex + 1) < underLineSequenceOccurrencesList.size()) {
                        result = result.replaceFirst(" customAndroidUnderLineTag ", "<u>");
                        firstIndex = false;
                    } else if (firstIndex) {
                        result = result.replaceFirst(" customAndroidUnderLineTag ", "++");
                    } else {
                        result = result.replaceFirst(" customAndroidUnderLineTag ", "</u>");
                        firstIndex = true;
                    }
                    underLineIndex++;
                }
                // Positions of all list start and end tags are taken after the inline tags are in
                // place; the n-th start is paired with the n-th end.
                ArrayList<Integer> orderedListOccurrenceList = findOccurrences(result, "<ol>");
                ArrayList<Integer> endOrderedListOccurrenceList = findOccurrences(result, "</ol>");
                ArrayList<Integer> unOrderedListOccurrenceList = findOccurrences(result, "<ul>");
                ArrayList<Integer> endUnOrderedListOccurrenceList = findOccurrences(result, "</ul>");
                // A missing list type keeps 0 as its first index, which leaves the result
                // unchanged because that type's loop has nothing to iterate; e.g. only a ul at 10
                // gives 0 < 10, so the empty ol loop runs first.
                Integer firstIndexOfOl = 0, firstIndexOfUl = 0;
                if (orderedListOccurrenceList != null && orderedListOccurrenceList.size() > 0) {
                    firstIndexOfOl = orderedListOccurrenceList.get(0);
                }
                if (unOrderedListOccurrenceList != null && unOrderedListOccurrenceList.size() > 0) {
                    firstIndexOfUl = unOrderedListOccurrenceList.get(0);
                }
                // the list type that starts first is converted first
                boolean isOrderedListAtStart = firstIndexOfOl < firstIndexOfUl;
                int shift = 0;
                int i = 0;
                if (isOrderedListAtStart) {
                    for (Integer value : orderedListOccurrenceList) {
                        // The start and end lists were measured before any conversion, and each
                        // conversion changes the text length. Later pairs are therefore moved by
                        // the length change so far.
                        int lengthBeforeConversion = result.length();
                        result = MarkDownToHtmlUtil.convertList(result, value + shift, endOrderedListOccurrenceList.get(i) + shift, true);
                        // E.g. if flattening the first list shortens the text by 9 characters,
                        // shift becomes -9, and the next pair's stored positions are moved back by
                        // 9.
                        shift += result.length() - lengthBeforeConversion;
                        i++;
                    }
                    i = 0;
                    for (Integer value : unOrderedListOccurrenceList) {
                        int lengthBeforeConversion = result.length();
                        result = MarkDownToHtmlUtil.convertList(result, value + shift, endUnOrderedListOccurrenceList.get(i) + shift, false);
                        shift += result.length() - lengthBeforeConversion;
                        i++;
                    }
                } else {
                    for (Integer value : unOrderedListOccurrenceList) {
                        int lengthBeforeConversion = result.length();
                        result = MarkDownToHtmlUtil.convertList(result, value + shift, endUnOrderedListOccurrenceList.get(i) + shift, false);
                        shift += result.length() - lengthBeforeConversion;
                        i++;
                    }
                    i = 0;
                    for (Integer value : orderedListOccurrenceList) {
                        int lengthBeforeConversion = result.length();
                        result = MarkDownToHtmlUtil.convertList(result, value + shift, endOrderedListOccurrenceList.get(i) + shift, true);
                        shift += result.length() - lengthBeforeConversion;
                        i++;
                    }
                }
            }
            // Removes a leading br, 5 characters long, such as one produced from a leading
            // newline.
            if (result != null && result.startsWith("<br/>")) {
                result = result.substring(5);
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e(" Exception Caught in MarkDownTextToHtmlString " + e.getMessage());
            }
        }
        if (result != null) {
            return result;
        } else {
            return markdown;

        }
    }

    /**
     * Converts with AndDown and Html.fromHtml instead of MarkDownParser. A br is prepended before
     * conversion, and the styled result drops its first character and its last two. If anything
     * throws before fromHtml, the br-prefixed markdown string is returned unstyled; a failure in
     * the trim returns the untrimmed styled text.
     */
    public static CharSequence markdownToCharSequence(String markdown) {
        markdown = "<br/>" + markdown;
        CharSequence result = markdown;
        try {
            String outputString = new AndDown().markdownToHtml(markdown);
            if (outputString != null) {
                // Double newlines collapse to one before every newline becomes a br, so two
                // newlines in a row yield one break instead of two.
                outputString = outputString.replace("\n\n", "\n");
                outputString = outputString.replace("\n", "<br />");
                // Asterisks left in the HTML, either followed by a space or standing alone between
                // tags, become a bold period; e.g. "<li>*</li>" becomes
                // "<li><strong>.</strong></li>".
                outputString = outputString.replace("* ", "<strong>.</strong> ");
                outputString = outputString.replace(">*<", "><strong>.</strong><");

            }
            result = Html.fromHtml(outputString);
            result = result.subSequence(1, result.length() - 2);
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e(" Exception Caught in MarkDownTextToHtml " + e.getMessage());
            }
        }
        return result;
    }

    /**
     * Flattens the list whose start tag is at indexOfStart and end tag at indexOfEnd. li positions
     * are found once on entry. For each position inside that inclusive range, the leftmost
     * remaining li becomes a running number and ". " when ordered, or a bullet entity and two
     * spaces otherwise, and the leftmost /li becomes br; e.g. an ordered "<li>a</li>" becomes "1.
     * a<br/>". On an exception, the text as changed so far is returned.
     */
    private static String convertList(String rawTextToDecorate, int indexOfStart, int indexOfEnd, boolean isOrdered) {
        try {
            ArrayList<Integer> orderedListItemOccurrenceList = findOccurrences(rawTextToDecorate, "<li>");
            boolean firstUlOlHitForGivenList = true;
            if (isOrdered) {
                int i = 0;
                for (Integer value : orderedListItemOccurrenceList) {
                    if (value >= indexOfStart && value <= indexOfEnd) {
                        rawTextToDecorate = rawTextToDecorate.replaceFirst("<li>", (++i) + ". ");
                        rawTextToDecorate = rawTextToDecorate.replaceFirst("</li>", "<br/>");
                    }
                    // An item before indexOfStart removes the first remaining open and close tags
                    // of this list type, at most once per call.
                    if (value < indexOfStart && firstUlOlHitForGivenList) {
                        rawTextToDecorate = rawTextToDecorate.replaceFirst("<ol>", "");
                        rawTextToDecorate = rawTextToDecorate.replaceFirst("</ol>", "");
                        firstUlOlHitForGivenList = false;
                    }
                }
            } else {
                for (Integer value : orderedListItemOccurrenceList) {
                    if (value >= indexOfStart && value <= indexOfEnd) {
                        rawTextToDecorate = rawTextToDecorate.replaceFirst("<li>", "&#8226;" + "  ");
                        rawTextToDecorate = rawTextToDecorate.replaceFirst("</li>", "<br/>");
                    }
                    if (value < indexOfStart && firstUlOlHitForGivenList) {
                        rawTextToDecorate = rawTextToDecorate.replaceFirst("<ul>", "");
                        rawTextToDecorate = rawTextToDecorate.replaceFirst("</ul>", "");
                        firstUlOlHitForGivenList = false;
                    }
                }
            }
            return rawTextToDecorate;
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in convertOrderedList ==>> " + e.getMessage());
            }
        }
        return rawTextToDecorate;
    }

    /**
     * Checks every start index from 0 to text length minus pattern length and records each
     * position where the pattern matches ignoring case, overlapping matches included; e.g. "~~~"
     * with "~~" gives [0, 1]. Always returns a list: a null argument or a pattern longer than the
     * text gives an empty one.
     */
    private static ArrayList<Integer> findOccurrences(String rawTextToDecorate, String str) {
        ArrayList<Integer> listOfOccurrenceIndices = new ArrayList();
        try {
            int str_len = str.length();
            int mainStr_len = rawTextToDecorate.length();
            for (int i = 0; i < mainStr_len - str_len + 1; i++) {
                if (rawTextToDecorate.regionMatches(true, i, str, 0, str_len)) {
                    listOfOccurrenceIndices.add(i + 0);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception caught in getOccurrencesPositionList ==>> " + e.getMessage());
            }
        }
        return listOfOccurrenceIndices;
    }

    /**
     * Parse markdown text into Spanned object
     *
     * @param context
     * @param markdown Markdown text (not styled, not converted)
     * @return Spanned indexed string
     */
    public static Spanned parseMarkdown(Context context, String markdown) {
        // Null markdown or a null parser gives null. ++ markers become u tags first, and a new
        // parser with HTML, linkify and strikethrough plugins is built on every call.
        Spanned resultText = null;
        String underlineDecoratedStr;
        if (markdown != null) {
            underlineDecoratedStr = convertUnderlineTags(markdown);
            MarkDownParser.Builder markDownBuilder = new MarkDownParser.Builder(context);
            markDownBuilder.useHtmlPlugin();
            markDownBuilder.useLinkifyPlugin();
            markDownBuilder.useStrikethroughPlugin();
            final MarkDownParser parser = markDownBuilder.build();
            if (parser != null) {
                resultText = parser.parse(underlineDecoratedStr);
            }
        }
        return resultText;
    }

    /**
     * Renders markdown into the text view and cuts it off with an ellipsis
     * when the laid out text has more lines than the view's max lines.
     *
     * @param context
     * @param textView
     * @param markDownText
     */
    public static void renderTruncatedText(final Context context, final AppCompatTextView textView, String markDownText) {
        // Null text clears the view. The layout listener is added before renderInto and removes
        // itself on its first call, so the cut runs at most once per render.
        if (markDownText != null) {
            textView.setLinkTextColor(ContextCompat.getColor(context, R.color.linkDefaultColor));
            markDownText = convertUnderlineTags(markDownText);

            MarkDownParser.Builder markDownBuilder = new MarkDownParser.Builder(context);
            markDownBuilder.useHtmlPlugin();
            markDownBuilder.useStrikethroughPlugin();
            markDownBuilder.useAbstractPlugin();
            markDownBuilder.setLinkClickListener(null);

            final MarkDownParser parser = markDownBuilder.build();

            if (parser != null) {
                Spanned spanned = parser.parse(markDownText);

                if (spanned != null) {
                    textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                                   int leftWas, int topWas, int rightWas, int bottomWas) {
                            try {

                                textView.removeOnLayoutChangeListener(this);
                                int maxLine = textView.getMaxLines();
                                int offset = 4;
                                int endIndexValue = -1;
                                Layout l = textView.getLayout();
                                if (maxLine == 0)
                                    endIndexValue = l.getLineEnd(0);
                                else if (maxLine > 0 && textView.getLineCount() >= maxLine)
                                    endIndexValue = l.getLineEnd(maxLine - 1);

                                endIndexValue -= offset;
                                int text_ending_index = (endIndexValue < 0) ? MAX_PREVIEW_LENGTH + 1 : endIndexValue;

                                //ellipsize the text when it exceeds the max lines
                                if (l != null && l.getLineCount() > maxLine) {
                                    // SPANNABLE stores the cut as spannable text before "..." is
                                    // appended; with a cut of 146, the view shows characters 0 to
                                    // 145 followed by the ellipsis.
                                    textView.setText(textView.getText().subSequence(0, text_ending_index), TextView.BufferType.SPANNABLE);
                                    textView.append(ELLIPSIS);
                                }


                            } catch (Exception e) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Exception caught in renderMarkDownTextToMiniAndBigCards : " + e.getMessage());
                                }
                            }

                        }
                    });
                    parser.renderInto(textView, spanned);
                }
            }
        } else {
            textView.setText("");
        }

    }

    /**
     * Render styled Spanned object into TextView
     * This will text limited with see more text
     *
     * @param context       Context
     * @param textView      TextView
     * @param markDownText  Markdown text
     * @param lengthToCrop  maximum length upto text should show
     */
    public static void renderWithSeeMore(final Context context, final TextView textView, String markDownText,
                                          final int lengthToCrop) {
        if (markDownText != null) {

            textView.setLinkTextColor(ContextCompat.getColor(context, R.color.linkDefaultColor));
            markDownText = convertUnderlineTags(markDownText);

            MarkDownParser.Builder markDownBuilder = new MarkDownParser.Builder(context);
            markDownBuilder.useHtmlPlugin();
            markDownBuilder.useStrikethroughPlugin();
            markDownBuilder.useAbstractPlugin();
            markDownBuilder.setLinkClickListener(null);

            final MarkDownParser parser = markDownBuilder.build();
            if (parser != null) {
                Spanned text = parser.parse(markDownText);
                if (text != null) {
                    parser.renderInto(textView, text);
                    // Here the listener is added after rendering. The cut never goes past the end
                    // of the text, and the spans are kept.
                    textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            try {
                                textView.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                // The crop happens only when the layout has more lines than
                                // maxLines; e.g. maxLines 2, 4 laid-out lines and lengthToCrop 80
                                // show the first 80 characters and then "...", while a
                                // 50-character text keeps all 50 plus the ellipsis.
                                int noOfLines = textView.getMaxLines();

                                int totalLines = textView.getLayout()
                                        .getLineCount();

                                if (totalLines > noOfLines) {
                                    CharSequence fullText = textView.getText();
                                    CharSequence expandedText = TextUtils.concat(fullText
                                            .subSequence(0, Math.min(lengthToCrop, fullText.length())), ELLIPSIS);

                                    textView.setText(expandedText);
                                }
                            } catch (Exception e) {
                                if (EdDataConstant.hasLoadedSettings) {
                                    Timber.e("Exception caught in renderMarkDownTextWithSeeMoreText : " + e.getMessage());
                                }
                            }

                        }
                    });
                }
            }
        } else {
            textView.setText("");
        }
    }

    /**
     * Render styled Spanned object into TextView
     * Clicked mail links open an e-mail intent; other links are checked
     * by the web risk middleware before they are opened.
     *
     * @param context       Context
     * @param textView      TextView
     * @param markDownText  Markdown text
     * @param mProviderType Provider type
     * @param position      Position in list
     */
    public static void renderWithLinkClicks(final Context context, final TextView textView, String markDownText,
                                             final String mProviderType, final int position) {
        // Null text clears the view. Unlike the two truncating renderers, which set a null
        // listener, links here get a click listener that carries this call's position and provider
        // type into handleLinkClick.
        if (markDownText != null) {
            textView.setLinkTextColor(ContextCompat.getColor(context, R.color.linkDefaultColor));
            markDownText = convertUnderlineTags(markDownText);

            MarkDownParser.Builder markDownBuilder = new MarkDownParser.Builder(context);
            markDownBuilder.useHtmlPlugin();
            markDownBuilder.useLinkifyPlugin();
            markDownBuilder.useStrikethroughPlugin();
            markDownBuilder.useAbstractPlugin();
            markDownBuilder.setLinkClickListener((textView1, url) -> handleLinkClick(context, position, mProviderType, textView1, url));

            final MarkDownParser parser = markDownBuilder.build();

            if (parser != null) {
                Spanned styleCharSequence = parser.parse(markDownText);
                if (styleCharSequence != null) {
                    parser.renderInto(textView, styleCharSequence);
                }
            }
        } else {
            textView.setText("");
        }
    }

    private static void handleLinkClick(Context context, int position, String providerType, View v, String link) {
        // Blank links are ignored. A mailto link is split by MailTo into to, subject, body and cc
        // for an e-mail intent. Any other link goes through the shared WebRiskMiddleware, which is
        // disposed before each new check, and is opened only if the check's callback reports true.
        if (PresentationUtility.isNonBlank(link) && link.startsWith("mailto:")) {
            MailTo mailTo = MailTo.parse(link);
            context.startActivity(BrowserUtility.createEmailIntent(mailTo.getTo(), mailTo.getSubject(), mailTo.getBody(), mailTo.getCc()));
        } else {
            if (PresentationUtility.isNonBlank(link)) {
                WebRiskMiddleware webRiskMiddleware = WebRiskMiddleware.getInstance();
                webRiskMiddleware.dispose();
                webRiskMiddleware.checkMalwareLink(context, position, link, webRiskStatus -> {
                    handleWebRiskResult(context, link, providerType, position, webRiskStatus);
                });
            }
        }
    }


    /**
     * A false status leaves the click without effect; true opens the link with the provider type
     * and position.
     */
    private static void handleWebRiskResult(Context context, String link, String providerType, int position, boolean isSafe) {
        if (isSafe)
            PresentationUtility.redirectLink(context, link, providerType, position);
    }

    /**
     * "++" markers are paired into u tags. An opening tag is only placed when at least one more
     * marker follows it. A trailing unpaired marker is put back as "++".
     */
    private static String convertUnderlineTags(String markDownText) {

        // Raw ++ markers must become placeholders first so they are counted as whole markers; e.g.
        // "a++b++c" gives two placeholders, and since their padding spaces go with them, the
        // result is a<u>b</u>c.
        markDownText = markDownText.replace("++", " customAndroidUnderLineTag ");
        ArrayList<Integer> underLineSequenceOccurrencesList = findOccurrences(markDownText, " customAndroidUnderLineTag ");
        boolean firstIndex = true;
        int i = 0;
        for (Integer value : underLineSequenceOccurrencesList) {
            if (firstIndex && (i + 1) < underLineSequenceOccurrencesList.size()) {
                markDownText = markDownText.replaceFirst(" customAndroidUnderLineTag ", "<u>");
                firstIndex = false;
            } else if (!firstIndex) {
                markDownText = markDownText.replaceFirst(" customAndroidUnderLineTag ", "</u>");
                firstIndex = true;
            } else {
                markDownText = markDownText.replaceFirst(" customAndroidUnderLineTag ", "++");
            }
            i++;
        }
        return markDownText;
    }

}

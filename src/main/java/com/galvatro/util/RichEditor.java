package com.galvatro.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.ColorInt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("unused")
public class RichEditor extends WebView {

    /**
     * Prefix of the URLs the page navigates to when it reports the current formatting; the rest of
     * the URL is matched against Type names.
     */
    private static final String STATE_SCHEME = "re-state://";

    /**
     * Each constant's name is searched for as a substring of the upper-cased state text, so the
     * names must stay upper-case and match the words the page sends.
     */
    public enum Type {
        BOLD,
        ITALIC,
        SUBSCRIPT,
        SUPERSCRIPT,
        STRIKETHROUGH,
        UNDERLINE,
        H1,
        H2,
        H3,
        H4,
        H5,
        H6,
        ORDEREDLIST,
        UNORDEREDLIST,
        JUSTIFYCENTER,
        JUSTIFYFULL,
        JUSTIFYLEFT,
        JUSTIFYRIGHT
    }

    /**
     * Prefix of the URLs that carry the editor's current HTML back from the page.
     */
    private static final String CALLBACK_SCHEME = "re-callback://";

    // editor.html path in android_res
    private static final String EDITOR_URL = "file:///android_res/raw/editor.html";

    /**
     * Set only by onPageFinished: false until the editor page itself has finished, and reset to
     * false if some other URL finishes later.
     */
    private boolean pageLoaded;

    /**
     * Last HTML known on this side, set by setHtml and by each re-callback from the page; null
     * until either happens.
     */
    private String html;

    private OnTextChangeListener textChangeListener;
    private OnDecorationStateListener decorationStateListener;
    private AfterInitialLoadListener initialLoadListener;
    private OnLinkClickListener linkClickListener;

    /**
     * Number of commands posted by runCommand that have not yet run or reposted.
     */
    private int pendingCommands;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    /**
     * The other two constructors chain here, using the platform webViewStyle as the default style.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pageLoaded = false;

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        // JavaScript must be on, because every command and every report from the page depends on
        // it.
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(createWebViewClient());
        // This is a static setting, so it applies to every WebView in the process, not just this
        // one.
        WebView.setWebContentsDebuggingEnabled(false);
        // The load finishes asynchronously, so the gravity commands sent below wait in runCommand
        // until onPageFinished sets pageLoaded.
        loadUrl(EDITOR_URL);

        // set alignment from xml
        applyGravity(context, attrs);
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialized.
     */
    public EditorWebViewClient createWebViewClient() {
        return new EditorWebViewClient();
    }

    private void notifyDecorationState(String text) {
        text = text.replaceFirst(STATE_SCHEME, "").toUpperCase(Locale.ENGLISH);

        List<Type> types = new ArrayList<>();
        Type[] values = Type.values();
        for (Type type : values) {
            if (TextUtils.indexOf(text, type.name()) != -1) {
                types.add(type);
            }
        }

        if (decorationStateListener != null) {
            decorationStateListener.onDecorationStateChanged(text, types);
        }
    }

    /**
     * Reads android:gravity from the XML attributes, getting -1 when it is absent, which matches
     * no case. Only the exact values listed do anything, so a combination such as TOP|LEFT
     * (0x30|0x03 = 0x33) applies nothing. CENTER, which is itself
     * CENTER_VERTICAL|CENTER_HORIZONTAL, sends both alignments.
     */
    private void applyGravity(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.gravity});
        int gravity = arr.getInt(0, -1);
        switch (gravity) {
            case Gravity.TOP:
                runCommand("javascript:RE.setVerticalAlign(\"top\")");
                break;

            case Gravity.BOTTOM:
                runCommand("javascript:RE.setVerticalAlign(\"bottom\")");
                break;

            case Gravity.CENTER_VERTICAL:
                runCommand("javascript:RE.setVerticalAlign(\"middle\")");
                break;

            case Gravity.CENTER_HORIZONTAL:
                runCommand("javascript:RE.setTextAlign(\"center\")");
                break;

            case Gravity.CENTER:
                runCommand("javascript:RE.setVerticalAlign(\"middle\")");
                runCommand("javascript:RE.setTextAlign(\"center\")");
                break;

            case Gravity.LEFT:
                runCommand("javascript:RE.setTextAlign(\"left\")");
                break;

            case Gravity.RIGHT:
                runCommand("javascript:RE.setTextAlign(\"right\")");
                break;
        }
        // The TypedArray is recycled once its one value has been read.
        arr.recycle();
    }

    /**
     * The scheme is stripped from the already-decoded URL, so both the cached html and the
     * listener get plain HTML text.
     */
    private void handleTextChange(String text) {
        html = text.replaceFirst(CALLBACK_SCHEME, "");
        if (textChangeListener != null) {
            textChangeListener.onTextChanged(html);
        }
    }

    /**
     * Drops the alpha byte and prints six upper-case hex digits; for example 0x80FF8000 gives
     * #FF8000.
     */
    private String colorToHex(int color) {
        return String.format("#%06X", (0xFFFFFF & color));
    }

    private static String escapeJs(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || " .,:/?=&-_#+;@!~*()[]".indexOf(c) != -1) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ENGLISH, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * evaluateJavascript does not exist before KitKat, so there the command is loaded as a
     * javascript: URL. On newer versions the same string is evaluated, and the javascript: prefix
     * parses as a statement label.
     */
    private void runJavascript(String command) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(command, null);
        } else {
            loadUrl(command);
        }
    }

    @SuppressWarnings("ConstantConditions")
    public void injectCss(String filePath) {
        // Builds a self-invoking function that appends a stylesheet link to the page head; the
        // path is escaped so it cannot close the double-quoted href string.
        String command = "(function() {" +
            "    var head  = document.getElementsByTagName(\"head\")[0];" +
            "    var link  = document.createElement(\"link\");" +
            "    link.rel  = \"stylesheet\";" +
            "    link.type = \"text/css\";" +
            "    link.href = \"" + escapeJs(filePath) + "\";" +
            "    link.media = \"all\";" +
            "    head.appendChild(link);" +
            "}) ();";

        runCommand("javascript:" + command);
    }

    public void redo() {
        runCommand("javascript:RE.redo();");
    }

    public void removeFormat() {
        runCommand("javascript:RE.removeFormat();");
    }

    public void undo() {
        runCommand("javascript:RE.undo();");
    }

    /**
     * Returns the cache rather than reading the page, so it only changes on setHtml or the page's
     * next re-callback.
     */
    public String getHtml() {
        return html;
    }

    public void blurEditor() {
        runCommand("javascript:RE.blurFocus();");
    }

    /**
     * While pageLoaded is false, the command reposts itself every 100 ms for as long as the flag
     * stays false. Posts queued with the same delay run in the order they were issued. While older
     * commands still wait, a new one is queued behind them.
     */
    public void runCommand(final String command) {
        // Runs the command at once only when the page is loaded and nothing is still queued;
        // checking pendingCommands stops a new command from overtaking older queued ones. Example:
        // A and B are queued before the load, so the count is 2. After the load, A's runnable
        // drops the count to 1 and runs A. A command C issued at that moment sees 1 and queues
        // behind B.
        if (pageLoaded && pendingCommands == 0) {
            runJavascript(command);
        } else {
            pendingCommands++;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Decremented before the check, because a repost through runCommand increments
                    // it again; the count therefore always equals the posts in flight.
                    pendingCommands--;
                    if (pageLoaded) {
                        runJavascript(command);
                    } else {
                        runCommand(command);
                    }
                }
            }, 100);
        }
    }

    /**
     * Gives the view Android focus immediately, while the page's focus call may still wait in the
     * queue.
     */
    public void focusEditor() {
        requestFocus();
        runCommand("javascript:RE.focus();");
    }

    public void clearFocusEditor() {
        runCommand("javascript:RE.blurFocus();");
    }

    public void insertAudio(String src) {
        // prepareInsert goes through the same queue just ahead of the insert, so the page receives
        // it first; the other insert and text-color methods follow the same pattern.
        runCommand("javascript:RE.prepareInsert();");
        runCommand("javascript:RE.insertAudio('" + escapeJs(src) + "');");
    }

    public void insertImage(String src, String alt) {
        runCommand("javascript:RE.prepareInsert();");
        runCommand("javascript:RE.insertImage('" + escapeJs(src) + "', '" + escapeJs(alt) + "');");
    }

    /*
     * Insert the specified image
     *
     * @param src The SRC attribute of the image
     * @param alt The ALT attribute of the image
     * @param width The WIDTH to set for the image
     */
    public void insertImageWidth(String src, String alt, int width) {
        runCommand("javascript:RE.prepareInsert();");
        // Width is sent as a quoted string; for example 300 becomes '300'.
        runCommand("javascript:RE.insertImageW('" + escapeJs(src) + "', '" + escapeJs(alt) + "','" + width + "');");
    }

    /*
     * Insert the specified image
     *
     * @param src The SRC attribute of the image
     * @param alt The ALT attribute of the image
     * @param width The WIDTH to set for the image
     * @param height The HEIGHT to set for the image
     */
    public void insertImageWidthHeight(String src, String alt, int width, int height) {
        runCommand("javascript:RE.prepareInsert();");
        runCommand("javascript:RE.insertImageWH('" + escapeJs(src) + "', '" + escapeJs(alt) + "','" + width + "', '" + height + "');");
    }

    public void insertLink(String href, String title) {
        runCommand("javascript:RE.prepareInsert();");
        runCommand("javascript:RE.insertLink('" + escapeJs(href) + "', '" + escapeJs(title) + "');");
    }

    public void insertTodo() {
        runCommand("javascript:RE.prepareInsert();");
        // The id from RTUtils.createTodoId is inserted without escapeJs.
        runCommand("javascript:RE.setTodo('" + RTUtils.createTodoId() + "');");
    }

    public void setAlignCenter() {
        runCommand("javascript:RE.setJustifyCenter();");
    }

    public void setAlignLeft() {
        runCommand("javascript:RE.setJustifyLeft();");
    }

    public void setAlignRight() {
        runCommand("javascript:RE.setJustifyRight();");
    }

    @Override
    public void setBackground(Drawable background) {
        // The drawable is rendered to a bitmap, encoded as base64 and sent as a data URL labeled
        // image/png. The bitmap is recycled right after encoding, so it must not be used past this
        // point.
        Bitmap bitmap = RTUtils.toBitmap(background);
        String base64 = RTUtils.toBase64(bitmap);
        bitmap.recycle();
        runCommand("javascript:RE.setBackgroundImage('url(data:image/png;base64," + base64 + ")');");
    }

    public void setBackground(String url) {
        runCommand("javascript:RE.setBackgroundImage('url(" + escapeJs(url) + ")');");
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // Changes only the View's own background; unlike setBackground and setBackgroundResource,
        // it sends nothing to the page.
        super.setBackgroundColor(color); // WebView is View
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Follows the same data-URL path as setBackground(Drawable), but starts from a decoded
        // resource.
        Bitmap bitmap = RTUtils.decodeResource(getContext(), resId);
        String base64 = RTUtils.toBase64(bitmap);
        bitmap.recycle();
        runCommand("javascript:RE.setBackgroundImage('url(data:image/png;base64," + base64 + ")');");
    }

    public void setBlockquote() {
        runCommand("javascript:RE.setBlockquote();");
    }

    public void setBold() {
        runCommand("javascript:RE.setBold();");
    }

    public void setBullets() {
        runCommand("javascript:RE.setBullets();");
    }

    /**
     * Delegates to setBackgroundColor, so it also changes only the View background, not the page.
     */
    public void setEditorBackgroundColor(@ColorInt int color) {
        setBackgroundColor(color);
    }

    public void setEditorFontColor(@ColorInt int color) {
        runCommand("javascript:RE.setBaseTextColor('" + colorToHex(color) + "');");
    }

    public void setEditorFontSize(int px) {
        // Units are appended here, so 16 becomes '16px'; setFontSize below passes its number
        // without units.
        runCommand("javascript:RE.setBaseFontSize('" + px + "px');");
    }

    public void setEditorHeight(int px) {
        runCommand("javascript:RE.setHeight('" + px + "px');");
    }

    public void setEditorWidth(int px) {
        runCommand("javascript:RE.setWidth('" + px + "px');");
    }

    public void setFontSize(int fontSize) {
        runCommand("javascript:RE.setFontSize('" + fontSize + "');");
    }

    public void setHeading(int heading) {
        runCommand("javascript:RE.setHeading('" + heading + "');");
    }

    public void setHtml(String contents) {
        if (contents == null) {
            contents = "";
        }
        // URLEncoder uses form encoding: UTF-8 bytes become %XX and spaces become +, so the result
        // has no quote that could end the single-quoted argument. UTF-8 is a charset every Java
        // platform must support.
        try {
            runCommand("javascript:RE.setHtml('" + URLEncoder.encode(contents, "UTF-8") + "');");
        } catch (UnsupportedEncodingException e) {
            // No handling
        }
        // Cached at once, even before the queued command reaches the page, so getHtml reflects it
        // immediately; null input is cached as the empty string.
        html = contents;
    }

    public void setIndent() {
        runCommand("javascript:RE.setIndent();");
    }

    public void setInputEnabled(Boolean inputEnabled) {
        // The Boolean is concatenated as a bare true or false literal; a null becomes null.
        runCommand("javascript:RE.setInputEnabled(" + inputEnabled + ")");
    }

    public void setItalic() {
        runCommand("javascript:RE.setItalic();");
    }

    public void setNumbers() {
        runCommand("javascript:RE.setNumbers();");
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        decorationStateListener = listener;
    }

    public void setOnInitialLoadListener(AfterInitialLoadListener listener) {
        initialLoadListener = listener;
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        linkClickListener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setOutdent() {
        runCommand("javascript:RE.setOutdent();");
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Padding is applied both to the View and, in pixels, to the editor page.
        runCommand("javascript:RE.setPadding('" + left + "px', '" + top + "px', '" + right + "px', '" + bottom + "px');");
    }

    /**
     * Start and end are mapped to left and right whatever the layout direction.
     */
    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        // still not support RTL.
        setPadding(start, top, end, bottom);
    }

    public void setPlaceholder(String placeholder) {
        runCommand("javascript:RE.setPlaceholder('" + escapeJs(placeholder) + "');");
    }

    public void setStrikeThrough() {
        runCommand("javascript:RE.setStrikeThrough();");
    }

    public void setSubscript() {
        runCommand("javascript:RE.setSubscript();");
    }

    public void setSuperscript() {
        runCommand("javascript:RE.setSuperscript();");
    }

    public void setTextBackgroundColor(@ColorInt int color) {
        runCommand("javascript:RE.prepareInsert();");
        runCommand("javascript:RE.setTextBackgroundColor('" + colorToHex(color) + "');");
    }

    public void setTextColor(@ColorInt int color) {
        runCommand("javascript:RE.prepareInsert();");
        runCommand("javascript:RE.setTextColor('" + colorToHex(color) + "');");
    }

    public void setUnderline() {
        runCommand("javascript:RE.setUnderline();");
    }

    public void insertVideo(String src) {
        runCommand("javascript:RE.prepareInsert();");
        runCommand("javascript:RE.insertVideo('" + escapeJs(src) + "');");
    }

    public void insertVideoWidth(String src, int width) {
        runCommand("javascript:RE.prepareInsert();");
        runCommand("javascript:RE.insertVideoW('" + escapeJs(src) + "', '" + width + "');");
    }

    public void insertVideoWidthHeight(String src, int width, int height) {
        runCommand("javascript:RE.prepareInsert();");
        runCommand("javascript:RE.insertVideoWH('" + escapeJs(src) + "', '" + width + "', '" + height + "');");
    }

    public void insertYoutubeVideo(String src) {
        runCommand("javascript:RE.prepareInsert();");
        runCommand("javascript:RE.insertYoutubeVideo('" + escapeJs(src) + "');");
    }

    public void insertYoutubeVideoWidth(String src, int width) {
        runCommand("javascript:RE.prepareInsert();");
        runCommand("javascript:RE.insertYoutubeVideoW('" + escapeJs(src) + "', '" + width + "');");
    }

    public void insertYoutubeVideoWidthHeight(String src, int width, int height) {
        runCommand("javascript:RE.prepareInsert();");
        runCommand("javascript:RE.insertYoutubeVideoWH('" + escapeJs(src) + "', '" + width + "', '" + height + "');");
    }

    /**
     * Inner, non-static class that reads and writes the editor's fields directly.
     */
    public class EditorWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Any finished URL other than the editor page sets pageLoaded to false, which keeps
            // later commands queued.
            pageLoaded = url.equalsIgnoreCase(EDITOR_URL);

            // Called on every page finish, passing whether it was the editor page.
            if (initialLoadListener != null) {
                initialLoadListener.onInitialLoad(pageLoaded);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String decode = Uri.decode(url);
            if (TextUtils.indexOf(url, CALLBACK_SCHEME) == 0) {
                handleTextChange(decode);
                return true;
            } else if (TextUtils.indexOf(url, STATE_SCHEME) == 0) {
                notifyDecorationState(decode);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            String decode = Uri.decode(url);
            if (TextUtils.indexOf(url, CALLBACK_SCHEME) == 0) {
                handleTextChange(decode);
                return true;
            } else if (TextUtils.indexOf(url, STATE_SCHEME) == 0) {
                notifyDecorationState(decode);
                return true;
            } else if(TextUtils.indexOf(url, "http") == 0 || TextUtils.indexOf(url, "https") == 0) {
                if (linkClickListener != null) {
                    linkClickListener.onLinkClicked(url);
                }
                return true;
            }

            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    public interface AfterInitialLoadListener {
        /**
         * isReady is the pageLoaded value onPageFinished has just computed.
         */
        void onInitialLoad(boolean isReady);
    }

    public interface OnDecorationStateListener {
        /**
         * text is the state string without its prefix, upper-cased.
         */
        void onDecorationStateChanged(String text, List<Type> types);
    }

    public interface OnTextChangeListener {
        void onTextChanged(String text);
    }

    public interface OnLinkClickListener {
        void onLinkClicked(String url);
    }
}

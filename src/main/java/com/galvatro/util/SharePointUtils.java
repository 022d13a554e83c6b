/*
 * Opens a document URL in the Office app that fits its type, in that app's store listing, or in a
 * browser. openDocument asks getDocumentType for a type, taken from the file extension or, when
 * that is not a known one, from resolveOfficeType's path markers such as :w: or :p:. It then
 * checks isPackageInstalled and either calls startOfficeActivity or starts createMarketIntent.
 * startOfficeActivity uses createOfficeIntent to build a scheme:ofe|u|url view intent and falls
 * back to the store intent when no activity accepts it.
 */
package com.galvatro.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.navigator.BrowserNavigator;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class SharePointUtils {
    public static final String EXCEL_PACKAGE = "com.microsoft.office.excel";
    public static final String WORD_PACKAGE = "com.microsoft.office.word";
    public static final String POWERPOINT_PACKAGE = "com.microsoft.office.powerpoint";
    public static final String SHAREPOINT_PACKAGE = "com.microsoft.sharepoint";
    public static final String ONENOTE_PACKAGE = "com.microsoft.office.onenote";
    public static final String SKYDRIVE_PACKAGE = "com.microsoft.skydrive";
    /**
     * The first argument is the app's URL scheme and the second is the document URL; for example,
     * ms-word and a URL U give ms-word:ofe|u|U.
     */
    public static final String OFE_URI_FORMAT = "%1$s:ofe|u|%2$s";

    /**
     * Returns null for a blank package or a null context. getPackageInfo throws when the package
     * is not installed, and that or any other exception in the block returns the store intent
     * instead.
     */
    public static Intent createOfficeIntent(Context context, String packageName, String url) {
        if (isBlank(packageName) || context == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);

            // The URL check comes after the install check, so an uninstalled package gets the
            // store intent even with a null URL.
            if (url == null) {
                return null;
            }
            String data = String.format(OFE_URI_FORMAT,
                    getOfficePackageSchemes().get(packageName), url);
            intent.setPackage(packageName);
            intent.setData(Uri.parse(data));
        } catch (Exception e) {
            return createMarketIntent(packageName);
        }
        return intent;
    }

    /**
     * The package name is appended without encoding.
     */
    public static Intent createMarketIntent(String packageName) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        String market = "market://details?id=" + packageName;
        marketIntent.setData(Uri.parse(market));
        return marketIntent;
    }

    /**
     * Builds a fresh map on each call; SKYDRIVE_PACKAGE has no entry.
     */
    public static Map<String, String> getOfficePackageSchemes() {
        Map<String, String> officeSchemes = new HashMap<>();
        officeSchemes.put(WORD_PACKAGE, "ms-word");
        officeSchemes.put(EXCEL_PACKAGE, "ms-excel");
        officeSchemes.put(POWERPOINT_PACKAGE, "ms-powerpoint");
        officeSchemes.put(SHAREPOINT_PACKAGE, "ms-sharepoint");
        officeSchemes.put(ONENOTE_PACKAGE, "ms-onenote");
        return officeSchemes;
    }


    /**
     * Only NameNotFoundException means not installed; flags of 0 ask for no extra data.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }


    /**
     * Scans inward from both ends past whitespace, and the text is blank when the two indices
     * meet. For example, "  a " stops at i=2 and j=3, so it is not blank. "   " gives i=j=3 and ""
     * gives 0=0, both blank.
     */
    public static boolean isBlank(CharSequence string) {
        if (string == null) {
            return true;
        }

        final int len = string.length();
        int i = 0;

        // traverse leading whitespaces
        while(i < len) {
            char c = string.charAt(i);
            if (!Character.isWhitespace(c)) {
                break;
            }
            i++;
        }

        // traverse trailing whitespaces
        int j = len;
        while(j > i) {
            char c = string.charAt(j - 1);
            if (!Character.isWhitespace(c)) {
                break;
            }
            j--;
        }

        // if i == j then all characters are whitespaces.
        return i == j;
    }

    /**
     * Any exception, including one from startActivity, is caught below and logged only in debug
     * builds; a null type does nothing.
     */
    public static void openDocument(Context context, String docAttachmentUrl, String title, int REQUEST_CODE_BROWSER_CLOSED) {
        try {
            String fileType = getDocumentType(docAttachmentUrl);
            if (fileType != null) {
                switch (fileType.toLowerCase()) {
                    case "pdf":
                    case "doc":
                    case "docx":
                        // Every :b: marker in the URL is rewritten to :w: before the URL is handed
                        // to Word.
                        docAttachmentUrl = docAttachmentUrl.replace(":b:", ":w:");
                        if (SharePointUtils.isPackageInstalled(context, SharePointUtils.WORD_PACKAGE))
                            SharePointUtils.startOfficeActivity(context, SharePointUtils.WORD_PACKAGE, docAttachmentUrl);
                        else
                            context.startActivity(SharePointUtils.createMarketIntent(SharePointUtils.WORD_PACKAGE));
                        break;

                    case "ppt":
                    case "pptx":
                        if (SharePointUtils.isPackageInstalled(context, SharePointUtils.POWERPOINT_PACKAGE))
                            SharePointUtils.startOfficeActivity(context, SharePointUtils.POWERPOINT_PACKAGE, docAttachmentUrl);
                        else
                            context.startActivity(SharePointUtils.createMarketIntent(SharePointUtils.POWERPOINT_PACKAGE));
                        break;

                    case "xls":
                    case "xlsx":
                    case "csv":
                        if (SharePointUtils.isPackageInstalled(context, SharePointUtils.EXCEL_PACKAGE))
                            SharePointUtils.startOfficeActivity(context, SharePointUtils.EXCEL_PACKAGE, docAttachmentUrl);
                        else
                            context.startActivity(SharePointUtils.createMarketIntent(SharePointUtils.EXCEL_PACKAGE));
                        break;

                    case "one":
                        if (SharePointUtils.isPackageInstalled(context, SharePointUtils.ONENOTE_PACKAGE))
                            SharePointUtils.startOfficeActivity(context, SharePointUtils.ONENOTE_PACKAGE, docAttachmentUrl);
                        else
                            context.startActivity(SharePointUtils.createMarketIntent(SharePointUtils.ONENOTE_PACKAGE));
                        break;

                    // Video URLs open in a browser, but only when SKYDRIVE_PACKAGE is installed;
                    // otherwise that package's store page opens.
                    case "video":
                        if (SharePointUtils.isPackageInstalled(context, SharePointUtils.SKYDRIVE_PACKAGE))
                            SharePointUtils.openInBrowser(context, docAttachmentUrl);
                        else
                            context.startActivity(SharePointUtils.createMarketIntent(SharePointUtils.SKYDRIVE_PACKAGE));
                        break;

                    default:
                        // URLs containing filestackcontent past index 0 open with the title and
                        // true; all others open with no title and false.
                        if (PresentationUtility.isNonBlank(docAttachmentUrl) && docAttachmentUrl.lastIndexOf("filestackcontent") > 0) {
                            BrowserNavigator.openBrowser(context, docAttachmentUrl, title, true, REQUEST_CODE_BROWSER_CLOSED);
                        } else {
                            BrowserNavigator.openBrowser(context, docAttachmentUrl, null, false, REQUEST_CODE_BROWSER_CLOSED);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.DEBUG) {
                Timber.e("openSharePointApp Error ==>> %s", e.getMessage());
            }
        }
    }

    /**
     * File.getName keeps the text after the last slash. A query is cut off at the first ?, and the
     * extension is whatever follows the last dot, or the whole name when there is no dot. For
     * example, a path ending in /Report.PDF?web=1 gives PDF.
     */
    private static String getDocumentType(String filePath) {
        String extension = null;
        try {
            if (filePath != null) {
                File file = new File(filePath);
                String fileName = file.getName();
                if (fileName.length() > 0) {
                    if (fileName.contains("?")) {
                        fileName = fileName.split("\\?")[0];
                    }
                    extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.DEBUG) {
                Timber.e("Exception caught in getFileExtension ==> : " + ex);
            }
        }

        // The eight listed extensions are returned as found, in their original case; anything
        // else, including null, goes to resolveOfficeType.
        if ("pdf".equalsIgnoreCase(extension) || "doc".equalsIgnoreCase(extension)
                || "docx".equalsIgnoreCase(extension) || "ppt".equalsIgnoreCase(extension)
                || "pptx".equalsIgnoreCase(extension) || "xls".equalsIgnoreCase(extension)
                || "xlsx".equalsIgnoreCase(extension) || "csv".equalsIgnoreCase(extension)) {
            return extension;
        } else {
            return resolveOfficeType(extension, filePath);
        }
    }

    /**
     * Markers are tested in order and the first match wins, so a path with both :w: and :p: is
     * doc. Only for aspx names is the decoded path searched for type words, and those are plain
     * substring tests: any path containing doc is doc before ppt is tried. Otherwise the extension
     * comes back unchanged and reaches openDocument's default branch.
     */
    private static String resolveOfficeType(String extension, String filePath) {
        if (filePath.contains(":w:") || filePath.contains(":b:")) {
            return "doc";
        } else if (filePath.contains(":p:")) {
            return "ppt";
        } else if (filePath.contains(":x:")) {
            return "xls";
        } else if (filePath.contains(":o:")) {
            return "one";
        } else if (filePath.contains(":v:")) {
            return "video";
        } else if ("aspx".equalsIgnoreCase(extension)) {
            try {
                // URLDecoder also turns + into a space before the substring tests.
                filePath = URLDecoder.decode(filePath, "UTF-8");
                if (filePath.contains("pdf") || filePath.contains("doc") || filePath.contains("docx")) {
                    return "doc";
                } else if (filePath.contains("ppt") || filePath.contains("pptx")) {
                    return "ppt";
                } else if (filePath.contains("xls") || filePath.contains("xlsx") || filePath.contains("csv")) {
                    return "xls";
                } else if (filePath.contains("one")) {
                    return "one";
                }
            } catch (UnsupportedEncodingException e) {
                if (EdDataConstant.DEBUG) {
                    Timber.e("Exception caught in UnsupportedEncodingException ==> : " + e);
                }
            }
        }
        return extension;
    }

    /**
     * Does nothing for a null URL or context. An ActivityNotFoundException from startActivity
     * propagates to the caller; openDocument catches it.
     */
    public static void openInBrowser(Context mContext, String url){
        if (url != null && mContext != null) {
            Intent launchBrowser = new Intent();
            launchBrowser.setAction(Intent.ACTION_VIEW);
            launchBrowser.addCategory(Intent.CATEGORY_BROWSABLE);
            launchBrowser.setData(Uri.parse(url));
            mContext.startActivity(launchBrowser);
        }
    }
    /**
     * A null intent, from a blank package or a null URL, starts nothing. If no activity accepts
     * the Office intent, the store intent is tried, and a second failure is logged regardless of
     * the debug flag.
     */
    public static void startOfficeActivity(Context context, String packageName, String url) {
        Intent newIntent = createOfficeIntent(context, packageName, url);
        if (newIntent != null && context != null){
            try {
                context.startActivity(newIntent);
            }
            catch (ActivityNotFoundException e) {
                try {
                    context.startActivity(SharePointUtils.createMarketIntent(packageName));
                }
                catch (ActivityNotFoundException ex){
                    Timber.e("startActivityForApplication Error :"+ ex.getMessage());
                }
            }
        }
    }
}

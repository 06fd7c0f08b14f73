package com.galvovex.jingmen.util;

import android.net.Uri;

import com.galvovex.jingmen.ReaderApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * What a web page link is: another app's scheme, a file to hand to a viewer, a page outside the
 * app's own servers. Several names stand for one function: getFileExtension/getFileSuffix/
 * getSuffix/getFileType and isDownloadableExtension/isDownloadSuffix/isFileSuffix/isExternalFileType.
 */
public class UrlUtil {

    private static final Set<String> WEB_SCHEMES = new HashSet<String>(Arrays.asList(
            "http", "https", "file", "about", "javascript", "data"));

    private static final Set<String> FILE_EXTENSIONS = new HashSet<String>(Arrays.asList(
            "apk", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "zip", "rar", "7z"));

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** The scheme of a link in lower case ("mqqwpa"), or "" when it has none. */
    public static String getScheme(String url) {
        String scheme = url == null ? null : Uri.parse(url.trim()).getScheme();
        return scheme == null ? "" : scheme.toLowerCase(Locale.US);
    }

    /** True for a scheme that another app opens (not a web page's, nor a page's login check to this app). */
    public static boolean isAppScheme(String scheme) {
        return !StringUtils.isEmpty(scheme) && !WEB_SCHEMES.contains(scheme.toLowerCase(Locale.US))
                && !"checkuserlogin".equalsIgnoreCase(scheme);
    }

    public static String getHost(String url) {
        return url == null ? null : Uri.parse(url.trim()).getHost();
    }

    /** True for a host that is none of the app's servers named by the app config. */
    public static boolean isExternalLink(String host) {
        if (StringUtils.isEmpty(host)) {
            return false;
        }
        ReaderApplication app = ReaderApplication.getInstace();
        if (app != null) {
            for (String server : new String[]{app.configUrl, app.pubServer, app.memberCenterServer, app.mallUrl}) {
                if (host.equalsIgnoreCase(getHost(server))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The file extension of the link's path in lower case ("pdf"), or "". */
    public static String getFileExtension(String url) {
        if (url == null) {
            return "";
        }
        String path = Uri.parse(url.trim()).getPath();
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        return dot > path.lastIndexOf('/') ? path.substring(dot + 1).toLowerCase(Locale.US) : "";
    }

    public static String getFileSuffix(String url) {
        return getFileExtension(url);
    }

    public static String getSuffix(String url) {
        return getFileExtension(url);
    }

    public static String getFileType(String url) {
        return getFileExtension(url);
    }

    /** True for the extension of a document, archive or app package that a viewer opens. */
    public static boolean isDownloadableExtension(String extension) {
        return extension != null && FILE_EXTENSIONS.contains(extension.toLowerCase(Locale.US));
    }

    public static boolean isDownloadSuffix(String extension) {
        return isDownloadableExtension(extension);
    }

    public static boolean isFileSuffix(String extension) {
        return isDownloadableExtension(extension);
    }

    public static boolean isExternalFileType(String extension) {
        return isDownloadableExtension(extension);
    }

    /** The URL-encoded text decoded; the text itself when it isn't encoded; "" for null. */
    public static String decode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    /** The MD5 of the text as lower-case hex. */
    public static String hash(String text) {
        return EncryptUtil.encrypt(text);
    }
}

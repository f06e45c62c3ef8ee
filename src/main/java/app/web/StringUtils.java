package app.web;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Utility class for string operations, including word counting and template formatting.
 */
public abstract class StringUtils {

    public static final int defaultValue = 0;

    // Pattern for "{n}" placeholders; compiled on class load but not kept.
    static {
        Pattern.compile("\\{(\\d+)\\}");
    }

    /**
     * Counts the number of words in the given text based on the specified language.
     *
     * @param lang The language code.
     * @param text The text in which to count words.
     * @return The number of words in the text.
     */
    public static int countWords(String lang, String text) {
        if (Arrays.asList("zh", "ja", "ko", "th", "vi", "km", "lo", "my", "bo", "dz", "si", "ne",
                "ta", "kn", "te", "ml", "or", "as", "gu", "pa", "sa", "ug", "mn", "jw", "su",
                "ceb", "ilo", "haw").contains(lang)) {
            return text.length();
        }

        String trimmed = text.trim();
        if (trimmed.isEmpty()) {
            return 0;
        }
        return trimmed.split("\\s+").length;
    }

    /**
     * Replaces each "{i}" in the template with the i-th argument.
     */
    public static String formatTemplate(String template, String... args) {
        String formatted = template;
        for (int i = 0; i < args.length; i++) {
            String placeholder = "{" + i + "}";
            formatted = formatted.replace(placeholder, args[i]);
        }
        return formatted;
    }

    /**
     * Derives a file name from the URL, preferring a filename given in the content disposition.
     */
    public static String getFileName(String url, String contentDisposition) {
        String fileName;
        if (url.startsWith("http")) {
            fileName = ViewUtils.urlPathToFileName(url);
        } else if (url.startsWith("blob:")) {
            // Drop the "blob:" prefix.
            url = url.substring(5);
            fileName = ViewUtils.urlPathToFileName(url);
        } else if (url.startsWith("data:")) {
            // A data: URL names no file: it is named by the time, as the web view names a blob download.
            fileName = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"));
        } else {
            fileName = "";
        }

        if (contentDisposition != null) {
            int length = contentDisposition.length();

            int codePoint;
            for (int offset = 0; offset < length; offset += Character.charCount(codePoint)) {
                codePoint = Character.codePointAt(contentDisposition, offset);
                if (!Character.isWhitespace(codePoint)) {
                    String[] parts = contentDisposition.split(";");
                    int count = parts.length;

                    for (int index = 0; index < count; ++index) {
                        String part = parts[index];
                        if (part.trim().startsWith("filename")) {
                            String[] pair = part.split("=", 2);
                            if (pair.length > 1) {
                                String value = pair[1].replace("\"", "").trim();
                                if (part.trim().startsWith("filename*")) {
                                    int first = value.indexOf('\'');
                                    int second = first < 0 ? -1 : value.indexOf('\'', first + 1);
                                    if (second > 0) {
                                        try {
                                            return java.net.URLDecoder.decode(value.substring(second + 1).replace("+", "%2B"), value.substring(0, first));
                                        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                                            return value.substring(second + 1);
                                        }
                                    }
                                }
                                return value;
                            }
                        }
                    }
                    break;
                }
            }

        }

        return fileName;
    }
}

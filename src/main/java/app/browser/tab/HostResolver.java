package app.browser.tab;

import com.google.common.net.InternetDomainName;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Host helper with two roles, as the callers use it.
 * <p>
 * The shared instance ({@link #getInstance()}) knows the file extensions that mark a URL as a
 * download ({@link #extensions}, each with its leading dot) and reduces a host to its registrable
 * domain ("a.b.example.co.uk" gives "example.co.uk") with the public suffix list.
 * <p>
 * The listener role is built as {@code new HostResolver(kind, target)}: kind 14 is the browser
 * sheet's handle given to the current address bar holder (read back as {@link #host}), kind 24 the
 * filter list's handle given to its adapter (read back as {@link #target}). Callers read the one
 * object under the names target, host and group.
 */
public class HostResolver implements adapter.DownloadListener {
    private static volatile HostResolver instance;

    public final int kind;
    public final Object target;
    public final Object host;
    public final Object group;

    /** File extensions, with the leading dot, that make a URL a download. */
    public final HashSet<String> extensions = new HashSet<>();

    private static final List<String> DOWNLOAD_EXTENSIONS = Arrays.asList(
            // packages and archives
            ".apk", ".apks", ".xapk", ".aab", ".zip", ".rar", ".7z", ".tar", ".gz", ".tgz", ".bz2",
            ".xz", ".iso", ".dmg", ".exe", ".msi", ".deb", ".rpm", ".jar", ".bin",
            // documents
            ".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".epub", ".mobi", ".txt", ".csv",
            // video
            ".mp4", ".m4v", ".mkv", ".avi", ".mov", ".wmv", ".flv", ".webm", ".3gp", ".ts", ".m3u8",
            // audio
            ".mp3", ".m4a", ".aac", ".wav", ".flac", ".ogg", ".opus", ".wma", ".amr",
            // images
            ".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp", ".heic", ".svg", ".ico",
            // fonts and torrents
            ".ttf", ".otf", ".woff", ".woff2", ".torrent");

    private HostResolver() {
        this(-1, null);
        this.extensions.addAll(DOWNLOAD_EXTENSIONS);
    }

    public HostResolver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.host = target;
        this.group = target;
    }

    public static HostResolver getInstance() {
        HostResolver resolver = instance;
        if (resolver == null) {
            synchronized (HostResolver.class) {
                resolver = instance;
                if (resolver == null) {
                    resolver = new HostResolver();
                    instance = resolver;
                }
            }
        }
        return resolver;
    }

    /**
     * The registrable domain of a host ("www.example.com" gives "example.com"), spelled as in the
     * input. Hosts that are not domain names under a public suffix (IP addresses, "localhost",
     * paths) come back as they are; null gives "".
     */
    public final String getBaseDomain(String host) {
        if (host == null) {
            return "";
        }
        String name = host.endsWith(".") ? host.substring(0, host.length() - 1) : host;
        try {
            InternetDomainName domain = InternetDomainName.from(name);
            if (!domain.isUnderPublicSuffix()) {
                return host;
            }
            int labels = domain.topPrivateDomain().parts().size();
            int start = name.length();
            for (int i = 0; i < labels; i++) {
                start = name.lastIndexOf('.', start - 1);
                if (start < 0) {
                    return name;
                }
            }
            return name.substring(start + 1);
        } catch (IllegalArgumentException | IllegalStateException e) {
            return host;
        }
    }

    /** The registrable domain of a request or page domain, lower-cased for comparing two of them. */
    public final String getHost(String domain) {
        return getBaseDomain(domain).toLowerCase(java.util.Locale.ROOT);
    }
}

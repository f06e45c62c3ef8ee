package app.web;

import java.util.regex.Pattern;

/**
 * Utility class for validating URL patterns, specifically IPv4 and IPv6 addresses.
 */
public abstract class UrlValidator {

    /**
     * Regular expression pattern for validating IPv4 addresses.
     */
    public static final Pattern
            ipv4Pattern = Pattern.compile("^([0-9]{1,3}\\.){3}[0-9]{1,3}(?::\\d{1,5})?$"),
    /**
     * Regular expression pattern for validating IPv6 addresses.
     */
    ipv6Pattern = Pattern.compile("^(?:[0-9a-fA-F]{1,4}:){7}[0-9a-fA-F]{1,4}(?::\\d{1,5})?$");

    /**
     * Validates whether the given input string is a valid IPv4 or IPv6 address.
     * <p>
     * This method can handle input strings that start with common protocols (http, https, ftp, etc.)
     * by stripping off the protocol and validating the remaining part as an IP address.
     *
     * @param input The URL or string to validate.
     * @return True if the input string is a valid IPv4 or IPv6 address, false otherwise.
     */
    public static boolean isHostAddress(String input) {
        if (input.startsWith("http://") ||
                input.startsWith("https://") ||
                input.startsWith("ftp://") ||
                input.startsWith("ws://") ||
                input.startsWith("wss://")) {
            try {
                String[] parts = input.split("://");
                input = parts[1]; // Keep the part after the protocol
            } catch (Exception e) {
                return false; // Nothing after the protocol
            }
        }
        if (ipv4Pattern.matcher(input).matches()) {
            String[] parts = input.split(":")[0].split("\\.");

            for (String s : parts) {
                int part = Integer.parseInt(s);
                if (part < 0 || part > 255) {
                    return false;
                }
            }
            return true;
        } else if (ipv6Pattern.matcher(input).matches()) {
            return true;
        }
        return false;
    }
}

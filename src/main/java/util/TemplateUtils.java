package util;

/*
 * Fills numbered placeholders {0}, {1}, ... of a script template with the given arguments, as
 * plain text. Unlike MessageFormat it leaves quotes and every other brace alone, since the
 * templates are JavaScript (object literals, ${...} and {{title}} markers stay as written).
 */
public final class TemplateUtils {
    private TemplateUtils() {
    }

    public static String format(String template, Object... args) {
        String result = template;
        for (int i = 0; i < args.length; i++) {
            result = result.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return result;
    }
}

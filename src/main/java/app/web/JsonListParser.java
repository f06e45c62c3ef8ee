package app.web;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public abstract class JsonListParser {

    /**
     * Gson instance used for JSON serialization and deserialization.
     */
    public static final Gson gson = new Gson();

    /**
     * Parses a JSON string into a list of strings.
     *
     * This method checks if the JSON string is null or empty. If so, it returns an empty ArrayList.
     * Otherwise, it uses a type token for List<String> and uses Gson to convert the JSON string
     * into a List<String>.
     *
     * @param str The JSON string to be parsed.
     * @return A list of strings parsed from the JSON string, or an empty list if the input is null or empty.
     */
    public static List<String> parseStringList(String str) {
        if (str == null || str.length() == 0) {
            return new ArrayList<>();
        }
        I6.a_2<List<String>> typeToken = new StringListTypeToken();
        return gson.fromJson(str, typeToken.b);
    }
}

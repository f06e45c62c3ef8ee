package app.action;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennodor.stay.MyApp;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import extension.FileEntry;
import http.HttpClient;
import http.HttpClientBuilder;
import input.ExtensionRequest;

/**
 * The LLM gateway's side of the AI extension creator: the client, the Gson that writes the
 * completion request (LLMManager DTOs), the key of the did/uid header cipher, and the reading of
 * an OpenAI-style completion answer ({"choices":[{"message":{"tool_calls":[{"function":{"name",
 * "arguments"}}]}}]}) into the tool calls it carries.
 *
 * The completions URL is a setting: the system property {@value #URL_PROPERTY}, else the string
 * resource "llm_completions_url", else {@link #DEFAULT_URL}.
 */
public final class ToolCallParser {
    public static final String URL_PROPERTY = "stay.llm.url";
    public static final String URL_RESOURCE = "llm_completions_url";
    public static final String DEFAULT_URL = "https://api.llm-gateway.example/v1/stay/llm/completions";

    /** The tool the creator offers the model: its arguments are the new extension. */
    public static final String SAVE_TOOL = "browser_save_extension_files";

    /** Key of the StreamCipher that hides the did/uid headers. */
    public static final byte[] key = "stay-llm-gateway".getBytes(StandardCharsets.UTF_8);

    public static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static final HttpClient httpClient;

    static {
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        // a whole extension is generated in one answer
        builder.readTimeout(180L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        httpClient = new HttpClient(builder);
    }

    private ToolCallParser() {
    }

    /** The completions URL, read on every call. */
    public static String completionsUrl() {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = null;
            try {
                Context context = MyApp.instance;
                if (context != null) {
                    int id = context.getResources().getIdentifier(URL_RESOURCE, "string", context.getPackageName());
                    if (id != 0) {
                        url = context.getString(id);
                    }
                }
            } catch (RuntimeException ignored) {
                url = null;
            }
            if (url == null || url.trim().isEmpty()) {
                url = DEFAULT_URL;
            }
        }
        return url.trim();
    }

    /** The tool calls of the first choice of a completion answer: {name, arguments} pairs, in order. */
    public static List<String[]> parseToolCalls(String responseJson) {
        ArrayList<String[]> calls = new ArrayList<>();
        JsonElement root = JsonParser.parseString(responseJson);
        if (!root.isJsonObject()) {
            return calls;
        }
        JsonArray choices = array(root.getAsJsonObject(), "choices");
        if (choices == null || choices.size() == 0 || !choices.get(0).isJsonObject()) {
            return calls;
        }
        JsonObject message = object(choices.get(0).getAsJsonObject(), "message");
        JsonArray toolCalls = message == null ? null : array(message, "tool_calls");
        if (toolCalls == null) {
            return calls;
        }
        for (JsonElement element : toolCalls) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject function = object(element.getAsJsonObject(), "function");
            if (function == null) {
                continue;
            }
            String name = string(function, "name");
            JsonElement arguments = function.get("arguments");
            String argumentsJson;
            if (arguments == null || arguments.isJsonNull()) {
                argumentsJson = "{}";
            } else if (arguments.isJsonPrimitive()) {
                argumentsJson = arguments.getAsString();
            } else {
                argumentsJson = arguments.toString();
            }
            calls.add(new String[]{name, argumentsJson});
        }
        return calls;
    }

    /**
     * The arguments of a browser_save_extension_files call as the extension to save; describe is
     * the user's description it was made from.
     */
    public static ExtensionRequest parseSaveArguments(String argumentsJson, String describe) {
        JsonObject args = JsonParser.parseString(argumentsJson).getAsJsonObject();
        ExtensionRequest request = new ExtensionRequest();
        request.name = string(args, "name");
        request.nameCn = string(args, "nameCn");
        request.desc = string(args, "description");
        request.descCn = string(args, "descriptionCn");
        request.describe = describe == null ? "" : describe;
        ArrayList<FileEntry> files = new ArrayList<>();
        JsonArray list = array(args, "files");
        if (list != null) {
            for (JsonElement element : list) {
                if (element.isJsonObject()) {
                    files.add(new FileEntry(string(element.getAsJsonObject(), "path"), string(element.getAsJsonObject(), "content")));
                }
            }
        }
        request.files = files;
        return request;
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }

    private static JsonObject object(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : "";
    }
}

package support;

import app.action.ToolCallParser;

import extension.ExtensionSaveService;
import extension.RequestContext;

import http.HttpCallback;
import http.HttpResponse;

import httpcall.HttpCall;

import input.ExtensionRequest;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Answer of the AI extension creator's completion request (kind 5 of the shrunk tuple, made by
 * SubmitClickListener): reads the model's browser_save_extension_files call, saves the extension
 * it carries with ExtensionSaveService, and tells onResult whether it was saved. A request that
 * failed (no connection, HTTP error, unreadable answer) goes to onError with the exception and
 * false. Both run on the HTTP thread; the dialog's callbacks post to its views themselves.
 */
public final class IconBundle implements HttpCallback {
    public final Function2 onError;
    public final Function1 onResult;
    public final int kind;
    public final String description;

    public IconBundle(Function2 onError, Function1 onResult, int kind, String description) {
        this.onError = onError;
        this.onResult = onResult;
        this.kind = kind;
        this.description = description;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        onError.invoke(e, Boolean.FALSE);
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) throws IOException {
        String body;
        try {
            if (response.code < 200 || response.code >= 300) {
                throw new IOException("LLM gateway answered HTTP " + response.code);
            }
            body = response.body == null ? "" : response.body.string();
        } catch (IOException e) {
            onError.invoke(e, Boolean.FALSE);
            return;
        } finally {
            response.close();
        }
        boolean saved = false;
        try {
            List<String[]> calls = ToolCallParser.parseToolCalls(body);
            for (String[] toolCall : calls) {
                if (ToolCallParser.SAVE_TOOL.equals(toolCall[0])) {
                    ExtensionRequest request = ToolCallParser.parseSaveArguments(toolCall[1], description);
                    RequestContext result = new ExtensionSaveService(null).buildExtension(request);
                    saved = result.flashEnabled;
                    if (saved) {
                        break;
                    }
                }
            }
        } catch (RuntimeException e) {
            onError.invoke(e, Boolean.FALSE);
            return;
        }
        onResult.invoke(Boolean.valueOf(saved));
    }
}

/*
 * Holds a message string whose role depends on the caller: prefix for logInfo lines, command name
 * in onError, exception text in v, and, for kind 2, angle-bracketed text in toString.
 */
package download;

import android.text.TextUtils;
import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

import androidx.media3.session.SessionResult;
import concurrent.ResultCallback;
import app.util.PathUtils;

public final class PlayCoreLogger implements com.google.gson.internal.l_2, ResultCallback {
	public final int kind;
	public String message;

	public PlayCoreLogger() {
		this.kind = 0;
	}

	public PlayCoreLogger(String value, int kind) {
		this.kind = kind;
		this.message = value;
	}

	/**
	 * The message is the process uid and pid inside labels from PathUtils.joinNumbers, followed by
	 * text.
	 */
	public PlayCoreLogger(String text) {
		this.kind = 4;
		this.message = PathUtils.joinNumbers(android.os.Process.myUid(), android.os.Process.myPid(), "UID: [", "]  PID: [", "] ").concat(text);
	}

	public static String formatLog(String prefix, String message, Object... args) {
		String formattedMessage = message;
		// With no arguments the message is kept verbatim; a bad pattern such as %d with argument s
		// is logged and becomes "%d [s]".
		if (args.length > 0) {
			try {
				formattedMessage = String.format(Locale.US, message, args);
			} catch (IllegalFormatException e) {
				Log.e("PlayCore", "Unable to format " + message, e);
				formattedMessage = message + " [" + TextUtils.join(", ", args) + "]";
			}
		}
		return PathUtils.join(prefix, " : ", formattedMessage);
	}

	public void logDebug(String text) {
		T7.h_2.e(text, "message");
	}

	public void logException(String text, Exception exception) {
		T7.h_2.e(text, "message");
	}

	public void logInfo(String message, Object... args) {
		// Priority 4 is Log.INFO, so nothing is formatted unless INFO is loggable for the PlayCore
		// tag.
		if (Log.isLoggable("PlayCore", 4)) {
			Log.i("PlayCore", formatLog(this.message, message, args));
		}
	}

	@Override
	public void onError(Throwable error) {
		androidx.media3.common.util.a_2.o("MediaNtfMng", "custom command " + this.message + " produced an error: " + error.getMessage(), error);
	}

	@Override
	public void onResult(Object value) {
		SessionResult result = (SessionResult)value;
	}

	@Override
	public String toString() {
		String text;
		switch (kind) {
			case 2:
				text = "<" + this.message + ">";
				break;
			default:
				text = super.toString();
		}
		return text;
	}

	@Override
	public Object v() {
		throw new com.google.gson.JsonIOException(message);
	}
}

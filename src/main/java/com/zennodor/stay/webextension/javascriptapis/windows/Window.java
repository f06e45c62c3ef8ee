/*
 * Data object describing a browser window as reported to extensions. The two enums map constants
 * to the lower-case strings scripts use. The state and type fields hold those strings rather than
 * enum constants, so values are converted with getValue and read back with fromValue.
 */
package com.zennodor.stay.webextension.javascriptapis.windows;

import com.zennodor.stay.webextension.javascriptapis.Tabs;

import java.util.List;

public class Window {

    public boolean alwaysOnTop;
    public boolean focused;
    public Integer height;
    public Integer width;
    public boolean incognito;
    public Integer id;
    public Integer left;
    public String sessionId;
    public String state;// WindowState value
    public List<Tabs.Tab> tabs;
    public Integer top;
    public String type;// WindowType value

    public enum WindowType {
        NORMAL("normal"),
        POPUP("popup"),
        PANEL("panel"),
        APP("app"),
        DEVTOOLS("devtools");

        WindowType(String value) {
            this.value = value;
        }

        /**
         * Linear, case-sensitive search: null or an unknown string returns null. For example,
         * "Popup" returns null while "popup" returns POPUP.
         */
        public static WindowType fromValue(String value) {
            if (value != null) {
                for (WindowType v : values()) {
                    if (v.value.equals(value)) {
                        return v;
                    }
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }

        private final String value;
    }

    public enum WindowState {
        NORMAL("normal"),
        MINIMIZED("minimized"),
        MAXIMIZED("maximized"),
        FULLSCREEN("fullscreen"),
        LOCKED_FULLSCREEN("locked-fullscreen");

        WindowState(String value) {
            this.value = value;
        }

        /**
         * Same lookup as WindowType.fromValue. "locked-fullscreen" keeps its hyphen, so
         * "locked_fullscreen" returns null.
         */
        public static WindowState fromValue(String value) {
            if (value != null) {
                for (WindowState v : values()) {
                    if (v.value.equals(value)) {
                        return v;
                    }
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }

        private final String value;
    }
}

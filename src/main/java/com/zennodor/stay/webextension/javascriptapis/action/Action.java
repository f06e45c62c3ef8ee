/*
 * Serves the extension "action" API by updating a WebExtensionContext's icon URL and posting badge
 * and popup events on the EventBus. An OnClicked child shares the registry and context, and each
 * reload override runs the base class first and then forwards to the child, so both stay in step.
 * Each setter reads one key from the params map. setIcon and setBadgeBackgroundColor return
 * without posting when their key is absent, and setIcon also returns when it cannot find a usable
 * path. The other setters always post.
 */
package com.zennodor.stay.webextension.javascriptapis.action;

import app.callbacks.WebViewRegistry;

import com.zennodor.stay.util.Event;
import com.zennodor.stay.webextension.WebExtensionContext;
import com.zennodor.stay.webextension.javascriptapis.JavaScriptAPI;
import com.zennodor.stay.webextension.javascriptapis.action.onclicked.OnClicked;

import app.web.EventBus;

import java.util.List;
import java.util.Map;

public class Action extends JavaScriptAPI {
    public OnClicked onClicked;

    public Action(WebViewRegistry registry, JavaScriptAPI.ExtensionContext extensionContext) {
        super(registry, extensionContext);
        this.onClicked = new OnClicked(registry, extensionContext);
    }

    @Override
    public void reloadWebView(String identifier) {
        super.reloadWebView(identifier);
        this.onClicked.reloadWebView(identifier);
    }

    @Override
    public void reloadExtension(String identifier) {
        super.reloadExtension(identifier);
        this.onClicked.reloadExtension(identifier);
    }

    @Override
    public String identifier() {
        // Fixed name under which this API identifies itself; every instance returns the same
        // value.
        return "action";
    }

    public void setIcon(WebExtensionContext extension, Map<String, Object> params) {
        String iconToFetch;
        // The path may be one string or a map from size strings to paths. Any other type leaves no
        // icon, and the method returns without posting.
        Object iconParam = params.get("path");
        if (iconParam == null) {
            return;
        }

        // Determine the icon path
        if (iconParam instanceof String) {
            iconToFetch = (String) iconParam;
        } else if (iconParam instanceof Map) {
            Map pathMap = (Map) iconParam;
            iconToFetch = null;
            int maxSize = -1;

            for (Object keyObj : pathMap.keySet()) {
                // The key cast sits outside the try, so a non-string key throws ClassCastException
                // rather than being skipped.
                String sizeStr = (String) keyObj;
                try {
                    int size = Integer.parseInt(sizeStr);

                    // Prefer 128px icon
                    if (size == 128) {
                        // A 128 key whose value is not a string does not stop the scan; it is
                        // still counted toward the largest size below.
                        Object pathObj = pathMap.get(sizeStr);
                        if (pathObj instanceof String) {
                            iconToFetch = (String) pathObj;
                            // The break ends the scan early, so later keys never affect maxSize,
                            // which is harmless because a path is already chosen.
                            break;
                        }
                    }

                    // Track largest icon
                    if (size > maxSize) {
                        maxSize = size;
                    }
                } catch (NumberFormatException ignored) {
                }
            }

            // Fallback to largest icon if 128px not found
            if (iconToFetch == null && maxSize > 0) {
                // This lookup runs only if no usable 128 entry was found and some key parsed to a
                // positive size. For {"16":"a.png","48":"b.png"}, maxSize ends at 48 and "b.png"
                // is used. When no key parses, maxSize stays -1 and the method returns. A key such
                // as "048" parses to 48, but String.valueOf gives "48", so its path is not found.
                Object pathObj = pathMap.get(String.valueOf(maxSize));
                if (pathObj instanceof String) {
                    iconToFetch = (String) pathObj;
                }
            }
        } else {
            iconToFetch = null;
        }

        if (iconToFetch == null) {
            return;
        }

        // Build icon URL from extensionRoot, joining with exactly one slash
        if (extension.extensionRoot != null) {
            String root = extension.extensionRoot;

            // With root "ext/" and path "/icons/a.png", one slash is dropped. With root "ext" and
            // path "icons/a.png", one is added. Both give "ext/icons/a.png".
            if (root.endsWith("/")) {
                // root already has trailing slash
                if (iconToFetch.startsWith("/")) {
                    iconToFetch = iconToFetch.substring(1); // remove first icon slash
                }
            } else {
                // root does NOT have trailing slash
                if (!iconToFetch.startsWith("/")) {
                    iconToFetch = "/" + iconToFetch; // add slash to icon
                }
            }

            // The URL replaces any earlier pageUrl on the context, and a null root clears it. The
            // event posted next carries only the extension id, so the new URL is read from the
            // context.
            extension.pageUrl = new StringBuilder(64).append(root).append(iconToFetch).toString();
        } else {
            extension.pageUrl = null;
        }

        // Notify icon update
        EventBus.postDelayed(new Event.OnExtensionBadgeUpdate(Map.of("extensionId", extension.extensionId)), 0L);
    }

    public void setPopup(WebExtensionContext extension, Map<String, Object> params) {
        String popupUrl = (String) params.get("popup");

        // Map.of rejects null values, so a missing popup key or a null extensionId throws
        // NullPointerException before anything is posted. urlParams is always sent as an empty
        // string.
        EventBus.postDelayed(new Event.OpenExtension(
                Map.of("urlParams", "", "extensionId", extension.extensionId, "popupUrl", popupUrl)), 0L);
    }

    public void setBadgeText(WebExtensionContext extension, Map<String, Object> params) {
        String text = (String) params.get("text");

        EventBus.postDelayed(new Event.OnExtensionBadgeUpdate(Map.of("extensionId", extension.extensionId)), 0L);
    }

    public void setBadgeBackgroundColor(WebExtensionContext extension, Map<String, Object> params) {
        Object colorObj = params.get("color");
        if (colorObj == null) {
            return;
        }

        if (colorObj instanceof String) {
            String colorStr = (String) colorObj;

        } else if (colorObj instanceof List) {
            List colorList = (List) colorObj;
            // Lists shorter than four entries are ignored, but the badge event is still posted
            // below.
            if (colorList.size() >= 4) {
                try {
                    Object red = colorList.get(0);
                    Object green = colorList.get(1);
                    Object blue = colorList.get(2);
                    Object alpha = colorList.get(3);

                    // A non-Number entry throws ClassCastException, which the catch swallows so
                    // the badge event still posts.
                    int r = ((Number) red).intValue();
                    int g = ((Number) green).intValue();
                    int b = ((Number) blue).intValue();
                    double a = ((Number) alpha).doubleValue();

                    // Alpha from 0 through 1 counts as a fraction, so 0.5 becomes round(127.5) =
                    // 128. Larger values count as already on the 0-255 scale, so 200.4 becomes
                    // 200. Exactly 1 maps to 255.
                    if (isValidColor(r, g, b)) {
                        // If alpha is between 0 and 1, scale to 255
                        int alphaInt = (int) ((a >= 0 && a <= 1) ? Math.round(a * 255) : Math.round(a));

                        // Clamp safety
                        if (alphaInt < 0) alphaInt = 0;
                        // Out-of-range alphas are pinned to the byte range: 300 becomes 255, and
                        // -2 becomes 0.
                        if (alphaInt > 255) alphaInt = 255;

                        // Force unsigned values
                        r &= 0xFF;
                        g &= 0xFF;
                        b &= 0xFF;
                        alphaInt &= 0xFF;

                        // RRGGBBAA
                        int value = (r << 24) | (g << 16) | (b << 8) | alphaInt;

                        // The packed value holds one byte per channel, with red highest. So r=255,
                        // g=128, b=0 and alpha 255 give "#FF8000FF". A red value of 128 or more
                        // makes the int negative, but %08X prints its two's-complement bits, so
                        // the result is still eight hex digits.
                        String hex = "#" + String.format("%08X", value);
                    }

                } catch (ClassCastException ignored) {
                }
            }
        }

        // Notify badge update
        EventBus.postDelayed(new Event.OnExtensionBadgeUpdate(Map.of("extensionId", extension.extensionId)), 0L);

    }

    /**
     * Each channel must lie in 0 to 255 inclusive, and a single out-of-range channel rejects the
     * whole color.
     */
    private static boolean isValidColor(int r, int g, int b) {
        if (r < 0 || r > 255) return false;
        if (g < 0 || g > 255) return false;
        return b >= 0 && b <= 255;
    }
}

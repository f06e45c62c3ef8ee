/*
 * Callback contract that receives a raw map result and returns whatever value the implementer
 * derives from it.
 */
package com.zennodor.stay.webextension;

import java.util.Map;

public interface ResultHandler {
    Object handle(Map result);
}

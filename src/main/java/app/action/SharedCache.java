/*
 * Holds a single process-wide, insertion-ordered raw LinkedHashMap in a static field.
 */
package app.action;

import java.util.LinkedHashMap;

public abstract class SharedCache {

  public static final LinkedHashMap entries = new LinkedHashMap<>();

}

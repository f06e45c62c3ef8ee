/*
 * Provides one shared ViewBinding of kind 0, backed by a DefaultTarget.
 */
package app.cues;

public interface Defaults {
    ViewBinding DEFAULT_ADAPTER = new ViewBinding(0);
}

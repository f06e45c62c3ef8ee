/*
 * Declares no members, so implementing it adds only the type itself.
 */
package app.adapter;

public interface Marker {
}

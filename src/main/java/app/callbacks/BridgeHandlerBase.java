/*
 * Abstract class with no fields or methods, so subclasses inherit nothing from it.
 */
package app.callbacks;

public abstract class BridgeHandlerBase {
}

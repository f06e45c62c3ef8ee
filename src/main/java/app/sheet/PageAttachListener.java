/*
 * Callback a page fires from onViewCreated once its view exists.
 */
package app.sheet;

public interface PageAttachListener {
    void onPageAttached(SheetPage page);
}

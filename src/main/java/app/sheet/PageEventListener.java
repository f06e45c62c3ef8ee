package app.sheet;

public interface PageEventListener {
    // event is a numeric code for the stack transition step being reported
    void onPageEvent(SheetPage page, int event);
}

package app.adapter;

public final class FrameInfo {
    public Integer maxWidth;
    public Integer minWidth;
    public String label;
}

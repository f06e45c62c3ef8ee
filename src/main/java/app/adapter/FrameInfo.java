package app.adapter;

public final class FrameInfo {
    public Integer maxWidth;
    public Integer minWidth;
    public String label;
    // iframe record kept in MyWebView.pendingCallbacks by ExtensionJsInterface.loadIframe
    public Integer frameId;
    public Integer parentFrameId;
    public String frameSrc;
}

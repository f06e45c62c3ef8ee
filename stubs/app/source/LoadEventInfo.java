// Stand-in for media3's LoadEventInfo as the analytics collector is handed it (not read there).
package app.source;

public class LoadEventInfo {
}

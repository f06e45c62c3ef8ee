// Stand-in for a media3 player component holding its analytics collector (app.webview2.TaskRunnable kind 2).
package player;

import analytics.AnalyticsDispatcher;

public class AnalyticsPlayer {
    public AnalyticsDispatcher analytics = new AnalyticsDispatcher();
}

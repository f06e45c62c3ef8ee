/*
 * Holds one alarm's settings and the scheduled tasks that fire it, so clearing can cancel them.
 */
package com.zennodor.stay.webextension.javascriptapis.alarms;

import java.util.concurrent.ScheduledFuture;

public class Alarm {
    public String name;
    public Long scheduledTime;
    public Integer delayInMinutes;
    public Integer periodInMinutes;

    public ScheduledFuture<?> timeoutId;
    public ScheduledFuture<?> intervalId;
}

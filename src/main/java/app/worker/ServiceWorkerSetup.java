/*
 * Builds the WorkerSettings held in workerConfig once, when the class loads: it gets the
 * ServiceWorkerController through ServiceWorkerBridge, asks again if the first lookup returns
 * null, then reads that controller's settings.
 */
package app.worker;

import webcompat.WebFeatureHolder;
import webcompat.ServiceWorkerBridge;

import android.webkit.ServiceWorkerController;

import webconfig.WorkerSettings;

public abstract class ServiceWorkerSetup
{
    public static final WorkerSettings workerConfig;

    static
    {
        WorkerSettings cfg = new WorkerSettings(8, false);
        WebFeatureHolder.feature.getClass();
        ServiceWorkerController c = ServiceWorkerBridge.getController();
        cfg.controller = c;
        cfg.delegate = null;
        if(c == null)
        {
            ServiceWorkerController c2 = ServiceWorkerBridge.getController();
            cfg.controller = c2;
        }
        ServiceWorkerController c3 = (ServiceWorkerController)cfg.controller;
        ServiceWorkerBridge.getSettings(c3);
        workerConfig = cfg;
    }
}

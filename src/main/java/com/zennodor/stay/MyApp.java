/*
 * Application subclass that sets up process-wide state. attachBaseContext publishes the instance
 * before onCreate runs. onCreate registers lifecycle trackers, applies the saved theme and starts
 * the consent-gated SDKs only if the stored flag is set. It then makes the data folders, pairs
 * each sync pull task with its push task through one shared lock, registers all fourteen and
 * schedules a full sync. Last, it closes and flushes the resource manager's handle. onLowMemory
 * and onTrimMemory empty an in-memory cache and pass the trim level on.
 */
package com.zennodor.stay;

import dispose.Disposable;

import app.action.CalendarItemStyle;
import app.action.ExtensionFiles;
import app.action.ExtensionRegistry;

import app.compat.Headers;
import app.compat.TaskLock;

import app.settings.ConfigDao;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.N_2;

import com.bugsnag.android.m_2;
import com.bumptech.glide.b_2;
import com.zennodor.stay.util.Event;
import com.umeng.commonsdk.UMConfigure;

import common.ConnectCallback;

import db.Database;

import java.io.File;

import app.sync.filter.TrustedSitePushTask;
import app.sync.filter.TrustedSitePullTask;
import app.rules.FilterPullTask;
import app.rules.FilterPushTask;
import app.rules.RuleTagPullTask;
import app.rules.RuleTagPushTask;

import sdk.SdkInitializer;

import app.lifecycle.ActivityStackTracker;

import ui.ToastLifecycleCallbacks;
import ui.ToastTarget;
import app.ui.ToastUtils;

import app.storage.DatabaseProvider;

import app.web.EventBus;

import callbacks.AppActiveCallback;

import account.user.UserSession;

import app.sync.userscript.PullTask;
import app.sync.userscript.PushTask;

import app.beldevo.BookmarkPullTask;
import app.beldevo.BookmarkPushTask;
import app.beldevo.OpenedBeldeVoTask;
import app.beldevo.OpenedTabPushTask;

import app.filter.AppActiveWatcher;

import resources.ResourceHandle;
import resources.ResourceManager;

import appsync.AppPullTask;
import appsync.AppPushTask;

import watcher.ActiveStateWatcher;

import cache.MemoryCache;

import com.bumptech.glide.util.Util;

import app.util.PathUtils;

public final class MyApp extends Application{
    /**
     * Null until attachBaseContext runs; set once per process after that.
     */
    public static MyApp instance;

    @Override
    public final void attachBaseContext(Context base) {
    	super.attachBaseContext(base);
    	// Set here rather than in onCreate because content providers are created between
    	// attachBaseContext and onCreate and may need the instance.
    	MyApp.instance = this;
    }


    /** The files folders the program writes into (made at start; a home web-app window makes sure of them too). */
    public final void makeFolders() {
        // mkdirs returns false for a folder that already exists and the result is ignored, so
        // repeat calls are harmless; every folder sits under getFilesDir.
        new File(PathUtils.join(getFilesDir().getAbsolutePath(), "/resource/")).mkdirs();
        new File(PathUtils.join(getFilesDir().getAbsolutePath(), "/webdata/")).mkdirs();
        new File(PathUtils.join(getFilesDir().getAbsolutePath(), "/screenshot/")).mkdirs();
        new File(PathUtils.join(getFilesDir().getAbsolutePath(), "/folder/")).mkdirs();
        new File(PathUtils.join(getFilesDir().getAbsolutePath(), "/dm/")).mkdirs();
        new File(PathUtils.join(getFilesDir().getAbsolutePath(), "/sniffer/")).mkdirs();
        new File(PathUtils.join(getFilesDir().getAbsolutePath(), "/search/")).mkdirs();
    }

    /** The SDKs that run only once the privacy policy is accepted (at start, and when the consent sheet is accepted). */
    public final void startConsentedSdks() {
	        //集成友盟统计
	        UMConfigure.init(this,"YOUR_UMENG_APP_KEY","stay",1,"");
	        
	        m_2.n(this);
	        
	        SdkInitializer.init(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
 
        // The null check means a tracker set up earlier is reused, not registered a second time.
        if (ActivityStackTracker.instance == null) {
        	ActivityStackTracker stackTracker = new ActivityStackTracker();
        	ActivityStackTracker.instance = stackTracker;
        	registerActivityLifecycleCallbacks(stackTracker);
        }
    	// 全局初始化
        androidx.lifecycle.LifecycleOwner h = N_2.h;
        // The same lifecycle owner h is later passed to EventBus.subscribe for the active-state
        // watcher.
        h.getLifecycle().addObserver(new ConnectCallback());
        
        Integer[] ar = ExtensionFiles.themeStyleIds;
        int s=ExtensionFiles.themeIndex;
        
        
        // -1 means the theme was not loaded yet; the stored value is per current user, and a
        // stored -1 falls back to 0. For example, a stored 3 applies themeStyleIds[3]. Any index
        // must be within the array.
        if (s == -1) {
            Database d = DatabaseProvider.settingStore();
            ConfigDao configDao = new ConfigDao(d);
            ExtensionFiles.themeIndex =configDao.getInt(UserSession.getInstance().currentUserId,"Item_Theme_Id");
            // The settings database is opened only for this one read and closed right away.
            d.close();
            if (ExtensionFiles.themeIndex == -1) {
            	ExtensionFiles.themeIndex = 0;
            }
            s=ExtensionFiles.themeIndex;
        }
        
        // The theme is set on the application before any activity starts, so activities inherit
        // it.
        setTheme(ar[s]);
        
        SharedPreferences sharedPreferences = getSharedPreferences("APP", 0);
        // Defaults to false, so on a fresh install nothing in startConsentedSdks runs until
        // consent is stored.
        boolean isPolicyAccepted = sharedPreferences.getBoolean("POLICY_ACCEPT", false);
        if(isPolicyAccepted){
	        startConsentedSdks();
        }
        

        
        CalendarItemStyle style = ToastUtils.style;
        Context context = ToastUtils.context;
        // Setup runs if any of the three fields is missing; an existing style is kept, otherwise a
        // new CalendarItemStyle(23) is used.
        if (context == null || ToastUtils.toastTarget == null || style == null) {
            ToastUtils.context = this;
            //register activity life callbacks
            ToastLifecycleCallbacks lifecycleCallbacks = ToastLifecycleCallbacks.getInstance();
            registerActivityLifecycleCallbacks(lifecycleCallbacks);

            ToastTarget target = new ToastTarget();
            ToastUtils.toastTarget = target;
            // ToastUtils.context was just set to this application, so the target gets the
            // application context too.
            target.context = ToastUtils.context;
            ToastUtils.style = style == null ? new CalendarItemStyle(23) : style;
        }
        
        makeFolders();
        
        
        // 定义同步
        // each pull task shares a lock with its push task; the lock keeps the push task
        TaskLock tl = new TaskLock();
        PullTask h1 = new PullTask(tl);
        PushTask h2 = (PushTask) (tl.pushTask = new PushTask(tl));
       
        TaskLock tl2 = new TaskLock();
        AppPullTask h4 = new AppPullTask(tl2);
        AppPushTask h5 = (AppPushTask) (tl2.pushTask = new AppPushTask(tl2));
       
        
        
        TaskLock tl3 = new TaskLock();
        FilterPullTask h3 = new FilterPullTask(tl3);
        FilterPushTask h6 = (FilterPushTask) (tl3.pushTask = new FilterPushTask(tl3));

        TaskLock tl4 = new TaskLock();
        TrustedSitePullTask h7 = new TrustedSitePullTask(tl4);
        TrustedSitePushTask h8 = (TrustedSitePushTask) (tl4.pushTask = new TrustedSitePushTask(tl4));
        
        TaskLock tl5 = new TaskLock();
        RuleTagPullTask h9 = new RuleTagPullTask(tl5);
        RuleTagPushTask h10 = (RuleTagPushTask) (tl5.pushTask = new RuleTagPushTask(tl5));
        
        
        TaskLock tl42 = new TaskLock();
        BookmarkPullTask h40 = new BookmarkPullTask(tl42);
        BookmarkPushTask h41 = (BookmarkPushTask) (tl42.pushTask = new BookmarkPushTask(tl42));
       
        
        TaskLock tl43 = new TaskLock();
        OpenedBeldeVoTask h50 = new OpenedBeldeVoTask(tl43);
        OpenedTabPushTask h51 = (OpenedTabPushTask) (tl43.pushTask = new OpenedTabPushTask(tl43));
        
        // 注册同步逻辑
        Headers.getInstance().addTask(h1);
        Headers.getInstance().addTask(h2);
        Headers.getInstance().addTask(h4);
        Headers.getInstance().addTask(h5);
        Headers.getInstance().addTask(h3);
        Headers.getInstance().addTask(h6);
        Headers.getInstance().addTask(h7);
        Headers.getInstance().addTask(h8);
        Headers.getInstance().addTask(h9);
        Headers.getInstance().addTask(h10);
        Headers.getInstance().addTask(h40);
        Headers.getInstance().addTask(h41);
        Headers.getInstance().addTask(h50);
        Headers.getInstance().addTask(h51);
        
        // Called only so the registry singleton exists from startup onward.
        ExtensionRegistry.getInstance();

        // Locking the class with the null check makes sure only one watcher is created and
        // subscribed to the AppBecomeActive event, keyed by the event class's simple name.
        synchronized (ActiveStateWatcher.class) {
            if (ActiveStateWatcher.instance == null) {
                ActiveStateWatcher watcher = new ActiveStateWatcher();
                EventBus.subscribe(Event.AppBecomeActive.class.getSimpleName(), h, new AppActiveCallback(watcher));
                ActiveStateWatcher.instance = watcher;
            }
        }
     
        // Called only for its side effect of creating the singleton.
        AppActiveWatcher.getInstance();
       
        // Runs after all fourteen tasks are added, so every pull and push pair is part of the
        // first sync.
        Headers.getInstance().scheduleSyncAll();
        
        try {
            ResourceManager g = ResourceManager.getInstance();
            // The manager's own lock guards handle; nulling it after close keeps a later caller
            // from closing the same handle again.
            synchronized (g) {
	            Disposable t = (ResourceHandle) g.handle;
	            if (t != null) {
	            	t.close();
	            	g.handle = null;
	            }
            }
	        ResourceManager f = ResourceManager.getInstance();
	        f.flush();
        } catch (Exception e) {
        	// Any failure here goes to m_2.l instead of ending startup.
        	m_2.l(e);
        }
    }
    
    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        try {

    		Context ctx = this;
    		b_2 glide = b_2.a(ctx);
    		// Throws when not on the main thread; the catch below then skips the rest of the
    		// clearing.
    		Util.assertMainThread();
    		glide.b.h(0L);
    		glide.a.p();
    		MemoryCache memoryCache = glide.d;
    		int q = 0;
    		synchronized (memoryCache) {
    			// A target size of 0 empties the cache, and the cache's own lock keeps other users
    			// out meanwhile.
    			memoryCache.trimToSize(q);
    		}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    @Override
    public final void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_UI_HIDDEN gets the full clear that onLowMemory does; the call below
        // runs for every level, UI_HIDDEN included.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
        	try {

        		Context ctx = this;
        		b_2 glide = b_2.a(ctx);
        		Util.assertMainThread();
        		glide.b.h(0L);
        		glide.a.p();
        		MemoryCache memoryCache = glide.d;
        		int q = 0;
        		synchronized (memoryCache) {
        			memoryCache.trimToSize(q);
        		}
        	} catch (Exception e) {
    			e.printStackTrace();
    		}
        }
        
        // A separate try means a failure in the clearing above does not stop the level from being
        // passed to d.
        try {
	        Context ctx = this;
	    	b_2 glide = b_2.a(ctx);
			glide.d(level);
        } catch (Exception e) {
			e.printStackTrace();
		}
    }
}

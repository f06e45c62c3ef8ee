package com.zennodor.stay.ui.web;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.exoplayer.ExoPlayer$Builder;
import androidx.media3.session.a_2;

import tab.PlayerWrapper;

import com.zennodor.stay.ui.BrowserActivity;

import worker.WorkerSettings;

import com.google.common.base.Preconditions;

import media.AudioSettings;
import media.PlayerApi;

import playback.PlayerImpl;

import session.PlaybackSession;
import session.SessionConstants;

import backend.WebViewBackend;

import selection.TrackSelection;
import selection.TrackSelectionFactory;
import selection.TrackSelectionResult;

public final class PlaybackService extends a_2  {
    public PlaybackSession mediaSession;

    @Override
    public final void onCreate() {
        super.onCreate();

        ExoPlayer$Builder playerBuilder = new ExoPlayer$Builder(this);
        AudioSettings audioSettings = AudioSettings.DEFAULT;
        Preconditions.checkState(!playerBuilder.z);
        playerBuilder.i_2 = audioSettings;
        playerBuilder.j = true;
        Preconditions.checkState(!playerBuilder.z);
        playerBuilder.z = true;
        PlayerImpl player = new PlayerImpl(playerBuilder);
        PlayerWrapper playerWrapper = new PlayerWrapper(player);
        WebViewBackend webViewBackend = new WebViewBackend();
        Preconditions.checkArgument(((PlayerApi) playerWrapper.player).canAdvertiseSession());
        Bundle tokenExtras = new Bundle();
        Bundle sessionExtras = new Bundle();
        TrackSelection defaultSelection = TrackSelectionFactory.DEFAULT_SELECTION;
        TrackSelectionResult emptyResult = TrackSelectionResult.EMPTY;
        PendingIntent sessionActivity = PendingIntent.getActivity(this, 0, new Intent(this, BrowserActivity.class), 67108864);

        int sd=Build.VERSION.SDK_INT;
        // 检查当前设备是否运行Android 12及以上版本
        if(sd >= Build.VERSION_CODES.S) {
            Preconditions.checkArgument(sessionActivity.isActivity());
        }

        Object lock = PlaybackSession.LOCK;
        int bitmapSize = (Integer) SessionConstants.BITMAP_SIZE.get();
        DataSourceBitmapLoader.Builder builder = new DataSourceBitmapLoader.Builder(this);
        builder.b = bitmapSize;
        builder.c = true;
        // 创建一个名为dataSourceBitmapLoader的新DataSourceBitmapLoader对象，使用配置好的builder
        DataSourceBitmapLoader dataSourceBitmapLoader = new DataSourceBitmapLoader(builder);
        // 创建一个名为workerSettings的新WorkerSettings对象，使用刚创建的dataSourceBitmapLoader
        WorkerSettings workerSettings = new WorkerSettings(dataSourceBitmapLoader);
        this.mediaSession = new PlaybackSession(this, playerWrapper, sessionActivity, emptyResult, emptyResult, emptyResult, webViewBackend, tokenExtras, sessionExtras, workerSettings);
    }

    @Override
    public final void onDestroy() {
        PlaybackSession currentSession = this.mediaSession;
        if (currentSession != null) {

            currentSession.getPlayer().release();
            try {
                synchronized (PlaybackSession.LOCK) {
                    PlaybackSession.SESSIONS.remove(currentSession.impl.id);
                }
                currentSession.impl.release();
            } catch (Exception e) {
            }
            this.mediaSession = null;
        }

        super.onDestroy();
    }
}

/*
 * Media session service that owns one ExoPlayer and one MediaSession. onCreate builds the player,
 * a session activity that opens BrowserActivity and an artwork loader, then builds the session
 * from them. onGetSession hands that same session to every controller. onDestroy releases the
 * player and the session and clears the field.
 */
package com.zennodor.stay.ui.web;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.media3.common.AudioAttributes;
import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.CacheBitmapLoader;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import com.zennodor.stay.ui.BrowserActivity;

import com.google.common.base.Preconditions;

public final class PlaybackService extends MediaSessionService {
    public MediaSession mediaSession;

    @Override
    public final void onCreate() {
        super.onCreate();

        // The player plays with the default audio attributes and handles audio focus itself.
        ExoPlayer player = new ExoPlayer.Builder(this).setAudioAttributes(AudioAttributes.DEFAULT, true).build();
        // The session activity launches BrowserActivity and uses request code 0.
        PendingIntent sessionActivity = PendingIntent.getActivity(this, 0, new Intent(this, BrowserActivity.class), 67108864);

        int sd=Build.VERSION.SDK_INT;
        // 检查当前设备是否运行Android 12及以上版本
        if(sd >= Build.VERSION_CODES.S) {
            // On these versions, a pending intent that is not an activity intent makes
            // checkArgument throw IllegalArgumentException, which stops service creation.
            Preconditions.checkArgument(sessionActivity.isActivity());
        }

        // Artwork is loaded by a DataSourceBitmapLoader behind a cache of the last bitmap.
        DataSourceBitmapLoader dataSourceBitmapLoader = new DataSourceBitmapLoader.Builder(this).setMakeShared(true).build();
        this.mediaSession = new MediaSession.Builder(this, player)
                .setSessionActivity(sessionActivity)
                .setBitmapLoader(new CacheBitmapLoader(dataSourceBitmapLoader))
                .build();
    }

    @Override
    public final MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        // Every controller gets the same session, and after onDestroy this returns null.
        return this.mediaSession;
    }

    @Override
    public final void onDestroy() {
        MediaSession currentSession = this.mediaSession;
        if (currentSession != null) {
            // Releasing a MediaSession does not release its player, so the player is released here
            // first and then the session. Clearing the field stops the released session from being
            // handed out again.
            currentSession.getPlayer().release();
            currentSession.release();
            this.mediaSession = null;
        }

        super.onDestroy();
    }
}

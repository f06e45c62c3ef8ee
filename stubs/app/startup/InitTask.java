// Stand-in for androidx.profileinstaller ProfileInstallerInitializer delayed init (BitmapCallbackTask kind 18): hands on to ProfileInstaller.
package app.startup;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

public class InitTask implements Runnable {
    public final Context context;
    public final int kind;

    public InitTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        ProfileInstaller.writeProfile(context);
    }
}

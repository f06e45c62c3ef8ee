package miniprogram;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import app.data.apps.AppEntity;

/**
 * Opens home apps as mini programs, each in a task of its own in the recents list. There are
 * three such tasks (MiniAppActivity1 to 3): an app already shown in one goes back to it, otherwise
 * the task used longest ago takes the app.
 */
public final class MiniProgramLauncher {
    private static MiniProgramLauncher instance;
    /** App uuids by task, the most recently used last. */
    private final List<String> slots = new ArrayList<>(List.of("", "", ""));
    private final List<Integer> order = new ArrayList<>(List.of(0, 1, 2));

    public static synchronized MiniProgramLauncher getInstance() {
        if (instance == null) {
            instance = new MiniProgramLauncher();
        }
        return instance;
    }

    public synchronized void open(Activity activity, AppEntity app) {
        int slot = slots.indexOf(app.uuid);
        if (slot < 0) {
            slot = order.get(0);
            slots.set(slot, app.uuid);
        }
        order.remove(Integer.valueOf(slot));
        order.add(slot);
        Intent intent = new Intent();
        intent.setClassName(activity, "com.zennodor.stay.ui.module.home.mini.MiniAppActivity" + (slot + 1));
        intent.putExtra("uuid", app.uuid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public void launch(Activity activity, AppEntity app) {
        open(activity, app);
    }
}

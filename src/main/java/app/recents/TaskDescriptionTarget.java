/*
 * Acts as an image-load target that turns the result of an icon load into an
 * ActivityManager.TaskDescription on the activity held by taskHolder. Each of the three callbacks
 * takes the label from the activity's app entity title, or null when there is none. It sets the
 * description once and then drops the holder, so any later callback for the same load does
 * nothing.
 */
package app.recents;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import image.ImageTarget;

import app.data.apps.AppEntity;

import a4.Transition;

import ui.ActivityRef;
import ui.TaskHolder;

public final class TaskDescriptionTarget extends ImageTarget {

    /**
     * Must be set before the load reports back; null means the description was already applied or
     * no activity was attached.
     */
    public TaskHolder taskHolder;

    @Override
    public final void applyPlaceholder(Drawable placeHolderDrawable) {
        TaskHolder taskHolder = this.taskHolder;
        if (taskHolder != null) {
            ActivityRef activityRef = taskHolder.activity;
            String label;
            AppEntity appEntity = activityRef.appEntity;
            if (appEntity == null)
                label = null;
            else
                label = appEntity.title;
            // The placeholder path sets only the label, with no icon and a zero color.
            activityRef.setTaskDescription(new ActivityManager.TaskDescription(label, null, 0));
            this.taskHolder = null;
        }
    }

    @Override
    public final void applyBitmap(Object result, Transition transition) {
        TaskHolder taskHolder = this.taskHolder;
        if (taskHolder != null) {
            // The cast assumes the loader delivers a Bitmap to this target.
            Bitmap bitmap = (Bitmap) result;
            ActivityRef activityRef = taskHolder.activity;
            String label;
            AppEntity appEntity = activityRef.appEntity;
            if (appEntity == null)
                label = null;
            else
                label = appEntity.title;
            activityRef.setTaskDescription(new ActivityManager.TaskDescription(label, bitmap, 0));
            this.taskHolder = null;
        }
    }

    @Override
    public final void clearIcon(Drawable clearedDrawable) {
        TaskHolder taskHolder = this.taskHolder;
        if (taskHolder != null) {
            ActivityRef activityRef = taskHolder.activity;
            String label;
            AppEntity appEntity = activityRef.appEntity;
            if (appEntity == null)
                label = null;
            else
                label = appEntity.title;
            activityRef.setTaskDescription(new ActivityManager.TaskDescription(label, null, 0));
            this.taskHolder = null;
        }
    }
}

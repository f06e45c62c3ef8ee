/*
 * Holds one permission entry copied from SettingFlags. Its static lookups turn four Android
 * permission names into drawable or string resource ids. All four lookups match the same four
 * names and return -1 for any other name; a null name throws a NullPointerException when the
 * switch runs.
 */
package com.zennodor.stay.setting.mapper;

import app.settings.SettingFlags;

import androidx.annotation.Keep;

import com.zennodor.stay.R;

@Keep
public class STPermission {
    /*
     * Pr Name
     */
    public String name;

    /*
     * Pr Block
     */
    public boolean block;

    /*
     * Pr Reset
     */
    public boolean isReset;


    /**
     * Get icon
     *
     * @param name String
     * @return int
     */
    public static int getIcon(final String name) {
        int b;
        // For example, getIcon("android.permission.WRITE_EXTERNAL_STORAGE") returns -1. Callers
        // must check for -1 before using the result as a resource id.
        switch (name) {
            case "android.permission.ACCESS_FINE_LOCATION":
                b = R.drawable.location_dot_solid;
                break;
            case "android.permission.READ_EXTERNAL_STORAGE":
                b = R.drawable.folder_open;
                break;
            case "android.permission.CAMERA":
                b = R.drawable.camera;
                break;
            case "android.permission.RECORD_AUDIO":
                b = R.drawable.ic_audio;
                break;
            default:
                // -1 marks a name that is not in the table.
                b = -1;
                break;
        }

        return b;
    }

    public STPermission(final SettingFlags flag) {
        // The field names differ from their sources: block is copied from enabled, and isReset
        // from pinned.
        name = flag.key;
        block = flag.enabled;
        isReset = flag.pinned;
    }



    /**
     * Get name
     *
     * @param name String
     * @return int
     */
    public static int getLocalizedName(final String name) {
        int b;
        // These cases must stay in step with getIcon, getLocalizedDesc and getLocalizedTitle, or a
        // name that shows an icon could return -1 for its text.
        switch (name) {
            case "android.permission.ACCESS_FINE_LOCATION":
                b = R.string.perm_ACCESS_FINE_LOCATION_Name;
                break;
            case "android.permission.READ_EXTERNAL_STORAGE":
                b = R.string.perm_READ_EXTERNAL_STORAGE_Name;
                break;
            case "android.permission.CAMERA":
                b = R.string.perm_CAMERA_Name;
                break;
            case "android.permission.RECORD_AUDIO":
                b = R.string.perm_RECORD_AUDIO_Name;
                break;
            default:
                b = -1;
                break;
        }

        return b;
    }

    /**
     * Get desc
     *
     * @param name String
     * @return int
     */
    public static int getLocalizedDesc(final String name) {
        int b;
        // Unknown names give -1 here as well, so a description is only found for the four listed
        // permissions.
        switch (name) {
            case "android.permission.ACCESS_FINE_LOCATION":
                b = R.string.perm_ACCESS_FINE_LOCATION_Desc;
                break;
            case "android.permission.READ_EXTERNAL_STORAGE":
                b = R.string.perm_READ_EXTERNAL_STORAGE_Desc;
                break;
            case "android.permission.CAMERA":
                b = R.string.perm_CAMERA_Desc;
                break;
            case "android.permission.RECORD_AUDIO":
                b = R.string.perm_RECORD_AUDIO_Desc;
                break;
            default:
                b = -1;
                break;
        }

        return b;
    }

    /**
     * Get title
     *
     * @param name String
     * @return int
     */
    public static int getLocalizedTitle(final String name) {
        int b;
        // This lookup matches the same four names. Adding a permission means adding a case to all
        // four switches and defining its _Name, _Desc and _Title strings.
        switch (name) {
            case "android.permission.ACCESS_FINE_LOCATION":
                b = R.string.perm_ACCESS_FINE_LOCATION_Title;
                break;
            case "android.permission.READ_EXTERNAL_STORAGE":
                b = R.string.perm_READ_EXTERNAL_STORAGE_Title;
                break;
            case "android.permission.CAMERA":
                b = R.string.perm_CAMERA_Title;
                break;
            case "android.permission.RECORD_AUDIO":
                b = R.string.perm_RECORD_AUDIO_Title;
                break;
            default:
                b = -1;
                break;
        }

        return b;
    }

}

/*
 * Wraps the private "SETTINGS" preferences with one getter and setter per option: five booleans
 * and the theme index. Setters use apply, so a read right after a write in the same process sees
 * the new value while the disk write happens later. ThemeAdapter and the settings screen each
 * create their own store and agree because all of them read one file. HeightPrefs shares the file,
 * so new keys must avoid its names.
 */
package norvonor.askordth.hindikeyboard;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The keyboard's settings in the "SETTINGS" preferences, which SoundListAdapter shares. Every
 * switch is off until it is set, and theme 0 is chosen until another is.
 */
public class SettingsStore {
    private final SharedPreferences prefs;

    /**
     * Private so that callers go through getInstance.
     */
    private SettingsStore(Context context) {
        prefs = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
    }

    /**
     * Android keeps one SharedPreferences per file, so each store reads what another wrote.
     */
    public static SettingsStore getInstance(Context context) {
        return new SettingsStore(context);
    }

    /**
     * Shared by the five boolean setters; the theme setter writes its int directly.
     */
    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean isVibrate() {
        return prefs.getBoolean("vibrate", false);
    }

    public void setVibrate(boolean on) {
        put("vibrate", on);
    }

    public boolean isAutoSelect() {
        return prefs.getBoolean("autoSelect", false);
    }

    public void setAutoSelect(boolean on) {
        put("autoSelect", on);
    }

    public boolean isInsertSpace() {
        return prefs.getBoolean("insertSpace", false);
    }

    public void setInsertSpace(boolean on) {
        put("insertSpace", on);
    }

    public boolean isRevert() {
        return prefs.getBoolean("revert", false);
    }

    public void setRevert(boolean on) {
        put("revert", on);
    }

    public boolean isSoundEnabled() {
        return prefs.getBoolean("sound", false);
    }

    public void setSound(boolean on) {
        put("sound", on);
    }

    public int getTheme() {
        // With nothing stored, theme 0 reads as chosen, so the first preview starts framed.
        return prefs.getInt("theme", 0);
    }

    public void setTheme(int theme) {
        prefs.edit().putInt("theme", theme).apply();
    }
}

/*
 * Reads and writes four ints in the private "SETTINGS" preferences, the same file that
 * SettingsStore and SoundListAdapter use, so a new key here must not reuse one of theirs. Each
 * setter saves with apply. That call changes the in-memory values at once and writes to disk
 * later, so a getter called right after a setter already sees the new value.
 */
package norvonor.askordth.hindikeyboard;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The keyboard heights in px for portrait and landscape (-1 while none is stored) and the step
 * of the height bar that gave each; a step never stored is 2, the step of the unadjusted base.
 */
public class HeightPrefs {
    private final SharedPreferences prefs;

    public HeightPrefs(Context context) {
        // Android keeps one instance per file name, so every HeightPrefs and SettingsStore sees
        // the others' writes.
        prefs = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
    }

    public int getPortraitBase() {
        return prefs.getInt("portraitBase", -1);
    }

    public void setPortraitBase(int px) {
        prefs.edit().putInt("portraitBase", px).apply();
    }

    public int getPortraitProgress() {
        return prefs.getInt("portraitProgress", 2);
    }

    public void setPortraitProgress(int step) {
        prefs.edit().putInt("portraitProgress", step).apply();
    }

    public int getLandBase() {
        return prefs.getInt("landBase", -1);
    }

    public void setLandBase(int px) {
        prefs.edit().putInt("landBase", px).apply();
    }

    public int getLandProgress() {
        return prefs.getInt("landProgress", 2);
    }

    public void setLandProgress(int step) {
        prefs.edit().putInt("landProgress", step).apply();
    }
}

package norvonor.base;

/**
 * One row of the sound list: the name shown and the raw resource played and stored.
 */
public class SoundItem {
    public String name;
    public int soundRes;

    public SoundItem(String name, int soundRes) {
        this.name = name;
        this.soundRes = soundRes;
    }
}

/*
 * One static field lets separate screens pass a pending action code.
 */
package norvonor.askordth.hindikeyboard;

/**
 * State shared with the keyboard; SettingsFragment sets pendingAction to 7 before it opens the
 * sound list.
 */
public class KeyboardState {
    public static int pendingAction;
}

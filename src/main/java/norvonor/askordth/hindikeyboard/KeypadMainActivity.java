/*
 * Main screen: a drawer whose rows swap fragments into the container or open system screens, plus
 * a sound picker dialog. onCreate publishes the activity and a new ad helper through static and
 * public fields before inflating the layout. Drawer rows arrive in onItemSelected as indexes 0 to
 * 6; the drawer starts closing first, then the row's action runs.
 */
package norvonor.askordth.hindikeyboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import norvonor.base.BaseActivity;
import norvonor.base.NavigationDrawerFragment;
import norvonor.base.SettingsFragment;
import norvonor.base.SoundItem;
import norvonor.base.SoundListAdapter;
import norvonor.base.ThemeSelectFragment;

public class KeypadMainActivity extends BaseActivity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * Holds the most recently created activity; each new instance overwrites it, and nothing here
     * clears it.
     */
    public static KeypadMainActivity keypad;
    /**
     * Set by ThemeSelectFragment on every layout pass: whether the soft keyboard is shown.
     */
    public static boolean keyboardVisible;
    public KeyboardAdHelper adHelper;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments reach keypad and adHelper while the layout is inflated.
        keypad = this;
        adHelper = new KeyboardAdHelper();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Makes the toggle icon match the drawer's current open or closed state.
        drawerToggle.syncState();
        // Null only on first creation; on recreation the fragment manager restores the shown
        // fragment, and adding one here would replace it.
        if (savedInstanceState == null) {
            show(new ThemeSelectFragment());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes home taps to open or close the drawer; any other item falls through
        // to the base class.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    private void show(Fragment screen) {
        // replace drops the current fragment; commit runs on a later main-loop pass, which is why
        // the tests idle the looper before looking.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, screen).commit();
    }

    @Override
    public void onItemSelected(int position) {
        drawerLayout.closeDrawer(GravityCompat.START);
        Uri marketLink = Uri.parse("market://details?id=" + getPackageName());
        // Positions outside 0 to 6 do nothing beyond closing the drawer.
        switch (position) {
            case 0:
                show(new ThemeSelectFragment());
                break;
            case 1:
                show(new SettingsFragment());
                break;
            case 2:
                // Opens the system list of input methods, where the keyboard is enabled.
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                break;
            case 3:
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
                break;
            case 4:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, marketLink.toString());
                // The chooser wraps the share intent, so the started intent carries it as
                // EXTRA_INTENT.
                startActivity(Intent.createChooser(share, getString(R.string.share_app)));
                break;
            case 5:
                startActivity(new Intent(Intent.ACTION_VIEW, marketLink));
                break;
            case 6:
                finish();
                break;
        }
    }

    /**
     * Lists the key sounds in a dialog; SoundListAdapter plays and stores the one picked.
     */
    public void openSoundList() {
        // List order fixes the row positions 0, 1 and 2 that the adapter stores; a tap on Tick
        // stores 2.
        ArrayList<SoundItem> sounds = new ArrayList<>();
        sounds.add(new SoundItem("Default", R.raw.sound_default));
        sounds.add(new SoundItem("Click", R.raw.sound_click));
        sounds.add(new SoundItem("Tick", R.raw.sound_tick));
        new AlertDialog.Builder(this).setTitle(R.string.key_sound)
                .setAdapter(new SoundListAdapter(this, sounds), null).show();
    }
}

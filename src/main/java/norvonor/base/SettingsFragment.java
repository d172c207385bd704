/*
 * Builds the keyboard settings screen from its layout. Five switches take their initial state from
 * SettingsStore and write each change back, then ask the keypad activity's ad helper to refresh.
 * Two seek bars pick the portrait and landscape keyboard heights in fixed 10 dp steps around a
 * base size taken from the display. Each bar stores both the resulting pixel height and its own
 * step in HeightPrefs, so the bar can be put back in place later. The ad load and the sound picker
 * go through the static KeypadMainActivity.keypad, so that must be set before this view is
 * created.
 */
package norvonor.base;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import norvonor.askordth.hindikeyboard.DisplayUtils;
import norvonor.askordth.hindikeyboard.HeightPrefs;
import norvonor.askordth.hindikeyboard.KeyboardState;
import norvonor.askordth.hindikeyboard.KeypadMainActivity;
import norvonor.askordth.hindikeyboard.R;
import norvonor.askordth.hindikeyboard.SettingsStore;

public class SettingsFragment extends BaseFragment {

    /**
     * Static, so the inner listeners and the anonymous click handler share it; it is reset to the
     * host activity on each onCreateView and is used for the dp conversions.
     */
    public static Context context;
    SwitchCompat vibrateSwitch;
    SwitchCompat autoSelectSwitch;
    SwitchCompat insertSpaceSwitch;
    SwitchCompat revertSwitch;
    SwitchCompat soundSwitch;
    SeekBar portraitHeightSeekBar;
    SeekBar landHeightSeekBar;
    /**
     * Base heights in pixels, recomputed on every onCreateView; they stay 0 until then.
     */
    int portraitBaseHeight = 0;
    int landscapeBaseHeight = 0;
    HeightPrefs heightPrefs;
    private SettingsStore settings;
    ImageView soundIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings_frg, container, false);
        context = getActivity();
        RelativeLayout adContainer = v.findViewById(R.id.adContainer);
        // Uses the ad helper of the keypad activity's static instance; if that instance is null,
        // this line throws.
        KeypadMainActivity.keypad.adHelper.load(getActivity(), adContainer, false);
        vibrateSwitch = v.findViewById(R.id.sc_vibrate);
        autoSelectSwitch = v.findViewById(R.id.sc_autosel);
        insertSpaceSwitch = v.findViewById(R.id.sc_insspace);
        revertSwitch = v.findViewById(R.id.sc_revert);
        soundSwitch = v.findViewById(R.id.sc_sound);
        soundIcon = v.findViewById(R.id.ivsetsound);
        settings = SettingsStore.getInstance(context);
        // Each switch is set from the stored value before its listener is attached, so restoring
        // the state neither writes the same value back nor triggers an ad refresh.
        vibrateSwitch.setChecked(settings.isVibrate());
        vibrateSwitch.setOnCheckedChangeListener(new VibrateListener());
        insertSpaceSwitch.setChecked(settings.isInsertSpace());
        insertSpaceSwitch.setOnCheckedChangeListener(new InsertSpaceListener());
        autoSelectSwitch.setChecked(settings.isAutoSelect());
        autoSelectSwitch.setOnCheckedChangeListener(new AutoSelectListener());
        revertSwitch.setChecked(settings.isRevert());
        revertSwitch.setOnCheckedChangeListener(new RevertListener());
        soundSwitch.setChecked(settings.isSoundEnabled());
        soundSwitch.setOnCheckedChangeListener(new SoundListener());
        heightPrefs = new HeightPrefs(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        display.getMetrics(displaymetrics);
        // The portrait base is a third of the display height and the landscape base half its
        // width, both measured in the current orientation; a 1920×1080 reading gives 640 px and
        // 540 px.
        portraitBaseHeight = (displaymetrics.heightPixels / 3);
        landscapeBaseHeight = (displaymetrics.widthPixels / 2);
        portraitHeightSeekBar = v.findViewById(R.id.seekBarHeight);
        // Each step is 10 dp with step 2 as the base, so steps 0 to 10 span base minus 20 dp up to
        // base plus 80 dp.
        portraitHeightSeekBar.setMax(10);// 0 to 10 range
        // -1 means no portrait base is stored yet. The unadjusted base is saved and the bar is
        // placed at step 2, the step that maps to that base.
        if (heightPrefs.getPortraitBase() == -1) {
            heightPrefs.setPortraitBase(portraitBaseHeight);
            portraitHeightSeekBar.setProgress(2);
        } else {
            // A stored base means a saved step also exists, and the bar is restored to it.
            portraitHeightSeekBar.setProgress(heightPrefs.getPortraitProgress());
        }

        portraitHeightSeekBar.setOnSeekBarChangeListener(new PortraitHeightListener());
        landHeightSeekBar = v.findViewById(R.id.seekBarLandHeight);
        // Seven steps of 10 dp: base minus 20 dp up to base plus 40 dp, again with step 2 as the
        // base.
        landHeightSeekBar.setMax(6);// 0 to 6 range
        // Same first-run rule as for portrait: -1 means nothing is stored yet, so the unadjusted
        // landscape base is saved and the bar is set to step 2.
        if (heightPrefs.getLandBase() == -1) {
            heightPrefs.setLandBase(landscapeBaseHeight);
            landHeightSeekBar.setProgress(2);
        } else {
            landHeightSeekBar.setProgress(heightPrefs.getLandProgress());
        }

        landHeightSeekBar.setOnSeekBarChangeListener(new LandHeightListener());
        // The sound list opens only while sound is enabled; otherwise a toast asks the user to
        // enable it. pendingAction is set before the keypad call.
        soundIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (settings.isSoundEnabled()) {
                    KeyboardState.pendingAction = 7;
                    KeypadMainActivity.keypad.openSoundList();
                } else
                    Toast.makeText(getActivity().getApplicationContext(), "Please Enable Sound!", Toast.LENGTH_SHORT).show();
            }
        });

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Acts only when the touch is released, so dragging writes nothing until the final step is
     * known.
     */
    class LandHeightListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // Reads the field rather than the seekBar argument; they are the same bar, since this
            // listener is attached only to landHeightSeekBar.
            int progress = landHeightSeekBar.getProgress();
            // Stored height is landscapeBaseHeight plus (progress minus 2) times 10 dp. At step 5
            // on a 540 px base, with dpToPx turning 30 dp into 90 px, the stored base is 630 px.
            switch (progress) {
                case 0:
                    heightPrefs.setLandBase(landscapeBaseHeight - DisplayUtils.dpToPx(context, 20));
                    break;
                case 1:
                    heightPrefs.setLandBase(landscapeBaseHeight - DisplayUtils.dpToPx(context, 10));
                    break;
                case 2:
                    heightPrefs.setLandBase(landscapeBaseHeight);
                    break;
                case 3:
                    heightPrefs.setLandBase(landscapeBaseHeight + DisplayUtils.dpToPx(context, 10));
                    break;
                case 4:
                    heightPrefs.setLandBase(landscapeBaseHeight + DisplayUtils.dpToPx(context, 20));
                    break;
                case 5:
                    heightPrefs.setLandBase(landscapeBaseHeight + DisplayUtils.dpToPx(context, 30));
                    break;
                case 6:
                    heightPrefs.setLandBase(landscapeBaseHeight + DisplayUtils.dpToPx(context, 40));
                    break;
            }
            // The step is saved whatever its value; a step with no case above leaves the stored
            // height as it was.
            heightPrefs.setLandProgress(progress);
        }

    }

    /**
     * Uses the same release-only scheme as the landscape listener, but over eleven steps.
     */
    class PortraitHeightListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            // Stored height is portraitBaseHeight plus (progress minus 2) times 10 dp. On a 640 px
            // base, step 0 stores 640 px minus 20 dp and step 10 stores 640 px plus 80 dp.
            switch (progress) {

                case 0:
                    heightPrefs.setPortraitBase(portraitBaseHeight - DisplayUtils.dpToPx(context, 20));
                    break;
                case 1:
                    heightPrefs.setPortraitBase(portraitBaseHeight - DisplayUtils.dpToPx(context, 10));
                    break;
                case 2:
                    heightPrefs.setPortraitBase(portraitBaseHeight);
                    break;
                case 3:
                    heightPrefs.setPortraitBase(portraitBaseHeight + DisplayUtils.dpToPx(context, 10));
                    break;
                case 4:
                    heightPrefs.setPortraitBase(portraitBaseHeight + DisplayUtils.dpToPx(context, 20));
                    break;
                case 5:
                    heightPrefs.setPortraitBase(portraitBaseHeight + DisplayUtils.dpToPx(context, 30));
                    break;
                case 6:
                    heightPrefs.setPortraitBase(portraitBaseHeight + DisplayUtils.dpToPx(context, 40));
                    break;
                case 7:
                    heightPrefs.setPortraitBase(portraitBaseHeight + DisplayUtils.dpToPx(context, 50));
                    break;
                case 8:
                    heightPrefs.setPortraitBase(portraitBaseHeight + DisplayUtils.dpToPx(context, 60));
                    break;
                case 9:
                    heightPrefs.setPortraitBase(portraitBaseHeight + DisplayUtils.dpToPx(context, 70));
                    break;
                case 10:
                    heightPrefs.setPortraitBase(portraitBaseHeight + DisplayUtils.dpToPx(context, 80));
                    break;
                // The bar's max is 10, so this branch is reached only by a progress outside 0 to
                // 10, which falls back to the base.
                default:
                    heightPrefs.setPortraitBase(portraitBaseHeight);
                    break;

            }

            // Saved after the height, so onCreateView can put the bar back on this step next time.
            heightPrefs.setPortraitProgress(progress);
        }

    }

    /**
     * Each switch listener writes its flag to SettingsStore and then refreshes the keypad
     * activity's ad helper; the other four listeners below follow the same pattern.
     */
    class SoundListener implements
            CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            settings.setSound(isChecked);
            KeypadMainActivity.keypad.adHelper.refresh();
        }
    }

    class RevertListener implements
            CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            // The refresh call needs KeypadMainActivity.keypad to be set when the switch is
            // toggled.
            settings.setRevert(isChecked);
            KeypadMainActivity.keypad.adHelper.refresh();
        }
    }

    class AutoSelectListener implements
            CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            settings.setAutoSelect(isChecked);
            KeypadMainActivity.keypad.adHelper.refresh();
        }
    }

    class InsertSpaceListener implements
            CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            settings.setInsertSpace(isChecked);
            KeypadMainActivity.keypad.adHelper.refresh();
        }
    }

    class VibrateListener implements
            CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            settings.setVibrate(isChecked);
            KeypadMainActivity.keypad.adHelper.refresh();
        }
    }


}

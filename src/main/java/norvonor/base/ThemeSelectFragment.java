/*
 * Shows the theme picker: a grid filled by ThemeAdapter, a native banner ad, and a button that
 * toggles the soft keyboard. A global layout listener on the root view compares the visible window
 * frame with the full root height to judge whether the keyboard is up. It stores the result in
 * KeypadMainActivity.keyboardVisible and swaps the button icon to match.
 */
package norvonor.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.facebook.ads.NativeAdLayout;

import norvonor.askordth.hindikeyboard.KeyboardAdHelper;
import norvonor.askordth.hindikeyboard.KeypadMainActivity;
import norvonor.askordth.hindikeyboard.R;
import norvonor.askordth.hindikeyboard.SettingsStore;
import norvonor.askordth.hindikeyboard.ThemeAdapter;

@SuppressLint("NewApi")

public class ThemeSelectFragment extends BaseFragment {
    /**
     * Static fields hold the showing instance's views and context until its view is destroyed.
     * showKeyboard targets that window and throws while no instance's view exists.
     */
    private static FrameLayout rootView;
    private static boolean keyboardFlag = true;
    public static Context context;
    private GridView themeGrid;
    private ThemeAdapter themeAdapter;
    private Button showKeyboardButton;
    /**
     * Static like rootView and context, and cleared with them in onDestroyView.
     */
    private static SettingsStore settings;
    KeyboardAdHelper adLoader;
    /**
     * A single instance is kept so that onDestroyView can remove the same object it added.
     */
    private final KeyboardVisibilityListener keyboardVisibilityListener = new KeyboardVisibilityListener();

    /**
     * toggleSoftInputFromWindow toggles: it shows a hidden keyboard and hides one that is showing.
     */
    public static void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(rootView.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Calls the toggle only when the last layout pass recorded the keyboard as up.
     */
    public static void showKeyboardIfNeeded() {
        if (KeypadMainActivity.keyboardVisible) {
            showKeyboard();
        }
    }

    /**
     * Needs context to be set already, which onCreateView does before calling this.
     */
    private void setupGrid() {
        themeAdapter = new ThemeAdapter(context);
        themeGrid.setAdapter(themeAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.theme_select, container, false);
        // Assigned before anything below, since SettingsStore and setupGrid both read it.
        context = getActivity();
        // A new ad helper for each view, loading into this screen's own native ad container.
        adLoader = new KeyboardAdHelper();
        rootView = v.findViewById(R.id.root_view);
        // The listener updates keyboardVisible and the button icon on every layout pass of the
        // root view, until onDestroyView removes it.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardVisibilityListener);
        settings = SettingsStore.getInstance(context);
        NativeAdLayout nativeAdLayout = v.findViewById(R.id.native_banner_ad_container);
        adLoader.load(getActivity().getApplicationContext(), getActivity(), nativeAdLayout);
        themeGrid = v.findViewById(R.id.store_grid);
        setupGrid();
        showKeyboardButton = v.findViewById(R.id.show_keyboard);
        showKeyboardButton.setOnClickListener(new OpenKeyboard());
        return v;

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Once attached, the listener sits on the window's observer, which outlives this screen.
     */
    @Override
    public void onDestroyView() {
        // The listener is removed before the static fields are cleared, because a layout pass
        // reaching it afterwards would dereference the null rootView.
        getView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardVisibilityListener);
        rootView = null;
        context = null;
        settings = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class OpenKeyboard implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            showKeyboard();
        }
    }

    class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // The gap between the visible frame's bottom and the root height is taken as keyboard
            // height. With a 2000 px root and a bottom at 1200 px the gap is 800 px, above the 300
            // px (15%) threshold, so the keyboard counts as shown.
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int rootHeight = rootView.getRootView().getHeight();

            if (rootHeight - r.bottom > rootHeight * 0.15D) {
                KeypadMainActivity.keyboardVisible = true;
                // popup_down while the keyboard is up, popup_up otherwise.
                showKeyboardButton.setBackground
                        (getResources().getDrawable(R.drawable.popup_down));

            } else {
                KeypadMainActivity.keyboardVisible = false;
                showKeyboardButton.setBackground
                        (getResources().getDrawable(R.drawable.popup_up));

            }
        }
    }
}

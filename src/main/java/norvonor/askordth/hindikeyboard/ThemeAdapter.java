/*
 * Feeds a grid of theme previews in which the item position doubles as the theme number stored in
 * SettingsStore. Every getView reads the stored theme to colour that cell's frame. A tap stores
 * its position, calls ThemeSelectFragment.showKeyboardIfNeeded and then notifyDataSetChanged, so
 * every cell rebinds and only the new choice stays framed.
 */
package norvonor.askordth.hindikeyboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import norvonor.base.ThemeSelectFragment;

/**
 * The keyboard themes' previews; the one stored in SettingsStore is framed.
 */
public class ThemeAdapter extends BaseAdapter {
    /**
     * Four entries, so four cells and theme numbers 0 to 3, as ThemeSelectTest expects.
     */
    static final int[] PREVIEWS = {R.drawable.theme_0, R.drawable.theme_1, R.drawable.theme_2,
            R.drawable.theme_3};
    static final int MARK_COLOR = 0xFFFFC107;
    Context context;
    SettingsStore settings;

    public ThemeAdapter(Context context) {
        this.context = context;
        settings = SettingsStore.getInstance(context);
    }

    @Override
    public int getCount() {
        return PREVIEWS.length;
    }

    @Override
    public Object getItem(int pos) {
        return PREVIEWS[pos];
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        // A recycled view skips the one-time setup below and only gets its image, frame colour and
        // listener rebound.
        ImageView preview = (ImageView) view;
        if (preview == null) {
            preview = new ImageView(context);
            preview.setScaleType(ImageView.ScaleType.FIT_XY);
            // Grid children need AbsListView params; 120 dp is 240 px at density 2.
            preview.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 120)));
            int frame = DisplayUtils.dpToPx(context, 6);
            // The padding leaves a 6 dp band around the image where the background colour shows as
            // the frame.
            preview.setPadding(frame, frame, frame, frame);
        }
        preview.setImageResource(PREVIEWS[pos]);
        // Zero is fully transparent, so unselected cells show no frame.
        preview.setBackgroundColor(pos == settings.getTheme() ? MARK_COLOR : 0);
        // A new listener on each bind captures the current pos, so a recycled view acts for the
        // theme it now shows.
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.setTheme(pos);
                ThemeSelectFragment.showKeyboardIfNeeded();
                notifyDataSetChanged();
            }
        });
        return preview;
    }
}

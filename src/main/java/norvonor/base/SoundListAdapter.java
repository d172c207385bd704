/*
 * Backs a list of selectable key sounds. Each row shows a title, a play button that previews the
 * sound through one shared MediaPlayer, and a check box whose state comes from the "selpos" entry
 * in the "SETTINGS" preferences. Selecting a row stores its position and sound resource and
 * redraws the list, so only that row shows as checked.
 */
package norvonor.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import norvonor.askordth.hindikeyboard.R;

import java.util.ArrayList;

public class SoundListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<SoundItem> sounds;
    /**
     * One player is shared by all rows; it is created empty here so the first play click has
     * something to release.
     */
    MediaPlayer mediaPlayer;
    SharedPreferences prefs;

    public SoundListAdapter(Context ctx, ArrayList<SoundItem> sounds) {
        context = ctx;
        this.sounds = sounds;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mediaPlayer = new MediaPlayer();
        // The same preferences the select click writes to, so every bind reflects the latest
        // choice.
        prefs = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
    }

    public SoundItem getSound(int pos) {
        return sounds.get(pos);
    }


    @Override
    public int getCount() {
        return sounds.size();
    }

    @Override
    public Object getItem(int pos) {
        return getSound(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Positions double as ids; they hold only while the list passed in stays the same.
        return pos;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {

        ViewHolder holder;

        // Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag, while
        // a reused row returns the cached holder.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.soundlist, null);
            holder.playButton = view.findViewById(R.id.ivplay);
            holder.selectButton = view.findViewById(R.id.ivsel);
            holder.titleText = view.findViewById(R.id.txttext);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Read on every bind, so a selection made in any row shows after notifyDataSetChanged;
        // with nothing stored, row 0 is checked.
        int spos = prefs.getInt("selpos", 0);
        // Row 0 has no preview, so its play button is hidden; visibility is set both ways because
        // a recycled row keeps its previous state.
        if (pos == 0) {
            holder.playButton.setVisibility(View.GONE);
        } else {

            holder.playButton.setVisibility(View.VISIBLE);
        }
        if (pos == spos) {
            holder.selectButton.setBackgroundResource(R.drawable.cb_checked);
        } else {
            holder.selectButton.setBackgroundResource(R.drawable.cb_unchecked);
        }

        final SoundItem sound = getSound(pos);
        holder.titleText.setText(sound.name);
        // Listeners are replaced on every bind, since a recycled row may now show a different
        // position and sound.
        holder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The old player is released and then replaced by a newly created one. Any
                    // failure here is only logged.
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(context, sound.soundRes);
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        holder.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position and resource are committed in two separate writes, then the adapter
                // redraws so the check mark moves to this row.
                prefs.edit().putInt("selpos", pos).commit();
                prefs.edit().putInt("soundRes", sound.soundRes).commit();
                notifyDataSetChanged();
            }
        });

        return view;
    }

    class ViewHolder {
        ImageView playButton;
        ImageView selectButton;
        TextView titleText;
    }

}

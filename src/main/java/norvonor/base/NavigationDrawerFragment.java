package norvonor.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import norvonor.askordth.hindikeyboard.R;

public class NavigationDrawerFragment extends BaseFragment {

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public interface NavigationDrawerCallbacks {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onItemSelected(int position);
    }

    /**
     * Order matters: index i here is the position passed to onItemSelected, so reordering these
     * ids changes what each button reports.
     */
    final int[] radioIds = new int[]{R.id.radio0,
            R.id.radio1,
            R.id.radio2,
            R.id.radio3,
            R.id.radio4,
            R.id.radio5,
            R.id.radio6};

    /**
     * Filled by bindRadioButtons; entries are null until then, so the click listener must not run
     * before binding.
     */
    RadioButton[] radioButtons = new RadioButton[radioIds.length];
    View.OnClickListener radioClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Works as a manual radio group: the clicked button is reported and every other button
            // is unchecked.
            for (int i = 0; i < radioButtons.length; i++) {
                if (view.equals(radioButtons[i])) {
                    selectItem(i);
                } else {
                    radioButtons[i].setChecked(false);
                }
            }
        }
    };

    private void bindRadioButtons() {
        for (int i = 0; i < radioIds.length; i++) {
            // Every id must exist in the view returned by getView(); a missing one yields null and
            // setOnClickListener throws.
            radioButtons[i] = getView().findViewById(radioIds[i]);
            radioButtons[i].setOnClickListener(radioClickListener);
        }
    }

    private void selectItem(int position) {
        // mCallbacks is cleared in onDetach(), so a click after that is dropped instead of dispatched.
        if (mCallbacks != null) {
            mCallbacks.onItemSelected(position);
        }
    }

    /**
     * A pointer to the current callbacks instance (the Activity).
     */
    private NavigationDrawerCallbacks mCallbacks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_navigation_drawer, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast failure is rethrown with a message naming the interface the activity must
        // implement.
        try {
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onViewCreated(View v, Bundle b) {
        super.onViewCreated(v, b);
        bindRadioButtons();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

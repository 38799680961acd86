/*
 * Runs a dial pad screen in which twelve keys append digits, star and hash to a number string, and
 * that string is mirrored into a search field that filters a list of the phone's contacts.
 * onCreateView inflates the layout, looks up the views, applies the saved theme and loads the
 * contacts, then attaches the text watcher, so applyTheme and initContacts rely on fields that it
 * sets before calling them. onClick is the one listener for the keys, backspace, font screen link,
 * search field and call button. Key taps go through refreshDisplay, which rewrites the field and
 * plays a click. The call button passes the built number to the system dialer, and the click
 * player made in onCreateView is released in onDestroyView.
 */
package brarazo.myphotodialer.keypad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Objects;

import brarazo.myphotodialer.Change_Fonts1;
import brarazo.myphotodialer.R;
import brarazo.myphotodialer.adapter.ContactAdapter;
import brarazo.myphotodialer.utils.ContactItem;
import brarazo.myphotodialer.utils.ImageUtils;
import brarazo.myphotodialer.b_fol.SettingsPrefs;
import brarazo.myphotodialer.utils.ThemeResources;

/**
 * Implementing View.OnClickListener lets one onClick serve every view registered in onCreateView.
 * The ids are split over two switch statements, and each id appears in just one case of one
 * switch, so a click runs at most one branch.
 */
public class KeypadFragment extends Fragment implements View.OnClickListener {
    Context context;
    View rootView;
    LayoutInflater inflater;
    ViewGroup container;
    /**
     * Filled by initContacts and given to contactAdapter. onCreateView assigns a new list right
     * before loading it, so each created view starts from a single load of contacts.
     */
    ArrayList<ContactItem> contacts;
    ContactAdapter contactAdapter;
    ListView keypadList;
    /**
     * These fields are public static, so they point at the views of whichever instance ran
     * onCreateView most recently. Each call reassigns them.
     */
    public static EditText searchEdit, edit_txt_keypad_search;
    /**
     * Set only by backspace, together with typedNumber.
     */
    String search_txt = "";
    public static TextView noContactText;
    ImageView callButton;
    /**
     * Scratch values for backspace: the field's text before the tap and that text without its last
     * character.
     */
    private String currentText;
    private String trimmedText;
    LinearLayout keypadBackground,changeFontLayout;
    /**
     * One watcher instance per fragment. onCreateView attaches it to searchEdit, and from then on
     * each text change, whether from a key, backspace or direct typing, is sent to the adapter's
     * filter.
     */
    private TextWatcher searchWatcher = new SearchTextWatcher();
    /**
     * Opened in onCreateView on the private file "key". applyTheme reads its "isdef" and "defno"
     * entries.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Supplies the theme index, the custom background string and the sound switch that applyTheme
     * and refreshDisplay read.
     */
    SettingsPrefs keypadSettings;
    /**
     * Null until onCreateView creates it. refreshDisplay starts it and onDestroyView releases it.
     */
    MediaPlayer clickSound = null;
    /**
     * Images behind the twelve keys. applyTheme sets each to the same keyBackgrounds entry, picked
     * by the theme index.
     */
    ImageView digit0Background,digit1Background,digit2Background,digit3Background,digit4Background,digit5Background,digit6Background,digit7Background,digit8Background,digit9Background,hashBackground,starBackground;
    /**
     * Key labels that applyTheme tints with the theme's text color. changeFontsLabel is only given
     * a click listener and is not recolored.
     */
    public static TextView digit0Label, digit1Label, digit2Label, digit3Label, digit4Label, digit5Label, digit6Label, digit7Label, digit8Label, digit9Label, hashLabel, changeFontsLabel,starLabel;

    //For Phone Number
    String typedNumber = "";

    /**
     * Uses the window token of the view that currently has focus in the given activity. The flag
     * value 0 adds no extra conditions to the hide request.
     */
    public static void hideKeyboard(Activity activity) {
        // Hide Keyboard
        InputMethodManager methodManager = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        methodManager.hideSoftInputFromWindow(activity
                .getCurrentFocus().getWindowToken(), 0);
    }
    /**
     * The order of steps matters here. Views are found first, then applyTheme styles them, then
     * listeners and the player are set up, then contacts are loaded before the watcher and the
     * empty check read them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater1, ViewGroup container1, Bundle savedInstanceState) {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        // Taken from the container and used for the settings, the contact read, the adapter and
        // the click player.
        context=container1.getContext();
        container=container1;
        inflater=inflater1;

        // attachToRoot is false because the fragment's returned view is added to the container by
        // the fragment manager, not here.
        rootView=inflater1.inflate(R.layout.fragment_keypad,container1,false);
        prefs = getActivity().getSharedPreferences("key", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Must be assigned before applyTheme and refreshDisplay, which read the theme index and
        // sound switch from it.
        keypadSettings=SettingsPrefs.getInstance(context);

        keypadList=rootView.findViewById(R.id.list_keypad);
        searchEdit=rootView.findViewById(R.id.edit_txt_keypad_search);
        keypadBackground=rootView.findViewById(R.id.ll_keypad_bg);
        noContactText=rootView.findViewById(R.id.txt_no_contact);
        changeFontLayout=rootView.findViewById(R.id.ll_changeFont);


        digit0Label=rootView.findViewById(R.id.txt_0);
        digit1Label=rootView.findViewById(R.id.txt_1);
        digit2Label=rootView.findViewById(R.id.txt_2);
        digit3Label=rootView.findViewById(R.id.txt_3);
        digit4Label=rootView.findViewById(R.id.txt_4);
        digit5Label=rootView.findViewById(R.id.txt_5);
        digit6Label=rootView.findViewById(R.id.txt_6);
        digit7Label=rootView.findViewById(R.id.txt_7);
        digit8Label=rootView.findViewById(R.id.txt_8);
        digit9Label=rootView.findViewById(R.id.txt_9);
        starLabel=rootView.findViewById(R.id.txt_star);
        changeFontsLabel=rootView.findViewById(R.id.txt_ChangeFonts);
        hashLabel=rootView.findViewById(R.id.txt_hash);


        digit0Background=rootView.findViewById(R.id.img_0);
        digit1Background=rootView.findViewById(R.id.img_1);
        digit2Background=rootView.findViewById(R.id.img_2);
        digit3Background=rootView.findViewById(R.id.img_3);
        digit4Background=rootView.findViewById(R.id.img_4);
        digit5Background=rootView.findViewById(R.id.img_5);
        digit6Background=rootView.findViewById(R.id.img_6);
        digit7Background=rootView.findViewById(R.id.img_7);
        digit8Background=rootView.findViewById(R.id.img_8);
        digit9Background=rootView.findViewById(R.id.img_9);
        hashBackground=rootView.findViewById(R.id.img_hash);
        starBackground=rootView.findViewById(R.id.img_star);


        // Looked up before applyTheme runs, because applyTheme sets this button's image from the
        // theme.
        callButton=rootView.findViewById(R.id.img_keypad_call);
        callButton.setOnClickListener(this);

        // The font label and its surrounding layout share one case in onClick, so a tap on either
        // opens the font screen.
        changeFontsLabel.setOnClickListener(this);

        changeFontLayout.setOnClickListener(this);

        // All views it styles, plus prefs and keypadSettings, are set by this point.
        applyTheme();

        // The fl_ frames take the clicks. The img_ and txt_ views inside them were found above
        // only to be styled.
        rootView.findViewById(R.id.img_keypad_backspace).setOnClickListener(this);
        rootView.findViewById(R.id.fl_0).setOnClickListener(this);
        rootView.findViewById(R.id.fl_1).setOnClickListener(this);
        rootView.findViewById(R.id.fl_2).setOnClickListener(this);
        rootView.findViewById(R.id.fl_3).setOnClickListener(this);
        rootView.findViewById(R.id.fl_4).setOnClickListener(this);
        rootView.findViewById(R.id.fl_5).setOnClickListener(this);
        rootView.findViewById(R.id.fl_6).setOnClickListener(this);
        rootView.findViewById(R.id.fl_7).setOnClickListener(this);
        rootView.findViewById(R.id.fl_8).setOnClickListener(this);
        rootView.findViewById(R.id.fl_9).setOnClickListener(this);
        rootView.findViewById(R.id.fl_star).setOnClickListener(this);
        rootView.findViewById(R.id.fl_hash).setOnClickListener(this);


        // A new player is made for each created view and paired with the release in onDestroyView.
        clickSound = MediaPlayer.create(context, R.raw.buttonclick);

        // A fresh list, so contacts loaded for an earlier view of this fragment are not kept.
        contacts = new ArrayList<>();

        // initContacts fills contacts with the phone's contacts, and the visibility check below
        // reads their count.
        initContacts();

        // Attached after initContacts, so the first change already reaches an adapter.
        // setSelection(0) places the cursor at the start of the still empty field.
        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setSelection(0);
        // The field gets focus so its cursor shows, but the keyboard is hidden just below, so
        // input normally comes from the on-screen keys.
        searchEdit.requestFocus();
        searchEdit.setOnClickListener(this);

        // This visibility is decided only here, from the full contact list. A later filter that
        // matches nothing does not switch these views.
        if (contacts.isEmpty())
        {
            noContactText.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.rl_contact_keypad).setVisibility(View.GONE);
        }
        else{
            noContactText.setVisibility(View.GONE);
            rootView.findViewById(R.id.rl_contact_keypad).setVisibility(View.VISIBLE);
        }

        // Hides any keyboard that the focus request above might have raised.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

        return rootView;
    }

    //For Phone Number
    public void refreshDisplay()  {
        // Writes the whole built number back into the field, which fires searchWatcher and
        // refilters the list. For example, with typedNumber "55", a tap on 2 makes it "552", the
        // field shows "552", the cursor moves after index 3 and the list is filtered by "552".
        searchEdit.setText(typedNumber);
        searchEdit.setSelection(searchEdit.length());

        // The click plays once per key tap when sound is on. When it is off, the tap is only
        // logged.
        if(keypadSettings.isSoundEnabled()){
            clickSound.start();
        }
        else{
            Log.i("media player","nothing to do");
        }
    }

    /**
     * Chooses the screen background in one of three ways: a built-in background by saved number,
     * the default drawable, or a custom image. In every branch, the key images, call button image
     * and label colors all use the same theme index, so those three arrays are read at the same
     * position.
     */
    public void applyTheme(){
        // With nothing saved, isDefault is true and defaultNo is 0, so a fresh install shows the
        // first entry of ThemeResources.backgrounds.
        boolean isDefault=prefs.getBoolean("isdef",true);
        int defaultNo=prefs.getInt("defno",0);

        // Default mode indexes backgrounds by the saved "defno", which is separate from the theme
        // index used for the keys.
        if(isDefault){
            keypadBackground.setBackgroundResource(ThemeResources.backgrounds[defaultNo]);
            digit0Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
            digit1Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
            digit2Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
            digit3Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
            digit4Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
            digit5Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
            digit6Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
            digit7Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
            digit8Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
            digit9Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
            starBackground.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
            hashBackground.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
            callButton.setImageResource(ThemeResources.callButtons[keypadSettings.getThemeIndex()]);
            // getColor turns the color resource id stored in textColors into the actual color
            // value before it is applied to the label.
            digit0Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
            digit1Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
            digit2Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
            digit3Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
            digit4Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
            digit5Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
            digit6Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
            digit7Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
            digit8Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
            digit9Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
            hashLabel.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
            starLabel.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
        }
        else{
            // A null or empty custom background string falls back to the default_bg drawable.
            if(keypadSettings.getCustomBackground()==null || keypadSettings.getCustomBackground().isEmpty()){
                keypadBackground.setBackgroundResource(R.drawable.default_bg);
                digit0Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                digit1Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                digit2Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                digit3Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                digit4Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                digit5Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                digit6Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                digit7Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                digit8Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                digit9Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                starBackground.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                hashBackground.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                callButton.setImageResource(ThemeResources.callButtons[keypadSettings.getThemeIndex()]);
                digit0Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                digit1Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                digit2Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                digit3Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                digit4Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                digit5Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                digit6Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                digit7Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                digit8Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                digit9Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                hashLabel.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                starLabel.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));


            }
            else{
                // The stored custom background string is turned into a bitmap by
                // ImageUtils.toBitmap and wrapped as a drawable for the screen background.
                keypadBackground.setBackgroundDrawable(new BitmapDrawable(getResources(), ImageUtils.toBitmap(keypadSettings.getCustomBackground())));
                digit0Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                digit1Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                digit2Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                digit3Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                digit4Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                digit5Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                digit6Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                digit7Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                digit8Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                digit9Background.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                starBackground.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                hashBackground.setImageResource(ThemeResources.keyBackgrounds[keypadSettings.getThemeIndex()]);
                callButton.setImageResource(ThemeResources.callButtons[keypadSettings.getThemeIndex()]);
                digit0Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                digit1Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                digit2Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                digit3Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                digit4Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                digit5Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                digit6Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                digit7Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                digit8Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                digit9Label.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                hashLabel.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
                starLabel.setTextColor(getResources().getColor(ThemeResources.textColors[keypadSettings.getThemeIndex()]));
            }
        }
    }

    /**
     * Loads the phone's contacts and sets the adapter that the search field filters on keypadList.
     */
    public void initContacts(){
        // Appends every contact returned by ContactItem.readAll to contacts. onCreateView clears
        // the way first by creating a new list.
        contacts.addAll(ContactItem.readAll(context));
        // The adapter receives the same list object that the empty check in onCreateView later
        // reads.
        contactAdapter = new ContactAdapter(context, contacts);
        keypadList.setAdapter(contactAdapter);
    }
    //For Search
    class SearchTextWatcher implements TextWatcher {
        /**
         * Nothing to do before a change. Filtering happens in onTextChanged.
         */
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // Passes the field's whole current text to the filter on every change. The null check
            // covers any change that arrives before initContacts has set the adapter.
            if (contactAdapter != null)
                contactAdapter.getFilter().filter(charSequence);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    public void onClick(View v) {

        // The first switch handles the non-key views. An id handled here matches no case in the
        // second switch, and the second switch does the same for key ids.
        switch (v.getId())
        {
            case R.id.img_keypad_backspace:

                // Backspace works on the field's text, not on typedNumber, so it also removes
                // characters typed straight into the field. On an empty field it does nothing.
                currentText = searchEdit.getText().toString();
                if (currentText.length() > 0)
                {
                    // Drops the last character. For example, "552" becomes "55".
                    trimmedText = currentText.substring(0, currentText.length()  -1);
                    searchEdit.setText(trimmedText);
                    // Copying the trimmed text into typedNumber makes the next key tap append to
                    // what the field now shows. With "55", a tap on 9 gives "559".
                    search_txt= trimmedText;
                    typedNumber=search_txt;
                    searchEdit.setSelection(searchEdit.length());
                }
                break;

            case R.id.ll_changeFont:
            case R.id.txt_ChangeFonts:

                // Opens the font settings screen.
                startActivity(new Intent(getContext(),Change_Fonts1.class));

                break;

            case R.id.edit_txt_keypad_search:

                // A tap on the search field hides the keyboard, so the field only shows the number
                // and filters while the keys do the input.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

        }

        // Second switch: the twelve keys and the call button.
        switch (v.getId()){

            case R.id.fl_1:

                // Each key case adds one character to the end of typedNumber and then calls
                // refreshDisplay to update the field, filter the list and play the click.
                typedNumber= typedNumber + "1";
                refreshDisplay();

                break;

            case R.id.fl_2:

                typedNumber= typedNumber + "2";
                refreshDisplay();

                break;

            case R.id.fl_3:

                typedNumber= typedNumber + "3";
                refreshDisplay();

                break;

            case R.id.fl_4:

                typedNumber= typedNumber + "4";
                refreshDisplay();

                break;

            case R.id.fl_5:

                typedNumber= typedNumber + "5";
                refreshDisplay();

                break;

            case R.id.fl_6:

                typedNumber= typedNumber + "6";
                refreshDisplay();

                break;

            case R.id.fl_7:

                typedNumber= typedNumber + "7";
                refreshDisplay();

                break;

            case R.id.fl_8:

                typedNumber= typedNumber + "8";
                refreshDisplay();

                break;


            case R.id.fl_9:

                typedNumber= typedNumber + "9";
                refreshDisplay();

                break;

            case R.id.fl_star:

                typedNumber= typedNumber + "*";
                refreshDisplay();

                break;

            case R.id.fl_0:

                typedNumber= typedNumber + "0";
                refreshDisplay();

                break;

            case R.id.fl_hash:

                typedNumber= typedNumber + "#";
                refreshDisplay();

                break;

            case R.id.img_keypad_call:

                // The dialer gets the number only when at least one character has been built. An
                // empty number shows a toast and nothing is started.
                if(typedNumber.length()>0){
                    // ACTION_DIAL opens the system dialer with the number filled in; it does not
                    // place the call itself. For example, typedNumber "555" gives the URI
                    // "tel:555". fromParts encodes the number, so a hash reaches the dialer
                    // instead of starting a URI fragment.
                    Intent intentCall =new Intent(Intent.ACTION_DIAL);
                    intentCall.setData(Uri.fromParts("tel", typedNumber, null));
                    startActivity(intentCall);
                }
                else{
                    Toast.makeText(getContext(),"Please enter number.",Toast.LENGTH_LONG).show();
                }

                break;
        }
    }

    @Override
    public void onResume() {
        // Hides the keyboard again each time the fragment resumes, for example on return from the
        // font screen or the dialer.
        super.onResume();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

    }

    @Override
    public void onDestroyView() {
        // Releases the player after the base class has handled the view teardown.
        super.onDestroyView();
        // onCreateView creates a new player for each view, so this view's player is released.
        clickSound.release();
    }
}

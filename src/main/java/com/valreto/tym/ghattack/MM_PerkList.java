/*
 * Main-menu fragment where the player picks a hero class, edits perks in a list backed by
 * PerkAdapter and HeroPerks, and starts or resumes a game. The host activity must implement
 * PerkListListener: Play passes the adapter's cards and the class to switchFrag, and Resume calls
 * loadFrag. The Resume button is shown or hidden according to whether GameplayDB.countDB finds a
 * save for the selected class, and this is rechecked on class change and when the fragment is
 * shown again. A Handler loop rewrites the card count every 100 ms from whatever adapter the field
 * holds at that moment.
 */
package com.valreto.tym.ghattack;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Fragment class for perklist management. Used in {@link MainActivity}
 * */
public class MM_PerkList extends Fragment {

    // Callback interface to {@link MainActivity}
    public interface PerkListListener {
        // Two functions, perk and gameplay
        void switchFrag(ArrayList<Integer> cards, String hero);
        /**
         * switchFrag starts a game with the given cards and class name; loadFrag continues a saved
         * one.
         */
        void loadFrag();
    }


    /**
     * Created with no looper argument, so it posts to the looper of the thread that built the
     * fragment.
     */
    final Handler handler = new Handler();
    private TextView mCardNum;
    private TextView adjNum;
    private final String player = "P1_GP";
    Button mResume;
    private Spinner mClassSelect;
    private Context mContext;
    private PerkListListener perkListener;
    private PerkAdapter adapter;
    private View toastLay;

    private ListView mCardList;

    /**
     * Holds 17 entries, the same length as cards; used only when no "savedCards" argument was
     * supplied, and copied into cardsNum in onViewCreated.
     */
    int[] savedCards = new int[] {6,5,5,1,1,1,1,0,0,0,0,0,0,0,0,0,0};
    int[] cards = new int[] {R.drawable.zero,
            R.drawable.pos1, R.drawable.neg1,
            R.drawable.pos2, R.drawable.neg2,
            R.drawable.crit, R.drawable.miss,
            R.drawable.carda, R.drawable.cardb, R.drawable.cardc, R.drawable.cardd, R.drawable.carde,
            R.drawable.cardf, R.drawable.cardg, R.drawable.cardh, R.drawable.cardi, R.drawable.cardj};
    /**
     * Appended to in onViewCreated, so each creation of the view adds another copy of savedCards.
     */
    ArrayList <Integer> cardsNum = new ArrayList<>();


    // Creators && ATTACH.
    public MM_PerkList() {}

    public static MM_PerkList NewInstance(){ return new MM_PerkList();}
    /**
     * The array travels in the argument Bundle, which the system keeps with the fragment when it
     * is recreated.
     */
    public static MM_PerkList NewInstance(int[] savedCards) {
            MM_PerkList fragment = new MM_PerkList();
            Bundle args = new Bundle();
            args.putIntArray("savedCards", savedCards);
            fragment.setArguments(args);
            return fragment;
    }
    /**
     * Valid only after onViewCreated has assigned mClassSelect.
     */
    public String getClassSelect(){
        return mClassSelect.getSelectedItem().toString();
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        mContext = context;
        try {
            // A host that does not implement PerkListListener fails here with a
            // ClassCastException.
            perkListener = (PerkListListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    // When creating view, inflate fragment_mm_new.xml used in {@link MainActivity}.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_mm_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // If bundle args is not null, get savedCards data
        if (getArguments() != null
                && getArguments().getIntArray("savedCards") != null){
            // Arguments take priority over the default counts in savedCards.
            savedCards = getArguments().getIntArray("savedCards");
        }

        //Create card ArrayList
        for (int j : savedCards){ cardsNum.add(j); }

        //Setup Toast
        // Handle backwards compatibility for toast; ONLY API 26+ uses custom layout style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // On versions below API 26 toastLay stays null.
            toastLay = getLayoutInflater().inflate(R.layout.custom_toast_layout,
                    view.findViewById(R.id.toast_layout_root));
        }

        // Setup spinner +  adapter
        this.mClassSelect = view.findViewById(R.id.ClassSelect);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mContext, R.array.new_class_select, R.layout.classspin);

        mClassSelect.setAdapter(adapter);
        // Preselects the last class played; if it matches no entry, the spinner keeps its first
        // item.
        String lastPlayed = new PerkDB(getActivity().getApplicationContext()).lastPlayed();
        String [] classes = getResources().getStringArray(R.array.new_class_select);
        for (int i = 0; i < classes.length; i++){
            if(lastPlayed.equals(classes[i])) {
                mClassSelect.setSelection(i);
            }
        }

        //Setup displays
        adjNum = view.findViewById(R.id.mm_adj_count);
        mCardList = view.findViewById(R.id.CardList);
        // The list is built for whichever class is selected at this point.
        HeroPerks aPerkList = new HeroPerks(mClassSelect.getSelectedItem().toString());
        this.adapter = new PerkAdapter(getView().getContext(), aPerkList);
        mCardList.setAdapter(this.adapter);

        // Posted so it runs after layout, when getHeight returns a real value; for example a 1200
        // px root gives the list 800 px.
        view.post(() ->  {
            //Setup listview height
            int rootHeight = getView().getHeight();
            ViewGroup.LayoutParams params = mCardList.getLayoutParams();
            params.height = (int)(rootHeight/1.5);
            mCardList.setLayoutParams(params);
            mCardList.requestLayout();
        });

        // Cards are read and saved before switching, then the "New" flag in the "AfterPatch"
        // preferences is cleared.
        view.findViewById(R.id.playBut).setOnClickListener(v -> {
            // Play button save and switches fragments. Disable default spinner string setting.
            ArrayList <Integer> playercards = this.adapter.getCards();
            this.adapter.saveData();
            perkListener.switchFrag(playercards, mClassSelect.getSelectedItem().toString());

            SharedPreferences.Editor editor = mContext.getSharedPreferences("AfterPatch", Context.MODE_PRIVATE).edit();
            editor.putBoolean("New", false);
            editor.apply();
        });

        mCardNum = view.findViewById(R.id.CardNumber);
        // Must come after mCardNum and this.adapter are assigned, because the counting runnable
        // reads both on every tick.
        startCounting();    // Start Timer for display

        this.mClassSelect = view.findViewById(R.id.ClassSelect);

        this.mClassSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing class resets the adjustment display to 0 and rebuilds the list and
                // Resume button through updateClass.
                adjNum.setText(Integer.toString(0));
                updateClass( mClassSelect.getSelectedItem().toString());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A -1 can be removed only while the adapter reports at least one; the display holds the
        // net count as text, so "2" becomes "1".
        view.findViewById(R.id.mm_adjust_minus).setOnClickListener( v -> {
            // Minus button for -1 adjustments
            if(this.adapter.getPenaltyCount() >= 1) {

                this.adapter.neg1cardAdjust(-1);
                adjNum.setText(Integer.toString(Integer.parseInt(adjNum.getText().toString()) - 1));

            } else {

                new ToastMaker(mContext).makeToast("No more -1 in Deck", view.findViewById(R.id.toast_layout_root), Toast.LENGTH_SHORT);
            }
        });


        // Adding has no upper limit here.
        view.findViewById(R.id.mm_adjust_plus).setOnClickListener(v -> {
            // Plus button for +1 adjustments
            this.adapter.neg1cardAdjust(1);
            adjNum.setText(Integer.toString(Integer.parseInt(adjNum.getText().toString()) + 1));
        });

        view.findViewById(R.id.mm_resetBut).setOnClickListener(v -> {
            // Reset button for Perks
            this.adapter.resetPerks();
            new ToastMaker(mContext).makeToast("Perks Reset", view.findViewById(R.id.toast_layout_root), Toast.LENGTH_SHORT);
            // Resetting perks also clears the adjustment display.
            adjNum.setText(Integer.toString(0));
        });

        mResume = view.findViewById(R.id.mm_resumeBut);

        mResume.setOnClickListener(v -> {
            // Resume button
            perkListener.loadFrag();
        });

        // Hide resume button when no save exists for the selected class
        GameplayDB aGameplayDB = new GameplayDB(getActivity());

        // With no save for the selected class, Resume is disabled and hidden but keeps its space
        // in the layout.
        if(aGameplayDB.countDB(mClassSelect.getSelectedItem().toString()) == 0) {
            mResume.setEnabled(false);
            mResume.setVisibility(View.INVISIBLE);
        }

        view.findViewById(R.id.mm_saveBut).setOnClickListener(v -> {
            // Save button
            this.adapter.saveData();

            new ToastMaker(mContext).makeToast("Perks Saved", view.findViewById(R.id.toast_layout_root), Toast.LENGTH_SHORT);
        });
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        handler.removeMessages(0);
    }

    @Override
    public void onResume(){

        if (!mResume.isEnabled()){
            // Hide resume button when no save exists for the selected class
            GameplayDB aGameplayDB = new GameplayDB(getActivity());

            if(aGameplayDB.countDB(mClassSelect.getSelectedItem().toString()) == 0) {
                mResume.setEnabled(false);
                mResume.setVisibility(View.INVISIBLE);
            }
        }

        super.onResume();
    }

    // Back from a game: its class may have a saved game now.
    @Override
    public void onHiddenChanged(boolean hidden){
        // Only ever enables Resume; hiding it for a class with no save is left to updateClass and
        // onViewCreated.
        if (!hidden && new GameplayDB(getActivity()).countDB(getClassSelect()) > 0) {
            mResume.setEnabled(true);
            mResume.setVisibility(View.VISIBLE);
        }
    }

    // Function overloading; update list data with given savedcards
    public void updateList(int[] newSavedPerks) {
        ArrayList<Integer> cards = new ArrayList<>();

        // Kept in the field so the no-argument overload and later rebuilds use the new counts; the
        // adapter itself is rebuilt from HeroPerks for the selected class.
        this.savedCards = newSavedPerks;

        for(int i = 0; i < savedCards.length; i++){
            cards.add(savedCards[i]);
        }

        // Requires the fragment's view to exist, since getView() is dereferenced directly.
        mCardList = getView().findViewById(R.id.CardList);
        HeroPerks aPerkList = new HeroPerks(mClassSelect.getSelectedItem().toString());
        adapter = new PerkAdapter(getView().getContext(), aPerkList);
        adapter.notifyDataSetChanged();
        mCardList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // Overloaded function; just update listview WITHOUT data
    public void updateList() {
        ArrayList<Integer> cards = new ArrayList<>();

        for(int i : savedCards){
            cards.add(i);
        }

        mCardList = getView().findViewById(R.id.CardList);
        HeroPerks aPerkList = new HeroPerks(mClassSelect.getSelectedItem().toString());
        // Replacing the adapter field also redirects the counting loop, which reads the field on
        // each tick.
        adapter = new PerkAdapter(getView().getContext(), aPerkList);
        mCardList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // Counter for card number
    public void startCounting(){
        // Reposts itself every 100 ms, so the count display follows perk edits without any
        // explicit callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mCardNum.setText(Integer.toString(adapter.getCardCount()));

                handler.postDelayed(this, 100);
            }
        });
    }

    // Used for population. Associated with class spinner
    public void updateClass(String heroclass){
        // Replaces the drawable array with DeckMaker's deck for the class, rebuilds the list, then
        // sets Resume both ways from the save count.
        cards = DeckMaker.updateDeck(cards, heroclass);
        updateList();

        if(new GameplayDB(getActivity()).countDB(mClassSelect.getSelectedItem().toString()) == 0) {
            mResume.setEnabled(false);
            mResume.setVisibility(View.INVISIBLE);
        } else {
            mResume.setEnabled(true);
            mResume.setVisibility(View.VISIBLE);
        }
    }
}

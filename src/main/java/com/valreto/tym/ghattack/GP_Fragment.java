/*
 * Runs one game screen for a selected class. It keeps a draw pile (deck), a discard history shown
 * in the list (deckList, newest entry first), curse and bless counts inside stdCards, eight status
 * toggles, and HP, EXP and goal spinners. onViewCreated either rebuilds this state from the saved
 * GameplayDB row for the class, when no card list is passed, or starts fresh from the given
 * counts, and then wires every button. Draws, shuffles, curse and bless changes and put-backs from
 * the list adapter all end in updateCards, which refreshes the remaining-card count and calls
 * saveGame, so the saved row follows every change. Each shuffle pushes the old draw pile onto
 * deckDeckList and adds a marker row, which lets putBack undo it.
 */
package com.valreto.tym.ghattack;

import android.app.ListFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

// Main gameplay fragment of the app. Drawlist shows discard pile.
public class GP_Fragment extends ListFragment implements GPCardAdapter.IProcessFilter {

    /**
     * List view whose adapter renders deckList. addCard replaces this adapter after each insert so
     * the new top row shows.
     */
    private ListView mDrawList;
    /**
     * Discard history with the newest entry at index 0. Each inner list is one press of Draw: one
     * card, or two on advantage or after a draw-again card. A lone blackback card marks a shuffle.
     * saveGame flattens it into the "decklist" column.
     */
    private final List<List<GHCard>> deckList = new ArrayList<>();
    /**
     * Draw pile, where pop gives the next card drawn. shuffleDeck, the shuffle undo in putBack,
     * subCurse and subBless replace it wholesale, so no other object should keep a reference to
     * it.
     */
    Stack<GHCard> deck = new Stack<>();
    /**
     * Draw piles as they stood just before each shuffle in this session, most recent on top.
     * putBack pops one to undo a shuffle. It is never saved, so it is empty after a resume.
     */
    Stack<Stack<GHCard>> deckDeckList = new Stack<>();
    /**
     * Status toggles 0..7, in the order the icons are wired below (invis, strengthen, poison,
     * wound, immobilize, disarm, stun, muddle by their drawables). Saved as the "status" column.
     * Slots 1 and 7 drive checkAdv, and slots 5 and 6 lock the draw button.
     */
    Boolean[] statusAct = new Boolean[8];
    String selectedClass;
    /**
     * Per-card counts handed to DeckMaker.createDeck. The DeckMaker.CURSE and DeckMaker.BLESS
     * slots hold the curse and bless counts that the buttons and draws change. Saved as the
     * "stddeck" column.
     */
    ArrayList<Integer> stdCards;
    /**
     * Spinner position as a string, taken from getSelectedItemId, which for an ArrayAdapter is the
     * position. expValue works the same way. Both go to saveData as they are.
     */
    String hpValue = "0";
    String expValue = "0";
    /**
     * Activity captured in onViewCreated. The database helpers, sounds, drawables and messages all
     * use it.
     */
    Context mContext;
    Button mCurseUp, mBlessUp;
    TextView cardCount;
    Spinner mGoalSpin, mStatusSpin;
    int deckSize;
    Toast toast;
    /**
     * One player per sound. Each is released before it is recreated and again in onDestroy, so at
     * most one of each is held.
     */
    MediaPlayer theHand, shufflePlayer, dealPlayer;

    // Constructor to pass through parameters of a returning game
    public static GP_Fragment newInstance(ArrayList<Integer> inCards, String inClass) {

        // A non-null inCards makes onViewCreated start a fresh game from these counts and skip
        // reading the saved history.
        Bundle args = new Bundle();

        args.putIntegerArrayList("inCards",inCards);
        args.putString("inClass", inClass);

        GP_Fragment fragment = new GP_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Constructor to pass through parameters of a new game
    public static GP_Fragment newInstance(String inClass) {

        Bundle args = new Bundle();

        // A null list is what onViewCreated treats as "restore from GameplayDB", so this factory
        // leads to the saved game for inClass being rebuilt.
        args.putIntegerArrayList("inCards",null);
        args.putString("inClass", inClass);

        GP_Fragment fragment = new GP_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_gp_new, container, false);
    }

    // Pretty much everything is inside here.
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {

        // Stays true on the fresh-game path and is cleared by the restore branch. Later code uses
        // it to decide whether spinner positions come from the cursor.
        Boolean draw = true;

        Bundle args = getArguments();
        mContext = getActivity(); // To pass context through

        // Arguments determine whether it is a returning game and which class to use.
        stdCards = args.getIntegerArrayList("inCards");
        selectedClass = args.getString("inClass");

        GameplayDB gamedb = new GameplayDB(mContext);
        // The cursor is opened on both paths but only read when restoring. The cursor and gamedb
        // are closed at the end of this method, after the spinner columns are read.
        Cursor loadedCursor = gamedb.gameData(selectedClass);
        loadedCursor.moveToFirst();

        // statusAct holds Boolean objects, which are null until filled. Filling with false keeps
        // the unboxing in the listeners and in saveGame from failing on a fresh game.
        Arrays.fill(statusAct, false); // Set to false by default. Loaded from the database if returning game.
        mDrawList = view.findViewById(R.id.drawList);

        if (stdCards == null)
        {
            stdCards = new ArrayList<>();

            // Retrieve column data from GameplayDB
            // stdCard Column
            String card_string = loadedCursor.getString(loadedCursor.getColumnIndex("stddeck")); // Retrieve deck list and split by comma
            // "stddeck" is saved with a trailing comma, e.g. "3,1,0,". String.split drops the
            // trailing empty piece, so parseInt never sees "".
            for(String cards : card_string.split(",")) {
                stdCards.add(Integer.parseInt(cards)); // Add each entry to deck
            }

            // deckList Column
            String decklist = loadedCursor.getString(loadedCursor.getColumnIndex("decklist")); // Retrieve discard history and split at shuffle markers
            // The blank card that opens a fresh game is saved as its id followed by a comma.
            // Removing every such piece keeps it out of the rebuilt discard pile.
            decklist = decklist.replace(Integer.toString(R.drawable.back) + ",", ""); // Remove blank card entries
            // saveGame writes the newest rows first, so temp[0] holds only the cards drawn after
            // the latest shuffle, and everything older is dropped. Example: "x,y,M,z," split at
            // marker M gives "x,y," and ",z,".
            String temp[] = decklist.split(Integer.toString(R.drawable.blackback)); // Split at shuffle markers

            // Example: "x,y," gives ["x","y"]. If the history began with the marker, temp[0] is ""
            // and split yields [""], which the check below turns into an empty array.
            String discard[] = temp[0].split(","); // Cards discarded before the first shuffle marker

            // A full deck built from the restored counts is the reference. Subtracting the cards
            // drawn since the last shuffle leaves the draw pile.
            deck = DeckMaker.createDeck(selectedClass, stdCards); // have to use new deck instead to determine draw pile. Retrieved deck will only check discard pile

            Stack<GHCard> lastDeck = new Stack<>();
            ArrayList<GHCard> deckCards = new ArrayList<>(); // Reserved for DeckMaker deck.

            // Copied into an ArrayList so cards can be removed by index while scanning.
            for(int x = 0; x < deck.size(); x++)
            {
                deckCards.add(deck.get(x));
            }

            // An empty first entry means nothing was drawn since the latest shuffle.
            if (discard[0].isEmpty()) discard = new String[0]; // Prevent parse exception and a blank row.

            // Begin processing and filling up discard pile
            SharedPreferences muhpatch = this.mContext.getSharedPreferences("AfterPatch", 0); // Card history of saves from before the patch is not available
            // "New" defaults to true when the preference was never written. While it is true, the
            // saved ids are not used: a message is shown and each discard row becomes a blank back
            // card. The same flag chooses the goal list further down.
            boolean hasPatch = muhpatch.getBoolean("New", true);

            if (hasPatch)
            {
                ToastMaker toast = new ToastMaker(this.mContext);
                toast.makeToast("PrePatch Card History Unavailable", view.findViewById(R.id.toast_layout_root), Toast.LENGTH_LONG);
            }

            // For each discarded id, at most one matching card is removed from deckCards;
            // matchCount stops further removals in that pass. Curses and blesses in deckCards are
            // skipped: the drawn ones were already taken off stdCards.
            for(String s : discard){

                int matchCount = 0;

                Stack<GHCard> discardEntry = new Stack<>();

                // After remove(x) the next card shifts into slot x and is skipped by x++.
                // matchCount already blocks any second removal, so the skip changes nothing.
                for(int x = 0; x < deckCards.size(); x++)
                {
                    if (deckCards.get(x) != null)
                    {
                        if (deckCards.get(x).getName() == R.drawable.curse || deckCards.get(x).getName() == R.drawable.bless)
                        {
                            continue;
                        }

                        else if (deckCards.get(x).getName() == Integer.parseInt(s) && matchCount == 0) // Remove matching card from NEW deck for draw pile
                        {
                            matchCount = 1;
                            deckCards.remove(x);
                        }

                    }
                }

                // Each discarded id still produces exactly one row, so the length of the history
                // is kept even when the card faces are not.
                if (muhpatch.getBoolean("New", true)) // No data, use blank instead
                {
                    discardEntry.add(new GHCard(R.drawable.back, false, false));
                }

                else
                    if (Integer.parseInt(s) == R.drawable.crit || Integer.parseInt(s) == R.drawable.miss) discardEntry.add(new GHCard(Integer.parseInt(s), true, false));
                else
                    discardEntry.add(new GHCard(Integer.parseInt(s), false, false));

                // Rows are appended in saved order, newest first, which matches addCard inserting
                // at index 0. A two-card draw comes back as two single rows because saveGame
                // flattened it.
                deckList.add(discardEntry);
            }

            // The built deck served only as the source. It now becomes exactly the leftover cards.
            // Example: a 20-card build with 3 matched discards leaves 17 to draw.
            deck.clear();

            for(int x = 0; x < deckCards.size(); x++)
            {
                deck.add(deckCards.get(x));
            }
            deckSize = deckCards.size();

            // "status" is saved as eight "true"/"false" values with a trailing comma. split drops
            // the empty tail and gives one value per slot, in order.
            String[] statusArray = loadedCursor.getString(loadedCursor.getColumnIndex("status")).split(",");

            for(int x = 0; x < statusArray.length; x++)
            {
                statusAct[x] = Boolean.parseBoolean(statusArray[x]);
            }

            // Marks the game as restored, so the goal, status, EXP and HP positions are read from
            // the cursor below.
            draw = false;
        }

        if (draw)
        {
            // New game: start discard pile with a blank card
            GHCard blank = new GHCard(R.drawable.back, false, false);
            // A fresh discard list starts with one blank back row. It is saved like any card, and
            // the restore branch strips it out again.
            List<GHCard> blank_list = new ArrayList<>();
            blank_list.add(blank);
            deckList.add(blank_list);
            // Fill Deck
            deck = DeckMaker.createDeck(selectedClass, stdCards);
        }

        // Set the discard pile onto the list adapter
        GPCardAdapter gpAdapter = new GPCardAdapter(mContext, deckList, this);
        // The adapter receives this fragment as its IProcessFilter. putBack, marked @Override, is
        // the method it reaches through that interface.
        mDrawList.setAdapter(gpAdapter);

        Button drawBut = view.findViewById(R.id.drawBut);
        drawBut.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                drawCard();
            }
        });

        Button shuffleBut = view.findViewById(R.id.shuffleBut);
        shuffleBut.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                shuffleDeck();
            }
        });

        cardCount = view.findViewById(R.id.cardsLeft);

        // mCurseUp and mBlessUp are fields so putBack can click them. The two count TextViews are
        // the counters that the up and down handlers parse and rewrite.
        mCurseUp = view.findViewById(R.id.curseUp);
        Button mCurseDown = view.findViewById(R.id.curseDown);
        mBlessUp = view.findViewById(R.id.blessUp);
        Button mBlessDown = view.findViewById(R.id.blessDown);
        final TextView curseCount = view.findViewById(R.id.curseCount);
        final TextView blessCount = view.findViewById(R.id.blessCount);

        // Is there a better way to set these up individually?

        final ImageView invisIcon = view.findViewById(R.id.invisIcon);
        invisIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every status icon follows this pattern. A click flips its statusAct slot and
                // cross-fades for 500 ms, from the drawable for the current state to the drawable
                // for the new one.
                if (statusAct[0])
                {
                    TransitionDrawable transition = new TransitionDrawable(new Drawable[]{
                            ContextCompat.getDrawable(mContext,
                                    R.drawable.invis), ContextCompat.getDrawable(mContext, R.drawable.noinvis)
                    });

                    invisIcon.setImageDrawable(transition);
                    transition.startTransition(500);
                    statusAct[0] = false;
                }

                else
                {
                    TransitionDrawable transition = new TransitionDrawable(new Drawable[]{
                            ContextCompat.getDrawable(mContext,
                                    R.drawable.noinvis), ContextCompat.getDrawable(mContext, R.drawable.invis)
                    });

                    invisIcon.setImageDrawable(transition);
                    transition.startTransition(500);
                    statusAct[0] = true;
                }
            }
        });

        // A restored active state is shown at once, without a fade. The listener above then flips
        // it as usual.
        if (statusAct[0]) invisIcon.setImageResource(R.drawable.invis);


        final ImageView strengthIcon = view.findViewById(R.id.strengthIcon);
        strengthIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusAct[1])
                {
                    TransitionDrawable transition = new TransitionDrawable(new Drawable[]{

                            ContextCompat.getDrawable(mContext, R.drawable.strengthen), ContextCompat.getDrawable(mContext,R.drawable.nostrengthen)
                    });

                    transition.startTransition(500);
                    strengthIcon.setImageDrawable(transition);
                    statusAct[1] = false;
                }

                else
                {
                    TransitionDrawable transition = new TransitionDrawable(new Drawable[]{

                            ContextCompat.getDrawable(mContext, R.drawable.nostrengthen), ContextCompat.getDrawable(mContext,R.drawable.strengthen)
                    });

                    transition.startTransition(500);
                    strengthIcon.setImageDrawable(transition);
                    statusAct[1] = true;
                }
            }
        });

        if (statusAct[1]) strengthIcon.setImageResource(R.drawable.strengthen);

        final ImageView poisonIcon = view.findViewById(R.id.poisonIcon);
        poisonIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusAct[2])
                {
                    TransitionDrawable transition = new TransitionDrawable(new Drawable[]{

                            ContextCompat.getDrawable(mContext, R.drawable.poison), ContextCompat.getDrawable(mContext, R.drawable.nopoison)
                    });

                    transition.startTransition(500);
                    poisonIcon.setImageDrawable(transition);
                    statusAct[2] = false;
                }

                else
                {
                    TransitionDrawable transition = new TransitionDrawable(new Drawable[]{

                            ContextCompat.getDrawable(mContext, R.drawable.nopoison), ContextCompat.getDrawable(mContext, R.drawable.poison)
                    });

                    transition.startTransition(500);
                    poisonIcon.setImageDrawable(transition);
                    statusAct[2] = true;
                }

            }
        });

        if (statusAct[2]) poisonIcon.setImageResource(R.drawable.poison);

        final ImageView woundIcon = view.findViewById(R.id.woundIcon);
        woundIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusAct[3])
                {
                    TransitionDrawable transition = new TransitionDrawable(new Drawable[]{

                            ContextCompat.getDrawable(mContext, R.drawable.wound), ContextCompat.getDrawable(mContext, R.drawable.nowound)
                    });

                    transition.startTransition(500);
                    woundIcon.setImageDrawable(transition);
                    statusAct[3] = false;
                }

                else
                {
                    TransitionDrawable transition = new TransitionDrawable(new Drawable[]{

                            ContextCompat.getDrawable(mContext, R.drawable.nowound), ContextCompat.getDrawable(mContext, R.drawable.wound)
                    });

                    transition.startTransition(500);
                    woundIcon.setImageDrawable(transition);
                    statusAct[3] = true;
                }

            }
        });

        if (statusAct[3]) woundIcon.setImageResource(R.drawable.wound);

        final ImageView immobilizeIcon = view.findViewById(R.id.immobilizeIcon);
        immobilizeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusAct[4])
                {
                    TransitionDrawable transition = new TransitionDrawable(new Drawable[]{

                            ContextCompat.getDrawable(mContext, R.drawable.immobilize), ContextCompat.getDrawable(mContext, R.drawable.noimmobilize)
                    });

                    transition.startTransition(500);
                    immobilizeIcon.setImageDrawable(transition);
                    statusAct[4] = false;
                }

                else
                {
                    TransitionDrawable transition = new TransitionDrawable(new Drawable[]{

                            ContextCompat.getDrawable(mContext, R.drawable.noimmobilize), ContextCompat.getDrawable(mContext, R.drawable.immobilize)
                    });

                    transition.startTransition(500);
                    immobilizeIcon.setImageDrawable(transition);
                    statusAct[4] = true;
                }

            }
        });

        if (statusAct[4]) immobilizeIcon.setImageResource(R.drawable.immobilize);

        final ImageView disarmIcon = view.findViewById(R.id.disarmIcon);
        disarmIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disarm and stun both block drawing. Turning one off re-enables the button only
                // when the other is off. Otherwise the button takes the other status's label and
                // stays disabled.
                if (statusAct[5])
                {
                    if (statusAct[6])
                    {
                        drawBut.setText(R.string.STUNNED);
                        drawBut.setTextColor(getResources().getColor(R.color.hp));
                    }

                    else
                    {
                        drawBut.setEnabled(true);
                        drawBut.setText(R.string.Draw);
                        drawBut.setTextColor(getResources().getColor(R.color.whitewhite));
                    }
                    TransitionDrawable transition = new TransitionDrawable(new Drawable[]{

                            ContextCompat.getDrawable(mContext, R.drawable.disarm), ContextCompat.getDrawable(mContext, R.drawable.nodisarm)
                    });

                    transition.startTransition(500);
                    statusAct[5] = false;
                    disarmIcon.setImageDrawable(transition);
                }

                else
                {
                    // Disabling here takes effect at once. Unlike the other toggles, this one also
                    // changes drawCard's reachability until it is cleared.
                    drawBut.setEnabled(false);
                    drawBut.setText("DISARMED");
                    TransitionDrawable transition = new TransitionDrawable(new Drawable[]{

                            ContextCompat.getDrawable(mContext, R.drawable.nodisarm), ContextCompat.getDrawable(mContext, R.drawable.disarm)
                    });

                    transition.startTransition(500);
                    disarmIcon.setImageDrawable(transition);
                    drawBut.setTextColor(getResources().getColor(R.color.hp));
                    statusAct[5] = true;
                }

            }
        });

        // Restores a saved disarm by locking the button the same way the click does, without the
        // fade.
        if (statusAct[5])
        {

            drawBut.setEnabled(false);
            drawBut.setText(R.string.DISARMED);
            disarmIcon.setImageResource(R.drawable.disarm);
            drawBut.setTextColor(getResources().getColor(R.color.hp));

        }

        final ImageView stunIcon = view.findViewById(R.id.stunIcon);
        stunIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusAct[6])
                {
                    if (statusAct[5])
                    {
                        drawBut.setText(R.string.DISARMED);
                        drawBut.setTextColor(getResources().getColor(R.color.hp));
                    }

                    else
                    {
                        drawBut.setEnabled(true);
                        drawBut.setText("Draw");
                        drawBut.setTextColor(getResources().getColor(R.color.whitewhite));
                    }

                    statusAct[6] = false;
                    TransitionDrawable transition = new TransitionDrawable(new Drawable[]{

                            ContextCompat.getDrawable(mContext, R.drawable.stun), ContextCompat.getDrawable(mContext, R.drawable.nostun)
                    });

                    transition.startTransition(500);
                    stunIcon.setImageDrawable(transition);
                }

                else
                {
                    drawBut.setEnabled(false);
                    drawBut.setText("STUNNED");
                    drawBut.setTextColor(getResources().getColor(R.color.hp));
                    TransitionDrawable transition = new TransitionDrawable(new Drawable[]{

                            ContextCompat.getDrawable(mContext, R.drawable.nostun), ContextCompat.getDrawable(mContext, R.drawable.stun)
                    });

                    transition.startTransition(500);
                    stunIcon.setImageDrawable(transition);
                    statusAct[6] = true;

                }

            }
        });

        // Runs after the disarm restore, so when both were saved as active the label reads
        // STUNNED.
        if (statusAct[6])
        {
            drawBut.setEnabled(false);
            drawBut.setText("STUNNED");
            drawBut.setTextColor(getResources().getColor(R.color.hp));
            stunIcon.setImageResource(R.drawable.stun);

        }

        final ImageView muddleIcon = view.findViewById(R.id.muddleIcon);
        muddleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusAct[7])
                {
                    TransitionDrawable transition = new TransitionDrawable(new Drawable[]{

                            ContextCompat.getDrawable(mContext, R.drawable.muddle), ContextCompat.getDrawable(mContext, R.drawable.nomuddle)
                    });

                    transition.startTransition(500);
                    muddleIcon.setImageDrawable(transition);
                    statusAct[7] = false;
                }

                else
                {
                    TransitionDrawable transition = new TransitionDrawable(new Drawable[]{

                            ContextCompat.getDrawable(mContext, R.drawable.nomuddle), ContextCompat.getDrawable(mContext, R.drawable.muddle)
                    });

                    transition.startTransition(500);
                    muddleIcon.setImageDrawable(transition);
                    statusAct[7] = true;
                }

            }
        });

        if (statusAct[7]) muddleIcon.setImageResource(R.drawable.muddle);


        // Curse added to drawpile, need to balance this out with auto-takeout when drawn
        mCurseUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed count enforces the limit, keeping it within 0..10 through these
                // buttons. Example: at "10", a press only shows the message and adds nothing.
                String temp = curseCount.getText().toString();
                int value = Integer.parseInt(temp);

                if (value < 10)
                {
                    // addCurse changes the deck and stdCards, while this handler updates the
                    // label. drawCard lowers both through UpdateCurse.
                    addCurse();
                    value += 1;
                    curseCount.setText(Integer.toString(value));
                }

                else
                {
                    if (toast != null) toast.cancel();
                    ToastMaker caution = new ToastMaker(mContext);
                    caution.makeToast("Maximum 10 Curses", view.findViewById(R.id.toast_layout_root), Toast.LENGTH_SHORT);
                }
            }
        });

        mCurseDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp = curseCount.getText().toString();
                int value = Integer.parseInt(temp);

                // At 0 nothing happens. subCurse also checks stdCards before touching the deck.
                if (value > 0){
                    subCurse();
                    value -= 1;
                    curseCount.setText(Integer.toString(value));
                }
            }
        });

        // Add Blessings into drawpile.
        mBlessUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp = blessCount.getText().toString();
                int value = Integer.parseInt(temp);
                // Same 0..10 range as the curse counter, with addBless doing the deck and stdCards
                // work.
                if (value < 10) {
                    addBless();
                    value += 1;
                    blessCount.setText(Integer.toString(value));
                }
                else
                {
                    if (toast != null) toast.cancel();
                    ToastMaker caution = new ToastMaker(mContext);
                    caution.makeToast("Maximum 10 Blessings", view.findViewById(R.id.toast_layout_root), Toast.LENGTH_SHORT);
                }
            }
        });

        mBlessDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp = blessCount.getText().toString();
                int value = Integer.parseInt(temp);
                if (value > 0) {
                    subBless();
                    value -= 1;
                    blessCount.setText(Integer.toString(value));
                }
            }
        });

        // Show bless/curse counts from stdCards
        curseCount.setText(Integer.toString(stdCards.get(DeckMaker.CURSE)));
        // Both labels start from stdCards after the restore or fresh setup, so the displayed
        // counters and stdCards agree from here on.
        blessCount.setText(Integer.toString(stdCards.get(DeckMaker.BLESS)));

        // Setup HP spin
        Button gp_hpplus = view.findViewById(R.id.gp_hpplus);
        final Spinner mHPSpin = view.findViewById(R.id.hpCount);
        ArrayAdapter<CharSequence> HPadapt = ArrayAdapter.createFromResource(mContext,
                R.array.numbers, R.layout.hpspinner);

        // HP and EXP both use the "numbers" array, with different item layouts.
        mHPSpin.setAdapter(HPadapt);

        mHPSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The position, not the shown text, is kept. saveGame stores it and the restore
                // branch passes it back to setSelection.
                hpValue = Long.toString(mHPSpin.getSelectedItemId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Plus/minus wrap around at the ends of the list
        gp_hpplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps around. Example: on the last item plus goes to position 0, and at 0 minus
                // goes to the last. hpValue is read right after setSelection, so it already holds
                // the new position.
                if (mHPSpin.getSelectedItemPosition() < (mHPSpin.getCount() - 1) ) mHPSpin.setSelection(mHPSpin.getSelectedItemPosition() + 1);
                else mHPSpin.setSelection(0);

                hpValue = Long.toString(mHPSpin.getSelectedItemId());
            }
        });

        Button gp_hpminus = view.findViewById(R.id.gp_hpminus);

        gp_hpminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHPSpin.getSelectedItemPosition() >= 1 ) mHPSpin.setSelection(mHPSpin.getSelectedItemPosition() - 1);
                else mHPSpin.setSelection(mHPSpin.getCount() - 1);

                hpValue = Long.toString(mHPSpin.getSelectedItemId());
            }
        });


        // Setup EXP Spin with custom spinner
        final Spinner mExpSpin = view.findViewById(R.id.expCount);
        ArrayAdapter<CharSequence> EXPAdapt = ArrayAdapter.createFromResource(mContext,
                R.array.numbers, R.layout.expspinner);
        mExpSpin.setAdapter(EXPAdapt);

        mExpSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Same rule as HP: expValue is the selected position as a string.
                expValue = Long.toString(mExpSpin.getSelectedItemId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Button gp_expplus = view.findViewById(R.id.gp_expplus);

        gp_expplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same wrap-around as the HP buttons, applied to the EXP spinner.
                if (mExpSpin.getSelectedItemPosition() < (mExpSpin.getCount() - 1) ) mExpSpin.setSelection(mExpSpin.getSelectedItemPosition() + 1);
                else mExpSpin.setSelection(0);

                expValue = Long.toString(mExpSpin.getSelectedItemId());
            }
        });

        Button gp_expminus = view.findViewById(R.id.gp_expminus);

        gp_expminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExpSpin.getSelectedItemPosition() >= 1 ) mExpSpin.setSelection(mExpSpin.getSelectedItemPosition() - 1);
                else mExpSpin.setSelection(mExpSpin.getCount() - 1);
                expValue = Long.toString(mExpSpin.getSelectedItemId());
            }
        });

        // Setup Scenarios and goal status drop down.

        mGoalSpin = view.findViewById(R.id.goalSelect);

        ArrayAdapter<CharSequence> goalAdapt = null;

        // Reads the same "New" flag as the restore branch. While it is true, including when it was
        // never written, battle_goals is shown; otherwise new_battle.
        boolean patched = mContext.getSharedPreferences("AfterPatch", 0).getBoolean("New", true);

        if (patched) goalAdapt = ArrayAdapter.createFromResource(mContext,
                R.array.battle_goals, R.layout.generalspin);

        else goalAdapt = ArrayAdapter.createFromResource(mContext,
                R.array.new_battle, R.layout.generalspin);

        mGoalSpin.setAdapter(goalAdapt);

        mStatusSpin = view.findViewById(R.id.goalStatus);
        ArrayAdapter<CharSequence>goalStatusAdapt = ArrayAdapter.createFromResource(mContext,
                R.array.goal_status, R.layout.generalspin);

        mStatusSpin.setAdapter(goalStatusAdapt);

        // Restores spinner positions from the saved row. expValue and hpValue are reread from the
        // spinners so they match what was actually selected.
        if (!draw)
        {
            // Set from loaded Cursor
            mGoalSpin.setSelection(loadedCursor.getInt(loadedCursor.getColumnIndex("goal")));
            mStatusSpin.setSelection(loadedCursor.getInt(loadedCursor.getColumnIndex("goalstatus")));
            mExpSpin.setSelection(loadedCursor.getInt(loadedCursor.getColumnIndex("exp")));
            expValue = Long.toString(mExpSpin.getSelectedItemId());
            mHPSpin.setSelection(loadedCursor.getInt(loadedCursor.getColumnIndex("hp")));
            hpValue = Long.toString(mHPSpin.getSelectedItemId());

            // updateCards also saves, so on both paths the state that was just built is written
            // back through saveData as soon as the screen opens.
            updateCards();
        }

        else updateCards();




        // Closed only here, because the restore path reads the spinner columns just above.
        loadedCursor.close();
        gamedb.close();
    }


    // Add drawn card(s) to the top of the discard pile list
    public void addCard(List<GHCard> cardDaw){
        // The newest row goes to index 0, and a new adapter is set so the list shows the new order
        // from the top.
        deckList.add(0, cardDaw);
        GPCardAdapter gpAdapter = new GPCardAdapter(mContext, deckList, this);
        mDrawList.setAdapter(gpAdapter);
    }

    // Change background of the discard pile list to the chosen drawable
    public void changeColor(int colorChoice)
    {
        // Takes a drawable id. drawCard sets it to red for shuffle-flagged cards, and shuffleDeck
        // and putBack set it back to light.
        mDrawList.setBackgroundResource(colorChoice);
    }
    // Return a card from the discard pile back to the deck.
    @Override
    public boolean putBack(GHCard card){

        // The previous put-back player is released before a new one is created, so repeated taps
        // hold only one.
        if (theHand !=null)theHand.release();

        theHand = MediaPlayer.create(mContext, R.raw.revdeal);
        theHand.start();

        // Putting back the shuffle marker undoes that shuffle. The draw pile from before it is
        // restored, and the pile the shuffle created is dropped. After a resume deckDeckList is
        // empty, so the undo is refused and false is returned.
        if (card.getName() == R.drawable.blackback){

            if (deckDeckList.isEmpty())
            {
                ToastMaker caution = new ToastMaker(mContext);
                caution.makeToast("Cannot Undo Shuffle after Resume", getView().findViewById(R.id.toast_layout_root), Toast.LENGTH_SHORT);
                return false;
            }

            else deck = deckDeckList.pop();
        }

        else
        {
            if (card.getName() == R.drawable.curse)
            {
                // A curse or bless goes back through the up button. That creates a new card,
                // raises the count up to the limit of 10, and saves through addCurse or addBless.
                // This method then returns before its own shuffle and updateCards.
                mCurseUp.callOnClick();
                return true;
            }

            else if (card.getName() == R.drawable.bless)
            {
                mBlessUp.callOnClick();
                return  true;
            }

            // Any other card goes onto the pile, and the whole pile is shuffled, so the returned
            // card lands at a random place.
            deck.push(card);

            // Spent cards will return from purgatory when shuffled back into deck
            if (card.getShuffle())
            {
                // Returning a shuffle-flagged card sets the light background again, undoing the
                // red that drawCard set when it was drawn.
                changeColor(R.drawable.lightback);
            }

            Collections.shuffle(deck);
        }

        // Refreshes the count and saves, covering both the undone shuffle and the returned card.
        updateCards();
        return true;
    }


    // Draw card, drawing a second one on advantage or for cards that draw again
    // Also deal with removing curses and blesses from pile when required
    public void drawCard(){

        if (dealPlayer != null) dealPlayer.release();
        dealPlayer = MediaPlayer.create(mContext, R.raw.dealloud);
        dealPlayer.start();

        List<GHCard> drawnCards = new ArrayList<>();

        // An empty pile turns this press into a shuffle. No card is drawn until the next press.
        if (deck.isEmpty())
        {
            shuffleDeck();
            ToastMaker toasted = new ToastMaker(this.mContext);
            toasted.makeToast("Deck Shuffled", getView().findViewById(R.id.toast_layout_root), Toast.LENGTH_SHORT);
        }

        else
        {
            // pop takes the top of the stack, which is the next card in the pile's order.
            GHCard cardChoice = deck.pop();
            drawnCards.add(cardChoice);

            // Parsed as (advantage and pile not empty) or (draw-again and pile not empty), so one
            // press draws at most two cards. Example: Strengthen on, Muddle off, 20 cards: two are
            // popped, 18 remain, and one two-card row is added.
            if (((checkAdv() && !deck.isEmpty())) || (cardChoice.getDraw()) && !deck.isEmpty()) // Only Check Advantage if not empty
            {
                GHCard card = deck.pop();
                drawnCards.add(card);

                // A drawn bless or curse is taken off stdCards and its label, so the next
                // shuffle's createDeck builds one fewer. The greater-than-zero check keeps the
                // count from going negative.
                if (card.getName() == R.drawable.bless && stdCards.get(DeckMaker.BLESS) > 0)
                {
                    stdCards.set(DeckMaker.BLESS, stdCards.get(DeckMaker.BLESS) - 1); // Save to Database later
                    UpdateBless(-1);
                }

                if (card.getName() == R.drawable.curse && stdCards.get(DeckMaker.CURSE) > 0)
                {
                    stdCards.set(DeckMaker.CURSE, stdCards.get(DeckMaker.CURSE) - 1);
                    UpdateCurse(-1);
                }

                // A shuffle-flagged second card turns the list background red until shuffleDeck or
                // putBack sets it light again.
                if (card.getShuffle())
                {
                    changeColor(R.drawable.redback);
                }
            }
            // Check further if is bless/curse
            if (cardChoice.getName() == R.drawable.bless && stdCards.get(DeckMaker.BLESS) > 0)
            {
                // The first card gets the same curse and bless bookkeeping as the second one
                // above.
                stdCards.set(DeckMaker.BLESS, stdCards.get(DeckMaker.BLESS) - 1); // Save to Database later
                UpdateBless(-1);
            }

            if (cardChoice.getName() == R.drawable.curse && stdCards.get(DeckMaker.CURSE) > 0)
            {
                stdCards.set(DeckMaker.CURSE, stdCards.get(DeckMaker.CURSE) - 1);
                UpdateCurse(-1);
            }

            if (cardChoice.getShuffle())
            {
                changeColor(R.drawable.redback);
            }


            // Both cards of this press become one discard row at the top.
            addCard(drawnCards);
        }
        // Runs on both paths, including the empty-pile shuffle, so the count and saved state
        // always follow this press.
        updateCards();

    }

    public void addCurse()
    {
        GHCard curse = new GHCard(R.drawable.curse, false, false);
        // The new curse briefly sits on top, and the shuffle on the next line moves it to a random
        // place among the undrawn cards.
        deck.push(curse); // Add curse to top
        Collections.shuffle(deck); // Shuffle it only
        // Raising stdCards makes every later createDeck, on shuffle or on restore, include this
        // curse.
        stdCards.set(DeckMaker.CURSE,stdCards.get(DeckMaker.CURSE) + 1); // Saved with the game
        updateCards();
    }

    public void subCurse()
    {
        Stack<GHCard> tempStack = new Stack<>(); // A temp stack to reconstruct current drawpile from without curses.

        // Rebuilds the pile without exactly one curse. Every card is popped. The first curse met
        // is dropped and subtracted from stdCards, and the rest go onto tempStack in reversed
        // order, which the shuffle makes irrelevant. If no curse is left in the pile, stdCards
        // stays unchanged.
        if (stdCards.get(DeckMaker.CURSE) != 0) { // Check if there are curses to remove; then sub, push all others that's not curse out and then refill.
            boolean getFirstCurse = false;

            do {
                GHCard drawn = deck.pop();
                if ((drawn.getName() == R.drawable.curse) && (!getFirstCurse)) { // When found, do not include first curse, set first curse to true for look up false
                    stdCards.set(DeckMaker.CURSE, stdCards.get(DeckMaker.CURSE) - 1);
                    getFirstCurse = true;
                } else {
                    tempStack.push(drawn);
                }
            } while (!deck.isEmpty()); // Return back to deck

            // tempStack becomes the new draw pile object.
            deck = tempStack;

            Collections.shuffle( deck); // Since it's at top, cursing must be unexpected so should shuffle
            updateCards();
        }
    }

    public void addBless()
    {
        GHCard bless = new GHCard(R.drawable.bless, false, false);
        // Same steps as addCurse: push, shuffle the whole pile, count up, save.
        deck.push(bless);
        Collections.shuffle(deck);
        stdCards.set(DeckMaker.BLESS,stdCards.get(DeckMaker.BLESS) + 1); // Saved with the game
        updateCards();
    }

    public void subBless()
    {
        int blesscount = stdCards.get(DeckMaker.BLESS);

        if (blesscount != 0) {

            Stack<GHCard> tempStak = new Stack<GHCard>();

            boolean getOneBless = false;

            // Same removal scheme as subCurse, applied to the first bless found.
            do {
                GHCard drawn = deck.pop();
                if (drawn.getName() == R.drawable.bless && !getOneBless) {
                    stdCards.set(DeckMaker.BLESS, stdCards.get(DeckMaker.BLESS) - 1);
                    getOneBless = true;
                } else tempStak.push(drawn);

            } while (!deck.isEmpty());

            deck = tempStak;

            Collections.shuffle(deck);

            updateCards();
        }

    }

    // Shuffles deck
    public void shuffleDeck()
    {
        // The shuffle sound replaces the last one, which is released first.
        if (shufflePlayer !=null) shufflePlayer.release();
        shufflePlayer = MediaPlayer.create(mContext, R.raw.shuffle_short);
        shufflePlayer.start();

        changeColor(R.drawable.lightback);
        // Stores the pile being replaced, with its remaining cards and order, for putBack's undo.
        deckDeckList.add(deck); // Keep the old deck so the shuffle can be undone.
        // Add a shuffle marker card on top of the discard list.

        GHCard blankCard = new GHCard(R.drawable.blackback, false, false);

        List<GHCard> markerEntry = new ArrayList<GHCard>();
        markerEntry.add(blankCard);

        // The marker row is what the restore branch later splits the saved history on.
        addCard(markerEntry);

        // Rebuilt from stdCards, so curses and blesses drawn since the last shuffle are left out
        // because they were already subtracted, while undrawn ones are included.
        deck = DeckMaker.createDeck(selectedClass, stdCards); // Replaces the full deck list, not just the draw portion
        updateCards();
    }

    public void updateCards()
    {
        // The label is looked up from the current view on each call rather than relying on the
        // stored field.
        cardCount = getView().findViewById(R.id.cardsLeft);
        cardCount.setText(String.format(Locale.getDefault(), "%d", deck.size()));

        // Every deck change goes through here, so every change is also saved.
        this.saveGame();
    }

    public void UpdateBless(int mod)
    {
        // The label is the counter. drawCard passes -1 after lowering stdCards, so both stay in
        // step.
        TextView disct = getView().findViewById(R.id.blessCount);

        String temp = disct.getText().toString();
        int ctr = Integer.parseInt(temp);
        ctr += mod;

        disct.setText(String.format(Locale.getDefault(), "%d", ctr));
    }

    public void UpdateCurse(int mod)
    {
        // Mirrors UpdateBless for the curse label.
        TextView disct = getView().findViewById(R.id.curseCount);
        String temp = disct.getText().toString();
        int ctr = Integer.parseInt(temp);
        ctr += mod;
        disct.setText(String.format(Locale.getDefault(), "%d", ctr));
    }

    public boolean checkAdv()
    {
        // Two cards are drawn when exactly one of Muddle and Strengthen is active

        // Muddle On, Strengthen off
        if (statusAct[7] && !statusAct[1]) // Either one but can't be both
        {
            // An exclusive-or of Muddle (slot 7) and Strengthen (slot 1). Muddle alone gives true,
            // both on give false, and neither gives false.
            return true;
        }

        // Strengthen on, Muddle off
        return (statusAct[1] && !statusAct[7]);
    }

    @Override
    public void onStop()
    {
        // Saves before the screen stops, on top of the saves made after each change.
        saveGame();
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        // The last sounds' players are released with the screen.
        if (theHand != null) theHand.release();
        // Each player is released only if it was ever created.
        if (dealPlayer != null) dealPlayer.release();
        if (shufflePlayer != null) shufflePlayer.release();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        // Leaving the game for the main menu or another slot saves it too.
        if (hidden) saveGame();
        // Becoming visible again does not reload; the fields in memory still hold the game.
        super.onHiddenChanged(hidden);
    }

    // Save current game state to GameplayDB
    public void saveGame()
    {
        // A new helper is created for each save.
        GameplayDB gamedb = new GameplayDB(mContext);

        StringBuilder status_string = new StringBuilder(); // Status of current card board
        StringBuilder deck_string = new StringBuilder(); // Discard pile of current card board, comma separated.
        StringBuilder deck_string2 = new StringBuilder();

        // Example: counts [3,1] become "3,1,". The trailing comma is dropped by the restore split.
        for (int x = 0; x < stdCards.size(); x++)
        {
            deck_string2.append(stdCards.get(x).toString());
            deck_string2.append(",");
        }

        // Discard pile save
        for (int i = 0; i < deckList.size(); i++)
        {
            // Every card of a row is written separately, newest row first. Grouping is not kept,
            // so a two-card draw restores as two rows.
            if (deckList.get(i).size() > 1) // several cards drawn together
            {
                for (int j = 0; j < deckList.get(i).size(); j++)
                {
                    deck_string.append(deckList.get(i).get(j).getName());
                    deck_string.append(",");
                }
            }

            else
            {
                deck_string.append(deckList.get(i).get(0).getName());
                deck_string.append(",");
            }

        }

        // Status column save
        for (Boolean bool : statusAct)
        {
            // Appending a Boolean writes "true" or "false", which is what Boolean.parseBoolean
            // reads back.
            status_string.append(bool);
            status_string.append(",");
        }

        String cardslist = deck_string.toString();
        String stdCard_string = deck_string2.toString();

        // Goal and goal status are saved as spinner positions. hpValue and expValue are already
        // position strings, matching the setSelection calls in the restore branch.
        gamedb.saveData(stdCard_string, cardslist, hpValue, expValue, status_string.toString(), selectedClass, mGoalSpin.getSelectedItemPosition(), mStatusSpin.getSelectedItemPosition());
    }


}

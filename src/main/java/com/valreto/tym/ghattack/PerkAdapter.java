/*
 * Backs a list of perk rows for one hero, tracking which perks are checked and how a card-count
 * array changes as a result, and saving both. The constructor loads the hero's saved row through
 * PerkDB into savedCards and perkArray. getView builds each row with up to three checkboxes whose
 * click listeners add or subtract the perk's cardAdj from savedCards and record in perkArray how
 * many boxes are ticked. AddPics turns each perk description into text with inline icons. saveData
 * writes both arrays back as comma-separated strings, the same format the constructor parses.
 */
package com.valreto.tym.ghattack;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class PerkAdapter extends BaseAdapter {

    private final Context mContext;

    /**
     * Running card counts, one slot per index of Perk.cardAdj; ticking a box adds the perk's
     * cardAdj here and unticking subtracts it, on top of the loaded or default counts.
     */
    int[] savedCards = new int[]{6,5,5,1,1,1,1,0,0,0,0,0,0,0,0,0,0};
    /**
     * Starting counts for resetPerks, which clones this array so later edits to savedCards do not
     * write into it.
     */
    int[] defaultCards =  new int[]{6,5,5,1,1,1,1,0,0,0,0,0,0,0,0,0,0};
    /**
     * Per perk position, how many of its boxes are ticked, from 0 to 3; the click listeners write
     * it and getView reads it to restore ticks on each newly inflated row.
     */
    int[] perkArray = new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0};
    /**
     * Net amount added to savedCards[2] through neg1cardAdjust; saveData subtracts it so the
     * stored counts leave it out, and resetPerks clears it.
     */
    int penalty = 0;

    PerkDB perkdb;


    private final ArrayList<Perk> perkList;

    HeroPerks hero;

    public PerkAdapter(Context context, HeroPerks hero) {
        this.mContext = context;
        this.hero = hero;
        perkList = hero.getPerkList();

        perkdb = new PerkDB(mContext);

        // loadClass leaves the cursor on its first row, so the columns can be read directly when a
        // saved row exists; with no row for this hero both arrays keep their defaults.
        Cursor data = perkdb.loadClass(hero.getHero());

        if(data.getCount()!= 0){
            String cardA = data.getString(data.getColumnIndex("cards"));
            String checkA = data.getString(data.getColumnIndex("checks"));

            // saveData puts a comma after every value, and split drops trailing empty strings, so
            // "1,0,2," yields three numbers. Values are copied by index, so a stored list must not
            // be longer than its array.
            String [] cardArrayStr = cardA.split(",");
            String [] perkArrayStr = checkA.split(",");
            for(int i = 0 ; i < cardArrayStr.length; i++){
                savedCards[i] = Integer.parseInt(cardArrayStr[i]);
            }
            for(int i = 0 ; i < perkArrayStr.length; i++){
                perkArray[i] = Integer.parseInt(perkArrayStr[i]);
            }
        }

        data.close();
        perkdb.close();
    }


    @Override
    public int getCount() {
        return perkList.size();
    }


    /**
     * Sums every slot of savedCards, including any neg1cardAdjust amount not yet reset.
     */
    public int getCardCount(){
        int totalCards = 0;
        for(int i : savedCards){
            totalCards += i;
        }
        return totalCards;
    }

    /**
     * Reads slot 2 directly, the same slot neg1cardAdjust changes, so the result includes penalty.
     */
    public int getPenaltyCount() { return savedCards[2]; }

    /**
     * Returns all ticks and counts to defaults; notifyDataSetChanged makes the list rebuild its
     * rows, and getView then shows them unticked because perkArray is all zeros.
     */
    public void resetPerks(){
       Arrays.fill(perkArray, 0);
       savedCards = defaultCards.clone();
       penalty = 0;
       notifyDataSetChanged();
    }

    /**
     * Copies the counts into a new list, so callers changing it do not touch savedCards.
     */
    public ArrayList<Integer> getCards(){
        ArrayList<Integer> cards = new ArrayList<Integer>();
        for(int i : savedCards){
            cards.add(i);
        }
        return cards;
    }

    /**
     * Changes slot 2 and records the same amount in penalty; a negative value lowers both.
     * Example: two calls with 1 raise savedCards[2] by 2 and penalty to 2, and saveData then
     * stores the slot without those 2.
     */
    public void neg1cardAdjust(int value){
        savedCards[2] += value;
        this.penalty += value;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; rows read perkList directly in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // -- Insert Perk cards --
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get Layout inflater
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the view:
        View rowView = layoutInflater.inflate(R.layout.row_perk, parent, false);

        // Get Perk subject:
        Perk tempPerk = perkList.get(position);

        TextView perkText = rowView.findViewById(R.id.list_perktext);

        // 1 checkbox must be checked
        CheckBox mperk1 = rowView.findViewById(R.id.list_perk1);

        // A ColorStateList uses the first entry whose state set matches, so the checked entry must
        // come before the empty set, which matches any state; in the other order every box would
        // get the unchecked tint.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked}, // checked
                new int[] {} // any other state
        };

        int[] colors = new int[] {
                mContext.getResources().getColor(R.color.checkboxclicked),
                mContext.getResources().getColor(R.color.checkboxnoclick)
        };

        // create a color state list
        ColorStateList csl = new ColorStateList(states, colors);

        CompoundButtonCompat.setButtonTintList(mperk1, csl);

        // Only a user click runs these listeners; setChecked calls do not fire them, so restoring
        // ticks at the end of getView does not add cardAdj again.
        mperk1.setOnClickListener(v -> {
            // isChecked already holds the new state when the click listener runs, so true means
            // the box was just ticked and its adjustment is added.
            if(mperk1.isChecked()){
                for(int each = 0 ; each < tempPerk.cardAdj.length; each++) {
                    this.savedCards[each] = this.savedCards[each] + tempPerk.cardAdj[each];
                }
                perkArray[position] = 1;
            }
            else{
                for(int each = 0 ; each < tempPerk.cardAdj.length; each++) {
                    this.savedCards[each] = this.savedCards[each] - tempPerk.cardAdj[each];
                }

                perkArray[position] = 0;
            }

            // Debugging scripts:
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < this.savedCards.length; i ++){

                sb.append(i);
                sb.append(": ");
                sb.append(this.savedCards[i]);
                sb.append(" | ");
            }
        });

        // Multiple checkboxes
        CheckBox mperk2 = rowView.findViewById(R.id.list_perk2);
        CompoundButtonCompat.setButtonTintList(mperk2, csl);

        // Boxes beyond the perk's checks count are hidden: a count of one hides the second and
        // third box, a count of two hides only the third.
        if(tempPerk.checks == 1) {mperk2.setVisibility(View.GONE);}

        mperk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click adds or removes one copy of cardAdj, whichever box receives it, so
                // savedCards moves by cardAdj times the number of ticked boxes.
                if(mperk2.isChecked()){
                    for(int each = 0 ; each < tempPerk.cardAdj.length; each++) {
                        savedCards[each] += tempPerk.cardAdj[each];
                        perkArray[position] = 2;
                    }
                    // Ticks fill from the left: ticking the second box while the first is empty
                    // moves the tick to the first and records 1. setChecked does not fire the
                    // first box's listener, so cardAdj is added only once.
                    if(!mperk1.isChecked()){
                        mperk2.setChecked(false);
                        mperk1.setChecked(true);
                        perkArray[position] = 1;
                    }

                }
                else{
                    for(int each = 0 ; each < tempPerk.cardAdj.length; each++) {
                        savedCards[each] -= tempPerk.cardAdj[each];
                    }
                    // Unticking the second box leaves the first ticked, hence a count of 1.
                    perkArray[position] = 1;
                }
            }
        });

        CheckBox mperk3 = rowView.findViewById(R.id.list_perk3);
        CompoundButtonCompat.setButtonTintList(mperk3, csl);

        if(tempPerk.checks <=2) {mperk3.setVisibility(View.GONE);}

        mperk3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mperk3.isChecked()){
                    for(int each = 0 ; each < tempPerk.cardAdj.length; each++) {
                        savedCards[each] += tempPerk.cardAdj[each];
                        perkArray[position] = 3;
                    }
                    // As with the second box, a tick on the third moves to the leftmost empty box:
                    // the first if it is empty (count 1), else the second if that is empty (count
                    // 2); with both ticked it stays and the count is 3.
                    if(!mperk1.isChecked()){
                        mperk3.setChecked(false);
                        mperk1.setChecked(true);
                        perkArray[position] = 1;
                    }
                    else if(mperk1.isChecked() && !mperk2.isChecked()){
                        mperk3.setChecked(false);
                        mperk2.setChecked(true);
                        perkArray[position] = 2;
                    }
                }
                else{
                    for(int each = 0 ; each < tempPerk.cardAdj.length; each++) {
                        savedCards[each] -= tempPerk.cardAdj[each];
                    }
                    // Unticking the third box records 2, counting the two boxes to its left as
                    // still ticked.
                    perkArray[position] = 2;
                }
            }
        });

        // Title text:
        perkText.setText(AddPics(tempPerk));


        // All checked cases:
        if(perkArray[position] == 1){
            // Restores ticks from perkArray, left to right; each getView call inflates a new row,
            // so this is what keeps ticks shown after scrolling or notifyDataSetChanged.
            mperk1.setChecked(true);
        }
        else if(perkArray[position] == 2){
            mperk1.setChecked(true);
            mperk2.setChecked(true);
        }
        else if(perkArray[position] == 3){
            mperk1.setChecked(true);
            mperk2.setChecked(true);
            mperk3.setChecked(true);
        }

        return rowView;
    }


    /**
     * Returns the description with icon spans laid over it; the characters stay in the text and
     * only their drawing changes. Tokens are matched as plain substrings, so a token inside a
     * longer word or number is matched too.
     */
    public Spannable AddPics (Perk perk){

        String perks = perk.desc;
        Spannable spantxt = new SpannableString(perk.desc);

        String startTag;
        int startIndex;

        // Maps each token to its drawable; which list a token is in decides where its icon is
        // placed, as described at each loop.
        HashMap<String, Integer> imgId =new HashMap<String, Integer>();

        ArrayList<String> immediates = new ArrayList<String>();
        ArrayList<String> modifiers = new ArrayList<String>();

        immediates.add("WOUND");
        imgId.put("WOUND", R.drawable.wound);

        immediates.add("IMMOBILIZE");
        imgId.put("IMMOBILIZE", R.drawable.immobilize);

        immediates.add("MUDDLE");
        imgId.put("MUDDLE", R.drawable.muddle);

        immediates.add("STUN");
        imgId.put("STUN", R.drawable.stun);

        immediates.add("POISON");
        imgId.put("POISON", R.drawable.poison);

        immediates.add("DISARM");
        imgId.put("DISARM", R.drawable.disarm);

        immediates.add("INVISIBLE");
        imgId.put("INVISIBLE", R.drawable.invis);

        immediates.add("ADD TARGET");
        imgId.put("ADD TARGET", R.drawable.targeticon);

        immediates.add("HEAL");
        imgId.put("HEAL", R.drawable.heal);

        immediates.add("SHIELD");
        imgId.put("SHIELD", R.drawable.shield);

        immediates.add("PIERCE");
        imgId.put("PIERCE", R.drawable.pierce);

        immediates.add("PUSH");
        imgId.put("PUSH", R.drawable.push);

        immediates.add("PULL");
        imgId.put("PULL", R.drawable.pull);

        immediates.add("REGENERATE");
        imgId.put("REGENERATE", R.drawable.regen);

        modifiers.add("-1");
        imgId.put("-1", R.drawable.neg1icon);

        modifiers.add("rolling");
        imgId.put("rolling", R.drawable.rolling);

        modifiers.add("+1");
        imgId.put("+1", R.drawable.p1icon);

        modifiers.add("+0");
        imgId.put("+0", R.drawable.zeroicon);

        modifiers.add("+2");
        imgId.put("+2", R.drawable.pos2icon);

        modifiers.add("DARK");
        imgId.put("DARK", R.drawable.darkicon);

        modifiers.add("ICE");
        imgId.put("ICE", R.drawable.iceicon);

        modifiers.add("WIND");
        imgId.put("WIND", R.drawable.windicon);

        modifiers.add("EARTH");
        imgId.put("EARTH", R.drawable.earthicon);

        modifiers.add("LIGHT");
        imgId.put("LIGHT", R.drawable.lighticon);

        modifiers.add("FIRE");
        imgId.put("FIRE", R.drawable.fireicon);

        modifiers.add("CURSE");
        imgId.put("CURSE", R.drawable.curseicon);

        modifiers.add("-2");
        imgId.put("-2", R.drawable.neg2icon);

        modifiers.add("+3");
        imgId.put("+3", R.drawable.pos3icon);

        modifiers.add("+4");
        imgId.put("+4", R.drawable.pos4icon);

        // Modifier tokens are replaced by their icon:
        for(int i = 0; i < spantxt.length(); i ++)
        {
            for(int each = 0; each < modifiers.size(); each++) {

                // indexOf from startIndex, then startIndex++, visits every occurrence, overlapping
                // ones included. Example: in "+1 and +1" the token +1 is found at 0 and 7, and
                // each span covers the token's two characters, so the icon takes its place.
                if(perks.contains(modifiers.get(each))){
                    startIndex = 0;
                    while (startIndex != -1) {

                        startIndex = perks.indexOf(modifiers.get(each), startIndex);
                        if(startIndex != -1) {
                            // Resize the icon:
                            Drawable drawable = ContextCompat.getDrawable(mContext, imgId.get(modifiers.get(each)));
                            // ImageSpan sizes the image from the drawable's bounds, so without
                            // setBounds the icon would have no size; 60 by 60 is in pixels.
                            drawable.setBounds(0, 0, 60, 60);
                            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                            spantxt.setSpan(imageSpan, startIndex, startIndex + modifiers.get(each).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            startIndex++;
                        }
                    }
                }
            }
        }

        // Immediate effects keep their text; the icon replaces the character following it:

        for(int i = 0; i < spantxt.length(); i ++)
        {
            for(int each = 0; each < immediates.size(); each++) {

                if(perks.contains(immediates.get(each))){

                    startIndex = 0;

                    startTag = immediates.get(each);

                    while (startIndex != -1) {

                        startIndex = perks.indexOf(startTag, startIndex);
                        if(startIndex != -1) {

                            // Resize the icon:
                            Drawable drawable = ContextCompat.getDrawable(mContext,imgId.get(immediates.get(each)));

                            drawable.setBounds(0, 0, 60, 60);
                            // Span the icon:
                            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                            // The span starts right after the token and covers one character.
                            // Example: in "WOUND target" WOUND is at 0, so the icon covers index
                            // 5, the space, and the word stays readable. The token therefore needs
                            // at least one character after it.
                            spantxt.setSpan(imageSpan, startIndex + immediates.get(each).length(), startIndex + immediates.get(each).length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            startIndex++;
                        }
                    }
                }
            }
        }

        return spantxt;
    }

    /**
     * Saves the current state for the hero, replacing any earlier row through PerkDB.addClass.
     */
    public void saveData(){

        // Minus neg1 count from perk penalty, in the stored copy only
        int[] storedCards = this.savedCards.clone();
        // Subtracting from the clone leaves savedCards, and so getCardCount and getPenaltyCount,
        // unchanged.
        storedCards[2] -= this.penalty;

        PerkDB perkdb = new PerkDB(mContext);

        StringBuilder bldr = new StringBuilder();
        // Each value is followed by a comma, giving "1,0,...,0,"; the constructor's split drops
        // the trailing empty piece.
        for(int i : this.perkArray){
            bldr.append(i);
            bldr.append(",");
        }

        StringBuilder bldr2 = new StringBuilder();
        for(int i : storedCards){
            bldr2.append(i);
            bldr2.append(",");
        }
        // Tick states go to the checks column and counts to the cards column, the columns the
        // constructor reads back.
        perkdb.addClass(hero.getHero(), bldr.toString(), bldr2.toString());
    }
}

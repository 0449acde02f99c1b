package com.valreto.tym.ghattack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom Adapter for gameplay fragment.
 * Uses {@link IProcessFilter} interface, callback to {@link GP_Fragment}
 * Used in {@link GP_Fragment}
 * */

public class GPCardAdapter extends BaseAdapter {

    /** Context */
    private final Context mContext;

    /** ArrayList to store items. Nested {@link List<GHCard>} */
    private List<List<GHCard>> cards = new ArrayList<>();

    /** Callback for ArrayList Modification */
    private final IProcessFilter mCallback;

    /** Custom Constructor for setting context, cards ArrayList and callback */
    public GPCardAdapter(Context context, List<List<GHCard>> cards, IProcessFilter callback){
        // The list is kept by reference, not copied, so undo and addItem change the caller's list
        // too.
        this.mContext = context;
        this.cards = cards;
        this.mCallback = callback;
    }

    /** Function to get Size of ArrayList */
    @Override
    public int getCount(){
        return cards.size();
    }

    /** Function to add a new item to ArrayList */
    public void addItem(List item){
        // Does not refresh the view; the caller must call notifyDataSetChanged after adding.
        cards.add(item);
    }

    /** Overridden function for setting the view display of column. Various methods to get required data
     * related to custom view. Uses row_pictureonly.xml
     * */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Get the layout inflater
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the custom row layout
        View row = inflater.inflate(R.layout.row_pictureonly, parent, false);
        // get the widgets
        final ImageView midCard = row.findViewById(R.id.drawnCard);
        final ImageView advCard = row.findViewById(R.id.advCard);
        // Each row holds one or two cards and must not be empty, since index 0 is always read.
        List<GHCard> holder = cards.get(position);
        final Button undobut = row.findViewById(R.id.adaUndoBut);
        RelativeLayout baseline = row.findViewById(R.id.cardRow);

        // Undo button only on the newest row, and not when it holds the card back
        if (position != 0 || holder.get(0).getName() == R.drawable.back ){undobut.setVisibility(View.GONE); }
        // Only the newest row (position 0) fades in from 0.2 to full opacity, unless it shows the
        // card back.
        if (position == 0 && holder.get(0).getName() != R.drawable.back) {
            advCard.setAlpha(0.2f);
            advCard.animate().alpha(1.0f);
            midCard.setAlpha(0.2f);
            midCard.animate().alpha(1.0f);
        }

        // if image resource is dual, visible advanced card access
        if (holder.size() > 1) {
            // With two cards, the first goes to advCard, which is made visible only here, and the
            // second to midCard. A single card uses midCard alone.
            advCard.setImageResource(holder.get(0).getName());
            advCard.setVisibility(View.VISIBLE);
            midCard.setImageResource(holder.get(1).getName());

        } else {
            midCard.setImageResource(holder.get(0).getName());
        }


        // Undo button for individual items
        undobut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The undo button shows only at position 0, so this always acts on the newest row.
                // A two-card row loses only its second card; a one-card row is removed whole.
                if (cards.get(position).size() > 1) {

                    // The list changes only if the callback accepts the card, which keeps the deck
                    // and the rows in step.
                    if(mCallback.putBack(cards.get(position).get(1))) {
                        cards.get(position).remove(1);
                        midCard.setVisibility(View.GONE);
                        notifyDataSetChanged();    // Refresh Listview for now
                    }

                } else {
                    if(mCallback.putBack(cards.get(position).get(0))) {
                        cards.remove(position);
                        notifyDataSetChanged();
                    }
                }

            }
        });

        // Return the View you just created
        return row;
    }

    // Unused function
    @Override
    public Object getItem(int position){
        // Always null; read row data from the cards list instead.
        return null;
    }

    // Unused function
    @Override
    public long getItemId(int position){
        return position;
    }


    /**
    * Callback interface to GP_Fragment. Redraw Deck
    * */
    public interface IProcessFilter {
        /**
         * Return true when the card went back into the deck. False leaves the row as it is.
         */
        boolean putBack(GHCard card);
    }
}

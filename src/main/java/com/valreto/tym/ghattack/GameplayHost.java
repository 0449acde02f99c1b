package com.valreto.tym.ghattack;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * Transition activity between {@link MainActivity} and {@link GP_Fragment}
 * */

public class GameplayHost extends Activity {

    ArrayList <Integer> stdCards;
    String selectedClass;

    // Load activity based on existence of cards arraylist and classname
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);

        FragmentManager fm = getFragmentManager();
        Intent intent = getIntent();

        // A card list in the intent starts a game with those cards and that class. Without it, the
        // fragment is built from the class name "Brute" alone.
        // A recreated activity keeps the fragment that the system restores.
        if (savedInstanceState == null && intent.getIntegerArrayListExtra("CardList") != null) {

            stdCards = intent.getIntegerArrayListExtra("CardList");

            // Pads the list with zeros up to 20 entries, e.g. 17 counts get 3 zeros. Lists of 20
            // or more are left unchanged.
            for (int i = stdCards.size(); i < 20; i++) {
                stdCards.add(0);
            }
            selectedClass = intent.getStringExtra("class");
            GP_Fragment fragmain = GP_Fragment.newInstance(stdCards, selectedClass);
            fm.beginTransaction().add(R.id.newFrag_container,fragmain,"GPLIST").commit();
        } else if (savedInstanceState == null) {
            GP_Fragment fragmain = GP_Fragment.newInstance("Brute");
            fm.beginTransaction().add(R.id.newFrag_container,fragmain,"GPLIST").commit();
        }

        //keep screen awake throughout gameplay
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}

/*
 * Shows the two-container layout and adds the perk list menu under the tag "MM_FRAG" only on a
 * fresh start, since on recreation the fragment manager restores the fragments it already had.
 */
package com.valreto.tym.ghattack;

import android.app.FragmentManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity_2frag extends AppCompatActivity {

//grab fragment manager and add an instance of main menu perk list
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_2frag);
        FragmentManager fragMan = getFragmentManager();
        // create references to perk fragments
        MM_PerkList mm_new = MM_PerkList.NewInstance();
        // call Class Mat management fragments
        if (savedInstanceState == null) fragMan.beginTransaction().add(R.id.main_Frag_container, mm_new, "MM_FRAG").commit();
    }
}

/*
 * Checks the first screen after start: Brute is selected, its 11 perks are listed and the default
 * deck counts 20 cards.
 */
package com.valreto.tym.ghattack;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;

public class MainScreenTest extends AppTest {

    @Test
    public void mainScreenShowsLastPlayedClassWithItsPerksAndDeck() {
        start();
        assertEquals("Brute", ((Spinner) activity.findViewById(R.id.ClassSelect)).getSelectedItem().toString());
        assertEquals(11, ((ListView) activity.findViewById(R.id.CardList)).getAdapter().getCount());
        assertEquals("20", text(R.id.CardNumber));
    }
}

package com.valreto.tym.ghattack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainScreenShowsLastPlayedClassWithItsPerksAndDeck() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        Spinner classes = activity.findViewById(R.id.ClassSelect);
        assertEquals("Brute", classes.getSelectedItem().toString());
        assertEquals(11, ((ListView) activity.findViewById(R.id.CardList)).getAdapter().getCount());
        assertEquals("20", ((TextView) activity.findViewById(R.id.CardNumber)).getText().toString());
    }
}

/*
 * Starts GameplayHost straight from an intent instead of through MainActivity. With "CardList"
 * counts and a "class" extra it opens a new game of that class, found through the fragment tagged
 * "GPLIST". With neither extra it resumes the saved Brute game left by MainActivity. host idles
 * after setup so the fragment's posted work has run before checks.
 */
package com.valreto.tym.ghattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** GameplayHost opens a game straight from an intent, or resumes the Brute's saved game. */
public class GameplayHostTest extends AppTest {

    static Activity host(Intent intent) {
        Activity host = Robolectric.buildActivity(GameplayHost.class, intent).setup().get();
        idle();
        return host;
    }

    static String text(Activity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    static String heroOf(Activity host) {
        return ((GP_Fragment) host.getFragmentManager().findFragmentByTag("GPLIST")).selectedClass;
    }

    @Test
    public void opensNewGameFromIntentOrResumesTheBrutesSavedGame() throws Exception {
        start();                                   // a Brute game: one card drawn, one curse added
        click(R.id.playBut);
        click(R.id.drawBut);
        click(R.id.curseUp);
        // Destroys MainActivity, so only the stored Brute game remains for the host to find.
        controller.pause().stop().destroy();

        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), GameplayHost.class);
        // getActivityInfo throws if the component isn't declared. A non-exported activity can only
        // be started by this app's own intents.
        assertFalse(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0).exported);
        // 17 slot counts totalling 6+5+5+1+1+1+1+2 = 22.
        ArrayList<Integer> counts = new ArrayList<>(Arrays.asList(6, 5, 5, 1, 1, 1, 1, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        Activity fresh = host(new Intent().setComponent(name).putIntegerArrayListExtra("CardList", counts)
                .putExtra("class", "Cragheart"));
        assertEquals("Cragheart", heroOf(fresh));
        assertEquals("22", text(fresh, R.id.cardsLeft));
        assertEquals(1, ((ListView) fresh.findViewById(R.id.drawList)).getAdapter().getCount()); // blank only

        // No extras, so the host resumes the saved game instead.
        Activity resumed = host(new Intent().setComponent(name));
        assertEquals("Brute", heroOf(resumed));
        // 20 − 1 drawn + 1 curse = 20.
        assertEquals("20", text(resumed, R.id.cardsLeft));
        assertEquals("1", text(resumed, R.id.curseCount));
    }

    @Test
    public void recreatedHostKeepsTheRestoredGameAlone() {
        // Seven counts: 6+5+5+1+1+1+1 = 20.
        ArrayList<Integer> counts = new ArrayList<>(Arrays.asList(6, 5, 5, 1, 1, 1, 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameplayHost.class)
                .putIntegerArrayListExtra("CardList", counts).putExtra("class", "Tinkerer");
        // recreate() destroys the host and rebuilds it from its saved state, as on a configuration
        // change.
        Activity host = Robolectric.buildActivity(GameplayHost.class, intent).setup().recreate().get();
        idle();
        // Exactly one fragment: the rebuilt host keeps the restored game rather than adding
        // another on top.
        assertEquals(1, host.getFragmentManager().getFragments().size());
        assertEquals("Tinkerer", heroOf(host));
        assertEquals("20", text(host, R.id.cardsLeft));
    }
}

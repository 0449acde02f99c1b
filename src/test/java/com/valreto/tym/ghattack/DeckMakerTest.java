/*
 * Checks DeckMaker without any UI. The first test counts the faces in a built Brute deck and
 * checks each card's flags. The second checks which slots the Spellweaver's rolling perks add to,
 * and that rollingSlots marks exactly those slots.
 */
package com.valreto.tym.ghattack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The rules beneath the game screen: the deck DeckMaker builds for a class from its counts. */
public class DeckMakerTest {

    @Test
    public void bruteDeckHoldsItsCountsWithCritMissShuffleAndRollingCardsDraw() {
        // Default deck, one +3 (slot 7), three rolling PUSH 1 (slot 8), 2 blessings, 3 curses.
        ArrayList<Integer> counts = new ArrayList<>(Arrays.asList(
                6, 5, 5, 1, 1, 1, 1, 1, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 3));
        Map<Integer, Integer> faces = new HashMap<>();
        for (GHCard card : DeckMaker.createDeck("Brute", counts)) {
            int name = card.getName();
            // Counts are keyed by drawable id, so the shuffled order doesn't affect the result.
            faces.merge(name, 1, Integer::sum);
            assertEquals(name == R.drawable.crit || name == R.drawable.miss, card.getShuffle());
            // For Brute only slot 8's face, cardb, should be rolling.
            assertEquals(name == R.drawable.cardb, card.getDraw());
        }
        // 6+5+5+1+1+1+1+1+3 = 24 slot cards, plus 2 blessings and 3 curses, makes 29.
        assertEquals(29, faces.values().stream().mapToInt(Integer::intValue).sum());
        assertEquals(6, (int) faces.get(R.drawable.zero));
        assertEquals(1, (int) faces.get(R.drawable.carda));
        assertEquals(3, (int) faces.get(R.drawable.cardb));
        assertEquals(2, (int) faces.get(R.drawable.bless));
        assertEquals(3, (int) faces.get(R.drawable.curse));
    }

    @Test
    public void spellweaverRollingPerksAddDistinctSlotsAllMarkedRolling() {
        int[] added = new int[17];
        for (Perk perk : new HeroPerks("Spellweaver").getPerkList()) {
            if (!perk.desc.contains("rolling")) continue;
            // Only the rolling perks' changes are summed, so a 1 in each of slots 13..16 means no
            // two rolling perks share a slot.
            for (int slot = 0; slot < 17; slot++) added[slot] += perk.cardAdj[slot];
        }
        // EARTH and WIND in slots 13 and 14, LIGHT and DARK in 15 and 16: one card each.
        assertArrayEquals(new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1}, added);
        boolean[] rolling = DeckMaker.rollingSlots("Spellweaver");
        for (int slot = 0; slot < 17; slot++) assertEquals(slot >= 13, rolling[slot]);
    }
}

/*
 * Turns per-slot card counts into a shuffled stack of GHCard objects for one hero class.
 * createDeck takes its face table from updateDeck and its rolling flags from rollingSlots, which
 * scans the class's perks. It then pushes each slot's cards, the blessings and the curses, and
 * shuffles them, so each call returns a new random order.
 */
package com.valreto.tym.ghattack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Stack;

/**
 * Builds a hero's attack modifier deck from the card counts per slot (see {@link HeroPerks}):
 * 0..6 the standard cards, 7..16 the class's own cards, 18 blessings and 19 curses.
 */
public class DeckMaker {

    /**
     * Slot indices into the count list. CLASS_SLOTS is also the length of FACES and of the rolling
     * array, so the per-slot loops stop at 16.
     */
    static final int CRIT = 5, MISS = 6, CLASS_SLOTS = 17, BLESS = 18, CURSE = 19;

    /** Card faces by slot; the class cards have no art of their own and share these faces. */
    private static final int[] FACES = new int[] {R.drawable.zero,
            R.drawable.pos1, R.drawable.neg1,
            R.drawable.pos2, R.drawable.neg2,
            R.drawable.crit, R.drawable.miss,
            R.drawable.carda, R.drawable.cardb, R.drawable.cardc, R.drawable.cardd, R.drawable.carde,
            R.drawable.cardf, R.drawable.cardg, R.drawable.cardh, R.drawable.cardi, R.drawable.cardj};

    /** The class's card faces by slot, in place of the given ones. */
    static int[] updateDeck(int[] cards, String heroClass) {
        // Returns a fresh copy on every call, so a caller that writes into the result leaves FACES
        // unchanged.
        return FACES.clone();
    }

    /** A slot holds rolling cards when one of the class's perks adds to it and says "rolling". */
    static boolean[] rollingSlots(String heroClass) {
        boolean[] rolling = new boolean[CLASS_SLOTS];
        for (Perk perk : new HeroPerks(heroClass).getPerkList()) {
            // Only perks whose text contains "rolling" count, and the match is case-sensitive. For
            // example, Spellweaver's EARTH/WIND perk adds one card each to slots 13 and 14, which
            // marks both.
            if (!perk.desc.contains("rolling")) continue;
            // The loop starts past MISS, so the standard slots 0..6 are never rolling. Every
            // perk's cardAdj needs at least 17 entries.
            for (int slot = MISS + 1; slot < CLASS_SLOTS; slot++) {
                if (perk.cardAdj[slot] > 0) rolling[slot] = true;
            }
        }
        return rolling;
    }

    /** A shuffled deck holding stdCards.get(i) cards of each slot i. */
    static Stack<GHCard> createDeck(String heroClass, ArrayList<Integer> stdCards) {
        int[] faces = updateDeck(FACES, heroClass);
        boolean[] rolling = rollingSlots(heroClass);
        Stack<GHCard> deck = new Stack<>();
        for (int slot = 0; slot < CLASS_SLOTS; slot++) {
            for (int i = 0; i < stdCards.get(slot); i++) {
                // Crit and miss cards carry the shuffle flag. The rolling flag belongs to the
                // slot, so every card in a rolling slot draws again.
                deck.push(new GHCard(faces[slot], slot == CRIT || slot == MISS, rolling[slot]));
            }
        }
        // Indices 18 and 19 are read, so stdCards needs at least 20 entries or get throws.
        for (int i = 0; i < stdCards.get(BLESS); i++) deck.push(new GHCard(R.drawable.bless, false, false));
        for (int i = 0; i < stdCards.get(CURSE); i++) deck.push(new GHCard(R.drawable.curse, false, false));
        Collections.shuffle(deck);
        return deck;
    }
}

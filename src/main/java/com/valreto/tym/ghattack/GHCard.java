/*
 * An immutable card value. It doesn't override equals, so two GHCard objects are equal only when
 * they are the same instance, which tests rely on when they compare decks.
 */
package com.valreto.tym.ghattack;

/**
 * One attack modifier card. name is the card's drawable id; shuffle marks crit and miss (a
 * shuffle is due once drawn); draw marks a rolling card, after which one more card is drawn.
 */
public class GHCard {
    private final int name;
    private final boolean shuffle;
    private final boolean draw;

    public GHCard(int name, boolean shuffle, boolean draw) {
        this.name = name;
        this.shuffle = shuffle;
        this.draw = draw;
    }

    public int getName() {
        return name;
    }

    public boolean getShuffle() {
        return shuffle;
    }

    public boolean getDraw() {
        return draw;
    }
}

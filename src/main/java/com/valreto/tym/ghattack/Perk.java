/*
 * A plain perk record whose package-private fields are set and read directly, without checks.
 */
package com.valreto.tym.ghattack;

/**
 * One row of a hero's perk table: its text, the card count change per deck slot for each tick,
 * and how many times it can be ticked (1 to 3).
 */
public class Perk {
    String desc;
    int[] cardAdj;
    int checks;
}

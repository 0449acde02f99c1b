/*
 * Builds the fixed list of perks offered for one named hero: each perk pairs a description with an
 * array of signed card-count changes and a small integer `checks`. All the work happens once, in
 * the constructor. A string switch picks the hero's case, and each perk block in it then runs the
 * same steps. It sets the description, zeroes the shared `cardAdj` buffer with `ClearAdj`, writes
 * the nonzero deltas and stores a clone of the buffer in the new `Perk`. It then sets `checks` and
 * appends the perk to `perkList`. Callers read the result through `getPerkList` and `getHero`.
 */
package com.valreto.tym.ghattack;

import java.util.ArrayList;

/**
 * Nothing in this class changes `perkList` or `hero` after the constructor returns. An instance is
 * therefore a fixed catalogue for one hero.
 */
public class HeroPerks {
    /**
     * Filled only by the constructor, in the order of its `add` calls. Reordering blocks inside a
     * case therefore changes the order callers see. An unmatched hero name leaves this list empty
     * rather than null.
     */
    ArrayList<Perk> perkList= new ArrayList<>();
    // Working buffer of card count changes; cleared and cloned for each perk
    int[] cardAdj = new int[DeckMaker.CLASS_SLOTS];

    /**
     * Kept exactly as passed in, including names that match no case. `getHero` can therefore
     * return a name whose perk list is empty.
     */
    String hero;

    /**
     * `hero` must not be null, because switching on a null `String` throws `NullPointerException`
     * before any case runs. `DeckMaker.CLASS_SLOTS` must be at least 17, because some cases write
     * index 16. A smaller array would throw `ArrayIndexOutOfBoundsException` partway through,
     * leaving a half-built list.
     */
    public HeroPerks(String hero) {
        this.hero = hero;
        // The first perk of every case fills this object without calling `new`; each later perk
        // gets a fresh `Perk` first. In the default branch this object is never added and is
        // simply dropped.
        Perk perkTemp = new Perk();

        // A `String` switch compares with `equals`, so matching is exact and case-sensitive. A
        // name that differs only in spacing or a missing suffix in parentheses lands in default.
        switch (hero) {
            // Eleven perks. This case writes slots 0, 1, 2 and every slot from 7 through 16, which
            // makes it one of the cases that needs the buffer to reach index 16.
            case "Spellweaver":
                perkTemp.desc = "Remove four +0 cards";
                // The buffer is still all zeros here, so this call changes nothing for the first
                // perk. Keeping it makes every block start from the same state, so blocks can be
                // reordered or copied between cases without inheriting stale deltas.
                ClearAdj();

                // A removal is written as a negative count: four cards out of slot 0 is -4, and
                // every other slot stays 0.
                cardAdj[0] = -4;
                // The clone gives this perk its own array. Storing `cardAdj` itself would make
                // every perk share one buffer. The next `ClearAdj` would then zero this perk's
                // deltas, and each later write would show up in all earlier perks.
                perkTemp.cardAdj = cardAdj.clone();
                // Every perk built in this constructor sets `checks` to 1, 2 or 3. Nothing here
                // reads the value back; it is only carried on the `Perk`.
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -1 card with +1 card";
                // Without this reset, slot 0 would still hold -4 from the previous perk. This perk
                // would then wrongly carry {-4, +1, -1} across slots 0 to 2 instead of {0, +1,
                // -1}.
                ClearAdj();

                // A replacement is written as a -1 in the slot being given up and a +1 in the slot
                // being gained, so the total card count stays the same. Here slot 2 goes down by 1
                // and slot 1 goes up by 1, for a net change of 0.
                cardAdj[2] = -1;
                cardAdj[1] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two +1 cards";
                ClearAdj();

                // An add-only perk: slot 1 gains 2 and nothing is removed, so the net change in
                // total cards is +2.
                cardAdj[1] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +0 STUN card";
                ClearAdj();

                // From here on, each perk in this case takes its own slot from 7 upward. What a
                // slot above 4 holds is set only by the description text of the case that uses it.
                cardAdj[7] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 WOUND card";
                ClearAdj();

                cardAdj[8] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 IMMOBILIZE card";
                ClearAdj();

                cardAdj[9] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 CURSE card";
                ClearAdj();

                cardAdj[10] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +2 FIRE card";
                ClearAdj();

                cardAdj[11] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +2 ICE card";
                ClearAdj();

                cardAdj[12] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling EARTH card and one rolling WIND card";
                ClearAdj();

                // One perk may raise two slots at once. This one writes +1 to slots 13 and 14, for
                // a net change of +2 cards.
                cardAdj[13] = 1;
                cardAdj[14] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling LIGHT card and one rolling DARK card";
                ClearAdj();

                // Slots 15 and 16 are the highest indexes this class writes. The `CLASS_SLOTS`
                // size must therefore exceed 16 for this case to build without an exception.
                cardAdj[15] = 1;
                cardAdj[16] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                // Each `break` stops fall-through. Without it, the next case's blocks would run as
                // well and append their perks to this hero's list.
                break;

            // Nine perks. Slot numbers above 4 mean different things in different cases: slot 7 is
            // the MUDDLE card in this case's descriptions but the STUN card in the Spellweaver
            // case. Only slots 0 to 4 are paired with the same card descriptions across cases.
            case "Demolitionist (JoTL)":
                perkTemp.desc = "Remove four +0 cards";
                ClearAdj();

                cardAdj[0] = -4;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Remove two -1 cards";
                ClearAdj();

                // Two removals from the same slot collapse into one -2 entry rather than two
                // separate writes.
                cardAdj[2] = -2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Remove one -2 card and one +1 card";
                ClearAdj();

                // A double removal from two different slots: slot 4 and slot 1 each lose one card,
                // for a net change of -2 cards.
                cardAdj[4] = -1;
                cardAdj[1] = -1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +2 MUDDLE card";
                ClearAdj();

                // Taking the card from slot 0 and putting the new one in slot 7 keeps the total
                // the same. The -1 and +1 together give a net change of 0.
                cardAdj[0] = -1;
                cardAdj[7] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -1 card with one +0 POISON card";
                ClearAdj();

                cardAdj[2] = -1;
                cardAdj[8] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +2 card";
                ClearAdj();

                // Slot 3 is paired with +2 cards by the descriptions across cases. This add-only
                // perk writes +1 there and touches nothing else.
                cardAdj[3] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +1 card with one +2 NATURE card";
                ClearAdj();

                // Two blocks in this case both take one card from slot 1 but give it to different
                // slots, 9 and 10. Each perk's clone records only its own pair.
                cardAdj[1] = -1;
                cardAdj[9] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +1 card with one +2 FIRE card";
                ClearAdj();

                cardAdj[1] = -1;
                cardAdj[10] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +0 All adjacent enemies suffer 1 damage card";
                ClearAdj();

                // The last perk of the case gets slot 11, so this case never writes slots 12 to
                // 16. Those entries stay 0 in every array it produces.
                cardAdj[11] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);
                break;

            // Eleven perks, ending with one that changes no card counts.
            case "Scoundrel":
                perkTemp.desc = "Remove two -1 cards";
                ClearAdj();

                cardAdj[2] = -2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Remove four +0 cards";
                ClearAdj();

                cardAdj[0] = -4;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -2 card with one +0 card";
                ClearAdj();

                // Replacing a slot-4 card with a slot-0 card: slot 4 gets -1 and slot 0 gets +1,
                // for a net change of 0.
                cardAdj[4] = -1;
                cardAdj[0] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -1 card with one +1 card";
                ClearAdj();

                cardAdj[2] = -1;
                cardAdj[1] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +2 card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[3] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling +1 cards";
                ClearAdj();

                // A count of 2 in a single slot adds two identical cards through one entry. The
                // net change is +2.
                cardAdj[7] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling PIERCE 3 cards";
                ClearAdj();

                cardAdj[8] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling POISON cards";
                ClearAdj();

                cardAdj[9] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling MUDDLE cards";
                ClearAdj();

                cardAdj[10] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling INVISIBLE card";
                ClearAdj();

                cardAdj[11] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                // This perk changes no card counts. After `ClearAdj` the clone is all zeros, so
                // its only effect is carried by the description text and `checks`.
                perkTemp.desc = "Ignore negative scenario effects";
                ClearAdj();

                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);
                break;

            // Ten perks. Two of them end the case with all-zero arrays, told apart only by their
            // descriptions.
            case "Cragheart":
                perkTemp.desc = "Remove four +0 cards";
                ClearAdj();

                cardAdj[0] = -4;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -1 card with one +1 card";
                ClearAdj();

                cardAdj[2] = -1;
                cardAdj[1] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                // A `checks` value of 3 here, against 1 for the otherwise identical replacement
                // perk in the Scoundrel case. The value is set per case, not derived from the
                // deltas.
                perkTemp.checks = 3;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one -2 card and two +2 cards";
                ClearAdj();

                // A mixed add: slot 4 gains 1 and slot 3 gains 2. The array is {0,0,0,2,1,0,...}
                // and the net change is +3 cards.
                cardAdj[4] = 1;
                cardAdj[3] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 IMMOBILIZE card";
                ClearAdj();

                cardAdj[7] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +2 MUDDLE card";
                ClearAdj();

                cardAdj[8] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling PUSH 2 cards";
                ClearAdj();

                cardAdj[9] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling EARTH cards";
                ClearAdj();

                cardAdj[10] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling WIND cards";
                ClearAdj();

                cardAdj[11] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                // The first of two zero-delta perks in this case. If both are taken, they
                // contribute nothing to any slot.
                perkTemp.desc = "Ignore negative item effects";
                ClearAdj();

                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Ignore negative scenario effects";
                ClearAdj();

                // The clone is taken right after `ClearAdj`, so this array is all zeros even
                // though the previous perk also had none. The reset keeps it that way if the
                // previous block is later given deltas.
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);
                break;

            // Eleven perks, using slots 7 through 13 for this case's own cards.
            case "Tinkerer":
                perkTemp.desc = "Remove two -1 cards";
                ClearAdj();

                cardAdj[2] = -2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -2 card with one +0 card";
                ClearAdj();

                cardAdj[4] = -1;
                cardAdj[0] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two +1 cards";
                ClearAdj();

                cardAdj[1] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +3 card";
                ClearAdj();

                // In this case slot 7 holds the +3 card. In the Spellweaver case slot 7 holds a
                // STUN card, so a slot index cannot be read without knowing the hero.
                cardAdj[7] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling FIRE cards";
                ClearAdj();

                cardAdj[8] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add three rolling MUDDLE cards";
                ClearAdj();

                // Three identical cards added through one entry of 3; the net change is +3.
                cardAdj[9] = 3;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 WOUND card";
                ClearAdj();

                cardAdj[10] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 IMMOBILIZE card";
                ClearAdj();

                cardAdj[11] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 HEAL 2 card";
                ClearAdj();

                cardAdj[12] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +0 ADD TARGET card";
                ClearAdj();

                cardAdj[13] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Ignore negative scenario effects";
                ClearAdj();

                // The closing zero-delta perk; its array is all zeros after the reset.
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);
                break;

            // Twelve perks. Slot 10 is written by two different perks here, so their arrays
            // overlap in that slot.
            case "Mindthief":
                perkTemp.desc = "Remove two -1 cards";
                ClearAdj();

                cardAdj[2] = -2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Remove four +0 cards";
                ClearAdj();

                cardAdj[0] = -4;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace two +1 cards with two +2 cards";
                ClearAdj();

                // A paired swap of two cards: slot 1 gets -2 and slot 3 gets +2, leaving the total
                // unchanged.
                cardAdj[1] = -2;
                cardAdj[3] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -2 card with one +0 card";
                ClearAdj();

                cardAdj[4] = -1;
                cardAdj[0] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +2 ICE card";
                ClearAdj();

                cardAdj[7] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling +1 cards";
                ClearAdj();

                cardAdj[8] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add three rolling PULL 1 cards";
                ClearAdj();

                cardAdj[9] = 3;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add three rolling MUDDLE cards";
                ClearAdj();

                // This perk writes 3 to slot 10. A later perk in this case also writes slot 10, so
                // both arrays are nonzero at the same index.
                cardAdj[10] = 3;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling IMMOBILIZE cards";
                ClearAdj();

                cardAdj[11] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling STUN card";
                ClearAdj();

                cardAdj[12] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling DISARM card and one rolling MUDDLE card";
                ClearAdj();

                // Two slots in one perk, one of them shared: slot 13 gets +1, and slot 10 gets +1
                // on top of the 3 written there by the earlier perk. Its own array holds only 1 at
                // slot 10, because the buffer was cleared first.
                cardAdj[13] = 1;
                cardAdj[10] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Ignore negative scenario effects";
                ClearAdj();

                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);
                break;

            // Eleven perks. The final one pairs a description covering two effects with a single
            // card delta.
            case "Brute":
                perkTemp.desc = "Remove two -1 cards";
                ClearAdj();

                cardAdj[2] = -2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -1 with one +1 card";
                ClearAdj();

                // The description says "one -1 with one +1"; the deltas are the same as the other
                // cases' replacement perk: -1 at slot 2 and +1 at slot 1.
                cardAdj[2] = -1;
                cardAdj[1] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two +1 cards";
                ClearAdj();

                cardAdj[1] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +3 card";
                ClearAdj();

                cardAdj[7] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add three rolling PUSH 1 cards";
                ClearAdj();

                cardAdj[8] = 3;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling PIERCE 3 cards";
                ClearAdj();

                cardAdj[9] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling STUN card";
                ClearAdj();

                cardAdj[10] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling DISARM and one rolling MUDDLE card";
                ClearAdj();

                // Two different slots, 11 and 12, one card each, for a net change of +2.
                cardAdj[11] = 1;
                cardAdj[12] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling ADD TARGET card";
                ClearAdj();

                cardAdj[13] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 SHIELD 1, self card";
                ClearAdj();

                // Slot 14 is this case's highest index, so slots 15 and 16 stay 0 for every Brute
                // perk.
                cardAdj[14] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Ignore negative item effects and add a +1 card";
                ClearAdj();

                // Only the card part of this perk is encoded: +1 at slot 1. The ignore-item part
                // exists only in the description, so code that reads only `cardAdj` sees an
                // ordinary add-one perk.
                cardAdj[1] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);
                break;

            // Ten perks, several of them replacements that move a card from slot 0 or 1 into this
            // case's own slots.
            case "Red Guard (JoTL)":
                perkTemp.desc = "Remove four +0 cards";
                ClearAdj();

                cardAdj[0] = -4;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Remove two -1 cards";
                ClearAdj();

                cardAdj[2] = -2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Remove one -2 card and one +1 card";
                ClearAdj();

                // Two removals from different slots, with no card added, for a net change of -2.
                cardAdj[4] = -1;
                cardAdj[1] = -1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -1 card with one +1 card";
                ClearAdj();

                cardAdj[2] = -1;
                cardAdj[1] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +1 card with one +2 FIRE card";
                ClearAdj();

                // Slot 1 gives up a card to slot 7. The next block also takes from slot 1 but
                // gives to slot 8, so each perk's array holds one different pair.
                cardAdj[1] = -1;
                cardAdj[7] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +1 card with one +2 LIGHT card";
                ClearAdj();

                cardAdj[1] = -1;
                cardAdj[8] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 FIRE LIGHT card";
                ClearAdj();

                cardAdj[9] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 SHIELD 1 card";
                ClearAdj();

                cardAdj[10] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +1 IMMOBILIZE card";
                ClearAdj();

                // A slot-0 card becomes a slot-11 card, net 0. The last two perks of this case
                // follow this pattern with different target slots.
                cardAdj[0] = -1;
                cardAdj[11] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +1 WOUND card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[12] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);
                break;

            // Ten perks. The second one is the only entry here with `checks` set to 3.
            case "Angry Face":
                perkTemp.desc = "Remove two -1 cards";
                ClearAdj();

                cardAdj[2] = -2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace two +0 cards with two +1 cards";
                ClearAdj();

                // A two-for-two swap: slot 0 gets -2 and slot 1 gets +2, keeping the total the
                // same.
                cardAdj[0] = -2;
                cardAdj[1] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 3;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling +1 cards";
                ClearAdj();

                cardAdj[7] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two +2 MUDDLE cards";
                ClearAdj();

                cardAdj[8] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 POISON card";
                ClearAdj();

                cardAdj[9] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 WOUND card";
                ClearAdj();

                cardAdj[10] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 IMMOBILIZE card";
                ClearAdj();

                cardAdj[11] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +0 STUN card";
                ClearAdj();

                cardAdj[12] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling ADD TARGET card";
                ClearAdj();

                cardAdj[13] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Ignore negative scenario effects";
                ClearAdj();

                // The closing zero-delta perk for this case.
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);
                break;

            // Ten perks, ending with one that changes no card counts.
            case "Lightning Bolt":
                perkTemp.desc = "Remove two -1 cards";
                ClearAdj();

                cardAdj[2] = -2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Remove four +0 cards";
                ClearAdj();

                cardAdj[0] = -4;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -1 card with one +1 card";
                ClearAdj();

                cardAdj[2] = -1;
                cardAdj[1] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one rolling +2 card";
                ClearAdj();

                // Slot 0 gives up one card to slot 7, net 0. Here slot 7 is described as a rolling
                // +2 card.
                cardAdj[0] = -1;
                cardAdj[7] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling WOUND cards";
                ClearAdj();

                cardAdj[8] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling STUN card";
                ClearAdj();

                cardAdj[9] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling +1 DISARM card";
                ClearAdj();

                cardAdj[10] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling HEAL 1 cards";
                ClearAdj();

                cardAdj[11] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +2 FIRE card";
                ClearAdj();

                cardAdj[12] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Ignore negative item effects";
                ClearAdj();

                // An all-zero array; the perk's effect is carried by its description.
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);
                break;

            // Thirteen perks, the most of any case together with Diviner (FC). Slots 7 to 10 are
            // each written by two different perks.
            case "Triforce":
                perkTemp.desc = "Remove two -1 cards";
                ClearAdj();

                cardAdj[2] = -2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -1 with one +1 card";
                ClearAdj();

                cardAdj[2] = -1;
                cardAdj[1] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +2 card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[3] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add three +0 FIRE cards";
                ClearAdj();

                // Three cards added to slot 7. The replacement perk further down also writes slot
                // 7, so both arrays are nonzero there.
                cardAdj[7] = 3;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add three +0 ICE cards";
                ClearAdj();

                cardAdj[8] = 3;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add three +0 WIND cards";
                ClearAdj();

                cardAdj[9] = 3;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add three +0 EARTH cards";
                ClearAdj();

                cardAdj[10] = 3;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace two +0 cards with one +0 FIRE card and one +0 EARTH card";
                ClearAdj();

                // A perk with three entries: slot 0 gets -2, while slots 7 and 10 each get +1.
                // Traced, -2 + 1 + 1 = 0, so the total card count is unchanged.
                cardAdj[0] = -2;
                cardAdj[7] = 1;
                cardAdj[10] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace two +0 cards with one +0 ICE card and one +0 WIND card";
                ClearAdj();

                // The same shape as the previous perk, aimed at slots 8 and 9 instead of 7 and 10.
                // Its array still sums to 0.
                cardAdj[0] = -2;
                cardAdj[8] = 1;
                cardAdj[9] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two +1 PUSH 1 cards";
                ClearAdj();

                cardAdj[11] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 WOUND card";
                ClearAdj();

                cardAdj[12] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +0 STUN card";
                ClearAdj();

                cardAdj[13] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +0 ADD TARGET card";
                ClearAdj();

                // Slot 14 is the top index this case writes; slots 15 and 16 stay 0.
                cardAdj[14] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);
                break;

            // Eleven perks. Two of them are ignore-effect perks, one with card deltas and one
            // without.
            case "Sun":
                perkTemp.desc = "Remove two -1 cards";
                ClearAdj();

                cardAdj[2] = -2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Remove four +0 cards";
                ClearAdj();

                cardAdj[0] = -4;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -2 card with one +0 card";
                ClearAdj();

                cardAdj[4] = -1;
                cardAdj[0] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +2 card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[3] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                // This replacement perk has `checks` 1, while the identical replacement in several
                // other cases has 2. The value comes only from this line.
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling +1 cards";
                ClearAdj();

                cardAdj[7] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling HEAL 1 cards";
                ClearAdj();

                cardAdj[8] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling STUN card";
                ClearAdj();

                cardAdj[9] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling LIGHT card";
                ClearAdj();

                cardAdj[10] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling SHIELD 1, self cards";
                ClearAdj();

                cardAdj[11] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Ignore negative item effects and add two +1 cards";
                ClearAdj();

                // The ignore part is only in the description. The array carries +2 at slot 1, for
                // a net change of +2 cards.
                cardAdj[1] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Ignore negative scenario effects";
                ClearAdj();

                // The closing zero-delta perk for this case.
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);
                break;

            // Nine perks. This case has no zero-delta perk, so every one of its arrays holds at
            // least one nonzero entry.
            case "Saw":
                perkTemp.desc = "Remove two -1 cards";
                ClearAdj();

                cardAdj[2] = -2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Remove four +0 cards";
                ClearAdj();

                cardAdj[0] = -4;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +2 card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[3] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling +2 cards";
                ClearAdj();

                // A single card added at slot 7, net +1, even though the description reads in the
                // plural.
                cardAdj[7] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 IMMOBILIZE card";
                ClearAdj();

                cardAdj[8] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling WOUND card";
                ClearAdj();

                cardAdj[9] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling STUN card";
                ClearAdj();

                cardAdj[10] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add rolling one HEAL 3 card";
                ClearAdj();

                cardAdj[11] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +0 Refresh an item card";
                ClearAdj();

                // Slot 12 is this case's highest index, so slots 13 to 16 stay 0 for every Saw
                // perk.
                cardAdj[12] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);
                break;

            // Eight perks, the fewest of any case. Two of them have `checks` set to 3.
            case "Two Minis":
                perkTemp.desc = "Remove two -1 cards";
                ClearAdj();

                cardAdj[2] = -2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -1 card with one +1 card";
                ClearAdj();

                // The same deltas as the replacement perks in other cases, -1 at slot 2 and +1 at
                // slot 1, but with `checks` set to 3.
                cardAdj[2] = -1;
                cardAdj[1] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 3;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +2 card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[3] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 WOUND card";
                ClearAdj();

                cardAdj[7] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 IMMOBILIZE card";
                ClearAdj();

                cardAdj[8] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling HEAL 1 cards";
                ClearAdj();

                // Two cards at slot 9 with `checks` 3. Nothing in the deltas drives the `checks`
                // value.
                cardAdj[9] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 3;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling EARTH cards";
                ClearAdj();

                cardAdj[10] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Ignore negative scenario effects";
                ClearAdj();

                // The closing zero-delta perk for this case.
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);
                break;

            // Twelve perks. They reach slot 16, so this case also needs the buffer to hold at
            // least 17 entries.
            case "Music Note":
                perkTemp.desc = "Remove two -1 cards";
                ClearAdj();

                cardAdj[2] = -2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Remove one -2 card";
                ClearAdj();

                // A lone removal from slot 4, net -1 card.
                cardAdj[4] = -1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace two +1 cards with one +4 card";
                ClearAdj();

                // Two cards in, one out: slot 1 gets -2 and slot 7 gets +1. The net change is -1,
                // so the total card count shrinks.
                cardAdj[1] = -2;
                cardAdj[7] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +1 IMMOBILIZE card";
                ClearAdj();

                // The first of six replacement perks in a row that each take one card from slot 0.
                // Only the target slot changes, stepping from 8 to 13.
                cardAdj[0] = -1;
                cardAdj[8] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +1 DISARM card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[9] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +2 WOUND card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[10] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +2 POISON card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[11] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +2 CURSE card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[12] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +3 MUDDLE card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[13] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -1 card with one +0 STUN card";
                ClearAdj();

                // The source slot here is 2, not 0; the target is slot 14.
                cardAdj[2] = -1;
                cardAdj[14] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add three rolling +1 cards";
                ClearAdj();

                // Three cards added at slot 15, net +3.
                cardAdj[15] = 3;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling CURSE cards";
                ClearAdj();

                // The top slot, 16; an add-only perk of two cards.
                cardAdj[16] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);
                break;

            // Ten perks. Two of them have `checks` set to 3.
            case "Circles":
                perkTemp.desc = "Remove two -1 cards";
                ClearAdj();

                cardAdj[2] = -2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -2 card with one +0 card";
                ClearAdj();

                cardAdj[4] = -1;
                cardAdj[0] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -1 with one +1 card";
                ClearAdj();

                cardAdj[2] = -1;
                cardAdj[1] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 3;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +2 card";
                ClearAdj();

                cardAdj[3] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling WOUND cards";
                ClearAdj();

                cardAdj[7] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling POISON cards";
                ClearAdj();

                cardAdj[8] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling HEAL 1 cards";
                ClearAdj();

                cardAdj[9] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 3;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling FIRE and one rolling WIND card";
                ClearAdj();

                // One card each at slots 10 and 11, for a net change of +2.
                cardAdj[10] = 1;
                cardAdj[11] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling DARK and one rolling EARTH card";
                ClearAdj();

                // One card each at slots 12 and 13; like the previous perk, it adds two separate
                // cards.
                cardAdj[12] = 1;
                cardAdj[13] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Ignore negative scenario effects and add two +1 cards";
                ClearAdj();

                // The ignore part is only in the description. The array carries +2 at slot 1, as
                // in the other ignore-and-add perks.
                cardAdj[1] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);
                break;

            // Ten perks. The refresh perk is the only one here with `checks` set to 3.
            case "Three Spears":
                perkTemp.desc = "Remove two -1 cards";
                ClearAdj();

                cardAdj[2] = -2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Remove four +0 cards";
                ClearAdj();

                cardAdj[0] = -4;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +2 card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[3] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling +1 cards";
                ClearAdj();

                cardAdj[7] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add three rolling MUDDLE cards";
                ClearAdj();

                cardAdj[8] = 3;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling PIERCE 3 cards";
                ClearAdj();

                cardAdj[9] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling STUN card";
                ClearAdj();

                cardAdj[10] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling ADD TARGET card";
                ClearAdj();

                cardAdj[11] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +0 Refresh an item card";
                ClearAdj();

                // Slot 12 is this case's highest index; slots 13 to 16 stay 0 for every perk in
                // this case.
                cardAdj[12] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 3;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Ignore negative scenario effects and add two +1 cards";
                ClearAdj();

                // The closing perk writes +2 at slot 1. Its ignore-effect part lives only in the
                // description.
                cardAdj[1] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);
                break;

            // Nine perks. This case has no zero-delta perk.
            case "Voidwarden (JoTL)":
                perkTemp.desc = "Remove two -1 cards";
                ClearAdj();

                cardAdj[2] = -2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Remove one -2 card";
                ClearAdj();

                cardAdj[4] = -1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 with one +1 DARK card";
                ClearAdj();

                // A slot-0 card becomes a slot-7 card, net 0. The next perk does the same into
                // slot 8.
                cardAdj[0] = -1;
                cardAdj[7] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 with one +1 ICE card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[8] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -1 with one +0 HEAL 1(Ally) card";
                ClearAdj();

                // The source is slot 2 rather than 0: slot 2 gets -1 and slot 9 gets +1.
                cardAdj[2] = -1;
                cardAdj[9] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 HEAL 1(Ally) card";
                ClearAdj();

                // An add-only perk with `checks` 3, writing +1 at slot 10.
                cardAdj[10] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 3;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 POISON card";
                ClearAdj();

                cardAdj[11] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +3 card";
                ClearAdj();

                cardAdj[12] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 CURSE card";
                ClearAdj();

                // Slot 13 is this case's highest index; slots 14 to 16 stay 0.
                cardAdj[13] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);
                break;

            // Ten perks, nearly all of them replacements. Two of them have `checks` set to 3.
            case "Hatchet (JoTL)":
                perkTemp.desc = "Remove two -1 cards";
                ClearAdj();

                cardAdj[2] = -2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +2 MUDDLE card";
                ClearAdj();

                // The first of six perks in a row that each take one card from slot 0. Only the
                // target slot changes, stepping from 7 to 12.
                cardAdj[0] = -1;
                cardAdj[7] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +1 POISON card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[8] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +1 WOUND card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[9] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +1 IMMOBILIZE card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[10] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +1 PUSH 2 card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[11] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +0 STUN card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[12] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +1 card with one +1 STUN card";
                ClearAdj();

                // The source switches to slot 1: slot 1 gets -1 and slot 13 gets +1.
                cardAdj[1] = -1;
                cardAdj[13] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +2 WIND card";
                ClearAdj();

                // The only add-only perk in this case, with `checks` 3.
                cardAdj[14] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 3;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +1 with one +3 card";
                ClearAdj();

                // Slot 1 gives a card to slot 15, net 0, with `checks` 3. Slot 15 is this case's
                // top index.
                cardAdj[1] = -1;
                cardAdj[15] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 3;
                perkList.add(perkTemp);

                break;

            // Ten perks. In one of them a slot that only this case adds to is also the source of a
            // replacement.
            case "Eclipse":
                perkTemp.desc = "Remove two -1 cards";
                ClearAdj();

                cardAdj[2] = -2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Remove four +0 cards";
                ClearAdj();

                cardAdj[0] = -4;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one -1 DARK card";
                ClearAdj();

                // Adds one card at slot 7. In this case the next perk is the only one that takes a
                // card back out of slot 7.
                cardAdj[7] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -1 DARK card with one +1 DARK card";
                ClearAdj();

                // This replacement takes from slot 7 rather than from slots 0 to 4. Its -1 only
                // cancels a card that an earlier perk of this case added there. Slot 8 gets +1, so
                // the net change is 0.
                cardAdj[7] = -1;
                cardAdj[8] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 INVISIBLE card";
                ClearAdj();

                cardAdj[9] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add three rolling MUDDLE cards";
                ClearAdj();

                cardAdj[10] = 3;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling HEAL 1 cards";
                ClearAdj();

                cardAdj[11] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling CURSE cards";
                ClearAdj();

                cardAdj[12] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling ADD TARGET card";
                ClearAdj();

                cardAdj[13] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Ignore negative scenario effects and add two +1 cards";
                ClearAdj();

                // The closing ignore-and-add perk: +2 at slot 1.
                cardAdj[1] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                break;

            // Thirteen perks, reaching slot 16 like the Spellweaver and Music Note cases.
            case "Diviner (FC)":
                perkTemp.desc = "Remove two -1 cards";
                ClearAdj();

                cardAdj[2] = -2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Remove one -2 card";
                ClearAdj();

                cardAdj[4] = -1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace two +1 cards with one +3 SHIELD 1, self card";
                ClearAdj();

                // Two slot-1 cards out, one slot-7 card in. The net change is -1 card.
                cardAdj[1] = -2;
                cardAdj[7] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +1 SHIELD 1, Affect any ally card";
                ClearAdj();

                // The first of six slot-0 replacements in a row, with targets stepping from 8 to
                // 13. Each has a net change of 0.
                cardAdj[0] = -1;
                cardAdj[8] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +2 DARK card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[9] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +2 LIGHT card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[10] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +3 MUDDLE card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[11] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +2 CURSE card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[12] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +2 REGENERATE, Self card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[13] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -1 card with one +1 HEAL 2, Affect any ally card";
                ClearAdj();

                // The source is slot 2: slot 2 gets -1 and slot 14 gets +1.
                cardAdj[2] = -1;
                cardAdj[14] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling HEAL 1, Self cards";
                ClearAdj();

                // Two cards at slot 15. The next perk writes slot 16, this case's top index.
                cardAdj[15] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling CURSE cards";
                ClearAdj();

                cardAdj[16] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Ignore negative scenario effects and add two +1 cards";
                ClearAdj();

                // The closing ignore-and-add perk: +2 at slot 1.
                cardAdj[1] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);
                break;

            // Ten perks. This is the only case whose first perk is a replacement rather than a
            // removal.
            case "Cthulhu":
                perkTemp.desc = "Replace one -2 card with one +0 card";
                ClearAdj();

                // Slot 4 gives up one card to slot 0, net 0.
                cardAdj[4] = -1;
                cardAdj[0] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one -1 with one +1 card";
                ClearAdj();

                cardAdj[2] = -1;
                cardAdj[1] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Replace one +0 card with one +2 card";
                ClearAdj();

                cardAdj[0] = -1;
                cardAdj[3] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two +1 cards";
                ClearAdj();

                cardAdj[1] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one +1 WIND card";
                ClearAdj();

                // A single added card at slot 7 with `checks` 3, the only 3 in this case.
                cardAdj[7] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 3;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add three rolling POISON cards";
                ClearAdj();

                cardAdj[8] = 3;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling CURSE cards";
                ClearAdj();

                cardAdj[9] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add two rolling IMMOBILIZE cards";
                ClearAdj();

                cardAdj[10] = 2;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Add one rolling STUN card";
                ClearAdj();

                cardAdj[11] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 2;
                perkList.add(perkTemp);

                perkTemp = new Perk();
                perkTemp.desc = "Ignore negative scenario effects and add one +1 cards";
                ClearAdj();

                // The ignore part is only in the description. The array carries +1 at slot 1, not
                // the +2 used by the similar perks of other cases.
                cardAdj[1] = 1;
                perkTemp.cardAdj = cardAdj.clone();
                perkTemp.checks = 1;
                perkList.add(perkTemp);

                break;

            // Any name no case matches ends here. No exception is thrown, `perkList` stays empty
            // and `hero` still holds the name.
            default:
                break;
        }
    }

    /**
     * Returns the field itself, so a caller that adds or removes entries changes this object's
     * list. The `Perk` objects inside are likewise shared with this instance.
     */
    public ArrayList<Perk> getPerkList() {
        return perkList;
    }

    /**
     * Returns the name exactly as given to the constructor, whether or not a case matched it.
     */
    public String getHero() {
        return hero;
    }

    /**
     * Zeroes every entry of the shared buffer so the next perk's deltas start clean. The loop runs
     * to `cardAdj.length`, so it tracks any change to `DeckMaker.CLASS_SLOTS`. Slots 5 and 6 are
     * never written by any perk here, so they stay 0 in every cloned array.
     */
    private void ClearAdj() {
        for (int i = 0;i<cardAdj.length;i++)
        {
            cardAdj[i] = 0;
        }
    }
}

/*
 * Drives the game screen through MainActivity clicks and checks it against the live deck.
 * game.deck is read directly; its top (peek) is the next card Draw takes, so tests know which
 * faces to expect. Helpers look up the fragment tagged "Slot 1", tick perks back in the main menu,
 * read the cards-left counter and build draw-pile rows from the adapter, with the newest row at
 * position 0. A new Brute game holds 20 cards.
 */
package com.valreto.tym.ghattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/** The game screen, reached as a user does: MainActivity, Play or Resume, then its own buttons. */
public class GameScreenTest extends AppTest {

    GP_Fragment game;

    GP_Fragment open(int button) {
        click(button);
        // Assumes the current slot is 1; returns null when no fragment has that tag.
        return game = (GP_Fragment) activity.getFragmentManager().findFragmentByTag("Slot 1");
    }

    void back() {
        activity.onBackPressed();
        // Idles after Back so the fragment change has run before the next lookup.
        idle();
    }

    void tick(int perkRow) {
        ListView perks = activity.findViewById(R.id.CardList);
        // A ListView only has child views for visible rows, so the row is scrolled in first and
        // its child index taken relative to the first visible position. For example, row 9 with
        // first visible position 4 is child 5.
        perks.setSelection(perkRow); // scrolled into view
        idle();
        click(perks.getChildAt(perkRow - perks.getFirstVisiblePosition()).findViewById(R.id.list_perk1));
    }

    int left() {
        return Integer.parseInt(text(R.id.cardsLeft));
    }

    ListView pile() {
        return game.getView().findViewById(R.id.drawList);
    }

    int rows() {
        return pile().getAdapter().getCount();
    }

    View row(int i) {
        // Builds a fresh row view from the adapter, so rows that aren't on screen can be read too;
        // this is not the view being shown.
        return pile().getAdapter().getView(i, null, pile());
    }

    void undo() {
        // Uses on-screen child 0, which is the newest row only while the pile is scrolled to the
        // top.
        click(pile().getChildAt(0).findViewById(R.id.adaUndoBut));
    }

    static int res(Drawable d) {
        // A TransitionDrawable is read by its second layer, the image it fades to.
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1);
        return shadowOf(d).getCreatedFromResId();
    }

    int res(int imageId) {
        return res(((ImageView) activity.findViewById(imageId)).getDrawable());
    }

    static int face(View row, int id) {
        return res(((ImageView) row.findViewById(id)).getDrawable());
    }

    /** Draws until the card on top of the deck is of the given kind. */
    void drawTo(Predicate<GHCard> kind) {
        while (!kind.test(game.deck.peek())) click(R.id.drawBut);
    }

    int inDeck(int name) {
        int n = 0;
        // Counts only cards still in the deck, not drawn ones.
        for (GHCard c : game.deck) if (c.getName() == name) n++;
        return n;
    }

    @Test
    public void drawShowsNewestFirstTwoOnStrengthenOrMuddleRedOnCritAndShufflesWhenEmpty() {
        start();
        open(R.id.playBut);
        int top = game.deck.peek().getName();
        click(R.id.drawBut);
        assertEquals(19, left());
        // The drawn card is the former top, shown in row 0.
        assertEquals(top, face(row(0), R.id.drawnCard));

        click(R.id.strengthIcon);
        // Index size-2 is the card just under the top, which is drawn second.
        int first = game.deck.peek().getName(), second = game.deck.get(game.deck.size() - 2).getName();
        click(R.id.drawBut);
        // Strengthen takes two cards, so 19 drops to 17. The first shows as advCard and the second
        // as drawnCard.
        assertEquals(17, left());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.advCard).getVisibility());
        assertEquals(first, face(row(0), R.id.advCard));
        assertEquals(second, face(row(0), R.id.drawnCard));
        click(R.id.muddleIcon);
        click(R.id.drawBut);
        // With strengthen and muddle both on, Draw takes one card: 17 drops to 16.
        assertEquals(16, left());

        click(R.id.shuffleBut);
        // Shuffle first rebuilds the 20-card deck. drawTo needs a card of the kind in the deck,
        // because a draw on an empty deck only reshuffles and the loop would never end.
        drawTo(GHCard::getShuffle);
        assertEquals(R.drawable.lightback, res(pile().getBackground()));
        click(R.id.drawBut);
        // Drawing a crit or miss turns the pile background red.
        assertEquals(R.drawable.redback, res(pile().getBackground()));
        while (left() > 0) click(R.id.drawBut);
        // A draw on an empty deck reshuffles instead of taking a card, so the count goes back to
        // 20.
        click(R.id.drawBut);
        assertEquals("Deck Shuffled", toast());
        assertEquals(20, left());

        back();
        tick(4); // Brute: "Add three rolling PUSH 1 cards"
        // Play starts a new game whose deck includes the three rolling cards.
        open(R.id.playBut);
        drawTo(GHCard::getDraw);
        int n = left();
        click(R.id.drawBut);
        // A rolling card brings one more draw with it, so the count drops by two.
        assertEquals(n - 2, left());
    }

    @Test
    public void shuffleMarksThePileRebuildsTheDeckAndUndoBringsTheOldDeckBack() {
        start();
        open(R.id.playBut);
        drawTo(GHCard::getShuffle);
        // A crit or miss has now been drawn, so a shuffle is due.
        click(R.id.drawBut);
        List<GHCard> before = new ArrayList<>(game.deck);
        int n = left(), r = rows();
        click(R.id.shuffleBut);
        // Shuffling adds a marker row showing the card back and clears the red background.
        assertEquals(R.drawable.blackback, face(row(0), R.id.drawnCard));
        assertEquals(R.drawable.lightback, res(pile().getBackground()));
        assertEquals(20, left());
        undo();
        assertEquals(n, left());
        // GHCard keeps Object's equals, so this holds only if the very same card objects are back
        // in the same order.
        assertEquals(before, new ArrayList<>(game.deck));
        assertEquals(r, rows());
    }

    @Test
    public void undoPutsTheNewestCardBackSecondCardFirst() {
        start();
        open(R.id.playBut);
        int top = game.deck.peek().getName(), had = inDeck(top);
        click(R.id.drawBut);
        undo();
        // Undo leaves the pile at its single starting row.
        assertEquals(20, left());
        assertEquals(had, inDeck(top));
        assertEquals(1, rows());

        click(R.id.strengthIcon);
        // With 20 cards, index 19 is the top (first) and index 18 is the card under it (second).
        int first = game.deck.peek().getName(), second = game.deck.get(18).getName();
        // Undo returns only the second card, so afterwards the deck holds every card except first.
        // If both cards share a face, one of that face stays out: with six +0 cards and both drawn
        // +0, the expected count is 5.
        had = inDeck(second) - (first == second ? 1 : 0); // the first card stays in the pile
        click(R.id.drawBut);
        undo();
        // One undo returns one card, leaving 19, and the row goes back to a single draw of first.
        assertEquals(19, left());
        assertEquals(had, inDeck(second));
        assertEquals(View.GONE, row(0).findViewById(R.id.advCard).getVisibility());
        assertEquals(first, face(row(0), R.id.drawnCard));
        undo();
        assertEquals(20, left());
        assertEquals(1, rows());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as a device does
    public void cursesAndBlessingsCountUpToTenLeaveWhenDrawnAndSkipTheNextShuffle() {
        start();
        open(R.id.playBut);
        // The 11th click is refused with a toast and the counter stays at 10.
        for (int i = 0; i < 11; i++) click(R.id.curseUp);
        assertEquals("Maximum 10 Curses", toast());
        for (int i = 0; i < 11; i++) click(R.id.blessUp);
        assertEquals("Maximum 10 Blessings", toast());
        // On a phone-sized screen every control of the row is whole and on screen, counts at 10 too.
        int screen = activity.getResources().getDisplayMetrics().widthPixels;
        for (int id : new int[] {R.id.curseDown, R.id.curseCount, R.id.curseUp,
                R.id.blessDown, R.id.blessCount, R.id.blessUp}) {
            View view = activity.findViewById(id);
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            // Each control must have some width and lie wholly within the screen's pixel width;
            // the id's entry name labels any failure.
            assertTrue(activity.getResources().getResourceEntryName(id),
                    view.getWidth() > 0 && at[0] >= 0 && at[0] + view.getWidth() <= screen);
        }
        // 20 base cards plus 10 curses and 10 blessings.
        assertEquals(40, left());
        click(R.id.curseDown);
        click(R.id.blessDown);
        // Each down click takes one card out of the deck: 40 drops to 38, leaving 9 of each.
        assertEquals(38, left());
        assertEquals(9, inDeck(R.drawable.curse));
        assertEquals(9, inDeck(R.drawable.bless));

        while (left() > 0) click(R.id.drawBut);
        assertEquals("0", text(R.id.curseCount));
        assertEquals("0", text(R.id.blessCount));
        click(R.id.shuffleBut);
        // The reshuffle rebuilds only the 20 base cards; drawn curses and blessings don't come
        // back.
        assertEquals(20, left());
    }

    @Test
    public void statusIconsToggleAndStunOrDisarmStopDrawing() {
        start();
        open(R.id.playBut);
        int[][] icons = {{R.id.invisIcon, R.drawable.invis, R.drawable.noinvis},
                {R.id.strengthIcon, R.drawable.strengthen, R.drawable.nostrengthen},
                {R.id.poisonIcon, R.drawable.poison, R.drawable.nopoison},
                {R.id.woundIcon, R.drawable.wound, R.drawable.nowound},
                {R.id.immobilizeIcon, R.drawable.immobilize, R.drawable.noimmobilize},
                {R.id.disarmIcon, R.drawable.disarm, R.drawable.nodisarm},
                {R.id.stunIcon, R.drawable.stun, R.drawable.nostun},
                {R.id.muddleIcon, R.drawable.muddle, R.drawable.nomuddle}};
        for (int[] icon : icons) {
            // Each click toggles the icon: on shows its drawable, off shows its "no" drawable.
            click(icon[0]);
            assertEquals(icon[1], res(icon[0]));
            click(icon[0]);
            assertEquals(icon[2], res(icon[0]));
        }
        Button draw = activity.findViewById(R.id.drawBut);
        click(R.id.stunIcon);
        assertFalse(draw.isEnabled());
        assertEquals("STUNNED", draw.getText().toString());
        click(R.id.disarmIcon);
        // With disarm still on, turning stun off keeps Draw disabled, now labelled DISARMED.
        click(R.id.stunIcon);
        assertFalse(draw.isEnabled());
        assertEquals("DISARMED", draw.getText().toString());
        click(R.id.disarmIcon);
        // checkedPerformClick would fail on a disabled button, so this click also proves Draw is
        // enabled again.
        click(draw);
        assertEquals(19, left());
    }

    @Test
    public void hpAndXpStepAndWrapRound() {
        start();
        open(R.id.playBut);
        Spinner hp = activity.findViewById(R.id.hpCount), xp = activity.findViewById(R.id.expCount);
        click(R.id.gp_hpminus);
        click(R.id.gp_expminus);
        // Minus from the first position wraps to the last, 50.
        assertEquals(50, hp.getSelectedItemPosition());
        assertEquals(50, xp.getSelectedItemPosition());
        click(R.id.gp_hpplus);
        click(R.id.gp_expplus);
        click(R.id.gp_expplus);
        assertEquals(0, hp.getSelectedItemPosition());
        // Plus from 50 wraps to 0, and a second plus on XP gives 1.
        assertEquals(1, xp.getSelectedItemPosition());
    }

    @Test
    public void goalAndGoalStatusKeepTheirChoiceOverBackAndResume() {
        start();
        open(R.id.playBut);
        ((Spinner) activity.findViewById(R.id.goalSelect)).setSelection(3);
        ((Spinner) activity.findViewById(R.id.goalStatus)).setSelection(2);
        // Lets the spinners' selection listeners run before leaving the screen.
        idle();
        back();
        open(R.id.mm_resumeBut);
        assertEquals(3, ((Spinner) activity.findViewById(R.id.goalSelect)).getSelectedItemPosition());
        assertEquals(2, ((Spinner) activity.findViewById(R.id.goalStatus)).getSelectedItemPosition());
    }

    @Test
    public void resumeAfterRestartOrBackBringsTheGameBack() {
        start();
        open(R.id.playBut);
        int first = game.deck.peek().getName();
        click(R.id.drawBut);
        int second = game.deck.peek().getName();
        click(R.id.drawBut);
        // Many curses and blessings, so the rebuilt draw pile must skip them to find the drawn cards.
        for (int i = 0; i < 10; i++) click(R.id.curseUp);
        for (int i = 0; i < 9; i++) click(R.id.blessUp);
        // Two HP steps up and one XP step down, which wraps XP to 50.
        for (int id : new int[] {R.id.invisIcon, R.id.immobilizeIcon, R.id.stunIcon, R.id.gp_hpplus, R.id.gp_hpplus, R.id.gp_expminus}) click(id);

        restart();
        open(R.id.mm_resumeBut);
        // 20 − 2 drawn + 10 curses + 9 blessings = 37.
        assertEquals(37, left());
        // Only the two drawn cards are rows, newest first.
        assertEquals(2, rows());
        assertEquals(second, face(row(0), R.id.drawnCard));
        assertEquals(first, face(row(1), R.id.drawnCard));
        assertEquals("10", text(R.id.curseCount));
        assertEquals("9", text(R.id.blessCount));
        assertEquals(R.drawable.invis, res(R.id.invisIcon));
        assertEquals(R.drawable.immobilize, res(R.id.immobilizeIcon));
        assertEquals(R.drawable.stun, res(R.id.stunIcon));
        assertEquals(R.drawable.nopoison, res(R.id.poisonIcon));
        // Stun was restored, so Draw stays disabled.
        assertFalse(activity.findViewById(R.id.drawBut).isEnabled());
        assertEquals(2, ((Spinner) activity.findViewById(R.id.hpCount)).getSelectedItemPosition());
        assertEquals(50, ((Spinner) activity.findViewById(R.id.expCount)).getSelectedItemPosition());
        click(R.id.immobilizeIcon);
        assertEquals(R.drawable.noimmobilize, res(R.id.immobilizeIcon));

        click(R.id.shuffleBut);
        back();
        open(R.id.mm_resumeBut);
        // The shuffle put the two drawn cards back: 20 + 10 + 9 = 39, with an empty pile.
        assertEquals(39, left());
        assertEquals(0, rows());
        assertEquals(R.drawable.noimmobilize, res(R.id.immobilizeIcon));
    }

    @Test
    public void spellweaverLightAndDarkPerkAddsTwoMoreRollingCards() {
        start();
        selectClass("Spellweaver");
        tick(9); // "Add one rolling EARTH card and one rolling WIND card"
        tick(10); // "Add one rolling LIGHT card and one rolling DARK card"
        open(R.id.playBut);
        Set<Integer> rolling = new HashSet<>();
        for (GHCard c : game.deck) if (c.getDraw()) rolling.add(c.getName());
        // 20 base cards plus four rolling ones, each with its own face from slots 13..16.
        assertEquals(24, game.deck.size());
        assertEquals(4, rolling.size());
    }
}

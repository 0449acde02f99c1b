/*
 * Tests the slot panel in MainActivity through its toolbar navigation icon, the overlay fragment
 * tagged FRAG_BLANK, and each slot's play and replace buttons. Games live in fragments tagged
 * "Slot 1" and "Slot 2", and the menu in FRAG_MM. Switching slots hides fragments rather than
 * removing them, which the tests check by instance identity.
 */
package com.valreto.tym.ghattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;

/** The slot panel in MainActivity: toolbar icon, overlay, slot play/replace buttons and Back. */
public class SlotPanelTest extends AppTest {

    /** Clicks the toolbar's navigation icon. */
    static void navIcon(Activity activity) {
        Toolbar bar = activity.findViewById(R.id.app_bar);
        // Clicks every ImageButton child of the toolbar, which includes the navigation icon.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) click(bar.getChildAt(i));
        }
    }

    /** Opens the slot box and clicks one of its buttons. */
    void slot(int id) {
        navIcon(activity);
        click(id);
    }

    Fragment frag(String tag) {
        return activity.getFragmentManager().findFragmentByTag(tag);
    }

    boolean shown(String tag) {
        // False when no fragment has the tag.
        return frag(tag) != null && frag(tag).isVisible();
    }

    String title() {
        return ((Toolbar) activity.findViewById(R.id.app_bar)).getTitle().toString();
    }

    @Test
    public void navIconOpensBoxWithOverlayAndIconOrOverlayClosesBoth() {
        start();
        View box = activity.findViewById(R.id.nav_box);
        navIcon(activity);
        assertEquals(View.VISIBLE, box.getVisibility());
        // Opening the box adds the overlay fragment.
        assertTrue(shown("FRAG_BLANK"));
        navIcon(activity);
        assertEquals(View.GONE, box.getVisibility());
        // Closing removes the overlay rather than just hiding it.
        assertNull(frag("FRAG_BLANK"));
        navIcon(activity);
        // Clicking the overlay closes the box as well.
        click(R.id.blank_butt);
        assertEquals(View.GONE, box.getVisibility());
        assertNull(frag("FRAG_BLANK"));
    }

    @Test
    public void playSlotShowsItsGameOrAFreshMainMenu() {
        start();
        Fragment menu = frag("FRAG_MM");
        click(R.id.playBut);
        Fragment game = frag("Slot 1");
        slot(R.id.play2But);
        assertTrue(shown("FRAG_MM"));
        // An empty slot gets a new main menu instance.
        assertNotSame(menu, frag("FRAG_MM"));
        // The slot 1 game is hidden, not removed.
        assertFalse(game.isVisible());
        assertEquals("Gloomhaven Attack", title());
        // Going back to slot 1 by its image shows the same game and closes the box and overlay.
        slot(R.id.play1Img);
        assertTrue(game.isVisible());
        assertFalse(shown("FRAG_MM"));
        assertEquals("Brute", title());
        assertNull(frag("FRAG_BLANK"));
    }

    @Test
    public void replaceSlotPutsTheNewGameThereAndKeepsTheOthers() {
        start();
        click(R.id.playBut);
        Fragment first = frag("Slot 1");
        slot(R.id.del2But);
        // Replace mode sets the toolbar title and opens the menu; Play then fills that slot.
        assertEquals("Replace Slot 2", title());
        assertTrue(shown("FRAG_MM"));
        selectClass("Cragheart");
        click(R.id.playBut);
        Fragment second = frag("Slot 2");
        assertTrue(second.isVisible());
        assertEquals("Cragheart", ((GP_Fragment) second).selectedClass);
        assertEquals("Cragheart", text(R.id.play2But));
        slot(R.id.del1But);
        assertEquals("Replace Slot 1", title());
        selectClass("Spellweaver");
        click(R.id.playBut);
        // Slot 1 gets a new game instance while slot 2 keeps its own.
        assertNotSame(first, frag("Slot 1"));
        assertEquals("Spellweaver", ((GP_Fragment) frag("Slot 1")).selectedClass);
        assertTrue(shown("Slot 1"));
        assertSame(second, frag("Slot 2"));
        assertEquals("Spellweaver", text(R.id.play1But));
        assertEquals("Cragheart", text(R.id.play2But));
    }

    @Test
    public void backGoesFromGameToMainMenuThenFinishes() {
        start();
        click(R.id.playBut);
        activity.onBackPressed();
        idle();
        assertTrue(shown("FRAG_MM"));
        assertFalse(shown("Slot 1"));
        // Back from a game returns to the menu in replace mode for slot 1.
        assertEquals("Replace Slot 1", title());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // Back from the menu finishes the activity.
        assertTrue(activity.isFinishing());
    }
}

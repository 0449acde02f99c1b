/*
 * Exercises the main menu: the perk list's tick boxes, the -1 adjustment buttons, the card total
 * in CardNumber, and saving, resetting and reloading per-class counts through PerkDB. Stored
 * counts are read straight from the database as the comma-joined "cards" string. Rows and boxes
 * come from the list's on-screen children, so only rows visible without scrolling are used.
 */
package com.valreto.tym.ghattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainMenuTest extends AppTest {

    View row(int position) {
        // Child index equals list position only while the list is unscrolled.
        return ((ListView) activity.findViewById(R.id.CardList)).getChildAt(position);
    }

    CheckBox box(int position, int box) {
        // Boxes are numbered from 1; 1..3 map to the three box ids.
        int[] ids = {R.id.list_perk1, R.id.list_perk2, R.id.list_perk3};
        return row(position).findViewById(ids[box - 1]);
    }

    String storedCards(String heroClass) {
        Cursor saved = new PerkDB(activity).loadClass(heroClass);
        return saved.getString(saved.getColumnIndex("cards"));
    }

    int visibleBoxes(int position) {
        int shown = 0;
        // Matches how many times that row's perk can be ticked.
        for (int box = 1; box <= 3; box++) if (box(position, box).getVisibility() == View.VISIBLE) shown++;
        return shown;
    }

    @Test
    public void changingClassShowsItsPerksResetsAdjustmentsAndResumeFollowsSaves() {
        start();
        click(R.id.mm_adjust_plus);
        selectClass("Spellweaver");
        assertEquals(11, ((ListView) activity.findViewById(R.id.CardList)).getAdapter().getCount());
        // Changing class drops the adjustment made before.
        assertEquals("0", text(R.id.mm_adj_count));
        // No Spellweaver game has been played yet, so Resume is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mm_resumeBut).getVisibility());

        click(R.id.playBut);
        activity.onBackPressed();
        idle();
        // Resume now shows for Spellweaver, and from here on follows the selected class's own
        // saved game.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mm_resumeBut).getVisibility());
        selectClass("Brute");
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mm_resumeBut).getVisibility());
        selectClass("Spellweaver");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mm_resumeBut).getVisibility());
    }

    @Test
    public void ticksFollowPerksFillInOrderAndSurviveSaveAndRestart() {
        start();
        assertEquals(1, visibleBoxes(0));
        assertEquals(2, visibleBoxes(2));
        click(box(0, 1)); // Remove two -1 cards
        // Five -1 cards minus two: 20 drops to 18, and unticking restores them.
        assertEquals("18", text(R.id.CardNumber));
        click(box(0, 1));
        assertEquals("20", text(R.id.CardNumber));

        click(box(2, 2)); // Add two +1 cards: the first box fills first
        assertTrue(box(2, 1).isChecked());
        assertFalse(box(2, 2).isChecked());
        assertEquals("22", text(R.id.CardNumber));
        click(box(2, 2));
        // The second click ticks box 2; two ticks add four cards, making 24.
        assertEquals("24", text(R.id.CardNumber));
        // Unticks box 2 again, back to one tick and 22, and that state is saved.
        click(box(2, 2));
        click(R.id.mm_saveBut);

        restart();
        assertTrue(box(2, 1).isChecked());
        assertFalse(box(2, 2).isChecked());
        assertEquals("22", text(R.id.CardNumber));

        selectClass("Cragheart");
        assertEquals(3, visibleBoxes(1));
        // Three ticks, then the last box unticked, leaves two ticks.
        for (int box = 1; box <= 3; box++) click(box(1, box));
        click(box(1, 3));
        click(R.id.mm_saveBut);
        restart();
        selectClass("Cragheart");
        assertTrue(box(1, 2).isChecked());
        assertFalse(box(1, 3).isChecked());
    }

    @Test
    public void minusOneAdjustmentsStopWhenNoMinusOneIsLeft() {
        start();
        click(R.id.mm_adjust_plus);
        // A plus adjustment adds one -1 card: 20 becomes 21.
        assertEquals("21", text(R.id.CardNumber));
        assertEquals("1", text(R.id.mm_adj_count));
        click(R.id.mm_adjust_minus);
        assertEquals("20", text(R.id.CardNumber));

        click(box(0, 1)); // three -1 cards left
        for (int i = 0; i < 3; i++) click(R.id.mm_adjust_minus);
        // Each minus takes one -1 card out: 18 drops to 15 and the adjustment reaches -3.
        assertEquals("15", text(R.id.CardNumber));
        click(R.id.mm_adjust_minus);
        // A fourth minus is refused because no -1 card remains, so the total and the adjustment
        // stay.
        assertEquals("No more -1 in Deck", toast());
        assertEquals("15", text(R.id.CardNumber));
        assertEquals("-3", text(R.id.mm_adj_count));

        // A toast given the screen's own group as parent shows its own layout.
        new ToastMaker(activity).makeToast("Perks Saved", activity.findViewById(android.R.id.content), Toast.LENGTH_SHORT);
        // The toast's own view is not attached to the given parent.
        assertNull(ShadowToast.getLatestToast().getView().getParent());
        assertEquals("Perks Saved", toast());
    }

    @Test
    public void resetClearsTicksAndAdjustmentsSoSaveStoresTheDefaultDeck() {
        start();
        click(box(0, 1));
        click(R.id.mm_adjust_plus);
        click(R.id.mm_adjust_plus);
        click(R.id.mm_resetBut);
        assertEquals("Perks Reset", toast());
        assertEquals("20", text(R.id.CardNumber));
        assertEquals("0", text(R.id.mm_adj_count));
        assertFalse(box(0, 1).isChecked());

        click(R.id.mm_saveBut);
        // Seventeen slot counts, each followed by a comma.
        assertEquals("6,5,5,1,1,1,1,0,0,0,0,0,0,0,0,0,0,", storedCards("Brute"));
    }

    @Test
    public void databasesCloseBeforeAnyQueryAndLoadDataRowsStayReadable() {
        start();
        click(R.id.mm_saveBut);
        // Both helpers are closed before the query; the saved row must still come back readable.
        new GameplayDB(activity).close();
        PerkDB perkdb = new PerkDB(activity);
        perkdb.close();
        Cursor rows = perkdb.loadData("Brute");
        assertTrue(rows.moveToFirst());
        assertEquals("6,5,5,1,1,1,1,0,0,0,0,0,0,0,0,0,0,", rows.getString(rows.getColumnIndex("cards")));
    }

    @Test
    public void saveKeepsTheDeckOnScreenStoresItWithoutAdjustmentsAndComesBackOnRestart() {
        start();
        selectClass("Spellweaver");
        click(box(0, 1)); // Remove four +0 cards
        click(R.id.mm_adjust_plus);
        click(R.id.mm_saveBut);
        // Saving twice keeps the on-screen total and gives the same toast.
        click(R.id.mm_saveBut);
        assertEquals("Perks Saved", toast());
        // 20 − 4 +0 cards + 1 adjustment = 17.
        assertEquals("17", text(R.id.CardNumber));
        // The stored counts leave the adjustment out: slot 0 is 6 − 4 = 2.
        assertEquals("2,5,5,1,1,1,1,0,0,0,0,0,0,0,0,0,0,", storedCards("Spellweaver"));

        click(R.id.playBut);
        // The new game includes the unsaved adjustment.
        assertEquals("17", text(R.id.cardsLeft));

        restart();
        assertEquals("Spellweaver", ((Spinner) activity.findViewById(R.id.ClassSelect)).getSelectedItem().toString());
        assertTrue(box(0, 1).isChecked());
        // After the restart the adjustment is gone: 20 − 4 = 16.
        assertEquals("16", text(R.id.CardNumber));
    }

    @Test
    public void playOpensANewGameOfTheClassInTheCurrentSlot() {
        start();
        selectClass("Tinkerer");
        click(box(0, 1));
        String count = text(R.id.CardNumber);
        click(R.id.playBut);

        GP_Fragment game = (GP_Fragment) activity.getFragmentManager().findFragmentByTag("Slot 1");
        assertTrue(game.isVisible());
        assertEquals("Tinkerer", game.selectedClass);
        // The game starts with the card total the menu showed.
        assertEquals(count, text(R.id.cardsLeft));
        assertEquals("0", text(R.id.curseCount));
        assertEquals("0", text(R.id.blessCount));
        // The slot button, its image and the toolbar title all take the class.
        assertEquals("Tinkerer", text(R.id.play1But));
        assertEquals(R.drawable.tinkerer,
                shadowOf(((android.widget.ImageView) activity.findViewById(R.id.play1Img)).getDrawable()).getCreatedFromResId());
        assertEquals("Tinkerer", ((Toolbar) activity.findViewById(R.id.app_bar)).getTitle().toString());
    }

    @Test
    public void resumeOpensTheSavedGameAsItWasLeft() {
        start();
        click(R.id.playBut);
        click(R.id.drawBut);
        assertEquals("19", text(R.id.cardsLeft));
        activity.onBackPressed();
        idle();

        click(R.id.mm_resumeBut);
        GP_Fragment game = (GP_Fragment) activity.getFragmentManager().findFragmentByTag("Slot 1");
        assertTrue(game.isVisible());
        assertEquals("19", ((android.widget.TextView) game.getView().findViewById(R.id.cardsLeft)).getText().toString());
        // The resumed pile shows the one drawn card as its only row.
        assertEquals(1, ((ListView) game.getView().findViewById(R.id.drawList)).getAdapter().getCount());
    }
}

/*
 * Stores saved games in a single SQLite table keyed by hero class. saveData writes one set of
 * values for a class, inserting a row when countDB finds none for that class and otherwise
 * overwriting the rows that match it. gameData hands back an open cursor over a class's rows. The
 * res field holds whichever cursor countDB or gameData opened last, so close() can release it.
 */
package com.valreto.tym.ghattack;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// SQLite database information and cursor

public class GameplayDB extends SQLiteOpenHelper {

    /**
     * These names are used both to build the create statement and as ContentValues keys, so a
     * rename must stay consistent in both places; the queries spell the class column as the
     * literal "class".
     */
    private static final String DATABASE_NAME = "GameplayDB";
    private static final String GPDB_TABLE_NAME = "gameplay";
    private static final String GPDB_ID = "id";
    private static final String GPDB_STD_DECK = "stddeck";
    private static final String GPDB_DECK_LIST = "decklist";
    private static final String GPDB_HP = "hp";
    private static final String GPDB_EXP = "exp";
    private static final String GPDB_CLASS = "class";
    private static final String GPDB_GOAL = "goal";
    private static final String GPDB_GOALSTATUS = "goalstatus";
    private static final String GPDB_STATUS = "status";
    /**
     * Shared by countDB and gameData: a countDB call replaces it, so a cursor returned earlier by
     * gameData is no longer reachable from here.
     */
    private Cursor res;

    public GameplayDB(Context context) {
        // Version 2: a database stored under an older version number goes through onUpgrade, which
        // drops every saved game.
        super(context, DATABASE_NAME, null, 2);
    }

    // when database is created, create new table
    public void onCreate(SQLiteDatabase db) {
        // Most values are stored as text; the goal column is declared integer and receives the int
        // passed to saveData.
        db.execSQL(
                "create table " + GPDB_TABLE_NAME  + "("
                        + GPDB_ID + " interger primary key, "
                        + GPDB_STD_DECK + " text, "
                        + GPDB_DECK_LIST + " text, "
                        + GPDB_HP + " text, "
                        + GPDB_EXP + " text, "
                        + GPDB_CLASS + " text, "
                        + GPDB_GOAL + " integer, "
                        + GPDB_GOALSTATUS + " interger, "
                        + GPDB_STATUS + " text) ");
    }

    // when updating, dump existing and recreate
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + GPDB_TABLE_NAME);
        onCreate(db);
    }

    // counter that retrieves the number of saved rows for the given class
    public int countDB(String playerClass) {
        int out = 0;

        // The class is bound through the ? placeholder, and the count is the number of rows the
        // cursor holds; the cursor is closed before returning.
        res = this.getReadableDatabase().rawQuery("SELECT * FROM " + GPDB_TABLE_NAME + " WHERE class = ?", new String[] {playerClass});
        out = res.getCount();

        res.close();
        return out;
    }
    // get data from dataset for the given class
    public Cursor gameData( String playerClass ) {

        // The cursor stays open for the caller to read and should be closed by the caller or by
        // close().
        res = this.getReadableDatabase().rawQuery("SELECT * FROM " + GPDB_TABLE_NAME + " WHERE class = ?", new String[] {playerClass});
        return res;
    }

    // Save data; insert a new row if the class has no save yet, else overwrite
    public void saveData(String deckSTDvalue, String deckListValue, String gameHpValue, String gameExpValue, String statusValue, String heroClassVal, int goalVal, int goalStatusVal) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(GPDB_STD_DECK, deckSTDvalue);
        contentValues.put(GPDB_DECK_LIST, deckListValue);
        contentValues.put(GPDB_HP, gameHpValue);
        contentValues.put(GPDB_EXP, gameExpValue);
        contentValues.put(GPDB_STATUS, statusValue);
        contentValues.put(GPDB_CLASS, heroClassVal);
        contentValues.put(GPDB_GOAL, goalVal);
        contentValues.put(GPDB_GOALSTATUS, goalStatusVal);

        // Zero rows for this class means a first save and a new row; otherwise every row with that
        // class is overwritten with these values.
        if ( countDB(heroClassVal) == 0) {
            db.insert(GPDB_TABLE_NAME, null, contentValues);
        } else {
            String[] hero = new String[] {heroClassVal};
            heroClassVal.replace('(', '?').replace(')', '?');
            db.update(GPDB_TABLE_NAME, contentValues, "class= ?", hero);
        }
    }

    public void deleteData() {
        // Clear all saved data
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes the rows of every class while keeping the table.
        db.execSQL("DELETE FROM " + GPDB_TABLE_NAME);
        db.close();
    }

    @Override
    public synchronized void close() {
        // res holds the cursor from the most recent countDB or gameData call, if any.
        if (res != null) res.close();
        super.close();
    }

}

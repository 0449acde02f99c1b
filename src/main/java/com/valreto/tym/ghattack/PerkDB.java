/*
 * Keeps one row per hero class in a SQLite table, holding the perk tick list, the card count list
 * and the time it was saved. addClass deletes any row for the class before inserting, so loadClass
 * and loadData return that single row; lastPlayed and playedToday read the saved times. Query
 * methods keep their cursor in the shared res field, each replacing the last, and the overridden
 * close releases the most recent one, so callers close the helper only after reading a cursor they
 * were given.
 */
package com.valreto.tym.ghattack;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PerkDB extends SQLiteOpenHelper{

    private static final String DATABASE_NAME = "PerkDB";
    private static final String PERK_TABLE_NAME = "deck";
    private static final String PERK_ID = "id";
    private static final String PERK_CLASS = "class";
    private static final String PERK_DATE = "date";
    private static final String PERK_CHECKS = "checks";
    private static final String PERK_CARDS = "cards";

    private Cursor res;

    public PerkDB(Context context) {
        // Version 9: raising it runs onUpgrade, which drops the table and with it every saved
        // deck.
        super(context, DATABASE_NAME,null,9);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The date column defaults to the SQL current time, though addClass sets it on every
        // insert.
        db.execSQL(
                "create table deck(id interger primary key, date DATETIME DEFAULT CURRENT_TIMESTAMP, class text, checks text, cards text) "
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Recreate the table from scratch on upgrade
        db.execSQL("DROP TABLE IF EXISTS " + PERK_TABLE_NAME);
        onCreate(db);
    }

    public Cursor loadData(String search){
        SQLiteDatabase db = this.getReadableDatabase();
        // The class is passed as a bound argument rather than spliced into the SQL text.
        res = db.rawQuery("select * from " + PERK_TABLE_NAME + " where " + PERK_CLASS + " = ?", new String[]{search});
        // Fills the cursor while the database is still open.
        res.getCount();
        db.close();
        return res;
    }

    public boolean checkDeck(String search){
        SQLiteDatabase db = this.getReadableDatabase();
        res = db.rawQuery("select * from " + PERK_TABLE_NAME , null);
        // Scans every row comparing the class column exactly; on an empty table the cursor is
        // already after the last row and false is returned.
        res.moveToFirst();
        boolean found = false;
        while(!res.isAfterLast()){
            if(res.getString(res.getColumnIndex(PERK_CLASS)).equals(search)){
               found = true;
            }
            res.moveToNext();
        }
        res.close();
        db.close();

       return found;
    }

    public boolean addClass(String deckname, String perkChecks, String numCards){

        SQLiteDatabase db = this.getWritableDatabase();
        // Removing the old row first keeps a single row per class.
        deleteThis(deckname);

        // Zero-padded, year-first text sorts in time order as a plain string, which the ORDER BY
        // in lastPlayed relies on.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Set current date and time
        Date date = new Date();

        ContentValues contValues = new ContentValues();

        contValues.put(PERK_CLASS, deckname);
        contValues.put(PERK_CHECKS, perkChecks);
        contValues.put(PERK_CARDS, numCards);
        contValues.put(PERK_DATE, simpleDateFormat.format(date));

        db.insert(PERK_TABLE_NAME, null, contValues);
        db.close();

        return true;
    }

    public void deleteThis(String deckname){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + PERK_TABLE_NAME + " WHERE "+ PERK_CLASS + "= ?", new Object[]{deckname});
    }

    public Cursor loadClass(String hero){
        SQLiteDatabase db = this.getReadableDatabase();
        res = db.rawQuery("SELECT * FROM " + PERK_TABLE_NAME + " WHERE "+ PERK_CLASS + "= ?", new String[]{hero});
        // Left on the first row so PerkAdapter can read columns without moving; getCount tells
        // whether that row exists.
        res.moveToFirst();

        db.close();
        return res;
    }


    public String lastPlayed(){
        SQLiteDatabase db = this.getReadableDatabase();
        // "Brute" is returned when no deck has been saved.
        String hero = "Brute";

        res = db.rawQuery("SELECT * FROM " + PERK_TABLE_NAME + " ORDER BY " + PERK_DATE + " DESC",null);
        res.moveToFirst();

        if(res.getCount() == 0){
            res.close();
            db.close();
            hero = "Brute";
            return hero;
        }
        // Rows are sorted newest first, so the first row's class is the one saved most recently.
        hero = res.getString(res.getColumnIndex(PERK_CLASS));
        res.close();
        db.close();
        return hero;
    }

    public ArrayList<String> playedToday(){

        ArrayList<String> recentPlay = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Date date = new Date();
        // date('now', '-1 day') gives yesterday's date as YYYY-MM-DD in UTC, and the text
        // comparison keeps rows saved from the start of that day on.
        res = db.rawQuery("SELECT * FROM " + PERK_TABLE_NAME + " WHERE " + PERK_DATE + ">=date('now', '-1 day')" ,null);
        res.moveToFirst();
        while(!res.isAfterLast()){
            recentPlay.add(res.getString(res.getColumnIndex(PERK_CLASS)));
            res.moveToNext();
        }

        res.close();
        return recentPlay;
    }


    @Override
    public synchronized void close(){
        // Also closes the most recent cursor kept in res, if any.
        if (res != null) res.close();
        super.close();
    }

}

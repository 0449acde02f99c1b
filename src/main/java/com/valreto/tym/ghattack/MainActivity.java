/*
 * Hosts the main menu, the control bar and the game-play fragments in one activity, and runs the
 * ad-free purchase. onCreate adds the perk list menu and the control fragment, reads two stored
 * flags to decide on ads and the refund dialog, then opens a billing connection. The fragment
 * callbacks swap fragments in the main frame by tag, and fragList records every tag so hideFrags
 * can hide them all before showing one. Billing runs setupBillClient, then loadAllSkus (which
 * fills adParams), then removeAds, then the purchase listener and handlePurchase, which stores the
 * purchase flag and relaunches the app.
 */
package com.valreto.tym.ghattack;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements MM_PerkList.PerkListListener, Fragment_Control.controlInterface, BlankFragment.fadeInterface {

    FragmentManager fragMan;
    FrameLayout mainFrame;
    MM_PerkList mm_new;
    Fragment_Control fragCon;
    final String FRAG_MM = "FRAG_MM";
    final String FRAG_CONTROL = "FRAG_CONTROL";
    final String FRAG_BLANK = "FRAG_BLANK";
    /**
     * Tags of fragments placed in the main frame; hideFrags walks only this list, so a tag never
     * added here stays visible when another fragment is shown.
     */
    ArrayList<String> fragList = new ArrayList<>();
    /**
     * Built by loadAllSkus once the store returns product details; it stays null until that
     * callback runs.
     */
    BillingFlowParams adParams;
    /**
     * Product ids queried by loadAllSkus; each branch in onCreate that sets up billing appends sku
     * first.
     */
    private final ArrayList<String> skuList = new ArrayList<String>();
    private final String sku="ghattack_adfree";
    private BillingClient billClient;
    /**
     * Read from the preference file named by prefName under key sku; true leads to the refund
     * dialog and is cleared on that same launch.
     */
    Boolean buyCheck = false;
    /**
     * Read from the "purCheck" preference file under key sku; true hides the banner, and it is the
     * value getBuyCheck reports. Written only by the purchase listener and the acknowledge
     * callback.
     */
    Boolean purCheck = false;
    String prefName = "myPref";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //start to rate app
        AppRater.app_launched(MainActivity.this);
        //call app layout
        setContentView(R.layout.activity_main_2frag);
        //initialisation
        fragMan = getFragmentManager();
        mainFrame = findViewById(R.id.main_Frag_container);
        // create references to perk fragments
        mm_new = MM_PerkList.NewInstance();
        // The menu tag is recorded so hideFrags can hide the menu when a game-play fragment is
        // shown.
        fragList.add(FRAG_MM);
        // call Class Mat management fragments
        fragMan.beginTransaction().add(mainFrame.getId(), mm_new, FRAG_MM).commit();
        fragCon = Fragment_Control.NewInstance();
        // The control fragment has its own container and is never put in fragList, so hideFrags
        // leaves it on screen.
        fragMan.beginTransaction().add(R.id.cntr_frag_container, fragCon, FRAG_CONTROL).commit();
        //prevent screen turning off during screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //check if ad-free bought before
        buyCheck = getBooleanFromPref(MainActivity.this, prefName, sku);
        // The second argument is the file name, so both flags use the key sku but live in separate
        // files.
        purCheck = getBooleanFromPref(MainActivity.this, "purCheck", sku);
        //call ads
        AdView mAdView = findViewById(R.id.adView);
        //check if previous purchase refund required
        if (!buyCheck) {
            //if ad-free not bought then init ads and then setup connection to store for another check
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            //load ads to layout
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            skuList.add(sku);
            setupBillClient();

        }
        // Refund branch: the dialog lets the user start the purchase flow again, and the flag is
        // written false at once so the next launch does not show the dialog.
        if (buyCheck) {
            //if ad-free purchased then show refund dialog init ads, refresh billing and setup connection to store for another check
            showRefundDialog();
            setBoolInPref(MainActivity.this, prefName, sku, false);
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            skuList.add(sku);
            setupBillClient();
        }
        //check if purchased
        if (purCheck){
            // if purchased then prevent load and hide ads
            mAdView.setVisibility(View.GONE);
        } else {
            //if no purchase, start ad and setup connection to store for another check
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            // Reached whenever no purchase is stored: the banner loads and billing is set up so a
            // purchase can be made or an owned one detected.
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            skuList.add(sku);
            setupBillClient();
        }
    }

    @Override
    public Boolean getBuyCheck() {
        // Lets the control fragment ask whether an ad-free purchase is stored; it returns purCheck
        // as read once in onCreate, not buyCheck.
        return purCheck;
    }

    private void setupBillClient() {
        // Holds the activity for the toasts and preference writes inside the anonymous listeners.
        final MainActivity mContext = this;
        //initialize billing client
        PurchasesUpdatedListener purListener = new PurchasesUpdatedListener() {

            @Override
            public void onPurchasesUpdated(BillingResult billingResult,
                                           @Nullable List<Purchase> purchases) {

                int responseCode = billingResult.getResponseCode();
                // OK with a list hands each purchase to handlePurchase; OK with a null list falls
                // through to the error toast.
                if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                    //if already purchased (response code 7) then set bool and restart
                } else if (responseCode ==BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    // The item is recorded as owned without acknowledging it, then the app is
                    // relaunched so onCreate reads purCheck as true and hides the banner.
                    setBoolInPref(mContext, "purCheck", sku, true);
                    Toast.makeText(mContext, "Already owned. Restarting and removing Ads.", Toast.LENGTH_LONG).show();
                    Intent i = MainActivity.this.getBaseContext().getPackageManager().getLaunchIntentForPackage( MainActivity.this.getBaseContext().getPackageName() );
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    MainActivity.this.startActivity(i);
                }
                //any other response code show unknown
                else {
                    // Every other response, including the user cancelling the purchase screen,
                    // shows this toast.
                    Toast.makeText(mContext, "Unknown Error. Try again later.", Toast.LENGTH_LONG).show();
                }
            }
        };
        // enablePendingPurchases lets the store report PENDING purchases, which handlePurchase
        // answers with a toast only.
        billClient = BillingClient.newBuilder(this)
                .setListener(purListener)
                .enablePendingPurchases()
                .build();
        //start connection to store
        BillingClientStateListener stateListener =
                new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        // Only a successful setup queries products; any other result leaves
                        // adParams null.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // The BillingClient is ready.
                            //grab sku details
                            loadAllSkus();
                        }
                    }


                    @Override
                    public void onBillingServiceDisconnected() {
                        //retry the connection once
                        BillingClientStateListener bListen = new BillingClientStateListener() {
                            @Override
                            public void onBillingSetupFinished(BillingResult billingResult) {

                                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                                    // The BillingClient is ready.
                                    loadAllSkus();
                                }
                            }
                            @Override
                            public void onBillingServiceDisconnected() {

                            }
                        };
                        // A single reconnect attempt whose own disconnect handler is empty, so a
                        // second disconnect ends the retries.
                        billClient.startConnection(bListen);

                    }
                };
        billClient.startConnection(stateListener);
        }
    private void loadAllSkus() {
        // Called only from the setup callbacks after an OK result; if the client is not ready,
        // nothing is queried.
        if (billClient.isReady()) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();
            //Set up call back if sku's return
            billClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(
                        BillingResult billingResult,
                        List<com.android.billingclient.api.SkuDetails> skuDetailsList) {
                    // Process the result.
                    int responseCode = billingResult.getResponseCode();
                    if (responseCode == BillingResponseCode.OK) {
                        // Each returned detail overwrites adParams, so with several products the
                        // last one in the list is the one removeAds buys.
                        for (SkuDetails skuDetails : skuDetailsList) {
                            String sku = skuDetails.getSku();
                            sku.equals("ghattack_adfree");
                            //grab params of sku to generate flow
                            adParams = BillingFlowParams
                                        .newBuilder()
                                        .setSkuDetails(skuDetails)
                                        .build();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void removeAds() {
        // Opens the store purchase screen; the purchase result does not come back here but later
        // through the listener set in setupBillClient.
        BillingResult billingResult = billClient.launchBillingFlow(this, adParams);
        int responseCode = billingResult.getResponseCode();
    }

    @Override
    public void switchFrag(ArrayList<Integer> selectedPerks, String selectedClass) {
        GP_Fragment gp = GP_Fragment.newInstance(selectedPerks, selectedClass);
        //Checking what current fragment is to allow back transitions
        String currentFrag = fragCon.getPlayer();
        // Pads the perk list with zeros to 20 entries, e.g. 3 selected perks gain 17 zeros; a list
        // already at 20 or more is left unchanged.
        while (selectedPerks.size()<20){
            selectedPerks.add(0);
        }
        // Hides every tracked fragment first, so only the new game-play fragment shows in the
        // frame.
        hideFrags();
        fragCon.changeBut(mm_new.getClassSelect());
        fragCon.changeTitle(mm_new.getClassSelect());
        // The tag is the control fragment's current player; on first use it is recorded and added,
        // and on a repeat the old fragment is removed and the new one added under the same tag in
        // two transactions.
        if (fragMan.findFragmentByTag(currentFrag) == null) {
            fragList.add(currentFrag);
            fragMan.beginTransaction().add(mainFrame.getId(), gp, currentFrag).commit();
        } else {
            //remove previous fragment and apply new one
            fragMan.beginTransaction().remove(fragMan.findFragmentByTag(currentFrag)).commit();
            fragMan.beginTransaction().add(mainFrame.getId(), gp, currentFrag).commit();
        }
    }

    @Override
    public void switchPlay(String tag) {
        hideFrags();
        //create references to new fragment
        GP_Fragment gp = (GP_Fragment) fragMan.findFragmentByTag(tag);
        //if new fragment null, assume the new menu and switch
        if (gp == null) {
            // No fragment under the tag means the menu is wanted: a fresh menu instance replaces
            // mm_new and is added under FRAG_MM.
            mm_new = MM_PerkList.NewInstance();
            fragMan.beginTransaction().add(mainFrame.getId(), mm_new, FRAG_MM).commit();
            fragCon.changeTitle("Gloomhaven Attack");
            //if fragment exists, then unhide
        } else if (gp != null) {
            // The existing fragment comes back with its class as the title; its state is kept
            // because hideFrags only hid it.
            fragCon.changeTitle(gp.selectedClass);
            fragMan.beginTransaction().show(gp).commit();
        }
    }

    @Override
    public void loadFrag() {
        //grab current fragment name
        String currentFrag = fragCon.getPlayer();
        //hide & call fragments and buttons
        hideFrags();
        fragCon.changeBut(mm_new.getClassSelect());
        fragCon.changeTitle(mm_new.getClassSelect());
        // Unlike switchFrag, the fragment is built from the menu's current class selection alone,
        // with no perk list.
        GP_Fragment gp = GP_Fragment.newInstance(mm_new.getClassSelect());
        // Recorded once per tag so hideFrags can reach it later.
        if (!fragList.contains(currentFrag)) {
            fragList.add(currentFrag);
        }
        //if it doesn't exist, add
        if (fragMan.findFragmentByTag(currentFrag) == null) {
            fragMan.beginTransaction().add(mainFrame.getId(), gp, currentFrag).commit();
            //if it does exist, remove it and add the resumed one, leaving the other fragments
        } else {
            // Remove and add run in one transaction, giving this player a fresh fragment while
            // fragments under other tags stay in place.
            fragMan.beginTransaction().remove(fragMan.findFragmentByTag(currentFrag)).add(mainFrame.getId(), gp, currentFrag).commit();
        }
    }

    private void hideFrags(){
        //Mechanism to hide and show fragments
        for (int i = 0; i < fragList.size(); i++) {
            // Each hide is its own commit; a tag with no fragment, e.g. a player never loaded, is
            // skipped.
            if (fragMan.findFragmentByTag(fragList.get(i)) != null) {
                fragMan.beginTransaction().hide(fragMan.findFragmentByTag(fragList.get(i))).commit();
            }
        }
    }

    @Override
    public void loadBlank(Boolean fade) {
        // false removes the blank overlay added under FRAG_BLANK; true adds a new overlay on top
        // of the main frame.
        if (!fade) {
            fragMan.beginTransaction().remove(fragMan.findFragmentByTag(FRAG_BLANK)).commit();
        } else {
            BlankFragment b = BlankFragment.newInstance();
            fragMan.beginTransaction().add(mainFrame.getId(), b, FRAG_BLANK).commit();
        }
    }

    @Override
    public void showMM(){
        if (fragMan.findFragmentByTag(FRAG_MM) != null) {
            hideFrags();
            fragMan.beginTransaction().show(fragMan.findFragmentByTag(FRAG_MM)).commit();
        } else {
            // When no menu fragment is attached, the current mm_new is added again under FRAG_MM.
            hideFrags();
            fragMan.beginTransaction().add(mainFrame.getId(), mm_new, FRAG_MM).commit();
        }
    }

    @Override
    public void closeMenu() {
        // Closes the control fragment's navigation, then removes the blank overlay.
        fragCon.closeNav();
        loadBlank(false);
    }

    @Override
    public void onBackPressed() {
        //if no main menu available, assume at main menu and allow to close app
        if (fragMan.findFragmentByTag(FRAG_MM)==null) {
            // No menu fragment attached counts as being at the menu, so back gets the default
            // behaviour.
            super.onBackPressed();
        }
        //if main menu fragment is visible, assume at main menu and allow to close app
        else if (fragMan.findFragmentByTag(FRAG_MM).isVisible()) {
            super.onBackPressed();
        }
        //else hide fragments and call main menu
        else {
            // From a game-play screen, back returns to the menu with a title offering to replace
            // the current player instead of leaving the app.
            hideFrags();
            fragCon.changeTitle("Replace "+ fragCon.getPlayer());
            showMM();
        }
    }

    private void handlePurchase(Purchase purchase) {
        final MainActivity mContext = this;
        AcknowledgePurchaseResponseListener ackPurchase = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                //set boolean and alert before restart
                Toast.makeText(mContext, "Thank you! Removing Ads.", Toast.LENGTH_LONG).show();
                // The flag is stored and the app relaunched whatever result code the
                // acknowledgement returns.
                setBoolInPref(mContext, "purCheck", sku, true);
                Intent i = MainActivity.this.getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage( MainActivity.this.getBaseContext().getPackageName() );
                //these flags are to restart and remove the app from memory
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MainActivity.this.startActivity(i);

            }
        };
        //check if purchase is correct and acknowledge purchase
        if (purchase.getSkus().contains("ghattack_adfree")) {
            // Only purchased, unacknowledged ad-free items are acknowledged; an already
            // acknowledged one changes no flag here.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billClient.acknowledgePurchase(acknowledgePurchaseParams, ackPurchase);
                }
            }
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                // A pending purchase only shows this toast; no flag is stored.
                Toast.makeText(MainActivity.this, "Purchase Pending. App will restart and remove Ads once complete.", Toast.LENGTH_LONG).show();
            }
        }
    }

    //simplified preferences methods handled by main activity for the whole application

    private void setBoolInPref(Context mContext, String name, String str, Boolean bool){
        // name picks the preference file and str the key; apply writes in the background, so the
        // value is visible to later reads in this process at once.
        SharedPreferences settings = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(str, bool);
        editor.apply();
    }

    private Boolean getBooleanFromPref(Context mContext, String name, String str){
        SharedPreferences settings = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        // A missing key reads as false, so a fresh install counts as not bought.
        Boolean bool = settings.getBoolean(str,  false);
        return bool;
    }

    /**
     * Integer counterparts of the boolean helpers; a missing key reads as 0.
     */
    private void setIntlInPref(Context mContext, String name, String str, int bool){
        SharedPreferences settings = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(str, bool);
        editor.apply();
    }

    private int getIntFromPref(Context mContext, String name, String str){
        SharedPreferences settings = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        int bool = settings.getInt(str,  0);
        return bool;
    }
    //dialog for refunding previous version issue
    private void showRefundDialog(){
        // Builds the layout in code: a message, a button that starts the purchase flow and a
        // cancel button.
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setTitle("Remove Ad Refunded");
        LinearLayout insertPoint = new LinearLayout(MainActivity.this);
        insertPoint.setOrientation(LinearLayout.VERTICAL);
        insertPoint.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.blankfrag));
        TextView tv = new TextView(MainActivity.this);
        tv.setText("Hi, due to an error all purchases made with the previous release have been refunded. If you wish to continue without Ads please repurchase. Sorry for any inconvenience");
        tv.setTextColor(ContextCompat.getColor(MainActivity.this,R.color.whitewhite));
        Typeface typeface = ResourcesCompat.getFont(MainActivity.this, R.font.fondamento);
        tv.setTypeface(typeface);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(20f);
        tv.setPadding(0,0,0,20);
        insertPoint.addView(tv);
        //create buttons to add and load
        Button okBut = new Button(this);
        okBut.setBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.colorPrimary));
        okBut.setTextColor(ContextCompat.getColor(MainActivity.this,R.color.whitewhite));
        okBut.setText("Remove Ads");
        okBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //fire billing flow
                removeAds();
                // The dialog closes right after the flow is launched; the outcome reaches the
                // purchase listener.
                dialog.dismiss();
            }
        });
        insertPoint.addView(okBut);
        Button canBut = new Button(this);
        canBut.setBackgroundColor(ContextCompat.getColor(MainActivity.this,R.color.colorPrimary));
        canBut.setTextColor(ContextCompat.getColor(MainActivity.this,R.color.whitewhite));
        canBut.setText("Cancel");
        canBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        insertPoint.addView(canBut);
        dialog.setContentView(insertPoint);
        dialog.show();
    }
}

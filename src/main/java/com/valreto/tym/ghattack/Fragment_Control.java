/*
 * Shows the control menu: four player slots, each with a play button, a picture and a replace
 * button, plus a toolbar, a feedback button and a remove-ads button. Every action is handed to the
 * host Activity through controlInterface, which onAttach requires. Tapping a slot first records
 * its label in player. changeBut later reads that field to decide which slot's text and picture to
 * update, so it acts on the slot tapped last. closeNav toggles the nav box and tells the host
 * through loadBlank whether the box is now showing.
 */
package com.valreto.tym.ghattack;

import android.animation.AnimatorSet;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class Fragment_Control extends Fragment {
    private final boolean _backdropShown = false;
    /**
     * The host Activity, cast in onAttach; every listener and the getBuyCheck call in
     * onViewCreated go through it.
     */
    private controlInterface cntrInterface;
    LinearLayout nav;
    /**
     * These labels are passed to the host, shown in the toolbar title, and matched with equals in
     * changeBut to pick the slot to update.
     */
    String P1GP = "Slot 1", P2GP = "Slot 2", P3GP = "Slot 3", P4GP = "Slot 4";//Default Player 'Names'
    /**
     * The slot chosen by the last tap; it starts as "Slot 1", so a changeBut before any tap
     * updates slot 1.
     */
    String player = P1GP;
    Context mContext;
    Toolbar toolbar;
    Button killAds, p1, p2, p3, p4;
    ImageView p1Pic, p2Pic, p3Pic, p4Pic;

    private final AnimatorSet mAnimatorSet = new AnimatorSet();

    /**
     * Implemented by the host Activity. switchPlay receives a slot label, and showMM is called
     * after a replace tap. getBuyCheck reports whether ads were removed, and loadBlank gets true
     * when the nav box is shown and false when it is hidden.
     */
    public interface controlInterface {
        void switchPlay(String pName);
        void showMM();
        Boolean getBuyCheck();
        void removeAds();
        void loadBlank(Boolean state);
    }

    public Fragment_Control(){
    }

    public static Fragment_Control NewInstance(){
        return new Fragment_Control();
    }

    public String getPlayer(){
        return player;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        try{
            // Throws ClassCastException when the host lacks controlInterface, which lets the rest
            // of the fragment call cntrInterface freely.
            cntrInterface=(controlInterface) context;
        }catch(ClassCastException e){
            throw new ClassCastException(context.toString()+ " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_control, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        p1 = view.findViewById(R.id.play1But);
        // player is set first so that switchPlay gets this slot's label and any later changeBut
        // targets this slot.
        p1.setOnClickListener(view1 -> {
            player = P1GP;
            closeNav();
            cntrInterface.switchPlay(player);
        });
        Button deletePlayer1 = view.findViewById(R.id.del1But);
        // A replace tap sets the slot, toggles the nav box, shows "Replace Slot N" in the toolbar
        // and calls showMM; a following changeBut then writes to this slot.
        deletePlayer1.setOnClickListener(view1 -> {
            player = P1GP;
            closeNav();
            changeTitle("Replace " + player);
            cntrInterface.showMM();
        });
        p2 = view.findViewById(R.id.play2But);
        p2.setOnClickListener(view1 -> {
            player = P2GP;
            closeNav();
            cntrInterface.switchPlay(player);
        });
        Button deletePlayer2 = view.findViewById(R.id.del2But);
        deletePlayer2.setOnClickListener(view1 -> {
            player = P2GP;
            closeNav();
            changeTitle("Replace " + player);
            cntrInterface.showMM();
        });
        p3 = view.findViewById(R.id.play3But);
        p3.setOnClickListener(view1 -> {
            player = P3GP;
            closeNav();
            cntrInterface.switchPlay(player);
        });
        Button deletePlayer3 = view.findViewById(R.id.del3But);
        deletePlayer3.setOnClickListener(view1 -> {
            player = P3GP;
            closeNav();
            changeTitle("Replace " + player);
            cntrInterface.showMM();
        });
        p4 = view.findViewById(R.id.play4But);
        p4.setOnClickListener(view1 -> {
            player = P4GP;
            closeNav();
            cntrInterface.switchPlay(player);
        });
        Button deletePlayer4 = view.findViewById(R.id.del4But);
        deletePlayer4.setOnClickListener(view1 -> {
            player = P4GP;
            closeNav();
            changeTitle("Replace " + player) ;
            cntrInterface.showMM();
        });

        // Looks up nav and toolbar and hides nav. It must run before any closeNav or changeTitle
        // call, which is why it runs here rather than on a tap.
        setUpToolbar(view);

        Button feedback = view.findViewById(R.id.feedBut);

        // Requests a ReviewInfo asynchronously, then launches the review flow on the hosting
        // Activity. A failed request or a thrown exception ends the attempt silently.
        feedback.setOnClickListener(v -> {
            ReviewManager manager = ReviewManagerFactory.create(
                    getActivity());
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                try {
                    if (task.isSuccessful()) {
                        // We got the ReviewInfo object
                        ReviewInfo reviewInfo = task.getResult();
                        Task<Void> flow = manager.launchReviewFlow(getActivity(), reviewInfo);
                        flow.addOnCompleteListener(task2 -> {
                            // Nothing to do once the review flow has finished.
                        });
                    }
                } catch(Exception x){
                }
            });
        });

        killAds = view.findViewById(R.id.killAdsBut);
        killAds.setOnClickListener(v -> {
            cntrInterface.removeAds();
        });
        // getBuyCheck returns a Boolean that is unboxed here, so a null result would throw. Once
        // the purchase is recorded, the button stays but reads "Thank You" and is disabled.
        Boolean killed = cntrInterface.getBuyCheck();
        if(!killed)
            killAds.setVisibility(View.VISIBLE);
        else {
            killAds.setText("Thank You");
            killAds.setEnabled(false);
        }

        p1Pic = view.findViewById(R.id.play1Img);
        // The slot pictures behave exactly like the slot play buttons.
        p1Pic.setOnClickListener(v -> {
            player = P1GP;
            closeNav();
            cntrInterface.switchPlay(player);
        });
        p2Pic = view.findViewById(R.id.play2Img);
        p2Pic.setOnClickListener(v -> {
            player = P2GP;
            closeNav();
            cntrInterface.switchPlay(player);
        });
        p3Pic = view.findViewById(R.id.play3Img);
        p3Pic.setOnClickListener(v -> {
            player = P3GP;
            closeNav();
            cntrInterface.switchPlay(player);
        });
        p4Pic = view.findViewById(R.id.play4Img);
        p4Pic.setOnClickListener(v -> {
            player = P4GP;
            closeNav();
            cntrInterface.switchPlay(player);
        });

    }

    /**
     * Maps a class or icon name to its drawable, then shows both the name and the picture on the
     * slot held in player.
     */
    public void changeBut(String titl){
        int imgId = 0;
        switch(titl) {
            case "Scoundrel":
                imgId = R.drawable.scoundrel;
                break;
            case "Cragheart":
                imgId = R.drawable.cragheart;
                break;
            case "Mindthief":
                imgId = R.drawable.mindthief;
                break;
            case "Spellweaver":
                imgId = R.drawable.spellweaver;
                break;
            case "Tinkerer":
                imgId = R.drawable.tinkerer;
                break;
            case "Saw":
                imgId = R.drawable.saw;
                break;
            case "Brute":
                imgId = R.drawable.brute;
                break;
            case "Demolitionist (JoTL)":
                imgId = R.drawable.demo;
                break;
            case "Hatchet (JoTL)":
                imgId = R.drawable.hatchet;
                break;
            case "Red Guard (JoTL)":
                imgId = R.drawable.redguard;
                break;
            case "Voidwarden (JoTL)":
                imgId = R.drawable.voidwarden;
                break;
            case "Diviner (FC)":
                imgId = R.drawable.diviner;
                break;
            case "Circles":
                imgId = R.drawable.circles;
                break;
            case "Eclipse":
                imgId = R.drawable.eclipse;
                break;
            case "Two Minis":
                imgId = R.drawable.twominis;
                break;
            case "Sun":
                imgId = R.drawable.sun;
                break;
            case "Triforce":
                imgId = R.drawable.triforce;
                break;
            case "Angry Face":
                imgId = R.drawable.angryface;
                break;
            case "Lightning Bolt":
                imgId = R.drawable.lightningbolts;
                break;
            case "Cthulhu":
                imgId = R.drawable.cthulu;
                break;
            case "Three Spears":
                imgId = R.drawable.threespears;
                break;
            case "Music Note":
                imgId = R.drawable.musicnote;

        }
        // Matched with equals against the labels; for example, after tapping the third slot,
        // player is "Slot 3", so p3 and p3Pic change. Any other value lands in the last branch,
        // which updates slot 4.
        if(player.equals(P1GP)) {
            p1.setText(titl);
            p1Pic.setImageDrawable(getResources().getDrawable(imgId));
        }
        else if(player.equals(P2GP)){
            p2.setText(titl);
            p2Pic.setImageDrawable(getResources().getDrawable(imgId));
        }
        else if(player.equals(P3GP))
        {
            p3.setText(titl);
            p3Pic.setImageDrawable(getResources().getDrawable(imgId));
        }
        else
        {
            p4.setText(titl);
            p4Pic.setImageDrawable(getResources().getDrawable(imgId));
        }
    }

    /**
     * Makes the toolbar the Activity's action bar when attached, starts with nav hidden, and makes
     * the toolbar's navigation icon toggle nav through closeNav.
     */
    public void setUpToolbar(View view){

        toolbar=view.findViewById(R.id.app_bar);
        nav=view.findViewById(R.id.nav_box);
        // The cast throws if the host is not an AppCompatActivity; the null check covers only a
        // fragment with no Activity.
        AppCompatActivity activity=(AppCompatActivity) getActivity();
        if(activity!=null){
            activity.setSupportActionBar(toolbar);
        }
        nav.setVisibility(View.GONE);
        toolbar.setNavigationOnClickListener(v -> {
            closeNav();
        });
    }

    /**
     * Sets the toolbar title and plays the fadein animation on it; it needs setUpToolbar to have
     * run so that toolbar is set.
     */
    public void changeTitle(String title){
        Animation fadeInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fadein);
        toolbar.setTitle(title);
        toolbar.setAnimation(fadeInAnimation);
        toolbar.animate();
        fadeInAnimation.start();

    }


    /**
     * Toggles rather than only closing. A hidden nav box is shown with the opennav animation, and
     * the host gets loadBlank(true). A visible box is hidden at once with no animation, and the
     * host gets loadBlank(false).
     */
    public void closeNav(){
        if(nav.getVisibility()==View.GONE){
            nav.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.opennav);
            // Fixes the opening animation at 200 ms whatever the opennav resource declares.
            animation.setDuration(200);
            nav.setAnimation(animation);
            nav.animate();
            animation.start();
            cntrInterface.loadBlank(true);
        }else{
            nav.setVisibility(View.GONE);
            cntrInterface.loadBlank(false);
        }
    }
}

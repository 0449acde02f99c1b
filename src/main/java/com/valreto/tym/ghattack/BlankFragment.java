/*
 * Fragment showing one image that, when tapped, asks its host to close the menu through
 * fadeInterface; the host must implement that interface or attaching fails.
 */
package com.valreto.tym.ghattack;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BlankFragment extends Fragment {

    /**
     * Set in onAttach, which runs before onViewCreated, so the click listener can use it without a
     * null check.
     */
    private fadeInterface _fadeInterface;
    Context mContext;


    public static BlankFragment newInstance(){
        return new BlankFragment();
    }

    public interface fadeInterface{
        void closeMenu();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        try{
            // A host that does not implement fadeInterface is rejected here with a
            // ClassCastException carrying the host's description.
            _fadeInterface=(fadeInterface) context;
        }catch(ClassCastException e){
            throw new ClassCastException(context.toString()+ " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView blankButt = view.findViewById(R.id.blank_butt);

        blankButt.setOnClickListener(view1 -> _fadeInterface.closeMenu());

    }
}

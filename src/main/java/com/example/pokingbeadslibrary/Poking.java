/*
 * Turns a digit string into a horizontal row of digit views: split makes one StringData per
 * character, set binds that list to a RecyclerView through Pokingadapter, and getNum reads the
 * digits back after the user has changed them.
 */
package com.example.pokingbeadslibrary;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Poking {

    Pokingadapter pokingadapter;
    /**
     * This list object is handed to the adapter, whose callbacks write edited digits into it;
     * split clears and refills it in place.
     */
    List<StringData> list = new ArrayList<>();

    public void set(Activity activity, String str, int ID, int width, boolean click){
        split(str);
        RecyclerView recyclerpoking = (RecyclerView)activity.findViewById(ID);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation( LinearLayoutManager.HORIZONTAL);
        recyclerpoking.setLayoutManager(linearLayoutManager);
        pokingadapter = new Pokingadapter(list, width);
        recyclerpoking.setAdapter(pokingadapter);
        // Stored under the same key PokingVeadsView's constructor reads to choose tap or swipe
        // handlers.
        SPU.putBoolean(activity ,"click", click);
    }

    private void split(String str){
        list.clear();
        // Each character must be a digit, because the adapter parses it with Integer.parseInt.
        for (char s : str.toCharArray()) {
            list.add(new StringData(String.valueOf(s)));
        }
    }

    public String getNum(){
        // Parsing drops leading zeros, e.g. "042" gives "42". An empty list throws
        // NumberFormatException. set() must have run first.
        return  String.valueOf(Long.parseLong(pokingadapter.getNum()));
    }
}

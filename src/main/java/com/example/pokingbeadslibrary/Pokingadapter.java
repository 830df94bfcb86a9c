/*
 * Binds one PokingVeadsView per StringData and keeps the list in step with the views. Each view's
 * OnClick callback writes its new digit back into the item at its adapter position. getNum
 * concatenates the items in order, so "0", "4", "2" gives "042".
 */
package com.example.pokingbeadslibrary;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class Pokingadapter extends RecyclerView.Adapter<Pokingadapter.ViewHolder> {

    private List<StringData> mList;
    private int width;

    public Pokingadapter(List<StringData> mList, int width) {
        this.mList = mList;
        this.width = width;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_poking, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // Registering the listener here, before any bind, meets setnumber's need for a listener;
        // the setnumber call in onBindViewHolder then writes the same digit straight back into the
        // list.
        onclick(holder);
        return holder;
    }

    private void onclick(final ViewHolder holder) {
        holder.pokingVeadsView.setOnClick(new PokingVeadsView.OnClick() {
            @Override
            public void Click(int t) {
                mList.get(holder.getAdapterPosition()).setStr(String.valueOf(t));
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String str = mList.get(position).getStr();
        // Throws NumberFormatException when the item's string is not an integer.
        holder.pokingVeadsView.setnumber(Integer.parseInt(str));

        // The cast only succeeds if the view's parent in layout_poking is a LinearLayout. width is
        // in pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.pokingVeadsView.getLayoutParams();
        params.width = width;
        holder.pokingVeadsView.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public String getNum(){
        String result = "";
        for (int i=0; i<mList.size(); i++) {
            // Concatenation happens in list order, which matches the left-to-right order of the
            // row.
            result += mList.get(i).getStr();
        }
        return result;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        PokingVeadsView pokingVeadsView;

        public ViewHolder(View view) {
            super(view);
            pokingVeadsView = (PokingVeadsView) view.findViewById(R.id.PokingVeadsView);
        }
    }
}

/*
 * Shows a grid of key images, each a drawable resource id from nums loaded through GlideUtil, with
 * the row count taken from keyNums instead of the array length. A listener is stored through
 * OnKeyClicked and tested on each key tap. The ImgInterface type describes the view and position
 * such a listener takes.
 */
package net.telnezo.dev.android.abacus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.telnezo.dev.android.abacus.APIUtils.GlideUtil;
import net.telnezo.dev.android.abacus.R;

public class CigareteeAdapter extends RecyclerView.Adapter<CigareteeAdapter.CigViewHolder> {

    private Context context;
    private int[] nums;
    /**
     * Row count; it must not exceed nums.length, because each bound position indexes nums
     * directly.
     */
    private int keyNums;
    private ImgInterface imgInterface;

    public CigareteeAdapter(Context context, int[] nums, int keyNums) {
        this.context = context;
        this.nums = nums;
        this.keyNums = keyNums;
    }

    public void OnKeyClicked(ImgInterface imgInterface) {
        this.imgInterface = imgInterface;
    }

    @Override
    public CigViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CigViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calkey, null));
    }

    @Override
    public void onBindViewHolder(CigViewHolder holder, final int position) {
        GlideUtil.putLocalImg(context, nums[position], holder.key);
        // Each bind replaces the key's click listener, so recycled holders never keep an earlier
        // position.
        holder.key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgInterface != null) {

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return keyNums;
    }

    class CigViewHolder extends RecyclerView.ViewHolder {
        ImageView key;
        public CigViewHolder(View itemView) {
            super(itemView);
            key = (ImageView) itemView.findViewById(R.id.img_key);
        }
    }

    public interface ImgInterface {
        void onClick(View v, int position);
    }
}

/*
 * Displays calculator keys as a RecyclerView of images, one per drawable resource id in nums,
 * loaded through GlideUtil. Taps are forwarded to the ButtonInterface registered with
 * buttonSetOnclick, passing the key's index so the caller can map it back to nums. The array
 * length fixes the number of keys.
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

public class CalculatorAdapter extends RecyclerView.Adapter<CalculatorAdapter.CalVH> {

    private Context context;
    private int[] nums;
    private int number;
    /**
     * Null until buttonSetOnclick is called; clicks before then are ignored.
     */
    ButtonInterface buttonInterface;

    public CalculatorAdapter(Context context, int [] nums) {
        this.context = context;
        this.nums = nums;
    }

    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    @Override
    public CalVH onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new CalculatorAdapter.CalVH(LayoutInflater.from(context).inflate(R.layout.item_calkey, null));
    }

    @Override
    public void onBindViewHolder(CalVH holder, final int position) {
        GlideUtil.putLocalImg(context, nums[position], holder.key);
        // The position is captured when the row is bound, so a recycled holder gets a new listener
        // with its new index on each bind.
        holder.key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time rather than bind time, so keys bound before registration
                // still report taps.
                if (buttonInterface != null) {
                    buttonInterface.onclick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return nums.length;
    }

    class CalVH extends RecyclerView.ViewHolder {
        ImageView key;

        public CalVH(View itemView) {
            super(itemView);
            key = (ImageView) itemView.findViewById(R.id.img_key);
        }
    }

    public interface ButtonInterface {
        /**
         * 计算器按键监听
         * @param v
         * @param position
         */
        void onclick(View v, int position);
    }
}

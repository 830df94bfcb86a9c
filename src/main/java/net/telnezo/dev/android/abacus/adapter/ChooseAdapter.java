/*
 * Shows a list of Choose items as checkboxes labelled by name and keeps at most one of them
 * checked. A check-change listener records the selection in map and checkedPosition, then redraws
 * every row so the previously checked box clears. getCheckedPosition exposes the result, and a
 * separate click callback reports taps to the OnChooseClick listener.
 */
package net.telnezo.dev.android.abacus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.entity.Choose;

public class ChooseAdapter extends RecyclerView.Adapter<ChooseAdapter.ChooseVH> {

    private Context context;
    private List<Choose> list;
    OnChooseClick onChooseClick;
    /**
     * Holds at most one entry, the checked position; rebinding reads it to restore each box's
     * state.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * -1 means nothing is checked.
     */
    private int checkedPosition = -1;
    /**
     * True only while onBindViewHolder syncs the box, so the listener that setChecked triggers
     * does not call notifyDataSetChanged, which RecyclerView rejects during a bind pass.
     */
    private boolean onBind;

    public ChooseAdapter(Context context, List<Choose> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ChooseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.checkbox_monet_lot, null);
        return new ChooseAdapter.ChooseVH(view);
    }

    /**
     * 对点击事件的监听
     */
    public void setOnChooseClick(OnChooseClick onChooseClick) {
        this.onChooseClick = onChooseClick;
    }

    /**
     * 传出选中值的Position
     */
    public int getCheckedPosition() {
        return checkedPosition;
    }

    @Override
    public void onBindViewHolder(final ChooseVH holder, final int position) {
        holder.cb.setText(list.get(position).getName());
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Example: with row 0 checked and row 2 tapped, map goes from {0=true} to
                    // {2=true}, checkedPosition becomes 2, and the redraw below unchecks row 0.
                    map.clear();//使选中的项不超过一个
                    map.put(position, true);
                    checkedPosition = position;//当选中时，获取checkedPosition
                } else {
                    map.remove(position);
                    if (map.size() == 0){
                        checkedPosition = -1;//当未选中时，将checkedPosition复位
                    }
                }
                if (!onBind) {
                    notifyDataSetChanged();
                }
            }
        });
        onBind = true;
        if (map != null && map.containsKey(position)) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }
        onBind = false;

        // A tap toggles the box before the click listener runs, so getCheckedPosition already
        // reflects the tap inside onclick.
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChooseClick != null) {
                    onChooseClick.onclick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ChooseVH extends RecyclerView.ViewHolder {
        CheckBox cb;

        public ChooseVH(View itemView) {
            super(itemView);
            cb = (CheckBox) itemView.findViewById(R.id.b_one);
        }
    }
    public interface OnChooseClick {
        void onclick(View v, int position);
    }
}

/*
 * Lists Homework entries, showing each one's time and text in a row, and reports row taps through
 * LineInterFace. OnLineClickListener stores the callback, and onBindViewHolder attaches a click
 * listener to the whole ll_all layout. That listener passes the bound position, which the caller
 * uses to index the same hwList.
 */
package net.telnezo.dev.android.abacus.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.entity.Homework;

public class HomeworkAdapter extends RecyclerView.Adapter<HomeworkAdapter.HomeworkViewHolder> {

    private List<Homework> hwList;
    /**
     * Null until OnLineClickListener is called; taps before that are dropped by the null check at
     * click time.
     */
    private LineInterFace interFace;

    public HomeworkAdapter(List<Homework> hwList) {
        this.hwList = hwList;
    }

    public void OnLineClickListener(LineInterFace interFace) {
        this.interFace = interFace;
    }

    @Override
    public HomeworkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the row take its layout params
        // from the RecyclerView without being added to it twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework, parent, false);
        return new HomeworkAdapter.HomeworkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeworkViewHolder holder, final int position) {
        holder.t1.setText(hwList.get(position).getTime());
        holder.t2.setText(hwList.get(position).getText());
        // Listening on ll_all rather than on a single text view makes the whole row clickable.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interFace != null) {
                    interFace.onclick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return hwList.size();
    }

    class HomeworkViewHolder extends RecyclerView.ViewHolder {
        TextView t1;
        TextView t2;
        LinearLayout ll;

        public HomeworkViewHolder(View itemView) {
            super(itemView);
            t1 = (TextView) itemView.findViewById(R.id.tv_time);
            t2 = (TextView) itemView.findViewById(R.id.tv_hmwk);
            ll = (LinearLayout) itemView.findViewById(R.id.ll_all);
        }
    }
    public interface LineInterFace {
        void onclick(View v, int position);
    }
}

/*
 * Displays Msg entries, each row showing the message's time and text beside an icon loaded through
 * GlideUtil. The adapter only binds data and sets no click listeners. The row count follows the
 * size of the list passed in.
 */
package net.telnezo.dev.android.abacus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.telnezo.dev.android.abacus.APIUtils.GlideUtil;
import net.telnezo.dev.android.abacus.R;
import net.telnezo.dev.android.abacus.entity.Msg;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MsgVH> {

    private Context context;
    private List<Msg> mLists;

    public MsgAdapter(Context context, List<Msg> list) {
        this.context = context;
        // The list reference is kept, so the caller's later changes to it appear once the adapter
        // is notified.
        this.mLists = list;
    }

    @Override
    public MsgAdapter.MsgVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_layout, parent, false);
        return new MsgAdapter.MsgVH(view);
    }

    @Override
    public void onBindViewHolder(MsgAdapter.MsgVH holder, int position) {
        holder.time.setText(mLists.get(position).getTime());
        holder.msg.setText(mLists.get(position).getMsg());
        // Every row loads the same R.mipmap.xx resource, so the icon does not depend on the
        // message.
        GlideUtil.putLocalImg(context,R.mipmap.xx,holder.icon);
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    class MsgVH extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView time;
        TextView msg;

        public MsgVH(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.img_msgicon);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            msg = (TextView) itemView.findViewById(R.id.tv_messags);
        }
    }
}

/*
 * Shows each integer from integerList as bold text in a list and forwards taps on it to the
 * TextInterface set through TextOnClick. The reported position indexes integerList, so the caller
 * reads the tapped number from its own list.
 */
package net.telnezo.dev.android.abacus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.telnezo.dev.android.abacus.APIUtils.TVUtils;
import net.telnezo.dev.android.abacus.R;

public class KeyListAdapter extends RecyclerView.Adapter<KeyListAdapter.ListVH> {

    private Context context;
    private List<Integer> integerList;
    /**
     * Null until TextOnClick is called.
     */
    private TextInterface textInterface;

    public void TextOnClick(TextInterface textInterface) {
        this.textInterface = textInterface;
    }

    public KeyListAdapter(Context context, List<Integer> integerList) {
        this.context = context;
        this.integerList = integerList;
    }

    @Override
    public ListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_snums, null);
        return new KeyListAdapter.ListVH(view);
    }

    @Override
    public void onBindViewHolder(ListVH holder, final int position) {
        // String.valueOf is needed because passing the Integer straight to setText would unbox it
        // and treat it as a string resource id.
        holder.num.setText(String.valueOf(integerList.get(position)));
        TVUtils.writeBoldText(holder.num);
        holder.num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so registering it after the list is shown
                // still works.
                if (textInterface != null) {
                    textInterface.onclick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return integerList.size();
    }

    class ListVH extends RecyclerView.ViewHolder {
        TextView num;

        public ListVH(View itemView) {
            super(itemView);
            num = (TextView) itemView.findViewById(R.id.tv_key);
        }
    }

    public interface TextInterface {
        void onclick(View v, int position);
    }
}

/*
 * Binds string items to rows and marks one row as selected. convert compares each row's adapter
 * position with selectedPosition, and setSelectedPosition stores a new index and then rebinds
 * every row.
 */
package com.alneza.time.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alneza.time.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CheckAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * 选中当前的position
     */
    private int selectedPosition;

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(2131230822, item);
        ImageView line = holder.getView(R.id.line);
        View flow = holder.getView(2131230822);
        int position = holder.getAdapterPosition();
        if (position == selectedPosition) {
            flow.setSelected(true);
            line.setVisibility(View.VISIBLE);
        } else {
            flow.setSelected(false);
            line.setVisibility(View.GONE);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is needed because the previous index is not kept, so the old row could
        // not be cleared alone.
        notifyDataSetChanged();
    }

    protected CheckAdapter() {
        super(0);
    }
}

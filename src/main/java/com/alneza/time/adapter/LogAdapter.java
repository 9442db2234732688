/*
 * Fills each item_log row from a LogModel. The title view and the time view both get text built
 * from the model's title, and the id view gets the id as text.
 */
package com.alneza.time.adapter;

import com.alneza.time.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneza.time.model.LogModel;

import java.text.SimpleDateFormat;

public class LogAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {
    /**
     * SimpleDateFormat instances hold mutable state and are not thread-safe, so these per-adapter
     * formatters suit only the thread that binds rows.
     */
    private SimpleDateFormat dateMonth = new SimpleDateFormat("yyyy.MM");
    private SimpleDateFormat dateTime = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat dateDay = new SimpleDateFormat("dd");
    private SimpleDateFormat dateWeek = new SimpleDateFormat("E");

    public LogAdapter() {
        super(R.layout.item_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogModel item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.time, "+" + item.getTitle());
        // Concatenating with an empty string turns the id into a String before it is handed to
        // setText.
        helper.setText(R.id.tv_id, "" + item.getId());
    }
}

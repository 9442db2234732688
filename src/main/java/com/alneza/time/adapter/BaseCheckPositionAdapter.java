/*
 * Abstract BaseQuickAdapter subclass whose only constructor passes 0 as the layout id to the
 * parent and adds nothing else.
 */
package com.alneza.time.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * @param <T>
 * @param <VH>
 */
public abstract   class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    protected BaseCheckPositionAdapter() {
        super(0);
    }
}

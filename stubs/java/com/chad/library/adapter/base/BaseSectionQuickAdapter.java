package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseSectionQuickAdapter
 * (com.chad.library.adapter.base; not served): a BaseQuickAdapter over SectionEntity items, where
 * header items (isHeader) get the section head layout and convertHead(), and the others the row
 * layout and convert().
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    static final int SECTION_HEADER_VIEW = 0x10000444;
    private final int sectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    /** Binds a section header item into its row. */
    protected abstract void convertHead(K helper, T item);

    @Override
    int rowType(T item) {
        return item.isHeader ? SECTION_HEADER_VIEW : super.rowType(item);
    }

    @Override
    int rowLayout(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? sectionHeadResId : super.rowLayout(viewType);
    }

    @Override
    void bindRow(K holder, T item) {
        if (item.isHeader) {
            convertHead(holder, item);
        } else {
            convert(holder, item);
        }
    }

    @Override
    boolean fullRow(int viewType) {
        return viewType == SECTION_HEADER_VIEW || super.fullRow(viewType);
    }
}

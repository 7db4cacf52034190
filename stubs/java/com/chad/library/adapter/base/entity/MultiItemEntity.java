package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library.adapter.base.entity;
 * not served): an item that tells a BaseMultiItemQuickAdapter which row layout it takes.
 */
public interface MultiItemEntity {
    int getItemType();
}

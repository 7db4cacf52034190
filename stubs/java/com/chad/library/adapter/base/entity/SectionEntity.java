package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's SectionEntity (not served): an item of a sectioned
 * list that is either a header carrying its title or a row carrying its data.
 */
public abstract class SectionEntity<T> implements Serializable {
    /**
     * The library's SectionEntity also has a public field t for a row's data and a constructor
     * that takes it; this stub has neither.
     */
    public boolean isHeader;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }
}

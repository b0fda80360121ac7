// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served for the support library): called members only.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item whose sub items the adapter inserts after it on expand and removes on collapse.
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}

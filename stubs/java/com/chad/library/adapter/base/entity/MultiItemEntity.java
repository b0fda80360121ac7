// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served for the support library): called members only.
package com.chad.library.adapter.base.entity;

/**
 * An item that tells a multi-type adapter which view type (and so which layout) it is drawn with.
 */
public interface MultiItemEntity {

    int getItemType();
}

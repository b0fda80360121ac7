/*
 * Shows a row of chosen images plus a trailing add tile, and reports taps to listeners. Positions
 * below items.size() are images. Position items.size() is the add tile, which exists only while
 * the list holds fewer than maxCount items and the adapter is not read-only. Tap, long-press and
 * close-icon clicks become callbacks on OnImageSelectListener and OnItemLongClickListener, and the
 * add tile is handled separately. The item list is held by reference, so changes the caller makes
 * to it show up after a notify.
 */
package com.pelvatix.tms.app.order.checkindifference.differenceremark;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvatix.tms.R;
import com.pelvatix.tms.image.ImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ImagePicker imagePicker;
    private List<ImageItem> items;
    private int screenWidth;
    private int screenHeight;
    /**
     * Limit at which the add tile disappears. With 4 items getItemCount returns 5 (four images
     * plus the add tile); with 5 items it also returns 5, all images.
     */
    private int maxCount = 5;
    private OnImageSelectListener actionListener;
    /**
     * When true, the add tile and every close icon are hidden, and only the stored images are
     * counted.
     */
    private boolean readOnly;
    private OnItemLongClickListener longClickListener;

    public ImageSelectAdapter(@Nullable List<ImageItem> data, Activity activity) {
        this.activity = activity;
        // A null list is replaced with a new empty one, so items is non-null after construction;
        // otherwise the caller's list is kept as is.
        this.items = data == null ? new ArrayList<>() : data;

        // The screen size is read once and passed along when loading images that do not go through
        // loadRemoteImage.
        DisplayMetrics metrics = Utils.getScreenPix(this.activity);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        imagePicker = ImagePicker.getInstance();
    }

    public List<ImageItem> getItems() {
        return items;
    }



    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView closeView;

        public ImageViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.iv_img);
            this.closeView = view.findViewById(R.id.ic_close);
            com.zhy.autolayout.utils.AutoUtils.autoSize(view, 2);
        }
    }

    public ImageViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_image_select, viewGroup, false);
        return new ImageViewHolder(v);
    }

    public void bindViewHolder(final ImageViewHolder holder, final int position) {
        // The add tile is the position just past the last image. It shows the add icon stretched
        // to fill the tile, with no close icon.
        if (position == items.size()) {
            //添加图片按钮
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.closeView.setVisibility(View.GONE);
            ImageLoader.getInstance().loadResourceImage(activity, R.mipmap.ic_image_add, holder.imageView);

        } else {
            holder.closeView.setVisibility(View.VISIBLE);
            ImageItem item = items.get(position);

            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Items with isRemote set are loaded from path through loadRemoteImage. Other items go through
            // the picker's loader together with the screen size.
            if (item.isRemote) {
                ImageLoader.getInstance().loadRemoteImage(activity, item.path, holder.imageView);
            } else {
                imagePicker.getImageLoader().displayImagePreview(activity, item.path, holder.imageView, screenWidth, screenHeight);
            }
        }
        // Applied after the branch above so that read-only mode hides the close icon on every
        // tile.
        if (readOnly) {
            holder.closeView.setVisibility(View.GONE);
        }
        // Listeners capture the position at bind time; they stay accurate because list changes
        // here are followed by notifyDataSetChanged, which rebinds every row.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener == null) {
                    return;
                }
                if (position == items.size()) {
                    actionListener.onAddClick();
                } else {
                    actionListener.itemClick(position);
                }
            }
        });

        holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is consumed even when no listener is set, and on the add tile it
                // does nothing.
                if (longClickListener == null) {
                    return true;
                }
                if (position != items.size()) {

                    longClickListener.onItemLongClick(position);
                }
                return true;
            }
        });

        holder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener == null) {
                    return;
                }
                // Ignores the add tile, whose close icon is hidden anyway.
                if (position != items.size()) {
                    actionListener.onDeleteClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ImageViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        if (readOnly) {
            // In read-only mode the count is exactly the stored images, with no add tile.
            return items == null ? 0 : items.size();
        }
        //如果构造函数传入的item为null，则将默认展示添加图标
        return items == null ? 1 : items.size() < maxCount ? items.size() + 1 : items.size();
    }

    /**
     * Appends to the held list, which may be the caller's own list, so the caller sees the
     * additions too.
     */
    public void addItems(ArrayList<ImageItem> dataList) {
        items.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Swaps in the given list reference without copying it.
     */
    public void setItems(ArrayList<ImageItem> datas) {
        items = datas;
        notifyDataSetChanged();
    }

    public void setOnActionListener(OnImageSelectListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setOnLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        notifyDataSetChanged();
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    /**
     * Only itemClick has to be implemented; add and delete clicks default to doing nothing.
     */
    public interface OnImageSelectListener {
        default void onAddClick() {}
        default void onDeleteClick(int index) {}
        void itemClick(int index);
    }


}

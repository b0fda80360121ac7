/*
 * Adapts a list of image address strings to item_difference_detail rows, loading each one into the
 * row's ImageView with ImageLoader.loadRemoteImage. It backs the horizontal image strip in the
 * difference detail header.
 */
package com.pelvatix.tms.app.order.checkindifference.differencedetail;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.image.ImageLoader;

import java.util.List;

public class DifferenceDetailAdapter extends BaseQuickAdapter {

    public DifferenceDetailAdapter(@Nullable List data) {
        super(R.layout.item_difference_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw, so each element is cast to String; the list built in
        // DifferenceDetailActivity holds only strings.
        loadImage(helper, (String)item);
    }

    protected void loadImage(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.img_difference);
        //加载图片数据
        ImageLoader.getInstance().loadRemoteImage(mContext, item, imageView);
    }
}

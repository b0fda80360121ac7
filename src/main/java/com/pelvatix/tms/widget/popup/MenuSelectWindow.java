/*
 * Generic popup menu that lists items of any type in a RecyclerView, using a ContentWrapper to get
 * each row's text and image resource. The constructor inflates and binds the layout, adds a row
 * divider, and installs a MenuAdapter over the given list. Tapping a row passes that item to the
 * OnSingleSelectListener and closes the window. getItem reads the constructor's list by index, and
 * refeshList rebinds the rows after the data has changed.
 */
package com.pelvatix.tms.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.tms.R;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.util.DisplayUtils;
import com.pelvatix.tms.widget.SimpleDecoration;

import java.util.List;

public class MenuSelectWindow<T> extends BaseShadowPopupWindow {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MenuAdapter mAdapter;
    private List<T> mData;
    private ContentWrapper<T> mWrapper;
    private OnSingleSelectListener<T> mOnSingleSelectListener;

    public interface OnSingleSelectListener<T> {
        void onSelected(T t);
    }

    public void setOnSingleSelectListener(OnSingleSelectListener<T> l) {
        this.mOnSingleSelectListener = l;
    }

    public interface ContentWrapper<T> {
        int getImageResource(T t);

        String getName(T t);
    }

    public MenuSelectWindow(Activity activity, List<T> data, ContentWrapper<T> wrapper) {
        super(activity);

        this.mWrapper = wrapper;

        View view = View.inflate(mActivity, R.layout.window_menu_select, null);
        ButterKnife.bind(this, view);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popupwindow_anim_style_2);
        setBackgroundDrawable(new ColorDrawable());
        // SimpleDecoration draws the row dividers, with thickness 0.75 passed through
        // DisplayUtils.dpToPx for this activity.
        SimpleDecoration decoration = new SimpleDecoration(Color.parseColor("#eeeeee"), DisplayUtils.dpToPx(activity, 0.75f));
        decoration.setLineMargin(10, 0, 0, 0);
        mRecyclerView.addItemDecoration(decoration);
        this.mData = data;
        mAdapter = new MenuAdapter(this.mData);
        mRecyclerView.setAdapter(mAdapter);

        // A tap selects and closes only when a listener is set; without one the tap does nothing
        // and the popup stays open.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (mOnSingleSelectListener != null) {
                // The item is fetched from the adapter by position, and dismiss runs only after
                // the listener returns.
                mOnSingleSelectListener.onSelected(mAdapter.getItem(position));
                dismiss();
            }
        });
    }

    public T getItem(int index) {
        // Returns null when CommonUtils.isEmptyCollection reports the list empty and for any index
        // at or past the end, for example index 3 with three items.
        if (CommonUtils.isEmptyCollection(mData) || mData.size() <= index) {
            return null;
        }
        return mData.get(index);
    }

    /**
     * Only redraws and does not replace the data, so the changes must already be in the list the
     * adapter holds.
     */
    public void refeshList() {
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private class MenuAdapter extends BaseQuickAdapter<T, BaseViewHolder> {

        public MenuAdapter(@Nullable List<T> data) {
            super(R.layout.item_window_menu, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            // Text and image come from the wrapper for each item, so the wrapper must handle every
            // item the list can hold, and item_window_menu must contain txt_menu and img.
            helper.setText(R.id.txt_menu, mWrapper.getName(item));
            helper.setImageResource(R.id.img, mWrapper.getImageResource(item));
        }
    }
}

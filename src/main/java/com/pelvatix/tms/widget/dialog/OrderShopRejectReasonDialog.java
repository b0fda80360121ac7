/*
 * Shows reject reasons as single-choice rows plus a free-text field, and hands the chosen reason
 * to a ConfirmListener. The caller's DictionaryItem list is reset in the constructor, shown
 * through RejectReasonAdapter, and changed in place. Taps move the selected flag, and confirm
 * writes the final reason string into the chosen item. The text field appears only while the item
 * named "其他" is selected, and its length is shown as a counter.
 */
package com.pelvatix.tms.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.request.DictionaryItem;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.util.DisplayUtils;
import com.pelvatix.tms.widget.SimpleDecoration;

import java.util.List;
import java.util.Locale;

public class OrderShopRejectReasonDialog extends BaseDialog {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edt_reason)
    EditText mEdtReason;
    @BindView(R.id.txt_number)
    TextView mTxtNumber;
    @BindView(R.id.rl_reason)
    LinearLayout mRlReason;

    /**
     * These are the caller's item objects; this dialog changes their selected flag and reject
     * reason string.
     */
    private List<DictionaryItem> mListData;
    private ConfirmListener mListener;
    private RejectReasonAdapter mAdapter;

    public OrderShopRejectReasonDialog(@NonNull Activity activity, List<DictionaryItem> data, ConfirmListener listener) {
        // A theme id of 0 leaves the theme to AlertDialog's default lookup instead of
        // R.style.BaseDialog.
        super(activity, 0);
        mListData = data;
        mListener = listener;
        // Resetting here clears any selection or reason left on the items by an earlier dialog
        // over the same list.
        unSelectAll();
    }

    private void unSelectAll() {
        // Returns early when CommonUtils.isEmptyCollection reports the list empty, leaving nothing
        // to reset.
        if (CommonUtils.isEmptyCollection(mListData)) {
            return;
        }
        for (DictionaryItem item : mListData) {
            item.setSelected(false);
            item.setRejectReasonStr("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            window.setBackgroundDrawableResource(R.drawable.bg_solid_white_corners_5);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // The width is 90 percent of the screen width, for example 972 px on a 1080 px
                // wide screen. SOFT_INPUT_ADJUST_PAN above pans the window so the focused field
                // stays visible.
                attributes.width = (int) (0.9 * DisplayUtils.getScreenWidth(mActivity));
            }
        }
        // Binding happens here rather than in onCreateView, so the fields are usable only from
        // this point on. The base onCreate has already made mRootView the content.
        ButterKnife.bind(this, mRootView);

        // The row divider is #eeeeee and 0.75 dp thick, converted to pixels.
        mRecyclerView.addItemDecoration(new SimpleDecoration(Color.parseColor("#eeeeee"), DisplayUtils.dpToPx(getContext(), 0.75f)));
        mAdapter = new RejectReasonAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mListData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DictionaryItem item = mAdapter.getItem(position);
            // Tapping the row that is already selected changes nothing, so the reason field keeps
            // its visibility and its text.
            if (item == null || item.isSelected()) {
                return;
            }
            // Clearing every item first keeps at most one item selected. It also blanks every
            // item's reject reason string.
            unSelectAll();
            item.setSelected(true);
            // The exact name "其他" decides whether the free-text row is shown; any other name hides
            // it.
            mRlReason.setVisibility(TextUtils.equals(item.getItemName(), "其他") ? View.VISIBLE : View.GONE);
            // A full refresh is used because the position of the previously selected row is not
            // tracked.
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_shop_sign_reject_reason, null);
    }

    @OnTextChanged(value = R.id.edt_reason, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // The counter shows the current length over 100; for example, 37 characters give "37/100".
        mTxtNumber.setText(String.format(Locale.getDefault(), "%d/100", s.length()));
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                dismiss();
                break;
            case R.id.dialog_verify:
                toConfirm();
                break;
        }
    }

    private void toConfirm() {
        // Without a listener, confirm does nothing and the dialog stays open.
        if (null == mListener) {
            return;
        }
        DictionaryItem selectedItem = null;
        List<DictionaryItem> data = mAdapter.getData();
        if (!CommonUtils.isEmptyCollection(data)) {
            for (DictionaryItem item : data) {
                if (item.isSelected()) {
                    selectedItem = item;
                    break;
                }
            }
        }
        // With nothing selected, a toast asks for a reason and the dialog stays open.
        if (selectedItem == null) {
            ToastUtils.showLong(mActivity, "请选择拒收原因");
            return;
        }
        // For the "其他" item the stored string is "其他：" followed by the typed text, for example
        // "其他：box damaged". Any other item stores its own name.
        if (TextUtils.equals("其他", selectedItem.getItemName())) {
            selectedItem.setRejectReasonStr("其他：" + mEdtReason.getText().toString());
        } else {
            selectedItem.setRejectReasonStr(selectedItem.getItemName());
        }
        // The second argument is the typed text only while the reason field is visible, which
        // means "其他" is selected; otherwise it is an empty string.
        mListener.confirm(selectedItem, mRlReason.getVisibility() == View.VISIBLE ? mEdtReason.getText().toString() : "");
        dismiss();
    }

    private static class RejectReasonAdapter extends BaseQuickAdapter<DictionaryItem, BaseViewHolder> {

        RejectReasonAdapter() {
            super(R.layout.item_shop_sign_reject_reason);
        }

        @Override
        protected void convert(BaseViewHolder helper, DictionaryItem item) {
            bindItem(helper, item);
        }

        /**
         * The check icon shows only on the selected row. The name view's selected state mirrors
         * the item, so a state-list style can highlight it.
         */
        protected void bindItem(BaseViewHolder helper, DictionaryItem item) {
            helper.setText(R.id.txt_name, item.getItemName())
                    .setGone(R.id.img_select, item.isSelected())
                    .getView(R.id.txt_name).setSelected(item.isSelected());
        }
    }

    /**
     * Receives the selected item, with its reject reason string already set, and either the free
     * text or an empty string.
     */
    public interface ConfirmListener {
        void confirm(DictionaryItem item, String reason);
    }
}

/*
 * Shows one demand's return pickup as a header plus a flat list in which each order row (type 1)
 * is followed by its goods rows (type 2), as built by the presenter. Goods rows at status 29 can
 * be ticked and their send quantity edited. Ticks are kept in selectedKeys, written to preferences
 * on destroy, and reapplied in showList when the same delivery is opened again. An order row can
 * be confirmed only when every goods row under it is ticked, or it can be cancelled. Both actions
 * go through ShopReturnPresenter, whose success callbacks reload the data and post a sticky
 * RefreshLineInfoEvent.
 */
package com.pelvatix.tms.app.order.shoppick;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.pelvatix.common.AppManager;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.util.PreferenceUtils;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.event.RefreshLineInfoEvent;
import com.pelvatix.tms.module.response.DemandBackPickDataRes;
import com.pelvatix.tms.module.response.TaskOrderMaster;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.widget.NumberEditText;
import com.pelvatix.tms.widget.dialog.TextDialog;
import com.pelvatix.tms.widget.dialog.TipsDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单提货界面(集货位详情)
 */
public class OrderShopReturnActivity extends BaseLoadActivity implements ShopReturnContract.View2 {
    @BindView(R.id.txt_demandName)
    TextView mTxtDemandName;
    @BindView(R.id.txt_status)
    TextView mTxtStatus;
    @BindView(R.id.txt_num)
    TextView mTxtNum;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * Read from the launching intent's "deliveryNo" and "outboundOrgId" extras in initViews, and
     * reused for every load and for the cache key.
     */
    private String deliveryNo;
    private String outboundOrgId;


    /**
     * Preference key for the ticked goods: the stored phone number, group id, delivery number and
     * outbound org id joined by dashes, so each user and delivery keeps its own ticks.
     */
    private String cacheKey;
    /**
     * Keys of ticked goods rows, each a barcode followed directly by an order number; never null
     * once loadSelection has run.
     */
    private List<String> selectedKeys;

    private ShopReturnContract.Presenter presenter;
    private ReturnAdapter adapter;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    /**
     * Order matters here. Views must be bound before initViews, and initViews reads the intent
     * extras that loadSelection needs for the cache key. The selection must be loaded before the
     * first loadData so that showList can reapply it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_shop_return);
        ButterKnife.bind(this);
        initViews();
        loadSelection();
        presenter = ShopReturnPresenter.create();
        presenter.attachView(this);
        presenter.loadData(deliveryNo, outboundOrgId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The selection is saved on every destroy. An empty selection removes the entry instead of
        // storing an empty string; for example, keys ["A1","B1"] are stored as "A1,B1".
        if (!CommonUtils.isEmptyCollection(selectedKeys)) {
            String value = TextUtils.join(",", selectedKeys);
            PreferenceUtils.put(cacheKey, value);
        } else {
            PreferenceUtils.remove(cacheKey);
        }
    }

    private void loadSelection() {
        cacheKey = PreferenceUtils.get(PreferenceUtils.phoneNumKey, "") + "-" + SessionManager.getGroupId() + "-" + deliveryNo + "-" + outboundOrgId;
        String cache = PreferenceUtils.get(cacheKey, "");
        if (!TextUtils.isEmpty(cache)) {
            // Splitting on commas reverses the join in onDestroy. The result is copied into an
            // ArrayList because Arrays.asList is fixed-size and updateChecked adds and removes
            // keys.
            String[] temp = cache.split(",");
            List<String> old = Arrays.asList(temp);
            selectedKeys = new ArrayList<>(old);
        } else {
            selectedKeys = new ArrayList<>();
        }
    }

    private void initViews() {
        mTxtTitle.setText("门店提货");
        deliveryNo = getIntent().getStringExtra("deliveryNo");
        outboundOrgId = getIntent().getStringExtra("outboundOrgId");
        // Pull-to-refresh reloads the same delivery; the spinner is stopped in showDemand and by
        // the presenter's stopRefresh.
        mSwipeLayout.setOnRefreshListener(() -> refreshData());
        adapter = new ReturnAdapter();
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onItemChildClick(adapter1, view, position));
        mRvList.setAdapter(adapter);
    }

    private void refreshData() {
        presenter.loadData(deliveryNo, outboundOrgId);
    }

    private void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
        TaskOrderMaster data = (TaskOrderMaster) adapter1.getItem(position);
        if (data == null) return;
        // Order rows respond to their cancel, confirm and remark buttons. Goods rows respond to a
        // click on their content view, as registered in onCreateDefViewHolder.
        if (data.getType() == 1) {//点击集货位按钮
            if (view.getId() == R.id.txt_cancel) {
                cancelDelivery(data);
            } else if (view.getId() == R.id.txt_confirm) {
                confirmDelivery(data);
            } else if (view.getId() == R.id.txt_remark) {
                showRemark(data);
            }
        } else if (data.getType() == 2) {
            onGoodsClick(data);//分货单商品点击回调
        }
    }

    /**
     * 分货单商品点击回调  /等待提货状态下允许取消勾选
     */
    private void onGoodsClick(TaskOrderMaster data) {
        // Goods rows not at status 29 ignore clicks. Unticking asks for confirmation first;
        // ticking does not.
        if (data.getStatus() != 29) {
            return;
        }
        if (data.isChecked()) {//已经勾选 要取消勾选
            TipsDialog.newBuilder(this)
                    .setTitle("提货取消")
                    .setMessage("确认取消提货吗？")
                    .setButton((d, which) -> onCheckDialogResult(data, d, which), "取消", "确定")
                    .create().show();
        } else {//执行多选
            updateChecked(data, !data.isChecked());
        }
    }

    private void onCheckDialogResult(TaskOrderMaster data, TipsDialog d, int which) {
        // Index 1 is the second label, "确定"; the first label only dismisses the dialog.
        if (which == 1) {
            updateChecked(data, !data.isChecked());
        }
        d.dismiss();
    }

    /**
     * 确认提货操作 验证该集货位下所有商品已提货
     */
    private void confirmDelivery(TaskOrderMaster data) {
        // The single order row is wrapped in a list because both the tick check and the presenter
        // work on lists.
        List<TaskOrderMaster> submit = new ArrayList<>();
        submit.add(data);
        if (allChildrenChecked(submit)) {
            TipsDialog.newBuilder(this)
                    .setTitle("确认提货")
                    .setMessage("确认提货吗？")
                    .setButton((d, which) -> onDeliverDialogResult(submit, d, which), "取消", "确定")
                    .create().show();
        }
    }

    private void onDeliverDialogResult(List<TaskOrderMaster> submit, TipsDialog d, int which) {
        if (which == 1) {
            presenter.submitDeliver(submit);
        }
        d.dismiss();
    }

    private void showRemark(TaskOrderMaster data) {
        TextDialog.newBuilder(this).setMessage(data.getRemark()).create().show();
    }

    /**
     * 等待提货状态时 取消单个提货单
     */
    private void cancelDelivery(TaskOrderMaster data) {
        List<TaskOrderMaster> cancel = new ArrayList<>();
        cancel.add(data);
        TipsDialog.newBuilder(this)
                .setTitle("取消提示")
                .setMessage("确认要取消提货吗？")
                .setButton((d, which) -> onCancelDialogResult(cancel, d, which),
                        "取消提货", "取消")
                .setButtonTextColors(new int[]{0xffe85858, 0xff333333})
                .create().show();
    }

    private void onCancelDialogResult(List<TaskOrderMaster> cancel, TipsDialog d, int which) {
        // Here index 0 is the first label, "取消提货", so the cancelling choice is the first button,
        // drawn in the first (red) color.
        if (which == 0) {
            presenter.cancelDeliver(cancel);
        }
        d.dismiss();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 判断该集货位下所有的商品已提货
     */
    private boolean allChildrenChecked(List<TaskOrderMaster> submit) {
        // Any unticked goods row stops the check and reports the message through handleResult,
        // using an ApiException with code "000". An order with no goods rows passes.
        for (TaskOrderMaster data : submit) {
            for (TaskOrderMaster goods : data.getChildList()) {
                if (!goods.isChecked()) {
                    ApiException e = new ApiException("000", "该集货位未全部提货确认，不能提货");
                    handleResult(e);
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    public void showDemand(DemandBackPickDataRes data) {
        // Fills the header; the order count is formatted with DecimalUtils.formatPrice.
        mSwipeLayout.setRefreshing(false);
        mTxtDemandName.setText(data.getDemandName());
        mTxtStatus.setText(data.getBackStatusStr());
        mTxtNum.setText(String.format("提货单数：%s", DecimalUtils.formatPrice(data.getBackOrderNum())));
    }

    /**
     * 重建缓存多选数据
     */
    @Override
    public void showList(List<TaskOrderMaster> data) {
        // Reapplies cached ticks to the freshly built goods rows. A cached key is honoured only
        // while its row is at status 29; otherwise the key is dropped from selectedKeys so it is
        // not saved again. Example: a key "6901ORD1" that matches a row at status 31 is removed,
        // and the row stays unticked.
        if (!CommonUtils.isEmptyCollection(data)) {
            for (TaskOrderMaster master : data) {
                if (master.getType() == 2) {
                    if (!CommonUtils.isEmptyCollection(selectedKeys) && selectedKeys.contains(master.getBarcode() + master.getOrderNo())) {
                        if (master.getStatus() == 29) {//等待提货状态方可
                            master.setChecked(true);
                        } else {
                            selectedKeys.remove(master.getBarcode() + master.getOrderNo());
                        }
                    }
                }
            }
        }
        adapter.setNewData(data);
    }


    @Override
    public void onDeliverSuccess() {
        // Both success paths reload the list, which rebuilds the rows and reapplies ticks. The
        // event is posted sticky so that a screen created later still receives it.
        ToastUtils.showLong(this, "提货成功");
        presenter.loadData(deliveryNo, outboundOrgId);
        EventBus.getDefault().postSticky(new RefreshLineInfoEvent());
    }

    @Override
    public void onCancelSuccess() {
        ToastUtils.showLong(this, "取消成功");
        presenter.loadData(deliveryNo, outboundOrgId);
        EventBus.getDefault().postSticky(new RefreshLineInfoEvent());
    }

    /**
     * Counts the ticked goods rows under an order row; once the order's status is above 30, every
     * row counts as done. Example: 3 children with 2 ticked gives "提货进度：2/3", or "3/3" at status
     * 31.
     */
    private String buildProgressText(TaskOrderMaster master) {
        int all = 0;
        int confirm = 0;
        List<TaskOrderMaster> children = master.getChildList();
        if (!CommonUtils.isEmptyCollection(children)) {
            all = children.size();
            for (TaskOrderMaster m : children) {
                if (m.isChecked()) {
                    confirm++;
                }
            }
        }
        if (master.getStatus() > 30) {
            confirm = all;
        }
        return "提货进度：" + confirm + "/" + all;
    }


    /**
     * 更新多选状态/缓存选中
     */
    public void updateChecked(TaskOrderMaster data, boolean check) {
        // Sets the flag, redraws the whole list, and keeps selectedKeys in step without
        // duplicates. A key is added only when ticking and absent, and removed only when unticking
        // and present.
        data.setChecked(check);
        adapter.notifyDataSetChanged();
        String key = data.getBarcode() + data.getOrderNo();
        if (selectedKeys.contains(key)) {
            if (!check) {
                selectedKeys.remove(key);
            }
        } else {
            if (check) {
                selectedKeys.add(key);
            }
        }
    }

    /**
     * Renders both row types from one list, choosing the layout by TaskOrderMaster.getType(); only
     * types 1 and 2 have layouts registered.
     */
    private class ReturnAdapter extends BaseQuickAdapter<TaskOrderMaster, BaseViewHolder> {

        ReturnAdapter() {
            // Starts with no data; rows arrive through setNewData in showList.
            super(null);
            setMultiTypeDelegate(new MultiTypeDelegate<TaskOrderMaster>() {
                @Override
                protected int getItemType(TaskOrderMaster master) {
                    return master.getType();
                }
            });
            getMultiTypeDelegate()
                    .registerItemType(1, R.layout.item_order_shop_return)
                    .registerItemType(2, R.layout.item_order_shop_return_goods);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, TaskOrderMaster taskOrderMaster) {
            bindItem(baseViewHolder, taskOrderMaster);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Child click listeners are registered once per holder here rather than on every bind.
            BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
            if (viewType == 1) {
                holder.addOnClickListener(R.id.txt_confirm).addOnClickListener(R.id.txt_remark)
                        .addOnClickListener(R.id.txt_cancel);
            } else if (viewType == 2) {
                holder.addOnClickListener(R.id.contentView);
            }
            return holder;
        }

        protected void bindItem(BaseViewHolder holder, TaskOrderMaster data) {
            if (holder.getItemViewType() == 1) {
                // setGone shows a view when its flag is true: the remark only when one exists,
                // confirm and cancel only at status 29, and the status text only from 31 upward.
                holder.setText(R.id.txt_orderNo, data.getOrderNo())
                        .setText(R.id.txt_progress, buildProgressText(data))
                        .setGone(R.id.txt_remark, !TextUtils.isEmpty(data.getRemark()))
                        .setText(R.id.txt_remark, "备注：" + data.getRemark())
                        .setGone(R.id.txt_confirm, data.getStatus() == 29)
                        .setGone(R.id.txt_cancel, data.getStatus() == 29)
                        .setGone(R.id.txt_status, data.getStatus() >= 31)
                        .setText(R.id.txt_status, data.getStatusStr());
            } else if (holder.getItemViewType() == 2) {
                // The check box and the send-quantity field are active only at status 29, and
                // ticked rows get a light green background.
                holder.setText(R.id.txt_goods, data.getGoodsName() + "    " + data.getBarcode())
                        .setText(R.id.txt_goodsNum, "退货数量：" + DecimalUtils.formatPrice(data.getGoodsNum()) + data.getStandardUnit())
                        .setText(R.id.txt_unit, data.getStandardUnit())
                        .setGone(R.id.check_box, data.getStatus() == 29);
                ((ImageView) holder.getView(R.id.check_box)).setSelected(data.isChecked());
                holder.itemView.setBackgroundColor(Color.parseColor((data.isChecked() ? "#C4FCBA" : "#FFFFFF")));
                EditText mEdtSendNum = holder.getView(R.id.edt_sendNum);
                // Holders are recycled, so the watcher left by the previous row is removed before
                // setText. Without this, setText would fire the old watcher and write this value
                // into the previous row's data.
                if (mEdtSendNum.getTag() instanceof TextWatcher) {
                    mEdtSendNum.removeTextChangedListener((TextWatcher) mEdtSendNum.getTag());
                }
                mEdtSendNum.setText(DecimalUtils.formatPrice(data.getSendNum()));
                mEdtSendNum.setEnabled(data.getStatus() == 29);
                mEdtSendNum.clearFocus();
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Text rejected by NumberEditText.checkNum loses its last character. That
                        // edit re-enters afterTextChanged, so the shortened text is checked again
                        // before it is used.
                        if (!NumberEditText.checkNum(s.toString())) {
                            if ((s.length() - 1) >= 0) {
                                s.delete(s.length() - 1, s.length());
                                ToastUtils.showLong(AppManager.application, "小数最多输入两位");
                                return;
                            }
                        }
                        String text = s.toString().trim();
                        // An emptied field counts as 0.
                        if (TextUtils.isEmpty(text)) {
                            text = "0";
                        }
                        // Values above the ordered quantity are clamped. With goodsNum 5, typing 7
                        // stores 5 and rewrites the field to "5"; that rewrite re-enters this
                        // watcher and stores 5 again.
                        int compare = Double.compare(Double.valueOf(text), data.getGoodsNum());
                        if (compare > 0) {
                            data.setSendNum(data.getGoodsNum());
                            mEdtSendNum.setText(DecimalUtils.formatPrice(data.getGoodsNum()));
                        } else {
                            data.setSendNum(Double.valueOf(text));
                        }
                    }
                };
                mEdtSendNum.addTextChangedListener(textWatcher);
                // The tag keeps this watcher so that the next bind of this holder can remove it.
                mEdtSendNum.setTag(textWatcher);
            }
        }
    }
}

/*
 * Shows the pickup list for one delivery line. A presenter supplies line rows, goods rows and
 * per-shop rows, and a three-type adapter draws them, with goods rows able to expand. Each goods
 * row the user ticks is stored as a hashed key in checkedKeys. These keys are saved to preferences
 * on destroy under a per-user, per-demand cacheKey and reapplied whenever showPickData receives
 * fresh data. When every goods row of a line is ticked, or its confirm button is pressed, the
 * activity asks the presenter to pick that row. On success it clears the keys, posts sticky
 * refresh events and reloads. initIntentData must run before the presenter is built, because the
 * presenter takes the intent values.
 */
package com.pelvatix.tms.app.order.orderpick.line;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.event.RefreshLineInfoEvent;
import com.pelvatix.tms.module.event.RefreshOrderPickEvent;
import com.pelvatix.tms.module.response.WmsOpenRes;
import com.pelvatix.tms.module.response.line.LinePickDataBean;
import com.pelvatix.tms.module.response.line.LinePickDataDetailBean;
import com.pelvatix.tms.module.response.line.LinePickDataShopBean;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.widget.dialog.TipsDialog;
import com.pelvatix.util.PreferenceUtils;
import com.pelvatix.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderPickLineActivity extends BaseLoadActivity implements PickContract.PickView {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.txt_demandName)
    TextView mTxtDemandName;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;


    private OrderPickAdapter pickAdapter;
    private String deliveryNo;
    private String shippingAreaCodes;
    private String outboundOrgId;
    private String outboundOrgName;
    private String demandId;
    private String lineName;

    /**
     * Hashed keys of ticked goods rows, each built from barcode, lineName and orderNo. They are
     * restored from preferences on start and written back in onDestroy.
     */
    List<String> checkedKeys;
    /**
     * Preference key under which checkedKeys is saved as one comma-joined string.
     */
    private String cacheKey;
    private PickContract.PickPresenter presenter;
    private LinePickDataBean pickedLine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pick_line);
        ButterKnife.bind(this);

        initIntentData();
        initViews();

        // loadPickList(-1) loads the list without targeting a row; showPickData treats -1 as no
        // follow-up load.
        presenter = new LinePickPresenter(deliveryNo, shippingAreaCodes, outboundOrgId, outboundOrgName, demandId);
        presenter.attachView(this);
        presenter.loadPickList(-1);
    }

    private void initIntentData() {
        deliveryNo = getIntent().getStringExtra("deliveryNo");
        demandId = getIntent().getStringExtra("demandId");
        outboundOrgId = getIntent().getStringExtra("outboundOrgId");
        outboundOrgName = getIntent().getStringExtra("outboundOrgName");
        shippingAreaCodes = getIntent().getStringExtra("shippingAreaCodes");
        lineName = getIntent().getStringExtra("lineName");
        // Example: phone "p", group "g", org "o" and demand "d" give "p-g-o-dLINE", and the
        // decimal form of its hashCode becomes the key. Saved ticks are therefore kept apart per
        // user, group, org and demand.
        cacheKey = String.valueOf((PreferenceUtils.get(PreferenceUtils.phoneNumKey, "") + "-" + SessionManager.getGroupId() + "-" + outboundOrgId + "-" + demandId + "LINE").hashCode());
        String str = PreferenceUtils.get(cacheKey, "");
        if (!TextUtils.isEmpty(str)) {
            String[] strArr = str.split(",");
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList that
            // setItemChecked can add to and remove from.
            List<String> list = Arrays.asList(strArr);
            checkedKeys = new ArrayList<>(list);
        } else {
            checkedKeys = new ArrayList<>();
        }
    }

    private void initViews() {
        mTxtDemandName.setText(lineName);
        // Pull-to-refresh reloads without a target row; onLoadFinished stops the spinner.
        mSwipeLayout.setOnRefreshListener(this::refreshData);

        // The adapter starts empty; rows arrive only through setPickData.
        pickAdapter = new OrderPickAdapter(null);
        mRvList.setAdapter(pickAdapter);
        pickAdapter.setOnItemChildClickListener((adapter, view, position) -> OrderPickLineActivity.this.onItemChildClick(adapter, view, position));
    }

    private void refreshData() {
        presenter.loadPickList(-1);
    }

    private int collapsedPosition(int position) {
        int result = position;
        List data = pickAdapter.getData();
        for (int i = 0; i < position; i++) {
            if (((MultiItemEntity) data.get(i)).getItemType() == OrderPickAdapter.TYPE_LINE_THIRD) {
                result--;
            }
        }
        return result;
    }


    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's flat data, which includes any sub-rows currently
        // expanded.
        MultiItemEntity item = (MultiItemEntity) pickAdapter.getData().get(position);
        if (item == null) {
            return;
        }
        // On line rows, confirm picks this row at once, while cancel asks first.
        if (item.getItemType() == OrderPickAdapter.TYPE_LINE_PARENT) {
            LinePickDataBean lineBean = (LinePickDataBean) item;
            switch (view.getId()) {
                //提货
                case R.id.txt_confirm:
                    presenter.loadPickList(collapsedPosition(position));
                    break;
                case R.id.txt_cancel:
                    showCancelPickDialog(lineBean);
                    break;
            }
        } else if (item instanceof LinePickDataDetailBean) {
            LinePickDataDetailBean itemBean = (LinePickDataDetailBean) item;
            // The arrow toggles the goods row's sub-rows; any other child click ticks or unticks
            // it.
            if (view.getId() == R.id.img_drop) {
                if (itemBean.isExpanded()) {
                    adapter.collapse(position);
                } else {
                    adapter.expand(position);
                }
            } else {
                // Ticking is allowed only for status 30 or below. Unticking needs confirmation,
                // but ticking takes effect at once.
                if (itemBean.getStatus() <= 30) {
                    if (itemBean.isChecked()) {
                        TipsDialog.newBuilder(this)
                                .setTitle("核货取消")
                                .setMessage("确认取消核货吗？")
                                .setButton((dialog, which) -> onUncheckConfirm(position, itemBean, dialog, which), "取消", "确定")
                                .create().show();
                    } else {
                        setItemChecked(position, itemBean, !itemBean.isChecked());
                    }
                }
            }
        }
    }

    //取消核货
    private void onUncheckConfirm(int position, LinePickDataDetailBean item, TipsDialog dialog, int btn) {
        // Only button 1 applies the untick; every button closes the dialog.
        if (btn == 1) {
            setItemChecked(position, item, !item.isChecked());
        }
        dialog.dismiss();
    }

    //取消提货
    private void showCancelPickDialog(LinePickDataBean lineBean) {
        TipsDialog.newBuilder(this)
                .setTitle("提示")
                .setMessage("确认取消提货吗？")
                .setButton((dialog, which) -> onCancelPickConfirm(lineBean, dialog, which), "取消提货", "再想想")
                .setButtonTextColors(new int[]{0xffe85858, 0xff333333})
                .create().show();
    }

    private void onCancelPickConfirm(LinePickDataBean lineBean, TipsDialog dialog, int btn) {
        // Here button 0 runs the cancel, unlike the other dialogs in this class, where button 1
        // confirms.
        if (btn == 0) {
            presenter.cancelPickLine(lineBean);
        }
        dialog.dismiss();
    }

    private void setItemChecked(int position, LinePickDataDetailBean itemBean, boolean checked) {
        // In warehouse mode a status 29 row cannot be ticked. The flag is read from the bean,
        // which bindItem filled when the row was drawn.
        if (itemBean.isWmsOpen() && itemBean.getStatus() == 29) {
            ToastUtils.showLong(this, "该品项仓库未分拣完成，不能核货！");
            return;
        }
        itemBean.setChecked(checked);
        // A full redraw updates the line's progress text and this row's background together.
        pickAdapter.notifyDataSetChanged();
        // Same key formula as in showPickData, e.g. barcode "B1", lineName "L" and orderNo "O9"
        // hash "B1LO9". Both places must build it alike, or saved ticks are not reapplied.
        String key = String.valueOf((itemBean.getBarcode() + lineName + itemBean.getOrderNo()).hashCode());
        // A key is added only when ticking and absent, and removed only when unticking, so the
        // list never holds duplicates.
        if (this.checkedKeys.contains(key)) {
            if (!checked) {
                this.checkedKeys.remove(key);
            }
        } else if (checked) {
            this.checkedKeys.add(key);
        }
        // Checks every goods row of the same line through getFirst(). If all are ticked, it offers
        // to finish the pickup for this position.
        List<LinePickDataDetailBean> detail = itemBean.getFirst().getDetail();
        boolean completed = true;
        for (LinePickDataDetailBean bean : detail) {
            if (!bean.isChecked()) {
                completed = false;
                break;
            }
        }
        if (completed) {
            TipsDialog.newBuilder(this)
                    .setTitle("提货确认")
                    .setMessage("该集货位发货品项已全部核货确认，确定提货完成吗？")
                    .setButton((dialog, which) -> onCompletePickConfirm(position, dialog, which), "取消", "确定")
                    .create().show();
        }
    }

    private void onCompletePickConfirm(int position, TipsDialog dialog, int btn) {
        if (btn == 1) {
            // Picks using the position of the row whose tick completed the line.
            presenter.loadPickList(collapsedPosition(position));
        }
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the keys comma-joined, or deletes the entry when nothing is ticked.
        if (!CommonUtils.isEmptyCollection(checkedKeys)) {
            String str = TextUtils.join(",", checkedKeys);
            PreferenceUtils.put(cacheKey, str);
        } else {
            PreferenceUtils.remove(cacheKey);
        }
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        mSwipeLayout.setRefreshing(false);
    }

    @Override
    public void showPickData(WmsOpenRes wmsOpenRes, List<MultiItemEntity> data, int position) {
        // On an empty result the list on screen is left unchanged.
        if (CommonUtils.isEmptyCollection(data)) {
            ToastUtils.showLong(this, "没有获取到提货信息");
            return;
        }
        for (MultiItemEntity item : data) {
            // Saved ticks are applied before the adapter binds, so checkboxes and progress text
            // show them at once.
            if (item instanceof LinePickDataDetailBean && !CommonUtils.isEmptyCollection(checkedKeys)) {
                LinePickDataDetailBean itemBean = (LinePickDataDetailBean) item;
                String key = String.valueOf((itemBean.getBarcode() + lineName + itemBean.getOrderNo()).hashCode());
                if (checkedKeys.contains(key)) {
                    itemBean.setChecked(true);
                }
            }
        }
        // Warehouse mode applies only when the response exists and its flag equals 1.
        boolean wmsOpen = wmsOpenRes != null && wmsOpenRes.getWmsOrTmsIsOpen() == 1;
        pickAdapter.setPickData(data, wmsOpen);
        // For a real position, the row at that index in the new data names the line to load: a
        // line row directly, a goods row through getFirst().
        if (position != -1) {
            MultiItemEntity item = (MultiItemEntity) pickAdapter.getData().get(position);
            if (item != null) {
                if (item.getItemType() == OrderPickAdapter.TYPE_LINE_PARENT) {
                    LinePickDataBean pickDataBean = (LinePickDataBean) item;
                    pickedLine = pickDataBean;
                    presenter.confirmPickLine(pickDataBean);
                } else if (item instanceof LinePickDataDetailBean) {
                    LinePickDataDetailBean itemBean = (LinePickDataDetailBean) item;
                    pickedLine = itemBean.getFirst();
                    presenter.confirmPickLine(itemBean.getFirst());
                }
            }
        }
    }

    @Override
    public void onPickSuccess() {
        // Removing the picked line's keys stops its ticks from being reapplied on reload or saved
        // on destroy.
        if (pickedLine != null && !CommonUtils.isEmptyCollection(pickedLine.getDetail())) {
            for (LinePickDataDetailBean bean : pickedLine.getDetail()) {
                checkedKeys.remove(String.valueOf((bean.getBarcode() + lineName + bean.getOrderNo()).hashCode()));
            }
        }
        ToastUtils.showLong(this, "提货成功");
        // The events are sticky, so screens that subscribe later still receive them and refresh.
        EventBus.getDefault().postSticky(new RefreshOrderPickEvent());
        EventBus.getDefault().postSticky(new RefreshLineInfoEvent());
        presenter.loadPickList(-1);
    }

    @Override
    public void onCancelPickSuccess() {
        ToastUtils.showLong(this, "取消提货成功！");
        EventBus.getDefault().postSticky(new RefreshOrderPickEvent());
        EventBus.getDefault().postSticky(new RefreshLineInfoEvent());
        presenter.loadPickList(-1);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    private static class OrderPickAdapter extends BaseMultiItemQuickAdapter {
        /**
         * These values must match what the row beans return from getItemType; the constructor maps
         * each one to a layout.
         */
        static final int TYPE_LINE_PARENT = 1;
        static final int TYPE_LINE_CHILD = 2;
        static final int TYPE_LINE_THIRD = 3;

        /**
         * Set by setPickData and copied onto each goods bean as it is bound.
         */
        private boolean wmsOpen;

        OrderPickAdapter(List data) {
            super(data);
            addItemType(TYPE_LINE_PARENT, R.layout.item_order_pick_shop);
            addItemType(TYPE_LINE_CHILD, R.layout.item_order_pick_line_child);
            addItemType(TYPE_LINE_THIRD, R.layout.item_order_pick_line_third);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (MultiItemEntity) item);
        }

        protected void bindItem(BaseViewHolder helper, MultiItemEntity msgInfo) {
            // setGone(id, true) shows a view and false hides it. At status 29 or 30 only confirm
            // shows. At 31 the status label shows, and cancel shows only when showCancelFlag is
            // "1".
            if (helper.getItemViewType() == TYPE_LINE_PARENT) {
                LinePickDataBean item = (LinePickDataBean) msgInfo;
                if (item.getStatus() == 29 || item.getStatus() == 30) {
                    helper.setGone(R.id.txt_confirm, true);
                    helper.setGone(R.id.txt_status, false);
                    helper.setGone(R.id.txt_cancel, false);
                } else if (item.getStatus() == 31) {
                    helper.setGone(R.id.txt_confirm, false);
                    helper.setGone(R.id.txt_status, true);
                    helper.setGone(R.id.txt_cancel, TextUtils.equals(item.getShowCancelFlag(), "1"));
                }
                helper.setText(R.id.txt_progress, buildProgressText(item))
                        .setText(R.id.txt_demandName, item.getShippingAreaCode())
                        .addOnClickListener(R.id.txt_confirm)
                        .addOnClickListener(R.id.txt_cancel);
            } else if (helper.getItemViewType() == TYPE_LINE_CHILD) {
                LinePickDataDetailBean itemBean = (LinePickDataDetailBean) msgInfo;
                // Copying the flag here is what lets setItemChecked read it from the bean.
                itemBean.setWmsOpen(wmsOpen);
                // The arrow is turned 180 degrees while the row is expanded.
                helper.getView(R.id.img_drop).setRotation(itemBean.isExpanded() ? 180 : 0);
                helper.addOnClickListener(R.id.content)
                        .addOnClickListener(R.id.img_drop)
                        .setText(R.id.txt_goods, itemBean.getGoodsName() + "    " + itemBean.getBarcode())
                        .setText(R.id.txt_goodsNum, "总订货数量：" + CommonUtils.formatDouble(itemBean.getTotalGoodsNum()) + itemBean.getStandardUnit())
                        .setText(R.id.txt_sendNum, buildSendNumText(itemBean));
                ImageView checkBox = (ImageView) helper.getView(R.id.check_box);
                checkBox.setSelected(itemBean.isChecked());
                // The checkbox shows for status 29 or 30, except status 29 in warehouse mode. For
                // example, with wmsOpen true, status 29 is hidden and status 30 is shown.
                if ((itemBean.getStatus() == 29 || itemBean.getStatus() == 30) && (!wmsOpen || itemBean.getStatus() != 29)) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }
                // Only ticked rows at status 29 or 30 get the highlight background.
                if (itemBean.isChecked() && (itemBean.getStatus() == 29 || itemBean.getStatus() == 30)) {
                    helper.itemView.setBackgroundColor(Color.parseColor("#C4FCBA"));
                } else {
                    helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            } else if (helper.getItemViewType() == TYPE_LINE_THIRD) {
                LinePickDataShopBean itemBean = (LinePickDataShopBean) msgInfo;
                helper.setText(R.id.txt_demandName, itemBean.getDemandName())
                        .setText(R.id.txt_goodsNum, "总订货量：" + CommonUtils.formatDefaultDecimal(itemBean.getGoodsNum()) + itemBean.getStandardUnit())
                        .setText(R.id.txt_sendNum, "总发货量：" + CommonUtils.formatDefaultDecimal(itemBean.getSendNum()) + itemBean.getStandardUnit())
                        .setGone(R.id.check_box, false)
                        .setGone(R.id.group_title, itemBean.isFirst());
                if (itemBean.isChecked() && (itemBean.getStatus() == 29 || itemBean.getStatus() == 30)) {
                    helper.itemView.setBackgroundColor(Color.parseColor("#C4FCBA"));
                } else {
                    helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            }
        }

        /**
         * Counts ticked goods rows; past status 30 every row counts. For example, 5 rows with 2
         * ticked give "2/5" at status 30 and "5/5" at status 31, while no rows give "0/0".
         */
        private String buildProgressText(LinePickDataBean item) {
            List<LinePickDataDetailBean> items = item.getDetail();
            int total = 0;
            int finished = 0;
            if (!CommonUtils.isEmptyCollection(items)) {
                for (LinePickDataDetailBean detail : items) {
                    total++;
                    if (detail.isChecked()) {
                        finished++;
                    }
                }
            }
            if (item.getStatus() > 30) {
                return "核货进度：" + total + "/" + total;
            }
            return "核货进度：" + finished + "/" + total;
        }

        private SpannableString buildSendNumText(LinePickDataDetailBean itemBean) {
            String text = "总发货数量：" + CommonUtils.formatDouble(itemBean.getTotalSendNum()) + itemBean.getStandardUnit();
            SpannableString spText = new SpannableString(text);
            // The spans start after the label, so only the number and unit get the larger size,
            // colour and bold.
            int start = "总发货数量：".length();
            int end = spText.length();
            spText.setSpan(new RelativeSizeSpan(1.2f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spText.setSpan(new ForegroundColorSpan(0xffff6000), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spText.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spText;
        }

        /**
         * wmsOpen is stored before setNewData because the redraw it triggers reads the flag.
         */
        public void setPickData(@Nullable List<MultiItemEntity> data, boolean wmsOpen) {
            this.wmsOpen = wmsOpen;
            super.setNewData(data);
        }
    }


}

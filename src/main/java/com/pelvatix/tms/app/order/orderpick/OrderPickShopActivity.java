/*
 * Shows the pickup list for one demand and lets the user tick goods rows as checked before
 * confirming pickup. Rows come in three kinds: shop rows (type 1), order rows (type 2) and goods
 * rows (type 3). onCreate reads the intent extras and restores the saved set of checked keys
 * (barcode plus order number) from preferences. It then asks the presenter to load, and
 * showPickData puts those keys back on the fresh rows before handing them to the adapter. Taps go
 * through onItemChildClick into checkItem and the confirm or cancel dialogs. A confirmation
 * reloads with a row position, so that showPickData can submit that row through confirmPickGoods.
 */
package com.pelvatix.tms.app.order.orderpick;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.pelvatix.util.PreferenceUtils;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.app.order.orderpick.boxpick.OrderBoxPickShopActivity;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.ModuleBean;
import com.pelvatix.tms.module.event.RefreshLineInfoEvent;
import com.pelvatix.tms.module.event.RefreshOrderPickEvent;
import com.pelvatix.tms.module.event.RefreshOrderPickShopEvent;
import com.pelvatix.tms.module.response.OrderDemandPickDataRes;
import com.pelvatix.tms.module.response.WmsOpenRes;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.widget.dialog.TipsDialog;
import com.pelvatix.tms.widget.popup.MenuSelectWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description: 按明细提货
 */
public class OrderPickShopActivity extends BaseLoadActivity implements OrderDemandPickContract.OrderDemandPickView {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_demandName)
    TextView mTxtDemandName;
    @BindView(R.id.txt_num)
    TextView mTxtNum;
    @BindView(R.id.txt_status)
    TextView mTxtStatus;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.rl_toolBar)
    RelativeLayout mRlToolBar;
    /**
     * These come from intent extras in initData and are passed to the presenter and to the
     * box-pick and requirement screens.
     */
    private String deliveryNo;
    private String demandId;
    private String outboundOrgId;
    private String shippingAreaCodes;
    private String outboundOrgName;
    /**
     * Holds keys made of barcode followed by order number with no separator. onDestroy saves them
     * as a comma-joined string under cacheKey, and initData splits that string back.
     */
    private List<String> checkedItems;
    private String statusStr;
    /**
     * Phone number, group id, outbound org id and demand id joined by hyphens, so each user and
     * demand gets its own saved set of checked keys.
     */
    private String cacheKey;
    private OrderPickAdapter adapter;
    private OrderDemandPickContract.OrderDemandPickPresenter presenter;
    private MenuSelectWindow<ModuleBean> menuWindow;

    private static class OrderPickAdapter extends BaseQuickAdapter<OrderDemandPickDataRes, BaseViewHolder> {
        /**
         * setData sets this before new rows arrive, and convert copies it onto every row it binds,
         * so checkItem can read it from the row itself.
         */
        private boolean wmsOpen;

        OrderPickAdapter() {
            // Layout id 0 is never used: the multi-type delegate picks the layout from each row's
            // getType value (1, 2 or 3).
            super(0);
            setMultiTypeDelegate(new MultiTypeDelegate<OrderDemandPickDataRes>() {
                @Override
                protected int getItemType(OrderDemandPickDataRes orderDemandPickDataRes) {
                    return orderDemandPickDataRes.getType();
                }
            });
            getMultiTypeDelegate()
                    .registerItemType(1, R.layout.item_order_pick_shop)
                    .registerItemType(2, R.layout.item_order_pick_order)
                    .registerItemType(3, R.layout.item_order_pick_shop_child);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder helper = super.onCreateDefViewHolder(parent, viewType);
            // Only order rows register the remark click here; shop and goods rows add their click
            // listeners in convert.
            if (viewType == 2) {
                helper.addOnClickListener(R.id.txt_remark);
            }
            return helper;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDemandPickDataRes item) {
            item.setWmsOpen(wmsOpen);
            if (item.getType() == 1) {
                // In this adapter setGone(id, true) shows the view. For status 29 or 30 only the
                // confirm button shows. For 31 the status text shows, and cancel shows only when
                // showCancelFlag is "1". Any other status leaves the three views as the holder
                // last set them.
                if (item.getStatus() == 29 || item.getStatus() == 30) {
                    helper.setGone(R.id.txt_confirm, true);
                    helper.setGone(R.id.txt_status, false);
                    helper.setGone(R.id.txt_cancel, false);
                } else if (item.getStatus() == 31) {
                    helper.setGone(R.id.txt_confirm, false);
                    helper.setGone(R.id.txt_status, true);
                    helper.setGone(R.id.txt_cancel, TextUtils.equals(item.getShowCancelFlag(), "1"));
                }
                helper.setText(R.id.txt_progress, getProgressText(item))
                        .setText(R.id.txt_demandName, item.getShippingAreaCodes())
                        .addOnClickListener(R.id.txt_confirm)
                        .addOnClickListener(R.id.txt_cancel);
            } else if (item.getType() == 2) {
                // The remark view is shown only when the remark is non-empty.
                helper.setText(R.id.orderNo, item.getOrderNo())
                        .setGone(R.id.txt_remark, !TextUtils.isEmpty(item.getRemark()))
                        .setText(R.id.txt_remark, "备注：" + item.getRemark());
            } else if (item.getType() == 3) {
                helper.addOnClickListener(R.id.content)
                        .setText(R.id.txt_goods, item.getGoodsName() + "    " + item.getBarcode())
                        .setText(R.id.txt_goodsNum, "订货数量：" + CommonUtils.formatDouble(item.getGoodsNum()) + item.getStandardUnit())
                        .setText(R.id.txt_sendNum, buildSendNumText(item));
                ImageView checkBox = helper.getView(R.id.check_box);
                // The checkbox is an ImageView, and its selected state mirrors the row's checked
                // flag.
                checkBox.setSelected(item.isChecked());
                // The box shows for status 29 or 30, except when WMS is open and the status is 29.
                // For example, wmsOpen true with status 29 hides it, which matches the toast
                // refusal in checkItem.
                if ((item.getStatus() == 29 || item.getStatus() == 30) && !(item.isWmsOpen() && item.getStatus() == 29)) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }
                // Only checked rows that can still be changed (status 29 or 30) get the highlight.
                // Every other row is reset to white, because recycled views keep the last colour.
                if (item.isChecked() && (item.getStatus() == 29 || item.getStatus() == 30)) {
                    helper.itemView.setBackgroundColor(Color.parseColor("#C4FCBA"));
                } else {
                    helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            }
        }

        /**
         * wmsOpen must be set before setNewData, because setNewData triggers the convert calls
         * that copy it onto the rows.
         */
        public void setData(@Nullable List<OrderDemandPickDataRes> data, boolean isWmsOpen) {
            wmsOpen = isWmsOpen;
            super.setNewData(data);
        }

        /**
         * 核货进度
         */
        private String getProgressText(OrderDemandPickDataRes item) {
            // Counts the shop row's detail rows and how many are checked. A null or empty list
            // gives 0/0. When the status is above 30 the text is always total/total. For example,
            // 5 details with 2 checked shows "2/5" at status 30 and "5/5" at status 31.
            List<OrderDemandPickDataRes> list = item.getOrderDetails();
            int total = 0, complete = 0;
            if (!CommonUtils.isEmptyCollection(list)) {
                for (OrderDemandPickDataRes details : list) {
                    total++;
                    if (details.isChecked()) {
                        complete++;
                    }
                }
            }
            if (item.getStatus() > 30) {
                return "核货进度：" + total + "/" + total;
            } else {
                return "核货进度：" + complete + "/" + total;
            }

        }

        /**
         * 创建发货数量tips
         */
        private SpannableString buildSendNumText(OrderDemandPickDataRes item) {
            // All three spans start after the label prefix, so only the number and unit are
            // enlarged by 1.2, coloured and bolded.
            String text = "发货数量：" + CommonUtils.formatDouble(item.getSendNum()) + item.getStandardUnit();
            SpannableString span = new SpannableString(text);
            span.setSpan(new RelativeSizeSpan(1.2f),
                    "发货数量：".length(), text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(0xFFFF6000),
                    "发货数量：".length(), text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD),
                    "发货数量：".length(), text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return span;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come before initView, which uses the bound views. initData must
        // run before the presenter is built, because the presenter takes the extras. The first
        // load passes true, and showPickData receives that value as showLoading.
        setContentView(R.layout.activity_order_pick_shop);
        ButterKnife.bind(this);
        initData();
        initView();
        presenter = new OrderDemandPickPresenterImpl(deliveryNo, demandId, outboundOrgId, shippingAreaCodes);
        presenter.attachView(this);
        EventBus.getDefault().register(this);
        presenter.loadPickData(true);
    }

    private void initData() {
        deliveryNo = getIntent().getStringExtra("deliveryNo");
        demandId = getIntent().getStringExtra("demandId");
        outboundOrgId = getIntent().getStringExtra("outboundOrgId");
        outboundOrgName = getIntent().getStringExtra("outboundOrgName");
        shippingAreaCodes = getIntent().getStringExtra("shippingAreaCodes");
        statusStr = getIntent().getStringExtra("statusStr");
        // An empty saved value starts an empty list.
        cacheKey = PreferenceUtils.get(PreferenceUtils.phoneNumKey, "") + "-" + SessionManager.getGroupId()
                + "-" + outboundOrgId + "-" + demandId;
        String temp = PreferenceUtils.get(cacheKey, "");
        if (!TextUtils.isEmpty(temp)) {
            checkedItems = new ArrayList<>(Arrays.asList(temp.split(",")));
        } else {
            checkedItems = new ArrayList<>();
        }
    }

    private void initView() {
        mTxtTitle.setText("按明细提货");
        // Pull-to-refresh loads without the loading flag, and hideLoading stops the spinner.
        mSwipeLayout.setOnRefreshListener(this::refreshData);
        adapter = new OrderPickAdapter();
        mRvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void refreshData() {
        presenter.loadPickData(false);
    }

    /**
     * The row is taken from the adapter's current data by position. Handling then branches on row
     * type: shop buttons, goods toggling, or showing the remark.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderDemandPickDataRes item = this.adapter.getData().get(position);
        if (item == null) {
            return;
        }
        if (item.getType() == 1) {
            switch (view.getId()) {
                case R.id.txt_confirm:
                    // Reloads with this position, and showPickData then calls confirmPickGoods for
                    // the row now at that index.
                    presenter.reloadPickData(position);
                    break;
                case R.id.txt_cancel:
                    showCancelDialog(item);
                    break;
            }
        } else if (item.getType() == 3) {
            // Goods rows with status above 30 are read-only.
            if (item.getStatus() > 30) {
                return;
            }
            // Unchecking asks for confirmation first, while checking happens at once.
            if (item.isChecked()) {
                TipsDialog.newBuilder(this)
                        .setTitle("核货取消")
                        .setMessage("确认取消核货吗？")
                        .setButton((dialog, button) -> onCancelConfirmed(position, item, dialog, button), "取消", "确定")
                        .create()
                        .show();
            } else {
                checkItem(position, item, !item.isChecked());
            }
        } else if (item.getType() == 2) {
            TipsDialog.newBuilder(this)
                    .setTitle("备注")
                    .setMessage(item.getRemark())
                    .setButton(OrderPickShopActivity::dismissDialog, "确定")
                    .create()
                    .show();
        }
    }

    /**
     * Button index 1 is the second label given to setButton. Any other button only closes the
     * dialog.
     */
    private void onCancelConfirmed(int position, OrderDemandPickDataRes item, TipsDialog dialog, int button) {
        // second button: "确定"
        if (button == 1) {
            checkItem(position, item, !item.isChecked());
        }
        dialog.dismiss();
    }

    private static void dismissDialog(TipsDialog dialog, int button) {
        dialog.dismiss();
    }

    private void showCancelDialog(OrderDemandPickDataRes item) {
        TipsDialog.newBuilder(this)
                .setTitle("提示")
                .setMessage("确认取消提货吗？")
                .setButton((dialog, button) -> cancelPick(item, dialog, button),
                        "取消提货", "再想想")
                .setButtonTextColors(new int[]{0xFFE85858, 0xFF333333})
                .create()
                .show();
    }

    private void cancelPick(OrderDemandPickDataRes item, TipsDialog dialog, int button) {
        // Index 0 is the first label, "取消提货". The presenter's success callback is
        // showCancelSuccess.
        if (button == 0) {
            //取消提货
            presenter.cancelPicking(outboundOrgId, item.getDeliveryNo(), item.getShippingAreaCodes(),
                    item.getDemandId(), item.getDataType());
        }
        dialog.dismiss();
    }

    /**
     * When WMS is open and the status is 29, the row is refused before any state changes.
     * Otherwise the row is toggled, its key is added to or removed from checkedItems without
     * duplicates, and its siblings are checked. If every detail row under item.getFirst() is now
     * checked, the user is offered to confirm the pickup.
     */
    void checkItem(int position, OrderDemandPickDataRes item, boolean checked) {
        if (item.isWmsOpen() && item.getStatus() == 29) {
            ToastUtils.showLong(this, "该品项仓库未分拣完成，不能核货！");
            return;
        }
        item.setChecked(checked);
        adapter.notifyDataSetChanged();
        // This local variable hides the cacheKey field. For example, barcode "690" with order "A1"
        // gives the key "690A1".
        String cacheKey = item.getBarcode() + item.getOrderNo();
        if (checkedItems.contains(cacheKey)) {
            if (!checked) {
                checkedItems.remove(cacheKey);
            }
        } else {
            if (checked) {
                checkedItems.add(cacheKey);
            }
        }
        //check if all complete
        boolean allComplete = true;
        // The loop does not stop early; one unchecked sibling is enough to block the prompt. After
        // an uncheck the toggled row itself is unchecked, so no prompt appears.
        for (OrderDemandPickDataRes dg : item.getFirst().getOrderDetails()) {
            if (!dg.isChecked()) {
                allComplete = false;
            }
        }
        //集货位发货品项已全部核货确认，确定提货完成吗？
        if (allComplete) {
            TipsDialog.newBuilder(this)
                    .setTitle("提货确认")
                    .setMessage("该集货位发货品项已全部核货确认，确定提货完成吗？")
                    .setButton((dialog, button) -> confirmPickComplete(position, dialog, button), "取消", "确定")
                    .create()
                    .show();
        }
    }

    /**
     * Button 1 is "确定". It reloads with the position so the pickup is submitted after fresh data
     * arrives.
     */
    private void confirmPickComplete(int position, TipsDialog dialog, int button) {
        // second button: "确定"
        if (button == 1) {
            presenter.reloadPickData(position);
        }
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // An empty set removes the saved key instead of writing an empty string.
        if (!CommonUtils.isEmptyCollection(checkedItems)) {
            String goods = TextUtils.join(",", checkedItems);
            PreferenceUtils.put(cacheKey, goods);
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
    public void showPickData(WmsOpenRes res, List<OrderDemandPickDataRes> data, boolean showLoading, int position) {
        // With no data the screen keeps the previous list and only shows a toast.
        if (CommonUtils.isEmptyCollection(data)) {
            ToastUtils.showLong(this, "没有获取到提货信息");
            return;
        }

        // Puts restored checks back on goods rows by key and notes whether any row is still in
        // status 29 or 30.
        boolean hasNewDeliveryNo = false;
        for (OrderDemandPickDataRes it : data) {
            if (it.getType() == 3) {
                if (!CommonUtils.isEmptyCollection(checkedItems)) {
                    if (checkedItems.contains(it.getBarcode() + it.getOrderNo())) {
                        it.setChecked(true);
                    }
                }
            }
            if (it.getStatus() == 29 || it.getStatus() == 30) {
                hasNewDeliveryNo = true;
            }
        }

        // Saved keys are dropped only on silent reloads where no row is still open. The in-memory
        // list is kept and is saved again in onDestroy.
        if (!hasNewDeliveryNo && !showLoading) {
            PreferenceUtils.remove(cacheKey);
        }

        // The header reads the demand name and the order count from the first row.
        OrderDemandPickDataRes first = data.get(0);
        mTxtDemandName.setText(first.getDemandName());
        mTxtStatus.setText(statusStr);
        mTxtNum.setText(String.format("发货单数：%s", CommonUtils.formatDouble(first.getOrderNum())));
        // A null response counts as WMS closed. Only a value of 1 counts as open.
        adapter.setData(data, res != null && res.getWmsOrTmsIsOpen() == 1);
        // The position indexes the newly set data, so a reload that changes the row order makes it
        // point at a different row.
        if (position != -1) {
            OrderDemandPickDataRes item = adapter.getData().get(position);
            if (item != null) {
                presenter.confirmPickGoods(item, outboundOrgId, outboundOrgName, demandId);
            }
        }
    }

    @Override
    public void showPickSuccess() {
        // Clearing the in-memory set means onDestroy will remove the saved key unless new checks
        // are made.
        checkedItems.clear();
        ToastUtils.showLong(this, "提货成功");
        // The sticky events let the list and line screens refresh even when they register their
        // listeners later.
        EventBus.getDefault().postSticky(new RefreshOrderPickEvent());
        EventBus.getDefault().postSticky(new RefreshLineInfoEvent());
        presenter.loadPickData(false);
    }

    @Override
    public void showCancelSuccess() {
        ToastUtils.showLong(this, "取消提货成功！");
        EventBus.getDefault().postSticky(new RefreshOrderPickEvent());
        EventBus.getDefault().postSticky(new RefreshLineInfoEvent());
        presenter.loadPickData(false);
    }

    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                showMenu();
                break;
        }
    }

    private void showMenu() {
        // The menu is built once. The listener holds the same menus list, whose item 1 label
        // stores the sort choice.
        if (menuWindow == null) {
            List<ModuleBean> menus = new ArrayList<>();
            menus.add(new ModuleBean("按箱提货", R.drawable.ic_menu_box));
            menus.add(new ModuleBean("按名称排序", R.drawable.ic_menu_order));
            menus.add(new ModuleBean("配送要求", R.drawable.ic_menu_requirement));
            menuWindow = new MenuSelectWindow<>(this, menus, new MenuSelectWindow.ContentWrapper() {
                @Override
                public String getName(Object item) {
                    ModuleBean bean = (ModuleBean) item;
                    return bean.getName();
                }

                @Override
                public int getImageResource(Object item) {
                    return ((ModuleBean) item).getResId();
                }
            });
            menuWindow.setOnSingleSelectListener(selected -> onMenuSelected(menus, selected));
        }
        menuWindow.showAsDropDownFix(mRlToolBar, Gravity.END);
    }

    private void onMenuSelected(List<ModuleBean> menus, ModuleBean selected) {
        // Selections are matched by label. Any item other than requirements or box pick is the
        // sort toggle: it flips item 1 between the two sort labels, then reloads.
        if (TextUtils.equals(selected.getName(), "配送要求")) {
            OrderRequireActivity.start(this, deliveryNo, demandId);
        } else {
            if (TextUtils.equals(selected.getName(), "按箱提货")) {
                OrderBoxPickShopActivity.start(this, deliveryNo, demandId, outboundOrgId, outboundOrgName,
                        shippingAreaCodes, statusStr);
            } else {
                if (TextUtils.equals(menus.get(1).getName(), "按名称排序")) {
                    menus.get(1).setName("按编码排序");
                } else {
                    menus.get(1).setName("按名称排序");
                }
                menuWindow.refeshList();
                presenter.loadPickData(true);
            }
        }
    }

    @Override
    public String getSortType() {
        // Before the menu exists the result is "digital". Afterwards the label "按名称排序" on item 1
        // maps to "digital", and any other label maps to "chinese".
        String sort = "digital";//digital,chinese
        if (menuWindow != null && menuWindow.getItem(1) != null) {
            if (TextUtils.equals(menuWindow.getItem(1).getName(), "按名称排序")) {
                sort = "digital";
            } else {
                sort = "chinese";
            }
        }
        return sort;
    }

    @Subscribe(sticky = true)
    public void onEvent(RefreshOrderPickShopEvent event) {
        // Removing the sticky event stops it from being delivered again at the next registration.
        // The checked keys in memory and the saved ones are then dropped.
        EventBus.getDefault().removeStickyEvent(event);
        //移除所有复核数据
        checkedItems.clear();
        presenter.loadPickData(false);
        PreferenceUtils.remove(cacheKey);
    }
}

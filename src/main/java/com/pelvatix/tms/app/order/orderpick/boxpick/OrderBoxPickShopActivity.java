/*
 * Shows the by-box pick list for one delivery and demand. The presenter loads a flat list in which
 * type 1 rows head a collection area and type 2 rows are shipment items. showPickList restores
 * locally cached check marks onto those rows before handing them to the adapter. Tapping an item
 * toggles its mark, which is mirrored into checkedKeys and written to preferences under cacheKey
 * in onDestroy. When every kid of an area is checked, the user is asked to confirm the pick. Pick
 * and cancel results post sticky refresh events and reload the list quietly, and the menu flips
 * the sort order that the presenter reads back through getSortType.
 */
package com.pelvatix.tms.app.order.orderpick.boxpick;

import android.content.Context;
import android.content.Intent;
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
import com.pelvatix.tms.app.order.orderpick.OrderPickShopActivity;
import com.pelvatix.tms.app.order.orderpick.OrderRequireActivity;
import com.pelvatix.tms.app.order.orderpick.detail.BoxDetailListActivity;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.ModuleBean;
import com.pelvatix.tms.module.event.RefreshLineInfoEvent;
import com.pelvatix.tms.module.event.RefreshOrderPickEvent;
import com.pelvatix.tms.module.event.RefreshOrderPickShopEvent;
import com.pelvatix.tms.module.response.WmsOpenRes;
import com.pelvatix.tms.module.response.orderbox.OrderBoxPick;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.widget.dialog.TipsDialog;
import com.pelvatix.tms.widget.popup.MenuSelectWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as View2 for the presenter. onCreate must read the intent and build the views before it
 * creates the presenter, because the presenter is given the intent values and its callbacks use
 * the adapter and checkedKeys.
 */
public class OrderBoxPickShopActivity extends BaseLoadActivity implements OrderBoxPickContract.View2 {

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
     * The fields from deliveryNo to statusStr are read once from the intent in loadIntentData;
     * each is null when the activity was started without that extra.
     */
    private String deliveryNo;
    private String demandId;
    private String outboundOrgId;
    private String outboundOrgName;
    private String shippingAreaCodes;
    /**
     * Shown as-is in the header and never derived from the loaded rows.
     */
    private String statusStr;

    private OrderBoxPickContract.Presenter presenter;
    private BoxPickAdapter adapter;

    /**
     * Built on the first menu tap; while it is null, getSortType answers "digital".
     */
    private MenuSelectWindow<ModuleBean> menuWindow;
    /**
     * 选中的发货商品（为了缓存方便）
     */
    private List<String> checkedKeys;
    /**
     * Preference key that holds the comma-joined checkedKeys for this user and order.
     */
    private String cacheKey;

    /**
     * The extra names here must match those read in loadIntentData.
     */
    public static void start(Context context, String deliveryNo, String demandId,
            String outboundOrgId, String outboundOrgName, String shippingAreaCodes,
            String statusStr) {
        Intent intent = new Intent(context, OrderBoxPickShopActivity.class);
        intent.putExtra("deliveryNo", deliveryNo);
        intent.putExtra("demandId", demandId);
        intent.putExtra("outboundOrgId", outboundOrgId);
        intent.putExtra("outboundOrgName", outboundOrgName);
        intent.putExtra("shippingAreaCodes", shippingAreaCodes);
        intent.putExtra("statusStr", statusStr);
        context.startActivity(intent);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pick_shop);
        ButterKnife.bind(this);

        // cacheKey and checkedKeys must exist before any list arrives, and the adapter must exist
        // before showPickList binds data.
        loadIntentData();
        initView();

        presenter = new BoxPickPresenterImpl(deliveryNo, demandId, outboundOrgId, outboundOrgName,
                shippingAreaCodes);
        presenter.attachView(this);

        // Passing true marks this load as showLoading, which also stops showPickList from dropping
        // the cache on the first load.
        presenter.loadPickList(true);
    }

    /**
     * 获取页面所需的数据
     */
    private void loadIntentData() {
        deliveryNo = getIntent().getStringExtra("deliveryNo");
        demandId = getIntent().getStringExtra("demandId");
        outboundOrgId = getIntent().getStringExtra("outboundOrgId");
        outboundOrgName = getIntent().getStringExtra("outboundOrgName");
        shippingAreaCodes = getIntent().getStringExtra("shippingAreaCodes");
        statusStr = getIntent().getStringExtra("statusStr");
        // Built from the stored phone number, group id, outbound org, demand and delivery number.
        // Demand and delivery are joined with no separator, so group "g", org "o", demand "d1" and
        // delivery "n5" give "<phone>-g-o-d1n5".
        cacheKey = PreferenceUtils.get(PreferenceUtils.phoneNumKey, "") + "-"
                + SessionManager.getGroupId() + "-" + outboundOrgId + "-" + demandId + deliveryNo;
        String cacheValue = PreferenceUtils.get(cacheKey, "");

        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList to allow add
        // and remove. An empty cache gives an empty list, so checkedKeys is never null after this
        // method.
        if (!TextUtils.isEmpty(cacheValue)) {
            List<String> temp = Arrays.asList(cacheValue.split(","));
            checkedKeys = new ArrayList<>(temp);
        } else {
            checkedKeys = new ArrayList<>();
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mTxtTitle.setText("按箱提货");

        // Pull-to-refresh reloads without the loading indicator; stopRefresh ends the spinner.
        mSwipeLayout.setOnRefreshListener(this::refreshPickList);

        adapter = new BoxPickAdapter();
        mRvList.setAdapter(adapter);

        // Only views registered with addOnClickListener in the adapter reach this handler.
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * 刷新提货列表
     */
    private void refreshPickList() {
        presenter.loadPickList(false);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View viewBtn, int position) {
        // A null item ends the handler without any action.
        OrderBoxPick item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }

        //
        // 按集货位处理的事件
        //

        if (item.getType() == 1) {
            // Confirm sends the header row straight to the presenter, while cancel goes through a
            // dialog first.
            switch (viewBtn.getId()) {
                case R.id.txt_confirm:
                    // 确认提货
                    presenter.confirmPick(item);
                    break;

                case R.id.txt_cancel:
                    // 确认取消提货
                    confirmCancelPick(item);
                    break;
            }
        }

        //
        // 发货品项处理的事件
        //

        else if (item.getType() == 2) {
            // Item rows with status above 30 are locked; only status 29 and 30 rows show a check
            // box in bindItem.
            switch (viewBtn.getId()) {
                case R.id.content:
                    // 切换核货状态
                    if (item.getStatus() > 30) {
                        return;
                    }

                    // Unchecking needs confirmation, but checking happens at once.
                    if (item.isChecked()) {
                        TipsDialog.newBuilder(this)
                                .setTitle("核货取消")
                                .setMessage("确认取消核货吗？")
                                .setButton((dialog, which) -> onCancelCheckConfirmed(item, dialog, which),
                                        "取消", "确定")
                                .create().show();
                    } else {
                        setItemChecked(item, true);
                    }
                    break;

                case R.id.txt_type:
                    // 查看详情
                    if (!item.isGoods()) {
                        // Only box rows open the detail list, keyed by distribution id; for single
                        // goods the label reads 单品 and the tap does nothing.
                        BoxDetailListActivity.start(this, deliveryNo, item.getDistributionId(),
                                demandId);
                    }
                    break;
            }
        }
    }

    /**
     * which is the index of the pressed button in the order given to setButton, so 1 is 确定. Any
     * other press only closes the dialog.
     */
    private void onCancelCheckConfirmed(OrderBoxPick item, TipsDialog dialog, int which) {
        if (which == 1) {
            setItemChecked(item, false);
        }
        dialog.dismiss();
    }

    /**
     * 确认取消提货
     */
    private void confirmCancelPick(OrderBoxPick item) {
        // Here the destructive action is the first button, so onCancelPickConfirmed tests index 0,
        // unlike the other dialogs in this class.
        TipsDialog.newBuilder(this)
                .setTitle("提示")
                .setMessage("确认取消提货吗？")
                .setButton((dialog, which) -> onCancelPickConfirmed(item, dialog, which), "取消提货",
                        "再想想")
                .setButtonTextColors(new int[] { 0xffe85858, 0xff333333 })
                .create().show();
    }

    private void onCancelPickConfirmed(OrderBoxPick item, TipsDialog dialog, int which) {
        if (which == 0) {
            // Cancels by the row's shipping area codes, not by the row itself.
            presenter.cancelPick(item.getShippingAreaCodes());
        }
        dialog.dismiss();
    }

    /**
     * Keeps the marks for a later visit to the same order. An empty list removes the entry instead
     * of storing an empty string.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        // 缓存用户选中的发货商品
        if (!CommonUtils.isEmptyCollection(checkedKeys)) {
            String value = TextUtils.join(",", checkedKeys);
            PreferenceUtils.put(cacheKey, value);
        } else {
            PreferenceUtils.remove(cacheKey);
        }
    }

    /**
     * 勾选或着取消勾选发货清单条目
     */
    void setItemChecked(OrderBoxPick item, boolean checked) {
        // 仓库未分拣完成时不能核货
        if (item.isWmsOpen() && item.getStatus() == 29) {
            // The guard also blocks unchecking, and it returns before the key list and the
            // completion check run.
            ToastUtils.showLong(this, "该品项仓库未分拣完成，不能核货！");
            return;
        }
        // The row object is shared with the adapter. Redrawing all rows also updates the header's
        // progress text.
        item.setChecked(checked);
        adapter.notifyDataSetChanged();

        // 缓存选中的发货商品（为了缓存方便）
        String key =
                item.getBarcode() + (CommonUtils.isEmptyCollection(item.getCratingNos()) ? 0 : item.getCratingNos().hashCode()) + deliveryNo;
        // The key is barcode plus the hashCode of the crating number list (0 when empty) plus
        // deliveryNo; barcode "A1", no crating numbers and delivery "D9" give "A10D9".
        // showPickList rebuilds the same key, so both must change together. Adding and removing
        // only on a state change keeps duplicates out.
        if (checkedKeys.contains(key)) {
            if (!checked) {
                checkedKeys.remove(key);
            }
        } else {
            if (checked) {
                checkedKeys.add(key);
            }
        }

        // 是否全部核货
        boolean isFinished = true;
        // The kids of item.getFirst() decide completion. If that list is null or empty, isFinished
        // stays true and the prompt still appears.
        List<OrderBoxPick> kids = item.getFirst().getKids();
        if (!CommonUtils.isEmptyCollection(kids)) {
            for (OrderBoxPick order : kids) {
                if (!order.isChecked()) {
                    isFinished = false;
                    break;
                }
            }
        }

        // Declining keeps the marks; the pick is sent only on 确定.
        if (isFinished) {
            TipsDialog.newBuilder(this)
                    .setTitle("提货确认")
                    .setMessage("该集货位发货品项已全部核货确认，确定提货完成吗？")
                    .setButton((dialog, which) -> onFinishPickConfirmed(item, dialog, which), "取消",
                            "确定")
                    .create().show();
        }
    }

    /**
     * Index 1 is 确定. The item sent is the item row that was just toggled, not its header.
     */
    private void onFinishPickConfirmed(OrderBoxPick item, TipsDialog dialog, int which) {
        if (which == 1) {
            presenter.confirmPick(item);
        }
        dialog.dismiss();
    }

    /**
     * Also hides the spinner started by pull-to-refresh.
     */
    @Override public void stopRefresh() {
        super.stopRefresh();
        mSwipeLayout.setRefreshing(false);
    }

    @Override public void showPickList(WmsOpenRes wmsOpenRes,
            List<OrderBoxPick> pickList, boolean showLoading) {
        // An empty list, or a first row without kids, counts as nothing to pick. The dialog cannot
        // be cancelled, so 确定 is the only way out, and it clears the cache and closes the screen.
        if (CommonUtils.isEmptyCollection(pickList) || CommonUtils.isEmptyCollection(pickList.get(0)
                .getKids())) {
            TipsDialog.newBuilder(this)
                    .setCancelable(false)
                    .setMessage("无可提货数据")
                    .setButton((dialog, which) -> onNoDataConfirmed(dialog, which), "确定")
                    .create().show();
            return;
        }

        // Becomes true when any row, header or item, has status 29 or 30.
        boolean confirmed = false;
        for (OrderBoxPick item : pickList) {
            if (item.getType() == 2) {
                // 选中的发货商品设置勾选状态
                if (!CommonUtils.isEmptyCollection(checkedKeys)) {
                    // Uses the same key as setItemChecked. Rows whose key is absent keep the
                    // checked state the presenter gave them.
                    String key =
                            item.getBarcode() + (CommonUtils.isEmptyCollection(item.getCratingNos()) ? 0 : item.getCratingNos()
                                    .hashCode()) + deliveryNo;
                    if (checkedKeys.contains(key)) {
                        item.setChecked(true);
                    }
                }
            }

            if (item.getStatus() == 29 || item.getStatus() == 30) {
                confirmed = true;
            }
        }
        // On a quiet reload (refresh, after a pick or after a cancel) with no row in status 29 or
        // 30, the preference entry is removed, but checkedKeys in memory is left as it is.
        if (!confirmed && !showLoading) {
            PreferenceUtils.remove(cacheKey);
        }

        // The header values come from the first row only.
        OrderBoxPick first = pickList.get(0);
        mTxtDemandName.setText(first.getDemandName());
        mTxtStatus.setText(statusStr);
        mTxtNum.setText(
                String.format("发货单数：%s   总箱数：%s", CommonUtils.formatDouble(first.getOrderNum()),
                        CommonUtils.formatDouble(first.getPackageNum())));

        // Warehouse mode is on only when the response exists and its flag equals 1. The adapter
        // copies it onto each row while binding, and setItemChecked then reads it.
        adapter.setData(pickList, wmsOpenRes != null && wmsOpenRes.getWmsOrTmsIsOpen() == 1);
    }

    /**
     * Removes the cache so a later visit starts with no marks.
     */
    private void onNoDataConfirmed(TipsDialog dialog, int which) {
        dialog.dismiss();
        PreferenceUtils.remove(cacheKey);
        finish();
    }

    /**
     * Clearing the marks first means onDestroy removes the cache instead of saving them. Sticky
     * events also reach screens that subscribe later, and then the list reloads quietly.
     */
    @Override public void onPickSuccess() {
        checkedKeys.clear();

        ToastUtils.showLong(this, "提货成功");
        EventBus.getDefault().postSticky(new RefreshOrderPickEvent());
        EventBus.getDefault().postSticky(new RefreshLineInfoEvent());
        EventBus.getDefault().postSticky(new RefreshOrderPickShopEvent());
        presenter.loadPickList(false);
    }

    /**
     * Unlike onPickSuccess, this leaves checkedKeys as it is.
     */
    @Override public void onCancelPickSuccess() {
        ToastUtils.showLong(this, "取消提货成功！");
        EventBus.getDefault().postSticky(new RefreshOrderPickEvent());
        EventBus.getDefault().postSticky(new RefreshLineInfoEvent());
        EventBus.getDefault().postSticky(new RefreshOrderPickShopEvent());
        presenter.loadPickList(false);
    }

    /**
     * The label 按名称排序 on menu item 1 maps to "digital" and any other label to "chinese". Before
     * the menu is first opened the answer is "digital".
     */
    @Override public String getSortType() {
        if (menuWindow != null && menuWindow.getItem(1) != null) {
            return TextUtils.equals(menuWindow.getItem(1).getName(), "按名称排序") ? "digital"
                    : "chinese";
        } else {
            return "digital";
        }
    }

    /**
     * The binding class attaches this to iv_back and iv_menu.
     */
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

    /**
     * 显示右上角菜单
     */
    private void showMenu() {
        // The list and the window are built once. onMenuSelected renames entries of dataList in
        // place, so a changed label persists across openings.
        if (menuWindow == null) {
            List<ModuleBean> dataList = new ArrayList<>();
            dataList.add(new ModuleBean("按明细提货", R.drawable.ic_menu_details));
            dataList.add(new ModuleBean("按名称排序", R.drawable.ic_menu_order));
            dataList.add(new ModuleBean("配送要求", R.drawable.ic_menu_requirement));

            menuWindow = new MenuSelectWindow<>(this, dataList, new MenuSelectWindow.ContentWrapper<ModuleBean>() {
                @Override
                public String getName(ModuleBean item) {
                    return item.getName();
                }

                @Override
                public int getImageResource(ModuleBean item) {
                    return item.getResId();
                }
            });

            menuWindow.setOnSingleSelectListener(item -> onMenuSelected(dataList, item));
        }

        menuWindow.showAsDropDownFix(mRlToolBar, Gravity.END);
    }

    /**
     * 右上角菜单选择
     *
     * @param dataList 菜单列表
     * @param item 菜单项
     */
    private void onMenuSelected(List<ModuleBean> dataList, ModuleBean item) {
        // Items are matched by label, so item 1 falls to the last branch whichever of its two
        // labels it shows.
        if (TextUtils.equals(item.getName(), "配送要求")) {
            // 配送要求
            OrderRequireActivity.start(this, deliveryNo, demandId);
        } else if (TextUtils.equals(item.getName(), "按明细提货")) {
            // 按明细提货
            openOrderPickShop();
        } else {
            // 按名称排序 or 按编码排序
            // The reload is requested after the label flips. A presenter that reads getSortType
            // during loadPickList therefore sees the order that was just chosen.
            if (TextUtils.equals(dataList.get(1).getName(), "按名称排序")) {
                dataList.get(1).setName("按编码排序");
            } else {
                dataList.get(1).setName("按名称排序");
            }
            menuWindow.refeshList();
            presenter.loadPickList(true);
        }
    }

    /**
     * 打开按明细提货页面
     */
    private void openOrderPickShop() {
        // CLEAR_TOP with SINGLE_TOP reuses an OrderPickShopActivity already in the task and
        // finishes the activities above it, this one included. Otherwise a new one is started.
        Intent i = new Intent(this, OrderPickShopActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    /**
     * Renders both row kinds from one flat list. The view type is the row's getType value, and
     * only 1 and 2 have a registered layout.
     */
    private static class BoxPickAdapter extends BaseQuickAdapter<OrderBoxPick, BaseViewHolder> {

        private boolean wmsOpen;

        BoxPickAdapter() {
            // Layout id 0 is never used, because the multi-type delegate supplies a layout for
            // each type.
            super(0);
            setMultiTypeDelegate(new MultiTypeDelegate<OrderBoxPick>() {
                @Override protected int getItemType(OrderBoxPick orderBoxPick) {
                    return orderBoxPick.getType();
                }
            });
            getMultiTypeDelegate().registerItemType(1, R.layout.item_order_pick_shop)
                    .registerItemType(2, R.layout.item_order_box_pick_shop_child);
        }

        @Override protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
            // Item holders report taps on txt_type and on the whole content view to
            // onItemChildClick.
            if (viewType == 2) {
                baseViewHolder.addOnClickListener(R.id.txt_type)
                        .addOnClickListener(R.id.content);
            }

            return baseViewHolder;
        }

        @Override protected void convert(BaseViewHolder helper, OrderBoxPick item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, OrderBoxPick item) {
            // Copies the adapter's warehouse flag onto the row, so setItemChecked can test it
            // without the adapter.
            item.setWmsOpen(wmsOpen);
            if (item.getType() == 1) {
                // setGone(id, true) shows a view. Status 29 or 30 shows only confirm, and 31 shows
                // only the status text. Other statuses leave these views as the recycled holder
                // had them.
                if (item.getStatus() == 29 || item.getStatus() == 30) {
                    helper.setGone(R.id.txt_confirm, true);
                    helper.setGone(R.id.txt_status, false);
                    helper.setGone(R.id.txt_cancel, false);
                } else if (item.getStatus() == 31) {
                    helper.setGone(R.id.txt_confirm, false);
                    helper.setGone(R.id.txt_status, true);
                    helper.setGone(R.id.txt_cancel, false);
                }

                // The demand name slot shows the area codes, and the header's buttons are wired on
                // every bind.
                helper.setText(R.id.txt_progress, getProgressText(item))
                        .setText(R.id.txt_demandName, item.getShippingAreaCodes())
                        .addOnClickListener(R.id.txt_confirm)
                        .addOnClickListener(R.id.txt_cancel);
            } else if (item.getType() == 2) {
                helper.addOnClickListener(R.id.content)
                        .setText(R.id.txt_goods, item.isGoods() ? item.getGoodsName()
                                + "    "
                                + item.getBarcode() : item.getCratingName())
                        .setText(R.id.txt_type, item.isGoods() ? "单品" : "详情>")
                        .setText(R.id.txt_sendNum, buildSendNumText(item))
                        .getView(R.id.txt_type)
                        .setBackgroundResource(item.isGoods() ? R.drawable.bg_order_box_pick_item
                                : 0);

                ImageView imageView = (ImageView) helper.getView(R.id.check_box);
                imageView.setSelected(item.isChecked());

                // The check box shows only for status 29 or 30, except status 29 in warehouse
                // mode, which matches the guard in setItemChecked.
                if ((item.getStatus() == 29 || item.getStatus() == 30) && !(item.isWmsOpen()
                        && item.getStatus() == 29)) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }

                // Rows are highlighted only while checked and still in status 29 or 30. Setting
                // white otherwise clears the colour a recycled holder may carry.
                if (item.isChecked() && (item.getStatus() == 29 || item.getStatus() == 30)) {
                    helper.itemView.setBackgroundColor(Color.parseColor("#C4FCBA"));
                } else {
                    helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            }
        }

        /**
         * 核货进度文本
         */
        private String getProgressText(OrderBoxPick item) {
            // 集货位核货项目
            List<OrderBoxPick> kids = item.getKids();

            // max counts kids and progress counts the checked ones: 5 kids with 2 checked give
            // 核货进度：2/5. Status above 30 shows 5/5 whatever is checked, and no kids give 0/0.
            int max = 0;
            int progress = 0;
            if (!CommonUtils.isEmptyCollection(kids)) {
                for (OrderBoxPick kid : kids) {
                    max++;
                    if (kid.isChecked()) {
                        progress++;
                    }
                }
            }

            if (item.getStatus() > 30) {
                return "核货进度：" + max + "/" + max;
            } else {
                return "核货进度：" + progress + "/" + max;
            }
        }

        /**
         * 发货数量文本
         */
        private SpannableString buildSendNumText(OrderBoxPick item) {
            // The spans start after the label, so only the value and unit are enlarged by 1.2,
            // coloured and bolded.
            String tip = "数量：";
            SpannableString sp =
                    new SpannableString(tip + item.getSendNum() + item.getStandardUnit());
            sp.setSpan(new RelativeSizeSpan(1.2f), tip.length(), sp.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new ForegroundColorSpan(0xffff6000), tip.length(), sp.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new StyleSpan(Typeface.BOLD), tip.length(), sp.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sp;
        }

        /**
         * The flag is stored first, so the rebind triggered by setNewData already sees it.
         */
        public void setData(@Nullable List<OrderBoxPick> data, boolean wmsOpen) {
            this.wmsOpen = wmsOpen;
            super.setNewData(data);
        }
    }
}

/*
 * Shows the box-level handover screen for one delivery and demand. The activity reads its ids from
 * the launching intent, builds a presenter with them, and renders whatever the presenter returns
 * through showOrder. showOrder merges crate rows and goods rows into one list, recomputes goods
 * quantities from their detail statuses, and decides whether the confirm/refuse bar is visible.
 * Buttons open confirmation dialogs whose results call presenter.rejectOrder, and a successful
 * sign reloads the order and posts sticky EventBus events. EventBus registration follows
 * onResume/onPause, so sticky image updates are handled only while the screen is in front.
 */
package com.pelvatix.tms.app.order.ordersign.box;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DeviceUtils;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.HomeActivity;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.app.order.checkindifference.differenceremark.ImageSelectAdapter;
import com.pelvatix.tms.app.order.checkindifference.imagepreview.ImagePreviewActivity;
import com.pelvatix.tms.app.order.orderpick.OrderRequireActivity;
import com.pelvatix.tms.app.order.orderpick.detail.BoxDetailListActivity;
import com.pelvatix.tms.app.order.ordersign.OrderSignActivity;
import com.pelvatix.tms.app.order.ordersign.OrderSignImageActivity;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.ModuleBean;
import com.pelvatix.tms.module.UserBean;
import com.pelvatix.tms.module.event.OrderSignDetailEvent;
import com.pelvatix.tms.module.event.RefreshLineInfoEvent;
import com.pelvatix.tms.module.event.RefreshOrderBuyinEvent;
import com.pelvatix.tms.module.request.DictionaryItem;
import com.pelvatix.tms.module.response.ordersign.BoxSignOrderResp;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.widget.SimpleDecoration;
import com.pelvatix.tms.widget.dialog.OrderShopRejectReasonDialog;
import com.pelvatix.tms.widget.dialog.TipsDialog;
import com.pelvatix.tms.widget.popup.MenuSelectWindow;
import com.lzy.imagepicker.bean.ImageItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements BoxSignView, so every presenter callback below works on the views that ButterKnife
 * binds in onCreate.
 */
public class OrderBoxSignActivity extends BaseLoadActivity implements BoxSignContract.BoxSignView {

    @BindView(R.id.txt_demandName)
    TextView mTxtDemandName;
    @BindView(R.id.txt_statusStr)
    TextView mTxtStatusStr;
    @BindView(R.id.txt_orderNum)
    TextView mTxtOrderNum;
    @BindView(R.id.txt_money)
    TextView mTxtMoney;
    @BindView(R.id.rv_img_list)
    RecyclerView mRvImgList;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.rl_confirm)
    RelativeLayout mRlConfirm;
    @BindView(R.id.txt_image)
    TextView mTxtImage;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;

    /**
     * Created lazily on the first menu tap and reused afterwards, so its item list is built only
     * once.
     */
    private MenuSelectWindow<ModuleBean> menuWindow;

    /**
     * Both ids come from the launching intent and are reused to start the box detail, image and
     * requirement screens.
     */
    private String deliveryNo;
    private String demandId;
    private GoodsAdapter goodsAdapter;
    private ImageSelectAdapter imageAdapter;
    private BoxSignContract.BoxSignPresenter presenter;


    /**
     * The three extra keys must match the ones onCreate reads, and a missing extra arrives there
     * as null and goes to the presenter unchanged.
     */
    public static void start(Context context, String deliveryNo, String demandId, String outboundOrgId) {
        Intent starter = new Intent(context, OrderBoxSignActivity.class);
        starter.putExtra("deliveryNo", deliveryNo);
        starter.putExtra("demandId", demandId);
        starter.putExtra("outboundOrgId", outboundOrgId);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_box_sign);
        // Binding must happen before initViews, which dereferences the bound RecyclerViews and
        // text views.
        ButterKnife.bind(this);
        deliveryNo = this.getIntent().getStringExtra("deliveryNo");
        demandId = this.getIntent().getStringExtra("demandId");
        String outboundOrgId = this.getIntent().getStringExtra("outboundOrgId");

        // The adapters are set up before the presenter starts, so showOrder always finds them in
        // place.
        initViews();
        presenter = new BoxSignPresenterImpl(deliveryNo, demandId, outboundOrgId);
        presenter.attachView(this);
        presenter.loadData();
        // loadOrder is the same call onSignSuccess uses to reload, so here it loads the order
        // shown on first entry.
        presenter.loadOrder();
    }

    private void initViews() {
        mTxtMoney.setVisibility(View.GONE);
        imageAdapter = new ImageSelectAdapter(null, this);
        imageAdapter.setReadOnly(true);
        // The image list is display-only, and tapping an image opens the preview at that position.
        imageAdapter.setOnActionListener(OrderBoxSignActivity.this::previewImage);
        mRvImgList.setAdapter(imageAdapter);

        mRvList.addItemDecoration(new SimpleDecoration(0, DeviceUtils.dpToPx(1)));
        goodsAdapter = new GoodsAdapter();
        goodsAdapter.setOnItemChildClickListener(OrderBoxSignActivity.this::onItemChildClick);
        mRvList.setAdapter(goodsAdapter);
    }

    private void previewImage(int position) {
        // Copies the current items into a fresh ArrayList before handing them to the preview.
        ImagePreviewActivity.start(this, new ArrayList<>(imageAdapter.getItems()), position);
    }

    /**
     * Both txt_type and the row content register child clicks, and this handler treats them alike
     * without checking the view id.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BoxSignOrderResp.GoodsBean item = goodsAdapter.getItem(position);
        // Single-item rows (type 0) and positions with no item do nothing, so only crate rows,
        // built with type 1 in showOrder, open the box detail list.
        if (item == null || item.getType() == 0) return;
        UserBean user = SessionManager.getCurrentUser();
        // Without a logged-in user there is no distribution id, so the click is ignored.
        if (user != null) {
            BoxDetailListActivity.start(this, deliveryNo, user.getDistributionId(), demandId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because the screen is unregistered while paused, sticky events posted meanwhile are held
        // and delivered when onResume registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sticky, so an image update posted while this screen was paused is still delivered on resume.
     */
    @Subscribe(sticky = true)
    public void onEvent(RefreshOrderBuyinEvent event) {
        // Removed first so the same event is not delivered again on the next register in onResume.
        EventBus.getDefault().removeStickyEvent(event);
        // Acts only when the event asks for an image refresh and carries a non-empty
        // comma-separated list, and then posts a sticky OrderSignDetailEvent for other listeners.
        if (event.isRefreshImg() && !TextUtils.isEmpty(event.getImgList())) {
            showImages(event.getImgList());
            EventBus.getDefault().postSticky(new OrderSignDetailEvent());
        }
    }


    /**
     * An empty string hides the list and shows the txt_image entry instead. Otherwise the string
     * is split on commas, so "a.jpg,b.jpg" becomes two ImageItems, each with path set to one part and
     * isRemote set to true.
     */
    private void showImages(String image) {
        if (TextUtils.isEmpty(image)) {
            mRvImgList.setVisibility(View.GONE);
            mTxtImage.setVisibility(View.VISIBLE);
        } else {
            mRvImgList.setVisibility(View.VISIBLE);
            mTxtImage.setVisibility(View.GONE);
            String[] images = image.split(",");
            ArrayList<ImageItem> mImageList = new ArrayList<>();
            if (images.length > 0) {
                for (String item : images) {
                    ImageItem data = new ImageItem();
                    data.path = item;
                    data.isRemote = true;
                    mImageList.add(data);
                }
            }
            imageAdapter.setItems(mImageList);
        }
    }

    @Override
    public void showOrder(BoxSignOrderResp bean) {

        // The bar visibility set here is replaced by the isSign decision at the end of this
        // method.
        if (bean.getStatus() >= 31 && bean.getStatus() < 51) {
            mRlConfirm.setVisibility(View.VISIBLE);
        } else {
            mRlConfirm.setVisibility(View.GONE);
        }

        // The area codes are drawn at 80% size, and because the span starts at the name's length
        // it also covers the space. For example, name "Shop" with codes "A1" gives "Shop A1", and
        // the span covers " A1".
        SpannableString demandName = new SpannableString(bean.getDemandName() + " " + bean.getShippingAreaCodes());
        demandName.setSpan(new RelativeSizeSpan(0.8f), bean.getDemandName().length(), demandName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtDemandName.setText(demandName);

        mTxtStatusStr.setText(bean.getStatusStr());
        mTxtOrderNum.setText(String.format("发货单数：%s  总箱数：%s", CommonUtils.formatDouble(Double.valueOf(bean.getOrderNum())), CommonUtils.formatDouble(Double.valueOf(bean.getPackageNum()))));
        // An empty image string switches to the txt_image placeholder through showImages.
        showImages(bean.getOssImg());
        // Ends true when at least one crate or goods row still has an unfinished handover, and it
        // alone decides whether the confirm bar is shown.
        boolean isSign = false;
        if (bean.getCratingSignData() != null) {
            List<BoxSignOrderResp.GoodsBean> goodsList = new ArrayList<>();
            List<BoxSignOrderResp.CratingBean> crating = bean.getCratingSignData().getCrating();
            if (!CommonUtils.isEmptyCollection(crating)) {
                isSign = false;
                for (BoxSignOrderResp.CratingBean item : crating) {
                    // Each crate becomes a type-1 row carrying its counts, so the adapter can show
                    // it in the same list as the goods rows.
                    BoxSignOrderResp.GoodsBean goods = new BoxSignOrderResp.GoodsBean();
                    goods.setGoodsName(item.getCratingName());
                    goods.setType(1);
                    goods.setSendNum(item.getSendNum());
                    goods.setSignNum(item.getSignNum());
                    goods.setSupplyNum(item.getSupplyNum());
                    goods.setRejectionNum(item.getRejectionNum());
                    if (!CommonUtils.isEmptyCollection(item.getCratingList())) {
                        // Only the first cratingList entry is checked. Handover status "1" marks
                        // the row signed, and "0" sets isSign, which then stays true for the rest
                        // of the loop.
                        goods.setSign(TextUtils.equals("1", item.getCratingList().get(0).getHandoverStatus()));
                        if (!isSign) {
                            isSign = TextUtils.equals("0", item.getCratingList().get(0).getHandoverStatus());
                        }
                    }
                    goodsList.add(goods);
                }
            }
            List<BoxSignOrderResp.GoodsBean> goods = bean.getCratingSignData().getGoods();
            if (!CommonUtils.isEmptyCollection(goods)) {
                for (BoxSignOrderResp.GoodsBean item : goods) {
                    // Goods without detail lines keep the signNum that came in the response.
                    if (!CommonUtils.isEmptyCollection(item.getOrderDetail())) {
                        BigDecimal decimal = BigDecimal.ZERO;
                        boolean isOrderSign = true;
                        for (BoxSignOrderResp.DetailBean detailItem : item.getOrderDetail()) {
                            // Rebuilds the sign quantity from the details. Status 45 and above
                            // adds signNum, status from 31 to below 45 adds sendNum plus supplyNum
                            // and marks the goods unsigned, and lower status adds nothing. For
                            // example, details (status 50, signNum 2) and (status 40, sendNum 3,
                            // supplyNum 1) give 2 + 3 + 1 = 6 and set isSign.
                            if (detailItem.getStatus() >= 45) {
                                decimal = decimal.add(BigDecimal.valueOf(detailItem.getSignNum()));
                            }
                            if (detailItem.getStatus() >= 31 && detailItem.getStatus() < 45) {
                                decimal = decimal.add(BigDecimal.valueOf(detailItem.getSendNum()))
                                        .add(BigDecimal.valueOf(detailItem.getSupplyNum()));
                                isOrderSign = false;
                            }
                        }
                        // Summing in BigDecimal keeps decimal quantities such as 0.1 + 0.2 exact,
                        // with a single conversion back to double at the end.
                        item.setSignNum(decimal.stripTrailingZeros().doubleValue());
                        if (!isSign) {
                            isSign = !isOrderSign;
                        }
                    }
                }
                // Goods rows come after all crate rows, and they are the response objects
                // themselves, changed in place above.
                goodsList.addAll(goods);
            }
            goodsAdapter.setNewData(goodsList);
        } else {
            // Without crating sign data the list is cleared and isSign stays false, which hides
            // the bar.
            goodsAdapter.setNewData(null);
        }
        mRlConfirm.setVisibility(isSign ? View.VISIBLE : View.GONE);
    }

    /**
     * Reloads the order so the list shows the new handover state, then posts sticky refresh events
     * that other screens receive when they next register.
     */
    @Override
    public void onSignSuccess() {
        presenter.loadOrder();
        ToastUtils.showLong(this, "签收成功");
        EventBus.getDefault().postSticky(new RefreshLineInfoEvent());
        EventBus.getDefault().postSticky(new OrderSignDetailEvent());
    }


    @Override
    public void closePage() {
        this.finish();
    }

    /**
     * Every id here must exist in the layout, because the binding class looks each one up as a
     * required view.
     */
    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.txt_confirm, R.id.txt_image, R.id.txt_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                showMenu();
                break;
            case R.id.txt_confirm:
                TipsDialog.newBuilder(this).setTitle("提示")
                        .setMessage("是否确认全部交接？")
                        .setButton(this::onConfirmDialogResult, "取消", "确定")
                        .create().show();
                break;
            case R.id.txt_image:
                startActivity(new Intent(this, OrderSignImageActivity.class)
                        .putExtra("deliveryNo", deliveryNo)
                        .putExtra("demandId", demandId));
                break;
            case R.id.txt_refuse:
                TipsDialog.newBuilder(this).setTitle("拒收提示")
                        .setMessage("确定要拒收全部未交接的订单吗？")
                        .setButton(this::onRejectDialogResult, "全部拒收", "取消")
                        .setButtonTextColors(new int[]{0xFFE85858, 0xFF333333}).create().show();
                break;
        }
    }

    private void onRejectDialogResult(TipsDialog dialog, int which) {
        // Index 0 is the first label, reject-all, which opens the reason dialog filled with the
        // presenter's dictionary items. The tips dialog is dismissed either way.
        if (which == 0) {
            new OrderShopRejectReasonDialog(this, presenter.getDictionaryItems(), this::onRejectReasonSelected).show();
        }
        dialog.dismiss();
    }

    private void onRejectReasonSelected(DictionaryItem item, String remark) {
        // Sends status "1" with the chosen item's code and the typed remark, while the confirm
        // path makes the same call with "0" and empty reason fields.
        presenter.rejectOrder("1", item.getItemCode(), remark);
    }

    private void onConfirmDialogResult(TipsDialog dialog, int which) {
        // Index 1 is the second label passed to setButton, the confirm button.
        if (which == 1) {
            presenter.rejectOrder("0", "", "");
        }
        dialog.dismiss();
    }

    private void showMenu() {
        if (menuWindow == null) {
            List<ModuleBean> menuList = new ArrayList<>();
            menuList.add(new ModuleBean("按明细交接", R.drawable.ic_menu_details));
            menuList.add(new ModuleBean("配送要求", R.drawable.ic_menu_requirement));
            // The wrapper tells the window which text and icon to draw for each ModuleBean.
            menuWindow = new MenuSelectWindow<>(this, menuList, new MenuSelectWindow.ContentWrapper<ModuleBean>() {
                @Override
                public String getName(ModuleBean entity) {
                    return entity.getName();
                }

                @Override
                public int getImageResource(ModuleBean entity) {
                    return entity.getResId();
                }
            });
            menuWindow.setOnSingleSelectListener(OrderBoxSignActivity.this::onMenuItemSelected);
        }
        // Anchored under the title bar and aligned to its end edge.
        menuWindow.showAsDropDownFix(mRlTitle, Gravity.END);
    }

    private void onMenuItemSelected(ModuleBean module) {
        // The choice is matched by its display label, so if the first entry's label changes, that
        // entry opens the requirements screen instead.
        if (TextUtils.equals(module.getName(), "按明细交接")) {
            openOrderSign();
        } else {
            OrderRequireActivity.start(this, deliveryNo, demandId);
        }
    }

    private void openOrderSign() {
        Intent intent = new Intent(this, OrderSignActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing OrderSignActivity in the task is brought
        // forward and the activities above it, this one included, are finished. No extras are
        // added to the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void handleResult(ApiException e) {
        // FAIL errors get a dialog that cannot be cancelled and must be acknowledged, while all
        // other types only show a toast with the detail text.
        if (e.getType() == ApiException.ErrorType.FAIL) {
            TipsDialog.newBuilder(this).setCancelable(false)
                    .setTitle(e.getTitle())
                    .setMessage(e.getDetail())
                    .setButton((dialog, which) -> onDialogConfirm(e, dialog, which), "确定").create().show();
        } else {
            ToastUtils.showLong(this, e.getDetail());
        }
    }

    private void onDialogConfirm(ApiException e, TipsDialog dialog, int which) {
        dialog.dismiss();
        // A title of "2003" sends the user to HomeActivity. Otherwise the exception's callback, if
        // set, runs after the dialog is dismissed.
        if (TextUtils.equals(e.getTitle(), "2003")) {
            startActivity(new Intent(this, HomeActivity.class));
        } else if (e.getCallback() != null) {
            e.getCallback().onFunc();
        }
    }


    /**
     * Static, so it holds no reference to the activity, and its rows are the GoodsBean objects
     * built or adjusted in showOrder.
     */
    private static class GoodsAdapter extends BaseQuickAdapter<BoxSignOrderResp.GoodsBean, BaseViewHolder> {

        GoodsAdapter() {
            super(R.layout.item_order_box_sign);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
            // The txt_type child click is registered once per holder, and bindItem adds the row
            // content as a second click target on every bind.
            holder.addOnClickListener(R.id.txt_type);
            return holder;
        }

        @Override
        protected void convert(BaseViewHolder helper, BoxSignOrderResp.GoodsBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, BoxSignOrderResp.GoodsBean item) {
            // The rejection line is shown only when rejectionNum is non-zero. txt_type gets a
            // background only for single items, and resource 0 removes a background left over from
            // a recycled single-item row.
            helper.addOnClickListener(R.id.content)
                    .setText(R.id.txt_goods, item.getGoodsName() + (TextUtils.isEmpty(item.getBarcode()) ? "" : "   " + item.getBarcode()))
                    .setText(R.id.txt_type, item.getType() == 0 ? "单品" : "详情>")
                    .setText(R.id.txt_sendNum, buildAmountText("交接量：", getQuantity(item), item.getStandardUnit()))
                    .setText(R.id.txt_rejectionNum, buildAmountText("拒收量：", item.getRejectionNum(), item.getStandardUnit()))
                    .setGone(R.id.txt_rejectionNum, Double.compare(item.getRejectionNum(), 0d) != 0)
                    .getView(R.id.txt_type)
                    .setBackgroundResource(item.getType() == 0 ? R.drawable.bg_order_box_pick_item : 0);
        }

        /**
         * Only the amount and unit are styled (1.2x size, orange, bold), from the end of the
         * prefix to the end of the text, so the label itself stays plain.
         */
        private SpannableString buildAmountText(String prefix, double amount, String unit) {
            SpannableString text = new SpannableString(prefix + CommonUtils.formatDouble(amount)
                    + (TextUtils.isEmpty(unit) ? "" : unit));
            text.setSpan(new RelativeSizeSpan(1.2F), prefix.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(0xFFFF6000), prefix.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return text;
        }

        private double getQuantity(BoxSignOrderResp.GoodsBean item) {
            // Single items show signNum as recomputed in showOrder, while crate rows show signNum
            // once signed and sendNum before that.
            if (item.getType() == 0) {
                return item.getSignNum();
            }
            return item.isSign() ? item.getSignNum() : item.getSendNum();
        }
    }
}

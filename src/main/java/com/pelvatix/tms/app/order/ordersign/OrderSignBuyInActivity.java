/*
 * Screen for a driver restock of one goods line: it shows quantity, unit price, total, remark and
 * up to five photos, and submits them through a presenter. `onCreate` reads the goods from the
 * intent, sets up the views, then asks the presenter for the saved record; the presenter answers
 * through `showGoods`, which fills the fields and decides whether input stays editable. Two text
 * watchers keep the total equal to quantity × price and write all three values back into the
 * shared `goods` object. That object, the remark and `imageList` are what the confirm dialog
 * passes to `submitSign`. After `onSignSuccess`, input is locked and a sticky refresh event is
 * posted.
 */
package com.pelvatix.tms.app.order.ordersign;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.common.AppManager;
import com.pelvatix.common.util.CollectionUtils;
import com.pelvatix.util.DecimalUtils;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.app.order.checkindifference.differenceremark.ImageSelectAdapter;
import com.pelvatix.tms.app.order.checkindifference.imagepreview.ImagePreviewActivity;
import com.pelvatix.tms.image.PickerImageLoader;
import com.pelvatix.tms.module.event.RefreshOrderBuyinEvent;
import com.pelvatix.tms.module.response.Goods;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.util.FastClickGuard;
import com.pelvatix.tms.widget.ClearEditText;
import com.pelvatix.tms.widget.LineItemDecoration;
import com.pelvatix.tms.widget.NumberEditText;
import com.pelvatix.tms.widget.dialog.TipsDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter's view callbacks: `showGoods`, `onSignSuccess` and `showError`.
 */
public class OrderSignBuyInActivity extends BaseLoadActivity implements OrderSignContract.BuyInView {

  @BindView(R.id.txt_title)
  TextView mTxtTitle;
  @BindView(R.id.txt_status)
  TextView mTxtStatus;
  @BindView(R.id.txt_goods)
  TextView mTxtGoods;
  @BindView(R.id.txt_orderNo)
  TextView mTxtOrderNo;
  @BindView(R.id.txt_demandName)
  TextView mTxtDemandName;
  @BindView(R.id.txt_goodsNum)
  TextView mTxtGoodsNum;
  @BindView(R.id.txt_sendNum)
  TextView mTxtSendNum;
  @BindView(R.id.edt_supplyNum)
  ClearEditText mEdtSupplyNum;
  @BindView(R.id.txt_unit)
  TextView mTxtUnit;
  @BindView(R.id.edt_price)
  ClearEditText mEdtPrice;
  @BindView(R.id.txt_totalPrice)
  TextView mTxtTotalPrice;
  @BindView(R.id.rv_imgList)
  RecyclerView mRvImgList;
  @BindView(R.id.edt_remark)
  ClearEditText mEdtRemark;
  @BindView(R.id.txt_confirm)
  TextView mTxtConfirm;
  @BindView(R.id.rl_confirm)
  RelativeLayout mRlConfirm;

  private OrderSignContract.BuyInPresenter presenter;
  /**
   * Shared state: the watchers change its quantity, price and total, `showGoods` replaces it, and
   * the confirm handler submits it.
   */
  private Goods goods;
  private SupplyNumWatcher supplyNumWatcher;
  private PriceWatcher priceWatcher;
  private String demandName, deliveryNo, orderNo, barcode;
  private long demandId;
  private int status;
  private ImagePicker imagePicker;
  private ArrayList<ImageItem> pickedImages;
  private ImageSelectAdapter imageAdapter;
  /**
   * The same list object is given to the adapter, so changing it and calling
   * `notifyDataSetChanged` updates the strip.
   */
  private ArrayList<ImageItem> imageList;
  // 最大选择图片数
  private int maxImageCount = 5;
  /**
   * 图片选择页返回的图片
   */
  private ArrayList<ImageItem> selectedImages = null;
  /**
   * Checked by the add and delete handlers and switched by `setInputEnabled`; while false, the
   * picture list cannot be changed.
   */
  private boolean inputEnabled = true;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_sign_buyin);
    ButterKnife.bind(this);
    // The order matters: the views must be bound and the intent read before `initViews` uses
    // `goods`. The adapter must exist before the query, because the result reaches
    // `setInputEnabled`, which calls `imageAdapter`.
    presenter = BuyInPresenterImpl.create();
    presenter.attachView(this);
    initIntentData();
    initImagePicker();
    initViews();
    initImageList();
    presenter.queryGoodsByBarcode(barcode, deliveryNo, orderNo);
  }

  private void initImageList() {
    imageList = new ArrayList<>();
    imageAdapter = new ImageSelectAdapter(imageList, this);
    mRvImgList.setAdapter(imageAdapter);
    imageAdapter.setOnActionListener(new ImageSelectAdapter.OnImageSelectListener() {
      @Override
      public void onAddClick() {
        if (!inputEnabled) {
          return;
        }
        // Limits the picker to the slots that are left, e.g. with 5 allowed and 2 already shown,
        // at most 3 can be picked.
        imagePicker.setSelectLimit(imageList == null ? maxImageCount : (maxImageCount - imageList.size()));
        Intent intent = new Intent(OrderSignBuyInActivity.this, ImageGridActivity.class);
        intent.putExtra("TAKE", false);
        // Request code 100 is the one `onActivityResult` accepts.
        startActivityForResult(intent, 100);
      }

      @Override
      public void itemClick(int position) {
        Intent preview = new Intent(OrderSignBuyInActivity.this, ImagePreviewActivity.class);
        preview.putExtra("imageList", imageList);
        preview.putExtra("position", position);
        startActivity(preview);
      }

      @Override
      public void onDeleteClick(final int position) {
        if (CommonUtils.isEmptyCollection(imageList)) {
          return;
        }
        if (!inputEnabled) {
          return;
        }
        TipsDialog.newBuilder(OrderSignBuyInActivity.this)
          .setTitle("删除")
          .setMessage("确认删除该图片吗？")
          .setButton(new TipsDialog.OnClickListener() {
            @Override
            public void onItem(TipsDialog dialog, int which) {
              // Only button index 1 deletes; any other index just closes the dialog. `position` is
              // the one captured when the delete icon was tapped.
              if (which == 1) {
                imageList.remove(position);
                imageAdapter.notifyDataSetChanged();
              }
              dialog.dismiss();
            }
          }, "取消", "确定")
          .create()
          .show();
      }
    });
  }

  private void initIntentData() {
    // The goods extra is required: the lines below dereference it at once.
    goods = getIntent().getParcelableExtra("mGoods");
    // Missing status or demand id extras default to -1.
    status = getIntent().getIntExtra("status", -1);
    demandId = getIntent().getLongExtra("demandId", -1);
    demandName = getIntent().getStringExtra("demandName");
    barcode = goods.getBarcode();
    deliveryNo = goods.getDeliveryNo();
    orderNo = goods.getOrderNo();
  }

  // 图片选择器配置
  private void initImagePicker() {
    imagePicker = ImagePicker.getInstance();
    imagePicker.setImageLoader(new PickerImageLoader());   //设置图片加载器
    imagePicker.setShowCamera(true);
    imagePicker.setCrop(false);
    imagePicker.setSaveRectangle(true);
    imagePicker.setSelectLimit(maxImageCount);  //选中数量限制
    imagePicker.setStyle(CropImageView.Style.RECTANGLE); //裁剪框的形状
    imagePicker.setFocusWidth(800);
    imagePicker.setFocusHeight(800);
    imagePicker.setOutPutX(1000);
    imagePicker.setOutPutY(1000);
    pickedImages = new ArrayList<>();
  }

  private void initViews() {
    mTxtTitle.setText("司机补货");
    // The title shows goods name and barcode as "name(barcode)".
    mTxtGoods.setText(goods.getGoodsName() + "(" + goods.getBarcode() + ")");
    mTxtGoodsNum.setText(DecimalUtils.formatPriceOptional(goods.getGoodsNum(), 2));
    mTxtSendNum.setText(DecimalUtils.formatPriceOptional(goods.getSendNum(), 2));
    priceWatcher = new PriceWatcher();
    supplyNumWatcher = new SupplyNumWatcher();
    mEdtPrice.addTextChangedListener(priceWatcher);
    mEdtSupplyNum.addTextChangedListener(supplyNumWatcher);
    mTxtOrderNo.setText("发货单号：" + goods.getOrderNo());
    mTxtDemandName.setText(demandName);
    // The watchers are already attached, so these two assignments run them. Quantity, price and
    // stored total in `goods` all become 0 before the total text below is read. The ordered and
    // sent counts above were shown before this reset.
    mEdtSupplyNum.setText("0");
    mEdtPrice.setText("0");
    mTxtTotalPrice.setText(DecimalUtils.formatPriceOptional(goods.getTotalPrice(), 2));
    mEdtRemark.setText(goods.getRemark());
    mTxtUnit.setText(goods.getStandardUnit());
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mRvImgList.setLayoutManager(layoutManager);
    // Spacing between images is 30 units of AutoUtils' percentage width.
    mRvImgList.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(30)));
  }

  /**
   * 选择图片后,图片渲染到ui层
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    //添加图片返回
    if (resultCode == 1004 && data != null && requestCode == 100) {
      selectedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
      refreshImageList();
    }
  }

  private void refreshImageList() {
    if (selectedImages != null) {
      if (imageList == null) {
        imageList = new ArrayList<>();
      }
      // Removing and then re-adding means images that compare equal appear only once, moved to the
      // end, instead of being duplicated.
      imageList.removeAll(selectedImages);
      imageList.addAll(selectedImages);
      imageAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void showGoods(List<Goods> goodsList) {
    // An empty result or a null first element leaves the fields untouched, but the editable state
    // below is still decided.
    if (!CollectionUtils.isEmpty(goodsList) && goodsList.get(0) != null) {
      goods = goodsList.get(0);
      if (!CollectionUtils.isEmpty(goodsList)) {
        mEdtSupplyNum.setText(DecimalUtils.formatPriceOptional(goods.getGoodsNum(), 2));
      } else {
        mEdtSupplyNum.setText("0");
      }
      mEdtPrice.setText(DecimalUtils.formatPriceOptional(goods.getPrice(), 2));
      mTxtTotalPrice.setText(DecimalUtils.formatPriceOptional(goods.getTotalPrice(), 2));
      mEdtRemark.setText(goods.getRemark());
      mTxtUnit.setText(goods.getStandardUnit());
      String single = goods.getOssImg();
      // The image field holds comma-separated paths. An empty string splits into one empty
      // element, which the check below skips, so no picture is added; "a,b" gives two remote
      // items.
      String[] images = single.split(",");
      imageList.clear();
      if ((images.length == 1 && !TextUtils.isEmpty(images[0])) || images.length > 1) {
        for (String image : images) {
          ImageItem imageItem = new ImageItem();
          imageItem.path = image;
          imageItem.isRemote = true;
          imageList.add(imageItem);
        }
      }
      // This branch builds an adapter with the same handlers as `initImageList`, so a new adapter
      // behaves the same. Otherwise the existing adapter receives the refilled list.
      if (imageAdapter == null) {
        imageAdapter = new ImageSelectAdapter(imageList, OrderSignBuyInActivity.this);
        mRvImgList.setAdapter(imageAdapter);
        imageAdapter.setOnActionListener(new ImageSelectAdapter.OnImageSelectListener() {
          @Override
          public void onAddClick() {
            if (!inputEnabled) {
              return;
            }
            imagePicker.setSelectLimit(imageList == null ? maxImageCount : (maxImageCount - imageList.size()));
            Intent intent = new Intent(OrderSignBuyInActivity.this, ImageGridActivity.class);
            intent.putExtra("TAKE", false);
            startActivityForResult(intent, 100);
          }

          @Override
          public void itemClick(int position) {
            Intent preview = new Intent(OrderSignBuyInActivity.this, ImagePreviewActivity.class);
            preview.putExtra("imageList", imageList);
            preview.putExtra("position", position);
            startActivity(preview);
          }

          @Override
          public void onDeleteClick(final int position) {
            if (CommonUtils.isEmptyCollection(imageList)) {
              return;
            }
            if (!inputEnabled) {
              return;
            }
            TipsDialog.newBuilder(OrderSignBuyInActivity.this)
              .setTitle("删除")
              .setMessage("确认删除该图片吗？")
              .setButton(new TipsDialog.OnClickListener() {
                @Override
                public void onItem(TipsDialog dialog, int which) {
                  if (which == 1) {
                    imageList.remove(position);
                    imageAdapter.notifyDataSetChanged();
                  }
                  dialog.dismiss();
                }
              }, "取消", "确定")
              .create()
              .show();
          }
        });
      } else {
        imageAdapter.setItems(imageList);
      }
    }
    // Input stays editable only when the query returned nothing and the intent status is 31; every
    // other case is read-only.
    if (CollectionUtils.isEmpty(goodsList) && status == 31) {
      setInputEnabled(true);
    } else {
      setInputEnabled(false);
    }
  }

  @Override
  public void onSignSuccess() {
    // Locking input hides the confirm bar, so the same restock cannot be submitted again from this
    // screen.
    setInputEnabled(false);
    ToastUtils.showLong(this, "补货成功");
    RefreshOrderBuyinEvent event = new RefreshOrderBuyinEvent();
    event.setOrderNo(orderNo);
    // The goods mask comes unchanged from the launching intent, defaulting to 0.
    event.setGoodsMask(getIntent().getIntExtra("goodsMask", 0));
    event.setBuyInNum(goods.getGoodsNum());
    event.setRefreshImg(false);
    // Posted as sticky, so a subscriber that registers after this call still receives the latest
    // event.
    EventBus.getDefault().postSticky(event);
  }

  @Override
  public void showError(String error) {
    ToastUtils.showLong(this, error);
  }

  /**
   * Needs `imageAdapter` to be non-null; it disables the text fields, clears their focus, hides
   * the confirm bar and makes the image strip read-only.
   */
  private void setInputEnabled(boolean inputEnabled) {
    this.inputEnabled = inputEnabled;
    mEdtRemark.setEnabled(inputEnabled);
    mEdtPrice.setEnabled(inputEnabled);
    mEdtSupplyNum.setEnabled(inputEnabled);
    mEdtRemark.clearFocus();
    mEdtPrice.clearFocus();
    mEdtSupplyNum.clearFocus();
    mRlConfirm.setVisibility(inputEnabled ? View.VISIBLE : View.GONE);
    imageAdapter.setReadOnly(!inputEnabled);
  }

  @OnClick(value = {R.id.iv_back, R.id.txt_confirm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.txt_confirm:
        // Repeated taps on confirm within the guard's window are ignored, keyed by this view's id.
        if (FastClickGuard.isFastClick(R.id.txt_confirm)) {
          return;
        }
        if (!checkInput()) {
          return;
        }
        TipsDialog.newBuilder(this)
          .setTitle("提示")
          .setMessage("确认补货吗？")
          .setButton(new TipsDialog.OnClickListener() {
            @Override
            public void onItem(TipsDialog dialog, int position) {
              if (position == 1) {
                // Sends `goods` as the watchers last left it (quantity, price, total), together
                // with the current images and the trimmed remark.
                presenter.submitSign(imageList, getApplicationContext(), goods,
                  getRemark(), demandName, demandId);
              }
              dialog.dismiss();
            }
          }, "取消", "确定")
          .create()
          .show();
        break;
    }
  }

  private String getRemark() {
    return mEdtRemark.getText().toString().trim();
  }

  private boolean checkInput() {
    String num = mEdtSupplyNum.getText().toString().trim();
    if (TextUtils.isEmpty(num)) {
      ToastUtils.showLong(this, "请输入补货数量");
      return false;
    }
    // `compareTo` is used so that "0", "0.0" and "0.00" all count as zero; `equals` would also
    // compare scale.
    BigDecimal numValue = new BigDecimal(getSupplyNum());
    if (numValue.compareTo(BigDecimal.ZERO) == 0) {
      ToastUtils.showLong(this, "请输入合理的补货数量");
      return false;
    }
    // A price of 0 passes; only an empty price field is rejected.
    String price = mEdtPrice.getText().toString().trim();
    if (TextUtils.isEmpty(price)) {
      ToastUtils.showLong(this, "请输入单价");
      return false;
    }
    return true;
  }

  private String getSupplyNum() {
    return mEdtSupplyNum.getText().toString().trim();
  }

  private class SupplyNumWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
      // 超出小数位数时，删除最后一个字符
      if (!NumberEditText.checkNum(editable.toString()) && editable.length() - 1 >= 0) {
        editable.delete(editable.length() - 1, editable.length());
        ToastUtils.showLong(AppManager.application, "小数最多输入两位");
        return;
      }
      String num = editable.toString();
      // An empty field counts as 0, so clearing it sets quantity and total to zero instead of
      // failing the parse.
      if (TextUtils.isEmpty(num)) {
        num = "0";
      }
      // The price watcher is detached while the total and `goods` are updated and attached again
      // at the end, so it cannot run in the middle of this recomputation.
      mEdtPrice.removeTextChangedListener(priceWatcher);
      BigDecimal numValue = new BigDecimal(num);
      BigDecimal eNum = BigDecimal.valueOf(goods.getPrice());
      BigDecimal total = eNum.multiply(numValue);
      // Rounds the total half-up to 3 places, e.g. 1.333 × 2.5 = 3.3325 becomes 3.333. The stored
      // total is parsed from that plain string.
      total = total.setScale(3, BigDecimal.ROUND_HALF_UP);
      mTxtTotalPrice.setText(total.toPlainString());
      goods.setGoodsNum(Double.valueOf(num));
      goods.setTotalPrice(Double.valueOf(total.toPlainString()));
      mEdtPrice.addTextChangedListener(priceWatcher);
    }
  }

  private class PriceWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
      // 超出小数位数时，删除最后一个字符
      if (!NumberEditText.checkNum(editable.toString()) && editable.length() - 1 >= 0) {
        editable.delete(editable.length() - 1, editable.length());
        ToastUtils.showLong(AppManager.application, "小数最多输入两位");
        return;
      }
      String price = editable.toString();
      if (TextUtils.isEmpty(price)) {
        price = "0";
      }
      // Mirrors the quantity watcher: the quantity watcher is detached while the total is rebuilt
      // from this price.
      mEdtSupplyNum.removeTextChangedListener(supplyNumWatcher);
      BigDecimal priceValue = new BigDecimal(price);
      // The quantity comes from `goods`, not from the text field, so the total relies on the
      // quantity watcher having already stored it.
      BigDecimal eNum = BigDecimal.valueOf(goods.getGoodsNum());
      BigDecimal total = priceValue.multiply(eNum);
      total = total.setScale(3, BigDecimal.ROUND_HALF_UP);
      mTxtTotalPrice.setText(total.toPlainString());
      goods.setPrice(Double.valueOf(price));
      goods.setTotalPrice(Double.valueOf(total.toPlainString()));
      mEdtSupplyNum.addTextChangedListener(supplyNumWatcher);
    }
  }

}

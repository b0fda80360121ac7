/*
 * Lets the user pick up to five images for a delivery, preview or remove them, and upload them.
 * Picked items come back through onActivityResult and are merged into selectedImages, the list
 * that the adapter shows. The upload button hands that list to the presenter, along with the
 * deliveryNo and demandId read from the launching Intent. On success, the joined picture list is
 * posted as a sticky RefreshOrderBuyinEvent and the screen closes.
 */
package com.pelvatix.tms.app.order.ordersign;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.app.order.checkindifference.differenceremark.ImageSelectAdapter;
import com.pelvatix.tms.app.order.checkindifference.imagepreview.ImagePreviewActivity;
import com.pelvatix.tms.image.PickerImageLoader;
import com.pelvatix.tms.module.event.RefreshOrderBuyinEvent;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.widget.LineItemDecoration;
import com.pelvatix.tms.widget.dialog.TipsDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderSignImageActivity extends BaseLoadActivity implements OrderSignImageContract.ImageView2 {

  @BindView(R.id.rv_img_list)
  RecyclerView mRvImgList;
  @BindView(R.id.txt_title)
  TextView mTxtTitle;
  @BindView(R.id.txt_right)
  TextView mTxtRight;
  private String deliveryNo;
  private String demandId;
  /**
   * Overall cap on selected images; the picker limit is recomputed from it before each pick.
   */
  private int maxImageCount = 5;
  /**
   * Last batch returned by the picker, merged into selectedImages.
   */
  private ArrayList<ImageItem> resultImages = null;
  /**
   * The adapter is built on this same list, so changes made here appear after
   * notifyDataSetChanged.
   */
  private ArrayList<ImageItem> selectedImages;
  private ArrayList<ImageItem> cachedImages;
  private ImageSelectAdapter imageAdapter;
  private ImagePicker imagePicker;
  private OrderSignImageContract.ImagePresenter presenter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_sign_image);
    ButterKnife.bind(this);
    // The presenter is attached before any click can reach uploadImages, so it has a view to
    // report back to.
    this.presenter = ImagePresenterImpl.create();
    presenter.attachView(this);
    // getStringExtra returns null for an absent extra, and that null is passed to the presenter as
    // is.
    readIntentExtras();
    initRecyclerView();
    initImagePicker();
    initAdapter();
  }


  private void readIntentExtras() {
    deliveryNo = getIntent().getStringExtra("deliveryNo");
    demandId = getIntent().getStringExtra("demandId");
  }

  /**
   * 初始化 recyclerview
   */
  private void initRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mRvImgList.setLayoutManager(linearLayoutManager);
    mRvImgList.addItemDecoration(new LineItemDecoration(
        com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(30)));
    mTxtTitle.setText("上传图片");
    mTxtRight.setText("上传");
  }

  /**
   * 初始化图片选择类库
   */
  private void initImagePicker() {
    imagePicker = ImagePicker.getInstance();
    imagePicker.setImageLoader(new PickerImageLoader());
    imagePicker.setShowCamera(true);
    imagePicker.setCrop(false);
    imagePicker.setSaveRectangle(true);
    imagePicker.setSelectLimit(maxImageCount);
    imagePicker.setStyle(CropImageView.Style.RECTANGLE);
    imagePicker.setFocusWidth(800);
    imagePicker.setFocusHeight(800);
    imagePicker.setOutPutX(1000);
    imagePicker.setOutPutY(1000);
    cachedImages = new ArrayList<>();
  }

  /**
   * 初始化适配器
   */
  private void initAdapter() {
    selectedImages = new ArrayList<>();
    imageAdapter = new ImageSelectAdapter(selectedImages, this);
    mRvImgList.setAdapter(imageAdapter);
    imageAdapter.setOnActionListener(new ImageSelectAdapter.OnImageSelectListener() {
      @Override
      public void onAddClick() {
        // Only the remaining slots are offered. For example, with 2 images selected the picker
        // allows 5 - 2 = 3 more, and with 5 selected the limit is 0.
        imagePicker.setSelectLimit(selectedImages == null ? maxImageCount : maxImageCount - selectedImages.size());
        Intent intent = new Intent(OrderSignImageActivity.this, ImageGridActivity.class);
        intent.putExtra("TAKE", false);

        // Request code 100 is the value that onActivityResult checks before merging.
        startActivityForResult(intent, 100);
      }

      @Override
      public void itemClick(int position) {
        Intent intent = new Intent(OrderSignImageActivity.this, ImagePreviewActivity.class);
        intent.putExtra("imageList", selectedImages);
        intent.putExtra("position", position);
        startActivity(intent);
      }

      @Override
      public void onDeleteClick(int position) {
        // An empty list has nothing to delete, so no dialog is shown.
        if (CommonUtils.isEmptyCollection(selectedImages)) return;
        TipsDialog.newBuilder(OrderSignImageActivity.this)
            .setTitle("删除").setMessage("确认删除该图片吗？").setButton(new TipsDialog.OnClickListener() {
          @Override
          public void onItem(TipsDialog dialog, int which) {
            // Only which == 1 removes the image at the position captured when delete was tapped;
            // any other value just closes the dialog.
            if (which == 1) {
              selectedImages.remove(position);
              imageAdapter.notifyDataSetChanged();
            }
            dialog.dismiss();
          }
        }, "取消", "确定").create().show();

      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a result with code 1004 and non-null data for request 100 is read; anything else leaves
    // the list unchanged.
    if (resultCode == 1004 && data != null && requestCode == 100) {
      resultImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
      mergeResultImages();
    }
  }

  private void mergeResultImages() {
    if (resultImages != null) {
      if (selectedImages == null) {
        selectedImages = new ArrayList<>();
      }
      // Removing and then adding keeps one copy of each returned item: with [a, b] selected and
      // [b, c] returned, the list becomes [a, b, c]. ImageItem's equals decides which items count
      // as the same.
      selectedImages.removeAll(resultImages);
      selectedImages.addAll(resultImages);
      imageAdapter.notifyDataSetChanged();
    }
  }

  @OnClick({R.id.iv_back, R.id.txt_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.txt_right:
        // An empty selection shows a toast instead of calling the presenter.
        if (CommonUtils.isEmptyCollection(selectedImages)) {
          showToast("请选择图片");
        } else {
          uploadImages();
        }
        break;
    }
  }

  private void uploadImages() {
    // The application context, not the activity, is what the presenter uses for image compression.
    presenter.uploadImages(getApplicationContext(), selectedImages, deliveryNo, demandId);
  }

  @Override
  public void showToast(String text) {
    ToastUtils.showLong(this, text);
  }

  @Override
  public void onUploadSuccess(List<String> pictures) {
    showToast("图片上传成功");
    RefreshOrderBuyinEvent refreshOrdersEvent = new RefreshOrderBuyinEvent();
    refreshOrdersEvent.setImgList(CommonUtils.join(pictures, ","));
    refreshOrdersEvent.setRefreshImg(true);
    // EventBus keeps a sticky event and delivers it to subscribers that register later, so a
    // screen that subscribes after this one finishes still gets the pictures.
    EventBus.getDefault().postSticky(refreshOrdersEvent);
    finish();
  }
}

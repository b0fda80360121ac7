/*
 * Collects a written reason and up to five photos to reject an order, then hands them to the
 * rejection presenter for upload and submission. Photos come back from the picker screen through
 * onActivityResult and go into imageItems, the same list the horizontal RecyclerView adapter
 * shows. The commit button either uploads that list first or, when it is empty, submits at once
 * with no images. The presenter calls back with the uploaded image URLs through onImagesUploaded,
 * which starts the rejection request. onRejectSuccess then posts an event and closes the screen.
 */
package com.pelvatix.tms.app.order.rejection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseLoadActivity;
import com.pelvatix.tms.app.order.checkindifference.differenceremark.ImageSelectAdapter;
import com.pelvatix.tms.image.PickerImageLoader;
import com.pelvatix.tms.module.event.SignOrderSuccessEvent;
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

public class RejectionOrderActivity extends BaseLoadActivity implements RejectionContract.RejectionView {

    private RejectionContract.RejectionPresenter presenter;
    private ImageSelectAdapter imageAdapter;
    /**
     * The same list instance is given to imageAdapter and, on commit, to the presenter, so a
     * removal here changes both what is shown and what is uploaded.
     */
    private ArrayList<ImageItem> imageItems;
    private String orderNo;

    //图片选择的一些封装对象
    private int maxImageCount = 5;//照片选择最大个数
    private ImagePicker imagePicker;
    /**
     * Grows with every batch the picker returns; refreshPickedImages removes these items from
     * imageItems before adding them again.
     */
    private ArrayList<ImageItem> selectedImages;
    /**
     * Holds the latest picker result; it stays null until a result with request code 100 arrives.
     */
    private ArrayList<ImageItem> pickedImages = null;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.cet_remark)
    EditText mCetRemark;
    @BindView(R.id.rv_img_list)
    RecyclerView mRvImgList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_difference_remark);
        ButterKnife.bind(this);
        presenter = RejectionOrderPresenter.newInstance();
        // The view is attached before any click can reach the presenter, because its callbacks
        // call view methods directly.
        presenter.attachView(this);

        // initViews sets the layout manager before initImageList sets the adapter; imagePicker is
        // only used on the add click, after initImagePicker has run.
        initViews();
        initImageList();
        initImagePicker();
    }

    private void initViews() {
        mTxtTitle.setText("拒收");
        mCetRemark.setHint("请填写拒收原因");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvImgList.setLayoutManager(layoutManager);
        mRvImgList.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(30)));
    }

    private void initImageList() {
        // The order number comes from the launching intent and is passed unchanged to
        // submitRejection, even when it is null.
        orderNo = getIntent().getStringExtra("orderNo");
        imageItems = new ArrayList<>();
        imageAdapter = new ImageSelectAdapter(imageItems, this);
        mRvImgList.setAdapter(imageAdapter);
        imageAdapter.setOnActionListener(new ImageSelectAdapter.OnImageSelectListener() {
            @Override
            public void itemClick(int position) {

            }

            @Override
            public void onDeleteClick(int position) {

            }

            @Override
            public void onAddClick() {
                // The picker limit is the number of free slots: with 2 images already in
                // imageItems and maxImageCount 5, it is set to 3.
                imagePicker.setSelectLimit(imageItems == null ? maxImageCount : maxImageCount - imageItems.size());
                Intent intent = new Intent(RejectionOrderActivity.this, ImageGridActivity.class);
                intent.putExtra("TAKE", false);
                // Request code 100 is the only code onActivityResult accepts.
                startActivityForResult(intent, 100);
            }
        });

        imageAdapter.setOnLongClickListener(new ImageSelectAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // With no images there is nothing to delete, so no dialog is shown.
                if (CommonUtils.isEmptyCollection(imageItems)) return;
                TipsDialog.newBuilder(RejectionOrderActivity.this)
                    .setTitle("删除").setMessage("确认删除该图片吗？")
                    .setButton(new TipsDialog.OnClickListener() {
                        @Override
                        public void onItem(TipsDialog dialog, int which) {
                            // Only which == 1 removes the image at the position captured when the
                            // long click happened; any other button just closes the dialog.
                            if (which == 1) {
                                imageItems.remove(position);
                                imageAdapter.notifyDataSetChanged();
                            }
                            dialog.dismiss();
                        }
                    }, "取消", "确定").create().show();
            }
        });
    }

    private void initImagePicker() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImageCount);  //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        selectedImages = new ArrayList<>();
    }

    @OnClick({R.id.iv_back, R.id.txt_commit_difference})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_commit_difference:
                // With no photos the upload step is skipped and the rejection is submitted with a
                // null image list.
                if(CommonUtils.isEmptyCollection(imageItems)) {
                    onImagesUploaded(null);
                } else{
                    commitImages();
                }
                break;
            default:
                break;
        }
    }

    private void commitImages() {
        presenter.uploadImages(getApplicationContext(), imageItems);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only when the result code is 1004, the request code is 100 and data is
        // present; the picked items are read from the "extra_result_items" extra.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                refreshPickedImages();
            }
        }
    }

    private void refreshPickedImages() {
        if (pickedImages == null) return;
        if (imageItems == null) imageItems = new ArrayList<>();
        // Earlier batches are taken out of imageItems, this batch is appended to selectedImages,
        // and then all accumulated batches go to the adapter through addItems.
        selectedImages.retainAll(imageItems);
        imageItems.removeAll(selectedImages);
        selectedImages.addAll(pickedImages);
        if (imageAdapter == null) {
            imageItems.addAll(selectedImages);
            imageAdapter = new ImageSelectAdapter(imageItems, this);
        } else {
            imageAdapter.addItems(selectedImages);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showLong(this, msg);
    }

    @Override
    public void onImagesUploaded(List<String> images) {

        // The remark is trimmed, and images holds the URLs from the presenter or null when nothing
        // was picked.
        presenter.submitRejection(images, orderNo, mCetRemark.getText().toString().trim());
    }

    @Override
    public void onRejectSuccess() {
        showToast("已经拒收改订单");
        // The event is posted before finish so that EventBus subscribers hear about the rejection
        // even though this screen closes.
        EventBus.getDefault().post(new SignOrderSuccessEvent());
        finish();
    }
}

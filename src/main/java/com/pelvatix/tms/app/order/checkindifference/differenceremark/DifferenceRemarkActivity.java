/*
 * Lets the user write a difference remark and pick up to five images, then hands both back through
 * a sticky SendDifferenceRemarkEvent and finishes. Images passed in as address strings under
 * imgList appear first. New images come from ImageGridActivity and are merged in onActivityResult.
 * On commit, an empty image list sends the remark with null images right away. Otherwise the
 * presenter uploads the images, and showUploadResultList sends the returned addresses.
 * selectedImages is the same list object the adapter displays, so edits to it show up after a
 * notify.
 */
package com.pelvatix.tms.app.order.checkindifference.differenceremark;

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
import com.pelvatix.tms.image.PickerImageLoader;
import com.pelvatix.tms.module.event.SendDifferenceRemarkEvent;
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

/**
 * 差异备注和图片上传
 */
public class DifferenceRemarkActivity extends BaseLoadActivity implements DifferenceRemarkContract.View2 {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.rv_img_list)
    RecyclerView mRvImgList;
    @BindView(R.id.cet_remark)
    EditText mEtRemark;

    private DifferenceRemarkContract.Presenter mPresenter;
    private ImageSelectAdapter imageAdapter; //横向列表
    private ImagePicker imagePicker;
    /**
     * Accumulates every picker result so far; mergeResultImages appends only the latest result to
     * selectedImages.
     */
    private ArrayList<ImageItem> addedImages;//新增图片集合
    private ArrayList<ImageItem> selectedImages;//保存已选择图片，即最终数据
    private int maxImageCount = 5;//最大图片数
    private ArrayList<ImageItem> resultImages = null;   //返回的图片列表

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_difference_remark);
        ButterKnife.bind(this);
        mPresenter = DifferenceRemarkPresenter.newInstance();
        mPresenter.attachView(this);
        initTitleAndList(); //页面标题以及查看图片横向列表
        initImageList();  //初始化图片选择列表
        // Configured last, but the add-tile handler calls imagePicker, so it is ready before any
        // user tap.
        initImagePicker();
    }

    //初始化图片选择列表
    private void initImageList() {
        //设置列表数据
        List<String> images = getIntent().getStringArrayListExtra("imgList");
        //图片集合，用于设置adapter
        selectedImages = new ArrayList<>();
        // Each incoming address is wrapped in an ImageItem, with the same flag set that the
        // adapter checks before calling loadRemoteImage.
        if (!CommonUtils.isEmptyCollection(images)) {
            for (String s : images) {
                ImageItem item = new ImageItem();
                item.path = s;
                item.isRemote = true;
                selectedImages.add(item);
            }
        }
        // The adapter keeps selectedImages itself, so removals made here appear after
        // notifyDataSetChanged.
        imageAdapter = new ImageSelectAdapter(selectedImages, this);
        mRvImgList.setAdapter(imageAdapter);
        imageAdapter.setOnActionListener(new ImageSelectAdapter.OnImageSelectListener() {
            @Override
            public void onAddClick() {
                // For example, with 2 images already chosen, the picker is limited to 5 - 2 = 3
                // more.
                imagePicker.setSelectLimit(selectedImages == null ? maxImageCount : maxImageCount - selectedImages.size());//剩余可选数量
                Intent intent = new Intent(DifferenceRemarkActivity.this, ImageGridActivity.class);
                intent.putExtra("TAKE", false);
                // Request code 100 is matched in onActivityResult to pick up the chosen images.
                startActivityForResult(intent, 100);
            }

            @Override
            public void onDeleteClick(int position) {

            }

            @Override
            public void itemClick(int position) {

            }

        });

        imageAdapter.setOnLongClickListener(new ImageSelectAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
                // With no images there is nothing to delete, so no dialog is shown.
                if (CommonUtils.isEmptyCollection(selectedImages)) {
                    return;
                }
                //长按删除
                TipsDialog.newBuilder(DifferenceRemarkActivity.this)
                        .setTitle("删除")
                        .setMessage("确认删除该图片吗？")
                        .setButton(new TipsDialog.OnClickListener() {
                            @Override
                            public void onItem(TipsDialog dialog, int which) {
                                // Only which == 1 removes the image and refreshes the list; any
                                // other choice just closes the dialog.
                                if (which == 1) {
                                    selectedImages.remove(position);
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

    /**
     * Sets the page title and lays the image list out horizontally.
     */
    private void initTitleAndList() {
        mTxtTitle.setText("上传差异图片");
        //图片列表
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvImgList.setLayoutManager(manager);
        //分割线配置
        mRvImgList.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(30)));

    }

    //初始化图片选择框架
    private void initImagePicker() {
        // Configures the picker that the add-tile handler later limits to the remaining image
        // count.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PickerImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);//显示拍照按钮
        imagePicker.setCrop(false);//允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);//是否按矩形区域保存
        imagePicker.setSelectLimit(maxImageCount);//选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
        imagePicker.setFocusWidth(800);//裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);//裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        // Created here; mergeResultImages uses it and expects it to be non-null.
        addedImages = new ArrayList<>();
    }

    @OnClick({R.id.iv_back, R.id.txt_commit_difference})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.txt_commit_difference) {
            //提交图片上传
            if (CommonUtils.isEmptyCollection(selectedImages)) {
                //如果图片为空直接返回
                EventBus.getDefault().postSticky(new SendDifferenceRemarkEvent(mEtRemark.getText().toString().trim(), null));
                // Because the post is sticky, a subscriber that registers after this screen closes
                // still receives the event.
                finish();
            } else {
                //上传图片回调重新提交
                submitImages();
            }
        }
    }

    /**
     * Uploads with the application context. The outcome returns through the view callbacks
     * declared in the contract.
     */
    private void submitImages() {
        mPresenter.uploadImages(getApplicationContext(), selectedImages);
    }

    /**
     * 显示新增的图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Merges only the picker's result, request 100 with result code 1004 and non-null data.
        // Any other return leaves the list unchanged.
        if (resultCode == 1004 && data != null && requestCode == 100) {
            resultImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            mergeResultImages();
        }
    }


    /**
     * Trace: a first pick returning A and B appends both, and addedImages becomes [A, B]. A second
     * pick returning C appends only C, and addedImages becomes [A, B, C].
     */
    private void mergeResultImages() {
        if (resultImages != null) {
            if (selectedImages == null)
                selectedImages = new ArrayList<>();
            selectedImages.removeAll(resultImages);
            addedImages.addAll(resultImages);
            // When an adapter already exists, addItems appends to the list the adapter shares with
            // selectedImages.
            if (imageAdapter == null) {
                selectedImages.addAll(resultImages);
                imageAdapter = new ImageSelectAdapter(selectedImages,this);
            }
            else
                imageAdapter.addItems(resultImages);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showLong(this, message);
    }

    /**
     * Posts the trimmed remark together with the uploaded image addresses as a sticky event, then
     * closes the screen.
     */
    @Override
    public void showUploadResultList(List<String> data) {
        //提交远程图片地址
        EventBus.getDefault().postSticky(new SendDifferenceRemarkEvent(mEtRemark.getText().toString().trim(), data));
        finish();
    }
}

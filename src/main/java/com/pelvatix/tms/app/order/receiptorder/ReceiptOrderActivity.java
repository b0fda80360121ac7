/*
 * Screen for attaching up to five photos and a remark to an order's receipt, then submitting it.
 * On start it asks the presenter for the existing receipt of the intent's orderNo; showReceipt
 * then picks insert or modify mode and, in modify mode, preloads the saved remark and image URLs.
 * Photos come back from the picker activity and are merged into imageItems, the list the adapter
 * shows, and a long press deletes one. Commit either goes straight to onImagesUploaded with null
 * or has the presenter upload imageItems first, which then calls onImagesUploaded with URLs to
 * insert or update by submitMode.
 */
package com.pelvatix.tms.app.order.receiptorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.pelvatix.tms.module.response.SelectReceiptOrderRes;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.widget.LineItemDecoration;
import com.pelvatix.tms.widget.dialog.TipsDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

public class ReceiptOrderActivity extends BaseLoadActivity implements ReceiptOrderContract.ReceiptOrderView {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.cet_remark)
    EditText mCetRemark;
    @BindView(R.id.rv_img_list)
    RecyclerView mRvImgList;

    /**
     * Created in onCreate through newInstance and attached to this activity before initView runs.
     */
    private ReceiptOrderContract.ReceiptOrderPresenter presenter;

    /**
     * Read from the intent extra orderNo in initImageAdapter; it is null when the extra is
     * missing.
     */
    private String orderNo;
    /**
     * Set only when showReceipt gets a receipt with an order number; updateReceipt copies its id
     * and order number into the request.
     */
    private SelectReceiptOrderRes selectedReceipt;

    private ImageSelectAdapter imageAdapter;
    private ImagePicker imagePicker;
    /**
     * Upper bound passed to the picker during setup and used again to work out the remaining room
     * when more photos are added.
     */
    private int maxImageCount = 5;

    private ArrayList<ImageItem> imageItems;//当前的img数据源
    private ArrayList<ImageItem> pickedImages;//加入adapter需迭代的数据
    private ArrayList<ImageItem> resultImages = null;//调用传回的img数据源

    //提交状态(100001 插入模式；100002 修改模式)
    private int submitMode = 100001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_difference_remark);
        ButterKnife.bind(this);

        presenter = ReceiptOrderPresenterImpl.newInstance();
        presenter.attachView(this);

        // initImageAdapter also reads orderNo, so it has to run here in onCreate, before onStart
        // passes orderNo to loadReceipt.
        initView();
        initImageAdapter();
        initImagePicker();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, including coming back from the picker
        // activity, so the receipt is loaded again each time.
        presenter.loadReceipt(orderNo);
    }

    private void initView() {
        mTxtTitle.setText("上传回单");
        //img确认列表初始化
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvImgList.setLayoutManager(linearLayoutManager);
        LineItemDecoration lineItemDecoration = new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(30));
        mRvImgList.addItemDecoration(lineItemDecoration);
    }


    /**
     * Besides wiring the adapter, this reads orderNo from the intent and creates imageItems, the
     * one list the adapter, deletion, merging and submission all share.
     */
    private void initImageAdapter() {
        orderNo = getIntent().getStringExtra("orderNo");
        imageItems = new ArrayList<>();
        imageAdapter = new ImageSelectAdapter(imageItems, this);
        mRvImgList.setAdapter(imageAdapter);
        //添加图片
        imageAdapter.setOnActionListener(new ImageSelectAdapter.OnImageSelectListener() {
            // Passes the remaining room to the picker's setSelectLimit, e.g. with 5 allowed and 2
            // already listed it passes 3. Request code 100 is the one onActivityResult checks for.
            @Override
            public void onAddClick() {
                //打开图片选择页面
                imagePicker.setSelectLimit(imageItems == null ? maxImageCount : (maxImageCount - imageItems.size()));
                Intent intent = new Intent(ReceiptOrderActivity.this, ImageGridActivity.class);
                intent.putExtra("TAKE", false);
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
            public void onItemLongClick(final int position) {
                // There is nothing to delete in an empty list, so no dialog is shown.
                if (CommonUtils.isEmptyCollection(imageItems)) {
                    return;
                }
                TipsDialog.newBuilder(ReceiptOrderActivity.this)
                        .setTitle("删除")
                        .setMessage("确认删除该图片吗？")
                        .setButton(new TipsDialog.OnClickListener() {
                            @Override
                            public void onItem(TipsDialog dialog, int which) {
                                // The buttons are given as 取消 then 确定, and only which == 1 removes
                                // the image at the captured position; the dialog is dismissed on
                                // either choice.
                                if (which == 1) {
                                    //确定删除
                                    pickedImages.remove(imageItems.remove(position));
                                    imageAdapter.notifyDataSetChanged();
                                }
                                dialog.dismiss();
                            }
                        }, "取消", "确定").create().show();

            }
        });
    }

    /**
     * Configures the shared ImagePicker instance on each onCreate. It also creates pickedImages,
     * which mergeResultImages uses without a null check.
     */
    private void initImagePicker() {
        //图片选择器配置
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
        pickedImages = new ArrayList<>();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code 1004 for request 100 that carries data is read, and its list
        // comes from the extra_result_items extra.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                resultImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                mergeResultImages();
            }
        }
    }

    /**
     * 当回调回来resultImages有数据后迭代跟新到adapter的pickedImages中去
     */
    private void mergeResultImages() {
        // If the picker returned no list, nothing is merged.
        if (resultImages == null) {
            return;
        }
        if (imageItems == null) {
            imageItems = new ArrayList<>();
        }
        // First removes the previously picked images from imageItems, then appends the new result
        // to pickedImages, so pickedImages collects every image picked across picker rounds.
        imageItems.removeAll(pickedImages);
        pickedImages.addAll(resultImages);
        // imageAdapter is created in onCreate, so addItems is the usual path; the first branch
        // runs only when the adapter is null.
        if (imageAdapter == null) {
            imageItems.addAll(pickedImages);
            imageAdapter = new ImageSelectAdapter(imageItems, this);
        } else {
            imageAdapter.addItems(pickedImages);
        }
    }

    @OnClick({R.id.iv_back, R.id.txt_commit_difference})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                finish();
                break;
            // With no images the upload step is skipped and onImagesUploaded gets null, which the
            // presenter turns into five empty receipt slots.
            case R.id.txt_commit_difference:
                //提交
                if (CommonUtils.isEmptyCollection(imageItems)) {
                    onImagesUploaded(null);
                } else {
                    //先提交图片列表
                    submitImages();
                }
                break;
        }
    }


    private void submitImages() {
        presenter.uploadImages(getApplicationContext(), imageItems);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showLong(this, msg);
    }

    /**
     * Reached either directly with null or from the presenter with uploaded URLs. submitMode, set
     * earlier by showReceipt, decides between inserting by orderNo and updating selectedReceipt,
     * and in both cases the remark is trimmed.
     */
    @Override
    public void onImagesUploaded(List<String> list) {
        if (submitMode == 100001) {
            presenter.insertReceipt(list, mCetRemark.getText().toString().trim(), orderNo);
        } else {
            presenter.updateReceipt(list, mCetRemark.getText().toString().trim(), selectedReceipt);
        }
    }

    @Override
    public void onSubmitSuccess(String msg) {
        showToast(msg);
        finish();
    }

    /**
     * A null receipt, or one without an order number, means none exists yet, so the screen stays
     * in insert mode.
     */
    @Override
    public void showReceipt(SelectReceiptOrderRes receipt) {
        if (receipt == null || TextUtils.isEmpty(receipt.getOrderNo())) {
            //提交状态(100001 插入模式；100002 修改模式)
            submitMode = 100001;
        } else {
            boolean firstLoad = selectedReceipt == null;
            selectedReceipt = receipt;
            submitMode = 100002;
            if (firstLoad) {
                mCetRemark.setText(receipt.getRemark());
                fillReceiptImages(receipt);
            }
        }
    }

    /**
     * Collects the non-empty receipt1 to receipt5 values in order, e.g. only receipt1 and receipt3
     * set gives two images. Each one becomes an ImageItem with path holding the URL and isRemote set to
     * true, and uploadImages passes such items through as URLs instead of compressing them.
     */
    private void fillReceiptImages(SelectReceiptOrderRes receipt) {
        ArrayList<String> imgList = new ArrayList<>();
        if (!TextUtils.isEmpty(receipt.getReceipt1())) {
            imgList.add(receipt.getReceipt1());
        }
        if (!TextUtils.isEmpty(receipt.getReceipt2())) {
            imgList.add(receipt.getReceipt2());
        }
        if (!TextUtils.isEmpty(receipt.getReceipt3())) {
            imgList.add(receipt.getReceipt3());
        }
        if (!TextUtils.isEmpty(receipt.getReceipt4())) {
            imgList.add(receipt.getReceipt4());
        }
        if (!TextUtils.isEmpty(receipt.getReceipt5())) {
            imgList.add(receipt.getReceipt5());
        }
        if (CommonUtils.isEmptyCollection(imgList)) {
            return;
        }

        // Only the first loaded receipt reaches here: the saved photos replace those listed before
        for (int i = imageItems.size() - 1; i >= 0; i--) {
            if (imageItems.get(i).isRemote) {
                imageItems.remove(i);
            }
        }
        for (String imgUrl : imgList) {
            ImageItem item = new ImageItem();
            item.path = imgUrl;
            item.isRemote = true;
            imageItems.add(item);
        }
        // notifyDataSetChanged is needed because imageItems was changed directly rather than
        // through the adapter.
        imageAdapter.notifyDataSetChanged();
    }
}

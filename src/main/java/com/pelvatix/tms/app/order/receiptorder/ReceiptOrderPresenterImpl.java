/*
 * Presenter behind the receipt screen: it fetches an order's existing receipt, uploads newly
 * picked photos and saves the receipt with up to five image URLs. uploadImages splits the view's
 * images into local files, which it compresses and sends in one multipart request, and URLs
 * already held, then hands the combined URL list back through onImagesUploaded. The view then
 * calls insertReceipt or updateReceipt. Every network call shows loading first, and each callback
 * returns at once when the view is no longer alive, skipping hideLoading too.
 */
package com.pelvatix.tms.app.order.receiptorder;

import android.content.Context;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.util.compress.ImageCompressor;
import com.pelvatix.tms.module.HttpResult;
import com.pelvatix.tms.module.request.InsertReceiptOrderReq;
import com.pelvatix.tms.module.request.SelectReceiptOrderReq;
import com.pelvatix.tms.module.request.UpdateReceiptOrderReq;
import com.pelvatix.tms.module.response.SelectReceiptOrderRes;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 功能描述: 电子回执单
 */

public class ReceiptOrderPresenterImpl implements ReceiptOrderContract.ReceiptOrderPresenter {

    private ReceiptOrderContract.ReceiptOrderView view;

    /**
     * Both lists are emptied at the start of each uploadImages call and then read by its upload
     * callback.
     */
    private ArrayList<File> imageFiles = new ArrayList<>();
    private List<String> uploadedUrls = new ArrayList<>();
    private boolean enabled = true;
    /**
     * Taken from ApiFacade.getInstance in the constructor and used for select, insert and update;
     * uploads go through ApiClient instead.
     */
    private TmsService repository;

    private ReceiptOrderPresenterImpl() {
        repository = ApiFacade.getInstance();
    }

    public static ReceiptOrderPresenterImpl newInstance() {
        return new ReceiptOrderPresenterImpl();
    }

    @Override
    public void attachView(ReceiptOrderContract.ReceiptOrderView view) {
        this.view = PresenterBinder.bind(view);
    }

    /**
     * Does nothing; loading starts from the activity's onStart through loadReceipt.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void uploadImages(Context context, ArrayList<ImageItem> imageUriList) {
        //压缩图片并上传服务器...
        imageFiles.clear();
        // Clearing both lists first keeps a retried commit from resending images gathered on an
        // earlier attempt.
        uploadedUrls.clear();
        // Items with isRemote false have path treated as a local path and compressed into imageFiles, while
        // items with isRemote true keep path as a URL. For example, three items with one of them flagged
        // give two files to upload and one kept URL.
        for (ImageItem item : imageUriList) {
            if (!item.isRemote) {
                File file = new File(item.path);
                file = ImageCompressor.with(context).compress(file);
                imageFiles.add(file);
            } else {
                uploadedUrls.add(item.path);
            }
        }

        // When every image is already a URL, no request is made and loading is never shown.
        if (CommonUtils.isEmptyCollection(imageFiles)) {
            // 没有新图片时直接提交已上传的图片
            view.onImagesUploaded(uploadedUrls);
            return;
        }
        // Every file goes into its own form part named image with the image/JPEG media type,
        // whatever its real format.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (File file : imageFiles) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/JPEG"), file);
            builder.addFormDataPart("image", file.getName(), requestFile);
        }
        builder.setType(MultipartBody.FORM);
        MultipartBody body = builder.build();

        Call<HttpResult<List<String>>> call = ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost).batchUploadFiles(body);
        // 加载对话框显示
        view.showLoading();
        call.enqueue(new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> list) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                // A null list counts as failure: the user gets a toast and nothing is submitted.
                if (list == null) {
                    view.showToast("上传图片失败");
                    return;
                }
                // Kept URLs come first and newly returned ones after, so in the example above the
                // one existing URL is followed by the two new ones, and that order sets their
                // receipt slots.
                if (!CommonUtils.isEmptyCollection(uploadedUrls)) {
                    uploadedUrls.addAll(list);
                    view.onImagesUploaded(uploadedUrls);
                } else {
                    view.onImagesUploaded(list);
                }

            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.handleResult(e);
            }
        });
    }

    @Override
    public void insertReceipt(List<String> list, String remark, String orderNo) {
        InsertReceiptOrderReq requestReq = new InsertReceiptOrderReq();
        requestReq.setGroupId(SessionManager.getGroupId());
        requestReq.setOrderNo(orderNo);
        requestReq.setRemark(remark);
        // All five slots start as empty strings, so a null or short list still sends every field,
        // e.g. two URLs fill receipt1 and receipt2 and leave receipt3 to receipt5 empty.
        requestReq.setReceipt1("");
        requestReq.setReceipt2("");
        requestReq.setReceipt3("");
        requestReq.setReceipt4("");
        requestReq.setReceipt5("");
        if (!CommonUtils.isEmptyCollection(list)) {
            // The list index picks the slot, and entries past the fifth are ignored.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    requestReq.setReceipt1(list.get(i));
                } else if (i == 1) {
                    requestReq.setReceipt2(list.get(i));
                } else if (i == 2) {
                    requestReq.setReceipt3(list.get(i));
                } else if (i == 3) {
                    requestReq.setReceipt4(list.get(i));
                } else if (i == 4) {
                    requestReq.setReceipt5(list.get(i));
                }
            }
        }

        view.showLoading();
        //插入上传电子回执单接口
        repository.insertReceiptOrder(requestReq, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.onSubmitSuccess("上传电子回执单成功");
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.handleResult(e);
            }
        });
    }

    @Override
    public void loadReceipt(String orderNo) {
        //根据订单号获取电子回执单
        SelectReceiptOrderReq requestReq = new SelectReceiptOrderReq();
        requestReq.setGroupId(SessionManager.getGroupId());
        requestReq.setOrderNo(orderNo);
        view.showLoading();
        repository.selectReceiptOrder(requestReq, new ApiCallback<SelectReceiptOrderRes>() {
            @Override
            public void onSuccess(SelectReceiptOrderRes data) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                // data may be null here, and showReceipt treats that as no existing receipt.
                view.showReceipt(data);
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.handleResult(e);
            }
        });
    }

    @Override
    public void updateReceipt(List<String> list, String remark, SelectReceiptOrderRes receipt) {
        // receipt must be non-null, since its id and order number are copied into the request.
        UpdateReceiptOrderReq requestReq = new UpdateReceiptOrderReq();
        requestReq.setGroupId(SessionManager.getGroupId());
        requestReq.setId(receipt.getId());
        requestReq.setOrderNo(receipt.getOrderNo());
        requestReq.setRemark(remark);
        // Slots are filled the same way as in insertReceipt, so any slot beyond the list's length
        // is sent as an empty string.
        requestReq.setReceipt1("");
        requestReq.setReceipt2("");
        requestReq.setReceipt3("");
        requestReq.setReceipt4("");
        requestReq.setReceipt5("");

        if (!CommonUtils.isEmptyCollection(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    requestReq.setReceipt1(list.get(i));
                } else if (i == 1) {
                    requestReq.setReceipt2(list.get(i));
                } else if (i == 2) {
                    requestReq.setReceipt3(list.get(i));
                } else if (i == 3) {
                    requestReq.setReceipt4(list.get(i));
                } else if (i == 4) {
                    requestReq.setReceipt5(list.get(i));
                }
            }
        }

        view.showLoading();
        //修改电子回执单接口
        repository.updateReceiptOrder(requestReq, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.onSubmitSuccess("修改电子回执单成功");
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                view.handleResult(e);
            }
        });
    }
}

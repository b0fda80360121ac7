/*
 * Sends an order rejection in two stages: optional image upload, then the rejection request.
 * uploadImages sorts the chosen items into files to compress and values to pass through unchanged,
 * sends the files as one multipart request, and hands the combined URL list to the view. The view
 * then calls submitRejection, which fills up to five image slots in the request and reports
 * success or the API error back to the view. Each callback checks that the view is still alive
 * before touching it.
 */
package com.pelvatix.tms.app.order.rejection;

import android.content.Context;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.HttpResult;
import com.pelvatix.tms.module.request.RejectionOrderReq;
import com.pelvatix.tms.net.ApiCallback;
import com.pelvatix.tms.net.ApiClient;
import com.pelvatix.tms.net.ApiException;
import com.pelvatix.tms.net.TmsApi;
import com.pelvatix.tms.util.CommonUtils;
import com.pelvatix.tms.util.compress.ImageCompressor;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class RejectionOrderPresenter implements RejectionContract.RejectionPresenter {

    private RejectionContract.RejectionView view;
    /**
     * Shared between uploadImages and its async callback; both lists are cleared at the start of
     * each call.
     */
    private ArrayList<File> imageFiles = new ArrayList<>();
    private List<String> uploadedUrls = new ArrayList<>();
    private TmsService orderApi;

    private RejectionOrderPresenter() {
        orderApi = ApiFacade.getInstance();
    }

    public static RejectionOrderPresenter newInstance() {
        return new RejectionOrderPresenter();
    }

    @Override
    public void attachView(RejectionContract.RejectionView view) {
        this.view = PresenterBinder.bind(view);
    }

    @Override
    public void detachView() {

    }

    @Override
    public void uploadImages(Context context, ArrayList<ImageItem> imageItems) {
        // 每次提交重新收集，避免重试时重复上传
        imageFiles.clear();
        uploadedUrls.clear();
        for (ImageItem item : imageItems) {
            // Items whose isRemote is false have their path compressed into a file for upload; the
            // others have path added as-is to uploadedUrls.
            if (!item.isRemote) {
                File file = new File(item.path);
                imageFiles.add(ImageCompressor.get(context).compress(file));
            } else {
                uploadedUrls.add(item.path);
            }
        }
        if (CommonUtils.isEmptyCollection(imageFiles)) return;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (File file : imageFiles) {
            // Each file becomes a form part named "image" with type image/JPEG and its own file
            // name.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/JPEG"), file);
            builder.addFormDataPart("image", file.getName(), requestBody);
        }
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        // The upload call is built against ServerConfig.apiHost through ApiClient, separately
        // from orderApi.
        Call<HttpResult<List<String>>> call = ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
            .batchUploadFiles(multipartBody);
        view.showLoading();
        call.enqueue(new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                // The screen may have closed while the request ran, so the callback stops if the
                // view is gone.
                if (!view.isAlive()) return;
                view.stopRefresh();
                if(data == null) {
                    view.showToast("上传图片失败");
                    return;
                }
                // Passed-through values come first and new URLs follow: with items [kept A, new B,
                // kept C] the list sent on is [A, C, B'], which sets the slot order used in
                // submitRejection.
                if (!CommonUtils.isEmptyCollection(uploadedUrls)) {
                    uploadedUrls.addAll(data);
                    view.onImagesUploaded(uploadedUrls);
                } else {
                    view.onImagesUploaded(data);
                }
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) return;
                view.stopRefresh();
                view.handleResult(e);
            }
        });
    }

    @Override
    public void submitRejection(List<String> images, String orderNo, String remark) {
        RejectionOrderReq req = new RejectionOrderReq();
        req.setDriverId(SessionManager.getDriverId());
        req.setGroupId(SessionManager.getGroupId());
        req.setOrderNo(orderNo);
        req.setRemark(remark);
        // All five slots are set to an empty string first, so unused slots are sent empty rather
        // than left unset.
        req.setUnusual1("");
        req.setUnusual2("");
        req.setUnusual3("");
        req.setUnusual4("");
        req.setUnusual5("");
        // Only indexes 0 to 4 are placed: three images fill slots 1 to 3 and leave 4 and 5 empty,
        // and a sixth image would be skipped.
        if(!CommonUtils.isEmptyCollection(images)) {
            for(int i = 0; i < images.size(); ++i) {
                if(i == 0) {
                    req.setUnusual1(images.get(i));
                } else if(i == 1) {
                    req.setUnusual2(images.get(i));
                } else if(i == 2) {
                    req.setUnusual3(images.get(i));
                } else if(i == 3) {
                    req.setUnusual4(images.get(i));
                } else if(i == 4) {
                    req.setUnusual5(images.get(i));
                }
            }
        }
        view.showLoading();
        // On success the view shows its toast, posts the event and closes itself; on failure the
        // ApiException goes to handleResult.
        orderApi.rejectOrder(req, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (!view.isAlive()) return;
                view.stopRefresh();
                view.onRejectSuccess();
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) return;
                view.stopRefresh();
                view.handleResult(e);
            }
        });
    }
}

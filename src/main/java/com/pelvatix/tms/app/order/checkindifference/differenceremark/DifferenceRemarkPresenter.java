/*
 * Splits a list of picked images into ones to upload and ones to keep, compresses and sends the
 * first group in one multipart request, and gives the view one combined list of strings.
 * attachView must run before uploadImages, because the loading indicator and both callbacks go
 * through view. imageFiles and uploadedUrls are fields, and each uploadImages call clears them
 * before gathering again on the same instance.
 */
package com.pelvatix.tms.app.order.checkindifference.differenceremark;

import android.content.Context;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.api.ApiFacade;
import com.pelvatix.tms.api.TmsService;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.module.HttpResult;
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

public class DifferenceRemarkPresenter implements DifferenceRemarkContract.Presenter {

    private final TmsService repository;
    private DifferenceRemarkContract.View2 view;
    /**
     * Compressed files waiting to be sent. Only items whose isRemote is false are added here.
     */
    private ArrayList<File> imageFiles = new ArrayList<>();
    /**
     * Strings taken unchanged from items whose isRemote is true. They are later joined with the server's
     * reply.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * The constructor is private, so instances come only from newInstance. The repository is
     * fetched once here.
     */
    private DifferenceRemarkPresenter() {
        repository = ApiFacade.getInstance();
    }

    public static DifferenceRemarkPresenter newInstance() {
        return new DifferenceRemarkPresenter();
    }

    @Override
    public void attachView(DifferenceRemarkContract.View2 view) {
        // Stores the view only after PresenterBinder.checkNotNull, because every later callback
        // dereferences it.
        this.view = PresenterBinder.checkNotNull(view);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void uploadImages(Context context, ArrayList<ImageItem> images) {
        imageFiles.clear();
        uploadedUrls.clear();
        // For example, three items with isRemote false, true, false give two compressed files and one
        // entry in uploadedUrls.
        for (ImageItem image : images) {
            if (!image.isRemote) {
                File imageFor = new File(image.path);
                // compress returns the File directly, so compression runs on the calling thread
                // before any request is built.
                File file = ImageCompressor.with(context).compress(imageFor);
                imageFiles.add(file);
            } else {
                uploadedUrls.add(image.path);
            }
        }
        // With nothing new to send, the kept strings go to showUploadResultList at once, with no
        // loading indicator and no request.
        if (CommonUtils.isEmptyCollection(imageFiles)) {
            view.showUploadResultList(uploadedUrls);
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (File file : imageFiles) {
            // Every part is labelled image/JPEG and uses the form field name image.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/JPEG"), file);
            builder.addFormDataPart("image", file.getName(), fileBody);
        }
        builder.setType(MultipartBody.FORM);
        MultipartBody multipartBody = builder.build();
        // The request goes through a client built for ServerConfig.apiHost, not through
        // repository.
        final Call<HttpResult<List<String>>> listCall = ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost).batchUploadFiles(multipartBody);
        view.showLoading();
        listCall.enqueue(new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {
                // The view may have closed while the request was in flight, so isAlive stops any
                // update to it.
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                // A null list counts as a failed upload. The message is shown in place of a
                // result.
                if (strings == null) {
                    view.showMessage("上传图片失败");
                    return;
                }
                // Server strings are appended after the kept ones. With one kept entry and two
                // uploads, the view gets three strings, with the kept one first.
                if (!CommonUtils.isEmptyCollection(uploadedUrls)) {
                    uploadedUrls.addAll(strings);
                    view.showUploadResultList(uploadedUrls);
                } else {
                    view.showUploadResultList(strings);
                }
            }

            @Override
            public void onApiError(ApiException e) {
                if (!view.isAlive()) {
                    return;
                }
                view.stopRefresh();
                // The refresh indicator is stopped first, then the error goes to the view's
                // handleResult.
                view.handleResult(e);
            }
        });
    }
}

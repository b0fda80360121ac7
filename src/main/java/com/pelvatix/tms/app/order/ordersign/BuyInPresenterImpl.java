/*
 * Drives the buy-in signing screen: it looks up goods by barcode and submits a signed buy-in
 * record, reporting progress and results to the attached BuyInView. Submitting first compresses
 * any local images, uploads them in one multipart request, joins the returned strings with commas,
 * and only then saves the record. With no local images it saves straight away with an empty
 * picture value. attachView must be called before the other methods, since each of them uses the
 * view field.
 */
package com.pelvatix.tms.app.order.ordersign;

import android.content.Context;

import com.pelvatix.util.PresenterBinder;
import com.pelvatix.tms.config.ServerConfig;
import com.pelvatix.tms.config.SessionManager;
import com.pelvatix.tms.module.HttpResult;
import com.pelvatix.tms.module.UserBean;
import com.pelvatix.tms.module.request.QueryBuyInByBarcodeReq;
import com.pelvatix.tms.module.response.Goods;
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

public class BuyInPresenterImpl implements OrderSignContract.BuyInPresenter {

  private OrderSignContract.BuyInView view;
  /**
   * Compressed files for the current submit. The list is reused between calls, so it is cleared at
   * the start of submitSign and again when the upload callback fires.
   */
  private ArrayList<File> imageFiles;

  private BuyInPresenterImpl() {
    this.imageFiles = new ArrayList<>();
  }

  public static BuyInPresenterImpl create() {
    return new BuyInPresenterImpl();
  }

  @Override
  public void attachView(OrderSignContract.BuyInView view) {
    this.view = PresenterBinder.bind(view);
  }

  @Override
  public void queryGoodsByBarcode(String barcode, String deliveryNo, String orderNo) {
    QueryBuyInByBarcodeReq req  = new QueryBuyInByBarcodeReq();
    req.setBarcode(barcode);
    req.setDeliveryNo(deliveryNo);
    // The group id comes from the session, not from the caller.
    req.setGroupID(SessionManager.getGroupId());
    req.setOrderNo(orderNo);
    view.showLoading();
    Call<HttpResult<List<Goods>>> call = ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
        .queryBuyInByBarcode(req);
    call.enqueue(new ApiCallback<List<Goods>>() {

      @Override
      public void onSuccess(List<Goods> data) {
        // A callback may arrive after the screen is gone; returning early keeps it from updating
        // that view.
        if (!view.isAlive()) return;
        view.stopRefresh();
        view.showGoods(data);
      }

      @Override
      public void onApiError(ApiException exception) {
        if (!view.isAlive()) return;
        view.stopRefresh();
        view.handleResult(exception);
      }
    });
  }

  @Override
  public void submitSign(ArrayList<ImageItem> images, Context context,
                         Goods goods, String remark, String demandName, long demandId) {
    imageFiles.clear();
    for (ImageItem imageItem : images) {
      // Remote images are skipped, so only local files are compressed and uploaded. A list of only
      // remote images takes the empty branch below.
      if (imageItem.isRemote) continue;
      File file = new File(imageItem.path);
      // Compression runs here on the calling thread, before any request is queued.
      File imageFile = ImageCompressor.with(context).compress(file);
      imageFiles.add(imageFile);
    }
    if (CommonUtils.isEmptyCollection(imageFiles)) {
      view.showLoading();
      // No local images: the record is saved with an empty picture string and no upload happens.
      saveSign(goods, remark, demandName, demandId, "");
      return;
    }
    MultipartBody.Builder builder = new MultipartBody.Builder();
    for (File f : imageFiles) {
      RequestBody requestBody = RequestBody.create(MediaType.parse("image/JPEG"), f);
      // Every file goes under the same part name "image", using the compressed file's own name.
      builder.addFormDataPart("image", f.getName(), requestBody);
    }
    builder.setType(MultipartBody.FORM);
    MultipartBody multipartBody = builder.build();

    Call<HttpResult<List<String>>> call = ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
        .batchUploadFiles(multipartBody);
    view.showLoading();
    call.enqueue(new ApiCallback<List<String>>() {

      @Override
      public void onSuccess(List<String> data) {
        if (!view.isAlive()) return;
        imageFiles.clear();
        // A null list counts as a failed upload, and the record is not saved.
        if (data == null) {
          view.stopRefresh();
          view.showError("上传图片失败");
          return;
        }
        // Uploaded references are joined with commas (for example, ["a","b"] becomes "a,b") and
        // passed on as the picture value.
        saveSign(goods, remark, demandName, demandId, CommonUtils.join(data, ","));
      }

      @Override
      public void onApiError(ApiException exception) {
        if (!view.isAlive()) return;
        imageFiles.clear();
        view.stopRefresh();
        view.handleResult(exception);
      }
    });

  }

  private void saveSign(Goods goods, String remark, String demandName, long demandId,
                        String picture) {
    // saveSign is reached from both the direct branch and the upload callback, so the login check
    // runs only here, after any upload.
    UserBean currentUser = SessionManager.getCurrentUser();
    if (currentUser == null) {
      view.stopRefresh();
      view.showError("用户未登录");
      return;
    }
    // These setters change the caller's Goods object in place before it is sent.
    goods.setRemark(remark);
    goods.setDemandId(demandId);
    goods.setDemandName(demandName);
    goods.setGroupId(currentUser.getGroupId());
    goods.setDriverName(currentUser.getDriverName());
    goods.setPicture(picture);

    ApiClient.createWithBaseUrl(TmsApi.class, ServerConfig.apiHost)
        .insertSupplyOrder(goods)
        .enqueue(new ApiCallback<Object>() {
          @Override
          public void onSuccess(Object data) {
            // The loading indicator shown in submitSign is stopped here on both success and error.
            if (view.isAlive()) {
              view.stopRefresh();
              view.onSignSuccess();
            }
          }

          @Override
          public void onApiError(ApiException exception) {
            if (view.isAlive()) {
              view.stopRefresh();
              view.handleResult(exception);
            }
          }
        });
  }

  @Override
  public void detachView() {

  }
}

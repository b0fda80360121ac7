/*
 * Declares the view and presenter roles for the remark screen. The presenter uploads the chosen
 * ImageItems using the given Context, and the view receives either a message or the list of remote
 * image addresses the upload produced.
 */
package com.pelvatix.tms.app.order.checkindifference.differenceremark;

import android.content.Context;

import com.pelvatix.tms.app.base.BasePresenter;
import com.pelvatix.tms.app.base.BaseView;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class DifferenceRemarkContract {

    interface View2 extends BaseView {
        //显示信息
        void showMessage(String message);
        //提交图片，并且返回远程图片地址列表
        void showUploadResultList(List<String> data);
    }

    interface Presenter extends BasePresenter<View2> {
        //图片上传
        void uploadImages(Context context, ArrayList<ImageItem> images);
    }
}

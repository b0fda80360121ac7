/*
 * Shows a read-only driving licence screen. onCreate inflates the layout, binds the views, reads a
 * DriverInfoRes from the launching Intent and fills three text fields once. A missing record
 * closes the screen with a toast, and the back button also closes it.
 */
package com.pelvatix.tms.app.mine.pensonal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.util.DateUtils;
import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseActivity;
import com.pelvatix.tms.module.response.DriverInfoRes;

public class DrivingLicenceInfoActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_drivingLicenceCode)
    TextView mTxtDrivingLicenceCode;
    @BindView(R.id.txt_driverClass)
    TextView mTxtDriverClass;
    @BindView(R.id.txt_driverValidity)
    TextView mTxtDriverValidity;

    /**
     * Set only from the Intent in onCreate, and read by populateViews, which must run after it.
     */
    private DriverInfoRes driverInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_driver_licence_info);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        driverInfo = getIntent().getParcelableExtra("driverInfo");

        populateViews();
    }

    private void populateViews() {
        mTxtTitle.setText("驾驶证信息");
        // With no record the screen shows a toast and closes, but finish does not return early, so
        // onCreate still completes.
        if (driverInfo == null) {
            ToastUtils.showLong(this, "数据异常请重试");
            finish();
        } else {
            mTxtDriverClass.setText(TextUtils.isEmpty(driverInfo.getDriverClass()) ? "未填写" : driverInfo.getDriverClass());
            mTxtDrivingLicenceCode.setText(TextUtils.isEmpty(driverInfo.getDrivingLicenceCode()) ? "未填写" : driverInfo.getDrivingLicenceCode());
            // Shows the placeholder unless both bounds are filled. Otherwise each yyyyMMdd string
            // goes through DateUtils.parseDateCompact and formatDateDefault as yyyy.MM.dd, and the
            // two are joined by a tilde.
            mTxtDriverValidity.setText(TextUtils.isEmpty(driverInfo.getDriverValidityStart()) || TextUtils.isEmpty(driverInfo.getDriverValidityEnd()) ? "未填写" : DateUtils.formatDateDefault(DateUtils.parseDateCompact(driverInfo.getDriverValidityStart()),
                    "yyyy.MM.dd") + "~" + DateUtils.formatDateDefault(DateUtils.parseDateCompact(driverInfo.getDriverValidityEnd()),
                    "yyyy.MM.dd"));
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}

/*
 * Shows one vehicle's details on a read-only screen. onCreate inflates the layout, binds the
 * views, reads the record passed under the "car_detail" extra, and hands it to showCarDetail.
 * showCarDetail fills each text view from the matching getter. If the extra is missing, the screen
 * shows a toast and closes; the back icon also closes it.
 */
package com.pelvatix.tms.app.mine.carlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.util.ToastUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseActivity;
import com.pelvatix.tms.module.response.SelectByDriverRes;

public class CarDetailActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_plateNumber)
    TextView mTxtPlateNumber;
    @BindView(R.id.txt_carrierCompanyName)
    TextView mTxtCarrierCompanyName;
    @BindView(R.id.txt_driverName)
    TextView mTxtDriverName;
    @BindView(R.id.txt_carLoad)
    TextView mTxtCarLoad;
    @BindView(R.id.txt_volume)
    TextView mTxtVolume;
    @BindView(R.id.txt_model)
    TextView mTxtModel;
    @BindView(R.id.txt_vehicleType)
    TextView mTxtVehicleType;
    @BindView(R.id.txt_statusStr)
    TextView mTxtStatusStr;

    /**
     * Vehicle record unparceled from the launching intent; null when the "car_detail" extra is
     * absent.
     */
    private SelectByDriverRes car;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        ButterKnife.bind(this);
        // Read only after ButterKnife.bind, so showCarDetail can write to the bound views straight
        // away.
        car = getIntent().getParcelableExtra("car_detail");
        showCarDetail();
    }

    private void showCarDetail() {
        mTxtTitle.setText("车辆详情");
        // With no record there is nothing to show, so the user is told and the activity finishes;
        // the return keeps the setters below from calling through a null reference.
        if (car == null) {
            ToastUtils.showLong(this, "数据异常请重试");
            finish();
            return;
        }
        mTxtCarLoad.setText(car.getCarLoad());
        mTxtPlateNumber.setText(car.getPlateNumber());
        mTxtCarrierCompanyName.setText(car.getCarrierCompanyName());
        mTxtDriverName.setText(car.getDriverName());
        mTxtVolume.setText(car.getVolume());
        mTxtModel.setText(car.getModel());
        mTxtVehicleType.setText(car.getVehicleType());
        mTxtStatusStr.setText(car.getStatusStr());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

/*
 * Shows the driver's profile. onCreate reads a DriverInfoRes from the launching Intent, fills the
 * name, phone, code and carrier text, and loads the photo into a circular image view. The two row
 * layouts open IdCardActivity and DrivingLicenceInfoActivity, and each receives the same record
 * under the driverInfo key, which those screens read back in their onCreate. The back button
 * finishes the screen.
 */
package com.pelvatix.tms.app.mine.pensonal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseActivity;
import com.pelvatix.tms.image.ImageLoader;
import com.pelvatix.tms.module.response.DriverInfoRes;
import com.pelvatix.tms.widget.CircleImageView;

public class PersonalActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.iv_driverPhoto)
    CircleImageView mIvDriverPhoto;
    @BindView(R.id.txt_editDriverPhoto)
    TextView mTxtEditDriverPhoto;
    @BindView(R.id.txt_driverName)
    TextView mTxtDriverName;
    @BindView(R.id.txt_driverCode)
    TextView mTxtDriverCode;
    @BindView(R.id.txt_phoneNum)
    TextView mTxtPhoneNum;
    @BindView(R.id.txt_carrierCompanyName)
    TextView mTxtCarrierCompanyName;
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.rLayout_IdCardInfo)
    RelativeLayout mRLayoutIdCardInfo;
    @BindView(R.id.rLayout_drivingLicence)
    RelativeLayout mRLayoutDrivingLicence;

    /**
     * Read once in onCreate and passed unchanged to both detail screens.
     */
    private DriverInfoRes driverInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal);
        // Must follow setContentView so the bound ids are found in the inflated layout.
        ButterKnife.bind(this);

        driverInfo = getIntent().getParcelableExtra("driverInfo");

        populateViews();
    }

    private void populateViews() {
        mTxtTitle.setText("个人资料");
        mTxtDriverName.setText(driverInfo.getDriverName());
        mTxtPhoneNum.setText(driverInfo.getMobilePhone());
        mTxtDriverCode.setText(driverInfo.getDriverCode());
        mTxtCarrierCompanyName.setText(driverInfo.getCarrierCompanyName());

        ImageLoader.getInstance().loadRemoteImage(this, driverInfo.getDriverPhoto(), mIvDriverPhoto, R.drawable.ic_driver_photo);
    }

    // Also bound to the back button; runs before onViewClicked(View) and does nothing.
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
    }

    @OnClick({R.id.iv_back, R.id.rLayout_IdCardInfo, R.id.rLayout_drivingLicence})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rLayout_IdCardInfo:
                // intent is declared in this case and only assigned in the next one. A switch body
                // is a single scope, so the later case reuses the same variable.
                Intent intent = new Intent(this, IdCardActivity.class);
                // The key must match the one the target screens read in onCreate, or they get null
                // and close.
                intent.putExtra("driverInfo", driverInfo);
                startActivity(intent);
                break;
            case R.id.rLayout_drivingLicence:
                intent = new Intent(this, DrivingLicenceInfoActivity.class);
                intent.putExtra("driverInfo", driverInfo);
                startActivity(intent);
                break;
        }
    }
}

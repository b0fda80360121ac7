/*
 * Shows a read-only identity card screen, built the same way as the licence screen. The
 * DriverInfoRes passed in the Intent under the driverInfo key fills five text fields once in
 * onCreate, with a placeholder for each blank value. A missing record closes the screen with a
 * toast, and the back button finishes it.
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

public class IdCardActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_birthday)
    TextView mTxtBirthday;
    @BindView(R.id.txt_idIssued)
    TextView mTxtIdIssued;
    @BindView(R.id.txt_idValidity)
    TextView mTxtIdValidity;
    @BindView(R.id.txt_address)
    TextView mTxtAddress;
    @BindView(R.id.txt_identityCardCode)
    TextView mTxtIdentityCardCode;

    private DriverInfoRes driverInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_idcard);
        // Binding must follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);

        driverInfo = getIntent().getParcelableExtra("driverInfo");

        populateViews();
    }

    private void populateViews() {
        mTxtTitle.setText("身份证信息");
        // finish only schedules the close, so onCreate returns normally after the toast.
        if (driverInfo == null) {
            ToastUtils.showLong(this, "数据异常请重试");
            finish();
        } else {
            // If either bound equals 0 the placeholder is shown. Otherwise both numbers pass
            // through String.valueOf, DateUtils.parseDateCompact and formatDateDefault and are
            // joined with a tilde.
            mTxtIdValidity.setText(driverInfo.getIdValidityStart() == 0 || driverInfo.getIdValidityEnd() == 0 ? "未填写" : DateUtils.formatDateDefault(DateUtils.parseDateCompact(String.valueOf(driverInfo.getIdValidityStart())),
                    "yyyy.MM.dd") + "~" + DateUtils.formatDateDefault(DateUtils.parseDateCompact(String.valueOf(driverInfo.getIdValidityEnd())),
                    "yyyy.MM.dd"));
            // TextUtils.isEmpty treats null and the empty string alike, so both show the
            // placeholder.
            mTxtIdIssued.setText(TextUtils.isEmpty(driverInfo.getIdIssued()) ? "未填写" : driverInfo.getIdIssued());
            mTxtAddress.setText(TextUtils.isEmpty(driverInfo.getAddress()) ? "未填写" : driverInfo.getAddress());
            // Birthday uses the same numeric date path as validity, with 0 meaning unset.
            mTxtBirthday.setText(driverInfo.getBirthday() == 0 ? "未填写" : DateUtils.formatDateDefault(DateUtils.parseDateCompact(String.valueOf(driverInfo.getBirthday())),
                    "yyyy.MM.dd"));
            mTxtIdentityCardCode.setText(TextUtils.isEmpty(driverInfo.getIdentityCardCode()) ? "未填写" : driverInfo.getIdentityCardCode());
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

/*
 * A full-screen pager for browsing a list of ImageItems, opened through start with the list and a
 * starting index in the intent. onCreate reads those extras, then sets the title, the counter text
 * and the pager. The page listener keeps the counter in step with the visible page.
 */
package com.pelvatix.tms.app.order.checkindifference.imagepreview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseActivity;
import com.pelvatix.tms.widget.ViewPagerFixed;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewActivity extends BaseActivity {

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_right)
    TextView mTxtRight;
    @BindView(R.id.vpf_preview)
    ViewPagerFixed mVpfPreview;
    /**
     * Set from the intent in loadIntentData. initViews assumes it is non-null.
     */
    private ArrayList<ImageItem> imageList;
    private int position;

    /**
     * The list travels as a parcelable extra, matching getParcelableArrayListExtra in
     * loadIntentData. The keys imageList and position must be the same on both sides.
     */
    public static void start(Context context, ArrayList<ImageItem> imageItems, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("imageList", imageItems);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tms_image_priview);
        ButterKnife.bind(this);
        // Extras must be loaded before initViews, because both the counter and the adapter are
        // built from imageList.
        loadIntentData();
        initViews();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        imageList = intent.getParcelableArrayListExtra("imageList");
        // A missing position falls back to the first page.
        position = intent.getIntExtra("position", 0);
    }

    private void initViews() {
        mTxtTitle.setText("预览");
        // The counter starts at the first of the total. For five images it reads 1/5.
        mTxtRight.setText("1/" + imageList.size());
        // The listener is attached before the adapter and current item are set, so page changes
        // made by setCurrentItem reach it.
        mVpfPreview.addOnPageChangeListener(new PageListener());
        ImagePagePreviewAdapter pagerAdapter = new ImagePagePreviewAdapter(this, imageList);
        mVpfPreview.setAdapter(pagerAdapter);
        mVpfPreview.setCurrentItem(position);
    }


    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (imageList != null) {
                // Page indexes start at zero, so index 2 of five images shows 3/5.
                mTxtRight.setText((position + 1) + "/" + imageList.size());
            }
        }
    }
}

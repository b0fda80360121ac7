/*
 * Shows the detail entries of one TaskPackageRes passed in the launching intent, one row each via
 * TaskPackageChildAdapter, under the title 装车信息, with a back button that closes the screen.
 */
package com.pelvatix.tms.app.task.taskdeliveryline.taskpackage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvatix.tms.R;
import com.pelvatix.tms.app.base.BaseActivity;
import com.pelvatix.tms.module.response.TaskPackageRes;
import com.pelvatix.tms.widget.LineItemDecoration;

/**
 * 装车详情
 */
public class TaskPackageDetailActivity extends BaseActivity {

  @BindView(R.id.txt_title)
  TextView mTxtTitle;

  @BindView(R.id.rv_list)
  RecyclerView mRvList;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_task_packge_detail);
    // Binding must come before initViews and setupAdapter, which both use mTxtTitle and mRvList.
    ButterKnife.bind(this);
    initViews();
    setupAdapter();
  }

  private void setupAdapter() {

    Intent intent = getIntent();
    // The extra is put by TaskPackageFragment under the same key; if it is missing this is null
    // and getDetailList below throws.
    TaskPackageRes taskPackageRes = intent.getParcelableExtra("TaskPackageRes");

    TaskPackageChildAdapter adapter = new TaskPackageChildAdapter(taskPackageRes.getDetailList());

    mRvList.setAdapter(adapter);

  }

  private void initViews() {
    mTxtTitle.setText("装车信息");
    mRvList.setLayoutManager(new LinearLayoutManager(this));

    mRvList.addItemDecoration(new LineItemDecoration(com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(40)));
  }


  /**
   * Any click on iv_back closes the screen.
   */
  @OnClick({ R.id.iv_back})
  public void onViewClicked() {
    finish();
  }
}

/*
 * A LinearLayout that inflates layout_loading_detail as its own children when built, so the
 * fragment can find txt_loading_detail in it straight away.
 */
package com.pelvatix.tms.app.task.loadingdetail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvatix.tms.R;

public class LoadingDetailHeaderView extends LinearLayout {

    public LoadingDetailHeaderView(Context context) {
        super(context);

        View.inflate(context, R.layout.layout_loading_detail, this);
    }
}

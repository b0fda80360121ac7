/*
 * Binds route stops into item_line_info_shop rows: name, address, expected and actual arrival
 * times, a badge, and a dock-type label with its icon and color. Dock type 1 shows pickup and
 * return handover, and other dock types show store handover and return confirmation. Only line
 * type 100002 keeps any action button visible. Button clicks go to the library's child-click
 * listeners, which are registered on every bind.
 */
package com.pelvatix.tms.app.task.lineinfo;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DateUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.LineInfoRes;

import java.util.List;

public class LineInfoShopAdapter extends BaseQuickAdapter<LineInfoRes, BaseViewHolder> {
    private int lineType;

    public LineInfoShopAdapter(@Nullable List<LineInfoRes> data, int lineType) {
        super(R.layout.item_line_info_shop, data);
        this.lineType = lineType;

    }

    @Override
    protected void convert(BaseViewHolder helper, LineInfoRes item) {
        bindLineInfo(helper, item);
    }

    protected void bindLineInfo(BaseViewHolder helper, final LineInfoRes item) {

        helper.setText(R.id.txt_demandName, item.getDemandName());
        helper.setText(R.id.txt_demandLocation, "地址：" + item.getDemandLocation());
        // This position-based number is overwritten below by the item's tag, so the badge ends up
        // showing the tag.
        helper.setText(R.id.ivDot, helper.getLayoutPosition() + 1 + "");
        helper.setText(R.id.txt_arriveTime, "预计到达时间：" + DateUtils.formatDateDefault(DateUtils.parseDateCompact(item.getArriveTime()), "yyyy-MM-dd  HH:mm"));
        // A real arrival time of "0" hides the row; any other value is parsed and shown to the
        // minute.
        if (!TextUtils.equals(item.getRealArriveTime(), "0")) {
            helper.setGone(R.id.txt_realArriveTime, true);
            helper.setText(R.id.txt_realArriveTime, "实际到达时间：" + DateUtils.formatDateDefault(DateUtils.parseDateCompact(item.getRealArriveTime()), "yyyy-MM-dd  HH:mm"));
        } else {
            helper.setGone(R.id.txt_realArriveTime, false);
        }


        helper.setText(R.id.ivDot, item.getTag());
        final TextView tvDockType = helper.getView(R.id.txt_dockType);
        if (item.getDockType() == 1) {
            helper.setText(R.id.txt_dockType, "提货点");
            Drawable d = mContext.getResources().getDrawable(R.mipmap.ic_line_start);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tvDockType.setCompoundDrawables(d, null, null, null);
            helper.setTextColor(R.id.txt_dockType, Color.parseColor("#5FCAD1"));
            // setVisible and setGone both show the view when given true; given false, the first
            // makes it INVISIBLE and the second GONE.
            helper.setVisible(R.id.txt_confirmPick, true);
            helper.setGone(R.id.txt_confirmSign, false);
            helper.setGone(R.id.txt_tuiHuoJiaojie, true);
            helper.setGone(R.id.txt_tuiHuoConfirm, false);
        } else {
            helper.setText(R.id.txt_dockType, "停靠点");
            Drawable d = mContext.getResources().getDrawable(R.mipmap.ic_line_car);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tvDockType.setCompoundDrawables(d, null, null, null);
            helper.setTextColor(R.id.txt_dockType, Color.parseColor("#FF8840"));
            helper.setVisible(R.id.txt_confirmSign, true);
            helper.setGone(R.id.txt_confirmPick, false);
            helper.setGone(R.id.txt_tuiHuoJiaojie, false);
            helper.setGone(R.id.txt_tuiHuoConfirm, true);

        }
        // Placed after the dock-type branch, so it overrides it: any line type other than 100002
        // hides all four actions and ll_button.
        if (lineType != 100002) {
            helper.setGone(R.id.txt_confirmPick, false);
            helper.setGone(R.id.txt_confirmSign, false);
            helper.setGone(R.id.txt_tuiHuoJiaojie, false);
            helper.setGone(R.id.txt_tuiHuoConfirm, false);
            helper.setGone(R.id.ll_button, false);
        }


        final TextView ivDot = helper.getView(R.id.ivDot);
        if (helper.getLayoutPosition() == 0)
            ivDot.setBackgroundResource(R.drawable.bg_line_index_gray);
        else
            ivDot.setBackgroundResource(R.drawable.bg_line_index);
        // A status at or above 31 or 51 replaces the default label with the status text. Status
        // 40, for example, shows status text on pickup and the default label on handover.
        helper.setText(R.id.txt_confirmPick, item.getStatus() >= 31 ? item.getStatusStr() : "提货");//提货
        helper.setText(R.id.txt_confirmSign, item.getStatus() >= 51 ? item.getStatusStr() : "门店交接");//门店交接
        // Compares the stop's return status text, not a number, and shows the picked-up label only
        // when that text equals the signed-for label exactly.
        helper.setText(R.id.txt_tuiHuoConfirm, TextUtils.equals("已签收", item.getDemandBackStatusStr()) ? "已提货" : "返仓确认");//退货确认
        helper.addOnClickListener(R.id.txt_confirmPick);
        helper.addOnClickListener(R.id.txt_confirmSign);
        helper.addOnClickListener(R.id.txt_tuiHuoJiaojie);
        helper.addOnClickListener(R.id.txt_tuiHuoConfirm);
    }
}

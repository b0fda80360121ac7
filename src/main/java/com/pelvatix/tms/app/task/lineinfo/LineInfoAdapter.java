/*
 * Binds each route stop (LineInfoRes) into an item_line_info row, choosing labels, times, icon and
 * action buttons from the stop's dock type, business type, status values and the adapter-wide
 * lineType. convert passes each row to bindLineInfo. Action buttons and the address view report
 * clicks through the library's child-click listeners. A trailing link on the address instead
 * reports through the AddressCheckListener given to setAddressCheckListener. The nested touch
 * listener maps touches on that address text to its ClickableSpan, because a TextView does not
 * dispatch span clicks by itself.
 */
package com.pelvatix.tms.app.task.lineinfo;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.util.DateUtils;
import com.pelvatix.tms.R;
import com.pelvatix.tms.module.response.LineInfoRes;

import java.util.List;

public class LineInfoAdapter extends BaseQuickAdapter<LineInfoRes, BaseViewHolder> {
    /**
     * Fixed at construction; only the value 100002 keeps the action buttons and the address link,
     * and every other value hides them.
     */
    private final int lineType;

    public LineInfoAdapter(@Nullable List<LineInfoRes> data, int lineType) {
        super(R.layout.item_line_info, data);
        this.lineType = lineType;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // Registered once when a holder is created rather than on each bind; clicks and long
        // clicks on the address reach the adapter's child-click listeners.
        holder.addOnClickListener(R.id.txt_demandLocation);
        holder.addOnLongClickListener(R.id.txt_demandLocation);
        return holder;
    }
    /**
     * Receives the stop whose address link was tapped; it may stay null, and then a tap does
     * nothing.
     */
    private AddressCheckListener addressChecker;
    @Override
    protected void convert(BaseViewHolder helper, LineInfoRes item) {
        bindLineInfo(helper,item);
    }

    protected void bindLineInfo(BaseViewHolder helper, final LineInfoRes item) {
        helper.setText(R.id.txt_demandName, item.getDemandName());
        // A check time of "0" means no actual arrival is recorded, so that row is hidden. In this
        // library setGone(id, true) shows a view and false makes it GONE.
        if(!TextUtils.equals(item.getCheckTime(),"0")){
            helper.setGone(R.id.txt_realArriveTime,true);
            helper.setText(R.id.txt_realArriveTime,"实际到达时间："+ DateUtils.formatDateDefault(DateUtils.parseDateCompact(item.getCheckTime()),"yyyy-MM-dd  HH:mm"));
        }
        else{
            helper.setGone(R.id.txt_realArriveTime,false);
        }
        helper.setText(R.id.ivDot, item.getTag());
        // Written as plain text on every bind, so a recycled row loses an earlier link span unless
        // the branch below adds it again.
        helper.setText(R.id.txt_demandLocation, "地址:" + item.getDemandLocation());
        final TextView tvDockType = helper.getView(R.id.txt_dockType);
        // Dock type 1 is the start point, with the expected arrival time, start icon and teal
        // label; any other value takes the stop branch.
        if(item.getDockType()==1){
            helper.setText(R.id.txt_arriveTime, "预计到达时间："+ DateUtils.formatDateDefault(DateUtils.parseDateCompact(item.getArriveTime()),"yyyy-MM-dd  HH:mm"));
            helper.setVisible(R.id.txt_daodianDengji, false);
            helper.setGone(R.id.txt_tuiHuoJiaojie, TextUtils.equals("1",item.getIsBackSign()));
            // At the start point only pickup is offered for business types 1 and 3, and type 2
            // hides all three. Any other type leaves the visibility from the view's previous
            // binding.
            if(item.getBusinessType()==1){
                helper.setGone(R.id.txt_confirmPick, true);
                helper.setGone(R.id.txt_confirmSign, false);
                helper.setGone(R.id.txt_shopPick,false);
            }else if(item.getBusinessType()==2){
                helper.setGone(R.id.txt_confirmPick,false);
                helper.setGone(R.id.txt_confirmSign, false);
                helper.setGone(R.id.txt_shopPick, false);
            }else  if(item.getBusinessType()==3){
                helper.setGone(R.id.txt_confirmPick, true);
                helper.setGone(R.id.txt_shopPick, false);
                helper.setGone(R.id.txt_confirmSign, false);
            }
            helper.setText(R.id.txt_dockType, "起始点");
            Drawable d = mContext.getResources().getDrawable(R.mipmap.ic_line_start);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tvDockType.setCompoundDrawables(d, null, null, null);
            helper.setTextColor(R.id.txt_dockType, Color.parseColor("#5FCAD1"));
        }
        else{
            // A required time other than "0" is shown as a range: the begin as date and time, the
            // end only as hours and minutes. The dash is dropped when the end formats to an empty
            // string.
            if(!TextUtils.equals(item.getRequireTime(),"0")){
                String requireTimeBegin=DateUtils.formatDateDefault(DateUtils.parseDateCompact(item.getRequireTime()),"yyyy-MM-dd  HH:mm");
                String requireTimeEnd=DateUtils.formatDateDefault(DateUtils.parseDateCompact(item.getRequireTimeEnd()),"HH:mm");
                helper.setText(R.id.txt_arriveTime, "客户要求时间："+ requireTimeBegin + (TextUtils.isEmpty(requireTimeEnd)?"":"-" + requireTimeEnd));
            }
            else {
                helper.setText(R.id.txt_arriveTime, "客户要求时间："+ DateUtils.formatDateDefault(DateUtils.parseDateCompact(item.getArriveTime()),"yyyy-MM-dd  HH:mm"));
            }
            helper.setText(R.id.txt_dockType, "停靠点");
            helper.setVisible(R.id.txt_daodianDengji, true);
            // The arrival-registration button shows only while the stop has no check time.
            if(TextUtils.equals(item.getCheckTime(),"0")){//未签到
                helper.setGone(R.id.txt_daodianDengji, true);
            }else{
                helper.setGone(R.id.txt_daodianDengji, false);
            }
            // At a stop, type 1 offers store handover, type 2 store pickup, and type 3 both. The
            // return handover is always hidden here.
            if(item.getBusinessType()==1){
                helper.setGone(R.id.txt_confirmPick, false);
                helper.setGone(R.id.txt_confirmSign, true);
                helper.setGone(R.id.txt_tuiHuoJiaojie, false);
                helper.setGone(R.id.txt_shopPick, false);
            }else if(item.getBusinessType()==2){
                helper.setGone(R.id.txt_confirmPick,false);
                helper.setGone(R.id.txt_confirmSign, false);
                helper.setGone(R.id.txt_tuiHuoJiaojie, false);
                helper.setGone(R.id.txt_shopPick, true);
            }
            else  if(item.getBusinessType()==3){
                helper.setGone(R.id.txt_confirmPick, false);
                helper.setGone(R.id.txt_tuiHuoJiaojie, false);
                helper.setGone(R.id.txt_shopPick, true);
                helper.setGone(R.id.txt_confirmSign, true);
            }
            Drawable d = mContext.getResources().getDrawable(R.mipmap.ic_line_car);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tvDockType.setCompoundDrawables(d, null, null, null);
            helper.setTextColor(R.id.txt_dockType, Color.parseColor("#FF8840"));
        }


        // The row at layout position 0 gets the gray badge, and every later row gets the default
        // badge.
        final TextView ivDot = helper.getView(R.id.ivDot);//设置起始点和停靠点的背景颜色
        if (helper.getLayoutPosition() == 0)
            ivDot.setBackgroundResource(R.drawable.bg_line_index_gray);
        else
            ivDot.setBackgroundResource(R.drawable.bg_line_index);
        // Once the status reaches the threshold, the button shows the status text instead of its
        // default label. For example, status 40 puts status text on the pickup button but keeps
        // the handover default, since 40 < 51.
        helper.setText(R.id.txt_confirmPick,item.getStatus()>=31?item.getStatusStr():"仓库提货");//提货
        helper.setText(R.id.txt_confirmSign,item.getStatus()>=51?item.getStatusStr():"门店交接");//门店交接
        helper.setText(R.id.txt_shopPick,item.getBackStatus()>=31?item.getBackStatusStr():"门店提货");//门店提货
        helper.setText(R.id.txt_tuiHuoJiaojie,item.getBackStatus()>=51?"已签收":"返仓交接");

        // Added on every bind; taps reach the adapter's child-click listener together with the row
        // position.
        helper.addOnClickListener(R.id.txt_confirmPick);
        helper.addOnClickListener(R.id.txt_confirmSign);
        helper.addOnClickListener(R.id.txt_tuiHuoJiaojie);
        helper.addOnClickListener(R.id.txt_shopPick);
        helper.addOnClickListener(R.id.txt_daodianDengji);
        // Runs after the dock-type branches, so it overrides them: outside line type 100002 every
        // action button and their container rl_button are hidden.
        if (lineType != 100002) {
            helper.setGone(R.id.txt_confirmPick, false);
            helper.setGone(R.id.txt_confirmSign, false);
            helper.setGone(R.id.txt_tuiHuoJiaojie, false);
            helper.setGone(R.id.txt_shopPick, false);
            helper.setGone(R.id.txt_daodianDengji, false);
            helper.setGone(R.id.rl_button, false);
        } else if (item.getDockType() == 2 && lineType == 100002) {
            TextView txtDemandLocation = helper.getView(R.id.txt_demandLocation);
            // The address prefix is three characters, so the spans start at location length + 3
            // and cover only the suffix. For a location of length 2 the text has length 7, and the
            // spans cover offsets 5 to 7.
            SpannableString ss = new SpannableString("地址:" + item.getDemandLocation() + "校正");
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#71A8E6")),
                    item.getDemandLocation().length() + 3, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.ITALIC),
                    item.getDemandLocation().length() + 3, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (addressChecker != null) {
                        addressChecker.checkAddress(item);
                    }
                }
            }, item.getDemandLocation().length() + 3, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtDemandLocation.setText(ss);
            // Lets the ClickableSpan receive taps without giving the TextView a link movement
            // method.
            txtDemandLocation.setOnTouchListener(ClickableSpanTouchListener.getInstance());
        }
    }

    public void setAddressCheckListener(AddressCheckListener addressChecker) {
        this.addressChecker = addressChecker;
    }

    public interface AddressCheckListener {
        void checkAddress(LineInfoRes lineInfoRes);
    }

    /**
     * Turns a touch on a TextView into a text offset and fires the ClickableSpan found there. It
     * keeps no per-row state, so one shared object serves every row.
     */
    public static class ClickableSpanTouchListener implements View.OnTouchListener {
        private static ClickableSpanTouchListener instance;

        /**
         * Created lazily on the first call and reused afterwards.
         */
        public static ClickableSpanTouchListener getInstance() {
            if (instance == null) {
                instance = new ClickableSpanTouchListener();
            }
            return instance;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TextView widget = (TextView) v;
            CharSequence text = widget.getText();
            // Wraps the shown text as a Spannable so its spans can be queried; plain text yields
            // no spans, and the touch passes on.
            Spannable buffer = Spannable.Factory.getInstance().newSpannable(text);

            int action = event.getAction();
            boolean result = false;

            // A DOWN over a span is consumed so the view keeps receiving the gesture and later
            // gets the UP. Only the UP fires onClick, so a press alone does not trigger the link.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to layout coordinates by removing the padding and
                // adding the scroll offset, before the layout finds the line and character.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                // Returning false when no span is hit leaves the touch to the view's own handling,
                // such as the address click registered on the holder.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    }
                    result = true;
                }
            }
            return result;
        }

    }
}

package com.pelvatix.tms.app.mine.buyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyInListActivityTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void listsLastWeeksReplenishmentsAndFiltersByOrderNo() throws Exception {
        app = new AppDriver().grantPermissions().launch()
                .steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_function;item:rv_list=1");
        assertEquals(BuyInListActivity.class, app.current().getClass());
        RecyclerView list = (RecyclerView) app.view("rv_list");
        int all = list.getAdapter().getItemCount();
        assertTrue(app.screenText(), all > 1);

        app.steps("click:txt_right");
        java.lang.reflect.Field field = BuyInListActivity.class.getDeclaredField("selectWindow");
        field.setAccessible(true);
        PopupWindow window = (PopupWindow) field.get(app.current());
        assertTrue(window.isShowing());
        String orderNo = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_orderNo)).getText().toString();
        ((TextView) window.getContentView().findViewById(R.id.txt_orderNo)).setText(orderNo);
        window.getContentView().findViewById(R.id.btn_ok_select).performClick();
        app.settle();

        assertFalse(window.isShowing());
        assertTrue(list.getAdapter().getItemCount() < all);
        assertTrue(app.screenText().contains(orderNo));
    }
}

package com.pelvatix.tms.app.order;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.pelvatix.tms.AppDriver;
import com.pelvatix.tms.R;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Steps of the order screens that the plain step language can't say: pages, fragments, list children, popups. */
public final class OrderScreens {
    private OrderScreens() {
    }

    /** The seed's order numbers carry the day: DD + yyyyMMdd of today minus daysAgo + no. */
    public static String no(String prefix, int daysAgo, String no) {
        return prefix + LocalDate.now().minusDays(daysAgo).toString().replace("-", "") + no;
    }

    public static AppDriver loginToOrders() {
        return new AppDriver().grantPermissions().launch()
                .steps("type:edt_phone=13800000001;type:edt_password=123456;click:btn_login;click:tab_order");
    }

    /** Lays the list out (as a screen would) and returns the holder of row position. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new IllegalStateException("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder;
    }

    /** The list of the Orders tab's page: 0 unfinished, 1 finished. */
    public static RecyclerView orderList(AppDriver app, int page) {
        ((ViewPager) app.view("vpr_order")).setCurrentItem(page);
        app.settle();
        int type = page == 0 ? 10001 : 10002;
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child.getArguments() != null && child.getArguments().getInt("type") == type) {
                    return child.getView().findViewById(R.id.rv_list);
                }
            }
        }
        throw new IllegalStateException("no order page " + page);
    }

    public static void click(AppDriver app, View view) {
        view.performClick();
        app.settle();
    }

    /** Opens the order detail's tab (0 order, 1 goods, 2 log) and returns the list of the log tab. */
    public static RecyclerView logOfDetail(AppDriver app) {
        ((ViewPager) app.view("vpr_task")).setCurrentItem(2);
        app.pass(1);
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.pelvatix.tms.app.order.logistics.LogisticsFragment) {
                return f.getView().findViewById(R.id.rv_list);
            }
        }
        throw new IllegalStateException("no log tab");
    }

    /** Taps the log entry's detail link. */
    public static void openLogEntry(AppDriver app, int position) {
        click(app, row(logOfDetail(app), position).itemView.findViewById(R.id.lLayout_detail));
    }

    public static AppDriver open(AppDriver app, Class<?> screen, String orderNo) {
        app.current().startActivity(new Intent(app.current(), screen).putExtra("orderNo", orderNo)
                .putExtra("distributionId", "9001").putExtra("currentTask", 1).putExtra("status", 31));
        return app.settle();
    }

    /** Points the ImagePicker stand-in at a new folder holding count small PNG files. */
    public static void pictures(int count) throws IOException {
        File dir = Files.createTempDirectory("pictures").toFile();
        for (int k = 0; k < count; k++) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "photo" + k + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.setProperty("imagepicker.dir", dir.getPath());
    }

    /** Taps the add tile of a photo strip (the picker stand-in returns the folder's images). */
    public static void addPhotos(AppDriver app) {
        RecyclerView strip = (RecyclerView) app.view("rv_img_list");
        click(app, row(strip, strip.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_img));
    }

    /** The inputs of the popup window shown last, in order. */
    public static List<EditText> popupInputs() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<EditText> inputs = new ArrayList<>();
        collect(popup.getContentView(), inputs);
        return inputs;
    }

    /** The text of the app's own toast shown last. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        StringBuilder text = new StringBuilder();
        texts(toast == null ? null : toast.getView(), text);
        return text.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                texts(((ViewGroup) view).getChildAt(k), out);
            }
        }
    }

    /** Taps the text of the popup window shown last. */
    public static void popupButton(AppDriver app, String text) {
        View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        click(app, found.get(0));
    }

    private static void collect(View view, List<EditText> inputs) {
        if (view instanceof EditText) {
            inputs.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                collect(((ViewGroup) view).getChildAt(k), inputs);
            }
        }
    }
}

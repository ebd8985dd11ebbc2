/*
 * Shows a picker pinned to the bottom of the screen, with two cyclic wheels, a cancel button and a
 * confirm button. Each wheel lists the strings of its own list. Scrolling a wheel records the new
 * index in left_str or right_str through a changing listener. Confirm passes the two strings at
 * those indices to ItemSelectListener and then dismisses. Cancel calls its click listener and then
 * dismisses. Both indices start at 0, so confirming before any scroll picks the first entry of
 * each list.
 */
package com.garreto.smart.ui.custom.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garreto.smart.ui.custom.pickerview.adapters.AbstractWheelTextAdapter;
import com.garreto.smart.ui.custom.pickerview.config.PickerConfig;
import com.garreto.smart.ui.custom.pickerview.wheel.OnWheelChangedListener;
import com.garreto.smart.ui.custom.pickerview.wheel.WheelView;
import com.ziwuxian.c2.R;

import java.util.List;

public class TimeChoiceDialog extends AlertDialog {
    private WheelView hour_star;
    private WheelView hour_end;
    private TextView tv_cancel;
    private TextView tv_sure;
    private List<String> data_left;
    private List<String> data_right;
    private Context context;
    /**
     * Holds an index into data_left, not a string; it is updated only by the left wheel's changing
     * listener.
     */
    private int left_str = 0;
    /**
     * Holds an index into data_right, set only by the right wheel's listener.
     */
    private int right_str = 0;
    private View.OnClickListener OnCancelListener;
    private ItemSelectListener selectListener;

    protected TimeChoiceDialog(Context context) {
        super(context);
    }

    public TimeChoiceDialog(Context context, int themeResId) {
        super(context, R.style.CommonDialog);
        this.context = context;
    }

    public TimeChoiceDialog(Context context, int themeResId, List<String> data_left,List<String> data_right) {
        super(context, R.style.CommonDialog);
        this.data_left = data_left;
        this.data_right = data_right;
        this.context = context;
    }

    protected TimeChoiceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_alarm_timepicker);
        hour_star = findViewById(R.id.hour_start);
        hour_end = findViewById(R.id.hour_end);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener((v -> {
            if(OnCancelListener != null){
                OnCancelListener.onClick(v);
            }
            dismiss();
        }));
        tv_sure.setOnClickListener((v -> {
            if(selectListener != null){
                // If an index is past its list, the click returns without calling the listener and
                // without dismissing. For example, with 24 left entries, left_str of 24 stops
                // here. When no listener is set, the check is skipped and the dialog simply
                // dismisses.
                if(left_str >= data_left.size() || right_str >= data_right.size()){
                    return;
                }else{
                    selectListener.onSelect(data_left.get(left_str),data_right.get(right_str));
                }
            }
            dismiss();
        }));
        // The adapter reads the list live, so getItemsCount and each item's text follow the list's
        // current contents.
        hour_star.setViewAdapter(new AbstractWheelTextAdapter(context) {
            @Override
            protected CharSequence getItemText(int index) {
                return data_left.get(index);
            }

            @Override
            public int getItemsCount() {
                return data_left.size();
            }
        });
        // Cyclic wheels wrap from the last entry back to the first, so the index stays within 0 to
        // size minus 1.
        hour_star.setCyclic(true);
        // One config object is shared by both wheels, so both use the colorPrimary theme colour.
        PickerConfig mPickerConfig = new PickerConfig();
        mPickerConfig.mThemeColor = context.getResources().getColor(R.color.colorPrimary);
        hour_star.setConfig(mPickerConfig);
        hour_end.setViewAdapter(new AbstractWheelTextAdapter(context) {
            @Override
            protected CharSequence getItemText(int index) {
                return data_right.get(index);
            }

            @Override
            public int getItemsCount() {
                return data_right.size();
            }
        });
        hour_end.setCyclic(true);
        hour_end.setConfig(mPickerConfig);
        // Fires while the wheel scrolls, so left_str tracks the latest position and not only the
        // final one.
        hour_star.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                left_str = newValue;
            }
        });
        hour_end.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                right_str = newValue;
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    public void setItemSelectListener(ItemSelectListener listener){
        this.selectListener = listener;
    }

    public void setOnCancelListener(View.OnClickListener listener){
        OnCancelListener = listener;
    }

    public interface ItemSelectListener{
        /**
         * Receives the left list's entry first and the right list's entry second.
         */
        void onSelect(String hour,String min);
    }
}

/*
 * Builds a CommonDialog whose content is a colour preview above three SeekBars for red, green and
 * blue. getColor combines the three progress values, and any SeekBar change repaints the preview.
 * The sure button sends the colour to the OnColorPicker as six hex digits. setColor moves the bars
 * to match a parsed colour.
 */
package com.garreto.smart.ui.custom.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * 颜色选择对话框：红、绿、蓝三个滑条与颜色预览；点确定时回调 OnColorPicker.onColor("rrggbb")，不带 "#"。
 */
public class ColorPickerDialog extends CommonDialog {
    private final View preview;
    /**
     * Index 0 is red, 1 is green and 2 is blue, as read by getColor and written by setColor.
     */
    private final SeekBar[] channels = new SeekBar[3];
    private OnColorPicker colorPicker;

    public ColorPickerDialog(Context context, int themeResId) {
        super(context);
        setTitleText("选择颜色");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(context);
        int previewHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, previewHeight));
        // One listener serves all three bars, because any change recomputes the whole colour.
        SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                preview.setBackgroundColor(getColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (int i = 0; i < channels.length; i++) {
            channels[i] = new SeekBar(context);
            // 255 is the top of one 8-bit channel, so a bar's progress is used directly as the
            // channel value.
            channels[i].setMax(255);
            channels[i].setOnSeekBarChangeListener(update);
            layout.addView(channels[i], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setView(layout);
        // All bars start at 0, so the first preview is black.
        preview.setBackgroundColor(getColor());
        setOnSureButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (colorPicker != null) {
                    // The mask drops alpha and %06x pads with zeros: red 58, green 202 and blue
                    // 254 give "3acafe". CommonDialog then closes, because autoDismiss defaults to
                    // true.
                    colorPicker.onColor(String.format("%06x", getColor() & 0xffffff));
                }
            }
        });
    }

    /** 初始颜色，如 "#3acafe" */
    public void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. Any alpha
        // in a "#aarrggbb" string is dropped.
        int value = Color.parseColor(color);
        channels[0].setProgress(Color.red(value));
        channels[1].setProgress(Color.green(value));
        channels[2].setProgress(Color.blue(value));
        // Repaints explicitly, even when none of the bars moved.
        preview.setBackgroundColor(getColor());
    }

    public void setColorPicker(OnColorPicker colorPicker) {
        this.colorPicker = colorPicker;
    }

    private int getColor() {
        return Color.rgb(channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress());
    }

    public interface OnColorPicker {
        /** color 为 6 位小写十六进制 "rrggbb" */
        void onColor(String color);
    }
}

/*
 * Shows a loading indicator with an optional message line. show(message, isCancel) stores the
 * message and updates the text view if it already exists, then shows the dialog. On the first
 * show, the text view is found only in onCreate, so onCreate applies the stored message instead.
 * An empty message hides the text, and a null one leaves it as it was.
 */
package com.garreto.smart.ui.custom.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ziwuxian.c2.R;

public class LoadingDialog extends AlertDialog {
    private TextView textView;
    /**
     * Starts empty, so the text stays hidden unless a message is given.
     */
    private String mes = "";
    public LoadingDialog(@NonNull Context context) {
        super(context,R.style.CommonLoadingDialog);
    }

    protected LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_diaolog_loading);
        textView = findViewById(R.id.tv_loading_text);
        if(textView != null && mes != null){
            if(mes.equals("")){
                textView.setVisibility(View.GONE);
            }else{
                textView.setVisibility(View.VISIBLE);
                textView.setText(mes);
            }
        }
    }

    public void show(String message,boolean isCancel){
        // Stored before show(), because the first show() runs onCreate, which reads mes.
        mes = message;
        if(textView != null && message != null){
            if(message.equals("")){
                textView.setVisibility(View.GONE);
            }else{
                textView.setVisibility(View.VISIBLE);
                textView.setText(message);
            }
        }
        show();
        // Applied after each show, so every call replaces the cancel behaviour of the previous
        // call.
        setCanceledOnTouchOutside(isCancel);
        setCancelable(isCancel);
    }
}

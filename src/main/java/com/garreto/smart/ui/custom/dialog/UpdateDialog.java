/*
 * Shows an available app version and a numbered list of its changes, with update and cancel
 * buttons. Update dismisses the dialog and starts DownService with the download URL and an apk
 * file name built from the version name. Cancel only dismisses. Touching outside the dialog also
 * cancels it.
 */
package com.garreto.smart.ui.custom.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.garreto.smart.base.entity.AppVersion;
import com.garreto.smart.ui.service.DownService;
import com.ziwuxian.c2.R;

public class UpdateDialog extends AlertDialog {
    private TextView textView_version;
    private TextView textView_content;
    private Button button_update;
    private Button button_cancel;
    private AppVersion appVersion;
    private Context context;

    protected UpdateDialog(Context context) {
        super(context);
    }

    protected UpdateDialog(Context context, int themeResId) {
        super(context, R.style.CommonDialog);
    }

    protected UpdateDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The only public constructor, and the only one that sets appVersion and context, both of
     * which onCreate and the update button need.
     */
    public UpdateDialog(Context context,int themeResId,AppVersion appVersion){
        super(context,R.style.CommonDialog);
        this.appVersion = appVersion;
        this.context = context;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_update);
        textView_version = findViewById(R.id.tv_dialog_update_version);
        textView_content = findViewById(R.id.tv_dialog_update_content);
        button_update = findViewById(R.id.btn_dialog_update);
        button_cancel = findViewById(R.id.btn_dialog_cancel);
        // With no version to show, the dialog dismisses itself straight away.
        if(appVersion != null){
            textView_version.setText("v"+appVersion.getVersion_name());
            String content = "";
            int i = 1;
            // Numbers each line from 1. For example, the changes ["Fix crash", "Add mode"] become
            // "1.Fix crash\n2.Add mode\n", ending with a newline.
            for (String item:appVersion.getUpdate_content()) {
                content += i + "." + item + "\n";
                i++;
            }
            textView_content.setText(content);
        }else{
            dismiss();
        }
        button_update.setOnClickListener((v -> {
            dismiss();
            // The URL and the file name travel to the service as the extras APP_DOWNLOAD_URL and
            // APP_DOWNLOAD_NAME.
            Intent starService = new Intent(context, DownService.class);
            starService.putExtra("APP_DOWNLOAD_URL", appVersion.getDownload_url());
            // The file name is a fixed prefix, then the version name, then ".apk".
            starService.putExtra("APP_DOWNLOAD_NAME", "示例应用"+appVersion.getVersion_name()+".apk");
            context.startService(starService);
        }));
        button_cancel.setOnClickListener((v -> {
            dismiss();
        }));
        setCanceledOnTouchOutside(true);
    }
}

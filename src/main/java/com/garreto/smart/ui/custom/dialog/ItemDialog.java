/*
 * Shows a screen-wide list dialog pinned to the bottom of the screen, with one row per entry and a
 * cancel row. Each row shows a name and, if the entry has one, an icon. The list given to the
 * constructor is bound in onCreate through a BaseQuickAdapter. Tapping a row reports its adapter
 * position to the ItemClickListener and then dismisses the dialog. The cancel row calls the cancel
 * click listener first and then dismisses. Both listeners are read when a click happens, so they
 * can be set before or after the dialog is shown.
 */
package com.garreto.smart.ui.custom.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garreto.smart.base.adapter.BaseQuickAdapter;
import com.garreto.smart.base.adapter.BaseViewHolder;
import com.garreto.smart.base.entity.ItemDialogEntity;
import com.zhy.autolayout.utils.AutoUtils;
import com.ziwuxian.c2.R;

import java.util.List;

public class ItemDialog extends AlertDialog {
    private RecyclerView recyclerView;
    private LinearLayout layout_cancel;
    /**
     * Held by reference and handed straight to the adapter; the two-argument constructor leaves it
     * null.
     */
    private List<ItemDialogEntity> data;
    /**
     * Set only by the public constructors; onCreate needs it for the layout manager, the drawables
     * and the display metrics.
     */
    private Context context;
    private View.OnClickListener OnCancelListener;
    private ItemClickListener clickListener;

    protected ItemDialog(Context context) {
        super(context);
    }

    public ItemDialog(Context context, int themeResId) {
        super(context, R.style.CommonDialog);
        this.context = context;
    }

    public ItemDialog(Context context, int themeResId,List<ItemDialogEntity> data) {
        super(context, R.style.CommonDialog);
        this.data = data;
        this.context = context;
    }

    protected ItemDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain rv_dialog_content and ll_cancel, because both are used without a
        // null check.
        setContentView(R.layout.layout_dialog_item);
        recyclerView = findViewById(R.id.rv_dialog_content);
        layout_cancel = findViewById(R.id.ll_cancel);
        layout_cancel.setOnClickListener((v -> {
            if(OnCancelListener != null){
                OnCancelListener.onClick(v);
            }
            // Dismiss runs after the caller's listener, so the listener still sees the dialog as
            // showing.
            dismiss();
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new BaseQuickAdapter<ItemDialogEntity, BaseViewHolder>(R.layout.layout_dialog_item_item,data) {
            @Override
            public void convert(BaseViewHolder helper, ItemDialogEntity item) {
                // Scales the row's views for the current screen before any content is bound.
                AutoUtils.autoSize(helper.getConvertView());
                helper.getView(R.id.ll_dialog_item).setOnClickListener((v -> {
                    if (clickListener != null) {
                        // The position is looked up when the click happens rather than when the
                        // row is bound, so it matches the row's current place in data.
                        clickListener.onItemClick(v, helper.getAdapterPosition());
                    }
                    dismiss();
                }));
                helper.setText(R.id.tv_dialog_content,item.getName());
                ImageView imageView = helper.getView(R.id.iv_dialog_icon);
                // getIcon_url holds a drawable resource id, and 0 means no icon. The else branch
                // is needed because rows are recycled: without it, a reused row that once showed
                // an icon would keep showing it.
                if(item.getIcon_url() != 0){
                    Drawable drawable = context.getResources().getDrawable(item.getIcon_url());
                    imageView.setImageDrawable(drawable);
                    imageView.setVisibility(View.VISIBLE);
                }else{
                    imageView.setVisibility(View.GONE);
                }
            }
        });
        // Runs after setContentView so the window exists; a full pixel width plus bottom gravity
        // makes the dialog a strip along the bottom edge.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    public void setItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnCancelListener(View.OnClickListener listener){
        OnCancelListener = listener;
    }

    /**
     * The position passed in indexes into the list given to the constructor.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }
}

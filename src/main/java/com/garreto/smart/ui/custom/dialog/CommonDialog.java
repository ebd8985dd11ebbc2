/*
 * Builds a dialog from one fixed layout and fills its title, subtitle, centre image, message and
 * content slot through setters. The three-argument constructor inflates the content through
 * setView. It can then route one content button to the same handler as the sure button, hiding the
 * bottom button, and another content button to a cancel handler. Click handlers read the listener
 * fields at click time, so listeners may be set after construction. The sure and cancel buttons
 * close the dialog only while autoDismiss is true, but the close icon always closes it.
 */
package com.garreto.smart.ui.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ziwuxian.c2.R;

/**
 * 通用对话框：标题 + 右上角关闭图标 + 副标题 + 中间图片 + 内容区 + 确定按钮 (框架布局 layout_common_dialog)。
 * 内容由 layoutRes 加载进内容区，getContent() 取出后由调用方填写，再用 setView() 放回 (或换成别的 View)。
 * autoDismiss 为 true (默认) 时点确定按钮后自动关闭；点关闭图标总是关闭。
 */
public class CommonDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvSubtitle;
    private final TextView tvMessage;
    private final ImageView ivCenter;
    private final ImageView ivCancel;
    private final FrameLayout flContent;
    private final Button btnSure;
    /**
     * The current content view, which stays null until setView succeeds.
     */
    private View content;
    /**
     * Read at click time, so setAutoDismiss can be called at any point before the click.
     */
    private boolean autoDismiss = true;
    private View.OnClickListener onSureListener;
    private View.OnClickListener onCancelImageListener;
    private View.OnClickListener onCancelButtonListener;

    /** 没有内容的对话框 */
    public CommonDialog(Context context) {
        this(context, 0);
    }

    /** 内容从 layoutRes 加载 (0 表示没有内容) */
    public CommonDialog(Context context, int layoutRes) {
        this(context, layoutRes, null, 0, 0);
    }

    /**
     * 内容从 layoutRes 加载，并用内容里 id 为 okId / cancelId 的按钮代替底部确定按钮 / 作取消按钮 (0 表示没有)；
     * message 不为 null 时显示为内容下方的文字。
     */
    public CommonDialog(Context context, int layoutRes, CharSequence message, int okId, int cancelId) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.layout_common_dialog);
        tvTitle = (TextView) findViewById(R.id.tv_common_dialog_title);
        tvSubtitle = (TextView) findViewById(R.id.tv_common_dialog_subtitle);
        tvMessage = (TextView) findViewById(R.id.tv_common_dialog_message);
        ivCenter = (ImageView) findViewById(R.id.iv_common_dialog_center);
        ivCancel = (ImageView) findViewById(R.id.iv_common_dialog_cancel);
        flContent = (FrameLayout) findViewById(R.id.fl_common_dialog_content);
        btnSure = (Button) findViewById(R.id.btn_common_dialog_sure);

        // Shared by the bottom button and any content okId button, so both behave the same.
        View.OnClickListener sureClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSureListener != null) {
                    onSureListener.onClick(v);
                }
                if (autoDismiss) {
                    dismiss();
                }
            }
        };
        btnSure.setOnClickListener(sureClick);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelImageListener != null) {
                    onCancelImageListener.onClick(v);
                }
                // This dismiss ignores autoDismiss, so the close icon always closes the dialog.
                dismiss();
            }
        });

        if (layoutRes != 0) {
            // Inflated with flContent as the parent for its layout params but not attached,
            // because setView adds it.
            setView(LayoutInflater.from(context).inflate(layoutRes, flContent, false));
        }
        // This must come after setView, which sets content. With layoutRes 0, content is null, so
        // okId and cancelId are ignored.
        if (content != null && okId != 0) {
            View ok = content.findViewById(okId);
            if (ok != null) {
                ok.setOnClickListener(sureClick);
                // The content button takes over, so the bottom button is hidden. If okId is not
                // found, the bottom button stays.
                btnSure.setVisibility(View.GONE);
            }
        }
        if (content != null && cancelId != 0) {
            View cancel = content.findViewById(cancelId);
            if (cancel != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCancelButtonListener != null) {
                            onCancelButtonListener.onClick(v);
                        }
                        if (autoDismiss) {
                            dismiss();
                        }
                    }
                });
            }
        }
        // A null message leaves the message view as the layout defines it, while an empty string
        // hides it through setContentText.
        if (message != null) {
            setContentText(message);
        }
    }

    /** 内容区的 View (没有内容时为 null) */
    public View getContent() {
        return content;
    }

    /** 内容区的 View，与 setView() 成对 (Kotlin 调用方写作 view = ...) */
    public View getView() {
        return content;
    }

    /** 把 view 放进内容区，替换原有内容 */
    public void setView(View view) {
        if (view == null) {
            // A null view is ignored and the current content stays.
            return;
        }
        // A view already in flContent is kept as it is. Any other view is moved from its old
        // parent and replaces everything in the slot.
        if (view.getParent() != flContent) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            flContent.removeAllViews();
            flContent.addView(view);
        }
        content = view;
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public String getTitleText() {
        return tvTitle.getText().toString();
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        tvTitle.setText(titleId);
    }

    /** 标题下方的副标题 */
    public void setTitleSubtitle(String subtitle) {
        tvSubtitle.setText(subtitle);
        // A null or empty subtitle is hidden so it takes no space.
        tvSubtitle.setVisibility(subtitle == null || subtitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** 标题下方居中显示的图片资源 */
    public void setCenterImage(int resId) {
        ivCenter.setImageResource(resId);
        // 0 hides the image, and setImageResource(0) also clears it.
        ivCenter.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
    }

    /** 内容下方的文字 */
    public void setContentText(CharSequence text) {
        tvMessage.setText(text);
        // Follows the same rule as the subtitle: a null or empty text hides the view.
        tvMessage.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public Button getBtnSure() {
        return btnSure;
    }

    /** 点确定按钮时回调 (可为 null)；autoDismiss 为 true 时随后关闭 */
    public void setOnSureButton(View.OnClickListener listener) {
        onSureListener = listener;
    }

    /** 点右上角关闭图标时回调 (可为 null)，随后关闭 */
    public void setOnCancelImageView(View.OnClickListener listener) {
        onCancelImageListener = listener;
    }

    /** 点内容里的取消按钮 (构造时的 cancelId) 时回调；autoDismiss 为 true 时随后关闭 */
    public void setOnCancelButton(View.OnClickListener listener) {
        onCancelButtonListener = listener;
    }

    /** false 时点确定 / 取消按钮后不自动关闭，由回调自己 dismiss() */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }
}

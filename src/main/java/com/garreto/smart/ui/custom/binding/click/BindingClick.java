package com.garreto.smart.ui.custom.binding.click;

import android.view.View;

/**
 * 数据绑定布局中使用的点击回调：按端口号 (pid) 或动作名 (action) 区分被点的控件。
 */
public class BindingClick {

    private BindingClick() {
    }

    /** 单击：pid 为布局中写死的端口/按键号 */
    public interface Onclick {
        void onClickView(View view, int pid);
    }

    /** 单击：action 为布局中写死的动作名，如 "back"、"add" */
    public interface OnButtonClick {
        void onClickView(View view, String action);
    }

    /** 长按：返回 true 表示已处理 */
    public interface OnLongClick {
        boolean onLongClick(View view, int pid);
    }
}

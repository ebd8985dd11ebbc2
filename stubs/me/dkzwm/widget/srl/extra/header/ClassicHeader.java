/**
 * Stand-in for me.dkzwm.widget.srl.extra.header.ClassicHeader (SmoothRefreshLayout, not on Maven Central):
 * a header that shows the pull-to-refresh state as text. The type parameter is only a label the app writes
 * (ClassicHeader&lt;IIndicator&gt;); ClassicHeaderFactory.kt lets the app also write ClassicHeader(context).
 */
package me.dkzwm.widget.srl.extra.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class ClassicHeader<T extends IIndicator> extends TextView implements IRefreshView {

    public ClassicHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        onReset();
    }

    @Override
    public int getType() {
        return TYPE_HEADER;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPull(boolean overRefreshLine) {
        setText(overRefreshLine ? "释放刷新" : "下拉刷新");
    }

    @Override
    public void onRefreshBegin() {
        setText("正在刷新...");
    }

    @Override
    public void onRefreshComplete() {
        setText("刷新完成");
    }

    @Override
    public void onReset() {
        setText("下拉刷新");
    }
}

/** Stand-in for me.dkzwm.widget.srl.extra.footer.ClassicFooter (SmoothRefreshLayout, not on Maven Central): a footer that shows the load-more state as text. */
package me.dkzwm.widget.srl.extra.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import me.dkzwm.widget.srl.extra.IRefreshView;

/**
 * The library's footer is a layout of several views, but this stub is a single centered TextView
 * with texts fixed in code.
 */
public class ClassicFooter extends TextView implements IRefreshView {

    public ClassicFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        onReset();
    }

    @Override
    public int getType() {
        return TYPE_FOOTER;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPull(boolean overRefreshLine) {
        setText(overRefreshLine ? "释放加载" : "上拉加载");
    }

    @Override
    public void onRefreshBegin() {
        setText("正在加载...");
    }

    @Override
    public void onRefreshComplete() {
        setText("加载完成");
    }

    @Override
    public void onReset() {
        setText("上拉加载");
    }
}

/**
 * Stand-in for me.dkzwm.widget.srl.extra.IRefreshView (SmoothRefreshLayout, not on Maven Central):
 * a header or footer that SmoothRefreshLayout shows above or below its content and tells about the pull.
 * Not generic, because the app casts to the bare type (`as IRefreshView`).
 */
package me.dkzwm.widget.srl.extra;

import android.view.View;

public interface IRefreshView {

    int TYPE_HEADER = 0;
    int TYPE_FOOTER = 1;

    int getType();

    View getView();

    /** Called while the user drags; overRefreshLine says whether letting go now starts a refresh. */
    void onPull(boolean overRefreshLine);

    /**
     * Takes no arguments here, while the library's version also gets the layout and its indicator.
     */
    void onRefreshBegin();

    void onRefreshComplete();

    /** Back at rest, hidden. */
    void onReset();
}

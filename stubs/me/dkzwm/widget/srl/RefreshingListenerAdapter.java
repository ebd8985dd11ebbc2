/** Stand-in for me.dkzwm.widget.srl.RefreshingListenerAdapter (SmoothRefreshLayout, not on Maven Central): the refresh callback. */
package me.dkzwm.widget.srl;

public class RefreshingListenerAdapter {

    /** A refresh (isRefresh true, from the header) or a load-more (false, from the footer) has started. */
    public void onRefreshBegin(boolean isRefresh) {
    }
}

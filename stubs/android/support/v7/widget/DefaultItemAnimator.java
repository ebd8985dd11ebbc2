/**
 * Stand-in for android.support.v7.widget.DefaultItemAnimator (support library, not on Maven Central): the
 * RecyclerView's default ItemAnimator; it keeps the supportsChangeAnimations switch its callers set (this
 * RecyclerView stand-in does not animate item changes).
 */
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
    private boolean mSupportsChangeAnimations = true;

    public boolean getSupportsChangeAnimations() {
        return mSupportsChangeAnimations;
    }

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        mSupportsChangeAnimations = supportsChangeAnimations;
    }
}

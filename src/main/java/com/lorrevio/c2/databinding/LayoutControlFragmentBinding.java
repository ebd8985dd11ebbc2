/*
 * Binds the layout_control_fragment layout to an object that holds its root LinearLayout and its
 * FrameLayout container, and accepts a DeviceControlViewMode variable. The static inflate and bind
 * factories check the root view's tag and then construct the binding. The constructor finds the
 * views by slot index and requests a first rebind. No view expression reads the variable, so
 * executeBindings only takes and clears the dirty flags.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode;
import com.lorrevio.c2.R;

public class LayoutControlFragmentBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // fl_common_content is placed in slot 1 of the bindings array. The tagged root takes slot
        // 0, which is why mapBindings is asked for 2 slots.
        sViewsWithIds.put(R.id.fl_common_content, 1);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout flCommonContent;
    // variables
    @Nullable
    private DeviceControlViewMode mDeviceControlViewMode;
    /**
     * -1 sets every bit, so the binding counts as dirty before the constructor finishes;
     * invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutControlFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument, 0, is the number of observable fields this binding listens to, which
        // is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.flCommonContent = (android.widget.FrameLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings swaps the
            // flags back to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 11 is the only variable this layout accepts. Any other id returns false so the caller
        // can tell the variable does not belong here.
        if (11 == variableId) {
            setDeviceControlViewMode((DeviceControlViewMode) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference; it sets no dirty bit and requests no rebind, since no view
     * depends on it.
     */
    public void setDeviceControlViewMode(@Nullable DeviceControlViewMode DeviceControlViewMode) {
        this.mDeviceControlViewMode = DeviceControlViewMode;
    }
    @Nullable
    public DeviceControlViewMode getDeviceControlViewMode() {
        return mDeviceControlViewMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags under the same lock that writers use, so a change that
            // arrives during binding leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static LayoutControlFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutControlFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding, attaching it to root only
        // when attachToRoot is true.
        return DataBindingUtil.<LayoutControlFragmentBinding>inflate(inflater, com.lorrevio.c2.R.layout.layout_control_fragment, root, attachToRoot, bindingComponent);
    }
    public static LayoutControlFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutControlFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then passes through bind's
        // tag check.
        return bind(inflater.inflate(com.lorrevio.c2.R.layout.layout_control_fragment, null, false), bindingComponent);
    }
    public static LayoutControlFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutControlFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of layout_control_fragment; otherwise a RuntimeException
        // reports the tag that was actually found.
        if (!"layout/layout_control_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutControlFragmentBinding(bindingComponent, view);
    }
}

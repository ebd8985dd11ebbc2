/*
 * Binds the box-more layout's three clickable rows to one BindingClick.Onclick callback, with each
 * row passing its own int code to onDeviceClick. setOnClick stores the callback, marks bit 0x1 in
 * mDirtyFlags and requests a rebind. executeBindings clears the bits under the lock and reattaches
 * the listeners whenever any bit was set. No observable fields are tracked, so replacing the
 * callback or invalidating are the only triggers for a rebind.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garreto.smart.ui.custom.binding.click.BindingClick;
import com.lorrevio.c2.R;

public class LayoutDeviceControlBoxMoreBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All four views carry binding tags, so no id-only lookup table is needed.
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 means the callback was replaced, 0x2 means a full invalidate. The field starts at
     * -1 until the constructor's invalidateAll sets it to 0x2, and each read and write happens
     * under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @NonNull
    private final android.widget.LinearLayout mboundView1;

    @NonNull
    private final android.widget.LinearLayout mboundView2;

    @NonNull
    private final android.widget.LinearLayout mboundView3;

    @Nullable
    private BindingClick.Onclick mOnClick;

    public LayoutDeviceControlBoxMoreBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observer slots: nothing in this layout is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root LinearLayout only has its tag cleared; no binding expression updates it
        // afterwards.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // 15 is the id setOnClick passes to notifyPropertyChanged; other ids return false and
        // leave the callback unchanged.
        if (15 == variableId) {
            setOnClick((BindingClick.Onclick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable BindingClick.Onclick OnClick) {
        // The callback may be null, in which case the next rebind passes null to each of the three
        // rows.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public BindingClick.Onclick getOnClick() {
        return mOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the bits in one locked step lets a setOnClick that arrives
            // mid-pass schedule a fresh pass.
            mDirtyFlags = 0;
        }
        com.garreto.smart.ui.custom.binding.click.BindingClick.Onclick onClick = mOnClick;

        // Either bit reattaches all three rows. For example, a new callback sets 0x1, 0x1 & 0x3 is
        // non-zero, and each row gets the new callback with its code 28, 26 or 29.
        if ((dirtyFlags & 0x3L) != 0) {
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView1, onClick, 28);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView2, onClick, 26);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView3, onClick, 29);
        }
    }
	@NonNull
    public static LayoutDeviceControlBoxMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlBoxMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutDeviceControlBoxMoreBinding)DataBindingUtil.<ViewDataBinding>
            inflate(inflater, R.layout.layout_device_control_box_more, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlBoxMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlBoxMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the root's tag before building the binding.
        return bind(inflater.inflate(R.layout.layout_device_control_box_more, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlBoxMoreBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlBoxMoreBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including none, throws a RuntimeException showing the tag actually found.
        if (!"layout/layout_device_control_box_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDeviceControlBoxMoreBinding(bindingComponent, view);
    }
}

/*
 * Holds the views of one device row and fills its name and icon from the Device inside a
 * DeviceControl. inflate or bind create it after checking the root tag, and the constructor maps
 * the five views into slots and marks everything dirty. setDevice stores the control, sets a dirty
 * bit and schedules a rebind. executeBindings then takes and clears the bits under the lock and
 * writes the name and icon. The click area and sleep text are exposed for the caller and never set
 * here.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreto.smart.base.entity.Device;
import com.garreto.smart.mode.DeviceControl;
import com.lorrevio.c2.R;

/** Binding of layout_device_item_item (one device of a DeviceShow group). */
public class LayoutDeviceItemItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so these four ids fill slots 1 to 4 of the five-entry array that
        // mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_device_item_click, 1);
        sViewsWithIds.put(R.id.tv_device_sleep, 2);
        sViewsWithIds.put(R.id.iv_device_icon, 3);
        sViewsWithIds.put(R.id.tv_device_name, 4);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout llDeviceItemClick;
    @NonNull
    public final TextView tvDeviceSleep;
    @NonNull
    public final ImageView ivDeviceIcon;
    @NonNull
    public final TextView tvDeviceName;
    // variables
    @Nullable
    private DeviceControl mDevice;
    /**
     * 0x1 marks a new DeviceControl and 0x2 a full invalidate; the constructor's invalidateAll
     * replaces the -1 start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutDeviceItemItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 5 must cover the highest slot used in sViewsWithIds plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // bindings[0] is the root; once its tag is cleared, calling bind() again on this view
        // throws.
        this.mboundView0.setTag(null);
        this.llDeviceItemClick = (LinearLayout) bindings[1];
        this.tvDeviceSleep = (TextView) bindings[2];
        this.ivDeviceIcon = (ImageView) bindings[3];
        this.tvDeviceName = (TextView) bindings[4];
        setRootTag(root);
        // Schedules the first pass so the row is filled as soon as a device is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 0x2 by itself passes the 0x3 mask in
            // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 10 must match the id setDevice passes to notifyPropertyChanged.
        if (10 == variableId) {
            setDevice((DeviceControl) variable);
        } else {
            // False signals that this layout declares no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    public void setDevice(@Nullable DeviceControl device) {
        this.mDevice = device;
        synchronized (this) {
            // OR keeps a pending 0x2 bit alongside the new 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        // The rebind is scheduled, not run here, so repeated setDevice calls before the next frame
        // cost one pass.
        super.requestRebind();
    }

    @Nullable
    public DeviceControl getDevice() {
        return mDevice;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered in the super call, so nothing can change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under one lock keeps a bit set by a concurrent setter
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null DeviceControl and a DeviceControl without a Device both give a null device; then
        // the name and icon keep their previous content.
        Device device = mDevice == null ? null : mDevice.getDevice();
        if ((dirtyFlags & 0x3L) != 0 && device != null) {
            // a port shows its port name, a whole device its name; the icon shows on / off
            boolean onePort = device.getPinfo() != null && device.getPinfo().size() == 1;
            // Example: with exactly one entry in getPinfo the row shows that entry's spname; with
            // none, two or more entries, or a null list it shows sname.
            tvDeviceName.setText(onePort ? device.getPinfo().get(0).getSpname() : device.getSname());
            // The value of getIcon_url() is used as a drawable resource id, since setImageResource
            // takes one.
            ivDeviceIcon.setImageResource(device.getIcon_url());
        }
    }

    @NonNull
    public static LayoutDeviceItemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceItemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and returns the binding for this layout
        // id.
        return DataBindingUtil.<LayoutDeviceItemItemBinding>inflate(inflater, R.layout.layout_device_item_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutDeviceItemItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceItemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated without a parent and then passes through bind's tag check.
        return bind(inflater.inflate(R.layout.layout_device_item_item, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutDeviceItemItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceItemItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with a different tag, such as a root from another layout or one whose tag the
        // constructor already cleared, throws.
        if (!"layout/layout_device_item_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDeviceItemItemBinding(bindingComponent, view);
    }
}

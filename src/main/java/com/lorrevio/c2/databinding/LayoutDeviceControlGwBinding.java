/*
 * Binds the layout_device_control_gw layout to a DeviceControlViewMode with the Android Data
 * Binding library, showing only the device's sname in one TextView. Three things each set a dirty
 * bit and request a rebind: setting the view model, a change inside its observable device field,
 * or invalidateAll. executeBindings then takes the bits and re-reads the chain from view model to
 * device field to device value to sname. The static inflate and bind factories check the root tag
 * before constructing.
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

import com.lorrevio.c2.R;

public class LayoutDeviceControlGwBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no views outside the bound ones, so both lookup tables are
     * null.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode mDeviceControlViewMode;

    /**
     * Bit 0x1 means the device field fired, 0x2 that the view model was replaced, 0x4 that
     * invalidateAll ran. The text depends on all three, so a single 0x7 test covers every case.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change during the update sets new
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceControlViewModeDeviceSname = null;
        android.databinding.ObservableField<com.garreto.smart.base.entity.Device> deviceControlViewModeDevice = null;
        com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode deviceControlViewMode = mDeviceControlViewMode;
        com.garreto.smart.base.entity.Device deviceControlViewModeDeviceGet = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // Any null link in the chain leaves sname null, which is still written to the
                // TextView, so clearing the view model or the device blanks the text.
                if (deviceControlViewMode != null) {
                    // read deviceControlViewMode.device
                    deviceControlViewModeDevice = deviceControlViewMode.getDevice();
                }
                // Moves listener slot 0 to the current device field on each pass; with null it
                // drops the previous registration.
                updateRegistration(0, deviceControlViewModeDevice);


                if (deviceControlViewModeDevice != null) {
                    // read deviceControlViewMode.device.get()
                    deviceControlViewModeDeviceGet = deviceControlViewModeDevice.get();
                }


                if (deviceControlViewModeDeviceGet != null) {
                    // read deviceControlViewMode.device.get().sname
                    deviceControlViewModeDeviceSname = deviceControlViewModeDeviceGet.getSname();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, deviceControlViewModeDeviceSname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * One listener slot is reserved for the device field; mapBindings fills a 2-entry array with
     * the root LinearLayout at 0 and the TextView at 1.
     */
    public LayoutDeviceControlGwBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting exactly 0x4 is enough, since it passes the 0x7 test.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * mDirtyFlags starts as all ones, so this is true from construction until the first pass
     * completes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 11 is handled; other ids return false, and a wrong type for id 11 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 11 :
                setDeviceControlViewMode((com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x2 after storing the view model; null is accepted and blanks the text on the next
     * pass.
     */
    public void setDeviceControlViewMode(@Nullable com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode DeviceControlViewMode) {
        this.mDeviceControlViewMode = DeviceControlViewMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode getDeviceControlViewMode() {
        return mDeviceControlViewMode;
    }

    /**
     * Only local field 0, the device field, is tracked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceControlViewModeDevice((android.databinding.ObservableField<com.garreto.smart.base.entity.Device>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x1 and returns true so the base class schedules a rebind; other ids are
     * ignored.
     */
    private boolean onChangeDeviceControlViewModeDevice(android.databinding.ObservableField<com.garreto.smart.base.entity.Device> DeviceControlViewModeDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @NonNull
    public static LayoutDeviceControlGwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlGwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutDeviceControlGwBinding)DataBindingUtil.<LayoutDeviceControlGwBinding>inflate(inflater, R.layout.layout_device_control_gw, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlGwBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached with no parent, then bind applies the tag check.
     */
    @NonNull
    public static LayoutDeviceControlGwBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_device_control_gw, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlGwBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A root whose tag is not "layout/layout_device_control_gw_0" throws a RuntimeException naming
     * the tag found.
     */
    @NonNull
    public static LayoutDeviceControlGwBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/layout_device_control_gw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDeviceControlGwBinding(bindingComponent, view);
    }
}

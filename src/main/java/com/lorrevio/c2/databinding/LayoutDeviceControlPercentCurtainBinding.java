/*
 * Binds a device-control layout to one view-model variable: a button whose background switches
 * between an on and an off drawable, a text view showing the device name, and a row and button
 * wired to the view model's click handler. Setting the variable, or changing the device held in
 * its observable field, sets bits in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits and pushes only the affected values into the views. Instances come
 * from the static inflate or bind methods, which reach the constructor only after the root view's
 * layout tag is checked.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrevio.c2.R;

public class LayoutDeviceControlPercentCurtainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The two image views have ids but no binding expressions, so they get fixed slots 4 and 5
        // in the bindings array; slots 0 to 3 are filled from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_device_control_spread, 4);
        sViewsWithIds.put(R.id.iv_device_control_rotate, 5);
    }
    // views
    @NonNull
    public final Button btnSwitch;
    @NonNull
    public final ImageView ivDeviceControlRotate;
    @NonNull
    public final ImageView ivDeviceControlSpread;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final TextView mboundView2;

    public LayoutDeviceControlPercentCurtainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 reserves one observer slot, used as local field id 0 for the view model's
        // device observable.
        super(bindingComponent, root, 1);
        // Six slots: indices 0 to 3 for the tagged views, and 4 and 5 for the image views listed
        // in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnSwitch = (android.widget.Button) bindings[3];
        // Once the view is mapped into its slot, its binding marker tag is no longer needed and is
        // cleared.
        this.btnSwitch.setTag(null);
        this.ivDeviceControlRotate = (android.widget.ImageView) bindings[5];
        this.ivDeviceControlSpread = (android.widget.ImageView) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues a first full bind, so the views get their values even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means full refresh and lies inside both masks 0x7 and 0x6 tested in
                // executeBindings, so every view is updated. Assigning instead of OR-ing drops the
                // other bits, which 0x4 already covers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any of bits 0x1, 0x2 or 0x4 is still waiting for executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 11 is accepted; any other id returns false so the caller knows the variable does
        // not belong to this layout. An object of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // 11: id of the deviceControlViewMode binding variable
        if (11 == variableId) {
            setDeviceControlViewMode((com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceControlViewMode(@Nullable com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode DeviceControlViewMode) {
        mDeviceControlViewMode = DeviceControlViewMode;
        synchronized(this) {
            // 0x2 marks the variable itself as replaced and falls inside both masks, so both the
            // device views and the click handlers are rebound. Null is accepted: the bind then
            // shows the off drawable, a null name and a null handler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode getDeviceControlViewMode() {
        return mDeviceControlViewMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the device observable registered in executeBindings; any other id
                // is ignored and reports no change.
                return onChangeDeviceControlViewModeDevice((android.databinding.ObservableField<com.garreto.smart.base.entity.Device>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceControlViewModeDevice(android.databinding.ObservableField<com.garreto.smart.base.entity.Device> DeviceControlViewModeDevice, int fieldId) {
        // 0: any property of the observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 means only the device value changed. In executeBindings 0x1 & 0x6 is 0,
                    // so the background and name update but the click handlers are neither re-read
                    // nor re-set.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during the
            // bind sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int deviceDeviceDevice_on = 0;
        com.garreto.smart.ui.custom.binding.click.BindingClick.Onclick deviceControlViewModeClick = null;
        java.lang.String deviceControlViewModeDeviceSname = null;
        android.databinding.ObservableField<com.garreto.smart.base.entity.Device> deviceControlViewModeDevice = null;
        com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode deviceControlViewMode = mDeviceControlViewMode;
        android.graphics.drawable.Drawable switchOnDrawableDeviceDevice_onDrawableAndroidDrawableIvDeviceControlSwitchOffAndroidDrawableIvDeviceControlSwitchOn = null;
        com.garreto.smart.base.entity.Device deviceControlViewModeDeviceGet = null;
        boolean deviceDviceDeviceDevice_onEquals0 = false;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                // The click handler is read only when the variable changed or a full refresh was
                // requested, since a device change cannot alter it.
                if (deviceControlViewMode != null) {
                    // read deviceControlViewMode.click
                    deviceControlViewModeClick = deviceControlViewMode.getClick();
                }
            }

                if (deviceControlViewMode != null) {
                    // read deviceControlViewMode.device
                    deviceControlViewModeDevice = deviceControlViewMode.getDevice();
                }
                // Registering at id 0 on every pass moves the listener to whichever observable the
                // current view model holds, replacing the earlier one; with a null view model,
                // null is registered.
                updateRegistration(0, deviceControlViewModeDevice);


                if (deviceControlViewModeDevice != null) {
                    // read DeviceControlViewMode.device.get()
                    deviceControlViewModeDeviceGet = deviceControlViewModeDevice.get();
                }


                // If the view model, its observable or the device is null, device_on stays 0 and
                // the name stays null.
                if (deviceControlViewModeDeviceGet != null) {
                    // read Device.device_on
                    deviceDeviceDevice_on = deviceControlViewModeDeviceGet.getDevice_on();
                    // read Device.sname
                    deviceControlViewModeDeviceSname = deviceControlViewModeDeviceGet.getSname();
                }


                // read Device.device_on == 0
                deviceDviceDeviceDevice_onEquals0 = (deviceDeviceDevice_on) == (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(deviceDviceDeviceDevice_onEquals0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read Device.device_on == 0 ? @drawable/iv_device_control_switch_off : @drawable/iv_device_control_switch_on
                switchOnDrawableDeviceDevice_onDrawableAndroidDrawableIvDeviceControlSwitchOffAndroidDrawableIvDeviceControlSwitchOn = deviceDviceDeviceDevice_onEquals0 ? getDrawableFromResource(this.btnSwitch, R.drawable.iv_device_control_switch_off) : getDrawableFromResource(this.btnSwitch, R.drawable.iv_device_control_switch_on);
        }
        // Example: device_on 1 makes the test false, so the button gets
        // iv_device_control_switch_on; device_on 0, or no device at all, gives
        // iv_device_control_switch_off, and the missing case also sets the name text to null.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSwitch, switchOnDrawableDeviceDevice_onDrawableAndroidDrawableIvDeviceControlSwitchOffAndroidDrawableIvDeviceControlSwitchOn);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, deviceControlViewModeDeviceSname);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The button and the row receive the same handler, told apart by the codes 99 and 98
            // passed to onDeviceClick.
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.btnSwitch, deviceControlViewModeClick, 99);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView1, deviceControlViewModeClick, 98);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // variables
    @Nullable
    private com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode mDeviceControlViewMode;

    @NonNull
    public static LayoutDeviceControlPercentCurtainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlPercentCurtainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the matching binding, honouring root and
        // attachToRoot.
        return (LayoutDeviceControlPercentCurtainBinding)android.databinding.DataBindingUtil.<LayoutDeviceControlPercentCurtainBinding>inflate(inflater, com.lorrevio.c2.R.layout.layout_device_control_percent_curtain, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlPercentCurtainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlPercentCurtainBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and left unattached, then validated and bound
        // through bind.
        return bind(inflater.inflate(com.lorrevio.c2.R.layout.layout_device_control_percent_curtain, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlPercentCurtainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlPercentCurtainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag for this layout; any other tag, null included, throws
        // RuntimeException naming the actual tag, so a view from another layout is rejected before
        // any cast.
        if (!"layout/layout_device_control_percent_curtain_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDeviceControlPercentCurtainBinding(bindingComponent, view);
    }
}

/*
 * Binds views of the layout_device_control_fan layout to a DeviceControlViewMode through the
 * Android Data Binding library. Three things each set a bit in mDirtyFlags and request a rebind:
 * setting the view model, a change inside its observable device field, or a full invalidation.
 * executeBindings later takes and clears those bits and pushes only the affected values into the
 * views. The device value drives the switch background and the name text, while the view model's
 * fan sub-model supplies button handlers, right-container visibility and the two wheel options.
 * Instances come from the static inflate or bind factories, which check the root tag before
 * constructing.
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

public class LayoutDeviceControlFanBinding extends ViewDataBinding {

    /**
     * Maps layout ids of views that take no bound expression to slots 9 through 12 of the binding
     * array, so mapBindings hands them back alongside the tagged views in slots 0 through 8.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_base_title_left, 9);
        sViewsWithIds.put(R.id.ib_base_title_right, 10);
        sViewsWithIds.put(R.id.iv_device_control_spread, 11);
        sViewsWithIds.put(R.id.iv_device_control_rotate, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.ScrollView svMain;
    @NonNull
    public final android.widget.RelativeLayout rlLeftClick;
    @NonNull
    public final android.widget.RelativeLayout rlRightClick;
    @NonNull
    public final android.widget.Button btnSwitch;
    @NonNull
    public final android.widget.ImageButton ibBaseTitleLeft;
    @NonNull
    public final android.widget.ImageButton ibBaseTitleRight;
    @NonNull
    public final com.garreto.smart.ui.custom.wheel.WheelView wvMin;
    @NonNull
    public final com.garreto.smart.ui.custom.wheel.WheelView wvSec;
    @NonNull
    public final android.widget.ImageView ivDeviceControlRotate;
    @NonNull
    public final android.widget.ImageView ivDeviceControlSpread;
    // variables
    @Nullable
    private com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode mDeviceControlViewMode;

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Bit 0x1 means the device ObservableField fired, 0x2 means a new view model was set, and 0x4
     * means invalidateAll ran. A test against 0x7 catches any of them and 0x6 only the two that
     * replace the whole view model, so a change of the device value alone refreshes just the
     * switch background and the name text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garreto.smart.ui.viewmode.device.control.DeviceControlFanViewMode deviceControlViewModeFanViewMode = null;
        com.garreto.smart.ui.custom.binding.click.BindingClick.OnButtonClick deviceControlViewModeFanViewModeButtonOnclick = null;
        int deviceControlViewModeFanViewModeLlBottomRight = 0;
        com.garreto.smart.ui.custom.binding.click.BindingClick.Onclick deviceControlViewModeClick = null;
        int deviceControlViewModeDeviceDeviceOn = 0;
        java.lang.String deviceControlViewModeDeviceSname = null;
        com.garreto.smart.base.entity.WheelViewOpt deviceControlViewModeFanViewModeHour = null;
        com.garreto.smart.base.entity.WheelViewOpt deviceControlViewModeFanViewModeMinute = null;
        android.databinding.ObservableField<com.garreto.smart.base.entity.Device> deviceControlViewModeDevice = null;
        int deviceControlViewModeIconUrl = 0;
        android.graphics.drawable.Drawable deviceControlViewModeDeviceDeviceOnInt0BtnSwitchAndroidDrawableIvDeviceControlSwitchOffBtnSwitchAndroidDrawableIvDeviceControlSwitchOn = null;
        boolean deviceControlViewModeDeviceDeviceOnInt0 = false;
        com.garreto.smart.base.entity.Device deviceControlViewModeDeviceGet = null;
        com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode deviceControlViewMode = mDeviceControlViewMode;

        // Each nested read is guarded by a null check; a missing view model, fan sub-model or
        // device leaves the local at its default (null or 0), and that default is still pushed
        // into the views below.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (deviceControlViewMode != null) {
                        // read deviceControlViewMode.fanViewMode
                        deviceControlViewModeFanViewMode = deviceControlViewMode.getFanViewMode();
                        // read deviceControlViewMode.click
                        deviceControlViewModeClick = deviceControlViewMode.getClick();
                        // read deviceControlViewMode.icon_url
                        deviceControlViewModeIconUrl = deviceControlViewMode.getIcon_url();
                    }


                    if (deviceControlViewModeFanViewMode != null) {
                        // read deviceControlViewMode.fanViewMode.buttonOnclick
                        deviceControlViewModeFanViewModeButtonOnclick = deviceControlViewModeFanViewMode.getButtonOnclick();
                        // read deviceControlViewMode.fanViewMode.hour
                        deviceControlViewModeFanViewModeHour = deviceControlViewModeFanViewMode.getHour();
                        // read deviceControlViewMode.fanViewMode.minute
                        deviceControlViewModeFanViewModeMinute = deviceControlViewModeFanViewMode.getMinute();
                        // read deviceControlViewMode.fanViewMode.ll_bottom_right
                        deviceControlViewModeFanViewModeLlBottomRight = deviceControlViewModeFanViewMode.getLl_bottom_right();
                    }
            }

                if (deviceControlViewMode != null) {
                    // read deviceControlViewMode.device
                    deviceControlViewModeDevice = deviceControlViewMode.getDevice();
                }
                // Re-registers listener slot 0 on the current device field on every pass, so
                // replacing the view model moves the listener to the new field; passing null drops
                // the old registration.
                updateRegistration(0, deviceControlViewModeDevice);


                if (deviceControlViewModeDevice != null) {
                    // read deviceControlViewMode.device.get()
                    deviceControlViewModeDeviceGet = deviceControlViewModeDevice.get();
                }


                if (deviceControlViewModeDeviceGet != null) {
                    // read deviceControlViewMode.device.get().device_on
                    deviceControlViewModeDeviceDeviceOn = deviceControlViewModeDeviceGet.getDevice_on();
                    // read deviceControlViewMode.device.get().sname
                    deviceControlViewModeDeviceSname = deviceControlViewModeDeviceGet.getSname();
                }


                // read deviceControlViewMode.device.get().device_on == 0
                deviceControlViewModeDeviceDeviceOnInt0 = (deviceControlViewModeDeviceDeviceOn) == (0);
            // Records the chosen branch as bit 0x10 when device_on is 0 and as 0x8 otherwise.
            if((dirtyFlags & 0x7L) != 0) {
                // Example: device_on 0, or no device at all since the local defaults to 0, selects
                // iv_device_control_switch_off; device_on 1 or any other nonzero value selects
                // iv_device_control_switch_on.
                if(deviceControlViewModeDeviceDeviceOnInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read deviceControlViewMode.device.get().device_on == 0 ? @drawable/iv_device_control_switch_off : @drawable/iv_device_control_switch_on
                deviceControlViewModeDeviceDeviceOnInt0BtnSwitchAndroidDrawableIvDeviceControlSwitchOffBtnSwitchAndroidDrawableIvDeviceControlSwitchOn = ((deviceControlViewModeDeviceDeviceOnInt0) ? (getDrawableFromResource(btnSwitch, R.drawable.iv_device_control_switch_off)) : (getDrawableFromResource(btnSwitch, R.drawable.iv_device_control_switch_on)));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The background and the text run on any dirty bit because both depend on the device
            // value, which can change without the view model changing.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSwitch, deviceControlViewModeDeviceDeviceOnInt0BtnSwitchAndroidDrawableIvDeviceControlSwitchOffBtnSwitchAndroidDrawableIvDeviceControlSwitchOn);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, deviceControlViewModeDeviceSname);
        }
        // Handlers, icon, visibility and wheels come only from the view model and its fan
        // sub-model, so they are reapplied only when the view model is replaced or everything is
        // invalidated.
        if ((dirtyFlags & 0x6L) != 0) {

            // The switch button and the row container get the same click handler and differ only
            // in the code passed, 99 versus 98.
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.btnSwitch, deviceControlViewModeClick, 99);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView3, deviceControlViewModeClick, 98);
            com.garreto.smart.ui.custom.binding.BindingImageView.imageLoader(this.mboundView4, deviceControlViewModeIconUrl);
            // The left and right containers share the fan sub-model's button handler and differ by
            // the strings "back" and "save"; the right one's visibility also comes from the
            // ll_bottom_right int.
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.rlLeftClick, deviceControlViewModeFanViewModeButtonOnclick, "back");
            com.garreto.smart.ui.custom.binding.BindingUtils.viewVisibility(this.rlRightClick, deviceControlViewModeFanViewModeLlBottomRight);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.rlRightClick, deviceControlViewModeFanViewModeButtonOnclick, "save");
            // wvMin is set up from the hour option and wvSec from the minute option.
            com.garreto.smart.ui.custom.binding.BindingWheelView.initWheel(this.wvMin, deviceControlViewModeFanViewModeHour);
            com.garreto.smart.ui.custom.binding.BindingWheelView.initWheel(this.wvSec, deviceControlViewModeFanViewModeMinute);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 1 passed to super reserves one observable-listener slot, the index 0 that
     * executeBindings uses for the device field. mapBindings fills a 13-entry array: tagged views
     * at 0 through 8 and the views listed in sViewsWithIds at 9 through 12.
     */
    public LayoutDeviceControlFanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnSwitch = (android.widget.Button) bindings[6];
        // Each view with a bound expression has its lookup tag cleared once it has been found.
        this.btnSwitch.setTag(null);
        this.ibBaseTitleLeft = (android.widget.ImageButton) bindings[9];
        this.ibBaseTitleRight = (android.widget.ImageButton) bindings[10];
        this.ivDeviceControlRotate = (android.widget.ImageView) bindings[12];
        this.ivDeviceControlSpread = (android.widget.ImageView) bindings[11];
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rlLeftClick = (android.widget.RelativeLayout) bindings[1];
        this.rlLeftClick.setTag(null);
        this.rlRightClick = (android.widget.RelativeLayout) bindings[2];
        this.rlRightClick.setTag(null);
        this.svMain = (android.widget.ScrollView) bindings[0];
        this.svMain.setTag(null);
        this.wvMin = (com.garreto.smart.ui.custom.wheel.WheelView) bindings[7];
        this.wvMin.setTag(null);
        this.wvSec = (com.garreto.smart.ui.custom.wheel.WheelView) bindings[8];
        this.wvSec.setTag(null);
        // setRootTag ties this binding to the root view; invalidateAll then schedules the first
        // full binding pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets exactly 0x4, replacing rather than adding to pending bits; that is enough because 0x4
     * passes both the 0x7 and 0x6 tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; mDirtyFlags starts as all ones, so it is true even before
     * the constructor's invalidateAll.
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
     * Only variable id 11 is accepted; any other id returns false and leaves the binding
     * untouched. A value of the wrong type for id 11 fails the cast with ClassCastException.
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
     * Stores the view model, then sets bit 0x2 and requests a rebind; null is allowed and blanks
     * the bound values on the next pass. notifyPropertyChanged(11) lets observers of this binding
     * see the change.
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
     * Local field 0 is the device ObservableField registered in executeBindings; any other id
     * returns false, so no rebind follows.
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
     * Only fieldId 0 marks bit 0x1 and returns true, which makes the base class schedule a rebind;
     * other field ids are ignored.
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
    public static LayoutDeviceControlFanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation goes through DataBindingUtil, which creates this binding for the layout; root and
     * attachToRoot follow the usual LayoutInflater rules.
     */
    @NonNull
    public static LayoutDeviceControlFanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutDeviceControlFanBinding)DataBindingUtil.<LayoutDeviceControlFanBinding>inflate(inflater, R.layout.layout_device_control_fan, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlFanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then goes through bind, so the tag check
     * below applies.
     */
    @NonNull
    public static LayoutDeviceControlFanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_device_control_fan, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlFanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root must carry the tag "layout/layout_device_control_fan_0"; any other tag, including
     * none, throws a RuntimeException naming the tag it found.
     */
    @NonNull
    public static LayoutDeviceControlFanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/layout_device_control_fan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDeviceControlFanBinding(bindingComponent, view);
    }
}

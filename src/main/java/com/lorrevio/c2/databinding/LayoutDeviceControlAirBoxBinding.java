/*
 * Binds the air box device control layout to a DeviceControlViewMode. The constructor resolves
 * eleven views, and executeBindings pushes the view model's device name, on/off state, icon, click
 * callbacks and right-button visibility onto them. Setting the view model, or changing its
 * observable device, marks bits in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the lock and refreshes only the views those bits cover. The device
 * ObservableField is registered again on each pass so later set() calls on it come back through
 * onFieldChange, and instances come from the static inflate and bind methods, which check the root
 * view's layout tag.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garreto.smart.base.entity.Device;
import com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode;
import com.lorrevio.c2.R;

public class LayoutDeviceControlAirBoxBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of the four views that have an id but no binding expression to their slots 7 to
     * 10 in the array built by mapBindings; slots 0 to 6 are found through their binding tags
     * instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ib_base_title_left, 7);
        sViewsWithIds.put(R.id.ib_base_title_right, 8);
        sViewsWithIds.put(R.id.iv_device_control_spread, 9);
        sViewsWithIds.put(R.id.iv_device_control_rotate, 10);
    }

    @NonNull
    public final android.widget.Button btnSwitch;

    @NonNull
    public final android.widget.ImageButton ibBaseTitleLeft;

    @NonNull
    public final android.widget.ImageButton ibBaseTitleRight;

    @NonNull
    public final android.widget.ImageView ivDeviceControlRotate;

    @NonNull
    public final android.widget.ImageView ivDeviceControlSpread;

    /**
     * Pending-change bits: 0x1 means the device field changed, 0x2 means the view model was
     * replaced, 0x4 means a full invalidate. The field starts at -1, with every bit set, until the
     * constructor's invalidateAll narrows it to 0x4; each read and write happens inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final android.widget.RelativeLayout mboundView3;

    @NonNull
    private final android.widget.ImageView mboundView4;

    @NonNull
    private final android.widget.TextView mboundView5;

    @NonNull
    public final android.widget.RelativeLayout rlLeftClick;

    @NonNull
    public final android.widget.RelativeLayout rlRightClick;

    @NonNull
    public final android.widget.ScrollView svMain;

    @Nullable
    private DeviceControlViewMode mDeviceControlViewMode;

    public LayoutDeviceControlAirBoxBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one local observer slot, used as id 0 for the device ObservableField in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns 11 views indexed by binding slot, using
        // sViewsWithIds to place the id-only views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnSwitch = (android.widget.Button) bindings[6];
        // Tags of bound views are cleared once their slot is resolved; the views found only by id
        // (slots 7 to 10) are left as they are.
        this.btnSwitch.setTag(null);
        this.ibBaseTitleLeft = (android.widget.ImageButton) bindings[7];
        this.ibBaseTitleRight = (android.widget.ImageButton) bindings[8];
        this.ivDeviceControlRotate = (android.widget.ImageView) bindings[10];
        this.ivDeviceControlSpread = (android.widget.ImageView) bindings[9];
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
        // Tags the root with this binding; invalidateAll then schedules the first full bind, so
        // the bound views get filled even before a view model is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 falls inside both masks tested in executeBindings (0x7 and 0x6), so a full
                // invalidate refreshes every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 11, the same id setDeviceControlViewMode reports to notifyPropertyChanged, is
        // accepted; any other id returns false and stores nothing.
        if (11 == variableId) {
            setDeviceControlViewMode((DeviceControlViewMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceControlViewMode(@Nullable DeviceControlViewMode DeviceControlViewMode) {
        // The field is assigned before the dirty bit is set, so the rebind that follows reads the
        // new model; bit 0x2 makes executeBindings re-read every property of it, not just the
        // device.
        this.mDeviceControlViewMode = DeviceControlViewMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public DeviceControlViewMode getDeviceControlViewMode() {
        return mDeviceControlViewMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed slot, the device ObservableField registered in
        // executeBindings; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceControlViewModeDevice((ObservableField<Device>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceControlViewModeDevice(ObservableField<Device> DeviceControlViewModeDevice, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports on set(); only then is
        // bit 0x1 marked and true returned so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared in one locked step, so a change arriving during this
            // pass sets fresh bits and leads to another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceDname = null;
        int llBottomRightInt1 = 0;
        com.garreto.smart.ui.custom.binding.click.BindingClick.OnButtonClick deviceControlViewModeAirBoxViewModeButtonOnclick = null;
        boolean deviceDeviceOneDeviceOn0Int0 = false;
        com.garreto.smart.ui.viewmode.device.control.DeviceControlAirBoxViewMode deviceControlViewModeAirBoxViewMode = null;
        int deviceControlViewModeIcon_urlInt1 = 0;
        com.garreto.smart.ui.custom.binding.click.BindingClick.Onclick deviceControlViewModeClick = null;
        android.graphics.drawable.Drawable mboundView3DeviceDeviceOneBtnSwitchAndroidDrawableIvDeviceControlSwitchOnBtnSwitchAndroidDrawableIvDeviceControlSwitchOff = null;
        DeviceControlViewMode deviceControlViewMode = mDeviceControlViewMode;
        android.databinding.ObservableField<com.garreto.smart.base.entity.Device> deviceControlViewModeDevice = null;
        com.garreto.smart.base.entity.Device deviceDeviceOne = null;
        int deviceDeviceOneDeviceOn = 0;

        // 0x7 covers any change, while 0x6 (model replaced or full invalidate) is needed to
        // re-read the click callbacks, icon and right-button visibility. For example, after
        // ObservableField.set alone dirtyFlags is 0x1, so only the name and switch image are
        // refreshed and the inner 0x6 block and listener updates are skipped.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                // A null view model leaves the click, icon and airBox values at their defaults
                // (null and 0), which are still passed on to the views.
                if (deviceControlViewMode != null) {
                    // read deviceControlViewMode.airBoxViewMode
                    deviceControlViewModeAirBoxViewMode = deviceControlViewMode.getAirBoxViewMode();
                    // read deviceControlViewMode.click
                    deviceControlViewModeClick = deviceControlViewMode.getClick();
                    // read deviceControlViewMode.icon_url
                    deviceControlViewModeIcon_urlInt1 = deviceControlViewMode.getIcon_url();
                }


                if (deviceControlViewModeAirBoxViewMode != null) {
                    // read deviceControlViewMode.airBoxViewMode.ll_bottom_right
                    llBottomRightInt1 = deviceControlViewModeAirBoxViewMode.getLl_bottom_right();
                    // read deviceControlViewMode.airBoxViewMode.buttonOnclick
                    deviceControlViewModeAirBoxViewModeButtonOnclick = deviceControlViewModeAirBoxViewMode.getButtonOnclick();
                }
            }

                // The device field is read again on every pass, since a replaced model may hold a
                // different ObservableField.
                if (deviceControlViewMode != null) {
                    // read deviceControlViewMode.device
                    deviceControlViewModeDevice = deviceControlViewMode.getDevice();
                }


                // Registering slot 0 on each pass points the listener at whichever ObservableField
                // the current model holds, so set() calls on it reach onFieldChange.
                updateRegistration(0, deviceControlViewModeDevice);


                if (deviceControlViewModeDevice != null) {
                    // read deviceControlViewMode.device.get()
                    deviceDeviceOne = deviceControlViewModeDevice.get();
                }


                // With no model, no field or an empty field, the name stays null and device_on
                // stays 0, so the switch shows the off drawable.
                if (deviceDeviceOne != null) {
                    // read deviceControlViewMode.device.get().dname
                    deviceDname = deviceDeviceOne.getDname();
                    // read deviceControlViewMode.device.get().device_on
                    deviceDeviceOneDeviceOn = deviceDeviceOne.getDevice_on();
                }


                // Example: device_on 0 picks iv_device_control_switch_off, while 1 or any other
                // non-zero value picks iv_device_control_switch_on.
                deviceDeviceOneDeviceOn0Int0 = (deviceDeviceOneDeviceOn) == (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(deviceDeviceOneDeviceOn0Int0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // device_on == 0 ? iv_device_control_switch_off : iv_device_control_switch_on
                mboundView3DeviceDeviceOneBtnSwitchAndroidDrawableIvDeviceControlSwitchOnBtnSwitchAndroidDrawableIvDeviceControlSwitchOff = ((deviceDeviceOneDeviceOn0Int0) ? (getDrawableFromResource(btnSwitch, R.drawable.iv_device_control_switch_off)) : (getDrawableFromResource(btnSwitch, R.drawable.iv_device_control_switch_on)));
        }
        // Background and name are applied on any change, because both depend on the device.
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSwitch, mboundView3DeviceDeviceOneBtnSwitchAndroidDrawableIvDeviceControlSwitchOnBtnSwitchAndroidDrawableIvDeviceControlSwitchOff);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, deviceDname);
        }
        // Listeners, icon and right-button visibility are reapplied only when the model was
        // replaced or fully invalidated, since none of them read the device field.
        if ((dirtyFlags & 0x6L) != 0) {
            // The switch button and the row around it hand the same click callback to
            // onDeviceClick, with the int arguments 99 and 98 respectively.
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.btnSwitch, deviceControlViewModeClick, 99);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView3, deviceControlViewModeClick, 98);
            com.garreto.smart.ui.custom.binding.BindingImageView.imageLoader(this.mboundView4, deviceControlViewModeIcon_urlInt1);
            // Both title-bar click areas use the airBox view model's buttonOnclick, passed the
            // strings back and save; the right area's visibility comes from ll_bottom_right as an
            // int.
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.rlLeftClick, deviceControlViewModeAirBoxViewModeButtonOnclick, "back");
            com.garreto.smart.ui.custom.binding.BindingUtils.viewVisibility(this.rlRightClick, llBottomRightInt1);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.rlRightClick, deviceControlViewModeAirBoxViewModeButtonOnclick, "save");
        }
    }
	@NonNull
    public static LayoutDeviceControlAirBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlAirBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the inflated layout resource, so the cast
        // holds for this layout.
        return (LayoutDeviceControlAirBoxBinding)DataBindingUtil.<ViewDataBinding>
            inflate(inflater, R.layout.layout_device_control_air_box, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlAirBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlAirBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds through bind, which checks the
        // root's layout tag.
        return bind(inflater.inflate(R.layout.layout_device_control_air_box, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlAirBoxBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlAirBoxBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without the layout/layout_device_control_air_box_0 tag, such as a view from
        // another layout, fails with a RuntimeException naming the tag it found.
        if (!"layout/layout_device_control_air_box_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDeviceControlAirBoxBinding(bindingComponent, view);
    }
}

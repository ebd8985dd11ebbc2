/*
 * Binds a wet-device control screen to a DeviceControlViewMode: the device name, the icon, the
 * switch button's on/off background, the seek bar's list and touch listener, and the click
 * handlers and visibility of the title-bar areas. A caller inflates or binds a view, then sets the
 * view mode. Setters and observable changes set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and pushes only the affected values into the
 * views. The device is held in an ObservableField that executeBindings registers as local field 0,
 * so replacing the Device in that field updates the name and switch background without a new
 * setter call.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garreto.smart.base.entity.Device;
import com.garreto.smart.ui.custom.CustomSeekbar;
import com.garreto.smart.ui.custom.binding.BindingCustomSeekbar;
import com.garreto.smart.ui.custom.binding.BindingImageView;
import com.garreto.smart.ui.custom.binding.BindingUtils;
import com.garreto.smart.ui.custom.binding.click.BindingClick;
import com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode;
import com.garreto.smart.ui.viewmode.device.control.DeviceControlWetViewMode;
import com.lorrevio.c2.R;

import java.util.ArrayList;

public class LayoutDeviceControlWetBinding extends ViewDataBinding {
    
    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // These four views carry ids instead of binding tags, so mapBindings finds them by id and
        // puts them in slots 8 to 11. No expression is bound to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_base_title_left, 8);
        sViewsWithIds.put(R.id.ib_base_title_right, 9);
        sViewsWithIds.put(R.id.iv_device_control_spread, 10);
        sViewsWithIds.put(R.id.iv_device_control_rotate, 11);
    }
    // views
    @NonNull
    public final Button btnSwitch;
    @NonNull
    public final CustomSeekbar csbAirWind;
    @NonNull
    public final ImageButton ibBaseTitleLeft;
    @NonNull
    public final ImageButton ibBaseTitleRight;
    @NonNull
    public final ImageView ivDeviceControlRotate;
    @NonNull
    public final ImageView ivDeviceControlSpread;
    @NonNull
    private final RelativeLayout rlDeviceSection;
    @NonNull
    private final ImageView ivDeviceIcon;
    @NonNull
    private final TextView tvDeviceName;
    @NonNull
    public final RelativeLayout rlLeftClick;
    @NonNull
    public final RelativeLayout rlRightClick;
    @NonNull
    public final ScrollView svMain;
    // variables
    @Nullable
    private DeviceControlViewMode mDeviceControlViewMode;
    
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutDeviceControlWetBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The final argument 1 is the number of observable local fields, which here is only the
        // device field, id 0.
        super(bindingComponent, root, 1);
        // Slots 0 to 7 are views tagged in the layout, and 8 to 11 come from sViewsWithIds. The
        // casts assume the layout's view types in exactly this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds);
        this.btnSwitch = (Button) bindings[6];
        // Clearing the binding tag once the view is mapped leaves the view's tag free for other
        // code.
        this.btnSwitch.setTag(null);
        this.csbAirWind = (CustomSeekbar) bindings[7];
        this.csbAirWind.setTag(null);
        this.ibBaseTitleLeft = (ImageButton) bindings[8];
        this.ibBaseTitleRight = (ImageButton) bindings[9];
        this.ivDeviceControlRotate = (ImageView) bindings[11];
        this.ivDeviceControlSpread = (ImageView) bindings[10];
        this.rlDeviceSection = (RelativeLayout) bindings[3];
        this.rlDeviceSection.setTag(null);
        this.ivDeviceIcon = (ImageView) bindings[4];
        this.ivDeviceIcon.setTag(null);
        this.tvDeviceName = (TextView) bindings[5];
        this.tvDeviceName.setTag(null);
        this.rlLeftClick = (RelativeLayout) bindings[1];
        this.rlLeftClick.setTag(null);
        this.rlRightClick = (RelativeLayout) bindings[2];
        this.rlRightClick.setTag(null);
        this.svMain = (ScrollView) bindings[0];
        this.svMain.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 marks a full refresh. It is assigned rather than OR-ed because both the 0x7 and
            // the 0x6 masks in executeBindings already include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. There are no included bindings to ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 11 is handled. Any other id returns false and changes nothing, and a value of
        // the wrong type throws ClassCastException at the cast.
        if (11 == variableId) {
            setDeviceControlViewMode((DeviceControlViewMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed. Every read in executeBindings is guarded, so a null view mode binds null
     * text, a null click handler and the "off" switch background.
     */
    public void setDeviceControlViewMode(@Nullable DeviceControlViewMode DeviceControlViewMode) {
        this.mDeviceControlViewMode = DeviceControlViewMode;
        synchronized(this) {
            // 0x2 causes every view-mode-derived value to be read again, including the device
            // field.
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
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the device ObservableField registered in executeBindings, so
                // the cast matches what was registered.
                return onChangeDeviceControlViewModeDevice((ObservableField<Device>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceControlViewModeDevice(ObservableField<Device> DeviceControlViewModeDevice, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the binding dirty. Returning true makes the base class schedule
            // a rebind, while any other id returns false and nothing is refreshed.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable btnSwitchBackground = null;
        BindingClick.Onclick deviceControlViewModeClick = null;
        int deviceControlViewModeDeviceDeviceOn = 0;
        boolean deviceControlViewModeDeviceDeviceOnIsControlSwitchOff = false;
        DeviceControlWetViewMode deviceControlViewModeWetViewMode = null;
        Device deviceControlViewModeDeviceGet = null;
        ObservableField<Device> deviceControlViewModeDevice = null;
        int deviceControlViewModeIcon_url = 0;
        BindingClick.OnButtonClick deviceControlViewModeWetViewModeButtonOnclick = null;
        int deviceControlViewModeWetViewModeLl_bottom_right = 0;
        ArrayList<String> deviceControlViewModeWetViewModeList = null;
        CustomSeekbar.ResponseOnTouch deviceControlViewModeWetViewModeListener = null;
        // The field is read once into a local, so a setter call during the pass cannot mix two
        // view modes in one update.
        DeviceControlViewMode deviceControlViewMode = mDeviceControlViewMode;
        String deviceControlViewModeDeviceGetDname = null;

        // Bits 0x1 (device changed), 0x2 (view mode set) and 0x4 (full refresh) all lead into the
        // update.
        if ((dirtyFlags & 0x7L) != 0) {

            // The view mode's click, icon, wet view mode, list, listener and right-area visibility
            // are read again only for 0x2 or 0x4. A device-only change (0x1) leaves them unread,
            // and they are not applied below either.
            if ((dirtyFlags & 0x6L) != 0) {

                if (deviceControlViewMode != null) {
                    // read deviceControlViewMode.click
                    deviceControlViewModeClick = deviceControlViewMode.getClick();
                    // read deviceControlViewMode.icon_url
                    deviceControlViewModeIcon_url = deviceControlViewMode.getIcon_url();
                    // read deviceControlViewMode.wetViewMode
                    deviceControlViewModeWetViewMode = deviceControlViewMode.getWetViewMode();
                }

                if (deviceControlViewModeWetViewMode != null) {
                    // read deviceControlViewMode.wetViewMode.buttonOnclick
                    deviceControlViewModeWetViewModeButtonOnclick = deviceControlViewModeWetViewMode.getButtonOnclick();
                    // read deviceControlViewMode.wetViewMode.ll_bottom_right
                    deviceControlViewModeWetViewModeLl_bottom_right = deviceControlViewModeWetViewMode.getLl_bottom_right();
                    // read deviceControlViewMode.wetViewMode.listener
                    deviceControlViewModeWetViewModeListener = deviceControlViewModeWetViewMode.getListener();
                    // read deviceControlViewMode.wetViewMode.list
                    deviceControlViewModeWetViewModeList = deviceControlViewModeWetViewMode.getList();
                }
            }

                if (deviceControlViewMode != null) {
                    // read deviceControlViewMode.device
                    deviceControlViewModeDevice = deviceControlViewMode.getDevice();
                }
                // This registers the current device field and drops any earlier one, so a listener
                // stays on only the field of the latest view mode. Null unregisters.
                updateRegistration(0, deviceControlViewModeDevice);

                if (deviceControlViewModeDevice != null) {
                    // read deviceControlViewMode.device.get()
                    deviceControlViewModeDeviceGet = deviceControlViewModeDevice.get();
                }

                // With no view mode, no field or an empty field, dname stays null and device_on
                // stays 0.
                if (deviceControlViewModeDeviceGet != null) {
                    // read deviceControlViewMode.device.get().dname
                    deviceControlViewModeDeviceGetDname = deviceControlViewModeDeviceGet.getDname();
                    // read deviceControlViewMode.device.get().device_on
                    deviceControlViewModeDeviceDeviceOn = deviceControlViewModeDeviceGet.getDevice_on();
                }


                // read deviceControlViewMode.device.get().device_on == 0
                deviceControlViewModeDeviceDeviceOnIsControlSwitchOff = (deviceControlViewModeDeviceDeviceOn) == (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(deviceControlViewModeDeviceDeviceOnIsControlSwitchOff) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // switched-off devices show the "off" background, all others the "on" one
                if (deviceControlViewModeDeviceDeviceOnIsControlSwitchOff) {
                    // The drawable is resolved through btnSwitch's own context.
                    btnSwitchBackground = getDrawableFromResource(btnSwitch, R.drawable.iv_device_control_switch_off);
                }
                else {
                    btnSwitchBackground = getDrawableFromResource(btnSwitch, R.drawable.iv_device_control_switch_on);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
                ViewBindingAdapter.setBackground(this.btnSwitch, btnSwitchBackground);
                TextViewBindingAdapter.setText(this.tvDeviceName, deviceControlViewModeDeviceGetDname);
        }
        // The remaining values depend only on the view mode, so 0x6 gates them as it did at the
        // read step.
        if ((dirtyFlags & 0x6L) != 0) {
                // btnSwitch and rlDeviceSection share one click handler and are told apart only by
                // the ints 99 and 98 passed here.
                BindingUtils.onDeviceClick(this.btnSwitch, deviceControlViewModeClick, 99);
                BindingCustomSeekbar.recycleViewSetAdapter(this.csbAirWind, deviceControlViewModeWetViewModeList, deviceControlViewModeWetViewModeListener);
                BindingUtils.onDeviceClick(this.rlDeviceSection, deviceControlViewModeClick, 98);
                BindingImageView.imageLoader(this.ivDeviceIcon, deviceControlViewModeIcon_url);
                // The left and right areas share one button callback, separated by the strings
                // "back" and "save". The right area's visibility comes from ll_bottom_right.
                BindingUtils.onDeviceButtonClick(this.rlLeftClick, deviceControlViewModeWetViewModeButtonOnclick, "back");
                BindingUtils.viewVisibility(this.rlRightClick, deviceControlViewModeWetViewModeLl_bottom_right);
                BindingUtils.onDeviceButtonClick(this.rlRightClick, deviceControlViewModeWetViewModeButtonOnclick, "save");
        }
    }

    @NonNull
    public static LayoutDeviceControlWetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, and the other overloads do the same when none is
        // given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlWetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and attach choice, then
        // returns this binding for it.
        return (LayoutDeviceControlWetBinding)DataBindingUtil.<LayoutDeviceControlWetBinding>inflate(inflater, R.layout.layout_device_control_wet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlWetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlWetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // below applies.
        return bind(inflater.inflate(R.layout.layout_device_control_wet, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlWetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlWetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be exactly the one this layout's root carries. A missing or different tag,
        // such as a view from another layout, throws a RuntimeException before the constructor
        // runs.
        if (!"layout/layout_device_control_wet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDeviceControlWetBinding(bindingComponent, view);
    }

}

/*
 * Binds one DeviceControlViewMode to a view tree made of a switch button, a name label, an icon
 * and three port rows, each row with a big and a small image. Setting the view model, or a change
 * in its observable device field, sets bits in mDirtyFlags and schedules a rebind. executeBindings
 * then takes and clears those bits under the lock, reads the device's power state, its name and
 * the state of its first port-info entry, and picks drawables for the switch and the port images.
 * Click handlers and the icon are reapplied only when the view model itself changes or on a full
 * invalidate. The images and the name also follow changes to the device. Instances come from the
 * static inflate and bind methods, which check the root's tag before building.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreto.smart.base.entity.Device;
import com.garreto.smart.ui.custom.binding.BindingImageView;
import com.garreto.smart.ui.custom.binding.BindingUtils;
import com.garreto.smart.ui.custom.binding.click.BindingClick;
import com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode;
import com.lorrevio.c2.R;

import java.util.ArrayList;

public class LayoutDeviceControlManipulatorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Gives these two view ids slots 14 and 15 in the array that mapBindings fills, so the
        // constructor can read them from there next to the tagged views in slots 0 to 13.
        sViewsWithIds.put(R.id.iv_device_control_spread, 14);
        sViewsWithIds.put(R.id.iv_device_control_rotate, 15);
    }

    // views
    @NonNull
    public final Button btnSwitch;
    @NonNull
    public final ImageView ivDeviceControlRotate;
    @NonNull
    public final ImageView ivDeviceControlSpread;
    @NonNull
    private final LinearLayout layoutPort0;
    @NonNull
    private final LinearLayout layoutPort1;
    @NonNull
    private final RelativeLayout layoutIcon;
    @NonNull
    private final ImageView ivIcon;
    @NonNull
    private final TextView tvName;
    @NonNull
    private final ImageView ivPort1Big;
    @NonNull
    private final ImageView ivPort1Small;
    @NonNull
    private final LinearLayout layoutPort2;
    @NonNull
    private final ImageView ivPort2Big;
    @NonNull
    private final ImageView ivPort2Small;
    @NonNull
    private final LinearLayout layoutPort3;
    @NonNull
    private final ImageView ivPort3Big;
    @NonNull
    private final ImageView ivPort3Small;
    // variables
    @Nullable
    private DeviceControlViewMode mDeviceControlViewMode;

    // status bits
    private long mDirtyFlags = -1;

    public LayoutDeviceControlManipulatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves a single observed-field slot, the one that executeBindings registers as
        // slot 0 for the view model's device field and that onFieldChange reads as localFieldId 0.
        super(bindingComponent, root, 1);
        // Walks the inflated tree into a 16-element array, and the casts below depend on each
        // index holding the view type the layout puts there.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.btnSwitch = (Button) bindings[13];
        // Each bound view's tag is cleared once it has been mapped. The two image views at 14 and
        // 15, which are reached through sViewsWithIds, keep their tags.
        this.btnSwitch.setTag(null);
        this.ivDeviceControlRotate = (ImageView) bindings[15];
        this.ivDeviceControlSpread = (ImageView) bindings[14];
        this.layoutPort0 = (LinearLayout) bindings[0];
        this.layoutPort0.setTag(null);
        this.layoutPort1 = (LinearLayout) bindings[1];
        this.layoutPort1.setTag(null);
        this.layoutIcon = (RelativeLayout) bindings[10];
        this.layoutIcon.setTag(null);
        this.ivIcon = (ImageView) bindings[11];
        this.ivIcon.setTag(null);
        this.tvName = (TextView) bindings[12];
        this.tvName.setTag(null);
        this.ivPort1Big = (ImageView) bindings[2];
        this.ivPort1Big.setTag(null);
        this.ivPort1Small = (ImageView) bindings[3];
        this.ivPort1Small.setTag(null);
        this.layoutPort2 = (LinearLayout) bindings[4];
        this.layoutPort2.setTag(null);
        this.ivPort2Big = (ImageView) bindings[5];
        this.ivPort2Big.setTag(null);
        this.ivPort2Small = (ImageView) bindings[6];
        this.ivPort2Small.setTag(null);
        this.layoutPort3 = (LinearLayout) bindings[7];
        this.layoutPort3.setTag(null);
        this.ivPort3Big = (ImageView) bindings[8];
        this.ivPort3Big.setTag(null);
        this.ivPort3Small = (ImageView) bindings[9];
        this.ivPort3Small.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass reads every value and sets
        // every view, including the click handlers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidate bit. It passes both the 0x7 and the 0x6 masks in
            // executeBindings (4 & 7 = 4, 4 & 6 = 4), so overwriting rather than OR-ing loses
            // nothing, because this bit already triggers every branch.
            mDirtyFlags = 0x4L;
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
        // Only variable id 11 is accepted, the same id the setter passes to notifyPropertyChanged.
        // Any other id returns false and leaves this binding untouched.
        if (11 == variableId) {
            setDeviceControlViewMode((DeviceControlViewMode) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written outside the lock and only the flag update is synchronized, so
     * executeBindings reads the view model once into a local rather than touching the field
     * repeatedly.
     */
    public void setDeviceControlViewMode(@Nullable DeviceControlViewMode DeviceControlViewMode) {
        this.mDeviceControlViewMode = DeviceControlViewMode;
        synchronized (this) {
            // Bit 0x2 passes both masks, so a new view model refreshes click handlers and the icon
            // as well as everything derived from its device.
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
        // Slot 0 is the only registered observable, the device field. Returning false for any
        // other id means no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeDevice((ObservableField<Device>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDevice(ObservableField<Device> DeviceControlViewModeDeviceObservableField, int fieldId) {
        // fieldId 0 is the notification an ObservableField sends when its value is replaced.
        // Returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 passes the 0x7 mask but not 0x6 (1 & 6 = 0), so a device change
                // refreshes the switch, name and port images but leaves click handlers and the
                // icon alone.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and clearing the flags under one lock means a change that arrives
            // during this pass sets fresh bits and leads to another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Device.PinfoBean devicePinfoPinfoBean0 = null;
        BindingClick.Onclick deviceControlViewModeClick = null;
        Drawable ivPort3BigDrawable = null;
        boolean devicePinfoPinfoBean0getPstateEquals00 = false;
        int deviceControlViewModeIcon_url = 0;
        Drawable ivPort2SmallDrawable = null;
        Drawable ivPort1BigDrawable = null;
        Drawable btnSwitchAndroidDrawableIvDeviceControlSwitchOn = null;
        ObservableField<Device> deviceControlViewModeDevice = null;
        ArrayList<Device.PinfoBean> devicePinfo = null;
        int devicePinfoDeviceOn = 0;
        String devicePinfoPinfoBean0Pstate = null;
        boolean devicePinfoPinfoBean0getPstateEquals01 = false;
        String devicePinfoSname = null;
        // Read once so the whole pass uses one view model even if the setter runs concurrently.
        DeviceControlViewMode deviceControlViewMode = mDeviceControlViewMode;
        Drawable ivPort3SmallDrawable = null;
        Drawable ivPort1SmallDrawable = null;
        Device deviceControlViewModeDeviceGet = null;
        boolean devicePinfoPinfoBean0getPstateEquals02 = false;
        Drawable ivPort2BigDrawable = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // Click and icon come from the view model itself, so they are reread only for bits
                // 0x2 or 0x4. Otherwise they stay null and 0, but those locals are used only under
                // the same mask further down.
                if ((dirtyFlags & 0x6L) != 0) {

                        // read deviceControlViewMode.click
                        deviceControlViewModeClick = (deviceControlViewMode != null) ? deviceControlViewMode.getClick() : null;
                        // read deviceControlViewMode.icon_url
                        deviceControlViewModeIcon_url = (deviceControlViewMode != null) ? deviceControlViewMode.getIcon_url() : 0;
                }

                // read deviceControlViewMode.device
                deviceControlViewModeDevice = (deviceControlViewMode != null) ? deviceControlViewMode.getDevice() : null;

                // Runs on every pass, so the change listener follows whichever device field the
                // current view model returns, including after the view model has been swapped.
                updateRegistration(0, deviceControlViewModeDevice);

                // read deviceControlViewMode.device.get()
                deviceControlViewModeDeviceGet = (deviceControlViewModeDevice != null) ? deviceControlViewModeDevice.get() : null;

                // read deviceControlViewMode.device.get().pinfo
                devicePinfo = (deviceControlViewModeDeviceGet != null) ? deviceControlViewModeDeviceGet.getPinfo() : null;
                // read deviceControlViewMode.device.get().device_on
                devicePinfoDeviceOn = (deviceControlViewModeDeviceGet != null) ? deviceControlViewModeDeviceGet.getDevice_on() : 0;
                // read deviceControlViewMode.device.get().sname
                devicePinfoSname = (deviceControlViewModeDeviceGet != null) ? deviceControlViewModeDeviceGet.getSname() : null;
                // read deviceControlViewMode.device.get().pinfo.get(0)
                devicePinfoPinfoBean0 = (devicePinfo != null) ? getFromList(devicePinfo, 0) : null;
                // read deviceControlViewMode.device.get().device_on == 0
                boolean devicePinfoDeviceOnEquals0 = (devicePinfoDeviceOn) == (0);

            if((dirtyFlags & 0x7L) != 0) {
                if(devicePinfoDeviceOnEquals0) {
                        dirtyFlags |= 0x400L;
                }                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read deviceControlViewMode.device.get().pinfo.get(0).pstate
                devicePinfoPinfoBean0Pstate = (devicePinfoPinfoBean0 != null) ? devicePinfoPinfoBean0.getPstate() : null;

                // read deviceControlViewMode.device.get().device_on == 0?@drawable/iv_device_control_switch_off:@drawable/iv_device_control_switch_on
                btnSwitchAndroidDrawableIvDeviceControlSwitchOn = (devicePinfoDeviceOnEquals0) ? getDrawableFromResource(btnSwitch, R.drawable.iv_device_control_switch_off) : getDrawableFromResource(btnSwitch, R.drawable.iv_device_control_switch_on);

                // With a null pstate, whether from no device, no first entry or a null state, all
                // three flags stay false and every port shows its normal drawables. The strings do
                // not map to rows in order: "00" presses the port 3 images, "01" port 1 and "02"
                // port 2. For example, pstate "01" gives the press drawables on ivPort1Big and
                // ivPort1Small and the normal ones on the port 2 and port 3 images.
                if(devicePinfoPinfoBean0Pstate != null) {
                    // read deviceControlViewMode.device.get().pinfo.get(0).pstate.equals("00")
                    devicePinfoPinfoBean0getPstateEquals00 = devicePinfoPinfoBean0Pstate.equals("00");
                    // read deviceControlViewMode.device.get().pinfo.get(0).pstate.equals("01")
                    devicePinfoPinfoBean0getPstateEquals01 = devicePinfoPinfoBean0Pstate.equals("01");
                    // read deviceControlViewMode.device.get().pinfo.get(0).pstate.equals("02")
                    devicePinfoPinfoBean0getPstateEquals02 = devicePinfoPinfoBean0Pstate.equals("02");
                }

            if((dirtyFlags & 0x7L) != 0) {
                if(devicePinfoPinfoBean0getPstateEquals00) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                }                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(devicePinfoPinfoBean0getPstateEquals01) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(devicePinfoPinfoBean0getPstateEquals02) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000L;
                }                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                }
            }

                // read deviceControlViewMode.device.get().pinfo.get(0).pstate.equals("00")?@drawable/iv_device_control_0100_port_press:@drawable/iv_device_control_0100_port_normal
                ivPort3BigDrawable = (devicePinfoPinfoBean0getPstateEquals00) ? getDrawableFromResource(ivPort3Big, R.drawable.iv_device_control_0100_port_press) : getDrawableFromResource(ivPort3Big, R.drawable.iv_device_control_0100_port_normal);
                // read deviceControlViewMode.device.get().pinfo.get(0).pstate.equals("00")?@drawable/iv_device_control_0100_port_small_press:@drawable/iv_device_control_0100_port_small_normal
                ivPort3SmallDrawable = (devicePinfoPinfoBean0getPstateEquals00) ? getDrawableFromResource(ivPort3Small, R.drawable.iv_device_control_0100_port_small_press) : getDrawableFromResource(ivPort3Small, R.drawable.iv_device_control_0100_port_small_normal);
                // read deviceControlViewMode.device.get().pinfo.get(0).pstate.equals("01")?@drawable/iv_device_control_0100_port_press:@drawable/iv_device_control_0100_port_normal
                ivPort1BigDrawable = (devicePinfoPinfoBean0getPstateEquals01) ? getDrawableFromResource(ivPort1Big, R.drawable.iv_device_control_0100_port_press) : getDrawableFromResource(ivPort1Big, R.drawable.iv_device_control_0100_port_normal);
                // read deviceControlViewMode.device.get().pinfo.get(0).pstate.equals("01")?@drawable/iv_device_control_0100_port_small_press:@drawable/iv_device_control_0100_port_small_normal
                ivPort1SmallDrawable = (devicePinfoPinfoBean0getPstateEquals01) ? getDrawableFromResource(ivPort1Small, R.drawable.iv_device_control_0100_port_small_press) : getDrawableFromResource(ivPort1Small, R.drawable.iv_device_control_0100_port_small_normal);
                // read deviceControlViewMode.device.get().pinfo.get(0).pstate.equals("02")?@drawable/iv_device_control_0100_port_small_press:@drawable/iv_device_control_0100_port_small_normal
                ivPort2SmallDrawable = (devicePinfoPinfoBean0getPstateEquals02) ? getDrawableFromResource(ivPort2Small, R.drawable.iv_device_control_0100_port_small_press) : getDrawableFromResource(ivPort2Small, R.drawable.iv_device_control_0100_port_small_normal);
                // read deviceControlViewMode.device.get().pinfo.get(0).pstate.equals("02")?@drawable/iv_device_control_0100_port_press:@drawable/iv_device_control_0100_port_normal
                ivPort2BigDrawable = (devicePinfoPinfoBean0getPstateEquals02) ? getDrawableFromResource(ivPort2Big, R.drawable.iv_device_control_0100_port_press) : getDrawableFromResource(ivPort2Big, R.drawable.iv_device_control_0100_port_normal);
        }

        // batch binding
        if ((dirtyFlags & 0x7L) != 0) {

            // Reached on any dirty bit. When the device is missing, a null name clears the label,
            // and the images still receive their normal or off drawables rather than null.
            ViewBindingAdapter.setBackground(this.btnSwitch, btnSwitchAndroidDrawableIvDeviceControlSwitchOn);
            TextViewBindingAdapter.setText(this.tvName, devicePinfoSname);
            ImageViewBindingAdapter.setImageDrawable(this.ivPort1Big, ivPort1BigDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivPort1Small, ivPort1SmallDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivPort2Big, ivPort2BigDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivPort2Small, ivPort2SmallDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivPort3Big, ivPort3BigDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivPort3Small, ivPort3SmallDrawable);
        }
        // Each view gets its own number: 99 for the switch, 98 for the icon area and 1 to 3 for
        // the port rows. layoutPort0 gets no click handler.
        if ((dirtyFlags & 0x6L) != 0) {

            BindingUtils.onDeviceClick(this.btnSwitch, deviceControlViewModeClick, 99);
            BindingUtils.onDeviceClick(this.layoutPort1, deviceControlViewModeClick, 1);
            BindingUtils.onDeviceClick(this.layoutIcon, deviceControlViewModeClick, 98);
            // icon_url is an int here, and it is 0 when there is no view model.
            com.garreto.smart.ui.custom.binding.BindingImageView.imageLoader(this.ivIcon, deviceControlViewModeIcon_url);
            BindingUtils.onDeviceClick(this.layoutPort2, deviceControlViewModeClick, 2);
            BindingUtils.onDeviceClick(this.layoutPort3, deviceControlViewModeClick, 3);
        }
    }

    @NonNull
    public static LayoutDeviceControlManipulatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlManipulatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates this fixed layout and builds its binding in one step. The cast relies on this
        // layout id producing this binding class.
        return (LayoutDeviceControlManipulatorBinding) DataBindingUtil.<LayoutDeviceControlManipulatorBinding>inflate(inflater, R.layout.layout_device_control_manipulator, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlManipulatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlManipulatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching it, then goes through bind, so the root
        // tag check below still applies.
        return bind(inflater.inflate(R.layout.layout_device_control_manipulator, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlManipulatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlManipulatorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag. Any other tag, including null
        // (equals(null) is false), throws a RuntimeException that names the tag it found, which
        // stops a view from a different layout being cast into these fields.
        if (!"layout/layout_device_control_manipulator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDeviceControlManipulatorBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): deviceControlViewMode.device
        flag 1 (0x2L): deviceControlViewMode
        flag 2 (0x4L): null
    flag mapping end*/
}

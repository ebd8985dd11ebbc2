/*
 * Binds a three-port switch layout to a DeviceEditViewMode. The view model's observable Device
 * supplies the device name, an on/off background for the switch button, and, for ports 0, 1 and 2,
 * a name plus large and small images chosen by whether each port's state is "01". Setters and the
 * observable field only set bits in mDirtyFlags and request a rebind. executeBindings later reads
 * and clears those bits and pushes the values into the views. Bit 1 marks a change inside the
 * observed Device field, bit 2 a newly set view model and bit 4 a full invalidation.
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
import com.garreto.smart.ui.custom.binding.BindingUtils;
import com.garreto.smart.ui.custom.binding.click.BindingClick;
import com.garreto.smart.ui.viewmode.device.DeviceEditViewMode;
import com.lorrevio.c2.R;

import java.util.ArrayList;

public class LayoutDeviceEditSwitch3Binding extends ViewDataBinding {
    /**
     * No included layouts are passed to mapBindings, so every view of the layout is mapped
     * directly.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the two image view IDs to binding slots 16 and 17, so mapBindings finds them by ID;
        // they are exposed as public fields but receive no bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_device_control_spread, 16);
        sViewsWithIds.put(R.id.iv_device_control_rotate, 17);
    }

    /**
     * Slot 15; gets the on/off background and the click handler with id 99.
     */
    @NonNull
    public final Button btnSwitch;
    @NonNull
    public final ImageView ivDeviceControlRotate;
    @NonNull
    public final ImageView ivDeviceControlSpread;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Row for port 0, registered with click id 1; its image views are mboundView2 and mboundView3
     * and its name text is mboundView4.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final ImageView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final RelativeLayout mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * Row for port 1 (click id 2), holding mboundView6, mboundView7 and mboundView8; mboundView9
     * is the port 2 row (click id 3), holding mboundView10 to mboundView12.
     */
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    /**
     * May be null; executeBindings then leaves every value null or false, giving the off
     * background, the normal port images, null texts and a null click handler.
     */
    @Nullable
    private DeviceEditViewMode mDeviceEditViewMode;
    /**
     * Bits of pending work, read and written only under synchronized(this); it starts with every
     * bit set and is replaced by 4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutDeviceEditSwitch3Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument reserves one observable slot, local field id 0, which executeBindings
        // fills with the Device ObservableField and onFieldChange handles.
        super(bindingComponent, root, 1);
        // mapBindings walks the root's view tree into 18 slots; each mboundViewN and btnSwitch
        // read the slot matching its index.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnSwitch = (Button) bindings[15];
        // Clears each view's tag after mapping; setRootTag then re-tags the root with this
        // binding.
        this.btnSwitch.setTag(null);
        this.ivDeviceControlRotate = (ImageView) bindings[17];
        this.ivDeviceControlSpread = (ImageView) bindings[16];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Schedules a first full bind even before any view model is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced; 4 lies inside both masks 7
            // and 6 used by executeBindings, so all values and all click handlers are rebound.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 12 is routed to setDeviceEditViewMode, the same id that setter passes to
            // notifyPropertyChanged; any other id returns false.
            case 12:
                setDeviceEditViewMode((DeviceEditViewMode) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setDeviceEditViewMode(@Nullable DeviceEditViewMode DeviceEditViewMode) {
        this.mDeviceEditViewMode = DeviceEditViewMode;
        synchronized (this) {
            // Bit 2 lies inside masks 7 and 6, so a new view model rebinds both the displayed
            // values and the click handlers.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public DeviceEditViewMode getDeviceEditViewMode() {
        return this.mDeviceEditViewMode;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observable slot, the one executeBindings registers with
                // updateRegistration(0, deviceField).
                return onChangeDeviceEditViewModeDevice((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDeviceEditViewModeDevice(ObservableField<Device> observableField, int fieldId) {
        // Only a notification with field id 0 marks work; any other id returns false and causes no
        // rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is inside mask 7 but not mask 6, so a Device change refreshes texts and images
            // while the click handlers stay as they are.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change arriving while binding
            // runs sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Drawable port1Drawable = null;
        String port2Name = null;
        Drawable port2Drawable = null;
        Drawable port0Drawable = null;
        Drawable port0SmallDrawable = null;
        String port1State = null;
        Device device = null;
        ArrayList<Device.PinfoBean> pinfo = null;
        Drawable port2SmallDrawable = null;
        String port0Name = null;
        String port2State = null;
        Drawable port1SmallDrawable = null;
        boolean port0On = false;
        String port1Name = null;
        Device.PinfoBean port2 = null;
        String port0State = null;
        boolean port1On = false;
        Device.PinfoBean port0 = null;
        BindingClick.Onclick click = null;
        String deviceName = null;
        Device.PinfoBean port1 = null;
        DeviceEditViewMode viewMode = this.mDeviceEditViewMode;
        int deviceOn = 0;
        Drawable switchBackground = null;
        boolean port2On = false;
        ObservableField<Device> deviceField = null;
        // Mask 7 covers bits 1, 2 and 4, so any pending change recomputes every value below.
        if ((dirtyFlags & 7) != 0) {
            // The handler is fetched only for bits 2 or 4; with flags of 1, 1 & 6 is 0, so click
            // stays null and is also not applied at the end.
            if ((dirtyFlags & 6) != 0 && viewMode != null) {
                click = viewMode.getClick();
            }
            if (viewMode != null) {
                deviceField = viewMode.getDevice();
            }
            // Moves the slot 0 listener to the current Device field, so after a new view model is
            // set, changes to the old model's field no longer mark this binding dirty.
            updateRegistration(0, deviceField);
            if (deviceField != null) {
                device = deviceField.get();
            }
            // With no Device, the name stays null and deviceOn stays 0, so the switch shows as
            // off.
            if (device != null) {
                pinfo = device.getPinfo();
                deviceName = device.getSname();
                deviceOn = device.getDevice_on();
            }
            // getFromList from ViewDataBinding yields null for an index outside the list; a pinfo
            // with two entries leaves port2 null, so port 2 shows normal images and a null name.
            if (pinfo != null) {
                port2 = getFromList(pinfo, 2);
                port0 = getFromList(pinfo, 0);
                port1 = getFromList(pinfo, 1);
            }
            boolean deviceOff;
            // Only a device_on of exactly 0 counts as off; any other value selects the on
            // background.
            if (deviceOn == 0) {
                deviceOff = true;
            } else {
                deviceOff = false;
            }
            if ((dirtyFlags & 7) != 0) {
                if (deviceOff) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if (port2 != null) {
                port2Name = port2.getSpname();
                port2State = port2.getPstate();
            }
            if (port0 != null) {
                port0Name = port0.getSpname();
                port0State = port0.getPstate();
            }
            if (port1 != null) {
                port1State = port1.getPstate();
                port1Name = port1.getSpname();
            }
            // The off and on drawables go to the button's background, not to an image.
            if (deviceOff) {
                switchBackground = getDrawableFromResource(this.btnSwitch, R.drawable.iv_device_test_off);
            } else {
                switchBackground = getDrawableFromResource(this.btnSwitch, R.drawable.iv_device_test_on);
            }
            // a port state of "01" shows the port as pressed
            if (port2State != null) {
                // equals on the non-null state handles comparison, so a null state keeps the port
                // off.
                port2On = port2State.equals("01");
            }
            if ((dirtyFlags & 7) != 0) {
                if (port2On) {
                    dirtyFlags = dirtyFlags | 0x40L | 0x1000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x800L;
                }
            }
            if (port0State != null) {
                port0On = port0State.equals("01");
            }
            if ((dirtyFlags & 7) != 0) {
                if (port0On) {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                }
            }
            if (port1State != null) {
                port1On = port1State.equals("01");
            }
            if ((dirtyFlags & 7) != 0) {
                if (port1On) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x4000L;
                } else {
                    dirtyFlags = dirtyFlags | 8L | 0x2000L;
                }
            }
            // The same press and normal resources serve all three ports; only the target view
            // differs, and each port uses its own on flag for both its large and small image.
            if (port2On) {
                port2Drawable = getDrawableFromResource(this.mboundView10, R.drawable.iv_device_control_0100_port_press);
            } else {
                port2Drawable = getDrawableFromResource(this.mboundView10, R.drawable.iv_device_control_0100_port_normal);
            }
            if (port2On) {
                port2SmallDrawable = getDrawableFromResource(this.mboundView11, R.drawable.iv_device_control_0100_port_small_press);
            } else {
                port2SmallDrawable = getDrawableFromResource(this.mboundView11, R.drawable.iv_device_control_0100_port_small_normal);
            }
            if (port0On) {
                port0Drawable = getDrawableFromResource(this.mboundView2, R.drawable.iv_device_control_0100_port_press);
            } else {
                port0Drawable = getDrawableFromResource(this.mboundView2, R.drawable.iv_device_control_0100_port_normal);
            }
            if (port0On) {
                port0SmallDrawable = getDrawableFromResource(this.mboundView3, R.drawable.iv_device_control_0100_port_small_press);
            } else {
                port0SmallDrawable = getDrawableFromResource(this.mboundView3, R.drawable.iv_device_control_0100_port_small_normal);
            }
            if (port1On) {
                port1Drawable = getDrawableFromResource(this.mboundView6, R.drawable.iv_device_control_0100_port_press);
            } else {
                port1Drawable = getDrawableFromResource(this.mboundView6, R.drawable.iv_device_control_0100_port_normal);
            }
            if (port1On) {
                port1SmallDrawable = getDrawableFromResource(this.mboundView7, R.drawable.iv_device_control_0100_port_small_press);
            } else {
                port1SmallDrawable = getDrawableFromResource(this.mboundView7, R.drawable.iv_device_control_0100_port_small_normal);
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // All eleven values are applied together; a null drawable or text clears the view, as
            // when no Device is present.
            ViewBindingAdapter.setBackground(this.btnSwitch, switchBackground);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView10, port2Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView11, port2SmallDrawable);
            TextViewBindingAdapter.setText(this.mboundView12, port2Name);
            TextViewBindingAdapter.setText(this.mboundView14, deviceName);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, port0Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, port0SmallDrawable);
            TextViewBindingAdapter.setText(this.mboundView4, port0Name);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, port1Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, port1SmallDrawable);
            TextViewBindingAdapter.setText(this.mboundView8, port1Name);
        }
        if ((dirtyFlags & 6) != 0) {
            // Every clickable view gets the same handler with its own id: 99 for btnSwitch, 1, 2
            // and 3 for the port 0, 1 and 2 rows, and 98 for mboundView13.
            BindingUtils.onDeviceClick(this.btnSwitch, click, 99);
            BindingUtils.onDeviceClick(this.mboundView1, click, 1);
            BindingUtils.onDeviceClick(this.mboundView13, click, 98);
            BindingUtils.onDeviceClick(this.mboundView5, click, 2);
            BindingUtils.onDeviceClick(this.mboundView9, click, 3);
        }
    }

    @NonNull
    public static LayoutDeviceEditSwitch3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceEditSwitch3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, cast to this class.
        return (LayoutDeviceEditSwitch3Binding) DataBindingUtil.inflate(inflater, (int) R.layout.layout_device_edit_switch3, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutDeviceEditSwitch3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceEditSwitch3Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the root to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.layout_device_edit_switch3, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutDeviceEditSwitch3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceEditSwitch3Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout makes bind throw
        // instead of mapping the wrong views.
        if ("layout/layout_device_edit_switch3_0".equals(view.getTag())) {
            return new LayoutDeviceEditSwitch3Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

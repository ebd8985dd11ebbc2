/*
 * Binds a socket-style device edit row to a DeviceEditViewMode: it shows the device's name and
 * picks an on or off background for the switch button from the device's on flag. It also attaches
 * the view model's click handler to the button and to the surrounding row. Setting the view model,
 * or a change in its observable device field, sets dirty bits and requests a rebind. The framework
 * later runs executeBindings, which takes and clears those bits and pushes the values into the
 * views. Instances come from the static inflate and bind factories, which check the root view's
 * layout tag before building the binding.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreto.smart.base.entity.Device;
import com.garreto.smart.ui.custom.binding.BindingUtils;
import com.garreto.smart.ui.custom.binding.click.BindingClick;
import com.garreto.smart.ui.viewmode.device.DeviceEditViewMode;
import com.lorrevio.c2.R;

public class LayoutDeviceEditSocketBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the two image views that carry no binding expressions in slots 4 and 5 of the bindings
     * array, so mapBindings finds them by id rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_device_control_spread, 4);
        sViewsWithIds.put(R.id.iv_device_control_rotate, 5);
    }
    @NonNull
    public final Button btnSwitch;
    @NonNull
    public final ImageView ivDeviceControlRotate;
    @NonNull
    public final ImageView ivDeviceControlSpread;
    @NonNull
    private final LinearLayout boundView0;
    @NonNull
    private final RelativeLayout boundView1;
    @NonNull
    private final TextView boundView2;
    /**
     * Read by executeBindings; when it is null, every bound value falls back to null or zero.
     */
    @Nullable
    private DeviceEditViewMode mDeviceEditViewMode;

    // bit 1: device field changed, bit 2: view model set, bit 4: invalidate all
    private long mDirtyFlags = -1L;

    public LayoutDeviceEditSocketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots; slot 0 holds the view model's device field.
        super(bindingComponent, root, 1);
        // Six slots are filled: 0 to 3 from the layout's binding tags, 4 and 5 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnSwitch = (Button) bindings[3];
        this.btnSwitch.setTag(null);
        this.ivDeviceControlRotate = (ImageView) bindings[5];
        this.ivDeviceControlSpread = (ImageView) bindings[4];
        this.boundView0 = (LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (RelativeLayout) bindings[1];
        this.boundView1.setTag(null);
        this.boundView2 = (TextView) bindings[2];
        this.boundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-invalidate bit and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment, not an OR, is enough: the full-invalidate bit is inside both
                // masks, 7 and 6, that executeBindings tests, so it already triggers every update.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the view model's variable id; any other id is ignored and reported with false, so
        // the caller knows it was not taken.
        if (12 == variableId) {
            setDeviceEditViewMode((DeviceEditViewMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceEditViewMode(@Nullable DeviceEditViewMode DeviceEditViewMode) {
        this.mDeviceEditViewMode = DeviceEditViewMode;
        synchronized(this) {
            // Bit 2 makes the next pass refresh the click handlers as well as the device values.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public DeviceEditViewMode getDeviceEditViewMode() {
        return mDeviceEditViewMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the device field registered in executeBindings, is observed; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceEditViewModeDevice((ObservableField<Device>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceEditViewModeDevice(ObservableField<Device> DeviceEditViewModeDevice, int fieldId) {
        // Field id 0 means the whole field changed, as ObservableField.set signals; setting bit 1
        // and returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String deviceEditViewModeDeviceSname = null;
        ObservableField<Device> deviceEditViewModeDevice = null;
        Drawable switchBackground = null;
        DeviceEditViewMode deviceEditViewMode = mDeviceEditViewMode;
        BindingClick.Onclick deviceEditViewModeClick = null;
        Device device = null;
        int deviceDevice_on = 0;
        boolean deviceOff = false;

        if ((7L & dirtyFlags) != 0) {
            // The click handler is re-read only when the view model was set or everything was
            // invalidated; a device field change alone leaves the handlers in place.
            if ((6L & dirtyFlags) != 0 && deviceEditViewMode != null) {
                deviceEditViewModeClick = deviceEditViewMode.getClick();
            }
            // Registering again on every pass moves the listener to the current view model's
            // device field, or drops it when there is none.
            deviceEditViewModeDevice = deviceEditViewMode != null ? deviceEditViewMode.getDevice() : null;
            updateRegistration(0, deviceEditViewModeDevice);
            // Example: with no view model, or with a field that holds null, the name stays null
            // and device_on stays 0.
            device = deviceEditViewModeDevice != null ? deviceEditViewModeDevice.get() : null;
            if (device != null) {
                deviceEditViewModeDeviceSname = device.getSname();
                deviceDevice_on = device.getDevice_on();
            }
            // Any nonzero device_on counts as on; 0 counts as off, and that includes the case of a
            // missing device.
            deviceOff = deviceDevice_on == 0x0;
            if((7L & dirtyFlags) != 0) {
                if(deviceOff) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Example: device_on 1 gives iv_device_test_on, and device_on 0 gives
            // iv_device_test_off.
            switchBackground = deviceOff ? getDrawableFromResource(btnSwitch, R.drawable.iv_device_test_off) : getDrawableFromResource(btnSwitch, R.drawable.iv_device_test_on);
        }
        if ((7L & dirtyFlags) != 0) {
            // This runs for any dirty bit, so the name and background follow every device change.
            ViewBindingAdapter.setBackground(this.btnSwitch, switchBackground);
            TextViewBindingAdapter.setText(this.boundView2, deviceEditViewModeDeviceSname);
        }
        if ((6L & dirtyFlags) != 0) {
            // Both views get the same handler with different integer codes, 99 for the button and
            // 98 for the row container; the handler is null when no view model is set.
            BindingUtils.onDeviceClick(this.btnSwitch, deviceEditViewModeClick, 99);
            BindingUtils.onDeviceClick(this.boundView1, deviceEditViewModeClick, 98);
        }
    }

    @NonNull
    public static LayoutDeviceEditSocketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceEditSocketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding, attaching the views to root
        // only when attachToRoot is true.
        return (LayoutDeviceEditSocketBinding) DataBindingUtil.inflate(inflater, R.layout.layout_device_edit_socket, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutDeviceEditSocketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceEditSocketBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the root comes back detached and its layout
        // params are not resolved against any container.
        return bind(inflater.inflate(R.layout.layout_device_edit_socket, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutDeviceEditSocketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceEditSocketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag marks the layout this class binds; a view from any other layout, or one
        // with no tag, fails here with a RuntimeException.
        if (!"layout/layout_device_edit_socket_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDeviceEditSocketBinding(bindingComponent, view);
    }
}

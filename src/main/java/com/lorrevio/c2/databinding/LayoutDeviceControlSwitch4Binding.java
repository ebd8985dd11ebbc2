/*
 * Binds a four-port switch control layout to a DeviceControlViewMode, showing the device name,
 * each port's name and on/off icons and the power button background. Callers set the view model
 * with setDeviceControlViewMode or setVariable, which marks bits in mDirtyFlags and schedules a
 * rebind. executeBindings reads the model and its observable Device, then writes drawables, texts
 * and click handlers into the views. Changes to the Device field come back through onFieldChange,
 * which marks a different bit, so only the display is refreshed and click handlers are left alone.
 * The static inflate and bind factories create instances from the layout resource.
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
import com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode;
import com.lorrevio.c2.R;

import java.util.ArrayList;

/**
 * The 22 views of the layout are taken from the array built by mapBindings; binding indices 0 to
 * 19 are the views that carry binding expressions.
 */
public class LayoutDeviceControlSwitch4Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two ImageViews with plain android ids to binding slots 20 and 21 so mapBindings can
     * find them without a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button btnSwitch;
    @NonNull
    public final ImageView ivDeviceControlRotate;
    @NonNull
    public final ImageView ivDeviceControlSpread;
    /**
     * The mboundViewN fields hold the views at binding index N; unlike the public fields, they are
     * reachable only inside this class.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final ImageView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final ImageView mboundView14;
    @NonNull
    private final ImageView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final RelativeLayout mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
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
     * Read only on the binding pass; setting it alone does not update the views until
     * executeBindings runs.
     */
    @Nullable
    private DeviceControlViewMode mDeviceControlViewMode;
    /**
     * Bit 1 means the Device field changed, bit 2 means the view model was replaced, and bit 4
     * means a full invalidation; every access goes through a lock on this object.
     */
    private long mDirtyFlags;

    /**
     * Stores the model first and then sets bit 2, so the rebind it requests reads the new model;
     * id 11 is the same variable id that setVariable accepts.
     */
    public void setDeviceControlViewMode(@Nullable DeviceControlViewMode deviceControlViewMode) {
        this.mDeviceControlViewMode = deviceControlViewMode;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public DeviceControlViewMode getDeviceControlViewMode() {
        return this.mDeviceControlViewMode;
    }

    /**
     * Local field id 0 is the only id registered by updateRegistration in executeBindings; any
     * other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDeviceControlViewModeDevice((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a fieldId of 0 counts as a change of the observed value; other ids return false so no
     * rebind is scheduled.
     */
    private boolean onChangeDeviceControlViewModeDevice(ObservableField<Device> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Copies and clears the dirty bits under the lock, so a change arriving while views are being
     * written sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DeviceControlViewMode deviceControlViewModel = this.mDeviceControlViewMode;
        BindingClick.Onclick clickAction = null;
        String deviceSname = null;
        String spname0 = null;
        String spname1 = null;
        String spname2 = null;
        String spname3 = null;
        Drawable switchBackground = null;
        Drawable port0Drawable = null;
        Drawable port0SmallDrawable = null;
        Drawable port1Drawable = null;
        Drawable port1SmallDrawable = null;
        Drawable port2Drawable = null;
        Drawable port2SmallDrawable = null;
        Drawable port3Drawable = null;
        Drawable port3SmallDrawable = null;
        // Mask 7 covers all three dirty bits, so any change recomputes the display values; mask 6
        // leaves out bit 1, so a Device-only change skips fetching the click action.
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 6) != 0 && deviceControlViewModel != null) {
                clickAction = deviceControlViewModel.getClick();
            }
            ObservableField<Device> observableField = null;
            if (deviceControlViewModel != null) {
                observableField = deviceControlViewModel.getDevice();
            }
            // Re-registers listener slot 0 on the current ObservableField each pass, so replacing
            // the view model moves the listener to the new model's field; a null field leaves the
            // slot with nothing observed.
            updateRegistration(0, observableField);
            Device device = null;
            if (observableField != null) {
                device = observableField.get();
            }
            // With no device, deviceOn stays 0 and every name and port value stays null, so the
            // button shows the off background and all ports show normal icons with empty texts.
            ArrayList<Device.PinfoBean> pinfoList = null;
            int deviceOn = 0;
            if (device != null) {
                pinfoList = device.getPinfo();
                deviceOn = device.getDevice_on();
                deviceSname = device.getSname();
            }
            Device.PinfoBean pinfoBean0 = null;
            Device.PinfoBean pinfoBean1 = null;
            Device.PinfoBean pinfoBean2 = null;
            Device.PinfoBean pinfoBean3 = null;
            // getFromList returns null for an index past the end of the list; for example, a
            // three-entry pinfo list leaves pinfoBean3 null, so port 3 shows normal icons and no
            // name.
            if (pinfoList != null) {
                pinfoBean0 = getFromList(pinfoList, 0);
                pinfoBean3 = getFromList(pinfoList, 3);
                pinfoBean1 = getFromList(pinfoList, 1);
                pinfoBean2 = getFromList(pinfoList, 2);
            }
            // Any device_on value other than 0 counts as on, so both 1 and 2 pick the on
            // background.
            boolean deviceOff = deviceOn == 0;
            if ((dirtyFlags & 7) != 0) {
                if (deviceOff) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            String pstate0 = null;
            String pstate1 = null;
            String pstate2 = null;
            String pstate3 = null;
            if (pinfoBean0 != null) {
                pstate0 = pinfoBean0.getPstate();
                spname0 = pinfoBean0.getSpname();
            }
            if (pinfoBean3 != null) {
                spname3 = pinfoBean3.getSpname();
                pstate3 = pinfoBean3.getPstate();
            }
            if (pinfoBean1 != null) {
                pstate1 = pinfoBean1.getPstate();
                spname1 = pinfoBean1.getSpname();
            }
            if (pinfoBean2 != null) {
                spname2 = pinfoBean2.getSpname();
                pstate2 = pinfoBean2.getPstate();
            }
            // The background is chosen here but applied to btnSwitch only in the write-out step
            // after all values are computed.
            if (deviceOff) {
                switchBackground = getDrawableFromResource(this.btnSwitch, R.drawable.iv_device_control_switch_off);
            } else {
                switchBackground = getDrawableFromResource(this.btnSwitch, R.drawable.iv_device_control_switch_on);
            }
            // A port counts as on only when its pstate string equals "01" exactly; a null pstate
            // or any other string gives false.
            boolean port0On = false;
            if (pstate0 != null) {
                port0On = pstate0.equals("01");
            }
            if ((dirtyFlags & 7) != 0) {
                if (port0On) {
                    dirtyFlags = dirtyFlags | 64 | 65536;
                } else {
                    dirtyFlags = dirtyFlags | 32 | 32768;
                }
            }
            boolean port3On = false;
            if (pstate3 != null) {
                port3On = pstate3.equals("01");
            }
            if ((dirtyFlags & 7) != 0) {
                if (port3On) {
                    dirtyFlags = dirtyFlags | 1024 | 262144;
                } else {
                    dirtyFlags = dirtyFlags | 512 | 131072;
                }
            }
            boolean port1On = false;
            if (pstate1 != null) {
                port1On = pstate1.equals("01");
            }
            if ((dirtyFlags & 7) != 0) {
                if (port1On) {
                    dirtyFlags = dirtyFlags | 16 | 1048576;
                } else {
                    dirtyFlags = dirtyFlags | 8 | 524288;
                }
            }
            boolean port2On = false;
            if (pstate2 != null) {
                port2On = pstate2.equals("01");
            }
            if ((dirtyFlags & 7) != 0) {
                if (port2On) {
                    dirtyFlags = dirtyFlags | 4096 | 16384;
                } else {
                    dirtyFlags = dirtyFlags | 2048 | 8192;
                }
            }
            // Each port has a large and a small icon, and both use the same boolean, so they
            // always show the same state: port 0 uses views 2 and 3, port 1 uses 6 and 7, port 2
            // uses 10 and 11, and port 3 uses 14 and 15.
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
            if (port3On) {
                port3SmallDrawable = getDrawableFromResource(this.mboundView15, R.drawable.iv_device_control_0100_port_small_press);
            } else {
                port3SmallDrawable = getDrawableFromResource(this.mboundView15, R.drawable.iv_device_control_0100_port_small_normal);
            }
            if (port3On) {
                port3Drawable = getDrawableFromResource(this.mboundView14, R.drawable.iv_device_control_0100_port_press);
            } else {
                port3Drawable = getDrawableFromResource(this.mboundView14, R.drawable.iv_device_control_0100_port_normal);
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
        }
        // All display writes happen together under mask 7; null texts and drawables computed above
        // are passed as they are, which clears stale values when data is missing.
        if ((dirtyFlags & 7) != 0) {
            ViewBindingAdapter.setBackground(this.btnSwitch, switchBackground);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView10, port2Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView11, port2SmallDrawable);
            TextViewBindingAdapter.setText(this.mboundView12, spname2);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView14, port3Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView15, port3SmallDrawable);
            TextViewBindingAdapter.setText(this.mboundView16, spname3);
            TextViewBindingAdapter.setText(this.mboundView18, deviceSname);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, port0Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, port0SmallDrawable);
            TextViewBindingAdapter.setText(this.mboundView4, spname0);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, port1Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, port1SmallDrawable);
            TextViewBindingAdapter.setText(this.mboundView8, spname1);
        }
        // Skipped when only bit 1 is set, because clickAction is fetched only under mask 6 and
        // would still be null here. Each clickable view gets its own number: the button 99, the
        // port rows 1 to 4, and the name container 98.
        if ((dirtyFlags & 6) != 0) {
            BindingUtils.onDeviceClick(this.btnSwitch, clickAction, 99);
            BindingUtils.onDeviceClick(this.mboundView1, clickAction, 1);
            BindingUtils.onDeviceClick(this.mboundView13, clickAction, 4);
            BindingUtils.onDeviceClick(this.mboundView17, clickAction, 98);
            BindingUtils.onDeviceClick(this.mboundView5, clickAction, 2);
            BindingUtils.onDeviceClick(this.mboundView9, clickAction, 3);
        }
    }

    /**
     * Uses the default binding component for the three-argument form.
     */
    @NonNull
    public static LayoutDeviceControlSwitch4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceControlSwitch4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutDeviceControlSwitch4Binding) DataBindingUtil.inflate(inflater, R.layout.layout_device_control_switch4, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutDeviceControlSwitch4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so layout params from a parent are not applied, and then checks the
     * root tag through bind.
     */
    @NonNull
    public static LayoutDeviceControlSwitch4Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_device_control_switch4, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutDeviceControlSwitch4Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag matches this layout's root binding tag; any other view,
     * including one with no tag, throws RuntimeException.
     */
    @NonNull
    public static LayoutDeviceControlSwitch4Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/layout_device_control_switch4_0".equals(view.getTag())) {
            return new LayoutDeviceControlSwitch4Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * The 1 passed to the superclass reserves one local field id, which is slot 0 for the observed
     * Device field.
     */
    public LayoutDeviceControlSwitch4Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Collects the views into a 22-slot array by binding tag and by the ids in sViewsWithIds;
        // the casts below assume the layout puts the matching view type at each index.
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.btnSwitch = (Button) bindings[19];
        // Clears the binding tags now that each view is held in a field, so the views' tags are
        // free for other uses; the two id-mapped ImageViews had no such tag and are not cleared.
        this.btnSwitch.setTag(null);
        this.ivDeviceControlRotate = (ImageView) bindings[21];
        this.ivDeviceControlSpread = (ImageView) bindings[20];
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
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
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
        // Tags the root with this binding so later lookups on the root view find it.
        setRootTag(root);
        // Must run last, after every view field is assigned, because it schedules a binding pass
        // that writes into those views.
        invalidateAll();
    }

    /**
     * Sets bit 4, which falls inside both mask 7 and mask 6, so the next pass rewrites every view
     * and click handler even if the model is null.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set; executeBindings clears them all at once.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true only for variable id 11, the view model; any other id is ignored and returns
     * false so callers can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setDeviceControlViewMode((DeviceControlViewMode) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    static {
        // Runs once when the class loads, before any instance calls mapBindings with this table.
        sViewsWithIds.put(R.id.iv_device_control_spread, 20);
        sViewsWithIds.put(R.id.iv_device_control_rotate, 21);
    }
}

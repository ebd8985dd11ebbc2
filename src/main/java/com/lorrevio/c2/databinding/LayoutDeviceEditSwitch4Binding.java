/*
 * Binds one DeviceEditViewMode to a layout with four groups of two images and a text, plus a name
 * text and a switch button. Each rebind reads the view model's observable Device and takes the
 * first four entries of its pinfo list. Each entry's spname becomes the group's text, and its
 * pstate picks either press or normal drawables for the two images. device_on picks the switch
 * background and sname fills the name text. Setting the view model, a change of its Device field,
 * or invalidateAll sets a bit in mDirtyFlags and requests a rebind, and executeBindings later
 * consumes those bits.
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

/**
 * Holds the views of layout_device_edit_switch4 and the one bound variable. Every view lookup
 * happens once in the constructor, and every later update to the views goes through
 * executeBindings when the base class runs a scheduled bind.
 */
public class LayoutDeviceEditSwitch4Binding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views that are found by id instead of by binding tag. The
     * static block puts the two ivDeviceControl images at slots 20 and 21, just past the tagged
     * slots 0 to 19.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Found at binding slot 19. Its background follows device_on, and its click binding passes id
     * 99.
     */
    @NonNull
    public final Button btnSwitch;
    /**
     * These two images are looked up through sViewsWithIds and executeBindings never writes to
     * them, so any state they show comes from code outside this class.
     */
    @NonNull
    public final ImageView ivDeviceControlRotate;
    @NonNull
    public final ImageView ivDeviceControlSpread;
    /**
     * Each mboundView field is named after its binding slot. Slots 1, 5, 9 and 13 get click
     * bindings. Slots 2 to 4, 6 to 8, 10 to 12 and 14 to 16 show the large image, small image and
     * spname of pinfo entries 0, 1, 2 and 3. Slot 17 gets a click binding and slot 18 shows sname.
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
     * Bit set of pending work, guarded by this. Bit 1 means the Device observable fired, bit 2
     * means the view model was replaced, and bit 4 means full invalidation. executeBindings reads
     * and clears it in one locked step.
     */
    private long mDirtyFlags;
    /**
     * Written before the dirty bit is set and read without the lock in executeBindings. A
     * replacement that lands during a pass is still shown, because its bit 2 triggers another
     * pass.
     */
    @Nullable
    private DeviceEditViewMode mDeviceEditViewMode;

    static {
        // Slots 20 and 21 sit above the 20 tagged views, which is why mapBindings is told there
        // are 22 slots.
        sViewsWithIds.put(R.id.iv_device_control_spread, 20);
        sViewsWithIds.put(R.id.iv_device_control_rotate, 21);
    }

    public LayoutDeviceEditSwitch4Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one local observable slot, which updateRegistration(0, ...) uses for the
        // Device field.
        super(bindingComponent, root, 1);
        // Starts fully dirty. invalidateAll below replaces this with 4, which still passes both
        // the 7 and 6 masks in executeBindings.
        this.mDirtyFlags = -1L;
        // Walks the view tree once, placing tagged views at their tag index and id-mapped views at
        // the slots in sViewsWithIds. The casts below assume the layout has these exact view types
        // at those slots, and a mismatch throws ClassCastException here.
        Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.btnSwitch = (Button) bindings[19];
        // Each setTag(null) clears the binding tag that mapBindings used to find that view.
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
        // Attaches this binding to the root view so data binding can find it again from that view.
        setRootTag(root);
        // Schedules the first full bind. Until it runs, the views show only what the layout itself
        // sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than OR-ing them. Bit 4 alone passes both the 7 and 6
            // masks, so the next pass redraws every bound view and rebinds every click handler.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit counts, including bit 1 from a Device change.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 12 belongs to this layout. Other ids return false so the caller knows
        // the value was not taken. A value for id 12 that is not a DeviceEditViewMode fails the
        // cast with ClassCastException.
        if (12 != variableId) {
            return false;
        }
        setDeviceEditViewMode((DeviceEditViewMode) variable);
        return true;
    }

    public void setDeviceEditViewMode(@Nullable DeviceEditViewMode DeviceEditViewMode) {
        this.mDeviceEditViewMode = DeviceEditViewMode;
        // Bit 2 is the only bit besides 4 inside the 6 mask, so replacing the view model is the
        // one data change that also rebinds click handlers.
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Observers of this binding hear that property 12 changed before the rebind is requested.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public DeviceEditViewMode getDeviceEditViewMode() {
        return this.mDeviceEditViewMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the slot registered for the Device ObservableField in executeBindings. Any
        // other id is not tracked and returns false.
        switch (localFieldId) {
            case 0:
                // The cast is unchecked. Slot 0 only receives the ObservableField<Device>
                // registered through updateRegistration(0, ...).
                return onChangeDeviceEditViewModeDevice((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDeviceEditViewModeDevice(ObservableField<Device> DeviceEditViewModeDevice, int fieldId) {
        // Only fieldId 0, the whole-value notification an ObservableField sends when set, marks
        // the Device dirty. Returning true lets the base class request a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 alone redraws images and texts, because it is inside mask 7. It skips click
            // binding, because it is outside mask 6.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Drawable deviceEditViewModeDevicePinfo1PstateEqualsJavaLangString01MboundView6AndroidDrawableIvDeviceControl0100PortPressMboundView6AndroidDrawableIvDeviceControl0100PortNormal = null;
        String deviceEditViewModeDevicePinfo0Spname = null;
        Drawable deviceEditViewModeDevicePinfo2PstateEqualsJavaLangString01MboundView10AndroidDrawableIvDeviceControl0100PortPressMboundView10AndroidDrawableIvDeviceControl0100PortNormal = null;
        Drawable deviceEditViewModeDevicePinfo0PstateEqualsJavaLangString01MboundView2AndroidDrawableIvDeviceControl0100PortPressMboundView2AndroidDrawableIvDeviceControl0100PortNormal = null;
        Drawable deviceEditViewModeDevicePinfo0PstateEqualsJavaLangString01MboundView3AndroidDrawableIvDeviceControl0100PortSmallPressMboundView3AndroidDrawableIvDeviceControl0100PortSmallNormal = null;
        String deviceEditViewModeDevicePinfo1Pstate = null;
        String deviceEditViewModeDeviceSname = null;
        ArrayList<Device.PinfoBean> deviceEditViewModeDevicePinfo = null;
        Drawable deviceEditViewModeDevicePinfo2PstateEqualsJavaLangString01MboundView11AndroidDrawableIvDeviceControl0100PortSmallPressMboundView11AndroidDrawableIvDeviceControl0100PortSmallNormal = null;
        String deviceEditViewModeDevicePinfo2Spname = null;
        String deviceEditViewModeDevicePinfo2Pstate = null;
        Drawable deviceEditViewModeDevicePinfo1PstateEqualsJavaLangString01MboundView7AndroidDrawableIvDeviceControl0100PortSmallPressMboundView7AndroidDrawableIvDeviceControl0100PortSmallNormal = null;
        String deviceEditViewModeDevicePinfo3Pstate = null;
        boolean deviceEditViewModeDevicePinfo0PstateEqualsJavaLangString01 = false;
        String deviceEditViewModeDevicePinfo1Spname = null;
        Device.PinfoBean deviceEditViewModeDevicePinfo2 = null;
        String deviceEditViewModeDevicePinfo3Spname = null;
        Device.PinfoBean deviceEditViewModeDevicePinfo3 = null;
        String deviceEditViewModeDevicePinfo0Pstate = null;
        boolean deviceEditViewModeDevicePinfo1PstateEqualsJavaLangString01 = false;
        Device.PinfoBean deviceEditViewModeDevicePinfo0 = null;
        Drawable deviceEditViewModeDevicePinfo3PstateEqualsJavaLangString01MboundView15AndroidDrawableIvDeviceControl0100PortSmallPressMboundView15AndroidDrawableIvDeviceControl0100PortSmallNormal = null;
        BindingClick.Onclick deviceEditViewModeClick = null;
        Device.PinfoBean deviceEditViewModeDevicePinfo1 = null;
        boolean deviceEditViewModeDevicePinfo3PstateEqualsJavaLangString01 = false;
        // Read once, and every value below derives from this snapshot. Each derived value stays
        // null, false or 0 when any link in the chain (view model, field, Device, list, entry) is
        // null.
        DeviceEditViewMode deviceEditViewMode = this.mDeviceEditViewMode;
        int deviceEditViewModeDeviceDeviceOn = 0;
        Drawable deviceEditViewModeDeviceDeviceOnInt0BtnSwitchAndroidDrawableIvDeviceTestOffBtnSwitchAndroidDrawableIvDeviceTestOn = null;
        boolean deviceEditViewModeDevicePinfo2PstateEqualsJavaLangString01 = false;
        ObservableField<Device> deviceEditViewModeDevice = null;
        Drawable deviceEditViewModeDevicePinfo3PstateEqualsJavaLangString01MboundView14AndroidDrawableIvDeviceControl0100PortPressMboundView14AndroidDrawableIvDeviceControl0100PortNormal = null;
        Device deviceEditViewModeDeviceGet = null;
        // Any of bits 1, 2 or 4 recomputes everything from the view model. With a null view model,
        // every text becomes null, every image gets its normal drawable, and the switch gets the
        // off background because device_on stays 0.
        if ((7 & dirtyFlags) != 0) {
            // The click handler is read only when the view model changed (bit 2) or on full
            // invalidation (bit 4).
            if ((6 & dirtyFlags) != 0) {
                if (deviceEditViewMode != null) {
                    deviceEditViewModeClick = deviceEditViewMode.getClick();
                }
            }
            if (deviceEditViewMode != null) {
                deviceEditViewModeDevice = deviceEditViewMode.getDevice();
            }
            // Runs even when the field is null, so the listener on a previous view model's Device
            // field is dropped when the view model changes. Slot 0 routes the field's
            // notifications to onFieldChange.
            updateRegistration(0, deviceEditViewModeDevice);
            // get() returns the current Device. A field holding null leaves every Device-derived
            // value at its default.
            if (deviceEditViewModeDevice != null) {
                deviceEditViewModeDeviceGet = deviceEditViewModeDevice.get();
            }
            if (deviceEditViewModeDeviceGet != null) {
                // pinfo, sname and device_on are read together from the same Device instance.
                deviceEditViewModeDevicePinfo = deviceEditViewModeDeviceGet.getPinfo();
                deviceEditViewModeDeviceSname = deviceEditViewModeDeviceGet.getSname();
                deviceEditViewModeDeviceDeviceOn = deviceEditViewModeDeviceGet.getDevice_on();
            }
            // getFromList yields null for an index past the end of the list. With a two-entry
            // pinfo, for example, entries 2 and 3 stay null, so slots 12 and 16 show null text and
            // their images get the normal drawables.
            if (deviceEditViewModeDevicePinfo != null) {
                deviceEditViewModeDevicePinfo2 = getFromList(deviceEditViewModeDevicePinfo, 2);
                deviceEditViewModeDevicePinfo3 = getFromList(deviceEditViewModeDevicePinfo, 3);
                deviceEditViewModeDevicePinfo0 = getFromList(deviceEditViewModeDevicePinfo, 0);
                deviceEditViewModeDevicePinfo1 = getFromList(deviceEditViewModeDevicePinfo, 1);
            }
            boolean deviceEditViewModeDeviceDeviceOnInt0;
            // A device_on of 0 selects iv_device_test_off. Any other value, for example 1 or -1,
            // selects iv_device_test_on.
            if (deviceEditViewModeDeviceDeviceOn == 0) {
                deviceEditViewModeDeviceDeviceOnInt0 = true;
            } else {
                deviceEditViewModeDeviceDeviceOnInt0 = false;
            }
            // This bit and the similar bits below only record which branch was taken. They go into
            // the local copy, so mDirtyFlags is not touched.
            if ((7 & dirtyFlags) != 0) {
                if (deviceEditViewModeDeviceDeviceOnInt0) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            // spname feeds the entry's text and pstate feeds its two images. A null entry leaves
            // both null.
            if (deviceEditViewModeDevicePinfo2 != null) {
                deviceEditViewModeDevicePinfo2Spname = deviceEditViewModeDevicePinfo2.getSpname();
                deviceEditViewModeDevicePinfo2Pstate = deviceEditViewModeDevicePinfo2.getPstate();
            }
            if (deviceEditViewModeDevicePinfo3 != null) {
                deviceEditViewModeDevicePinfo3Pstate = deviceEditViewModeDevicePinfo3.getPstate();
                deviceEditViewModeDevicePinfo3Spname = deviceEditViewModeDevicePinfo3.getSpname();
            }
            if (deviceEditViewModeDevicePinfo0 != null) {
                deviceEditViewModeDevicePinfo0Spname = deviceEditViewModeDevicePinfo0.getSpname();
                deviceEditViewModeDevicePinfo0Pstate = deviceEditViewModeDevicePinfo0.getPstate();
            }
            if (deviceEditViewModeDevicePinfo1 != null) {
                deviceEditViewModeDevicePinfo1Pstate = deviceEditViewModeDevicePinfo1.getPstate();
                deviceEditViewModeDevicePinfo1Spname = deviceEditViewModeDevicePinfo1.getSpname();
            }
            if (deviceEditViewModeDeviceDeviceOnInt0) {
                deviceEditViewModeDeviceDeviceOnInt0BtnSwitchAndroidDrawableIvDeviceTestOffBtnSwitchAndroidDrawableIvDeviceTestOn = getDrawableFromResource(this.btnSwitch, R.drawable.iv_device_test_off);
            } else {
                deviceEditViewModeDeviceDeviceOnInt0BtnSwitchAndroidDrawableIvDeviceTestOffBtnSwitchAndroidDrawableIvDeviceTestOn = getDrawableFromResource(this.btnSwitch, R.drawable.iv_device_test_on);
            }
            // pstate must equal "01" exactly. A null value, "1", or "01 " with a trailing space
            // all give false and pick the normal drawables.
            if (deviceEditViewModeDevicePinfo2Pstate != null) {
                deviceEditViewModeDevicePinfo2PstateEqualsJavaLangString01 = deviceEditViewModeDevicePinfo2Pstate.equals("01");
            }
            if ((7 & dirtyFlags) != 0) {
                if (deviceEditViewModeDevicePinfo2PstateEqualsJavaLangString01) {
                    dirtyFlags = (dirtyFlags | 64) | 4096;
                } else {
                    dirtyFlags = (dirtyFlags | 32) | 2048;
                }
            }
            if (deviceEditViewModeDevicePinfo3Pstate != null) {
                deviceEditViewModeDevicePinfo3PstateEqualsJavaLangString01 = deviceEditViewModeDevicePinfo3Pstate.equals("01");
            }
            if ((7 & dirtyFlags) != 0) {
                if (deviceEditViewModeDevicePinfo3PstateEqualsJavaLangString01) {
                    dirtyFlags = (dirtyFlags | 65536) | 1048576;
                } else {
                    dirtyFlags = (dirtyFlags | 32768) | 524288;
                }
            }
            if (deviceEditViewModeDevicePinfo0Pstate != null) {
                deviceEditViewModeDevicePinfo0PstateEqualsJavaLangString01 = deviceEditViewModeDevicePinfo0Pstate.equals("01");
            }
            if ((7 & dirtyFlags) != 0) {
                if (deviceEditViewModeDevicePinfo0PstateEqualsJavaLangString01) {
                    dirtyFlags = (dirtyFlags | 256) | 1024;
                } else {
                    dirtyFlags = (dirtyFlags | 128) | 512;
                }
            }
            if (deviceEditViewModeDevicePinfo1Pstate != null) {
                deviceEditViewModeDevicePinfo1PstateEqualsJavaLangString01 = deviceEditViewModeDevicePinfo1Pstate.equals("01");
            }
            if ((7 & dirtyFlags) != 0) {
                if (deviceEditViewModeDevicePinfo1PstateEqualsJavaLangString01) {
                    dirtyFlags = (dirtyFlags | 16) | 16384;
                } else {
                    dirtyFlags = (dirtyFlags | 8) | 8192;
                }
            }
            // Each entry drives two images from the same test. For example, entry 2 with pstate
            // "01" gives port_press on slot 10 and port_small_press on slot 11, and any other
            // pstate gives port_normal and port_small_normal.
            if (deviceEditViewModeDevicePinfo2PstateEqualsJavaLangString01) {
                deviceEditViewModeDevicePinfo2PstateEqualsJavaLangString01MboundView10AndroidDrawableIvDeviceControl0100PortPressMboundView10AndroidDrawableIvDeviceControl0100PortNormal = getDrawableFromResource(this.mboundView10, R.drawable.iv_device_control_0100_port_press);
            } else {
                deviceEditViewModeDevicePinfo2PstateEqualsJavaLangString01MboundView10AndroidDrawableIvDeviceControl0100PortPressMboundView10AndroidDrawableIvDeviceControl0100PortNormal = getDrawableFromResource(this.mboundView10, R.drawable.iv_device_control_0100_port_normal);
            }
            if (deviceEditViewModeDevicePinfo2PstateEqualsJavaLangString01) {
                deviceEditViewModeDevicePinfo2PstateEqualsJavaLangString01MboundView11AndroidDrawableIvDeviceControl0100PortSmallPressMboundView11AndroidDrawableIvDeviceControl0100PortSmallNormal = getDrawableFromResource(this.mboundView11, R.drawable.iv_device_control_0100_port_small_press);
            } else {
                deviceEditViewModeDevicePinfo2PstateEqualsJavaLangString01MboundView11AndroidDrawableIvDeviceControl0100PortSmallPressMboundView11AndroidDrawableIvDeviceControl0100PortSmallNormal = getDrawableFromResource(this.mboundView11, R.drawable.iv_device_control_0100_port_small_normal);
            }
            if (deviceEditViewModeDevicePinfo3PstateEqualsJavaLangString01) {
                deviceEditViewModeDevicePinfo3PstateEqualsJavaLangString01MboundView15AndroidDrawableIvDeviceControl0100PortSmallPressMboundView15AndroidDrawableIvDeviceControl0100PortSmallNormal = getDrawableFromResource(this.mboundView15, R.drawable.iv_device_control_0100_port_small_press);
            } else {
                deviceEditViewModeDevicePinfo3PstateEqualsJavaLangString01MboundView15AndroidDrawableIvDeviceControl0100PortSmallPressMboundView15AndroidDrawableIvDeviceControl0100PortSmallNormal = getDrawableFromResource(this.mboundView15, R.drawable.iv_device_control_0100_port_small_normal);
            }
            if (deviceEditViewModeDevicePinfo3PstateEqualsJavaLangString01) {
                deviceEditViewModeDevicePinfo3PstateEqualsJavaLangString01MboundView14AndroidDrawableIvDeviceControl0100PortPressMboundView14AndroidDrawableIvDeviceControl0100PortNormal = getDrawableFromResource(this.mboundView14, R.drawable.iv_device_control_0100_port_press);
            } else {
                deviceEditViewModeDevicePinfo3PstateEqualsJavaLangString01MboundView14AndroidDrawableIvDeviceControl0100PortPressMboundView14AndroidDrawableIvDeviceControl0100PortNormal = getDrawableFromResource(this.mboundView14, R.drawable.iv_device_control_0100_port_normal);
            }
            if (deviceEditViewModeDevicePinfo0PstateEqualsJavaLangString01) {
                deviceEditViewModeDevicePinfo0PstateEqualsJavaLangString01MboundView2AndroidDrawableIvDeviceControl0100PortPressMboundView2AndroidDrawableIvDeviceControl0100PortNormal = getDrawableFromResource(this.mboundView2, R.drawable.iv_device_control_0100_port_press);
            } else {
                deviceEditViewModeDevicePinfo0PstateEqualsJavaLangString01MboundView2AndroidDrawableIvDeviceControl0100PortPressMboundView2AndroidDrawableIvDeviceControl0100PortNormal = getDrawableFromResource(this.mboundView2, R.drawable.iv_device_control_0100_port_normal);
            }
            if (deviceEditViewModeDevicePinfo0PstateEqualsJavaLangString01) {
                deviceEditViewModeDevicePinfo0PstateEqualsJavaLangString01MboundView3AndroidDrawableIvDeviceControl0100PortSmallPressMboundView3AndroidDrawableIvDeviceControl0100PortSmallNormal = getDrawableFromResource(this.mboundView3, R.drawable.iv_device_control_0100_port_small_press);
            } else {
                deviceEditViewModeDevicePinfo0PstateEqualsJavaLangString01MboundView3AndroidDrawableIvDeviceControl0100PortSmallPressMboundView3AndroidDrawableIvDeviceControl0100PortSmallNormal = getDrawableFromResource(this.mboundView3, R.drawable.iv_device_control_0100_port_small_normal);
            }
            if (deviceEditViewModeDevicePinfo1PstateEqualsJavaLangString01) {
                deviceEditViewModeDevicePinfo1PstateEqualsJavaLangString01MboundView6AndroidDrawableIvDeviceControl0100PortPressMboundView6AndroidDrawableIvDeviceControl0100PortNormal = getDrawableFromResource(this.mboundView6, R.drawable.iv_device_control_0100_port_press);
            } else {
                deviceEditViewModeDevicePinfo1PstateEqualsJavaLangString01MboundView6AndroidDrawableIvDeviceControl0100PortPressMboundView6AndroidDrawableIvDeviceControl0100PortNormal = getDrawableFromResource(this.mboundView6, R.drawable.iv_device_control_0100_port_normal);
            }
            if (deviceEditViewModeDevicePinfo1PstateEqualsJavaLangString01) {
                deviceEditViewModeDevicePinfo1PstateEqualsJavaLangString01MboundView7AndroidDrawableIvDeviceControl0100PortSmallPressMboundView7AndroidDrawableIvDeviceControl0100PortSmallNormal = getDrawableFromResource(this.mboundView7, R.drawable.iv_device_control_0100_port_small_press);
            } else {
                deviceEditViewModeDevicePinfo1PstateEqualsJavaLangString01MboundView7AndroidDrawableIvDeviceControl0100PortSmallPressMboundView7AndroidDrawableIvDeviceControl0100PortSmallNormal = getDrawableFromResource(this.mboundView7, R.drawable.iv_device_control_0100_port_small_normal);
            }
        }
        // Applies every computed value, nulls included, so text and images from a previous Device
        // are replaced and not left behind.
        if ((7 & dirtyFlags) != 0) {
            // The switch drawable was resolved against btnSwitch's context, and setBackground
            // replaces the button's whole background with it.
            ViewBindingAdapter.setBackground(this.btnSwitch, deviceEditViewModeDeviceDeviceOnInt0BtnSwitchAndroidDrawableIvDeviceTestOffBtnSwitchAndroidDrawableIvDeviceTestOn);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView10, deviceEditViewModeDevicePinfo2PstateEqualsJavaLangString01MboundView10AndroidDrawableIvDeviceControl0100PortPressMboundView10AndroidDrawableIvDeviceControl0100PortNormal);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView11, deviceEditViewModeDevicePinfo2PstateEqualsJavaLangString01MboundView11AndroidDrawableIvDeviceControl0100PortSmallPressMboundView11AndroidDrawableIvDeviceControl0100PortSmallNormal);
            TextViewBindingAdapter.setText(this.mboundView12, deviceEditViewModeDevicePinfo2Spname);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView14, deviceEditViewModeDevicePinfo3PstateEqualsJavaLangString01MboundView14AndroidDrawableIvDeviceControl0100PortPressMboundView14AndroidDrawableIvDeviceControl0100PortNormal);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView15, deviceEditViewModeDevicePinfo3PstateEqualsJavaLangString01MboundView15AndroidDrawableIvDeviceControl0100PortSmallPressMboundView15AndroidDrawableIvDeviceControl0100PortSmallNormal);
            TextViewBindingAdapter.setText(this.mboundView16, deviceEditViewModeDevicePinfo3Spname);
            TextViewBindingAdapter.setText(this.mboundView18, deviceEditViewModeDeviceSname);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, deviceEditViewModeDevicePinfo0PstateEqualsJavaLangString01MboundView2AndroidDrawableIvDeviceControl0100PortPressMboundView2AndroidDrawableIvDeviceControl0100PortNormal);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, deviceEditViewModeDevicePinfo0PstateEqualsJavaLangString01MboundView3AndroidDrawableIvDeviceControl0100PortSmallPressMboundView3AndroidDrawableIvDeviceControl0100PortSmallNormal);
            TextViewBindingAdapter.setText(this.mboundView4, deviceEditViewModeDevicePinfo0Spname);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, deviceEditViewModeDevicePinfo1PstateEqualsJavaLangString01MboundView6AndroidDrawableIvDeviceControl0100PortPressMboundView6AndroidDrawableIvDeviceControl0100PortNormal);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, deviceEditViewModeDevicePinfo1PstateEqualsJavaLangString01MboundView7AndroidDrawableIvDeviceControl0100PortSmallPressMboundView7AndroidDrawableIvDeviceControl0100PortSmallNormal);
            TextViewBindingAdapter.setText(this.mboundView8, deviceEditViewModeDevicePinfo1Spname);
        }
        // All six views get the same handler from the view model, and the number passed with each
        // view is what distinguishes them. The four entry containers get 1 to 4, slot 17 gets 98,
        // and the switch button gets 99.
        if ((6 & dirtyFlags) != 0) {
            BindingUtils.onDeviceClick(this.btnSwitch, deviceEditViewModeClick, 99);
            BindingUtils.onDeviceClick(this.mboundView1, deviceEditViewModeClick, 1);
            BindingUtils.onDeviceClick(this.mboundView13, deviceEditViewModeClick, 4);
            BindingUtils.onDeviceClick(this.mboundView17, deviceEditViewModeClick, 98);
            BindingUtils.onDeviceClick(this.mboundView5, deviceEditViewModeClick, 2);
            BindingUtils.onDeviceClick(this.mboundView9, deviceEditViewModeClick, 3);
        }
    }

    @NonNull
    public static LayoutDeviceEditSwitch4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceEditSwitch4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding, attaching the result to
        // root only when attachToRoot is true.
        return (LayoutDeviceEditSwitch4Binding) DataBindingUtil.inflate(inflater, R.layout.layout_device_edit_switch4, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutDeviceEditSwitch4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceEditSwitch4Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then binds the detached
        // view through the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_device_edit_switch4, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutDeviceEditSwitch4Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceEditSwitch4Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must match this layout's binding tag. Any other view, or one whose
        // tag was already cleared, makes this throw a RuntimeException that names the tag it
        // found.
        if ("layout/layout_device_edit_switch4_0".equals(view.getTag())) {
            return new LayoutDeviceEditSwitch4Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

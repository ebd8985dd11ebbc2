/*
 * Binds a device-control layout to a DeviceControlViewMode: a switch button, three entries each
 * shown as two images and a label, and a device name label. A Device held in an ObservableField on
 * the view model supplies the data. Each entry's pstate picks pressed or normal images, and
 * device_on picks the switch background. Changes arrive through setDeviceControlViewMode or the
 * watched field and are recorded as bits in mDirtyFlags under a lock. requestRebind then leads to
 * executeBindings, which takes a snapshot of those bits, reads the whole model again and pushes
 * the results into the views.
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
 * Views are cast from the array returned by mapBindings in the constructor, so each field's index
 * and type must match the layout. The views with no id are reached only through these fields.
 */
public class LayoutDeviceControlSwitch3Binding extends ViewDataBinding {

    /**
     * Null means the layout includes no other binding layouts, so mapBindings has no included
     * bindings to attach.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag; the static block fills it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The switch: executeBindings sets its background from device_on and gives it click code 99.
     */
    @NonNull
    public final Button btnSwitch;
    /**
     * Found by id through sViewsWithIds slot 17; executeBindings never writes to it.
     */
    @NonNull
    public final ImageView ivDeviceControlRotate;
    @NonNull
    public final ImageView ivDeviceControlSpread;
    /**
     * Slot 0, the layout root; it is cleared of its tag but receives no data or click.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Clickable container for the first entry, given click code 1.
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
     * Source of all bound data; null is allowed, and executeBindings then falls back to defaults
     * for every view.
     */
    @Nullable
    private DeviceControlViewMode mDeviceControlViewMode;
    /**
     * Bit 0x1 means the watched Device field changed, 0x2 means the view model was replaced, and
     * 0x4 means everything was invalidated. Starting at -1 sets every bit until the constructor's
     * invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1;

    static {
        // Slots 16 and 17 sit above the tagged views 0 to 15, which is why mapBindings is asked
        // for 18 slots.
        sViewsWithIds.put(R.id.iv_device_control_spread, 16);
        sViewsWithIds.put(R.id.iv_device_control_rotate, 17);
    }

    /**
     * Called for registered observables; local id 0 is the only one, registered by
     * updateRegistration(0, ...) in executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDeviceControlViewModeDevice((ObservableField<Device>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 means the whole observable changed, so bit 0x1 is set and true tells the caller a
     * rebind is needed. Any other field id is ignored and returns false.
     */
    private boolean onChangeDeviceControlViewModeDevice(ObservableField<Device> DeviceControlViewModeDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }


    /**
     * The 1 passed to super reserves one local observable slot, matching local field id 0 used for
     * the Device field.
     */
    public LayoutDeviceControlSwitch3Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Walks the view tree once and fills 18 slots, by binding tag for slots 0 to 15 and by id
        // for 16 and 17.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnSwitch = (Button) bindings[15];
        // Clearing the tag used to locate the view keeps it from being matched again; the views at
        // 16 and 17 skip this because they were found by id.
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
        // Marks the binding as fully dirty so the first executeBindings fills every view even
        // before a view model is set.
        invalidateAll();
    }

    /**
     * Setting 4 replaces any pending bits; since 4 lies inside both the 0x7 and 0x6 masks, the
     * next pass refreshes data and click handlers alike.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit, including the branch bits never stored back, counts as pending; checked
     * under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 11 is accepted and gives true; any other id leaves the binding unchanged
     * and returns false. A non-null value of the wrong type fails on the cast.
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

    /**
     * The field is stored before bit 0x2 is set, so a pass that sees the bit also sees the new
     * model. notifyPropertyChanged(11) then tells listeners of this binding.
     */
    public void setDeviceControlViewMode(@Nullable DeviceControlViewMode DeviceControlViewMode) {
        mDeviceControlViewMode = DeviceControlViewMode;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Returns whatever was last set, possibly null.
     */
    @Nullable
    public DeviceControlViewMode getDeviceControlViewMode() {
        return mDeviceControlViewMode;
    }

    /**
     * Reads the model, works out every displayed value into locals, then writes to views in groups
     * by dirty mask, so views are touched only when their inputs may have changed.
     */
    @Override
    protected void executeBindings() {
        // The bits are copied and cleared inside the lock, so a change arriving during this pass
        // sets fresh bits and gets its own later rebind rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0, and these defaults are what the views receive
        // whenever part of the chain is missing.
        Device.PinfoBean DeviceControlViewModeDevicePinfo0 = null;
        String DeviceControlViewModeDevicePinfo2Spname = null;
        BindingClick.Onclick DeviceControlViewModeClick = null;
        Drawable DeviceControlViewModeDevicePinfo1PstateEqualsJavaLangString01MboundView6AndroidDrawableIvDeviceControl0100PortPressMboundView6AndroidDrawableIvDeviceControl0100PortNormal = null;
        Drawable DeviceControlViewModeDevicePinfo0PstateEqualsJavaLangString01MboundView2AndroidDrawableIvDeviceControl0100PortPressMboundView2AndroidDrawableIvDeviceControl0100PortNormal = null;
        Drawable DeviceControlViewModeDeviceDeviceOnInt0BtnSwitchAndroidDrawableIvDeviceControlSwitchOffBtnSwitchAndroidDrawableIvDeviceControlSwitchOn = null;
        Drawable DeviceControlViewModeDevicePinfo2PstateEqualsJavaLangString01MboundView10AndroidDrawableIvDeviceControl0100PortPressMboundView10AndroidDrawableIvDeviceControl0100PortNormal = null;
        ObservableField<Device> DeviceControlViewModeDevice = null;
        Drawable DeviceControlViewModeDevicePinfo2PstateEqualsJavaLangString01MboundView11AndroidDrawableIvDeviceControl0100PortSmallPressMboundView11AndroidDrawableIvDeviceControl0100PortSmallNormal = null;
        ArrayList<Device.PinfoBean> DeviceControlViewModeDevicePinfo = null;
        int DeviceControlViewModeDeviceDeviceOn = 0;
        String DeviceControlViewModeDevicePinfo0Pstate = null;
        Device.PinfoBean DeviceControlViewModeDevicePinfo1 = null;
        boolean DeviceControlViewModeDevicePinfo0PstateEqualsJavaLangString01 = false;
        boolean DeviceControlViewModeDevicePinfo1PstateEqualsJavaLangString01 = false;
        String DeviceControlViewModeDevicePinfo0Spname = null;
        String DeviceControlViewModeDeviceSname = null;
        DeviceControlViewMode DeviceControlViewMode = mDeviceControlViewMode;
        boolean DeviceControlViewModeDevicePinfo2PstateEqualsJavaLangString01 = false;
        Drawable DeviceControlViewModeDevicePinfo0PstateEqualsJavaLangString01MboundView3AndroidDrawableIvDeviceControl0100PortSmallPressMboundView3AndroidDrawableIvDeviceControl0100PortSmallNormal = null;
        Device.PinfoBean DeviceControlViewModeDevicePinfo2 = null;
        String DeviceControlViewModeDevicePinfo1Pstate = null;
        String DeviceControlViewModeDevicePinfo1Spname = null;
        Device DeviceControlViewModeDeviceGet = null;
        Drawable DeviceControlViewModeDevicePinfo1PstateEqualsJavaLangString01MboundView7AndroidDrawableIvDeviceControl0100PortSmallPressMboundView7AndroidDrawableIvDeviceControl0100PortSmallNormal = null;
        String DeviceControlViewModeDevicePinfo2Pstate = null;
        boolean DeviceControlViewModeDeviceDeviceOnInt0 = false;

        // Any of bits 0x1, 0x2 or 0x4 means the Device data may differ, so the whole chain is
        // recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            // The click handler depends only on the view model, so a Device change alone (bit 0x1)
            // does not refetch it.
            if ((dirtyFlags & 0x6L) != 0) {
                if (null != DeviceControlViewMode) {
                    DeviceControlViewModeClick = DeviceControlViewMode.getClick();
                }
            }
            if (null != DeviceControlViewMode) {
                DeviceControlViewModeDevice = DeviceControlViewMode.getDevice();
            }

            // Points local slot 0 at the current field, so later changes to it come back through
            // onFieldChange. This must run on every data pass because the view model, and so the
            // field, may have been replaced.
            updateRegistration(0, DeviceControlViewModeDevice);


            if (null != DeviceControlViewModeDevice) {
                DeviceControlViewModeDeviceGet = DeviceControlViewModeDevice.get();
            }


            // With no Device, pinfo stays null, sname stays null and device_on stays 0.
            if (null != DeviceControlViewModeDeviceGet) {
                DeviceControlViewModeDevicePinfo = DeviceControlViewModeDeviceGet.getPinfo();
                DeviceControlViewModeDeviceDeviceOn = DeviceControlViewModeDeviceGet.getDevice_on();
                DeviceControlViewModeDeviceSname = DeviceControlViewModeDeviceGet.getSname();
            }


            // Only the first three entries are read; each result is null-checked before its pstate
            // and spname are read.
            if (null != DeviceControlViewModeDevicePinfo) {
                DeviceControlViewModeDevicePinfo0 = getFromList(DeviceControlViewModeDevicePinfo, 0);
                DeviceControlViewModeDevicePinfo1 = getFromList(DeviceControlViewModeDevicePinfo, 1);
                DeviceControlViewModeDevicePinfo2 = getFromList(DeviceControlViewModeDevicePinfo, 2);
            }


            // Example: with a null view model, device_on stays 0, this is true, and btnSwitch
            // shows switch_off; any nonzero device_on shows switch_on.
            DeviceControlViewModeDeviceDeviceOnInt0 = (DeviceControlViewModeDeviceDeviceOn) == (0);
            // These high bits only record which branch was taken; they are ORed into the local
            // copy, not mDirtyFlags, and no mask tested below includes them.
            if ((dirtyFlags & 0x7L) != 0) {
                if (DeviceControlViewModeDeviceDeviceOnInt0) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }


            // A missing entry leaves its pstate and spname null, so its label is cleared and its
            // images fall to the normal state.
            if (null != DeviceControlViewModeDevicePinfo0) {
                DeviceControlViewModeDevicePinfo0Pstate = DeviceControlViewModeDevicePinfo0.getPstate();
                DeviceControlViewModeDevicePinfo0Spname = DeviceControlViewModeDevicePinfo0.getSpname();
            }


            if (null != DeviceControlViewModeDevicePinfo1) {
                DeviceControlViewModeDevicePinfo1Pstate = DeviceControlViewModeDevicePinfo1.getPstate();
                DeviceControlViewModeDevicePinfo1Spname = DeviceControlViewModeDevicePinfo1.getSpname();
            }


            if (null != DeviceControlViewModeDevicePinfo2) {
                DeviceControlViewModeDevicePinfo2Spname = DeviceControlViewModeDevicePinfo2.getSpname();
                DeviceControlViewModeDevicePinfo2Pstate = DeviceControlViewModeDevicePinfo2.getPstate();
            }


            // The drawable is resolved against btnSwitch, so it comes from that view's resources.
            if (DeviceControlViewModeDeviceDeviceOnInt0) {
                DeviceControlViewModeDeviceDeviceOnInt0BtnSwitchAndroidDrawableIvDeviceControlSwitchOffBtnSwitchAndroidDrawableIvDeviceControlSwitchOn = getDrawableFromResource(btnSwitch, R.drawable.iv_device_control_switch_off);
            } else {
                DeviceControlViewModeDeviceDeviceOnInt0BtnSwitchAndroidDrawableIvDeviceControlSwitchOffBtnSwitchAndroidDrawableIvDeviceControlSwitchOn = getDrawableFromResource(btnSwitch, R.drawable.iv_device_control_switch_on);
            }


            // pstate is compared exactly: "01" gives the pressed images, while null or any other
            // string, including "1", gives the normal ones. Example: pstate "01" gives port_press
            // on mboundView2 and port_small_press on mboundView3.
            if (null != DeviceControlViewModeDevicePinfo0Pstate) {
                DeviceControlViewModeDevicePinfo0PstateEqualsJavaLangString01 = DeviceControlViewModeDevicePinfo0Pstate.equals("01");
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (DeviceControlViewModeDevicePinfo0PstateEqualsJavaLangString01) {
                    dirtyFlags |= 0x40L | 0x4000L;
                } else {
                    dirtyFlags |= 0x20L | 0x2000L;
                }
            }


            // Same rule for the second entry, feeding mboundView6 and mboundView7.
            if (null != DeviceControlViewModeDevicePinfo1Pstate) {
                DeviceControlViewModeDevicePinfo1PstateEqualsJavaLangString01 = DeviceControlViewModeDevicePinfo1Pstate.equals("01");
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (DeviceControlViewModeDevicePinfo1PstateEqualsJavaLangString01) {
                    dirtyFlags |= 0x10L | 0x10000L;
                } else {
                    dirtyFlags |= 0x8L | 0x8000L;
                }
            }


            // Same rule for the third entry, feeding mboundView10 and mboundView11.
            if (null != DeviceControlViewModeDevicePinfo2Pstate) {
                DeviceControlViewModeDevicePinfo2PstateEqualsJavaLangString01 = DeviceControlViewModeDevicePinfo2Pstate.equals("01");
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (DeviceControlViewModeDevicePinfo2PstateEqualsJavaLangString01) {
                    dirtyFlags |= 0x400L | 0x1000L;
                } else {
                    dirtyFlags |= 0x200L | 0x800L;
                }
            }


            // Each entry uses the large port drawable on its first image and the small one on its
            // second, both following that entry's pstate result.
            if (DeviceControlViewModeDevicePinfo0PstateEqualsJavaLangString01) {
                DeviceControlViewModeDevicePinfo0PstateEqualsJavaLangString01MboundView2AndroidDrawableIvDeviceControl0100PortPressMboundView2AndroidDrawableIvDeviceControl0100PortNormal = getDrawableFromResource(mboundView2, R.drawable.iv_device_control_0100_port_press);
            } else {
                DeviceControlViewModeDevicePinfo0PstateEqualsJavaLangString01MboundView2AndroidDrawableIvDeviceControl0100PortPressMboundView2AndroidDrawableIvDeviceControl0100PortNormal = getDrawableFromResource(mboundView2, R.drawable.iv_device_control_0100_port_normal);
            }
            if (DeviceControlViewModeDevicePinfo0PstateEqualsJavaLangString01) {
                DeviceControlViewModeDevicePinfo0PstateEqualsJavaLangString01MboundView3AndroidDrawableIvDeviceControl0100PortSmallPressMboundView3AndroidDrawableIvDeviceControl0100PortSmallNormal = getDrawableFromResource(mboundView3, R.drawable.iv_device_control_0100_port_small_press);
            } else {
                DeviceControlViewModeDevicePinfo0PstateEqualsJavaLangString01MboundView3AndroidDrawableIvDeviceControl0100PortSmallPressMboundView3AndroidDrawableIvDeviceControl0100PortSmallNormal = getDrawableFromResource(mboundView3, R.drawable.iv_device_control_0100_port_small_normal);
            }
            if (DeviceControlViewModeDevicePinfo1PstateEqualsJavaLangString01) {
                DeviceControlViewModeDevicePinfo1PstateEqualsJavaLangString01MboundView6AndroidDrawableIvDeviceControl0100PortPressMboundView6AndroidDrawableIvDeviceControl0100PortNormal = getDrawableFromResource(mboundView6, R.drawable.iv_device_control_0100_port_press);
            } else {
                DeviceControlViewModeDevicePinfo1PstateEqualsJavaLangString01MboundView6AndroidDrawableIvDeviceControl0100PortPressMboundView6AndroidDrawableIvDeviceControl0100PortNormal = getDrawableFromResource(mboundView6, R.drawable.iv_device_control_0100_port_normal);
            }
            if (DeviceControlViewModeDevicePinfo1PstateEqualsJavaLangString01) {
                DeviceControlViewModeDevicePinfo1PstateEqualsJavaLangString01MboundView7AndroidDrawableIvDeviceControl0100PortSmallPressMboundView7AndroidDrawableIvDeviceControl0100PortSmallNormal = getDrawableFromResource(mboundView7, R.drawable.iv_device_control_0100_port_small_press);
            } else {
                DeviceControlViewModeDevicePinfo1PstateEqualsJavaLangString01MboundView7AndroidDrawableIvDeviceControl0100PortSmallPressMboundView7AndroidDrawableIvDeviceControl0100PortSmallNormal = getDrawableFromResource(mboundView7, R.drawable.iv_device_control_0100_port_small_normal);
            }
            if (DeviceControlViewModeDevicePinfo2PstateEqualsJavaLangString01) {
                DeviceControlViewModeDevicePinfo2PstateEqualsJavaLangString01MboundView10AndroidDrawableIvDeviceControl0100PortPressMboundView10AndroidDrawableIvDeviceControl0100PortNormal = getDrawableFromResource(mboundView10, R.drawable.iv_device_control_0100_port_press);
            } else {
                DeviceControlViewModeDevicePinfo2PstateEqualsJavaLangString01MboundView10AndroidDrawableIvDeviceControl0100PortPressMboundView10AndroidDrawableIvDeviceControl0100PortNormal = getDrawableFromResource(mboundView10, R.drawable.iv_device_control_0100_port_normal);
            }
            if (DeviceControlViewModeDevicePinfo2PstateEqualsJavaLangString01) {
                DeviceControlViewModeDevicePinfo2PstateEqualsJavaLangString01MboundView11AndroidDrawableIvDeviceControl0100PortSmallPressMboundView11AndroidDrawableIvDeviceControl0100PortSmallNormal = getDrawableFromResource(mboundView11, R.drawable.iv_device_control_0100_port_small_press);
            } else {
                DeviceControlViewModeDevicePinfo2PstateEqualsJavaLangString01MboundView11AndroidDrawableIvDeviceControl0100PortSmallPressMboundView11AndroidDrawableIvDeviceControl0100PortSmallNormal = getDrawableFromResource(mboundView11, R.drawable.iv_device_control_0100_port_small_normal);
            }
        }
        // Writes all data-driven views in one group under the same mask used to compute them, so
        // no view is given a value that was never computed.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapter.setBackground(this.btnSwitch, DeviceControlViewModeDeviceDeviceOnInt0BtnSwitchAndroidDrawableIvDeviceControlSwitchOffBtnSwitchAndroidDrawableIvDeviceControlSwitchOn);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView10, DeviceControlViewModeDevicePinfo2PstateEqualsJavaLangString01MboundView10AndroidDrawableIvDeviceControl0100PortPressMboundView10AndroidDrawableIvDeviceControl0100PortNormal);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView11, DeviceControlViewModeDevicePinfo2PstateEqualsJavaLangString01MboundView11AndroidDrawableIvDeviceControl0100PortSmallPressMboundView11AndroidDrawableIvDeviceControl0100PortSmallNormal);
            // spname of the third entry; a null value clears the text.
            TextViewBindingAdapter.setText(this.mboundView12, DeviceControlViewModeDevicePinfo2Spname);
            // Device name; cleared when the Device or view model is null.
            TextViewBindingAdapter.setText(this.mboundView14, DeviceControlViewModeDeviceSname);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, DeviceControlViewModeDevicePinfo0PstateEqualsJavaLangString01MboundView2AndroidDrawableIvDeviceControl0100PortPressMboundView2AndroidDrawableIvDeviceControl0100PortNormal);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, DeviceControlViewModeDevicePinfo0PstateEqualsJavaLangString01MboundView3AndroidDrawableIvDeviceControl0100PortSmallPressMboundView3AndroidDrawableIvDeviceControl0100PortSmallNormal);
            TextViewBindingAdapter.setText(this.mboundView4, DeviceControlViewModeDevicePinfo0Spname);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, DeviceControlViewModeDevicePinfo1PstateEqualsJavaLangString01MboundView6AndroidDrawableIvDeviceControl0100PortPressMboundView6AndroidDrawableIvDeviceControl0100PortNormal);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, DeviceControlViewModeDevicePinfo1PstateEqualsJavaLangString01MboundView7AndroidDrawableIvDeviceControl0100PortSmallPressMboundView7AndroidDrawableIvDeviceControl0100PortSmallNormal);
            TextViewBindingAdapter.setText(this.mboundView8, DeviceControlViewModeDevicePinfo1Spname);
        }
        // Click handlers are attached only when the view model changed or on full invalidation,
        // using the handler fetched at the 0x6 check above, which may be null.
        if ((dirtyFlags & 0x6L) != 0) {
            // Each clickable view passes its own code, 99, 1, 98, 2 and 3, so the shared handler
            // can tell which view was tapped.
            BindingUtils.onDeviceClick(this.btnSwitch, DeviceControlViewModeClick, 99);
            BindingUtils.onDeviceClick(this.mboundView1, DeviceControlViewModeClick, 1);
            BindingUtils.onDeviceClick(this.mboundView13, DeviceControlViewModeClick, 98);
            BindingUtils.onDeviceClick(this.mboundView5, DeviceControlViewModeClick, 2);
            BindingUtils.onDeviceClick(this.mboundView9, DeviceControlViewModeClick, 3);
        }
    }

    /**
     * Uses the app-wide default DataBindingComponent.
     */
    @NonNull
    public static LayoutDeviceControlSwitch3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil, which may attach to root when attachToRoot is true.
     */
    @NonNull
    public static LayoutDeviceControlSwitch3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutDeviceControlSwitch3Binding)DataBindingUtil.<LayoutDeviceControlSwitch3Binding>inflate(inflater, R.layout.layout_device_control_switch3, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlSwitch3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and never attaches, then binds the new view directly, which checks
     * its root tag.
     */
    @NonNull
    public static LayoutDeviceControlSwitch3Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_device_control_switch3, null, false), bindingComponent);
    }
    /**
     * Uses the default component.
     */
    @NonNull
    public static LayoutDeviceControlSwitch3Binding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root tag must name this layout; a view from any other layout makes this throw a
     * RuntimeException quoting the tag it found rather than mapping wrong views.
     */
    @NonNull
    public static LayoutDeviceControlSwitch3Binding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/layout_device_control_switch3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDeviceControlSwitch3Binding(bindingComponent, view);
    }
}

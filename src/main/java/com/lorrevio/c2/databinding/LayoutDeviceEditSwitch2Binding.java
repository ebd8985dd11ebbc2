/*
 * Binds a two-port device edit layout to a DeviceEditViewMode. It looks up fourteen views from the
 * inflated layout, holds the view model, and on each rebind copies the device's name, its on value
 * and the first two pinfo entries into texts and drawables. Changes arrive through
 * setDeviceEditViewMode or, once registered, through the device ObservableField; each sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings takes and clears those bits, then walks
 * the model chain with a null check at each step. It attaches the click handlers again only when
 * the view model itself was set or everything was invalidated.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garreto.smart.base.entity.Device;
import com.garreto.smart.ui.viewmode.device.DeviceEditViewMode;
import com.lorrevio.c2.R;

public class LayoutDeviceEditSwitch2Binding extends android.databinding.ViewDataBinding  {

    /**
     * No included sub-layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views at indices 12 and 13 are located by their resource id instead of a binding tag;
        // they get public fields but no bound expression touches them in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_device_control_spread, 12);
        sViewsWithIds.put(R.id.iv_device_control_rotate, 13);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivDeviceControlRotate;
    @NonNull
    public final android.widget.ImageView ivDeviceControlSpread;
    @NonNull
    private final android.widget.LinearLayout linearLayout0;
    @NonNull
    private final android.widget.LinearLayout linearLayout1;
    @NonNull
    private final android.widget.TextView textView10;
    @NonNull
    private final android.widget.Button button11;
    @NonNull
    private final android.widget.ImageView imageView2;
    @NonNull
    private final android.widget.ImageView imageView3;
    @NonNull
    private final android.widget.TextView textView4;
    @NonNull
    private final android.widget.LinearLayout linearLayout5;
    @NonNull
    private final android.widget.ImageView imageView6;
    @NonNull
    private final android.widget.ImageView imageView7;
    @NonNull
    private final android.widget.TextView textView8;
    @NonNull
    private final android.widget.RelativeLayout relativeLayout9;
    // variables
    @Nullable
    private DeviceEditViewMode mDeviceEditViewMode;


    /**
     * Builds the binding over an already inflated root and ends with a full invalidate, so the
     * first frame shows the current view model state.
     */
    public LayoutDeviceEditSwitch2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 is the single observable slot, local field id 0, used for the device
        // ObservableField.
        super(bindingComponent, root, 1);
        // Collects the 14 views into an array indexed by their binding index; indices 0 to 11 come
        // from layout tags, 12 and 13 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.ivDeviceControlRotate = (android.widget.ImageView) bindings[13];
        this.ivDeviceControlSpread = (android.widget.ImageView) bindings[12];
        this.linearLayout0 = (android.widget.LinearLayout) bindings[0];
        // Each tagged view has its binding tag cleared once it is captured, leaving the tag free
        // for other use.
        this.linearLayout0.setTag(null);
        this.linearLayout1 = (android.widget.LinearLayout) bindings[1];
        this.linearLayout1.setTag(null);
        this.textView10 = (android.widget.TextView) bindings[10];
        this.textView10.setTag(null);
        this.button11 = (android.widget.Button) bindings[11];
        this.button11.setTag(null);
        this.imageView2 = (android.widget.ImageView) bindings[2];
        this.imageView2.setTag(null);
        this.imageView3 = (android.widget.ImageView) bindings[3];
        this.imageView3.setTag(null);
        this.textView4 = (android.widget.TextView) bindings[4];
        this.textView4.setTag(null);
        this.linearLayout5 = (android.widget.LinearLayout) bindings[5];
        this.linearLayout5.setTag(null);
        this.imageView6 = (android.widget.ImageView) bindings[6];
        this.imageView6.setTag(null);
        this.imageView7 = (android.widget.ImageView) bindings[7];
        this.imageView7.setTag(null);
        this.textView8 = (android.widget.TextView) bindings[8];
        this.textView8.setTag(null);
        this.relativeLayout9 = (android.widget.RelativeLayout) bindings[9];
        this.relativeLayout9.setTag(null);
        // Marks the root so that bind can later return this same binding for the view.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4 and schedules the first
        // pass.
        invalidateAll();
    }

    /**
     * Bit 0x4 means everything. It falls inside both the 0x6 and 0x7 masks in executeBindings, so
     * the click handlers and all texts and drawables are rebuilt.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags can be written from setters and observer callbacks and is read in
        // executeBindings, so every access goes through this object's lock.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to consume it.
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
     * Only variable id 12 is handled here. Any other id returns false so the caller knows the
     * value was not taken, and the object is cast without a type check.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (12 == variableId) {
                setDeviceEditViewMode((DeviceEditViewMode) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x2. A new view model needs both its click handler and its device reread, and 0x2
     * lies inside both the 0x6 and 0x7 masks.
     */
    public void setDeviceEditViewMode(@Nullable DeviceEditViewMode DeviceEditViewMode) {
        this.mDeviceEditViewMode = DeviceEditViewMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that variable 12 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public DeviceEditViewMode getDeviceEditViewMode() {
        return mDeviceEditViewMode;
    }

    /**
     * Called when a registered observable changes. Local field 0 is the device ObservableField
     * registered in executeBindings; any other id returns false and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceEditViewModeDevice((ObservableField<Device>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1. That bit falls in the 0x7 mask but not in 0x6, so a device
     * change refreshes texts and drawables and leaves the click handlers as they are.
     */
    private boolean onChangeDeviceEditViewModeDevice(ObservableField<Device> DeviceEditViewModeDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending rebind. The locals below start at null, false or 0, so any missing link in
     * the chain view model, device, pinfo and entry leaves the views at these defaults.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable iosPinfo1Drawable6 = null;
        android.graphics.drawable.Drawable button11Drawable1 = null;
        int deviceEditViewModelDeviceOn4 = 0;
        com.garreto.smart.ui.custom.binding.click.BindingClick.Onclick deviceEditViewModelClick = null;
        android.graphics.drawable.Drawable iosPinfo0DrawableImageViewAndroidDrawableIvDeviceControl00100PortNormalImageViewAndroidDrawableIvDeviceControl00100PortPressImageView2 = null;
        com.garreto.smart.base.entity.Device deviceEditViewModelDevice1 = null;
        java.util.ArrayList<com.garreto.smart.base.entity.Device.PinfoBean> deviceEditViewModelDeviceGetPinfoAndroidDatabindingCollectionsDynamicListLinkListEmpty11 = null;
        java.lang.String iosPinfo0Spname10 = null;
        android.graphics.drawable.Drawable iosPinfo0DrawableImageViewAndroidDrawableIvDeviceControl00100PortSmallNormalImageViewAndroidDrawableIvDeviceControl00100PortSmallPressImageView3 = null;
        boolean iosPinfo0StateEqualsStringRef01 = false;
        java.lang.String iosPinfo1Spname9 = null;
        java.lang.String iosPinfo0State8 = null;
        boolean deviceEditViewModelDeviceOnEqualsIntPar0 = false;
        android.graphics.drawable.Drawable iosPinfo1DrawableImageViewAndroidDrawableIvDeviceControl00100PortNormalImageViewAndroidDrawableIvDeviceControl00100PortPressImageView6 = null;
        android.graphics.drawable.Drawable iosPinfo1DrawableImageViewAndroidDrawableIvDeviceControl00100PortSmallNormalImageViewAndroidDrawableIvDeviceControl00100PortSmallPressImageView7 = null;
        boolean iosPinfo1StateEqualsStringRef01 = false;
        com.garreto.smart.base.entity.Device.PinfoBean iosPinfo030 = null;
        com.garreto.smart.base.entity.Device.PinfoBean iosPinfo131 = null;
        // The view model is read once into a local so the whole pass works from one reference even
        // if the setter runs meanwhile.
        com.garreto.smart.ui.viewmode.device.DeviceEditViewMode deviceEditViewMode = mDeviceEditViewMode;
        java.lang.String iosPinfo1State12 = null;
        java.lang.String deviceEditViewModelDeviceSname3 = null;
        android.databinding.ObservableField<com.garreto.smart.base.entity.Device> deviceEditViewModelDevice = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // The click object is read only for 0x2 or 0x4, matching the mask that later installs
            // the handlers.
            if ((dirtyFlags & 0x6L) != 0) {

                if (deviceEditViewMode != null) {
                    // read deviceEditViewMode.click
                    deviceEditViewModelClick = deviceEditViewMode.getClick();
                }
            }


                // The device field is read for any dirty bit, including 0x1, because a device
                // change has to be read through the current view model.
                if (deviceEditViewMode != null) {
                    // read deviceEditViewMode.device
                    deviceEditViewModelDevice = deviceEditViewMode.getDevice();
                }
            // Registers this binding as listener on the device ObservableField under local id 0,
            // replacing any earlier registration; with a null field nothing stays observed.
            updateRegistration(0, deviceEditViewModelDevice);


            if (deviceEditViewModelDevice != null) {
                // read deviceEditViewMode.device.get()
                deviceEditViewModelDevice1 = deviceEditViewModelDevice.get();
            }


            // With no device, sname stays null, pinfo stays null and deviceOn stays 0.
            if (deviceEditViewModelDevice1 != null) {
                // read deviceEditViewMode.device.get().pinfo
                deviceEditViewModelDeviceGetPinfoAndroidDatabindingCollectionsDynamicListLinkListEmpty11 = deviceEditViewModelDevice1.getPinfo();
                // read deviceEditViewMode.device.get().sname
                deviceEditViewModelDeviceSname3 = deviceEditViewModelDevice1.getSname();
                // read deviceEditViewMode.device.get().deviceOn
                deviceEditViewModelDeviceOn4 = deviceEditViewModelDevice1.getDevice_on();
            }


                // getFromList yields null for an index past the end. Example: a pinfo list with
                // one entry gives iosPinfo030 set and iosPinfo131 null, so the second port shows
                // its defaults.
                if (deviceEditViewModelDeviceGetPinfoAndroidDatabindingCollectionsDynamicListLinkListEmpty11 != null) {
                    // read deviceEditViewModelDeviceGetPinfoAndroidDatabindingCollectionsDynamicListLinkListEmpty11.get(0)
                    iosPinfo030 = getFromList(deviceEditViewModelDeviceGetPinfoAndroidDatabindingCollectionsDynamicListLinkListEmpty11, 0);
                    // read deviceEditViewModelDeviceGetPinfoAndroidDatabindingCollectionsDynamicListLinkListEmpty11.get(1)
                    iosPinfo131 = getFromList(deviceEditViewModelDeviceGetPinfoAndroidDatabindingCollectionsDynamicListLinkListEmpty11, 1);
                }




                // read deviceEditViewMode.device.get().deviceOn == 0
                deviceEditViewModelDeviceOnEqualsIntPar0 = (deviceEditViewModelDeviceOn4) == (0);

            // The chosen branch is also recorded as extra bits in the local dirtyFlags copy; the
            // writes below only test the 0x6 and 0x7 masks.
            if((dirtyFlags & 0x7L) != 0) {
                if(deviceEditViewModelDeviceOnEqualsIntPar0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // A missing first entry leaves its spname and pstate null, which later gives empty
                // text and the normal drawables.
                if (iosPinfo030 != null) {
                    // read deviceEditViewModelDeviceGetPinfoAndroidDatabindingCollectionsDynamicListLinkListEmpty11.get(0).spname
                    iosPinfo0Spname10 = iosPinfo030.getSpname();
                    // read deviceEditViewModelDeviceGetPinfoAndroidDatabindingCollectionsDynamicListLinkListEmpty11.get(0).pstate
                    iosPinfo0State8 = iosPinfo030.getPstate();
                }

                if (iosPinfo131 != null) {
                    // read deviceEditViewModelDeviceGetPinfoAndroidDatabindingCollectionsDynamicListLinkListEmpty11.get(1).pstate
                    iosPinfo1State12 = iosPinfo131.getPstate();
                    // read deviceEditViewModelDeviceGetPinfoAndroidDatabindingCollectionsDynamicListLinkListEmpty11.get(1).spname
                    iosPinfo1Spname9 = iosPinfo131.getSpname();
                }




            // deviceOn equal to 0 picks iv_device_test_off for the button background, any other
            // value picks iv_device_test_on. Example: no device leaves deviceOn at 0, so the
            // button shows the off drawable.
            if (deviceEditViewModelDeviceOnEqualsIntPar0) {
                    button11Drawable1 = getDrawableFromResource(this.button11, R.drawable.iv_device_test_off);
            }
            else {
                    button11Drawable1 = getDrawableFromResource(this.button11, R.drawable.iv_device_test_on);
            }


            // Only the exact string "01" counts as true; a null or any other pstate keeps the flag
            // false.
            if (iosPinfo0State8 != null) {
                // read deviceEditViewMode.device.get().pinfo.get(0).pstate.equals("01")
                iosPinfo0StateEqualsStringRef01 = (iosPinfo0State8).equals("01");
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(iosPinfo0StateEqualsStringRef01) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


            // The same test for the second pinfo entry drives imageView6 and imageView7.
            if (iosPinfo1State12 != null) {
                // read deviceEditViewMode.device.get().pinfo.get(1).pstate.equals("01")
                iosPinfo1StateEqualsStringRef01 = (iosPinfo1State12).equals("01");
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(iosPinfo1StateEqualsStringRef01) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                }
            }



            // The first entry's flag picks press or normal drawables for both imageView2 and
            // imageView3. Example: pstate "01" gives port_press and port_small_press, while "00"
            // or null gives port_normal and port_small_normal.
            if (iosPinfo0StateEqualsStringRef01) {
                    iosPinfo0DrawableImageViewAndroidDrawableIvDeviceControl00100PortNormalImageViewAndroidDrawableIvDeviceControl00100PortPressImageView2 = getDrawableFromResource(this.imageView2, R.drawable.iv_device_control_0100_port_press);
            }
            else {
                    iosPinfo0DrawableImageViewAndroidDrawableIvDeviceControl00100PortNormalImageViewAndroidDrawableIvDeviceControl00100PortPressImageView2 = getDrawableFromResource(this.imageView2, R.drawable.iv_device_control_0100_port_normal);
            }


            if (iosPinfo0StateEqualsStringRef01) {
                    iosPinfo0DrawableImageViewAndroidDrawableIvDeviceControl00100PortSmallNormalImageViewAndroidDrawableIvDeviceControl00100PortSmallPressImageView3 = getDrawableFromResource(this.imageView3, R.drawable.iv_device_control_0100_port_small_press);
            }
            else {
                    iosPinfo0DrawableImageViewAndroidDrawableIvDeviceControl00100PortSmallNormalImageViewAndroidDrawableIvDeviceControl00100PortSmallPressImageView3 = getDrawableFromResource(this.imageView3, R.drawable.iv_device_control_0100_port_small_normal);
            }


            // The second entry's flag drives imageView6 and imageView7 in the same way, each port
            // independent of the other.
            if (iosPinfo1StateEqualsStringRef01) {
                    iosPinfo1DrawableImageViewAndroidDrawableIvDeviceControl00100PortNormalImageViewAndroidDrawableIvDeviceControl00100PortPressImageView6 = getDrawableFromResource(this.imageView6, R.drawable.iv_device_control_0100_port_press);
            }
            else {
                    iosPinfo1DrawableImageViewAndroidDrawableIvDeviceControl00100PortNormalImageViewAndroidDrawableIvDeviceControl00100PortPressImageView6 = getDrawableFromResource(this.imageView6, R.drawable.iv_device_control_0100_port_normal);
            }


            if (iosPinfo1StateEqualsStringRef01) {
                    iosPinfo1DrawableImageViewAndroidDrawableIvDeviceControl00100PortSmallNormalImageViewAndroidDrawableIvDeviceControl00100PortSmallPressImageView7 = getDrawableFromResource(this.imageView7, R.drawable.iv_device_control_0100_port_small_press);
            }
            else {
                    iosPinfo1DrawableImageViewAndroidDrawableIvDeviceControl00100PortSmallNormalImageViewAndroidDrawableIvDeviceControl00100PortSmallPressImageView7 = getDrawableFromResource(this.imageView7, R.drawable.iv_device_control_0100_port_small_normal);
            }
        }
        // The four clickable views share one click object and differ only by the int passed: 1,
        // 99, 2 and 98. With a null view model the click passed in is null.
        if ((dirtyFlags & 0x6L) != 0) {

                com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.linearLayout1, deviceEditViewModelClick, 1);

                com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.button11, deviceEditViewModelClick, 99);

                com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.linearLayout5, deviceEditViewModelClick, 2);

                com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.relativeLayout9, deviceEditViewModelClick, 98);
        }
        // Any dirty bit rewrites all three texts, the button background and the four port images,
        // even when only one source value changed.
        if ((dirtyFlags & 0x7L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, deviceEditViewModelDeviceSname3);

                android.databinding.adapters.ViewBindingAdapter.setBackground(this.button11, button11Drawable1);

                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView2, iosPinfo0DrawableImageViewAndroidDrawableIvDeviceControl00100PortNormalImageViewAndroidDrawableIvDeviceControl00100PortPressImageView2);

                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView3, iosPinfo0DrawableImageViewAndroidDrawableIvDeviceControl00100PortSmallNormalImageViewAndroidDrawableIvDeviceControl00100PortSmallPressImageView3);

                android.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, iosPinfo0Spname10);


                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView6, iosPinfo1DrawableImageViewAndroidDrawableIvDeviceControl00100PortNormalImageViewAndroidDrawableIvDeviceControl00100PortPressImageView6);

                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView7, iosPinfo1DrawableImageViewAndroidDrawableIvDeviceControl00100PortSmallNormalImageViewAndroidDrawableIvDeviceControl00100PortSmallPressImageView7);

                android.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, iosPinfo1Spname9);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflates with the app's default binding component, optionally attaching to root.
     */
    @NonNull
    public static LayoutDeviceEditSwitch2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceEditSwitch2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding for it; the cast holds
        // because the layout maps to this class.
        return (LayoutDeviceEditSwitch2Binding) DataBindingUtil.inflate(inflater, R.layout.layout_device_edit_switch2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutDeviceEditSwitch2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceEditSwitch2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then goes through bind, so the tag check
        // applies here too.
        return bind(inflater.inflate(R.layout.layout_device_edit_switch2, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutDeviceEditSwitch2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root view's tag must equal this layout's tag string; a view from another layout, or one
     * whose tag was changed, throws RuntimeException instead of binding the wrong views.
     */
    @NonNull
    public static LayoutDeviceEditSwitch2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/layout_device_edit_switch2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDeviceEditSwitch2Binding(bindingComponent, view);
    }
}

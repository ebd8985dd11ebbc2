/*
 * Binds the layout_control_remote_state layout: a container, a bottom LinearLayout whose
 * visibility follows the remote view model, four ImageViews that share one click handler with
 * indices 0 to 3, and two WheelViews for minutes and seconds. Setting the DeviceControlViewMode
 * variable requests a rebind. executeBindings then reads getRemoteViewMode() and its values, and
 * it registers listeners on the two ObservableField<Integer> positions, so later changes to them
 * reach onFieldChange. Dirty bits mean 0x1 second position changed, 0x2 minute position changed,
 * 0x4 variable set, and 0x8 invalidateAll. executeBindings applies only the view updates whose
 * masks match the bits that are set.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode;
import com.lorrevio.c2.R;

public class LayoutControlRemoteStateBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // fl_common_content is slot 8. The other views carry no ids and are found by their binding
        // tags in slots 0 to 7, giving 9 slots in all.
        sViewsWithIds.put(R.id.fl_common_content, 8);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    public final android.widget.FrameLayout flCommonContent;
    @NonNull
    public final com.garreto.smart.ui.custom.wheel.WheelView wvMin;
    @NonNull
    public final com.garreto.smart.ui.custom.wheel.WheelView wvSec;
    // variables
    @Nullable
    private DeviceControlViewMode mDeviceControlViewMode;
    /**
     * -1 marks every bit dirty until invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public LayoutControlRemoteStateBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observable fields tracked: local id 0 for secondPosition and local id
        // 1 for minutePosition, matching the updateRegistration calls.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.flCommonContent = (android.widget.FrameLayout) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        // The wheels take slots 3 and 6, between the ImageView slots 2, 4, 5 and 7.
        this.wvMin = (com.garreto.smart.ui.custom.wheel.WheelView) bindings[3];
        this.wvMin.setTag(null);
        this.wvSec = (com.garreto.smart.ui.custom.wheel.WheelView) bindings[6];
        this.wvSec.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside every mask tested in executeBindings (0xc, 0xd, 0xe, 0xf), so the
            // next pass refreshes every view.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setDeviceControlViewMode((DeviceControlViewMode) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDeviceControlViewMode(@Nullable DeviceControlViewMode DeviceControlViewMode) {
        this.mDeviceControlViewMode = DeviceControlViewMode;
        synchronized(this) {
            // 0x4 also falls in the 0xc, 0xd and 0xe masks, so swapping the view model rereads
            // every value and moves both field registrations to the new objects.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property 11 changed before the rebind is queued.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public DeviceControlViewMode getDeviceControlViewMode() {
        return mDeviceControlViewMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration, so 0 is the second position and
        // 1 is the minute position; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceControlViewModeRemoteViewModeSecondPosition((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeDeviceControlViewModeRemoteViewModeMinutePosition((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceControlViewModeRemoteViewModeSecondPosition(android.databinding.ObservableField<java.lang.Integer> DeviceControlViewModeRemoteViewModeSecondPosition, int fieldId) {
        // An ObservableField reports a change of its value with field id 0. Only that case marks
        // bit 0x1 and returns true, which causes a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceControlViewModeRemoteViewModeMinutePosition(android.databinding.ObservableField<java.lang.Integer> DeviceControlViewModeRemoteViewModeMinutePosition, int fieldId) {
        // Same as the second-position handler, but it marks bit 0x2 so that only the minute wheel
        // is updated.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a field change that lands mid-pass
            // sets a new bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int androidDatabindingViewDataBindingSafeUnboxDeviceControlViewModeRemoteViewModeSecondPosition = 0;
        int deviceControlViewModeRemoteViewModeLlBottomSleep = 0;
        int androidDatabindingViewDataBindingSafeUnboxDeviceControlViewModeRemoteViewModeMinutePosition = 0;
        java.lang.Integer deviceControlViewModeRemoteViewModeMinutePositionGet = null;
        com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode deviceControlViewMode = mDeviceControlViewMode;
        com.garreto.smart.ui.viewmode.device.control.DeviceControlRemoteViewMode deviceControlViewModeRemoteViewMode = null;
        com.garreto.smart.base.entity.WheelViewOpt deviceControlViewModeRemoteViewModeMinute = null;
        android.databinding.ObservableField<java.lang.Integer> deviceControlViewModeRemoteViewModeSecondPosition = null;
        com.garreto.smart.base.entity.WheelViewOpt deviceControlViewModeRemoteViewModeSecond = null;
        android.databinding.ObservableField<java.lang.Integer> deviceControlViewModeRemoteViewModeMinutePosition = null;
        java.lang.Integer deviceControlViewModeRemoteViewModeSecondPositionGet = null;
        com.garreto.smart.ui.custom.binding.click.BindingClick.Onclick deviceControlViewModeRemoteViewModeClickDelay = null;

        // 0xf matches any bit. remoteViewMode is read only when something is dirty; if the
        // variable is null it stays null and every derived value keeps its default.
        if ((dirtyFlags & 0xfL) != 0) {
            if (deviceControlViewMode != null) {
                // read deviceControlViewMode.remoteViewMode
                deviceControlViewModeRemoteViewMode = deviceControlViewMode.getRemoteViewMode();
            }
            // 0xc is variable-set or invalidateAll. The wheel options, visibility and click
            // handler depend only on which remoteViewMode object is present, not on the two
            // positions.
            if ((dirtyFlags & 0xcL) != 0) {
                if (deviceControlViewModeRemoteViewMode != null) {
                    // read deviceControlViewMode.remoteViewMode.minute
                    deviceControlViewModeRemoteViewModeMinute = deviceControlViewModeRemoteViewMode.getMinute();
                    // read deviceControlViewMode.remoteViewMode.second
                    deviceControlViewModeRemoteViewModeSecond = deviceControlViewModeRemoteViewMode.getSecond();
                    // read deviceControlViewMode.remoteViewMode.ll_bottom_sleep
                    deviceControlViewModeRemoteViewModeLlBottomSleep = deviceControlViewModeRemoteViewMode.getLl_bottom_sleep();
                    // read deviceControlViewMode.remoteViewMode.click_delay
                    deviceControlViewModeRemoteViewModeClickDelay = deviceControlViewModeRemoteViewMode.getClick_delay();
                }
            }
            // 0xd adds the second-position bit to 0xc, so the second position is reread when its
            // own field fires or when the view model changes.
            if ((dirtyFlags & 0xdL) != 0) {
                if (deviceControlViewModeRemoteViewMode != null) {
                    // read deviceControlViewMode.remoteViewMode.secondPosition
                    deviceControlViewModeRemoteViewModeSecondPosition = deviceControlViewModeRemoteViewMode.getSecondPosition();
                }
                // Registration runs even when the field is null, so the listener in slot 0 always
                // follows whatever field object remoteViewMode now returns.
                updateRegistration(0, deviceControlViewModeRemoteViewModeSecondPosition);
                if (deviceControlViewModeRemoteViewModeSecondPosition != null) {
                    // read deviceControlViewMode.remoteViewMode.secondPosition.get()
                    deviceControlViewModeRemoteViewModeSecondPositionGet = deviceControlViewModeRemoteViewModeSecondPosition.get();
                }
                // safeUnbox turns a null Integer into 0. For example, with no view model the
                // seconds wheel is set to position 0.
                androidDatabindingViewDataBindingSafeUnboxDeviceControlViewModeRemoteViewModeSecondPosition = android.databinding.DynamicUtil.safeUnbox(deviceControlViewModeRemoteViewModeSecondPositionGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (deviceControlViewModeRemoteViewMode != null) {
                    // read deviceControlViewMode.remoteViewMode.minutePosition
                    deviceControlViewModeRemoteViewModeMinutePosition = deviceControlViewModeRemoteViewMode.getMinutePosition();
                }
                // Slot 1 listener tracks the minute field the same way that slot 0 tracks the
                // second field.
                updateRegistration(1, deviceControlViewModeRemoteViewModeMinutePosition);
                if (deviceControlViewModeRemoteViewModeMinutePosition != null) {
                    // read deviceControlViewMode.remoteViewMode.minutePosition.get()
                    deviceControlViewModeRemoteViewModeMinutePositionGet = deviceControlViewModeRemoteViewModeMinutePosition.get();
                }
                androidDatabindingViewDataBindingSafeUnboxDeviceControlViewModeRemoteViewModeMinutePosition = android.databinding.DynamicUtil.safeUnbox(deviceControlViewModeRemoteViewModeMinutePositionGet);
            }
        }
        // Example: a minute change alone gives flags 0x2. Then 0x2&0xc is 0, so this block is
        // skipped; 0x2&0xe is nonzero, so wvMin moves; 0x2&0xd is 0, so wvSec stays put.
        if ((dirtyFlags & 0xcL) != 0) {
            com.garreto.smart.ui.custom.binding.BindingUtils.viewVisibility(this.mboundView1, deviceControlViewModeRemoteViewModeLlBottomSleep);
            // The last argument tells the shared click handler which of the four ImageViews fired:
            // 0, 1, 2 or 3.
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView2, deviceControlViewModeRemoteViewModeClickDelay, 0);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView4, deviceControlViewModeRemoteViewModeClickDelay, 1);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView5, deviceControlViewModeRemoteViewModeClickDelay, 2);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView7, deviceControlViewModeRemoteViewModeClickDelay, 3);
            // On a full pass the wheels get their options here, before the wheelSetCur calls below
            // set their positions.
            com.garreto.smart.ui.custom.binding.BindingWheelView.initWheel(this.wvMin, deviceControlViewModeRemoteViewModeMinute);
            com.garreto.smart.ui.custom.binding.BindingWheelView.initWheel(this.wvSec, deviceControlViewModeRemoteViewModeSecond);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs for minute changes (0x2) or for a full refresh (0xc).
            com.garreto.smart.ui.custom.binding.BindingWheelView.wheelSetCur(this.wvMin, androidDatabindingViewDataBindingSafeUnboxDeviceControlViewModeRemoteViewModeMinutePosition);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs for second changes (0x1) or for a full refresh (0xc).
            com.garreto.smart.ui.custom.binding.BindingWheelView.wheelSetCur(this.wvSec, androidDatabindingViewDataBindingSafeUnboxDeviceControlViewModeRemoteViewModeSecondPosition);
        }
    }
    public static LayoutControlRemoteStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutControlRemoteStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding, attaching it to root only
        // when attachToRoot is true.
        return DataBindingUtil.<LayoutControlRemoteStateBinding>inflate(inflater, com.lorrevio.c2.R.layout.layout_control_remote_state, root, attachToRoot, bindingComponent);
    }
    public static LayoutControlRemoteStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutControlRemoteStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind's tag check.
        return bind(inflater.inflate(com.lorrevio.c2.R.layout.layout_control_remote_state, null, false), bindingComponent);
    }
    public static LayoutControlRemoteStateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutControlRemoteStateBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of layout_control_remote_state; otherwise a RuntimeException
        // reports the tag that was found.
        if (!"layout/layout_control_remote_state_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutControlRemoteStateBinding(bindingComponent, view);
    }
}

/*
 * Keeps the device-control layout's views in step with a DeviceControlViewMode. The constructor
 * pulls the views out of the inflated tree by slot index and marks everything dirty.
 * setDeviceControlViewMode and changes to the observed device field set bits in mDirtyFlags and
 * request a rebind. executeBindings takes those bits and re-reads only what they call for: bit 1
 * (device field changed) refreshes the name text, bit 2 (view-model replaced) rewires the click
 * handlers, icon and visibility, and bit 4 (full refresh) does both. The static inflate and bind
 * methods create an instance from a layout or an already inflated view.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreto.smart.base.entity.Device;
import com.garreto.smart.ui.custom.binding.BindingImageView;
import com.garreto.smart.ui.custom.binding.BindingUtils;
import com.garreto.smart.ui.custom.binding.click.BindingClick;
import com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode;
import com.garreto.smart.ui.viewmode.device.control.DeviceControlXiaoZhiViewMode;
import com.lorrevio.c2.R;

public class LayoutDeviceControlXiaoZhiBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives fixed slots 9 to 13 in the bindings array to views that carry an id but no binding
     * expression, so mapBindings can place them after slots 0 to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageButton ibBaseTitleLeft;
    @NonNull
    public final ImageButton ibBaseTitleRight;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView ivDeviceControlRotate;
    @NonNull
    public final ImageView ivDeviceControlSpread;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    /**
     * May be null, and executeBindings then passes null handlers, icon 0, visibility 0 and a null
     * name to the adapters.
     */
    @Nullable
    private DeviceControlViewMode mDeviceControlViewMode;
    /**
     * Bit 1 means the observed device field changed, bit 2 means a new view-model was set, and bit
     * 4 means a full refresh. It is read and written only inside synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    public final RelativeLayout rlLeftClick;
    @NonNull
    public final RelativeLayout rlRightClick;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_base_title_left, 9);
        sViewsWithIds.put(R.id.ib_base_title_right, 10);
        sViewsWithIds.put(R.id.iv_device_control_spread, 11);
        sViewsWithIds.put(R.id.iv_device_control_rotate, 12);
        sViewsWithIds.put(R.id.imageView5, 13);
    }

    public LayoutDeviceControlXiaoZhiBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observed-field slot, local id 0, which executeBindings
        // fills with the view-model's device field.
        super(bindingComponent, root, 1);
        // Sets all bits for now. invalidateAll at the end of the constructor replaces them with 4.
        this.mDirtyFlags = -1;
        // 14 slots: 0 to 8 hold views with binding expressions, and 9 to 13 hold the views listed
        // in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.ibBaseTitleLeft = (ImageButton) bindings[9];
        this.ibBaseTitleRight = (ImageButton) bindings[10];
        this.imageView5 = (ImageView) bindings[13];
        this.ivDeviceControlRotate = (ImageView) bindings[12];
        this.ivDeviceControlSpread = (ImageView) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, and does the same for each bound
        // view below.
        this.mboundView0.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.rlLeftClick = (RelativeLayout) bindings[1];
        this.rlLeftClick.setTag(null);
        this.rlRightClick = (RelativeLayout) bindings[2];
        this.rlRightClick.setTag(null);
        // Stores this binding on the root view, so the library can look it up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 4 rather than OR-ing it in, because bit 4 alone already passes both the 6 and 7
     * masks in executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts only variable id 11. Any other id returns false and leaves the state unchanged. A
     * value of the wrong type throws ClassCastException in the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setDeviceControlViewMode((DeviceControlViewMode) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDeviceControlViewMode(@Nullable DeviceControlViewMode DeviceControlViewMode) {
        // The field is written before the lock is taken. The dirty bit set after it makes the next
        // executeBindings read the new value.
        this.mDeviceControlViewMode = DeviceControlViewMode;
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
     * Local id 0 is the device field registered through updateRegistration(0, ...) in
     * executeBindings. Any other id is ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDeviceControlViewModeDevice((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDeviceControlViewModeDevice(ObservableField<Device> DeviceControlViewModeDevice, int fieldId) {
        // Only fieldId 0 marks the device dirty. Other field ids return false and schedule no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        int androidxDatabindingViewDataBindingSafeUnboxDeviceControlViewModeXiaoZhiViewModeLlBottomRight = 0;
        String deviceControlViewModeDeviceDname = null;
        ObservableField<Device> deviceControlViewModeDevice = null;
        BindingClick.Onclick androidxDatabindingViewDataBindingSafeUnboxDeviceControlViewModeClick = null;
        int androidxDatabindingViewDataBindingSafeUnboxDeviceControlViewModeIconUrl = 0;
        // Takes a snapshot of the bits and clears them under the lock. A change that arrives while
        // binding runs sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindingClick.OnButtonClick androidxDatabindingViewDataBindingSafeUnboxDeviceControlViewModeXiaoZhiViewModeButtonOnclick = null;
        DeviceControlXiaoZhiViewMode deviceControlViewModeXiaoZhiViewMode = null;
        Device deviceControlViewModeDeviceGet = null;
        DeviceControlViewMode deviceControlViewMode = this.mDeviceControlViewMode;
        if ((dirtyFlags & 7) != 0) {
            // The view-model's own getters run only when bit 2 or 4 is set. A device-only change
            // (bit 1) leaves the locals null or 0, but they are not used on that path.
            if ((dirtyFlags & 6) != 0) {
                if (deviceControlViewMode != null) {
                    deviceControlViewModeXiaoZhiViewMode = deviceControlViewMode.getXiaoZhiViewMode();
                    androidxDatabindingViewDataBindingSafeUnboxDeviceControlViewModeClick = deviceControlViewMode.getClick();
                    androidxDatabindingViewDataBindingSafeUnboxDeviceControlViewModeIconUrl = deviceControlViewMode.getIcon_url();
                }
                // If the view-model is null or returns no XiaoZhi view-model, visibility stays 0
                // and the button handler stays null.
                if (deviceControlViewModeXiaoZhiViewMode != null) {
                    androidxDatabindingViewDataBindingSafeUnboxDeviceControlViewModeXiaoZhiViewModeLlBottomRight = deviceControlViewModeXiaoZhiViewMode.getLl_bottom_right();
                    androidxDatabindingViewDataBindingSafeUnboxDeviceControlViewModeXiaoZhiViewModeButtonOnclick = deviceControlViewModeXiaoZhiViewMode.getButtonOnclick();
                }
            }
            if (deviceControlViewMode != null) {
                deviceControlViewModeDevice = deviceControlViewMode.getDevice();
            }
            // Observes the current view-model's device field in slot 0, in place of any earlier
            // one. With a null view-model or field, null is registered.
            updateRegistration(0, deviceControlViewModeDevice);
            if (deviceControlViewModeDevice != null) {
                deviceControlViewModeDeviceGet = (Device) deviceControlViewModeDevice.get();
            }
            // A null field or a null device gives a null name, which the setText below shows as
            // the text.
            if (deviceControlViewModeDeviceGet != null) {
                deviceControlViewModeDeviceDname = deviceControlViewModeDeviceGet.getDname();
            }
        }
        // Example: after only setDeviceControlViewMode, dirtyFlags is 2, so 2 & 6 is nonzero and
        // this block runs. After only a device change, dirtyFlags is 1, so 1 & 6 is 0 and only the
        // name text is updated.
        if ((dirtyFlags & 6) != 0) {
            BindingUtils.onDeviceClick(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxDeviceControlViewModeClick, 98);
            BindingImageView.imageLoader(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxDeviceControlViewModeIconUrl);
            // The same button handler is attached to six views, and each view passes its own
            // string so the handler can tell which one was clicked.
            BindingUtils.onDeviceButtonClick(this.mboundView6, androidxDatabindingViewDataBindingSafeUnboxDeviceControlViewModeXiaoZhiViewModeButtonOnclick, "synchro");
            BindingUtils.onDeviceButtonClick(this.mboundView7, androidxDatabindingViewDataBindingSafeUnboxDeviceControlViewModeXiaoZhiViewModeButtonOnclick, "update");
            BindingUtils.onDeviceButtonClick(this.mboundView8, androidxDatabindingViewDataBindingSafeUnboxDeviceControlViewModeXiaoZhiViewModeButtonOnclick, "setting");
            BindingUtils.onDeviceButtonClick(this.rlLeftClick, androidxDatabindingViewDataBindingSafeUnboxDeviceControlViewModeXiaoZhiViewModeButtonOnclick, "back");
            // The right-hand area's visibility comes from getLl_bottom_right and is set before its
            // "save" click handler.
            BindingUtils.viewVisibility(this.rlRightClick, androidxDatabindingViewDataBindingSafeUnboxDeviceControlViewModeXiaoZhiViewModeLlBottomRight);
            BindingUtils.onDeviceButtonClick(this.rlRightClick, androidxDatabindingViewDataBindingSafeUnboxDeviceControlViewModeXiaoZhiViewModeButtonOnclick, "save");
        }
        if ((dirtyFlags & 7) != 0) {
            // Runs on every dirty combination, because 1, 2 and 4 each pass the mask 7.
            TextViewBindingAdapter.setText(this.mboundView5, deviceControlViewModeDeviceDname);
        }
    }

    /**
     * The overloads without a component use the default DataBindingComponent, and every path ends
     * in DataBindingUtil.inflate or bind.
     */
    @NonNull
    public static LayoutDeviceControlXiaoZhiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceControlXiaoZhiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutDeviceControlXiaoZhiBinding) DataBindingUtil.inflate(inflater, R.layout.layout_device_control_xiao_zhi, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutDeviceControlXiaoZhiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceControlXiaoZhiBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_device_control_xiao_zhi, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutDeviceControlXiaoZhiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceControlXiaoZhiBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Builds the binding only if the view carries the expected layout tag. Otherwise it throws
        // a RuntimeException that names the tag it found.
        if ("layout/layout_device_control_xiao_zhi_0".equals(view.getTag())) {
            return new LayoutDeviceControlXiaoZhiBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

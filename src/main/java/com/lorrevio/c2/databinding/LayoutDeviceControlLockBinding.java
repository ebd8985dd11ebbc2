/*
 * Connects the views of a device lock control layout to a view model. The constructor locates
 * seventeen views, and executeBindings copies the view model's click handlers, icon, device name
 * and lock texts into them. Changes arrive through setDeviceControlViewMode or through three
 * observed fields; each sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the object's lock and refreshes only the views whose bits are
 * set. The static inflate and bind methods create an instance for the layout's root view.
 */
package com.lorrevio.c2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Controls access to the data in a piece of user interface.
 */
public class LayoutDeviceControlLockBinding extends android.databinding.ViewDataBinding  {

    /**
     * Stays null because the layout has no included layouts to map.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 12 to 16 of the array that mapBindings returns. These views are
        // found by id, while slots 0 to 11 are filled without this table and read by fixed index
        // in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lorrevio.c2.R.id.ib_base_title_left, 12);
        sViewsWithIds.put(com.lorrevio.c2.R.id.ib_base_title_right, 13);
        sViewsWithIds.put(com.lorrevio.c2.R.id.iv_device_control_spread, 14);
        sViewsWithIds.put(com.lorrevio.c2.R.id.iv_device_control_rotate, 15);
        sViewsWithIds.put(com.lorrevio.c2.R.id.imageView5, 16);
    }
    // views
    @NonNull
    public final android.widget.ImageButton ibBaseTitleLeft;
    @NonNull
    public final android.widget.ImageButton ibBaseTitleRight;
    @NonNull
    public final android.widget.ImageView imageView5;
    @NonNull
    public final android.widget.ImageView ivDeviceControlRotate;
    @NonNull
    public final android.widget.ImageView ivDeviceControlSpread;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout llSenior;
    @NonNull
    private final android.widget.LinearLayout llOpenInfo;
    @NonNull
    private final android.widget.RelativeLayout rlDeviceControl;
    @NonNull
    private final android.widget.ImageView ivDeviceIcon;
    @NonNull
    private final android.widget.TextView tvDeviceName;
    @NonNull
    private final android.widget.TextView tvStateText;
    @NonNull
    private final android.widget.LinearLayout llOpen;
    @NonNull
    private final android.widget.TextView tvOpenLockText;
    @NonNull
    private final android.widget.LinearLayout llClose;
    @NonNull
    public final android.widget.RelativeLayout rlLeftClick;
    @NonNull
    public final android.widget.RelativeLayout rlRightClick;
    // variables
    @Nullable
    private com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode mDeviceControlViewMode;

    // Pending dirty flags
    private long mDirtyFlags = -1;

    /**
     * The 3 passed to the superclass is the number of observed fields, which matches local ids 0
     * to 2 in onFieldChange. mapBindings returns 17 slots; each slot is cast to the view type the
     * layout places there, so a changed layout can throw ClassCastException here.
     */
    public LayoutDeviceControlLockBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.ibBaseTitleLeft = (android.widget.ImageButton) bindings[12];
        this.ibBaseTitleRight = (android.widget.ImageButton) bindings[13];
        this.imageView5 = (android.widget.ImageView) bindings[16];
        this.ivDeviceControlRotate = (android.widget.ImageView) bindings[15];
        this.ivDeviceControlSpread = (android.widget.ImageView) bindings[14];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each view that a binding writes to has its tag cleared after lookup. The five views
        // taken from sViewsWithIds are left as they are.
        this.rootLayout.setTag(null);
        this.llSenior = (android.widget.LinearLayout) bindings[10];
        this.llSenior.setTag(null);
        this.llOpenInfo = (android.widget.LinearLayout) bindings[11];
        this.llOpenInfo.setTag(null);
        this.rlDeviceControl = (android.widget.RelativeLayout) bindings[3];
        this.rlDeviceControl.setTag(null);
        this.ivDeviceIcon = (android.widget.ImageView) bindings[4];
        this.ivDeviceIcon.setTag(null);
        this.tvDeviceName = (android.widget.TextView) bindings[5];
        this.tvDeviceName.setTag(null);
        this.tvStateText = (android.widget.TextView) bindings[6];
        this.tvStateText.setTag(null);
        this.llOpen = (android.widget.LinearLayout) bindings[7];
        this.llOpen.setTag(null);
        this.tvOpenLockText = (android.widget.TextView) bindings[8];
        this.tvOpenLockText.setTag(null);
        this.llClose = (android.widget.LinearLayout) bindings[9];
        this.llClose.setTag(null);
        this.rlLeftClick = (android.widget.RelativeLayout) bindings[1];
        this.rlLeftClick.setTag(null);
        this.rlRightClick = (android.widget.RelativeLayout) bindings[2];
        this.rlRightClick.setTag(null);
        setRootTag(root);
        // Queues the first full bind once all fields are assigned; the view fields must be set
        // before executeBindings can use them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flag. Bit 0x10 alone passes every mask test in
                // executeBindings, so all views are refreshed. It also replaces the initial -1,
                // which had set every bit so that hasPendingBindings reported true before this
                // call.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, from a field change or a new view model, means the views are
            // stale until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 11, the view model's id, is accepted; any other id returns false so the caller
        // knows the variable does not belong to this layout. A value of the wrong type throws
        // ClassCastException at the cast.
        switch (variableId) {
        
            case 11 :
                setDeviceControlViewMode((com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode) variable);
                break;

            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setDeviceControlViewMode(@Nullable com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode DeviceControlViewMode) {
        // Null is accepted. executeBindings then leaves every derived value at null or 0, so the
        // texts become null and the click handlers receive null.
        this.mDeviceControlViewMode = DeviceControlViewMode;
                synchronized(this) {
                    // Bit 0x8 is included in every mask in executeBindings, so a new view model
                    // refreshes all views, as invalidateAll does.
                    mDirtyFlags |= 0x8L;
                }
                notifyPropertyChanged(11);
                super.requestRebind();
    }
    @Nullable
    public com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode getDeviceControlViewMode() {
        return mDeviceControlViewMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the first argument of updateRegistration in executeBindings: 0 is
        // openLockText, 1 is the device field and 2 is state_text. Unknown ids return false and
        // cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeOpenLockText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDevice((android.databinding.ObservableField<com.garreto.smart.base.entity.Device>) object, fieldId);
            case 2 :
                return onChangeStateText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOpenLockText(android.databinding.ObservableField<java.lang.String> OpenLockText, int fieldId) {
        // Only fieldId 0 marks the value dirty. Any other property id returns false and leaves the
        // views unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeDevice(android.databinding.ObservableField<com.garreto.smart.base.entity.Device> Device, int fieldId) {
        // Sets bit 0x2, which only the masks 0x1a and 0x1f contain, so a device change refreshes
        // just the device name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeStateText(android.databinding.ObservableField<java.lang.String> StateText, int fieldId) {
        // Sets bit 0x4. In executeBindings this passes 0x1d and 0x1c but not 0x19 or 0x18, so only
        // tvStateText is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock. A change that arrives while this method
        // runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateTextGet = null;
        java.lang.String openLockTextGet = null;
        com.garreto.smart.base.entity.Device deviceGet = null;
        int deviceControlViewModeLl_bottom_right = 0;
        android.databinding.ObservableField<java.lang.String> stateText = null;
        com.garreto.smart.ui.viewmode.device.control.DeviceControlLockViewMode deviceControlViewModeLockViewMode = null;
        com.garreto.smart.ui.custom.binding.click.BindingClick.Onclick deviceControlViewModeClick = null;
        int deviceControlViewModeIcon_url = 0;
        android.databinding.ObservableField<java.lang.String> openLockText = null;
        android.databinding.ObservableField<com.garreto.smart.base.entity.Device> device = null;
        java.lang.String deviceSname = null;
        com.garreto.smart.ui.custom.binding.click.BindingClick.OnButtonClick deviceControlViewModeLockViewModeButtonOnclick = null;
        // Read once into a local so every step of this pass uses the same view model, even if the
        // setter runs again meanwhile.
        com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode deviceControlViewMode = mDeviceControlViewMode;

        // 0x1f is the union of all five flags, so this block is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 is the view model flag or the invalidate-all flag. Click and icon only change
            // with the view model itself, because they are not observed.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (deviceControlViewMode != null) {
                        // read deviceControlViewMode.click
                        deviceControlViewModeClick = deviceControlViewMode.getClick();
                        // read deviceControlViewMode.icon_url
                        deviceControlViewModeIcon_url = deviceControlViewMode.getIcon_url();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (deviceControlViewMode != null) {
                        // read deviceControlViewMode.device
                        device = deviceControlViewMode.getDevice();
                    }
                // Registers the current device field, or null, under local id 1 so that its later
                // changes reach onChangeDevice. It is called even when the view model is null.
                updateRegistration(1, device);


                    if (device != null) {
                        // read deviceControlViewMode.device.get()
                        deviceGet = device.get();
                    }


                    // A null device or a null value inside it leaves deviceSname null, and the
                    // name view is then set to null text.
                    if (deviceGet != null) {
                        // read deviceControlViewMode.device.get().sname
                        deviceSname = deviceGet.getSname();
                    }
            }
            // 0x1d covers openLockText, state_text, the view model and invalidate all. The lock
            // view model is read here once and shared by the three nested blocks below.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (deviceControlViewMode != null) {
                        // read deviceControlViewMode.lockViewMode
                        deviceControlViewModeLockViewMode = deviceControlViewMode.getLockViewMode();
                    }


                    // Example: if only openLockText changed, dirtyFlags is 0x1. Then 0x1 & 0x19 is
                    // nonzero, while the 0x18 and 0x1c tests are zero, so only this block and the
                    // final setText run.
                    if ((dirtyFlags & 0x19L) != 0) {

                            if (deviceControlViewModeLockViewMode != null) {
                                // read deviceControlViewMode.lockViewMode.openLockText
                                openLockText = deviceControlViewModeLockViewMode.getOpenLockText();
                            }
                        // Re-registers under local id 0 on each pass, so the registration follows
                        // whichever openLockText field the current lock view model returns.
                        updateRegistration(0, openLockText);


                            if (openLockText != null) {
                                // read deviceControlViewMode.lockViewMode.openLockText.get()
                                openLockTextGet = openLockText.get();
                            }
                    }
                    if ((dirtyFlags & 0x18L) != 0) {

                            if (deviceControlViewModeLockViewMode != null) {
                                // read deviceControlViewMode.lockViewMode.buttonOnclick
                                deviceControlViewModeLockViewModeButtonOnclick = deviceControlViewModeLockViewMode.getButtonOnclick();
                                // read deviceControlViewMode.lockViewMode.ll_bottom_right
                                deviceControlViewModeLl_bottom_right = deviceControlViewModeLockViewMode.getLl_bottom_right();
                            }
                    }
                    if ((dirtyFlags & 0x1cL) != 0) {

                            if (deviceControlViewModeLockViewMode != null) {
                                // read deviceControlViewMode.lockViewMode.state_text
                                stateText = deviceControlViewModeLockViewMode.getState_text();
                            }
                        // Same re-registration as above, under local id 2 for the state text
                        // field.
                        updateRegistration(2, stateText);


                            if (stateText != null) {
                                // read deviceControlViewMode.lockViewMode.state_text.get()
                                stateTextGet = stateText.get();
                            }
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Every button view shares one handler and is told apart by its string key. "senior",
            // "open_info", "open", "close", "back" and "save" are the values the handler receives.
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.llSenior, deviceControlViewModeLockViewModeButtonOnclick, "senior");
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.llOpenInfo, deviceControlViewModeLockViewModeButtonOnclick, "open_info");
            // The device control area uses the view model's own click object rather than the lock
            // view model's button handler.
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.rlDeviceControl, deviceControlViewModeClick, 98);
            com.garreto.smart.ui.custom.binding.BindingImageView.imageLoader(this.ivDeviceIcon, deviceControlViewModeIcon_url);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.llOpen, deviceControlViewModeLockViewModeButtonOnclick, "open");
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.llClose, deviceControlViewModeLockViewModeButtonOnclick, "close");
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.rlLeftClick, deviceControlViewModeLockViewModeButtonOnclick, "back");
            // The right title view gets both its visibility and its "save" click from the lock
            // view model.
            com.garreto.smart.ui.custom.binding.BindingUtils.viewVisibility(this.rlRightClick, deviceControlViewModeLl_bottom_right);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.rlRightClick, deviceControlViewModeLockViewModeButtonOnclick, "save");
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs on bit 0x2 as well as 0x8 or 0x10, so a device swap in the observed field
            // updates the name without a full rebind.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, deviceSname);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStateText, stateTextGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpenLockText, openLockTextGet);
        }
    }
    @NonNull
    public static LayoutDeviceControlLockBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overload below inflates the layout through
        // DataBindingUtil with the given parent and attach flag.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlLockBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutDeviceControlLockBinding>inflate(inflater, com.lorrevio.c2.R.layout.layout_device_control_lock, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlLockBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlLockBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the root to bind, which
        // checks its tag.
        return bind(inflater.inflate(com.lorrevio.c2.R.layout.layout_device_control_lock, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlLockBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlLockBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. A view from any other layout fails here with
        // a RuntimeException before any view lookup is attempted.
        if (!"layout/layout_device_control_lock_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDeviceControlLockBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): deviceControlViewMode.lockViewMode.openLockText
        flag 1 (0x2L): deviceControlViewMode.device
        flag 2 (0x4L): deviceControlViewMode.lockViewMode.state_text
        flag 3 (0x8L): deviceControlViewMode
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}

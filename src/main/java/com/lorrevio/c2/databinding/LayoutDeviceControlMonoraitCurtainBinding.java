/*
 * Connects the curtain control layout to a DeviceControlViewMode, copying its title, icon, device
 * name, switch state, seek bar position, wheel options, visibility values and click handlers onto
 * the views. The constructor finds the views once. setDeviceControlViewMode and invalidateAll set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose inputs changed. Three observable fields inside the view mode are
 * watched during binding, and onFieldChange turns their change callbacks into more dirty bits. The
 * static inflate and bind methods create instances from a layout resource or from an already
 * inflated view.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.SeekBarBindingAdapter;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garreto.smart.base.entity.Device;
import com.garreto.smart.base.entity.WheelViewOpt;
import com.garreto.smart.ui.custom.binding.BindingImageView;
import com.garreto.smart.ui.custom.binding.BindingSeekBar;
import com.garreto.smart.ui.custom.binding.BindingUtils;
import com.garreto.smart.ui.custom.binding.BindingWheelView;
import com.garreto.smart.ui.custom.binding.click.BindingClick;
import com.garreto.smart.ui.custom.wheel.WheelView;
import com.garreto.smart.ui.viewmode.device.control.DeviceControlCurtainViewMode;
import com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode;
import com.lorrevio.c2.R;

/**
 * Dirty bits are 0x1 for the curtain view mode's device field, 0x2 for the view mode's device
 * field, 0x4 for the seek bar field, 0x8 for a new view mode and 0x10 for a full invalidation.
 * Bits 0x20 and 0x40 appear only in the local copy inside executeBindings.
 */
public class LayoutDeviceControlMonoraitCurtainBinding extends ViewDataBinding {

    /**
     * No included sub-layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 16 to 25 of the bindings array for views that carry an id but no
     * binding expression; slots 0 to 15 are found through their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ib_base_title_left, 16);
        sViewsWithIds.put(R.id.ib_base_title_right, 17);
        sViewsWithIds.put(R.id.iv_device_control_spread, 18);
        sViewsWithIds.put(R.id.iv_device_control_rotate, 19);
        sViewsWithIds.put(R.id.iv_daily, 20);
        sViewsWithIds.put(R.id.tv_daily, 21);
        sViewsWithIds.put(R.id.iv_cron, 22);
        sViewsWithIds.put(R.id.tv_cron, 23);
        sViewsWithIds.put(R.id.iv_electricity, 24);
        sViewsWithIds.put(R.id.tv_electricity, 25);
    }
    // views
    @NonNull
    public final Button btnSwitch;
    @NonNull
    public final ImageButton ibBaseTitleLeft;
    @NonNull
    public final ImageButton ibBaseTitleRight;
    @NonNull
    public final ImageView ivCron;
    @NonNull
    public final ImageView ivDaily;
    @NonNull
    public final ImageView ivDeviceControlRotate;
    @NonNull
    public final ImageView ivDeviceControlSpread;
    @NonNull
    public final ImageView ivElectricity;
    /**
     * Unnamed views that still carry expressions are kept private, because only executeBindings
     * and the constructor use them.
     */
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final LinearLayout mboundView14;
    @NonNull
    private final LinearLayout mboundView15;
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final SeekBar mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    @NonNull
    public final RelativeLayout rlLeftClick;
    @NonNull
    public final RelativeLayout rlRightClick;
    @NonNull
    public final ScrollView svMain;
    @NonNull
    public final TextView tvCron;
    @NonNull
    public final TextView tvDaily;
    @NonNull
    public final TextView tvElectricity;
    @NonNull
    public final WheelView wvMin;
    @NonNull
    public final WheelView wvSec;
    // variables
    @Nullable
    private DeviceControlViewMode mDeviceControlViewMode;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Passes 3 to the superclass as the number of observable fields this binding can watch,
     * matching the local ids 0, 1 and 2 used by updateRegistration and onFieldChange.
     */
    public LayoutDeviceControlMonoraitCurtainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        // Walks the view tree once and fills a 26 slot array with the views by tag or by id, so
        // each field below is a cast of a fixed slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.btnSwitch = (Button) bindings[6];
        // Clears the binding tag that mapBindings used to find this view, so the tag is free again
        // once the view has been located; views reached only by id keep their tags untouched.
        this.btnSwitch.setTag(null);
        this.ibBaseTitleLeft = (ImageButton) bindings[16];
        this.ibBaseTitleRight = (ImageButton) bindings[17];
        this.ivCron = (ImageView) bindings[22];
        this.ivDaily = (ImageView) bindings[20];
        this.ivDeviceControlRotate = (ImageView) bindings[19];
        this.ivDeviceControlSpread = (ImageView) bindings[18];
        this.ivElectricity = (ImageView) bindings[24];
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (SeekBar) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.rlLeftClick = (RelativeLayout) bindings[1];
        this.rlLeftClick.setTag(null);
        this.rlRightClick = (RelativeLayout) bindings[2];
        this.rlRightClick.setTag(null);
        this.svMain = (ScrollView) bindings[0];
        this.svMain.setTag(null);
        this.tvCron = (TextView) bindings[23];
        this.tvDaily = (TextView) bindings[21];
        this.tvElectricity = (TextView) bindings[25];
        this.wvMin = (WheelView) bindings[10];
        this.wvMin.setTag(null);
        this.wvSec = (WheelView) bindings[11];
        this.wvSec.setTag(null);
        // Stores this binding on the root view so later lookups from that view can return it.
        setRootTag(root);
        // Schedules the first full bind, so every view is filled even before a view mode is set;
        // with no view mode, every value falls back to null or 0.
        invalidateAll();
    }

    /**
     * Replaces whatever bits are pending, including the initial all-ones value, with 0x10 alone.
     * That bit is in every mask that executeBindings tests, so the next pass rewrites every bound
     * view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is still waiting for executeBindings, which resets the field
     * to 0 when it takes the bits.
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
     * Accepts only variable id 11, the same id announced by setDeviceControlViewMode. Any other id
     * returns false and leaves the binding unchanged. The cast throws ClassCastException if a
     * non-null value of another type is passed.
     */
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

    /**
     * Storing the reference before marking dirty makes the next executeBindings read the new view
     * mode. Null is allowed and binds empty text, a 0 icon, 0 visibilities and null listeners.
     */
    public void setDeviceControlViewMode(@Nullable DeviceControlViewMode DeviceControlViewMode) {
        this.mDeviceControlViewMode = DeviceControlViewMode;
        synchronized(this) {
            // Bit 0x8 is in every mask that executeBindings tests, so a new view mode refreshes
            // all views and moves all three field registrations to the new observables.
            mDirtyFlags |= 0x8L;
        }
        // Tells any listener on this binding that variable 11 changed, before the rebind runs.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Returns the reference last passed to setDeviceControlViewMode, or null before any call.
     */
    @Nullable
    public DeviceControlViewMode getDeviceControlViewMode() {
        return mDeviceControlViewMode;
    }

    /**
     * Called for the observables registered under local ids 0 to 2. It returns true when the
     * change marked a dirty bit, which lets the superclass schedule a rebind. Any other local id
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceControlViewModeCurtainViewModeDevice((ObservableField<Device>) object, fieldId);
            case 1 :
                return onChangeDeviceControlViewModeDevice((ObservableField<Device>) object, fieldId);
            case 2 :
                return onChangeDeviceControlViewModeCurtainViewModeSeekbar((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the curtain device as dirty, through bit 0x1; other property ids return
     * false and cause no rebind.
     */
    private boolean onChangeDeviceControlViewModeCurtainViewModeDevice(ObservableField<Device> DeviceControlViewModeCurtainViewModeDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the view mode's own device field, marking bit 0x2, which feeds only the device
     * name text.
     */
    private boolean onChangeDeviceControlViewModeDevice(ObservableField<Device> DeviceControlViewModeDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the seek bar field, marking bit 0x4, which feeds only the seek bar progress.
     */
    private boolean onChangeDeviceControlViewModeCurtainViewModeSeekbar(ObservableField<Integer> DeviceControlViewModeCurtainViewModeSeekbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Builds every value from the view mode first and writes to the views afterwards. Each write
     * block runs only when its mask meets the pending bits. For example, a seek bar change alone
     * gives 0x4, and that bit is in 0x1c but not in 0x19, 0x18 or 0x1a, so only the progress is
     * written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and zeroes the field under the lock, so a change that arrives
        // while binding runs sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable btnSwitchAndroidDrawableDeviceDevice_onInt0BtnSwitchAndroidDrawableIvDeviceControlSwitchOffBtnSwitchAndroidDrawableIvDeviceControlSwitchOn = null;
        String deviceControlViewModeDeviceSname = null;
        ObservableField<Device> deviceControlViewModeCurtainViewModeDevice = null;
        int intDeviceControlViewModeCurtainViewModeLlBottomRight = 0;
        int intDeviceControlViewModeCurtainViewModeLlBottomSleep = 0;
        WheelViewOpt deviceControlViewModeCurtainViewModeMinute = null;
        Device deviceControlViewModeCurtainViewModeDeviceGet = null;
        ObservableField<Integer> deviceControlViewModeCurtainViewModeSeekbar = null;
        String deviceControlViewModeDeviceTitleName = null;
        ObservableField<Device> deviceControlViewModeDevice = null;
        int deviceControlViewModeCurtainViewModeDeviceDeviceOn = 0;
        DeviceControlCurtainViewMode deviceControlViewModeCurtainViewMode = null;
        int intDeviceControlViewModeCurtainViewModeLlBottomButton = 0;
        WheelViewOpt deviceControlViewModeCurtainViewModeSecond = null;
        Device deviceControlViewModeDeviceGet = null;
        int deviceControlViewModeCurtainViewModeLlBottomRight = 0;
        int androidDatabindingDynamicUtilSafeUnboxDeviceControlViewModeCurtainViewModeSeekbarGet = 0;
        Integer deviceControlViewModeCurtainViewModeSeekbarGet = null;
        int intDeviceControlViewModeCurtainViewModeSeekbar = 0;
        // Reads the field once into a local, so the whole pass uses one view mode even if the
        // setter runs at the same time.
        DeviceControlViewMode deviceControlViewMode = mDeviceControlViewMode;
        int intDeviceControlViewModeIconUrl = 0;
        int deviceControlViewModeCurtainViewModeLlBottomSleep = 0;
        SeekBar.OnSeekBarChangeListener deviceControlViewModeCurtainViewModeSeekBarListener = null;
        BindingClick.Onclick deviceControlViewModeCurtainViewModeClick = null;
        BindingClick.OnButtonClick deviceControlViewModeCurtainViewModeButtonOnclick = null;
        int deviceControlViewModeCurtainViewModeLlBottomButton = 0;
        int deviceControlViewModeIconUrl = 0;

        // 0x1f covers every input bit; if none is set, no value is read and every write block
        // below is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Title and icon are plain getters with no observable behind them, so they are read
            // again only when the view mode is new or all views are invalidated.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (deviceControlViewMode != null) {
                        // read deviceControlViewMode.device_title_name
                        deviceControlViewModeDeviceTitleName = deviceControlViewMode.getDevice_title_name();
                        // read deviceControlViewMode.icon_url
                        deviceControlViewModeIconUrl = deviceControlViewMode.getIcon_url();
                    }
                    // With a null view mode the icon value stays 0, and 0 is still passed to the
                    // image loader.
                    intDeviceControlViewModeIconUrl = deviceControlViewModeIconUrl;
            }

            // 0x1d groups every input that needs the nested curtain view mode: its device field,
            // its seek bar field, a new view mode and a full invalidation.
            if ((dirtyFlags & 0x1dL) != 0) {
                        if (deviceControlViewMode != null) {
                            // read deviceControlViewMode.curtainViewMode
                            deviceControlViewModeCurtainViewMode = deviceControlViewMode.getCurtainViewMode();
                        }


                        // Second, minute, click handlers, listener and the three visibility values
                        // are plain getters, refreshed only on bits 0x8 or 0x10.
                        if ((dirtyFlags & 0x18L) != 0) {

                                if (deviceControlViewModeCurtainViewMode != null) {
                                    // read deviceControlViewMode.curtainViewMode.second
                                    deviceControlViewModeCurtainViewModeSecond = deviceControlViewModeCurtainViewMode.getSecond();
                                    // read deviceControlViewMode.curtainViewMode.buttonOnclick
                                    deviceControlViewModeCurtainViewModeButtonOnclick = deviceControlViewModeCurtainViewMode.getButtonOnclick();
                                    // read deviceControlViewMode.curtainViewMode.click
                                    deviceControlViewModeCurtainViewModeClick = deviceControlViewModeCurtainViewMode.getClick();
                                    // read deviceControlViewMode.curtainViewMode.ll_bottom_button
                                    deviceControlViewModeCurtainViewModeLlBottomButton = deviceControlViewModeCurtainViewMode.getLl_bottom_button();
                                    // read deviceControlViewMode.curtainViewMode.ll_bottom_sleep
                                    deviceControlViewModeCurtainViewModeLlBottomSleep = deviceControlViewModeCurtainViewMode.getLl_bottom_sleep();
                                    // read deviceControlViewMode.curtainViewMode.minute
                                    deviceControlViewModeCurtainViewModeMinute = deviceControlViewModeCurtainViewMode.getMinute();
                                    // read deviceControlViewMode.curtainViewMode.ll_bottom_right
                                    deviceControlViewModeCurtainViewModeLlBottomRight = deviceControlViewModeCurtainViewMode.getLl_bottom_right();
                                    // read deviceControlViewMode.curtainViewMode.seekBarListener
                                    deviceControlViewModeCurtainViewModeSeekBarListener = deviceControlViewModeCurtainViewMode.getSeekBarListener();
                                }
                                // If the curtain view mode is null these copies stay 0 and are
                                // passed to viewVisibility as 0.
                                intDeviceControlViewModeCurtainViewModeLlBottomButton = deviceControlViewModeCurtainViewModeLlBottomButton;
                                intDeviceControlViewModeCurtainViewModeLlBottomSleep = deviceControlViewModeCurtainViewModeLlBottomSleep;
                                intDeviceControlViewModeCurtainViewModeLlBottomRight = deviceControlViewModeCurtainViewModeLlBottomRight;
                        }


                        // Runs when the curtain device field changed or the view mode was
                        // replaced, because either can change the on state shown by the switch.
                        if ((dirtyFlags & 0x19L) != 0) {

                                    if (deviceControlViewModeCurtainViewMode != null) {
                                        // read deviceControlViewMode.curtainViewMode.device
                                        deviceControlViewModeCurtainViewModeDevice = deviceControlViewModeCurtainViewMode.getDevice();
                                    }
                                    // Moves the watcher for local id 0 to the observable just
                                    // read. Passing null drops the old watcher, so a replaced view
                                    // mode stops sending changes from its old field.
                                    updateRegistration(0, deviceControlViewModeCurtainViewModeDevice);


                                    if (deviceControlViewModeCurtainViewModeDevice != null) {
                                        // read deviceControlViewMode.curtainViewMode.device.get()
                                        deviceControlViewModeCurtainViewModeDeviceGet = deviceControlViewModeCurtainViewModeDevice.get();
                                    }


                                    // A null observable or a null device leaves device_on at 0, so
                                    // a missing device shows the switch-off drawable.
                                    if (deviceControlViewModeCurtainViewModeDeviceGet != null) {
                                        // read deviceControlViewMode.curtainViewMode.device.get().device_on
                                        deviceControlViewModeCurtainViewModeDeviceDeviceOn = deviceControlViewModeCurtainViewModeDeviceGet.getDevice_on();
                                    }


                                    // read deviceControlViewMode.curtainViewMode.device.get().device_on == 0
                                    boolean deviceControlViewModeCurtainViewModeDeviceDeviceOnInt0 = (deviceControlViewModeCurtainViewModeDeviceDeviceOn) == (0);
                                // Records the chosen branch in the local flags only, as 0x40 for
                                // off and 0x20 for on; no later test reads these bits.
                                if((dirtyFlags & 0x19L) != 0) {
                                    if(deviceControlViewModeCurtainViewModeDeviceDeviceOnInt0) {
                                        dirtyFlags |= 0x40L;
                                    }
                                    else {
                                        dirtyFlags |= 0x20L;
                                    }
                                }


                                // device_on == 0 ? switch-off drawable : switch-on drawable
                                btnSwitchAndroidDrawableDeviceDevice_onInt0BtnSwitchAndroidDrawableIvDeviceControlSwitchOffBtnSwitchAndroidDrawableIvDeviceControlSwitchOn = deviceControlViewModeCurtainViewModeDeviceDeviceOnInt0 ? getDrawableFromResource(btnSwitch, R.drawable.iv_device_control_switch_off) : getDrawableFromResource(btnSwitch, R.drawable.iv_device_control_switch_on);
                        }


                        // Runs for a seek bar change or a new or invalidated view mode; the seek
                        // bar field is a separate observable, so its changes do not reread the
                        // device.
                        if ((dirtyFlags & 0x1cL) != 0) {

                                if (deviceControlViewModeCurtainViewMode != null) {
                                    // read deviceControlViewMode.curtainViewMode.seekbar
                                    deviceControlViewModeCurtainViewModeSeekbar = deviceControlViewModeCurtainViewMode.getSeekbar();
                                }
                                // Moves the watcher for local id 2 to the current seek bar
                                // observable, or drops it when the curtain view mode or its field
                                // is null.
                                updateRegistration(2, deviceControlViewModeCurtainViewModeSeekbar);


                                // A null observable or a stored null Integer both end up as 0
                                // after safeUnbox below, so setProgress always gets a plain int.
                                if (deviceControlViewModeCurtainViewModeSeekbar != null) {
                                    // read deviceControlViewMode.curtainViewMode.seekbar.get()
                                    deviceControlViewModeCurtainViewModeSeekbarGet = deviceControlViewModeCurtainViewModeSeekbar.get();
                                }


                                // read android.databinding.DynamicUtil.safeUnbox(deviceControlViewMode.curtainViewMode.seekbar.get())
                                androidDatabindingDynamicUtilSafeUnboxDeviceControlViewModeCurtainViewModeSeekbarGet = DynamicUtil.safeUnbox(deviceControlViewModeCurtainViewModeSeekbarGet);


                                // read android.databinding.DynamicUtil.safeUnbox(deviceControlViewMode.curtainViewMode.seekbar.get()) as intDeviceControlViewModeCurtainViewModeSeekbar
                                intDeviceControlViewModeCurtainViewModeSeekbar = androidDatabindingDynamicUtilSafeUnboxDeviceControlViewModeCurtainViewModeSeekbarGet;
                        }
            }


            // 0x1a joins the view mode's own device field with a new or invalidated view mode;
            // this path does not go through the curtain view mode.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (deviceControlViewMode != null) {
                        // read deviceControlViewMode.device
                        deviceControlViewModeDevice = deviceControlViewMode.getDevice();
                    }
                    // Watches the view mode's device field under local id 1, so a later set on it
                    // marks bit 0x2 through onFieldChange.
                    updateRegistration(1, deviceControlViewModeDevice);


                    if (deviceControlViewModeDevice != null) {
                        // read deviceControlViewMode.device.get()
                        deviceControlViewModeDeviceGet = deviceControlViewModeDevice.get();
                    }


                    // A null device leaves the name null, and the name text view is set to that
                    // null.
                    if (deviceControlViewModeDeviceGet != null) {
                        // read deviceControlViewMode.device.get().sname
                        deviceControlViewModeDeviceSname = deviceControlViewModeDeviceGet.getSname();
                    }
            }
        }
        // Uses the same mask that computed the drawable, so the background is only written when
        // the drawable was worked out in this pass.
        if ((dirtyFlags & 0x19L) != 0) {

            ViewBindingAdapter.setBackground(this.btnSwitch, btnSwitchAndroidDrawableDeviceDevice_onInt0BtnSwitchAndroidDrawableIvDeviceControlSwitchOffBtnSwitchAndroidDrawableIvDeviceControlSwitchOn);
        }
        // Every value used in this block comes from plain getters, so it runs only on a new view
        // mode or a full invalidation.
        if ((dirtyFlags & 0x18L) != 0) {

            // The switch button and the header layout below share one click handler and are told
            // apart by the numbers 99 and 98 passed along with it.
            BindingUtils.onDeviceClick(this.btnSwitch, deviceControlViewModeCurtainViewModeClick, 99);
            BindingUtils.viewVisibility(this.mboundView12, intDeviceControlViewModeCurtainViewModeLlBottomButton);
            // The bottom buttons, the back area and the save area share one button handler, and
            // each passes its own string key.
            BindingUtils.onDeviceButtonClick(this.mboundView13, deviceControlViewModeCurtainViewModeButtonOnclick, "daily");
            BindingUtils.onDeviceButtonClick(this.mboundView14, deviceControlViewModeCurtainViewModeButtonOnclick, "cron");
            BindingUtils.onDeviceButtonClick(this.mboundView15, deviceControlViewModeCurtainViewModeButtonOnclick, "electricity");
            BindingUtils.onDeviceClick(this.mboundView3, deviceControlViewModeCurtainViewModeClick, 98);
            // The icon value is an int passed straight to the image loader, 0 when there is no
            // view mode.
            BindingImageView.imageLoader(this.mboundView4, intDeviceControlViewModeIconUrl);
            TextViewBindingAdapter.setText(this.mboundView7, deviceControlViewModeDeviceTitleName);
            BindingSeekBar.seekBarListener(this.mboundView8, deviceControlViewModeCurtainViewModeSeekBarListener);
            BindingUtils.viewVisibility(this.mboundView9, intDeviceControlViewModeCurtainViewModeLlBottomSleep);
            BindingUtils.onDeviceButtonClick(this.rlLeftClick, deviceControlViewModeCurtainViewModeButtonOnclick, "back");
            // The right header area gets both a visibility from ll_bottom_right and the save
            // handler.
            BindingUtils.viewVisibility(this.rlRightClick, intDeviceControlViewModeCurtainViewModeLlBottomRight);
            BindingUtils.onDeviceButtonClick(this.rlRightClick, deviceControlViewModeCurtainViewModeButtonOnclick, "save");
            // Each wheel is set up from its own WheelViewOpt; null is passed when the curtain view
            // mode is missing.
            BindingWheelView.initWheel(this.wvMin, deviceControlViewModeCurtainViewModeMinute);
            BindingWheelView.initWheel(this.wvSec, deviceControlViewModeCurtainViewModeSecond);
        }
        // The device name changes on bit 0x2 as well as 0x8 and 0x10, unlike the title, which
        // needs 0x8 or 0x10.
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, deviceControlViewModeDeviceSname);
        }
        // Progress is written apart from the listener, so a seek bar change that sets only bit 0x4
        // updates the position without setting the listener again.
        if ((dirtyFlags & 0x1cL) != 0) {

            SeekBarBindingAdapter.setProgress(this.mboundView8, intDeviceControlViewModeCurtainViewModeSeekbar);
        }
    }
    /**
     * Uses the default binding component from DataBindingUtil.
     */
    @NonNull
    public static LayoutDeviceControlMonoraitCurtainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout resource and creates the matching binding class, which
     * this method casts back to this type.
     */
    @NonNull
    public static LayoutDeviceControlMonoraitCurtainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutDeviceControlMonoraitCurtainBinding)DataBindingUtil.<LayoutDeviceControlMonoraitCurtainBinding>inflate(inflater, R.layout.layout_device_control_monorait_curtain, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, using the default binding component.
     */
    @NonNull
    public static LayoutDeviceControlMonoraitCurtainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view is inflated with no parent and not attached, then passed to bind, which checks its
     * layout tag.
     */
    @NonNull
    public static LayoutDeviceControlMonoraitCurtainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_device_control_monorait_curtain, null, false), bindingComponent);
    }
    /**
     * Wraps a view that is already inflated, using the default binding component.
     */
    @NonNull
    public static LayoutDeviceControlMonoraitCurtainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Creates a new binding each time it is called, and the constructor binds all views again
     * through invalidateAll.
     */
    @NonNull
    public static LayoutDeviceControlMonoraitCurtainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag written for this layout. A view from another layout, or one
        // with no tag, gets a RuntimeException naming the tag that was found.
        if (!"layout/layout_device_control_monorait_curtain_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDeviceControlMonoraitCurtainBinding(bindingComponent, view);
    }
}

/*
 * Binds the views of an RGB device-control screen to a DeviceControlViewMode and the RGB sub-model
 * returned by its getRgbViewMode(). A bit mask records what changed. Setting the view model marks
 * 0x80, invalidateAll marks 0x100, and a change in any of seven observed ObservableFields arrives
 * through onFieldChange and marks one bit from 0x1 to 0x40. executeBindings takes and clears that
 * mask under synchronized(this), reads only the values whose bits are set, re-points its listeners
 * at the current observables, and then pushes the values into the views. The static inflate and
 * bind methods are how instances are made, and bind only accepts a root view carrying this
 * layout's tag.
 */
package com.lorrevio.c2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrevio.c2.R;

/**
 * Holds typed references to the layout's views and one view-model variable. The public fields are
 * the views a caller may use directly; the private mboundView fields are only touched by
 * executeBindings.
 */
public class LayoutDeviceControlRgbBinding extends android.databinding.ViewDataBinding {
    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array, for views that are found by id rather
     * than by a binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every slot here is 25 or above. Slots 0 to 24 are the tagged views, and together the two
        // ranges fill the 37 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ib_base_title_left, 25);
        sViewsWithIds.put(R.id.ib_base_title_right, 26);
        sViewsWithIds.put(R.id.iv_device_control_spread, 27);
        sViewsWithIds.put(R.id.iv_device_control_rotate, 28);
        sViewsWithIds.put(R.id.iv_daily, 29);
        sViewsWithIds.put(R.id.tv_daily, 30);
        sViewsWithIds.put(com.ziwuxian.c2.R.id.iv_senior, 31);
        sViewsWithIds.put(R.id.tv_senior, 32);
        sViewsWithIds.put(R.id.iv_cron, 33);
        sViewsWithIds.put(R.id.tv_cron, 34);
        sViewsWithIds.put(R.id.iv_electricity, 35);
        sViewsWithIds.put(R.id.tv_electricity, 36);
    }
    // views
    @NonNull
    public final android.widget.Button btnSwitch;
    @NonNull
    public final android.widget.ImageButton ibBaseTitleLeft;
    @NonNull
    public final android.widget.ImageButton ibBaseTitleRight;
    @NonNull
    public final android.widget.ImageView ivCron;
    @NonNull
    public final android.widget.ImageView ivDaily;
    @NonNull
    public final android.widget.ImageView ivDeviceControlRotate;
    @NonNull
    public final android.widget.ImageView ivDeviceControlSpread;
    @NonNull
    public final android.widget.ImageView ivElectricity;
    @NonNull
    public final android.widget.ImageView ivSenior;
    /**
     * Private views that only receive bound values or click helpers. Their number is their slot in
     * the bindings array; for example, mboundView9 is slot 9, the SeekBar.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.ImageView mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.SeekBar mboundView9;
    /**
     * The left and right title areas sit at slots 2 and 3. executeBindings gives the left one a
     * "back" button handler, and gives the right one both a visibility value and a "save" handler.
     */
    @NonNull
    public final android.widget.RelativeLayout rlLeftClick;
    @NonNull
    public final android.widget.RelativeLayout rlRightClick;
    @NonNull
    public final android.widget.ScrollView svMain;
    @NonNull
    public final android.widget.TextView tvCron;
    @NonNull
    public final android.widget.TextView tvDaily;
    @NonNull
    public final android.widget.TextView tvElectricity;
    @NonNull
    public final android.widget.TextView tvSenior;
    /**
     * The minute and second wheels are slots 11 and 12. executeBindings hands them the
     * WheelViewOpt objects from getMinute() and getSecond() through BindingWheelView.initWheel.
     */
    @NonNull
    public final com.garreto.smart.ui.custom.wheel.WheelView wvMin;
    @NonNull
    public final com.garreto.smart.ui.custom.wheel.WheelView wvSec;
    // variables
    @Nullable
    private com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode mDeviceControlViewMode;

    /**
     * Builds the binding over an already inflated root and resolves each view from the bindings
     * array by its slot. It finishes by scheduling a full first bind. Callers normally reach it
     * through bind, which checks the root tag first.
     */
    public LayoutDeviceControlRgbBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the number of observable slots this binding can listen to. It must match the
        // local ids 0 to 6 used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 7);
        // Walks the view tree once and fills a 37-slot array. Tagged views land at their tag's
        // slot, and the views listed in sViewsWithIds land at the slot given there.
        final Object[] bindings = mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds);
        // Tagged views have their tag cleared once found. The id-found views (slots 25 to 36) are
        // assigned without setTag(null), so any tag they carry is left as it is.
        this.btnSwitch = (android.widget.Button) bindings[8];
        this.btnSwitch.setTag(null);
        this.ibBaseTitleLeft = (android.widget.ImageButton) bindings[25];
        this.ibBaseTitleRight = (android.widget.ImageButton) bindings[26];
        this.ivCron = (android.widget.ImageView) bindings[33];
        this.ivDaily = (android.widget.ImageView) bindings[29];
        this.ivDeviceControlRotate = (android.widget.ImageView) bindings[28];
        this.ivDeviceControlSpread = (android.widget.ImageView) bindings[27];
        this.ivElectricity = (android.widget.ImageView) bindings[35];
        this.ivSenior = (android.widget.ImageView) bindings[31];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.SeekBar) bindings[9];
        this.mboundView9.setTag(null);
        this.rlLeftClick = (android.widget.RelativeLayout) bindings[2];
        this.rlLeftClick.setTag(null);
        this.rlRightClick = (android.widget.RelativeLayout) bindings[3];
        this.rlRightClick.setTag(null);
        // Slot 0 is the root of the layout, a ScrollView; its tag is cleared like the others
        // before setRootTag replaces it.
        this.svMain = (android.widget.ScrollView) bindings[0];
        this.svMain.setTag(null);
        this.tvCron = (android.widget.TextView) bindings[34];
        this.tvDaily = (android.widget.TextView) bindings[30];
        this.tvElectricity = (android.widget.TextView) bindings[36];
        this.tvSenior = (android.widget.TextView) bindings[32];
        this.wvMin = (com.garreto.smart.ui.custom.wheel.WheelView) bindings[11];
        this.wvMin.setTag(null);
        this.wvSec = (com.garreto.smart.ui.custom.wheel.WheelView) bindings[12];
        this.wvSec.setTag(null);
        // Stores this binding on the root view, so the binding can later be recovered from the
        // view itself.
        setRootTag(root);
        // Needed because the dirty-flag field starts as all ones from its initializer. This call
        // replaces that with the single full-refresh bit 0x100 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // Asks the base class to schedule executeBindings; the views are not updated synchronously
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // The cast throws ClassCastException if the object for id 11 is not a
            // DeviceControlViewMode. Null is allowed and leaves every bound value at its default
            // on the next pass.
            setDeviceControlViewMode((com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replacing the view model is the only way, apart from invalidateAll, to refresh the plain,
     * non-observable getters. These are the click handlers, visibility ints, wheel options,
     * seekbar listener and icon_url, which are all read only under mask 0x180.
     */
    public void setDeviceControlViewMode(@Nullable com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode DeviceControlViewMode) {
        this.mDeviceControlViewMode = DeviceControlViewMode;
        synchronized(this) {
            // 0x80 means "the view model object changed". Every read in executeBindings tests a
            // mask that includes it, so a new model is re-read completely.
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners of this binding, itself an observable, that property 11 changed; the
        // rebind request follows.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode getDeviceControlViewMode() {
        return mDeviceControlViewMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot-to-bit mapping: 0 is the seekbar value (0x1), 1 the view model's device (0x2), 2
        // the dawn icon (0x4), 3 the RGB sub-model's device (0x8), 4 the background colour (0x10),
        // 5 the fade-out icon (0x20), 6 the twinkle icon (0x40).
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceControlViewModeRgbViewModeSeekbar((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeDeviceControlViewModeDevice((android.databinding.ObservableField<com.garreto.smart.base.entity.Device>) object, fieldId);
            case 2 :
                return onChangeDeviceControlViewModeRgbViewModeRgbIconDawnUrl((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeDeviceControlViewModeRgbViewModeDevice((android.databinding.ObservableField<com.garreto.smart.base.entity.Device>) object, fieldId);
            case 4 :
                return onChangeDeviceControlViewModeRgbViewModeColorBg((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeDeviceControlViewModeRgbViewModeRgbIconFadeOutUrl((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeDeviceControlViewModeRgbViewModeRgbIconTwinkleUrl((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        // An unknown slot returns false, so no bit is set and no rebind is scheduled.
        return false;
    }
    private boolean onChangeDeviceControlViewModeRgbViewModeSeekbar(android.databinding.ObservableField<java.lang.Integer> DeviceControlViewModeRgbViewModeSeekbar, int fieldId) {
        // fieldId 0 is the id an ObservableField reports when its whole value is replaced through
        // set(). Any other id is ignored and does not mark the binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the device observable held directly by the view model. Its bit 0x2 only
     * drives the device-name text in mboundView7.
     */
    private boolean onChangeDeviceControlViewModeDevice(android.databinding.ObservableField<com.garreto.smart.base.entity.Device> DeviceControlViewModeDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 leads to a re-read of the dawn icon value and a new imageLoader call on
     * mboundView15.
     */
    private boolean onChangeDeviceControlViewModeRgbViewModeRgbIconDawnUrl(android.databinding.ObservableField<java.lang.Integer> DeviceControlViewModeRgbViewModeRgbIconDawnUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 belongs to the RGB sub-model's own device observable, which is separate from slot 1.
     * It drives only the switch button's background.
     */
    private boolean onChangeDeviceControlViewModeRgbViewModeDevice(android.databinding.ObservableField<com.garreto.smart.base.entity.Device> DeviceControlViewModeRgbViewModeDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 leads to a re-read of the colour string and reapplies the background of
     * mboundView1.
     */
    private boolean onChangeDeviceControlViewModeRgbViewModeColorBg(android.databinding.ObservableField<java.lang.String> DeviceControlViewModeRgbViewModeColorBg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes mboundView17 from the fade-out icon value.
     */
    private boolean onChangeDeviceControlViewModeRgbViewModeRgbIconFadeOutUrl(android.databinding.ObservableField<java.lang.Integer> DeviceControlViewModeRgbViewModeRgbIconFadeOutUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes mboundView19 from the twinkle icon value.
     */
    private boolean onChangeDeviceControlViewModeRgbViewModeRgbIconTwinkleUrl(android.databinding.ObservableField<java.lang.Integer> DeviceControlViewModeRgbViewModeRgbIconTwinkleUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step. A change that arrives while this
        // method runs sets fresh bits in mDirtyFlags and is handled on the next pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean deviceControlViewModeRgbViewModeDeviceDeviceOnInt0 = false;
        android.graphics.drawable.Drawable deviceControlViewModeRgbViewModeDeviceDeviceOnInt0BtnSwitchAndroidDrawableIvDeviceControlSwitchOffBtnSwitchAndroidDrawableIvDeviceControlSwitchOn = null;
        android.databinding.ObservableField<java.lang.Integer> DeviceControlViewModeRgbViewModeSeekbar = null;
        com.garreto.smart.ui.viewmode.device.control.DeviceControlRGBViewMode deviceControlViewModeRgbViewMode = null;
        java.lang.Integer DeviceControlViewModeRgbViewModeSeekbarGet = null;
        int DeviceControlViewModeRgbViewModeLlBottomRight = 0;
        com.garreto.smart.ui.custom.binding.click.BindingClick.OnButtonClick DeviceControlViewModeRgbViewModeButtonOnclick = null;
        int DeviceControlViewModeRgbViewModeLlBottomSleep = 0;
        int DeviceControlViewModeRgbViewModeLlBottomSenior = 0;
        com.garreto.smart.ui.custom.binding.click.BindingClick.Onclick DeviceControlViewModeRgbViewModeClick = null;
        android.databinding.ObservableField<java.lang.Integer> DeviceControlViewModeRgbViewModeRgbIconDawnUrl = null;
        int deviceControlViewModeRgbViewModeSeekbarInt0 = 0;
        java.lang.Integer DeviceControlViewModeRgbViewModeRgbIconDawnUrlGet = null;
        com.garreto.smart.base.entity.Device deviceControlViewModeRgbViewModeDeviceGet = null;
        int DeviceControlViewModeRgbViewModeLlBottomButton = 0;
        android.databinding.ObservableField<com.garreto.smart.base.entity.Device> DeviceControlViewModeRgbViewModeDevice = null;
        android.databinding.ObservableField<com.garreto.smart.base.entity.Device> DeviceControlViewModeDevice = null;
        int deviceControlViewModeIconUrl = 0;
        java.lang.String deviceControlViewModeRgbViewModeColorBgGet = null;
        com.garreto.smart.base.entity.WheelViewOpt DeviceControlViewModeRgbViewModeMinute = null;
        int deviceControlViewModeRgbViewModeRgbIconDawnUrlInt0 = 0;
        int deviceControlViewModeRgbViewModeRgbIconFadeOutUrlInt0 = 0;
        int deviceControlViewModeRgbViewModeRgbIconTwinkleUrlInt0 = 0;
        android.databinding.ObservableField<java.lang.Integer> DeviceControlViewModeRgbViewModeRgbIconFadeOutUrl = null;
        android.widget.SeekBar.OnSeekBarChangeListener DeviceControlViewModeRgbViewModeSeekBarListener = null;
        // The view model is read once into a local, so a setter running on another thread cannot
        // swap it partway through this pass.
        com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode deviceControlViewMode = mDeviceControlViewMode;
        int deviceControlViewModeRgbViewModeDeviceDeviceOn = 0;
        com.garreto.smart.base.entity.WheelViewOpt DeviceControlViewModeRgbViewModeSecond = null;
        java.lang.Integer DeviceControlViewModeRgbViewModeRgbIconTwinkleUrlGet = null;
        java.lang.String deviceControlViewModeDeviceSname = null;
        android.databinding.ObservableField<java.lang.Integer> DeviceControlViewModeRgbViewModeRgbIconTwinkleUrl = null;
        android.databinding.ObservableField<java.lang.String> DeviceControlViewModeRgbViewModeColorBg = null;
        java.lang.Integer DeviceControlViewModeRgbViewModeRgbIconFadeOutUrlGet = null;
        com.garreto.smart.base.entity.Device DeviceControlViewModeDeviceGet = null;

        // 0x1ff covers bits 0x1 through 0x100, so this block is skipped only when nothing that
        // needs reading is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // icon_url is a plain getter, so it is re-read only when the model was replaced (0x80)
            // or everything was invalidated (0x100).
            if ((dirtyFlags & 0x180L) != 0) {
                    if (deviceControlViewMode != null) {
                        // read deviceControlViewMode.icon_url
                        deviceControlViewModeIconUrl = deviceControlViewMode.getIcon_url();
                    }
            }
            // 0x1fd is every bit except 0x2. When only the view model's own device changed, the
            // RGB sub-model is not fetched at all.
            if ((dirtyFlags & 0x1fdL) != 0) {
                    if (deviceControlViewMode != null) {
                        // read deviceControlViewMode.rgbViewMode
                        deviceControlViewModeRgbViewMode = deviceControlViewMode.getRgbViewMode();
                    }

                // These plain getters, which cover visibility ints, click handlers, wheel options
                // and the seekbar listener, are again only refreshed on 0x80 or 0x100. Changing
                // them inside the sub-model without resetting the view model leaves the views
                // stale.
                if ((dirtyFlags & 0x180L) != 0) {
                    if (deviceControlViewModeRgbViewMode != null) {
                        // read deviceControlViewMode.rgbViewMode.llBottomRight
                        DeviceControlViewModeRgbViewModeLlBottomRight = deviceControlViewModeRgbViewMode.getLl_bottom_right();
                        // read deviceControlViewMode.rgbViewMode.llBottomSleep
                        DeviceControlViewModeRgbViewModeLlBottomSleep = deviceControlViewModeRgbViewMode.getLl_bottom_sleep();
                        // read deviceControlViewMode.rgbViewMode.buttonOnclick
                        DeviceControlViewModeRgbViewModeButtonOnclick = deviceControlViewModeRgbViewMode.getButtonOnclick();
                        // read deviceControlViewMode.rgbViewMode.click
                        DeviceControlViewModeRgbViewModeClick = deviceControlViewModeRgbViewMode.getClick();
                        // read deviceControlViewMode.rgbViewMode.second
                        DeviceControlViewModeRgbViewModeSecond = deviceControlViewModeRgbViewMode.getSecond();
                        // read deviceControlViewMode.rgbViewMode.llBottomSenior
                        DeviceControlViewModeRgbViewModeLlBottomSenior = deviceControlViewModeRgbViewMode.getLl_bottom_senior();
                        // read deviceControlViewMode.rgbViewMode.seekBarListener
                        DeviceControlViewModeRgbViewModeSeekBarListener = deviceControlViewModeRgbViewMode.getSeekBarListener();
                        // read deviceControlViewMode.rgbViewMode.llBottomButton
                        DeviceControlViewModeRgbViewModeLlBottomButton = deviceControlViewModeRgbViewMode.getLl_bottom_button();
                        // read deviceControlViewMode.rgbViewMode.minute
                        DeviceControlViewModeRgbViewModeMinute = deviceControlViewModeRgbViewMode.getMinute();
                    }
                }
                // Example: if only the seekbar observable changed, the mask is 0x1. It passes
                // 0x1ff, fails 0x180, passes 0x1fd and passes 0x181. The sub-model and seekbar are
                // re-read, and the apply phase then runs only setProgress.
                if ((dirtyFlags & 0x181L) != 0) {

                    if (deviceControlViewModeRgbViewMode != null) {
                        // read deviceControlViewMode.rgbViewMode.seekbar
                        DeviceControlViewModeRgbViewModeSeekbar = deviceControlViewModeRgbViewMode.getSeekbar();
                    }
                    // Moves the slot-0 listener onto the current seekbar observable, or removes it
                    // if that observable is null, so later set() calls come back through
                    // onFieldChange with slot 0.
                    updateRegistration(0, DeviceControlViewModeRgbViewModeSeekbar);


                    if (DeviceControlViewModeRgbViewModeSeekbar != null) {
                        // read deviceControlViewMode.rgbViewMode.seekbar.get()
                        DeviceControlViewModeRgbViewModeSeekbarGet = DeviceControlViewModeRgbViewModeSeekbar.get();
                    }


                    // read safeUnbox(deviceControlViewMode.rgbViewMode.seekbar.get())
                    deviceControlViewModeRgbViewModeSeekbarInt0 = android.databinding.DynamicUtil.safeUnbox(DeviceControlViewModeRgbViewModeSeekbarGet);
                }
                // 0x184 is the dawn icon bit plus the model and full-refresh bits; the same null
                // handling gives an int of 0 when no value is present.
                if ((dirtyFlags & 0x184L) != 0) {

                    if (deviceControlViewModeRgbViewMode != null) {
                        // read deviceControlViewMode.rgbViewMode.rgbIconDawnUrl
                        DeviceControlViewModeRgbViewModeRgbIconDawnUrl = deviceControlViewModeRgbViewMode.getRgb_icon_dawn_url();
                    }
                    // Slot 2 is re-pointed on every pass through here, so replacing the observable
                    // object itself is also picked up.
                    updateRegistration(2, DeviceControlViewModeRgbViewModeRgbIconDawnUrl);


                    if (DeviceControlViewModeRgbViewModeRgbIconDawnUrl != null) {
                        // read deviceControlViewMode.rgbViewMode.rgbIconDawnUrl.get()
                        DeviceControlViewModeRgbViewModeRgbIconDawnUrlGet = DeviceControlViewModeRgbViewModeRgbIconDawnUrl.get();
                    }


                    // read safeUnbox(deviceControlViewMode.rgbViewMode.rgbIconDawnUrl.get())
                    deviceControlViewModeRgbViewModeRgbIconDawnUrlInt0 = android.databinding.DynamicUtil.safeUnbox(DeviceControlViewModeRgbViewModeRgbIconDawnUrlGet);
                }
                // 0x188 refreshes the switch state from the RGB sub-model's device, which is
                // observed in slot 3.
                if ((dirtyFlags & 0x188L) != 0) {

                    if (deviceControlViewModeRgbViewMode != null) {
                        // read deviceControlViewMode.rgbViewMode.device
                        DeviceControlViewModeRgbViewModeDevice = deviceControlViewModeRgbViewMode.getDevice();
                    }
                    updateRegistration(3, DeviceControlViewModeRgbViewModeDevice);


                    if (DeviceControlViewModeRgbViewModeDevice != null) {
                        // read deviceControlViewMode.rgbViewMode.device.get()
                        deviceControlViewModeRgbViewModeDeviceGet = DeviceControlViewModeRgbViewModeDevice.get();
                    }


                    // If the observable or its device is null, device_on stays at its default 0,
                    // which selects the "off" drawable below.
                    if (deviceControlViewModeRgbViewModeDeviceGet != null) {
                        // read deviceControlViewMode.rgbViewMode.device.get().device_on
                        deviceControlViewModeRgbViewModeDeviceDeviceOn = deviceControlViewModeRgbViewModeDeviceGet.getDevice_on();
                    }


                    // read (deviceControlViewMode.rgbViewMode.device.get().device_on) == (0)
                    deviceControlViewModeRgbViewModeDeviceDeviceOnInt0 = (deviceControlViewModeRgbViewModeDeviceDeviceOn) == (0);
                    // Records the chosen branch on the local copy only, 0x400 for true and 0x200
                    // for false; mDirtyFlags itself is not changed here.
                    if((dirtyFlags & 0x188L) != 0) {
                        if(deviceControlViewModeRgbViewModeDeviceDeviceOnInt0) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    if (deviceControlViewModeRgbViewModeDeviceDeviceOnInt0) {
                        // The drawable is resolved through the button's own context, so it is
                        // loaded for the theme and configuration of that view.
                        deviceControlViewModeRgbViewModeDeviceDeviceOnInt0BtnSwitchAndroidDrawableIvDeviceControlSwitchOffBtnSwitchAndroidDrawableIvDeviceControlSwitchOn = getDrawableFromResource(btnSwitch, R.drawable.iv_device_control_switch_off);
                    }
                    else {
                        deviceControlViewModeRgbViewModeDeviceDeviceOnInt0BtnSwitchAndroidDrawableIvDeviceControlSwitchOffBtnSwitchAndroidDrawableIvDeviceControlSwitchOn = getDrawableFromResource(btnSwitch, R.drawable.iv_device_control_switch_on);
                    }
                }
                // The colour string is passed on without unboxing, so a null observable or value
                // reaches viewSetBackgroundColor as null.
                if ((dirtyFlags & 0x190L) != 0) {

                    if (deviceControlViewModeRgbViewMode != null) {
                        // read deviceControlViewMode.rgbViewMode.colorBg
                        DeviceControlViewModeRgbViewModeColorBg = deviceControlViewModeRgbViewMode.getColorBg();
                    }
                    updateRegistration(4, DeviceControlViewModeRgbViewModeColorBg);


                    if (DeviceControlViewModeRgbViewModeColorBg != null) {
                        // read deviceControlViewMode.rgbViewMode.colorBg.get()
                        deviceControlViewModeRgbViewModeColorBgGet = DeviceControlViewModeRgbViewModeColorBg.get();
                    }
                }
                // Same read-register-unbox sequence for the fade-out icon in slot 5, with 0 as the
                // fallback value.
                if ((dirtyFlags & 0x1a0L) != 0) {

                    if (deviceControlViewModeRgbViewMode != null) {
                        // read deviceControlViewMode.rgbViewMode.rgbIconFadeOutUrl
                        DeviceControlViewModeRgbViewModeRgbIconFadeOutUrl = deviceControlViewModeRgbViewMode.getRgb_icon__fade_out_url();
                    }
                    updateRegistration(5, DeviceControlViewModeRgbViewModeRgbIconFadeOutUrl);


                    if (DeviceControlViewModeRgbViewModeRgbIconFadeOutUrl != null) {
                        // read deviceControlViewMode.rgbViewMode.rgbIconFadeOutUrl.get()
                        DeviceControlViewModeRgbViewModeRgbIconFadeOutUrlGet = DeviceControlViewModeRgbViewModeRgbIconFadeOutUrl.get();
                    }


                    // read safeUnbox(deviceControlViewMode.rgbViewMode.rgbIconFadeOutUrl.get())
                    deviceControlViewModeRgbViewModeRgbIconFadeOutUrlInt0 = android.databinding.DynamicUtil.safeUnbox(DeviceControlViewModeRgbViewModeRgbIconFadeOutUrlGet);
                }
                // Same sequence for the twinkle icon in slot 6.
                if ((dirtyFlags & 0x1c0L) != 0) {

                    if (deviceControlViewModeRgbViewMode != null) {
                        // read deviceControlViewMode.rgbViewMode.rgbIconTwinkleUrl
                        DeviceControlViewModeRgbViewModeRgbIconTwinkleUrl = deviceControlViewModeRgbViewMode.getRgb_icon_twinkle_url();
                    }
                    updateRegistration(6, DeviceControlViewModeRgbViewModeRgbIconTwinkleUrl);


                    if (DeviceControlViewModeRgbViewModeRgbIconTwinkleUrl != null) {
                        // read deviceControlViewMode.rgbViewMode.rgbIconTwinkleUrl.get()
                        DeviceControlViewModeRgbViewModeRgbIconTwinkleUrlGet = DeviceControlViewModeRgbViewModeRgbIconTwinkleUrl.get();
                    }


                    // read safeUnbox(deviceControlViewMode.rgbViewMode.rgbIconTwinkleUrl.get())
                    deviceControlViewModeRgbViewModeRgbIconTwinkleUrlInt0 = android.databinding.DynamicUtil.safeUnbox(DeviceControlViewModeRgbViewModeRgbIconTwinkleUrlGet);
                }
            }
            // 0x182 sits outside the sub-model block because this device observable comes straight
            // from the view model. It is read whenever bit 0x2, 0x80 or 0x100 is set.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (deviceControlViewMode != null) {
                        // read deviceControlViewMode.device
                        DeviceControlViewModeDevice = deviceControlViewMode.getDevice();
                    }
                // Slot 1 is re-pointed here even when the view model is null, which leaves it
                // registered to null.
                updateRegistration(1, DeviceControlViewModeDevice);


                    if (DeviceControlViewModeDevice != null) {
                        // read deviceControlViewMode.device.get()
                        DeviceControlViewModeDeviceGet = DeviceControlViewModeDevice.get();
                    }


                    // sname stays null when the device is missing, so the text view is cleared
                    // rather than keeping old text.
                    if (DeviceControlViewModeDeviceGet != null) {
                        // read deviceControlViewMode.device.get().sname
                        deviceControlViewModeDeviceSname = DeviceControlViewModeDeviceGet.getSname();
                    }
            }
        }
        // Apply phase. Each block uses the same mask as the read that filled its local, so a view
        // is only written when its source was actually re-read in this pass.
        if ((dirtyFlags & 0x188L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSwitch, deviceControlViewModeRgbViewModeDeviceDeviceOnInt0BtnSwitchAndroidDrawableIvDeviceControlSwitchOffBtnSwitchAndroidDrawableIvDeviceControlSwitchOn);
        }
        // All the plain-getter values are pushed together here, only on model replacement or full
        // invalidation.
        if ((dirtyFlags & 0x180L) != 0) {

            // The switch button and mboundView5 share one click handler and are set apart only by
            // the int passed with it (99 here, 98 below).
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.btnSwitch, DeviceControlViewModeRgbViewModeClick, 99);
            com.garreto.smart.ui.custom.binding.BindingUtils.viewVisibility(this.mboundView10, DeviceControlViewModeRgbViewModeLlBottomSleep);
            com.garreto.smart.ui.custom.binding.BindingUtils.viewVisibility(this.mboundView13, DeviceControlViewModeRgbViewModeLlBottomSenior);
            // One button handler object is attached to many views, and each view gets its own
            // string argument, such as "state_dawn" here and "daily", "save" or "back" further on.
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.mboundView14, DeviceControlViewModeRgbViewModeButtonOnclick, "state_dawn");
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.mboundView16, DeviceControlViewModeRgbViewModeButtonOnclick, "state_fade_out");
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.mboundView18, DeviceControlViewModeRgbViewModeButtonOnclick, "state_twinkle");
            com.garreto.smart.ui.custom.binding.BindingUtils.viewVisibility(this.mboundView20, DeviceControlViewModeRgbViewModeLlBottomButton);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.mboundView21, DeviceControlViewModeRgbViewModeButtonOnclick, "daily");
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.mboundView22, DeviceControlViewModeRgbViewModeButtonOnclick, "senior");
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.mboundView23, DeviceControlViewModeRgbViewModeButtonOnclick, "cron");
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.mboundView24, DeviceControlViewModeRgbViewModeButtonOnclick, "electricity");
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.mboundView4, DeviceControlViewModeRgbViewModeButtonOnclick, "rgb_select_color");
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView5, DeviceControlViewModeRgbViewModeClick, 98);
            // The icon value from getIcon_url() is an int, and it is handed to the image loader as
            // such.
            com.garreto.smart.ui.custom.binding.BindingImageView.imageLoader(this.mboundView6, deviceControlViewModeIconUrl);
            // Only the listener is set here. The SeekBar's progress is set separately under 0x181,
            // so it can change without the listener being reattached.
            com.garreto.smart.ui.custom.binding.BindingSeekBar.seekBarListener(this.mboundView9, DeviceControlViewModeRgbViewModeSeekBarListener);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.rlLeftClick, DeviceControlViewModeRgbViewModeButtonOnclick, "back");
            // The visibility and the click handler for the right title area are both applied in
            // the same pass.
            com.garreto.smart.ui.custom.binding.BindingUtils.viewVisibility(this.rlRightClick, DeviceControlViewModeRgbViewModeLlBottomRight);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.rlRightClick, DeviceControlViewModeRgbViewModeButtonOnclick, "save");
            // Each wheel receives its options only when the model changes, so the wheels are not
            // re-initialised on observable-only updates.
            com.garreto.smart.ui.custom.binding.BindingWheelView.initWheel(this.wvMin, DeviceControlViewModeRgbViewModeMinute);
            com.garreto.smart.ui.custom.binding.BindingWheelView.initWheel(this.wvSec, DeviceControlViewModeRgbViewModeSecond);
        }
        // Background colour of mboundView1, taken from the string read under the same 0x190 mask.
        if ((dirtyFlags & 0x190L) != 0) {

            com.garreto.smart.ui.custom.binding.BindingUtils.viewSetBackgroundColor(this.mboundView1, deviceControlViewModeRgbViewModeColorBgGet);
        }
        // Each icon view below is refreshed under its own bit. A change to one icon observable
        // reloads only that image.
        if ((dirtyFlags & 0x184L) != 0) {

            com.garreto.smart.ui.custom.binding.BindingImageView.imageLoader(this.mboundView15, deviceControlViewModeRgbViewModeRgbIconDawnUrlInt0);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.garreto.smart.ui.custom.binding.BindingImageView.imageLoader(this.mboundView17, deviceControlViewModeRgbViewModeRgbIconFadeOutUrlInt0);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            com.garreto.smart.ui.custom.binding.BindingImageView.imageLoader(this.mboundView19, deviceControlViewModeRgbViewModeRgbIconTwinkleUrlInt0);
        }
        // Device name text, driven by bit 0x2 or a model change.
        if ((dirtyFlags & 0x182L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, deviceControlViewModeDeviceSname);
        }
        // Progress is written last and uses the value unboxed under 0x181, which is 0 when absent.
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.mboundView9, deviceControlViewModeRgbViewModeSeekbarInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static LayoutDeviceControlRgbBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlRgbBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutDeviceControlRgbBinding>inflate(inflater, R.layout.layout_device_control_rgb, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlRgbBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlRgbBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_device_control_rgb, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlRgbBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlRgbBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout's tag. Any other view, including a null tag,
        // fails the check.
        if (!"layout/layout_device_control_rgb_0".equals(view.getTag())) {
            // The exception message includes the tag actually found, which is the quickest way to
            // see which layout was passed instead.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Construction maps the views, clears their tags and schedules the first executeBindings.
        return new LayoutDeviceControlRgbBinding(bindingComponent, view);
    }
}

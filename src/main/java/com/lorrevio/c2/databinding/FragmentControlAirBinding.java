/*
 * Keeps the air-control screen's icons, text colors and click handlers in step with an AirState
 * object and a click handler. The constructor locates the views in the inflated layout and marks
 * everything dirty. After that, the setters and the change callbacks from seven observable Boolean
 * flags set bits in mDirtyFlags and ask for a rebind. executeBindings takes and clears those bits
 * under the lock, then redoes only the work the bits call for: it re-reads each affected flag,
 * re-registers for its changes, and swaps the matching icon and text color between a pressed and a
 * normal look. The static inflate and bind methods are the entry points, and bind rejects any view
 * that does not carry this layout's tag.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.garreto.smart.ui.custom.CustomSeekbar;
import com.garreto.smart.ui.custom.SeekArc;
import com.garreto.smart.ui.custom.airseekbar.VelocimeterView;
import com.garreto.smart.ui.custom.binding.BindingUtils;
import com.garreto.smart.ui.custom.binding.click.BindingClick;
import com.garreto.smart.ui.fragment.device.control.DeviceControlAirFragment;
import com.ziwuxian.c2.R;

/**
 * Public fields give callers direct access to views that have ids; private fields hold the views
 * this class writes to itself.
 */
public class FragmentControlAirBinding extends android.databinding.ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each of these six view ids to a fixed slot, 23 to 28, in the array that mapBindings
     * returns; slots 0 to 22 hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.velocimeter, 23);
        sViewsWithIds.put(R.id.sa_progress, 24);
        sViewsWithIds.put(R.id.sw_power, 25);
        sViewsWithIds.put(com.lorrevio.c2.R.id.rl_air_tem, 26);
        sViewsWithIds.put(R.id.tv_air_tem, 27);
        sViewsWithIds.put(R.id.csb_air_wind, 28);
    }

    /**
     * Exposed for callers to drive directly; executeBindings never touches this view or the other
     * id-mapped views rlAirTem, saProgress, swPower, tvAirTem and velocimeter.
     */
    @NonNull
    public final CustomSeekbar csbAirWind;
    @NonNull
    public final LinearLayout llTime;
    /**
     * Root of the layout in slot 0; apart from clearing its tag, nothing in this class reads it.
     */
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    private final ImageView ivModeAuto;
    @NonNull
    private final LinearLayout llSettingsC;
    @NonNull
    private final ImageView ivModeWind;
    @NonNull
    private final TextView tvModeWind;
    @NonNull
    private final LinearLayout llSettingsD;
    @NonNull
    private final ImageView ivModeWet;
    @NonNull
    private final TextView tvModeWet;
    @NonNull
    private final LinearLayout llSettingsE;
    @NonNull
    private final ImageView ivWindAuto;
    @NonNull
    private final TextView tvWindAuto;
    @NonNull
    private final LinearLayout llSettingsF;
    @NonNull
    private final TextView tvModeAuto;
    @NonNull
    private final ImageView ivWindSwept;
    @NonNull
    private final TextView tvWindSwept;
    @NonNull
    private final RelativeLayout rlSettingsA;
    @NonNull
    private final LinearLayout llSettingsA;
    @NonNull
    private final ImageView ivModeCold;
    @NonNull
    private final TextView tvModeCold;
    @NonNull
    private final LinearLayout llSettingsB;
    @NonNull
    private final ImageView ivModeHot;
    @NonNull
    private final TextView tvModeHot;
    @NonNull
    public final RelativeLayout rlAirTem;
    @NonNull
    public final SeekArc saProgress;
    @NonNull
    public final SwitchButton swPower;
    @NonNull
    public final TextView tvAirTem;
    @NonNull
    public final VelocimeterView velocimeter;
    // variables.
    @Nullable
    private DeviceControlAirFragment.AirState mState;
    /**
     * Shared by all nine clickable views; whatever is stored here, null included, is passed on as
     * it is at the next click pass.
     */
    @Nullable
    private BindingClick.Onclick mOnClick;
    /**
     * Bit set of pending work, laid out in the flag map at the end of the class: bits 0 to 6 are
     * the seven observable flags, bit 7 the state, bit 8 the click handler and bit 9 a full
     * rebind. It starts with every bit set, but the constructor's invalidateAll replaces that with
     * 0x200. Outside construction it is read and written only under the lock on this.
     */
    private long mDirtyFlags = -1L;

    /**
     * Builds the binding over an already inflated root; the static bind calls it only after
     * checking the root's tag.
     */
    public FragmentControlAirBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 tells the base class how many observable fields may be registered, one for each
        // index 0 to 6 used with updateRegistration and handled by onFieldChange.
        super(bindingComponent, root, 7);
        // 29 is the number of slots, 0 to 28: the 23 tag-located views plus the six id-mapped
        // ones.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.csbAirWind = (CustomSeekbar) bindings[28];
        this.llTime = (LinearLayout) bindings[22];
        // Each tag-located view has its tag cleared once it has been found; the six id-mapped
        // views keep theirs.
        this.llTime.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.ivModeAuto = (ImageView) bindings[1];
        this.ivModeAuto.setTag(null);
        this.llSettingsC = (LinearLayout) bindings[10];
        this.llSettingsC.setTag(null);
        this.ivModeWind = (ImageView) bindings[11];
        this.ivModeWind.setTag(null);
        this.tvModeWind = (TextView) bindings[12];
        this.tvModeWind.setTag(null);
        this.llSettingsD = (LinearLayout) bindings[13];
        this.llSettingsD.setTag(null);
        this.ivModeWet = (ImageView) bindings[14];
        this.ivModeWet.setTag(null);
        this.tvModeWet = (TextView) bindings[15];
        this.tvModeWet.setTag(null);
        this.llSettingsE = (LinearLayout) bindings[16];
        this.llSettingsE.setTag(null);
        this.ivWindAuto = (ImageView) bindings[17];
        this.ivWindAuto.setTag(null);
        this.tvWindAuto = (TextView) bindings[18];
        this.tvWindAuto.setTag(null);
        this.llSettingsF = (LinearLayout) bindings[19];
        this.llSettingsF.setTag(null);
        this.tvModeAuto = (TextView) bindings[2];
        this.tvModeAuto.setTag(null);
        this.ivWindSwept = (ImageView) bindings[20];
        this.ivWindSwept.setTag(null);
        this.tvWindSwept = (TextView) bindings[21];
        this.tvWindSwept.setTag(null);
        this.rlSettingsA = (RelativeLayout) bindings[3];
        this.rlSettingsA.setTag(null);
        this.llSettingsA = (LinearLayout) bindings[4];
        this.llSettingsA.setTag(null);
        this.ivModeCold = (ImageView) bindings[5];
        this.ivModeCold.setTag(null);
        this.tvModeCold = (TextView) bindings[6];
        this.tvModeCold.setTag(null);
        this.llSettingsB = (LinearLayout) bindings[7];
        this.llSettingsB.setTag(null);
        this.ivModeHot = (ImageView) bindings[8];
        this.ivModeHot.setTag(null);
        this.tvModeHot = (TextView) bindings[9];
        this.tvModeHot.setTag(null);
        this.rlAirTem = (RelativeLayout) bindings[26];
        this.saProgress = (SeekArc) bindings[24];
        this.swPower = (SwitchButton) bindings[25];
        this.tvAirTem = (TextView) bindings[27];
        this.velocimeter = (VelocimeterView) bindings[23];
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills in every icon, color and click handler.
        invalidateAll();
    }

    /**
     * Assigns flag 9 (0x200) rather than ORing it in. Every mask in executeBindings includes that
     * bit: 0x2ff, 0x281 to 0x2c0, and 0x300. So the next pass recomputes all seven icon pairs and
     * reattaches the click handler, which also covers any bits that were already pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means executeBindings still has work to do; reading under the lock keeps the
     * check consistent with setters running on other threads.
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
     * Routes a variable by its numeric id: 23 goes to setState and 15 to setOnClick. Any other id
     * leaves both fields alone and returns false. A value of the wrong type for a known id throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setState((DeviceControlAirFragment.AirState) variable);
        }
        else if (15 == variableId) {
            setOnClick((BindingClick.Onclick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x80, which is in each of the seven per-flag masks but not in the click mask.
     * Replacing the state therefore redoes every icon and color and re-registers on the new
     * state's observables, while the click handlers stay as they are. For example, 0x80 & 0x281 =
     * 0x80, which is nonzero, but 0x80 & 0x300 = 0.
     */
    public void setState(@Nullable DeviceControlAirFragment.AirState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells listeners on this binding that property 23, the state, has changed; this happens
        // before the rebind is requested.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Nullable
    public DeviceControlAirFragment.AirState getState() {
        return mState;
    }
    /**
     * Sets only bit 0x100, so the next pass reattaches the handler and skips all icon work: 0x100
     * & 0x2ff = 0, while 0x100 & 0x300 = 0x100.
     */
    public void setOnClick(@Nullable BindingClick.Onclick OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public BindingClick.Onclick getOnClick() {
        return mOnClick;
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the index that was
     * given to updateRegistration: 0 is wind_hand, 1 wind_auto, 2 mode_auto, 3 mode_wind, 4
     * mode_wet, 5 mode_hot and 6 mode_clod.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateWindHand((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeStateWindAuto((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeStateModeAuto((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeStateModeWind((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeStateModeWet((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeStateModeHot((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeStateModeClod((ObservableField<Boolean>) object, fieldId);
        }
        // Indices outside 0 to 6 are never registered by this class and report no change.
        return false;
    }
    /**
     * fieldId 0 means the whole value changed, which is what ObservableField reports when set is
     * called; any other field id is ignored and returns false. On a match only bit 0x1 is set, so
     * the next pass redoes just the wind-swept icon and text.
     */
    private boolean onChangeStateWindHand(ObservableField<Boolean> StateWindHand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same check as above, with bit 0x2, so only ivWindAuto and tvWindAuto are redone.
     */
    private boolean onChangeStateWindAuto(ObservableField<Boolean> StateWindAuto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same check with bit 0x4, limited to ivModeAuto and tvModeAuto.
     */
    private boolean onChangeStateModeAuto(ObservableField<Boolean> StateModeAuto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same check with bit 0x8, limited to ivModeWind and tvModeWind.
     */
    private boolean onChangeStateModeWind(ObservableField<Boolean> StateModeWind, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same check with bit 0x10, limited to ivModeWet and tvModeWet.
     */
    private boolean onChangeStateModeWet(ObservableField<Boolean> StateModeWet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same check with bit 0x20, limited to ivModeHot and tvModeHot.
     */
    private boolean onChangeStateModeHot(ObservableField<Boolean> StateModeHot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same check with bit 0x40, limited to ivModeCold and tvModeCold.
     */
    private boolean onChangeStateModeClod(ObservableField<Boolean> StateModeClod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views in one pass. Each of the seven flag blocks runs when
     * its own bit, the state bit 0x80 or the full bit 0x200 is set. A block fetches its observable
     * from the current state, registers for changes under the matching index, and picks either a
     * press drawable with colorPrimary or a normal drawable with control_air_text. All values are
     * computed first; the view writes follow, guarded by the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them while holding the lock, so a change that arrives
        // during this pass sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> stateWindHand = null;
        ObservableField<Boolean> stateWindAuto = null;
        ObservableField<Boolean> stateModeAuto = null;
        ObservableField<Boolean> stateModeWind = null;
        ObservableField<Boolean> stateModeWet = null;
        ObservableField<Boolean> stateModeHot = null;
        ObservableField<Boolean> stateModeClod = null;
        Boolean stateWindHandGet = null;
        Boolean stateWindAutoGet = null;
        Boolean stateModeAutoGet = null;
        Boolean stateModeWindGet = null;
        Boolean stateModeWetGet = null;
        Boolean stateModeHotGet = null;
        Boolean stateModeClodGet = null;
        Drawable stateWindHandImageViewAndroidSrcDeviceControlWindSweptPressImageViewAndr = null;
        int stateWindHandTvWindSweptAndroidColorControlAir = 0;
        Drawable stateWindAutoImageViewAndroidSrcDeviceControlAutoWindPressImageViewAndr = null;
        int windAutoTextViewAndroidColorColorPrimaryViewCon = 0;
        Drawable stateModeAutoImageViewAndroidSrcDeviceControlModeImageViewAndroidSrcDev = null;
        int tvModeAutoAndroidColorColorPrimaryModeAutoTvMo = 0;
        Drawable modeWindImageViewAndroidSrcDeviceControlWindPressImageViewAndroidSr = null;
        int modeWindTextViewAndroidColorColorPrimaryViewCon = 0;
        Drawable stateModeWetImageViewAndroidSrcDeviceControlWetPressImageViewAndroidSr = null;
        int stateModeWetTvModeWetAndroidColorColorPrimary = 0;
        Drawable stateModeHotImageViewAndroidSrcDeviceControlHeatPressImageViewAndroidSr = null;
        int stateModeHotTvModeHotAndroidColorControlAirText = 0;
        Drawable stateModeClodImageViewAndroidSrcDeviceControlColdNormalImageViewAndroidSr = null;
        int stateModeClodTvModeColdTextColor = 0;
        // Both fields are read once into locals, so the whole pass works from one state and one
        // handler.
        DeviceControlAirFragment.AirState state = mState;
        BindingClick.Onclick onClick = mOnClick;

        // 0x2ff covers bits 0 to 7 and the full bit 9 and leaves out only the click bit 8, so a
        // handler-only change skips all of the state work.
        if ((dirtyFlags & 0x2ffL) != 0) {

            // 0x281 is wind_hand's bit 0x1 plus the state bit 0x80 plus the full bit 0x200.
            if ((dirtyFlags & 0x281L) != 0) {
                // With no state, the observable stays null and so does its value, which leads to
                // the normal drawable and the control_air_text color.
                if (state != null) {
                    stateWindHand = state.getWind_hand();
                }
                // Index 0 ties this observable to case 0 of onFieldChange; doing this on every run
                // makes the registration follow the current state's observable after the state is
                // replaced.
                updateRegistration(0, stateWindHand);
                if (stateWindHand != null) {
                    stateWindHandGet = stateWindHand.get();
                }
                // A null Boolean, whether from a missing state or an unset field, unboxes to false
                // instead of throwing, so the flag counts as off.
                boolean stateWindHandGetType = DynamicUtil.safeUnbox(stateWindHandGet);
                if ((dirtyFlags & 0x281L) != 0) {
                    if (stateWindHandGetType) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                // True picks device_control_wind_swept_press and colorPrimary, false picks the
                // normal drawable and control_air_text; wind_hand drives the wind-swept views
                // ivWindSwept and tvWindSwept.
                stateWindHandImageViewAndroidSrcDeviceControlWindSweptPressImageViewAndr = ((stateWindHandGetType) ? (getDrawableFromResource(ivWindSwept, com.lorrevio.c2.R.drawable.device_control_wind_swept_press)) : (getDrawableFromResource(ivWindSwept, com.lorrevio.c2.R.drawable.device_control_wind_swept_normal)));
                stateWindHandTvWindSweptAndroidColorControlAir = ((stateWindHandGetType) ? (getColorFromResource(tvWindSwept, com.lorrevio.c2.R.color.colorPrimary)) : (getColorFromResource(tvWindSwept, com.lorrevio.c2.R.color.control_air_text)));
            }
            // wind_auto, bit 0x2, registered under index 1, drives ivWindAuto and tvWindAuto with
            // the auto-wind press or normal drawable.
            if ((dirtyFlags & 0x282L) != 0) {
                if (state != null) {
                    stateWindAuto = state.getWind_auto();
                }
                updateRegistration(1, stateWindAuto);
                if (stateWindAuto != null) {
                    stateWindAutoGet = stateWindAuto.get();
                }
                boolean stateWindAutoGetType = DynamicUtil.safeUnbox(stateWindAutoGet);
                if ((dirtyFlags & 0x282L) != 0) {
                    if (stateWindAutoGetType) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000000L;
                    }
                }
                windAutoTextViewAndroidColorColorPrimaryViewCon = ((stateWindAutoGetType) ? (getColorFromResource(tvWindAuto, com.lorrevio.c2.R.color.colorPrimary)) : (getColorFromResource(tvWindAuto, com.lorrevio.c2.R.color.control_air_text)));
                stateWindAutoImageViewAndroidSrcDeviceControlAutoWindPressImageViewAndr = ((stateWindAutoGetType) ? (getDrawableFromResource(ivWindAuto, com.lorrevio.c2.R.drawable.device_control_auto_wind_press)) : (getDrawableFromResource(ivWindAuto, com.lorrevio.c2.R.drawable.device_control_auto_wind_normal)));
            }
            // mode_auto, bit 0x4, index 2, drives ivModeAuto with the mode press or normal
            // drawable and sets tvModeAuto's color.
            if ((dirtyFlags & 0x284L) != 0) {
                if (state != null) {
                    stateModeAuto = state.getMode_auto();
                }
                updateRegistration(2, stateModeAuto);
                if (stateModeAuto != null) {
                    stateModeAutoGet = stateModeAuto.get();
                }
                boolean stateModeAutoGetTypeUnboxP = DynamicUtil.safeUnbox(stateModeAutoGet);
                if ((dirtyFlags & 0x284L) != 0) {
                    if (stateModeAutoGetTypeUnboxP) {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }
                tvModeAutoAndroidColorColorPrimaryModeAutoTvMo = ((stateModeAutoGetTypeUnboxP) ? (getColorFromResource(tvModeAuto, com.lorrevio.c2.R.color.colorPrimary)) : (getColorFromResource(tvModeAuto, com.lorrevio.c2.R.color.control_air_text)));
                stateModeAutoImageViewAndroidSrcDeviceControlModeImageViewAndroidSrcDev = ((stateModeAutoGetTypeUnboxP) ? (getDrawableFromResource(ivModeAuto, com.lorrevio.c2.R.drawable.device_control_mode_press)) : (getDrawableFromResource(ivModeAuto, com.lorrevio.c2.R.drawable.device_control_mode_normal)));
            }
            // mode_wind, bit 0x8, index 3, drives ivModeWind and tvModeWind.
            if ((dirtyFlags & 0x288L) != 0) {
                if (state != null) {
                    stateModeWind = state.getMode_wind();
                }
                updateRegistration(3, stateModeWind);
                if (stateModeWind != null) {
                    stateModeWindGet = stateModeWind.get();
                }
                boolean modeWindGetTypeUnboxP = DynamicUtil.safeUnbox(stateModeWindGet);
                if ((dirtyFlags & 0x288L) != 0) {
                    if (modeWindGetTypeUnboxP) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400000000L;
                    }
                }
                modeWindImageViewAndroidSrcDeviceControlWindPressImageViewAndroidSr = ((modeWindGetTypeUnboxP) ? (getDrawableFromResource(ivModeWind, com.lorrevio.c2.R.drawable.device_control_wind_press)) : (getDrawableFromResource(ivModeWind, com.lorrevio.c2.R.drawable.device_control_wind_normal)));
                modeWindTextViewAndroidColorColorPrimaryViewCon = ((modeWindGetTypeUnboxP) ? (getColorFromResource(tvModeWind, com.lorrevio.c2.R.color.colorPrimary)) : (getColorFromResource(tvModeWind, com.lorrevio.c2.R.color.control_air_text)));
            }
            // mode_wet, bit 0x10, index 4, drives ivModeWet and tvModeWet.
            if ((dirtyFlags & 0x290L) != 0) {
                if (state != null) {
                    stateModeWet = state.getMode_wet();
                }
                updateRegistration(4, stateModeWet);
                if (stateModeWet != null) {
                    stateModeWetGet = stateModeWet.get();
                }
                boolean stateModeWetGetTypeUnboxP = DynamicUtil.safeUnbox(stateModeWetGet);
                if ((dirtyFlags & 0x290L) != 0) {
                    if (stateModeWetGetTypeUnboxP) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }
                stateModeWetTvModeWetAndroidColorColorPrimary = ((stateModeWetGetTypeUnboxP) ? (getColorFromResource(tvModeWet, com.lorrevio.c2.R.color.colorPrimary)) : (getColorFromResource(tvModeWet, com.lorrevio.c2.R.color.control_air_text)));
                stateModeWetImageViewAndroidSrcDeviceControlWetPressImageViewAndroidSr = ((stateModeWetGetTypeUnboxP) ? (getDrawableFromResource(ivModeWet, com.lorrevio.c2.R.drawable.device_control_wet_press)) : (getDrawableFromResource(ivModeWet, com.lorrevio.c2.R.drawable.device_control_wet_normal)));
            }
            // mode_hot, bit 0x20, index 5, puts the heat press or normal drawable on ivModeHot and
            // sets tvModeHot's color.
            if ((dirtyFlags & 0x2a0L) != 0) {
                if (state != null) {
                    stateModeHot = state.getMode_hot();
                }
                updateRegistration(5, stateModeHot);
                if (stateModeHot != null) {
                    stateModeHotGet = stateModeHot.get();
                }
                boolean stateModeHotGetTypeUnboxP = DynamicUtil.safeUnbox(stateModeHotGet);
                if ((dirtyFlags & 0x2a0L) != 0) {
                    if (stateModeHotGetTypeUnboxP) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x400000L;
                    }
                }
                stateModeHotTvModeHotAndroidColorControlAirText = ((stateModeHotGetTypeUnboxP) ? (getColorFromResource(tvModeHot, com.lorrevio.c2.R.color.colorPrimary)) : (getColorFromResource(tvModeHot, com.lorrevio.c2.R.color.control_air_text)));
                stateModeHotImageViewAndroidSrcDeviceControlHeatPressImageViewAndroidSr = ((stateModeHotGetTypeUnboxP) ? (getDrawableFromResource(ivModeHot, com.lorrevio.c2.R.drawable.device_control_heat_press)) : (getDrawableFromResource(ivModeHot, com.lorrevio.c2.R.drawable.device_control_heat_normal)));
            }
            // mode_clod, bit 0x40, index 6, puts the cold press or normal drawable on ivModeCold
            // and sets tvModeCold's color.
            if ((dirtyFlags & 0x2c0L) != 0) {
                if (state != null) {
                    stateModeClod = state.getMode_clod();
                }
                updateRegistration(6, stateModeClod);
                if (stateModeClod != null) {
                    stateModeClodGet = stateModeClod.get();
                }
                boolean stateModeClodGetTypeUnboxP = DynamicUtil.safeUnbox(stateModeClodGet);
                if ((dirtyFlags & 0x2c0L) != 0) {
                    if (stateModeClodGetTypeUnboxP) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                stateModeClodImageViewAndroidSrcDeviceControlColdNormalImageViewAndroidSr = ((stateModeClodGetTypeUnboxP) ? (getDrawableFromResource(ivModeCold, com.lorrevio.c2.R.drawable.device_control_cold_press)) : (getDrawableFromResource(ivModeCold, com.lorrevio.c2.R.drawable.device_control_cold_normal)));
                stateModeClodTvModeColdTextColor = ((stateModeClodGetTypeUnboxP) ? (getColorFromResource(tvModeCold, com.lorrevio.c2.R.color.colorPrimary)) : (getColorFromResource(tvModeCold, com.lorrevio.c2.R.color.control_air_text)));
            }
        }
        // 0x300 is the click bit 0x100 plus the full bit 0x200, so handlers are attached on the
        // first pass and whenever setOnClick runs; a state change alone leaves them in place.
        if ((dirtyFlags & 0x300L) != 0) {
            // The same handler goes to nine views, each passed to BindingUtils.onDeviceClick with
            // its own fixed integer code: 9999, 123, 483, 363, 0, 60, 1, 3 and 243, all distinct.
            // The text views get no handler here.
            BindingUtils.onDeviceClick(this.llTime, onClick, 9999);
            BindingUtils.onDeviceClick(this.ivModeAuto, onClick, 123);
            BindingUtils.onDeviceClick(this.llSettingsC, onClick, 483);
            BindingUtils.onDeviceClick(this.llSettingsD, onClick, 363);
            BindingUtils.onDeviceClick(this.llSettingsE, onClick, 0);
            BindingUtils.onDeviceClick(this.llSettingsF, onClick, 60);
            BindingUtils.onDeviceClick(this.rlSettingsA, onClick, 1);
            BindingUtils.onDeviceClick(this.llSettingsA, onClick, 3);
            BindingUtils.onDeviceClick(this.llSettingsB, onClick, 243);
        }
        // Each view write uses the same mask as the block that computed its value, so a view is
        // written only when its local was filled in during this pass; otherwise that local would
        // still hold null or 0.
        if ((dirtyFlags & 0x284L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivModeAuto, stateModeAutoImageViewAndroidSrcDeviceControlModeImageViewAndroidSrcDev);
            this.tvModeAuto.setTextColor(tvModeAutoAndroidColorColorPrimaryModeAutoTvMo);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivModeWind, modeWindImageViewAndroidSrcDeviceControlWindPressImageViewAndroidSr);
            this.tvModeWind.setTextColor(modeWindTextViewAndroidColorColorPrimaryViewCon);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivModeWet, stateModeWetImageViewAndroidSrcDeviceControlWetPressImageViewAndroidSr);
            this.tvModeWet.setTextColor(stateModeWetTvModeWetAndroidColorColorPrimary);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivWindAuto, stateWindAutoImageViewAndroidSrcDeviceControlAutoWindPressImageViewAndr);
            this.tvWindAuto.setTextColor(windAutoTextViewAndroidColorColorPrimaryViewCon);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivWindSwept, stateWindHandImageViewAndroidSrcDeviceControlWindSweptPressImageViewAndr);
            this.tvWindSwept.setTextColor(stateWindHandTvWindSweptAndroidColorControlAir);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivModeCold, stateModeClodImageViewAndroidSrcDeviceControlColdNormalImageViewAndroidSr);
            this.tvModeCold.setTextColor(stateModeClodTvModeColdTextColor);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivModeHot, stateModeHotImageViewAndroidSrcDeviceControlHeatPressImageViewAndroidSr);
            this.tvModeHot.setTextColor(stateModeHotTvModeHotAndroidColorControlAirText);
        }
    }

    /**
     * Inflates the layout through DataBindingUtil with the default component, attaching it to root
     * only if attachToRoot is true.
     */
    @NonNull
    public static FragmentControlAirBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates fragment_control_air and returns it as this binding type; the
     * component is passed on as given.
     */
    @NonNull
    public static FragmentControlAirBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentControlAirBinding>inflate(inflater, com.lorrevio.c2.R.layout.fragment_control_air, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent and without attaching, using the default component.
     */
    @NonNull
    public static FragmentControlAirBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout detached and then binds the result, so the tag check in bind applies
     * here too.
     */
    @NonNull
    public static FragmentControlAirBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.lorrevio.c2.R.layout.fragment_control_air, null, false), bindingComponent);
    }
    /**
     * Binds an existing view using the default component.
     */
    @NonNull
    public static FragmentControlAirBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root must carry this layout's tag. A view from another layout, or one with no tag at
     * all, throws a RuntimeException naming the tag that was found, before any binding is built.
     */
    @NonNull
    public static FragmentControlAirBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_control_air_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentControlAirBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): state.windHand
        flag 1 (0x2L): state.windAuto
        flag 2 (0x4L): state.modeAuto
        flag 3 (0x8L): state.modeWind
        flag 4 (0x10L): state.modeWet
        flag 5 (0x20L): state.modeHot
        flag 6 (0x40L): state.modeClod
        flag 7 (0x80L): state
        flag 8 (0x100L): onClick
        flag 9 (0x200L): null
    flag mapping end*/
}

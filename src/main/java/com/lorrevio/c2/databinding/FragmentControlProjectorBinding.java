/*
 * Binds a projector remote-control layout to two variables: a LearnChange object, whose isLearn
 * and ir_code observables decide the button images, and an Onclick handler that is attached to
 * each button container along with a fixed numeric code. Setters and observable callbacks only
 * raise bits in two long dirty-flag words under the object's lock. executeBindings later copies
 * and clears those words, then recomputes only the parts whose bits are set. In learning mode each
 * button image shows its _press drawable when its ir_code list entry has state 1; otherwise, and
 * in every case outside learning mode, it shows the plain drawable. The static inflate and bind
 * factories create instances, and bind checks the root tag before calling the constructor.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garreto.smart.base.entity.IrCode;
import com.garreto.smart.ui.custom.binding.BindingUtils;
import com.garreto.smart.ui.custom.binding.click.BindingClick;
import com.garreto.smart.ui.fragment.device.control.DeviceControlTvFragment;
import com.lorrevio.c2.R;

import java.util.List;

/**
 * Holds the views of fragment_control_projector by binding slot (mboundViewN is slot N of the
 * array built in the constructor), the two variables, and the dirty bits that connect them. Only
 * ivTvOk and the three id-mapped views are public; the other views are read and written only by
 * the constructor and executeBindings.
 */
public class FragmentControlProjectorBinding extends ViewDataBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to build for this root.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids to binding slots 35, 36 and 37, so mapBindings puts those views at the
     * end of the 38-slot array; slots 0 to 34 are found through binding tags instead. No binding
     * expression touches the id-mapped views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_main, 35);
        sViewsWithIds.put(com.ziwuxian.c2.R.id.ll_change_state, 36);
        sViewsWithIds.put(com.ziwuxian.c2.R.id.tv_change_text, 37);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Mode icon at the top; executeBindings sets it to device_control_tv_menu_learn or
     * device_control_tv_menu_control from isLearn alone, under flag mask 0x16.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * OK button image, public. Its drawable follows ir_code item 22 in learning mode. Unlike the
     * other button images, this same view also receives the click handler, with code 23.
     */
    @NonNull
    public final android.widget.ImageView ivTvOk;
    /**
     * Image fed by ir_code item 19 (control_tv_down or control_tv_down_press).
     */
    @NonNull
    private final android.widget.ImageView mboundView11;
    /**
     * Image fed by ir_code item 38 (control_tv_play drawables). Its request bit lives in the
     * second dirty word, 0x1.
     */
    @NonNull
    private final android.widget.ImageView mboundView14;
    /**
     * Id-mapped view in slot 36; exposed for callers and never written by executeBindings.
     */
    @NonNull
    public final android.widget.LinearLayout llChangeState;
    /**
     * Id-mapped view in slot 35; exposed for callers and never written by executeBindings.
     */
    @NonNull
    public final android.widget.LinearLayout llMain;
    /**
     * Image fed by ir_code item 23 (control_tv_channel_right drawables).
     */
    @NonNull
    private final android.widget.ImageView mboundView16;
    /**
     * Image fed by ir_code item 24 (control_tv_channel_left drawables).
     */
    @NonNull
    private final android.widget.ImageView mboundView18;
    /**
     * Container given click code 1; the power image in slot 3 reads ir_code item 0.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    /**
     * Image fed by ir_code item 17 (control_tv_vol_small drawables).
     */
    @NonNull
    private final android.widget.ImageView mboundView20;
    /**
     * Image fed by ir_code item 16 (control_tv_vol_add drawables).
     */
    @NonNull
    private final android.widget.ImageView mboundView22;
    /**
     * Image fed by ir_code item 15 (control_tv_menu drawables).
     */
    @NonNull
    private final android.widget.ImageView mboundView24;
    /**
     * Image fed by ir_code item 13 (control_tv_exit drawables), requested through second-word bit
     * 0x10.
     */
    @NonNull
    private final android.widget.ImageView mboundView27;
    /**
     * Image fed by ir_code item 26 (control_p_energy drawables).
     */
    @NonNull
    private final android.widget.ImageView mboundView29;
    /**
     * Image fed by ir_code item 0 (control_tv_power drawables), requested through second-word bit
     * 0x40.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Image fed by ir_code item 14 (control_tv_mute drawables).
     */
    @NonNull
    private final android.widget.ImageView mboundView31;
    /**
     * Container given click code 13.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    /**
     * Image fed by ir_code item 12 (control_tv_return drawables).
     */
    @NonNull
    private final android.widget.ImageView mboundView33;
    /**
     * Image fed by ir_code item 18 (control_tv_up drawables).
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Image fed by ir_code item 20 (control_tv_left drawables).
     */
    @NonNull
    private final android.widget.ImageView mboundView7;
    /**
     * Image fed by ir_code item 21 (control_tv_right drawables).
     */
    @NonNull
    private final android.widget.ImageView mboundView9;
    /**
     * Container given click code 39.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    /**
     * Container given click code 20.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Container given click code 24.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * Container given click code 25.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    /**
     * Container given click code 18.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    /**
     * Container given click code 17.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    /**
     * Container given click code 16.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    /**
     * Container given click code 9999.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    /**
     * Container given click code 14.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    /**
     * Container given click code 27.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView28;
    /**
     * Container given click code 15.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView30;
    /**
     * Container given click code 9998.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView34;
    /**
     * Container given click code 19.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Container given click code 21.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Container given click code 22.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    /**
     * Id-mapped text view in slot 37; no binding expression writes to it.
     */
    @NonNull
    public final android.widget.TextView tvChangeText;
    // variables
    @Nullable
    private DeviceControlTvFragment.LearnChange mChangeLearn;
    /**
     * Click handler handed to every container in executeBindings; it may be null, and it is passed
     * on unchanged.
     */
    @Nullable
    private BindingClick.Onclick mOnClick;

    /**
     * Wraps the root of an inflated fragment_control_projector layout. The 2 passed to super is
     * the number of observable slots that updateRegistration uses later: slot 0 for ir_code and
     * slot 1 for isLearn, matching the cases in onFieldChange. A caller normally reaches this
     * through bind, which has already checked the root tag.
     */
    public FragmentControlProjectorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // Walks the view tree once into a 38-slot array. Tagged views land at the index in their
        // binding tag, and the three id-mapped views land at 35 to 37. Every later cast relies on
        // the layout putting the expected widget type at each index.
        final Object[] bindings = mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds);
        this.ivTvOk = (android.widget.ImageView) bindings[12];
        // Clears the binding tag that mapBindings used to place this view; the id-mapped views in
        // slots 35 to 37 are left untouched because they were found by id.
        this.ivTvOk.setTag(null);
        this.llChangeState = (android.widget.LinearLayout) bindings[36];
        this.llMain = (android.widget.LinearLayout) bindings[35];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.ImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.ImageView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.ImageView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.LinearLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.ImageView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.ImageView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.LinearLayout) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvChangeText = (android.widget.TextView) bindings[37];
        // Links the root view back to this binding, so the library can find this instance again
        // from the view.
        setRootTag(root);
        // Must come last, after every view field is assigned. It replaces the all-ones values from
        // the field initializers with just flag 4 and schedules the first full executeBindings.
        invalidateAll();
    }

    /**
     * Raises only flag 4 (0x10). Every mask in executeBindings (0x17, 0x18 and 0x16) includes it,
     * so the next pass recomputes the mode icon, all sixteen button images and all eighteen click
     * wirings. The second word is zeroed because its bits are only ever derived on the local copy
     * inside executeBindings. requestRebind is called after the lock is released.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Reports true while either word holds any bit. executeBindings clears both words at its
     * start, so this reads false right after a pass until a setter, an observable callback or
     * invalidateAll raises a bit again.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks the first word, which holds the flags raised by setters, observables and
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
            // The second word is checked too, even though outside code here only ever zeroes it.
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its numeric id: 2 goes to setChangeLearn and 15 goes to setOnClick, the
     * same ids those setters pass to notifyPropertyChanged. Any other id changes nothing and
     * returns false. A value of the wrong type for a known id throws ClassCastException from the
     * cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setChangeLearn((DeviceControlTvFragment.LearnChange) variable);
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
     * Stores the LearnChange and raises flag 2 (0x4). That bit is in masks 0x17 and 0x16 but not
     * 0x18, so a new object redraws the button images and the mode icon but leaves the click
     * wiring alone. Null is accepted: executeBindings then treats isLearn as false, drops the
     * listener in slot 1, and shows every plain drawable.
     */
    public void setChangeLearn(@Nullable DeviceControlTvFragment.LearnChange ChangeLearn) {
        this.mChangeLearn = ChangeLearn;
        // Only the flag update is under the lock; the field itself was written just before it.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that property 2 changed, before asking for the
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public DeviceControlTvFragment.LearnChange getChangeLearn() {
        return mChangeLearn;
    }
    /**
     * Stores the handler and raises flag 3 (0x8). That bit is only in mask 0x18, so a new handler
     * reruns just the eighteen onDeviceClick calls; no image or list item is recomputed.
     */
    public void setOnClick(@Nullable BindingClick.Onclick OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public BindingClick.Onclick getOnClick() {
        return mOnClick;
    }

    /**
     * Receives callbacks from the observables registered by updateRegistration and maps the slot
     * number to the field: slot 0 is ir_code and slot 1 is isLearn. An unknown slot returns false.
     * A true result makes the base class request a rebind, so the dirty bit set here is picked up
     * by the next executeBindings.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChangeLearnIrCode((android.databinding.ObservableField<List<IrCode.Info>>) object, fieldId);
            case 1 :
                return onChangeChangeLearnIsLearn((android.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Raises flag 0 (0x1) only for fieldId 0, the id ObservableField.set reports for a whole-value
     * change; any other id returns false and causes no rebind. Flag 0x1 is in mask 0x17, so a new
     * list re-enters the isLearn stage, which decides whether the list is read at all.
     */
    private boolean onChangeChangeLearnIrCode(android.databinding.ObservableField<List<IrCode.Info>> ChangeLearnIrCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Raises flag 1 (0x2) for a whole-value change of isLearn. That bit is in masks 0x17 and 0x16,
     * so switching mode redraws all button images and the mode icon, but not the click wiring.
     */
    private boolean onChangeChangeLearnIsLearn(android.databinding.ObservableField<Boolean> ChangeLearnIsLearn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in four stages in a fixed order. First it reads isLearn and turns it into one request
     * bit per button in the local flag copies. Second, for each request bit, it reads an ir_code
     * item and picks a _press or plain drawable. Third, it chooses each button's final drawable
     * from the mode. Fourth, it pushes drawables and click handlers onto the views. Stage two
     * tests bits that only stage one sets, so reordering them would leave every item unread.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Copies and clears both words inside one lock. A change that arrives during the pass
        // raises fresh bits and triggers another pass, instead of being wiped by a late clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Each button has four locals: its Info item, its int state, the state == 1 test, and the
        // state-chosen drawable. The longer Drawable names hold the final mode-dependent choice. A
        // stage that is skipped leaves its locals at null, 0 or false.
        int ChangeLearnIrCode21State = 0;
        android.graphics.drawable.Drawable booleanChangeLearnIsLearnChangeLearnIrCode14StateInt1MboundView31AndroidDrawableControlTvMutePressMboundView31AndroidDrawableControlTvMuteMboundView31AndroidDrawableControlTvMute = null;
        int ChangeLearnIrCode17State = 0;
        android.graphics.drawable.Drawable booleanChangeLearnIsLearnChangeLearnIrCode22StateInt1IvTvOkAndroidDrawableControlTvOkPressIvTvOkAndroidDrawableControlTvOkIvTvOkAndroidDrawableControlTvOk = null;
        boolean changeLearnIrCode38StateInt11 = false;
        android.graphics.drawable.Drawable booleanChangeLearnIsLearnChangeLearnIrCode19StateInt1MboundView11AndroidDrawableControlTvDownPressMboundView11AndroidDrawableControlTvDownMboundView11AndroidDrawableControlTvDown = null;
        int ChangeLearnIrCode22State = 0;
        int ChangeLearnIrCode18State = 0;
        android.graphics.drawable.Drawable booleanChangeLearnIsLearnChangeLearnIrCode15StateInt1MboundView24AndroidDrawableControlTvMenuPressMboundView24AndroidDrawableControlTvMenuMboundView24AndroidDrawableControlTvMenu = null;
        int ChangeLearnIrCode23State = 0;
        android.graphics.drawable.Drawable booleanChangeLearnIsLearnChangeLearnIrCode21StateInt1MboundView9AndroidDrawableControlTvRightPressMboundView9AndroidDrawableControlTvRightMboundView9AndroidDrawableControlTvRight = null;
        int ChangeLearnIrCode19State = 0;
        boolean changeLearnIrCode22StateInt11 = false;
        boolean changeLearnIrCode15StateInt11 = false;
        boolean changeLearnIrCode17StateInt11 = false;
        boolean changeLearnIrCode13StateInt11 = false;
        boolean changeLearnIrCode24StateInt11 = false;
        com.garreto.smart.base.entity.IrCode.Info changeLearnIrCode16 = null;
        boolean changeLearnIrCode14StateInt11 = false;
        int ChangeLearnIrCode15State = 0;
        boolean changeLearnIrCode18StateInt11 = false;
        boolean changeLearnIrCode19StateInt11 = false;
        Boolean ChangeLearnIsLearnGet = null;
        boolean changeLearnIsLearn = false;
        boolean changeLearnIrCode12StateInt11 = false;
        java.util.List<com.garreto.smart.base.entity.IrCode.Info> ChangeLearnIrCodeGet = null;
        int ChangeLearnIrCode24State = 0;
        com.garreto.smart.base.entity.IrCode.Info changeLearnIrCode19 = null;
        com.garreto.smart.base.entity.IrCode.Info ChangeLearnIrCode24 = null;
        android.graphics.drawable.Drawable booleanChangeLearnIsLearnChangeLearnIrCode26StateInt1MboundView29AndroidDrawableControlPEnergyPressMboundView29AndroidDrawableControlPEnergyMboundView29AndroidDrawableControlPEnergy = null;
        android.graphics.drawable.Drawable booleanChangeLearnIsLearnChangeLearnIrCode12StateInt1MboundView33AndroidDrawableControlTvReturnPressMboundView33AndroidDrawableControlTvReturnMboundView33AndroidDrawableControlTvReturn = null;
        android.graphics.drawable.Drawable booleanChangeLearnIsLearnChangeLearnIrCode24StateInt1MboundView18AndroidDrawableControlTvChannelLeftPressMboundView18AndroidDrawableControlTvChannelLeftMboundView18AndroidDrawableControlTvChannelLeft = null;
        android.graphics.drawable.Drawable booleanChangeLearnIsLearnChangeLearnIrCode16StateInt1MboundView22AndroidDrawableControlTvVolAddPressMboundView22AndroidDrawableControlTvVolAddMboundView22AndroidDrawableControlTvVolAdd = null;
        com.garreto.smart.base.entity.IrCode.Info ChangeLearnIrCode21 = null;
        android.graphics.drawable.Drawable booleanChangeLearnIsLearnMboundView1AndroidDrawableDeviceControlTvMenuLearnMboundView1AndroidDrawableDeviceControlTvMenuControl = null;
        // Reads both variables once into locals, so a setter running on another thread cannot swap
        // them halfway through the pass.
        DeviceControlTvFragment.LearnChange changeLearn = mChangeLearn;
        android.graphics.drawable.Drawable booleanChangeLearnIsLearnChangeLearnIrCode13StateInt1MboundView27AndroidDrawableControlTvExitPressMboundView27AndroidDrawableControlTvExitMboundView27AndroidDrawableControlTvExit = null;
        android.databinding.ObservableField<Boolean> ChangeLearnIsLearn = null;
        android.graphics.drawable.Drawable booleanChangeLearnIsLearnChangeLearnIrCode0StateInt1MboundView3AndroidDrawableControlTvPowerPressMboundView3AndroidDrawableControlTvPowerMboundView3AndroidDrawableControlTvPower = null;
        android.databinding.ObservableField<List<IrCode.Info>> ChangeLearnIrCode = null;
        com.garreto.smart.base.entity.IrCode.Info ChangeLearnIrCode20 = null;
        android.graphics.drawable.Drawable booleanChangeLearnIsLearnChangeLearnIrCode20StateInt1MboundView7AndroidDrawableControlTvLeftPressMboundView7AndroidDrawableControlTvLeftMboundView7AndroidDrawableControlTvLeft = null;
        boolean changeLearnIrCode0StateInt11 = false;
        boolean changeLearnIrCode21StateInt11 = false;
        boolean changeLearnIrCode23StateInt11 = false;
        android.graphics.drawable.Drawable booleanChangeLearnIsLearnChangeLearnIrCode38StateInt1MboundView14AndroidDrawableControlTvPlayPressMboundView14AndroidDrawableControlTvPlayMboundView14AndroidDrawableControlTvPlay = null;
        android.graphics.drawable.Drawable booleanChangeLearnIsLearnChangeLearnIrCode17StateInt1MboundView20AndroidDrawableControlTvVolSmallPressMboundView20AndroidDrawableControlTvVolSmallMboundView20AndroidDrawableControlTvVolSmall = null;
        android.graphics.drawable.Drawable booleanChangeLearnIsLearnChangeLearnIrCode18StateInt1MboundView5AndroidDrawableControlTvUpPressMboundView5AndroidDrawableControlTvUpMboundView5AndroidDrawableControlTvUp = null;
        android.graphics.drawable.Drawable booleanChangeLearnIsLearnChangeLearnIrCode23StateInt1MboundView16AndroidDrawableControlTvChannelRightPressMboundView16AndroidDrawableControlTvChannelRightMboundView16AndroidDrawableControlTvChannelRight = null;
        boolean changeLearnIrCode26StateInt11 = false;
        BindingClick.Onclick onClick = mOnClick;
        int ChangeLearnIrCode20State = 0;
        boolean changeLearnIrCode16StateInt11 = false;
        boolean changeLearnIrCode20StateInt11 = false;
        com.garreto.smart.base.entity.IrCode.Info ChangeLearnIrCode15 = null;
        com.garreto.smart.base.entity.IrCode.Info changeLearnIrCode26 = null;
        int changeLearnIrCode26State = 0;
        com.garreto.smart.base.entity.IrCode.Info changeLearnIrCode23 = null;
        com.garreto.smart.base.entity.IrCode.Info ChangeLearnIrCode17 = null;
        com.garreto.smart.base.entity.IrCode.Info changeLearnIrCode38 = null;
        int changeLearnIrCode38State = 0;
        com.garreto.smart.base.entity.IrCode.Info ChangeLearnIrCode22 = null;
        int changeLearnIrCode16State = 0;
        com.garreto.smart.base.entity.IrCode.Info changeLearnIrCode13 = null;
        int changeLearnIrCode13State = 0;
        com.garreto.smart.base.entity.IrCode.Info changeLearnIrCode18 = null;
        com.garreto.smart.base.entity.IrCode.Info changeLearnIrCode0 = null;
        int changeLearnIrCode0State = 0;
        com.garreto.smart.base.entity.IrCode.Info changeLearnIrCode12 = null;
        int changeLearnIrCode12State = 0;
        com.garreto.smart.base.entity.IrCode.Info changeLearnIrCode14 = null;
        int changeLearnIrCode14State = 0;
        android.graphics.drawable.Drawable changeLearnIrCode21StateInt1MboundView9AndroidDrawableControlTvRightPressMboundView9AndroidDrawableControlTvRight = null;
        android.graphics.drawable.Drawable changeLearnIrCode15StateInt1MboundView24AndroidDrawableControlTvMenuPressMboundView24AndroidDrawableControlTvMenu = null;
        android.graphics.drawable.Drawable changeLearnIrCode26StateInt1MboundView29AndroidDrawableControlPEnergyPressMboundView29AndroidDrawableControlPEnergy = null;
        android.graphics.drawable.Drawable changeLearnIrCode23StateInt1MboundView16AndroidDrawableControlTvChannelRightPressMboundView16AndroidDrawableControlTvChannelRight = null;
        android.graphics.drawable.Drawable changeLearnIrCode17StateInt1MboundView20AndroidDrawableControlTvVolSmallPressMboundView20AndroidDrawableControlTvVolSmall = null;
        android.graphics.drawable.Drawable changeLearnIrCode38StateInt1MboundView14AndroidDrawableControlTvPlayPressMboundView14AndroidDrawableControlTvPlay = null;
        android.graphics.drawable.Drawable changeLearnIrCode22StateInt1IvTvOkAndroidDrawableControlTvOkPressIvTvOkAndroidDrawableControlTvOk = null;
        android.graphics.drawable.Drawable changeLearnIrCode16StateInt1MboundView22AndroidDrawableControlTvVolAddPressMboundView22AndroidDrawableControlTvVolAdd = null;
        android.graphics.drawable.Drawable changeLearnIrCode13StateInt1MboundView27AndroidDrawableControlTvExitPressMboundView27AndroidDrawableControlTvExit = null;
        android.graphics.drawable.Drawable changeLearnIrCode24StateInt1MboundView18AndroidDrawableControlTvChannelLeftPressMboundView18AndroidDrawableControlTvChannelLeft = null;
        android.graphics.drawable.Drawable changeLearnIrCode18StateInt1MboundView5AndroidDrawableControlTvUpPressMboundView5AndroidDrawableControlTvUp = null;
        android.graphics.drawable.Drawable changeLearnIrCode0StateInt1MboundView3AndroidDrawableControlTvPowerPressMboundView3AndroidDrawableControlTvPower = null;
        android.graphics.drawable.Drawable changeLearnIrCode12StateInt1MboundView33AndroidDrawableControlTvReturnPressMboundView33AndroidDrawableControlTvReturn = null;
        android.graphics.drawable.Drawable changeLearnIrCode20StateInt1MboundView7AndroidDrawableControlTvLeftPressMboundView7AndroidDrawableControlTvLeft = null;
        android.graphics.drawable.Drawable changeLearnIrCode14StateInt1MboundView31AndroidDrawableControlTvMutePressMboundView31AndroidDrawableControlTvMute = null;
        android.graphics.drawable.Drawable changeLearnIrCode19StateInt1MboundView11AndroidDrawableControlTvDownPressMboundView11AndroidDrawableControlTvDown = null;

        // Stage one runs on mask 0x17, which is ir_code (0x1), isLearn (0x2), changeLearn (0x4)
        // and invalidate (0x10); only onClick (0x8) is left out. Example: after setOnClick alone,
        // dirtyFlags is 0x8, so this stage, stage three and the image updates are all skipped.
        if ((dirtyFlags & 0x17L) != 0) {



                // With no LearnChange, ChangeLearnIsLearn stays null, which ends up as control
                // mode below.
                if (changeLearn != null) {
                    // read changeLearn.isLearn
                    ChangeLearnIsLearn = changeLearn.isLearn();
                }
                // Moves slot 1's listener to the current isLearn observable, replacing the
                // previous one. With null it removes the listener, so an old LearnChange's isLearn
                // no longer triggers rebinds.
                updateRegistration(1, ChangeLearnIsLearn);


                if (ChangeLearnIsLearn != null) {
                    // read changeLearn.isLearn.get()
                    ChangeLearnIsLearnGet = ChangeLearnIsLearn.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing LearnChange, a missing
                // observable or an unset value all mean control mode.
                changeLearnIsLearn = DynamicUtil.safeUnbox(ChangeLearnIsLearnGet);
            if((dirtyFlags & 0x17L) != 0) {
                // Learning mode sets one request bit per button for stage two: 0x40 item 14, 0x100
                // item 22, 0x4000 item 17, 0x40000 item 19, 0x1000000 item 15, 0x100000000 item
                // 21, 0x1000000000 item 18, 0x4000000000 item 23, 0x40000000000 item 16,
                // 0x400000000000 item 26, 0x1000000000000 item 12, 0x1000000000000000 item 24,
                // 0x4000000000000000 item 20; in the second word, 0x1 item 38, 0x10 item 13, 0x40
                // item 0. That is sixteen bits for sixteen buttons.
                if(changeLearnIsLearn) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 0x40000000000L;
                        dirtyFlags |= 0x400000000000L;
                        dirtyFlags |= 0x1000000000000L;
                        dirtyFlags |= 0x1000000000000000L;
                        dirtyFlags |= 0x4000000000000000L;
                    dirtyFlags_1 |= 0x1L;
                    dirtyFlags_1 |= 0x10L;
                    dirtyFlags_1 |= 0x40L;
                }
                else {
                        // Control mode sets sixteen other bits, none of which matches a request
                        // bit listed above. As a result, no stage-two block is entered and no list
                        // item is read in this mode.
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x2000000000L;
                        dirtyFlags |= 0x20000000000L;
                        dirtyFlags |= 0x200000000000L;
                        dirtyFlags |= 0x800000000000L;
                        dirtyFlags |= 0x800000000000000L;
                        dirtyFlags |= 0x2000000000000000L;
                        dirtyFlags |= 0x8000000000000000L;
                    dirtyFlags_1 |= 0x8L;
                    dirtyFlags_1 |= 0x20L;
                }
            }
                // The mode icon depends only on isLearn, so it is recomputed on mask 0x16
                // (isLearn, changeLearn, invalidate). A change to the ir_code list alone (0x1)
                // keeps the icon already shown.
                if ((dirtyFlags & 0x16L) != 0) {
                    if(changeLearnIsLearn) {
                        dirtyFlags_1 |= 0x4L;
                        // read changeLearn.isLearn ? @drawable/device_control_tv_menu_learn : @drawable/device_control_tv_menu_control
                        booleanChangeLearnIsLearnMboundView1AndroidDrawableDeviceControlTvMenuLearnMboundView1AndroidDrawableDeviceControlTvMenuControl = getDrawableFromResource(mboundView1, R.drawable.device_control_tv_menu_learn);
                    }
                    else {
                        dirtyFlags_1 |= 0x2L;
                        // read changeLearn.isLearn ? @drawable/device_control_tv_menu_learn : @drawable/device_control_tv_menu_control
                        booleanChangeLearnIsLearnMboundView1AndroidDrawableDeviceControlTvMenuLearnMboundView1AndroidDrawableDeviceControlTvMenuControl = getDrawableFromResource(mboundView1, R.drawable.device_control_tv_menu_control);
                    }
                }
        }
        // Stage two runs only if stage one set at least one request bit. The first-word mask is
        // the union of the thirteen first-word bits and 0x51 covers the three second-word bits. No
        // setter, observable or invalidateAll raises these bits directly. Example: invalidateAll
        // with isLearn true gives 0x10, stage one adds all sixteen bits, and this block runs.
        if ((dirtyFlags & 0x5001445101044140L) != 0 || (dirtyFlags_1 & 0x51L) != 0) {



                // Reads the ir_code observable from the same LearnChange used for isLearn.
                if (changeLearn != null) {
                    // read changeLearn.ir_code
                    ChangeLearnIrCode = changeLearn.getIr_code();
                }
                // Points slot 0's listener at the current ir_code observable. This happens only on
                // passes that reach stage two, that is, in learning mode.
                updateRegistration(0, ChangeLearnIrCode);


                // If the observable holds no list, every getFromList call below is skipped and
                // each item stays null, so every button takes its plain drawable.
                if (ChangeLearnIrCode != null) {
                    // read changeLearn.ir_code.get()
                    ChangeLearnIrCodeGet = ChangeLearnIrCode.get();
                }
            // Item 21 drives mboundView9. getFromList returns null for a null list or an index
            // outside it. Example: with a 20-element list (indices 0 to 19), item 21 is null, its
            // state stays 0, and control_tv_right is chosen. Only a state of exactly 1 selects
            // control_tv_right_press.
            if((dirtyFlags & 0x100000000L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    // read changeLearn.ir_code.get().get(21)
                    ChangeLearnIrCode21 = getFromList(ChangeLearnIrCodeGet, 21);
                }
                if (ChangeLearnIrCode21 != null) {
                    // read changeLearn.ir_code.get().get(21).getState()
                    ChangeLearnIrCode21State = ChangeLearnIrCode21.getState();
                }


                // read changeLearn.ir_code.get().get(21).getState() == 1
                changeLearnIrCode21StateInt11 = (ChangeLearnIrCode21State) == (1);
            if((dirtyFlags & 0x100000000L) != 0) {
                if(changeLearnIrCode21StateInt11) {
                        dirtyFlags |= 0x400000000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000000L;
                }
            }
                if(changeLearnIrCode21StateInt11) {
                    // read changeLearn.ir_code.get().get(21).getState() == 1 ? @drawable/control_tv_right_press : @drawable/control_tv_right
                    changeLearnIrCode21StateInt1MboundView9AndroidDrawableControlTvRightPressMboundView9AndroidDrawableControlTvRight = getDrawableFromResource(mboundView9, R.drawable.control_tv_right_press);
                }
                else {
                    // read changeLearn.ir_code.get().get(21).getState() == 1 ? @drawable/control_tv_right_press : @drawable/control_tv_right
                    changeLearnIrCode21StateInt1MboundView9AndroidDrawableControlTvRightPressMboundView9AndroidDrawableControlTvRight = getDrawableFromResource(mboundView9, R.drawable.control_tv_right);
                }
            }
            // Item 15 drives mboundView24. Only a state of exactly 1 counts as pressed. Example:
            // state 2 fails the == 1 test and gives control_tv_menu, the same result as state 0 or
            // a missing item.
            if((dirtyFlags & 0x1000000L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    // read changeLearn.ir_code.get().get(15)
                    ChangeLearnIrCode15 = getFromList(ChangeLearnIrCodeGet, 15);
                }
                if (ChangeLearnIrCode15 != null) {
                    // read changeLearn.ir_code.get().get(15).getState()
                    ChangeLearnIrCode15State = ChangeLearnIrCode15.getState();
                }


                // read changeLearn.ir_code.get().get(15).getState() == 1
                changeLearnIrCode15StateInt11 = (ChangeLearnIrCode15State) == (1);
            if((dirtyFlags & 0x1000000L) != 0) {
                if(changeLearnIrCode15StateInt11) {
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000000L;
                }
            }
                if(changeLearnIrCode15StateInt11) {
                    // read changeLearn.ir_code.get().get(15).getState() == 1 ? @drawable/control_tv_menu_press : @drawable/control_tv_menu
                    changeLearnIrCode15StateInt1MboundView24AndroidDrawableControlTvMenuPressMboundView24AndroidDrawableControlTvMenu = getDrawableFromResource(mboundView24, R.drawable.control_tv_menu_press);
                }
                else {
                    // read changeLearn.ir_code.get().get(15).getState() == 1 ? @drawable/control_tv_menu_press : @drawable/control_tv_menu
                    changeLearnIrCode15StateInt1MboundView24AndroidDrawableControlTvMenuPressMboundView24AndroidDrawableControlTvMenu = getDrawableFromResource(mboundView24, R.drawable.control_tv_menu);
                }
            }
            // Item 26 drives mboundView29 through its request bit 0x400000000000. The list needs
            // at least 27 entries before control_p_energy_press can appear.
            if((dirtyFlags & 0x400000000000L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    // read changeLearn.ir_code.get().get(26)
                    changeLearnIrCode26 = getFromList(ChangeLearnIrCodeGet, 26);
                }
                if (changeLearnIrCode26 != null) {
                    // read changeLearn.ir_code.get().get(26).getState()
                    changeLearnIrCode26State = changeLearnIrCode26.getState();
                }


                // read changeLearn.ir_code.get().get(26).getState() == 1
                changeLearnIrCode26StateInt11 = (changeLearnIrCode26State) == (1);
            if((dirtyFlags & 0x400000000000L) != 0) {
                if(changeLearnIrCode26StateInt11) {
                        dirtyFlags |= 0x100000000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000000L;
                }
            }
                if(changeLearnIrCode26StateInt11) {
                    // read changeLearn.ir_code.get().get(26).getState() == 1 ? @drawable/control_p_energy_press : @drawable/control_p_energy
                    changeLearnIrCode26StateInt1MboundView29AndroidDrawableControlPEnergyPressMboundView29AndroidDrawableControlPEnergy = getDrawableFromResource(mboundView29, R.drawable.control_p_energy_press);
                }
                else {
                    // read changeLearn.ir_code.get().get(26).getState() == 1 ? @drawable/control_p_energy_press : @drawable/control_p_energy
                    changeLearnIrCode26StateInt1MboundView29AndroidDrawableControlPEnergyPressMboundView29AndroidDrawableControlPEnergy = getDrawableFromResource(mboundView29, R.drawable.control_p_energy);
                }
            }
            // Item 23 drives mboundView16. A null Info stored at index 23 is handled like a
            // missing one: its state stays 0 and control_tv_channel_right is chosen.
            if((dirtyFlags & 0x4000000000L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    // read changeLearn.ir_code.get().get(23)
                    changeLearnIrCode23 = getFromList(ChangeLearnIrCodeGet, 23);
                }
                if (changeLearnIrCode23 != null) {
                    // read changeLearn.ir_code.get().get(23).getState()
                    ChangeLearnIrCode23State = changeLearnIrCode23.getState();
                }


                // read changeLearn.ir_code.get().get(23).getState() == 1
                changeLearnIrCode23StateInt11 = (ChangeLearnIrCode23State) == (1);
            if((dirtyFlags & 0x4000000000L) != 0) {
                if(changeLearnIrCode23StateInt11) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
                if(changeLearnIrCode23StateInt11) {
                    // read changeLearn.ir_code.get().get(23).getState() == 1 ? @drawable/control_tv_channel_right_press : @drawable/control_tv_channel_right
                    changeLearnIrCode23StateInt1MboundView16AndroidDrawableControlTvChannelRightPressMboundView16AndroidDrawableControlTvChannelRight = getDrawableFromResource(mboundView16, R.drawable.control_tv_channel_right_press);
                }
                else {
                    // read changeLearn.ir_code.get().get(23).getState() == 1 ? @drawable/control_tv_channel_right_press : @drawable/control_tv_channel_right
                    changeLearnIrCode23StateInt1MboundView16AndroidDrawableControlTvChannelRightPressMboundView16AndroidDrawableControlTvChannelRight = getDrawableFromResource(mboundView16, R.drawable.control_tv_channel_right);
                }
            }
            // Item 17 drives mboundView20 with the control_tv_vol_small drawables. It is requested
            // through bit 0x4000, which stage one sets only in learning mode.
            if((dirtyFlags & 0x4000L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    // read changeLearn.ir_code.get().get(17)
                    ChangeLearnIrCode17 = getFromList(ChangeLearnIrCodeGet, 17);
                }
                if (ChangeLearnIrCode17 != null) {
                    // read changeLearn.ir_code.get().get(17).getState()
                    ChangeLearnIrCode17State = ChangeLearnIrCode17.getState();
                }


                // read changeLearn.ir_code.get().get(17).getState() == 1
                changeLearnIrCode17StateInt11 = (ChangeLearnIrCode17State) == (1);
            if((dirtyFlags & 0x4000L) != 0) {
                if(changeLearnIrCode17StateInt11) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
                if(changeLearnIrCode17StateInt11) {
                    // read changeLearn.ir_code.get().get(17).getState() == 1 ? @drawable/control_tv_vol_small_press : @drawable/control_tv_vol_small
                    changeLearnIrCode17StateInt1MboundView20AndroidDrawableControlTvVolSmallPressMboundView20AndroidDrawableControlTvVolSmall = getDrawableFromResource(mboundView20, R.drawable.control_tv_vol_small_press);
                }
                else {
                    // read changeLearn.ir_code.get().get(17).getState() == 1 ? @drawable/control_tv_vol_small_press : @drawable/control_tv_vol_small
                    changeLearnIrCode17StateInt1MboundView20AndroidDrawableControlTvVolSmallPressMboundView20AndroidDrawableControlTvVolSmall = getDrawableFromResource(mboundView20, R.drawable.control_tv_vol_small);
                }
            }
            // Item 38 drives mboundView14, using request bit 0x1 of the second word. The list
            // needs at least 39 entries; with 38 entries (indices 0 to 37), getFromList returns
            // null and control_tv_play is chosen.
            if((dirtyFlags_1 & 0x1L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    // read changeLearn.ir_code.get().get(38)
                    changeLearnIrCode38 = getFromList(ChangeLearnIrCodeGet, 38);
                }
                if (changeLearnIrCode38 != null) {
                    // read changeLearn.ir_code.get().get(38).getState()
                    changeLearnIrCode38State = changeLearnIrCode38.getState();
                }


                // read changeLearn.ir_code.get().get(38).getState() == 1
                changeLearnIrCode38StateInt11 = (changeLearnIrCode38State) == (1);
            if((dirtyFlags_1 & 0x1L) != 0) {
                if(changeLearnIrCode38StateInt11) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
                if(changeLearnIrCode38StateInt11) {
                    // read changeLearn.ir_code.get().get(38).getState() == 1 ? @drawable/control_tv_play_press : @drawable/control_tv_play
                    changeLearnIrCode38StateInt1MboundView14AndroidDrawableControlTvPlayPressMboundView14AndroidDrawableControlTvPlay = getDrawableFromResource(mboundView14, R.drawable.control_tv_play_press);
                }
                else {
                    // read changeLearn.ir_code.get().get(38).getState() == 1 ? @drawable/control_tv_play_press : @drawable/control_tv_play
                    changeLearnIrCode38StateInt1MboundView14AndroidDrawableControlTvPlayPressMboundView14AndroidDrawableControlTvPlay = getDrawableFromResource(mboundView14, R.drawable.control_tv_play);
                }
            }
            // Item 22 drives ivTvOk, the same view that is wired with click code 23 below. State 1
            // gives control_tv_ok_press; anything else, including a short list, gives
            // control_tv_ok.
            if((dirtyFlags & 0x100L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    // read changeLearn.ir_code.get().get(22)
                    ChangeLearnIrCode22 = getFromList(ChangeLearnIrCodeGet, 22);
                }
                if (ChangeLearnIrCode22 != null) {
                    // read changeLearn.ir_code.get().get(22).getState()
                    ChangeLearnIrCode22State = ChangeLearnIrCode22.getState();
                }


                // read changeLearn.ir_code.get().get(22).getState() == 1
                changeLearnIrCode22StateInt11 = (ChangeLearnIrCode22State) == (1);
            if((dirtyFlags & 0x100L) != 0) {
                if(changeLearnIrCode22StateInt11) {
                        dirtyFlags |= 0x10000000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000000L;
                }
            }
                if(changeLearnIrCode22StateInt11) {
                    // read changeLearn.ir_code.get().get(22).getState() == 1 ? @drawable/control_tv_ok_press : @drawable/control_tv_ok
                    changeLearnIrCode22StateInt1IvTvOkAndroidDrawableControlTvOkPressIvTvOkAndroidDrawableControlTvOk = getDrawableFromResource(ivTvOk, R.drawable.control_tv_ok_press);
                }
                else {
                    // read changeLearn.ir_code.get().get(22).getState() == 1 ? @drawable/control_tv_ok_press : @drawable/control_tv_ok
                    changeLearnIrCode22StateInt1IvTvOkAndroidDrawableControlTvOkPressIvTvOkAndroidDrawableControlTvOk = getDrawableFromResource(ivTvOk, R.drawable.control_tv_ok);
                }
            }
            // Item 16 drives mboundView22 with the control_tv_vol_add drawables, requested through
            // bit 0x40000000000.
            if((dirtyFlags & 0x40000000000L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    // read changeLearn.ir_code.get().get(16)
                    changeLearnIrCode16 = getFromList(ChangeLearnIrCodeGet, 16);
                }
                if (changeLearnIrCode16 != null) {
                    // read changeLearn.ir_code.get().get(16).getState()
                    changeLearnIrCode16State = changeLearnIrCode16.getState();
                }


                // read changeLearn.ir_code.get().get(16).getState() == 1
                changeLearnIrCode16StateInt11 = (changeLearnIrCode16State) == (1);
            if((dirtyFlags & 0x40000000000L) != 0) {
                if(changeLearnIrCode16StateInt11) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
                if(changeLearnIrCode16StateInt11) {
                    // read changeLearn.ir_code.get().get(16).getState() == 1 ? @drawable/control_tv_vol_add_press : @drawable/control_tv_vol_add
                    changeLearnIrCode16StateInt1MboundView22AndroidDrawableControlTvVolAddPressMboundView22AndroidDrawableControlTvVolAdd = getDrawableFromResource(mboundView22, R.drawable.control_tv_vol_add_press);
                }
                else {
                    // read changeLearn.ir_code.get().get(16).getState() == 1 ? @drawable/control_tv_vol_add_press : @drawable/control_tv_vol_add
                    changeLearnIrCode16StateInt1MboundView22AndroidDrawableControlTvVolAddPressMboundView22AndroidDrawableControlTvVolAdd = getDrawableFromResource(mboundView22, R.drawable.control_tv_vol_add);
                }
            }
            // Item 13 drives mboundView27, requested through second-word bit 0x10. Example: a list
            // whose item 13 reports state 1 gives control_tv_exit_press when learning.
            if((dirtyFlags_1 & 0x10L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    // read changeLearn.ir_code.get().get(13)
                    changeLearnIrCode13 = getFromList(ChangeLearnIrCodeGet, 13);
                }
                if (changeLearnIrCode13 != null) {
                    // read changeLearn.ir_code.get().get(13).getState()
                    changeLearnIrCode13State = changeLearnIrCode13.getState();
                }


                // read changeLearn.ir_code.get().get(13).getState() == 1
                changeLearnIrCode13StateInt11 = (changeLearnIrCode13State) == (1);
            if((dirtyFlags_1 & 0x10L) != 0) {
                if(changeLearnIrCode13StateInt11) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                if(changeLearnIrCode13StateInt11) {
                    // read changeLearn.ir_code.get().get(13).getState() == 1 ? @drawable/control_tv_exit_press : @drawable/control_tv_exit
                    changeLearnIrCode13StateInt1MboundView27AndroidDrawableControlTvExitPressMboundView27AndroidDrawableControlTvExit = getDrawableFromResource(mboundView27, R.drawable.control_tv_exit_press);
                }
                else {
                    // read changeLearn.ir_code.get().get(13).getState() == 1 ? @drawable/control_tv_exit_press : @drawable/control_tv_exit
                    changeLearnIrCode13StateInt1MboundView27AndroidDrawableControlTvExitPressMboundView27AndroidDrawableControlTvExit = getDrawableFromResource(mboundView27, R.drawable.control_tv_exit);
                }
            }
            // Item 24 drives mboundView18, requested through bit 0x1000000000000000. That bit is
            // inside the 0x5... mask of stage two, so both must change together if the bit ever
            // moves.
            if((dirtyFlags & 0x1000000000000000L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    // read changeLearn.ir_code.get().get(24)
                    ChangeLearnIrCode24 = getFromList(ChangeLearnIrCodeGet, 24);
                }
                if (ChangeLearnIrCode24 != null) {
                    // read changeLearn.ir_code.get().get(24).getState()
                    ChangeLearnIrCode24State = ChangeLearnIrCode24.getState();
                }


                // read changeLearn.ir_code.get().get(24).getState() == 1
                changeLearnIrCode24StateInt11 = (ChangeLearnIrCode24State) == (1);
            if((dirtyFlags & 0x1000000000000000L) != 0) {
                if(changeLearnIrCode24StateInt11) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                if(changeLearnIrCode24StateInt11) {
                    // read changeLearn.ir_code.get().get(24).getState() == 1 ? @drawable/control_tv_channel_left_press : @drawable/control_tv_channel_left
                    changeLearnIrCode24StateInt1MboundView18AndroidDrawableControlTvChannelLeftPressMboundView18AndroidDrawableControlTvChannelLeft = getDrawableFromResource(mboundView18, R.drawable.control_tv_channel_left_press);
                }
                else {
                    // read changeLearn.ir_code.get().get(24).getState() == 1 ? @drawable/control_tv_channel_left_press : @drawable/control_tv_channel_left
                    changeLearnIrCode24StateInt1MboundView18AndroidDrawableControlTvChannelLeftPressMboundView18AndroidDrawableControlTvChannelLeft = getDrawableFromResource(mboundView18, R.drawable.control_tv_channel_left);
                }
            }
            // Item 18 drives mboundView5 with the control_tv_up drawables, requested through bit
            // 0x1000000000.
            if((dirtyFlags & 0x1000000000L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    // read changeLearn.ir_code.get().get(18)
                    changeLearnIrCode18 = getFromList(ChangeLearnIrCodeGet, 18);
                }
                if (changeLearnIrCode18 != null) {
                    // read changeLearn.ir_code.get().get(18).getState()
                    ChangeLearnIrCode18State = changeLearnIrCode18.getState();
                }


                // read changeLearn.ir_code.get().get(18).getState() == 1
                changeLearnIrCode18StateInt11 = (ChangeLearnIrCode18State) == (1);
            if((dirtyFlags & 0x1000000000L) != 0) {
                if(changeLearnIrCode18StateInt11) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
                if(changeLearnIrCode18StateInt11) {
                    // read changeLearn.ir_code.get().get(18).getState() == 1 ? @drawable/control_tv_up_press : @drawable/control_tv_up
                    changeLearnIrCode18StateInt1MboundView5AndroidDrawableControlTvUpPressMboundView5AndroidDrawableControlTvUp = getDrawableFromResource(mboundView5, R.drawable.control_tv_up_press);
                }
                else {
                    // read changeLearn.ir_code.get().get(18).getState() == 1 ? @drawable/control_tv_up_press : @drawable/control_tv_up
                    changeLearnIrCode18StateInt1MboundView5AndroidDrawableControlTvUpPressMboundView5AndroidDrawableControlTvUp = getDrawableFromResource(mboundView5, R.drawable.control_tv_up);
                }
            }
            // Item 0 drives mboundView3, requested through second-word bit 0x40. Even index 0 is
            // guarded: getFromList on an empty list returns null, so the state stays 0 and
            // control_tv_power is chosen.
            if((dirtyFlags_1 & 0x40L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    // read changeLearn.ir_code.get().get(0)
                    changeLearnIrCode0 = getFromList(ChangeLearnIrCodeGet, 0);
                }
                if (changeLearnIrCode0 != null) {
                    // read changeLearn.ir_code.get().get(0).getState()
                    changeLearnIrCode0State = changeLearnIrCode0.getState();
                }


                // read changeLearn.ir_code.get().get(0).getState() == 1
                changeLearnIrCode0StateInt11 = (changeLearnIrCode0State) == (1);
            if((dirtyFlags_1 & 0x40L) != 0) {
                if(changeLearnIrCode0StateInt11) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
                if(changeLearnIrCode0StateInt11) {
                    // read changeLearn.ir_code.get().get(0).getState() == 1 ? @drawable/control_tv_power_press : @drawable/control_tv_power
                    changeLearnIrCode0StateInt1MboundView3AndroidDrawableControlTvPowerPressMboundView3AndroidDrawableControlTvPower = getDrawableFromResource(mboundView3, R.drawable.control_tv_power_press);
                }
                else {
                    // read changeLearn.ir_code.get().get(0).getState() == 1 ? @drawable/control_tv_power_press : @drawable/control_tv_power
                    changeLearnIrCode0StateInt1MboundView3AndroidDrawableControlTvPowerPressMboundView3AndroidDrawableControlTvPower = getDrawableFromResource(mboundView3, R.drawable.control_tv_power);
                }
            }
            // Item 12 drives mboundView33 with the control_tv_return drawables, requested through
            // bit 0x1000000000000.
            if((dirtyFlags & 0x1000000000000L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    // read changeLearn.ir_code.get().get(12)
                    changeLearnIrCode12 = getFromList(ChangeLearnIrCodeGet, 12);
                }
                if (changeLearnIrCode12 != null) {
                    // read changeLearn.ir_code.get().get(12).getState()
                    changeLearnIrCode12State = changeLearnIrCode12.getState();
                }


                // read changeLearn.ir_code.get().get(12).getState() == 1
                changeLearnIrCode12StateInt11 = (changeLearnIrCode12State) == (1);
            if((dirtyFlags & 0x1000000000000L) != 0) {
                if(changeLearnIrCode12StateInt11) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                if(changeLearnIrCode12StateInt11) {
                    // read changeLearn.ir_code.get().get(12).getState() == 1 ? @drawable/control_tv_return_press : @drawable/control_tv_return
                    changeLearnIrCode12StateInt1MboundView33AndroidDrawableControlTvReturnPressMboundView33AndroidDrawableControlTvReturn = getDrawableFromResource(mboundView33, R.drawable.control_tv_return_press);
                }
                else {
                    // read changeLearn.ir_code.get().get(12).getState() == 1 ? @drawable/control_tv_return_press : @drawable/control_tv_return
                    changeLearnIrCode12StateInt1MboundView33AndroidDrawableControlTvReturnPressMboundView33AndroidDrawableControlTvReturn = getDrawableFromResource(mboundView33, R.drawable.control_tv_return);
                }
            }
            // Item 20 drives mboundView7, requested through bit 0x4000000000000000. Example: a
            // list of exactly 21 entries whose last entry has state 1 gives control_tv_left_press.
            if((dirtyFlags & 0x4000000000000000L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    // read changeLearn.ir_code.get().get(20)
                    ChangeLearnIrCode20 = getFromList(ChangeLearnIrCodeGet, 20);
                }
                if (ChangeLearnIrCode20 != null) {
                    // read changeLearn.ir_code.get().get(20).getState()
                    ChangeLearnIrCode20State = ChangeLearnIrCode20.getState();
                }


                // read changeLearn.ir_code.get().get(20).getState() == 1
                changeLearnIrCode20StateInt11 = (ChangeLearnIrCode20State) == (1);
            if((dirtyFlags & 0x4000000000000000L) != 0) {
                if(changeLearnIrCode20StateInt11) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
                if(changeLearnIrCode20StateInt11) {
                    // read changeLearn.ir_code.get().get(20).getState() == 1 ? @drawable/control_tv_left_press : @drawable/control_tv_left
                    changeLearnIrCode20StateInt1MboundView7AndroidDrawableControlTvLeftPressMboundView7AndroidDrawableControlTvLeft = getDrawableFromResource(mboundView7, R.drawable.control_tv_left_press);
                }
                else {
                    // read changeLearn.ir_code.get().get(20).getState() == 1 ? @drawable/control_tv_left_press : @drawable/control_tv_left
                    changeLearnIrCode20StateInt1MboundView7AndroidDrawableControlTvLeftPressMboundView7AndroidDrawableControlTvLeft = getDrawableFromResource(mboundView7, R.drawable.control_tv_left);
                }
            }
            // Item 14 drives mboundView31 with the control_tv_mute drawables, requested through
            // bit 0x40.
            if((dirtyFlags & 0x40L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    // read changeLearn.ir_code.get().get(14)
                    changeLearnIrCode14 = getFromList(ChangeLearnIrCodeGet, 14);
                }
                if (changeLearnIrCode14 != null) {
                    // read changeLearn.ir_code.get().get(14).getState()
                    changeLearnIrCode14State = changeLearnIrCode14.getState();
                }


                // read changeLearn.ir_code.get().get(14).getState() == 1
                changeLearnIrCode14StateInt11 = (changeLearnIrCode14State) == (1);
            if((dirtyFlags & 0x40L) != 0) {
                if(changeLearnIrCode14StateInt11) {
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
            }
                if(changeLearnIrCode14StateInt11) {
                    // read changeLearn.ir_code.get().get(14).getState() == 1 ? @drawable/control_tv_mute_press : @drawable/control_tv_mute
                    changeLearnIrCode14StateInt1MboundView31AndroidDrawableControlTvMutePressMboundView31AndroidDrawableControlTvMute = getDrawableFromResource(mboundView31, R.drawable.control_tv_mute_press);
                }
                else {
                    // read changeLearn.ir_code.get().get(14).getState() == 1 ? @drawable/control_tv_mute_press : @drawable/control_tv_mute
                    changeLearnIrCode14StateInt1MboundView31AndroidDrawableControlTvMutePressMboundView31AndroidDrawableControlTvMute = getDrawableFromResource(mboundView31, R.drawable.control_tv_mute);
                }
            }
            // Item 19 drives mboundView11 with the control_tv_down drawables, requested through
            // bit 0x40000.
            if((dirtyFlags & 0x40000L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    // read changeLearn.ir_code.get().get(19)
                    changeLearnIrCode19 = getFromList(ChangeLearnIrCodeGet, 19);
                }
                if (changeLearnIrCode19 != null) {
                    // read changeLearn.ir_code.get().get(19).getState()
                    ChangeLearnIrCode19State = changeLearnIrCode19.getState();
                }


                // read changeLearn.ir_code.get().get(19).getState() == 1
                changeLearnIrCode19StateInt11 = (ChangeLearnIrCode19State) == (1);
            if((dirtyFlags & 0x40000L) != 0) {
                if(changeLearnIrCode19StateInt11) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                if(changeLearnIrCode19StateInt11) {
                    // read changeLearn.ir_code.get().get(19).getState() == 1 ? @drawable/control_tv_down_press : @drawable/control_tv_down
                    changeLearnIrCode19StateInt1MboundView11AndroidDrawableControlTvDownPressMboundView11AndroidDrawableControlTvDown = getDrawableFromResource(mboundView11, R.drawable.control_tv_down_press);
                }
                else {
                    // read changeLearn.ir_code.get().get(19).getState() == 1 ? @drawable/control_tv_down_press : @drawable/control_tv_down
                    changeLearnIrCode19StateInt1MboundView11AndroidDrawableControlTvDownPressMboundView11AndroidDrawableControlTvDown = getDrawableFromResource(mboundView11, R.drawable.control_tv_down);
                }
            }
        }
        // Stage three uses the same 0x17 mask as stage one, so every time isLearn is re-read, all
        // sixteen final drawables are chosen again. Learning mode takes the stage-two result,
        // which is never null because each requested item block assigns a drawable. Control mode
        // loads the plain drawable directly. Example: item 14 with state 1 while isLearn is false
        // still shows control_tv_mute, because stage two never ran.
        if ((dirtyFlags & 0x17L) != 0) {
            if(changeLearnIsLearn) {
                booleanChangeLearnIsLearnChangeLearnIrCode14StateInt1MboundView31AndroidDrawableControlTvMutePressMboundView31AndroidDrawableControlTvMuteMboundView31AndroidDrawableControlTvMute = changeLearnIrCode14StateInt1MboundView31AndroidDrawableControlTvMutePressMboundView31AndroidDrawableControlTvMute;
            }
            else {
                booleanChangeLearnIsLearnChangeLearnIrCode14StateInt1MboundView31AndroidDrawableControlTvMutePressMboundView31AndroidDrawableControlTvMuteMboundView31AndroidDrawableControlTvMute = getDrawableFromResource(mboundView31, R.drawable.control_tv_mute);
            }
            // OK button: in learning mode this uses the item 22 result; otherwise it loads
            // control_tv_ok for ivTvOk.
            if(changeLearnIsLearn) {
                booleanChangeLearnIsLearnChangeLearnIrCode22StateInt1IvTvOkAndroidDrawableControlTvOkPressIvTvOkAndroidDrawableControlTvOkIvTvOkAndroidDrawableControlTvOk = changeLearnIrCode22StateInt1IvTvOkAndroidDrawableControlTvOkPressIvTvOkAndroidDrawableControlTvOk;
            }
            else {
                booleanChangeLearnIsLearnChangeLearnIrCode22StateInt1IvTvOkAndroidDrawableControlTvOkPressIvTvOkAndroidDrawableControlTvOkIvTvOkAndroidDrawableControlTvOk = getDrawableFromResource(ivTvOk, R.drawable.control_tv_ok);
            }
            if(changeLearnIsLearn) {
                booleanChangeLearnIsLearnChangeLearnIrCode17StateInt1MboundView20AndroidDrawableControlTvVolSmallPressMboundView20AndroidDrawableControlTvVolSmallMboundView20AndroidDrawableControlTvVolSmall = changeLearnIrCode17StateInt1MboundView20AndroidDrawableControlTvVolSmallPressMboundView20AndroidDrawableControlTvVolSmall;
            }
            else {
                booleanChangeLearnIsLearnChangeLearnIrCode17StateInt1MboundView20AndroidDrawableControlTvVolSmallPressMboundView20AndroidDrawableControlTvVolSmallMboundView20AndroidDrawableControlTvVolSmall = getDrawableFromResource(mboundView20, R.drawable.control_tv_vol_small);
            }
            if(changeLearnIsLearn) {
                booleanChangeLearnIsLearnChangeLearnIrCode19StateInt1MboundView11AndroidDrawableControlTvDownPressMboundView11AndroidDrawableControlTvDownMboundView11AndroidDrawableControlTvDown = changeLearnIrCode19StateInt1MboundView11AndroidDrawableControlTvDownPressMboundView11AndroidDrawableControlTvDown;
            }
            else {
                booleanChangeLearnIsLearnChangeLearnIrCode19StateInt1MboundView11AndroidDrawableControlTvDownPressMboundView11AndroidDrawableControlTvDownMboundView11AndroidDrawableControlTvDown = getDrawableFromResource(mboundView11, R.drawable.control_tv_down);
            }
            if(changeLearnIsLearn) {
                booleanChangeLearnIsLearnChangeLearnIrCode15StateInt1MboundView24AndroidDrawableControlTvMenuPressMboundView24AndroidDrawableControlTvMenuMboundView24AndroidDrawableControlTvMenu = changeLearnIrCode15StateInt1MboundView24AndroidDrawableControlTvMenuPressMboundView24AndroidDrawableControlTvMenu;
            }
            else {
                booleanChangeLearnIsLearnChangeLearnIrCode15StateInt1MboundView24AndroidDrawableControlTvMenuPressMboundView24AndroidDrawableControlTvMenuMboundView24AndroidDrawableControlTvMenu = getDrawableFromResource(mboundView24, R.drawable.control_tv_menu);
            }
            if(changeLearnIsLearn) {
                booleanChangeLearnIsLearnChangeLearnIrCode21StateInt1MboundView9AndroidDrawableControlTvRightPressMboundView9AndroidDrawableControlTvRightMboundView9AndroidDrawableControlTvRight = changeLearnIrCode21StateInt1MboundView9AndroidDrawableControlTvRightPressMboundView9AndroidDrawableControlTvRight;
            }
            else {
                booleanChangeLearnIsLearnChangeLearnIrCode21StateInt1MboundView9AndroidDrawableControlTvRightPressMboundView9AndroidDrawableControlTvRightMboundView9AndroidDrawableControlTvRight = getDrawableFromResource(mboundView9, R.drawable.control_tv_right);
            }
            if(changeLearnIsLearn) {
                booleanChangeLearnIsLearnChangeLearnIrCode18StateInt1MboundView5AndroidDrawableControlTvUpPressMboundView5AndroidDrawableControlTvUpMboundView5AndroidDrawableControlTvUp = changeLearnIrCode18StateInt1MboundView5AndroidDrawableControlTvUpPressMboundView5AndroidDrawableControlTvUp;
            }
            else {
                booleanChangeLearnIsLearnChangeLearnIrCode18StateInt1MboundView5AndroidDrawableControlTvUpPressMboundView5AndroidDrawableControlTvUpMboundView5AndroidDrawableControlTvUp = getDrawableFromResource(mboundView5, R.drawable.control_tv_up);
            }
            if(changeLearnIsLearn) {
                booleanChangeLearnIsLearnChangeLearnIrCode23StateInt1MboundView16AndroidDrawableControlTvChannelRightPressMboundView16AndroidDrawableControlTvChannelRightMboundView16AndroidDrawableControlTvChannelRight = changeLearnIrCode23StateInt1MboundView16AndroidDrawableControlTvChannelRightPressMboundView16AndroidDrawableControlTvChannelRight;
            }
            else {
                booleanChangeLearnIsLearnChangeLearnIrCode23StateInt1MboundView16AndroidDrawableControlTvChannelRightPressMboundView16AndroidDrawableControlTvChannelRightMboundView16AndroidDrawableControlTvChannelRight = getDrawableFromResource(mboundView16, R.drawable.control_tv_channel_right);
            }
            if(changeLearnIsLearn) {
                booleanChangeLearnIsLearnChangeLearnIrCode16StateInt1MboundView22AndroidDrawableControlTvVolAddPressMboundView22AndroidDrawableControlTvVolAddMboundView22AndroidDrawableControlTvVolAdd = changeLearnIrCode16StateInt1MboundView22AndroidDrawableControlTvVolAddPressMboundView22AndroidDrawableControlTvVolAdd;
            }
            else {
                booleanChangeLearnIsLearnChangeLearnIrCode16StateInt1MboundView22AndroidDrawableControlTvVolAddPressMboundView22AndroidDrawableControlTvVolAddMboundView22AndroidDrawableControlTvVolAdd = getDrawableFromResource(mboundView22, R.drawable.control_tv_vol_add);
            }
            if(changeLearnIsLearn) {
                booleanChangeLearnIsLearnChangeLearnIrCode26StateInt1MboundView29AndroidDrawableControlPEnergyPressMboundView29AndroidDrawableControlPEnergyMboundView29AndroidDrawableControlPEnergy = changeLearnIrCode26StateInt1MboundView29AndroidDrawableControlPEnergyPressMboundView29AndroidDrawableControlPEnergy;
            }
            else {
                booleanChangeLearnIsLearnChangeLearnIrCode26StateInt1MboundView29AndroidDrawableControlPEnergyPressMboundView29AndroidDrawableControlPEnergyMboundView29AndroidDrawableControlPEnergy = getDrawableFromResource(mboundView29, R.drawable.control_p_energy);
            }
            if(changeLearnIsLearn) {
                booleanChangeLearnIsLearnChangeLearnIrCode12StateInt1MboundView33AndroidDrawableControlTvReturnPressMboundView33AndroidDrawableControlTvReturnMboundView33AndroidDrawableControlTvReturn = changeLearnIrCode12StateInt1MboundView33AndroidDrawableControlTvReturnPressMboundView33AndroidDrawableControlTvReturn;
            }
            else {
                booleanChangeLearnIsLearnChangeLearnIrCode12StateInt1MboundView33AndroidDrawableControlTvReturnPressMboundView33AndroidDrawableControlTvReturnMboundView33AndroidDrawableControlTvReturn = getDrawableFromResource(mboundView33, R.drawable.control_tv_return);
            }
            if(changeLearnIsLearn) {
                booleanChangeLearnIsLearnChangeLearnIrCode24StateInt1MboundView18AndroidDrawableControlTvChannelLeftPressMboundView18AndroidDrawableControlTvChannelLeftMboundView18AndroidDrawableControlTvChannelLeft = changeLearnIrCode24StateInt1MboundView18AndroidDrawableControlTvChannelLeftPressMboundView18AndroidDrawableControlTvChannelLeft;
            }
            else {
                booleanChangeLearnIsLearnChangeLearnIrCode24StateInt1MboundView18AndroidDrawableControlTvChannelLeftPressMboundView18AndroidDrawableControlTvChannelLeftMboundView18AndroidDrawableControlTvChannelLeft = getDrawableFromResource(mboundView18, R.drawable.control_tv_channel_left);
            }
            if(changeLearnIsLearn) {
                booleanChangeLearnIsLearnChangeLearnIrCode20StateInt1MboundView7AndroidDrawableControlTvLeftPressMboundView7AndroidDrawableControlTvLeftMboundView7AndroidDrawableControlTvLeft = changeLearnIrCode20StateInt1MboundView7AndroidDrawableControlTvLeftPressMboundView7AndroidDrawableControlTvLeft;
            }
            else {
                booleanChangeLearnIsLearnChangeLearnIrCode20StateInt1MboundView7AndroidDrawableControlTvLeftPressMboundView7AndroidDrawableControlTvLeftMboundView7AndroidDrawableControlTvLeft = getDrawableFromResource(mboundView7, R.drawable.control_tv_left);
            }
            // Play button: the learning result comes from the block gated by second-word bit 0x1,
            // one of the three buttons whose request bit is not in the first word.
            if(changeLearnIsLearn) {
                booleanChangeLearnIsLearnChangeLearnIrCode38StateInt1MboundView14AndroidDrawableControlTvPlayPressMboundView14AndroidDrawableControlTvPlayMboundView14AndroidDrawableControlTvPlay = changeLearnIrCode38StateInt1MboundView14AndroidDrawableControlTvPlayPressMboundView14AndroidDrawableControlTvPlay;
            }
            else {
                booleanChangeLearnIsLearnChangeLearnIrCode38StateInt1MboundView14AndroidDrawableControlTvPlayPressMboundView14AndroidDrawableControlTvPlayMboundView14AndroidDrawableControlTvPlay = getDrawableFromResource(mboundView14, R.drawable.control_tv_play);
            }
            if(changeLearnIsLearn) {
                booleanChangeLearnIsLearnChangeLearnIrCode13StateInt1MboundView27AndroidDrawableControlTvExitPressMboundView27AndroidDrawableControlTvExitMboundView27AndroidDrawableControlTvExit = changeLearnIrCode13StateInt1MboundView27AndroidDrawableControlTvExitPressMboundView27AndroidDrawableControlTvExit;
            }
            else {
                booleanChangeLearnIsLearnChangeLearnIrCode13StateInt1MboundView27AndroidDrawableControlTvExitPressMboundView27AndroidDrawableControlTvExitMboundView27AndroidDrawableControlTvExit = getDrawableFromResource(mboundView27, R.drawable.control_tv_exit);
            }
            // Power button: same choice as the others, here from item 0. Learning mode shows
            // control_tv_power_press only while item 0 reports state 1.
            if(changeLearnIsLearn) {
                booleanChangeLearnIsLearnChangeLearnIrCode0StateInt1MboundView3AndroidDrawableControlTvPowerPressMboundView3AndroidDrawableControlTvPowerMboundView3AndroidDrawableControlTvPower = changeLearnIrCode0StateInt1MboundView3AndroidDrawableControlTvPowerPressMboundView3AndroidDrawableControlTvPower;
            }
            else {
                booleanChangeLearnIsLearnChangeLearnIrCode0StateInt1MboundView3AndroidDrawableControlTvPowerPressMboundView3AndroidDrawableControlTvPowerMboundView3AndroidDrawableControlTvPower = getDrawableFromResource(mboundView3, R.drawable.control_tv_power);
            }
        }
        // Stage four applies the images under the same 0x17 mask that assigned all sixteen final
        // drawables in stage three. No view is ever given the null initial value of a skipped
        // local.
        if ((dirtyFlags & 0x17L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivTvOk, booleanChangeLearnIsLearnChangeLearnIrCode22StateInt1IvTvOkAndroidDrawableControlTvOkPressIvTvOkAndroidDrawableControlTvOkIvTvOkAndroidDrawableControlTvOk);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView11, booleanChangeLearnIsLearnChangeLearnIrCode19StateInt1MboundView11AndroidDrawableControlTvDownPressMboundView11AndroidDrawableControlTvDownMboundView11AndroidDrawableControlTvDown);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView14, booleanChangeLearnIsLearnChangeLearnIrCode38StateInt1MboundView14AndroidDrawableControlTvPlayPressMboundView14AndroidDrawableControlTvPlayMboundView14AndroidDrawableControlTvPlay);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView16, booleanChangeLearnIsLearnChangeLearnIrCode23StateInt1MboundView16AndroidDrawableControlTvChannelRightPressMboundView16AndroidDrawableControlTvChannelRightMboundView16AndroidDrawableControlTvChannelRight);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView18, booleanChangeLearnIsLearnChangeLearnIrCode24StateInt1MboundView18AndroidDrawableControlTvChannelLeftPressMboundView18AndroidDrawableControlTvChannelLeftMboundView18AndroidDrawableControlTvChannelLeft);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView20, booleanChangeLearnIsLearnChangeLearnIrCode17StateInt1MboundView20AndroidDrawableControlTvVolSmallPressMboundView20AndroidDrawableControlTvVolSmallMboundView20AndroidDrawableControlTvVolSmall);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView22, booleanChangeLearnIsLearnChangeLearnIrCode16StateInt1MboundView22AndroidDrawableControlTvVolAddPressMboundView22AndroidDrawableControlTvVolAddMboundView22AndroidDrawableControlTvVolAdd);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView24, booleanChangeLearnIsLearnChangeLearnIrCode15StateInt1MboundView24AndroidDrawableControlTvMenuPressMboundView24AndroidDrawableControlTvMenuMboundView24AndroidDrawableControlTvMenu);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView27, booleanChangeLearnIsLearnChangeLearnIrCode13StateInt1MboundView27AndroidDrawableControlTvExitPressMboundView27AndroidDrawableControlTvExitMboundView27AndroidDrawableControlTvExit);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView29, booleanChangeLearnIsLearnChangeLearnIrCode26StateInt1MboundView29AndroidDrawableControlPEnergyPressMboundView29AndroidDrawableControlPEnergyMboundView29AndroidDrawableControlPEnergy);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, booleanChangeLearnIsLearnChangeLearnIrCode0StateInt1MboundView3AndroidDrawableControlTvPowerPressMboundView3AndroidDrawableControlTvPowerMboundView3AndroidDrawableControlTvPower);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView31, booleanChangeLearnIsLearnChangeLearnIrCode14StateInt1MboundView31AndroidDrawableControlTvMutePressMboundView31AndroidDrawableControlTvMuteMboundView31AndroidDrawableControlTvMute);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView33, booleanChangeLearnIsLearnChangeLearnIrCode12StateInt1MboundView33AndroidDrawableControlTvReturnPressMboundView33AndroidDrawableControlTvReturnMboundView33AndroidDrawableControlTvReturn);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, booleanChangeLearnIsLearnChangeLearnIrCode18StateInt1MboundView5AndroidDrawableControlTvUpPressMboundView5AndroidDrawableControlTvUpMboundView5AndroidDrawableControlTvUp);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, booleanChangeLearnIsLearnChangeLearnIrCode20StateInt1MboundView7AndroidDrawableControlTvLeftPressMboundView7AndroidDrawableControlTvLeftMboundView7AndroidDrawableControlTvLeft);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, booleanChangeLearnIsLearnChangeLearnIrCode21StateInt1MboundView9AndroidDrawableControlTvRightPressMboundView9AndroidDrawableControlTvRightMboundView9AndroidDrawableControlTvRight);
        }
        // Mask 0x18 is onClick (0x8) plus invalidate (0x10), so the handler is re-attached only
        // when it changes or on a full rebind. Each container gets the current handler, possibly
        // null, with its own fixed code. Every code except 9999 and 9998 equals one plus the
        // ir_code index read for an image at the same or the next binding slot. Example:
        // mboundView2 gets 1 and mboundView3 reads item 0; ivTvOk gets 23 and reads item 22.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingUtils.onDeviceClick(this.ivTvOk, onClick, 23);
            BindingUtils.onDeviceClick(this.mboundView10, onClick, 20);
            BindingUtils.onDeviceClick(this.mboundView13, onClick, 39);
            BindingUtils.onDeviceClick(this.mboundView15, onClick, 24);
            BindingUtils.onDeviceClick(this.mboundView17, onClick, 25);
            BindingUtils.onDeviceClick(this.mboundView19, onClick, 18);
            BindingUtils.onDeviceClick(this.mboundView2, onClick, 1);
            BindingUtils.onDeviceClick(this.mboundView21, onClick, 17);
            BindingUtils.onDeviceClick(this.mboundView23, onClick, 16);
            // 9999 and 9998 do not follow the index-plus-one pattern of the other codes.
            BindingUtils.onDeviceClick(this.mboundView25, onClick, 9999);
            BindingUtils.onDeviceClick(this.mboundView26, onClick, 14);
            BindingUtils.onDeviceClick(this.mboundView28, onClick, 27);
            BindingUtils.onDeviceClick(this.mboundView30, onClick, 15);
            BindingUtils.onDeviceClick(this.mboundView32, onClick, 13);
            BindingUtils.onDeviceClick(this.mboundView34, onClick, 9998);
            BindingUtils.onDeviceClick(this.mboundView4, onClick, 19);
            BindingUtils.onDeviceClick(this.mboundView6, onClick, 21);
            BindingUtils.onDeviceClick(this.mboundView8, onClick, 22);
        }
        // Applies the mode icon under 0x16, the same mask that computed it at the start of stage
        // one. A change to the ir_code list alone or to onClick alone leaves the icon as it is.
        if ((dirtyFlags & 0x16L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, booleanChangeLearnIsLearnMboundView1AndroidDrawableDeviceControlTvMenuLearnMboundView1AndroidDrawableDeviceControlTvMenuControl);
        }
    }

    /**
     * Inflates with the default binding component. root and attachToRoot have their usual
     * LayoutInflater meaning.
     */
    @NonNull
    public static FragmentControlProjectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil inflate the layout and return its binding. The cast assumes this class
     * is the binding registered for fragment_control_projector.
     */
    @NonNull
    public static FragmentControlProjectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentControlProjectorBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_control_projector, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, using the default binding component.
     */
    @NonNull
    public static FragmentControlProjectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent and then goes through bind, so the root tag check applies
     * to this path as well.
     */
    @NonNull
    public static FragmentControlProjectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_control_projector, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated view with the default binding component.
     */
    @NonNull
    public static FragmentControlProjectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals the layout's root tag string. Example: a root inflated
     * from another layout, or one with a null tag, fails equals and throws a RuntimeException that
     * includes the tag it found.
     */
    @NonNull
    public static FragmentControlProjectorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_control_projector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentControlProjectorBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start with every bit set, but the constructor's invalidateAll runs after these
     * initializers and resets them to 0x10 and 0. The mapping below names only bits 0 to 4 of the
     * first word, and flag 4 is the one invalidateAll raises. Every higher bit, and all of the
     * second word, is only set on the local copies inside executeBindings.
     */
    private long mDirtyFlags_1 = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): changeLearn.ir_code
        flag 1 (0x2L): changeLearn.isLearn
        flag 2 (0x4L): changeLearn
        flag 3 (0x8L): onClick
        flag 4 (0x10L): null
    flag mapping end*/
}

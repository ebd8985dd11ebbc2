/*
 * Binds a ten-button numeric keypad layout to two variables: a learn-state holder and a click
 * handler. Setting either variable, or a change in the holder's observable learn flag or its
 * observable list of IR code entries, sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits and refreshes only the affected parts. In
 * learn mode each digit button shows its _press drawable when the list entry mapped to it has
 * state 1, and the plain drawable otherwise; outside learn mode all ten show the plain drawable.
 * The click handler is attached to every button with a per-button integer code, and instances come
 * from the static inflate and bind methods, which end in the constructor.
 */
package com.lorrevio.c2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorrevio.c2.R;

/**
 * Owns the eleven views of the keypad layout and keeps them in step with the two bound variables;
 * all drawable and listener updates happen in executeBindings, never directly in the setters.
 */
public class LayoutDeviceControlTvNumberBinding extends android.databinding.ViewDataBinding {

    /**
     * Both tables stay null because the layout has no included layouts and no views that are
     * reached only by id; they are passed straight to mapBindings in the constructor.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    /**
     * Views 1 to 9 show digits 1 to 9 in order, while the 0 digit lives in mboundView10, so view
     * index and digit differ only for that last button.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * The 0 button: it reads IR list index 11 and passes click code 12, the highest of both
     * ranges.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    // variables
    @Nullable
    private com.garreto.smart.ui.fragment.device.control.DeviceControlTvFragment.LearnChange mChangeLearn;
    /**
     * Handler given to every digit button in executeBindings; changing it sets only bit 0x8, which
     * refreshes listeners but not drawables.
     */
    @Nullable
    private com.garreto.smart.ui.custom.binding.click.BindingClick.Onclick mOnClick;

    /**
     * Bit map of pending work: 0x1 the IR list field changed, 0x2 the learn flag changed, 0x4
     * changeLearn was set, 0x8 onClick was set, 0x10 everything was invalidated. Higher bits
     * appear only on the local copy inside executeBindings. Starting at -1L marks every bit
     * pending until the constructor's invalidateAll replaces the value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public LayoutDeviceControlTvNumberBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable fields this binding tracks locally, matching local ids
        // 0 (IR list) and 1 (learn flag) used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 2);
        // mapBindings walks the root and fills an array of 11 views, indexes 0 to 10, which the
        // casts below depend on; a layout with a different view type at an index would fail here
        // with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        // Each view's tag is cleared after mapping, so the binding markers used to find the views
        // do not stay on them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Attaches this binding to the root view before the first rebind is requested.
        setRootTag(root);
        // Schedules the first full bind, so the buttons get drawables and listeners even if no
        // variable is ever set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x10, dropping any other pending bits; this loses nothing because
     * 0x10 alone falls inside both the 0x17 drawable mask and the 0x18 listener mask used by
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set; the check runs under the same lock the
     * setters use, so a bit set on another thread is seen.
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
     * Routes a variable by its binding id: 2 goes to setChangeLearn and 15 to setOnClick. Any
     * other id stores nothing and returns false. A null value passes the cast, while an object of
     * the wrong type throws ClassCastException from the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setChangeLearn((com.garreto.smart.ui.fragment.device.control.DeviceControlTvFragment.LearnChange) variable);
        }
        else if (15 == variableId) {
            setOnClick((com.garreto.smart.ui.custom.binding.click.BindingClick.Onclick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the holder and marks bit 0x4, which falls inside 0x17, so the next pass rereads the
     * learn flag, re-registers both observable fields and recomputes all ten drawables.
     */
    public void setChangeLearn(@Nullable com.garreto.smart.ui.fragment.device.control.DeviceControlTvFragment.LearnChange ChangeLearn) {
        this.mChangeLearn = ChangeLearn;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of property id 2 before the rebind is requested, so observers of this
        // binding hear of the change even while the rebind is still pending.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public com.garreto.smart.ui.fragment.device.control.DeviceControlTvFragment.LearnChange getChangeLearn() {
        return mChangeLearn;
    }
    /**
     * Stores the handler and marks bit 0x8, which lies only inside the 0x18 listener mask, so the
     * next pass reattaches clicks and leaves the drawables alone.
     */
    public void setOnClick(@Nullable com.garreto.smart.ui.custom.binding.click.BindingClick.Onclick OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public com.garreto.smart.ui.custom.binding.click.BindingClick.Onclick getOnClick() {
        return mOnClick;
    }

    /**
     * Called when a registered observable field fires; local id 0 is the IR list field and 1 is
     * the learn flag, matching the ids given to updateRegistration in executeBindings. Returning
     * true asks the base class to schedule a rebind; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIrCodeChanged((android.databinding.ObservableField<java.util.List<com.garreto.smart.base.entity.IrCode.Info>>) object, fieldId);
            case 1 :
                return onIsLearnChanged((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole field value, marks bit 0x1; any other field id is
     * ignored and returns false, so no rebind follows.
     */
    private boolean onIrCodeChanged(android.databinding.ObservableField<java.util.List<com.garreto.smart.base.entity.IrCode.Info>> ChangeLearnIrCode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same rule as onIrCodeChanged, but marks bit 0x2 for the learn flag.
     */
    private boolean onIsLearnChanged(android.databinding.ObservableField<java.lang.Boolean> ChangeLearnIsLearn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs one rebind pass: it reads the learn flag, then, only in learn mode, reads the IR list
     * entries, picks one drawable per digit, and finally pushes drawables and click listeners to
     * the views according to which bits were pending.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Works on local copies of both variables, so a setter running on another thread cannot
        // swap them halfway through the pass.
        com.garreto.smart.ui.fragment.device.control.DeviceControlTvFragment.LearnChange changeLearn = mChangeLearn;
        com.garreto.smart.ui.custom.binding.click.BindingClick.Onclick onClick = mOnClick;
        android.databinding.ObservableField<java.lang.Boolean> changeLearnIsLearn = null;
        java.lang.Boolean changeLearnIsLearnGet = null;
        boolean isLearnValue = false;
        android.databinding.ObservableField<java.util.List<com.garreto.smart.base.entity.IrCode.Info>> changeLearnIrCode = null;
        java.util.List<com.garreto.smart.base.entity.IrCode.Info> changeLearnIrCodeGet = null;
        com.garreto.smart.base.entity.IrCode.Info irCode2 = null;
        com.garreto.smart.base.entity.IrCode.Info irCode3 = null;
        com.garreto.smart.base.entity.IrCode.Info irCode4 = null;
        com.garreto.smart.base.entity.IrCode.Info irCode5 = null;
        com.garreto.smart.base.entity.IrCode.Info irCode6 = null;
        com.garreto.smart.base.entity.IrCode.Info irCode7 = null;
        com.garreto.smart.base.entity.IrCode.Info irCode8 = null;
        com.garreto.smart.base.entity.IrCode.Info irCode9 = null;
        com.garreto.smart.base.entity.IrCode.Info irCode10 = null;
        com.garreto.smart.base.entity.IrCode.Info irCode11 = null;
        // A state of 0 stands for a missing entry, so any button whose entry is absent falls back
        // to the plain drawable.
        int irCode2State = 0;
        int irCode3State = 0;
        int irCode4State = 0;
        int irCode5State = 0;
        int irCode6State = 0;
        int irCode7State = 0;
        int irCode8State = 0;
        int irCode9State = 0;
        int irCode10State = 0;
        int irCode11State = 0;
        // drawables chosen by the learned state of each IR code
        android.graphics.drawable.Drawable irCodeNumber0Drawable = null;
        android.graphics.drawable.Drawable irCodeNumber1Drawable = null;
        android.graphics.drawable.Drawable irCodeNumber2Drawable = null;
        android.graphics.drawable.Drawable irCodeNumber3Drawable = null;
        android.graphics.drawable.Drawable irCodeNumber4Drawable = null;
        android.graphics.drawable.Drawable irCodeNumber5Drawable = null;
        android.graphics.drawable.Drawable irCodeNumber6Drawable = null;
        android.graphics.drawable.Drawable irCodeNumber7Drawable = null;
        android.graphics.drawable.Drawable irCodeNumber8Drawable = null;
        android.graphics.drawable.Drawable irCodeNumber9Drawable = null;
        // drawables finally shown on the number buttons
        android.graphics.drawable.Drawable number0Drawable = null;
        android.graphics.drawable.Drawable number1Drawable = null;
        android.graphics.drawable.Drawable number2Drawable = null;
        android.graphics.drawable.Drawable number3Drawable = null;
        android.graphics.drawable.Drawable number4Drawable = null;
        android.graphics.drawable.Drawable number5Drawable = null;
        android.graphics.drawable.Drawable number6Drawable = null;
        android.graphics.drawable.Drawable number7Drawable = null;
        android.graphics.drawable.Drawable number8Drawable = null;
        android.graphics.drawable.Drawable number9Drawable = null;

        // 0x17 covers every change except a new click handler (0x1, 0x2, 0x4, 0x10), so any of
        // them forces the learn flag to be reread.
        if ((dirtyFlags & 0x17L) != 0) {
                if (changeLearn != null) {
                    changeLearnIsLearn = changeLearn.isLearn();
                }
                // Moves the change listener for local id 1 onto the holder's current learn field,
                // so a later set() on that field comes back through onFieldChange; with no holder,
                // null is passed.
                updateRegistration(1, changeLearnIsLearn);
                if (changeLearnIsLearn != null) {
                    changeLearnIsLearnGet = changeLearnIsLearn.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing holder or an unset flag
                // means learn mode is off.
                isLearnValue = android.databinding.DynamicUtil.safeUnbox(changeLearnIsLearnGet);
            if((dirtyFlags & 0x17L) != 0) {
                // In learn mode all ten per-digit bits are set at once; their OR is exactly the
                // mask 0x45540150400 tested next, so every digit's list entry is looked up. In the
                // else branch none of those bits are set, so the list is never read.
                if(isLearnValue) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 0x40000000000L;
                } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x2000000000L;
                        dirtyFlags |= 0x20000000000L;
                }
            }
        }
        // Reached only in learn mode. The IR list field is read, and registered under local id 0,
        // only inside this block, so its change listener is refreshed only on passes where learn
        // mode is on.
        if ((dirtyFlags & 0x45540150400L) != 0) {
                if (changeLearn != null) {
                    changeLearnIrCode = changeLearn.getIr_code();
                }
                updateRegistration(0, changeLearnIrCode);
                if (changeLearnIrCode != null) {
                    changeLearnIrCodeGet = changeLearnIrCode.get();
                }
            // List index 9 feeds the 8 button (mboundView8). For example, if the entry at index 9
            // has getState() == 1, irCode9Learned is true and the 8 button gets
            // control_tv_number_8_press; a null list, a null entry or any other state gives
            // control_tv_number_8.
            if((dirtyFlags & 0x40000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    irCode9 = getFromList(changeLearnIrCodeGet, 9);
                }
                if (irCode9 != null) {
                    irCode9State = irCode9.getState();
                }
                boolean irCode9Learned = irCode9State == 1;
                if((dirtyFlags & 0x40000L) != 0) {
                    if(irCode9Learned) {
                            dirtyFlags |= 0x100000000000L;
                    } else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }
                irCodeNumber8Drawable = irCode9Learned ? getDrawableFromResource(mboundView8, R.drawable.control_tv_number_8_press) : getDrawableFromResource(mboundView8, R.drawable.control_tv_number_8);
            }
            // List index 10 feeds the 9 button (mboundView9), with the same state-1 rule.
            if((dirtyFlags & 0x40000000000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    irCode10 = getFromList(changeLearnIrCodeGet, 10);
                }
                if (irCode10 != null) {
                    irCode10State = irCode10.getState();
                }
                boolean irCode10Learned = irCode10State == 1;
                if((dirtyFlags & 0x40000000000L) != 0) {
                    if(irCode10Learned) {
                            dirtyFlags |= 0x4000000L;
                    } else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                irCodeNumber9Drawable = irCode10Learned ? getDrawableFromResource(mboundView9, R.drawable.control_tv_number_9_press) : getDrawableFromResource(mboundView9, R.drawable.control_tv_number_9);
            }
            // List index 3 feeds the 2 button (mboundView2).
            if((dirtyFlags & 0x4000000000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    irCode3 = getFromList(changeLearnIrCodeGet, 3);
                }
                if (irCode3 != null) {
                    irCode3State = irCode3.getState();
                }
                boolean irCode3Learned = irCode3State == 1;
                if((dirtyFlags & 0x4000000000L) != 0) {
                    if(irCode3Learned) {
                            dirtyFlags |= 0x100L;
                    } else {
                            dirtyFlags |= 0x80L;
                    }
                }
                irCodeNumber2Drawable = irCode3Learned ? getDrawableFromResource(mboundView2, R.drawable.control_tv_number_2_press) : getDrawableFromResource(mboundView2, R.drawable.control_tv_number_2);
            }
            // List index 8 feeds the 7 button (mboundView7).
            if((dirtyFlags & 0x40000000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    irCode8 = getFromList(changeLearnIrCodeGet, 8);
                }
                if (irCode8 != null) {
                    irCode8State = irCode8.getState();
                }
                boolean irCode8Learned = irCode8State == 1;
                if((dirtyFlags & 0x40000000L) != 0) {
                    if(irCode8Learned) {
                            dirtyFlags |= 0x1000000L;
                    } else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                irCodeNumber7Drawable = irCode8Learned ? getDrawableFromResource(mboundView7, R.drawable.control_tv_number_7_press) : getDrawableFromResource(mboundView7, R.drawable.control_tv_number_7);
            }
            // List index 2 feeds the 1 button (mboundView1); indexes 0 and 1 of the list are never
            // read by this layout.
            if((dirtyFlags & 0x100000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    irCode2 = getFromList(changeLearnIrCodeGet, 2);
                }
                if (irCode2 != null) {
                    irCode2State = irCode2.getState();
                }
                boolean irCode2Learned = irCode2State == 1;
                if((dirtyFlags & 0x100000L) != 0) {
                    if(irCode2Learned) {
                            dirtyFlags |= 0x40L;
                    } else {
                            dirtyFlags |= 0x20L;
                    }
                }
                irCodeNumber1Drawable = irCode2Learned ? getDrawableFromResource(mboundView1, R.drawable.control_tv_number_1_press) : getDrawableFromResource(mboundView1, R.drawable.control_tv_number_1);
            }
            // List index 7 feeds the 6 button (mboundView6).
            if((dirtyFlags & 0x1000000000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    irCode7 = getFromList(changeLearnIrCodeGet, 7);
                }
                if (irCode7 != null) {
                    irCode7State = irCode7.getState();
                }
                boolean irCode7Learned = irCode7State == 1;
                if((dirtyFlags & 0x1000000000L) != 0) {
                    if(irCode7Learned) {
                            dirtyFlags |= 0x400000L;
                    } else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                irCodeNumber6Drawable = irCode7Learned ? getDrawableFromResource(mboundView6, R.drawable.control_tv_number_6_press) : getDrawableFromResource(mboundView6, R.drawable.control_tv_number_6);
            }
            // List index 11 feeds the 0 button (mboundView10), so the 0 digit uses the last index
            // read rather than index 1.
            if((dirtyFlags & 0x400L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    irCode11 = getFromList(changeLearnIrCodeGet, 11);
                }
                if (irCode11 != null) {
                    irCode11State = irCode11.getState();
                }
                boolean irCode11Learned = irCode11State == 1;
                if((dirtyFlags & 0x400L) != 0) {
                    if(irCode11Learned) {
                            dirtyFlags |= 0x4000L;
                    } else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                irCodeNumber0Drawable = irCode11Learned ? getDrawableFromResource(mboundView10, R.drawable.control_tv_number_0_press) : getDrawableFromResource(mboundView10, R.drawable.control_tv_number_0);
            }
            // List index 6 feeds the 5 button (mboundView5).
            if((dirtyFlags & 0x400000000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    irCode6 = getFromList(changeLearnIrCodeGet, 6);
                }
                if (irCode6 != null) {
                    irCode6State = irCode6.getState();
                }
                boolean irCode6Learned = irCode6State == 1;
                if((dirtyFlags & 0x400000000L) != 0) {
                    if(irCode6Learned) {
                            dirtyFlags |= 0x10000000L;
                    } else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                irCodeNumber5Drawable = irCode6Learned ? getDrawableFromResource(mboundView5, R.drawable.control_tv_number_5_press) : getDrawableFromResource(mboundView5, R.drawable.control_tv_number_5);
            }
            // List index 5 feeds the 4 button (mboundView4).
            if((dirtyFlags & 0x100000000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    irCode5 = getFromList(changeLearnIrCodeGet, 5);
                }
                if (irCode5 != null) {
                    irCode5State = irCode5.getState();
                }
                boolean irCode5Learned = irCode5State == 1;
                if((dirtyFlags & 0x100000000L) != 0) {
                    if(irCode5Learned) {
                            dirtyFlags |= 0x10000000000L;
                    } else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
                irCodeNumber4Drawable = irCode5Learned ? getDrawableFromResource(mboundView4, R.drawable.control_tv_number_4_press) : getDrawableFromResource(mboundView4, R.drawable.control_tv_number_4);
            }
            // List index 4 feeds the 3 button (mboundView3). Across all ten blocks, digits 1 to 9
            // read index digit + 1, and digit 0 reads index 11.
            if((dirtyFlags & 0x10000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    irCode4 = getFromList(changeLearnIrCodeGet, 4);
                }
                if (irCode4 != null) {
                    irCode4State = irCode4.getState();
                }
                boolean irCode4Learned = irCode4State == 1;
                if((dirtyFlags & 0x10000L) != 0) {
                    if(irCode4Learned) {
                            dirtyFlags |= 0x1000L;
                    } else {
                            dirtyFlags |= 0x800L;
                    }
                }
                irCodeNumber3Drawable = irCode4Learned ? getDrawableFromResource(mboundView3, R.drawable.control_tv_number_3_press) : getDrawableFromResource(mboundView3, R.drawable.control_tv_number_3);
            }
        }
        // Picks the drawable each button will show: in learn mode the per-digit choice made above,
        // otherwise always the plain drawable. So with learn off, an entry with state 1 still
        // shows the plain image, and learned marks appear only when the flag turns true.
        if ((dirtyFlags & 0x17L) != 0) {
                number0Drawable = isLearnValue ? irCodeNumber0Drawable : getDrawableFromResource(mboundView10, R.drawable.control_tv_number_0);
                number3Drawable = isLearnValue ? irCodeNumber3Drawable : getDrawableFromResource(mboundView3, R.drawable.control_tv_number_3);
                number8Drawable = isLearnValue ? irCodeNumber8Drawable : getDrawableFromResource(mboundView8, R.drawable.control_tv_number_8);
                number1Drawable = isLearnValue ? irCodeNumber1Drawable : getDrawableFromResource(mboundView1, R.drawable.control_tv_number_1);
                number7Drawable = isLearnValue ? irCodeNumber7Drawable : getDrawableFromResource(mboundView7, R.drawable.control_tv_number_7);
                number4Drawable = isLearnValue ? irCodeNumber4Drawable : getDrawableFromResource(mboundView4, R.drawable.control_tv_number_4);
                number5Drawable = isLearnValue ? irCodeNumber5Drawable : getDrawableFromResource(mboundView5, R.drawable.control_tv_number_5);
                number6Drawable = isLearnValue ? irCodeNumber6Drawable : getDrawableFromResource(mboundView6, R.drawable.control_tv_number_6);
                number2Drawable = isLearnValue ? irCodeNumber2Drawable : getDrawableFromResource(mboundView2, R.drawable.control_tv_number_2);
                number9Drawable = isLearnValue ? irCodeNumber9Drawable : getDrawableFromResource(mboundView9, R.drawable.control_tv_number_9);
        }
        // Drawables are reapplied on any 0x17 change, and only then, so a pass triggered only by a
        // new click handler leaves the images as they are.
        if ((dirtyFlags & 0x17L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, number1Drawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView10, number0Drawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, number2Drawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, number3Drawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, number4Drawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, number5Drawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, number6Drawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, number7Drawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView8, number8Drawable);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, number9Drawable);
        }
        // Listeners are reattached when the handler changes (0x8) or on a full invalidate (0x10).
        // Each button passes a code equal to its list index + 1: the 1 button passes 3, the 9
        // button passes 11, and the 0 button passes 12, so the codes run from 3 to 12.
        if ((dirtyFlags & 0x18L) != 0) {
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView1, onClick, 3);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView10, onClick, 12);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView2, onClick, 4);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView3, onClick, 5);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView4, onClick, 6);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView5, onClick, 7);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView6, onClick, 8);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView7, onClick, 9);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView8, onClick, 10);
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceClick(this.mboundView9, onClick, 11);
        }
    }

    /**
     * Inflates with the default binding component; root and attachToRoot have the same meaning as
     * in LayoutInflater.inflate.
     */
    @NonNull
    public static LayoutDeviceControlTvNumberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlTvNumberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding through the
        // layout-to-binding mapping, applying the given component.
        return (LayoutDeviceControlTvNumberBinding)android.databinding.DataBindingUtil.<LayoutDeviceControlTvNumberBinding>inflate(inflater, R.layout.layout_device_control_tv_number, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlTvNumberBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and with the default binding component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlTvNumberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching it, then checks the root's tag and binds
        // it through bind.
        return bind(inflater.inflate(R.layout.layout_device_control_tv_number, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDeviceControlTvNumberBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceControlTvNumberBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals the layout marker string for this layout; any other
        // tag, null included, throws before a binding is built.
        if (!"layout/layout_device_control_tv_number_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views, clears their tags and schedules the first full bind.
        return new LayoutDeviceControlTvNumberBinding(bindingComponent, view);
    }
}

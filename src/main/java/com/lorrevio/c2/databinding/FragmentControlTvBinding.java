/*
 * Binds the TV remote-control layout to a LearnChange holder and a click listener. The LearnChange
 * holder supplies an observable isLearn flag and an observable list of IrCode.Info. Setters and
 * observable callbacks OR bits into the two dirty-flag words and request a rebind. executeBindings
 * then takes a snapshot of those words, clears them and refreshes only the groups of views the
 * bits select: the mode icon, sixteen button images, and the click handlers. In learn mode each
 * button image depends on whether its list entry has state 1; otherwise each button shows its
 * normal drawable. The static inflate and bind factories create instances, and bind insists on the
 * layout's root tag.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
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
 * Holds one reference per mapped view in slots 0 to 37. Only the four fields whose names are not
 * mboundViewN are public. No expression here sets anything on llMain, llChangeState or
 * tvChangeText; they are exposed for use from outside.
 */
public class FragmentControlTvBinding extends ViewDataBinding  {
    
    /**
     * Null because the layout contains no included layouts, so mapBindings has nothing extra to
     * expand.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the view ids of views that no binding expression touches to fixed slots 35, 36 and 37,
     * so mapBindings can place them by id rather than by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_main, 35);
        sViewsWithIds.put(com.ziwuxian.c2.R.id.ll_change_state, 36);
        sViewsWithIds.put(com.ziwuxian.c2.R.id.tv_change_text, 37);
    }
    // views
    @NonNull
    public final android.widget.ImageView imageView2;
    /**
     * Receives two bindings: its image comes from list index 22 and its click handler is bound
     * with code 23.
     */
    @NonNull
    public final android.widget.ImageView ivTvOk;
    /**
     * Found through its id at slot 36. It is therefore not given a setTag(null) in the
     * constructor, unlike the tag-located views.
     */
    @NonNull
    public final android.widget.LinearLayout llChangeState;
    @NonNull
    public final android.widget.LinearLayout llMain;
    /**
     * Root view in slot 0. bind requires its tag to equal the layout tag before construction, and
     * setRootTag then ties it back to this object.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Shows the mode icon, either the learn or the control menu drawable. It is refreshed only
     * when bits 0x2, 0x4 or 0x10 are set, never by list changes alone.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    /**
     * Container bound with click code 1. No image expression targets it directly.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.ImageView mboundView22;
    @NonNull
    private final android.widget.LinearLayout mboundView23;
    @NonNull
    private final android.widget.ImageView mboundView24;
    @NonNull
    private final android.widget.LinearLayout mboundView25;
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.widget.ImageView mboundView27;
    @NonNull
    private final android.widget.LinearLayout mboundView28;
    @NonNull
    private final android.widget.ImageView mboundView29;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView30;
    @NonNull
    private final android.widget.ImageView mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    @NonNull
    private final android.widget.ImageView mboundView33;
    @NonNull
    private final android.widget.LinearLayout mboundView34;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;
    /**
     * Found by id at slot 37 and exposed for external code. Nothing in executeBindings sets its
     * text.
     */
    @NonNull
    public final android.widget.TextView tvChangeText;
    // variables
    @Nullable
    private DeviceControlTvFragment.LearnChange mChangeLearn;
    /**
     * Listener passed to every onDeviceClick call. Replacing it sets only bit 0x8, which reruns
     * just the click-binding group.
     */
    @Nullable
    private BindingClick.Onclick mOnClick;

    /**
     * Builds the view references from an already-inflated root whose tag has been checked by bind.
     * It then schedules a full first pass through invalidateAll.
     */
    public FragmentControlTvBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 reserves two observable slots, matching the localFieldId values 0 (the code
        // list) and 1 (the learn flag) handled in onFieldChange.
        super(bindingComponent, root, 2);
        // Fills a 38-element array in which slots 0 to 34 come from the views' binding tags and
        // slots 35 to 37 come from sViewsWithIds. The casts below assume the layout puts the
        // matching widget types at those slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds);
        this.imageView2 = (android.widget.ImageView) bindings[14];
        // Clears the binding tag once the view has been located, so the tag used only for mapping
        // does not stay on the view afterwards.
        this.imageView2.setTag(null);
        this.ivTvOk = (android.widget.ImageView) bindings[12];
        this.ivTvOk.setTag(null);
        // No setTag(null) follows, because this view was found by id and not by tag.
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
        // Like llMain and llChangeState, this id-located view keeps its tag untouched.
        this.tvChangeText = (android.widget.TextView) bindings[37];
        // Marks the root as belonging to this binding object, so later lookups on the root view
        // can find it.
        setRootTag(root);
        // Must run last, after every field is assigned, because the pass it schedules reads the
        // views. It also overwrites the all-ones starting value of the dirty words with the single
        // bit 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
                // The second word is cleared because its bits are only ever derived from isLearn
                // during a pass.
                mDirtyFlags_1 = 0x0L;
        }
        // Schedules executeBindings instead of running it inline. Several invalidations in a row
        // therefore collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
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
     * Stores the holder and sets bit 0x4. The next pass then rereads isLearn and the mode icon,
     * and in learn mode also the code list. A null holder is allowed; it leads to isLearn being
     * false and the normal drawables being shown.
     */
    public void setChangeLearn(@Nullable DeviceControlTvFragment.LearnChange ChangeLearn) {
        this.mChangeLearn = ChangeLearn;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses for its snapshot, so a
            // change made during a pass is kept for the next one.
            mDirtyFlags |= 0x4L;
        }
        // Id 2 is the same id setVariable accepts for this variable, so observers of this binding
        // see the change under that id.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public DeviceControlTvFragment.LearnChange getChangeLearn() {
        return mChangeLearn;
    }

    /**
     * Stores the listener and sets only bit 0x8. For example, calling this alone gives a snapshot
     * of 0x8, so (0x8 & 0x17) and (0x8 & 0x16) are both 0 and no images change. Only (0x8 & 0x18)
     * is nonzero, which rebinds the eighteen click handlers.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChangeLearnIrCode((android.databinding.ObservableField<java.util.List<com.garreto.smart.base.entity.IrCode.Info>>) object, fieldId);
            case 1 :
                return onChangeChangeLearnIsLearn((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the whole-value change an ObservableField reports when it is set.
     * It marks bit 0x1, which falls under mask 0x17, so button images are recomputed but the mode
     * icon (mask 0x16) is not.
     */
    private boolean onChangeChangeLearnIrCode(android.databinding.ObservableField<java.util.List<com.garreto.smart.base.entity.IrCode.Info>> ChangeLearnIrCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0 and marks bit 0x2. Because 0x2 is in both 0x17 and 0x16, a
     * learn-flag change refreshes both the button images and the mode icon.
     */
    private boolean onChangeChangeLearnIsLearn(android.databinding.ObservableField<java.lang.Boolean> ChangeLearnIsLearn, int fieldId) {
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
        long dirtyFlags_1 = 0;
        // Copying and zeroing both words in one locked step means any flag raised while this pass
        // runs lands in the cleared fields. That flag then triggers another rebind instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        Boolean changeLearnIsLearnGet = null;
        // Reads the variables once, so the whole pass uses one consistent holder and listener even
        // if a setter runs meanwhile.
        DeviceControlTvFragment.LearnChange changeLearn = mChangeLearn;
        BindingClick.Onclick onClick = mOnClick;
        ObservableField<Boolean> changeLearnIsLearn = null;
        ObservableField<List<IrCode.Info>> changeLearnIrCode = null;
        List<IrCode.Info> changeLearnIrCodeGet = null;
        // Stays false unless a pass computes it. This is why a null holder or a null flag value
        // leads to control mode.
        boolean isLearn = false;
        Drawable menuModeDrawable = null;

        IrCode.Info irCode0 = null;
        IrCode.Info irCode12 = null;
        IrCode.Info irCode13 = null;
        IrCode.Info irCode14 = null;
        IrCode.Info irCode15 = null;
        IrCode.Info irCode16 = null;
        IrCode.Info irCode17 = null;
        IrCode.Info irCode18 = null;
        IrCode.Info irCode19 = null;
        IrCode.Info irCode20 = null;
        IrCode.Info irCode21 = null;
        IrCode.Info irCode22 = null;
        IrCode.Info irCode23 = null;
        IrCode.Info irCode24 = null;
        IrCode.Info irCode26 = null;
        IrCode.Info irCode30 = null;

        // Zero is the default state when the holder, the list or the entry is missing. Zero is not
        // 1, so a missing entry always yields the normal drawable.
        int irCode0State = 0;
        int irCode12State = 0;
        int irCode13State = 0;
        int irCode14State = 0;
        int irCode15State = 0;
        int irCode16State = 0;
        int irCode17State = 0;
        int irCode18State = 0;
        int irCode19State = 0;
        int irCode20State = 0;
        int irCode21State = 0;
        int irCode22State = 0;
        int irCode23State = 0;
        int irCode24State = 0;
        int irCode26State = 0;
        int irCode30State = 0;

        // drawables chosen from the learned state of each code
        Drawable irCode0Drawable = null;
        Drawable irCode12Drawable = null;
        Drawable irCode13Drawable = null;
        Drawable irCode14Drawable = null;
        Drawable irCode15Drawable = null;
        Drawable irCode16Drawable = null;
        Drawable irCode17Drawable = null;
        Drawable irCode18Drawable = null;
        Drawable irCode19Drawable = null;
        Drawable irCode20Drawable = null;
        Drawable irCode21Drawable = null;
        Drawable irCode22Drawable = null;
        Drawable irCode23Drawable = null;
        Drawable irCode24Drawable = null;
        Drawable irCode26Drawable = null;
        Drawable irCode30Drawable = null;

        // drawables finally shown on the buttons
        Drawable powerDrawable = null;
        Drawable returnDrawable = null;
        Drawable exitDrawable = null;
        Drawable muteDrawable = null;
        Drawable menuDrawable = null;
        Drawable volAddDrawable = null;
        Drawable volSmallDrawable = null;
        Drawable upDrawable = null;
        Drawable downDrawable = null;
        Drawable leftDrawable = null;
        Drawable rightDrawable = null;
        Drawable okDrawable = null;
        Drawable channelRightDrawable = null;
        Drawable channelLeftDrawable = null;
        Drawable playDrawable = null;
        Drawable stopDrawable = null;

        // Mask 0x17 combines the list change (0x1), the flag change (0x2), a new holder (0x4) and
        // a full invalidate (0x10). Everything except a listener-only change needs isLearn.
        if ((dirtyFlags & 0x17L) != 0) {
            
            // With a null holder, changeLearnIsLearn stays null. The registration below then
            // clears slot 1, and safeUnbox turns the null into false.
            if (changeLearn != null) {
                // read changeLearn.isLearn()
                changeLearnIsLearn = changeLearn.isLearn();
            }
            // Re-registers slot 1 on every such pass. A holder that now returns a different
            // observable therefore has its changes reported, while the previous observable stops
            // being watched.
            updateRegistration(1, changeLearnIsLearn);


            if (changeLearnIsLearn != null) {
                // read changeLearn.isLearn().get()
                changeLearnIsLearnGet = changeLearnIsLearn.get();
            }
            // read DynamicUtil.safeUnbox(changeLearn.isLearn().get())
            isLearn = DynamicUtil.safeUnbox(changeLearnIsLearnGet);
            // For each mode, sets the local bits that decide which of the per-index blocks run
            // below.
            if ((dirtyFlags & 0x17L) != 0) {
                // In learn mode, sets exactly the sixteen gate bits tested by the per-index
                // blocks: thirteen in dirtyFlags and 0x1, 0x10 and 0x40 in dirtyFlags_1. Every
                // button's list entry is therefore reread whenever isLearn is recomputed as true.
                if (isLearn) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x100000000L;
                    dirtyFlags |= 0x1000000000L;
                    dirtyFlags |= 0x4000000000L;
                    dirtyFlags |= 0x10000000000L;
                    dirtyFlags |= 0x400000000000L;
                    dirtyFlags |= 0x4000000000000L;
                    dirtyFlags |= 0x400000000000000L;
                    dirtyFlags |= 0x4000000000000000L;
                    dirtyFlags_1 |= 0x1L;
                    dirtyFlags_1 |= 0x10L;
                    dirtyFlags_1 |= 0x40L;
                }
                else {
                    // In control mode none of the sixteen gate bits is set. The per-index blocks
                    // are skipped and the list is not read at all.
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x800000000L;
                    dirtyFlags |= 0x2000000000L;
                    dirtyFlags |= 0x8000000000L;
                    dirtyFlags |= 0x200000000000L;
                    dirtyFlags |= 0x2000000000000L;
                    dirtyFlags |= 0x200000000000000L;
                    dirtyFlags |= 0x2000000000000000L;
                    dirtyFlags |= 0x8000000000000000L;
                    dirtyFlags_1 |= 0x8L;
                    dirtyFlags_1 |= 0x20L;
                }
            }


            // Mask 0x16 leaves out the list bit 0x1, so list changes never reload the mode icon.
            if ((dirtyFlags & 0x16L) != 0) {
                if (isLearn) {
                    dirtyFlags_1 |= 0x4L;
                }
                else {
                    dirtyFlags_1 |= 0x2L;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                // Chooses the mode icon shown in mboundView1, for example
                // device_control_tv_menu_learn when isLearn is true.
                if (isLearn) {
                    // read R.drawable.device_control_tv_menu_learn
                    menuModeDrawable = getDrawableFromResource(mboundView1, R.drawable.device_control_tv_menu_learn);
                }
                else {
                    // read R.drawable.device_control_tv_menu_control
                    menuModeDrawable = getDrawableFromResource(mboundView1, R.drawable.device_control_tv_menu_control);
                }
            }
        }
        // The combined mask is exactly the union of the sixteen learn-mode gate bits. This block
        // is therefore entered only when isLearn was just computed as true, and in control mode
        // the list is not touched.
        if ((dirtyFlags & 0x4404415104110140L) != 0
                || (dirtyFlags_1 & 0x51L) != 0) {

                // A null holder leaves the list observable null, so every entry read below yields
                // null and state 0.
                if (changeLearn != null) {
                    // read changeLearn.irCode
                    changeLearnIrCode = changeLearn.getIr_code();
                }
                // Registers the list observable in slot 0 so later set calls reach
                // onChangeChangeLearnIrCode. This happens only in learn-mode passes.
                updateRegistration(0, changeLearnIrCode);


                if (changeLearnIrCode != null) {
                    // read changeLearn.irCode.get()
                    changeLearnIrCodeGet = changeLearnIrCode.get();
                }
            // Index 21 drives the right arrow in mboundView9. getFromList returns null for an
            // index outside the list. With a 20-entry list, index 21 gives null, state 0 and not
            // pressed, so control_tv_right is loaded.
            if ((dirtyFlags & 0x100000000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    // read changeLearn.irCode.get().get(21)
                    irCode21 = getFromList(changeLearnIrCodeGet, 21);
                }
                if (irCode21 != null) {
                    // read changeLearn.irCode.get().get(21).getState()
                    irCode21State = irCode21.getState();
                }
                // read changeLearn.irCode.get().get(21).getState() == 1
                boolean irCode21Pressed = irCode21State == 1;
                // Records the pressed or not-pressed outcome in two further local bits. It repeats
                // the outer test, which is already known to be true here.
                if ((dirtyFlags & 0x100000000L) != 0) {
                    if (irCode21Pressed) {
                        dirtyFlags |= 0x1000000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000000000000L;
                    }
                }
                // Only state exactly 1 selects the _press drawable. A state of 0, 2 or any other
                // value keeps the normal one.
                if (irCode21Pressed) {
                    // read R.drawable.control_tv_right_press
                    irCode21Drawable = getDrawableFromResource(mboundView9, R.drawable.control_tv_right_press);
                }
                else {
                    // read R.drawable.control_tv_right
                    irCode21Drawable = getDrawableFromResource(mboundView9, R.drawable.control_tv_right);
                }
            }
            // Index 15 drives the menu button in mboundView24, gated by bit 0x4000000. The same
            // null and state rules as index 21 apply.
            if ((dirtyFlags & 0x4000000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    // read changeLearn.irCode.get().get(15)
                    irCode15 = getFromList(changeLearnIrCodeGet, 15);
                }
                if (irCode15 != null) {
                    // read changeLearn.irCode.get().get(15).getState()
                    irCode15State = irCode15.getState();
                }
                // read changeLearn.irCode.get().get(15).getState() == 1
                boolean irCode15Pressed = irCode15State == 1;
                if ((dirtyFlags & 0x4000000L) != 0) {
                    if (irCode15Pressed) {
                        dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
                if (irCode15Pressed) {
                    // read R.drawable.control_tv_menu_press
                    irCode15Drawable = getDrawableFromResource(mboundView24, R.drawable.control_tv_menu_press);
                }
                else {
                    // read R.drawable.control_tv_menu
                    irCode15Drawable = getDrawableFromResource(mboundView24, R.drawable.control_tv_menu);
                }
            }
            // Index 26 drives the play button in imageView2, gated by bit 0x400000000000000.
            if ((dirtyFlags & 0x400000000000000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    // read changeLearn.irCode.get().get(26)
                    irCode26 = getFromList(changeLearnIrCodeGet, 26);
                }
                if (irCode26 != null) {
                    // read changeLearn.irCode.get().get(26).getState()
                    irCode26State = irCode26.getState();
                }
                // read changeLearn.irCode.get().get(26).getState() == 1
                boolean irCode26Pressed = irCode26State == 1;
                if ((dirtyFlags & 0x400000000000000L) != 0) {
                    if (irCode26Pressed) {
                        dirtyFlags |= 0x100000000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                if (irCode26Pressed) {
                    // read R.drawable.control_tv_play_press
                    irCode26Drawable = getDrawableFromResource(imageView2, R.drawable.control_tv_play_press);
                }
                else {
                    // read R.drawable.control_tv_play
                    irCode26Drawable = getDrawableFromResource(imageView2, R.drawable.control_tv_play);
                }
            }
            // Index 23 drives the channel-right button in mboundView16, gated by bit 0x4000000000.
            if ((dirtyFlags & 0x4000000000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    // read changeLearn.irCode.get().get(23)
                    irCode23 = getFromList(changeLearnIrCodeGet, 23);
                }
                if (irCode23 != null) {
                    // read changeLearn.irCode.get().get(23).getState()
                    irCode23State = irCode23.getState();
                }
                // read changeLearn.irCode.get().get(23).getState() == 1
                boolean irCode23Pressed = irCode23State == 1;
                if ((dirtyFlags & 0x4000000000L) != 0) {
                    if (irCode23Pressed) {
                        dirtyFlags |= 0x400000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                if (irCode23Pressed) {
                    // read R.drawable.control_tv_channel_right_press
                    irCode23Drawable = getDrawableFromResource(mboundView16, R.drawable.control_tv_channel_right_press);
                }
                else {
                    // read R.drawable.control_tv_channel_right
                    irCode23Drawable = getDrawableFromResource(mboundView16, R.drawable.control_tv_channel_right);
                }
            }
            // Index 17 drives the volume-down button in mboundView20, gated by bit 0x10000.
            if ((dirtyFlags & 0x10000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    // read changeLearn.irCode.get().get(17)
                    irCode17 = getFromList(changeLearnIrCodeGet, 17);
                }
                if (irCode17 != null) {
                    // read changeLearn.irCode.get().get(17).getState()
                    irCode17State = irCode17.getState();
                }
                // read changeLearn.irCode.get().get(17).getState() == 1
                boolean irCode17Pressed = irCode17State == 1;
                if ((dirtyFlags & 0x10000L) != 0) {
                    if (irCode17Pressed) {
                        dirtyFlags |= 0x1000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                if (irCode17Pressed) {
                    // read R.drawable.control_tv_vol_small_press
                    irCode17Drawable = getDrawableFromResource(mboundView20, R.drawable.control_tv_vol_small_press);
                }
                else {
                    // read R.drawable.control_tv_vol_small
                    irCode17Drawable = getDrawableFromResource(mboundView20, R.drawable.control_tv_vol_small);
                }
            }
            // Index 22 drives the OK image in ivTvOk, gated by bit 0x100. That view's click code
            // is 23, so the image index and the click code for one view are separate numbers.
            if ((dirtyFlags & 0x100L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    // read changeLearn.irCode.get().get(22)
                    irCode22 = getFromList(changeLearnIrCodeGet, 22);
                }
                if (irCode22 != null) {
                    // read changeLearn.irCode.get().get(22).getState()
                    irCode22State = irCode22.getState();
                }
                // read changeLearn.irCode.get().get(22).getState() == 1
                boolean irCode22Pressed = irCode22State == 1;
                if ((dirtyFlags & 0x100L) != 0) {
                    if (irCode22Pressed) {
                        dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000000000L;
                    }
                }
                if (irCode22Pressed) {
                    // read R.drawable.control_tv_ok_press
                    irCode22Drawable = getDrawableFromResource(ivTvOk, R.drawable.control_tv_ok_press);
                }
                else {
                    // read R.drawable.control_tv_ok
                    irCode22Drawable = getDrawableFromResource(ivTvOk, R.drawable.control_tv_ok);
                }
            }
            // Index 16 drives the volume-up button in mboundView22, gated by bit 0x400000000000.
            if ((dirtyFlags & 0x400000000000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    // read changeLearn.irCode.get().get(16)
                    irCode16 = getFromList(changeLearnIrCodeGet, 16);
                }
                if (irCode16 != null) {
                    // read changeLearn.irCode.get().get(16).getState()
                    irCode16State = irCode16.getState();
                }
                // read changeLearn.irCode.get().get(16).getState() == 1
                boolean irCode16Pressed = irCode16State == 1;
                if ((dirtyFlags & 0x400000000000L) != 0) {
                    if (irCode16Pressed) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                if (irCode16Pressed) {
                    // read R.drawable.control_tv_vol_add_press
                    irCode16Drawable = getDrawableFromResource(mboundView22, R.drawable.control_tv_vol_add_press);
                }
                else {
                    // read R.drawable.control_tv_vol_add
                    irCode16Drawable = getDrawableFromResource(mboundView22, R.drawable.control_tv_vol_add);
                }
            }
            // Index 13 drives the exit button in mboundView27. Its gate lives in the second word
            // (0x10), because the first word has no spare bit for it.
            if ((dirtyFlags_1 & 0x10L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    // read changeLearn.irCode.get().get(13)
                    irCode13 = getFromList(changeLearnIrCodeGet, 13);
                }
                if (irCode13 != null) {
                    // read changeLearn.irCode.get().get(13).getState()
                    irCode13State = irCode13.getState();
                }
                // read changeLearn.irCode.get().get(13).getState() == 1
                boolean irCode13Pressed = irCode13State == 1;
                if ((dirtyFlags_1 & 0x10L) != 0) {
                    if (irCode13Pressed) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if (irCode13Pressed) {
                    // read R.drawable.control_tv_exit_press
                    irCode13Drawable = getDrawableFromResource(mboundView27, R.drawable.control_tv_exit_press);
                }
                else {
                    // read R.drawable.control_tv_exit
                    irCode13Drawable = getDrawableFromResource(mboundView27, R.drawable.control_tv_exit);
                }
            }
            // Index 24 drives the channel-left button in mboundView18, gated by the highest
            // positive bit of the first word, 0x4000000000000000.
            if ((dirtyFlags & 0x4000000000000000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    // read changeLearn.irCode.get().get(24)
                    irCode24 = getFromList(changeLearnIrCodeGet, 24);
                }
                if (irCode24 != null) {
                    // read changeLearn.irCode.get().get(24).getState()
                    irCode24State = irCode24.getState();
                }
                // read changeLearn.irCode.get().get(24).getState() == 1
                boolean irCode24Pressed = irCode24State == 1;
                if ((dirtyFlags & 0x4000000000000000L) != 0) {
                    if (irCode24Pressed) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if (irCode24Pressed) {
                    // read R.drawable.control_tv_channel_left_press
                    irCode24Drawable = getDrawableFromResource(mboundView18, R.drawable.control_tv_channel_left_press);
                }
                else {
                    // read R.drawable.control_tv_channel_left
                    irCode24Drawable = getDrawableFromResource(mboundView18, R.drawable.control_tv_channel_left);
                }
            }
            // Index 18 drives the up arrow in mboundView5, gated by bit 0x1000000000.
            if ((dirtyFlags & 0x1000000000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    // read changeLearn.irCode.get().get(18)
                    irCode18 = getFromList(changeLearnIrCodeGet, 18);
                }
                if (irCode18 != null) {
                    // read changeLearn.irCode.get().get(18).getState()
                    irCode18State = irCode18.getState();
                }
                // read changeLearn.irCode.get().get(18).getState() == 1
                boolean irCode18Pressed = irCode18State == 1;
                if ((dirtyFlags & 0x1000000000L) != 0) {
                    if (irCode18Pressed) {
                        dirtyFlags |= 0x40000000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                if (irCode18Pressed) {
                    // read R.drawable.control_tv_up_press
                    irCode18Drawable = getDrawableFromResource(mboundView5, R.drawable.control_tv_up_press);
                }
                else {
                    // read R.drawable.control_tv_up
                    irCode18Drawable = getDrawableFromResource(mboundView5, R.drawable.control_tv_up);
                }
            }
            // Index 0 drives the power button in mboundView3, gated by bit 0x40 of the second
            // word. An empty list gives null here, and the normal power drawable is shown.
            if ((dirtyFlags_1 & 0x40L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    // read changeLearn.irCode.get().get(0)
                    irCode0 = getFromList(changeLearnIrCodeGet, 0);
                }
                if (irCode0 != null) {
                    // read changeLearn.irCode.get().get(0).getState()
                    irCode0State = irCode0.getState();
                }
                // read changeLearn.irCode.get().get(0).getState() == 1
                boolean irCode0Pressed = irCode0State == 1;
                if ((dirtyFlags_1 & 0x40L) != 0) {
                    if (irCode0Pressed) {
                        dirtyFlags |= 0x40000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if (irCode0Pressed) {
                    // read R.drawable.control_tv_power_press
                    irCode0Drawable = getDrawableFromResource(mboundView3, R.drawable.control_tv_power_press);
                }
                else {
                    // read R.drawable.control_tv_power
                    irCode0Drawable = getDrawableFromResource(mboundView3, R.drawable.control_tv_power);
                }
            }
            // Index 12 drives the return button in mboundView33, gated by bit 0x4000000000000.
            if ((dirtyFlags & 0x4000000000000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    // read changeLearn.irCode.get().get(12)
                    irCode12 = getFromList(changeLearnIrCodeGet, 12);
                }
                if (irCode12 != null) {
                    // read changeLearn.irCode.get().get(12).getState()
                    irCode12State = irCode12.getState();
                }
                // read changeLearn.irCode.get().get(12).getState() == 1
                boolean irCode12Pressed = irCode12State == 1;
                if ((dirtyFlags & 0x4000000000000L) != 0) {
                    if (irCode12Pressed) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if (irCode12Pressed) {
                    // read R.drawable.control_tv_return_press
                    irCode12Drawable = getDrawableFromResource(mboundView33, R.drawable.control_tv_return_press);
                }
                else {
                    // read R.drawable.control_tv_return
                    irCode12Drawable = getDrawableFromResource(mboundView33, R.drawable.control_tv_return);
                }
            }
            // Index 20 drives the left arrow in mboundView7, gated by bit 0x1 of the second word.
            if ((dirtyFlags_1 & 0x1L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    // read changeLearn.irCode.get().get(20)
                    irCode20 = getFromList(changeLearnIrCodeGet, 20);
                }
                if (irCode20 != null) {
                    // read changeLearn.irCode.get().get(20).getState()
                    irCode20State = irCode20.getState();
                }
                // read changeLearn.irCode.get().get(20).getState() == 1
                boolean irCode20Pressed = irCode20State == 1;
                if ((dirtyFlags_1 & 0x1L) != 0) {
                    if (irCode20Pressed) {
                        dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                if (irCode20Pressed) {
                    // read R.drawable.control_tv_left_press
                    irCode20Drawable = getDrawableFromResource(mboundView7, R.drawable.control_tv_left_press);
                }
                else {
                    // read R.drawable.control_tv_left
                    irCode20Drawable = getDrawableFromResource(mboundView7, R.drawable.control_tv_left);
                }
            }
            // Index 14 drives the mute button in mboundView31, gated by bit 0x40.
            if ((dirtyFlags & 0x40L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    // read changeLearn.irCode.get().get(14)
                    irCode14 = getFromList(changeLearnIrCodeGet, 14);
                }
                if (irCode14 != null) {
                    // read changeLearn.irCode.get().get(14).getState()
                    irCode14State = irCode14.getState();
                }
                // read changeLearn.irCode.get().get(14).getState() == 1
                boolean irCode14Pressed = irCode14State == 1;
                if ((dirtyFlags & 0x40L) != 0) {
                    if (irCode14Pressed) {
                        dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000000000L;
                    }
                }
                if (irCode14Pressed) {
                    // read R.drawable.control_tv_mute_press
                    irCode14Drawable = getDrawableFromResource(mboundView31, R.drawable.control_tv_mute_press);
                }
                else {
                    // read R.drawable.control_tv_mute
                    irCode14Drawable = getDrawableFromResource(mboundView31, R.drawable.control_tv_mute);
                }
            }
            // Index 19 drives the down arrow in mboundView11, gated by bit 0x100000.
            if ((dirtyFlags & 0x100000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    // read changeLearn.irCode.get().get(19)
                    irCode19 = getFromList(changeLearnIrCodeGet, 19);
                }
                if (irCode19 != null) {
                    // read changeLearn.irCode.get().get(19).getState()
                    irCode19State = irCode19.getState();
                }
                // read changeLearn.irCode.get().get(19).getState() == 1
                boolean irCode19Pressed = irCode19State == 1;
                if ((dirtyFlags & 0x100000L) != 0) {
                    if (irCode19Pressed) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if (irCode19Pressed) {
                    // read R.drawable.control_tv_down_press
                    irCode19Drawable = getDrawableFromResource(mboundView11, R.drawable.control_tv_down_press);
                }
                else {
                    // read R.drawable.control_tv_down
                    irCode19Drawable = getDrawableFromResource(mboundView11, R.drawable.control_tv_down);
                }
            }
            // Index 30 is the highest index read, driving the stop button in mboundView29. The
            // list needs at least 31 entries for this entry to be found. Otherwise state stays 0
            // and control_tv_stop is used.
            if ((dirtyFlags & 0x10000000000L) != 0) {
                if (changeLearnIrCodeGet != null) {
                    // read changeLearn.irCode.get().get(30)
                    irCode30 = getFromList(changeLearnIrCodeGet, 30);
                }
                if (irCode30 != null) {
                    // read changeLearn.irCode.get().get(30).getState()
                    irCode30State = irCode30.getState();
                }
                // read changeLearn.irCode.get().get(30).getState() == 1
                boolean irCode30Pressed = irCode30State == 1;
                if ((dirtyFlags & 0x10000000000L) != 0) {
                    if (irCode30Pressed) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if (irCode30Pressed) {
                    // read R.drawable.control_tv_stop_press
                    irCode30Drawable = getDrawableFromResource(mboundView29, R.drawable.control_tv_stop_press);
                }
                else {
                    // read R.drawable.control_tv_stop
                    irCode30Drawable = getDrawableFromResource(mboundView29, R.drawable.control_tv_stop);
                }
            }
        }
        // Uses the same mask as the isLearn computation, so the sixteen final drawables are chosen
        // whenever isLearn was just derived. In control mode each is loaded from its normal
        // resource, since the per-index blocks did not run.
        if ((dirtyFlags & 0x17L) != 0) {
            // in learn mode a button shows whether its code is learned, otherwise the normal drawable
            muteDrawable = isLearn ? irCode14Drawable : getDrawableFromResource(mboundView31, R.drawable.control_tv_mute);
            okDrawable = isLearn ? irCode22Drawable : getDrawableFromResource(ivTvOk, R.drawable.control_tv_ok);
            volSmallDrawable = isLearn ? irCode17Drawable : getDrawableFromResource(mboundView20, R.drawable.control_tv_vol_small);
            downDrawable = isLearn ? irCode19Drawable : getDrawableFromResource(mboundView11, R.drawable.control_tv_down);
            menuDrawable = isLearn ? irCode15Drawable : getDrawableFromResource(mboundView24, R.drawable.control_tv_menu);
            rightDrawable = isLearn ? irCode21Drawable : getDrawableFromResource(mboundView9, R.drawable.control_tv_right);
            upDrawable = isLearn ? irCode18Drawable : getDrawableFromResource(mboundView5, R.drawable.control_tv_up);
            channelRightDrawable = isLearn ? irCode23Drawable : getDrawableFromResource(mboundView16, R.drawable.control_tv_channel_right);
            stopDrawable = isLearn ? irCode30Drawable : getDrawableFromResource(mboundView29, R.drawable.control_tv_stop);
            volAddDrawable = isLearn ? irCode16Drawable : getDrawableFromResource(mboundView22, R.drawable.control_tv_vol_add);
            returnDrawable = isLearn ? irCode12Drawable : getDrawableFromResource(mboundView33, R.drawable.control_tv_return);
            playDrawable = isLearn ? irCode26Drawable : getDrawableFromResource(imageView2, R.drawable.control_tv_play);
            channelLeftDrawable = isLearn ? irCode24Drawable : getDrawableFromResource(mboundView18, R.drawable.control_tv_channel_left);
            leftDrawable = isLearn ? irCode20Drawable : getDrawableFromResource(mboundView7, R.drawable.control_tv_left);
            exitDrawable = isLearn ? irCode13Drawable : getDrawableFromResource(mboundView27, R.drawable.control_tv_exit);
            powerDrawable = isLearn ? irCode0Drawable : getDrawableFromResource(mboundView3, R.drawable.control_tv_power);
        }

        // Applies the chosen drawables under the same condition they were computed. A pass
        // triggered only by setOnClick leaves every button image as it was.
        if ((dirtyFlags & 0x17L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageView2, playDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivTvOk, okDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView11, downDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView16, channelRightDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView18, channelLeftDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView20, volSmallDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView22, volAddDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView24, menuDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView27, exitDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView29, stopDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, powerDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView31, muteDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView33, returnDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, upDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, leftDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView9, rightDrawable);
        }
        // Mask 0x18 covers a new listener (0x8) and a full invalidate (0x10). Learn-flag or list
        // changes do not rebind clicks.
        if ((dirtyFlags & 0x18L) != 0) {

            // Each view gets the same listener plus its own integer code. The codes are
            // independent of the list indices used for images. For example, the container
            // mboundView2 gets 1 while its image sibling mboundView3 reads index 0.
            BindingUtils.onDeviceClick(this.ivTvOk, onClick, 23);
            BindingUtils.onDeviceClick(this.mboundView10, onClick, 20);
            BindingUtils.onDeviceClick(this.mboundView13, onClick, 27);
            BindingUtils.onDeviceClick(this.mboundView15, onClick, 24);
            BindingUtils.onDeviceClick(this.mboundView17, onClick, 25);
            BindingUtils.onDeviceClick(this.mboundView19, onClick, 18);
            BindingUtils.onDeviceClick(this.mboundView2, onClick, 1);
            BindingUtils.onDeviceClick(this.mboundView21, onClick, 17);
            BindingUtils.onDeviceClick(this.mboundView23, onClick, 16);
            BindingUtils.onDeviceClick(this.mboundView25, onClick, 9999);
            BindingUtils.onDeviceClick(this.mboundView26, onClick, 14);
            BindingUtils.onDeviceClick(this.mboundView28, onClick, 31);
            BindingUtils.onDeviceClick(this.mboundView30, onClick, 15);
            BindingUtils.onDeviceClick(this.mboundView32, onClick, 13);
            BindingUtils.onDeviceClick(this.mboundView34, onClick, 9998);
            BindingUtils.onDeviceClick(this.mboundView4, onClick, 19);
            BindingUtils.onDeviceClick(this.mboundView6, onClick, 21);
            BindingUtils.onDeviceClick(this.mboundView8, onClick, 22);
        }
        // Writes the mode icon last. Under mask 0x16 menuModeDrawable was always assigned above,
        // so it is never the unassigned null here.
        if ((dirtyFlags & 0x16L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, menuModeDrawable);
        }
    }

    @NonNull
    public static FragmentControlTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentControlTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentControlTvBinding>inflate(inflater, R.layout.fragment_control_tv, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentControlTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentControlTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_control_tv, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentControlTvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentControlTvBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The exact tag string identifies this layout's root. A view inflated from another layout
        // has a different tag and ends in the exception.
        if (!"layout/fragment_control_tv_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the children, clears their tags and schedules the first full pass.
        return new FragmentControlTvBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Bits 0x1, 0x10 and 0x40 of the local copy gate the exit, left and power reads in learn mode.
     * Outside a pass, invalidateAll and executeBindings keep this word at zero.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}

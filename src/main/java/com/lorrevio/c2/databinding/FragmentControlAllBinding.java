/*
 * Binds the fragment_control_all layout to a LearnChange model and to click and long-click
 * listeners. The constructor keeps typed references to the 47 views that mapBindings finds.
 * Setters and observed field changes record what changed as bits in two long words and request a
 * rebind. executeBindings takes a snapshot of the bits, clears them under the lock, then redoes
 * only the affected groups: 18 image-button icons, seven name labels, a menu icon, and the two
 * listener sets. The IR code list and the learn flag decide whether each icon shows its press or
 * plain variant. Instances come from the inflate and bind factories, which require the root view's
 * layout tag.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreto.smart.base.entity.IrCode;
import com.garreto.smart.ui.custom.binding.BindingUtils;
import com.garreto.smart.ui.custom.binding.click.BindingClick;
import com.garreto.smart.ui.fragment.device.control.DeviceControlTvFragment;
import com.lorrevio.c2.R;

import java.util.List;

public class FragmentControlAllBinding extends ViewDataBinding {

    /**
     * Always null, because the static block sets it so and mapBindings receives no included
     * sub-bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have an id but no binding expression to slots in the bindings
     * array. The static block fills it once with slots 44 to 46, after the bound views in slots 0
     * to 43.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits for the first word. The six input bits are: 1 when the IR code field
     * changed, 2 when the learn flag changed, 4 for setChangeLearn, 8 for setOnLongClick, 16 for
     * setOnClick and 32 for invalidateAll. executeBindings ORs higher bits into its local copy.
     * The word starts as all ones, so a new binding counts as pending even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second pending word. invalidateAll sets it to zero and no other method here sets it, so its
     * bits appear only in executeBindings' local copy. There the learn branch uses them for
     * entries 0, 20 and 32.
     */
    private long mDirtyFlags_1 = -1L;
    /**
     * Public handle to the OK image in slot 12. It shows entry 22's icon and receives click code
     * 23 itself, since no separate bound view surrounds it.
     */
    @NonNull
    public final ImageView ivTvOk;
    @NonNull
    public final LinearLayout llChangeState;
    @NonNull
    public final LinearLayout llMain;
    /**
     * Model that executeBindings reads for the IR code list and the learn flag. When it is null,
     * every lookup comes back empty: all buttons show plain icons and every label gets a null
     * name.
     */
    @Nullable
    private DeviceControlTvFragment.LearnChange mChangeLearn;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final ImageView mboundView11;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final ImageView mboundView14;
    @NonNull
    private final LinearLayout mboundView15;
    @NonNull
    private final ImageView mboundView16;
    @NonNull
    private final LinearLayout mboundView17;
    @NonNull
    private final ImageView mboundView18;
    @NonNull
    private final LinearLayout mboundView19;
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final ImageView mboundView20;
    @NonNull
    private final LinearLayout mboundView21;
    @NonNull
    private final ImageView mboundView22;
    @NonNull
    private final LinearLayout mboundView23;
    @NonNull
    private final ImageView mboundView24;
    @NonNull
    private final TextView mboundView25;
    @NonNull
    private final LinearLayout mboundView26;
    @NonNull
    private final ImageView mboundView27;
    @NonNull
    private final TextView mboundView28;
    @NonNull
    private final LinearLayout mboundView29;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ImageView mboundView30;
    @NonNull
    private final TextView mboundView31;
    @NonNull
    private final LinearLayout mboundView32;
    @NonNull
    private final ImageView mboundView33;
    @NonNull
    private final TextView mboundView34;
    @NonNull
    private final LinearLayout mboundView35;
    @NonNull
    private final ImageView mboundView36;
    @NonNull
    private final TextView mboundView37;
    @NonNull
    private final LinearLayout mboundView38;
    @NonNull
    private final ImageView mboundView39;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView40;
    @NonNull
    private final LinearLayout mboundView41;
    @NonNull
    private final ImageView mboundView42;
    @NonNull
    private final TextView mboundView43;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final ImageView mboundView9;
    /**
     * Long-click listener for the seven long-clickable buttons. It is applied when bit 8 or bit 32
     * is pending.
     */
    @Nullable
    private BindingClick.OnLongClick mOnLongClick;
    /**
     * Click listener passed, with a per-button code, to all 18 buttons. It is applied when bit 16
     * or bit 32 is pending.
     */
    @Nullable
    private BindingClick.Onclick mOnClick;
    @NonNull
    public final TextView tvChangeText;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 44 to 46 come after the bound views in 0 to 43, which is why the constructor asks
        // mapBindings for 47 entries.
        sViewsWithIds.put(R.id.ll_main, 44);
        sViewsWithIds.put(com.ziwuxian.c2.R.id.ll_change_state, 45);
        sViewsWithIds.put(com.ziwuxian.c2.R.id.tv_change_text, 46);
    }

    /**
     * Looks up every view once with mapBindings and keeps typed references, so executeBindings
     * never searches the view tree. It is reached through bind, which checks the root tag first.
     */
    public FragmentControlAllBinding(@NonNull DataBindingComponent dataBindingComponent,
            @NonNull View view) {
        // The third argument reserves two observable slots. These are slots 0 and 1, where
        // executeBindings registers the IR code field and the learn flag.
        super(dataBindingComponent, view, 2);
        // Returns an array of 47 entries indexed by binding slot. Each cast below must match the
        // view class at that slot, or a ClassCastException is thrown.
        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 47, sIncludes,
                sViewsWithIds);
        // mapBindings located this view through its binding tag, and the tag is set to null once
        // found. The same is done for every bound slot from 0 to 43.
        this.ivTvOk = (ImageView) bindings[12];
        this.ivTvOk.setTag((Object) null);
        // The id-only views in slots 44 to 46 carry no binding expressions, so their tags are not
        // cleared.
        this.llChangeState = (LinearLayout) bindings[45];
        this.llMain = (LinearLayout) bindings[44];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag((Object) null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag((Object) null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag((Object) null);
        this.mboundView14 = (ImageView) bindings[14];
        this.mboundView14.setTag((Object) null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag((Object) null);
        this.mboundView16 = (ImageView) bindings[16];
        this.mboundView16.setTag((Object) null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag((Object) null);
        this.mboundView18 = (ImageView) bindings[18];
        this.mboundView18.setTag((Object) null);
        this.mboundView19 = (LinearLayout) bindings[19];
        this.mboundView19.setTag((Object) null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView20 = (ImageView) bindings[20];
        this.mboundView20.setTag((Object) null);
        this.mboundView21 = (LinearLayout) bindings[21];
        this.mboundView21.setTag((Object) null);
        this.mboundView22 = (ImageView) bindings[22];
        this.mboundView22.setTag((Object) null);
        this.mboundView23 = (LinearLayout) bindings[23];
        this.mboundView23.setTag((Object) null);
        this.mboundView24 = (ImageView) bindings[24];
        this.mboundView24.setTag((Object) null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag((Object) null);
        this.mboundView26 = (LinearLayout) bindings[26];
        this.mboundView26.setTag((Object) null);
        this.mboundView27 = (ImageView) bindings[27];
        this.mboundView27.setTag((Object) null);
        this.mboundView28 = (TextView) bindings[28];
        this.mboundView28.setTag((Object) null);
        this.mboundView29 = (LinearLayout) bindings[29];
        this.mboundView29.setTag((Object) null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView30 = (ImageView) bindings[30];
        this.mboundView30.setTag((Object) null);
        this.mboundView31 = (TextView) bindings[31];
        this.mboundView31.setTag((Object) null);
        this.mboundView32 = (LinearLayout) bindings[32];
        this.mboundView32.setTag((Object) null);
        this.mboundView33 = (ImageView) bindings[33];
        this.mboundView33.setTag((Object) null);
        this.mboundView34 = (TextView) bindings[34];
        this.mboundView34.setTag((Object) null);
        this.mboundView35 = (LinearLayout) bindings[35];
        this.mboundView35.setTag((Object) null);
        this.mboundView36 = (ImageView) bindings[36];
        this.mboundView36.setTag((Object) null);
        this.mboundView37 = (TextView) bindings[37];
        this.mboundView37.setTag((Object) null);
        this.mboundView38 = (LinearLayout) bindings[38];
        this.mboundView38.setTag((Object) null);
        this.mboundView39 = (ImageView) bindings[39];
        this.mboundView39.setTag((Object) null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView40 = (TextView) bindings[40];
        this.mboundView40.setTag((Object) null);
        this.mboundView41 = (LinearLayout) bindings[41];
        this.mboundView41.setTag((Object) null);
        this.mboundView42 = (ImageView) bindings[42];
        this.mboundView42.setTag((Object) null);
        this.mboundView43 = (TextView) bindings[43];
        this.mboundView43.setTag((Object) null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag((Object) null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag((Object) null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag((Object) null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag((Object) null);
        this.tvChangeText = (TextView) bindings[46];
        // Links this binding to the root view so it can later be retrieved from that view.
        this.setRootTag(view);
        // Sets bit 32 and requests the first rebind. Every view group is therefore filled once,
        // even if no variable is ever set.
        this.invalidateAll();
    }

    /**
     * Drops any partial pending state and keeps only bit 32. Every group mask in executeBindings
     * includes that bit (0x27, 0x25, 0x26, 0x30, 0x28), so the next pass redoes all icons, labels,
     * the menu icon and both listener sets.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 32L;
            this.mDirtyFlags_1 = 0L;
        }
        // Schedules executeBindings. The bits are already written, so a pass that starts right
        // away sees them.
        this.requestRebind();
    }

    /**
     * True while any bit in either word is still set. For example, it stays true after setOnClick
     * until executeBindings clears both words.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L && this.mDirtyFlags_1 == 0L) {
                return false;
            }
            return true;
        }
    }

    /**
     * Dispatches by variable id to the typed setter. The ids 2, 16 and 15 are the same values
     * those setters pass to notifyPropertyChanged. The cast throws if an object of another type
     * arrives under a known id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            this.setChangeLearn((DeviceControlTvFragment.LearnChange) variable);
        } else if (16 == variableId) {
            this.setOnLongClick((BindingClick.OnLongClick) variable);
        } else if (15 == variableId) {
            this.setOnClick((BindingClick.Onclick) variable);
        } else {
            // Unknown ids change nothing and are reported as false.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model and sets bit 4. Listeners on the model's two fields are not attached here;
     * the next executeBindings attaches them through updateRegistration. Field changes therefore
     * cause rebinds only after that pass has run.
     */
    public void setChangeLearn(@Nullable DeviceControlTvFragment.LearnChange learnChange) {
        this.mChangeLearn = learnChange;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }
        // Notifies property listeners on this binding that variable 2 changed. requestRebind then
        // schedules the pass that reads the new model.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public DeviceControlTvFragment.LearnChange getChangeLearn() {
        return this.mChangeLearn;
    }

    /**
     * Same pattern with bit 8. Only the long-click group, mask 0x28, reacts to this bit.
     */
    public void setOnLongClick(@Nullable BindingClick.OnLongClick onLongClick) {
        this.mOnLongClick = onLongClick;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Nullable
    public BindingClick.OnLongClick getOnLongClick() {
        return this.mOnLongClick;
    }

    /**
     * Same pattern with bit 16. Only the click group, mask 0x30, reacts, so a new click listener
     * leaves icons and labels untouched.
     */
    public void setOnClick(@Nullable BindingClick.Onclick onclick) {
        this.mOnClick = onclick;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public BindingClick.Onclick getOnClick() {
        return this.mOnClick;
    }

    /**
     * Runs when an observable registered through updateRegistration changes. localFieldId is the
     * slot it was registered in: 0 for the IR code field, 1 for the learn flag. Returning true
     * marks the binding for a rebind; other slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeChangeLearnIrCode((ObservableField) object, fieldId);
            case 1:
                return this.onChangeChangeLearnIsLearn((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeChangeLearnIrCode(ObservableField<List<IrCode.Info>> observableField, int fieldId) {
        // fieldId 0 is the whole-value notification that ObservableField.set sends. The change
        // sets bit 1, which reaches the icon and label groups (0x27, 0x25) but neither listener
        // group.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeChangeLearnIsLearn(ObservableField<Boolean> observableField, int fieldId) {
        // A learn-flag change sets bit 2. That bit is in 0x27 and 0x26, so the icons and the menu
        // icon refresh, while the labels (0x25) are skipped.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Redoes every view group whose inputs changed, using masks over the snapshot: 0x27 for the 18
     * icons, 0x25 for the seven labels, 0x26 for the menu icon, 0x30 for clicks and 0x28 for long
     * clicks. For example, after setOnClick alone the snapshot is 16. 16 & 0x30 is nonzero and
     * every other mask gives zero, so only the click listeners are reattached.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_1;
        // Takes the snapshot and clears both words under one lock. A setter that runs while this
        // pass works sets fresh bits and requests another pass, instead of having its bits erased
        // here.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            dirtyFlags_1 = this.mDirtyFlags_1;
            this.mDirtyFlags_1 = 0L;
        }
        // Fields are read once into locals, so the whole pass uses one set of values even if a
        // setter replaces a field partway through.
        DeviceControlTvFragment.LearnChange changeLearn = this.mChangeLearn;
        BindingClick.OnLongClick onLongClick = this.mOnLongClick;
        BindingClick.Onclick onClick = this.mOnClick;
        ObservableField<List<IrCode.Info>> irCode = null;
        List<IrCode.Info> irCodeList = null;
        ObservableField<Boolean> isLearn = null;
        Boolean isLearnValue = null;
        // Stays false when the model, the flag field or its value is null, which selects control
        // mode.
        boolean learning = false;
        Drawable menuDrawable = null;

        IrCode.Info irCode0 = null;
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
        IrCode.Info irCode27 = null;
        IrCode.Info irCode28 = null;
        IrCode.Info irCode29 = null;
        IrCode.Info irCode30 = null;
        IrCode.Info irCode31 = null;
        IrCode.Info irCode32 = null;
        IrCode.Info irCode33 = null;

        String irCode27Name = null;
        String irCode28Name = null;
        String irCode29Name = null;
        String irCode30Name = null;
        String irCode31Name = null;
        String irCode32Name = null;
        String irCode33Name = null;

        // 0 is the default when an entry is missing, so an absent code reads as not learned.
        int irCode0State = 0;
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
        int irCode27State = 0;
        int irCode28State = 0;
        int irCode29State = 0;
        int irCode30State = 0;
        int irCode31State = 0;
        int irCode32State = 0;
        int irCode33State = 0;

        // Drawables chosen by the learned state of each code
        Drawable irCode0Drawable = null;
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
        Drawable irCode27Drawable = null;
        Drawable irCode28Drawable = null;
        Drawable irCode29Drawable = null;
        Drawable irCode30Drawable = null;
        Drawable irCode31Drawable = null;
        Drawable irCode32Drawable = null;
        Drawable irCode33Drawable = null;

        // Drawables finally shown, depending on whether learn mode is on
        Drawable shownIrCode0Drawable = null;
        Drawable shownIrCode16Drawable = null;
        Drawable shownIrCode17Drawable = null;
        Drawable shownIrCode18Drawable = null;
        Drawable shownIrCode19Drawable = null;
        Drawable shownIrCode20Drawable = null;
        Drawable shownIrCode21Drawable = null;
        Drawable shownIrCode22Drawable = null;
        Drawable shownIrCode23Drawable = null;
        Drawable shownIrCode24Drawable = null;
        Drawable shownIrCode26Drawable = null;
        Drawable shownIrCode27Drawable = null;
        Drawable shownIrCode28Drawable = null;
        Drawable shownIrCode29Drawable = null;
        Drawable shownIrCode30Drawable = null;
        Drawable shownIrCode31Drawable = null;
        Drawable shownIrCode32Drawable = null;
        Drawable shownIrCode33Drawable = null;

        // The model's fields must be read again on an IR list change, a learn-flag change, a model
        // change or an invalidation: 1 + 2 + 4 + 32 = 0x27.
        if ((0x27L & dirtyFlags) != 0L) {
            // The labels depend only on the list. A learn-flag-only change (bit 2) therefore skips
            // this list read, since 0x25 = 1 + 4 + 32.
            if ((0x25L & dirtyFlags) != 0L) {
                if (changeLearn != null) {
                    irCode = changeLearn.getIr_code();
                }
                // Registers the IR code field in slot 0, so its later changes reach onFieldChange
                // as slot 0. A null field, as when the model is null, unregisters the slot.
                this.updateRegistration(0, irCode);
                if (irCode != null) {
                    irCodeList = irCode.get();
                }
                // Entries 27 to 33 feed the seven labels. getFromList returns null for an index
                // outside the list, so a list of 30 entries leaves irCode30 to irCode33 and their
                // names null.
                if (irCodeList != null) {
                    irCode27 = this.getFromList(irCodeList, 27);
                    irCode32 = this.getFromList(irCodeList, 32);
                    irCode28 = this.getFromList(irCodeList, 28);
                    irCode33 = this.getFromList(irCodeList, 33);
                    irCode31 = this.getFromList(irCodeList, 31);
                    irCode29 = this.getFromList(irCodeList, 29);
                    irCode30 = this.getFromList(irCodeList, 30);
                }
                if (irCode27 != null) {
                    irCode27Name = irCode27.getName();
                }
                if (irCode32 != null) {
                    irCode32Name = irCode32.getName();
                }
                if (irCode28 != null) {
                    irCode28Name = irCode28.getName();
                }
                if (irCode33 != null) {
                    irCode33Name = irCode33.getName();
                }
                if (irCode31 != null) {
                    irCode31Name = irCode31.getName();
                }
                if (irCode29 != null) {
                    irCode29Name = irCode29.getName();
                }
                if (irCode30 != null) {
                    irCode30Name = irCode30.getName();
                }
            }
            // The learn flag is read whichever bit opened this block, because both the icon choice
            // and the menu icon depend on it.
            if (changeLearn != null) {
                isLearn = changeLearn.isLearn();
            }
            // Slot 1 routes the flag field's changes to onFieldChange case 1, which sets bit 2.
            this.updateRegistration(1, isLearn);
            if (isLearn != null) {
                isLearnValue = isLearn.get();
            }
            // safeUnbox turns a null Boolean into false.
            learning = DynamicUtil.safeUnbox(isLearnValue);
            if ((0x27L & dirtyFlags) != 0L) {
                // In learn mode, sets one bit per icon in the local words so that each of the 18
                // state lookups below runs. These bits exist only in the local copies and vanish
                // when the pass ends.
                if (learning) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L | 0x2000L | 0x20000L | 0x80000L | 0x800000L | 0x8000000L
                            | 0x80000000L | 0x2000000000L | 0x20000000000L | 0x80000000000L | 0x8000000000000L
                            | 0x20000000000000L | 0x80000000000000L | 0x8000000000000000L;
                    dirtyFlags_1 = dirtyFlags_1 | 2L | 0x800L | 0x2000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L | 0x1000L | 0x10000L | 0x40000L | 0x400000L | 0x4000000L
                            | 0x40000000L | 0x1000000000L | 0x10000000000L | 0x40000000000L | 0x4000000000000L
                            | 0x10000000000000L | 0x40000000000000L | 0x4000000000000000L;
                    dirtyFlags_1 = dirtyFlags_1 | 1L | 0x400L | 0x1000L;
                }
            }
            if ((0x26L & dirtyFlags) != 0L) {
                if (learning) {
                    dirtyFlags_1 |= 0x80L;
                } else {
                    dirtyFlags_1 |= 0x40L;
                }
            }
            // The menu icon depends only on the model and the learn flag, so a list-only change
            // (bit 1) leaves it alone: 0x26 = 2 + 4 + 32.
            if ((0x26L & dirtyFlags) != 0L) {
                if (learning) {
                    menuDrawable = this.getDrawableFromResource(mboundView1, R.drawable.device_control_tv_menu_learn);
                } else {
                    menuDrawable = this.getDrawableFromResource(mboundView1, R.drawable.device_control_tv_menu_control);
                }
            }
        }
        // Every bit in these two masks is set only by the learn branch above. The per-entry state
        // lookups therefore run only in learn mode; in control mode no state is read and the plain
        // icons chosen further down are used.
        if ((0x80a80a20888a2280L & dirtyFlags) != 0L || (0x2802L & dirtyFlags_1) != 0L) {
            if (changeLearn != null) {
                // The field and list are fetched again because this block can run when the label
                // block was skipped. For example, after a learn-flag-only change, irCodeList would
                // still be null at this point.
                irCode = changeLearn.getIr_code();
            }
            this.updateRegistration(0, irCode);
            if (irCode != null) {
                irCodeList = irCode.get();
            }
            // Each per-entry block looks up one list entry, treats state 1 as learned and picks
            // the press drawable, otherwise the plain one. For entry 27, state 1 gives
            // control_tv_diy_press on mboundView24. A missing entry leaves the state at 0 and
            // gives control_tv_diy.
            if ((0x80000000000000L & dirtyFlags) != 0L) {
                if (irCodeList != null) {
                    irCode27 = this.getFromList(irCodeList, 27);
                }
                if (irCode27 != null) {
                    irCode27State = irCode27.getState();
                }
                // Only the exact value 1 counts as learned. 0, 2 or any other state keeps the
                // plain icon.
                boolean irCode27Learned = irCode27State == 1;
                if ((0x80000000000000L & dirtyFlags) != 0L) {
                    if (irCode27Learned) {
                        dirtyFlags_1 |= 0x20L;
                    } else {
                        dirtyFlags_1 |= 0x10L;
                    }
                }
                if (irCode27Learned) {
                    irCode27Drawable = this.getDrawableFromResource(mboundView24, R.drawable.control_tv_diy_press);
                } else {
                    irCode27Drawable = this.getDrawableFromResource(mboundView24, R.drawable.control_tv_diy);
                }
            }
            // Each block reads only its own entry and writes only its own drawable local, so the
            // order of these blocks does not affect the result.
            if ((0x2000000000L & dirtyFlags) != 0L) {
                if (irCodeList != null) {
                    irCode21 = this.getFromList(irCodeList, 21);
                }
                if (irCode21 != null) {
                    irCode21State = irCode21.getState();
                }
                boolean irCode21Learned = irCode21State == 1;
                if ((0x2000000000L & dirtyFlags) != 0L) {
                    if (irCode21Learned) {
                        dirtyFlags |= 0x2000000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000000L;
                    }
                }
                if (irCode21Learned) {
                    irCode21Drawable = this.getDrawableFromResource(mboundView9, R.drawable.control_tv_right_press);
                } else {
                    irCode21Drawable = this.getDrawableFromResource(mboundView9, R.drawable.control_tv_right);
                }
            }
            if ((0x8000000L & dirtyFlags) != 0L) {
                if (irCodeList != null) {
                    irCode26 = this.getFromList(irCodeList, 26);
                }
                if (irCode26 != null) {
                    irCode26State = irCode26.getState();
                }
                boolean irCode26Learned = irCode26State == 1;
                if ((0x8000000L & dirtyFlags) != 0L) {
                    if (irCode26Learned) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if (irCode26Learned) {
                    irCode26Drawable = this.getDrawableFromResource(mboundView14, R.drawable.control_tv_play_press);
                } else {
                    irCode26Drawable = this.getDrawableFromResource(mboundView14, R.drawable.control_tv_play);
                }
            }
            if ((0x80000000000L & dirtyFlags) != 0L) {
                if (irCodeList != null) {
                    irCode23 = this.getFromList(irCodeList, 23);
                }
                if (irCode23 != null) {
                    irCode23State = irCode23.getState();
                }
                boolean irCode23Learned = irCode23State == 1;
                if ((0x80000000000L & dirtyFlags) != 0L) {
                    if (irCode23Learned) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                if (irCode23Learned) {
                    irCode23Drawable = this.getDrawableFromResource(mboundView16, R.drawable.control_tv_channel_right_press);
                } else {
                    irCode23Drawable = this.getDrawableFromResource(mboundView16, R.drawable.control_tv_channel_right);
                }
            }
            if ((0x80000L & dirtyFlags) != 0L) {
                if (irCodeList != null) {
                    irCode17 = this.getFromList(irCodeList, 17);
                }
                if (irCode17 != null) {
                    irCode17State = irCode17.getState();
                }
                boolean irCode17Learned = irCode17State == 1;
                if ((0x80000L & dirtyFlags) != 0L) {
                    if (irCode17Learned) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                if (irCode17Learned) {
                    irCode17Drawable = this.getDrawableFromResource(mboundView20, R.drawable.control_tv_vol_small_press);
                } else {
                    irCode17Drawable = this.getDrawableFromResource(mboundView20, R.drawable.control_tv_vol_small);
                }
            }
            // Entries 32, 0 and 20 are gated by bits in the second word, which the same learn
            // branch sets. Otherwise they work like the blocks keyed on the first word.
            if ((0x2000L & dirtyFlags_1) != 0L) {
                if (irCodeList != null) {
                    irCode32 = this.getFromList(irCodeList, 32);
                }
                if (irCode32 != null) {
                    irCode32State = irCode32.getState();
                }
                boolean irCode32Learned = irCode32State == 1;
                if ((0x2000L & dirtyFlags_1) != 0L) {
                    if (irCode32Learned) {
                        dirtyFlags |= 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000L;
                    }
                }
                if (irCode32Learned) {
                    irCode32Drawable = this.getDrawableFromResource(mboundView39, R.drawable.control_tv_diy_press);
                } else {
                    irCode32Drawable = this.getDrawableFromResource(mboundView39, R.drawable.control_tv_diy);
                }
            }
            if ((0x20000L & dirtyFlags) != 0L) {
                if (irCodeList != null) {
                    irCode28 = this.getFromList(irCodeList, 28);
                }
                if (irCode28 != null) {
                    irCode28State = irCode28.getState();
                }
                boolean irCode28Learned = irCode28State == 1;
                if ((0x20000L & dirtyFlags) != 0L) {
                    if (irCode28Learned) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                if (irCode28Learned) {
                    irCode28Drawable = this.getDrawableFromResource(mboundView27, R.drawable.control_tv_diy_press);
                } else {
                    irCode28Drawable = this.getDrawableFromResource(mboundView27, R.drawable.control_tv_diy);
                }
            }
            if ((0x200L & dirtyFlags) != 0L) {
                if (irCodeList != null) {
                    irCode22 = this.getFromList(irCodeList, 22);
                }
                if (irCode22 != null) {
                    irCode22State = irCode22.getState();
                }
                boolean irCode22Learned = irCode22State == 1;
                if ((0x200L & dirtyFlags) != 0L) {
                    if (irCode22Learned) {
                        dirtyFlags |= 0x800000000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000000L;
                    }
                }
                if (irCode22Learned) {
                    // Entry 22's icon goes to the public ivTvOk view rather than to a private
                    // bound field.
                    irCode22Drawable = this.getDrawableFromResource(ivTvOk, R.drawable.control_tv_ok_press);
                } else {
                    irCode22Drawable = this.getDrawableFromResource(ivTvOk, R.drawable.control_tv_ok);
                }
            }
            if ((0x20000000000000L & dirtyFlags) != 0L) {
                if (irCodeList != null) {
                    irCode16 = this.getFromList(irCodeList, 16);
                }
                if (irCode16 != null) {
                    irCode16State = irCode16.getState();
                }
                boolean irCode16Learned = irCode16State == 1;
                if ((0x20000000000000L & dirtyFlags) != 0L) {
                    if (irCode16Learned) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                if (irCode16Learned) {
                    irCode16Drawable = this.getDrawableFromResource(mboundView22, R.drawable.control_tv_vol_add_press);
                } else {
                    irCode16Drawable = this.getDrawableFromResource(mboundView22, R.drawable.control_tv_vol_add);
                }
            }
            if ((0x80000000L & dirtyFlags) != 0L) {
                if (irCodeList != null) {
                    irCode33 = this.getFromList(irCodeList, 33);
                }
                if (irCode33 != null) {
                    irCode33State = irCode33.getState();
                }
                boolean irCode33Learned = irCode33State == 1;
                if ((0x80000000L & dirtyFlags) != 0L) {
                    if (irCode33Learned) {
                        dirtyFlags_1 |= 0x8000L;
                    } else {
                        dirtyFlags_1 |= 0x4000L;
                    }
                }
                if (irCode33Learned) {
                    irCode33Drawable = this.getDrawableFromResource(mboundView42, R.drawable.control_tv_diy_press);
                } else {
                    irCode33Drawable = this.getDrawableFromResource(mboundView42, R.drawable.control_tv_diy);
                }
            }
            if ((0x8000000000000000L & dirtyFlags) != 0L) {
                if (irCodeList != null) {
                    irCode24 = this.getFromList(irCodeList, 24);
                }
                if (irCode24 != null) {
                    irCode24State = irCode24.getState();
                }
                boolean irCode24Learned = irCode24State == 1;
                if ((0x8000000000000000L & dirtyFlags) != 0L) {
                    if (irCode24Learned) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if (irCode24Learned) {
                    irCode24Drawable = this.getDrawableFromResource(mboundView18, R.drawable.control_tv_channel_left_press);
                } else {
                    irCode24Drawable = this.getDrawableFromResource(mboundView18, R.drawable.control_tv_channel_left);
                }
            }
            if ((0x20000000000L & dirtyFlags) != 0L) {
                if (irCodeList != null) {
                    irCode18 = this.getFromList(irCodeList, 18);
                }
                if (irCode18 != null) {
                    irCode18State = irCode18.getState();
                }
                boolean irCode18Learned = irCode18State == 1;
                if ((0x20000000000L & dirtyFlags) != 0L) {
                    if (irCode18Learned) {
                        dirtyFlags |= 0x800000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000L;
                    }
                }
                if (irCode18Learned) {
                    irCode18Drawable = this.getDrawableFromResource(mboundView5, R.drawable.control_tv_up_press);
                } else {
                    irCode18Drawable = this.getDrawableFromResource(mboundView5, R.drawable.control_tv_up);
                }
            }
            if ((0x80L & dirtyFlags) != 0L) {
                if (irCodeList != null) {
                    irCode31 = this.getFromList(irCodeList, 31);
                }
                if (irCode31 != null) {
                    irCode31State = irCode31.getState();
                }
                boolean irCode31Learned = irCode31State == 1;
                if ((0x80L & dirtyFlags) != 0L) {
                    if (irCode31Learned) {
                        dirtyFlags_1 |= 0x8L;
                    } else {
                        dirtyFlags_1 |= 0x4L;
                    }
                }
                if (irCode31Learned) {
                    irCode31Drawable = this.getDrawableFromResource(mboundView36, R.drawable.control_tv_diy_press);
                } else {
                    irCode31Drawable = this.getDrawableFromResource(mboundView36, R.drawable.control_tv_diy);
                }
            }
            if ((0x2000L & dirtyFlags) != 0L) {
                if (irCodeList != null) {
                    irCode29 = this.getFromList(irCodeList, 29);
                }
                if (irCode29 != null) {
                    irCode29State = irCode29.getState();
                }
                boolean irCode29Learned = irCode29State == 1;
                if ((0x2000L & dirtyFlags) != 0L) {
                    if (irCode29Learned) {
                        dirtyFlags_1 |= 0x200L;
                    } else {
                        dirtyFlags_1 |= 0x100L;
                    }
                }
                if (irCode29Learned) {
                    irCode29Drawable = this.getDrawableFromResource(mboundView30, R.drawable.control_tv_diy_press);
                } else {
                    irCode29Drawable = this.getDrawableFromResource(mboundView30, R.drawable.control_tv_diy);
                }
            }
            // Entry 0 feeds the power image mboundView3, while click code 1 goes to mboundView2.
            if ((0x800L & dirtyFlags_1) != 0L) {
                if (irCodeList != null) {
                    irCode0 = this.getFromList(irCodeList, 0);
                }
                if (irCode0 != null) {
                    irCode0State = irCode0.getState();
                }
                boolean irCode0Learned = irCode0State == 1;
                if ((0x800L & dirtyFlags_1) != 0L) {
                    if (irCode0Learned) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                if (irCode0Learned) {
                    irCode0Drawable = this.getDrawableFromResource(mboundView3, R.drawable.control_tv_power_press);
                } else {
                    irCode0Drawable = this.getDrawableFromResource(mboundView3, R.drawable.control_tv_power);
                }
            }
            if ((0x2L & dirtyFlags_1) != 0L) {
                if (irCodeList != null) {
                    irCode20 = this.getFromList(irCodeList, 20);
                }
                if (irCode20 != null) {
                    irCode20State = irCode20.getState();
                }
                boolean irCode20Learned = irCode20State == 1;
                if ((0x2L & dirtyFlags_1) != 0L) {
                    if (irCode20Learned) {
                        dirtyFlags |= 0x200000000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000000L;
                    }
                }
                if (irCode20Learned) {
                    irCode20Drawable = this.getDrawableFromResource(mboundView7, R.drawable.control_tv_left_press);
                } else {
                    irCode20Drawable = this.getDrawableFromResource(mboundView7, R.drawable.control_tv_left);
                }
            }
            if ((0x800000L & dirtyFlags) != 0L) {
                if (irCodeList != null) {
                    irCode19 = this.getFromList(irCodeList, 19);
                }
                if (irCode19 != null) {
                    irCode19State = irCode19.getState();
                }
                boolean irCode19Learned = irCode19State == 1;
                if ((0x800000L & dirtyFlags) != 0L) {
                    if (irCode19Learned) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if (irCode19Learned) {
                    irCode19Drawable = this.getDrawableFromResource(mboundView11, R.drawable.control_tv_down_press);
                } else {
                    irCode19Drawable = this.getDrawableFromResource(mboundView11, R.drawable.control_tv_down);
                }
            }
            if ((0x8000000000000L & dirtyFlags) != 0L) {
                if (irCodeList != null) {
                    irCode30 = this.getFromList(irCodeList, 30);
                }
                if (irCode30 != null) {
                    irCode30State = irCode30.getState();
                }
                boolean irCode30Learned = irCode30State == 1;
                if ((0x8000000000000L & dirtyFlags) != 0L) {
                    if (irCode30Learned) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if (irCode30Learned) {
                    irCode30Drawable = this.getDrawableFromResource(mboundView33, R.drawable.control_tv_diy_press);
                } else {
                    irCode30Drawable = this.getDrawableFromResource(mboundView33, R.drawable.control_tv_diy);
                }
            }
        }
        // Chooses what each button finally shows. In learn mode that is the state-based drawable
        // computed above; in control mode it is the plain drawable whatever the state. For
        // example, entry 22 with state 1 shows control_tv_ok_press only while learning, and
        // control_tv_ok otherwise.
        if ((0x27L & dirtyFlags) != 0L) {
            if (learning) {
                shownIrCode31Drawable = irCode31Drawable;
            } else {
                shownIrCode31Drawable = this.getDrawableFromResource(mboundView36, R.drawable.control_tv_diy);
            }
            if (learning) {
                shownIrCode22Drawable = irCode22Drawable;
            } else {
                shownIrCode22Drawable = this.getDrawableFromResource(ivTvOk, R.drawable.control_tv_ok);
            }
            if (learning) {
                shownIrCode29Drawable = irCode29Drawable;
            } else {
                shownIrCode29Drawable = this.getDrawableFromResource(mboundView30, R.drawable.control_tv_diy);
            }
            if (learning) {
                shownIrCode28Drawable = irCode28Drawable;
            } else {
                shownIrCode28Drawable = this.getDrawableFromResource(mboundView27, R.drawable.control_tv_diy);
            }
            if (learning) {
                shownIrCode17Drawable = irCode17Drawable;
            } else {
                shownIrCode17Drawable = this.getDrawableFromResource(mboundView20, R.drawable.control_tv_vol_small);
            }
            if (learning) {
                shownIrCode19Drawable = irCode19Drawable;
            } else {
                shownIrCode19Drawable = this.getDrawableFromResource(mboundView11, R.drawable.control_tv_down);
            }
            if (learning) {
                shownIrCode26Drawable = irCode26Drawable;
            } else {
                shownIrCode26Drawable = this.getDrawableFromResource(mboundView14, R.drawable.control_tv_play);
            }
            if (learning) {
                shownIrCode33Drawable = irCode33Drawable;
            } else {
                shownIrCode33Drawable = this.getDrawableFromResource(mboundView42, R.drawable.control_tv_diy);
            }
            if (learning) {
                shownIrCode21Drawable = irCode21Drawable;
            } else {
                shownIrCode21Drawable = this.getDrawableFromResource(mboundView9, R.drawable.control_tv_right);
            }
            if (learning) {
                shownIrCode18Drawable = irCode18Drawable;
            } else {
                shownIrCode18Drawable = this.getDrawableFromResource(mboundView5, R.drawable.control_tv_up);
            }
            if (learning) {
                shownIrCode23Drawable = irCode23Drawable;
            } else {
                shownIrCode23Drawable = this.getDrawableFromResource(mboundView16, R.drawable.control_tv_channel_right);
            }
            if (learning) {
                shownIrCode30Drawable = irCode30Drawable;
            } else {
                shownIrCode30Drawable = this.getDrawableFromResource(mboundView33, R.drawable.control_tv_diy);
            }
            if (learning) {
                shownIrCode16Drawable = irCode16Drawable;
            } else {
                shownIrCode16Drawable = this.getDrawableFromResource(mboundView22, R.drawable.control_tv_vol_add);
            }
            if (learning) {
                shownIrCode27Drawable = irCode27Drawable;
            } else {
                shownIrCode27Drawable = this.getDrawableFromResource(mboundView24, R.drawable.control_tv_diy);
            }
            if (learning) {
                shownIrCode24Drawable = irCode24Drawable;
            } else {
                shownIrCode24Drawable = this.getDrawableFromResource(mboundView18, R.drawable.control_tv_channel_left);
            }
            if (learning) {
                shownIrCode20Drawable = irCode20Drawable;
            } else {
                shownIrCode20Drawable = this.getDrawableFromResource(mboundView7, R.drawable.control_tv_left);
            }
            if (learning) {
                shownIrCode0Drawable = irCode0Drawable;
            } else {
                shownIrCode0Drawable = this.getDrawableFromResource(mboundView3, R.drawable.control_tv_power);
            }
            if (learning) {
                shownIrCode32Drawable = irCode32Drawable;
            } else {
                shownIrCode32Drawable = this.getDrawableFromResource(mboundView39, R.drawable.control_tv_diy);
            }
        }
        // Applied under the same 0x27 mask that computed the drawables, so each of the 18 shown
        // drawables has been assigned before it is set.
        if ((0x27L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.ivTvOk, shownIrCode22Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView11, shownIrCode19Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView14, shownIrCode26Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView16, shownIrCode23Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView18, shownIrCode24Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView20, shownIrCode17Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView22, shownIrCode16Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView24, shownIrCode27Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView27, shownIrCode28Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, shownIrCode0Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView30, shownIrCode29Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView33, shownIrCode30Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView36, shownIrCode31Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView39, shownIrCode32Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView42, shownIrCode33Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, shownIrCode18Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, shownIrCode20Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView9, shownIrCode21Drawable);
        }
        // Each button gets the click listener and a code one greater than the list index whose
        // state picks its icon. ivTvOk shows entry 22 and gets 23. mboundView4 gets 19 while
        // mboundView5 shows entry 18. mboundView41 gets 34 while mboundView42 shows entry 33.
        if ((0x30L & dirtyFlags) != 0L) {
            BindingUtils.onDeviceClick(this.ivTvOk, onClick, 23);
            BindingUtils.onDeviceClick(this.mboundView10, onClick, 20);
            BindingUtils.onDeviceClick(this.mboundView13, onClick, 27);
            BindingUtils.onDeviceClick(this.mboundView15, onClick, 24);
            BindingUtils.onDeviceClick(this.mboundView17, onClick, 25);
            BindingUtils.onDeviceClick(this.mboundView19, onClick, 18);
            BindingUtils.onDeviceClick(this.mboundView2, onClick, 1);
            BindingUtils.onDeviceClick(this.mboundView21, onClick, 17);
            BindingUtils.onDeviceClick(this.mboundView23, onClick, 28);
            BindingUtils.onDeviceClick(this.mboundView26, onClick, 29);
            BindingUtils.onDeviceClick(this.mboundView29, onClick, 30);
            BindingUtils.onDeviceClick(this.mboundView32, onClick, 31);
            BindingUtils.onDeviceClick(this.mboundView35, onClick, 32);
            BindingUtils.onDeviceClick(this.mboundView38, onClick, 33);
            BindingUtils.onDeviceClick(this.mboundView4, onClick, 19);
            BindingUtils.onDeviceClick(this.mboundView41, onClick, 34);
            BindingUtils.onDeviceClick(this.mboundView6, onClick, 21);
            BindingUtils.onDeviceClick(this.mboundView8, onClick, 22);
        }
        // The menu image mboundView1 shows the learn or control menu drawable chosen in the 0x26
        // block above.
        if ((0x26L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, menuDrawable);
        }
        // Long clicks go only to the seven buttons whose icons and labels use entries 27 to 33.
        // Their codes are 28 to 34, following the same plus-one rule as clicks.
        if ((dirtyFlags & 0x28L) != 0L) {
            BindingUtils.onDeviceLongClick(this.mboundView23, onLongClick, 28);
            BindingUtils.onDeviceLongClick(this.mboundView26, onLongClick, 29);
            BindingUtils.onDeviceLongClick(this.mboundView29, onLongClick, 30);
            BindingUtils.onDeviceLongClick(this.mboundView32, onLongClick, 31);
            BindingUtils.onDeviceLongClick(this.mboundView35, onLongClick, 32);
            BindingUtils.onDeviceLongClick(this.mboundView38, onLongClick, 33);
            BindingUtils.onDeviceLongClick(this.mboundView41, onLongClick, 34);
        }
        // The labels show the names of entries 27 to 33. A missing entry passes a null name.
        if ((0x25L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView25, irCode27Name);
            TextViewBindingAdapter.setText(this.mboundView28, irCode28Name);
            TextViewBindingAdapter.setText(this.mboundView31, irCode29Name);
            TextViewBindingAdapter.setText(this.mboundView34, irCode30Name);
            TextViewBindingAdapter.setText(this.mboundView37, irCode31Name);
            TextViewBindingAdapter.setText(this.mboundView40, irCode32Name);
            TextViewBindingAdapter.setText(this.mboundView43, irCode33Name);
        }
    }

    /**
     * Inflates with the default binding component and no parent.
     */
    @NonNull
    public static FragmentControlAllBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return FragmentControlAllBinding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent and attachToRoot false, the inflater returns the layout's own root and
     * ignores the layout params it declares. bind then checks that root's tag and wraps it.
     */
    @NonNull
    public static FragmentControlAllBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable DataBindingComponent dataBindingComponent) {
        return FragmentControlAllBinding.bind(layoutInflater.inflate(R.layout.fragment_control_all,
                null, false), dataBindingComponent);
    }

    /**
     * Uses the default component. With attachToRoot true, the inflated root is also added to
     * viewGroup.
     */
    @NonNull
    public static FragmentControlAllBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return FragmentControlAllBinding.inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to DataBindingUtil.inflate, which inflates the layout under viewGroup and returns
     * its binding; the result is cast to this class.
     */
    @NonNull
    public static FragmentControlAllBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent dataBindingComponent) {
        return (FragmentControlAllBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_control_all, viewGroup, attachToRoot, dataBindingComponent);
    }

    /**
     * Wraps an already inflated view, using the default component.
     */
    @NonNull
    public static FragmentControlAllBinding bind(@NonNull View view) {
        return FragmentControlAllBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentControlAllBinding bind(@NonNull View view,
            @Nullable DataBindingComponent dataBindingComponent) {
        // The root must carry exactly this tag string. A view from another layout, or one with no
        // tag, fails here with a RuntimeException that quotes the tag it found, or null when there
        // is none.
        if (!"layout/fragment_control_all_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentControlAllBinding(dataBindingComponent, view);
    }

}

/*
 * Binds a projector control layout to a LearnChange model and a click handler, driving twelve icon
 * ImageViews and twelve clickable LinearLayout rows. setChangeLearn, setOnClick and the two
 * observable fields, isLearn and ir_code (the latter reached through onFieldChange), each set bits
 * in mDirtyFlags and lead to a requested rebind. executeBindings later reads and clears those bits
 * under this object's lock. When isLearn holds true, each icon shows a pressed or normal drawable
 * depending on the state of one ir_code list entry; otherwise every icon shows its normal
 * drawable. Each row is passed the handler together with a fixed code.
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
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garreto.smart.base.entity.IrCode;
import com.garreto.smart.ui.custom.binding.BindingUtils;
import com.garreto.smart.ui.custom.binding.click.BindingClick;
import com.garreto.smart.ui.fragment.device.control.DeviceControlTvFragment;
import com.lorrevio.c2.R;

import java.util.List;

/**
 * Instances come only from the static inflate and bind methods. The superclass tracks two
 * observable slots: 0 for the ir_code field and 1 for the isLearn field, matching the ids passed
 * to updateRegistration.
 */
public class LayoutDeviceCotrolProjectorMoreBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings gets no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so no views are looked up by id; every field below is filled from a tagged view that
     * mapBindings finds.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Sits at bindings[24] and shows the drawable picked from ir_code list index 37.
     */
    @NonNull
    public final ImageView imageView;
    /**
     * Root at bindings[0]; no expression in executeBindings targets it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Row passed to onDeviceClick with code 28.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Icon driven by ir_code list index 30.
     */
    @NonNull
    private final ImageView mboundView10;
    /**
     * Row passed to onDeviceClick with code 32.
     */
    @NonNull
    private final LinearLayout mboundView11;
    /**
     * Icon driven by ir_code list index 31.
     */
    @NonNull
    private final ImageView mboundView12;
    /**
     * Row passed to onDeviceClick with code 33.
     */
    @NonNull
    private final LinearLayout mboundView13;
    /**
     * Icon driven by ir_code list index 32.
     */
    @NonNull
    private final ImageView mboundView14;
    /**
     * Row passed to onDeviceClick with code 37.
     */
    @NonNull
    private final LinearLayout mboundView15;
    /**
     * Icon driven by ir_code list index 36.
     */
    @NonNull
    private final ImageView mboundView16;
    /**
     * Row passed to onDeviceClick with code 36.
     */
    @NonNull
    private final LinearLayout mboundView17;
    /**
     * Icon driven by ir_code list index 35.
     */
    @NonNull
    private final ImageView mboundView18;
    /**
     * Row passed to onDeviceClick with code 35.
     */
    @NonNull
    private final LinearLayout mboundView19;
    /**
     * Icon driven by ir_code list index 27.
     */
    @NonNull
    private final ImageView mboundView2;
    /**
     * Icon driven by ir_code list index 34.
     */
    @NonNull
    private final ImageView mboundView20;
    /**
     * Row passed to onDeviceClick with code 34.
     */
    @NonNull
    private final LinearLayout mboundView21;
    /**
     * Icon driven by ir_code list index 33.
     */
    @NonNull
    private final ImageView mboundView22;
    /**
     * Row passed to onDeviceClick with code 38.
     */
    @NonNull
    private final LinearLayout mboundView23;
    /**
     * Row passed to onDeviceClick with code 26.
     */
    @NonNull
    private final LinearLayout mboundView3;
    /**
     * Icon driven by ir_code list index 25.
     */
    @NonNull
    private final ImageView mboundView4;
    /**
     * Row passed to onDeviceClick with code 29.
     */
    @NonNull
    private final LinearLayout mboundView5;
    /**
     * Icon driven by ir_code list index 28.
     */
    @NonNull
    private final ImageView mboundView6;
    /**
     * Row passed to onDeviceClick with code 30.
     */
    @NonNull
    private final LinearLayout mboundView7;
    /**
     * Icon driven by ir_code list index 29.
     */
    @NonNull
    private final ImageView mboundView8;
    /**
     * Row passed to onDeviceClick with code 31.
     */
    @NonNull
    private final LinearLayout mboundView9;
    /**
     * Pending-change bits: 1 means the ir_code field changed, 2 the isLearn field changed, 4 a new
     * model was set, 8 a new handler was set, and 16 a full rebind was requested. Higher bits
     * appear only in the local copy inside executeBindings, where they record which branch each
     * condition took. Every read and write of this field happens inside synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Supplies the isLearn and ir_code observable fields. When it is null, isLearn unboxes to
     * false, so every icon falls back to its normal drawable.
     */
    @Nullable
    private DeviceControlTvFragment.LearnChange mChangeLearn;
    /**
     * Handed to every row in executeBindings; it may be null and is forwarded unchanged.
     */
    @Nullable
    private BindingClick.Onclick mOnClick;

    public LayoutDeviceCotrolProjectorMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the count of observable slots this binding can register, slots 0 and 1.
        super(bindingComponent, root, 2);
        // Marks everything pending while the view fields are being assigned; invalidateAll at the
        // end replaces this value with 16.
        this.mDirtyFlags = -1L;
        // mapBindings walks the tagged views under root into a 25-slot array. Slots 0 to 23 follow
        // the mboundView numbers, and slot 24 is imageView.
        Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[24];
        // Clears the tag that mapBindings used to place this view; the same step repeats for every
        // captured view below.
        this.imageView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (ImageView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns it.
        this.setRootTag(root);
        // Schedules the first full pass; no drawable or click wiring is applied before it runs.
        this.invalidateAll();
    }

    /**
     * Replaces the pending bits with 16 instead of OR-ing them in. Bit 16 falls inside both mask
     * 23 (icons) and mask 24 (clicks), so the next executeBindings redoes every stage.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        // Called outside the lock, so the scheduling call never runs while this object is held.
        this.requestRebind();
    }

    /**
     * Reports true while any bit is set; executeBindings zeroes the bits at the start of its pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Generic entry keyed by variable id: 2 goes to setChangeLearn and 15 to setOnClick. If the
     * object has the wrong type, the cast throws ClassCastException. Any other id returns false,
     * telling the caller that nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            this.setChangeLearn((DeviceControlTvFragment.LearnChange) variable);
        } else if (15 == variableId) {
            this.setOnClick((BindingClick.Onclick) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Sets bit 4, which lies in mask 23. The next pass therefore re-reads isLearn and ir_code from
     * the new model and moves both listener registrations onto that model's fields.
     */
    public void setChangeLearn(@Nullable DeviceControlTvFragment.LearnChange ChangeLearn) {
        this.mChangeLearn = ChangeLearn;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        // Notifies observers of this binding that variable 2 changed, then requests a pass so the
        // icons catch up.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public DeviceControlTvFragment.LearnChange getChangeLearn() {
        return this.mChangeLearn;
    }

    /**
     * Sets bit 8, which lies only in mask 24. For example, 8 & 23 is 0 but 8 & 24 is 8, so only
     * the row click wiring reruns and the icons are left alone.
     */
    public void setOnClick(@Nullable BindingClick.Onclick OnClick) {
        this.mOnClick = OnClick;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public BindingClick.Onclick getOnClick() {
        return this.mOnClick;
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot given to
     * updateRegistration: 0 is ir_code and 1 is isLearn. Returning true makes the superclass
     * request a rebind; any other slot returns false and triggers nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result;
        switch (localFieldId) {
            case 0:
                result = this.onChangeIrCode((ObservableField) object, fieldId);
                break;
            case 1:
                result = this.onChangeIsLearn((ObservableField) object, fieldId);
                break;
            default:
                result = false;
        }

        return result;
    }

    /**
     * Only fieldId 0, a change to the whole field, counts. It sets bit 1, which is in mask 23, so
     * all twelve icons are recomputed even if a single list entry changed.
     */
    private boolean onChangeIrCode(ObservableField<List<IrCode.Info>> field, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                result = true;
            }
        } else result = false;

        return result;
    }

    /**
     * Same rule as onChangeIrCode, but sets bit 2 so the learning branch is re-evaluated on the
     * next pass.
     */
    private boolean onChangeIsLearn(ObservableField<Boolean> field, int fieldId) {
        boolean result;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                result = true;
            }
        } else result = false;

        return result;
    }

    /**
     * Runs one pass. It snapshots and clears the pending bits under the lock, then works only on
     * the local copy, so a change arriving mid-pass sets fresh bits for a later pass. The stages
     * run in order: read isLearn and the list to choose each icon's drawable, apply the twelve
     * drawables, then wire the twelve rows to the handler.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Boolean isLearnJavaLangBooleanGet = null;
        // Both fields are read once, so the whole pass works from one model and one handler even
        // if a setter runs meanwhile.
        DeviceControlTvFragment.LearnChange changeLearn = this.mChangeLearn;
        BindingClick.Onclick mOnClick = this.mOnClick;
        boolean isLearnJavaLangBooleanGetBoolean = false;
        ObservableField<Boolean> isLearnJavaLangBooleanGet1 = null;
        ObservableField<List<IrCode.Info>> irCodeIrCodeGet = null;
        List<IrCode.Info> irCodeList = null;
        IrCode.Info irCodeList25 = null;
        IrCode.Info irCodeList27 = null;
        IrCode.Info irCodeList28 = null;
        IrCode.Info irCodeList29 = null;
        IrCode.Info irCodeList30 = null;
        IrCode.Info irCodeList31 = null;
        IrCode.Info irCodeList32 = null;
        IrCode.Info irCodeList33 = null;
        IrCode.Info irCodeList34 = null;
        IrCode.Info irCodeList35 = null;
        IrCode.Info irCodeList36 = null;
        IrCode.Info irCodeList37 = null;
        int irCodeList25State25 = 0;
        int irCodeList27State27 = 0;
        int irCodeList28State28 = 0;
        int irCodeList29State29 = 0;
        int irCodeList30State30 = 0;
        int irCodeList31State31 = 0;
        int irCodeList32State32 = 0;
        int irCodeList33State33 = 0;
        int irCodeList34State34 = 0;
        int irCodeList35State35 = 0;
        int irCodeList36State36 = 0;
        int irCodeList37State37 = 0;
        Drawable mboundView2Drawable = null;
        Drawable mboundView4Drawable = null;
        Drawable mboundView6Drawable = null;
        Drawable mboundView8Drawable = null;
        Drawable mboundView10Drawable = null;
        Drawable mboundView12Drawable = null;
        Drawable mboundView14Drawable = null;
        Drawable mboundView16Drawable = null;
        Drawable mboundView18Drawable = null;
        Drawable mboundView20Drawable = null;
        Drawable mboundView22Drawable = null;
        Drawable imageViewDrawable = null;
        // Mask 23 is 1|2|4|16: a change to ir_code, to isLearn, to the model, or a full
        // invalidate.
        if ((dirtyFlags & 23L) != 0L) {
            if (changeLearn != null) {
                isLearnJavaLangBooleanGet1 = changeLearn.isLearn();
            }

            // Each pass entering this block registers slot 1 with whatever isLearn field is
            // current. A null field, from a missing model or one that returns null, drops the
            // earlier listener.
            this.updateRegistration(1, isLearnJavaLangBooleanGet1);
            if (isLearnJavaLangBooleanGet1 != null) {
                isLearnJavaLangBooleanGet = isLearnJavaLangBooleanGet1.get();
            }

            // safeUnbox turns a null Boolean into false, so a missing model, a missing field or an
            // unset value all count as not learning.
            isLearnJavaLangBooleanGetBoolean = DynamicUtil.safeUnbox(isLearnJavaLangBooleanGet);
            if ((dirtyFlags & 23L) != 0L) {
                // Learning sets twelve bits, one for each icon, and these gate the per-icon blocks
                // below. Together they make up the mask 5629517051024448.
                if (isLearnJavaLangBooleanGetBoolean) {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 1024L;
                    dirtyFlags |= 4096L;
                    dirtyFlags |= 16384L;
                    dirtyFlags |= 65536L;
                    dirtyFlags |= 262144L;
                    dirtyFlags |= 1048576L;
                    dirtyFlags |= 67108864L;
                    dirtyFlags |= 268435456L;
                    dirtyFlags |= 17179869184L;
                    dirtyFlags |= 1125899906842624L;
                    dirtyFlags |= 4503599627370496L;
                } else {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 512L;
                    dirtyFlags |= 2048L;
                    dirtyFlags |= 8192L;
                    dirtyFlags |= 32768L;
                    dirtyFlags |= 131072L;
                    dirtyFlags |= 524288L;
                    dirtyFlags |= 33554432L;
                    dirtyFlags |= 134217728L;
                    dirtyFlags |= 8589934592L;
                    dirtyFlags |= 562949953421312L;
                    dirtyFlags |= 2251799813685248L;
                }
            }
        }

        // The mask is the OR of the twelve learning bits, so this block runs only when isLearn was
        // true in this pass. Worked case: setChangeLearn sets 4; 4 & 23 is 4; learning adds 64
        // among others, and 64 & mask is non-zero. When not learning, slot 0 keeps its previous
        // registration because the block is skipped.
        if ((dirtyFlags & 5629517051024448L) != 0L) {
            if (changeLearn != null) {
                irCodeIrCodeGet = changeLearn.getIr_code();
            }

            // Registers slot 0 with the current ir_code field so later list replacements reach
            // onChangeIrCode; a null field drops the old listener.
            this.updateRegistration(0, irCodeIrCodeGet);
            if (irCodeIrCodeGet != null) {
                irCodeList = irCodeIrCodeGet.get();
            }

            // Each block below follows one pattern. getFromList returns null for a null list or an
            // out-of-range index, a null entry leaves the state at 0, and only state 1 picks the
            // _press drawable. Here index 27 drives mboundView2: with a list of 20 entries the
            // entry is null, the state stays 0 and the normal drawable is chosen.
            if ((dirtyFlags & 17179869184L) != 0L) {
                if (irCodeList != null) {
                    irCodeList27 = getFromList(irCodeList, 27);
                }

                if (irCodeList27 != null) {
                    irCodeList27State27 = irCodeList27.getState();
                }

                boolean irCodeList27State27_1 = irCodeList27State27 == 1;
                if ((dirtyFlags & 17179869184L) != 0L) {
                    if (irCodeList27State27_1) {
                        dirtyFlags |= 1073741824L;
                    } else {
                        dirtyFlags |= 536870912L;
                    }
                }

                if (irCodeList27State27_1) {
                    mboundView2Drawable = getDrawableFromResource(this.mboundView2, R.drawable.control_projector_r_press);
                } else {
                    mboundView2Drawable = getDrawableFromResource(this.mboundView2, R.drawable.control_projector_r);
                }
            }

            // Index 34 drives mboundView20.
            if ((dirtyFlags & 64L) != 0L) {
                if (irCodeList != null) {
                    irCodeList34 = getFromList(irCodeList, 34);
                }

                if (irCodeList34 != null) {
                    irCodeList34State34 = irCodeList34.getState();
                }

                boolean irCodeList34State34_34 = irCodeList34State34 == 1;
                if ((dirtyFlags & 64L) != 0L) {
                    if (irCodeList34State34_34) {
                        dirtyFlags |= 68719476736L;
                    } else {
                        dirtyFlags |= 34359738368L;
                    }
                }

                if (irCodeList34State34_34) {
                    mboundView20Drawable = getDrawableFromResource(this.mboundView20, R.drawable.control_projector_a_press);
                } else {
                    mboundView20Drawable = getDrawableFromResource(this.mboundView20, R.drawable.control_projector_a);
                }
            }

            // Index 32 drives mboundView14.
            if ((dirtyFlags & 4096L) != 0L) {
                if (irCodeList != null) {
                    irCodeList32 = getFromList(irCodeList, 32);
                }

                if (irCodeList32 != null) {
                    irCodeList32State32 = irCodeList32.getState();
                }

                boolean irCodeList32State32_32 = irCodeList32State32 == 1;
                if ((dirtyFlags & 4096L) != 0L) {
                    if (irCodeList32State32_32) {
                        dirtyFlags |= 1099511627776L;
                    } else {
                        dirtyFlags |= 549755813888L;
                    }
                }

                if (irCodeList32State32_32) {
                    mboundView14Drawable = getDrawableFromResource(this.mboundView14, R.drawable.control_projector_picture_press);
                } else {
                    mboundView14Drawable = getDrawableFromResource(this.mboundView14, R.drawable.control_projector_picture);
                }
            }

            // Index 28 drives mboundView6.
            if ((dirtyFlags & 1048576L) != 0L) {
                if (irCodeList != null) {
                    irCodeList28 = getFromList(irCodeList, 28);
                }

                if (irCodeList28 != null) {
                    irCodeList28State28 = irCodeList28.getState();
                }

                boolean irCodeList28State28_28 = irCodeList28State28 == 1;
                if ((dirtyFlags & 1048576L) != 0L) {
                    if (irCodeList28State28_28) {
                        dirtyFlags |= 4194304L;
                    } else {
                        dirtyFlags |= 2097152L;
                    }
                }

                if (irCodeList28State28_28) {
                    mboundView6Drawable = getDrawableFromResource(this.mboundView6, R.drawable.control_projector_enlarge_press);
                } else {
                    mboundView6Drawable = getDrawableFromResource(this.mboundView6, R.drawable.control_projector_enlarge);
                }
            }

            // Index 33 drives mboundView22.
            if ((dirtyFlags & 16384L) != 0L) {
                if (irCodeList != null) {
                    irCodeList33 = getFromList(irCodeList, 33);
                }

                if (irCodeList33 != null) {
                    irCodeList33State33 = irCodeList33.getState();
                }

                boolean irCodeList33State33_33 = irCodeList33State33 == 1;
                if ((dirtyFlags & 16384L) != 0L) {
                    if (irCodeList33State33_33) {
                        dirtyFlags |= 17592186044416L;
                    } else {
                        dirtyFlags |= 8796093022208L;
                    }
                }

                if (irCodeList33State33_33) {
                    mboundView22Drawable = getDrawableFromResource(this.mboundView22, R.drawable.control_projector_id_press);
                } else {
                    mboundView22Drawable = getDrawableFromResource(this.mboundView22, R.drawable.control_projector_id);
                }
            }

            // Index 36 drives mboundView16.
            if ((dirtyFlags & 268435456L) != 0L) {
                if (irCodeList != null) {
                    irCodeList36 = getFromList(irCodeList, 36);
                }

                if (irCodeList36 != null) {
                    irCodeList36State36 = irCodeList36.getState();
                }

                boolean irCodeList36State36_36 = irCodeList36State36 == 1;
                if ((dirtyFlags & 268435456L) != 0L) {
                    if (irCodeList36State36_36) {
                        dirtyFlags |= 4294967296L;
                    } else {
                        dirtyFlags |= 2147483648L;
                    }
                }

                if (irCodeList36State36_36) {
                    mboundView16Drawable = getDrawableFromResource(this.mboundView16, R.drawable.control_projector_show_press);
                } else {
                    mboundView16Drawable = getDrawableFromResource(this.mboundView16, R.drawable.control_projector_show);
                }
            }

            // Index 31 drives mboundView12.
            if ((dirtyFlags & 67108864L) != 0L) {
                if (irCodeList != null) {
                    irCodeList31 = getFromList(irCodeList, 31);
                }

                if (irCodeList31 != null) {
                    irCodeList31State31 = irCodeList31.getState();
                }

                boolean irCodeList31State31_31 = irCodeList31State31 == 1;
                if ((dirtyFlags & 67108864L) != 0L) {
                    if (irCodeList31State31_31) {
                        dirtyFlags |= 4398046511104L;
                    } else {
                        dirtyFlags |= 2199023255552L;
                    }
                }

                if (irCodeList31State31_31) {
                    mboundView12Drawable = getDrawableFromResource(this.mboundView12, R.drawable.control_projector_trapezoid_press);
                } else {
                    mboundView12Drawable = getDrawableFromResource(this.mboundView12, R.drawable.control_projector_trapezoid);
                }
            }

            // Index 29 drives mboundView8.
            if ((dirtyFlags & 1024L) != 0L) {
                if (irCodeList != null) {
                    irCodeList29 = getFromList(irCodeList, 29);
                }

                if (irCodeList29 != null) {
                    irCodeList29State29 = irCodeList29.getState();
                }

                boolean irCodeList29State29_29 = irCodeList29State29 == 1;
                if ((dirtyFlags & 1024L) != 0L) {
                    if (irCodeList29State29_29) {
                        dirtyFlags |= 70368744177664L;
                    } else {
                        dirtyFlags |= 35184372088832L;
                    }
                }

                if (irCodeList29State29_29) {
                    mboundView8Drawable = getDrawableFromResource(this.mboundView8, R.drawable.control_projector_small_press);
                } else {
                    mboundView8Drawable = getDrawableFromResource(this.mboundView8, R.drawable.control_projector_small);
                }
            }

            // Index 37 drives imageView.
            if ((dirtyFlags & 262144L) != 0L) {
                if (irCodeList != null) {
                    irCodeList37 = getFromList(irCodeList, 37);
                }

                if (irCodeList37 != null) {
                    irCodeList37State37 = irCodeList37.getState();
                }

                boolean irCodeList37State37_37 = irCodeList37State37 == 1;
                if ((dirtyFlags & 262144L) != 0L) {
                    if (irCodeList37State37_37) {
                        dirtyFlags |= 16777216L;
                    } else {
                        dirtyFlags |= 8388608L;
                    }
                }

                if (irCodeList37State37_37) {
                    imageViewDrawable = getDrawableFromResource(this.imageView, R.drawable.control_projector_help_press);
                } else {
                    imageViewDrawable = getDrawableFromResource(this.imageView, R.drawable.control_projector_help);
                }
            }

            // Index 35 drives mboundView18.
            if ((dirtyFlags & 4503599627370496L) != 0L) {
                if (irCodeList != null) {
                    irCodeList35 = getFromList(irCodeList, 35);
                }

                if (irCodeList35 != null) {
                    irCodeList35State35 = irCodeList35.getState();
                }

                boolean irCodeList35State35_35 = irCodeList35State35 == 1;
                if ((dirtyFlags & 4503599627370496L) != 0L) {
                    if (irCodeList35State35_35) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }

                if (irCodeList35State35_35) {
                    mboundView18Drawable = getDrawableFromResource(this.mboundView18, R.drawable.control_projector_focusing_press);
                } else {
                    mboundView18Drawable = getDrawableFromResource(this.mboundView18, R.drawable.control_projector_focusing);
                }
            }

            // Index 25 drives mboundView4.
            if ((dirtyFlags & 1125899906842624L) != 0L) {
                if (irCodeList != null) {
                    irCodeList25 = getFromList(irCodeList, 25);
                }

                if (irCodeList25 != null) {
                    irCodeList25State25 = irCodeList25.getState();
                }

                boolean irCodeList25State25_25 = irCodeList25State25 == 1;
                if ((dirtyFlags & 1125899906842624L) != 0L) {
                    if (irCodeList25State25_25) {
                        dirtyFlags |= 281474976710656L;
                    } else {
                        dirtyFlags |= 140737488355328L;
                    }
                }

                if (irCodeList25State25_25) {
                    mboundView4Drawable = getDrawableFromResource(this.mboundView4, R.drawable.control_projector_l_press);
                } else {
                    mboundView4Drawable = getDrawableFromResource(this.mboundView4, R.drawable.control_projector_l);
                }
            }

            // Index 30 drives mboundView10.
            if ((dirtyFlags & 65536L) != 0L) {
                if (irCodeList != null) {
                    irCodeList30 = getFromList(irCodeList, 30);
                }

                if (irCodeList30 != null) {
                    irCodeList30State30 = irCodeList30.getState();
                }

                boolean irCodeList30State30_30 = irCodeList30State30 == 1;
                if ((dirtyFlags & 65536L) != 0L) {
                    if (irCodeList30State30_30) {
                        dirtyFlags |= 274877906944L;
                    } else {
                        dirtyFlags |= 137438953472L;
                    }
                }

                if (irCodeList30State30_30) {
                    mboundView10Drawable = getDrawableFromResource(this.mboundView10, R.drawable.control_projector_frozen_press);
                } else {
                    mboundView10Drawable = getDrawableFromResource(this.mboundView10, R.drawable.control_projector_frozen);
                }
            }
        }

        Drawable shownmboundView10DrawableFrozen = null;
        Drawable shownmboundView16DrawableShow = null;
        Drawable shownmboundView4DrawableL = null;
        Drawable shownmboundView22DrawableId = null;
        Drawable shownmboundView18DrawableFocusing = null;
        Drawable shownmboundView2DrawableR = null;
        Drawable shownmboundView14DrawablePicture = null;
        Drawable shownmboundView12DrawableTrapezoid = null;
        Drawable shownmboundView20Drawable = null;
        Drawable shownimageViewDrawableHelp = null;
        Drawable shownmboundView6DrawableEnlarge = null;
        Drawable shownmboundView8Drawable = null;
        // When learning, each icon takes the drawable chosen above. Otherwise each icon is forced
        // to its normal drawable, loaded here from resources because the per-icon blocks were
        // skipped and their locals are still null.
        if ((dirtyFlags & 23L) != 0L) {
            if (isLearnJavaLangBooleanGetBoolean) {
                shownmboundView20Drawable = mboundView20Drawable;
            } else {
                shownmboundView20Drawable = getDrawableFromResource(this.mboundView20, R.drawable.control_projector_a);
            }

            if (isLearnJavaLangBooleanGetBoolean) {
                shownmboundView8Drawable = mboundView8Drawable;
            } else {
                shownmboundView8Drawable = getDrawableFromResource(this.mboundView8, R.drawable.control_projector_small);
            }

            if (isLearnJavaLangBooleanGetBoolean) {
                shownmboundView14DrawablePicture = mboundView14Drawable;
            } else {
                shownmboundView14DrawablePicture = getDrawableFromResource(this.mboundView14, R.drawable.control_projector_picture);
            }

            if (isLearnJavaLangBooleanGetBoolean) {
                shownmboundView22DrawableId = mboundView22Drawable;
            } else {
                shownmboundView22DrawableId = getDrawableFromResource(this.mboundView22, R.drawable.control_projector_id);
            }

            if (isLearnJavaLangBooleanGetBoolean) {
                shownmboundView10DrawableFrozen = mboundView10Drawable;
            } else {
                shownmboundView10DrawableFrozen = getDrawableFromResource(this.mboundView10, R.drawable.control_projector_frozen);
            }

            if (isLearnJavaLangBooleanGetBoolean) {
                shownimageViewDrawableHelp = imageViewDrawable;
            } else {
                shownimageViewDrawableHelp = getDrawableFromResource(this.imageView, R.drawable.control_projector_help);
            }

            if (isLearnJavaLangBooleanGetBoolean) {
                shownmboundView6DrawableEnlarge = mboundView6Drawable;
            } else {
                shownmboundView6DrawableEnlarge = getDrawableFromResource(this.mboundView6, R.drawable.control_projector_enlarge);
            }

            if (isLearnJavaLangBooleanGetBoolean) {
                shownmboundView12DrawableTrapezoid = mboundView12Drawable;
            } else {
                shownmboundView12DrawableTrapezoid = getDrawableFromResource(this.mboundView12, R.drawable.control_projector_trapezoid);
            }

            if (isLearnJavaLangBooleanGetBoolean) {
                shownmboundView16DrawableShow = mboundView16Drawable;
            } else {
                shownmboundView16DrawableShow = getDrawableFromResource(this.mboundView16, R.drawable.control_projector_show);
            }

            if (isLearnJavaLangBooleanGetBoolean) {
                shownmboundView2DrawableR = mboundView2Drawable;
            } else {
                shownmboundView2DrawableR = getDrawableFromResource(this.mboundView2, R.drawable.control_projector_r);
            }

            if (isLearnJavaLangBooleanGetBoolean) {
                shownmboundView4DrawableL = mboundView4Drawable;
            } else {
                shownmboundView4DrawableL = getDrawableFromResource(this.mboundView4, R.drawable.control_projector_l);
            }

            if (isLearnJavaLangBooleanGetBoolean) {
                shownmboundView18DrawableFocusing = mboundView18Drawable;
            } else {
                shownmboundView18DrawableFocusing = getDrawableFromResource(this.mboundView18, R.drawable.control_projector_focusing);
            }
        }

        // All twelve drawables are applied together whenever mask 23 is hit, even if only one list
        // entry's state changed.
        if ((dirtyFlags & 23L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, shownimageViewDrawableHelp);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView10, shownmboundView10DrawableFrozen);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView12, shownmboundView12DrawableTrapezoid);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView14, shownmboundView14DrawablePicture);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView16, shownmboundView16DrawableShow);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView18, shownmboundView18DrawableFocusing);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, shownmboundView2DrawableR);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView20, shownmboundView20Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView22, shownmboundView22DrawableId);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, shownmboundView4DrawableL);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, shownmboundView6DrawableEnlarge);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView8, shownmboundView8Drawable);
        }

        // Mask 24 is 8|16: a new handler or a full invalidate. Each row receives the same handler
        // with its own fixed code. A null mOnClick is passed as is, and what happens to the row
        // then depends on onDeviceClick.
        if ((dirtyFlags & 24L) != 0L) {
            BindingUtils.onDeviceClick(this.mboundView1, mOnClick, 28);
            BindingUtils.onDeviceClick(this.mboundView11, mOnClick, 32);
            BindingUtils.onDeviceClick(this.mboundView13, mOnClick, 33);
            BindingUtils.onDeviceClick(this.mboundView15, mOnClick, 37);
            BindingUtils.onDeviceClick(this.mboundView17, mOnClick, 36);
            BindingUtils.onDeviceClick(this.mboundView19, mOnClick, 35);
            BindingUtils.onDeviceClick(this.mboundView21, mOnClick, 34);
            BindingUtils.onDeviceClick(this.mboundView23, mOnClick, 38);
            BindingUtils.onDeviceClick(this.mboundView3, mOnClick, 26);
            BindingUtils.onDeviceClick(this.mboundView5, mOnClick, 29);
            BindingUtils.onDeviceClick(this.mboundView7, mOnClick, 30);
            BindingUtils.onDeviceClick(this.mboundView9, mOnClick, 31);
        }

    }

    /**
     * Same as the four-argument form, using the default binding component.
     */
    @NonNull
    public static LayoutDeviceCotrolProjectorMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates inflation to DataBindingUtil with this layout's resource. root and attachToRoot
     * keep their LayoutInflater meaning: root supplies layout params and, when attachToRoot is
     * true, becomes the parent.
     */
    @NonNull
    public static LayoutDeviceCotrolProjectorMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutDeviceCotrolProjectorMoreBinding) DataBindingUtil.inflate(inflater, R.layout.layout_device_cotrol_projector_more, root, attachToRoot, bindingComponent);
    }

    /**
     * Same as the two-argument form with the default component.
     */
    @NonNull
    public static LayoutDeviceCotrolProjectorMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceCotrolProjectorMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout params apply. The
        // result then passes through bind and its tag check.
        return bind(inflater.inflate(R.layout.layout_device_cotrol_projector_more, null, false), bindingComponent);
    }

    /**
     * Same as the two-argument bind, using the default binding component.
     */
    @NonNull
    public static LayoutDeviceCotrolProjectorMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceCotrolProjectorMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the tag "layout/layout_device_cotrol_projector_more_0". Any
        // other tag, including null, throws a RuntimeException that names the tag found.
        if (!"layout/layout_device_cotrol_projector_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            // Each call builds a new binding, and its constructor schedules a full first pass
            // through invalidateAll.
            return new LayoutDeviceCotrolProjectorMoreBinding(bindingComponent, view);
        }
    }
}

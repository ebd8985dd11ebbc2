/*
 * Binds a TV remote's extra-keys panel: nine button icons, six text labels and nine click targets,
 * driven by a LearnChange holder and two click callbacks. Each of the three setters stores its
 * value, sets a dirty bit and requests a rebind. Changes inside the holder's ir_code list and
 * isLearn flag arrive through onFieldChange, which sets bits 0x1 and 0x2. executeBindings takes
 * and clears the shared mDirtyFlags under the lock, then redraws only the parts whose bits were
 * set. Labels come from entry names at list indices 35 to 40, and an icon shows its pressed
 * drawable only while learning and when its entry's state is 1.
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
import android.widget.TextView;

import com.garreto.smart.base.entity.IrCode;
import com.garreto.smart.ui.custom.binding.BindingUtils;
import com.garreto.smart.ui.custom.binding.click.BindingClick;
import com.garreto.smart.ui.fragment.device.control.DeviceControlTvFragment;
import com.lorrevio.c2.R;

import java.util.List;

public class LayoutDeviceCotrolTvMoreBinding extends ViewDataBinding {

    /**
     * Both lookup tables are null, so there are no included layouts and mapBindings finds all 25
     * views through their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The only view exposed to callers; it is the icon beside label mboundView9 and is drawn from
     * list entry 35, taken from binding slot 8.
     */
    @NonNull
    public final ImageView imageView4;
    /**
     * The mboundViewN fields are indexed by binding slot: slots 1, 3, 5, 7, 10, 13, 16, 19 and 22
     * are click containers, and the rest are icons or labels fed from the ir_code list.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final ImageView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final ImageView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final LinearLayout mboundView16;
    @NonNull
    private final ImageView mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final LinearLayout mboundView19;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView20;
    @NonNull
    private final TextView mboundView21;
    @NonNull
    private final LinearLayout mboundView22;
    @NonNull
    private final ImageView mboundView23;
    @NonNull
    private final TextView mboundView24;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    @NonNull
    private final TextView mboundView9;
    /**
     * Source of both observable fields, ir_code and isLearn; while it is null every label is
     * cleared and every icon shows its normal drawable.
     */
    @Nullable
    private DeviceControlTvFragment.LearnChange mChangeLearn;
    @Nullable
    private BindingClick.Onclick mOnClick;
    @Nullable
    private BindingClick.OnLongClick mOnLongClick;
    // 0x1 ir_code, 0x2 isLearn, 0x4 changeLearn, 0x8 onLongClick, 0x10 onClick, 0x20 everything
    private long mDirtyFlags = -1L;

    /**
     * Must receive the root of layout_device_cotrol_tv_more, because the casts below assume slot
     * positions that match that layout's view order.
     */
    public LayoutDeviceCotrolTvMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observable-field slots: local id 0 for the ir_code field and local id
        // 1 for the isLearn field, matching onFieldChange and updateRegistration.
        super(bindingComponent, root, 2);
        // Collects the 25 tagged views into an array indexed by binding slot, so slot 8 is the
        // public imageView4 and slot N is mboundViewN.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.imageView4 = (ImageView) bindings[8];
        // Clearing each tag after mapping keeps the binding tags off the views, where other code
        // could read them.
        this.imageView4.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (ImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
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
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Marks the root as owned by this binding so later bind calls on the same view can find
        // it.
        setRootTag(root);
        // Schedules a first full pass, so the views show default drawables and empty labels before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask tested in executeBindings (0x27, 0x25, 0x30,
                // 0x28), so this single bit makes every block run once.
                mDirtyFlags = 0x20L;
        }
        // Rebinding is deferred, and several setter calls made before it runs are merged into one
        // executeBindings pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags starts at -1, so this reports pending work from construction until the first
        // pass clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each id here matches the one the setter sends to notifyPropertyChanged: 2 for changeLearn,
     * 16 for onLongClick and 15 for onClick. Any other id returns false and changes nothing, and a
     * value of the wrong type fails its cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setChangeLearn((DeviceControlTvFragment.LearnChange) variable);
        }
        else if (16 == variableId) {
            setOnLongClick((BindingClick.OnLongClick) variable);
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
     * Storing a new holder sets only bit 0x4. The next pass rereads both of its fields, and
     * updateRegistration then moves the listeners from the old holder's fields to the new ones.
     */
    public void setChangeLearn(@Nullable DeviceControlTvFragment.LearnChange ChangeLearn) {
        this.mChangeLearn = ChangeLearn;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        // Requests a rebind after the bit is set, so the pass sees the new value together with its
        // flag.
        super.requestRebind();
    }
    @Nullable
    public DeviceControlTvFragment.LearnChange getChangeLearn() {
        return mChangeLearn;
    }
    /**
     * Bit 0x8 reruns only the long-click block, so replacing this callback leaves icons and labels
     * alone.
     */
    public void setOnLongClick(@Nullable BindingClick.OnLongClick OnLongClick) {
        this.mOnLongClick = OnLongClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public BindingClick.OnLongClick getOnLongClick() {
        return mOnLongClick;
    }
    /**
     * Bit 0x10 reruns only the click block; a null callback is passed straight to BindingUtils for
     * all nine containers.
     */
    public void setOnClick(@Nullable BindingClick.Onclick OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public BindingClick.Onclick getOnClick() {
        return mOnClick;
    }

    /**
     * Called by the observer registered through updateRegistration. Local id 0 is the ir_code
     * field and 1 is the isLearn field; returning true requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChangeLearnIrCode((ObservableField<List<IrCode.Info>>) object, fieldId);
            case 1 :
                return onChangeChangeLearnIsLearn((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change an ObservableField reports from set(), so replacing the
     * list sets bit 0x1. Editing the list in place without calling set() triggers no rebind.
     */
    private boolean onChangeChangeLearnIrCode(ObservableField<List<IrCode.Info>> ChangeLearnIrCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the ir_code handler, but for the isLearn flag; it sets bit 0x2, which reruns
     * the icons and leaves the labels alone.
     */
    private boolean onChangeChangeLearnIsLearn(ObservableField<Boolean> ChangeLearnIsLearn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in order: computes labels, the learning flag and pressed or normal drawables, then
     * applies icons, clicks, long clicks and labels. Each step is gated by a mask over the
     * snapshot of dirty bits. Bits above 0x20 are set only in the local copy to record which
     * branch was chosen.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter that runs during this
        // pass leaves its bit in place for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, 0 or false, and these defaults are what the views receive
        // when the holder, the list or an entry is missing.
        Boolean ChangeLearnIsLearnGet = null;
        IrCode.Info ChangeLearnIr25 = null;
        IrCode.Info ChangeLearnIr27 = null;
        IrCode.Info ChangeLearnIr28 = null;
        IrCode.Info ChangeLearnIr35 = null;
        IrCode.Info ChangeLearnIr36 = null;
        IrCode.Info ChangeLearnIr37 = null;
        IrCode.Info ChangeLearnIr38 = null;
        IrCode.Info ChangeLearnIr39 = null;
        IrCode.Info ChangeLearnIr40 = null;
        int ChangeLearnIr25State = 0;
        int ChangeLearnIr27State = 0;
        int ChangeLearnIr28State = 0;
        int ChangeLearnIr35State = 0;
        int ChangeLearnIr36State = 0;
        int ChangeLearnIr37State = 0;
        int ChangeLearnIr38State = 0;
        int ChangeLearnIr39State = 0;
        int ChangeLearnIr40State = 0;
        String changeLearnIr35Name = null;
        String changeLearnIr36Name = null;
        String changeLearnIr37Name = null;
        String changeLearnIr38Name = null;
        String changeLearnIr39Name = null;
        String changeLearnIr40Name = null;
        Drawable ChangeLearnIr25StateGetControlTv = null;
        Drawable ChangeLearnIr27StateGetControlTv = null;
        Drawable ChangeLearnIr28StateGetControlTv = null;
        Drawable ChangeLearnIr35StateGetControlTv = null;
        Drawable ChangeLearnIr36StateGetControlTv = null;
        Drawable ChangeLearnIr37StateGetControlTv = null;
        Drawable ChangeLearnIr38StateGetControlTv = null;
        Drawable ChangeLearnIr39StateGetControlTv = null;
        Drawable ChangeLearnIr40StateGetControlTv = null;
        boolean ChangeLearnIsLearnInt0 = false;
        List<IrCode.Info> ChangeLearnIrCodeGet = null;
        // The three fields are read once, so a setter that runs during the pass cannot mix two
        // different holders within one update.
        BindingClick.OnLongClick onLongClick = mOnLongClick;
        DeviceControlTvFragment.LearnChange changeLearn = mChangeLearn;
        BindingClick.Onclick onClick = mOnClick;
        ObservableField<List<IrCode.Info>> changeLearnIrCode = null;
        ObservableField<Boolean> changeLearnIsLearn = null;

        // 0x27 covers ir_code, isLearn, changeLearn and everything, which are the only inputs that
        // affect the icons.
        if ((dirtyFlags & 0x27L) != 0) {
                // 0x25 leaves out the isLearn bit, so toggling learning mode does not refetch the
                // list or rewrite the six labels.
                if ((dirtyFlags & 0x25L) != 0) {

                    if (changeLearn != null) {
                        // read changeLearn.ir_code
                        changeLearnIrCode = changeLearn.getIr_code();
                    }
                    // Registration runs even with a null field, so a holder without ir_code drops
                    // the listener left over from the previous holder.
                    updateRegistration(0, changeLearnIrCode);

                    if (changeLearnIrCode != null) {
                        // read changeLearn.ir_code.get()
                        ChangeLearnIrCodeGet = changeLearnIrCode.get();
                    }

                    // getFromList returns null for an index outside the list. With a list of 36
                    // entries, for example, only index 35 yields a name, and labels 36 to 40 are
                    // set to null.
                    if (ChangeLearnIrCodeGet != null) {
                        ChangeLearnIr39 = getFromList(ChangeLearnIrCodeGet, 39);
                        ChangeLearnIr40 = getFromList(ChangeLearnIrCodeGet, 40);
                        ChangeLearnIr38 = getFromList(ChangeLearnIrCodeGet, 38);
                        ChangeLearnIr36 = getFromList(ChangeLearnIrCodeGet, 36);
                        ChangeLearnIr37 = getFromList(ChangeLearnIrCodeGet, 37);
                        ChangeLearnIr35 = getFromList(ChangeLearnIrCodeGet, 35);
                    }
                    if (ChangeLearnIr39 != null) {
                        changeLearnIr39Name = ChangeLearnIr39.getName();
                    }
                    if (ChangeLearnIr40 != null) {
                        changeLearnIr40Name = ChangeLearnIr40.getName();
                    }
                    if (ChangeLearnIr38 != null) {
                        changeLearnIr38Name = ChangeLearnIr38.getName();
                    }
                    if (ChangeLearnIr36 != null) {
                        changeLearnIr36Name = ChangeLearnIr36.getName();
                    }
                    if (ChangeLearnIr37 != null) {
                        changeLearnIr37Name = ChangeLearnIr37.getName();
                    }
                    if (ChangeLearnIr35 != null) {
                        changeLearnIr35Name = ChangeLearnIr35.getName();
                    }
                }

            // isLearn is read whenever icons need redrawing, including after a pure ir_code
            // change, because the choice between drawables depends on it.
            if (changeLearn != null) {
                // read changeLearn.isLearn()
                changeLearnIsLearn = changeLearn.isLearn();
            }
            // Keeps a listener on the isLearn field, so a later set() on it reaches
            // onChangeChangeLearnIsLearn.
            updateRegistration(1, changeLearnIsLearn);

                if (changeLearnIsLearn != null) {
                    // read ChangeLearn.isLearn().get()
                    ChangeLearnIsLearnGet = changeLearnIsLearn.get();
                }

                // A null holder, a null field or a null value all unbox to false, so the panel
                // falls back to normal icons.
                ChangeLearnIsLearnInt0 = DynamicUtil.safeUnbox(ChangeLearnIsLearnGet);
                // When learning, this sets one bit per icon (0x80, 0x200 and so on). Their OR is
                // the mask 0x888282a80 below, so the state lookups run only in learning mode.
                if((dirtyFlags & 0x27L) != 0) {                    if(ChangeLearnIsLearnInt0) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x800000000L;
                    }                    else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x400000000L;
                    }                }
        }
        // the pressed/normal icons are only needed while learning
        if ((dirtyFlags & 0x888282a80L) != 0) {

            // The list is fetched again because the labels block is skipped when only isLearn
            // changed (bit 0x2). In that case ChangeLearnIrCodeGet would still be null and every
            // icon would show its normal drawable.
            if (changeLearn != null) {
                changeLearnIrCode = changeLearn.getIr_code();
            }
            updateRegistration(0, changeLearnIrCode);

            if (changeLearnIrCode != null) {
                ChangeLearnIrCodeGet = changeLearnIrCode.get();
            }

            // Bit 0x200000 was set above for list entry 27, whose icon is mboundView2. Each
            // following block handles one entry in the same way.
            if ((dirtyFlags & 0x200000L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    ChangeLearnIr27 = getFromList(ChangeLearnIrCodeGet, 27);
                }
                if (ChangeLearnIr27 != null) {
                    ChangeLearnIr27State = ChangeLearnIr27.getState();
                }
                // Only a state of exactly 1 selects the pressed drawable. A missing entry leaves
                // the state at 0 and so shows the normal drawable.
                boolean ChangeLearnIr27StateInt1 = (ChangeLearnIr27State) == (1);
                if((dirtyFlags & 0x200000L) != 0) {                    if(ChangeLearnIr27StateInt1) {
                            dirtyFlags |= 0x2000000000L;
                    }                    else {
                            dirtyFlags |= 0x1000000000L;
                    }                }
                // Resolved against mboundView2's context, which is the view that receives it.
                ChangeLearnIr27StateGetControlTv = ChangeLearnIr27StateInt1 ? getDrawableFromResource(mboundView2, R.drawable.control_tv_quick_add_press) : getDrawableFromResource(mboundView2, R.drawable.control_tv_quick_add);
            }
            // Entry 39 feeds icon mboundView20, and its name feeds label mboundView21.
            if ((dirtyFlags & 0x2000L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    ChangeLearnIr39 = getFromList(ChangeLearnIrCodeGet, 39);
                }
                if (ChangeLearnIr39 != null) {
                    ChangeLearnIr39State = ChangeLearnIr39.getState();
                }
                boolean ChangeLearnIr39StateInt1 = (ChangeLearnIr39State) == (1);
                if((dirtyFlags & 0x2000L) != 0) {                    if(ChangeLearnIr39StateInt1) {
                            dirtyFlags |= 0x800000L;
                    }                    else {
                            dirtyFlags |= 0x400000L;
                    }                }
                ChangeLearnIr39StateGetControlTv = ChangeLearnIr39StateInt1 ? getDrawableFromResource(mboundView20, R.drawable.control_tv_diy_white_press) : getDrawableFromResource(mboundView20, R.drawable.control_tv_diy_white);
            }
            // Entry 40 feeds icon mboundView23 and label mboundView24.
            if ((dirtyFlags & 0x800L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    ChangeLearnIr40 = getFromList(ChangeLearnIrCodeGet, 40);
                }
                if (ChangeLearnIr40 != null) {
                    ChangeLearnIr40State = ChangeLearnIr40.getState();
                }
                boolean ChangeLearnIr40StateInt1 = (ChangeLearnIr40State) == (1);
                if((dirtyFlags & 0x800L) != 0) {                    if(ChangeLearnIr40StateInt1) {
                            dirtyFlags |= 0x8000L;
                    }                    else {
                            dirtyFlags |= 0x4000L;
                    }                }
                ChangeLearnIr40StateGetControlTv = ChangeLearnIr40StateInt1 ? getDrawableFromResource(mboundView23, R.drawable.control_tv_diy_white_press) : getDrawableFromResource(mboundView23, R.drawable.control_tv_diy_white);
            }
            // Entry 28 feeds icon mboundView6. Its row has no label and no long-click handler.
            if ((dirtyFlags & 0x80000L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    ChangeLearnIr28 = getFromList(ChangeLearnIrCodeGet, 28);
                }
                if (ChangeLearnIr28 != null) {
                    ChangeLearnIr28State = ChangeLearnIr28.getState();
                }
                boolean ChangeLearnIr28StateInt1 = (ChangeLearnIr28State) == (1);
                if((dirtyFlags & 0x80000L) != 0) {                    if(ChangeLearnIr28StateInt1) {
                            dirtyFlags |= 0x20000000L;
                    }                    else {
                            dirtyFlags |= 0x10000000L;
                    }                }
                ChangeLearnIr28StateGetControlTv = ChangeLearnIr28StateInt1 ? getDrawableFromResource(mboundView6, R.drawable.control_tv_video_press) : getDrawableFromResource(mboundView6, R.drawable.control_tv_video);
            }
            // Entry 38 feeds icon mboundView17 and label mboundView18.
            if ((dirtyFlags & 0x200L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    ChangeLearnIr38 = getFromList(ChangeLearnIrCodeGet, 38);
                }
                if (ChangeLearnIr38 != null) {
                    ChangeLearnIr38State = ChangeLearnIr38.getState();
                }
                boolean ChangeLearnIr38StateInt1 = (ChangeLearnIr38State) == (1);
                if((dirtyFlags & 0x200L) != 0) {                    if(ChangeLearnIr38StateInt1) {
                            dirtyFlags |= 0x20000000000L;
                    }                    else {
                            dirtyFlags |= 0x10000000000L;
                    }                }
                ChangeLearnIr38StateGetControlTv = ChangeLearnIr38StateInt1 ? getDrawableFromResource(mboundView17, R.drawable.control_tv_diy_white_press) : getDrawableFromResource(mboundView17, R.drawable.control_tv_diy_white);
            }
            // Entry 36 feeds icon mboundView11 and label mboundView12.
            if ((dirtyFlags & 0x8000000L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    ChangeLearnIr36 = getFromList(ChangeLearnIrCodeGet, 36);
                }
                if (ChangeLearnIr36 != null) {
                    ChangeLearnIr36State = ChangeLearnIr36.getState();
                }
                boolean ChangeLearnIr36StateInt1 = (ChangeLearnIr36State) == (1);
                if((dirtyFlags & 0x8000000L) != 0) {                    if(ChangeLearnIr36StateInt1) {
                            dirtyFlags |= 0x8000000000L;
                    }                    else {
                            dirtyFlags |= 0x4000000000L;
                    }                }
                ChangeLearnIr36StateGetControlTv = ChangeLearnIr36StateInt1 ? getDrawableFromResource(mboundView11, R.drawable.control_tv_diy_white_press) : getDrawableFromResource(mboundView11, R.drawable.control_tv_diy_white);
            }
            // Entry 37 feeds icon mboundView14 and label mboundView15.
            if ((dirtyFlags & 0x80L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    ChangeLearnIr37 = getFromList(ChangeLearnIrCodeGet, 37);
                }
                if (ChangeLearnIr37 != null) {
                    ChangeLearnIr37State = ChangeLearnIr37.getState();
                }
                boolean ChangeLearnIr37StateInt1 = (ChangeLearnIr37State) == (1);
                if((dirtyFlags & 0x80L) != 0) {                    if(ChangeLearnIr37StateInt1) {
                            dirtyFlags |= 0x20000L;
                    }                    else {
                            dirtyFlags |= 0x10000L;
                    }                }
                ChangeLearnIr37StateGetControlTv = ChangeLearnIr37StateInt1 ? getDrawableFromResource(mboundView14, R.drawable.control_tv_diy_white_press) : getDrawableFromResource(mboundView14, R.drawable.control_tv_diy_white);
            }
            // Entry 35 feeds the public imageView4 and label mboundView9.
            if ((dirtyFlags & 0x800000000L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    ChangeLearnIr35 = getFromList(ChangeLearnIrCodeGet, 35);
                }
                if (ChangeLearnIr35 != null) {
                    ChangeLearnIr35State = ChangeLearnIr35.getState();
                }
                boolean ChangeLearnIr35StateInt1 = (ChangeLearnIr35State) == (1);
                if((dirtyFlags & 0x800000000L) != 0) {                    if(ChangeLearnIr35StateInt1) {
                            dirtyFlags |= 0x200000000L;
                    }                    else {
                            dirtyFlags |= 0x100000000L;
                    }                }
                ChangeLearnIr35StateGetControlTv = ChangeLearnIr35StateInt1 ? getDrawableFromResource(imageView4, R.drawable.control_tv_diy_white_press) : getDrawableFromResource(imageView4, R.drawable.control_tv_diy_white);
            }
            // Entry 25 feeds icon mboundView4. Like entries 27 and 28, it has an icon and a click
            // target but no label.
            if ((dirtyFlags & 0x80000000L) != 0) {
                if (ChangeLearnIrCodeGet != null) {
                    ChangeLearnIr25 = getFromList(ChangeLearnIrCodeGet, 25);
                }
                if (ChangeLearnIr25 != null) {
                    ChangeLearnIr25State = ChangeLearnIr25.getState();
                }
                boolean ChangeLearnIr25StateInt1 = (ChangeLearnIr25State) == (1);
                if((dirtyFlags & 0x80000000L) != 0) {                    if(ChangeLearnIr25StateInt1) {
                            dirtyFlags |= 0x2000000L;
                    }                    else {
                            dirtyFlags |= 0x1000000L;
                    }                }
                ChangeLearnIr25StateGetControlTv = ChangeLearnIr25StateInt1 ? getDrawableFromResource(mboundView4, R.drawable.control_tv_quick_small_press) : getDrawableFromResource(mboundView4, R.drawable.control_tv_quick_small);
            }
        }
        // When not learning, each icon gets its fixed normal drawable whatever the entry's state.
        // For example, with isLearn false and entry 27 at state 1, mboundView2 still shows
        // control_tv_quick_add.
        if ((dirtyFlags & 0x27L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView4, ChangeLearnIsLearnInt0 ? ChangeLearnIr35StateGetControlTv : getDrawableFromResource(imageView4, R.drawable.control_tv_diy_white));
            ImageViewBindingAdapter.setImageDrawable(this.mboundView11, ChangeLearnIsLearnInt0 ? ChangeLearnIr36StateGetControlTv : getDrawableFromResource(mboundView11, R.drawable.control_tv_diy_white));
            ImageViewBindingAdapter.setImageDrawable(this.mboundView14, ChangeLearnIsLearnInt0 ? ChangeLearnIr37StateGetControlTv : getDrawableFromResource(mboundView14, R.drawable.control_tv_diy_white));
            ImageViewBindingAdapter.setImageDrawable(this.mboundView17, ChangeLearnIsLearnInt0 ? ChangeLearnIr38StateGetControlTv : getDrawableFromResource(mboundView17, R.drawable.control_tv_diy_white));
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, ChangeLearnIsLearnInt0 ? ChangeLearnIr27StateGetControlTv : getDrawableFromResource(mboundView2, R.drawable.control_tv_quick_add));
            ImageViewBindingAdapter.setImageDrawable(this.mboundView20, ChangeLearnIsLearnInt0 ? ChangeLearnIr39StateGetControlTv : getDrawableFromResource(mboundView20, R.drawable.control_tv_diy_white));
            ImageViewBindingAdapter.setImageDrawable(this.mboundView23, ChangeLearnIsLearnInt0 ? ChangeLearnIr40StateGetControlTv : getDrawableFromResource(mboundView23, R.drawable.control_tv_diy_white));
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, ChangeLearnIsLearnInt0 ? ChangeLearnIr25StateGetControlTv : getDrawableFromResource(mboundView4, R.drawable.control_tv_quick_small));
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, ChangeLearnIsLearnInt0 ? ChangeLearnIr28StateGetControlTv : getDrawableFromResource(mboundView6, R.drawable.control_tv_video));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Runs on a click-callback change (0x10) or a full pass (0x20). These ids sit one
            // above the list indices used for the nearby icons: here id 28 goes with mboundView1,
            // while icon mboundView2 reads index 27.
            BindingUtils.onDeviceClick(this.mboundView1, onClick, 28);
            BindingUtils.onDeviceClick(this.mboundView10, onClick, 37);
            BindingUtils.onDeviceClick(this.mboundView13, onClick, 38);
            BindingUtils.onDeviceClick(this.mboundView16, onClick, 39);
            BindingUtils.onDeviceClick(this.mboundView19, onClick, 40);
            BindingUtils.onDeviceClick(this.mboundView22, onClick, 41);
            BindingUtils.onDeviceClick(this.mboundView3, onClick, 26);
            BindingUtils.onDeviceClick(this.mboundView5, onClick, 29);
            BindingUtils.onDeviceClick(this.mboundView7, onClick, 36);
        }
        // Only the six containers in labelled rows (ids 36 to 41) get long-click handling;
        // containers 1, 3 and 5 never receive it.
        if ((dirtyFlags & 0x28L) != 0) {
            BindingUtils.onDeviceLongClick(this.mboundView10, onLongClick, 37);
            BindingUtils.onDeviceLongClick(this.mboundView13, onLongClick, 38);
            BindingUtils.onDeviceLongClick(this.mboundView16, onLongClick, 39);
            BindingUtils.onDeviceLongClick(this.mboundView19, onLongClick, 40);
            BindingUtils.onDeviceLongClick(this.mboundView22, onLongClick, 41);
            BindingUtils.onDeviceLongClick(this.mboundView7, onLongClick, 36);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, changeLearnIr36Name);
            TextViewBindingAdapter.setText(this.mboundView15, changeLearnIr37Name);
            TextViewBindingAdapter.setText(this.mboundView18, changeLearnIr38Name);
            TextViewBindingAdapter.setText(this.mboundView21, changeLearnIr39Name);
            TextViewBindingAdapter.setText(this.mboundView24, changeLearnIr40Name);
            TextViewBindingAdapter.setText(this.mboundView9, changeLearnIr35Name);
        }
    }
    @NonNull
    public static LayoutDeviceCotrolTvMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceCotrolTvMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding from the layout id and calls this class's
        // constructor through the app's binding mapper.
        return (LayoutDeviceCotrolTvMoreBinding)DataBindingUtil.<LayoutDeviceCotrolTvMoreBinding>inflate(inflater, R.layout.layout_device_cotrol_tv_more, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDeviceCotrolTvMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceCotrolTvMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the caller must add the returned root to a
        // container.
        return bind(inflater.inflate(R.layout.layout_device_cotrol_tv_more, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDeviceCotrolTvMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDeviceCotrolTvMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is placed on the layout's root during layout processing. A view from any other
        // layout, or one whose tag was already cleared by an earlier binding, fails this check and
        // throws.
        if (!"layout/layout_device_cotrol_tv_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDeviceCotrolTvMoreBinding(bindingComponent, view);
    }
}

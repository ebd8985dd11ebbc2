/*
 * Binds the fragment_security_device layout to a SecurityDeviceViewMode, keeping two device lists,
 * a bottom label and an add panel in step with the view model's observable fields. Setting the
 * view model, or a change reported through onFieldChange for one of its five ObservableFields,
 * only sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits under the lock, re-reads only the values whose bits are set, re-registers listeners
 * on the fields it read, and pushes the results into the views. The static inflate and bind
 * methods create an instance over an inflated view tree.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreto.smart.base.adapter.BaseQuickAdapter;
import com.garreto.smart.base.adapter.BaseViewHolder;
import com.garreto.smart.base.entity.SecurityZoneDevice;
import com.garreto.smart.mode.DeviceControl;
import com.garreto.smart.ui.custom.GalleryLayoutManagerWrapper;
import com.garreto.smart.ui.custom.RecycleViewDivider;
import com.garreto.smart.ui.custom.ScrollRecycleView;
import com.garreto.smart.ui.custom.binding.BindingRecycleView;
import com.garreto.smart.ui.custom.binding.BindingUtils;
import com.garreto.smart.ui.viewmode.SecurityDeviceViewMode;
import com.lorrevio.c2.R;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class FragmentSecurityDeviceBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps views that are found by id rather than by binding tag to their slots in the
        // bindings array, here slots 5 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_mian, 5);
        sViewsWithIds.put(R.id.rl_security_top, 6);
        sViewsWithIds.put(com.ziwuxian.c2.R.id.iv_security_open_all, 7);
        sViewsWithIds.put(com.ziwuxian.c2.R.id.iv_security_close_all, 8);
    }
    // views
    @NonNull
    public final ImageView ivSecurityCloseAll;
    @NonNull
    public final ImageView ivSecurityOpenAll;
    @NonNull
    public final LinearLayout llAdd;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final SmoothRefreshLayout refreshLayout;
    @NonNull
    public final ScrollRecycleView rlMain;
    @NonNull
    public final RelativeLayout rlSecurityTop;
    @NonNull
    public final ScrollRecycleView rvDeviceMain;
    @NonNull
    public final NestedScrollView svMian;
    // variables
    @Nullable
    private SecurityDeviceViewMode mSecurityDeviceViewMode;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentSecurityDeviceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observed local fields, ids 0 to 4 in onFieldChange; the 9 passed
        // to mapBindings is the size of the bindings array, slots 0 to 8.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivSecurityCloseAll = (ImageView) bindings[8];
        this.ivSecurityOpenAll = (ImageView) bindings[7];
        this.llAdd = (LinearLayout) bindings[4];
        // Views bound in executeBindings have their tags cleared after mapping; the views at slots
        // 5 to 8, found by id, keep theirs.
        this.llAdd.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.refreshLayout = (SmoothRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.rlMain = (ScrollRecycleView) bindings[3];
        this.rlMain.setTag(null);
        this.rlSecurityTop = (RelativeLayout) bindings[6];
        this.rvDeviceMain = (ScrollRecycleView) bindings[1];
        this.rvDeviceMain.setTag(null);
        this.svMian = (NestedScrollView) bindings[5];
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even if no view model is ever
        // set; with a null view model every read in executeBindings yields null or 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough because 0x40 lies inside every mask in
                // executeBindings, so it covers any narrower bits already pending.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the 0x40 left by the constructor before
            // the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the same id this class passes to notifyPropertyChanged; any other id returns false
        // and changes nothing, while a value of the wrong type fails the cast.
        if (21 == variableId) {
            setSecurityDeviceViewMode((SecurityDeviceViewMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSecurityDeviceViewMode(@Nullable SecurityDeviceViewMode ViewMode) {
        // Bit 0x20 is in every mask, so the next pass re-reads all five fields from the new model
        // and re-registers on them, dropping the listeners on the old model's fields; passing null
        // yields 0 and null values in the views.
        this.mSecurityDeviceViewMode = ViewMode;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public SecurityDeviceViewMode getSecurityDeviceViewMode() {
        return mSecurityDeviceViewMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0
        // bottomAddSecurity, 1 nextPosition, 2 curDeviceAdapter, 3 deviceAdapter, 4 bottom_name.
        // Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSecurityDeviceViewModeBottomAddSecurity((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeSecurityDeviceViewModeNextPosition((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeSecurityDeviceViewModeCurDeviceAdapter((ObservableField<BaseQuickAdapter<DeviceControl, BaseViewHolder>>) object, fieldId);
            case 3 :
                return onChangeSecurityDeviceViewModeDeviceAdapter((ObservableField<BaseQuickAdapter<SecurityZoneDevice, BaseViewHolder>>) object, fieldId);
            case 4 :
                return onChangeSecurityDeviceViewModeBottomName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSecurityDeviceViewModeBottomAddSecurity(ObservableField<Integer> SecurityDeviceViewModeBottomAddSecurity, int fieldId) {
        // Only fieldId 0 sets this field's bit and returns true; any other id returns false, so no
        // rebind follows. The four handlers below do the same for bits 0x2 to 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecurityDeviceViewModeNextPosition(ObservableField<Integer> SecurityDeviceViewModeNextPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecurityDeviceViewModeCurDeviceAdapter(ObservableField<BaseQuickAdapter<DeviceControl, BaseViewHolder>> SecurityDeviceViewModeCurDeviceAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecurityDeviceViewModeDeviceAdapter(ObservableField<BaseQuickAdapter<SecurityZoneDevice, BaseViewHolder>> SecurityDeviceViewModeDeviceAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecurityDeviceViewModeBottomName(ObservableField<String> SecurityDeviceViewModeBottomName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a change that arrives while this pass runs sets
        // fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int SecurityDeviceViewModeBottomAddSecurityGet = 0;
        int SecurityDeviceViewModeNextPositionGet = 0;
        // The view model is read once into a local, so every read in this pass uses the same
        // object.
        SecurityDeviceViewMode viewMode = mSecurityDeviceViewMode;
        BaseQuickAdapter<DeviceControl, BaseViewHolder> SecurityDeviceViewModeCurDeviceAdapterGet = null;
        Integer SecurityDeviceViewModeBottomAddSecurityGetSecurityDeviceViewModeBottomAddSecureJavaLangInteger = null;
        RecycleViewDivider SecurityDeviceViewModeDivider = null;
        Integer SecurityDeviceViewModeNextPositionGetSecurityDeviceViewModeNextPositionJavaLangInteger = null;
        GalleryLayoutManagerWrapper SecurityDeviceViewModeLayoutManager = null;
        ObservableField<BaseQuickAdapter<DeviceControl, BaseViewHolder>> SecurityDeviceViewModeCurDeviceAdapter = null;
        String SecurityDeviceViewModeBottomNameGet = null;
        BaseQuickAdapter<SecurityZoneDevice, BaseViewHolder> SecurityDeviceViewModeDeviceAdapterGet = null;
        ObservableField<BaseQuickAdapter<SecurityZoneDevice, BaseViewHolder>> SecurityDeviceViewModeDeviceAdapter1 = null;
        GalleryLayoutManager.OnItemSelectedListener SecurityDeviceViewModeOnItemSelectedListener = null;
        GalleryLayoutManager.ItemTransformer SecurityDeviceViewModeTransformer = null;
        ObservableField<Integer> SecurityDeviceViewModeBottomAddSecurity = null;
        ObservableField<String> SecurityDeviceViewModeBottomName = null;
        ObservableField<Integer> SecurityDeviceViewModeNextPosition = null;

        // 0x7f covers every flag bit; each apply mask below is a subset of it, so when this test
        // fails no view is touched either.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is full invalidation 0x40, new view model 0x20 and a bottomAddSecurity change
            // 0x1; each later block follows the same pattern with its own field bit.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read viewMode != null ? viewMode.bottomAddSecurity : null
                    SecurityDeviceViewModeBottomAddSecurity = ((viewMode != null) ? viewMode.getBottomAddSecurity() : null);
                // Registering before reading attaches a listener to the current field in slot 0
                // and replaces the previous one; a null field only removes the old listener, so a
                // replaced model's field can no longer dirty this binding.
                updateRegistration(0, SecurityDeviceViewModeBottomAddSecurity);
                    // read viewMode.bottomAddSecurity.get()
                    SecurityDeviceViewModeBottomAddSecurityGetSecurityDeviceViewModeBottomAddSecureJavaLangInteger = ((SecurityDeviceViewModeBottomAddSecurity != null) ? SecurityDeviceViewModeBottomAddSecurity.get() : null);


                    // read DynamicUtil.safeUnbox(viewMode.bottomAddSecurity.get())
                    SecurityDeviceViewModeBottomAddSecurityGet = DynamicUtil.safeUnbox(SecurityDeviceViewModeBottomAddSecurityGetSecurityDeviceViewModeBottomAddSecureJavaLangInteger);
            }
            // The divider comes from a plain getter and is not observed, so it is refreshed only
            // together with curDeviceAdapter, a new model or a full invalidation.
            if ((dirtyFlags & 0x64L) != 0) {

                    // read viewMode != null ? viewMode.getDivider() : null
                    SecurityDeviceViewModeDivider = ((viewMode != null) ? viewMode.getDivider() : null);
                    // read viewMode != null ? viewMode.curDeviceAdapter : null
                    SecurityDeviceViewModeCurDeviceAdapter = ((viewMode != null) ? viewMode.getCurDeviceAdapter() : null);
                updateRegistration(2, SecurityDeviceViewModeCurDeviceAdapter);


                    // read viewMode.curDeviceAdapter.get()
                    SecurityDeviceViewModeCurDeviceAdapterGet = ((SecurityDeviceViewModeCurDeviceAdapter != null) ? SecurityDeviceViewModeCurDeviceAdapter.get() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewMode != null ? viewMode.nextPosition : null
                    SecurityDeviceViewModeNextPosition = ((viewMode != null) ? viewMode.getNextPosition() : null);
                updateRegistration(1, SecurityDeviceViewModeNextPosition);


                    // read viewMode.nextPosition.get()
                    SecurityDeviceViewModeNextPositionGetSecurityDeviceViewModeNextPositionJavaLangInteger = ((SecurityDeviceViewModeNextPosition != null) ? SecurityDeviceViewModeNextPosition.get() : null);
                    // read DynamicUtil.safeUnbox(viewMode.nextPosition.get())
                    SecurityDeviceViewModeNextPositionGet = DynamicUtil.safeUnbox(SecurityDeviceViewModeNextPositionGetSecurityDeviceViewModeNextPositionJavaLangInteger);
            }
            // The layout manager, listener and transformer are unobserved and read only under
            // 0x68, so a deviceAdapter change re-runs the gallery setup with all four values
            // together.
            if ((dirtyFlags & 0x68L) != 0) {

                    // read viewMode != null ? viewMode.deviceAdapter : null
                    SecurityDeviceViewModeDeviceAdapter1 = ((viewMode != null) ? viewMode.getDeviceAdapter() : null);
                    // read viewMode != null ? viewMode.getLayoutManager() : null
                    SecurityDeviceViewModeLayoutManager = ((viewMode != null) ? viewMode.getLayoutManager() : null);
                    // read viewMode != null ? viewMode.onItemSelectedListener : null
                    SecurityDeviceViewModeOnItemSelectedListener = ((viewMode != null) ? viewMode.getOnItemSelectedListener() : null);
                    // read viewMode != null ? viewMode.getTransformer() : null
                    SecurityDeviceViewModeTransformer = ((viewMode != null) ? viewMode.getTransformer() : null);
                updateRegistration(3, SecurityDeviceViewModeDeviceAdapter1);


                    // read viewMode.deviceAdapter.get()
                    SecurityDeviceViewModeDeviceAdapterGet = ((SecurityDeviceViewModeDeviceAdapter1 != null) ? SecurityDeviceViewModeDeviceAdapter1.get() : null);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // read viewMode != null ? viewMode.bottom_name : null
                    SecurityDeviceViewModeBottomName = ((viewMode != null) ? viewMode.getBottom_name() : null);
                updateRegistration(4, SecurityDeviceViewModeBottomName);


                    // read viewMode.bottom_name.get()
                    SecurityDeviceViewModeBottomNameGet = ((SecurityDeviceViewModeBottomName != null) ? SecurityDeviceViewModeBottomName.get() : null);
            }
        }

        // The apply masks match the read masks, so each setter receives values read in this pass;
        // for example flags of 0x2 alone run only smoothScrollToPosition and leave the other views
        // untouched.
        if ((dirtyFlags & 0x61L) != 0) {

            BindingUtils.viewVisibility(this.llAdd, SecurityDeviceViewModeBottomAddSecurityGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, SecurityDeviceViewModeBottomNameGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            BindingRecycleView.recycleViewSetAdapter(this.rlMain, SecurityDeviceViewModeCurDeviceAdapterGet, 0, (RecyclerView.ItemAnimator) null, SecurityDeviceViewModeDivider, false);
        }
        // rvDeviceMain takes two bindings: the scroll under 0x62 and the gallery setup under 0x68.
        // When 0x20 or 0x40 is set, both run, the scroll first.
        if ((dirtyFlags & 0x62L) != 0) {

            BindingRecycleView.smoothScrollToPosition(this.rvDeviceMain, SecurityDeviceViewModeNextPositionGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            BindingRecycleView.initGalleryRecycleView(this.rvDeviceMain, SecurityDeviceViewModeLayoutManager, 0, SecurityDeviceViewModeDeviceAdapterGet, SecurityDeviceViewModeOnItemSelectedListener, SecurityDeviceViewModeTransformer, (RecyclerView.OnScrollListener) null);
        }
    }
    @NonNull
    public static FragmentSecurityDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate inflates the layout and returns its binding, cast here to this
        // type.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSecurityDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSecurityDeviceBinding)DataBindingUtil.<FragmentSecurityDeviceBinding>inflate(inflater, R.layout.fragment_security_device, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSecurityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSecurityDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.fragment_security_device, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSecurityDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSecurityDeviceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tag other than the one for this layout means the view came from a different
        // layout, so construction stops with a RuntimeException that shows the actual tag.
        if (!"layout/fragment_security_device_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSecurityDeviceBinding(bindingComponent, view);
    }
}

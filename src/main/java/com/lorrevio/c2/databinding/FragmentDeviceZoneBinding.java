/*
 * Binds the fragment_device_zone layout to two variables, an item decoration and a list adapter,
 * and pushes them into the RecyclerView whenever either one changes. Each setter stores its value,
 * sets a dirty bit and asks for a rebind. executeBindings later takes and clears the bits under
 * the object lock and, if any bit is set, hands the adapter and decoration together to
 * BindingRecycleView. Every static inflate and bind factory ends in the constructor, which maps
 * the views, tags the root and marks everything dirty so the first pass always runs.
 */
package com.lorrevio.c2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garreto.smart.ui.custom.binding.BindingRecycleView;
import com.ziwuxian.c2.R;

public class FragmentDeviceZoneBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives array slots 2 and 3 to views that have an id but no binding expression. The root and
     * rvList, in slots 0 and 1, are not listed in this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.ll_bottom_add, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llBottomAdd;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final me.dkzwm.widget.srl.SmoothRefreshLayout refreshLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvList;
    // variables
    @Nullable
    private com.garreto.smart.base.adapter.BaseQuickAdapter mAdapter;
    @Nullable
    private android.support.v7.widget.RecyclerView.ItemDecoration mDecoration;

    /**
     * Bit field of pending changes: 0x1 decoration, 0x2 adapter, 0x4 full rebind. Starting at -1
     * (all bits set) makes hasPendingBindings true even before invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentDeviceZoneBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for four slots, 0 to 3. The casts below depend on these indices matching the id
        // table above and the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llBottomAdd = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags on the bound views are cleared after mapping, and setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        this.refreshLayout = (me.dkzwm.widget.srl.SmoothRefreshLayout) bindings[2];
        this.rvList = (android.support.v7.widget.RecyclerView) bindings[1];
        this.rvList.setTag(null);
        setRootTag(root);
        // Sets the 0x4 bit and schedules the first executeBindings. The list is therefore
        // configured even if no variable is ever set, with a null adapter and a null decoration.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a full rebind already covers every other bit, so
                // earlier bits need not be kept.
                mDirtyFlags = 0x4L;
        }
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
        // Ids other than 9 and 1 return false, so the caller can tell the variable does not belong
        // to this layout. A value of the wrong type fails the cast with a ClassCastException.
        if (9 == variableId) {
            setDecoration((android.support.v7.widget.RecyclerView.ItemDecoration) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.garreto.smart.base.adapter.BaseQuickAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDecoration(@Nullable android.support.v7.widget.RecyclerView.ItemDecoration Decoration) {
        this.mDecoration = Decoration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with id 9, the same id setVariable uses for this value, then
        // schedules the rebind that reads the new bit.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public android.support.v7.widget.RecyclerView.ItemDecoration getDecoration() {
        return mDecoration;
    }
    public void setAdapter(@Nullable com.garreto.smart.base.adapter.BaseQuickAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.garreto.smart.base.adapter.BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock. A setter that runs during this pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.support.v7.widget.RecyclerView.ItemDecoration decoration = mDecoration;
        com.garreto.smart.base.adapter.BaseQuickAdapter adapter = mAdapter;
        // 0x7 covers all three bits, so any single change re-applies both values. For example,
        // setDecoration alone gives 0x1, and 0x1 & 0x7 = 1, so the current adapter is passed again
        // together with the new decoration.
        if ((dirtyFlags & 0x7L) != 0) {
                BindingRecycleView.recycleViewSetAdapter(this.rvList, adapter, 0, (android.support.v7.widget.RecyclerView.ItemAnimator) null, decoration, false);
        }
    }
    @NonNull
    public static FragmentDeviceZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeviceZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentDeviceZoneBinding>inflate(inflater, com.lorrevio.c2.R.layout.fragment_device_zone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDeviceZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeviceZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.lorrevio.c2.R.layout.fragment_device_zone, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDeviceZoneBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDeviceZoneBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag,
        // is rejected before any view is cast.
        if (!"layout/fragment_device_zone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDeviceZoneBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): decoration
        flag 1 (0x2L): adapter
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}

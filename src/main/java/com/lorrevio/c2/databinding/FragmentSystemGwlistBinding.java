/*
 * Binds the fragment_system_gwlist layout's RecyclerView to two plain variables, an adapter and an
 * item decoration, through BindingRecycleView.recycleViewSetAdapter. Each setter stores its value,
 * sets a dirty bit and requests a rebind; executeBindings then clears the bits and, if any was
 * set, reapplies both values together. Nothing is observed, so changes made inside the adapter or
 * decoration objects never dirty this binding.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garreto.smart.base.adapter.BaseQuickAdapter;
import com.garreto.smart.ui.custom.binding.BindingRecycleView;
import com.lorrevio.c2.R;

public class FragmentSystemGwlistBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvList;
    // variables
    @Nullable
    private RecyclerView.ItemDecoration mDecoration;
    @Nullable
    private BaseQuickAdapter mAdapter;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentSystemGwlistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvList = (RecyclerView) bindings[1];
        this.rvList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask in executeBindings, so a full invalidation
                // reapplies both variables.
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
        // Ids 9 and 1 match the ids each setter passes to notifyPropertyChanged; any other id
        // returns false and leaves the binding unchanged.
        if (9 == variableId) {
            setDecoration((RecyclerView.ItemDecoration) variable);
        }
        else if (1 == variableId) {
            setAdapter((BaseQuickAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDecoration(@Nullable RecyclerView.ItemDecoration Decoration) {
        this.mDecoration = Decoration;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public RecyclerView.ItemDecoration getDecoration() {
        return mDecoration;
    }

    /**
     * Setting only the adapter still reapplies the current decoration as well, because
     * executeBindings applies both in one call.
     */
    public void setAdapter(@Nullable BaseQuickAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No updateRegistration call exists here, so there are no field listeners whose changes
        // could be reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read on every pass. For example, after setAdapter the flags are 0x2,
        // and recycleViewSetAdapter receives the new adapter with the decoration unchanged.
        RecyclerView.ItemDecoration decoration = mDecoration;
        BaseQuickAdapter adapter = mAdapter;
        if ((dirtyFlags & 0x7L) != 0) {

            BindingRecycleView.recycleViewSetAdapter(this.rvList, adapter, 0, (RecyclerView.ItemAnimator) null, decoration, false);
        }
    }
    @NonNull
    public static FragmentSystemGwlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSystemGwlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSystemGwlistBinding)DataBindingUtil.<FragmentSystemGwlistBinding>inflate(inflater, R.layout.fragment_system_gwlist, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSystemGwlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSystemGwlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_system_gwlist, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSystemGwlistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSystemGwlistBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tag other than the one for this layout means the view belongs to another layout,
        // so a RuntimeException with the actual tag is thrown instead of building a binding.
        if (!"layout/fragment_system_gwlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSystemGwlistBinding(bindingComponent, view);
    }
}

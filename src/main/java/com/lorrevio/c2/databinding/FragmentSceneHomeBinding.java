/*
 * Connects the scene list screen's layout to a SceneHomeViewMode, whose observable list adapter is
 * pushed into rvList. Setting the view model, or a change to its adapter field, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears those bits under the lock,
 * re-registers the field and re-reads the adapter. refreshLayout is looked up by id and exposed
 * but never bound; bind checks the root tag before constructing.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garreto.smart.base.adapter.BaseQuickAdapter;
import com.garreto.smart.base.adapter.BaseViewHolder;
import com.garreto.smart.base.entity.Scenes;
import com.garreto.smart.ui.viewmode.SceneHomeViewMode;
import com.ziwuxian.c2.R;

public class FragmentSceneHomeBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only refreshLayout is found by id, into slot 2; slots 0 and 1 are the bound root and
        // rvList.
        sViewsWithIds.put(R.id.refreshLayout, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final me.dkzwm.widget.srl.SmoothRefreshLayout refreshLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvList;
    @Nullable
    private SceneHomeViewMode mSceneHomeViewMode;

    public FragmentSceneHomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 matches the single local observable id, 0, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Three slots, indices 0 to 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout = (me.dkzwm.widget.srl.SmoothRefreshLayout) bindings[2];
        this.rvList = (android.support.v7.widget.RecyclerView) bindings[1];
        // Tags are cleared on the bound views only; refreshLayout keeps its own.
        this.rvList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone forces a full pass because executeBindings tests mask 0x7, which
                // covers all three flags.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 20 is accepted, the same id setSceneHomeViewMode announces; any other id returns
        // false and changes nothing.
        if (20 == variableId) {
            setSceneHomeViewMode((SceneHomeViewMode) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSceneHomeViewMode(@Nullable SceneHomeViewMode SceneHomeViewMode) {
        this.mSceneHomeViewMode = SceneHomeViewMode;
        synchronized(this) {
            // Bit 0x2 also falls within 0x7, so a new model gets its adapter field registered and
            // its adapter set on rvList.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public SceneHomeViewMode getSceneHomeViewMode() {
        return mSceneHomeViewMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only slot registered; the cast holds because only the adapter field is
        // ever registered there.
        switch (localFieldId) {
            case 0 :
                return onChangeSceneHomeViewModeSceneListAdapter((android.databinding.ObservableField<BaseQuickAdapter<Scenes, BaseViewHolder>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSceneHomeViewModeSceneListAdapter(android.databinding.ObservableField<BaseQuickAdapter<Scenes, BaseViewHolder>> SceneHomeViewModeSceneListAdapter, int fieldId) {
        // Only fieldId 0 marks bit 0x1; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and zero under the lock, so changes during this pass set new bits and cause
        // another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garreto.smart.ui.viewmode.SceneHomeViewMode sceneHomeViewMode = mSceneHomeViewMode;
        com.garreto.smart.base.adapter.BaseQuickAdapter<com.garreto.smart.base.entity.Scenes, com.garreto.smart.base.adapter.BaseViewHolder> sceneHomeViewModeSceneListAdapterGet = null;
        android.databinding.ObservableField<com.garreto.smart.base.adapter.BaseQuickAdapter<com.garreto.smart.base.entity.Scenes, com.garreto.smart.base.adapter.BaseViewHolder>> sceneHomeViewModeSceneListAdapter = null;

        // All three flags lead to the same work. With a null model or a null field, the adapter
        // stays null, and registration still follows the current field.
        if ((dirtyFlags & 0x7L) != 0) {


                if (sceneHomeViewMode != null) {
                    // read sceneHomeViewMode.sceneListAdapter
                    sceneHomeViewModeSceneListAdapter = sceneHomeViewMode.getSceneListAdapter();
                }
                updateRegistration(0, sceneHomeViewModeSceneListAdapter);


                if (sceneHomeViewModeSceneListAdapter != null) {
                    // read sceneHomeViewMode.sceneListAdapter.get()
                    sceneHomeViewModeSceneListAdapterGet = sceneHomeViewModeSceneListAdapter.get();
                }
        }
        // Same mask as the read, so the adapter passed is always the one just read, null included.
        if ((dirtyFlags & 0x7L) != 0) {
            com.garreto.smart.ui.custom.binding.BindingRecycleView.recycleViewSetAdapter(this.rvList, sceneHomeViewModeSceneListAdapterGet, 4, (android.support.v7.widget.RecyclerView.ItemAnimator)null, (android.support.v7.widget.RecyclerView.ItemDecoration)null, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sceneHomeViewMode.sceneListAdapter
        flag 1 (0x2L): sceneHomeViewMode
        flag 2 (0x4L): null
    flag mapping end*/

    @NonNull
    public static FragmentSceneHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSceneHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSceneHomeBinding) DataBindingUtil.inflate(inflater, com.lorrevio.c2.R.layout.fragment_scene_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSceneHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSceneHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds the detached tree.
        return bind(inflater.inflate(com.lorrevio.c2.R.layout.fragment_scene_home, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSceneHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSceneHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker; otherwise this fails with the actual tag
        // in the message.
        if (!"layout/fragment_scene_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSceneHomeBinding(bindingComponent, view);
    }
}

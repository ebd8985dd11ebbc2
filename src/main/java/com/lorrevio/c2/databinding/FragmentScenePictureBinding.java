/*
 * Binds fragment_scene_picture for SceneSelectPictureFragment: the icon RecyclerView, the confirm
 * row and two variables, adapter and select. Each setter stores its value, sets its own dirty bit
 * and schedules a rebind. executeBindings then hands the adapter to BindingRecycleView when the
 * adapter bit or the full-rebind bit is set. The static overloads end in DataBindingUtil.inflate
 * or in the tag-checked bind.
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

import com.garreto.smart.ui.custom.binding.BindingRecycleView;
import com.lorrevio.c2.R;

/** Binding of fragment_scene_picture (SceneSelectPictureFragment): the scene icon grid and the selected icon. */
public class FragmentScenePictureBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // R.id.rv_list gets slot 1 and R.id.ll_picture_sure slot 2; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_list, 1);
        sViewsWithIds.put(R.id.ll_picture_sure, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final LinearLayout llPictureSure;
    // variables
    @Nullable
    private RecyclerView.Adapter mAdapter;
    @Nullable
    private Integer mSelect;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentScenePictureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and the two ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvList = (RecyclerView) bindings[1];
        this.llPictureSure = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the bit past the two variable bits, so a full rebind is marked apart from any
            // variable change.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 22 are the generated ids of the adapter and select variables; any other id
        // returns false.
        if (1 == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        } else if (22 == variableId) {
            // A value that is not an Integer makes this cast throw.
            setSelect((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            // Bit 0x1 marks the adapter as changed.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners of id 1, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public void setSelect(@Nullable Integer select) {
        this.mSelect = select;
        synchronized (this) {
            // Bit 0x2 marks select as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public Integer getSelect() {
        return mSelect;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared in one locked step, so a setter called during the
            // binding pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.Adapter adapter = mAdapter;
        // 0x5 joins the adapter bit 0x1 and the full-rebind bit 0x4. The first pass, with flags
        // 0x4, sets the adapter even when it is still null. A later setAdapter gives 0x1 & 0x5 =
        // 0x1, which sets it again.
        if ((dirtyFlags & 0x5L) != 0) {
            // The adapter is passed with the remaining arguments fixed and no animator or
            // decoration.
            BindingRecycleView.recycleViewSetAdapter(this.rvList, adapter, 4, (RecyclerView.ItemAnimator) null, (RecyclerView.ItemDecoration) null, false);
        }
    }

    @NonNull
    public static FragmentScenePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentScenePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentScenePictureBinding>inflate(inflater, R.layout.fragment_scene_picture, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentScenePictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentScenePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked and bound through bind.
        return bind(inflater.inflate(R.layout.fragment_scene_picture, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentScenePictureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentScenePictureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view throws.
        if (!"layout/fragment_scene_picture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentScenePictureBinding(bindingComponent, view);
    }
}

/*
 * Ties the scene-adding screen's layout to a SceneAddViewMode. The constructor picks views out of
 * the inflated tree, and setSceneAdd or setVariable stores the view model. Each of the model's
 * five ObservableFields is watched through onFieldChange. A change ORs a bit into mDirtyFlags and
 * requests a rebind; executeBindings later takes and clears those bits under the object lock and
 * re-reads only the fields whose bits are set. Four text views receive the name, trigger, icon and
 * cron strings, and rvSceneDevice receives the device adapter; bind checks the root view's tag
 * before constructing.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garreto.smart.base.adapter.BaseItemDraggableAdapter;
import com.garreto.smart.base.adapter.BaseViewHolder;
import com.garreto.smart.base.entity.SceneScontent;
import com.garreto.smart.ui.viewmode.SceneAddViewMode;
import com.ziwuxian.c2.R;

public class FragmentSceneAddBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns; slots 6 to 11 come from
        // this table, while 0 to 5 are the views executeBindings writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_scene_name, 6);
        sViewsWithIds.put(com.lorrevio.c2.R.id.textView, 7);
        sViewsWithIds.put(R.id.btn_scene_add_tri, 8);
        sViewsWithIds.put(R.id.ll_scene_picture, 9);
        sViewsWithIds.put(R.id.btn_scene_add_time, 10);
        sViewsWithIds.put(R.id.btn_scene_add_device, 11);
    }
    @NonNull
    public final android.widget.ImageView btnSceneAddDevice;
    @NonNull
    public final android.widget.LinearLayout btnSceneAddTime;
    @NonNull
    public final android.widget.LinearLayout btnSceneAddTri;
    @NonNull
    public final android.widget.LinearLayout llSceneName;
    @NonNull
    public final android.widget.LinearLayout llScenePicture;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 to mboundView4 receive sceneName, sceneTri, sceneIcon and sceneCron in that
     * order, so the cron string lands in the fourth view, not the second.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvSceneDevice;
    @NonNull
    public final android.widget.TextView textView;
    /**
     * May be null; then every field read in executeBindings stays null and each bound view is
     * handed null.
     */
    @Nullable
    private SceneAddViewMode mSceneAdd;

    public FragmentSceneAddBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 matches the five local observable ids, 0 to 4, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 5);
        // Asks for 12 slots, indices 0 to 11, matching the highest slot in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnSceneAddDevice = (android.widget.ImageView) bindings[11];
        this.btnSceneAddTime = (android.widget.LinearLayout) bindings[10];
        this.btnSceneAddTri = (android.widget.LinearLayout) bindings[8];
        this.llSceneName = (android.widget.LinearLayout) bindings[6];
        this.llScenePicture = (android.widget.LinearLayout) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared only on slots 0 to 5, the views whose content is set in
        // executeBindings; the id-located views in slots 6 to 11 keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rvSceneDevice = (android.support.v7.widget.RecyclerView) bindings[5];
        this.rvSceneDevice.setTag(null);
        this.textView = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Schedules the first full bind, replacing the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x40 alone forces a full refresh because every mask
                // tested in executeBindings (0x61, 0x62, 0x64, 0x68, 0x70) contains it, so any
                // pending bits are covered.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 18 is accepted, the same id announced by setSceneAdd; a value of another type
        // fails the cast with ClassCastException, and any other id changes nothing and returns
        // false.
        if (18 == variableId) {
            setSceneAdd((SceneAddViewMode) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSceneAdd(@Nullable SceneAddViewMode SceneAdd) {
        this.mSceneAdd = SceneAdd;
        synchronized(this) {
            // Bit 0x20 is in every mask checked by executeBindings, so a new model refreshes all
            // five views and re-registers all five observable fields against it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public SceneAddViewMode getSceneAdd() {
        return mSceneAdd;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 name, 1 cron, 2 tri, 3 icon, 4
        // adapter. Unknown ids mark nothing and return false; the unchecked casts hold because
        // each slot is only registered with its own field.
        switch (localFieldId) {
            case 0 :
                return onChangeSceneAddSceneName((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSceneAddSceneCron((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSceneAddSceneTri((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeSceneAddSceneIcon((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeSceneAddSceneDeviceAdapter((android.databinding.ObservableField<BaseItemDraggableAdapter<SceneScontent, BaseViewHolder>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSceneAddSceneName(android.databinding.ObservableField<String> SceneAddSceneName, int fieldId) {
        // Only fieldId 0 marks bit 0x1, which later selects just the 0x61 branch: a name change
        // leaves flags at 0x1, so only mboundView1 is rewritten. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSceneAddSceneCron(android.databinding.ObservableField<String> SceneAddSceneCron, int fieldId) {
        // Same pattern with bit 0x2, which feeds only mboundView4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSceneAddSceneTri(android.databinding.ObservableField<String> SceneAddSceneTri, int fieldId) {
        // Same pattern with bit 0x4, which feeds only mboundView2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSceneAddSceneIcon(android.databinding.ObservableField<String> SceneAddSceneIcon, int fieldId) {
        // Same pattern with bit 0x8, which feeds only mboundView3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSceneAddSceneDeviceAdapter(android.databinding.ObservableField<BaseItemDraggableAdapter<SceneScontent, BaseViewHolder>> SceneAddSceneDeviceAdapter, int fieldId) {
        // Same pattern with bit 0x10, which leads only to the adapter being set on rvSceneDevice.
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
        long dirtyFlags = 0;
        // Snapshot and zero inside the lock, so a change arriving during this pass sets fresh bits
        // and triggers another rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sceneAddSceneTriGet = null;
        java.lang.String sceneAddSceneCronGet = null;
        java.lang.String sceneAddSceneIconGet = null;
        android.databinding.ObservableField<java.lang.String> sceneAddSceneName = null;
        java.lang.String sceneAddSceneNameGet = null;
        com.garreto.smart.base.adapter.BaseItemDraggableAdapter<com.garreto.smart.base.entity.SceneScontent, com.garreto.smart.base.adapter.BaseViewHolder> sceneAddSceneDeviceAdapterGet = null;
        android.databinding.ObservableField<java.lang.String> sceneAddSceneCron = null;
        android.databinding.ObservableField<java.lang.String> sceneAddSceneTri = null;
        // The model field is read once, so the whole pass works on one reference even if
        // setSceneAdd runs meanwhile.
        com.garreto.smart.ui.viewmode.SceneAddViewMode sceneAdd = mSceneAdd;
        android.databinding.ObservableField<java.lang.String> sceneAddSceneIcon = null;
        android.databinding.ObservableField<com.garreto.smart.base.adapter.BaseItemDraggableAdapter<com.garreto.smart.base.entity.SceneScontent, com.garreto.smart.base.adapter.BaseViewHolder>> sceneAddSceneDeviceAdapter = null;

        // 0x7f is the union of all seven flags, nonzero whenever anything was marked.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is invalidate 0x40 plus model 0x20 plus name 0x1. updateRegistration runs even
            // when the field is null, so the listener slot always follows the current model's
            // field.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (sceneAdd != null) {
                        // read sceneAdd.sceneName
                        sceneAddSceneName = sceneAdd.getSceneName();
                    }
                    updateRegistration(0, sceneAddSceneName);


                    if (sceneAddSceneName != null) {
                        // read sceneAdd.sceneName.get()
                        sceneAddSceneNameGet = sceneAddSceneName.get();
                    }
            }
            // 0x62 adds the cron bit 0x2 to the two shared bits.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (sceneAdd != null) {
                        // read sceneAdd.sceneCron
                        sceneAddSceneCron = sceneAdd.getSceneCron();
                    }
                    updateRegistration(1, sceneAddSceneCron);


                    if (sceneAddSceneCron != null) {
                        // read sceneAdd.sceneCron.get()
                        sceneAddSceneCronGet = sceneAddSceneCron.get();
                    }
            }
            // 0x64 adds the trigger bit 0x4.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (sceneAdd != null) {
                        // read sceneAdd.sceneTri
                        sceneAddSceneTri = sceneAdd.getSceneTri();
                    }
                    updateRegistration(2, sceneAddSceneTri);


                    if (sceneAddSceneTri != null) {
                        // read sceneAdd.sceneTri.get()
                        sceneAddSceneTriGet = sceneAddSceneTri.get();
                    }
            }
            // 0x68 adds the icon bit 0x8.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (sceneAdd != null) {
                        // read sceneAdd.sceneIcon
                        sceneAddSceneIcon = sceneAdd.getSceneIcon();
                    }
                    updateRegistration(3, sceneAddSceneIcon);


                    if (sceneAddSceneIcon != null) {
                        // read sceneAdd.sceneIcon.get()
                        sceneAddSceneIconGet = sceneAddSceneIcon.get();
                    }
            }
            // 0x70 adds the adapter bit 0x10; the adapter itself is not observed, only the field
            // holding it.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (sceneAdd != null) {
                        // read sceneAdd.sceneDeviceAdapter
                        sceneAddSceneDeviceAdapter = sceneAdd.getSceneDeviceAdapter();
                    }
                    updateRegistration(4, sceneAddSceneDeviceAdapter);


                    if (sceneAddSceneDeviceAdapter != null) {
                        // read sceneAdd.sceneDeviceAdapter.get()
                        sceneAddSceneDeviceAdapterGet = sceneAddSceneDeviceAdapter.get();
                    }
            }
        }
        // Each view is written under the same mask as its read above, so a skipped read never
        // pushes its null default over a current value.
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, sceneAddSceneNameGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, sceneAddSceneTriGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, sceneAddSceneIconGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, sceneAddSceneCronGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The adapter may be null when the model or its field is missing; it is handed over
            // with fixed remaining arguments.
            com.garreto.smart.ui.custom.binding.BindingRecycleView.recycleViewSetAdapter(this.rvSceneDevice, sceneAddSceneDeviceAdapterGet, 4, (android.support.v7.widget.RecyclerView.ItemAnimator)null, (android.support.v7.widget.RecyclerView.ItemDecoration)null, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sceneAdd.sceneName
        flag 1 (0x2L): sceneAdd.sceneCron
        flag 2 (0x4L): sceneAdd.sceneTri
        flag 3 (0x8L): sceneAdd.sceneIcon
        flag 4 (0x10L): sceneAdd.sceneDeviceAdapter
        flag 5 (0x20L): sceneAdd
        flag 6 (0x40L): null
    flag mapping end*/

    @NonNull
    public static FragmentSceneAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSceneAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Parenting and attaching to root are left to DataBindingUtil, which returns the binding
        // for this layout.
        return (FragmentSceneAddBinding) DataBindingUtil.inflate(inflater, com.lorrevio.c2.R.layout.fragment_scene_add, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSceneAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSceneAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, then binds the detached
        // tree.
        return bind(inflater.inflate(com.lorrevio.c2.R.layout.fragment_scene_add, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSceneAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSceneAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker exactly; a view from another layout, or
        // with no tag, fails with the actual tag in the message.
        if (!"layout/fragment_scene_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSceneAddBinding(bindingComponent, view);
    }
}

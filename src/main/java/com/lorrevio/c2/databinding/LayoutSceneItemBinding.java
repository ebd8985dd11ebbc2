/*
 * Holds the views of one scene row and shows the scene's sname as the text of its circular
 * progress button. inflate or bind check the root tag and run the constructor, which maps three
 * slots, keeps the button and click area as public fields and marks everything dirty. setScene
 * stores the scene, sets a dirty bit and schedules a rebind. executeBindings takes and clears the
 * bits under the lock and passes the name through TextViewBindingAdapter.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dd.CircularProgressButton;
import com.garreto.smart.base.entity.Scenes;
import com.lorrevio.c2.R;

/** Binding of layout_scene_item (one scene of SceneHomeViewMode's list): the scene name on its button. */
public class LayoutSceneItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root is slot 0, so the button takes slot 1 and the click area slot 2 of a
        // three-entry array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_scene_icon, 1);
        sViewsWithIds.put(R.id.ll_device_item_click, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final CircularProgressButton btnSceneIcon;
    @NonNull
    public final LinearLayout llDeviceItemClick;
    // variables
    @Nullable
    private Scenes mScene;
    /**
     * 0x1 marks a new scene and 0x2 a full invalidate; the -1 start value is overwritten with 0x2
     * by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutSceneItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 3 must grow with any id added to sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag means bind() on this same view a second time fails the
        // tag check.
        this.mboundView0.setTag(null);
        this.btnSceneIcon = (CircularProgressButton) bindings[1];
        this.llDeviceItemClick = (LinearLayout) bindings[2];
        setRootTag(root);
        // Schedules the first pass, which runs even before any scene is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 is safe because it passes the 0x3 mask on its own.
            mDirtyFlags = 0x2L;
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
        // 17 pairs with notifyPropertyChanged(17) in setScene, so both must change together.
        if (17 == variableId) {
            setScene((Scenes) variable);
        } else {
            // False means this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    public void setScene(@Nullable Scenes scene) {
        this.mScene = scene;
        synchronized (this) {
            // OR keeps a pending 0x2 bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        // Scheduling instead of binding now lets several setScene calls before the next frame
        // share one pass.
        super.requestRebind();
    }

    @Nullable
    public Scenes getScene() {
        return mScene;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered, so this never has a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing inside the same lock keeps any bit a concurrent setter adds for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Starting as null means a missing scene still reaches the button as null text, instead of
        // the write being skipped.
        String sceneSname = null;
        Scenes scene = mScene;
        if ((dirtyFlags & 0x3L) != 0) {
            if (scene != null) {
                sceneSname = scene.getSname();
            }
            // Example: the constructor's 0x2 alone, with no scene set, passes the mask and writes
            // null text; a later setScene adds 0x1 and the name is written on the next pass.
            TextViewBindingAdapter.setText(this.btnSceneIcon, sceneSname);
        }
    }

    @NonNull
    public static LayoutSceneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSceneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and returns the binding for this layout
        // id.
        return DataBindingUtil.<LayoutSceneItemBinding>inflate(inflater, R.layout.layout_scene_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutSceneItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSceneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.layout_scene_item, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutSceneItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSceneItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout, or one already bound with its tag cleared, throws.
        if (!"layout/layout_scene_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSceneItemBinding(bindingComponent, view);
    }
}

/*
 * Holds one timer row and writes a Scron's start time and distance date into its two text views.
 * No view has an id in the map, so mapBindings finds both text views by their binding tags and
 * places them after the root in a three-slot array. setSceneCron stores the entry, sets a dirty
 * bit and schedules a rebind. executeBindings takes and clears the bits under the lock and writes
 * both texts. All three views are private, so only the bound variable is exposed.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreto.smart.base.entity.Scene;
import com.lorrevio.c2.R;

/** Binding of layout_scene_time_item (one timer of SceneTimeViewMode's list). */
public class LayoutSceneTimeItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Left empty because every view this class needs is found by binding tag, not by id.
        sViewsWithIds = new SparseIntArray();
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private Scene.Scron mSceneCron;
    /**
     * 0x1 marks a new Scron and 0x2 a full invalidate; the -1 start value is replaced by 0x2 in
     * the constructor.
     */
    private long mDirtyFlags = -1L;

    public LayoutSceneTimeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 and 2 are the tag-mapped text views, hence a count of 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        // Binding tags are cleared after capture; the root's cleared tag makes a repeat bind() on
        // it throw.
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues the first pass so the texts fill once a Scron is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 by itself passes the 0x3 mask, so overwriting a pending 0x1 drops no update.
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
        // 19 is matched by notifyPropertyChanged(19) in setSceneCron.
        if (19 == variableId) {
            setSceneCron((Scene.Scron) variable);
        } else {
            // Returning false reports that this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    public void setSceneCron(@Nullable Scene.Scron sceneCron) {
        this.mSceneCron = sceneCron;
        synchronized (this) {
            // OR preserves a pending full-invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        // Binding happens on a later frame, so a burst of setter calls costs one pass.
        super.requestRebind();
    }

    @Nullable
    public Scene.Scron getSceneCron() {
        return mSceneCron;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declared zero observed fields, so this never has work.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under one lock keeps a bit from a concurrent setter for
            // the next pass.
            mDirtyFlags = 0;
        }
        // Example: a Scron set after construction gives flags 0x3, so both texts are written; with
        // none set both keep their old text.
        if ((dirtyFlags & 0x3L) != 0 && mSceneCron != null) {
            this.mboundView1.setText(mSceneCron.getStart_time());
            this.mboundView2.setText(mSceneCron.getDistance_date());
        }
    }

    @NonNull
    public static LayoutSceneTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSceneTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and returns this layout's binding.
        return DataBindingUtil.<LayoutSceneTimeItemBinding>inflate(inflater, R.layout.layout_scene_time_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutSceneTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSceneTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_scene_time_item, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutSceneTimeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSceneTimeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a root from another layout or one already bound.
        if (!"layout/layout_scene_time_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSceneTimeItemBinding(bindingComponent, view);
    }
}

/*
 * Holds the views of one scene-device row and writes a SceneScontent's pname and sleep_name into
 * its two text views. Only the click area has a view id, and the two text views are located by
 * their binding tags, so both kinds of view land in the four-slot array mapBindings returns.
 * setDevice stores the entry, marks it dirty and schedules a rebind. executeBindings then takes
 * and clears the dirty bits under the lock and sets both texts together.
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

import com.garreto.smart.base.entity.SceneScontent;
import com.lorrevio.c2.R;

/** Binding of layout_scene_device_item (one device of a scene in SceneAddViewMode). */
public class LayoutSceneDeviceItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the click area is found by id and takes slot 1; slots 2 and 3 come from the text
        // views' binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.ll_device_item_click, 1);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final LinearLayout llDeviceItemClick;
    // variables
    @Nullable
    private SceneScontent mDevice;
    /**
     * 0x1 marks a new SceneScontent and 0x2 a full invalidate; the constructor's invalidateAll
     * overwrites the -1 start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutSceneDeviceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 4 covers the root, the id-mapped view and the two tag-mapped text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        // The binding tags are cleared once the views are captured; the root's cleared tag also
        // makes a second bind() on it fail the check.
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.llDeviceItemClick = (LinearLayout) bindings[1];
        setRootTag(root);
        // Schedules the first pass so both texts are written once an entry is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone already passes the 0x3 mask, so overwriting a pending 0x1 loses nothing.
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
        // 10 is also what setDevice passes to notifyPropertyChanged, so change both or neither.
        if (10 == variableId) {
            setDevice((SceneScontent) variable);
        } else {
            // False tells the caller that no variable with this id exists in the layout.
            variableSet = false;
        }
        return variableSet;
    }

    public void setDevice(@Nullable SceneScontent device) {
        this.mDevice = device;
        synchronized (this) {
            // OR leaves a pending full-invalidate bit in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        // The rebind runs on a later frame, so several calls before then are handled in one pass.
        super.requestRebind();
    }

    @Nullable
    public SceneScontent getDevice() {
        return mDevice;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declared zero observed fields, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the flags out under the lock keeps a bit set by a concurrent setter for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: an entry set after construction gives flags 0x3, so both texts are written;
        // with no entry set both keep their old text.
        if ((dirtyFlags & 0x3L) != 0 && mDevice != null) {
            this.mboundView2.setText(mDevice.getPname());
            this.mboundView3.setText(mDevice.getSleep_name());
        }
    }

    @NonNull
    public static LayoutSceneDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSceneDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and returns this layout's binding.
        return DataBindingUtil.<LayoutSceneDeviceItemBinding>inflate(inflater, R.layout.layout_scene_device_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutSceneDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSceneDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root's tag in bind.
        return bind(inflater.inflate(R.layout.layout_scene_device_item, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutSceneDeviceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutSceneDeviceItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a root from another layout or one already bound, whose tag is then null.
        if (!"layout/layout_scene_device_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSceneDeviceItemBinding(bindingComponent, view);
    }
}

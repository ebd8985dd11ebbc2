/*
 * Holds the views of the device-group layout and writes a DeviceShow's type name into its title
 * text. Callers get an instance from inflate or bind, which check the root tag and run the
 * constructor. The constructor maps the layout's views into an array, keeps the four with ids as
 * public fields and marks everything dirty. setDeviceShow stores the group, sets a dirty bit and
 * schedules a rebind; executeBindings later reads and clears the bits under the lock and updates
 * the title. The list, open-all and close-all views are only exposed for the caller to fill and
 * wire, and this class never sets them.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreto.wifi.base.entity.DeviceShow;
import com.lorrevio.c2.R;

/** Binding of layout_device_item (a DeviceShow group: its device list and the all-on / all-off buttons). */
public class LayoutDeviceItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets its slot in the array mapBindings fills; slot 0 is the root, so these ids
        // take slots 1 to 4 and the array needs 5 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_item, 1);
        sViewsWithIds.put(R.id.rl_open_all, 2);
        sViewsWithIds.put(R.id.rl_close_all, 3);
        sViewsWithIds.put(R.id.tv_device_type_name, 4);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvItem;
    @NonNull
    public final RelativeLayout rlOpenAll;
    @NonNull
    public final RelativeLayout rlCloseAll;
    @NonNull
    public final TextView tvDeviceTypeName;
    // variables
    @Nullable
    private DeviceShow mDeviceShow;
    /**
     * Bit 0x1 marks a new DeviceShow and bit 0x2 a full invalidate; the -1 start value is
     * overwritten with 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LayoutDeviceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 5 and the casts below must stay in step with sViewsWithIds if the layout's ids
        // change.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // bindings[0] is the root; clearing its layout tag here means a second bind() on the same
        // view fails the tag check.
        this.mboundView0.setTag(null);
        this.rvItem = (RecyclerView) bindings[1];
        this.rlOpenAll = (RelativeLayout) bindings[2];
        this.rlCloseAll = (RelativeLayout) bindings[3];
        this.tvDeviceTypeName = (TextView) bindings[4];
        setRootTag(root);
        // Forces the first executeBindings pass, so the title is filled once a DeviceShow is
        // present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending 0x1, but 0x2 alone still passes the 0x3
            // mask, so no update is lost.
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
        // 14 is also the id setDeviceShow passes to notifyPropertyChanged, so the two must change
        // together.
        if (14 == variableId) {
            setDeviceShow((DeviceShow) variable);
        } else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    public void setDeviceShow(@Nullable DeviceShow deviceShow) {
        this.mDeviceShow = deviceShow;
        synchronized (this) {
            // OR keeps a pending full-invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        // requestRebind schedules executeBindings for a later frame, so several setter calls
        // before then share one pass.
        super.requestRebind();
    }

    @Nullable
    public DeviceShow getDeviceShow() {
        return mDeviceShow;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observed fields, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock means a setter running meanwhile leaves its bit
            // for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction and setDeviceShow the flags are 0x3, 0x3 & 0x3 is nonzero
        // and the title is written; with a null DeviceShow the title keeps its previous text.
        if ((dirtyFlags & 0x3L) != 0 && mDeviceShow != null) {
            tvDeviceTypeName.setText(mDeviceShow.getType_name());
        }
    }

    @NonNull
    public static LayoutDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns the binding for
        // this layout id.
        return DataBindingUtil.<LayoutDeviceItemBinding>inflate(inflater, R.layout.layout_device_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters are not resolved against one,
        // then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_device_item, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutDeviceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout, or one already bound and so with its tag cleared, throws
        // here.
        if (!"layout/layout_device_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDeviceItemBinding(bindingComponent, view);
    }
}

/*
 * Binds fragment_device_edit for DeviceEditFragment to typed view fields. The constructor maps the
 * layout's tagged views by slot: the ViewStub in slot 1, the switch, time and electricity icons
 * and labels in slots 2 to 7, and the electricity LinearLayout in slot 8. No variables are
 * declared, so setVariable always returns false and executeBindings only clears the dirty flag.
 * Every inflate and bind overload ends in DataBindingUtil.inflate or in bind, which checks the
 * root's layout tag.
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
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrevio.c2.R;

/** Binding of fragment_device_edit (DeviceEditFragment); the edit layout is inflated from the ViewStub and bound on its own. */
public class FragmentDeviceEditBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the casts in the constructor; for example R.id.tv_switch is
        // slot 5 and becomes a TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vs_control_content, 1);
        sViewsWithIds.put(R.id.iv_switch, 2);
        sViewsWithIds.put(R.id.iv_device_time, 3);
        sViewsWithIds.put(R.id.iv_device_electricity, 4);
        sViewsWithIds.put(R.id.tv_switch, 5);
        sViewsWithIds.put(R.id.tv_device_time, 6);
        sViewsWithIds.put(R.id.tv_device_electricity, 7);
        sViewsWithIds.put(R.id.ll_electricity, 8);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ViewStub vsControlContent;
    @NonNull
    public final ImageView ivSwitch;
    @NonNull
    public final ImageView ivDeviceTime;
    @NonNull
    public final ImageView ivDeviceElectricity;
    @NonNull
    public final TextView tvSwitch;
    @NonNull
    public final TextView tvDeviceTime;
    @NonNull
    public final TextView tvDeviceElectricity;
    @NonNull
    public final LinearLayout llElectricity;
    // variables
    private long mDirtyFlags = -1L;

    public FragmentDeviceEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 plus the eight ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The stub is kept as a plain ViewStub field, so nothing in this binding inflates it.
        this.vsControlContent = (ViewStub) bindings[1];
        this.ivSwitch = (ImageView) bindings[2];
        this.ivDeviceTime = (ImageView) bindings[3];
        this.ivDeviceElectricity = (ImageView) bindings[4];
        this.tvSwitch = (TextView) bindings[5];
        this.tvDeviceTime = (TextView) bindings[6];
        this.tvDeviceElectricity = (TextView) bindings[7];
        this.llElectricity = (LinearLayout) bindings[8];
        // Stores the binding on the root after its layout tag has been cleared above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for a full rebind, since there are no variables with bits of
            // their own.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from construction until the first executeBindings run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Every variable id is rejected because the layout declares none.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing are done together under the lock; no view is updated
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentDeviceEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDeviceEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot true adds the inflated root to root; false only uses root for layout
        // parameters.
        return DataBindingUtil.<FragmentDeviceEditBinding>inflate(inflater, R.layout.fragment_device_edit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDeviceEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDeviceEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result, so the tag check in bind runs.
        return bind(inflater.inflate(R.layout.fragment_device_edit, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentDeviceEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDeviceEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views from any other layout carry a different tag and make this throw.
        if (!"layout/fragment_device_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDeviceEditBinding(bindingComponent, view);
    }
}

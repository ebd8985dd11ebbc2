/*
 * Shows a cron entry's start time and distance date in the two text views of a list-item layout.
 * setCron stores the bean, sets dirty bit 1 and requests a rebind. invalidateAll sets bit 2.
 * executeBindings clears the bits and writes both texts when either bit is set. No field is
 * observed, so a change made inside the bean shows only after setCron or invalidateAll is called
 * again.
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
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.garreto.smart.base.entity.DeviceCron;
import com.lorrevio.c2.R;

public class LayoutDeviceCronItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 3 and 4 hold the name text and the switch. Neither has a binding expression, so their
     * tags are not cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout llSceneTime;
    @Nullable
    private DeviceCron.CronBean mCron;
    private long mDirtyFlags;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final SwitchButton swDeviceCron;
    @NonNull
    public final TextView tvDeviceName;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_device_name, 3);
        sViewsWithIds.put(R.id.sw_device_cron, 4);
    }

    public LayoutDeviceCronItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed-field slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Five slots: 0 to 2 are bound views and 3 to 4 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llSceneTime = (LinearLayout) bindings[0];
        this.llSceneTime.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.swDeviceCron = (SwitchButton) bindings[4];
        this.tvDeviceName = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 passes the mask 3 in executeBindings, so a full refresh rewrites both texts.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 7 and returns false for any other id. A non-CronBean value
        // throws ClassCastException.
        if (7 == variableId) {
            setCron((DeviceCron.CronBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCron(@Nullable DeviceCron.CronBean Cron) {
        this.mCron = Cron;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public DeviceCron.CronBean getCron() {
        return this.mCron;
    }

    /**
     * Always false, because this binding registers no observable fields.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String cronStartTime = null;
        String cronDistanceDate = null;
        // The bits are cleared under the lock before the bean is read. A setCron that arrives
        // during the pass sets bit 1 again and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DeviceCron.CronBean cron = this.mCron;
        // Example: setCron(null) leaves dirtyFlags at 1, so the getters are skipped and both texts
        // are set to null below.
        if ((3 & dirtyFlags) != 0 && cron != null) {
            cronStartTime = cron.getStart_time();
            cronDistanceDate = cron.getDistance_date();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, cronStartTime);
            TextViewBindingAdapter.setText(this.mboundView2, cronDistanceDate);
        }
    }

    @NonNull
    public static LayoutDeviceCronItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceCronItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutDeviceCronItemBinding) DataBindingUtil.inflate(inflater, R.layout.layout_device_cron_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutDeviceCronItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceCronItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_device_cron_item, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutDeviceCronItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutDeviceCronItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Builds the binding only for a view tagged with this layout's tag. Any other view throws
        // a RuntimeException that shows the tag it found.
        if ("layout/layout_device_cron_item_0".equals(view.getTag())) {
            return new LayoutDeviceCronItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds the fragment_equip_cron layout to a single cron view-model and keeps four of its
 * observable fields in sync with the views: a list adapter, the entry being added, and two
 * visibility values. Changes arrive two ways: setCronViewMode for the view-model itself, and
 * onFieldChange for the observed fields. Both only set bits in mDirtyFlags. executeBindings then
 * reads just the parts whose bits are set and writes just the views that depend on them. Each pass
 * re-registers listeners on the fields the view-model currently holds, so swapping the view-model
 * moves the listeners onto the new one's fields.
 */
package com.lorrevio.c2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garreto.smart.ui.custom.binding.BindingRecycleView;
import com.ziwuxian.c2.R;

public class FragmentEquipCronBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 8 to 11 to views that have ids but no expressions. Slots 0 to 7 are not in this
     * table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_add_time, 8);
        sViewsWithIds.put(R.id.ll_scene_time, 9);
        sViewsWithIds.put(R.id.ll_time_mode, 10);
        sViewsWithIds.put(R.id.ll_time_remind, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout btnAddTime;
    @NonNull
    public final android.widget.LinearLayout llSceneState;
    @NonNull
    public final android.widget.LinearLayout llSceneTime;
    @NonNull
    public final android.widget.LinearLayout llTimeAdd;
    @NonNull
    public final android.widget.RelativeLayout llTimeList;
    @NonNull
    public final android.widget.LinearLayout llTimeMode;
    @NonNull
    public final android.widget.LinearLayout llTimeRemind;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvTimeList;
    @NonNull
    public final android.widget.TextView tvTimeDate;
    @NonNull
    public final android.widget.TextView tvTimeName;
    @NonNull
    public final android.widget.TextView tvTimeState;
    // variables
    @Nullable
    private com.garreto.smart.ui.viewmode.device.DeviceCronViewMode mCronViewMode;

    /**
     * One bit per source, following the flag mapping at the end: bits 0 to 3 for the four observed
     * fields, 0x10 for the view-model itself, 0x20 for a full rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentEquipCronBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots, ids 0 to 3, that updateRegistration and
        // onFieldChange share.
        super(bindingComponent, root, 4);
        // Asks for twelve slots, 0 to 11, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnAddTime = (android.widget.LinearLayout) bindings[8];
        this.llSceneState = (android.widget.LinearLayout) bindings[5];
        this.llSceneState.setTag(null);
        this.llSceneTime = (android.widget.LinearLayout) bindings[9];
        this.llTimeAdd = (android.widget.LinearLayout) bindings[3];
        this.llTimeAdd.setTag(null);
        this.llTimeList = (android.widget.RelativeLayout) bindings[1];
        this.llTimeList.setTag(null);
        this.llTimeMode = (android.widget.LinearLayout) bindings[10];
        this.llTimeRemind = (android.widget.LinearLayout) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvTimeList = (android.support.v7.widget.RecyclerView) bindings[2];
        this.rvTimeList.setTag(null);
        this.tvTimeDate = (android.widget.TextView) bindings[7];
        this.tvTimeDate.setTag(null);
        this.tvTimeName = (android.widget.TextView) bindings[4];
        this.tvTimeName.setTag(null);
        this.tvTimeState = (android.widget.TextView) bindings[6];
        this.tvTimeState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough, because every mask in executeBindings includes it.
                mDirtyFlags = 0x20L;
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
        // Only id 8 is accepted; every other id returns false and leaves the state untouched.
        if (8 == variableId) {
            setCronViewMode((com.garreto.smart.ui.viewmode.device.DeviceCronViewMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCronViewMode(@Nullable com.garreto.smart.ui.viewmode.device.DeviceCronViewMode CronViewMode) {
        this.mCronViewMode = CronViewMode;
        synchronized(this) {
            // Only the 0x10 bit is set and the four field bits stay clear. Each field mask (0x31,
            // 0x32, 0x34, 0x38) includes 0x10, so a new view-model still makes every field be
            // re-read.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public com.garreto.smart.ui.viewmode.device.DeviceCronViewMode getCronViewMode() {
        return mCronViewMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration: 0 adapter, 1 add-time
        // entry, 2 list visibility, 3 add-row visibility. Returning true tells the caller a rebind
        // is needed; an unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeCronViewModeCronAdapter((android.databinding.ObservableField<com.garreto.smart.base.adapter.BaseQuickAdapter<com.garreto.smart.base.entity.DeviceCron.CronBean, com.garreto.smart.base.adapter.BaseViewHolder>>) object, fieldId);
            case 1 :
                return onChangeCronViewModeDeviceAddTime((android.databinding.ObservableField<com.garreto.smart.base.entity.DeviceCron.CronBean>) object, fieldId);
            case 2 :
                return onChangeCronViewModeViewTimeListVisible((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeCronViewModeViewTimeAddVisible((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCronViewModeCronAdapter(android.databinding.ObservableField<com.garreto.smart.base.adapter.BaseQuickAdapter<com.garreto.smart.base.entity.DeviceCron.CronBean, com.garreto.smart.base.adapter.BaseViewHolder>> CronViewModeCronAdapter, int fieldId) {
        // Only field id 0, a change of the whole value, marks the 0x1 bit. Any other id is ignored
        // and returns false; the three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCronViewModeDeviceAddTime(android.databinding.ObservableField<com.garreto.smart.base.entity.DeviceCron.CronBean> CronViewModeDeviceAddTime, int fieldId) {
        // Marks 0x2, which drives all three text views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCronViewModeViewTimeListVisible(android.databinding.ObservableField<java.lang.Integer> CronViewModeViewTimeListVisible, int fieldId) {
        // Marks 0x4, which drives the visibility of the list container.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCronViewModeViewTimeAddVisible(android.databinding.ObservableField<java.lang.Integer> CronViewModeViewTimeAddVisible, int fieldId) {
        // Marks 0x8, which drives the visibility of the add row.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and cleared under the lock before any read. A field change during
            // this pass re-marks its bit and leads to another pass.
            mDirtyFlags = 0;
        }
        // field CronViewMode
        com.garreto.smart.ui.viewmode.device.DeviceCronViewMode cronViewMode = mCronViewMode;
        // field CronViewMode.CronAdapter
        com.garreto.smart.base.adapter.BaseQuickAdapter CronViewModeCronAdapterGet = null;
        // field CronViewMode.DeviceAddTime
        com.garreto.smart.base.entity.DeviceCron.CronBean CronViewModeDeviceAddTimeGet = null;
        // field CronViewMode.Divider
        com.garreto.smart.ui.custom.RecycleViewDivider CronViewModeDivider = null;
        // field CronViewMode.view_time_list_visible
        java.lang.Integer CronViewModeViewTimeListVisibleGet = null;
        // field CronViewMode.CronAdapter
        android.databinding.ObservableField<com.garreto.smart.base.adapter.BaseQuickAdapter<com.garreto.smart.base.entity.DeviceCron.CronBean, com.garreto.smart.base.adapter.BaseViewHolder>> CronViewModeCronAdapter = null;
        // field CronViewMode.view_time_add_visible
        java.lang.Integer CronViewModeViewTimeAddVisibleGet = null;
        // field CronViewMode.DeviceAddTime
        android.databinding.ObservableField<com.garreto.smart.base.entity.DeviceCron.CronBean> CronViewModeDeviceAddTime = null;
        // field CronViewMode.view_time_add_visible
        android.databinding.ObservableField<java.lang.Integer> CronViewModeViewTimeAddVisible = null;
        // field CronViewMode.view_time_list_visible
        android.databinding.ObservableField<java.lang.Integer> CronViewModeViewTimeListVisible = null;
        // field CronViewMode.ButtonOnclick
        com.garreto.smart.ui.custom.binding.click.BindingClick.OnButtonClick CronViewModeButtonOnclick = null;
        // field CronViewMode.DeviceAddTime.start_time
        java.lang.String CronViewModeDeviceAddTimeStartTime = null;
        // field CronViewMode.view_time_list_visible, unboxed
        int cronViewModeViewTimeListVisibleValue = 0;
        // field CronViewMode.DeviceAddTime.distance_date
        java.lang.String CronViewModeDeviceAddTimeDistanceDate = null;
        // field CronViewMode.view_time_add_visible, unboxed
        int cronViewModeViewTimeAddVisibleValue = 0;
        // field CronViewMode.DeviceAddTime.state_name
        java.lang.String CronViewModeDeviceAddTimeStateName = null;

        // 0x3f is every bit. When nothing is set, all the locals stay null or 0 and every view
        // block below is skipped as well.
        if ((dirtyFlags & 0x3fL) != 0) {

                // Entered for an adapter change, a new view-model or a full rebind. Divider is
                // read only here: it is not observed, so it is refreshed only along with these
                // bits.
                if ((dirtyFlags & 0x31L) != 0) {

                    // With a null view-model the field stays null and updateRegistration is handed
                    // null for slot 0. The RecyclerView then gets a null adapter and a null
                    // divider.
                    if (cronViewMode != null) {
                        // read CronViewMode.CronAdapter
                        CronViewModeCronAdapter = cronViewMode.getCronAdapter();
                        // read CronViewMode.Divider
                        CronViewModeDivider = cronViewMode.getDivider();
                    }
                    // Registering before get() keeps slot 0 pointed at the field the view-model
                    // holds right now, so later changes to it come back through onFieldChange.
                    updateRegistration(0, CronViewModeCronAdapter);

                    if (CronViewModeCronAdapter != null) {
                        // read CronViewMode.CronAdapter.get()
                        CronViewModeCronAdapterGet = CronViewModeCronAdapter.get();
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                    if (cronViewMode != null) {
                        // read CronViewMode.DeviceAddTime
                        CronViewModeDeviceAddTime = cronViewMode.getDeviceAddTime();
                    }
                    updateRegistration(1, CronViewModeDeviceAddTime);

                    if (CronViewModeDeviceAddTime != null) {
                        // read CronViewMode.DeviceAddTime.get()
                        CronViewModeDeviceAddTimeGet = CronViewModeDeviceAddTime.get();
                    }


                    // All three texts come from one entry. If that entry is null, all three views
                    // are set to null together.
                    if (CronViewModeDeviceAddTimeGet != null) {
                        // read CronViewMode.DeviceAddTime.distance_date
                        CronViewModeDeviceAddTimeDistanceDate = CronViewModeDeviceAddTimeGet.getDistance_date();
                        // read CronViewMode.DeviceAddTime.start_time
                        CronViewModeDeviceAddTimeStartTime = CronViewModeDeviceAddTimeGet.getStart_time();
                        // read CronViewMode.DeviceAddTime.state_name
                        CronViewModeDeviceAddTimeStateName = CronViewModeDeviceAddTimeGet.getState_name();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                    if (cronViewMode != null) {
                        // read CronViewMode.view_time_list_visible
                        CronViewModeViewTimeListVisible = cronViewMode.getView_time_list_visible();
                    }
                    updateRegistration(2, CronViewModeViewTimeListVisible);

                    if (CronViewModeViewTimeListVisible != null) {
                        // read CronViewMode.view_time_list_visible.get()
                        CronViewModeViewTimeListVisibleGet = CronViewModeViewTimeListVisible.get();
                    }

                    // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so a missing
                    // value shows the container rather than hiding it. A stored 8 (View.GONE)
                    // would hide it.
                    cronViewModeViewTimeListVisibleValue = android.databinding.DynamicUtil.safeUnbox(CronViewModeViewTimeListVisibleGet);
                }
                if ((dirtyFlags & 0x38L) != 0) {

                    if (cronViewMode != null) {
                        // read CronViewMode.view_time_add_visible
                        CronViewModeViewTimeAddVisible = cronViewMode.getView_time_add_visible();
                    }
                    updateRegistration(3, CronViewModeViewTimeAddVisible);

                    if (CronViewModeViewTimeAddVisible != null) {
                        // read CronViewMode.view_time_add_visible.get()
                        CronViewModeViewTimeAddVisibleGet = CronViewModeViewTimeAddVisible.get();
                    }

                    cronViewModeViewTimeAddVisibleValue = android.databinding.DynamicUtil.safeUnbox(CronViewModeViewTimeAddVisibleGet);
                }
                // ButtonOnclick is read through a plain getter with no listener, so it is re-read
                // only when the view-model is replaced or on a full rebind.
                if ((dirtyFlags & 0x30L) != 0) {

                    if (cronViewMode != null) {
                        // read CronViewMode.ButtonOnclick
                        CronViewModeButtonOnclick = cronViewMode.getButtonOnclick();
                    }
                }
        }
        // Worked case: a change in view_time_list_visible alone gives dirtyFlags 0x4. Of the masks
        // 0x30, 0x38, 0x34, 0x31 and 0x32, only 0x34 matches, so only llTimeList is updated and
        // this click binding is left as it was.
        if ((dirtyFlags & 0x30L) != 0) {

            // Attaches the view-model's click handler to llSceneState and passes the fixed key
            // "state" along with it.
            com.garreto.smart.ui.custom.binding.BindingUtils.onDeviceButtonClick(this.llSceneState, CronViewModeButtonOnclick, (java.lang.String) "state");
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The unboxed value goes straight to setVisibility, so the view-model must hold one of
            // the View visibility constants.
            this.llTimeAdd.setVisibility(cronViewModeViewTimeAddVisibleValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.llTimeList.setVisibility(cronViewModeViewTimeListVisibleValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Adapter and divider share mask 0x31, so a new adapter value re-applies the divider
            // as well.
            BindingRecycleView.recycleViewSetAdapter(this.rvTimeList, CronViewModeCronAdapterGet, 0, (android.support.v7.widget.RecyclerView.ItemAnimator) null, CronViewModeDivider, false);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Distance date goes to tvTimeDate, start time to tvTimeName, and state name to
            // tvTimeState.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeDate, CronViewModeDeviceAddTimeDistanceDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeName, CronViewModeDeviceAddTimeStartTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeState, CronViewModeDeviceAddTimeStateName);
        }
    }

    @NonNull
    public static FragmentEquipCronBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEquipCronBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentEquipCronBinding>inflate(inflater, com.lorrevio.c2.R.layout.fragment_equip_cron, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentEquipCronBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEquipCronBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root tag through bind.
        return bind(inflater.inflate(com.lorrevio.c2.R.layout.fragment_equip_cron, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentEquipCronBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEquipCronBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's, including an untagged view, before any
        // casting is done.
        if (!"layout/fragment_equip_cron_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentEquipCronBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): CronViewMode.CronAdapter
        flag 1 (0x2L): CronViewMode.DeviceAddTime
        flag 2 (0x4L): CronViewMode.view_time_list_visible
        flag 3 (0x8L): CronViewMode.view_time_add_visible
        flag 4 (0x10L): CronViewMode
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}

/*
 * Connects the scene-time fragment layout to a SceneTimeViewMode: it looks up fourteen views once,
 * then copies the view model's observable values into them. Replacing the view model, or a change
 * in any of its six observed fields, sets a bit in a shared dirty mask and asks for a rebind.
 * executeBindings later reads and clears that mask and refreshes only the views whose bits are
 * set. Values go into visibilities, a background color, the RecyclerView adapter and divider, the
 * switch state and listener, and two texts. Instances come from the static inflate and bind
 * methods.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.garreto.smart.base.adapter.BaseQuickAdapter;
import com.garreto.smart.base.adapter.BaseViewHolder;
import com.garreto.smart.base.entity.Scene;
import com.garreto.smart.ui.custom.RecycleViewDivider;
import com.garreto.smart.ui.custom.binding.BindingRecycleView;
import com.garreto.smart.ui.custom.binding.BindingSwitchButton;
import com.garreto.smart.ui.custom.binding.BindingUtils;
import com.garreto.smart.ui.viewmode.SceneTimeViewMode;
import com.ziwuxian.c2.R;

/**
 * Holds direct references to the layout's views, and the single variable that drives them.
 */
public class FragmentSceneTimeBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 9 to 13 of the bindings array; these views carry an id but no
     * expression, while slots 0 to 8 hold the bound views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings gets null here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_add_time, 9);
        sViewsWithIds.put(R.id.ll_scene_time, 10);
        sViewsWithIds.put(R.id.ll_scene_state, 11);
        sViewsWithIds.put(R.id.ll_time_mode, 12);
        sViewsWithIds.put(R.id.ll_time_remind, 13);
    }
    // views
    @NonNull
    public final LinearLayout btnAddTime;
    @NonNull
    public final LinearLayout llSceneState;
    @NonNull
    public final LinearLayout llSceneTime;
    @NonNull
    public final LinearLayout llTimeAdd;
    @NonNull
    public final RelativeLayout llTimeList;
    @NonNull
    public final LinearLayout llTimeMode;
    @NonNull
    public final LinearLayout llTimeRemind;
    // variables
    @Nullable
    private SceneTimeViewMode mTimeMode;

    /**
     * Views that only receive expression values, so they are kept private and have no public
     * accessor.
     */
    @NonNull
    private final LinearLayout boundView0;
    @NonNull
    private final LinearLayout boundView2;
    @NonNull
    private final RelativeLayout boundView4;
    @NonNull
    public final RecyclerView rvTimeList;
    @NonNull
    public final SwitchButton swSceneTime;
    @NonNull
    public final TextView tvTimeDate;
    @NonNull
    public final TextView tvTimeName;

    /**
     * Bits 0x1 to 0x20 stand for the six observed fields, in the order of the onFieldChange cases;
     * 0x40 stands for the view model variable and 0x80 for a full refresh. The starting -1 is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    public FragmentSceneTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 tells the base class how many observable slots to track, matching local field ids
        // 0 to 5 used by updateRegistration below.
        super(bindingComponent, root, 6);
        // Walks the view tree under root and fills 14 slots, using the id table for slots 9 to 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnAddTime = (LinearLayout) bindings[9];
        this.llSceneState = (LinearLayout) bindings[11];
        this.llSceneTime = (LinearLayout) bindings[10];
        this.llTimeAdd = (LinearLayout) bindings[5];
        // Clears the tag that mapBindings used to find this view, so the view no longer carries
        // it.
        this.llTimeAdd.setTag(null);
        this.llTimeList = (RelativeLayout) bindings[1];
        this.llTimeList.setTag(null);
        this.llTimeMode = (LinearLayout) bindings[12];
        this.llTimeRemind = (LinearLayout) bindings[13];
        this.boundView0 = (LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView2 = (LinearLayout) bindings[2];
        this.boundView2.setTag(null);
        this.boundView4 = (RelativeLayout) bindings[4];
        this.boundView4.setTag(null);
        this.rvTimeList = (RecyclerView) bindings[3];
        this.rvTimeList.setTag(null);
        this.swSceneTime = (SwitchButton) bindings[7];
        this.swSceneTime.setTag(null);
        this.tvTimeDate = (TextView) bindings[8];
        this.tvTimeDate.setTag(null);
        this.tvTimeName = (TextView) bindings[6];
        this.tvTimeName.setTag(null);
        // Attaches this binding to the root view, so later lookups from that view return this
        // instance.
        setRootTag(root);
        // Schedules the first pass that fills every view from the current view model, which may
        // still be null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x80 is part of every mask in executeBindings and
                // so already makes every block run.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including one set by a field change whose pass has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 24 belongs to this layout; any other id returns false so the caller
        // knows it was not applied.
        if (24 == variableId) {
            setTimeMode((SceneTimeViewMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTimeMode(@Nullable SceneTimeViewMode TimeMode) {
        this.mTimeMode = TimeMode;
        synchronized(this) {
            // 0x40 is in all six masks, so a new view model makes the next pass reread every field
            // and move every registration to the new observables.
            mDirtyFlags |= 0x40L;
        }
        // Tells listeners on this binding itself that property 24 changed, then schedules the view
        // update.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Nullable
    public SceneTimeViewMode getTimeMode() {
        return mTimeMode;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 adapter, 1
        // Ll_main_back, 2 listVisible, 3 sceneAddTime, 4 AddVisible, 5 AddButtonVisible.
        switch (localFieldId) {
            case 0 :
                return onSceneTimeAdapterChange((ObservableField<BaseQuickAdapter<Scene.Scron, BaseViewHolder>>) object, fieldId);
            case 1 :
                return onLlMainBackChange((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onListVisibleChange((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onSceneAddTimeChange((ObservableField<Scene.Scron>) object, fieldId);
            case 4 :
                return onAddVisibleChange((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onAddButtonVisibleChange((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what ObservableField.set reports for a whole-value change; returning true lets
     * the base class schedule a rebind, false drops the event.
     */
    private boolean onSceneTimeAdapterChange(ObservableField<BaseQuickAdapter<Scene.Scron, BaseViewHolder>> SceneTimeAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the adapter handler, marking bit 0x2.
     */
    private boolean onLlMainBackChange(ObservableField<Integer> Ll_main_back, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onListVisibleChange(ObservableField<Integer> listVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x8, which drives the switch and both text views together.
     */
    private boolean onSceneAddTimeChange(ObservableField<Scene.Scron> SceneAddTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onAddVisibleChange(ObservableField<Integer> AddVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onAddButtonVisibleChange(ObservableField<Integer> AddButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change that arrives while this pass runs sets a
        // fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer viewTimeAddVisible = null;
        CompoundButton.OnCheckedChangeListener timeMode_switch = null;
        int viewTimeListVisibleValue = 0;
        ObservableField<BaseQuickAdapter<Scene.Scron, BaseViewHolder>> SceneTimeAdapter = null;
        SceneTimeViewMode timeMode = mTimeMode;
        ObservableField<Integer> Ll_main_back = null;
        ObservableField<Integer> listVisible = null;
        Integer listVisibleGet = null;
        RecycleViewDivider timeMode_divider = null;
        RecyclerView.ItemAnimator timeMode_animator = null;
        int llMainBackValue = 0;
        String sceneAddTimeDistanceDate = null;
        int sceneAddTimeCexe = 0;
        String sceneAddTimeStartTime = null;
        Integer viewTimeAddButtonVisible = null;
        BaseQuickAdapter<Scene.Scron, BaseViewHolder> timeMode_sceneTimeAdapterGet = null;
        int viewTimeAddButtonVisibleValue = 0;
        ObservableField<Scene.Scron> timeMode_sceneAddTimeAsObservable = null;
        Scene.Scron timeMode_sceneAddTime = null;
        ObservableField<Integer> AddVisible = null;
        int viewTimeAddVisibleValue = 0;
        ObservableField<Integer> AddButtonVisible = null;
        Integer llMainBackGet = null;
        boolean switchChecked = false;

        // 0xff is the union of all eight bits, so this skips all reads when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc8 is 0x80, 0x40 and 0x8: a full refresh, a new view model, or a new sceneAddTime
            // value.
            if ((dirtyFlags & 0xc8L) != 0) {

                if (timeMode != null) {
                    // read switch
                    timeMode_switch = timeMode.getSwitch();
                    // read sceneAddTime
                    timeMode_sceneAddTimeAsObservable = timeMode.getSceneAddTime();
                }
                // Moves slot 3's listener to the current observable and detaches it from any
                // earlier one; with a null observable the slot is just detached, so an old view
                // model stops driving this view.
                updateRegistration(3, timeMode_sceneAddTimeAsObservable);

                if (timeMode_sceneAddTimeAsObservable != null) {
                    // read sceneAddTime.get()
                    timeMode_sceneAddTime = timeMode_sceneAddTimeAsObservable.get();
                }

                // When there is no Scron value, the texts stay null and cexe stays 0, so the
                // switch ends up unchecked.
                if (timeMode_sceneAddTime != null) {
                    // read sceneTime.distance_date
                    sceneAddTimeDistanceDate = timeMode_sceneAddTime.getDistance_date();
                    // read sceneTime.cexe
                    sceneAddTimeCexe = timeMode_sceneAddTime.getCexe();
                    // read sceneTime.start_time
                    sceneAddTimeStartTime = timeMode_sceneAddTime.getStart_time();
                }

                // read sceneTime.cexe == 0
                boolean cexeIsZero = sceneAddTimeCexe == 0;
                if((dirtyFlags & 0xc8L) != 0) {
                    if(cexeIsZero) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read sceneTime.cexe == 0 ? false : true
                switchChecked = !cexeIsZero;
            }
            // 0xc1 is 0x80, 0x40 and 0x1; the divider is reread only here, so it refreshes only
            // with the adapter or the view model.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (timeMode != null) {
                    // read sceneTimeAdapter
                    SceneTimeAdapter = timeMode.getSceneTimeAdapter();
                    // read timeMode.divider
                    timeMode_divider = timeMode.getDivider();
                }
                // Slot 0 follows the adapter observable, so calling set on it swaps the
                // RecyclerView's adapter on the next pass.
                updateRegistration(0, SceneTimeAdapter);

                if (SceneTimeAdapter != null) {
                    // read sceneTimeAdapter.get()
                    timeMode_sceneTimeAdapterGet = SceneTimeAdapter.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (timeMode != null) {
                    // read Ll_main_back
                    Ll_main_back = timeMode.getLl_main_back();
                }
                updateRegistration(1, Ll_main_back);

                if (Ll_main_back != null) {
                    // read Ll_main_back.get()
                    llMainBackGet = Ll_main_back.get();
                }
                // read safeUnbox(Ll_main_back.get())
                llMainBackValue = DynamicUtil.safeUnbox(llMainBackGet);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (timeMode != null) {
                    // read listVisible
                    listVisible = timeMode.getView_time_list_visible();
                }
                updateRegistration(2, listVisible);

                if (listVisible != null) {
                    // read listVisible.get()
                    listVisibleGet = listVisible.get();
                }
                // read safeUnbox(listVisible.get())
                viewTimeListVisibleValue = DynamicUtil.safeUnbox(listVisibleGet);
            }
            // 0xd0 is 0x80, 0x40 and 0x10.
            if ((dirtyFlags & 0xd0L) != 0) {

                if (timeMode != null) {
                    // read AddVisible
                    AddVisible = timeMode.getView_time_add_visible();
                }
                updateRegistration(4, AddVisible);

                if (AddVisible != null) {
                    // read AddVisible.get()
                    viewTimeAddVisible = AddVisible.get();
                }
                // read safeUnbox(AddVisible.get())
                viewTimeAddVisibleValue = DynamicUtil.safeUnbox(viewTimeAddVisible);
            }
            // 0xe0 is 0x80, 0x40 and 0x20.
            if ((dirtyFlags & 0xe0L) != 0) {

                if (timeMode != null) {
                    // read AddButtonVisible
                    AddButtonVisible = timeMode.getView_time_add_button_visible();
                }
                updateRegistration(5, AddButtonVisible);

                if (AddButtonVisible != null) {
                    // read AddButtonVisible.get()
                    viewTimeAddButtonVisible = AddButtonVisible.get();
                }
                // read safeUnbox(AddButtonVisible.get())
                viewTimeAddButtonVisibleValue = DynamicUtil.safeUnbox(viewTimeAddButtonVisible);
            }
        }
        // Each write uses the same mask as the read that fed it, so a view is touched only when
        // its value was reread; for example, with only 0x4 set, just llTimeList's visibility
        // changes.
        if ((dirtyFlags & 0xd0L) != 0) {
            this.llTimeAdd.setVisibility(viewTimeAddVisibleValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.llTimeList.setVisibility(viewTimeListVisibleValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Background color from Ll_main_back goes to the second LinearLayout through the
            // project's BindingUtils helper.
            BindingUtils.viewSetBackgroundColor(this.boundView2, llMainBackValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.boundView4.setVisibility(viewTimeAddButtonVisibleValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Hands the adapter, fixed position and flag arguments, animator and divider to the
            // project's BindingRecycleView helper in one call.
            BindingRecycleView.recycleViewSetAdapter(this.rvTimeList, timeMode_sceneTimeAdapterGet, 0, timeMode_animator, timeMode_divider, false);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // Switch state, its listener and both texts share mask 0xc8, so they always refresh
            // together from one Scron value.
            BindingSwitchButton.SwitchState(this.swSceneTime, switchChecked, timeMode_switch);
            TextViewBindingAdapter.setText(this.tvTimeDate, sceneAddTimeDistanceDate);
            TextViewBindingAdapter.setText(this.tvTimeName, sceneAddTimeStartTime);
        }
    }
    @NonNull
    public static FragmentSceneTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSceneTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and returns the binding it builds for the
        // new view; attachToRoot decides whether the view is added to root.
        return (FragmentSceneTimeBinding)DataBindingUtil.<FragmentSceneTimeBinding>inflate(inflater, com.lorrevio.c2.R.layout.fragment_scene_time, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSceneTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSceneTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the resulting view directly.
        return bind(inflater.inflate(com.lorrevio.c2.R.layout.fragment_scene_time, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSceneTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSceneTimeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout, or one without a tag,
        // fails here with the tag that was found.
        if (!"layout/fragment_scene_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and schedules the first full refresh.
        return new FragmentSceneTimeBinding(bindingComponent, view);
    }

}

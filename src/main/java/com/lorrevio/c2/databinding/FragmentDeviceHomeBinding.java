/*
 * Binds the views of the device home layout to a DeviceHomeViewMode and its header view model, and
 * updates only the views whose inputs changed. One 64-bit dirty mask, guarded by the instance
 * lock, ties the pieces together: setDeviceHomeMode sets 0x40, invalidateAll sets 0x80, and each
 * of the six observed ObservableFields sets one of bits 0x1 to 0x20 through onFieldChange.
 * executeBindings takes and clears the mask. It re-reads only the values whose mask groups it
 * touches, moves its listeners onto the ObservableFields it read, and then pushes text, an icon,
 * click handlers and adapters into the views. The static inflate and bind methods build an
 * instance either from a fresh inflation or from a view that already carries this layout's root
 * tag.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garreto.smart.ui.custom.binding.BindingUtils;
import com.ziwuxian.c2.R;

public class FragmentDeviceHomeBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings receives null here and resolves every view in this
     * layout itself.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have no binding expressions are found by resource id and placed in array slots 13
     * to 19. Tagged views fill slots 0 to 12.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_camera, 13);
        sViewsWithIds.put(R.id.rl_delete, 14);
        sViewsWithIds.put(com.lorrevio.c2.R.id.tv_re, 15);
        sViewsWithIds.put(R.id.tv_add, 16);
        sViewsWithIds.put(com.lorrevio.c2.R.id.iv_delete, 17);
        sViewsWithIds.put(R.id.tv_delete, 18);
        sViewsWithIds.put(R.id.refreshLayout, 19);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivDelete;
    @NonNull
    public final android.widget.LinearLayout llAdd;
    @NonNull
    public final android.widget.LinearLayout llCamera;
    @NonNull
    public final android.widget.LinearLayout llDelete;
    @NonNull
    public final android.widget.LinearLayout llPlayBack;
    @NonNull
    public final android.widget.LinearLayout llSecurity;
    @NonNull
    public final android.widget.LinearLayout llSetting;
    /**
     * The root LinearLayout at slot 0. It is kept private because nothing outside this binding
     * writes to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView9;
    @NonNull
    public final me.dkzwm.widget.srl.SmoothRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.RelativeLayout rlDelete;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvList;
    @NonNull
    public final android.widget.TextView tvAdd;
    @NonNull
    public final android.widget.TextView tvDelete;
    @NonNull
    public final android.widget.TextView tvRe;
    @NonNull
    public final com.garreto.smart.ui.custom.viewpager.NoScrollViewPager vpCamera;
    // variables
    @Nullable
    private com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode mDeviceHomeMode;

    /**
     * A single mapBindings pass fills one array of 20 views, and the constructor then casts each
     * slot into its typed field. All fields are assigned before invalidateAll, so the first bind
     * pass finds every view field set.
     */
    public FragmentDeviceHomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 reserves listener slots for local field ids 0 to 5, the ids used with
        // updateRegistration and dispatched in onFieldChange.
        super(bindingComponent, root, 6);
        // The root tag, the tags on child views and the ids in sViewsWithIds decide which slot
        // each view lands in. A slot with no matching view would fail at the cast or at the setTag
        // call below.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.ivDelete = (android.widget.ImageView) bindings[17];
        this.llAdd = (android.widget.LinearLayout) bindings[3];
        // The tagged views have their binding tag cleared once they are found. Views found by id,
        // such as ivDelete, are not touched.
        this.llAdd.setTag(null);
        this.llCamera = (android.widget.LinearLayout) bindings[13];
        this.llDelete = (android.widget.LinearLayout) bindings[4];
        this.llDelete.setTag(null);
        this.llPlayBack = (android.widget.LinearLayout) bindings[7];
        this.llPlayBack.setTag(null);
        this.llSecurity = (android.widget.LinearLayout) bindings[8];
        this.llSecurity.setTag(null);
        this.llSetting = (android.widget.LinearLayout) bindings[6];
        this.llSetting.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.refreshLayout = (me.dkzwm.widget.srl.SmoothRefreshLayout) bindings[19];
        this.rlDelete = (android.widget.RelativeLayout) bindings[14];
        this.rvList = (android.support.v7.widget.RecyclerView) bindings[12];
        this.rvList.setTag(null);
        this.tvAdd = (android.widget.TextView) bindings[16];
        this.tvDelete = (android.widget.TextView) bindings[18];
        this.tvRe = (android.widget.TextView) bindings[15];
        this.vpCamera = (com.garreto.smart.ui.custom.viewpager.NoScrollViewPager) bindings[5];
        this.vpCamera.setTag(null);
        // Links this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // Schedules the first full pass. Bit 0x80 is part of every mask that executeBindings
        // tests, so each view gets an initial value even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced. That is enough
                // because 0x80 alone already selects every branch in executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Any set bit means a bind pass is still due, whether it came from a variable change, a field
     * change or invalidateAll. The mask is read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 13 is accepted, the same id that setDeviceHomeMode passes to
     * notifyPropertyChanged. Any other id leaves the binding unchanged and returns false. A value
     * of the wrong type for id 13 fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setDeviceHomeMode((com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, marks bit 0x40 and asks for a rebind. The new object is not read
     * until executeBindings runs. Null is accepted: the next pass finds no header view model,
     * drops all six field listeners and binds empty values.
     */
    public void setDeviceHomeMode(@Nullable com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode DeviceHomeMode) {
        this.mDeviceHomeMode = DeviceHomeMode;
        synchronized(this) {
            // The OR keeps any field bits already pending, so changes recorded before this call
            // are still applied in the same pass.
            mDirtyFlags |= 0x40L;
        }
        // Lets observers of this binding know that property 13 changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode getDeviceHomeMode() {
        return mDeviceHomeMode;
    }

    /**
     * Called when an ObservableField registered in executeBindings reports a change. localFieldId
     * is the slot it was registered under, and that slot also selects flag bit 1 << localFieldId.
     * A true result reports that a dirty bit was set. Ids outside 0 to 5 fall through to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each cast matches the type of the field registered under the same slot in
                // executeBindings. Slot 0 holds isScroll, and slot 3 holds DeviceListAdapter.
                return onChangeDeviceHomeModeDeviceHomeHeaderViewModeIsScroll((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDeviceHomeModeDeviceHomeHeaderViewModePlayBackIcon((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeDeviceHomeModeDeviceHomeHeaderViewModePlayBackName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDeviceHomeModeDeviceListAdapter((android.databinding.ObservableField<com.garreto.smart.base.adapter.BaseQuickAdapter<com.garreto.wifi.base.entity.DeviceShow,com.garreto.smart.base.adapter.BaseViewHolder>>) object, fieldId);
            case 4 :
                return onChangeDeviceHomeModeDeviceHomeHeaderViewModeAdapter((android.databinding.ObservableField<com.garreto.smart.base.FragmentAdapter>) object, fieldId);
            case 5 :
                return onChangeDeviceHomeModeDeviceHomeHeaderViewModeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id an ObservableField reports for a whole-value change, marks bit 0x1;
     * any other id is ignored and returns false. The next five handlers follow the same pattern
     * for bits 0x2, 0x4, 0x8, 0x10 and 0x20.
     */
    private boolean onChangeDeviceHomeModeDeviceHomeHeaderViewModeIsScroll(android.databinding.ObservableField<java.lang.Boolean> DeviceHomeModeDeviceHomeHeaderViewModeIsScroll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceHomeModeDeviceHomeHeaderViewModePlayBackIcon(android.databinding.ObservableField<java.lang.Integer> DeviceHomeModeDeviceHomeHeaderViewModePlayBackIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceHomeModeDeviceHomeHeaderViewModePlayBackName(android.databinding.ObservableField<java.lang.String> DeviceHomeModeDeviceHomeHeaderViewModePlayBackName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * DeviceListAdapter is the only observed field that belongs to deviceHomeMode directly rather
     * than to its header view model, which is why bit 0x8 is handled apart in executeBindings.
     */
    private boolean onChangeDeviceHomeModeDeviceListAdapter(android.databinding.ObservableField<com.garreto.smart.base.adapter.BaseQuickAdapter<com.garreto.wifi.base.entity.DeviceShow,com.garreto.smart.base.adapter.BaseViewHolder>> DeviceHomeModeDeviceListAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceHomeModeDeviceHomeHeaderViewModeAdapter(android.databinding.ObservableField<com.garreto.smart.base.FragmentAdapter> DeviceHomeModeDeviceHomeHeaderViewModeAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceHomeModeDeviceHomeHeaderViewModeTitle(android.databinding.ObservableField<java.lang.String> DeviceHomeModeDeviceHomeHeaderViewModeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Worked example: when only the title field changes, the mask is 0x20. It hits 0xff and 0xf7,
     * so the header view model is read. It misses 0xc1, 0xc2, 0xc4, 0xd0 and 0xc8, and hits 0xe0.
     * The pass therefore ends with a single setText on mboundView1.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen together under the lock. A change that arrives while
        // the views are being updated then sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, 0 or false. Any value that is not read in this pass, or
        // cannot be reached through a null link, is bound as empty.
        android.databinding.ObservableField<java.lang.Boolean> deviceHomeModeDeviceHomeHeaderViewModeIsScroll = null;
        java.lang.Boolean deviceHomeModeDeviceHomeHeaderViewModeIsScrollGet = null;
        java.lang.Integer deviceHomeModeDeviceHomeHeaderViewModePlayBackIconGet = null;
        android.databinding.ObservableField<java.lang.Integer> deviceHomeModeDeviceHomeHeaderViewModePlayBackIcon = null;
        android.databinding.ObservableField<java.lang.String> deviceHomeModeDeviceHomeHeaderViewModePlayBackName = null;
        // The variable is read once into a local, so the whole pass works from the same object
        // even if setDeviceHomeMode is called while it runs.
        com.garreto.smart.ui.viewmode.device.DeviceHomeViewMode deviceHomeMode = mDeviceHomeMode;
        java.lang.String deviceHomeModeDeviceHomeHeaderViewModePlayBackNameGet = null;
        com.garreto.smart.base.adapter.BaseQuickAdapter<com.garreto.wifi.base.entity.DeviceShow,com.garreto.smart.base.adapter.BaseViewHolder> deviceHomeModeDeviceListAdapterGet = null;
        android.databinding.ObservableField<com.garreto.smart.base.adapter.BaseQuickAdapter<com.garreto.wifi.base.entity.DeviceShow,com.garreto.smart.base.adapter.BaseViewHolder>> deviceHomeModeDeviceListAdapter = null;
        int androidDatabindingDynamicUtilSafeUnboxDeviceHomeModeDeviceHomeHeaderViewModePlayBackIconGet = 0;
        android.databinding.ObservableField<com.garreto.smart.base.FragmentAdapter> deviceHomeModeDeviceHomeHeaderViewModeAdapter = null;
        boolean androidDatabindingDynamicUtilSafeUnboxDeviceHomeModeDeviceHomeHeaderViewModeIsScrollGet = false;
        java.lang.String deviceHomeModeDeviceHomeHeaderViewModeTitleGet = null;
        android.databinding.ObservableField<java.lang.String> deviceHomeModeDeviceHomeHeaderViewModeTitle = null;
        com.garreto.smart.ui.viewmode.device.DeviceHomeHeaderViewMode deviceHomeModeDeviceHomeHeaderViewMode = null;
        android.support.v4.view.ViewPager.OnPageChangeListener deviceHomeModeDeviceHomeHeaderViewModeScrollListener = null;
        com.garreto.smart.ui.custom.CustPagerHomeTransformer deviceHomeModeDeviceHomeHeaderViewModeTransformer = null;
        com.garreto.smart.ui.custom.binding.click.BindingClick.OnButtonClick deviceHomeModeDeviceHomeHeaderViewModeButtonOnclick = null;
        com.garreto.smart.base.FragmentAdapter deviceHomeModeDeviceHomeHeaderViewModeAdapterGet = null;

        // 0xff covers all eight flags. Any set bit means at least one value must be read again.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xf7 is every flag except 0x8. The header values all hang off
            // deviceHomeHeaderViewMode, while DeviceListAdapter is read directly from
            // deviceHomeMode below, so a change to the list adapter alone skips the header reads.
            if ((dirtyFlags & 0xf7L) != 0) {
                    // With a null view model the header stays null, so every field below reads as
                    // null. Each updateRegistration then removes its listener.
                    if (deviceHomeMode != null) {
                        // read deviceHomeMode.deviceHomeHeaderViewMode
                        deviceHomeModeDeviceHomeHeaderViewMode = deviceHomeMode.getDeviceHomeHeaderViewMode();
                    }


                    // Each inner mask is the field's own bit plus 0x40 and 0x80. For example, 0xc1
                    // = 0x80|0x40|0x1, so isScroll is read again when it changed itself, when the
                    // view model was replaced, or on a full invalidate.
                    if ((dirtyFlags & 0xc1L) != 0) {

                            if (deviceHomeModeDeviceHomeHeaderViewMode != null) {
                                // read deviceHomeMode.deviceHomeHeaderViewMode.isScroll
                                deviceHomeModeDeviceHomeHeaderViewModeIsScroll = deviceHomeModeDeviceHomeHeaderViewMode.isScroll();
                            }
                        // Moves the slot-0 listener onto the ObservableField just read, or removes
                        // it when that is null. Later set calls on the current field then reach
                        // onFieldChange with id 0, while a replaced field stops reporting.
                        updateRegistration(0, deviceHomeModeDeviceHomeHeaderViewModeIsScroll);


                        // A missing field leaves the Boolean null, and safeUnbox then gives false.
                        // Paging on vpCamera is turned off instead of throwing on unboxing.
                        if (deviceHomeModeDeviceHomeHeaderViewModeIsScroll != null) {
                            // read deviceHomeMode.deviceHomeHeaderViewMode.isScroll.get()
                            deviceHomeModeDeviceHomeHeaderViewModeIsScrollGet = deviceHomeModeDeviceHomeHeaderViewModeIsScroll.get();
                        }
                        // read safeUnbox(deviceHomeMode.deviceHomeHeaderViewMode.isScroll.get())
                        androidDatabindingDynamicUtilSafeUnboxDeviceHomeModeDeviceHomeHeaderViewModeIsScrollGet = android.databinding.DynamicUtil.safeUnbox(deviceHomeModeDeviceHomeHeaderViewModeIsScrollGet);
                    }
                    if ((dirtyFlags & 0xc2L) != 0) {

                            if (deviceHomeModeDeviceHomeHeaderViewMode != null) {
                                // read deviceHomeMode.deviceHomeHeaderViewMode.playBackIcon
                                deviceHomeModeDeviceHomeHeaderViewModePlayBackIcon = deviceHomeModeDeviceHomeHeaderViewMode.getPlayBackIcon();
                            }
                        updateRegistration(1, deviceHomeModeDeviceHomeHeaderViewModePlayBackIcon);


                        // In the same way, a missing icon value unboxes to 0 before it is handed
                        // to setImage.
                        if (deviceHomeModeDeviceHomeHeaderViewModePlayBackIcon != null) {
                            // read deviceHomeMode.deviceHomeHeaderViewMode.playBackIcon.get()
                            deviceHomeModeDeviceHomeHeaderViewModePlayBackIconGet = deviceHomeModeDeviceHomeHeaderViewModePlayBackIcon.get();
                        }
                        // read safeUnbox(deviceHomeMode.deviceHomeHeaderViewMode.playBackIcon.get())
                        androidDatabindingDynamicUtilSafeUnboxDeviceHomeModeDeviceHomeHeaderViewModePlayBackIconGet = android.databinding.DynamicUtil.safeUnbox(deviceHomeModeDeviceHomeHeaderViewModePlayBackIconGet);
                    }
                    if ((dirtyFlags & 0xc4L) != 0) {

                            if (deviceHomeModeDeviceHomeHeaderViewMode != null) {
                                // read deviceHomeMode.deviceHomeHeaderViewMode.playBackName
                                deviceHomeModeDeviceHomeHeaderViewModePlayBackName = deviceHomeModeDeviceHomeHeaderViewMode.getPlayBackName();
                            }
                        updateRegistration(2, deviceHomeModeDeviceHomeHeaderViewModePlayBackName);


                        // A missing name stays null and is passed to setText as is.
                        if (deviceHomeModeDeviceHomeHeaderViewModePlayBackName != null) {
                            // read deviceHomeMode.deviceHomeHeaderViewMode.playBackName.get()
                            deviceHomeModeDeviceHomeHeaderViewModePlayBackNameGet = deviceHomeModeDeviceHomeHeaderViewModePlayBackName.get();
                        }
                    }
                    // 0xd0 = 0x80|0x40|0x10. The transformer comes from a plain getter with no
                    // listener, so it is only read again together with the adapter field or after
                    // a new view model.
                    if ((dirtyFlags & 0xd0L) != 0) {

                            if (deviceHomeModeDeviceHomeHeaderViewMode != null) {
                                // read deviceHomeMode.deviceHomeHeaderViewMode.adapter
                                deviceHomeModeDeviceHomeHeaderViewModeAdapter = deviceHomeModeDeviceHomeHeaderViewMode.getAdapter();
                                // read deviceHomeMode.deviceHomeHeaderViewMode.transformer
                                deviceHomeModeDeviceHomeHeaderViewModeTransformer = deviceHomeModeDeviceHomeHeaderViewMode.getTransformer();
                            }
                        // Slot 4 watches the adapter field. The transformer is read alongside it
                        // but is not observed.
                        updateRegistration(4, deviceHomeModeDeviceHomeHeaderViewModeAdapter);


                        if (deviceHomeModeDeviceHomeHeaderViewModeAdapter != null) {
                            // read deviceHomeMode.deviceHomeHeaderViewMode.adapter.get()
                            deviceHomeModeDeviceHomeHeaderViewModeAdapterGet = deviceHomeModeDeviceHomeHeaderViewModeAdapter.get();
                        }
                    }
                    // 0xe0 = 0x80|0x40|0x20, the group for the title field.
                    if ((dirtyFlags & 0xe0L) != 0) {

                            if (deviceHomeModeDeviceHomeHeaderViewMode != null) {
                                // read deviceHomeMode.deviceHomeHeaderViewMode.title
                                deviceHomeModeDeviceHomeHeaderViewModeTitle = deviceHomeModeDeviceHomeHeaderViewMode.getTitle();
                            }
                        updateRegistration(5, deviceHomeModeDeviceHomeHeaderViewModeTitle);


                        if (deviceHomeModeDeviceHomeHeaderViewModeTitle != null) {
                            // read deviceHomeMode.deviceHomeHeaderViewMode.title.get()
                            deviceHomeModeDeviceHomeHeaderViewModeTitleGet = deviceHomeModeDeviceHomeHeaderViewModeTitle.get();
                        }
                    }


                    // scrollListener and buttonOnclick are plain values with no bit of their own.
                    // Only a new view model or a full invalidate reads them again.
                    if ((dirtyFlags & 0xc0L) != 0) {

                            if (deviceHomeModeDeviceHomeHeaderViewMode != null) {
                                // read deviceHomeMode.deviceHomeHeaderViewMode.scrollListener
                                deviceHomeModeDeviceHomeHeaderViewModeScrollListener = deviceHomeModeDeviceHomeHeaderViewMode.getScrollListener();
                                // read deviceHomeMode.deviceHomeHeaderViewMode.buttonOnclick
                                deviceHomeModeDeviceHomeHeaderViewModeButtonOnclick = deviceHomeModeDeviceHomeHeaderViewMode.getButtonOnclick();
                            }
                    }
            }
            // 0xc8 = 0x80|0x40|0x8. This test sits outside the 0xf7 block because it depends on
            // deviceHomeMode alone.
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (deviceHomeMode != null) {
                        // read deviceHomeMode.DeviceListAdapter
                        deviceHomeModeDeviceListAdapter = deviceHomeMode.getDeviceListAdapter();
                    }
                // Slot 3 registration. A later set on this field reaches onFieldChange with id 3
                // and marks bit 0x8.
                updateRegistration(3, deviceHomeModeDeviceListAdapter);


                if (deviceHomeModeDeviceListAdapter != null) {
                    // read deviceHomeMode.DeviceListAdapter.get()
                    deviceHomeModeDeviceListAdapterGet = deviceHomeModeDeviceListAdapter.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {

            // Each button view gets the same buttonOnclick handler with its own string key, so the
            // handler tells the views apart by that key. The 0xc0 guard matches the mask that
            // reads the handler; in other passes the local is still null and would otherwise
            // overwrite the handlers already set.
            BindingUtils.onDeviceButtonClick(this.llAdd, deviceHomeModeDeviceHomeHeaderViewModeButtonOnclick, "add");
            BindingUtils.onDeviceButtonClick(this.llDelete, deviceHomeModeDeviceHomeHeaderViewModeButtonOnclick, "delete");
            BindingUtils.onDeviceButtonClick(this.llPlayBack, deviceHomeModeDeviceHomeHeaderViewModeButtonOnclick, "security");
            BindingUtils.onDeviceButtonClick(this.llSecurity, deviceHomeModeDeviceHomeHeaderViewModeButtonOnclick, "playBack");
            BindingUtils.onDeviceButtonClick(this.llSetting, deviceHomeModeDeviceHomeHeaderViewModeButtonOnclick, "edit");
            BindingUtils.onDeviceButtonClick(this.mboundView11, deviceHomeModeDeviceHomeHeaderViewModeButtonOnclick, "setting");
            BindingUtils.onDeviceButtonClick(this.mboundView2, deviceHomeModeDeviceHomeHeaderViewModeButtonOnclick, "refresh");
            // The page-change listener is set under the same guard as its read, for the same
            // reason.
            com.garreto.smart.ui.custom.binding.BindingViewPager.noScrollViewPagerListener(this.vpCamera, deviceHomeModeDeviceHomeHeaderViewModeScrollListener);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Each setter below uses the same mask as the read that feeds it. A view is therefore
            // only written in a pass that actually fetched its value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, deviceHomeModeDeviceHomeHeaderViewModeTitleGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, deviceHomeModeDeviceHomeHeaderViewModePlayBackNameGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Receives the unboxed icon, which is 0 when the view model, the field or its value is
            // missing.
            com.garreto.smart.ui.custom.binding.BindingImageView.setImage(this.mboundView9, androidDatabindingDynamicUtilSafeUnboxDeviceHomeModeDeviceHomeHeaderViewModePlayBackIconGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Hands the current list adapter, or null, to rvList. The remaining arguments are
            // fixed values.
            com.garreto.smart.ui.custom.binding.BindingRecycleView.recycleViewSetAdapter(this.rvList, deviceHomeModeDeviceListAdapterGet, 0, (android.support.v7.widget.RecyclerView.ItemAnimator)null, (android.support.v7.widget.RecyclerView.ItemDecoration)null, false);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Sets whether vpCamera can be paged, from isScroll. A missing value arrives as false.
            com.garreto.smart.ui.custom.binding.BindingViewPager.noScrollViewScrollEnable(this.vpCamera, androidDatabindingDynamicUtilSafeUnboxDeviceHomeModeDeviceHomeHeaderViewModeIsScrollGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The adapter value and the transformer are passed together, because both are read
            // under the 0xd0 mask.
            com.garreto.smart.ui.custom.binding.BindingViewPager.initNoScrollViewPager(this.vpCamera, deviceHomeModeDeviceHomeHeaderViewModeAdapterGet, deviceHomeModeDeviceHomeHeaderViewModeTransformer, 0);
        }
    }

    /**
     * These overloads use DataBindingUtil's default binding component.
     */
    @NonNull
    public static FragmentDeviceHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDeviceHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent's layout params, attaches it
        // only when attachToRoot is true, and returns the binding it creates for that view.
        return (FragmentDeviceHomeBinding) DataBindingUtil.inflate(inflater, com.lorrevio.c2.R.layout.fragment_device_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDeviceHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDeviceHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so no parent layout params apply. The result goes
        // through bind, which checks the root tag.
        return bind(inflater.inflate(com.lorrevio.c2.R.layout.fragment_device_home, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentDeviceHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects any view whose tag is not this layout's root tag, including a view with a null tag,
     * since equals on a null argument returns false. The RuntimeException message shows the tag
     * that was found. Each accepted call builds a new binding over the view.
     */
    @NonNull
    public static FragmentDeviceHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_device_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDeviceHomeBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deviceHomeMode.deviceHomeHeaderViewMode.isScroll
        flag 1 (0x2L): deviceHomeMode.deviceHomeHeaderViewMode.playBackIcon
        flag 2 (0x4L): deviceHomeMode.deviceHomeHeaderViewMode.playBackName
        flag 3 (0x8L): deviceHomeMode.DeviceListAdapter
        flag 4 (0x10L): deviceHomeMode.deviceHomeHeaderViewMode.adapter
        flag 5 (0x20L): deviceHomeMode.deviceHomeHeaderViewMode.title
        flag 6 (0x40L): deviceHomeMode
        flag 7 (0x80L): null
    flag mapping end*/
}

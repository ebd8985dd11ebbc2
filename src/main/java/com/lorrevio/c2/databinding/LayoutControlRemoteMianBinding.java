/*
 * Binds a remote-control layout to a DeviceControlViewMode. The constructor locates 22 views, and
 * binding passes copy values from the ObservableFields of the view mode's remote view mode onto
 * them: visibility, icons, text colors, click handlers and card pager state. Each of the fourteen
 * observed fields has a local id 0–13, and its change handler sets bit 1<<id in mDirtyFlags. Bit
 * 0x4000 marks a new view mode and 0x8000 a full invalidation. executeBindings snapshots and
 * clears the bits, then reloads and re-applies only what those bits cover. Callers use bind or
 * inflate, then setDeviceControlViewMode.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreto.smart.base.FragmentAdapter;
import com.garreto.smart.ui.custom.binding.BindingImageView;
import com.garreto.smart.ui.custom.binding.BindingTextView;
import com.garreto.smart.ui.custom.binding.BindingUtils;
import com.garreto.smart.ui.custom.binding.BindingViewPager;
import com.garreto.smart.ui.custom.binding.click.BindingClick;
import com.garreto.smart.ui.custom.cardviewpager.OrientedViewPager;
import com.garreto.smart.ui.viewmode.device.control.DeviceControlRemoteViewMode;
import com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode;
import com.lorrevio.c2.R;

public class LayoutControlRemoteMianBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts; it is handed to mapBindings unchanged.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id.textView2 to slot 21 of the view array, making it the only view found by its id
     * rather than by a binding tag; filled in the static block below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root view from slot 0; no value is bound to it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slots 1 and 18 are containers whose visibility is bound. Slots 2, 5, 8, 11 and 14 are
     * clickable containers, each followed by an ImageView and a TextView in the next two slots
     * (3/4, 6/7, 9/10, 12/13, 15/16). Slots 19 and 20 are two more clickable containers.
     */
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final ImageView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final LinearLayout mboundView14;
    @NonNull
    private final ImageView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final LinearLayout mboundView18;
    @NonNull
    private final LinearLayout mboundView19;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView20;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final ImageView mboundView9;
    /**
     * The only binding variable. When it is null, every field read is skipped, so ints bind as 0,
     * the flag as false and handlers as null.
     */
    @Nullable
    private DeviceControlViewMode mDeviceControlViewMode;
    /**
     * Bits 0x1 to 0x2000 each belong to one observed field (bit 1<<n for local id n), 0x4000 means
     * the view mode was replaced and 0x8000 means invalidateAll; guarded by synchronized (this)
     * everywhere.
     */
    private long mDirtyFlags;
    /**
     * Found through sViewsWithIds; nothing is bound to it and its tag is left as it was.
     */
    @NonNull
    public final TextView textView2;
    /**
     * Card pager from slot 17; receives the page listener, the adapter, the current item and the
     * scroll lock.
     */
    @NonNull
    public final OrientedViewPager vContent;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.textView2, 21);
    }
    
    public LayoutControlRemoteMianBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // 14 sizes the base class's table of field observers, one for each local id 0–13 used by
        // updateRegistration and onFieldChange.
        super(dataBindingComponent, view, 14);
        // All bits set until invalidateAll at the end of the constructor replaces them with
        // 0x8000.
        this.mDirtyFlags = -1L;
        // Walks the inflated tree into a 22-slot array: tagged views land at their tag index and
        // textView2 at 21. The casts below assume the layout puts those view types in those slots;
        // otherwise construction fails with a ClassCastException.
        final Object[] mapBindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 22, LayoutControlRemoteMianBinding.sIncludes, LayoutControlRemoteMianBinding.sViewsWithIds);
        this.mboundView0 = (LinearLayout)mapBindings[0];
        // Clears the tag that let mapBindings find this view by index; done for every bound view
        // but not textView2, which was found by id.
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (LinearLayout)mapBindings[1];
        this.mboundView1.setTag((Object)null);
        this.mboundView10 = (TextView)mapBindings[10];
        this.mboundView10.setTag((Object)null);
        this.mboundView11 = (LinearLayout)mapBindings[11];
        this.mboundView11.setTag((Object)null);
        this.mboundView12 = (ImageView)mapBindings[12];
        this.mboundView12.setTag((Object)null);
        this.mboundView13 = (TextView)mapBindings[13];
        this.mboundView13.setTag((Object)null);
        this.mboundView14 = (LinearLayout)mapBindings[14];
        this.mboundView14.setTag((Object)null);
        this.mboundView15 = (ImageView)mapBindings[15];
        this.mboundView15.setTag((Object)null);
        this.mboundView16 = (TextView)mapBindings[16];
        this.mboundView16.setTag((Object)null);
        this.mboundView18 = (LinearLayout)mapBindings[18];
        this.mboundView18.setTag((Object)null);
        this.mboundView19 = (LinearLayout)mapBindings[19];
        this.mboundView19.setTag((Object)null);
        this.mboundView2 = (LinearLayout)mapBindings[2];
        this.mboundView2.setTag((Object)null);
        this.mboundView20 = (LinearLayout)mapBindings[20];
        this.mboundView20.setTag((Object)null);
        this.mboundView3 = (ImageView)mapBindings[3];
        this.mboundView3.setTag((Object)null);
        this.mboundView4 = (TextView)mapBindings[4];
        this.mboundView4.setTag((Object)null);
        this.mboundView5 = (LinearLayout)mapBindings[5];
        this.mboundView5.setTag((Object)null);
        this.mboundView6 = (ImageView)mapBindings[6];
        this.mboundView6.setTag((Object)null);
        this.mboundView7 = (TextView)mapBindings[7];
        this.mboundView7.setTag((Object)null);
        this.mboundView8 = (LinearLayout)mapBindings[8];
        this.mboundView8.setTag((Object)null);
        this.mboundView9 = (ImageView)mapBindings[9];
        this.mboundView9.setTag((Object)null);
        this.textView2 = (TextView)mapBindings[21];
        this.vContent = (OrientedViewPager)mapBindings[17];
        this.vContent.setTag((Object)null);
        // Stores this binding on the root view so DataBindingUtil can look it up from the view
        // later.
        this.setRootTag(view);
        // Marks everything dirty and schedules the first pass; if no view mode has been set by
        // then, that pass applies the null/0/false defaults.
        this.invalidateAll();
    }
    
    /**
     * Reached via onFieldChange for local id 10 (air icon). Only field id 0, which ObservableField
     * uses for a whole-value change, sets bit 0x400 and returns true so a rebind follows; other
     * ids return false. The lock matches the one executeBindings takes to snapshot the flags.
     */
    private boolean onChangeDeviceControlViewModeRemoteViewModeAirSelectIcon(final ObservableField<Integer> observableField, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x400;
            return true;
        }
    }
    
    /**
     * Local id 8 (air text): bit 0x100, read back under mask 0xC100 to recolor mboundView4.
     */
    private boolean onChangeDeviceControlViewModeRemoteViewModeAirSelectText(final ObservableField<Integer> observableField, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100;
            return true;
        }
    }
    
    /**
     * Local id 2 (all icon): bit 0x4, read back under mask 0xC004 to reload the image of
     * mboundView15.
     */
    private boolean onChangeDeviceControlViewModeRemoteViewModeAllSelectIcon(final ObservableField<Integer> observableField, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4;
            return true;
        }
    }
    
    /**
     * Local id 13 (all text): bit 0x2000, read back under mask 0xE000 to recolor mboundView16.
     */
    private boolean onChangeDeviceControlViewModeRemoteViewModeAllSelectText(final ObservableField<Integer> observableField, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2000;
            return true;
        }
    }
    
    /**
     * Local id 3 (box icon): bit 0x8, read back under mask 0xC008 for mboundView9.
     */
    private boolean onChangeDeviceControlViewModeRemoteViewModeBoxSelectIcon(final ObservableField<Integer> observableField, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8;
            return true;
        }
    }
    
    /**
     * Local id 4 (box text): bit 0x10, read back under mask 0xC010 for mboundView10.
     */
    private boolean onChangeDeviceControlViewModeRemoteViewModeBoxSelectText(final ObservableField<Integer> observableField, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10;
            return true;
        }
    }
    
    /**
     * Local id 0 (current item): bit 0x1, read back under mask 0xC001 to move vContent to another
     * page.
     */
    private boolean onChangeDeviceControlViewModeRemoteViewModeCurrentItem(final ObservableField<Integer> observableField, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
            return true;
        }
    }
    
    /**
     * Local id 11, the only Boolean field: bit 0x800, read back under mask 0xC800 to set the
     * scroll lock of vContent.
     */
    private boolean onChangeDeviceControlViewModeRemoteViewModeIsNoScroll(final ObservableField<Boolean> observableField, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x800;
            return true;
        }
    }
    
    /**
     * Local id 1 (bottom visibility): bit 0x2, read back under mask 0xC002 for mboundView18.
     */
    private boolean onChangeDeviceControlViewModeRemoteViewModeLlBottomVisible(final ObservableField<Integer> observableField, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2;
            return true;
        }
    }
    
    /**
     * Local id 6 (up visibility): bit 0x40, read back under mask 0xC040 for mboundView1.
     */
    private boolean onChangeDeviceControlViewModeRemoteViewModeLlUpVisible(final ObservableField<Integer> observableField, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40;
            return true;
        }
    }
    
    /**
     * Local id 7 (projector icon): bit 0x80, read back under mask 0xC080 for mboundView12.
     */
    private boolean onChangeDeviceControlViewModeRemoteViewModeProjectorSelectIcon(final ObservableField<Integer> observableField, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80;
            return true;
        }
    }
    
    /**
     * Local id 9 (projector text): bit 0x200, read back under mask 0xC200 for mboundView13.
     */
    private boolean onChangeDeviceControlViewModeRemoteViewModeProjectorSelectText(final ObservableField<Integer> observableField, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x200;
            return true;
        }
    }
    
    /**
     * Local id 5 (TV icon): bit 0x20, read back under mask 0xC020 for mboundView6.
     */
    private boolean onChangeDeviceControlViewModeRemoteViewModeTvSelectIcon(final ObservableField<Integer> observableField, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20;
            return true;
        }
    }
    
    /**
     * Local id 12 (TV text): bit 0x1000, read back under mask 0xD000 for mboundView7.
     */
    private boolean onChangeDeviceControlViewModeRemoteViewModeTvSelectText(final ObservableField<Integer> observableField, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1000;
            return true;
        }
    }
    
    @NonNull
    public static LayoutControlRemoteMianBinding bind(@NonNull final View view) {
        // Uses whatever default component DataBindingUtil holds, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static LayoutControlRemoteMianBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Accepts only a root tagged "layout/layout_control_remote_mian_0"; a null or different
        // tag throws a RuntimeException before any view is mapped. Calling equals on the literal
        // keeps a null tag from causing a NullPointerException.
        if ("layout/layout_control_remote_mian_0".equals(view.getTag())) {
            return new LayoutControlRemoteMianBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    @NonNull
    public static LayoutControlRemoteMianBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static LayoutControlRemoteMianBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root is returned detached; the
        // result still passes through the tag check in bind.
        return bind(layoutInflater.inflate(R.layout.layout_control_remote_mian, (ViewGroup)null, false), dataBindingComponent);
    }
    
    @NonNull
    public static LayoutControlRemoteMianBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static LayoutControlRemoteMianBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // DataBindingUtil.inflate attaches the root to viewGroup when b is true and builds the
        // binding registered for this layout id; the cast relies on that binding being this class.
        return (LayoutControlRemoteMianBinding)DataBindingUtil.<ViewDataBinding>inflate(layoutInflater, R.layout.layout_control_remote_mian, viewGroup, b, dataBindingComponent);
    }
    
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Snapshot and clear under one lock: a field that changes while views are being written
        // sets fresh bits that trigger another pass instead of being wiped by this one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read the variable once so every block in this pass works on the same object; a
        // concurrent replacement sets 0x4000 for the next pass.
        final DeviceControlViewMode mDeviceControlViewMode = this.mDeviceControlViewMode;
        // Every local starts at null, 0 or false. Each value is applied only under the same mask
        // that loaded it, so defaults of skipped blocks never reach a view.
        int intDeviceControlViewModeRemoteViewModeTvSelectIcon = 0;
        int intDeviceControlViewModeRemoteViewModeLlUpVisible = 0;
        int intDeviceControlViewModeRemoteViewModeProjectorSelectIcon = 0;
        int intDeviceControlViewModeRemoteViewModeAirSelectIcon = 0;
        int intDeviceControlViewModeRemoteViewModeAllSelectIcon = 0;
        int intDeviceControlViewModeRemoteViewModeLlBottomVisible = 0;
        int intDeviceControlViewModeRemoteViewModeAllSelectText = 0;
        int intDeviceControlViewModeRemoteViewModeAirSelectText = 0;
        int intDeviceControlViewModeRemoteViewModeBoxSelectIcon = 0;
        int intDeviceControlViewModeRemoteViewModeTvSelectText = 0;
        int intDeviceControlViewModeRemoteViewModeProjectorSelectText = 0;
        int intDeviceControlViewModeRemoteViewModeBoxSelectText = 0;
        boolean androidDatabindingDynamicUtilSafeUnboxDeviceControlViewModeRemoteViewModeIsNoScrollGet = false;
        Integer deviceControlViewModeRemoteViewModeLlBottomVisibleGet = null;
        Integer deviceControlViewModeAirSelectTextGet = null;
        DeviceControlRemoteViewMode deviceControlViewModeRemoteViewMode = null;
        Integer deviceControlViewModeRemoteViewModeAirSelectIconGet = null;
        Integer deviceControlViewModeRemoteViewModeTvSelectTextGet = null;
        ObservableField<Integer> deviceControlViewModeRemoteViewModeTvSelectText = null;
        Integer deviceControlViewModeRemoteViewModeLlUpVisibleGet = null;
        FragmentAdapter deviceControlViewModeFragmentadapter = null;
        ObservableField<Integer> deviceControlViewModeRemoteViewModeBoxSelectText = null;
        Integer deviceControlViewModeRemoteViewModeTvSelectIconGet = null;
        Integer deviceControlViewModeRemoteViewModeBoxSelectTextGet = null;
        Integer deviceControlViewModeRemoteViewModeBoxSelectIconGet = null;
        ObservableField<Integer> deviceControlViewModeRemoteViewModeLlBottomVisible = null;
        Integer deviceControlViewModeRemoteViewModeAllSelectTextGet = null;
        ViewPager.OnPageChangeListener deviceControlViewModeListener = null;
        Integer deviceControlViewModeAllSelectIconGet = null;
        ObservableField<Integer> deviceControlViewModeRemoteViewModeAllSelectText = null;
        BindingClick.Onclick deviceControlViewModeClick = null;
        ObservableField<Integer> deviceControlViewModeAirSelectText = null;
        Integer deviceControlViewModeRemoteViewModeCurrentItemGet = null;
        ObservableField<Integer> deviceControlViewModeRemoteViewModeProjectorSelectIcon = null;
        Integer deviceControlViewModeRemoteViewModeProjectorSelectIconGet = null;
        ObservableField<Boolean> deviceControlViewModeRemoteViewModeIsNoScroll = null;
        Boolean deviceControlViewModeRemoteViewModeIsNoScrollGet = null;
        Integer deviceControlViewModeRemoteViewModeProjectorSelectTextGet = null;
        ObservableField<Integer> deviceControlViewModeRemoteViewModeCurrentItem = null;
        ObservableField<Integer> deviceControlViewModeRemoteViewModeBoxSelectIcon = null;
        int androidDatabindingDynamicUtilSafeUnboxDeviceControlViewModeRemoteViewModeCurrentItemGet = 0;
        ObservableField<Integer> deviceControlViewModeRemoteViewModeLlUpVisible = null;
        ObservableField<Integer> deviceControlViewModeProjectorSelectText = null;
        ObservableField<Integer> deviceControlViewModeRemoteViewModeAllSelectIcon = null;
        ObservableField<Integer> deviceControlViewModeTvSelectIcon = null;
        ObservableField<Integer> deviceControlViewModeAirSelectIcon = null;
        // True when any of the 16 bits is set. getRemoteViewMode is read on each pass but not
        // observed, so a new remote view mode inside the same view mode is picked up only after
        // bit 0x4000 or 0x8000.
        if ((0xFFFFL & dirtyFlags) != 0x0L) {
            if (mDeviceControlViewMode != null) {
                deviceControlViewModeRemoteViewMode = mDeviceControlViewMode.getRemoteViewMode();
            }
            // Every mask is the field's bit plus 0xC000, so a block runs when its field changed,
            // after a new view mode or after invalidateAll. Example: only the current item
            // changed, dirtyFlags is 0x1, and of all the blocks only this one and its apply step
            // run.
            if ((dirtyFlags & 0xC001L) != 0x0L) {
                if (deviceControlViewModeRemoteViewMode != null) {
                    deviceControlViewModeRemoteViewModeCurrentItem = deviceControlViewModeRemoteViewMode.getCurrentItem();
                }
                // Moves observer id 0 onto the field just read and detaches it from any earlier
                // one; null unregisters it. After a view mode swap, the old fields therefore no
                // longer trigger rebinds.
                this.updateRegistration(0, deviceControlViewModeRemoteViewModeCurrentItem);
                if (deviceControlViewModeRemoteViewModeCurrentItem != null) {
                    deviceControlViewModeRemoteViewModeCurrentItemGet = deviceControlViewModeRemoteViewModeCurrentItem.get();
                }
                // safeUnbox maps null to 0, so with no view mode, or with an empty field, the
                // pager is sent to item 0.
                androidDatabindingDynamicUtilSafeUnboxDeviceControlViewModeRemoteViewModeCurrentItemGet = DynamicUtil.safeUnbox(deviceControlViewModeRemoteViewModeCurrentItemGet);
            }
            if ((dirtyFlags & 0xC002L) != 0x0L) {
                if (deviceControlViewModeRemoteViewMode != null) {
                    deviceControlViewModeRemoteViewModeLlBottomVisible = deviceControlViewModeRemoteViewMode.getLl_bottom_visible();
                }
                this.updateRegistration(1, deviceControlViewModeRemoteViewModeLlBottomVisible);
                if (deviceControlViewModeRemoteViewModeLlBottomVisible != null) {
                    deviceControlViewModeRemoteViewModeLlBottomVisibleGet = deviceControlViewModeRemoteViewModeLlBottomVisible.get();
                }
                intDeviceControlViewModeRemoteViewModeLlBottomVisible = DynamicUtil.safeUnbox(deviceControlViewModeRemoteViewModeLlBottomVisibleGet);
            }
            if ((dirtyFlags & 0xC004L) != 0x0L) {
                if (deviceControlViewModeRemoteViewMode != null) {
                    deviceControlViewModeRemoteViewModeAllSelectIcon = deviceControlViewModeRemoteViewMode.getAll_select_icon();
                }
                this.updateRegistration(2, deviceControlViewModeRemoteViewModeAllSelectIcon);
                if (deviceControlViewModeRemoteViewModeAllSelectIcon != null) {
                    deviceControlViewModeAllSelectIconGet = deviceControlViewModeRemoteViewModeAllSelectIcon.get();
                }
                intDeviceControlViewModeRemoteViewModeAllSelectIcon = DynamicUtil.safeUnbox(deviceControlViewModeAllSelectIconGet);
            }
            if ((dirtyFlags & 0xC008L) != 0x0L) {
                if (deviceControlViewModeRemoteViewMode != null) {
                    deviceControlViewModeRemoteViewModeBoxSelectIcon = deviceControlViewModeRemoteViewMode.getBox_select_icon();
                }
                this.updateRegistration(3, deviceControlViewModeRemoteViewModeBoxSelectIcon);
                if (deviceControlViewModeRemoteViewModeBoxSelectIcon != null) {
                    deviceControlViewModeRemoteViewModeBoxSelectIconGet = deviceControlViewModeRemoteViewModeBoxSelectIcon.get();
                }
                intDeviceControlViewModeRemoteViewModeBoxSelectIcon = DynamicUtil.safeUnbox(deviceControlViewModeRemoteViewModeBoxSelectIconGet);
            }
            if ((dirtyFlags & 0xC010L) != 0x0L) {
                if (deviceControlViewModeRemoteViewMode != null) {
                    deviceControlViewModeRemoteViewModeBoxSelectText = deviceControlViewModeRemoteViewMode.getBox_select_text();
                }
                this.updateRegistration(4, deviceControlViewModeRemoteViewModeBoxSelectText);
                if (deviceControlViewModeRemoteViewModeBoxSelectText != null) {
                    deviceControlViewModeRemoteViewModeBoxSelectTextGet = deviceControlViewModeRemoteViewModeBoxSelectText.get();
                }
                intDeviceControlViewModeRemoteViewModeBoxSelectText = DynamicUtil.safeUnbox(deviceControlViewModeRemoteViewModeBoxSelectTextGet);
            }
            if ((dirtyFlags & 0xC020L) != 0x0L) {
                if (deviceControlViewModeRemoteViewMode != null) {
                    deviceControlViewModeTvSelectIcon = deviceControlViewModeRemoteViewMode.getTv_select_icon();
                }
                this.updateRegistration(5, deviceControlViewModeTvSelectIcon);
                if (deviceControlViewModeTvSelectIcon != null) {
                    deviceControlViewModeRemoteViewModeTvSelectIconGet = deviceControlViewModeTvSelectIcon.get();
                }
                intDeviceControlViewModeRemoteViewModeTvSelectIcon = DynamicUtil.safeUnbox(deviceControlViewModeRemoteViewModeTvSelectIconGet);
            }
            if ((dirtyFlags & 0xC040L) != 0x0L) {
                if (deviceControlViewModeRemoteViewMode != null) {
                    deviceControlViewModeRemoteViewModeLlUpVisible = deviceControlViewModeRemoteViewMode.getLl_up_visible();
                }
                this.updateRegistration(6, deviceControlViewModeRemoteViewModeLlUpVisible);
                if (deviceControlViewModeRemoteViewModeLlUpVisible != null) {
                    deviceControlViewModeRemoteViewModeLlUpVisibleGet = deviceControlViewModeRemoteViewModeLlUpVisible.get();
                }
                intDeviceControlViewModeRemoteViewModeLlUpVisible = DynamicUtil.safeUnbox(deviceControlViewModeRemoteViewModeLlUpVisibleGet);
            }
            if ((dirtyFlags & 0xC080L) != 0x0L) {
                if (deviceControlViewModeRemoteViewMode != null) {
                    deviceControlViewModeRemoteViewModeProjectorSelectIcon = deviceControlViewModeRemoteViewMode.getProjector_select_icon();
                }
                this.updateRegistration(7, deviceControlViewModeRemoteViewModeProjectorSelectIcon);
                if (deviceControlViewModeRemoteViewModeProjectorSelectIcon != null) {
                    deviceControlViewModeRemoteViewModeProjectorSelectIconGet = deviceControlViewModeRemoteViewModeProjectorSelectIcon.get();
                }
                intDeviceControlViewModeRemoteViewModeProjectorSelectIcon = DynamicUtil.safeUnbox(deviceControlViewModeRemoteViewModeProjectorSelectIconGet);
            }
            if ((dirtyFlags & 0xC100L) != 0x0L) {
                if (deviceControlViewModeRemoteViewMode != null) {
                    deviceControlViewModeAirSelectText = deviceControlViewModeRemoteViewMode.getAir_select_text();
                }
                this.updateRegistration(8, deviceControlViewModeAirSelectText);
                if (deviceControlViewModeAirSelectText != null) {
                    deviceControlViewModeAirSelectTextGet = deviceControlViewModeAirSelectText.get();
                }
                intDeviceControlViewModeRemoteViewModeAirSelectText = DynamicUtil.safeUnbox(deviceControlViewModeAirSelectTextGet);
            }
            if ((dirtyFlags & 0xC200L) != 0x0L) {
                if (deviceControlViewModeRemoteViewMode != null) {
                    deviceControlViewModeProjectorSelectText = deviceControlViewModeRemoteViewMode.getProjector_select_text();
                }
                this.updateRegistration(9, deviceControlViewModeProjectorSelectText);
                if (deviceControlViewModeProjectorSelectText != null) {
                    deviceControlViewModeRemoteViewModeProjectorSelectTextGet = deviceControlViewModeProjectorSelectText.get();
                }
                intDeviceControlViewModeRemoteViewModeProjectorSelectText = DynamicUtil.safeUnbox(deviceControlViewModeRemoteViewModeProjectorSelectTextGet);
            }
            if ((dirtyFlags & 0xC400L) != 0x0L) {
                if (deviceControlViewModeRemoteViewMode != null) {
                    deviceControlViewModeAirSelectIcon = deviceControlViewModeRemoteViewMode.getAir_select_icon();
                }
                this.updateRegistration(10, deviceControlViewModeAirSelectIcon);
                if (deviceControlViewModeAirSelectIcon != null) {
                    deviceControlViewModeRemoteViewModeAirSelectIconGet = deviceControlViewModeAirSelectIcon.get();
                }
                intDeviceControlViewModeRemoteViewModeAirSelectIcon = DynamicUtil.safeUnbox(deviceControlViewModeRemoteViewModeAirSelectIconGet);
            }
            if ((dirtyFlags & 0xC800L) != 0x0L) {
                if (deviceControlViewModeRemoteViewMode != null) {
                    deviceControlViewModeRemoteViewModeIsNoScroll = deviceControlViewModeRemoteViewMode.isNoScroll();
                }
                this.updateRegistration(11, deviceControlViewModeRemoteViewModeIsNoScroll);
                if (deviceControlViewModeRemoteViewModeIsNoScroll != null) {
                    deviceControlViewModeRemoteViewModeIsNoScrollGet = deviceControlViewModeRemoteViewModeIsNoScroll.get();
                }
                // A null Boolean unboxes to false, which is passed to onScrollViewPager.
                androidDatabindingDynamicUtilSafeUnboxDeviceControlViewModeRemoteViewModeIsNoScrollGet = DynamicUtil.safeUnbox(deviceControlViewModeRemoteViewModeIsNoScrollGet);
            }
            // The click handler, page listener and adapter are plain getters with no observer. A
            // change to them reaches the views only when bit 0x4000 or 0x8000 is set.
            if ((dirtyFlags & 0xC000L) != 0x0L && deviceControlViewModeRemoteViewMode != null) {
                deviceControlViewModeClick = deviceControlViewModeRemoteViewMode.getClick();
                deviceControlViewModeListener = deviceControlViewModeRemoteViewMode.getListener();
                deviceControlViewModeFragmentadapter = deviceControlViewModeRemoteViewMode.getFragmentadapter();
            }
            // 0xD000 is 0x1000 plus 0xC000. Block order is free because each block reads only its
            // own field and the remote view mode.
            if ((dirtyFlags & 0xD000L) != 0x0L) {
                if (deviceControlViewModeRemoteViewMode != null) {
                    deviceControlViewModeRemoteViewModeTvSelectText = deviceControlViewModeRemoteViewMode.getTv_select_text();
                }
                this.updateRegistration(12, deviceControlViewModeRemoteViewModeTvSelectText);
                if (deviceControlViewModeRemoteViewModeTvSelectText != null) {
                    deviceControlViewModeRemoteViewModeTvSelectTextGet = deviceControlViewModeRemoteViewModeTvSelectText.get();
                }
                intDeviceControlViewModeRemoteViewModeTvSelectText = DynamicUtil.safeUnbox(deviceControlViewModeRemoteViewModeTvSelectTextGet);
            }
            if ((dirtyFlags & 0xE000L) != 0x0L) {
                if (deviceControlViewModeRemoteViewMode != null) {
                    deviceControlViewModeRemoteViewModeAllSelectText = deviceControlViewModeRemoteViewMode.getAll_select_text();
                }
                this.updateRegistration(13, deviceControlViewModeRemoteViewModeAllSelectText);
                if (deviceControlViewModeRemoteViewModeAllSelectText != null) {
                    deviceControlViewModeRemoteViewModeAllSelectTextGet = deviceControlViewModeRemoteViewModeAllSelectText.get();
                }
                intDeviceControlViewModeRemoteViewModeAllSelectText = DynamicUtil.safeUnbox(deviceControlViewModeRemoteViewModeAllSelectTextGet);
            }
        }
        // Apply phase: each view is written only under the mask that loaded its value. Here the
        // up-visibility int goes to mboundView1, and BindingUtils turns it into a visibility
        // setting.
        if ((dirtyFlags & 0xC040L) != 0x0L) {
            BindingUtils.viewVisibility(this.mboundView1, intDeviceControlViewModeRemoteViewModeLlUpVisible);
        }
        if ((dirtyFlags & 0xC010L) != 0x0L) {
            BindingTextView.setTextColor(this.mboundView10, intDeviceControlViewModeRemoteViewModeBoxSelectText);
        }
        // Every clickable container gets the same click object with its own code: 0 to 4 for the
        // five icon/text containers in slot order, and 9999 and 9998 for slots 19 and 20. The
        // pager listener is set before the adapter, and 5 is passed unchanged to
        // initCardViewPager.
        if ((dirtyFlags & 0xC000L) != 0x0L) {
            BindingUtils.onDeviceClick(this.mboundView11, deviceControlViewModeClick, 3);
            BindingUtils.onDeviceClick(this.mboundView14, deviceControlViewModeClick, 4);
            BindingUtils.onDeviceClick(this.mboundView19, deviceControlViewModeClick, 9999);
            BindingUtils.onDeviceClick(this.mboundView2, deviceControlViewModeClick, 0);
            BindingUtils.onDeviceClick(this.mboundView20, deviceControlViewModeClick, 9998);
            BindingUtils.onDeviceClick(this.mboundView5, deviceControlViewModeClick, 1);
            BindingUtils.onDeviceClick(this.mboundView8, deviceControlViewModeClick, 2);
            BindingViewPager.CardViewPagerListener(this.vContent, deviceControlViewModeListener);
            BindingViewPager.initCardViewPager(this.vContent, deviceControlViewModeFragmentadapter, 5);
        }
        if ((dirtyFlags & 0xC080L) != 0x0L) {
            BindingImageView.imageLoader(this.mboundView12, intDeviceControlViewModeRemoteViewModeProjectorSelectIcon);
        }
        if ((dirtyFlags & 0xC200L) != 0x0L) {
            BindingTextView.setTextColor(this.mboundView13, intDeviceControlViewModeRemoteViewModeProjectorSelectText);
        }
        if ((dirtyFlags & 0xC004L) != 0x0L) {
            BindingImageView.imageLoader(this.mboundView15, intDeviceControlViewModeRemoteViewModeAllSelectIcon);
        }
        if ((dirtyFlags & 0xE000L) != 0x0L) {
            BindingTextView.setTextColor(this.mboundView16, intDeviceControlViewModeRemoteViewModeAllSelectText);
        }
        if ((dirtyFlags & 0xC002L) != 0x0L) {
            BindingUtils.viewVisibility(this.mboundView18, intDeviceControlViewModeRemoteViewModeLlBottomVisible);
        }
        if ((dirtyFlags & 0xC400L) != 0x0L) {
            BindingImageView.imageLoader(this.mboundView3, intDeviceControlViewModeRemoteViewModeAirSelectIcon);
        }
        if ((dirtyFlags & 0xC100L) != 0x0L) {
            BindingTextView.setTextColor(this.mboundView4, intDeviceControlViewModeRemoteViewModeAirSelectText);
        }
        if ((dirtyFlags & 0xC020L) != 0x0L) {
            BindingImageView.imageLoader(this.mboundView6, intDeviceControlViewModeRemoteViewModeTvSelectIcon);
        }
        if ((dirtyFlags & 0xD000L) != 0x0L) {
            BindingTextView.setTextColor(this.mboundView7, intDeviceControlViewModeRemoteViewModeTvSelectText);
        }
        if ((dirtyFlags & 0xC008L) != 0x0L) {
            BindingImageView.imageLoader(this.mboundView9, intDeviceControlViewModeRemoteViewModeBoxSelectIcon);
        }
        // Comes after the 0xC000 block, so on a first bind or a new view mode the pager already
        // has its adapter when the page index is applied.
        if ((dirtyFlags & 0xC001L) != 0x0L) {
            BindingViewPager.CardViewPagerCurrentItem(this.vContent, androidDatabindingDynamicUtilSafeUnboxDeviceControlViewModeRemoteViewModeCurrentItemGet);
        }
        if ((dirtyFlags & 0xC800L) != 0x0L) {
            // The scroll lock is applied last, with false when the field or the view mode is
            // missing.
            BindingViewPager.onScrollViewPager(this.vContent, androidDatabindingDynamicUtilSafeUnboxDeviceControlViewModeRemoteViewModeIsNoScrollGet);
        }
    }
    
    @Nullable
    public DeviceControlViewMode getDeviceControlViewMode() {
        return this.mDeviceControlViewMode;
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Also true right after construction or invalidateAll, until the scheduled pass clears the
        // flags.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of adding to them. Every mask contains 0x8000, so the
            // next pass reloads and reapplies all values, which covers any bits dropped here.
            this.mDirtyFlags = 32768;
        }
        // Schedules executeBindings rather than running it now.
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the local id given to updateRegistration, o the observed field and n2 the property
        // id; local ids outside 0–13 return false and request no rebind.
        switch (n) {
            default: {
                return false;
            }
            case 12: {
                return this.onChangeDeviceControlViewModeRemoteViewModeTvSelectText((ObservableField<Integer>)o, n2);
            }
            case 13: {
                return this.onChangeDeviceControlViewModeRemoteViewModeAllSelectText((ObservableField<Integer>)o, n2);
            }
            case 11: {
                return this.onChangeDeviceControlViewModeRemoteViewModeIsNoScroll((ObservableField<Boolean>)o, n2);
            }
            case 10: {
                return this.onChangeDeviceControlViewModeRemoteViewModeAirSelectIcon((ObservableField<Integer>)o, n2);
            }
            case 9: {
                return this.onChangeDeviceControlViewModeRemoteViewModeProjectorSelectText((ObservableField<Integer>)o, n2);
            }
            case 8: {
                return this.onChangeDeviceControlViewModeRemoteViewModeAirSelectText((ObservableField<Integer>)o, n2);
            }
            case 7: {
                return this.onChangeDeviceControlViewModeRemoteViewModeProjectorSelectIcon((ObservableField<Integer>)o, n2);
            }
            case 6: {
                return this.onChangeDeviceControlViewModeRemoteViewModeLlUpVisible((ObservableField<Integer>)o, n2);
            }
            case 5: {
                return this.onChangeDeviceControlViewModeRemoteViewModeTvSelectIcon((ObservableField<Integer>)o, n2);
            }
            case 4: {
                return this.onChangeDeviceControlViewModeRemoteViewModeBoxSelectText((ObservableField<Integer>)o, n2);
            }
            case 3: {
                return this.onChangeDeviceControlViewModeRemoteViewModeBoxSelectIcon((ObservableField<Integer>)o, n2);
            }
            case 2: {
                return this.onChangeDeviceControlViewModeRemoteViewModeAllSelectIcon((ObservableField<Integer>)o, n2);
            }
            case 1: {
                return this.onChangeDeviceControlViewModeRemoteViewModeLlBottomVisible((ObservableField<Integer>)o, n2);
            }
            case 0: {
                return this.onChangeDeviceControlViewModeRemoteViewModeCurrentItem((ObservableField<Integer>)o, n2);
            }
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // 11 is the binding-variable id for the view mode, separate from local observer id 11;
        // other ids return false so the caller knows this binding has no such variable.
        if (11 == n) {
            this.setDeviceControlViewMode((DeviceControlViewMode)o);
        }
        else {
            b = false;
        }
        return b;
    }
    
    public void setDeviceControlViewMode(@Nullable final DeviceControlViewMode mDeviceControlViewMode) {
        // Stores the object before setting bit 0x4000, so the next pass sees it with every mask
        // enabled. Example: dirtyFlags is 0x4000, which passes 0xC001 through 0xE000, so all
        // fields are re-read and re-registered.
        this.mDeviceControlViewMode = mDeviceControlViewMode;
        synchronized (this) {
            this.mDirtyFlags |= 0x4000;
        }
        // Tells property listeners on this binding about variable 11, then schedules the rebind.
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }
}

/*
 * Binds the single-switch device-control layout to a DeviceControlViewMode, showing the device
 * name, the power-state background of a switch button and an icon, and attaching one click handler
 * to two views. Dirty bits in mDirtyFlags record what changed: 0x1 for the observed Device value,
 * 0x2 for a new view model and 0x4 for a full invalidation. executeBindings consumes those bits
 * and updates only the affected views. Inflation and bind() converge on the constructor, which
 * maps the views and schedules the first full pass.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreto.smart.base.entity.Device;
import com.garreto.smart.ui.custom.binding.BindingImageView;
import com.garreto.smart.ui.custom.binding.BindingUtils;
import com.garreto.smart.ui.custom.binding.click.BindingClick;
import com.garreto.smart.ui.viewmode.device.control.DeviceControlViewMode;
import com.lorrevio.c2.R;

@SuppressWarnings("unchecked")
public class LayoutDeviceControlSwitch1Binding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Only the two decorative image views are located by id, in slots 5 and 6; slots 0 to 4 are the
   * bound views.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_device_control_spread, 5);
    sViewsWithIds.put(R.id.iv_device_control_rotate, 6);
  }
  // views
  @NonNull
  public final Button btnSwitch;
  @NonNull
  public final ImageView ivDeviceControlRotate;
  @NonNull
  public final ImageView ivDeviceControlSpread;
  // variables
  @Nullable
  private DeviceControlViewMode mDeviceControlViewMode;

  /**
   * The root LinearLayout, the clickable icon container, the icon ImageView and the name TextView,
   * held privately because they have no id.
   */
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final RelativeLayout mboundView1;
  @NonNull
  private final ImageView mboundView2;
  @NonNull
  private final TextView mboundView3;
  // runtime
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * One observable slot is reserved for the Device field, and a 7-entry array is filled from the
   * view tree. Bound views have their tags cleared once captured.
   */
  public LayoutDeviceControlSwitch1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.btnSwitch = (Button) bindings[4];
    this.btnSwitch.setTag(null);
    this.ivDeviceControlRotate = (ImageView) bindings[6];
    this.ivDeviceControlSpread = (ImageView) bindings[5];
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 on its own satisfies both masks in executeBindings, so the first pass sets every
        // view.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Any id other than 11 leaves the binding unchanged and reports false.
      if (11 == variableId) {
        setDeviceControlViewMode((DeviceControlViewMode) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

  public void setDeviceControlViewMode(@Nullable DeviceControlViewMode DeviceControlViewMode) {
    // Sets bit 0x2 so the next pass re-reads click and icon along with the Device. Null yields the
    // off background, no name, icon 0 and a null handler.
    this.mDeviceControlViewMode = DeviceControlViewMode;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  @Nullable
  public DeviceControlViewMode getDeviceControlViewMode() {
    return mDeviceControlViewMode;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeDeviceControlViewModeDevice((ObservableField<Device>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDeviceControlViewModeDevice(ObservableField<Device> DeviceControlViewModeDevice, int fieldId) {
    // Other field ids are ignored and return false. Example: when the view model's Device field is
    // set to a new Device, bit 0x1 alone is raised. Then 0x1 & 0x7 is nonzero but 0x1 & 0x6 is 0,
    // so only the background and name change.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and resetting under the same lock as the setters keeps concurrent changes for the
      // following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int IntegerGetIcon_url = 0;
    String deviceSname = null;
    BindingClick.Onclick deviceControlViewModeClick = null;
    Drawable jBooleanBooleanJavaLangObjectIvDeviceControlSwitchOnObjectIvDeviceControlSwitchOff = null;
    int deviceControlViewModeDeviceDeviceOn = 0;
    Device DeviceControlViewModeDeviceGet = null;
    DeviceControlViewMode DeviceControlViewModeDeviceControlViewMode = mDeviceControlViewMode;
    ObservableField<Device> DeviceControlViewModeDevice = null;

    if ((dirtyFlags & 0x7L) != 0) {
        // Click handler and icon come only from the view model, so a Device-only change skips
        // them.
        if ((dirtyFlags & 0x6L) != 0) {
            if (DeviceControlViewModeDeviceControlViewMode != null) {
              // read DeviceControlViewMode.click
              deviceControlViewModeClick = DeviceControlViewModeDeviceControlViewMode.getClick();
              // read DeviceControlViewMode.icon_url
              IntegerGetIcon_url = DeviceControlViewModeDeviceControlViewMode.getIcon_url();
            }
        }

        if (DeviceControlViewModeDeviceControlViewMode != null) {
          // read DeviceControlViewMode.device
          DeviceControlViewModeDevice = DeviceControlViewModeDeviceControlViewMode.getDevice();
        }
        // This re-points slot 0 at the current Device field, or clears it when the field or view
        // model is null, so later set calls on a replaced field no longer trigger rebinds here.
        updateRegistration(0, DeviceControlViewModeDevice);

        if (DeviceControlViewModeDevice != null) {
          // read DeviceControlViewMode.device.get()
          DeviceControlViewModeDeviceGet = DeviceControlViewModeDevice.get();
        }

        if (DeviceControlViewModeDeviceGet != null) {
          // read DeviceControlViewMode.device.get().device_on
          deviceControlViewModeDeviceDeviceOn = DeviceControlViewModeDeviceGet.getDevice_on();
          // read DeviceControlViewMode.device.get().sname
          deviceSname = DeviceControlViewModeDeviceGet.getSname();
        }

        // read DeviceControlViewMode.device.get().device_on == 0
        boolean deviceOff = deviceControlViewModeDeviceDeviceOn == 0;
    if((dirtyFlags & 0x7L) != 0) {
        if(deviceOff) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
    }

        // A device_on of 0, including the default when no Device is available, shows the off
        // drawable; any other value shows the on drawable.
        jBooleanBooleanJavaLangObjectIvDeviceControlSwitchOnObjectIvDeviceControlSwitchOff = ((deviceOff) ? (getDrawableFromResource(btnSwitch, R.drawable.iv_device_control_switch_off)) : (getDrawableFromResource(btnSwitch, R.drawable.iv_device_control_switch_on)));
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // These two views depend on the Device, so any dirty bit refreshes them.
        ViewBindingAdapter.setBackground(this.btnSwitch, jBooleanBooleanJavaLangObjectIvDeviceControlSwitchOnObjectIvDeviceControlSwitchOff);
        TextViewBindingAdapter.setText(this.mboundView3, deviceSname);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // The switch button and the icon container get the same handler with codes 99 and 98.
        BindingUtils.onDeviceClick(this.btnSwitch, deviceControlViewModeClick, 99);
        BindingUtils.onDeviceClick(this.mboundView1, deviceControlViewModeClick, 98);
        BindingImageView.imageLoader(this.mboundView2, IntegerGetIcon_url);
    }
  }
  @NonNull
  public static LayoutDeviceControlSwitch1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutDeviceControlSwitch1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
      // DataBindingUtil inflates the layout and creates the binding, and the cast assumes the
      // layout resolves to this class.
      return (LayoutDeviceControlSwitch1Binding)DataBindingUtil.inflate(inflater, com.lorrevio.c2.R.layout.layout_device_control_switch1, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LayoutDeviceControlSwitch1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutDeviceControlSwitch1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.lorrevio.c2.R.layout.layout_device_control_switch1, null, false), bindingComponent);
  }
  @NonNull
  public static LayoutDeviceControlSwitch1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutDeviceControlSwitch1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view lacking this layout's exact tag throws a RuntimeException that quotes the tag it
    // found.
    if (!"layout/layout_device_control_switch1_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LayoutDeviceControlSwitch1Binding(bindingComponent, view);
  }
}

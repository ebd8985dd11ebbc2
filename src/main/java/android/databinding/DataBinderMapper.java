/*
 * Maps Android data binding identifiers in three directions: a layout resource id plus an inflated
 * root view to the matching binding object, a root view's string tag back to its layout id, and a
 * numeric bindable-property id to its name. getDataBinder is the dispatch step. Given a layout id,
 * it calls the static bind method of the one binding class paired with that layout, and returns
 * null for any id it does not know. getLayoutId reads tags of the form "layout/<name>_0" and
 * resolves them through a switch on the tag's hash, confirming each hit with equals.
 * convertBrIdToString indexes a fixed name table held in a nested class, and no method keeps
 * per-instance state, so calls can come in any order.
 */
package android.databinding;

import android.view.View;

import com.lorrevio.c2.databinding.ActivityMainBinding;
import com.lorrevio.c2.databinding.FragmentControlAirBinding;
import com.lorrevio.c2.databinding.FragmentControlAllBinding;
import com.lorrevio.c2.databinding.FragmentControlProjectorBinding;
import com.lorrevio.c2.databinding.FragmentControlTvBinding;
import com.lorrevio.c2.databinding.FragmentDeivceElectricityBinding;
import com.lorrevio.c2.databinding.FragmentDeivceMainBinding;
import com.lorrevio.c2.databinding.FragmentDeviceControlBinding;
import com.lorrevio.c2.databinding.FragmentDeviceEditBinding;
import com.lorrevio.c2.databinding.FragmentDeviceHomeBinding;
import com.lorrevio.c2.databinding.FragmentDeviceZoneBinding;
import com.lorrevio.c2.databinding.FragmentEquipCronBinding;
import com.lorrevio.c2.databinding.FragmentHomeBinding;
import com.lorrevio.c2.databinding.FragmentNvcameraSettingEditBinding;
import com.lorrevio.c2.databinding.FragmentSceneAddBinding;
import com.lorrevio.c2.databinding.FragmentSceneHomeBinding;
import com.lorrevio.c2.databinding.FragmentScenePictureBinding;
import com.lorrevio.c2.databinding.FragmentSceneTimeBinding;
import com.lorrevio.c2.databinding.FragmentSecurityDeviceBinding;
import com.lorrevio.c2.databinding.FragmentSystemGwlistBinding;
import com.lorrevio.c2.databinding.LayoutControlFragmentBinding;
import com.lorrevio.c2.databinding.LayoutControlRemoteMianBinding;
import com.lorrevio.c2.databinding.LayoutControlRemoteStateBinding;
import com.lorrevio.c2.databinding.LayoutDeviceControlAirBoxBinding;
import com.lorrevio.c2.databinding.LayoutDeviceControlBoxMoreBinding;
import com.lorrevio.c2.databinding.LayoutDeviceControlFanBinding;
import com.lorrevio.c2.databinding.LayoutDeviceControlGwBinding;
import com.lorrevio.c2.databinding.LayoutDeviceControlLockBinding;
import com.lorrevio.c2.databinding.LayoutDeviceControlManipulatorBinding;
import com.lorrevio.c2.databinding.LayoutDeviceControlMonoraitCurtainBinding;
import com.lorrevio.c2.databinding.LayoutDeviceControlPercentCurtainBinding;
import com.lorrevio.c2.databinding.LayoutDeviceControlRgbBinding;
import com.lorrevio.c2.databinding.LayoutDeviceControlSocketBinding;
import com.lorrevio.c2.databinding.LayoutDeviceControlStoveBinding;
import com.lorrevio.c2.databinding.LayoutDeviceControlSwitch1Binding;
import com.lorrevio.c2.databinding.LayoutDeviceControlSwitch2Binding;
import com.lorrevio.c2.databinding.LayoutDeviceControlSwitch3Binding;
import com.lorrevio.c2.databinding.LayoutDeviceControlSwitch4Binding;
import com.lorrevio.c2.databinding.LayoutDeviceControlTvNumberBinding;
import com.lorrevio.c2.databinding.LayoutDeviceControlWetBinding;
import com.lorrevio.c2.databinding.LayoutDeviceControlXiaoZhiBinding;
import com.lorrevio.c2.databinding.LayoutDeviceCotrolProjectorMoreBinding;
import com.lorrevio.c2.databinding.LayoutDeviceCotrolTvMoreBinding;
import com.lorrevio.c2.databinding.LayoutDeviceCronItemBinding;
import com.lorrevio.c2.databinding.LayoutDeviceEditSocketBinding;
import com.lorrevio.c2.databinding.LayoutDeviceEditSwitch1Binding;
import com.lorrevio.c2.databinding.LayoutDeviceEditSwitch2Binding;
import com.lorrevio.c2.databinding.LayoutDeviceEditSwitch3Binding;
import com.lorrevio.c2.databinding.LayoutDeviceEditSwitch4Binding;
import com.lorrevio.c2.databinding.LayoutDeviceItemBinding;
import com.lorrevio.c2.databinding.LayoutDeviceItemItemBinding;
import com.lorrevio.c2.databinding.LayoutSceneDeviceItemBinding;
import com.lorrevio.c2.databinding.LayoutSceneItemBinding;
import com.lorrevio.c2.databinding.LayoutScenePictureItemBinding;
import com.lorrevio.c2.databinding.LayoutSceneTimeItemBinding;
import com.ziwuxian.c2.R;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 19;
  /**
   * Does nothing, because the class has no instance fields to set up; every instance answers each
   * lookup the same way.
   */
  public DataBinderMapper() {
  }
  /**
   * Returns the binding for a layout inflated as a single root view. The id picks the binding
   * class, and that class's static bind(view, bindingComponent) builds the object from the
   * already-inflated view. The component is passed through unchanged to each bind call. Any id
   * without a case here yields null rather than an exception.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Java allows a switch here only because every R.layout value used as a label is a
    // compile-time constant. If those fields were not final constants, this method would not
    // compile and would need an if/else chain instead.
    switch(layoutId) {
                // Example trace: layoutId equal to R.layout.activity_main matches this first case
                // and returns ActivityMainBinding.bind(view, bindingComponent). No later case is
                // tested, because each case returns directly and none falls through to the next.
                case R.layout.activity_main: {
          return ActivityMainBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_control_air: {
          return FragmentControlAirBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_control_all: {
          return FragmentControlAllBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_control_projector: {
          return FragmentControlProjectorBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_control_tv: {
          return FragmentControlTvBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_deivce_electricity: {
          return FragmentDeivceElectricityBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_deivce_main: {
          return FragmentDeivceMainBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_device_control: {
          return FragmentDeviceControlBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_device_edit: {
          return FragmentDeviceEditBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_device_home: {
          return FragmentDeviceHomeBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_device_zone: {
          return FragmentDeviceZoneBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_equip_cron: {
          return FragmentEquipCronBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_home: {
          return FragmentHomeBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_nvcamera_setting_edit: {
          return FragmentNvcameraSettingEditBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_scene_add: {
          return FragmentSceneAddBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_scene_home: {
          return FragmentSceneHomeBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_scene_picture: {
          return FragmentScenePictureBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_scene_time: {
          return FragmentSceneTimeBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_security_device: {
          return FragmentSecurityDeviceBinding.bind(view, bindingComponent);
        }
                case R.layout.fragment_system_gwlist: {
          return FragmentSystemGwlistBinding.bind(view, bindingComponent);
        }
                // The cases from here on pair each layout_* resource with its own binding class.
                // The rule stays one layout id to one class, so adding a layout means adding one
                // case with its matching import at the top of the file.
                case R.layout.layout_control_fragment: {
          return LayoutControlFragmentBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_control_remote_mian: {
          return LayoutControlRemoteMianBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_control_remote_state: {
          return LayoutControlRemoteStateBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_control_air_box: {
          return LayoutDeviceControlAirBoxBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_control_box_more: {
          return LayoutDeviceControlBoxMoreBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_control_fan: {
          return LayoutDeviceControlFanBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_control_gw: {
          return LayoutDeviceControlGwBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_control_lock: {
          return LayoutDeviceControlLockBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_control_manipulator: {
          return LayoutDeviceControlManipulatorBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_control_monorait_curtain: {
          return LayoutDeviceControlMonoraitCurtainBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_control_percent_curtain: {
          return LayoutDeviceControlPercentCurtainBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_control_rgb: {
          return LayoutDeviceControlRgbBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_control_socket: {
          return LayoutDeviceControlSocketBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_control_stove: {
          return LayoutDeviceControlStoveBinding.bind(view, bindingComponent);
        }
                // The four switch layouts each have their own binding class. An id for switch3
                // reaches only LayoutDeviceControlSwitch3Binding and is never routed to another
                // numbered variant.
                case R.layout.layout_device_control_switch1: {
          return LayoutDeviceControlSwitch1Binding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_control_switch2: {
          return LayoutDeviceControlSwitch2Binding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_control_switch3: {
          return LayoutDeviceControlSwitch3Binding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_control_switch4: {
          return LayoutDeviceControlSwitch4Binding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_control_tv_number: {
          return LayoutDeviceControlTvNumberBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_control_wet: {
          return LayoutDeviceControlWetBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_control_xiao_zhi: {
          return LayoutDeviceControlXiaoZhiBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_cotrol_projector_more: {
          return LayoutDeviceCotrolProjectorMoreBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_cotrol_tv_more: {
          return LayoutDeviceCotrolTvMoreBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_cron_item: {
          return LayoutDeviceCronItemBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_edit_socket: {
          return LayoutDeviceEditSocketBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_edit_switch1: {
          return LayoutDeviceEditSwitch1Binding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_edit_switch2: {
          return LayoutDeviceEditSwitch2Binding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_edit_switch3: {
          return LayoutDeviceEditSwitch3Binding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_edit_switch4: {
          return LayoutDeviceEditSwitch4Binding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_item: {
          return LayoutDeviceItemBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_device_item_item: {
          return LayoutDeviceItemItemBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_scene_device_item: {
          return LayoutSceneDeviceItemBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_scene_item: {
          return LayoutSceneItemBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_scene_picture_item: {
          return LayoutScenePictureItemBinding.bind(view, bindingComponent);
        }
                case R.layout.layout_scene_time_item: {
          // This is the last known layout. Any id not listed above, such as 0 or an unrelated
          // resource id, drops out of the switch to the null return below.
          return LayoutSceneTimeItemBinding.bind(view, bindingComponent);
        }
    }
    // Null signals "no binding for this layout". It is also what a caller gets if it passes the 0
    // that getLayoutId returns for an unrecognised tag, so callers must check for null before
    // using the result.
    return null;
  }
  /**
   * Overload for layouts whose binding spans several root views. It returns null for every layout
   * id and never reads views or bindingComponent. As things stand, no layout in this mapper gets a
   * binding through the multi-view path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }
  /**
   * Turns a root view's tag string into its layout resource id, returning 0 when the tag is null
   * or matches no known layout. Each accepted tag is "layout/" plus the layout name plus "_0". For
   * example, "layout/fragment_home_0" resolves to R.layout.fragment_home, while the same name with
   * any other suffix is rejected.
   */
  int getLayoutId(String tag) {
    // The null check must come before hashCode, which would otherwise throw a NullPointerException
    // on a view that has no tag.
    if (tag == null) {
      return 0;
    }
    // String.hashCode is computed once here, and the switch below then jumps straight to the one
    // candidate case. Calling equals against every known tag would cost far more.
    final int code = tag.hashCode();
    // The case labels are the hash codes of the accepted tag strings, listed in ascending numeric
    // order. Their order has no effect on the result; only the values matter. If a layout is
    // renamed, its case label and string literal must change together, or that tag will never
    // match.
    switch(code) {
      // Each case follows the same pattern: the hash narrows the tag to one candidate, equals
      // confirms it, and break handles the mismatch. The pattern works only if every label is
      // exactly the hash of the literal checked inside its case.
      case -2069153093: {
        // The equals check is required because different strings can share a hash code. An
        // unrelated tag that happens to hash to this value fails here and gets 0 instead of the
        // fragment_scene_time id.
        if(tag.equals("layout/fragment_scene_time_0")) {
          return R.layout.fragment_scene_time;
        }
        // Break leaves the switch, so a hash hit with the wrong text falls through to the final
        // return 0. It does not go on to try other cases.
        break;
      }
      case -2041613099: {
        if(tag.equals("layout/layout_device_control_box_more_0")) {
          return R.layout.layout_device_control_box_more;
        }
        break;
      }
      case -1962559342: {
        if(tag.equals("layout/fragment_scene_picture_0")) {
          return R.layout.fragment_scene_picture;
        }
        break;
      }
      case -1931914573: {
        if(tag.equals("layout/layout_control_fragment_0")) {
          return R.layout.layout_control_fragment;
        }
        break;
      }
      case -1917234936: {
        if(tag.equals("layout/layout_scene_picture_item_0")) {
          return R.layout.layout_scene_picture_item;
        }
        break;
      }
      case -1766640612: {
        if(tag.equals("layout/layout_device_control_monorait_curtain_0")) {
          return R.layout.layout_device_control_monorait_curtain;
        }
        break;
      }
      case -1692691521: {
        if(tag.equals("layout/fragment_control_tv_0")) {
          return R.layout.fragment_control_tv;
        }
        break;
      }
      case -1581181428: {
        if(tag.equals("layout/layout_device_control_air_box_0")) {
          return R.layout.layout_device_control_air_box;
        }
        break;
      }
      case -1474324708: {
        if(tag.equals("layout/layout_device_control_tv_number_0")) {
          return R.layout.layout_device_control_tv_number;
        }
        break;
      }
      case -1400516227: {
        if(tag.equals("layout/layout_device_item_0")) {
          return R.layout.layout_device_item;
        }
        break;
      }
      case -1368058930: {
        if(tag.equals("layout/layout_device_control_percent_curtain_0")) {
          return R.layout.layout_device_control_percent_curtain;
        }
        break;
      }
      case -1115993926: {
        if(tag.equals("layout/fragment_home_0")) {
          return R.layout.fragment_home;
        }
        break;
      }
      case -1099197037: {
        if(tag.equals("layout/layout_device_control_stove_0")) {
          return R.layout.layout_device_control_stove;
        }
        break;
      }
      case -986182687: {
        if(tag.equals("layout/fragment_control_projector_0")) {
          return R.layout.fragment_control_projector;
        }
        break;
      }
      case -979399608: {
        if(tag.equals("layout/layout_device_cotrol_projector_more_0")) {
          return R.layout.layout_device_cotrol_projector_more;
        }
        break;
      }
      case -951744017: {
        if(tag.equals("layout/fragment_control_air_0")) {
          return R.layout.fragment_control_air;
        }
        break;
      }
      case -951660410: {
        if(tag.equals("layout/fragment_control_all_0")) {
          return R.layout.fragment_control_all;
        }
        break;
      }
      case -795037257: {
        if(tag.equals("layout/layout_device_control_lock_0")) {
          return R.layout.layout_device_control_lock;
        }
        break;
      }
      case -774634742: {
        if(tag.equals("layout/layout_scene_device_item_0")) {
          return R.layout.layout_scene_device_item;
        }
        break;
      }
      case -623852045: {
        if(tag.equals("layout/layout_scene_time_item_0")) {
          return R.layout.layout_scene_time_item;
        }
        break;
      }
      case -390619918: {
        if(tag.equals("layout/fragment_nvcamera_setting_edit_0")) {
          return R.layout.fragment_nvcamera_setting_edit;
        }
        break;
      }
      case -320869209: {
        if(tag.equals("layout/layout_device_control_xiao_zhi_0")) {
          return R.layout.layout_device_control_xiao_zhi;
        }
        break;
      }
      // The four edit-switch tags differ only in the digit just before "_0". String.hashCode
      // weights that character by 31 squared, which is 961, because two characters follow it.
      // Since '1' to '4' are consecutive characters, the labels rise by exactly 961 each:
      // -226005390 + 961 = -226004429.
      case -226005390: {
        if(tag.equals("layout/layout_device_edit_switch1_0")) {
          return R.layout.layout_device_edit_switch1;
        }
        break;
      }
      case -226004429: {
        if(tag.equals("layout/layout_device_edit_switch2_0")) {
          return R.layout.layout_device_edit_switch2;
        }
        break;
      }
      case -226003468: {
        if(tag.equals("layout/layout_device_edit_switch3_0")) {
          return R.layout.layout_device_edit_switch3;
        }
        break;
      }
      case -226002507: {
        if(tag.equals("layout/layout_device_edit_switch4_0")) {
          return R.layout.layout_device_edit_switch4;
        }
        break;
      }
      case -211607745: {
        if(tag.equals("layout/layout_device_control_socket_0")) {
          return R.layout.layout_device_control_socket;
        }
        break;
      }
      case -187880155: {
        if(tag.equals("layout/fragment_system_gwlist_0")) {
          return R.layout.fragment_system_gwlist;
        }
        break;
      }
      case -153008616: {
        if(tag.equals("layout/fragment_equip_cron_0")) {
          return R.layout.fragment_equip_cron;
        }
        break;
      }
      case -12258147: {
        if(tag.equals("layout/fragment_deivce_electricity_0")) {
          return R.layout.fragment_deivce_electricity;
        }
        break;
      }
      case 66968207: {
        if(tag.equals("layout/fragment_device_control_0")) {
          return R.layout.fragment_device_control;
        }
        break;
      }
      // The same 961 step appears for the four control-switch tags, for the same reason: 78177907
      // + 961 = 78178868, then 78179829 and 78180790. If any one of these literals is edited, its
      // label has to be recomputed from the new string.
      case 78177907: {
        if(tag.equals("layout/layout_device_control_switch1_0")) {
          return R.layout.layout_device_control_switch1;
        }
        break;
      }
      case 78178868: {
        if(tag.equals("layout/layout_device_control_switch2_0")) {
          return R.layout.layout_device_control_switch2;
        }
        break;
      }
      case 78179829: {
        if(tag.equals("layout/layout_device_control_switch3_0")) {
          return R.layout.layout_device_control_switch3;
        }
        break;
      }
      case 78180790: {
        if(tag.equals("layout/layout_device_control_switch4_0")) {
          return R.layout.layout_device_control_switch4;
        }
        break;
      }
      case 138351740: {
        if(tag.equals("layout/fragment_security_device_0")) {
          return R.layout.fragment_security_device;
        }
        break;
      }
      case 211482811: {
        if(tag.equals("layout/layout_control_remote_state_0")) {
          return R.layout.layout_control_remote_state;
        }
        break;
      }
      case 221738236: {
        if(tag.equals("layout/layout_device_cron_item_0")) {
          return R.layout.layout_device_cron_item;
        }
        break;
      }
      case 240524385: {
        if(tag.equals("layout/layout_control_remote_mian_0")) {
          return R.layout.layout_control_remote_mian;
        }
        break;
      }
      case 307758287: {
        if(tag.equals("layout/fragment_deivce_main_0")) {
          return R.layout.fragment_deivce_main;
        }
        break;
      }
      // Hash order puts activity_main in the middle of the switch, between unrelated fragment
      // tags. Tags do not need to be grouped by name here, unlike in the id switch of
      // getDataBinder.
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case 469737717: {
        if(tag.equals("layout/fragment_scene_add_0")) {
          return R.layout.fragment_scene_add;
        }
        break;
      }
      case 750645786: {
        if(tag.equals("layout/fragment_device_edit_0")) {
          return R.layout.fragment_device_edit;
        }
        break;
      }
      case 846796719: {
        if(tag.equals("layout/fragment_device_home_0")) {
          return R.layout.fragment_device_home;
        }
        break;
      }
      case 1083770071: {
        if(tag.equals("layout/layout_device_item_item_0")) {
          return R.layout.layout_device_item_item;
        }
        break;
      }
      case 1165510396: {
        if(tag.equals("layout/layout_device_control_gw_0")) {
          return R.layout.layout_device_control_gw;
        }
        break;
      }
      case 1211987812: {
        if(tag.equals("layout/layout_device_cotrol_tv_more_0")) {
          return R.layout.layout_device_cotrol_tv_more;
        }
        break;
      }
      case 1302600544: {
        if(tag.equals("layout/layout_device_edit_socket_0")) {
          return R.layout.layout_device_edit_socket;
        }
        break;
      }
      case 1332242404: {
        if(tag.equals("layout/layout_device_control_manipulator_0")) {
          return R.layout.layout_device_control_manipulator;
        }
        break;
      }
      case 1362151228: {
        if(tag.equals("layout/fragment_device_zone_0")) {
          return R.layout.fragment_device_zone;
        }
        break;
      }
      case 1769520905: {
        if(tag.equals("layout/layout_device_control_fan_0")) {
          return R.layout.layout_device_control_fan;
        }
        break;
      }
      case 1780770371: {
        if(tag.equals("layout/layout_device_control_rgb_0")) {
          return R.layout.layout_device_control_rgb;
        }
        break;
      }
      case 1785345692: {
        if(tag.equals("layout/layout_device_control_wet_0")) {
          return R.layout.layout_device_control_wet;
        }
        break;
      }
      case 1847262631: {
        if(tag.equals("layout/layout_scene_item_0")) {
          return R.layout.layout_scene_item;
        }
        break;
      }
      case 1887805517: {
        if(tag.equals("layout/fragment_scene_home_0")) {
          return R.layout.fragment_scene_home;
        }
        break;
      }
    }
    // Zero is the not-found value. It can never be mistaken for a real layout, because Android
    // resource ids are always nonzero. Passing it on to getDataBinder produces null.
    return 0;
  }
  /**
   * Returns the name of the bindable property whose id is the given index, or null when the id is
   * out of range. With the 28 names below: id 0 gives "_all", id 15 gives "onClick", id 27 gives
   * "userPwd", and both 28 and -1 give null.
   */
  String convertBrIdToString(int id) {
    // Both bounds are checked, so a negative id or an id past the end returns null instead of
    // throwing ArrayIndexOutOfBoundsException. The upper limit follows the table's length, so
    // adding or removing names needs no change here.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Holding the table in a nested static class means Java builds the array only when sKeys is
   * first read. That first read happens on the first in-range call to convertBrIdToString, not
   * when DataBinderMapper itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Each name's position in the array is the id convertBrIdToString accepts for it, so inserting
     * or reordering entries shifts the id of every name after that point. The names appear in
     * ascending string order; "_all" sorts first because '_' comes before the lowercase letters.
     */
    static String[] sKeys = new String[]{
            "_all"
            ,"adapter"
            ,"changeLearn"
            ,"changeNewPwd"
            ,"changeNewPwdConfirm"
            ,"changeOldPwd"
            ,"controlViewMode"
            ,"cron"
            ,"cronViewMode"
            ,"decoration"
            ,"device"
            ,"deviceControlViewMode"
            ,"deviceEditViewMode"
            ,"deviceHomeMode"
            ,"device_show"
            ,"onClick"
            ,"onLongClick"
            ,"scene"
            ,"sceneAdd"
            ,"sceneCron"
            ,"sceneHomeViewMode"
            ,"securityDeviceViewMode"
            ,"select"
            ,"state"
            ,"timeMode"
            ,"userId"
            ,"userNick"
            ,"userPwd"};
  }
}

/*
 * Binds a LinearLayout-rooted form of seven EditTexts, three Buttons and several layout containers
 * to six nullable String variables, in both directions. Setters store a value, set its bit in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits and writes
 * only the affected EditTexts. On a full invalidation it also attaches text watchers, whose
 * listeners read the typed text back through the same setters. Static inflate and bind methods are
 * the entry points and build the object through the constructor, which calls invalidateAll so the
 * first binding pass covers everything.
 */
package com.lorrevio.c2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ziwuxian.c2.R;

public class FragmentNvcameraSettingEditBinding extends ViewDataBinding  {

    /**
     * Null because the layout includes no other binding layouts; mapBindings receives it as the
     * includes table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps plain view ids to binding-array slots 8–17, so mapBindings can place views that
        // carry no binding expressions; slots 0–7 are found through their layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_edit, 8);
        sViewsWithIds.put(R.id.ll_account, 9);
        sViewsWithIds.put(R.id.ll_user, 10);
        sViewsWithIds.put(com.lorrevio.c2.R.id.ll_pwd, 11);
        sViewsWithIds.put(R.id.btn_save, 12);
        sViewsWithIds.put(R.id.btn_set_new, 13);
        sViewsWithIds.put(R.id.ll_change, 14);
        sViewsWithIds.put(R.id.v__change_old_pwd, 15);
        sViewsWithIds.put(R.id.ll__change_old_pwd, 16);
        sViewsWithIds.put(R.id.btn_set_new_sure, 17);
    }
    // views
    @NonNull
    public final Button btnSave;
    @NonNull
    public final Button btnSetNew;
    @NonNull
    public final Button btnSetNewSure;
    @NonNull
    public final EditText etNvChangeNewPwd;
    @NonNull
    public final EditText etNvChangeNewPwdConfirm;
    @NonNull
    public final EditText etNvChangeOldPwd;
    @NonNull
    public final EditText etNvChangeUser;
    @NonNull
    public final EditText etNvEditNick;
    @NonNull
    public final EditText etNvEditPwd;
    @NonNull
    public final EditText etNvEditUser;
    @NonNull
    public final LinearLayout llAccount;
    @NonNull
    public final LinearLayout llChange;
    @NonNull
    public final LinearLayout llChangeOldPwd;
    @NonNull
    public final LinearLayout llEdit;
    @NonNull
    public final LinearLayout llPwd;
    @NonNull
    public final LinearLayout llUser;
    // variables
    @Nullable
    private String mChangeNewPwdConfirm;
    @Nullable
    private String mUserNick;
    @Nullable
    private String mUserPwd;
    @Nullable
    private String mChangeOldPwd;
    @Nullable
    private String mChangeNewPwd;
    @Nullable
    private String mUserId;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final View vChangeOldPwd;
    // Inverse Binding Event Handlers
    private InverseBindingListener etNvChangeNewPwdandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in etNvChangeNewPwd and pushes the current text into
        // setChangeNewPwd. That setter schedules a rebind that writes the same text back;
        // TextViewBindingAdapter.setText leaves a view alone when its text is unchanged, so the
        // round trip does not loop.
        @Override
        public void onChange() {
            // Inverse of mChangeNewPwd
            String etNvChangeNewPwdandroidTextAttr = TextViewBindingAdapter.getTextString(etNvChangeNewPwd);
            // localize variables for thread safety
            // mChangeNewPwd
            String mChangeNewPwd = FragmentNvcameraSettingEditBinding.this.mChangeNewPwd;

            if ((FragmentNvcameraSettingEditBinding.this) != (null)) {
                FragmentNvcameraSettingEditBinding.this.setChangeNewPwd(((String) (etNvChangeNewPwdandroidTextAttr)));
            }
        }
    };
    /**
     * Same two-way path as above for the confirm field, feeding setChangeNewPwdConfirm and dirty
     * bit 0x2.
     */
    private InverseBindingListener etNvChangeNewPwdConfirmandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mChangeNewPwdConfirm
            String etNvChangeNewPwdConfirmandroidTextAttr = TextViewBindingAdapter.getTextString(etNvChangeNewPwdConfirm);
            // localize variables for thread safety
            // mChangeNewPwdConfirm
            String mChangeNewPwdConfirm = FragmentNvcameraSettingEditBinding.this.mChangeNewPwdConfirm;

            if ((FragmentNvcameraSettingEditBinding.this) != (null)) {
                FragmentNvcameraSettingEditBinding.this.setChangeNewPwdConfirm(((String) (etNvChangeNewPwdConfirmandroidTextAttr)));
            }
        }
    };
    /**
     * Feeds setChangeOldPwd (bit 0x20) from etNvChangeOldPwd as the user types.
     */
    private InverseBindingListener etNvChangeOldPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mChangeOldPwd
            String etNvChangeOldPwdandroidTextAttr = TextViewBindingAdapter.getTextString(etNvChangeOldPwd);
            // localize variables for thread safety
            // mChangeOldPwd
            String mChangeOldPwd = FragmentNvcameraSettingEditBinding.this.mChangeOldPwd;

            if ((FragmentNvcameraSettingEditBinding.this) != (null)) {
                FragmentNvcameraSettingEditBinding.this.setChangeOldPwd(((String) (etNvChangeOldPwdandroidTextAttr)));
            }
        }
    };
    /**
     * etNvChangeUser writes into mUserId, the same variable etNvEditUser writes into below. The
     * 0x10 bit rewrites both views, so text typed in one is mirrored into the other.
     */
    private InverseBindingListener etNvChangeUserandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mUserId
            String etNvChangeUserandroidTextAttr = TextViewBindingAdapter.getTextString(etNvChangeUser);
            // localize variables for thread safety
            // mUserId
            String mUserId = FragmentNvcameraSettingEditBinding.this.mUserId;

            if ((FragmentNvcameraSettingEditBinding.this) != (null)) {
                FragmentNvcameraSettingEditBinding.this.setUserId(((String) (etNvChangeUserandroidTextAttr)));
            }
        }
    };
    /**
     * Feeds setUserNick (bit 0x8) from etNvEditNick.
     */
    private InverseBindingListener etNvEditNickandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mUserNick
            String etNvEditNickandroidTextAttr = TextViewBindingAdapter.getTextString(etNvEditNick);
            // localize variables for thread safety
            // mUserNick
            String mUserNick = FragmentNvcameraSettingEditBinding.this.mUserNick;

            if ((FragmentNvcameraSettingEditBinding.this) != (null)) {
                FragmentNvcameraSettingEditBinding.this.setUserNick(((String) (etNvEditNickandroidTextAttr)));
            }
        }
    };
    /**
     * Feeds setUserPwd (bit 0x1) from etNvEditPwd.
     */
    private InverseBindingListener etNvEditPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mUserPwd
            String etNvEditPwdandroidTextAttr = TextViewBindingAdapter.getTextString(etNvEditPwd);
            // localize variables for thread safety
            // mUserPwd
            String mUserPwd = FragmentNvcameraSettingEditBinding.this.mUserPwd;

            if ((FragmentNvcameraSettingEditBinding.this) != (null)) {
                FragmentNvcameraSettingEditBinding.this.setUserPwd(((String) (etNvEditPwdandroidTextAttr)));
            }
        }
    };
    /**
     * Second writer of mUserId; see the etNvChangeUser listener for the mirroring effect.
     */
    private InverseBindingListener etNvEditUserandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mUserId
            String etNvEditUserandroidTextAttr = TextViewBindingAdapter.getTextString(etNvEditUser);
            // localize variables for thread safety
            // mUserId
            String mUserId = FragmentNvcameraSettingEditBinding.this.mUserId;

            if ((FragmentNvcameraSettingEditBinding.this) != (null)) {
                FragmentNvcameraSettingEditBinding.this.setUserId(((String) (etNvEditUserandroidTextAttr)));
            }
        }
    };

    /**
     * Resolves every view once into final fields, then forces a full first binding. The 0 passed
     * to super means no observable fields are tracked, which is why onFieldChange can simply
     * return false.
     */
    public FragmentNvcameraSettingEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills an 18-slot array from the view tree. Index 0 is the root, 1–7 are the bound
        // EditTexts, and 8–17 are the id-only views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnSave = (Button) bindings[12];
        this.btnSetNew = (Button) bindings[13];
        this.btnSetNewSure = (Button) bindings[17];
        this.etNvChangeNewPwd = (EditText) bindings[6];
        // Bound views have their lookup tag cleared once located; the id-only views (buttons,
        // containers, vChangeOldPwd) keep theirs.
        this.etNvChangeNewPwd.setTag(null);
        this.etNvChangeNewPwdConfirm = (EditText) bindings[7];
        this.etNvChangeNewPwdConfirm.setTag(null);
        this.etNvChangeOldPwd = (EditText) bindings[5];
        this.etNvChangeOldPwd.setTag(null);
        this.etNvChangeUser = (EditText) bindings[4];
        this.etNvChangeUser.setTag(null);
        this.etNvEditNick = (EditText) bindings[1];
        this.etNvEditNick.setTag(null);
        this.etNvEditPwd = (EditText) bindings[3];
        this.etNvEditPwd.setTag(null);
        this.etNvEditUser = (EditText) bindings[2];
        this.etNvEditUser.setTag(null);
        this.llAccount = (LinearLayout) bindings[9];
        this.llChange = (LinearLayout) bindings[14];
        this.llChangeOldPwd = (LinearLayout) bindings[16];
        this.llEdit = (LinearLayout) bindings[8];
        this.llPwd = (LinearLayout) bindings[11];
        this.llUser = (LinearLayout) bindings[10];
        // The root LinearLayout is held privately and not exposed as a view field.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vChangeOldPwd = (View) bindings[15];
        // Stores this binding on the root view so the binding can later be retrieved from that
        // view.
        setRootTag(root);
        // Must run last, after all view fields are assigned, because it can trigger
        // executeBindings, which dereferences them.
        invalidateAll();
    }

    /**
     * Schedules a complete rebind of every variable plus the one-time watcher setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any individual bits, including the all-ones starting
                // value of mDirtyFlags, collapse into the single 0x40 bit. Every mask tested in
                // executeBindings contains 0x40, so this one bit still refreshes all views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any variable change or full invalidation is waiting for executeBindings to
     * consume it.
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
     * Routes a generic variable id to the matching typed setter. The ids 27, 4, 3, 26, 25 and 5
     * are the same ones each setter passes to notifyPropertyChanged. The value is cast to String,
     * so a non-String object for a known id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setUserPwd((String) variable);
        }
        else if (4 == variableId) {
            setChangeNewPwdConfirm((String) variable);
        }
        else if (3 == variableId) {
            setChangeNewPwd((String) variable);
        }
        else if (26 == variableId) {
            setUserNick((String) variable);
        }
        else if (25 == variableId) {
            setUserId((String) variable);
        }
        else if (5 == variableId) {
            setChangeOldPwd((String) variable);
        }
        else {
            // Any other id is reported as not handled rather than throwing, letting callers try
            // bindings that lack the variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the field, set its own dirty bit under the lock,
     * notify listeners of that property id, then request a rebind. Bits: userPwd 0x1,
     * changeNewPwdConfirm 0x2, changeNewPwd 0x4, userNick 0x8, userId 0x10, changeOldPwd 0x20.
     * Null is accepted and passed to the views as is.
     */
    public void setUserPwd(@Nullable String UserPwd) {
        this.mUserPwd = UserPwd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public String getUserPwd() {
        return mUserPwd;
    }
    /**
     * Bit 0x2 alone affects only etNvChangeNewPwdConfirm.
     */
    public void setChangeNewPwdConfirm(@Nullable String ChangeNewPwdConfirm) {
        this.mChangeNewPwdConfirm = ChangeNewPwdConfirm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public String getChangeNewPwdConfirm() {
        return mChangeNewPwdConfirm;
    }
    public void setChangeNewPwd(@Nullable String ChangeNewPwd) {
        this.mChangeNewPwd = ChangeNewPwd;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public String getChangeNewPwd() {
        return mChangeNewPwd;
    }
    public void setUserNick(@Nullable String UserNick) {
        this.mUserNick = UserNick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Nullable
    public String getUserNick() {
        return mUserNick;
    }
    /**
     * Bit 0x10 rewrites two views, etNvChangeUser and etNvEditUser, from this one value.
     */
    public void setUserId(@Nullable String UserId) {
        this.mUserId = UserId;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public String getUserId() {
        return mUserId;
    }
    public void setChangeOldPwd(@Nullable String ChangeOldPwd) {
        this.mChangeOldPwd = ChangeOldPwd;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public String getChangeOldPwd() {
        return mChangeOldPwd;
    }

    /**
     * No observable objects are registered, so no field change ever forces a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies pending changes to the views, touching only those whose bits are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together under the lock means a setter called while views
        // are being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mUserPwd
        String UserPwd = mUserPwd;
        // mChangeNewPwdConfirm
        String ChangeNewPwdConfirm = mChangeNewPwdConfirm;
        // mChangeNewPwd
        String ChangeNewPwd = mChangeNewPwd;
        // mUserNick
        String UserNick = mUserNick;
        // mUserId
        String UserId = mUserId;
        // mChangeOldPwd
        String ChangeOldPwd = mChangeOldPwd;

        // Example: after setUserId("a") alone the flags are 0x10. Here 0x10 & 0x44 is 0, so this
        // block is skipped, as are the other single-variable blocks and the watcher block. Only
        // the 0x50 block runs.
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.etNvChangeNewPwd, ChangeNewPwd);
        }
        // Watchers are attached only when the full-invalidation bit is present, normally once
        // after construction, so later partial rebinds do not add them again.
        if ((dirtyFlags & 0x40L) != 0) {
                TextViewBindingAdapter.setTextWatcher(this.etNvChangeNewPwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNvChangeNewPwdandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etNvChangeNewPwdConfirm, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNvChangeNewPwdConfirmandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etNvChangeOldPwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNvChangeOldPwdandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etNvChangeUser, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNvChangeUserandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etNvEditNick, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNvEditNickandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etNvEditPwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNvEditPwdandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etNvEditUser, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNvEditUserandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.etNvChangeNewPwdConfirm, ChangeNewPwdConfirm);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.etNvChangeOldPwd, ChangeOldPwd);
        }
        // Both user-id views follow the same variable, so any change to mUserId or a full
        // invalidation updates them together.
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.etNvChangeUser, UserId);
            TextViewBindingAdapter.setText(this.etNvEditUser, UserId);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.etNvEditNick, UserNick);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.etNvEditPwd, UserPwd);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Inflates with the default binding component; attachToRoot decides whether the new view is
     * added to root.
     */
    @NonNull
    public static FragmentNvcameraSettingEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNvcameraSettingEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentNvcameraSettingEditBinding)DataBindingUtil.<FragmentNvcameraSettingEditBinding>inflate(inflater, com.lorrevio.c2.R.layout.fragment_nvcamera_setting_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNvcameraSettingEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent, the layout is inflated unattached and handed to bind, which checks its root
     * tag before constructing the binding.
     */
    @NonNull
    public static FragmentNvcameraSettingEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.lorrevio.c2.R.layout.fragment_nvcamera_setting_edit, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentNvcameraSettingEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag marks it as the root of this layout. Any other view, or one
     * with no tag, throws a RuntimeException naming the tag it found.
     */
    @NonNull
    public static FragmentNvcameraSettingEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_nvcamera_setting_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNvcameraSettingEditBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): userPwd
        flag 1 (0x2L): changeNewPwdConfirm
        flag 2 (0x4L): changeNewPwd
        flag 3 (0x8L): userNick
        flag 4 (0x10L): userId
        flag 5 (0x20L): changeOldPwd
        flag 6 (0x40L): null
    flag mapping end*/
}

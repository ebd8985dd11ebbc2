/**
 * Stand-in for com.zhy.autolayout.AutoLayoutActivity (not on Maven Central): a FragmentActivity that
 * reads the design size (meta-data design_width / design_height) for AutoUtils. It does not swap the
 * inflated layouts for their Auto* versions.
 */
package com.zhy.autolayout;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zhy.autolayout.utils.AutoUtils;

public class AutoLayoutActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AutoUtils.init(this);
        super.onCreate(savedInstanceState);
    }
}

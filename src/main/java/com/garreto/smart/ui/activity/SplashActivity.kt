/*
 * Shows a full-screen splash and lets the user into MainActivity only once phone state, external
 * storage read and fine location are all granted. onCreate goes straight on when all three are
 * already granted. Otherwise onResume waits one second and asks for them one at a time, stopping
 * at the first refusal. The requesting flag keeps the chain from starting again when the
 * permission dialogs pause and resume the activity. The activity registers with AppManager on
 * create and calls it again on destroy.
 */
package com.garreto.smart.ui.activity

import android.Manifest
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import com.tbruyelle.rxpermissions.RxPermissions
import com.garreto.smart.app.AppManager
import com.ziwuxian.c2.R
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.intentFor
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * Function:启动画面，定时 1s
 */
class SplashActivity : AppCompatActivity() {

    private var requesting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flags and feature request must come before setContentView, since
        // requestWindowFeature cannot be applied once content is set.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        AppManager.getAppManager().addActivity(this)
        val rxPermissions = RxPermissions(this)
        if (rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)
                && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                && rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            // Finishing keeps the splash off the back stack. In this case onResume still runs, but
            // its check finds every permission granted and does nothing.
            startActivity(intentFor<MainActivity>())
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        //判断是否拥有权限
        val rxPermissions = RxPermissions(this)
        // This runs on every resume, but the flag is never cleared, so the request chain starts at
        // most once per instance.
        if (!requesting && (!rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)
                || !rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                || !rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION))) {
            requesting = true
            Observable.timer(1, TimeUnit.SECONDS)//1s定时
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                            .flatMap {
                                if (it) { //判断是否获取到读取手机的状态

                                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                                } else {
                                    // A refusal becomes a single false that skips the next
                                    // request, so the user is not asked for later permissions
                                    // after saying no.
                                    Observable.create(Observable.OnSubscribe<Boolean> { subscriber -> subscriber.onNext(false) })
                                }
                            }
                            .flatMap{
                                if (it) { //判断是否获取到读取存储的权限
                                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                                } else {
                                    Observable.create(Observable.OnSubscribe<Boolean> { subscriber -> subscriber.onNext(false) })
                                }
                            }
                            .subscribe { granted ->
                                if (granted) {  //判断是否获取到定位的权限
                                    startActivity(intentFor<MainActivity>())
                                    finish()
                                } else {
                                    // Any refused permission shows a toast asking the user to
                                    // enable permissions and closes the splash without opening
                                    // MainActivity.
                                    Toast.makeText(this@SplashActivity.getApplicationContext(), "请开启权限", Toast.LENGTH_SHORT).show()
                                    finish()
                                }
                            } }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the addActivity call in onCreate.
        AppManager.getAppManager().finishActivity(this)
    }
}

/**
 * Stand-in for android.support.v7.app.AppCompatActivity (support library, not on Maven Central): the support
 * FragmentActivity; the app uses nothing of the action-bar compatibility layer.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}

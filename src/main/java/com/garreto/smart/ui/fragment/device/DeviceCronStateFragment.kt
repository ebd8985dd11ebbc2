/*
 * Declares an empty class for cron state, with no members or behaviour.
 */
package com.garreto.smart.ui.fragment.device

class DeviceCronStateFragment {

}

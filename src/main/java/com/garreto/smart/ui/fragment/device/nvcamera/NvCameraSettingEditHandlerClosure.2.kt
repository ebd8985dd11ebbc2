package com.garreto.smart.ui.fragment.device.nvcamera

import android.os.Handler

class NvCameraSettingEditHandlerClosure(val edit: NvCameraSettingEdit) : Handler() {
}

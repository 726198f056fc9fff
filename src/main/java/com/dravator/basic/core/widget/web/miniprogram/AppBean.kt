/*
 * Every property has a default, so both classes can be built with no arguments;
 * MiniProgramResponse(), for example, has code 0.
 */
package com.dravator.basic.core.widget.web.miniprogram

/** H5 小程序信息（app.json 或预览接口） */
class AppBean(
    var code: String = "",
    var appName: String? = null,
    var icon: String? = null,
    var introduction: String? = null,
    var versionSerNo: Int = 0,
    var zipUrl: String = "",
    var miniAppId: String = "",
    var isPreview: Boolean = false,
)

class MiniProgramResponse(val code: Int = 0, val msg: String? = null, val obj: AppBean = AppBean()) {
    /**
     * True only for code 200, so the default code 0 gives false.
     */
    val isSuccess get() = code == 200
}

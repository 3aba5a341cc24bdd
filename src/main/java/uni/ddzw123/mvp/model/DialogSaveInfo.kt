package uni.ddzw123.mvp.model

/**
 * 弹窗展示记录信息
 */
data class DialogSaveInfo(
    val id:Int = 0, //唯一标识
    var freq_policy : Int? = 2,
    var lastShowTime:String? = null
)

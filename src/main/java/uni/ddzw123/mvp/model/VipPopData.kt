package uni.ddzw123.mvp.model

/*
 * popups_desc： 提示内容
 *buttom_name：底部按钮文字
 * rent_name：弹框状态
 * */
data class VipPopData(val popups_desc: String? = null, val buttom_name: String? = null, val rent_name: String? = null)

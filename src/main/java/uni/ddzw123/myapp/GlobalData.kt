/*
 * Holds app-wide popup data and a flag, and picks which popup, if any, should appear in the center
 * of the screen.
 */
package uni.ddzw123.myapp

import uni.ddzw123.mvp.base.DialogHelper
import uni.ddzw123.mvp.model.PopupResp

object GlobalData {

    var mGlobalDialogList: List<PopupResp>? = null
    var mIsGoAway: Boolean = false

    /**
     * 通用弹窗
     */
    fun getCommonCenterDialog(): PopupResp? {
        if (mGlobalDialogList == null) {
            return null
        }
        // 取最后一个居中位置(position == 2)的弹窗
        val popResp: PopupResp? = mGlobalDialogList?.lastOrNull { it.position == 2 }
        // If DialogHelper refuses the last center popup's id, null is returned and earlier center
        // popups are not tried.
        return if (popResp != null && DialogHelper.dialogCanShow(popResp.id)) {
            popResp
        } else {
            null
        }
    }
}

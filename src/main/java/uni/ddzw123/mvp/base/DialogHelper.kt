/*
 * Decides whether a popup may show again, using records stored in MMKV as Gson JSON under
 * "dialog_" plus the popup id. saveDialogInfo writes a record, stamped with the dashed date, after
 * a popup shows. dialogCanShow reads that record back and compares its date with today's.
 */
package uni.ddzw123.mvp.base

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date
import uni.ddzw123.mvp.model.DialogSaveInfo

object DialogHelper {
    const val PRE = "dialog_"

    fun getYearMonthDay(): String {
        val currentDate = Date() // 初始日期
        val dateFormat = SimpleDateFormat("yyyy-MM-dd") // 日期格式
        return dateFormat.format(currentDate) // 提取字符串日期
    }

    /**
     * Policy 2 allows one showing per day: it blocks when the stored date equals today's string
     * and allows again once the day changes. Policy 3 blocks for good after the first record. No
     * record, an empty date, any other policy, or a read or parse error all allow showing.
     */
    fun dialogCanShow(dialogId: Int): Boolean {
        try {
            val mmkv = MMKV.defaultMMKV()
            val json = mmkv.getString(PRE + dialogId, null)
            val savedDialog: DialogSaveInfo? = Gson().fromJson(json, DialogSaveInfo::class.java)
            if (savedDialog == null) {
                return true
            } else {
                if (savedDialog.lastShowTime.isNullOrEmpty()) {
                    return true
                } else {
                    if (savedDialog.freq_policy == 2) {
                        return if (getYearMonthDay() == savedDialog.lastShowTime) {
                            false
                        } else {
                            true
                        }
                    } else if (savedDialog.freq_policy == 3) {
                        return false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }
        return true
    }

    fun saveDialogInfo(saveInfo: DialogSaveInfo) {
        // Only policies 2 and 3 are stored, so popups with other policies are never blocked.
        if (saveInfo.freq_policy == 2 || saveInfo.freq_policy == 3) {
            val json = Gson().toJson(saveInfo)
            MMKV.defaultMMKV().putString(PRE + saveInfo.id, json)
        }
    }
}

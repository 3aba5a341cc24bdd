/*
 * Singleton object holding one private helper that accepts an Android Context.
 */
package uni.ddzw123.utils

import android.content.Context

object ShortcutHelper {

    private fun addShutCut(context: Context){
    }

}

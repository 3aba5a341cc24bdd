/*
 * Carries the device oaid string, which stays empty until it is assigned.
 */
package uni.ddzw123.mvp.model

data class DeviceInfo(
    var oaid:String = ""
)

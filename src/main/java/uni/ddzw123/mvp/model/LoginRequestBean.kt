/*
 * Mirrors LoginJyRequestBean's device and location fields, but carries phone, code and
 * notify_token in place of process_id, token and authcode.
 */
package uni.ddzw123.mvp.model

data class LoginRequestBean(
    var notify_token: String = "",
    var phone: String = "",
    var code: String = "",
    var device_name: String = "",
    var channelCode: String = "",
    var device_token: String = "",
    var models: String = "",
    var device_marking: String = "",
    var os: String = "",
    var geo: Geo? = null,
    var device_info: DeviceInfo? = null
)

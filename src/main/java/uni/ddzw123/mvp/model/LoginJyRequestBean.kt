/*
 * Collects login fields as mutable strings that start empty, so an instance can be created bare
 * and filled in later; geo and device_info stay null until assigned.
 */
package uni.ddzw123.mvp.model

data class LoginJyRequestBean(
    var process_id: String = "",
    var token: String = "",
    var authcode: String = "",
    var models: String = "",
    var device_name: String = "",
    var device_token: String = "",
    var channelCode: String = "",
    var device_marking: String = "",
    var os: String = "",
    var geo: Geo? = null,
    var device_info: DeviceInfo? = null,
)

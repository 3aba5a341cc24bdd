/*
 * Holds real name, ID card and contact address, each nullable and defaulting to null.
 */
package uni.ddzw123.mvp.model

data class UserInfoBody(
        val realname: String? = null,
        val identify_card: String? = null,
        val contact_address: String? = null
)

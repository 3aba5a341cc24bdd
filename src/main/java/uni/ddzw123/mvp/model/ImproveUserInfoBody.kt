/*
 * Holds the values for a user-info update, with null strings and zero integers as defaults.
 */
package uni.ddzw123.mvp.model

data class ImproveUserInfoBody(
    val phone: String? = null,
    val name: String? = null,
    val id_card_no: String? = null,
    val is_agreement: Int = 0,
    val sesame_grade: String? = null,
    val merchant_id: Int = 0
)

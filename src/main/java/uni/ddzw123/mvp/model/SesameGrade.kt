package uni.ddzw123.mvp.model

/**
 * @Description 芝麻分
 **/
data class SesameGrade(
        val label: String? = null,
        val value: String? = null
)

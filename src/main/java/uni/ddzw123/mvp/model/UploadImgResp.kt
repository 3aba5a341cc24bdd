package uni.ddzw123.mvp.model

/**
 * @Description 文件上传
 **/
data class UploadImgResp(
        val url: String? = null,    // 图片对接后端地址
        val path: String? = null     // 图片对接后端地址
)

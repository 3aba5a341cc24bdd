package uni.ddzw123.mvp.model

/**
 * Quotas, fees, period and state are strings, not numbers; parse them before any arithmetic, and
 * expect any of them to be null.
 */
data class BorrowProductItem(
    val recommend: Int? = 0, // 是否推荐
    val id: Int?=0,
        val cover: String?=null,//封面图
        val label: List<String>?=null,//特色
        val link: String?=null,//跳转链接
        val monthly_fee:String?=null,//月息
        val name: String?=null,// 空 名称
        val partner_id:String?=null,// 合作方ID
        val quota_max:String?=null,//额度最大
        val quota_min:String?=null,//额度最小
        val state:String?=null,//状态

        val monthly_repayment:String?=null,//月还
        val period:String?=null,//期数

)

/*
 * Carries one order's display fields as nullable strings and makes them Parcelable. writeToParcel
 * writes the nine fields in declaration order, and CREATOR's createFromParcel reads them back by
 * position in that same order, so both lists must change together or values land in the wrong
 * fields.
 */
package uni.ddzw123.mvp.model

import android.os.Parcel
import android.os.Parcelable

data class QueryOrderItem(
    val id: String? = null,

    val order_id: String? = null,

    val logo: String? = null,

    val merchant_name: String? = null,

    val goods_name: String? = null,

    val goods_attr: String? = null,

    val cover: String? = null,

    val order_status: String? = null,

    val create_time: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QueryOrderItem> =
            object : Parcelable.Creator<QueryOrderItem> {
                override fun createFromParcel(parcel: Parcel): QueryOrderItem {
                    // Arguments are positional: each readString fills the next constructor
                    // parameter, matching the write order from id to create_time.
                    return QueryOrderItem(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<QueryOrderItem?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(order_id)
        parcel.writeString(logo)
        parcel.writeString(merchant_name)
        parcel.writeString(goods_name)
        parcel.writeString(goods_attr)
        parcel.writeString(cover)
        parcel.writeString(order_status)
        parcel.writeString(create_time)
    }
}

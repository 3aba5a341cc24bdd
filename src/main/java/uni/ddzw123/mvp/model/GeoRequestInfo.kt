/*
 * Mutable holder for five nullable geo_* strings, each defaulting to null.
 */
package uni.ddzw123.mvp.model

data class GeoRequestInfo(
    var geo_coord : String? = null,
    var geo_loc : String? = null,
    var geo_province : String? = null,
    var geo_city : String? = null,
    var geo_district : String? = null,
) {
}

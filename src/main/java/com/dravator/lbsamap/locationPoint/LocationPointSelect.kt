/*
 * Parcelable page data for location picking: LocationPageConfig carries a map type and the
 * gaoDeMap flag, and LocationPointEntity carries a chosen place's name and coordinates. Each class
 * writes its fields in a fixed order, and its CREATOR reads them back in that same order.
 */
package com.dravator.lbsamap.locationPoint

import android.os.Parcel
import android.os.Parcelable

object LocationPointSelect {

    /** 选点页设置：地图类型，是否高德地图（列表选点不显示地图，只随页面带上） */
    class LocationPageConfig() : Parcelable {
        /**
         * Defaults to 0 until setMapType is called.
         */
        private var mapType = 0
        private var gaoDeMap = false

        /**
         * Reads mapType and then the flag, in writeToParcel's order.
         */
        private constructor(parcel: Parcel) : this() {
            mapType = parcel.readInt()
            // The flag travels as an int, and only 1 reads back as true.
            gaoDeMap = parcel.readInt() == 1
        }

        fun setMapType(mapType: Int) {
            this.mapType = mapType
        }

        fun setGaoDeMap(gaoDeMap: Boolean) {
            this.gaoDeMap = gaoDeMap
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(mapType)
            // Parcel has no direct Boolean write here, so the flag is written as 1 or 0.
            dest.writeInt(if (gaoDeMap) 1 else 0)
        }

        override fun describeContents() = 0

        /**
         * A companion object named CREATOR is exposed as the static CREATOR field that Parcelable
         * requires.
         */
        companion object CREATOR : Parcelable.Creator<LocationPageConfig> {
            override fun createFromParcel(parcel: Parcel) = LocationPageConfig(parcel)
            override fun newArray(size: Int) = arrayOfNulls<LocationPageConfig>(size)
        }
    }
}

/** 选中的地点 */
class LocationPointEntity(val addressName: String, val latitude: Double, val longitude: Double) : Parcelable {

    /**
     * Name first, then latitude, then longitude. createFromParcel reads them in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addressName)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LocationPointEntity> {
        override fun createFromParcel(parcel: Parcel) =
            LocationPointEntity(parcel.readString()!!, parcel.readDouble(), parcel.readDouble())
        override fun newArray(size: Int) = arrayOfNulls<LocationPointEntity>(size)
    }
}

/*
 * Page arguments for a web page that can travel in a Bundle as a Parcelable. UrlActivity and
 * UrlChannelFragment read url from it under the key web_bean.
 */
package com.dravator.basic.dao.model.others

import android.os.Parcel
import android.os.Parcelable

/** 网页页面参数 */
class WebBean(val type: Int, val title: String?, val url: String?) : Parcelable {
    override fun describeContents() = 0

    /**
     * Write order is type, title, url. createFromParcel must read in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(title)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebBean> {
            // The reads mirror writeToParcel's order. A null title or url comes back as null.
            override fun createFromParcel(source: Parcel) = WebBean(source.readInt(), source.readString(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<WebBean>(size)
        }
    }
}

/*
 * Channel data: ChannelBean can travel in a Bundle as a Parcelable, and ChannelListResult pairs a
 * parent channel id with its child list.
 */
package com.dravator.basic.dao.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * All four fields may be null, and writeString and readString carry nulls through a parcel.
 */
class ChannelBean(val id: String?, val name: String?, val alias: String?, val linkUrl: String?) : Parcelable {
    override fun describeContents() = 0

    /**
     * The field order here is id, name, alias, linkUrl. createFromParcel reads the same order, so
     * reordering one side swaps values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(alias)
        dest.writeString(linkUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChannelBean> {
            override fun createFromParcel(source: Parcel) =
                ChannelBean(source.readString(), source.readString(), source.readString(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<ChannelBean>(size)
        }
    }
}

/** 栏目列表：上级栏目 id 与其下的栏目 */
class ChannelListResult(val id: String?, val list: List<ChannelBean>?)

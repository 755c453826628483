package app.platform.commons.binding.item

import android.os.Parcel
import android.os.Parcelable

/** An entry of an options sheet: its id, title (string resource) and icon (drawable resource). */
data class BottomSheetOption(val id: Int, val title: Int, val icon: Int) : Parcelable {

    /**
     * Written in constructor order; createFromParcel reads the three ints back in the same order,
     * so a change must touch both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(title)
        parcel.writeInt(icon)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BottomSheetOption> {
        override fun createFromParcel(parcel: Parcel) =
            BottomSheetOption(parcel.readInt(), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<BottomSheetOption>(size)
    }
}

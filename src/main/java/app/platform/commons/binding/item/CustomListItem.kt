package app.platform.commons.binding.item

import android.os.Parcel
import android.os.Parcelable

/** One of the patron's lists in the "add to list" sheet, checked when the record is already in it. */
data class CustomListItem(val id: Int, val listName: String, val isChecked: Boolean) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(listName)
        // The flag travels as 1 or 0 and is read back as true only for 1.
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CustomListItem> {
        override fun createFromParcel(parcel: Parcel) =
            CustomListItem(parcel.readInt(), parcel.readString() ?: "", parcel.readInt() == 1)

        override fun newArray(size: Int) = arrayOfNulls<CustomListItem>(size)
    }
}

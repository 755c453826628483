/*
 * Describes one download command for a content item: which content, an optional part and chapter,
 * the license, the action, how far to fetch and whether WiFi is required. Requests are Parcelable,
 * written and read field by field in one fixed order. Equality treats two requests as the same
 * when their ids match, or else when content, part, chapter and type match. Because the hash
 * ignores the id, a hashed lookup finds a stored request with the same content, part, chapter and
 * type even when its id differs.
 */
package io.audioengine.mobile

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class DownloadRequest(/** The download request id **/
    val id: String = UUID.randomUUID().toString(),
    val contentId: String,
    /** An optional part. -1 if not in use **/
    val part: Int = CHAPTER_NOT_SET,
    /** An optional chapter id -1 if not in use **/
    val chapter: Int = CHAPTER_NOT_SET,
    /** An id for the license **/
    val licenseId: String,
    /** The action to take */
    var action: DownloadRequest.Action = Action.START,
    /** The type of download
     * values: SINGLE = will fetch chapter specified,
     * TO_END = will fetch from chapter spec to end of content, TO_END_WRAP will wrap when arriving at last chapter **/
    val type: DownloadRequest.Type = Type.TO_END_WRAP,
    /** True/False create a request only if WiFi is connected. */
    val restrictToWifi: Boolean = false) : Parcelable {

  /**
   * Each secondary constructor generates a new random id, so two requests built from the same
   * arguments have different ids yet still compare equal through the field checks in equals.
   */
  constructor(contentId: String, part: Int = CHAPTER_NOT_SET, chapter: Int = CHAPTER_NOT_SET, licenseId: String,
      action: Action = Action.START, type: Type = Type.TO_END_WRAP,
      restrictToWifi: Boolean = false) : this(UUID.randomUUID().toString(), contentId, part, chapter, licenseId, action, type,
      restrictToWifi)

  constructor(contentId: String, licenseId: String, action: Action = Action.START, type: Type = Type.TO_END_WRAP,
      restrictToWifi: Boolean = false) : this(UUID.randomUUID().toString(), contentId, CHAPTER_NOT_SET, CHAPTER_NOT_SET, licenseId, action, type,
      restrictToWifi)

  constructor(contentId: String, licenseId: String, restrictToWifi: Boolean = false) : this(UUID.randomUUID().toString(), contentId, CHAPTER_NOT_SET,
      CHAPTER_NOT_SET, licenseId, Action.START, Type.TO_END_WRAP, restrictToWifi)

  enum class Type {
    SINGLE,
    TO_END,
    TO_END_WRAP
  }

  enum class Action {
    START,
    STOP,
    PAUSE,
    PAUSE_ALL,
    CANCEL,
    CANCEL_ALL,
    DELETE,
    DELETE_ALL
  }

  companion object {
    const val CHAPTER_NOT_SET = -1
    @JvmField val CREATOR: Parcelable.Creator<DownloadRequest> = object : Parcelable.Creator<DownloadRequest> {

      override fun newArray(size: Int): Array<DownloadRequest?> {
        return arrayOfNulls(size)
      }

      override fun createFromParcel(parcel: Parcel): DownloadRequest {
        // Reads fields in exactly the order writeToParcel writes them; enum names are restored
        // with valueOf, which throws on an unknown name, and any nonzero int becomes true.
        return DownloadRequest(parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readString()!!,
            Action.valueOf(parcel.readString()!!), Type.valueOf(parcel.readString()!!), parcel.readInt() != 0)
      }
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != DownloadRequest::class.java) return false

    other as DownloadRequest

    // A matching id alone makes two requests equal; licenseId, action and restrictToWifi are never
    // compared.
    if (id == other.id) return true
    if (contentId != other.contentId) return false
    if (part != other.part) return false
    if (chapter != other.chapter) return false
    if (type != other.type) return false

    return true
  }

  override fun hashCode(): Int {
    // The id is left out so that requests passing the field checks in equals hash alike; with part
    // and chapter both -1, the result is ((h*31-1)*31-1)*31 plus the type hash, where h is the
    // contentId hash.
    var result = contentId.hashCode()
    result = 31 * result + part
    result = 31 * result + chapter
    result = 31 * result + type.hashCode()
    return result
  }

  override fun toString(): String {
    return "DownloadRequest(id='$id', contentId=$contentId, part=$part, chapter=$chapter, licenseId=$licenseId, type=$type, action=$action, restrictToWifi=$restrictToWifi)"
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(contentId)
    parcel.writeInt(part)
    parcel.writeInt(chapter)
    parcel.writeString(licenseId)
    parcel.writeString(action.name)
    parcel.writeString(type.name)
    // The boolean is stored as 1 or 0 and read back as true for any nonzero value.
    parcel.writeInt(if (restrictToWifi) 1 else 0)
  }
}

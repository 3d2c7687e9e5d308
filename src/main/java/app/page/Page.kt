/*
 * Page records a page's id, url, launch url, scroll values, type and an optional byte payload.
 * Gson annotations give the JSON names, and Parcel support lets it travel between components.
 * writeToParcel and PageCreator.createFromParcel must use the same field order. The companion
 * object supplies CREATOR and a Gson TypeAdapter that turns the bytes into Base64 text; that
 * adapter only takes effect once it is registered with Gson.
 */
package app.page

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import androidx.room.PrimaryKey
import com.google.gson.TypeAdapter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.util.UUID

class Page (
    @PrimaryKey
    @SerializedName("id")
    @Expose
    val id: String = UUID.randomUUID().toString(),
    @SerializedName("url")
    @Expose
    var url: String = "",
    @SerializedName("launchUrl")
    @Expose
    val launchUrl: String = "",
    @SerializedName("scrollY")
    @Expose
    var scrollY: Int = -1,
    @SerializedName("verticalOffset")
    @Expose
    private val verticalOffset: Int = -1,
    @SerializedName("type")
    @Expose
    var type: PageType = PageType.HOME,
    @SerializedName("byte")
    @Expose
    var bytes: ByteArray? = null
) : Parcelable {

    /**
     * Compares every constructor field except launchUrl, so two pages that differ only in
     * launchUrl are equal. bytes are compared by content, and null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Page
        if (id != other.id) return false
        if (url != other.url) return false
        if (scrollY != other.scrollY) return false
        if (verticalOffset != other.verticalOffset) return false
        if (type != other.type) return false
        if (bytes != null) {
            if (other.bytes == null) return false
            if (!bytes.contentEquals(other.bytes)) return false
        } else if (other.bytes != null) return false
        return true
    }
    /**
     * Mixes the same fields as equals with the multiplier 31, using contentHashCode for bytes and
     * 0 for null, so pages that are equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + scrollY
        result = 31 * result + verticalOffset
        result = 31 * result + type.hashCode()
        result = 31 * result + (bytes?.contentHashCode() ?: 0)
        return result
    }
    override fun describeContents(): Int = 0
    override fun toString(): String {
        // contentToString prints the array's values rather than its identity, under the JSON name
        // byte.
        return "Page(id=$id, url=$url, launchUrl=$launchUrl, scrollY=$scrollY, verticalOffset=$verticalOffset, type=$type, byte=${bytes?.contentToString()})"
    }
    class PageCreator : Parcelable.Creator<Page> {
        /**
         * Reads in the exact order writeToParcel writes. The !! throws on a null string slot, and
         * valueOf throws unless the string is a PageType name.
         */
        override fun createFromParcel(parcel: Parcel) = Page(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            PageType.valueOf(parcel.readString()!!),
            parcel.createByteArray()
        )
        override fun newArray(size: Int): Array<Page?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Page> = PageCreator()
        /**
         * A JSON null maps to null. Any other value must be a Base64 string; for example, bytes
         * 1,2,3 encode to "AQID" followed by the newline that DEFAULT adds.
         */
        private val BYTE_ARRAY_ADAPTER: TypeAdapter<ByteArray> =
            object : TypeAdapter<ByteArray>() {
                @Throws(IOException::class)
                override fun read(`in`: JsonReader): ByteArray? {
                    // nextNull consumes the null token, so the reader is left past it before null
                    // is returned.
                    return if (`in`.peek() == JsonToken.NULL) {
                        `in`.nextNull()
                        null
                    } else {
                        Base64.decode(
                            `in`.nextString(),
                            Base64.DEFAULT
                        )
                    }
                }

                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: ByteArray?) {
                    if (value == null) {
                        out.nullValue()
                    } else {
                        out.value(Base64.encodeToString(value, Base64.DEFAULT))
                    }
                }
            }

        fun getByteArrayAdapter(): TypeAdapter<ByteArray> = BYTE_ARRAY_ADAPTER
    }
    /**
     * type is written by name, and writeByteArray accepts a null array, which createByteArray
     * reads back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url)
        dest.writeString(launchUrl)
        dest.writeInt(scrollY)
        dest.writeInt(verticalOffset)
        dest.writeString(type.name)
        dest.writeByteArray(bytes)
    }
}

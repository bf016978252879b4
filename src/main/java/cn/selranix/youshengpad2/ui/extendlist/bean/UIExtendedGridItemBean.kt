/*
 * Holds one grid row's cell strings plus optional column weights, and writes itself to a Parcel
 * through the hand-written Parceler in the companion object. When no weights are stored, reading
 * weights gives a default split for rows of two to five cells.
 */
package cn.selranix.youshengpad2.ui.extendlist.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.Vector

import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Keep
@Parcelize
class UIExtendedGridItemBean() : Parcelable {
    var id: Int = -1
    var row: List<String> = Vector<String>()

    var weights: Vector<Float> = Vector()
        get() {
            var vector = Vector<Float>()
            // With an empty field and three cells, the result is 0.6, 0.3, 0.1; with one or six
            // cells, the empty stored vector comes back. Defaults are a new vector on each call,
            // so changing them does not store them.
            if (field.isEmpty()) {
                when (row.size) {
                    2 -> {
                        vector.addAll(arrayListOf(0.4f, 0.6f))
                    }
                    3 -> {
                        vector.addAll(arrayListOf(0.6f, 0.3f, 0.1f))
                    }
                    4 -> {
                        vector.addAll(arrayListOf(0.25f, 0.25f, 0.25f, 0.25f))
                    }
                    5 -> {
                        vector.addAll(arrayListOf(0.2f, 0.2f, 0.2f, 0.2f, 0.2f))
                    }
                    else -> {
                        vector = field
                    }
                }
            } else {
                vector = field
            }
            return vector
        }

    companion object : Parceler<UIExtendedGridItemBean> {
        override fun UIExtendedGridItemBean.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeStringList(row)
            // This goes through the getter, so a row using defaults writes those defaults, and the
            // copy read back has them stored.
            parcel.writeFloatArray(weights.toFloatArray())
        }

        override fun create(parcel: Parcel): UIExtendedGridItemBean = UIExtendedGridItemBean().apply {
            id = parcel.readInt()
            // A null list from the parcel becomes an empty row.
            row = Vector(parcel.createStringArrayList().orEmpty())
            weights = parcel.createFloatArray()?.toCollection(Vector()) ?: Vector()
        }
    }
}

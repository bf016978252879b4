/*
 * Holds one grid row's cell strings and an id, plus column weights. When no weights are assigned,
 * the weights getter derives them from the cell count, so callers can size columns without setting
 * any.
 */
package cn.selranix.youshengpad2.ui.gridlist

import android.annotation.SuppressLint
import android.os.Parcelable
import java.util.Vector
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
class UIGridItemBean : Parcelable{
    // Falls back to default column weights for 2 to 5 columns when none are set
    var weights : Vector<Float> = Vector()
        get() {
            // Defaults are built fresh on each read and never stored. For example, with three
            // cells and nothing set, the getter returns 0.6, 0.3, 0.1.
            if (field.isEmpty()) {
                var list: Vector<Float> = Vector()
                when (row.size) {
                    2 -> {
                        list.addAll(arrayListOf(0.4f,0.6f))
                    }
                    3 -> {
                        list.addAll(arrayListOf(0.6f,0.3f, 0.1f))
                    }
                    4 ->{
                        list.addAll(arrayListOf(0.25f,0.25f,0.25f,0.25f))
                    }
                    5->{
                        list.addAll(arrayListOf(0.2f,0.2f,0.2f,0.2f, 0.2f))
                    }
                    else -> {
                        // Other cell counts get the empty field back, so no weights apply.
                        list = field
                    }
                }
                return list
            }
            return field
        }
    var row : List<String> = Vector()

    var id : Int = -1
}

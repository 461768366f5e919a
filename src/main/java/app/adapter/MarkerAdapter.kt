/*
 * Lists Marker entries with the item_marker layout. A marker whose status is exactly "ACCUM WITH
 * WASTE" gets a red pin, a waste status line and a visible info icon; every other marker gets a
 * grey pin and a hidden icon. A tap on the row calls onClick, and a tap on the info icon calls
 * onInfoClick, which only the red-pin branch connects.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Marker
import app.res.ViewIds

class MarkerAdapter(
    private val markers: List<Marker>,
    val onClick: (Marker) -> Unit,
    val onInfoClick: (Marker) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class MarkerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: Marker) {
            itemView.findViewById<TextView>(ViewIds.markerName).text = item.name

            // The comparison is exact and case-sensitive, so any other spelling falls into the
            // grey branch. Each branch sets the text, the pin and the icon visibility, because a
            // recycled row would otherwise keep the previous marker's look.
            if (item.status == "ACCUM WITH WASTE") {
                itemView.findViewById<TextView>(ViewIds.markerStatus).text = "Waste items available"
                itemView.findViewById<ImageView>(ViewIds.markerPin).setImageResource(R.drawable.ic_pin_red)

                itemView.findViewById<ImageView>(ViewIds.markerInfo).apply {
                    visibility = View.VISIBLE
                    setOnClickListener { onInfoClick(item) }
                }
            } else {
                itemView.findViewById<TextView>(ViewIds.markerStatus).text = "No accumulation areas"
                itemView.findViewById<ImageView>(ViewIds.markerPin).setImageResource(R.drawable.ic_pin_grey)
                // INVISIBLE keeps the icon's space in the layout, so rows stay aligned. Any old
                // click listener stays attached but gets no taps while the icon is hidden.
                itemView.findViewById<ImageView>(ViewIds.markerInfo).visibility = View.INVISIBLE
            }

            itemView.findViewById<ConstraintLayout>(ViewIds.markerLayout).setOnClickListener {
                onClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MarkerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_marker, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (markers.isNotEmpty()) {
            (holder as MarkerViewHolder).bind(markers[position])
        }
    }

    override fun getItemCount() = markers.size
}

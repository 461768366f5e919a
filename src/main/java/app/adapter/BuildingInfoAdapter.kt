/*
 * Lists BuildingInfo records in a RecyclerView using the item_map_info layout, with no click
 * handling. Each row shows the name, a source line built from the date and profile ID, and a type
 * label.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnelin.waste.R
import com.talnelin.waste.model.entity.BuildingInfo

import app.res.ViewIds

class BuildingInfoAdapter(
    private val info: List<BuildingInfo>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class InfoViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        @SuppressLint("SetTextI18n")
        fun bind(item: BuildingInfo){
            itemView.findViewById<TextView>(ViewIds.mapInfoName).text = item.name
            itemView.findViewById<TextView>(ViewIds.mapInfoSource).text = "From ${item.date} in profile ${item.profileId}"
            // Only a recType of exactly "D" is labelled Drum, and any other value shows Item.
            if (item.recType == "D"){
                itemView.findViewById<TextView>(ViewIds.mapInfoType).text = "Drum"
            } else {
                itemView.findViewById<TextView>(ViewIds.mapInfoType).text = "Item"
            }
        }
    }

    override fun getItemCount(): Int = info.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast cannot fail since onCreateViewHolder only creates InfoViewHolder.
        holder as InfoViewHolder
        holder.bind(info[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        InfoViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_map_info, parent, false)
        )
}

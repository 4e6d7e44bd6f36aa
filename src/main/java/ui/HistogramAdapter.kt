package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.renvarel.transitkpp.R
import state.HistogramBar

/** Shows each bar of a histogram as a column of its height and width, with its title below. */
class HistogramAdapter : RecyclerView.Adapter<HistogramAdapter.BarHolder>() {

    private var items: List<HistogramBar> = emptyList()

    fun setItems(list: List<HistogramBar>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BarHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_histogram_bar, parent, false))

    override fun onBindViewHolder(holder: BarHolder, position: Int) {
        val bar = items[position]
        holder.barView.run {
            layoutParams = layoutParams.also {
                it.height = bar.height
                it.width = bar.columnWidth
            }
            setBackgroundColor(context.getColor(R.color.checkpoint_histogram_color))
        }
        holder.titleTv.run {
            text = bar.title
            // Untitled bars keep the title's space so all bars share one baseline.
            visibility = if (bar.title == null) View.INVISIBLE else View.VISIBLE
        }
    }

    class BarHolder(view: View) : RecyclerView.ViewHolder(view) {
        val barView: View = view.findViewById(R.id.histogramBarView)!!
        val titleTv: TextView = view.findViewById(R.id.histogramBarTitleTv)!!
    }
}

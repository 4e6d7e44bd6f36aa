/*
 * Builds the home screen, wires the list adapter and three LiveData renderers to the shared
 * HomeViewModel, and turns row actions into view-model calls launched in its scope. The view model
 * comes from the app container's factory through ViewModelProvider, so every obtainViewModel call
 * made for this activity returns the same instance. A row action first publishes an updated list,
 * such as a row showing its spinner, and then launches the load that replaces it.
 */
package ru.renvarel.transitkpp.presentation.home

import android.app.AlertDialog
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.converter.TransitHelper
import app.home.list.HomeListAdapter
import app.sync.CheckpointsCallback
import app.sync.FunctionObserver
import app.sync.HomeAction
import app.sync.HomeActivityRef
import app.sync.HomeStateRenderer
import app.sync.HomeViewModel
import app.sync.SyncStepContinuation
import app.sync.changeEntrance
import app.sync.loadHistogram
import app.sync.loadTodayHistogram
import databinding.HomeBinding
import model.CheckpointState
import model.PeriodLabel
import ru.renvarel.transitkpp.App
import ru.renvarel.transitkpp.R
import util.launch
import util.viewModelScope

/** The list of checkpoints with their waiting times, under the loading and error states. */
class HomeActivity : ComponentActivity() {

    /**
     * Assigned in onCreate; reading it before then throws.
     */
    lateinit var binding: HomeBinding

    /**
     * Created with the activity, before onCreate, and handed this activity through
     * HomeActivityRef.
     */
    @JvmField
    val adapter = HomeListAdapter({ HomeAction(0, this).invoke() }, HomeActivityRef(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned first because every later step reaches the views through it.
        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A RecyclerView lays out no items until it has a layout manager.
        binding.listRv.layoutManager = LinearLayoutManager(this)
        binding.listRv.adapter = adapter

        val vm = obtainViewModel(this)
        // Renderers 0, 1 and 2 pair with state, items and refreshing; observing with this activity
        // delivers updates only while it is started and drops the observers when it is destroyed.
        vm.stateLiveData.observe(this, FunctionObserver(HomeStateRenderer(this, 0)))
        vm.itemsLiveData.observe(this, FunctionObserver(HomeStateRenderer(this, 1)))
        vm.refreshingLiveData.observe(this, FunctionObserver(HomeStateRenderer(this, 2)))
        // Loads only on a fresh start, not when the activity is recreated with saved state.
        if (savedInstanceState == null) vm.loadCheckpoints()

        // A refresh keeps the list on screen: its callbacks only end the spinner.
        binding.contentSRL.setOnRefreshListener {
            vm.refreshingLiveData.value = true
            launch(
                viewModelScope(vm),
                SyncStepContinuation(vm, CheckpointsCallback(vm, 3), CheckpointsCallback(vm, 2), null)
            )
        }
        binding.stateView.layout.retryBtn.setOnClickListener { HomeAction(1, this).invoke() }
    }

    // 0 changes the entrance, 1 opens or closes the row, 2 chooses the histogram's period.
    fun onCheckpointAction(state: CheckpointState, action: Int) {
        // Fetched from the provider on every call, which returns the same view model as in
        // onCreate.
        val vm = obtainViewModel(this)
        when (action) {
            0 -> launch(viewModelScope(vm)) { vm.changeEntrance(state.id, state.details.id) }
            1 -> {
                // The toggled list is published first, so the row opens or closes at once, before
                // any load.
                vm.publishItems(vm.toggleItem(state.id))
                // An opened row without a histogram yet loads today's.
                if (!state.details.expanded && state.details.override == null) {
                    // state still holds the values from before the toggle, so this branch runs
                    // only when a closed row without a period is opening; period 0 is today, the
                    // dialog's first choice.
                    publishLoading(vm, state, TransitHelper.buildPeriodLabel(this, 0))
                    // Launched only after the spinner is published, so the spinner cannot
                    // overwrite the loaded histogram.
                    launch(viewModelScope(vm)) { vm.loadTodayHistogram(state.id, state.details.id) }
                }
            }
            // The chosen item index is the period: 0 today, 1 weekdays, 2 weekends, the same order
            // as RemoteApi's timeInterval.
            2 -> AlertDialog.Builder(this)
                .setTitle(R.string.period_common_text)
                .setItems(
                    arrayOf<CharSequence>(
                        getString(R.string.period_text_today),
                        getString(R.string.period_text_weekdays),
                        getString(R.string.period_text_weekends),
                    )
                ) { _, period ->
                    val label = TransitHelper.buildPeriodLabel(this, period)
                    // Shows the row's spinner under the new label before the load starts.
                    publishLoading(vm, state, label)
                    // Uses the state captured when the dialog was opened, so the ids come from
                    // that moment.
                    launch(viewModelScope(vm)) { vm.loadHistogram(state.id, state.details.id, label) }
                }
                .show()
        }
    }

    // A null histogram shows the row's spinner until the period's data arrives.
    private fun publishLoading(vm: HomeViewModel, state: CheckpointState, label: PeriodLabel) =
        vm.publishItems(HomeViewModel.withPeriodForItem(vm, state.id, label, null))

    companion object {
        // @JvmStatic makes it callable from Java as HomeActivity.obtainViewModel; the container's
        // factory builds HomeViewModel on the first request.
        @JvmStatic
        fun obtainViewModel(activity: HomeActivity): HomeViewModel =
            ViewModelProvider(activity, App.container.viewModelFactory).get(HomeViewModel::class.java)
    }
}

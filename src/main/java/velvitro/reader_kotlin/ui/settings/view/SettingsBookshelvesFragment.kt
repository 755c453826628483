/*
 * Lets the user pick the bookshelf download policy (always, never, or up to a size chosen from a
 * spinner) and a Wi-Fi-only switch. onCreateView inflates the binding, fills the spinner from the
 * view model's sizeList, wires the listeners and subscribes to the view model. User actions go to
 * the view model through its set and notify methods. The observed status, position, spinnerValue
 * and onlywifi values drive the checkboxes, spinner and switch back.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import app.base.ui.MainPaneFragment
import app.utils.DeviceUtils
import app.common.utils.widget.SizeListAdapter
import app.core.databinding.FragmentSettingsBookshelvesBinding
import app.core.settings.model.DownloadStatus
import es.velvitro.edutecarm.R
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsBookshelvesViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsBookshelvesFragment : MainPaneFragment(), View.OnClickListener {
    //region ========================= Properties =========================

    private lateinit var binding: FragmentSettingsBookshelvesBinding
    /**
     * Holds the inflated binding root, which createPlaceholderView hands out. It stays null until
     * onCreateView runs.
     */
    private var rootView: View? = null

    private val viewModel by viewModel<SettingsBookshelvesViewModel>()
    private lateinit var adapter: SizeListAdapter

    //endregion

    //region ====================== Lifecycle Events =========================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsBookshelvesBinding.inflate(inflater, container, false)
        rootView = binding.root

        setupSpinner()
        setupListeners()
        observeViewModel()
        // The binding root is not returned directly. The base class builds the returned view, and
        // the root reaches it through createPlaceholderView.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object SettingsBookshelvesFactory {
        /**
         * Both factory methods return a new fragment with no arguments.
         */
        fun createFragment(): SettingsBookshelvesFragment {
            return SettingsBookshelvesFragment()
        }

        fun create() = createFragment()
    }
    //endregion

    //region ======================== Public Methods =========================

    override fun onResume() {
        super.onResume()
        // When offline, the error titled with the bookshelves string is shown before the view
        // model is told about the resume. The same check also runs in onViewCreated.
        if (!DeviceUtils.isNetworkAvailable(requireContext())) {
            val title = requireContext().getString(R.string.BOOKSHELVES)
            showError(title, true)
        }
        viewModel.notifyOnResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!DeviceUtils.isNetworkAvailable(requireContext())) {
            val title = requireContext().getString(R.string.BOOKSHELVES)
            showError(title, true)
        }
    }

    //endregion

    //region ===================== Protected Methods =========================

    override fun onClick(v: View) {
        // The three choices are exclusive. Each checkbox and its container route here, and every
        // branch sets all three boxes explicitly. A click on an already checked box toggles it off
        // first, and this handler then checks it again.
        when (v.id) {
            R.id.check_always_download,
            R.id.container_always_download -> {
                binding.checkAlwaysDownload.isChecked = true
                binding.checkSelectSizeDownload.isChecked = false
                binding.checkNeverDownload.isChecked = false
                viewModel.setAlwaysDownload()
            }
            R.id.check_never_download,
            R.id.container_never_download -> {
                binding.checkAlwaysDownload.isChecked = false
                binding.checkSelectSizeDownload.isChecked = false
                binding.checkNeverDownload.isChecked = true
                viewModel.notifyNeverDownload()
            }
            R.id.check_select_size_download,
            R.id.container_size_download -> {
                binding.checkAlwaysDownload.isChecked = false
                binding.checkSelectSizeDownload.isChecked = true
                binding.checkNeverDownload.isChecked = false
                viewModel.notifySelectSizeDownload()
            }
        }
    }

    override fun createPlaceholderView(): View {
        // The !! throws if this is called before onCreateView has assigned rootView.
        return rootView!!
    }
    //endregion

    //region ========================= Private Methods =========================

    private fun setupListeners() {
        binding.sizeSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // The selected entry's text is parsed as an Int, so "50" becomes 50. Every
                    // sizeList entry must be numeric, or toInt throws NumberFormatException. The
                    // same text fills the label's format string.
                    viewModel.selectSizeDownload(parent.getItemAtPosition(position).toString().toInt())
                    binding.labelSizeDownload.text = String.format(
                        getString(R.string.STRING_SETTINGS_SELECT_SIZE_DOWNLOAD_LABEL),
                        parent.getItemAtPosition(position) as String)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // When the selection vanishes, the spinner falls back to the first size.
                    binding.sizeSpinner.setSelection(0)
                }
            }

        binding.wifiSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onWifiSwitchChanged(buttonView, isChecked)
        }

        binding.checkNeverDownload.setOnClickListener(this)
        binding.containerNeverDownload.setOnClickListener(this)

        binding.checkSelectSizeDownload.setOnClickListener(this)
        binding.containerSizeDownload.setOnClickListener(this)

        binding.checkAlwaysDownload.setOnClickListener(this)
        binding.containerAlwaysDownload.setOnClickListener(this)
    }

    private fun onWifiSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        viewModel.notifyWifiSwitchChanged(isChecked)
    }

    private fun observeViewModel() {
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.status.observe(viewLifecycleOwner, { onStatusChanged(it) })
        viewModel.position.observe(viewLifecycleOwner, { onPositionChanged(it) })
        viewModel.spinnerValue.observe(viewLifecycleOwner, { onSpinnerValueChanged(it) })
        viewModel.onlywifi.observe(viewLifecycleOwner, { onOnlyWifiChanged(it) })
    }

    private fun onStatusChanged(state: DownloadStatus) {
        // Status codes: 0 always download, 1 size limited, 2 never download
        when (state.code) {
            // Only the matching box is set here, and codes other than 0, 1 and 2 leave all boxes
            // unchanged.
            0 ->
                binding.checkAlwaysDownload.isChecked = true
            1 ->
                binding.checkSelectSizeDownload.isChecked = true
            2 ->
                binding.checkNeverDownload.isChecked = true
        }
    }

    private fun onPositionChanged(s: String) {
        // Looks up the posted string's index in the adapter and passes that index to selectItem.
        adapter.selectItem(adapter.getPosition(s))
    }

    private fun onSpinnerValueChanged(integer: Int?) {
        val sizeList = viewModel.sizeList
        // The Int is matched against the string list by its text, so 50 matches "50". A null value
        // is looked up as "null".
        binding.sizeSpinner.setSelection(sizeList.indexOf(integer.toString()))
    }

    private fun onOnlyWifiChanged(b: Boolean) {
        binding.wifiSwitch.isChecked = b
    }

    private fun setupSpinner() {
        // context is non-null while onCreateView runs. The !! throws only if this is called while
        // the fragment is detached.
        adapter = context?.let {
            SizeListAdapter(it, R.layout.spinner_view_text_item_with_padding, viewModel.sizeList)
        }!!
        binding.sizeSpinner.adapter = adapter
    }
    //endregion
}

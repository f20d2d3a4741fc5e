/*
 * Provides a generic base activity that ties a ViewBinding, a ViewModel and an optional UI
 * experiment to the ViewDescriptor from getExperienceConfig. It forwards lifecycle, configuration,
 * intent and sharing events to the sharing handler of ConfigHolder.fontProvider. onCreate sets the
 * layout direction, notifies the handler, creates the ViewModel, assigns the experiment and calls
 * onSetupComplete. Later, each setContentView runs setupWindow, which colours the status bar and
 * calls onExperimentReady and onConfigChanged. Helpers cover toolbars, scrolling lists to the top
 * and a selection bottom sheet that onStop hides.
 */
package com.fendevik.support.core_ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.LayoutDirection
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding2.LayoutSelectionBottomSheetBinding
import app.locale.LocaleManager
import app.locale.ViewDescriptor
import app.locale.getColorCompat as colorOf
import app.options.OptionsAdapter
import app.share.callbacks.OnItemSelectedListener
import app.share.callbacks.ViewProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fendevik.support.core_ui.model.SharableObject
import com.fendevik.support.core_ui.utilities.UiExperiment
import com.fendevik.support.core_ui.view.SharableView

/**
 * Subclasses fix B, T and S; getExperienceConfig must supply a ViewModel class usable as T and an
 * experiment of type S or none.
 */
abstract class BaseActivity<B : ViewBinding, T : BaseViewModel, S : UiExperiment> :
    AppCompatActivity() {
    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: T
    var experiment: S? = null
        private set
    /**
     * Never assigned in this class, so subclasses must set it before any read.
     */
    lateinit var viewBinding: B

    /**
     * Set by showSelectionSheet and kept after that sheet is dismissed; onStop uses it to hide the
     * sheet.
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
        private set
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Read once when the activity object is constructed; if fontProvider is null at that moment,
     * every handler call in this instance is skipped even if fontProvider is set later.
     */
    private val listener = ConfigHolder.fontProvider?.sharingHandler
    abstract fun getExperienceConfig(): ViewDescriptor
    /**
     * Runs after each setContentView call, so these callbacks fire once per content change rather
     * than once per activity.
     */
    private fun setupWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.let {
                it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                it.statusBarColor = this@BaseActivity.colorOf(ColorRes.color_primary_dark_blue)
            }
        }
        // The experiment is assigned in onCreate, so this fires only when setContentView is called
        // after super.onCreate has set it.
        experiment?.let { onExperimentReady(it) }
        // Gives subclasses the starting configuration through the same hook that later changes
        // use.
        onConfigChanged(resources.configuration)
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the context with locale settings before the activity uses its resources; a null
        // context is passed on unchanged.
        super.attachBaseContext(newBase?.let { LocaleManager.createLocalizedContext(it, true)  } ?: newBase )
    }

    open fun onExperimentReady(uiExperiment: S) {

    }

    open fun onConfigChanged(configuration: Configuration) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onConfigChanged(newConfig)
        // The subclass hook runs before the handler is notified.
        listener?.onConfigurationChanged(this, getExperienceConfig(),newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Apply the layout direction of the current locale to the whole window
        window?.decorView?.layoutDirection = if(!LocaleManager.isLtr(this))
            LayoutDirection.RTL else LayoutDirection.LTR

        listener?.onCreate(this, getExperienceConfig())
        // The launching intent also goes through onNewIntent, so the handler treats the first
        // intent and later ones alike.
        listener?.onNewIntent(this, getExperienceConfig(), intent)

        // ViewModelProvider returns the same instance across configuration changes, so view model
        // state outlives activity recreation.
        viewModel = ViewModelProvider(this).get(getExperienceConfig().getViewModelClassType<T>())
        getExperienceConfig().getExperiment<S>()?.let{
            experiment = it as S
        }
        onSetupComplete()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // onSetupComplete reads the new intent, and the sharing handler gets it as in onCreate
        setIntent(intent)
        intent?.let { listener?.onNewIntent(this, getExperienceConfig(), it) }
        onSetupComplete()
    }

    override fun onPause() {
        super.onPause()
        listener?.onPause(this, getExperienceConfig())
    }

    override fun onResume() {
        super.onResume()
        listener?.onResume(this, getExperienceConfig())
    }

    override fun onStart() {
        super.onStart()
        listener?.onStart(this, getExperienceConfig())
    }

    override fun onStop() {
        super.onStop()
        listener?.onStop(this, getExperienceConfig())

        // Hides the selection sheet when the activity stops; the dialog field is not cleared here,
        // only by the sheet's dismiss listener.
        bottomSheetBehavior?.let {
            it.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Called at the end of onCreate, after the UI experiment (if any) has been set,
     * and again after onNewIntent is received.
     */
    open fun onSetupComplete() {

    }

    open fun scrollToTop(recyclerView: RecyclerView) {
        try {
            val manager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisiblePostion = manager.findFirstVisibleItemPosition()
            // Worked case: with item 20 first visible, the list jumps to item 7 and then animates
            // to 0, so the smooth scroll covers at most seven items; with item 3 visible, it
            // animates directly.
            if (firstVisiblePostion >= 7) {
                recyclerView.scrollToPosition(7)
            }
            recyclerView.smoothScrollToPosition(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * backBtnColor is a colour resource id resolved through colorOf, not a colour value.
     */
    fun setupToolbar(toolbar: Toolbar, backBtnColor: Int) {
        setSupportActionBar(toolbar)
        toolbar.setContentInsetsAbsolute(0, 0)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        toolbar.navigationIcon?.let {
            // Marks the existing navigation icon drawable invisible and tints it; without an icon
            // this block is skipped.
            it.setVisible(false, false)
            it.colorFilter =
                PorterDuffColorFilter(this@BaseActivity.colorOf(backBtnColor), PorterDuff.Mode.SRC_ATOP)
        }

        toolbar.title = ""
        // Navigation clicks go through the back dispatcher, so registered back callbacks handle
        // them.
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        setupWindow()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        setupWindow()
    }

    open fun share(
        sharableObject: SharableObject, network: Int, viewGenerator: ViewProvider<SharableView>?,
        analyticsEventKeyword:String, appDirectLink:String) {
        // With no handler the call does nothing.
        listener?.shareObject(this, getExperienceConfig(), sharableObject, network,
            analyticsEventKeyword, appDirectLink, viewGenerator)

    }

    /**
     * Builds a new bottom sheet listing selectionList, with selectedTrackIndex passed to
     * OptionsAdapter; parentView supplies layout parameters only, because the binding is inflated
     * unattached.
     */
    fun showSelectionSheet(
        headerTitle: String?, selectionList: List<String>,
        selectedTrackIndex: Int, parentView: ViewGroup, onListItemClickListener:
        OnItemSelectedListener<String>?
    ) {
        val bottomSheetBinding =
            LayoutSelectionBottomSheetBinding.inflate(layoutInflater, parentView, false)
        bottomSheetBinding.fakeShadow.visibility = View.GONE
        bottomSheetBinding.root.setBackgroundColor(colorOf(ColorRes.content2))
        // The title row stays hidden unless headerTitle is non-null.
        var title = View.GONE
        headerTitle?.let {
            bottomSheetBinding.sheetTitle.setTextColor(colorOf(ColorRes.primary_label))
            bottomSheetBinding.sheetTitle.setTypeface(
                ConfigHolder.fontProvider?.regularFont,
                Typeface.BOLD
            )
            bottomSheetBinding.sheetTitle.text = it
            title = View.VISIBLE
        }
        bottomSheetBinding.sheetTitle.visibility = title


        bottomSheetBinding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@BaseActivity)
            adapter = OptionsAdapter(
                this@BaseActivity, selectionList,
                selectedTrackIndex, onListItemClickListener
            )
        }
        bottomSheetDialog = BottomSheetDialog(this@BaseActivity).also { dialog ->
            dialog.setContentView(bottomSheetBinding.root)
            // The root gains a parent only after dialog.setContentView, and the
            // BottomSheetBehavior stored here is taken from that parent container.
            val parent = bottomSheetBinding.root.parent as View
            bottomSheetBehavior = BottomSheetBehavior.from(parent)
            dialog.show()
            // Clears only the dialog reference; bottomSheetBehavior keeps pointing at the last
            // sheet.
            dialog.setOnDismissListener {
                bottomSheetDialog = null
            }
        }
    }

    open fun showShareSheet(sharableObject: SharableObject, sheetTitle:String,
                       analyticsEventKeyword:String, appDirectLink:String,
                       copyUrlMessage:String,
                       viewGenerator: ViewProvider<SharableView>) {

        // Passes the whole share request to the handler; with no handler no sheet appears.
        listener?.shareWithSheet(this, getExperienceConfig(), sharableObject, sheetTitle,
            analyticsEventKeyword, appDirectLink, copyUrlMessage, viewGenerator)
    }

}

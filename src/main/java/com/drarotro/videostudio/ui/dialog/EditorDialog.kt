/*
 * Shows an editor panel by attaching views straight onto the activity's decor view rather than
 * opening a separate window. create takes a type's layout and presenter from DialogModelProvider
 * and inflates the layout. show wraps the layout in a bottom container above the navigation bar,
 * creates and binds the presenter with an AccessorBundle, and marks the type open in the view
 * model. dismiss clears observers, destroys and drops the presenter, animates out and marks the
 * type closed, so a dismissed instance binds no presenter if shown again.
 */
package com.drarotro.videostudio.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.kwai.bigshot.utils.ViewAnimUtils
import com.kwai.report.logging.ReportLogger
import butterknife.ButterKnife
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.smile.gifshow.annotation.provider.v2.AccessorBundle
import com.smile.gifshow.annotation.provider.v2.Accessors
import com.drarotro.videostudio.ui.model.EditorActivityViewModel

/**
 * Private; instances come only from the companion create or the FACTORY object, and both always
 * supply a non-null data holder.
 */
class EditorDialog private constructor(
    private val context: Context,
    private val args: Array<out Any>?,
    private val contentView: View,
    private var presenter: PresenterV2?,
    private val viewModel: EditorActivityViewModel?,
    private val type: EditorDialogType,
    private var dataHolder: EditorDataHolder
) {

    private var rootView: ViewGroup? = null
    private var maskView: View? = null
    private var containerLayout: FrameLayout? = null
    private var observerRegistry: ObserverRegistry<Any>? = null
    /**
     * Nothing in this class assigns it, so a mask click always dismisses.
     */
    private var dismissChecker: DismissChecker? = null

    companion object Factory {

        /**
         * A null dataHolder becomes a new empty holder, so panels share data only when callers
         * pass the same holder.
         */
        fun create(
            context: Context,
            params: Array<out Any>?,
            viewModel: EditorActivityViewModel?,
            type: EditorDialogType,
            dataHolder: EditorDataHolder?
        ): EditorDialog {
            val model = DialogModelProvider.createModel(type)
            val view = View.inflate(context, model.layout_id, null)
            return EditorDialog(
                context, params,
                view,
                model.presenter,
                viewModel,
                type,
                dataHolder ?: EditorDataHolder()
            )
        }

        /** The suit launcher's name for create. */
        fun createEditorDialog(
            context: Context,
            params: Array<out Any>?,
            viewModel: EditorActivityViewModel?,
            type: EditorDialogType,
            dataHolder: EditorDataHolder?
        ): EditorDialog = create(context, params, viewModel, type, dataHolder)
    }

    fun show(activity: AppCompatActivity) {
        ReportLogger.logDebug("EditorDialog", "show dialog type is $type,  presenter is $presenter")
        observerRegistry = ObserverRegistry.create(activity)
        val window = activity.window
        rootView = window.decorView as ViewGroup
        // This is the bottom margin for the container and the mask: the navigation bar
        // background's height, or 0 if that view is not found. For example, a 126 px bar lifts the
        // panel 126 px above the screen bottom.
        val height = rootView?.findViewById<View>(android.R.id.navigationBarBackground)?.height ?: 0
        if (isMaskEnabled()) {
            addMaskView(context, rootView, height)
        }
        addContainer(height)
        // ButterKnife binding sits between create and bind, so the presenter's view fields are set
        // before it receives its parameters.
        containerLayout?.run {
            presenter?.create(this)
            // the dialog presenter's @BindView fields are views of this panel
            presenter?.let { ButterKnife.bind(it, this) }
            // Caller args go first, then the registry, the data holder and this dialog, so the
            // presenter can reach all of them from the bundle. observerRegistry was assigned at
            // the start of show, so the !! holds.
            val paramsBundle = buildParams(
                args,
                observerRegistry!!,
                dataHolder,
                this@EditorDialog
            )
            presenter?.bind(paramsBundle)
        }

        //只有导出设置弹层才动画
        if (type == EditorDialogType.EXPORT_SETTINGS) {
            ViewAnimUtils.animateVisibility(
                containerLayout, containerLayout, rootView, true,
                maskView = maskView
            )
        }
        viewModel?.setDialogState(EditorDialogData(type, true))
    }

    /**
     * Caller items that are already AccessorBundles are merged whole. Any other non-null caller
     * item, and every internal param, is populated through the provider that Accessors returns for
     * its runtime class.
     */
    private fun buildParams(
        customParams: Array<out Any>?,
        vararg params: Any
    ): AccessorBundle {

        val accessorBundle = AccessorBundle()
        customParams?.forEach {
            if (it is AccessorBundle) {
                accessorBundle.merge(it)
            } else if (it != null) {
                Accessors.getInstance().getProviderOrDefault(it.javaClass).populate(accessorBundle, it)
            }
        }
        params.forEach {
            Accessors.getInstance().getProviderOrDefault(it.javaClass).populate(accessorBundle, it)
        }
        return accessorBundle
    }

    fun dismiss() {
        observerRegistry?.clear()
        observerRegistry = null
        presenter?.destroy()
        presenter = null
        ViewAnimUtils.animateVisibility(containerLayout, containerLayout, rootView, false, maskView = maskView)
        viewModel?.setDialogState(EditorDialogData(type, false))
    }

    /**
     * The mask is built only once. On a repeat call it is removed from rootView before being added
     * again, because adding a view that already has a parent throws.
     */
    private fun addMaskView(context: Context?, rootView: ViewGroup?, bottomMargin: Int) {
        if (context != null && rootView != null) {
            if (null == maskView) {
                maskView = View(context)
                maskView?.setBackgroundColor(Color.parseColor("#A0000000"))
            } else {
                rootView.removeView(maskView)
            }
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            params.bottomMargin = bottomMargin
            rootView.addView(maskView, params)
            maskView?.setOnClickListener {
                val checker = dismissChecker
                if (checker == null || checker.canDismiss()) {
                    dismiss()
                }
            }
        }
    }

    private fun addContainer(bottomMargin: Int) {
        containerLayout = FrameLayout(context).apply {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.BOTTOM
            params.bottomMargin = bottomMargin
            layoutParams = params
        }
        containerLayout?.addView(contentView)
        // A clickable content view consumes taps, so touches on the panel do not fall through to
        // the screen underneath.
        if (isContentClickable()) {
            contentView.isClickable = true
            contentView.isFocusable = true
        }
        rootView?.removeView(containerLayout)
        rootView?.addView(containerLayout)
    }

    /**
     * Fixed at false, so show never adds the mask and maskView stays null when it is passed to the
     * animations.
     */
    private fun isMaskEnabled(): Boolean {
        return false
    }

    private fun isContentClickable(): Boolean {
        return true
    }

    // --- added for H8: the panel presenters open dialogs through EditorDialog.FACTORY (the companion Factory) ---
    object FACTORY {
        /**
         * Delegates to the companion create; createEditorDialog below does exactly the same, so
         * either name yields an identical dialog.
         */
        fun create(
            context: Context,
            params: Array<out Any>?,
            viewModel: EditorActivityViewModel?,
            type: EditorDialogType,
            dataHolder: EditorDataHolder?
        ): EditorDialog = Factory.create(context, params, viewModel, type, dataHolder)

        fun createEditorDialog(
            context: Context,
            params: Array<out Any>?,
            viewModel: EditorActivityViewModel?,
            type: EditorDialogType,
            dataHolder: EditorDataHolder?
        ): EditorDialog = Factory.create(context, params, viewModel, type, dataHolder)
    }
}

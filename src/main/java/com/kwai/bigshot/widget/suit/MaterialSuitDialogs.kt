/*
 * Builds and immediately shows tip dialogs for a material suit: one over the photo picker and
 * three editor tips marked as steps one to three. Each function inflates its own layout and, where
 * the layout has one, puts the suit name in quotes. It then loads a Lottie asset asynchronously
 * and plays it on success, wraps the view in a BaseCustomDialog with the callbacks bound to its
 * buttons, and shows it. The functions keep no state of their own; the only shared thing they
 * touch is Lottie's global composition cache, keyed here by asset path. Nothing here enforces the
 * order of the steps; callers decide when each one appears.
 */
package com.kwai.bigshot.widget.suit

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.model.LottieCompositionCache
import com.kwai.common.android.StatusBarUtil
import com.kwai.photopick.album.ui.widget.BaseCustomDialog
import com.drarotro.R

/**
 * Stateless singleton: every call builds a fresh view and a fresh dialog, so calling a function
 * twice stacks two dialogs.
 */
object MaterialSuitDialogs {

    /**
     * Cancelable, but no cancel callback is registered, so dismissing by back or outside touch
     * reaches no caller code.
     */
    fun showPhotoPickSuitTip(
        activity: Activity,
        suitName: String,
        onConfirm: () -> Boolean
    ) {
        val view = View.inflate(
            activity,
            R.layout.user_tips_material_suit_photo_pick,
            null
        )
        // The non-null assertion throws NullPointerException if the layout lacks this id, while
        // the animation view lookups below use safe calls and just skip playback.
        val nameTV = view.findViewById<TextView>(R.id.material_suit_name_tip)!!
        // Wraps the name in curly quotes, e.g. "Summer" is shown as “Summer”; an empty name shows
        // just the two quote marks.
        nameTV.text = "“$suitName”"

        val confirmTV = view.findViewById<TextView>(R.id.material_suit_tip_confirm)
        val animationView = view.findViewById<LottieAnimationView>(R.id.material_suit_lottie_view)
        val animationUrl = "Lottie/materialSuit/updata.json"
        // Both listeners are success listeners on the load task. The first stores the composition
        // in the global cache under the raw asset path, and the second points the view at the same
        // path and starts playback. If loading fails, neither runs and the animation view stays
        // blank.
        LottieCompositionFactory.fromAsset(activity, animationUrl)
            .addListener(LottieListener<LottieComposition> { composition -> LottieCompositionCache.getInstance().put(animationUrl, composition) })
            .addListener(LottieListener { t ->
                animationView?.setAnimation(animationUrl)
                animationView?.playAnimation()
            })
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Offsets the card by the status bar height, so with a 72px bar the content starts 72px
        // down instead of under the bar.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(activity)
        // Each builder call is chained and show runs last via also, after the content view and its
        // layout params are set.
        BaseCustomDialog(activity)
            .setCancelable(true)
            .setClickAction(confirmTV, onConfirm)
            .setContentView(view, layoutParams).also { it.show() }
    }

    /**
     * 第一步提示
     */
    fun showSuitEditorTipOne(
        activity: Activity,
        suitName: String,
        onConfirm: () -> Boolean,
        onCancel: () -> Unit,
        onSkip: () -> Boolean
    ) {
        // Full-screen first step with confirm and skip buttons and a cancel callback. Unlike the
        // photo pick tip, dismissing the dialog here reaches the caller through onCancel.
        val view = View.inflate(
            activity,
            R.layout.user_tips_material_suit_editor_one,
            null
        )
        val nameTV = view.findViewById<TextView>(R.id.material_suit_editor_tip_one_name)!!
        nameTV.text = "“$suitName”"

        val confirmTV = view.findViewById<TextView>(R.id.material_suit_editor_tip_one_confirm)
        val skipTV = view.findViewById<TextView>(R.id.material_suit_editor_tip_one_skip)
        val animationUrl = "Lottie/materialSuit/downdata.json"
        // Each of the four animation views starts its own load of the same asset and caches it
        // under the same key. Each view begins playing when its own load succeeds, so the four may
        // start at slightly different moments.
        val animationViewOne =
            view.findViewById<LottieAnimationView>(R.id.material_suit_editor_tip_one_lottie_one)
        LottieCompositionFactory.fromAsset(activity, animationUrl)
            .addListener(LottieListener<LottieComposition> { composition -> LottieCompositionCache.getInstance().put(animationUrl, composition) })
            .addListener(LottieListener { t ->
                animationViewOne?.setAnimation(animationUrl)
                animationViewOne?.playAnimation()
            })
        val animationViewTwo =
            view.findViewById<LottieAnimationView>(R.id.material_suit_editor_tip_one_lottie_two)
        LottieCompositionFactory.fromAsset(activity, animationUrl)
            .addListener(LottieListener<LottieComposition> { composition -> LottieCompositionCache.getInstance().put(animationUrl, composition) })
            .addListener(LottieListener { t ->
                animationViewTwo?.setAnimation(animationUrl)
                animationViewTwo?.playAnimation()
            })
        val animationViewThree =
            view.findViewById<LottieAnimationView>(R.id.material_suit_editor_tip_one_lottie_three)
        LottieCompositionFactory.fromAsset(activity, animationUrl)
            .addListener(LottieListener<LottieComposition> { composition -> LottieCompositionCache.getInstance().put(animationUrl, composition) })
            .addListener(LottieListener { t ->
                animationViewThree?.setAnimation(animationUrl)
                animationViewThree?.playAnimation()
            })
        val animationViewFour =
            view.findViewById<LottieAnimationView>(R.id.material_suit_editor_tip_one_lottie_four)
        LottieCompositionFactory.fromAsset(activity, animationUrl)
            .addListener(LottieListener<LottieComposition> { composition -> LottieCompositionCache.getInstance().put(animationUrl, composition) })
            .addListener(LottieListener { t ->
                animationViewFour?.setAnimation(animationUrl)
                animationViewFour?.playAnimation()
            })
        // Both dimensions are MATCH_PARENT, so this tip fills the container and needs no status
        // bar margin.
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        BaseCustomDialog(activity)
            .setCancelable(true)
            .setClickAction(confirmTV, onConfirm)
            .setClickAction(skipTV, onSkip)
            .setOnCancel(onCancel)
            .setContentView(view, layoutParams).also { it.show() }
    }

    /**
     * 第二步编辑提示
     */
    fun showSuitEditorTipTwo(
        activity: Activity,
        onConfirm: () -> Boolean,
        onCancel: () -> Unit,
        onSkip: () -> Boolean
    ) {
        // Second step shows no suit name and one animation, reusing the same asset as step one
        // with the same skip and cancel wiring.
        val view = View.inflate(
            activity,
            R.layout.user_tips_material_suit_editor_two,
            null
        )
        val confirmTV = view.findViewById<TextView>(R.id.material_suit_editor_tip_two_confirm)
        val skipTV = view.findViewById<TextView>(R.id.material_suit_editor_tip_two_skip)
        val animationUrl = "Lottie/materialSuit/downdata.json"
        val animationView =
            view.findViewById<LottieAnimationView>(R.id.material_suit_editor_tip_two_lottie)
        LottieCompositionFactory.fromAsset(activity, animationUrl)
            .addListener(LottieListener<LottieComposition> { composition -> LottieCompositionCache.getInstance().put(animationUrl, composition) })
            .addListener(LottieListener { t ->
                animationView?.setAnimation(animationUrl)
                animationView?.playAnimation()
            })
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        BaseCustomDialog(activity)
            .setCancelable(true)
            .setClickAction(confirmTV, onConfirm)
            .setClickAction(skipTV, onSkip)
            .setOnCancel(onCancel)
            .setContentView(view, layoutParams).also { it.show() }
    }

    /**
     * 第三步编辑提示
     */
    fun showSuitEditorTipThree(
        activity: Activity,
        onConfirm: () -> Boolean,
        onCancel: () -> Unit
    ) {
        // Third step offers only confirm and cancel; there is no skip button to bind.
        val view = View.inflate(
            activity,
            R.layout.user_tips_material_suit_editor_three,
            null
        )
        val confirmTV = view.findViewById<TextView>(R.id.material_suit_editor_tip_three_confirm)
        // Uses the same asset as the photo pick tip, not the one used by steps one and two.
        val animationUrl = "Lottie/materialSuit/updata.json"
        val animationView =
            view.findViewById<LottieAnimationView>(R.id.material_suit_editor_tip_three_lottie)
        LottieCompositionFactory.fromAsset(activity, animationUrl)
            .addListener(LottieListener<LottieComposition> { composition -> LottieCompositionCache.getInstance().put(animationUrl, composition) })
            .addListener(LottieListener { t ->
                animationView?.setAnimation(animationUrl)
                animationView?.playAnimation()
            })
        val layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        // Anchors the wrapped-height card to the bottom edge. The rule only has effect if the
        // dialog places the view inside a RelativeLayout.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        // Here setOnCancel comes after setContentView, the reverse of steps one and two. Either
        // way, cancel still routes to onCancel before show is called.
        BaseCustomDialog(activity)
            .setCancelable(true)
            .setClickAction(confirmTV, onConfirm)
            .setContentView(view, layoutParams)
            .setOnCancel(onCancel)
            .also { it.show() }
    }
}

/*
 * Base activity that builds its layout in code. It inflates the ViewBinding named by the
 * subclass's type argument and stacks a Toolbar above a StateView holding the binding's root. It
 * then calls the four hooks in a fixed order. Subclasses override the open methods to change
 * title-bar visibility, status-bar mode and setup.
 */
package com.dravator.basic.core.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import java.lang.reflect.ParameterizedType

/**
 * 带标题栏的页面：标题栏在上，内容（VB 的布局，由 VB.inflate 生成）放在状态视图里。
 * onCreate 依次调用 initViews、initWidget、initData、loadTopicData。
 */
abstract class BaseTitleActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    lateinit var titleBar: Toolbar

    private lateinit var stateView: StateView

    val context: Context get() = this

    val activity: Activity get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isTransparentStatusBar()) {
            BarUtils.transparentStatusBar(this)
        }
        // The type argument is read from the direct superclass, so a subclass must extend
        // BaseTitleActivity with a concrete binding class, such as
        // BaseTitleActivity<ActivityFooBinding>; a type variable there makes a cast fail.
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        // Calls the binding class's static inflate(LayoutInflater), passing null as the receiver
        // because the method is static.
        @Suppress("UNCHECKED_CAST")
        binding = bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        titleBar = Toolbar(this)
        titleBar.title = title
        titleBar.visibility = if (isTitleBarEnabled()) View.VISIBLE else View.GONE
        stateView = StateView(this)
        stateView.addView(binding.root)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(titleBar)
        // Height 0 with weight 1 lets the StateView take all the height the Toolbar leaves.
        root.addView(stateView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        initViews(savedInstanceState)
        initWidget(savedInstanceState)
        initData()
        loadTopicData()
    }

    open fun initViews(savedInstanceState: Bundle?) {}

    open fun initWidget(bundle: Bundle?) {}

    open fun initData() {}

    open fun loadTopicData() {}

    open fun isTitleBarEnabled(): Boolean = true

    /** 内容延伸到透明的状态栏下（页面自己留出状态栏的高度） */
    open fun isTransparentStatusBar(): Boolean = true

    fun getStateView(): StateView = stateView
}

/** 页面内容的容器 */
class StateView(context: Context) : FrameLayout(context) {

    fun showContent() {
        // Child 0 is binding.root, the first view added in onCreate.
        getChildAt(0).visibility = View.VISIBLE
    }
}

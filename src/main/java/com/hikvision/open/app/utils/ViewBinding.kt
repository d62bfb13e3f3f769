/*
 * Reflective helpers that call a ViewBinding class's static inflate or bind method, with the class
 * found from the reified type.
 */
package com.hikvision.open.app.utils

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Activity ViewBinding
 */
inline fun <reified VB : ViewBinding> Activity.inflate() = lazy {
    // Nothing runs until the lazy value is first read, and that read also makes the binding root
    // the activity's content view.
    val inflater = this.layoutInflater
    val viewBind = VB::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
    setContentView(viewBind.root)
    viewBind
}

/**
 * 弹窗 ViewBinding
 */
inline fun <reified VB : ViewBinding> Dialog.inflate() = lazy {
    val inflater = this.layoutInflater
    val viewBind = VB::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
    setContentView(viewBind.root)
    viewBind
}

/**
 * 通过LayoutInflater创建ViewBinding
 */
inline fun <reified VB : ViewBinding> inflateBinding(layoutInflater: LayoutInflater): VB {
    // Unlike the lazy helpers, this only inflates; the caller must attach the root itself.
    return VB::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
    ).invoke(null, layoutInflater) as VB
}

/**
 * Fragment ViewBinding
 */
inline fun <reified VB : ViewBinding> Fragment.bindView(): FragmentBindingDelegate<VB> {
    // The reified type supplies the class on which the delegate looks up bind.
    return FragmentBindingDelegate(VB::class.java)
}

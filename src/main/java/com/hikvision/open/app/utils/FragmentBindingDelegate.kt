/*
 * Lazily creates a fragment's view binding by calling the binding class's static bind(View) on the
 * fragment's current view. It drops that binding when the view's lifecycle reaches ON_DESTROY.
 */
package com.hikvision.open.app.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * BindingView代理类
 */
class FragmentBindingDelegate<VB : ViewBinding>(
        private val clazz: Class<VB>
) : ReadOnlyProperty<Fragment, VB> {
    private var _binding: VB? = null
    private val binding: VB
        get() = _binding!!

    private var isInitialized = false

    /**
     * Must first be read while the fragment has a view, because viewLifecycleOwner and requireView
     * are used before any binding exists.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        if (!isInitialized) {
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                @Suppress("unused")
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroyView() {
                    // Releases the reference to the destroyed view tree and clears the flag, so
                    // the next read binds to the fragment's new view.
                    _binding = null
                    isInitialized = false
                }
            })
            _binding = clazz.getMethod("bind", View::class.java)
                    .invoke(null, thisRef.requireView()) as VB
            // The flag is reset in onDestroyView, so a second view gets a new binding.
            isInitialized = true
        }
        return binding
    }
}

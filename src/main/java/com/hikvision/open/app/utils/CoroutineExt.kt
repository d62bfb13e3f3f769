package com.hikvision.open.app.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs block in the ViewModel's scope on the main thread; it is cancelled when the ViewModel is
 * cleared.
 */
fun ViewModel.launchOnUI(block: suspend CoroutineScope.() -> Unit) {
    // viewModelScope runs on Dispatchers.Main.immediate, so block starts on the main thread.
    viewModelScope.launch { block() }
}

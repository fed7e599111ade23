package com.veltelix.common_feature.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/** Builds a screen's one view model through its injected provider. */
class SimpleViewModelProviderFactory<VM : ViewModel>(
    private val provider: Provider<VM>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(provider.get())!!
}

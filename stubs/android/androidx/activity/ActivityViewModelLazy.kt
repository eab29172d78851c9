// Stand-in for androidx activity-ktx's ComponentActivity.viewModels() (not served): a lazy
// ViewModel kept in the activity's ViewModelStore and made by its default factory.
package androidx.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy

/**
 * Takes neither an extras producer nor a factory producer, unlike activity-ktx's viewModels().
 */
inline fun <reified VM : ViewModel> ComponentActivity.viewModels(): Lazy<VM> =
    ViewModelLazy(VM::class, { viewModelStore }, { defaultViewModelProviderFactory })

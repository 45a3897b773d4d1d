package unnamed

import androidx.lifecycle.ViewModel

/** The base of the view models of the app's Compose screens; T is the state the screen shows. */
abstract class BaseViewModel<T> : ViewModel()

/*
 * Builds the app-lock settings state: whether a passcode is set, whether strong biometric
 * authentication can be used, the locked flag and the timeout. The first value is assembled at
 * construction. Later values come from combining the locked flow, the first preference and the
 * mapped second preference through LockStateCombiner, shared only while collected.
 */
package unnamed

import androidx.lifecycle.viewModelScope

class BiometricViewModel(val authRepository: AppLockManager, biometricManager: BiometricHelper) : BaseViewModel() {

    val biometricAvailable: Boolean

    val authState: UiStateFlow

    init {
        val settings = authRepository.lockSettings
        val lockedFlow = settings.observeIsAppLocked()
        val firstPreference = settings.preferences.store.observe(ConfigLambda(1))
        val secondPreference = settings.preferences.store.observe(ConfigLambda(2))
        val timeoutFlow = FlowMapper(secondPreference, 0)
        // 15 = BIOMETRIC_STRONG, 0 = BIOMETRIC_SUCCESS
        biometricAvailable = (biometricManager as BiometricHelperImpl).manager.canAuthenticate(15) == 0
        val combined = ConstantsF.combine(lockedFlow, firstPreference, timeoutFlow, LockStateCombiner(this, null))
        val scope = viewModelScope
        val started = WhileSubscribedStart(0L, Long.MAX_VALUE)
        val passcodeSet = settings.isPasscodeSet()
        val preferences = settings.preferences
        val locked = BlockingRunner.run(PreferenceReader(preferences, null, 1)) as Boolean
        // The initial timeout is fixed here and is not read from the second preference.
        val timeout = LockTimeout.AFTER_1_MINUTE
        authState = ConstantsF.stateIn(
            combined, scope, started,
            AppLockUiState(passcodeSet, biometricAvailable, locked, timeout)
        )
    }
}

package com.pelbenix.messenger.mvvm.data.firebase

import com.pelbenix.messenger.data.remoteDataSource.push.MyFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.GroupCallFlags

/**
 * Hands each incoming push to [CallFcmService] when [GroupCallFlags] is enabled,
 * otherwise to the older [MyFirebaseMessagingService].
 */
@AndroidEntryPoint
class IntermediaryCallFcmService : FirebaseMessagingService() {

    @Inject
    lateinit var oldCallFcmService: MyFirebaseMessagingService

    @Inject
    lateinit var groupCallFcmService: CallFcmService

    /** The app is no Hilt application: the injected handlers are made here. */
    override fun onCreate() {
        super.onCreate()
        oldCallFcmService = MyFirebaseMessagingService(applicationContext)
        groupCallFcmService = CallFcmService(applicationContext, oldCallFcmService)
    }

    /**
     * The flag is read on every message, so changing it affects the next push without recreating
     * the service.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        if (GroupCallFlags.isEnabled()) {
            groupCallFcmService.onMessageReceived(message)
        } else {
            oldCallFcmService.onMessageReceived(message)
        }
    }
}

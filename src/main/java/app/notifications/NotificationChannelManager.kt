/*
 * Registers the app's notification channel groups and channels with the system; per the class
 * comment, this must happen before the first notification is posted. createNotificationChannels
 * returns at once below Android O. Otherwise it creates three groups and eight channels and
 * assigns each channel to a group. Channel ids are read from string resources only on first use.
 * Every system call goes through the nullable manager, so a null manager leaves nothing
 * registered.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.dorsavia.lanleren.R

/**
 * Notification channels have to be set up before the first notification is posted.
 */
class NotificationChannelManager(
    private val context: Context,
    private val notificationManager: NotificationManager?
) {
    /**
     * Lazy, so the context is only read when createNotificationChannels first builds a channel,
     * not at construction.
     */
    private val rideNewMessageId by lazy { context.getString(R.string.new_message_channel_id) }
    private val rideNewRiderId by lazy { context.getString(R.string.new_rider_channel_id) }
    private val rideInProgressId by lazy { context.getString(R.string.ride_in_progress_channel_id) }
    private val fitFileSuccessfulUploadId by lazy { context.getString(R.string.fit_file_successful_upload_channel_id) }
    private val emergencyAlarmSoundingId by lazy { context.getString(R.string.emergency_alarm_sounding_channel_id) }
    private val emergencyAlertMissedId by lazy { context.getString(R.string.emergency_alert_missed_channel_id) }
    private val emergencyContactSendingId by lazy { context.getString(R.string.emergency_contact_sending_channel_id) }
    private val angiDisconnectedId by lazy { context.getString(R.string.angi_heartbeat_missed_channel_id) }

    /**
     * Android keeps the importance of an existing channel as the user or the first creation set
     * it. Calling this again with the same ids only refreshes names, so changing an importance
     * below has no effect for a channel already on the device.
     */
    fun createNotificationChannels() {
        // NotificationChannel and channel groups exist only from API 26, so older devices register
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return

        // create ride chat notification group
        val rideChatNotificationGroupName = context.getString(R.string.upcoming_rides_notification_group)
        // The group id literal is repeated on each channel below; a channel whose group string
        // differs from a created group id would not land in that group.
        notificationManager?.createNotificationChannelGroup(
            NotificationChannelGroup(
                "upcoming_rides_all",
                rideChatNotificationGroupName
            )
        )

        // create ride chat notification channels
        val newMessageChannelName = context.getString(R.string.new_message_channel_name)
        // Chat channels use default importance.
        val newMessageChannel =
            NotificationChannel(
                rideNewMessageId,
                newMessageChannelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )

        // Groups are created before their channels, so the group this channel names already
        // exists.
        newMessageChannel.group = "upcoming_rides_all"
        notificationManager?.createNotificationChannel(newMessageChannel)
        val newRiderChannelName = context.getString(R.string.rider_has_joined_channel_name)
        val newRiderChannel =
            NotificationChannel(rideNewRiderId, newRiderChannelName, NotificationManager.IMPORTANCE_DEFAULT)
        newRiderChannel.group = "upcoming_rides_all"
        notificationManager?.createNotificationChannel(newRiderChannel)

        // create ride in progress notification group
        val rideInProgressNotificationGroupName =
            context.getString(R.string.ride_recording_notification_group)
        notificationManager?.createNotificationChannelGroup(
            NotificationChannelGroup(
                "ride_recording_all",
                rideInProgressNotificationGroupName
            )
        )

        // create ride in progress notification channels
        val rideInProgressName = context.getString(R.string.ride_in_progress_channel_name)
        val rideInProgressChannel =
            NotificationChannel(
                rideInProgressId,
                rideInProgressName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
        // Both ride recording channels share this group and use default importance.
        rideInProgressChannel.group = "ride_recording_all"
        notificationManager?.createNotificationChannel(rideInProgressChannel)

        val fitFileUploadName = context.getString(R.string.fit_file_successful_upload_channel_name)
        val fitFileUploadChannel =
            NotificationChannel(
                fitFileSuccessfulUploadId,
                fitFileUploadName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
        fitFileUploadChannel.group = "ride_recording_all"
        notificationManager?.createNotificationChannel(fitFileUploadChannel)

        // create ride emergency notification group
        val emergencyNotificationGroupName = context.getString(R.string.emergency_notification_group)
        notificationManager?.createNotificationChannelGroup(
            NotificationChannelGroup(
                "emergency_all",
                emergencyNotificationGroupName
            )
        )

        // create emergency notification channels
        val timerExpiredChannelName = context.getString(R.string.timer_expired_channel_name)
        // High importance, paired with the alert-missed id rather than a timer id.
        val timerExpiredChannel =
            NotificationChannel(emergencyAlertMissedId, timerExpiredChannelName, NotificationManager.IMPORTANCE_HIGH)
        timerExpiredChannel.group = "emergency_all"
        notificationManager?.createNotificationChannel(timerExpiredChannel)

        val alertSoundingChannelName = context.getString(R.string.alert_is_sounding_channel_name)
        // Sounding alert uses default importance, unlike the missed alert above.
        val alertSoundingChannel =
            NotificationChannel(emergencyAlarmSoundingId, alertSoundingChannelName, NotificationManager.IMPORTANCE_DEFAULT)
        alertSoundingChannel.group = "emergency_all"
        notificationManager?.createNotificationChannel(alertSoundingChannel)

        val angiDisconnectedChannelName = context.getString(R.string.angi_disconnected_notification_channel_name)
        // The second high-importance channel; the other six use default importance.
        val angiDisconnectedChannel =
            NotificationChannel(angiDisconnectedId, angiDisconnectedChannelName, NotificationManager.IMPORTANCE_HIGH)
        angiDisconnectedChannel.group = "emergency_all"
        notificationManager?.createNotificationChannel(angiDisconnectedChannel)

        val contactSendingChannelName = context.getString(R.string.contact_sending_channel_name)
        val contactSendingChannel =
            NotificationChannel(emergencyContactSendingId, contactSendingChannelName, NotificationManager.IMPORTANCE_DEFAULT)
        // Last channel of the emergency group, which ends up holding four of the eight channels.
        contactSendingChannel.group = "emergency_all"
        notificationManager?.createNotificationChannel(contactSendingChannel)
    }
}

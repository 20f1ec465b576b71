/*
 * Turns each alarm broadcast from AlarmController into a notification. The type extra holds an
 * alarm constant plus the vehicle id's hash, so subtracting that hash picks the title and message.
 * Each notification deep-links to the home screen with the vehicle id and plate. The
 * fifteen-minute overtime alarm also sends an in-app state-change broadcast first.
 */
package com.dalsavik.driver.alarms

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import com.dalsavik.driver.R
import com.dalsavik.driver.ui.main.MainActivity

/**
 * Class que recibe las notificaciones
 * */
class AlarmReceiver : BroadcastReceiver() {

	companion object {
		const val KEY_ALARM = "alarm"
	}

	override fun onReceive(context: Context, intent: Intent) {
		// Defaults to 0 when the extra is absent.
		val tipo: Int = intent.getIntExtra(AlarmController.KEY_TYPE, 0)
		val id: String? = intent.getStringExtra(AlarmController.KEY_ID)
		val vehicleId = intent.getStringExtra(AlarmController.KEY_VEHICLE)
		val vehiclePlate = intent.getStringExtra("vehiclePlate")

		//Creamos la notificación con la configuración inicial
		val mNotifyBuilder = NotificationCompat.Builder(context, "PKUN").setVisibility(
			NotificationCompat.VISIBILITY_PUBLIC).setSmallIcon(R.drawable.notification)

		//Iniciamos el intent y establecemos que se abra homeFragment en MainActivity con el parametro KEY_ALARM = true
		val extras = Bundle()
		extras.putBoolean("KEY_ALARM",true)
		extras.putString("KEY_ID",vehicleId)
		extras.putString("KEY_PLATE",vehiclePlate)

		// Opens homeFragment with the extras above as arguments, with a back stack built from
		// nav_graph.
		val pi = NavDeepLinkBuilder(context)
			.setComponentName(MainActivity::class.java)
			.setGraph(R.navigation.nav_graph)
			.setDestination(R.id.homeFragment)
			.setArguments(extras)
			.createPendingIntent()

		// Without a ticket id nothing is shown; the id is used only for this check.
		if (id == null) {
			return
		}

		// Stays 1 only when the type matches no alarm constant.
		var notificationId = 1

		//Flag para ver cual de las notificaciónes se envía
		val flag = tipo - (vehicleId ?: "").hashCode()
		val title: String //Titulo a mostrar
		val message: String //Mensaje a mostrar
		// flag undoes the sender's addition: with a vehicle hash of 1000, a limit alarm arrives as
		// 1002 and leaves 2, ALARM_LIMIT. Int addition and subtraction both wrap, so a hash near
		// Int.MAX_VALUE still comes back exact. A missing vehicle extra hashes an empty string
		// instead.
		when (flag) {
			AlarmController.ALARM_WARN -> {
				title = context.getString(R.string.local_notification_title)
				message = context.getString(R.string.local_notification_alarm, vehiclePlate)
				// All five notification constants in AlarmController are 2, so each of these
				// notifications replaces one still shown.
				notificationId = AlarmController.NOTIFICATION_WARN
			}
			AlarmController.ALARM_LIMIT -> {
				title = context.getString(R.string.local_notification_title_end_time)
				message = context.getString(R.string.local_notification_alarm_end_time, vehiclePlate)
				notificationId = AlarmController.NOTIFICATION_LIMIT
			}
			AlarmController.ALARM_OVERTIME_5 -> {
				title = context.getString(R.string.local_notification_title_passed_first_time)
				message = context.getString(R.string.local_notification_alarm_passed_first_time, vehiclePlate)
				// Big-text style shows the longer overtime message in full when expanded.
				mNotifyBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message)
				)
				notificationId = AlarmController.NOTIFICATION_OVERTIME_5
			}
			AlarmController.ALARM_OVERTIME_10 -> {
				title = context.getString(R.string.local_notification_title_passed_second_time)
				message = context.getString(R.string.local_notification_alarm_passed_second_time, vehiclePlate)
				mNotifyBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message)
				)
				notificationId = AlarmController.NOTIFICATION_OVERTIME_10
			}
			AlarmController.ALARM_OVERTIME_15 -> {
				//Notificar cambio de estado!
				val state = Intent("com.dalsavik.driver.broadcast.CHANGE_STATE")
				// Limited to this package, so only this app's receivers get the state change.
				state.setPackage("com.dalsavik.driver")
				context.sendBroadcast(state)

				title = context.getString(R.string.local_notification_title_passed_third_time)
				message = context.getString(R.string.local_notification_alarm_passed_third_time, vehiclePlate)
				mNotifyBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message)
				)
				notificationId = AlarmController.NOTIFICATION_OVERTIME_15
			}
			else -> {
				// An unknown type still posts a notification, with id 1 and empty text.
				title = ""
				message = ""
			}
		}
		val tone: Uri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.alami) //Sonido
		mNotifyBuilder.setSmallIcon(R.drawable.notification)
		mNotifyBuilder.setContentIntent(pi)
		mNotifyBuilder.setAutoCancel(true)
		mNotifyBuilder.setContentTitle(title)
		mNotifyBuilder.setContentText(message)
		// Applies before Android 8; from then on the channel's sound is used instead.
		mNotifyBuilder.setSound(tone)
		val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

		// Si la versión del dispositivo es Oreo o mayor
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val notificationChannel =  NotificationChannel(
				"PKUN",
				"alerts",
				NotificationManager.IMPORTANCE_DEFAULT
			)
			// The channel id matches the builder's "PKUN"; creating it again on later alarms is
			// allowed.
			mNotificationManager.createNotificationChannel(notificationChannel)
		}

		mNotificationManager.notify(notificationId, mNotifyBuilder.build())
	}
}

package com.dalsavik.driver.alarms

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.dalsavik.driver.base.Settings
import com.dalsavik.driver.base.SettingsApi
import com.dalsavik.driver.model.api.Ticket
import com.dalsavik.driver.utils.Utils

object AlarmController {
    /**
     * Each alarm id is this type offset plus vehicleId.hashCode(). The sum is both the
     * PendingIntent request code and the KEY_TYPE extra, so the receiver subtracts the same hash
     * to get the type back. Int overflow wraps identically on both sides.
     */
    const val ALARM_WARN = 1   //Alarma para el primer aviso
    const val ALARM_LIMIT = 2  //Alarma para el aviso de parquimetro
    const val ALARM_OVERTIME_5 = 5 //Alarma en caso de pasarse en 5m
    const val ALARM_OVERTIME_10 =10 //Alarma en caso de pasarse en 10m
    const val ALARM_OVERTIME_15 = 15 //Alarma en caso de pasarse en 15m

    /**
     * All five notification ids are 2, so a new alarm notification replaces one already shown
     * under that id, and each cancel in removeNotificaions targets that same id.
     */
    const val NOTIFICATION_WARN = 2 //Identificador de la notificación de aviso
    const val NOTIFICATION_LIMIT = 2 //Identificador de la notificación de limite de parquimetro
    const val NOTIFICATION_OVERTIME_5 = 2
    const val NOTIFICATION_OVERTIME_10 = 2
    const val NOTIFICATION_OVERTIME_15 = 2

    const val KEY_TYPE = "TYPE" //Identificador del tipo de alarma
    const val KEY_ID = "ID" //Identificado del ticket
    const val KEY_VEHICLE = "VEHICLE" //Identificador del vehiculo

    /**
     * Metodo para programar las alarmas de un ticket
     * */
    fun programAlarm(context: Context, ticket: Ticket, vehicleId : String, vehiclePlate: String) {
        val settings: Settings = SettingsApi(context).load()

        // A ticket whose maxTime equals timeFinishRegulation gets no alarms at all.
        if (ticket.maxTime == ticket.timeFinishRegulation) return

        if (settings.showPush()) {
            alarmWarning(context, ticket, vehicleId, vehiclePlate, settings)
            alarmOvertime(context, ticket, vehicleId, vehiclePlate)
            alarmLimit(context, ticket, vehicleId, vehiclePlate)
        }
    }

    /**
     * Metodo para programar la alarma de "ALARM_WARN" hace X minutos antes de que se acabe el tiempo
     * */
    private fun alarmWarning(
        context: Context,
        ticket: Ticket,
        vehicleId: String,
        vehiclePlate: String,
        settingsResult: Settings) {
        // Lead time converted from minutes to milliseconds, e.g. 10 -> 600000.
        val minutes: Long = settingsResult.minutes.toLong() * 60 * 1000
        // The warning is only scheduled when the allowed time is longer than the lead time.
        if (ticket.maxTime > minutes) {
            ALARM_WARN.let {
                val alarmId = it + vehicleId.hashCode() //Id de la alarma para este vehiculo

                //Iniciamos el intent
                val intent = Intent(context, AlarmReceiver::class.java).apply {
                    putExtra(KEY_ID, ticket.id)
                    putExtra(KEY_TYPE,alarmId)
                    putExtra(KEY_VEHICLE, vehicleId)
                    putExtra("vehiclePlate", vehiclePlate)
                }
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    alarmId,
                    intent,
                    Utils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
                )
                val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                //(current time + time to start + (max time parking - time parking) - minutes) to millis
                val time = System.currentTimeMillis() + ticket.timeTostart + (ticket.maxTime - ticket.timeParking) - minutes
                programExact(am, AlarmManager.RTC_WAKEUP, time, pendingIntent)
            }
        }
    }

    /**
     * Metodo para programar la alarma de "ALARM_LIMIT" cuando se alcanza el tiempo maximo permitido
     * por el parquimetro de una zona
     * */
    private fun alarmLimit(
        context: Context,
        ticket: Ticket,
        vehicleId: String,
        vehiclePlate: String) {
        ALARM_LIMIT.let {
            val alarmId = it + vehicleId.hashCode() //Id de la alarma para este vehiculo

            val intent = Intent(context, AlarmReceiver::class.java).apply {
                putExtra(KEY_ID, ticket.id)
                putExtra(KEY_TYPE,alarmId)
                putExtra(KEY_VEHICLE, vehicleId)
                putExtra("vehiclePlate", vehiclePlate)
            }

            val pendingIntent = PendingIntent.getBroadcast(
                context,
                alarmId,
                intent,
                Utils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            //Current time + time to start + (max time parking - time parking)
            val time = System.currentTimeMillis() + ticket.timeTostart + (ticket.maxTime - ticket.timeParking)
            programExact(am, AlarmManager.RTC_WAKEUP, time, pendingIntent)
        }
    }


    private fun alarmOvertime(context: Context, ticket: Ticket, vehicleId: String, vehiclePlate: String) {
        val id = ticket.id
        val vehicleIdHash = vehicleId.hashCode()
        // Uses the same base instant as the limit alarm; the overtime alarms fire 5, 10 and 15
        // minutes after it.
        val triggerTime = System.currentTimeMillis() + ticket.timeTostart + (ticket.maxTime - ticket.timeParking)

        val intent5 = Intent(context, AlarmReceiver::class.java).apply {
            putExtra(KEY_ID, id)
            putExtra(KEY_TYPE, ALARM_OVERTIME_5 + vehicleIdHash)
            putExtra("vehiclePlate", vehiclePlate)
            putExtra(KEY_VEHICLE, vehicleId)
        }

        val intent10 = Intent(context, AlarmReceiver::class.java).apply {
            putExtra(KEY_ID, id)
            putExtra(KEY_TYPE, ALARM_OVERTIME_10 + vehicleIdHash)
            putExtra("vehiclePlate", vehiclePlate)
            putExtra(KEY_VEHICLE, vehicleId)
        }

        val intent15 = Intent(context, AlarmReceiver::class.java).apply {
            putExtra(KEY_ID, id)
            putExtra(KEY_TYPE, ALARM_OVERTIME_15 + vehicleIdHash)
            putExtra("vehiclePlate", vehiclePlate)
            putExtra(KEY_VEHICLE, vehicleId)
        }

        val pi5 = PendingIntent.getBroadcast(context, ALARM_OVERTIME_5 + vehicleIdHash, intent5, Utils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        val pi10 = PendingIntent.getBroadcast(context, ALARM_OVERTIME_10 + vehicleIdHash, intent10, Utils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        val pi15 = PendingIntent.getBroadcast(context, ALARM_OVERTIME_15 + vehicleIdHash, intent15, Utils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT))

        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Each stage is scheduled only if timeFinishRegulation reaches its offset. Returning at
        // the first stage that fails also skips the later ones. Example: with 12 min, the 5 and 10
        // min alarms are set and the 15 min alarm is not.
        if ((5 * 60 * 1000).toLong() > ticket.timeFinishRegulation) return
        programExact(am, AlarmManager.RTC_WAKEUP, triggerTime + 5 * 60 * 1000, pi5)

        if ((10 * 60 * 1000).toLong() > ticket.timeFinishRegulation) return
        programExact(am, AlarmManager.RTC_WAKEUP, triggerTime + 10 * 60 * 1000, pi10)

        if ((15 * 60 * 1000).toLong() > ticket.timeFinishRegulation) return
        programExact(am, AlarmManager.RTC_WAKEUP, triggerTime + 15 * 60 * 1000, pi15)

        Log.d("DOONAMIS", "ALARMS")
    }

    fun removeNotificaions(context: Context?){
        if (context == null) return

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(NOTIFICATION_OVERTIME_5)
        manager.cancel(NOTIFICATION_OVERTIME_10)
        manager.cancel(NOTIFICATION_OVERTIME_15)
        manager.cancel(NOTIFICATION_WARN)
        manager.cancel(NOTIFICATION_LIMIT)
    }

    /**
     * Metodo para cancelar todas las alarmas de un vehiculo.
     * @param context : Contexto necesario para poder crear la alarma
     * @param idVehicle : Identificador de un coche
     * **/
    fun cancelAlarm(
        context: Context?,
        idVehicle : String?
    ) {
        if (context == null) return
        if (idVehicle == null) return
        // Must be the same hash used when scheduling, or the request codes will not match.
        val id = idVehicle.hashCode()
        Log.d("DOONAMIS","ID: $id")
        // PendingIntent matching ignores extras, so a bare intent for the same receiver and
        // request code finds the alarm scheduled with extras.
        val intent = Intent(context, AlarmReceiver::class.java)
        val pilimit = PendingIntent.getBroadcast(
            context,
            ALARM_LIMIT + id,
            Intent(intent),
            Utils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        val piwarn = PendingIntent.getBroadcast(
            context,
            ALARM_WARN + id,
            Intent(intent),
            Utils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        val pi5 = PendingIntent.getBroadcast(
            context,
            ALARM_OVERTIME_5 + id,
            Intent(intent),
            Utils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        val pi10 = PendingIntent.getBroadcast(
            context,
            ALARM_OVERTIME_10 + id,
            Intent(intent),
            Utils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        val pi15 = PendingIntent.getBroadcast(
            context,
            ALARM_OVERTIME_15 + id,
            Intent(intent),
            Utils.getPendingIntentFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Cancels all five slots for the vehicle whether or not each one was ever scheduled.
        am.cancel(piwarn)
        am.cancel(pilimit)
        am.cancel(pi5)
        am.cancel(pi10)
        am.cancel(pi15)
    }

    /**
     * Metodo auxiliar para poder programar una alarma exacta.
     * @param alarmManager : Administrador de alarmas
     * @param type : Tipo de alarma a crear
     * @param triggerAtMillis : El momento de activación, en milisegundos, de la alarma
     * @param operation : Acción a producir al activar la alarma
     * **/
    private fun programExact(
        alarmManager: AlarmManager,
        type: Int,
        triggerAtMillis: Long,
        operation: PendingIntent
    ) {
    // Fires at the wall-clock time even in Doze. Under RTC_WAKEUP, changing the device clock
    // shifts when it fires. Where exact alarms are not permitted, this call can throw
    // SecurityException.
    alarmManager.setExactAndAllowWhileIdle(type, triggerAtMillis, operation)
    }
}

/*
 * Robolectric tests of persisted state and formatting rules. restart clears a manager's static
 * instance field by reflection, so the next get builds a new object from stored data; the first
 * two tests use this to check what survives a new process and what a clear removes. The last three
 * call Validator and UtilsForDates directly with fixed inputs and compare exact texts or expected
 * exceptions.
 */
package com.dalsavik.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import com.dalsavik.driver.exceptions.EmptyException;
import com.dalsavik.driver.exceptions.MismatchException;
import com.dalsavik.driver.model.api.Ticket;
import com.dalsavik.driver.model.api.TimeTable;
import com.dalsavik.driver.model.api.VehicleRequest;
import com.dalsavik.driver.model.manager.TicketManager;
import com.dalsavik.driver.model.manager.VehicleManager;
import com.dalsavik.driver.utils.UtilsForDates;
import com.dalsavik.driver.utils.Validator;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules in model/manager and utils that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Drops a manager's in-memory singleton, as a new process would. */
    private static void restart(Class<?> manager) throws Exception {
        // The name must match the manager's private static field, or getDeclaredField throws
        // NoSuchFieldException and the test errors.
        Field instance = manager.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static VehicleRequest vehicle(String id, String plate, boolean primary) {
        VehicleRequest vehicle = new VehicleRequest();
        vehicle.setId(id);
        vehicle.setPlate(plate);
        vehicle.setPrimary(primary);
        return vehicle;
    }

    @Test
    public void vehiclesAndTheirTicketSurviveARestart() throws Exception {
        restart(VehicleManager.class);
        // Two vehicles, only the second marked primary; the ticket set next is expected to attach
        // to that selected vehicle, not to vehicle 1.
        VehicleManager.get(context).list(Arrays.asList(vehicle("1", "1234ABC", false), vehicle("2", "5678DEF", true)));
        Ticket ticket = new Ticket();
        ticket.setId("t1");
        VehicleManager.get(context).setCurrent(ticket);

        restart(VehicleManager.class);
        VehicleManager vehicles = VehicleManager.get(context);
        assertEquals(2, vehicles.list().size());
        assertEquals("5678DEF", vehicles.selected().getPlate());
        assertEquals("t1", vehicles.selected().getTicket().getId());
        assertNull(vehicles.item("1").getTicket());

        // The cleared ticket must reach storage too, as the following restart reloads from it.
        vehicles.clearTicket();
        restart(VehicleManager.class);
        assertNull(VehicleManager.get(context).selected().getTicket());
    }

    @Test
    public void currentTicketSurvivesARestartUntilCleaned() throws Exception {
        restart(TicketManager.class);
        Ticket ticket = new Ticket();
        ticket.setId("t9");
        TicketManager.get(context).setCurrent(ticket);

        restart(TicketManager.class);
        assertEquals("t9", TicketManager.get(context).current().getId());

        // The same check for TicketManager: clean must remove the stored ticket, not only the one
        // in memory.
        TicketManager.get(context).clean();
        restart(TicketManager.class);
        assertNull(TicketManager.get(context).current());
    }

    @Test
    public void plateRules() throws Throwable {
        Validator validator = Validator.INSTANCE;
        // checkSpainPlate is true for a plate that matches none of the Spanish patterns
        assertFalse(validator.checkSpainPlate("1234ABC"));
        assertFalse(validator.checkSpainPlate("M1234AB"));
        assertFalse(validator.checkSpainPlate("B12345"));
        assertTrue(validator.checkSpainPlate("1234AB"));
        assertTrue(validator.checkSpainPlate("ABC123"));

        assertEquals("1234ABC", validator.matches("1234ABC", "1234ABC"));
        // matches gives back the value when both agree and throws MismatchException on one
        // differing letter.
        assertThrows(MismatchException.class, () -> validator.matches("1234ABC", "1234ABD"));
        // check trims the spaces and the newline; an empty string and the number -1 both count as
        // empty.
        assertEquals("ab", validator.check("  ab \n"));
        assertThrows(EmptyException.class, () -> validator.check(""));
        assertThrows(EmptyException.class, () -> validator.check(-1));
    }

    @Test
    public void distancesAndDurationsAreWrittenInTheirUnits() {
        assertEquals("1000 m", UtilsForDates.textForMeters(1000, context));
        // 1999 m reads 1 km, so kilometres are truncated, not rounded, while 1000 m still reads in
        // metres.
        assertEquals("1 km", UtilsForDates.textForMeters(1999, context));

        // 3,725,000 ms is 1 h 2 min 5 s; the seconds are expected to be dropped, and zero gives an
        // empty text.
        String text = UtilsForDates.textFromMillis(3_725_000L, context);
        assertTrue(text, text.contains("1 h") && text.contains("2 min") && !text.contains(" s"));
        assertEquals("", UtilsForDates.textFromMillis(0, context));
    }

    @Test
    public void timetableShowsEachEntryOnItsOwnLine() {
        TimeTable allDay = new TimeTable();
        allDay.setScheduleAllDay(true);
        TimeTable morning = new TimeTable();
        morning.setParkingStart(9 * 3_600_000L);
        morning.setParkingFinish(14 * 3_600_000L);
        // Entries join with newlines in list order; the all-day entry reads 00:00 - 24:00, and
        // offsets of 9 and 14 hours in milliseconds read 9:00 and 14:00 with no leading zero.
        assertEquals("00:00 - 24:00\n9:00 - 14:00", UtilsForDates.textTimeTable(List.of(allDay, morning), context));
    }
}

/*
 * Supplies fake AltBeacon readings through getBeacons, the hook the beacon library's simulator
 * interface reads. Both create methods do nothing unless USE_SIMULATED_BEACONS is true, and the
 * constructor sets it false, so a caller must set the public field first.
 * createBasicSimulatedBeacons adds two beacons at once. createTimedSimulatedBeacons, only when
 * UtilsDevice().isEmulator() returns true, swaps in a CopyOnWriteArrayList and lets a timer thread
 * add three beacons one per second, so readers see the list grow over time.
 */
package com.dalsavik.driver.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.altbeacon.beacon.AltBeacon;
import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.simulator.BeaconSimulator;

public class TimedBeaconSimulator
        implements BeaconSimulator {

    protected
    static final String TAG =
            TimedBeaconSimulator.class.getSimpleName();

    /**
     * Public and writable so a caller can enable simulation after construction; the constructor
     * overwrites this initial true with false.
     */
    public boolean USE_SIMULATED_BEACONS =
            true;

    /**
     * Handed out live by getBeacons, not copied; createTimedSimulatedBeacons replaces it, so a
     * reference taken earlier stops seeing changes.
     */
    private List<Beacon> beacons;

    private
    ScheduledExecutorService scheduleTaskExecutor;

    // Constructor
    public TimedBeaconSimulator() {

        // Sin usar beacons simulados
        USE_SIMULATED_BEACONS = false;

        beacons = new ArrayList<>();

    }

    /**
     * Callers get the same list object the timer mutates, so on the timed path they may see zero
     * to three entries depending on when they read.
     */
    @Override
    public List<Beacon> getBeacons() {

        return this.beacons;

    }

    /**
     * Creamos beacons de pruebas
     */
    public void createBasicSimulatedBeacons() {

        // Habilitamos beacons simulados
        if (USE_SIMULATED_BEACONS) {

            // Beacon 1
            Beacon beacon1 =
                    new AltBeacon.Builder().setId1(
                            "00706172-6b75-6e6c-6f61-643465766572"
                    ).setId2(
                            "0"
                    ).setId3(
                            "400"
                    ).setRssi(
                            -55
                    ).setTxPower(
                            -55
                    ).setBluetoothAddress(
                            "D8:C3:51:79:F1:B8"
                    ).build();

            // Beacon 2
            Beacon beacon2 =
                    new AltBeacon.Builder().setId1(
                            "00706172-6b75-6e6c-6f61-643465766572"
                    ).setId2(
                            "0"
                    ).setId3(
                            "320"
                    ).setRssi(
                            -55
                    ).setTxPower(
                            -55
                    ).setBluetoothAddress(
                            "DA:62:BD:54:0F:0F"
                    ).build();

            // Añadimos los beacons
            beacons.add(
                    beacon1
            );

            // Calling this method twice adds the pair twice, since nothing checks for duplicates.
            beacons.add(
                    beacon2
            );

        }

    }

    /**
     * Creamos beacons temporizados
     */
    public void createTimedSimulatedBeacons() {

        // Validar creación de beacons
        if (!USE_SIMULATED_BEACONS) {

            return;

        }

        // Validar emulador
        if (!new UtilsDevice().isEmulator()) {

            // This check runs before the list is replaced, so off an emulator beacons keeps
            // whatever it already held.
            return;

        }

        // Iniciar beacons
        this.beacons =
                new CopyOnWriteArrayList<Beacon>();

        // Beacon 1
        Beacon beacon1 =
                new AltBeacon.Builder().setId1(
                        "00706172-6b75-6e6c-6f61-643465766572"
                ).setId2(
                        "0"
                ).setId3(
                        "400"
                ).setRssi(
                        -55
                ).setTxPower(
                        -55
                ).setBluetoothAddress(
                        "D8:C3:51:79:F1:B8"
                ).build();

        // Beacon 2
        Beacon beacon2 =
                new AltBeacon.Builder().setId1(
                        "00706172-6b75-6e6c-6f61-643465766572"
                ).setId2(
                        "0"
                ).setId3(
                        "320"
                ).setRssi(
                        -55
                ).setTxPower(
                        -55
                ).setBluetoothAddress(
                        "DA:62:BD:54:0F:0F"
                ).build();

        // Beacon 3
        Beacon beacon3 =
                new AltBeacon.Builder().setId1(
                        "5c8335a7-0b12-45ed-af48-1a38e106e7a1"
                ).setId2(
                        "0"
                ).setId3(
                        "661"
                ).setRssi(
                        -55
                ).setTxPower(
                        -55
                ).setBluetoothAddress(
                        "FF:8D:F5:72:B5:AA"
                ).build();

        // Añadimos los beacons
        beacons.add(
                beacon3
        );

        beacons.add(
                beacon2
        );

        beacons.add(
                beacon1
        );

        // Backup
        final List<Beacon> finalBeacons =
                new ArrayList<>(beacons);
        // The three beacons are copied out and the live list emptied, so the timer can re-add them
        // one at a time in their insertion order: 661, then 320, then 400.
        beacons.clear();

        // Temporizador de los beacons
        scheduleTaskExecutor =
                Executors.newScheduledThreadPool(
                        5
                );

        // First run at 0 s, then every 1 s: the runs at 0, 1 and 2 s add one beacon each, and the
        // run at 3 s finds the sizes equal and shuts the executor down.
        scheduleTaskExecutor.scheduleAtFixedRate(
                new Runnable() {

                    @Override
                    public void run() {

                        // A scheduleAtFixedRate task that throws gets no further runs, so catching
                        // here keeps the timer going after a failed tick.
                        try {

                            if (finalBeacons.size() >
                                    beacons.size()) {

                                // The next beacon is the backup entry at the current live size;
                                // with one beacon present, index 1 adds the second.
                                beacons.add(
                                        finalBeacons.get(
                                                beacons.size()
                                        )
                                );

                            } else {

                                // Limpiamos el temporizador
                                scheduleTaskExecutor.shutdown();

                            }

                        } catch (Exception exception) {

                            exception.printStackTrace();

                        }

                    }

                },
                0,
                1,
                TimeUnit.SECONDS
        );

    }

}

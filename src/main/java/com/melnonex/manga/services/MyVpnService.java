/*
 * Runs a VpnService whose worker thread sets up a tun interface with one address and two DNS
 * servers. The thread then opens a UDP channel to a local port and sleeps in a loop until it is
 * interrupted. onStartCommand registers the service on the default EventBus and starts the thread.
 * stopVpn closes the interface, interrupts the thread, unregisters and stops the service; it runs
 * on a String event equal to AppConstants.stopVpnKey, on onRevoke and on onDestroy. vpnInterface
 * is shared by the worker thread and whoever calls stopVpn, and either side may close it and set
 * it to null.
 */
package com.melnonex.manga.services;

import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.DatagramChannel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AppConstants;

public class MyVpnService extends VpnService  {
    /**
     * The worker started by onStartCommand. Interrupting it breaks the sleep loop, so its finally
     * block closes the channel and the interface.
     */
    private Thread vpnThread;
    /**
     * Set by the worker after establish(). It is null before that and again after either close
     * path runs.
     */
    private ParcelFileDescriptor vpnInterface;
    /**
     * A single Builder, created with the service, serves every call to onStartCommand.
     */
    Builder builder = new Builder();

    /**
     * Closes the interface before interrupting the worker. If the worker has already closed it and
     * cleared the field, only the interrupt, the unregister and stopSelf run.
     */
    public void stopVpn() {

        if (vpnInterface != null) {

            Log.d("MyVpnService",  "mInterface: ");


            try {
                // Close errors are ignored, and the field is cleared either way, so later calls
                // skip this block.
                vpnInterface.close();

            } catch (IOException e) {

            }

            vpnInterface = null;
        }

        if (vpnThread != null) {
            // The interrupt makes Thread.sleep in the worker throw InterruptedException, which
            // ends its loop.
            vpnThread.interrupt();
        }


        EventBus.getDefault().unregister(this);
        stopSelf();

    }


    @Override
    public void onDestroy() {
        Log.d("MyVpnService",  "onDestroyvpn: ");
        stopVpn();
        if (vpnThread != null) {
            vpnThread.interrupt();
        }

        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String message) {

        // Every String posted on the default EventBus arrives here while the service is
        // registered; only the stop key acts.
        if(message.equals(AppConstants.stopVpnKey)){
            stopVpn();
        }

    }

    @Override
    public void onRevoke() {
        super.onRevoke();
        Log.d("MyVpnService",  "onRevoke: ");
        stopVpn();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        try {
            // Unregisters first so that a repeated start does not register the same subscriber
            // twice, which EventBus rejects. Any exception from this step is swallowed.
            EventBus.getDefault().unregister(this);
        } catch (Exception ee) {

        }

        EventBus.getDefault().register(this);

        // Each start creates a new worker and does not interrupt an earlier one, so vpnThread
        // refers only to the latest worker.
        vpnThread = new Thread(new Runnable() {
            @Override
            public void run() {



                DatagramChannel tunnel = null;
                /*Configuring the interface*/
                try {

                    vpnInterface = builder.setSession("Google DNS")
                            .addAddress("192.168.0.1", 24)
                            .addDnsServer("8.8.8.8")
                            .addDnsServer("8.8.4.4")
                            .establish();

                    final FileInputStream inputStream = new FileInputStream(vpnInterface.getFileDescriptor());
                    final FileOutputStream outputStream = new FileOutputStream(vpnInterface.getFileDescriptor());


                    tunnel = DatagramChannel.open();
                    tunnel.connect(new InetSocketAddress("127.0.0.1", 8087));
                    // protect() keeps this socket's traffic outside the VPN, so it is not routed
                    // back into the tunnel.
                    protect(tunnel.socket());


                    // Keeps the interface open until the thread is interrupted
                    while (true) {
                        // The only way out of this loop is the InterruptedException raised by
                        // interrupt(), which lands in the catch block.
                        Thread.sleep(100);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every exit path, and errors while closing are ignored.
                    try {
                        if (tunnel != null) {
                            tunnel.close();
                        }
                        if (vpnInterface != null) {
                            vpnInterface.close();
                            vpnInterface = null;
                        }
                    } catch (Exception e) {
                    }

                }
            }
        }, "MyVpnRunnable");

        vpnThread.start();
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again.
        return START_STICKY;
    }



}
